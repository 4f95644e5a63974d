/*
 * Shows a bottom sheet, three quarters of the screen tall, with a song's comments loaded ten per
 * page, a box for writing a comment and a like toggle on each row. Loading starts in initView
 * through initRl and getData. Each page lands in initAdapter, which builds the adapter on page 1,
 * appends on later pages and re-arms LoadMoreUtils to request the next page. Sending does not call
 * the server here: commentAdd publishes an AddCommentEvent on EventBus, and the created comment
 * comes back to Refresh as a GetCommentMoudle.DataBean event and is placed at the top. The
 * fragment stays registered with EventBus from onCreate to onDestroy, so those events reach it
 * while it exists.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.KeyboardUtils;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.AddCommentEvent;
import com.hjq.singchina.http.model.GetCommentBean;
import com.hjq.singchina.http.model.GetCommentMoudle;
import com.hjq.singchina.http.model.JumpRankTabEvent;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentView extends DialogFragment {
    private RecyclerView recyclerView;
    /**
     * Holds only the latest page. getData replaces it with each response, so after later pages it
     * is not the full list the adapter shows.
     */
    private List<GetCommentMoudle.DataBean>mlist = new ArrayList<>();
    private EditText commentet;
    private TextView sendcomment;
    private ImageView tx;
    private ImageView close;

    private String songId = "";

    private MyQuickAdapter<GetCommentMoudle.DataBean> adapter;
    /**
     * Page to request next. It starts at 1 and is set from LoadMoreUtils' callback, and
     * initAdapter reads it to tell a first load from an appended one.
     */
    private int pageIndex = 1;
    private LoadMoreUtils utils ;

    private Context mcontext;

    /**
     * songId, selePage and position are read from the arguments in onCreateView. selePage is
     * passed on in AddCommentEvent; position is only stored.
     */
    private int selePage;

    private int position;

    /**
     * Taken from the shared preference with the same key in onCreateView. When it is true, Refresh
     * shows the reward dialog and writes false to that preference.
     */
    private boolean showDialog = false;

    public static CommentView newInstance(String songId,int position,int selePage){
        CommentView dialog = new CommentView();
        Bundle args = new Bundle();
        args.putSerializable("songId", songId);
        args.putSerializable("selePage", selePage);
        args.putSerializable("position", position);
        dialog.setArguments(args);
        return dialog;
    }
    public static CommentView newInstance(String songId,int position,int selePage,boolean showDialog){
        CommentView dialog = new CommentView();
        Bundle args = new Bundle();
        args.putSerializable("songId", songId);
        args.putSerializable("selePage", selePage);
        args.putSerializable("position", position);
        args.putSerializable("showDialog", showDialog);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    /**
     * The guard makes a second call while already registered a no-op, because EventBus throws on a
     * double registration.
     */
    public void registerEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation; // 添加动画
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.commentview, null);
        utils = new LoadMoreUtils(pageIndex);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable((Color.TRANSPARENT)));
        songId = getArguments().getString("songId");
        selePage = getArguments().getInt("selePage");
        position = getArguments().getInt("position");

        showDialog = SPUtils.getInstance().getBoolean("showDialog",false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rl);
        commentet = view.findViewById(R.id.commentet);
        tx = view.findViewById(R.id.mytx);
        sendcomment = view.findViewById(R.id.sendcomment);
        sendcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts 1 to 140 characters inclusive. An empty box or a 141-character text gets
                // the toast, and nothing is posted.
                if(commentet.getText().toString().length()>0 && commentet.getText().toString().length()<=140 ){
                    commentAdd();
                }else{
                    ToastUtil.toastShortMessage("您输入的字符数不符合评论要求哟~");
                }
            }
        });
        close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        initRl();

        Glide.with(mcontext).load(SaveUserInfo.getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);

    }

    private void commentAdd() {
        // Hides the keyboard but leaves the text in place; the box is cleared only in Refresh,
        // once the created comment arrives.
        KeyboardUtils.hideKeyboard(commentet);

        AddCommentEvent event = new AddCommentEvent();
        event.setText(commentet.getText().toString());
        event.setSongId(songId);
        event.setSelePage(selePage);

        EventBus.getDefault().post(event);
    }

    /**
     * Runs on the main thread for each GetCommentMoudle.DataBean posted on EventBus, so it can
     * update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void Refresh(GetCommentMoudle.DataBean event) {
        commentet.setText("");

        // An empty mlist covers the case where the first page came back empty and no adapter
        // exists yet, so one is built here over that empty list before inserting. After an empty
        // later page, initAdapter only re-arms loading, because pageIndex is above 1.
        if(mlist.size()==0){
            initAdapter();
        }
        // Inserting at 0 and notifying one inserted item updates just the new row instead of
        // rebinding the whole list.
        adapter.getData().add(0,event);
        adapter.notifyItemRangeInserted(0,1);

        if(showDialog){
            SPUtils.getInstance().put("showDialog",false);

            // The reward dialog offers a jump to the ranking tab or a close. Its key listener
            // returns false, so key events such as Back keep their default handling.
            new BaseDialog.Builder<>(getActivity())
                    .setContentView(R.layout.dialog_startranktask)
                    .setText(R.id.heartnum,"比心+2")
                    .setOnClickListener(R.id.startranktask_dialog_btn, (BaseDialog.OnClickListener<ImageView>) (dialog, view) -> {
                        gotoStartRank(dialog);
                    })
                    .setOnClickListener(R.id.close, (BaseDialog.OnClickListener<ImageView>) (dialog, view) -> {
                        dialog.dismiss();

                    })
                    .setOnKeyListener((dialog, keyEvent) -> false)
                    .show();
        }
    }
    /**
     * Posts JumpRankTabEvent and then dismisses both the reward dialog and this sheet.
     */
    private void gotoStartRank(BaseDialog dialog) {
        JumpRankTabEvent event = new JumpRankTabEvent();
        EventBus.getDefault().post(event);
        dialog.dismiss();
        dismiss();
    }

    /**
     * Runs once from initView; later pages are requested through the LoadMoreUtils callback, not
     * here.
     */
    private void initRl() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        getData();
    }

    /**
     * Requests page pageIndex with 10 items. Only a successful, non-empty page, or an empty later
     * page (which ends the paging), reaches initAdapter. An empty first page, a server error or a
     * parse failure leaves the list and adapter untouched.
     */
    private void getData() {
        GetCommentBean bean = new GetCommentBean();
        GetCommentBean.QueryBean queryBean = new GetCommentBean.QueryBean();
        queryBean.setSongId(songId);
        bean.setQuery(queryBean);
        bean.setPageSize(10);
        bean.setPage(pageIndex);
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.commentget)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            GetCommentMoudle data = GsonUtils.fromJson(s,GetCommentMoudle.class);
                            if(data.isSuccess()&&data.getData()!=null && (data.getData().size()>0||pageIndex>1)){
                                // The new page replaces mlist, and initAdapter then uses pageIndex
                                // to decide whether the page becomes the adapter's data or is
                                // appended to it.
                                mlist = data.getData();
                                initAdapter();
                            }
                        }catch (Exception e){
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initAdapter() {
        // Page 1 builds a new adapter bound to mlist. On a later page, an empty mlist appends
        // nothing.
        if (pageIndex==1) {
            adapter = new MyQuickAdapter<GetCommentMoudle.DataBean>(R.layout.comment_item, mlist) {
                @Override
                protected void convert(BaseViewHolder helper, GetCommentMoudle.DataBean item) {
                    super.convert(helper, item);
                    ImageView level_tx = helper.getView(R.id.level_tx);
                    // A level above 0 shows the avatar border image. A level of 0 or below hides
                    // the view, so a recycled row does not keep another comment's border.
                    if(item.getLevel()>0){
                        level_tx.setVisibility(View.VISIBLE);
                        Glide.with(mcontext).load(item.getAvatarBorder()).into(level_tx);
                    }else{
                        level_tx.setVisibility(View.GONE);
                    }

                    TextView zannum = helper.getView(R.id.zannum);
                    zannum.setText( Wan.intChange2Str(item.getLikedCount()));
                    ImageView zan = helper.getView(R.id.zan);
                    // The toggle changes the item and the row at once and then sends the like
                    // request. For example, a count of 9 not yet liked becomes 10 and liked, and a
                    // second tap returns it to 9. The reply is not used, since onSuccess is empty,
                    // so the local state stands either way.
                    zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!item.isLiked()) {
                                item.setLiked(true);
                                zan.setImageResource(R.mipmap.heart_sele);
                                item.setLikedCount(item.getLikedCount() + 1);
                                zannum.setText(Wan.intChange2Str(item.getLikedCount()));
                            } else {
                                item.setLiked(false);
                                zan.setImageResource(R.mipmap.heart_unsele);
                                item.setLikedCount(item.getLikedCount() - 1);
                                zannum.setText(Wan.intChange2Str(item.getLikedCount()));
                            }
                            Dianzan(item.getCommentId());
                        }
                    });
                    // Sets the heart from the item on every bind, because rows are recycled
                    // between items.
                    if (item.isLiked()) {
                        zan.setImageResource(R.mipmap.heart_sele);
                    } else {
                        zan.setImageResource(R.mipmap.heart_unsele);
                    }
                    ImageView pltx = helper.getView(R.id.pltx);
                    Glide.with(mcontext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(pltx);
                    helper.setText(R.id.name, item.getNickName());
                    helper.setText(R.id.content, item.getComment());
                    helper.setText(R.id.time, item.getCreateTime());
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }
        // Runs after every page, including an empty one, so LoadMoreUtils sees each page's list.
        // Its callback stores the requested index in pageIndex before getData reads it.
        utils.loadMore(adapter, recyclerView, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int index) {
                pageIndex = index;
                getData();
            }
        });
    }

    private void Dianzan(String id) {
        // Builds the body by string concatenation, so an id of abc gives {"commentId": "abc"}.
        String body ="{\"commentId\": \""+id+"\"}";
        OkGo.<String>post(Api.commentlike)
                .headers("Authorization", Api.getHeads())
                .upJson(body)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    @Override
    public void onResume() {
        // Sizes the sheet with ScreenUtils: full width and three quarters of the height, so a
        // 2400-pixel-tall screen gives 1800 pixels through integer arithmetic.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenHeight()*3/4;
        getDialog().getWindow().setAttributes(params);
    }
}
