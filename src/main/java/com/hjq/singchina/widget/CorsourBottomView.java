/*
 * Full-screen bottom dialog that lists one teacher's courses and opens a course's detail screen on
 * tap. newInstance stores the teacher id in the arguments, and onCreate reads it back.
 * onCreateView inflates the layout and calls initRl, which requests Api.teachercourse with that id
 * appended. Only after a successful, non-null response is the adapter built in initAd. onAttach
 * supplies mcontext before onCreateView runs, so initRl and the row binding can use it.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.TeacherClassListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.CourseInfoActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CorsourBottomView extends DialogFragment {
    private RecyclerView rl;
    private ImageView back;
    /**
     * Replaced by the response data; the empty initial list is never attached to the view.
     */
    private List<TeacherClassListMoudle.DataBean> mlist=new ArrayList<>();
    /**
     * The teacher id travels in the arguments bundle, which is kept across fragment re-creation.
     * The instance is held only in a local variable.
     */
    public static CorsourBottomView newInstance(String teacherId){
            CorsourBottomView dialog=new CorsourBottomView();
            Bundle bundle=new Bundle();
            // Read back in onCreate with getString, which works because the stored object is a
            // String.
            bundle.putSerializable("TeacherId",teacherId);
            dialog.setArguments(bundle);
            return dialog;
    }
    private MyQuickAdapter<TeacherClassListMoudle.DataBean> adapter;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;//添加动画
        getDialog().setCanceledOnTouchOutside(true);//外部点击取消
    }

    private String TeacherId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, which sets the arguments read here.
        TeacherId=getArguments().getString("TeacherId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=getLayoutInflater().inflate(R.layout.coursor_bottom_view,null);
        rl=view.findViewById(R.id.rl);
        back=view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  dismiss();
            }
        });
        // A transparent window background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initRl();
        return view;
    }

    private void initRl() {
      rl.setLayoutManager(new LinearLayoutManager(mcontext));
        // The teacher id is appended directly to the endpoint path and sent with the Authorization
        // header from Api.getHeads.
        OkGo.get(Api.teachercourse+TeacherId).headers("Authorization",Api.getHeads()).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                   // Any parse or binding exception is swallowed, leaving the list empty and no
                   // adapter set.
                   try{
                       TeacherClassListMoudle teacherClassListMoudle= GsonUtils.fromJson(s,TeacherClassListMoudle.class);
                       if(teacherClassListMoudle.isSuccess()){
                           if(teacherClassListMoudle.getData()!=null){
                               mlist=teacherClassListMoudle.getData();
                               // The adapter is created only here, so it always wraps the loaded
                               // list.
                               initAd();
                           }

                       }
                   }catch (Exception ignored){

                   }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    private void initAd() {
        rl.setAdapter(adapter = new MyQuickAdapter<TeacherClassListMoudle.DataBean>(R.layout.jingxuan_rl_item, mlist){

            @Override
            protected void convert(BaseViewHolder baseViewHolder, TeacherClassListMoudle.DataBean s) {
                super.convert(baseViewHolder, s);
                RelativeLayout parent=baseViewHolder.getView(R.id.parent);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         // Opens the course by its theme id, not by row position.
                         CourseInfoActivity.GoCourseInfoActivity(getActivity(),s.getThemeId());
                    }
                });
                ImageView fengmian=baseViewHolder.getView(R.id.fengmian);
                Glide.with(getActivity()).load(s.getCover())
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(mcontext, 4,GlideRoundedCornersTransform.CornerType.ALL))).into(fengmian);
                baseViewHolder.setText(R.id.text,s.getTitle());
                // Prices are divided by 100.0 before Wan.setTwovalue formats them, so a price of
                // 1990 is passed as 19.9; the original price below follows the same rule.
                baseViewHolder.setText(R.id.xianjia,"￥"+  Wan.setTwovalue(s.getPrice()/100.0));
                baseViewHolder.setText(R.id.yuanjia,"￥"+ Wan.setTwovalue(s.getOrgPrice()/100.0));
                TextView yuanjia=baseViewHolder.getView(R.id.yuanjia);
                // Strike-through is added to the paint's other flags. It is set on every
                // bind, so recycled rows keep it.
                yuanjia.getPaint().setFlags(yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        });
    }

    @Override
    public void onResume() {
        // Pins the window to the bottom; onStart has already set full-screen width and height.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before onResume each time the dialog starts, sizing the window to match the parent
        // in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private Context mcontext;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Held for the layout manager and the rounded-corner transform; onAttach comes before
        // onCreate and onCreateView.
        mcontext=context;
    }
}
