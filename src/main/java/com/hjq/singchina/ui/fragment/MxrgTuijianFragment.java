/*
 * Builds a music recommendation page from one network response: a cover-flow carousel of hot songs
 * with the centered song's title and author shown above it, followed by six genre groups that each
 * show their songs in a three-column grid. initView calls getData, which prepares the carousel
 * snap helper and the group list's layout manager, then posts the request. On success the JSON is
 * parsed, the header text is filled from the first hot song, initRcf builds the carousel, the six
 * groups are appended to groupList, and initList attaches the outer adapter. Tapping any song card
 * calls Wan.isMyMusic with that song's URL and id. A group's "more" view posts an MxrgEvent
 * carrying the group name on the default EventBus.
 */
package com.hjq.singchina.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.MxrgEvent;
import com.hjq.singchina.http.model.MxrgListNeedMoudle;
import com.hjq.singchina.http.model.MxrgTjListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.widget.CoverFlowLayoutManger;
import com.hjq.singchina.widget.RecyclerCoverFlow;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MxrgTuijianFragment extends MyFragment<MyActivity> {
    @BindView(R.id.tuijianname)
    TextView tuijianname;
    @BindView(R.id.zuozhe)
    TextView zuozhe;
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Carousel adapter, created only in initRcf, over whatever list rcfList points to at that
     * moment.
     */
    private MyQuickAdapter<MxrgTjListMoudle.ResultBean.ResultDataBean.HotBean> rcfAdapter;
    /**
     * Starts as an empty list and is then replaced, not filled, by the response's hot list. The
     * carousel adapter and its selection listener both read this field, so a selected position is
     * an index into it.
     */
    private List<MxrgTjListMoudle.ResultBean.ResultDataBean.HotBean> rcfList = new ArrayList<>();
    @BindView(R.id.rcf)
    RecyclerCoverFlow rcf;
    /**
     * Created and attached to the carousel in getData before the request is sent, so snapping is
     * in place when items arrive.
     */
    private PagerSnapHelper snapHelper;
    /**
     * Genre groups in display order, filled in onSuccess. listAdapter is built over this same list
     * object, so the groups must be added before initList runs; onSuccess calls initList only
     * after the sixth add.
     */
    private List<MxrgListNeedMoudle> groupList = new ArrayList<>();
    /**
     * Outer adapter for the vertical list of groups; each group row builds its own inner grid
     * adapter.
     */
    private MyQuickAdapter<MxrgListNeedMoudle> listAdapter;

    /**
     * Takes no arguments; all content comes from the network call started in initView.
     */
    public static MxrgTuijianFragment newInstance() {
        return new MxrgTuijianFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mxrgtj;
    }

    /**
     * All loading starts here because initData is empty. Each call to initView issues a new
     * request.
     */
    @Override
    protected void initView() {
        getData();

    }

    /**
     * Attaches the group list adapter to rl. It relies on getData having already set rl's
     * LinearLayoutManager and on groupList holding all six groups.
     */
    private void initList() {
        listAdapter = new MyQuickAdapter<MxrgListNeedMoudle>(R.layout.mxrg_rj_type_item, groupList) {
            @Override
            protected void convert(BaseViewHolder helper, MxrgListNeedMoudle item) {
                super.convert(helper, item);
                // The header's "more" view for this group row; its listener is replaced each time
                // the row is rebound.
                TextView morehot = helper.getView(R.id.morehot);
                morehot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the group's display name, the same string set on the typename
                        // text, so a subscriber to MxrgEvent can tell which group was asked for.
                        EventBus.getDefault().post(new MxrgEvent(item.getBean().getName()));

                    }
                });
                helper.setText(R.id.typename, item.getBean().getName());
                // Each group row holds its own RecyclerView for that group's songs.
                RecyclerView rqxyrl = helper.getView(R.id.rqxyrl);
                // The layout manager and adapter are recreated on every bind, so a recycled row
                // never keeps the previous group's songs. With three columns, a group of 7 songs
                // fills rows of 3, 3 and 1.
                rqxyrl.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                // The inner adapter reads the group's ListBean list, which was copied from one
                // category of the response in onSuccess.
                MyQuickAdapter<MxrgListNeedMoudle.BeanBean.ListBean> adapter = new MyQuickAdapter<MxrgListNeedMoudle.BeanBean.ListBean>(R.layout.songrl_item2, item.getBean().getList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, MxrgListNeedMoudle.BeanBean.ListBean item) {
                        super.convert(helper, item);
                        ImageView vipicon = helper.getView(R.id.vip_icon);
                        // Wan decides from vipStatus what the VIP badge on the cover shows.
                        Wan.setVipImage(vipicon,item.getVipStatus());
                        ImageView songfengmian = helper.getView(R.id.songfengmian);
                        // Loads the snapshot URL stored in img, with a corner radius argument of 4
                        // on all four corners, into the cover view.
                        Glide.with(getContext()).load(item.getImg()).apply(new RequestOptions().
                                transform(new GlideRoundedCornersTransform(getContext(), 4, GlideRoundedCornersTransform.CornerType.ALL))).into(songfengmian);
                        helper.setText(R.id.songname, item.getSongName());
                        helper.setText(R.id.songzz, item.getZuozhe());
                        RelativeLayout allll = helper.getView(R.id.allll);
                        // The whole card, not only the cover, is the tap target.
                        allll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the song URL in both URL positions plus the song id. The
                                // carousel's tap handler makes the same call, so cards in both
                                // places behave the same when tapped.
                                Wan.isMyMusic(getActivity(), item.getSongUrl(), item.getSongUrl(), item.getSongId());
                            }
                        });
                    }
                };
                rqxyrl.setAdapter(adapter);
            }
        };
        rl.setAdapter(listAdapter);


    }

    @Override
    protected void initData() {

    }

    /**
     * The view setup here runs before the request so that the views are ready when the
     * asynchronous response arrives. The adapters themselves are attached only in onSuccess.
     */
    private void getData() {
        snapHelper = new PagerSnapHelper();
        // Makes the carousel stop with one item settled in place after each fling.
        snapHelper.attachToRecyclerView(rcf);
        // Groups stack vertically. The layout manager must be set before initList sets the
        // adapter, or rl would lay out nothing.
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off nested scrolling for the group list, so its scroll is not coordinated with a
        // nested-scrolling parent.
        rl.setNestedScrollingEnabled(false);
        // Posts to the Api.startLive endpoint with the authorization header from Api.getHeads().
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson("{paramData: {},asmName: \"VIP_梦想热歌_推荐\"}")
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Everything after parsing sits in this try. If any getter in the chain
                        // returns null, or parsing fails, the handler stops at that point. Steps
                        // already done stay done: for example, the carousel may be shown while the
                        // groups are not.
                        try {
                            MxrgTjListMoudle mxrgTjListMouudle = GsonUtils.fromJson(s, MxrgTjListMoudle.class);
                            // rcfList now refers to the response's hot list itself, which initRcf
                            // and the selection listener then read.
                            rcfList = mxrgTjListMouudle.getResult().getResultData().getHot();
                            // An empty hot list skips the header, the carousel and all six groups,
                            // so the page stays blank even if the genre lists hold songs.
                            if (rcfList.size() > 0) {
                                // The header starts on the first hot song. After that, the
                                // carousel's selection listener keeps it in step.
                                zuozhe.setText(rcfList.get(0).getAuthor());
                                tuijianname.setText(rcfList.get(0).getSongName());
                                // Built before the groups, so an error while copying group data
                                // does not hide the carousel.
                                initRcf();
                                // Six groups are built in the same way, each from one category
                                // list of the response. The order of the groupList.add calls is
                                // the order on screen. Each entry copies name, id, snapshot image,
                                // author, URL and VIP fields; the fragment never reads the isVip
                                // value it copies.
                                MxrgListNeedMoudle liuxingrege = new MxrgListNeedMoudle();
                                MxrgListNeedMoudle.BeanBean liuXingREbean = new MxrgListNeedMoudle.BeanBean();
                                liuXingREbean.setName("流行热歌");
                                List<MxrgListNeedMoudle.BeanBean.ListBean> popList = new ArrayList<>();
                                // The loop bound re-reads the pop list on each pass. An empty pop
                                // list still adds a group with this name and an empty grid.
                                for (int i = 0; i < mxrgTjListMouudle.getResult().getResultData().getPop().size(); i++) {
                                    MxrgListNeedMoudle.BeanBean.ListBean listBean = new MxrgListNeedMoudle.BeanBean.ListBean();
                                    listBean.setSongName(mxrgTjListMouudle.getResult().getResultData().getPop().get(i).getSongName());
                                    listBean.setSongId(mxrgTjListMouudle.getResult().getResultData().getPop().get(i).getSongId());
                                    listBean.setImg(mxrgTjListMouudle.getResult().getResultData().getPop().get(i).getSongSnapshot());
                                    listBean.setZuozhe(mxrgTjListMouudle.getResult().getResultData().getPop().get(i).getAuthor());
                                    listBean.setSongUrl(mxrgTjListMouudle.getResult().getResultData().getPop().get(i).getSongUrl());
                                    listBean.setIsVip(mxrgTjListMouudle.getResult().getResultData().getPop().get(i).getIsVip());
                                    listBean.setVipStatus(mxrgTjListMouudle.getResult().getResultData().getPop().get(i).getVipStatus());

                                    popList.add(listBean);

                                }
                                liuXingREbean.setList(popList);
                                liuxingrege.setBean(liuXingREbean);
                                // First group on screen.
                                groupList.add(liuxingrege);

                                MxrgListNeedMoudle yaogunchange = new MxrgListNeedMoudle();
                                MxrgListNeedMoudle.BeanBean yaogunchangbean = new MxrgListNeedMoudle.BeanBean();
                                yaogunchangbean.setName("摇滚嗨唱");
                                List<MxrgListNeedMoudle.BeanBean.ListBean> rockList = new ArrayList<>();
                                // Same copy as the pop loop, reading the rock list.
                                for (int i = 0; i < mxrgTjListMouudle.getResult().getResultData().getRock().size(); i++) {
                                    MxrgListNeedMoudle.BeanBean.ListBean listBean = new MxrgListNeedMoudle.BeanBean.ListBean();
                                    listBean.setSongName(mxrgTjListMouudle.getResult().getResultData().getRock().get(i).getSongName());
                                    listBean.setSongId(mxrgTjListMouudle.getResult().getResultData().getRock().get(i).getSongId());
                                    listBean.setImg(mxrgTjListMouudle.getResult().getResultData().getRock().get(i).getSongSnapshot());
                                    listBean.setZuozhe(mxrgTjListMouudle.getResult().getResultData().getRock().get(i).getAuthor());
                                    listBean.setSongUrl(mxrgTjListMouudle.getResult().getResultData().getRock().get(i).getSongUrl());
                                    listBean.setIsVip(mxrgTjListMouudle.getResult().getResultData().getRock().get(i).getIsVip());
                                    listBean.setVipStatus(mxrgTjListMouudle.getResult().getResultData().getRock().get(i).getVipStatus());

                                    rockList.add(listBean);

                                }
                                yaogunchangbean.setList(rockList);
                                yaogunchange.setBean(yaogunchangbean);
                                // Second group on screen.
                                groupList.add(yaogunchange);

                                MxrgListNeedMoudle hiphuo = new MxrgListNeedMoudle();
                                MxrgListNeedMoudle.BeanBean hiphuoBean = new MxrgListNeedMoudle.BeanBean();
                                hiphuoBean.setName("嘻哈说唱");
                                List<MxrgListNeedMoudle.BeanBean.ListBean> hipList = new ArrayList<>();
                                // Same copy, reading the hip list.
                                for (int i = 0; i < mxrgTjListMouudle.getResult().getResultData().getHip().size(); i++) {
                                    MxrgListNeedMoudle.BeanBean.ListBean listBean = new MxrgListNeedMoudle.BeanBean.ListBean();
                                    listBean.setSongName(mxrgTjListMouudle.getResult().getResultData().getHip().get(i).getSongName());
                                    listBean.setSongId(mxrgTjListMouudle.getResult().getResultData().getHip().get(i).getSongId());
                                    listBean.setImg(mxrgTjListMouudle.getResult().getResultData().getHip().get(i).getSongSnapshot());
                                    listBean.setZuozhe(mxrgTjListMouudle.getResult().getResultData().getHip().get(i).getAuthor());
                                    listBean.setSongUrl(mxrgTjListMouudle.getResult().getResultData().getHip().get(i).getSongUrl());
                                    listBean.setIsVip(mxrgTjListMouudle.getResult().getResultData().getHip().get(i).getIsVip());
                                    listBean.setVipStatus(mxrgTjListMouudle.getResult().getResultData().getHip().get(i).getVipStatus());

                                    hipList.add(listBean);

                                }
                                hiphuoBean.setList(hipList);
                                hiphuo.setBean(hiphuoBean);
                                // Third group on screen.
                                groupList.add(hiphuo);

                                MxrgListNeedMoudle minge = new MxrgListNeedMoudle();
                                MxrgListNeedMoudle.BeanBean mingeBean = new MxrgListNeedMoudle.BeanBean();
                                mingeBean.setName("治愈民谣");
                                List<MxrgListNeedMoudle.BeanBean.ListBean> countryList = new ArrayList<>();
                                // Same copy, reading the list returned by getContry.
                                for (int i = 0; i < mxrgTjListMouudle.getResult().getResultData().getContry().size(); i++) {
                                    MxrgListNeedMoudle.BeanBean.ListBean listBean = new MxrgListNeedMoudle.BeanBean.ListBean();
                                    listBean.setSongName(mxrgTjListMouudle.getResult().getResultData().getContry().get(i).getSongName());
                                    listBean.setSongId(mxrgTjListMouudle.getResult().getResultData().getContry().get(i).getSongId());
                                    listBean.setImg(mxrgTjListMouudle.getResult().getResultData().getContry().get(i).getSongSnapshot());
                                    listBean.setZuozhe(mxrgTjListMouudle.getResult().getResultData().getContry().get(i).getAuthor());
                                    listBean.setSongUrl(mxrgTjListMouudle.getResult().getResultData().getContry().get(i).getSongUrl());
                                    listBean.setIsVip(mxrgTjListMouudle.getResult().getResultData().getContry().get(i).getIsVip());
                                    listBean.setVipStatus(mxrgTjListMouudle.getResult().getResultData().getContry().get(i).getVipStatus());

                                    countryList.add(listBean);

                                }
                                mingeBean.setList(countryList);
                                minge.setBean(mingeBean);
                                // Fourth group on screen.
                                groupList.add(minge);

                                MxrgListNeedMoudle dgdiaozi = new MxrgListNeedMoudle();
                                MxrgListNeedMoudle.BeanBean dgdiaoziBean = new MxrgListNeedMoudle.BeanBean();
                                dgdiaoziBean.setName("动感电子");
                                List<MxrgListNeedMoudle.BeanBean.ListBean> electronicaList = new ArrayList<>();
                                // Same copy, reading the electronica list.
                                for (int i = 0; i < mxrgTjListMouudle.getResult().getResultData().getElectronica().size(); i++) {
                                    MxrgListNeedMoudle.BeanBean.ListBean listBean = new MxrgListNeedMoudle.BeanBean.ListBean();
                                    listBean.setSongName(mxrgTjListMouudle.getResult().getResultData().getElectronica().get(i).getSongName());
                                    listBean.setSongId(mxrgTjListMouudle.getResult().getResultData().getElectronica().get(i).getSongId());
                                    listBean.setImg(mxrgTjListMouudle.getResult().getResultData().getElectronica().get(i).getSongSnapshot());
                                    listBean.setZuozhe(mxrgTjListMouudle.getResult().getResultData().getElectronica().get(i).getAuthor());
                                    listBean.setSongUrl(mxrgTjListMouudle.getResult().getResultData().getElectronica().get(i).getSongUrl());
                                    listBean.setIsVip(mxrgTjListMouudle.getResult().getResultData().getElectronica().get(i).getIsVip());
                                    listBean.setVipStatus(mxrgTjListMouudle.getResult().getResultData().getElectronica().get(i).getVipStatus());

                                    electronicaList.add(listBean);

                                }
                                dgdiaoziBean.setList(electronicaList);
                                dgdiaozi.setBean(dgdiaoziBean);
                                // Fifth group on screen.
                                groupList.add(dgdiaozi);

                                MxrgListNeedMoudle dyjd = new MxrgListNeedMoudle();
                                MxrgListNeedMoudle.BeanBean dyjdBean = new MxrgListNeedMoudle.BeanBean();
                                dyjdBean.setName("影视经典");
                                List<MxrgListNeedMoudle.BeanBean.ListBean> soundtrackList = new ArrayList<>();
                                // Same copy, reading the soundtrack list.
                                for (int i = 0; i < mxrgTjListMouudle.getResult().getResultData().getSoundtrack().size(); i++) {
                                    MxrgListNeedMoudle.BeanBean.ListBean listBean = new MxrgListNeedMoudle.BeanBean.ListBean();
                                    listBean.setSongName(mxrgTjListMouudle.getResult().getResultData().getSoundtrack().get(i).getSongName());
                                    listBean.setSongId(mxrgTjListMouudle.getResult().getResultData().getSoundtrack().get(i).getSongId());
                                    listBean.setImg(mxrgTjListMouudle.getResult().getResultData().getSoundtrack().get(i).getSongSnapshot());
                                    listBean.setZuozhe(mxrgTjListMouudle.getResult().getResultData().getSoundtrack().get(i).getAuthor());
                                    listBean.setSongUrl(mxrgTjListMouudle.getResult().getResultData().getSoundtrack().get(i).getSongUrl());
                                    listBean.setIsVip(mxrgTjListMouudle.getResult().getResultData().getSoundtrack().get(i).getIsVip());
                                    listBean.setVipStatus(mxrgTjListMouudle.getResult().getResultData().getSoundtrack().get(i).getVipStatus());

                                    soundtrackList.add(listBean);

                                }
                                dyjdBean.setList(soundtrackList);
                                dyjd.setBean(dyjdBean);
                                // Sixth and last group; groupList now holds six entries if it
                                // started empty.
                                groupList.add(dyjd);
                                // Called only after all six groups are in groupList, so the outer
                                // adapter sees the full set on its first layout.
                                initList();
                            }
                        } catch (Exception e) {

                        }
                    }

                    // Hands failures to ResCallback's default handling. The fragment adds nothing
                    // of its own, so the views keep their layout defaults.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * Requires rcfList to already hold the hot songs, because the adapter, the no-animation count
     * and the selection listener all read it.
     */
    private void initRcf() {
        rcfAdapter = new MyQuickAdapter<MxrgTjListMoudle.ResultBean.ResultDataBean.HotBean>(R.layout.rcf_item, rcfList) {
            @Override
            protected void convert(BaseViewHolder helper, MxrgTjListMoudle.ResultBean.ResultDataBean.HotBean item) {
                super.convert(helper, item);
                FrameLayout fl = helper.getView(R.id.fl);
                // The tap target is the frame around the cover; it calls the same Wan.isMyMusic
                // action as a grid card.
                fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Wan.isMyMusic(getActivity(), item.getSongUrl(), item.getSongUrl(), item.getSongId());
                    }
                });
                ImageView fengmian = helper.getView(R.id.fengmian);
                ImageView vip_icon = helper.getView(R.id.vip_icon);
                // Same cover loading as the grid cards: the snapshot URL, with a corner radius
                // argument of 4 on every corner.
                Glide.with(getContext()).load(item.getSongSnapshot()).apply(new RequestOptions().

                        transform(new GlideRoundedCornersTransform(getContext(), 4, GlideRoundedCornersTransform.CornerType.ALL))).into(fengmian);
                Wan.setVipImage(vip_icon,item.getVipStatus());
            }
        };
        // Sets the no-animation count to the full list size, so none of the initial hot items play
        // the adapter's item animation. For 10 hot songs, positions 0 to 9 appear without it.
        rcfAdapter.setNotDoAnimationCount(rcfList.size());
        rcf.setAdapter(rcfAdapter);
        rcf.setLoop();
        // Nested scrolling is turned off for the carousel as well as the group list.
        rcf.setNestedScrollingEnabled(false);
        // Fires with the position the cover-flow layout reports as selected. That position is used
        // directly as an index into rcfList.
        rcf.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                // Title and author are set from the same item, so the header always names a single
                // song.
                tuijianname.setText(rcfList.get(position).getSongName());
                zuozhe.setText(rcfList.get(position).getAuthor());

            }
        });
    }

}
