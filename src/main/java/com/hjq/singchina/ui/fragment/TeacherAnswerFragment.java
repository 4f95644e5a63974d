/*
 * Shows one question's answer thread as a chat-style message list under a header card for the
 * answering teacher. The host calls setJson with a QaDetailMoudle. That fills the header, adopts
 * the model's message list and builds the adapter; initView must already have run so the
 * RecyclerView has its layout manager. Messages later posted on the EventBus are appended to the
 * same list. Voice bubbles play through StarrySky: a tap records the row in position, and a
 * playback-state observer resets it to -1 when playback ends, so only the playing row shows the
 * play icon.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.DateTimeUtils;
import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.QaDetailMoudle;
import com.hjq.singchina.ui.activity.FullVideoActivity;
import com.hjq.singchina.ui.activity.LargeImgActivity;
import com.hjq.singchina.ui.activity.TeacherInfoActivity;
import com.hjq.singchina.ui.activity.WdxqActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师答疑
 */
public class TeacherAnswerFragment extends MyFragment<WdxqActivity> {
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Created anew by initAdapter, both from setJson and when the first message arrives into an
     * empty list, and always wraps the current answerList instance.
     */
    private MyQuickAdapter<QaDetailMoudle.DataBean.QaListBean> answerAdapter;
    /**
     * setJson replaces this reference with the model's own list, and refreshQaTeacherAcswerList
     * appends to it in place, so the adapter and this field must keep pointing at the same list.
     */
    private List<QaDetailMoudle.DataBean.QaListBean> answerList = new ArrayList<>();
    @BindView(R.id.fengmian)
    ImageView fengmian;
    @BindView(R.id.sendnames)
    TextView sendnames;
    @BindView(R.id.resume)
    TextView resume;
    @BindView(R.id.teachelevel)
    ImageView teachelevel;
    /**
     * Set only in setJson; convert reads it to compare account ids and the header click reads its
     * teacher info.
     */
    private QaDetailMoudle moudle;
    @BindView(R.id.teacher_rl)
    RelativeLayout teacher_rl;


    public static TeacherAnswerFragment newInstance() {
        return new TeacherAnswerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacheranswer;
    }

    @Override
    protected void initView() {

        // Needed so refreshQaTeacherAcswerList receives newly posted answer items.
        registerEventBus();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(linearLayoutManager);
        // The observer is tied to this fragment's lifecycle, so it stops receiving states once the
        // fragment is destroyed.
        initPlayer();
    }

