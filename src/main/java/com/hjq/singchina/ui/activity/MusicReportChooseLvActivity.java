/*
 * Lets the user pick a difficulty level for one of four singing-assessment categories. start
 * passes a category index and a level number through the intent, and initView turns the index into
 * a header image and a category name. initData posts that name to the server. On success it stores
 * the returned list and calls initVp, which builds a scaled pager with one page per list entry.
 * Swiping updates three level labels and the side markers, and the confirm button opens
 * MusicReportInfoActivity with the centre level.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.CpSelectListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.ChooseLvAdapter;
import com.hjq.singchina.widget.ScaleTransformer;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MusicReportChooseLvActivity  extends MyActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.level1)
    TextView level1;
    @BindView(R.id.level2)
    TextView level2;
    @BindView(R.id.level3)
    TextView level3;
    @BindView(R.id.levelnum)
    TextView levelnum;
    @BindView(R.id.p0)
    ImageView p0;
    @BindView(R.id.p1)
    ImageView p1;
    @BindView(R.id.v0)
    View v0;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    private int cptype;//0音准 1节奏 2气息 3高音
    /**
     * Level handed in by the caller; it is shown in levelnum only when it is greater than 0.
     */
    private int ytzLevel;
    /**
     * Category name sent to the server and on to the next screen. It keeps its initial value when
     * cptype is outside 0 to 3, because no switch case matches then.
     */
    private String cpTypeStr="";
    public static void start(Context context,int type,int ytzlevel){
        Intent intent=new Intent(context,MusicReportChooseLvActivity.class);
        intent.putExtra("cptype",type);
        intent.putExtra("ytzLevel",ytzlevel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_report_choose_lv;
    }

    @Override
    protected void initView() {
        // Both extras fall back to 0, so a missing category is handled like the first case.
        cptype=getIntent().getIntExtra("cptype",0);
        ytzLevel=getIntent().getIntExtra("ytzLevel",0);
        switch (cptype){
            case 0:
            img.setImageResource(R.mipmap.mr_yzbt);
            cpTypeStr="音准";
            break;
            case 1:
                img.setImageResource(R.mipmap.mr_jzbt);
                cpTypeStr="节奏";
                break;
            case 2:
                img.setImageResource(R.mipmap.mr_qxbt);
                cpTypeStr="气息";
                break;
            case 3:
                img.setImageResource(R.mipmap.mr_gybt);
                cpTypeStr="高音";
                break;
        }
    }
    private List<CpSelectListMoudle.DataBean> mlist=new ArrayList<>();
    /**
     * Called only from the success callback, after mlist has been replaced with the server data,
     * so the adapter and the listener both read the loaded list.
     */
    private void initVp() {

        viewPager.setAdapter(new ChooseLvAdapter(this,mlist));

        viewPager.setPageMargin(20);   // 设置页面间的间距
        // Keeps up to five pages on each side of the current one, so neighbouring pages stay drawn
        // while the transformer scales them.
        viewPager.setOffscreenPageLimit(5);   // 设置缓存的界面数
        viewPager.setPageTransformer(true, new ScaleTransformer());
        // Starts on the second page. The listener is added afterwards, so the labels and markers
        // are set only on later page changes.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int i) {

                // The first page has nothing to its left, so the left marker, line and label are
                // hidden and the right ones shown. The last page (index size-1) is the mirror
                // case, and every other page shows both sides.
                if (i==0){
                    v0.setVisibility(View.INVISIBLE);
                    p0.setVisibility(View.INVISIBLE);
                    v1.setVisibility(View.INVISIBLE);
                    level1.setVisibility(View.INVISIBLE);
                    v3.setVisibility(View.VISIBLE);
                    p1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.VISIBLE);
                    level3.setVisibility(View.VISIBLE);
                }else if (i==(mlist.size())-1){
                    v0.setVisibility(View.VISIBLE);
                    p0.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.VISIBLE);
                    level1.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.INVISIBLE);
                    p1.setVisibility(View.INVISIBLE);
                    v2.setVisibility(View.INVISIBLE);
                    level3.setVisibility(View.INVISIBLE);
                }else{
                    v0.setVisibility(View.VISIBLE);
                    p0.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                    p1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.VISIBLE);
                    level1.setVisibility(View.VISIBLE);
                    level3.setVisibility(View.VISIBLE);
                }
                // Labels show the levels around the centre, and the centre level is the page index
                // plus 1. For page 2 they read Lv.2, Lv.3 and Lv.4, with the outer labels hidden
                // at the ends by the branches above.
                level1.setText("Lv."+i);
                level2.setText("Lv."+(i+1));
                level3.setText("Lv."+(i+2));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    protected void initData() {

        // Builds the request body by string concatenation. For cptype 1 it is {"cpType": "节奏"}.
        String json="{\"cpType\": \""+cpTypeStr+"\"}";

        OkGo.<String>post(Api.cpselect)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback()  {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CpSelectListMoudle cpSelectListMoudle = GsonUtils.fromJson(s, CpSelectListMoudle.class);
                        // When the result is not successful, the list and the pager are left as
                        // they were.
                        if (cpSelectListMoudle.isSuccess()){
                            if (ytzLevel>0){
                                levelnum.setText("Lv."+ytzLevel);
                            }
                            mlist=cpSelectListMoudle.getData();
                            initVp();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }
    @OnClick({R.id.back, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                // Passes the current page index plus 1 as the chosen level, which matches the
                // centre label.
                MusicReportInfoActivity.start(this,cptype,cpTypeStr,viewPager.getCurrentItem()+1);
                break;
        }
    }
}
