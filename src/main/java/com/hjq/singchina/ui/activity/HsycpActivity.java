/*
 * Shows one page of up to 40 entries, fetched from the evaluation list endpoint, as horizontally
 * scrolling scaled cards, and lets the user preview the current card's song with synced lyrics.
 * The user can also open a list dialog to jump to a card, or start HsycpMainActivity for that card
 * once permissions are granted. The network callback fills mList and stores the raw response in
 * json. The scroll listener tracks the current card in mFirstVisiblePosition. The click handlers
 * read these fields, so cards, preview and dialog work only after a successful load.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CardAdapter;
import com.hjq.singchina.http.model.EvaAllBean;
import com.hjq.singchina.http.model.EvaAllListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.widget.HsycegdView;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.lzy.okgo.OkGo;
import com.view.jameson.library.CardScaleHelper;
import com.view.jameson.library.SpeedRecyclerView;
import com.yhao.floatwindow.FloatWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HsycpActivity extends MyActivity {


    @BindView(R.id.rl)
    SpeedRecyclerView rl;
    /**
     * Filled only in the success callback and never cleared, so its indices match the adapter's
     * positions.
     */
    private List<EvaAllListMoudle.DataBean> mList=new ArrayList<>();
    private CardScaleHelper mCardScaleHelper;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Bound to the activity lifecycle in initView; once preview starts, it repeatedly runs the
     * lyric-progress task.
     */
    private TimerTaskManager timerTaskManager = new TimerTaskManager();
    /**
     * Playback position in milliseconds, copied from StarrySky on each timer tick and set back to
     * 0 when scrolling stops.
     */
    private long duration = 0L;
    /**
     * Adapter position of the card that preview and singing act on, refreshed from
     * findLastCompletelyVisibleItemPosition; it can be -1 when no card is fully visible, which the
     * click handlers check.
     */
    private int mFirstVisiblePosition = 0;
    @BindView(R.id.shiting)
    TextView shiting;
    private HsycegdView hsycegdView;
    /**
     * Raw response body from the list request, passed unchanged to the list dialog so it can show
     * the same entries.
     */
    private String json;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hsycp;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so leaving the screen goes through the back button's handler,
        // which also stops music.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        // Stops anything already playing before this screen starts its own preview playback.
        StarrySky.with().stopMusic();
        // Binding to the lifecycle lets the timer task follow the activity's lifecycle instead of
        // being cancelled by hand.
        timerTaskManager.bindLifecycle(this.getLifecycle());
        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                // Playback position is polled on each tick; positions up to one second are
                // skipped, so the lyrics start moving only after playback has begun.
                duration = StarrySky.with().getPlayingPosition();
                if (duration > 1000) {
                    try {
                        // Looks up the view holder of the tracked card; if that card has scrolled
                        // away the cast or call fails and the catch block ignores it.
                        CardAdapter.ViewHolder viewHolder= (CardAdapter.ViewHolder) rl.findViewHolderForLayoutPosition(mFirstVisiblePosition);
                        viewHolder.lrcview.updateTime(duration);
                        viewHolder.lrcview.setCurrentColor(Color.parseColor("#FFD78A"));

                    } catch (Exception e) {
                        //需要处理上划移除播放异常
                    }
                }
            }
        });
        // Horizontal, non-reversed layout, so card positions run left to right and match mList
        // indices.
        linearLayoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        rl.setLayoutManager(linearLayoutManager);
        // Request is started here; the adapter and scroll handling are attached only once it
        // returns successfully.
        getData();

    }

    @Override
    protected void initData() {

    }

    private void getData() {

        // Request body asks for page 1 with 40 items and an empty keyword.
        EvaAllBean bean=new EvaAllBean();
        bean.setPage(1);
        bean.setPageSize(40);
        EvaAllBean.QueryBean query=new EvaAllBean.QueryBean();
        query.setKeyword("");
        bean.setQuery(query);
        // Local json is the request body; it shadows the field, which is set to the response in
        // the callback.
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.evaall)
                .headers("Authorization",Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HsycpActivity.this.json=s;
                        EvaAllListMoudle evaAllListMoudle = GsonUtils.fromJson(s, EvaAllListMoudle.class);
                        // If the response is not successful, nothing is added and no adapter or
                        // scroll listener is installed, so the screen stays empty.
                        if (evaAllListMoudle.isSuccess()){
                            for (int i = 0; i < evaAllListMoudle.getData().size(); i++) {
                                mList.add(evaAllListMoudle.getData().get(i));
                            }
                            // A new adapter over the whole list is set once, after all entries are
                            // appended.
                            rl.setAdapter(new CardAdapter(mList, HsycpActivity.this));
                            // The scale helper starts at card 0 and is attached after the adapter
                            // is set, so it works on the loaded cards.
                            mCardScaleHelper = new CardScaleHelper();
                            mCardScaleHelper.setCurrentItemPos(0);
                            mCardScaleHelper.attachToRecyclerView(rl);
                            // Only the idle and dragging states do anything; the scrolled callback
                            // just calls super.
                            rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    // On dragging only the position is refreshed; on idle,
                                    // playback and the lyric view of the old card are also reset
                                    // first.
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            //重置duration值
                                            duration = 0;
                                            // Uses the position stored before this scroll ended,
                                            // so the card that was playing gets its lyrics rewound
                                            // and recolored, and the null checks cover a holder
                                            // that is no longer laid out.
                                            CardAdapter.ViewHolder vh = (CardAdapter.ViewHolder)rl.findViewHolderForLayoutPosition(mFirstVisiblePosition);
                                            if (vh != null){
                                                if (vh.lrcview != null){
                                                    vh.lrcview.updateTime(duration);
                                                    vh.lrcview.setCurrentColor(Color.parseColor("#D9D9D9"));

                                                }
                                            }


                                            // Stopping playback and restoring the preview button's
                                            // icon and text leave the button matching the stopped
                                            // state when a new card settles.
                                            StarrySky.with().stopMusic();
                                            Drawable top = getResources().getDrawable(
                                                    R.mipmap.shiting_icon);
                                            shiting.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                                            shiting.setText("试听");
                                        }

                                        if (linearLayoutManager instanceof LinearLayoutManager) {
                                            // Read after the reset above, so from here on preview
                                            // and singing target the card now fully in view; for
                                            // example, settling on the third card sets it to 2.
                                            mFirstVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                                        }
                                    }
                                }

                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the floating window named "scv" every time this screen comes to the front.
        FloatWindow.get("scv").hide();
    }

    @OnClick({R.id.back, R.id.gedan,R.id.shiting,R.id.yanchang})
    @Override
    public void onClick(View v) {
        Drawable top;
        switch (v.getId()) {
            case R.id.back:
                StarrySky.with().stopMusic();
                finish();
                break;
            case R.id.gedan:

                // Stops any running preview and restores the button before the dialog opens, so no
                // sound plays while browsing the list.
                if (StarrySky.with().isPlaying()){
                    top = getResources().getDrawable(
                            R.mipmap.shiting_icon);
                    shiting.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                    shiting.setText("试听");
                    StarrySky.with().stopMusic();
                }

                // The dialog is built from the stored response, so before a successful load it
                // gets null.
                hsycegdView = HsycegdView.newInstance(json);
                hsycegdView.show(getSupportFragmentManager(),"");
                // Choosing an entry in the dialog smooth-scrolls the cards there, and the scroll
                // listener then updates mFirstVisiblePosition.
                hsycegdView.setClickListener(new HsycegdView.ClickPositionListerer() {
                    @Override
                    public void selePosition(int position) {
                        rl.smoothScrollToPosition(position);
                    }
                });
                break;
            //试听
            case R.id.shiting:
                // The button toggles: while playing, it stops and shows the start icon; otherwise
                // it starts the tracked card's song and shows the cancel icon.
                if (StarrySky.with().isPlaying()){
                    top = getResources().getDrawable(
                            R.mipmap.shiting_icon);
                    shiting.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                    shiting.setText("试听");
                    StarrySky.with().stopMusic();
                }else if (mFirstVisiblePosition >= 0 && mFirstVisiblePosition < mList.size()) {
                    top = getResources().getDrawable(
                            R.mipmap.qxst_icon);
                    shiting.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                    shiting.setText("取消试听");
                    SongInfo songInfo = new SongInfo();

                    songInfo.setSongName(mList.get(mFirstVisiblePosition).getSongName());
                    // The entry's evaluation id is used as the player's song id.
                    songInfo.setSongId(mList.get(mFirstVisiblePosition).getEvaId());

                    songInfo.setSongUrl(mList.get(mFirstVisiblePosition).getSongUrl());
                    songInfo.setArtist(mList.get(mFirstVisiblePosition).getAuthor());
                    StarrySky.with().playMusicByInfo(songInfo);
                    // Lyric updating starts together with playback; ticks in the first second are
                    // ignored by the task's duration check.
                    timerTaskManager.startToUpdateProgress();
                }
                break;
                //演唱
            case R.id.yanchang:
                // Leaves without asking for permissions when no valid card is tracked, so the
                // intent below always has an entry.
                if (mFirstVisiblePosition < 0 || mFirstVisiblePosition >= mList.size()) {
                    break;
                }
                // Storage and microphone permissions are requested together; the singing screen
                // opens only if all are granted.
                XXPermissions.with(this).permission(Permission.Group.STORAGE).permission(Permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all){
                                    Intent intent = new Intent(HsycpActivity.this, HsycpMainActivity.class);
                                    // Sends the card's entry as a Serializable extra under "bean",
                                    // with the index read when permission is granted rather than
                                    // when the button was pressed.
                                    intent.putExtra("bean", (Serializable) mList.get(mFirstVisiblePosition));
                                    StarrySky.with().stopMusic();

                                    startActivity(intent);
                                }else {
                                    toast("请授予我部分权限呀");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A permanent denial gets a message asking the user to grant the
                                // permissions by hand; other denials get a general failure
                                // message.
                                if (never){
                                    toast("被永久拒绝授权，请手动授予权限");
                                }else {
                                    toast("获取权限失败");
                                }
                            }
                        });

                break;
            default:
                break;
        }
    }
}