    /**
     * Fills the teacher header from the model, takes its message list as the backing data and
     * rebuilds the adapter; calling it again replaces both the list and the adapter.
     */
    public void setJson(QaDetailMoudle moudle) {
        this.moudle = moudle;
        answerList = moudle.getData().getQaList();
        if (moudle.getData().getQaTeacherInfo() != null) {
            GlideApp.with(getActivity()).load(moudle.getData().getQaTeacherInfo().getAvatar()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4.0F, GlideRoundedCornersTransform.CornerType.ALL))).into(fengmian);
            sendnames.setText(moudle.getData().getQaTeacherInfo().getName());
            resume.setText(moudle.getData().getQaTeacherInfo().getResume());
            // The level label picks one of five badge images; a label matching none of the cases
            // leaves the badge image as it was.
            switch (moudle.getData().getQaTeacherInfo().getLevel()) {
                case "钻石师资":
                    teachelevel.setImageResource(R.mipmap.zsds_img);
                    break;
                case "入驻师资":
                    teachelevel.setImageResource(R.mipmap.rzds_img);
                    break;
                case "星选师资":
                    teachelevel.setImageResource(R.mipmap.xxds_img);
                    break;
                case "认证师资":
                    teachelevel.setImageResource(R.mipmap.dsrz_img);
                    break;
                case "金牌师资":
                    teachelevel.setImageResource(R.mipmap.jpds_rmg);
                    break;
            }
        } else {
            // With no teacher info the whole header card is hidden, so the row of views above is
            // never filled.
            teacher_rl.setVisibility(View.GONE);
            teacher_rl.setVisibility(View.GONE);
        }
        // Built after answerList is replaced so the new adapter wraps the new list.
        initAdapter();

    }

    /**
     * 当前正在播放音频的条目位置，-1 表示没有播放
     */
    private int position = -1;

    /**
     * A "PLAYING" stage hides the floating window registered as "scv"; a "STOP" or "IDEA" stage
     * clears position and redraws every row so no row keeps the play icon.
     */
    private void initPlayer() {
        StarrySky.playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                if (playbackStage.getStage().equals("PLAYING")) {
                    FloatWindow.get("scv").hide();
                } else if (playbackStage.getStage().equals("STOP") || playbackStage.getStage().equals("IDEA")) {
                    position = -1;
                    // The playback state can change before setJson has created the adapter, so a
                    // null adapter is skipped.
                    if (answerAdapter != null) {
                        answerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Builds the adapter whose convert binds each message row, attaches it to the RecyclerView and
     * installs the empty view.
     */
    private void initAdapter() {
        answerAdapter = new MyQuickAdapter<QaDetailMoudle.DataBean.QaListBean>(R.layout.answer_item, answerList) {
            @Override
            protected void convert(BaseViewHolder helper, QaDetailMoudle.DataBean.QaListBean item) {
                super.convert(helper, item);
                TextView msg_time = helper.getView(R.id.msg_time);
                // The first row always shows its timestamp; later rows show one only when their
                // time minus the previous row's time, in whole hours, exceeds 1. The span is
                // truncated, so 10:00 then 11:30 gives 1 and hides it, while 10:00 then 12:05
                // gives 2 and shows it.
                if (helper.getAdapterPosition() == 0) {
                    msg_time.setVisibility(View.VISIBLE);
                    msg_time.setText(Wan.getNewChatTime(TimeUtils.string2Millis(item.getCreateTime())));
                } else {
                    long time = TimeUtils.getTimeSpan(item.getCreateTime(), answerList.get(helper.getAdapterPosition() - 1).getCreateTime(), TimeConstants.HOUR);
                    if (time > 1) {
                        msg_time.setVisibility(View.VISIBLE);
                        msg_time.setText(Wan.getNewChatTime(TimeUtils.string2Millis(item.getCreateTime())));
                    } else {
                        msg_time.setVisibility(View.GONE);
                    }
                }
                // Each row holds both bubble layouts, the sender's and the other party's; the
                // account check further down shows exactly one of them.
                LinearLayout other_txt_msg = helper.getView(R.id.other_txt_msg);
                RelativeLayout my_txt_msg = helper.getView(R.id.my_txt_msg);

                //我发出去的消息
                //文字
                TextView mymsg_text = helper.getView(R.id.mymsg_text);
                CircularImageView my_msg_tx = helper.getView(R.id.my_msg_tx);//我的头像
                //语音
                LinearLayout m_sound_msg = helper.getView(R.id.m_sound_msg);
                FrameLayout m_video_fl = helper.getView(R.id.m_video_fl);
                TextView m_mp3time = helper.getView(R.id.m_mp3time);
                ImageView m_img_img = helper.getView(R.id.m_img_img);//用户发送的图片
                ImageView m_msg_video = helper.getView(R.id.m_msg_video);//用户发送的视频

                //接受的消息
                TextView umsg_text = helper.getView(R.id.umsg_text);
                CircularImageView u_msg_tx = helper.getView(R.id.u_msg_tx);//老师的头像
                LinearLayout u_sound_msg = helper.getView(R.id.u_sound_msg);
                FrameLayout u_video_fl = helper.getView(R.id.u_video_fl);
                TextView u_mp3time = helper.getView(R.id.u_mp3time);
                ImageView u_img_img = helper.getView(R.id.u_img_img);//老师发送的图片
                ImageView u_msg_video = helper.getView(R.id.u_msg_video);//老师发送的视频

                // Listeners are reattached on every bind and capture this row's item. The image
                // view also shows video covers, so only "Image" messages open LargeImgActivity
                // with the picture path.
                u_img_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getMsgType().equals("Image")) {
                            Intent intent = new Intent(TeacherAnswerFragment.this.getActivity(), LargeImgActivity.class);
                            intent.putExtra("ImgPath", item.getPic());
                            TeacherAnswerFragment.this.getActivity().startActivity(intent);
                        }
                    }
                });
                m_img_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getMsgType().equals("Image")) {
                            Intent intent = new Intent(TeacherAnswerFragment.this.getActivity(), LargeImgActivity.class);
                            intent.putExtra("ImgPath", item.getPic());
                            TeacherAnswerFragment.this.getActivity().startActivity(intent);
                        }
                    }
                });
                // Width greater than or equal to height uses the two-argument call; a portrait
                // video passes an empty string and 1 as extra arguments.
                u_msg_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getVideoWidth() >= item.getVideoHeight()) {
                            FullVideoActivity.gotoFullVideoAct(TeacherAnswerFragment.this.getActivity(), item.getVideo());
                        } else {
                            FullVideoActivity.gotoFullVideoAct(TeacherAnswerFragment.this.getActivity(), item.getVideo(), "", 1);
                        }
                    }
                });
                m_msg_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getVideoWidth() >= item.getVideoHeight()) {
                            FullVideoActivity.gotoFullVideoAct(TeacherAnswerFragment.this.getActivity(), item.getVideo());
                        } else {
                            FullVideoActivity.gotoFullVideoAct(TeacherAnswerFragment.this.getActivity(), item.getVideo(), "", 1);
                        }
                    }
                });
                ImageView u_mp3status = helper.getView(R.id.u_mp3status);
                ImageView m_mp3status = helper.getView(R.id.m_mp3status);

                // Both status icons are set on every bind because views are recycled; only the row
                // equal to position shows the playing icon.
                if (helper.getAdapterPosition() == TeacherAnswerFragment.this.position) {
                    u_mp3status.setImageResource(R.mipmap.playrecord);
                    m_mp3status.setImageResource(R.mipmap.playrecord);
                } else {
                    u_mp3status.setImageResource(R.mipmap.wd_mp3_pause);
                    m_mp3status.setImageResource(R.mipmap.wd_mp3_pause);
                }
                // The row index is read at click time, not bind time, so it stays correct after
                // rows are inserted above.
                m_sound_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeMp3(helper.getAdapterPosition(), item.getAudio());

                    }
                });
                u_sound_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeMp3(helper.getAdapterPosition(), item.getAudio());

                    }
                });


                // Messages whose account id equals the thread's account id go in the sender
                // bubble; all others go in the teacher bubble.
                if (item.getAccountId().equals(moudle.getData().getAccountId())) {
                    other_txt_msg.setVisibility(View.GONE);
                    my_txt_msg.setVisibility(View.VISIBLE);
                    // "Text" shows the text view and "Audio" shows the voice bubble; any other
                    // type shows the media frame with the picture loaded, and the play overlay
                    // appears only for "Video".
                    if (item.getMsgType().equals("Text")) {
                        mymsg_text.setVisibility(View.VISIBLE);
                        m_sound_msg.setVisibility(View.GONE);
                        m_video_fl.setVisibility(View.GONE);
                        mymsg_text.setText(item.getContent());
                    } else if (item.getMsgType().equals("Audio")) {
                        mymsg_text.setVisibility(View.GONE);
                        m_sound_msg.setVisibility(View.VISIBLE);
                        m_video_fl.setVisibility(View.GONE);
                        // The duration is in seconds and is scaled to milliseconds for formatMs;
                        // 3.5 becomes 3500 ms.
                        m_mp3time.setText(DateTimeUtils.formatMs(new Double(item.getAudioDuration() * 1000.0).longValue()));
                    } else {
                        mymsg_text.setVisibility(View.GONE);
                        m_sound_msg.setVisibility(View.GONE);
                        m_video_fl.setVisibility(View.VISIBLE);
                        GlideApp.with(TeacherAnswerFragment.this.getActivity()).load(item.getPic()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(TeacherAnswerFragment.this.getActivity(), 4.0F, GlideRoundedCornersTransform.CornerType.ALL))).into(m_img_img);
                        if (item.getMsgType().equals("Video")) {
                            m_msg_video.setVisibility(View.VISIBLE);
                        } else {
                            m_msg_video.setVisibility(View.GONE);
                        }
                    }
                    Glide.with(TeacherAnswerFragment.this.getActivity()).load(item.getAvatar()).into(my_msg_tx);
                } else {
                    // Same type dispatch as the sender branch, applied to the teacher-side views.
                    other_txt_msg.setVisibility(View.VISIBLE);
                    my_txt_msg.setVisibility(View.GONE);
                    if (item.getMsgType().equals("Text")) {
                        umsg_text.setVisibility(View.VISIBLE);
                        u_sound_msg.setVisibility(View.GONE);
                        u_video_fl.setVisibility(View.GONE);
                        umsg_text.setText(item.getContent());
                    } else if (item.getMsgType().equals("Audio")) {
                        umsg_text.setVisibility(View.GONE);
                        u_sound_msg.setVisibility(View.VISIBLE);
                        u_video_fl.setVisibility(View.GONE);
                        // Same seconds-to-milliseconds conversion as the sender's voice bubble.
                        u_mp3time.setText(DateTimeUtils.formatMs(new Double(item.getAudioDuration() * 1000.0).longValue()));
                    } else {
                        umsg_text.setVisibility(View.GONE);
                        u_sound_msg.setVisibility(View.GONE);
                        u_video_fl.setVisibility(View.VISIBLE);
                        GlideApp.with(TeacherAnswerFragment.this.getActivity()).load(item.getPic()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(TeacherAnswerFragment.this.getActivity(), 4.0F, GlideRoundedCornersTransform.CornerType.ALL))).into(u_img_img);

                        if (item.getMsgType().equals("Video")) {
                            u_msg_video.setVisibility(View.VISIBLE);
                        } else {
                            u_msg_video.setVisibility(View.GONE);
                        }
                    }

                    Glide.with(TeacherAnswerFragment.this.getActivity()).load(item.getAvatar()).into(u_msg_tx);

                }
            }
        };
        rl.setAdapter(answerAdapter);
        // Shown while the list is empty, with a message asking the user to wait for the tutor's
        // answer.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
        ImageView icon = emptyView.findViewById(R.id.msglist_empty_icon);
        TextView txt = emptyView.findViewById(R.id.empty_txt);
        icon.setImageResource(R.mipmap.backempty);
        txt.setText("请耐心等待导师解答");
        answerAdapter.setEmptyView(emptyView);

    }

    @Override
    protected void initData() {

    }

    /**
     * Opens the teacher's profile by teacher id, or shows a toast saying no teacher has answered
     * yet when the model has no teacher info.
     */
    @OnClick(R.id.teacher_rl)
    public void onViewClicked() {
        if (moudle.getData().getQaTeacherInfo() != null) {
            TeacherInfoActivity.GoTeacherInfoActivity(getActivity(), moudle.getData().getQaTeacherInfo().getTeacherId());
        } else {
            toast("还没有老师回答这个问题~");
        }
    }

    /**
     * Runs on the main thread because it changes the adapter's list and notifies the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshQaTeacherAcswerList(QaDetailMoudle.DataBean.QaListBean item) {
        // Appends at the end, so the new message becomes the last row.
        answerList.add(answerList.size(), item);
        // A size of 1 after adding means the list was empty, so the adapter is rebuilt instead of
        // notified. Otherwise the last index is inserted; a list that grows to 5 notifies index 4.
        if (answerList.size() == 1) {
            initAdapter();
        } else {
            answerAdapter.notifyItemInserted(answerList.size() - 1);
        }

    }

    /**
     * Tapping a row other than the playing one records that row, starts its audio and redraws all
     * rows so the icons move. Tapping the playing row again stops playback and clears position to
     * -1.
     */
    private void changeMp3(int adapterPosition, String audioUrl) {
        if (position != adapterPosition) {
            position = adapterPosition;
            SongInfo songInfo = new SongInfo();
            // The current time in milliseconds becomes the song id, so each tap gets a fresh id
            // even when the same audio URL is replayed.
            songInfo.setSongId(TimeUtils.getNowMills() + "");
            songInfo.setSongName("未知音频");
            songInfo.setSongUrl(audioUrl);

            StarrySky.with().playSingleMusicByInfo(songInfo);
            answerAdapter.notifyDataSetChanged();
        } else {
            StarrySky.with().stopMusic();
            position = -1;
            answerAdapter.notifyItemChanged(-1);
        }
    }
}
