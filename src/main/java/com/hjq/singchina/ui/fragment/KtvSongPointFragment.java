/*
 * Shows the song queue of a KTV room. On every resume, getRoonSongs posts the room id to the
 * room-songs endpoint. On a successful reply it swaps in the returned list and rebuilds the
 * RecyclerView adapter through initRl. Row 0 is styled as the song being sung, and every other row
 * gets a delete button. A delete request is only sent when the signed-in account requested that
 * song or matches roomUserId. A successful delete removes the row locally and posts an EventBus
 * event.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.PointSongListMoudle;
import com.hjq.singchina.http.model.SongDeleBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class KtvSongPointFragment extends MyFragment<HomeActivity> {
    private RecyclerView rl;
    /**
     * roomId goes into every request body; roomUserId is compared with the signed-in account id to
     * decide whether any song may be deleted.
     */
    private String roomId,roomUserId;
    private MyQuickAdapter<PointSongListMoudle.DataBean> adapter;
    /**
     * This is the adapter's backing list, and getRoonSongs replaces the reference outright. initRl
     * therefore builds a new adapter over the new list instead of notifying an old one.
     */
    private List<PointSongListMoudle.DataBean> mlist=new ArrayList<>();
    /**
     * Both ids go into the argument bundle under the same keys that initView reads back.
     */
    public static KtvSongPointFragment newInstance(String roomId,String roomUserID) {
        KtvSongPointFragment  fragment = new KtvSongPointFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("roomUserId", roomUserID);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tkvpointsong;
    }

    @Override
    protected void initView() {
        roomId = getArguments().getString("roomId");
        roomUserId = getArguments().getString("roomUserId");
        rl=findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the queue each time the fragment returns
        // to the foreground, not just on first creation.
        getRoonSongs();
    }
    private void initRl(){
        adapter=new MyQuickAdapter<PointSongListMoudle.DataBean>(R.layout.ktvsongpointlist_item,mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PointSongListMoudle.DataBean s) {
                super.convert(baseViewHolder, s);
                ImageView imageView=baseViewHolder.getView(R.id.img);
                TextView name =baseViewHolder.getView(R.id.name);
                // RoundedCorners(4) rounds the poster's corners by 4 pixels before it is shown.
                Glide.with(getActivity()).load(s.getPoster()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))).into(imageView);
                baseViewHolder.setText(R.id.name,s.getName());
                baseViewHolder.setText(R.id.zuozhe,s.getNickName());
                 ImageView playing=baseViewHolder.getView(R.id.playing);
                ImageView delect=baseViewHolder.getView(R.id.delect_icon);
                TextView zzycTv=baseViewHolder.getView(R.id.zzyc_txt);
                delect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the song's requester or the room owner may remove it
                        if (s.getAccountId().equals(SaveUserInfo.getAccountId())||
                                SaveUserInfo.getAccountId().equals(roomUserId)){
                            // The layout position read at tap time becomes the index that
                            // delectSong removes from mlist and the adapter once the server
                            // confirms.
                            delectSong(s.getId(),baseViewHolder.getLayoutPosition());
                        }else {
                            ToastUtils.showShort("您并不是房主或者这首歌点歌的人，无法删除~");
                        }

                    }
                });
                // The first entry is the song currently being sung
                if (baseViewHolder.getLayoutPosition() == 0) {
                    delect.setVisibility(View.GONE);
                    zzycTv.setVisibility(View.VISIBLE);
                    playing.setVisibility(View.VISIBLE);
                    name.setTextColor(Color.parseColor("#FFD78A"));
                }else {
                    delect.setVisibility(View.VISIBLE);
                    zzycTv.setVisibility(View.GONE);
                    playing.setVisibility(View.GONE);
                    name.setTextColor(Color.WHITE);
                }

                // Both listener callbacks return false, so Glide still performs its normal
                // handling: it sets the loaded drawable into playing, or applies its error
                // behaviour on failure.
                Glide.with(getActivity())
                        .load(R.mipmap.songplay_status)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(playing);


            }
        };
        rl.setAdapter(adapter);
        // The inflated view has no parent, and the adapter shows it in place of rows whenever
        // mlist is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
        TextView emptyText=emptyView.findViewById(R.id.empty_txt);
        emptyText.setText("没有歌曲");
        adapter.setEmptyView(emptyView);
    }
    /**
     * Builds a SongDeleBean holding the room id and song id, serialises it with Gson and posts it
     * with the Authorization header. Only when the reply's success flag is true does it remove
     * index pos from mlist. It then calls notifyItemRemoved so just that row animates out, and
     * posts the string "34" on the default EventBus.
     */
    private void delectSong(String id,int pos){
        SongDeleBean bean=new SongDeleBean();
        bean.setRoomId(roomId);
        bean.setId(id);
        String js= GsonUtils.toJson(bean);
        OkGo.<String>post(Api.ktvsongdel)
                .headers("Authorization",Api.getHeads())
                .upJson(js)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle defauleMoudle=GsonUtils.fromJson(s,DefauleMoudle.class);
                        if (defauleMoudle.isSuccess()){
                            mlist.remove(pos);
                            adapter.notifyItemRemoved(pos);
                            EventBus.getDefault().post("34");
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }});
               }
    private void getRoonSongs(){
        // The body is built by concatenation, so roomId "r1" produces {"roomId": "r1"}; the id is
        // inserted without JSON escaping.
        String json="{\"roomId\": \""+roomId+"\"}";
        OkGo.<String>post(Api.ktvroomsongs)
                .headers("Authorization",Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PointSongListMoudle moudle =GsonUtils.fromJson(s,PointSongListMoudle.class);
                        if (moudle.isSuccess()){
                            // The list from the reply becomes the new backing list, and initRl
                            // then creates and attaches a fresh adapter over it.
                            mlist=moudle.getData();
                            initRl();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }});

    }
}
