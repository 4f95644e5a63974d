/*
 * Builds a discovery screen with three lists: courses, songs and star students. Each list is
 * filled by its own POST. initView starts all three requests. Each one sends FoundListBean JSON to
 * Api.startLive with an Authorization header, naming its section in asmName and asking for page 0
 * with a fixed size: 4 courses, 6 songs or 4 students. On success the response model is parsed,
 * the section's list field is replaced and a new adapter is bound to its RecyclerView. Each
 * section's "all" button is forwarded to a MoreClickListener given to the constructor.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.FoundListBean;
import com.hjq.singchina.http.model.StarStudentListMoudle;
import com.hjq.singchina.http.model.XinghaogeListMoudle;
import com.hjq.singchina.http.model.XinhaokeListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.CourseInfoActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FoundAllFragment extends MyFragment<HomeActivity> {

    @BindView(R.id.haokerl)
    RecyclerView haokerl;
    @BindView(R.id.haogerl)
    RecyclerView haogerl;
    @BindView(R.id.gdxyrl)
    RecyclerView gdxyrl;

    /**
     * Null when the no-argument constructor is used, in which case onViewClicked ignores the "all"
     * buttons.
     */
    private MoreClickListener morelistener;

    private MyQuickAdapter<XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean> haokeAdapter; //好课
    private MyQuickAdapter<XinghaogeListMoudle.ResultBean.ResultDataBean.SongsBean> haogeAdapter; //好歌
    private MyQuickAdapter<StarStudentListMoudle.ResultBean.ResultDataBean.StarsBean> gdxyAdapter; //星学员
    /**
     * Adapter position of the song row that shows the pause icon; -1 matches no position, so every
     * row shows the play icon.
     */
    private int SongPlayPosi = -1;
    /**
     * Keeps the whole course response, not only the course list taken from it.
     */
    private XinhaokeListMoudle xinhaokeListMoudle;
    /**
     * These lists start empty and are replaced, not appended to, when a response arrives; each
     * adapter is built from the list current at that time.
     */
    private List<XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean> haokeList = new ArrayList<>();
    private List<XinghaogeListMoudle.ResultBean.ResultDataBean.SongsBean> haogeList = new ArrayList<>();
    private List<StarStudentListMoudle.ResultBean.ResultDataBean.StarsBean> gdxyList = new ArrayList<>();

    /**
     * Android uses the no-argument constructor when it recreates a fragment, so the listener is
     * then null.
     */
    public FoundAllFragment() {

    }

    public FoundAllFragment(MoreClickListener morelistener) {
        this.morelistener = morelistener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_foundall;
    }

    @Override
    protected void initView() {
        // The three requests run independently and may finish in any order. Each callback writes
        // only its own list and RecyclerView, so the order does not matter.
        HaokeData();
        HaogeData();
        XingxyData();

    }


    /**
     * Star students are shown in a single horizontal row. Nested scrolling is off so the list does
     * not scroll apart from the page that contains it.
     */
    private void XingxyData() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gdxyrl.setLayoutManager(manager);
        gdxyrl.setNestedScrollingEnabled(false);
        FoundListBean bean = new FoundListBean();
        bean.setAsmName("星学员");
        FoundListBean.ParamDataBean paramdata = new FoundListBean.ParamDataBean();
        // Page 0 with size 4 asks for the first four star students.
        paramdata.setPage(0);
        paramdata.setPagesize(4);
        bean.setParamData(paramdata);
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is hidden on both success and error.
                        hideDialog();
                        try {
                            StarStudentListMoudle starmoudle = GsonUtils.fromJson(s, StarStudentListMoudle.class);
                            // A missing result or resultData throws inside the try and is sent to
                            // onError, so no adapter is bound and the row stays empty.
                            gdxyList = starmoudle.getResult().getResultData().getStars();
                            initgdxyrl();
                        } catch (Exception e) {
                            onError(call, response, e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    private void HaogeData() {
        // Three columns, so the six requested songs fill two rows of three.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        haogerl.setLayoutManager(manager);
        haogerl.setNestedScrollingEnabled(false);
        FoundListBean bean = new FoundListBean();
        bean.setAsmName("好歌");
        FoundListBean.ParamDataBean paramdata = new FoundListBean.ParamDataBean();
        paramdata.setPage(0);
        paramdata.setPagesize(6);
        bean.setParamData(paramdata);
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        try {
                            XinghaogeListMoudle haogemoudle = GsonUtils.fromJson(s, XinghaogeListMoudle.class);
                            haogeList = haogemoudle.getResult().getResultData().getSongs();
                            inithaogerl();
                        } catch (Exception e) {
                            onError(call, response, e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    /**
     * Courses are shown in a horizontal row of up to four, requested under the name "新好课".
     */
    private void HaokeData() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        haokerl.setLayoutManager(manager);
        haokerl.setNestedScrollingEnabled(false);
        FoundListBean bean = new FoundListBean();
        bean.setAsmName("新好课");
        FoundListBean.ParamDataBean paramdata = new FoundListBean.ParamDataBean();
        paramdata.setPage(0);
        paramdata.setPagesize(4);
        bean.setParamData(paramdata);
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Same parse-then-bind path as the other sections; a parse failure falls
                        // through to onError and leaves haokerl without an adapter.
                        try {
                            xinhaokeListMoudle = GsonUtils.fromJson(s, XinhaokeListMoudle.class);
                            haokeList = xinhaokeListMoudle.getResult().getResultData().getSelectedCourse();
                            inithaokerl();
                        } catch (Exception e) {
                            onError(call, response, e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * A new adapter is created on every successful load, and the follow callback below refers to
     * the latest one through the field.
     */
    private void initgdxyrl() {
        gdxyAdapter = new MyQuickAdapter<StarStudentListMoudle.ResultBean.ResultDataBean.StarsBean>(R.layout.xingxueyuan_rl_item, gdxyList) {
            @Override
            protected void convert(BaseViewHolder helper, final StarStudentListMoudle.ResultBean.ResultDataBean.StarsBean starsBean) {
                super.convert(helper, starsBean);
                RelativeLayout parent = helper.getView(R.id.parent);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row opens that student's personal page by account id.
                        PersonalHomepageActivity.GoPerHomeActivity(getActivity(), starsBean.getAccountId());
                    }
                });
                CircularImageView circularImageView = helper.getView(R.id.xxyimg);
                Glide.with(getActivity())
                        .load(starsBean.getAvatar())
                        .into(circularImageView);
                helper.setText(R.id.xxyname, starsBean.getNickName());
                // The vote total gets a suffix, so 120 is shown as "120人气".
                helper.setText(R.id.xxyhot, starsBean.getTotalVote() + "人气");
                // An empty or missing resume is replaced by a fixed greeting.
                if (!StringUtils.isEmpty(starsBean.getResume()))
                    helper.setText(R.id.xyyresume, starsBean.getResume());
                else
                    helper.setText(R.id.xyyresume, "欢迎来到中国好声音~");
                SuperTextView attention = helper.getView(R.id.attention);
                // isFlow 1 means already followed and gets the muted style and "已关注"; any other
                // value gets the highlighted style and "关注".
                if (starsBean.getIsFlow() == 1) {
                    attention.setSolid(Color.parseColor("#1AFEFFFE"));
                    attention.setText("已关注");
                    attention.setTextColor(Color.parseColor("#807C7C"));
                } else {
                    attention.setSolid(Color.parseColor("#FFD78A"));
                    attention.setText("关注");
                    attention.setTextColor(Color.parseColor("#5B3609"));
                }
                attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current follow state is passed in, presumably so the helper knows
                        // which action to take. On success the flag flips between 1 and 0 and the
                        // row is rebound. The row is found again with indexOf because the bound
                        // position may have changed; -1 means the item is gone and nothing is
                        // refreshed. Example: isFlow 0, tap, success, isFlow becomes 1 and the row
                        // redraws as "已关注".
                        HttpCommonUtil.Attention(starsBean.getAccountId(), starsBean.getIsFlow() == 1, new HttpCommonUtil.AttentionInterface() {
                            @Override
                            public void attensuc() {
                                starsBean.setIsFlow(starsBean.getIsFlow() == 1 ? 0 : 1);
                                int pos = gdxyAdapter.getData().indexOf(starsBean);
                                if (pos != -1) {
                                    gdxyAdapter.notifyItemChanged(pos);
                                }
                            }
                        });
                    }
                });
            }
        };
        gdxyrl.setAdapter(gdxyAdapter);
    }

    private void inithaogerl() {
        haogeAdapter = new MyQuickAdapter<XinghaogeListMoudle.ResultBean.ResultDataBean.SongsBean>(R.layout.songrl_item, haogeList) {
            @Override
            protected void convert(BaseViewHolder helper, final XinghaogeListMoudle.ResultBean.ResultDataBean.SongsBean resultTableBean) {
                super.convert(helper, resultTableBean);
                ImageView songpausestatus = helper.getView(R.id.songpaly_status);
                // Only the row whose position equals SongPlayPosi shows the pause icon; every
                // other row shows the play icon.
                if (helper.getAdapterPosition() == SongPlayPosi) {
                    songpausestatus.setImageResource(R.mipmap.songpause_icon);
                } else {
                    songpausestatus.setImageResource(R.mipmap.songplay_icon);
                }
                ImageView songfengmian = helper.getView(R.id.songfengmian);
                songfengmian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the cover opens the music player for that song id.
                        MusicPlayerActivity.GoMusicPlayerActivity(getActivity(), resultTableBean.getSongId());
                    }
                });
                // A fixed query string is appended to the avatar URL before loading, and a corner
                // radius of 4 is applied to all corners.
                Glide.with(getActivity())
                        .load(resultTableBean.getAvatar() + "?imageView2/0/w/400/h/400")
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4f, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(songfengmian);
                helper.setText(R.id.songname, resultTableBean.getSongName());
                helper.setText(R.id.songzz, resultTableBean.getNickName());
            }
        };
        haogerl.setAdapter(haogeAdapter);
    }

    private void inithaokerl() {
        haokeAdapter = new MyQuickAdapter<XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean>(R.layout.haoke_rl_item, haokeList) {
            @Override
            protected void convert(BaseViewHolder helper, final XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean s) {
                super.convert(helper, s);
                ImageView headimg = helper.getView(R.id.songfengmian);
                Glide.with(getActivity())
                        .load(s.getPicture())
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4f, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(headimg);
                helper.setText(R.id.haokename, s.getTypeName());
                helper.setText(R.id.haoketext, s.getDescription());
                // Price is divided by 100.0 before formatting, so 1990 becomes 19.9 and is then
                // passed to Wan.setTwovalue with a "￥" prefix.
                helper.setText(R.id.haokeprice, "￥" + Wan.setTwovalue(s.getPrice() / 100.0));
                // Lesson count gets a suffix, so 12 is shown as "12节课".
                helper.setText(R.id.kenum, s.getChildCount() + "节课");
                LinearLayout parentll = helper.getView(R.id.parent_ll);
                parentll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the card opens course details for its course type id.
                        CourseInfoActivity.GoCourseInfoActivity(getActivity(), s.getCourseTypeId());
                    }
                });
            }
        };
        haokerl.setAdapter(haokeAdapter);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.gdxyall, R.id.haogeall, R.id.haokeall})
    public void onViewClicked(View view) {
        // Without a listener the "all" buttons do nothing.
        if (morelistener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.gdxyall:
                morelistener.haoxingxy();
                break;
            case R.id.haogeall:
                morelistener.haoge();
                break;
            case R.id.haokeall:
                morelistener.haoke();
                break;
        }
    }

    /**
     * Implemented by the host. Each method is called when that section's "all" button is tapped:
     * star students, songs or courses.
     */
    public interface MoreClickListener {
        void haoxingxy();

        void haoge();

        void haoke();
    }
}
