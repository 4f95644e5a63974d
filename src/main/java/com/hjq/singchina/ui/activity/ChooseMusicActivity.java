/*
 * Lets the user pick a backing track from a list fetched from the server, then hands the choice
 * back to the calling activity as a result. initView reads the id of the track already in use.
 * initData posts the request, and a successful, non-empty reply leads initAdapter to build the
 * rows. Tapping a row's button returns the file if it already exists under sdcard/download, or
 * downloads it first while the row shows progress; the header button returns an empty selection.
 * Every selection ends in ChooseMusicOk, which sets RESULT_OK with five extras and finishes.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.BanzouMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChooseMusicActivity extends MyActivity {
    @BindView(R.id.choosebz)
    TextView choosebz;
    @BindView(R.id.rl)
    RecyclerView rl;
    private String cmpid = "";
    /**
     * Id of the track the caller already uses; it is null when the intent lacks the extra, which
     * the later empty and null checks both tolerate.
     */
    private String bzId="";
    private MyQuickAdapter<BanzouMoudle.DataBean> adapter;
    /**
     * Replaced wholesale by the server's list just before the adapter is built, so it stays empty
     * when the request or parsing fails.
     */
    private List<BanzouMoudle.DataBean> mlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_music;
    }

    @Override
    protected void initView() {
        bzId=getIntent().getStringExtra("bzId");
        // When a track is already in use, the header button is relabelled and tinted so it offers
        // to drop that track.
        if(!StringUtils.isEmpty(bzId)){
            choosebz.setText("取消使用当前伴奏");
            choosebz.setTextColor(Color.parseColor("#FFD78A"));
        }
        rl.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        cmpid = "0dfcbb80-4250-4c9c-8aae-9ee47edddb63";
        // The request body is a one-field JSON object carrying the fixed cmpid value.
        String banzou = "{" +
                "\"cmpid\":\"" + cmpid + "\"" +
                "}";
        OkGo.post(Api.getClassicByCmpId)
                .headers("Authorization", Api.getHeads())
                .upJson(banzou)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parse errors are swallowed, so a bad reply leaves the screen without a
                        // list; the adapter is only created when the data is non-empty.
                        try {
                            BanzouMoudle mMoudle = GsonUtils.fromJson(s, BanzouMoudle.class);
                            if (mMoudle.isSuccess()) {
                                if (mMoudle.getData() != null && mMoudle.getData().size() > 0) {
                                    mlist = mMoudle.getData();
                                    initAdapter();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initAdapter() {
        adapter = new MyQuickAdapter<BanzouMoudle.DataBean>(R.layout.choosebanzou_item, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, final BanzouMoudle.DataBean item) {
                super.convert(helper, item);
                AnimDownloadProgressButton down = helper.getView(R.id.anim_btn);
                SuperTextView dp_down = helper.getView(R.id.down);
                // Each bind resets the row to the plain button with the progress button hidden, so
                // rebinding after a failed download restores the row.
                dp_down.setVisibility(View.VISIBLE);
                down.setVisibility(View.GONE);
                ImageView statusView = helper.getView(R.id.songstatus);
                // Only the row whose classic id matches the caller's current id shows the in-use
                // icon, colour and label; every other row shows the unused state.
                if(bzId != null && bzId.equals(item.getClassicId())){
                    statusView.setImageResource(R.mipmap.bz_play);
                    dp_down.setSolid(Color.parseColor("#FF4A40"));
                    dp_down.setText("使用中");
                }else{
                    statusView.setImageResource(R.mipmap.bz_pause);
                    dp_down.setSolid(Color.parseColor("#474747"));
                    dp_down.setText("使用");
                }
                ImageView miantu=helper.getView(R.id.songfengmian);
                Glide.with(ChooseMusicActivity.this)
                        .load(item.getCover())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                        .into(miantu);
                helper.setText(R.id.songname,item.getTitle());
                helper.setText(R.id.songautor,item.getAuthor());
                helper.setText(R.id.songtime,item.getDuration()+"s");
                dp_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dp_down.setVisibility(View.GONE);
                        down.setVisibility(View.VISIBLE);
                        // A file already saved at this relative path, named classic id plus .mp3,
                        // is returned at once with no download.
                        if (FileUtils.isFileExists("sdcard/download/" +item.getClassicId()+".mp3")) {
                            ChooseMusicOk("sdcard/download/" +item.getClassicId()+".mp3",item.getClassicId(),item.getLyrics(),item.getDuration(),item.getCountdownStart());
                            return;
                        }
                        // Puts the progress button into its downloading state before the request
                        // starts.
                        down.setState(1);
                        downloadFile(item.getMediaUrl(), item.getClassicId()+".mp3",item.getLyrics(),item.getDuration(),item.getCountdownStart(), down);

                    }
                });
                down.setTextSize(28);
            }
        };
        rl.setAdapter(adapter);
    }

    @OnClick({R.id.back, R.id.choosebz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.choosebz:
                // Returns an empty path and id with both durations set to 60, giving the caller an
                // empty selection.
                ChooseMusicOk("","","",60,60);
                break;
        }
    }

    /**
     * Packs the choice into five extras on the result intent under these keys, then closes the
     * screen.
     */
    private void ChooseMusicOk(String filePaht, String bzId,String lyrics,int dur,int djs) {
        Intent intent = new Intent();
        intent.putExtra("CHOOSE_MUSIC_PATH_KEY", filePaht);
        intent.putExtra("CHOOSE_MUSIC_ID_KEY", bzId);
        intent.putExtra("CHOOSE_MUSIC_Lyrics_KEY", lyrics);
        intent.putExtra("CHOOSE_MUSIC_DUR_KEY", dur);
        intent.putExtra("CHOOSE_MUSIC_DJSSTART_KEY", djs);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Downloads to a file named after the classic id and reports progress on the row's button. On
     * success it returns the sdcard/download path built from the same name; on failure it rebinds
     * all rows.
     */
    private void downloadFile(String url,final String fileName,final String Lyrics,final int dur,final int djs ,final AnimDownloadProgressButton down) {
        OkGo.get(url)
                .tag(this)
                .execute(new FileCallback(fileName) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // The id is recovered from the file name, e.g. abc.mp3 becomes abc.
                        ChooseMusicOk("sdcard/download/" + fileName, fileName.replace(".mp3",""),Lyrics,dur,djs);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // progress runs from 0 to 1, so 0.42 sets the bar to 42 and the label to
                        // 加载42%.
                        down.setProgress(progress * 100);
                        down.setCurrentText("加载" + (int) (progress * 100) + "%");
                    }
                });
    }
}
