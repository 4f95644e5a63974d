/*
 * Shows a live room's top-right bar: a member count, up to five ranked avatars, and a player-count
 * label that only appears for some room types. setRoomId saves the room and calls startRank, which
 * polls a room-rank endpoint right away and then every 10 seconds. Each reply updates the count
 * text and the avatar slots. The Timer and TimerTask are static, so only one poll runs across all
 * instances. A new startRank replaces the old poll, and closeTimerTak stops it.
 */
package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyApplication;
import com.hjq.singchina.http.model.RoomrankBean;
import com.hjq.singchina.http.model.RoomrankMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.widget.RankListView;
import com.hjq.singchina.widget.WebViewDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class LiveTopAndRightView extends LinearLayout {
    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private RelativeLayout rl3;
    private RelativeLayout rl4;
    private RelativeLayout rl5;
    private ImageView tx1;
    private ImageView tx2;
    private ImageView tx3;
    private ImageView tx4;
    private ImageView tx5;
    private SuperTextView roomnum;
    private Context context;
    private TextView csxsnum;
    /**
     * Defaults to 1, the type that hides csxsnum, until setRoomType or the three-argument
     * setRoomId sets another value.
     */
    private int roomType = 1;
    private int playerNum = 0;
    private List<RoomrankMoudle.DataBean.RanksBean> mlist = new ArrayList<>();
    private String url = "";

    private String upJson = "";

    private String RoomId;
    private boolean isAn;
    private TextView rlz;

    public LiveTopAndRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveTopAndRightView(Context context) {
        this(context, null);
    }


    /**
     * Only type 1 hides the label; any other value shows it. The text is set to playerNum either
     * way. This does not restart polling, but the stored type is used by the next
     * setRoomId(String).
     */
    public void setRoomType(int roomType, int playerNum) {
        this.roomType = roomType;
        this.playerNum = playerNum;
        if (roomType == 1) {
            csxsnum.setVisibility(View.GONE);
        } else {
            csxsnum.setVisibility(View.VISIBLE);
        }
        csxsnum.setText(playerNum + "");
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_topright_view, this, true);
        roomnum = v.findViewById(R.id.roomnum);
        tx1 = v.findViewById(R.id.tx1);
        tx2 = v.findViewById(R.id.tx2);
        tx3 = v.findViewById(R.id.tx3);
        tx4 = v.findViewById(R.id.tx4);
        tx5 = v.findViewById(R.id.tx5);
        rl1 = v.findViewById(R.id.rl1);
        rl2 = v.findViewById(R.id.rl2);
        rl3 = v.findViewById(R.id.rl3);
        rl4 = v.findViewById(R.id.rl4);
        rl5 = v.findViewById(R.id.rl5);
        csxsnum = v.findViewById(R.id.csxsnum);

        // The cast requires the view's context to be an AppCompatActivity so the dialog can get a
        // fragment manager. The roomnum listener below has the same requirement.
        csxsnum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewDialog webViewDialog = WebViewDialog.newInstance( Api.ZHAOMU);

                webViewDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
            }
        });

        roomnum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // RoomId and isAn are read when the view is tapped, not when the listener is made,
                // so later calls to setRoomId or setIsAn take effect. roomnum is passed to the
                // dialog so it can update that text.
                RankListView.newInstance(RoomId,isAn).setNumTv(roomnum).show(((AppCompatActivity) context).getSupportFragmentManager(),"");
            }
        });

    }

    /**
     * Passes the stored roomType and a null TextView, so no total-count string is written
     * anywhere.
     */
    public void setRoomId(String id) {
        setRoomId(id, null, roomType);
    }

    /**
     * The TextView is optional. When it is non-null, each poll result writes the total count
     * string into it.
     */
    public void setRoomId(String id , TextView textView,int roomType) {
        this.RoomId = id;
        this.rlz = textView;
        this.roomType = roomType;
        startRank(RoomId, roomType);
    }

    public void setIsAn(boolean isAn) {
      this.isAn = isAn;
    }

    /**
     * The JSON body is built once here. Every later tick sends the same room id and type until
     * startRank is called again.
     */
    public void startRank(String id,int roomType) {
        RoomrankBean info = new RoomrankBean(roomType, id);
        upJson = GsonUtils.toJson(info);
        // The no-argument Handler binds to the Looper of the calling thread. startRank must
        // therefore run on a thread with a Looper, and handleMessage runs on that same thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    OkGo.<String>post(Api.roomrank)
                            .headers("Authorization", Api.getHeads())
                            .upJson(upJson)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    RoomrankMoudle roomrankMoudle = null;
                                    Log.i("qwer", s);
                                    try {
                                        roomrankMoudle = GsonUtils.fromJson(s, RoomrankMoudle.class);


                                        // If data or ranks is missing, nothing is updated and the
                                        // previous avatars stay. Any exception while parsing or
                                        // updating is caught and dropped.
                                        if (roomrankMoudle.getData()!=null  && roomrankMoudle.getData().getRanks()!=null ) {
                                            roomnum.setText(roomrankMoudle.getData().getTotalMembers());
                                            if (rlz!=null) {
                                                rlz.setText(roomrankMoudle.getData().getTotalCountString());
                                            }
                                            // The first rank entry is skipped. For example, 4
                                            // entries leave 3 in mlist, so slots 1 to 3 show and
                                            // slots 4 and 5 hide. An empty ranks list makes
                                            // subList(1, 0) throw. The catch absorbs that after
                                            // roomnum has already been set, and the slots keep
                                            // their old state.
                                            mlist = roomrankMoudle.getData().getRanks().subList(1,roomrankMoudle.getData().getRanks().size());


                                            // Slot n is shown only when mlist has more than n-1
                                            // entries. Entries past the fifth are never shown.
                                            if (mlist.size() > 0) {
                                                // Glide loads with the application context, so the
                                                // request is not tied to an activity lifecycle.
                                                // CircleCrop makes the avatar round.
                                                Glide.with(MyApplication.getInstance()).load(mlist.get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx1);
                                                rl1.setVisibility(View.VISIBLE);
                                            } else {
                                                rl1.setVisibility(View.GONE);
                                            }
                                            if (mlist.size() > 1) {
                                                Glide.with(MyApplication.getInstance()).load(mlist.get(1).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx2);
                                                rl2.setVisibility(View.VISIBLE);
                                            } else {
                                                rl2.setVisibility(View.GONE);
                                            }
                                            if (mlist.size() > 2) {
                                                Glide.with(MyApplication.getInstance()).load(mlist.get(2).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx3);
                                                rl3.setVisibility(View.VISIBLE);
                                            } else {
                                                rl3.setVisibility(View.GONE);
                                            }
                                            if (mlist.size() > 3) {
                                                Glide.with(MyApplication.getInstance()).load(mlist.get(3).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx4);
                                                rl4.setVisibility(View.VISIBLE);
                                            } else {
                                                rl4.setVisibility(View.GONE);
                                            }
                                            if (mlist.size() > 4) {
                                                Glide.with(MyApplication.getInstance()).load(mlist.get(4).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx5);
                                                rl5.setVisibility(View.VISIBLE);
                                            } else {
                                                rl5.setVisibility(View.GONE);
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
                super.handleMessage(msg);
            }
        };

        // liveTimer and timerTask are static. The previous timer and task, whichever instance made
        // them, are cancelled before the new pair is made.
        closeTimerTak();
        // A new Timer is made on each call, because closeTimerTak cancels the old one and a
        // cancelled Timer cannot schedule again.
        liveTimer = new Timer();
        try {
            // Both branches end up doing the same thing. closeTimerTak has just set timerTask to
            // null, so TimerTaskInstance builds a new task bound to this call's handler. A delay
            // of 0 sends the first request at once; later ones follow every 10000 ms.
            if (timerTask == null) {
                timerTask = TimerTaskInstance(handler);
                liveTimer.schedule(timerTask, 0, 10000);
            } else {
                timerTask = null;
                timerTask = TimerTaskInstance(handler);
                liveTimer.schedule(timerTask, 0, 10000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static and shared by every instance. A second view that starts ranking cancels the first
     * view's polling.
     */
    private static Timer liveTimer;
    public static TimerTask timerTask;

    /**
     * A new task is built only when the field is null. If a task already exists, it is returned
     * and the given handler is ignored. Callers must clear timerTask first, as startRank does, to
     * bind the new handler.
     */
    public static TimerTask TimerTaskInstance(Handler handler) {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public void run() {
                    // This runs on the Timer's background thread. Only a what=1 message is sent,
                    // and the handler's thread does the network call and view updates.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        return timerTask;
    }

    /**
     * Cancels the task first, then the Timer, which drops any remaining scheduled runs. Both
     * fields are set to null, so a second call does nothing and the next startRank builds a fresh
     * pair.
     */
    public static void closeTimerTak() {
        try {
            if (timerTask != null) {
                timerTask.cancel();  // 将原任务从队列中移除
                timerTask = null;
            }
            if (liveTimer != null) {
                liveTimer.cancel();
                liveTimer = null;
            }
        } catch (Exception e) {
        }
    }
}
