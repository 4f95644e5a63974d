/*
 * Shows the result of one singing assessment. It reads a MusicResultMoudle.DataBean from the
 * Intent that start builds, then fills the header, score, level stars, poster and a list of
 * sentences from it. initView runs in a fixed order: read the extra, build the SongInfo, wire the
 * scroll bar, build the list through initRl, set texts and images, then start the progress timer
 * through initPlayer. Every later step reads the shared musicResultMoudle field. Each list row
 * draws its tones as one coloured SpannableString whose characters can be tapped to fill a nested
 * list of WordFenxiBean rows through statusOf. onClick plays or pauses the source MP3 with
 * StarrySky, leaves the screen or starts a share.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.http.model.MusicResultMoudle;
import com.hjq.singchina.http.model.WordFenxiBean;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.widget.MultiScrollNumber;
import com.hjq.singchina.widget.UnderLineColorSpan;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.utils.TimerTaskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that binds its views with ButterKnife and gets its layout from getLayoutId. Its only
 * state besides views is the result bean, the SongInfo built from it, the isPlayMusic flag and the
 * progress timer; initView sets all of them once, and onClick only reads them.
 */
public class MusicReportResultActivity extends MyActivity {

    /**
     * s1 to s5 are the five level stars. The level switch in initView makes s1 through sN VISIBLE
     * for level N and sets the rest INVISIBLE, so hidden stars still take up their space in the
     * row.
     */
    @BindView(R.id.s1)
    ImageView s1;
    @BindView(R.id.s2)
    ImageView s2;
    @BindView(R.id.s3)
    ImageView s3;
    @BindView(R.id.s4)
    ImageView s4;
    @BindView(R.id.s5)
    ImageView s5;
    /**
     * Level badge, given one of mr_lv1 to mr_lv5 by the level switch; for any other level it keeps
     * whatever the layout set.
     */
    @BindView(R.id.lvimg)
    ImageView lvimg;
    /**
     * Replaced with R.mipmap.mr_top_bg only when the score is 60 or more; below that it keeps the
     * image from the layout.
     */
    @BindView(R.id.mr_top_bg)
    ImageView mr_top_bg;
    /**
     * Pass or fail message built from the level number, chosen by the same score-of-60 test as the
     * top image and statusimg.
     */
    @BindView(R.id.statustxt)
    TextView statustxt;
    /**
     * Receives an animated WebP that the Glide listener limits to a single loop.
     */
    @BindView(R.id.statusimg)
    ImageView statusimg;
    @BindView(R.id.cptype)
    TextView cptype;
    @BindView(R.id.ndlevel)
    TextView ndlevel;
    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.songname2)
    TextView songname2;
    /**
     * Bar whose background the scroll listener switches between opaque and transparent at a scroll
     * offset of 70.
     */
    @BindView(R.id.topparent)
    RelativeLayout topparent;
    /**
     * Used only when the score is above 0; for 0 or less it is set to GONE and jtscore shows the
     * number instead.
     */
    @BindView(R.id.score)
    MultiScrollNumber score;
    @BindView(R.id.jtscore)
    TextView jtscore;
    @BindView(R.id.zuozhe)
    TextView zuozhe;
    /**
     * First shows the stored duration in whole seconds; once music plays, the progress task
     * overwrites it with the current position.
     */
    @BindView(R.id.miao)
    TextView miao;
    /**
     * playstatus and mr_play both toggle playback in onClick and always get their icons swapped
     * together, so each shows the same state.
     */
    @BindView(R.id.playstatus)
    ImageView playstatus;
    @BindView(R.id.fm)
    ImageView fm;
    /**
     * Its drawable must be a ClipDrawable, because initPlayer casts it and drives its level as the
     * progress bar.
     */
    @BindView(R.id.mr_music)
    ImageView mr_music;
    @BindView(R.id.mr_play)
    ImageView mr_play;
    /**
     * Sentence list filled by initRl; nested scrolling is off so it scrolls with the
     * NestedScrollView rather than on its own.
     */
    @BindView(R.id.danjurl)
    RecyclerView danjurl;
    @BindView(R.id.xxyimg)
    ImageView xxyimg;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Tip made VISIBLE only when cpType is "气息"; otherwise it keeps its visibility from the
     * layout.
     */
    @BindView(R.id.zjtip)
    TextView zjtip;




    /**
     * Set once in initView from the Serializable extra and read by every later method. initView
     * dereferences it straight away, so this screen must be opened with the extra that start puts.
     */
    private MusicResultMoudle.DataBean musicResultMoudle;

    /**
     * Puts the result bean into the Intent under the key "musicResultMoudle", the same key
     * initView reads back, and starts the activity from the given Context.
     */
    public static void start(Context context, MusicResultMoudle.DataBean musicResultMoudle) {
        Intent intent = new Intent(context, MusicReportResultActivity.class);
        intent.putExtra("musicResultMoudle", musicResultMoudle);
        context.startActivity(intent);
    }



    /**
     * Adapter for danjurl, built in initRl over the report list of the bean.
     */
    private MyQuickAdapter<MusicResultMoudle.DataBean.ReportsBean> adapter;

    /**
     * Song used by onClick to start playback; its URL also serves as its song id.
     */
    private SongInfo songInfo;

    /**
     * Layout inflated by MyActivity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_report_result;
    }

    /**
     * Fills the whole screen from the result bean; the order matters because initRl and every text
     * below read musicResultMoudle, which must be assigned first.
     */
    @Override
    protected void initView() {

        // Stores true under OPENCPGUIDE in the shared preferences each time this screen opens.
        SPUtils.getInstance().put("OPENCPGUIDE", true);

        // The cast needs the extra to have been stored as a MusicResultMoudle.DataBean; start does
        // that.
        musicResultMoudle = (MusicResultMoudle.DataBean) getIntent().getSerializableExtra("musicResultMoudle");
        songInfo = new SongInfo();
        songInfo.setSongUrl(musicResultMoudle.getSourceMp3Url());
        songInfo.setSongId(musicResultMoudle.getSourceMp3Url());


        // Changes the top bar only by crossing a threshold. For example, scrollY 69 leaves it
        // transparent, and scrollY 70 or more paints it #1A1919.
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= 70) {
                    topparent.setBackgroundColor(Color.parseColor("#1A1919"));
                } else {
                    // Eight zeros in ARGB form give a fully transparent background, letting the
                    // image under the bar show through.
                    topparent.setBackgroundColor(Color.parseColor("#00000000"));
                }


            }
        });
        // The row count only changes when the adapter is replaced, so the fixed-size hint holds
        // here.
        danjurl.setHasFixedSize(true);
        danjurl.setNestedScrollingEnabled(false);
        danjurl.setLayoutManager(new LinearLayoutManager(this));
        // Must run after musicResultMoudle is set, because it reads the report list and cpType
        // from it.
        initRl();


        // 60 is the pass mark: a score of 60 unlocks the level and gets the success image and
        // text, and 59 gets the failure text.
        if (musicResultMoudle.getScore() >= 60) {
            mr_top_bg.setImageResource(R.mipmap.mr_top_bg);

            statustxt.setText("恭喜你！Lv." + musicResultMoudle.getLevel() + "难度等级已解锁");

            // Loads the bundled success animation into statusimg; the listener below runs before
            // Glide shows it.
            Glide.with(getActivity()).load(R.drawable.mr_challsuc)
                    .listener(new RequestListener() {
                        // Returning false lets Glide handle the failure as it would without a
                        // listener.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        // Casts the loaded resource to WebpDrawable, so the drawable must decode
                        // as an animated WebP, and sets one loop so the animation plays only once;
                        // returning false still lets Glide put it into the target.
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            ((WebpDrawable) resource).setLoopCount(1);
                            return false;
                        }
                    })
                    .into(statusimg);
        } else {
            statustxt.setText("未能解锁Lv." + musicResultMoudle.getLevel() + "难度等级，继续努力");

            // Failure path, the same as the success path but with the failure animation and
            // message; the bundled drawable must also decode as a WebpDrawable.
            Glide.with(getActivity()).load(R.drawable.mr_challfail)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            ((WebpDrawable) resource).setLoopCount(1);
                            return false;
                        }
                    })
                    .into(statusimg);
        }

        // cpType names the kind of assessment and is shown with the suffix "测评"; the level and
        // song name fill the remaining labels, the name twice.
        cptype.setText(musicResultMoudle.getCpType() + "测评");
        ndlevel.setText("Lv." + musicResultMoudle.getLevel());
        songname.setText(musicResultMoudle.getName());
        songname2.setText(musicResultMoudle.getName());
        // Picks the widget by sign. For example, a score of 85 goes to the scrolling number at
        // size 52, while 0 shows "0" in jtscore and hides the scrolling number.
        if (musicResultMoudle.getScore() > 0) {
            // Both colour slots take the same resource id, so every digit uses one colour.
            score.setTextColors(new int[]{R.color.textcolor, R.color.textcolor});
            score.setNumber(0, musicResultMoudle.getScore());
            score.setTextSize(52);
        } else {
            jtscore.setText(musicResultMoudle.getScore() + "");
            jtscore.setVisibility(View.VISIBLE);
            score.setVisibility(View.GONE);
        }

        zuozhe.setText(musicResultMoudle.getSinger());
        // The int cast drops the fraction: a duration of 95.7 shows "95s".
        miao.setText((int) musicResultMoudle.getDuration() + "s");

        // The poster is loaded twice: once with 4-unit rounded corners on all sides into fm, and
        // once unchanged into xxyimg.
        Glide.with(this).load(musicResultMoudle.getPoster()).apply(new RequestOptions()
                .transform(new GlideRoundedCornersTransform(this, 4.0F, GlideRoundedCornersTransform.CornerType.ALL))).into(fm);

        Glide.with(this).load(musicResultMoudle.getPoster()).into(xxyimg);


        // Maps level 1 to 5 to a badge and a count of visible stars; a level outside 1 to 5
        // changes neither the badge nor the stars.
        switch (musicResultMoudle.getLevel()) {
            case 1:
                lvimg.setImageResource(R.mipmap.mr_lv1);
                s1.setVisibility(View.VISIBLE);
                s2.setVisibility(View.INVISIBLE);
                s3.setVisibility(View.INVISIBLE);
                s4.setVisibility(View.INVISIBLE);
                s5.setVisibility(View.INVISIBLE);
                break;
            case 2:
                lvimg.setImageResource(R.mipmap.mr_lv2);
                s1.setVisibility(View.VISIBLE);
                s2.setVisibility(View.VISIBLE);
                s3.setVisibility(View.INVISIBLE);
                s4.setVisibility(View.INVISIBLE);
                s5.setVisibility(View.INVISIBLE);
                break;
            case 3:
                lvimg.setImageResource(R.mipmap.mr_lv3);
                s1.setVisibility(View.VISIBLE);
                s2.setVisibility(View.VISIBLE);
                s3.setVisibility(View.VISIBLE);
                s4.setVisibility(View.INVISIBLE);
                s5.setVisibility(View.INVISIBLE);
                break;
            case 4:
                lvimg.setImageResource(R.mipmap.mr_lv4);
                s1.setVisibility(View.VISIBLE);
                s2.setVisibility(View.VISIBLE);
                s3.setVisibility(View.VISIBLE);
                s4.setVisibility(View.VISIBLE);
                s5.setVisibility(View.INVISIBLE);
                break;
            case 5:
                lvimg.setImageResource(R.mipmap.mr_lv5);
                s1.setVisibility(View.VISIBLE);
                s2.setVisibility(View.VISIBLE);
                s3.setVisibility(View.VISIBLE);
                s4.setVisibility(View.VISIBLE);
                s5.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Starts the progress timer only after the views are filled, because it casts mr_music's
        // drawable.
        initPlayer();

        // equals is called on cpType, so cpType must not be null here or in the row binding, which
        // tests the same value.
        if (musicResultMoudle.getCpType().equals("气息")) {
            zjtip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tracks playback from this screen's own taps rather than asking the player; it starts false,
     * so the first tap plays.
     */
    private boolean isPlayMusic = false;


    /**
     * Runs the progress task over and over; initPlayer binds it to this activity's lifecycle
     * before starting it.
     */
    private TimerTaskManager timerTaskManager = new TimerTaskManager();

    /**
     * Progress bar drawable cached from mr_music so that each tick only updates its level.
     */
    private ClipDrawable clipDrawable;

    /**
     * Resets the progress bar and starts the repeating task that mirrors StarrySky's playback
     * position on screen.
     */
    private void initPlayer() {
        clipDrawable = ((ClipDrawable) mr_music.getDrawable());
        // ClipDrawable levels run from 0 to 10000; 0 shows none of the drawable.
        clipDrawable.setLevel(0);
        timerTaskManager.bindLifecycle(getLifecycle());
        timerTaskManager.setUpdateProgressTask(
                new Runnable() {
                    @Override
                    public void run() {
                        // Only updates while music is playing, so a pause leaves both the seconds
                        // and the bar where they were.
                        if (StarrySky.with().isPlaying()) {
                            miao.setText((int) (StarrySky.with().getPlayingPosition() / 1000) + "s");
                            // Turns the position into a level. For example, 30000 ms into a 120000
                            // ms song gives 0.25, so level 2500 and a quarter of the bar is shown.
                            // The float cast keeps the division from rounding down to 0.
                            clipDrawable.setLevel((int) ((float) StarrySky.with().getPlayingPosition() / StarrySky.with().getDuration() * 10000));
                        }
                    }
                });
        timerTaskManager.startToUpdateProgress();

    }


    /**
     * Replaced in initRl by the report list of the bean; the empty list it starts with is never
     * shown.
     */
    private List<MusicResultMoudle.DataBean.ReportsBean> mlist = new ArrayList<>();


    /**
     * Builds the sentence adapter. Each row turns its tones into a string of single characters and
     * colours each by score: below 60 is #FE4238, 80 or above is #00CC3A, and anything between is
     * #FEAF38. Every tone that has a report gets a ClickableSpan that fills the row's nested list
     * with that tone's four detail entries.
     */
    private void initRl() {

        // The adapter holds this same list object, so mlist and the adapter data are one list.
        mlist = musicResultMoudle.getReport();
        // convert runs on every bind, including rebinds of recycled holders, so each per-row view
        // is reset below before use.
        adapter = new MyQuickAdapter<MusicResultMoudle.DataBean.ReportsBean>(R.layout.mr_djfx_item, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, MusicResultMoudle.DataBean.ReportsBean item) {
                super.convert(helper, item);
                // Text view that shows the row's tone string; the click handlers later give it a
                // new SpannableString.
                TextView mtext = helper.getView(R.id.text);
                // Each tone contributes its text to one string, an empty tone contributes a space,
                // and every span below uses the tone index i as the character offset. That holds
                // only while each non-empty tone is exactly one character. Example: tones
                // "a","b","c" give toneText = "abc", and tone 1 styles the range 1..2.
                String toneText = "";
                for (int i = 0; i < item.getTones().size(); i++) {
                    if (!StringUtils.isEmpty(item.getTones().get(i).getTone())) {
                        toneText = toneText + item.getTones().get(i).getTone();
                    } else {
                        toneText = toneText + " ";
                    }
                }


                // mjtitle's text also stores which detail is open: empty means none, text starting
                // with "整句" means the whole-sentence detail, and “X”解析详情 means the detail for tone
                // X. The click handlers branch on this.
                TextView mjtitle = helper.getView(R.id.mjtitle);

                LinearLayout llbg = helper.getView(R.id.llbg);
                // Reset on every bind so a recycled holder does not keep the detail panel open
                // from another row.
                mjtitle.setText("");
                llbg.setVisibility(View.GONE);


                // A new LinearLayoutManager and adapter are made on every bind, so the nested list
                // never carries rows over from an earlier binding.
                RecyclerView rl = helper.getView(R.id.rl);
                rl.setLayoutManager(new LinearLayoutManager(MusicReportResultActivity.this));
                // The click handlers below capture this list; they clear and refill it and then
                // call notifyDataSetChanged on mwordAd.
                List<WordFenxiBean> wordList = new ArrayList<>();

                // Nested adapter over wordList; each entry shows a title, some content and a
                // status icon.
                MyQuickAdapter mwordAd = new MyQuickAdapter<WordFenxiBean>(R.layout.worddp_item, wordList) {

                    @Override
                    protected void convert(BaseViewHolder helper, WordFenxiBean item) {
                        super.convert(helper, item);
                        ImageView status = helper.getView(R.id.status);
                        // Status codes come from statusOf. 0 hides the icon, 1 is red and 2 is
                        // yellow. Every other value, including the 3 and 4 that statusOf returns,
                        // shows the green icon.
                        if (item.getStatus() == 0) {
                            status.setVisibility(View.INVISIBLE);
                        } else if (item.getStatus() == 1) {
                            status.setVisibility(View.VISIBLE);
                            status.setImageResource(R.mipmap.mr_sred);
                        } else if (item.getStatus() == 2) {
                            status.setVisibility(View.VISIBLE);
                            status.setImageResource(R.mipmap.mr_syellow);
                        } else {
                            status.setVisibility(View.VISIBLE);
                            status.setImageResource(R.mipmap.mr_sgreen);
                        }

                        // Title and content come straight from the WordFenxiBean that the click
                        // handlers filled.
                        helper.setText(R.id.title, item.getTitle());
                        helper.setText(R.id.text, item.getContent());

                    }
                };

                // Attached while wordList is still empty, so the nested list shows nothing until a
                // tap fills it.
                rl.setAdapter(mwordAd);

                // Sentence status icon; it is shown and clickable only when cpType is "气息" and the
                // row has a sentence colour.
                ImageView status = helper.getView(R.id.status);
                // Underline colour for the whole row; it is set by the branches below and used by
                // the UnderLineColorSpan at the end of convert.
                int mcolor = 0;
                if (musicResultMoudle.getCpType().equals("气息")) {
                    if (item.getSentenceColor() != null) {
                        // Sentence colour words map to the same palette as tone scores: "red"
                        // gives #FE4238, "green" gives #00CC3A and "yellow" gives #FEAF38, each
                        // with its own icon.
                        if (item.getSentenceColor().equals("red")) {
                            mcolor = Color.parseColor("#FE4238");
                            status.setImageResource(R.mipmap.mr_singred);
                        } else if (item.getSentenceColor().equals("green")) {
                            mcolor = Color.parseColor("#00CC3A");
                            status.setImageResource(R.mipmap.mr_singgreen);
                        } else if (item.getSentenceColor().equals("yellow")) {
                            mcolor = Color.parseColor("#FEAF38");
                            status.setImageResource(R.mipmap.mr_singorange);
                        } else {
                            // Any other colour word gives a transparent underline and the
                            // mr_singwrite icon.
                            mcolor = Color.parseColor("#00000000");
                            status.setImageResource(R.mipmap.mr_singwrite);
                        }

                        // Effectively final copy of mcolor, which the click listener needs to
                        // capture.
                        int finalMcolor = mcolor;
                        // Toggles the whole-sentence detail. With no detail open, it opens the
                        // sentence detail. With the sentence detail open, it closes it. With a
                        // tone detail open, it switches to the sentence detail. Each path ends by
                        // loading the one sentence entry into wordList.
                        status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty title means no detail is open, which goes to the branch
                                // at the end that opens the sentence detail.
                                if (mjtitle.getText().toString().length() > 0) {
                                    // A title starting with "整句" means the sentence detail is
                                    // already open, so this tap closes it.
                                    if ("整句".equals(mjtitle.getText().toString().substring(0, 2))) {
                                        llbg.setVisibility(View.GONE);
                                        mjtitle.setText("");
                                    } else {
                                        // A tone detail is open, so this path switches the title
                                        // to the whole-sentence detail and redraws the tone spans.
                                        llbg.setVisibility(View.VISIBLE);
                                        mjtitle.setText("整句解析详情");

                                        // Built from the plain text of mtext, so all earlier spans
                                        // are dropped and the colours and clickable spans are
                                        // added again below.
                                        SpannableString spannableString = new SpannableString(mtext.getText().toString());


                                        for (int i = 0; i < item.getTones().size(); i++) {
                                            if (item.getTones().get(i).getReport() != null) {

                                                // Same score bands as the outer row. For example,
                                                // score 59 gives #FE4238, 80 gives #00CC3A and 75
                                                // gives #FEAF38.
                                                if (item.getTones().get(i).getReport().getScore() < 60) {
                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FE4238"));
                                                    spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                } else if (item.getTones().get(i).getReport().getScore() >= 80) {
                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#00CC3A"));
                                                    spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                } else {
                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FEAF38"));
                                                    spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                }


                                                // Copy of the loop index that the ClickableSpan
                                                // captures, since the loop variable itself cannot be
                                                // captured.
                                                int finalI = i;
                                                // Spans are only added to tones that have a report,
                                                // so finalI's report is not null when this handler
                                                // runs.
                                                spannableString.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void onClick(@NonNull View widget) {


                                                        // Clears the highlight from every tone by adding a
                                                        // transparent background and the score colour again.
                                                        // Spans are never removed, so this relies on spans
                                                        // added later drawing over earlier ones on the same
                                                        // character.
                                                        for (int j = 0; j < item.getTones().size(); j++) {
                                                            BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#00000000"));
                                                            spannableString.setSpan(colorSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                            if (item.getTones().get(j).getReport() != null) {

                                                                if (item.getTones().get(j).getReport().getScore() < 60) {
                                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FE4238"));
                                                                    spannableString.setSpan(scoreSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                                } else if (item.getTones().get(j).getReport().getScore() >= 80) {
                                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#00CC3A"));
                                                                    spannableString.setSpan(scoreSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                                } else {
                                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FEAF38"));
                                                                    spannableString.setSpan(scoreSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                                }

                                                            }
                                                        }


                                                        // Highlights the tapped tone with a background in
                                                        // its score colour; the white text colour added next
                                                        // keeps it readable on that background.
                                                        if (item.getTones().get(finalI).getReport().getScore() < 60) {
                                                            BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#FE4238"));
                                                            spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                        } else if (item.getTones().get(finalI).getReport().getScore() >= 80) {
                                                            BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#00CC3A"));
                                                            spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                        } else {
                                                            BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#FEAF38"));
                                                            spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                        }

                                                        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                                                        spannableString.setSpan(whiteSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                                        // Shows the highlight now; the same-tone check below
                                                        // may add more spans and call setText again.
                                                        mtext.setText(spannableString);
                                                        // Cleared before the title check, so the four
                                                        // entries added at the end replace any earlier
                                                        // entries.
                                                        wordList.clear();
                                                        if (mjtitle.getText().toString().length() > 0) {

                                                            // The title looks like “X”解析详情, so substring(1, 2)
                                                            // is the tone X. If tone "a" is open and "a" is
                                                            // tapped again, the panel closes and the highlight
                                                            // is undone; a different tone opens that tone
                                                            // instead.
                                                            if (item.getTones().get(finalI).getTone().equals(mjtitle.getText().toString().substring(1, 2))) {
                                                                llbg.setVisibility(View.GONE);
                                                                mjtitle.setText("");
                                                                //透明

                                                                BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#00000000"));
                                                                // Covers the highlight just added with a transparent
                                                                // background, and the score colour covers the white
                                                                // text, which undoes the highlight for this tapped
                                                                // tone only.
                                                                spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                                                if (item.getTones().get(finalI).getReport().getScore() < 60) {
                                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FE4238"));
                                                                    spannableString.setSpan(scoreSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                                } else if (item.getTones().get(finalI).getReport().getScore() >= 80) {
                                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#00CC3A"));
                                                                    spannableString.setSpan(scoreSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                                } else {
                                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FEAF38"));
                                                                    spannableString.setSpan(scoreSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                                }
                                                                // Redrawn because spans were added after the last
                                                                // setText.
                                                                mtext.setText(spannableString);

                                                            } else {
                                                                llbg.setVisibility(View.VISIBLE);
                                                                // Title in the form “X”解析详情, which later taps read
                                                                // back through substring(1, 2).
                                                                mjtitle.setText("“" + item.getTones().get(finalI).getTone() + "”" + "解析详情");

                                                            }

                                                        } else {

                                                            // No detail was open, so the panel opens on this
                                                            // tone.
                                                            mjtitle.setText("“" + item.getTones().get(finalI).getTone() + "”" + "解析详情");
                                                            llbg.setVisibility(View.VISIBLE);
                                                        }


                                                        // Four detail entries are always added in the same
                                                        // order, from the report's ShiZhi, YinZhun, GongMing
                                                        // and PoYin fields, each given a status by statusOf
                                                        // from its matching colour field. They are added
                                                        // even when the panel was just closed.
                                                        WordFenxiBean wordFenxiBean = new WordFenxiBean();
                                                        wordFenxiBean.setContent(item.getTones().get(finalI).getReport().getShiZhi());
                                                        wordFenxiBean.setTitle(item.getTones().get(finalI).getReport().getShiZhiTitle());
                                                        wordFenxiBean.setStatus(statusOf(item.getTones().get(finalI).getReport().getShiZhiColor()));
                                                        wordList.add(wordFenxiBean);


                                                        WordFenxiBean wordFenxiBean2 = new WordFenxiBean();
                                                        wordFenxiBean2.setContent(item.getTones().get(finalI).getReport().getYinZhun());
                                                        wordFenxiBean2.setTitle(item.getTones().get(finalI).getReport().getYinZhunTitle());
                                                        wordFenxiBean2.setStatus(statusOf(item.getTones().get(finalI).getReport().getYinZhunColor()));
                                                        wordList.add(wordFenxiBean2);


                                                        WordFenxiBean wordFenxiBean3 = new WordFenxiBean();
                                                        wordFenxiBean3.setContent(item.getTones().get(finalI).getReport().getGongMing());
                                                        wordFenxiBean3.setTitle(item.getTones().get(finalI).getReport().getGongMingTitle());
                                                        wordFenxiBean3.setStatus(statusOf(item.getTones().get(finalI).getReport().getGongMingColor()));
                                                        wordList.add(wordFenxiBean3);

                                                        WordFenxiBean wordFenxiBean4 = new WordFenxiBean();
                                                        wordFenxiBean4.setContent(item.getTones().get(finalI).getReport().getPoYin());
                                                        wordFenxiBean4.setTitle(item.getTones().get(finalI).getReport().getPoYinTitle());
                                                        wordFenxiBean4.setStatus(statusOf(item.getTones().get(finalI).getReport().getPoYinColor()));

                                                        wordList.add(wordFenxiBean4);

                                                        // Redraws the nested list from the refilled
                                                        // wordList.
                                                        mwordAd.notifyDataSetChanged();

                                                    }

                                                    // Does not call super, so ClickableSpan's default
                                                    // underline and link colour are not applied and the
                                                    // ForegroundColorSpan colours stay visible.
                                                    @Override
                                                    public void updateDrawState(@NonNull TextPaint ds) {
                                                        ds.setUnderlineText(false);
                                                    }
                                                }, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                                            }

                                        }


                                        // Adds a transparent background and the score colour to
                                        // every tone again so no tone starts out highlighted in
                                        // the sentence view.
                                        for (int i = 0; i < item.getTones().size(); i++) {
                                            BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#00000000"));
                                            spannableString.setSpan(colorSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            if (item.getTones().get(i).getReport() != null) {

                                                if (item.getTones().get(i).getReport().getScore() < 60) {
                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FE4238"));
                                                    spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                } else if (item.getTones().get(i).getReport().getScore() >= 80) {
                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#00CC3A"));
                                                    spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                } else {
                                                    ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FEAF38"));
                                                    spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                }


                                            }

                                        }


                                        // Underlines the whole text in the sentence colour
                                        // captured from mcolor.
                                        UnderLineColorSpan mUnderLineColorSpan = new UnderLineColorSpan(finalMcolor);
                                        spannableString.setSpan(mUnderLineColorSpan, 0, mtext.getText().toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        // LinkMovementMethod is what sends taps on the text to the
                                        // ClickableSpans; without it the tones cannot be tapped.
                                        mtext.setMovementMethod(LinkMovementMethod.getInstance());
                                        mtext.setText(spannableString);


                                    }
                                } else {
                                    // No detail was open, so this opens the sentence detail and
                                    // redraws the spans in the same way as the switching branch
                                    // above.
                                    mjtitle.setText("整句解析详情");
                                    llbg.setVisibility(View.VISIBLE);
                                    // Same rebuild as the switching branch. Any change to span
                                    // colours or tap handling has to be made in the outer convert
                                    // loop, here, and in that branch.
                                    SpannableString spannableString = new SpannableString(mtext.getText().toString());


                                    // Colours tones by the same bands, 59 and below red, 80 and
                                    // above green, yellow in between, and adds a clickable span
                                    // only where a report exists.
                                    for (int i = 0; i < item.getTones().size(); i++) {
                                        if (item.getTones().get(i).getReport() != null) {

                                            if (item.getTones().get(i).getReport().getScore() < 60) {
                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FE4238"));
                                                spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            } else if (item.getTones().get(i).getReport().getScore() >= 80) {
                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#00CC3A"));
                                                spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            } else {
                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FEAF38"));
                                                spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            }


                                            int finalI = i;
                                            spannableString.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(@NonNull View widget) {

                                                    // Clears the highlight from every tone, relying on
                                                    // later spans drawing over earlier ones.
                                                    for (int j = 0; j < item.getTones().size(); j++) {
                                                        BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#00000000"));
                                                        spannableString.setSpan(colorSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                        if (item.getTones().get(j).getReport() != null) {

                                                            if (item.getTones().get(j).getReport().getScore() < 60) {
                                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FE4238"));
                                                                spannableString.setSpan(scoreSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                            } else if (item.getTones().get(j).getReport().getScore() >= 80) {
                                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#00CC3A"));
                                                                spannableString.setSpan(scoreSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                            } else {
                                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FEAF38"));
                                                                spannableString.setSpan(scoreSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                            }

                                                        }
                                                    }


                                                    // Background in the tapped tone's score colour, with
                                                    // white text over it.
                                                    if (item.getTones().get(finalI).getReport().getScore() < 60) {
                                                        BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#FE4238"));
                                                        spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                    } else if (item.getTones().get(finalI).getReport().getScore() >= 80) {
                                                        BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#00CC3A"));
                                                        spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                    } else {
                                                        BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#FEAF38"));
                                                        spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                    }
                                                    ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                                                    spannableString.setSpan(whiteSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                                    mtext.setText(spannableString);

                                                    // wordList is emptied before the title check, and
                                                    // the four tone entries are added after it.
                                                    wordList.clear();
                                                    if (mjtitle.getText().toString().length() > 0) {

                                                        // Same-tone test on the character inside the quotes
                                                        // of the title; a match closes the panel.
                                                        if (item.getTones().get(finalI).getTone().equals(mjtitle.getText().toString().substring(1, 2))) {
                                                            llbg.setVisibility(View.GONE);
                                                            mjtitle.setText("");

                                                            // Transparent background plus score colour undo the
                                                            // highlight for the tapped tone.
                                                            BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#00000000"));
                                                            spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                            // 前景色
                                                            if (item.getTones().get(finalI).getReport().getScore() < 60) {
                                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FE4238"));
                                                                spannableString.setSpan(scoreSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                            } else if (item.getTones().get(finalI).getReport().getScore() >= 80) {
                                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#00CC3A"));
                                                                spannableString.setSpan(scoreSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                            } else {
                                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FEAF38"));
                                                                spannableString.setSpan(scoreSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                            }
                                                            mtext.setText(spannableString);

                                                        } else {
                                                            // Different tone: the panel stays open with this
                                                            // tone's title.
                                                            llbg.setVisibility(View.VISIBLE);
                                                            mjtitle.setText("“" + item.getTones().get(finalI).getTone() + "”" + "解析详情");

                                                        }

                                                    } else {

                                                        // Panel was closed, so it opens on this tone.
                                                        mjtitle.setText("“" + item.getTones().get(finalI).getTone() + "”" + "解析详情");
                                                        llbg.setVisibility(View.VISIBLE);
                                                    }


                                                    // Same four detail entries as in the other handlers,
                                                    // in the same order.
                                                    WordFenxiBean wordFenxiBean = new WordFenxiBean();
                                                    wordFenxiBean.setContent(item.getTones().get(finalI).getReport().getShiZhi());
                                                    wordFenxiBean.setTitle(item.getTones().get(finalI).getReport().getShiZhiTitle());
                                                    wordFenxiBean.setStatus(statusOf(item.getTones().get(finalI).getReport().getShiZhiColor()));
                                                    wordList.add(wordFenxiBean);


                                                    WordFenxiBean wordFenxiBean2 = new WordFenxiBean();
                                                    wordFenxiBean2.setContent(item.getTones().get(finalI).getReport().getYinZhun());
                                                    wordFenxiBean2.setTitle(item.getTones().get(finalI).getReport().getYinZhunTitle());
                                                    wordFenxiBean2.setStatus(statusOf(item.getTones().get(finalI).getReport().getYinZhunColor()));
                                                    wordList.add(wordFenxiBean2);


                                                    WordFenxiBean wordFenxiBean3 = new WordFenxiBean();
                                                    wordFenxiBean3.setContent(item.getTones().get(finalI).getReport().getGongMing());
                                                    wordFenxiBean3.setTitle(item.getTones().get(finalI).getReport().getGongMingTitle());
                                                    wordFenxiBean3.setStatus(statusOf(item.getTones().get(finalI).getReport().getGongMingColor()));
                                                    wordList.add(wordFenxiBean3);

                                                    WordFenxiBean wordFenxiBean4 = new WordFenxiBean();
                                                    wordFenxiBean4.setContent(item.getTones().get(finalI).getReport().getPoYin());
                                                    wordFenxiBean4.setTitle(item.getTones().get(finalI).getReport().getPoYinTitle());
                                                    wordFenxiBean4.setStatus(statusOf(item.getTones().get(finalI).getReport().getPoYinColor()));

                                                    wordList.add(wordFenxiBean4);

                                                    // Refreshes the nested list after the refill.
                                                    mwordAd.notifyDataSetChanged();

                                                }

                                                // Skips the default link styling so the score
                                                // colours are kept.
                                                @Override
                                                public void updateDrawState(@NonNull TextPaint ds) {
                                                    ds.setUnderlineText(false);
                                                }
                                            }, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                                        }

                                    }


                                    // Final pass that starts every tone with a transparent
                                    // background and its score colour.
                                    for (int i = 0; i < item.getTones().size(); i++) {
                                        BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#00000000"));
                                        spannableString.setSpan(colorSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        if (item.getTones().get(i).getReport() != null) {

                                            if (item.getTones().get(i).getReport().getScore() < 60) {
                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FE4238"));
                                                spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            } else if (item.getTones().get(i).getReport().getScore() >= 80) {
                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#00CC3A"));
                                                spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            } else {
                                                ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FEAF38"));
                                                spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            }


                                        }

                                    }
                                    // Sentence-colour underline over the full text, then the
                                    // movement method that lets tones be tapped.
                                    UnderLineColorSpan mUnderLineColorSpan = new UnderLineColorSpan(finalMcolor);
                                    spannableString.setSpan(mUnderLineColorSpan, 0, mtext.getText().toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    mtext.setMovementMethod(LinkMovementMethod.getInstance());
                                    mtext.setText(spannableString);

                                }
                                // Runs after each of the three branches, so the nested list always
                                // ends up with the single sentence entry. For example,
                                // sentenceColor "red" maps through statusOf to 1 and shows the red
                                // icon.
                                wordList.clear();
                                WordFenxiBean wordFenxiBean = new WordFenxiBean();
                                wordFenxiBean.setContent(item.getSentence());
                                wordFenxiBean.setTitle(item.getSentenceTitle());
                                wordFenxiBean.setStatus(statusOf(item.getSentenceColor()));
                                wordList.add(wordFenxiBean);

                                // Redraws the nested list with the sentence entry.
                                mwordAd.notifyDataSetChanged();


                            }
                        });
                    } else {
                        // No sentence colour: the underline colour is 0, and the listener is
                        // removed because a recycled holder may still hold one from another row.
                        mcolor = 0;
                        status.setOnClickListener(null);
                        status.setImageResource(R.mipmap.mr_singwrite);
                    }
                } else {
                    // Other assessment types hide the icon and use a transparent underline.
                    status.setVisibility(View.GONE);
                    mcolor = Color.parseColor("#00000000");
                }


                // Offsets in toneText match tone indices, and every span below depends on that.
                SpannableString spannableString = new SpannableString(toneText);


                // Colours each tone that has a report by score and makes it tappable; tones
                // without a report keep the default colour and cannot be tapped.
                for (int i = 0; i < item.getTones().size(); i++) {
                    if (item.getTones().get(i).getReport() != null) {

                        if (item.getTones().get(i).getReport().getScore() < 60) {
                            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FE4238"));
                            spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (item.getTones().get(i).getReport().getScore() >= 80) {
                            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#00CC3A"));
                            spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FEAF38"));
                            spannableString.setSpan(scoreSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }


                        // Copy of the loop index captured by the ClickableSpan below.
                        int finalI = i;
                        // Tap handler for one tone. It clears every highlight, highlights this
                        // tone, then opens, switches or closes the detail panel by reading
                        // mjtitle, and refills wordList with this tone's four entries.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {

                                // Adds a transparent background and the score colour to every tone
                                // to clear the previous highlight; this relies on later spans
                                // drawing over earlier ones.
                                for (int j = 0; j < item.getTones().size(); j++) {
                                    BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#00000000"));
                                    spannableString.setSpan(colorSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    if (item.getTones().get(j).getReport() != null) {

                                        if (item.getTones().get(j).getReport().getScore() < 60) {
                                            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FE4238"));
                                            spannableString.setSpan(scoreSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        } else if (item.getTones().get(j).getReport().getScore() >= 80) {
                                            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#00CC3A"));
                                            spannableString.setSpan(scoreSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        } else {
                                            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FEAF38"));
                                            spannableString.setSpan(scoreSpan, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }

                                    }
                                }


                                // Background in the tone's score colour. For example, score 85
                                // gives a #00CC3A background, with white text from the next span.
                                if (item.getTones().get(finalI).getReport().getScore() < 60) {
                                    BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#FE4238"));
                                    spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                } else if (item.getTones().get(finalI).getReport().getScore() >= 80) {
                                    BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#00CC3A"));
                                    spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                } else {
                                    BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#FEAF38"));
                                    spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }

                                ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                                spannableString.setSpan(whiteSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                // Redraws the text with the highlight before the title is checked.
                                mtext.setText(spannableString);

                                // Emptied here and refilled with this tone's four entries below,
                                // whichever way the panel goes.
                                wordList.clear();
                                if (mjtitle.getText().toString().length() > 0) {

                                    // The title “X”解析详情 has the tone at index 1; tapping the tone
                                    // that is already open closes the panel and undoes its
                                    // highlight.
                                    if (item.getTones().get(finalI).getTone().equals(mjtitle.getText().toString().substring(1, 2))) {
                                        llbg.setVisibility(View.GONE);
                                        mjtitle.setText("");

                                        // A transparent background and the score colour added
                                        // after the highlight hide it again.
                                        BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#00000000"));
                                        spannableString.setSpan(colorSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        // 前景色
                                        if (item.getTones().get(finalI).getReport().getScore() < 60) {
                                            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FE4238"));
                                            spannableString.setSpan(scoreSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        } else if (item.getTones().get(finalI).getReport().getScore() >= 80) {
                                            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#00CC3A"));
                                            spannableString.setSpan(scoreSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        } else {
                                            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor("#FEAF38"));
                                            spannableString.setSpan(scoreSpan, finalI, finalI + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                        mtext.setText(spannableString);

                                    } else {
                                        // Another tone was open, so the panel stays open and the
                                        // title switches to this tone.
                                        llbg.setVisibility(View.VISIBLE);
                                        mjtitle.setText("“" + item.getTones().get(finalI).getTone() + "”" + "解析详情");

                                    }

                                } else {

                                    // Nothing was open, so the panel opens on this tone.
                                    mjtitle.setText("“" + item.getTones().get(finalI).getTone() + "”" + "解析详情");
                                    llbg.setVisibility(View.VISIBLE);
                                }


                                // The entries are added in a fixed order: ShiZhi, YinZhun,
                                // GongMing, PoYin; each status comes from statusOf on the matching
                                // colour field.
                                WordFenxiBean wordFenxiBean = new WordFenxiBean();
                                wordFenxiBean.setContent(item.getTones().get(finalI).getReport().getShiZhi());
                                wordFenxiBean.setTitle(item.getTones().get(finalI).getReport().getShiZhiTitle());
                                wordFenxiBean.setStatus(statusOf(item.getTones().get(finalI).getReport().getShiZhiColor()));
                                wordList.add(wordFenxiBean);


                                WordFenxiBean wordFenxiBean2 = new WordFenxiBean();
                                wordFenxiBean2.setContent(item.getTones().get(finalI).getReport().getYinZhun());
                                wordFenxiBean2.setTitle(item.getTones().get(finalI).getReport().getYinZhunTitle());
                                wordFenxiBean2.setStatus(statusOf(item.getTones().get(finalI).getReport().getYinZhunColor()));
                                wordList.add(wordFenxiBean2);


                                WordFenxiBean wordFenxiBean3 = new WordFenxiBean();
                                wordFenxiBean3.setContent(item.getTones().get(finalI).getReport().getGongMing());
                                wordFenxiBean3.setTitle(item.getTones().get(finalI).getReport().getGongMingTitle());
                                wordFenxiBean3.setStatus(statusOf(item.getTones().get(finalI).getReport().getGongMingColor()));
                                wordList.add(wordFenxiBean3);

                                WordFenxiBean wordFenxiBean4 = new WordFenxiBean();
                                wordFenxiBean4.setContent(item.getTones().get(finalI).getReport().getPoYin());
                                wordFenxiBean4.setTitle(item.getTones().get(finalI).getReport().getPoYinTitle());
                                wordFenxiBean4.setStatus(statusOf(item.getTones().get(finalI).getReport().getPoYinColor()));

                                wordList.add(wordFenxiBean4);

                                // Shows the refilled entries in the nested list.
                                mwordAd.notifyDataSetChanged();

                            }

                            // Leaving out super keeps the tone colours and removes the link
                            // underline.
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                    }


                }

                // Whole-row underline in mcolor: the sentence colour for "气息", and transparent or
                // 0 in every other case.
                UnderLineColorSpan mUnderLineColorSpan = new UnderLineColorSpan(mcolor);
                spannableString.setSpan(mUnderLineColorSpan, 0, toneText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Needed for the ClickableSpans to receive taps.
                mtext.setMovementMethod(LinkMovementMethod.getInstance());
                mtext.setText(spannableString);
            }
        };
        // Setting the adapter binds the rows, each through convert above.
        danjurl.setAdapter(adapter);
    }


    /**
     * Maps a colour word to the status code that the nested adapter uses to pick an icon. Null or
     * empty gives 1, "green" gives 3, "red" gives 1, "white" gives 0, and any other word gives 4.
     * For example, null and "red" both show the red icon, and "white" hides it.
     */
    private int statusOf(String string) {

        // A missing colour is treated like "red" rather than hidden.
        if (StringUtils.isEmpty(string)) {
            return 1;
        }

        if (string.equals("green")) {
            return 3;
        } else if (string.equals("red")) {
            return 1;
        } else if (string.equals("white")) {
            return 0;
        } else {
            return 4;
        }
    }


    /**
     * Left empty; all setup happens in initView from the Intent data.
     */
    @Override
    protected void initData() {
    }

    /**
     * One handler for every button, told apart by view id.
     */
    @OnClick({R.id.start, R.id.back, R.id.share, R.id.playstatus, R.id.again, R.id.mr_play})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                // Stops playback before opening HomeActivity and finishing, so the music does not
                // keep playing after this screen closes.
                StarrySky.with().stopMusic();
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            // back and again do the same thing here: stop playback and finish.
            case R.id.back:
            case R.id.again:
                StarrySky.with().stopMusic();
                finish();
                break;
            case R.id.mr_play:
            case R.id.playstatus:
                // Toggles using the local flag. A pause keeps the player's position; the next tap
                // resumes if the player reports paused, and otherwise starts songInfo from the
                // beginning.
                if (isPlayMusic) {
                    StarrySky.with().pauseMusic();
                    isPlayMusic = false;
                    mr_play.setImageResource(R.mipmap.mr_play);
                    playstatus.setImageResource(R.mipmap.songplay_icon);
                } else {
                    // Player paused, for example by the previous tap, so playback resumes where it
                    // stopped instead of restarting.
                    if (StarrySky.with().isPaused()) {
                        StarrySky.with().restoreMusic();
                    } else {
                        StarrySky.with().playMusicByInfo(songInfo);
                    }
                    // Both play buttons switch to the pause icon so they stay in step.
                    isPlayMusic = true;
                    mr_play.setImageResource(R.mipmap.mr_pause);
                    playstatus.setImageResource(R.mipmap.songpause_icon);
                }
                break;
            // Builds the share payload by joining strings. For example, record id 42 gives
            // {"paramData": {"RecordId": "42"},"asmName": "CP_测评结果分享"}.
            case R.id.share:
                String str = "{\"paramData\": {\"RecordId\": \"" +
                        musicResultMoudle.getRecordId() +
                        "\"},\"asmName\": \"CP_测评结果分享\"}";
                // Passes this activity and the payload to CommonShareUtil, which runs the share.
                CommonShareUtil.getCommonShareUtil().startShare(this, str);
                break;
            default:
                break;
        }

    }

}
