/*
 * Shows a list of songs fetched from the server and opens the test screen for the one the user
 * picks. initView sets a vertical layout manager and calls getSongData. A usable reply replaces
 * songList, and initAdapter then builds a fresh adapter over it, so rows are rebuilt rather than
 * updated in place. The refresh button repeats the same request. Each row's sing view passes its
 * bean to YinseTestActivity as an intent extra.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.YinseSongListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class YinseChooseSongActivity extends MyActivity {

    @BindView(R.id.songrl)
    RecyclerView songrl;

    /**
     * Starts empty, so no rows show until the first non-empty reply. getSongData reassigns it to
     * the parsed table rather than filling it in place.
     */
    private List<YinseSongListMoudle.ResultBean.ResultDataBean.ResultTableBean> songList = new ArrayList<>();

    /**
     * Replaced by initAdapter on every successful load, including each refresh.
     */
    private MyQuickAdapter<YinseSongListMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinse_choose_song;
    }

    @Override
    protected void initView() {
        // The layout manager is set here, before initAdapter attaches any adapter.
        songrl.setLayoutManager(new LinearLayoutManager(this));
        getSongData();

    }

    @Override
    protected void initData() {

    }

    /**
     * Loads page 0 with a limit of 6; the asmName in the body picks the server routine. The list
     * and adapter are replaced only when the result table is non-empty, so an empty or failed
     * reply leaves the current rows shown. Parse errors show a short toast.
     */
    private void getSongData() {
        String mJson = "{\"paramData\":{\"page\":0,\"limit\":6},\"asmName\":\"音色相似度_歌曲获取\"}";
        // The request is posted to Api.startLive with the Authorization header from Api.getHeads.
        // Parsing waits for onSuccess, which gets the raw body string.
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(mJson).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    YinseSongListMoudle mData = GsonUtils.fromJson(s, YinseSongListMoudle.class);
                    // The null and size checks stop an empty table from replacing the rows. A null
                    // elsewhere in the getter chain throws instead and falls into the catch, which
                    // shows the toast.
                    if (mData.isSuccess() && mData.getResult().getResultData().getResultTable() != null && mData.getResult().getResultData().getResultTable().size() > 0) {
                        songList = mData.getResult().getResultData().getResultTable();
                        initAdapter();
                    }
                } catch (Exception e) {
                    Toast.makeText(YinseChooseSongActivity.this, "歌曲列表加载失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the base error handling runs here. No toast is shown and the previous rows
                // stay.
                super.onError(call, response, e);
            }
        });
    }

    private void initAdapter() {
        // convert binds each bean: song name and singer text, then a click listener on the sing
        // view. The listener is set anew on each bind, so it captures the bean shown at that
        // moment.
        adapter = new MyQuickAdapter<YinseSongListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.yinse_songrl_item, songList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, YinseSongListMoudle.ResultBean.ResultDataBean.ResultTableBean resultTableBean) {
                super.convert(baseViewHolder, resultTableBean);
                baseViewHolder.setText(R.id.songname, resultTableBean.getDGSongName());
                baseViewHolder.setText(R.id.singer, resultTableBean.getSinger());
                SuperTextView superTextView = (SuperTextView) baseViewHolder.getView(R.id.sing);
                superTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(YinseChooseSongActivity.this, YinseTestActivity.class);
                        // YinseTestActivity reads this back with getSerializableExtra under the
                        // same "songBean" key, so the two keys must match.
                        intent.putExtra("songBean", resultTableBean);
                        startActivity(intent);
                    }
                });
            }
        };
        songrl.setAdapter(adapter);
    }


    /**
     * Refresh sends the same page 0 request again, so it never pages forward.
     */
    @OnClick({R.id.back, R.id.yinse_rl_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.yinse_rl_refresh:
                getSongData();
                break;
        }
    }
}
