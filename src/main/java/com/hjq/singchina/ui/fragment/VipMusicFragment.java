/*
 * Builds the VIP music tab inside HomeActivity, which shows three horizontal carousels (hot songs,
 * albums, official picks) and two "people playing" counters. initData sends one POST to
 * Api.startLive. On success, the JSON is parsed into VIPMusicMoudle, the three list fields are
 * replaced, and a fresh adapter is built and attached for each RecyclerView. Until that callback
 * runs, no adapter is attached, so the carousels stay empty. Taps either start playback through
 * Wan.isMyMusic, open an album detail screen, or, through onViewClicked, open list screens and the
 * karaoke entry, which is gated by a stored VIP flag.
 */
package com.hjq.singchina.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.SongOrZjListMoudle;
import com.hjq.singchina.http.model.VIPMusicMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.HsyzjActivity;
import com.hjq.singchina.ui.activity.KSongActivity;
import com.hjq.singchina.ui.activity.KTVSongRoomListActivity;
import com.hjq.singchina.ui.activity.MxrgActivity;
import com.hjq.singchina.ui.activity.ZhuanjiInfoActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.KsongOpenVipDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VipMusicFragment extends MyFragment<HomeActivity> {


    /**
     * Each RecyclerView is filled by getRqxy's response: rqxyrl from getHot, hsyzjrl from
     * getAlbums and gftjrl from getOfficalsel.
     */
    @BindView(R.id.rqxyrl)
    RecyclerView rqxyrl;
    @BindView(R.id.hsyzjrl)
    RecyclerView hsyzjrl;
    @BindView(R.id.gftjrl)
    RecyclerView gftjrl;
    /**
     * These lists start empty and are replaced wholesale by the response, not filled in place, so
     * an adapter built earlier would keep pointing at the old list.
     */
    private List<VIPMusicMoudle.ResultBean.ResultDataBean.HotBean> rqxyList = new ArrayList<>();
    private MyQuickAdapter<VIPMusicMoudle.ResultBean.ResultDataBean.HotBean> rqxyAd;
    private List<VIPMusicMoudle.ResultBean.ResultDataBean.OfficalselBean> gftjList = new ArrayList<>();
    private MyQuickAdapter<VIPMusicMoudle.ResultBean.ResultDataBean.OfficalselBean> gftjAd;
    private List<VIPMusicMoudle.ResultBean.ResultDataBean.AlbumsBean> hsyzjList = new ArrayList<>();

    /**
     * kgenum shows the first topnums entry's kgNums and cpnum shows its cpNums, each followed by
     * the same suffix.
     */
    @BindView(R.id.kgenum)
    TextView kgenum;
    @BindView(R.id.cpnum)
    TextView cpnum;
    private MyQuickAdapter<VIPMusicMoudle.ResultBean.ResultDataBean.AlbumsBean> hsyzjadapter;

    public static VipMusicFragment newInstance() {
        return new VipMusicFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vipmusic;
    }

    @Override
    protected void initView() {
        // Each RecyclerView gets its own LinearLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews. All three lists scroll horizontally.
        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(getContext());
        hotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rqxyrl.setLayoutManager(hotLayoutManager);

        LinearLayoutManager albumLayoutManager = new LinearLayoutManager(getContext());
        albumLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hsyzjrl.setLayoutManager(albumLayoutManager);

        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(getContext());
        recommendLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gftjrl.setLayoutManager(recommendLayoutManager);
    }

    @Override
    protected void initData() {
        // Only the network load starts here. The adapters are created later, inside the success
        // callback.
        getRqxy();

    }

    private void initGftjAd() {

        // Official picks use the same item layout as the hot list, but here a tap on the row does
        // nothing and playback starts from the cover image.
        gftjAd = new MyQuickAdapter<VIPMusicMoudle.ResultBean.ResultDataBean.OfficalselBean>(R.layout.mxrg_item, gftjList) {
            @Override
            protected void convert(BaseViewHolder helper, VIPMusicMoudle.ResultBean.ResultDataBean.OfficalselBean item) {
                super.convert(helper, item);
                LinearLayout zbRl = (LinearLayout) helper.getView(R.id.zbrl);
               zbRl.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // Playback is started from the cover image instead
                   }
               });
                // Wan.setVipImage receives the badge view and the item's vipStatus for every bound
                // row, so a recycled holder gets its badge set again for the new item.
                Wan.setVipImage((ImageView) helper.getView(R.id.isliveicon),item.getVipStatus());
                ImageView img = helper.getView(R.id.tx);
                // The snapshot URL gets a resize query asking for width and height 200. The image
                // is then drawn with 4-unit rounded corners on all sides.
                Glide.with(VipMusicFragment.this.getContext())
                        .load(item.getSongSnapshot()+ "?imageView2/0/w/200/h/200")
                        .apply(new RequestOptions() .transform(new GlideRoundedCornersTransform(VipMusicFragment.this.getContext(), 4, GlideRoundedCornersTransform.CornerType.ALL))).into(img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the host activity, the song URL in both URL arguments, and the
                        // song id.
                        Wan.isMyMusic(VipMusicFragment.this.getActivity(),item.getSongUrl(),item.getSongUrl(),item.getSongId());
                    }
                });
                helper.setText(R.id.songname, item.getSongName());
                helper.setText(R.id.zuozhe, item.getAuthor());


            }
        };
        gftjrl.setAdapter(gftjAd);
    }

    private void getRqxy() {
        // The body is a fixed string with empty paramData and the module name "VIP_音乐". The
        // Authorization header value comes from Api.getHeads() for each call.
        OkGo.post(Api.startLive).headers("Authorization", Api.getHeads()).upJson("{paramData: {},asmName: \"VIP_音乐\"}")
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any parse failure, null in the getResult().getResultData() chain, or
                        // empty topnums list ends in the catch and is only logged. Steps already
                        // done stay done. For example, with an empty topnums list all three
                        // adapters are attached, but neither counter text is updated.
                        try {
                            VIPMusicMoudle vipMusicMoudle = GsonUtils.fromJson(s, VIPMusicMoudle.class);
                            // Because the fields are reassigned, the three init methods must run
                            // after these lines so that each new adapter wraps the freshly parsed
                            // list.
                            rqxyList = vipMusicMoudle.getResult().getResultData().getHot();
                            hsyzjList = vipMusicMoudle.getResult().getResultData().getAlbums();
                            gftjList = vipMusicMoudle.getResult().getResultData().getOfficalsel();
                            initRqxyAd();
                            initHsyzjAd();
                            initGftjAd();

                            // Only the first topnums entry is read. For example, kgNums 12 shows
                            // as "12人在玩".
                            kgenum.setText(vipMusicMoudle.getResult().getResultData().getTopnums().get(0).getKgNums()+"人在玩");
                            cpnum.setText(vipMusicMoudle.getResult().getResultData().getTopnums().get(0).getCpNums()+"人在玩");



                        } catch (Exception e) {
                            Log.e("VipMusicFragment", "Failed to read VIP music response", e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures fall through to ResCallback's default handling. Nothing here
                        // changes the lists or views, so the carousels keep whatever they last
                        // showed.
                        super.onError(call, response, e);
                    }
                });
    }

    private void initHsyzjAd() {

        // Album cards show a cover, the name, the publish time and up to three song previews. A
        // tap opens the album detail screen.
        hsyzjadapter = new MyQuickAdapter<VIPMusicMoudle.ResultBean.ResultDataBean.AlbumsBean>(R.layout.hsyzj_item, hsyzjList) {
            @Override
            protected void convert(BaseViewHolder helper, VIPMusicMoudle.ResultBean.ResultDataBean.AlbumsBean item) {
                super.convert(helper, item);
                Wan.setVipImage((ImageView) helper.getView( R.id.vip_icon),item.getVipStatus());
                RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the album fields into SongOrZjListMoudle for ZhuanjiInfoActivity.
                        // isFavorite 1 becomes true and any other value false. IsSingChina is
                        // always set to 1 for entries from this tab.
                        SongOrZjListMoudle info = new SongOrZjListMoudle();
                        info.setId(item.getId());
                        info.setFavorite(item.getIsFavorite()==1);
                        info.setImg(item.getCorver());
                        info.setIsSingChina(1);
                        info.setSongName(item.getName());
                        info.setZuozhe(item.getSingerName());
                        info.setZjleixing(item.getCategory());
                        info.setZjfxgs(item.getPublishComPany());
                        info.setZjfbsj(item.getPublishTime());
                        info.setZjjs(item.getDescription());
                        ZhuanjiInfoActivity.GoZhuanjiInfoActivity(VipMusicFragment.this.getActivity(), info);
                    }
                });
                helper.setText(R.id.zhuanjiname, item.getName());
                helper.setText(R.id.singer, "发行时间：" + item.getPublishTime());
                ImageView img = helper.getView(R.id.fengmian);
                Glide.with(VipMusicFragment.this.getContext()).load(item.getCorver())
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(VipMusicFragment.this.getContext(), 4, GlideRoundedCornersTransform.CornerType.ALL))).into(img);
                TextView song1 = helper.getView(R.id.song1);
                TextView zz1 = helper.getView(R.id.zz1);
                TextView song2 = helper.getView(R.id.song2);
                TextView zz2 = helper.getView(R.id.zuozhe2);
                TextView song3 = helper.getView(R.id.song3);
                TextView zz3 = helper.getView(R.id.zuozhe3);
                // All six preview texts are cleared first because holders are recycled. Without
                // this, a one-song album bound into a holder that previously showed three songs
                // would keep the old second and third lines.
                song1.setText("");
                zz1.setText("");
                song2.setText("");
                zz2.setText("");
                song3.setText("");
                zz3.setText("");
                // At most three songs are previewed, each numbered and followed by " - author". A
                // size of 0 leaves all six blank, and a size of 5 shows only the first three.
                if (item.getSongs().size()==1){
                    song1.setText("1  " + item.getSongs().get(0).getSongName());
                    zz1.setText(" - " + item.getSongs().get(0).getAuthor());
                }
                else if (item.getSongs().size()==2){
                    song1.setText("1  " + item.getSongs().get(0).getSongName());
                    zz1.setText(" - " + item.getSongs().get(0).getAuthor());
                    song2.setText("2  " + item.getSongs().get(1).getSongName());
                    zz2.setText(" - " + item.getSongs().get(1).getAuthor());
                }
                else if (item.getSongs().size()>2){
                    song1.setText("1  " + item.getSongs().get(0).getSongName());
                    zz1.setText(" - " + item.getSongs().get(0).getAuthor());
                    song2.setText("2  " + item.getSongs().get(1).getSongName());
                    zz2.setText(" - " + item.getSongs().get(1).getAuthor());
                    song3.setText("3  " + item.getSongs().get(2).getSongName());
                    zz3.setText(" - " + item.getSongs().get(2).getAuthor());
                }


            }
        };
        hsyzjrl.setAdapter(hsyzjadapter);

    }

    private void initRqxyAd() {

        // Hot songs use the same item layout as official picks, but here a tap anywhere on the row
        // starts playback, and the cover image has no click listener of its own.
        rqxyAd = new MyQuickAdapter<VIPMusicMoudle.ResultBean.ResultDataBean.HotBean>(R.layout.mxrg_item, rqxyList) {
            @Override
            protected void convert(BaseViewHolder helper, VIPMusicMoudle.ResultBean.ResultDataBean.HotBean item) {
                super.convert(helper, item);
                LinearLayout zbRl = (LinearLayout) helper.getView(R.id.zbrl);
                zbRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Wan.isMyMusic(VipMusicFragment.this.getActivity(),item.getSongUrl(),item.getSongUrl(),item.getSongId());
                    }
                });
                Wan.setVipImage((ImageView) helper.getView(R.id.isliveicon),item.getVipStatus());
                ImageView img = helper.getView(R.id.tx);

                Glide.with(VipMusicFragment.this.getContext())
                        .load(item.getSongSnapshot()+ "?imageView2/0/w/200/h/200")
                                .apply(new RequestOptions() .transform(new GlideRoundedCornersTransform(VipMusicFragment.this.getContext(), 4, GlideRoundedCornersTransform.CornerType.ALL))).into(img);
                helper.setText(R.id.songname, item.getSongName());
                helper.setText(R.id.zuozhe, item.getAuthor());


            }
        };
        rqxyrl.setAdapter(rqxyAd);
    }

    /**
     * One handler covers all five header buttons. Both moregftj and morehot open MxrgActivity,
     * while morehsyzj opens the album list.
     */
    @OnClick({R.id.moregftj, R.id.morehsyzj, R.id.morehot,R.id.ktv,R.id.kge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ktv:
                KTVSongRoomListActivity.start(getActivity());
                break;
            case R.id.moregftj:
                MxrgActivity.start(getActivity());
                break;
            case R.id.morehsyzj:
                HsyzjActivity.start(getActivity());
                break;
            case R.id.morehot:
                MxrgActivity.start(getActivity());
                break;
            case R.id.kge:
                // The karaoke screen opens only when the stored int "ISVIP" equals 1. Any other
                // value shows the open-VIP dialog instead.
                if (SPUtils.getInstance().getInt("ISVIP")==1){
                    KSongActivity.start(getActivity());
                }else {
                    // The dialog is attached through this fragment's child fragment manager with
                    // an empty tag, so its lifetime follows this fragment rather than the
                    // activity.
                    KsongOpenVipDialog.newInstance().show(getChildFragmentManager(),"");
                }

                break;
        }
    }
}
