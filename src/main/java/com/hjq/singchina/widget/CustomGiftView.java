/*
 * Shows a bottom-anchored gift picker dialog that lets the user choose a gift from a paged grid,
 * choose a quantity, and send it to a song's account with an HTTP POST. The gift list arrives as
 * JSON in the fragment arguments and is parsed in onCreate into jgglist. onCreateView then styles
 * the views from values set through the setters and calls initCustomViewpager, which splits the
 * list into pages of eight gifts, each shown as a four-column GridView. The current selection
 * lives in selePo and jgglistselePosition: ShgvAda.changeState writes them, and the send and
 * quantity handlers read them. The balance label is refreshed by network callbacks and by EventBus
 * events; the fragment registers in onCreate and unregisters in onDestroy.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.BalanceMoudle;
import com.hjq.singchina.http.model.TaxxBalanceMoudle;
import com.hjq.singchina.http.model.TaxxGiftBean;
import com.hjq.singchina.http.model.TaxxGiftMoudle;
import com.hjq.singchina.http.model.TaxxOpenRedBagShareEvent;
import com.hjq.singchina.http.model.TaxxSendGiftMoudle;
import com.hjq.singchina.http.model.ZfbEventBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.ZdyNumDialog;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.dync.giftlibrary.widget.GiftFrameLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the gift frame's send-finished callback, but its handler sendfinish has an empty
 * body, so that callback has no effect here.
 */
public class CustomGiftView extends DialogFragment implements GiftFrameLayout.GiftSendFinshListener {
    private LinearLayout ll_guide_points;
    //进度点
    private ImageView iv_guide_redPoint;
    private ViewPager shfwVp;
    private LinearLayout ll_bottom;
    private RechargeAmountView rechargeAmountView;
    /**
     * Index of the selected cell within the current page's grid, from 0 to 7, or -1 when nothing
     * is selected. It is page-relative, so ShgvAda.getView only compares it on the page that is
     * showing.
     */
    private int selePo = -1;
    /**
     * Absolute index of the selected gift in jgglist, computed as page * 8 + cell. For example,
     * page 1, cell 3 gives 11. It is -1 until the first grid click.
     */
    private int jgglistselePosition = -1;

    /**
     * Set in onAttach and used where an Activity context is needed later, including a cast to
     * FragmentActivity in balanceDialog.
     */
    private Context mcontext;
    private LinearLayout choosenum_ll;
    private TextView balance,choosenum;
    private SuperTextView getstar,chongzhi;
    private SuperTextView sendgift;
    private ImageView closedia;
    /**
     * The three colour fields are passed to Color.parseColor in onCreateView, so they must hold
     * colour strings such as "#RRGGBB" before the view is created.
     */
    private String txt, songId, songAccountId, BgColor, SendGiftBtnbg, commonColor;
    private TextView soundtv;
    private LinearLayout giftdia_bg;


