/*
 * Karaoke library search. Submitting the search field posts a keyword query, and the response
 * fills two lists: albums, and songs with their sing counts. Each list's header is hidden when
 * that list is empty. getRlData tags each request with an increasing sequence number and ignores
 * any response that is not the latest, then initAd rebuilds both adapters from the new lists.
 * Tapping an album row opens KsongZjXqActivity with its album name, and tapping a song's sing
 * button opens KsongXqActivity with its song id.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.KsongSearchBean;
import com.hjq.singchina.http.model.KsongSearchListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class KSongSearchActivity extends MyActivity {

    @Override
    protected void initData() {

    }

    public static void go(Context context) {
        Intent intent = new Intent(context, KSongSearchActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.zjrl)
    RecyclerView zjrl;
    @BindView(R.id.gqrl)
    RecyclerView gqrl;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.zjtv)
    TextView zjtv;
    @BindView(R.id.gqtv)
    TextView gqtv;
    /**
     * Replaced, not appended to, by each accepted response; the adapters are then rebuilt around
     * the new lists.
     */
    private List<KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTableBean> zjList = new ArrayList<>();
    private List<KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTable2Bean> gqList = new ArrayList<>();
    private MyQuickAdapter<KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTableBean> zjAd;
    private MyQuickAdapter<KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTable2Bean> gqAd;
    //最近一次搜索的序号
    private int searchSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_k_song_search;
    }

    @Override
    protected void initView() {

        // Both lists use a vertical linear layout with nested scrolling turned off.
        zjrl.setLayoutManager(new LinearLayoutManager(this));
        zjrl.setNestedScrollingEnabled(false);

        gqrl.setLayoutManager(new LinearLayoutManager(this));
        gqrl.setNestedScrollingEnabled(false);

        // Any editor action, whatever its action id or key event, runs the search with the current
        // text (including an empty string) and toggles the soft keyboard. Returning true consumes
        // the event.
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                getRlData(textView.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        });

    }

    private void getRlData(String key) {
        KsongSearchBean ksongSearchBean = new KsongSearchBean();
        ksongSearchBean.setAsmName("K歌搜索曲库");
        KsongSearchBean.ParamDataBean paramDat = new KsongSearchBean.ParamDataBean();
        paramDat.setKeyword(key);
        ksongSearchBean.setParamData(paramDat);
        String json = GsonUtils.toJson(ksongSearchBean);
        // Pre-increment gives this request a fresh number. For example, the third search captures
        // 3; if a fourth starts before the third answers, searchSeq becomes 4 and the third
        // response is discarded.
        final int seq = ++searchSeq;
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (seq != searchSeq) {
                            return;
                        }
                        KsongSearchListMoudle ksongSearchListMoudle = GsonUtils.fromJson(s, KsongSearchListMoudle.class);
                        zjList = ksongSearchListMoudle.getResult().getResultData().getResultTable();
                        // Each header's visibility follows its own list, so one section can show
                        // while the other hides. A null table in the response would throw at
                        // size().
                        if (zjList.size() == 0) {
                            zjtv.setVisibility(View.GONE);
                        } else {
                            zjtv.setVisibility(View.VISIBLE);
                        }
                        gqList = ksongSearchListMoudle.getResult().getResultData().getResultTable2();
                        if (gqList.size() == 0) {
                            gqtv.setVisibility(View.GONE);
                        } else {
                            gqtv.setVisibility(View.VISIBLE);
                        }
                        // Both adapters are recreated on each accepted result instead of being
                        // notified of changes.
                        initAd();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initAd() {
        zjAd = new MyQuickAdapter<KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.kzjrl_item, zjList) {
            @Override
            protected void convert(BaseViewHolder helper, KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                super.convert(helper, item);
                LinearLayout ll = helper.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The album name itself is passed as the identifier for the detail screen.
                        KsongZjXqActivity.go(getActivity(),item.getAlbum());
                    }
                });
                ImageView img = (ImageView) helper.getView(R.id.img);
                // Covers load through Glide with a rounded-corner transform of radius 4f on all
                // corners, using the activity as context.
                Glide.with(getActivity())
                        .load(item.getCorver())
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(KSongSearchActivity.this.getActivity(), 4f, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(img);
                helper.setText(R.id.name, item.getAlbum());
                helper.setText(R.id.time, "发行时间: " + item.getPublishTime());
            }
        };
        zjrl.setAdapter(zjAd);

        gqAd = new MyQuickAdapter<KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTable2Bean>(R.layout.kwnjxrl_item, gqList) {
            @Override
            protected void convert(BaseViewHolder helper, KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTable2Bean item) {
                super.convert(helper, item);
                ImageView img = (ImageView) helper.getView(R.id.img);
                Glide.with(getActivity())
                        .load(item.getSongCoverImage())
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(KSongSearchActivity.this.getActivity(), 4f, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(img);
                helper.setText(R.id.name, item.getSongName());
                helper.setText(R.id.zuozhe, item.getAuthor());
                // For example, a singCount of 12 shows 12人在唱.
                helper.setText(R.id.total, item.getSingCount() + "人在唱");
                TextView ge = helper.getView(R.id.kge);
                ge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the sing button opens the song; the rest of a song row has no click
                        // handler here.
                        KsongXqActivity.start(KSongSearchActivity.this, item.getSongId());
                    }
                });
            }
        };
        gqrl.setAdapter(gqAd);
    }

    /**
     * Clear only empties the text field; the lists keep the last results until the next search.
     */
    @OnClick({R.id.close, R.id.clear})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.clear:
                search_et.setText("");
                break;
        }
    }
}