    /**
     * Stores the JSON under "giftjson". Because a String is Serializable, onCreate can read the
     * value back with getString.
     */
    public static CustomGiftView newInstance(String giftJson) {
        CustomGiftView giftView = new CustomGiftView();
        Bundle args = new Bundle();
        args.putSerializable("giftjson", giftJson);
        giftView.setArguments(args);

        return giftView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs once the dialog exists, so the window is available for setting the enter and
        // exit animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Each setter only writes a field. Callers must invoke them before the dialog's view is
     * created, because onCreateView reads the values once.
     */
    public void setTitletxt(String txt) {
        this.txt = txt;
    }

    public void setsongId(String str) {
        songId = str;
    }

    public void setsongAccountId(String str) {
        songAccountId = str;
    }

    public void setBgColor(String BgColor) {
        this.BgColor = BgColor;
    }

    public void setSendGiftBtnbg(String SendGiftBtnbg) {
        this.SendGiftBtnbg = SendGiftBtnbg;
    }

    public void setTitleColor(String commonColor) {
        this.commonColor = commonColor;
    }

    /**
     * Starts as an empty list, so missing or empty JSON produces zero pages, no dots and an empty
     * pager.
     */
    private List<TaxxGiftMoudle.DataBean> jgglist = new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework does not call the setters again after recreation, so the values saved in
        // onSaveInstanceState are restored here under the same keys.
        if (savedInstanceState != null) {
            txt = savedInstanceState.getString("txt");
            songId = savedInstanceState.getString("songId");
            songAccountId = savedInstanceState.getString("songAccountId");
            BgColor = savedInstanceState.getString("BgColor");
            SendGiftBtnbg = savedInstanceState.getString("SendGiftBtnbg");
            commonColor = savedInstanceState.getString("commonColor");
        }
        // Registration happens once per fragment instance and is paired with unRegisterEventBus in
        // onDestroy.
        registerEventBus();
        String json = getArguments().getString("giftjson");
        if (json!=null&&json.length()>0) {
            // Any parse exception is swallowed, which leaves jgglist as it was before this call.
            try {
                TaxxGiftMoudle giftMoudle = GsonUtils.fromJson(json,TaxxGiftMoudle.class);
                jgglist = giftMoudle.getData();
            }catch (Exception e){
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.custom_gift, null);
        // One recharge dialog per view creation. The recharge button and balanceDialog show it,
        // and the two EventBus handlers dismiss it.
        rechargeAmountView = RechargeAmountView.newInstance();
        // A transparent window background lets the layout's own background colour, set on
        // giftdia_bg below, be the visible one.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        shfwVp = (ViewPager) view.findViewById(R.id.shfw_vp);
        choosenum_ll = view.findViewById(R.id.choosenum_ll);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        balance = (TextView) view.findViewById(R.id.balance);
        getstar = (SuperTextView) view.findViewById(R.id.getstar);
        soundtv = (TextView) view.findViewById(R.id.soundtv);
        sendgift = (SuperTextView) view.findViewById(R.id.sendgift);
        giftdia_bg = (LinearLayout) view.findViewById(R.id.giftdia_bg);
        chongzhi = (SuperTextView) view.findViewById(R.id.chongzhi);
        choosenum = view.findViewById(R.id.choosenum);

        soundtv.setText(txt);
        giftdia_bg.setBackgroundColor(Color.parseColor(BgColor));
        sendgift.setSolid(Color.parseColor(SendGiftBtnbg));
        sendgift.setTextColor(Color.parseColor(commonColor));
        balance.setTextColor(Color.parseColor(commonColor));
        chongzhi.setTextColor(Color.parseColor(commonColor));
        chongzhi.setStrokeColor(Color.parseColor(commonColor));
        soundtv.setTextColor(Color.parseColor(commonColor));

        getstar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoWorkAct();
            }
        });

        sendgift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs a selected cell and a non-empty quantity text. The quantity text
                // is parsed again at each use.
                if (selePo>=0&&!StringUtils.isEmpty(choosenum.getText().toString())){
                    // A quantity of zero or less shows a toast instead of sending.
                    if (Integer.valueOf(choosenum.getText().toString())>0){
                        try {
                            // Exceptions thrown while building or starting the request are
                            // swallowed.
                            giveLiveGift(songAccountId,songId,Integer.valueOf(choosenum.getText().toString()));
                        }catch (Exception e){
                        }

                    }else {
                        ToastUtils.show("您都不舍得送个礼物吗！");
                    }
                }else {
                    ToastUtils.show("还没有选择要赠送的礼物哦！");
                }
            }
        });

        choosenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity popup depends on the selected gift's type, so a gift must be
                // selected first.
                if (jgglistselePosition<0){
                    ToastUtils.show("还没有选择要赠送的礼物哦！");
                }else {
                    // The builder receives the selected gift's type along with the Activity.
                    ChooseNumPopup.Builder builder = new ChooseNumPopup.Builder(getActivity(),jgglist.get(jgglistselePosition).getGiftType());
                    // The popup's x offset is the left edge of choosenum_ll. Its y offset is the
                    // top of ll_bottom minus the popup's height, which places it directly above
                    // the bottom bar.
                    builder.setXOffset(choosenum_ll.getLeft()).setYOffset(ll_bottom.getTop() - builder.getHei()).setListener(new ChooseNumPopup.seleinterface() {
                        @Override
                        public void selectItem(int pos) {
                            // Option 0 is the type-dependent choice. Options 1 to 4 write the
                            // fixed quantities 99, 66, 20 and 1.
                            switch (pos){
                                case 0:
                                    // For types 2 and 3, whose cells show a remaining count,
                                    // option 0 fills in that whole count. For any other type it
                                    // opens ZdyNumDialog, which writes whatever string the user
                                    // completes with.
                                    if (jgglist.get(jgglistselePosition).getGiftType()==2||jgglist.get(jgglistselePosition).getGiftType()==3){
                                        choosenum.setText(jgglist.get(jgglistselePosition).getCount()+"");
                                    }else {
                                        new ZdyNumDialog.Builder(getActivity())
                                                .setListener(new ZdyNumDialog.OnListener() {
                                                    @Override
                                                    public void onCompleted(String data) {
                                                        choosenum.setText(data);
                                                    }
                                                    @Override
                                                    public void onCancel(BaseDialog dialog) {
                                                    }
                                                }).show();
                                    }
                                    break;
                                case 1:
                                    choosenum.setText("99");
                                    break;
                                case 2:
                                    choosenum.setText("66");
                                    break;
                                case 3:
                                    choosenum.setText("20");
                                    break;
                                case 4:
                                    choosenum.setText("1");
                                    break;
                            }
                        }
                    }).showAtLocation(choosenum_ll);
                }

            }
        });

        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rechargeAmountView.show(getActivity().getSupportFragmentManager(),"");
            }
        });

        closedia = view.findViewById(R.id.closedia);
        closedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only dismisses the dialog. The onDestroy cleanup runs through the normal
                // fragment lifecycle.
                dismiss();
            }
        });

        ll_guide_points = view.findViewById(R.id.ll_guide_points);
        iv_guide_redPoint = view.findViewById(R.id.iv_guide_redPoint);

        // Needs ll_guide_points, iv_guide_redPoint and shfwVp already bound, so it has to come
        // after the findViewById calls above.
        initData();

        return view;
    }


    /**
     * Gift id and type come from jgglist at jgglistselePosition, so a selection must exist; with
     * -1 the list lookup throws. The body is serialised as JSON and posted with the Authorization
     * header.
     */
    public void giveLiveGift(String songAccountId, String songId, int count){
        TaxxGiftBean taxxGiftBean = new TaxxGiftBean();
        taxxGiftBean.setSongAccountId(songAccountId);
        taxxGiftBean.setSongId(songId);
        taxxGiftBean.setGiftId(jgglist.get(jgglistselePosition).getId());
        taxxGiftBean.setCount(count);
        taxxGiftBean.setGiftType(jgglist.get(jgglistselePosition).getGiftType());
        String json = GsonUtils.toJson(taxxGiftBean);
        PostRequest postRequest = OkGo.post(Api.taxx_sendgift)
                .headers("Authorization", Api.getHeads())
                .upJson(json);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    TaxxSendGiftMoudle taxxSendGiftMoudle = GsonUtils.fromJson(s,TaxxSendGiftMoudle.class);
                    // Code 200 means the gift was sent. The dialog is dismissed, the raw response
                    // is broadcast, and the returned balance is shown and cached under
                    // "balancenum".
                    if (taxxSendGiftMoudle.getCode() == 200) {
                        ToastUtils.show("赠送成功！");
                        dismiss();
                        EventBus.getDefault().post(new TaxxOpenRedBagShareEvent(s));
                        balance.setText(Wan.setTwovalue(Double.valueOf(taxxSendGiftMoudle.getData().getBalance())));
                        SPUtils.getInstance().put("balancenum",taxxSendGiftMoudle.getData().getBalance());

                    } else if (taxxSendGiftMoudle.getCode() == 100) {
                        //余额不足
                        if (jgglist.get(jgglistselePosition).getGiftType()!=0){
                            // The server code handled here is 100. Gifts of type 0 are bought with
                            // the coin balance, so the prompt offers recharging; any other type
                            // prompts the user to do tasks for more gifts.
                            balanceDialog("您当前礼物不足","我要做任务");
                        }else {
                            balanceDialog("您当前星币不够送出这么多礼物","我要充值");
                        }
                    } else {
                        // Any other response code shows the server's message.
                        ToastUtil.toastShortMessage(taxxSendGiftMoudle.getMessage());
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }

    /**
     * The confirm label also selects the action. When it equals the recharge label, the recharge
     * dialog opens; any other label dismisses this dialog and posts the "TaxxGoActiveTask" string
     * event.
     */
    private void balanceDialog(String s, String suretxt) {
        new MessageDialog.Builder(mcontext)
                .setMessage(s).setMessageSize(16).setConfirm(suretxt).setConfirmTextColor(Color.parseColor("#FFD78A"))
                .setConfirmTextSize(18).setCancel("我知道了").setCancelTextColor(Color.parseColor("#262020")).setCancelTextSize(18)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (suretxt.equals("我要充值")){
                            // Relies on mcontext being a FragmentActivity, because it is cast
                            // here.
                            rechargeAmountView.show(((FragmentActivity)mcontext).getSupportFragmentManager(),"");
                        }else {
                            CustomGiftView.this.dismiss();
                            EventBus.getDefault().post("TaxxGoActiveTask");
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /**
     * Saves exactly the six setter-provided values that onCreate restores. The gift list itself
     * comes back from the arguments.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("txt", txt);
        outState.putString("songId", songId);
        outState.putString("songAccountId", songAccountId);
        outState.putString("BgColor", BgColor);
        outState.putString("SendGiftBtnbg", SendGiftBtnbg);
        outState.putString("commonColor", commonColor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    public void registerEventBus() {
        // The check keeps repeated calls idempotent, because EventBus throws when the same
        // subscriber registers twice.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);


    }

    public void unRegisterEventBus() {
        // The guard makes this safe to call when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    private void initData() {
        initCustomViewpager(jgglist);
    }

    /**
     * Converts dp to px and rounds to the nearest integer by adding 0.5 before truncating. For
     * example, 8 dp at density 1.33 gives 10.64 + 0.5 = 11.14, which becomes 11.
     */
    public int dp2px(int numbdp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (numbdp * density + 0.5);
    }


    private void initCustomViewpager(List<TaxxGiftMoudle.DataBean> list) {
        int num = list.size();
        int pagesize;
        // Page count is the ceiling of size / 8. For example, 19 gifts give 2 + 1 = 3 pages, 16
        // gifts give 2, and 0 gifts give 0.
        if (num % 8 == 0) {
            pagesize = list.size() / 8;
        } else {
            pagesize = (list.size() / 8) + 1;
        }

        //开始构建点，有几页就有几个点
        for (int i = 0; i < pagesize; i++) {
            ImageView view = new ImageView(getActivity());
            view.setBackgroundResource(R.mipmap.lb_wxz_ic);

            //单位是像素
            int size = dp2px(8);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            //需要注意的是：LayoutParams要使用父级（添加给谁，就是谁）布局的LayoutParams
            view.setLayoutParams(params);
            if (i != 0) {
                // Mutating params after setLayoutParams still takes effect, because the view holds
                // this same object when it is added.
                params.leftMargin = size;
            }
            ll_guide_points.addView(view);
        }

        ArrayList<GridView> gvlist = new ArrayList<GridView>();
        List<ShgvAda> adapterList = new ArrayList<ShgvAda>();
        for (int i = 0; i < pagesize; i++) {
            List<TaxxGiftMoudle.DataBean> tmp = new ArrayList<>();
            // The last page takes the remainder. With 19 gifts, page 2 gets indices 16 to 18,
            // while the earlier pages take full blocks of eight.
            if (i==pagesize-1) {
                for (int j = (pagesize-1) * 8; j < list.size(); j++) {
                    tmp.add(list.get(j));
                }
            } else {
                for (int j = i * 8; j < (i + 1) * 8; j++) {
                    tmp.add(list.get(j));
                }
            }
            GridView rl = new GridView(getActivity());
            rl.setNumColumns(4);
            // The adapter's tag is its page index, and adapters are added in page order. This lets
            // the click handler find the current page's adapter with the pager's current item.
            ShgvAda ada = new ShgvAda(tmp, getContext(),i);
            adapterList.add(ada);
            rl.setAdapter(ada);
            rl.setVerticalSpacing(16);
            rl.setHorizontalSpacing(20);
            gvlist.add(rl);
            rl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // First clears the selection on every page so that only one highlight remains.
                    // Then it selects the clicked cell on the visible page, so the shared fields
                    // end with the new values.
                    for (int i=0;i<adapterList.size();i++){
                        adapterList.get(i).changeState(-1,adapterList.get(i),-1);

                    }
                    // The absolute index combines page and cell. For example, page 2, cell 3 gives
                    // 2 * 8 + 3 = 19, which is the gift's position in jgglist.
                    adapterList.get(shfwVp.getCurrentItem()).changeState(position, adapterList.get(shfwVp.getCurrentItem()), (shfwVp.getCurrentItem()) * 8 + position);
                }
            });
        }

        if (shfwVp != null) {
            // A final copy is needed because the anonymous adapter captures it.
            int finalPagesize = pagesize;
            shfwVp.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return finalPagesize;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Pages are prebuilt grids, so destroying a page only detaches its view, and
                    // instantiateItem reattaches the same grid.
                    container.removeView(gvlist.get(position));
                }

                @NonNull
                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    GridView gridView = gvlist.get(position);
                    container.addView(gridView, 0);
                    // The grid itself serves as the page key, which is why isViewFromObject is an
                    // identity comparison.
                    return gridView;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }
            });
        }

        // Moves the red indicator dot as the pages scroll.
        shfwVp.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Runs on every resume and anchors the window to the bottom at full screen width, with its
     * height wrapping the content.
     */
    @Override
    public void onResume() {
        //对话框显示在底部
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();
        //获取屏幕参数：主要是屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams dialogParams = getDialog().getWindow().getAttributes();
        dialogParams.width = dm.widthPixels; //宽度和屏幕一样宽
        dialogParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(dialogParams);
    }

    /**
     * Adapter for one page of at most eight gifts. It reads the outer selePo and shfwVp to decide
     * whether to draw the selection highlight.
     */
    class ShgvAda extends BaseAdapter {
        private List<TaxxGiftMoudle.DataBean> mlist;
        private LayoutInflater inflater;
        private Context context;
        private int tag;

        public int getTag() {
            return tag;
        }

        public ShgvAda(List<TaxxGiftMoudle.DataBean> list, Context context, int i) {
            this.mlist = list;
            this.context = context;
            this.tag = i;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.custom_gift_item, null);
            TextView rqz = view.findViewById(R.id.rqz);
            TextView giftname = view.findViewById(R.id.text);
            TextView giftjg = view.findViewById(R.id.jg);
            ImageView singbi_icon = view.findViewById(R.id.singbi_icon);
            ImageView giftpic = view.findViewById(R.id.img);
            LinearLayout jggll = view.findViewById(R.id.jggll);
            ImageView gifttype = view.findViewById(R.id.gifttype);

            //因为每个gridview都会调用getview方法刷新，因此如果要做选中显示的话需要判断
            //因为position会变，一个页面如果显示8个，那么展示的时候position都是从0-7，但实际上会出现2个
            if (tag == shfwVp.getCurrentItem()) {
                if (position == selePo) {
                    jggll.setBackgroundResource(R.drawable.custom_gift_sele_bg);
                } else {
                    jggll.setBackgroundResource(R.drawable.custom_gift_item_unsele_bg);
                }
            }

            giftname.setText(mlist.get(position).getGiftName());
            rqz.setText(Wan.intChange2Str(mlist.get(position).getHot())+"人气");
            // Types 2 and 3 show a remaining count and a type badge with no coin icon. All other
            // types show the coin price with the coin icon.
            if (mlist.get(position).getGiftType()==2){
                giftjg.setText("剩余:"+mlist.get(position).getCount());
                singbi_icon.setVisibility(View.GONE);
                gifttype.setImageResource(R.mipmap.ty_icon);
                gifttype.setVisibility(View.VISIBLE);
            }else if (mlist.get(position).getGiftType()==3){
                giftjg.setText("剩余:"+mlist.get(position).getCount());
                singbi_icon.setVisibility(View.GONE);
                gifttype.setImageResource(R.mipmap.zs_icon);
                gifttype.setVisibility(View.VISIBLE);
            }else {
                giftjg.setText(mlist.get(position).getCoins());
                singbi_icon.setVisibility(View.VISIBLE);
                gifttype.setVisibility(View.GONE);
            }

            Glide.with(context).load(mlist.get(position).getImg()).into(giftpic);
            // Every getView call starts a balance request, so the balance label is fetched again
            // whenever grid cells are drawn.
            getTaxxBalance();
            return view;
        }

        /**
         * Writes the outer shared selection fields and redraws the given adapter. The clear pass
         * passes -1 for both indexes.
         */
        public void changeState(int position, ShgvAda adapter, int index) {
            selePo = position;
            jgglistselePosition = index;
            adapter.notifyDataSetChanged();
        }
    }


    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        //当页面滚动的时候回调这个方法。
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            //positionOffset
            //滑动过程中偏移的百分比

            //position
            //当前页面下标（左边页面下标），从0开始。
            //当前坐标 = (position + 偏移百分比) * 间距
            int leftMargin = (int) ((position + positionOffset) * dp2px(16));

            // The cast requires the red dot's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_guide_redPoint.getLayoutParams();
            params.leftMargin = leftMargin;

            iv_guide_redPoint.setLayoutParams(params);


        }
        @Override
        public void onPageSelected(int position) {
        }

        //当页面的滑动状态改变的时候，回调这个方法。
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    /**
     * Fetches the balance for the saved account id and shows it formatted through Wan.setTwovalue.
     * Parse errors are swallowed.
     */
    private void getTaxxBalance(){
        GetRequest stringGetRequest = OkGo.get(Api.taxx_balance)
                .headers("Authorization", Api.getHeads())
                .params("actId", SaveUserInfo.getAccountId());
        stringGetRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    TaxxBalanceMoudle taxxBalanceMoudle = GsonUtils.fromJson(s,TaxxBalanceMoudle.class);
                    balance.setText(Wan.setTwovalue(Double.valueOf(taxxBalanceMoudle.getData().getBalance())));

                }catch (Exception e){
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    /**
     * The callback required by GiftFrameLayout.GiftSendFinshListener has an empty body here.
     */
    @Override
    public void sendfinish(int num, String requestZip, String resourceZip, String pay_giftname) {

    }

    /**
     * Reacts only to the "wxupdata_xingbi" string, which closes the recharge dialog and fetches
     * the balance again. Every other string event, including "TaxxGoActiveTask", is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRefresh(String event) {
        if ("wxupdata_xingbi".equals(event)) {
            rechargeAmountView.dismiss();
            GetBalance();
        }
    }

    /**
     * Shows the event's getZfborder value directly as the balance text, without a network call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void zfbPaySucc(ZfbEventBean event) {
        rechargeAmountView.dismiss();
        balance.setText(event.getZfborder());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for balanceDialog, which runs from network callbacks after attachment.
        mcontext = context;
    }

    /**
     * Caches the raw response under "balance" before parsing. It then stores vot and balancenum,
     * and reads "balancenum" back from SPUtils as a string to format the label.
     */
    private void GetBalance() {
        GetRequest stringGetRequest = OkGo.get(Api.balance)
                .headers("Authorization", Api.getHeads());
        stringGetRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                SPUtils.getInstance().put("balance", s);
                try {
                    BalanceMoudle balanceMoudle = GsonUtils.fromJson(s,BalanceMoudle.class);
                    SPUtils.getInstance().put("vot",balanceMoudle.getData().getVot());
                    SPUtils.getInstance().put("balancenum",balanceMoudle.getData().getBalance());
                    balance.setText(Wan.setTwovalue(Double.valueOf(SPUtils.getInstance().getString("balancenum"))));

                }catch (Exception e){
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }


    /**
     * Opens WebActivity at Api.Work with a white background and the backColorIsWrite flag set.
     */
    private void gotoWorkAct() {
        Intent intent;
        intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("webUrl", Api.Work);
        intent.putExtra("bgColor", "#ffffff");
        intent.putExtra("backColorIsWrite", true);
        startActivity(intent);

    }

}
