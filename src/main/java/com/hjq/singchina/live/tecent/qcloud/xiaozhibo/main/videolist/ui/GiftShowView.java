package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hjq.singchina.R;
import com.hjq.singchina.live.livewidget.LiveUtils;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftFrameLayout;

public class GiftShowView extends RelativeLayout {

    private Context context;
    private LinearLayout ll_gift_parent;
    private GiftControl giftControl;

    private LiveUtils liveUtils;

    /**
     * Delegates with null attributes so that views built in code and views inflated from XML both
     * go through initView.
     */
    public GiftShowView(Context context) {
        this(context, null);
    }

    public GiftShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Attaching to this makes the returned view this layout itself, so the lookup below
        // searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_giftview, this, true);
        ll_gift_parent = view.findViewById(R.id.ll_gift_parent);
        // Must follow the lookup, because initGift hands ll_gift_parent to both GiftControl and
        // LiveUtils.
        initGift();
    }

    /**
     * 初始化礼物控件
     */
    private void initGift() {
        giftControl = new GiftControl(context);
        giftControl.setGiftLayout(ll_gift_parent, 2)
                .setHideMode(false).setCustormAnim(new CustormAnim()); //礼物隐藏
        // LiveUtils shares this GiftControl and parent layout, so gifts sent through it animate
        // inside this view.
        liveUtils = new LiveUtils();
        liveUtils.setGiftControl(giftControl); //给界面管理动画
        liveUtils.setGiftparentLayout(ll_gift_parent); //给界面管理动画
        liveUtils.initIM();
    }


    /**
     * @param giftid        礼物id
     * @param sendid        发送礼物的id
     * @param sendname      发送礼物名字
     * @param sentAvatar    发送礼物头像
     * @param receiveid     接收礼物的id
     * @param receiveAvatar 接收礼物的头像
     * @param giftpic       礼物图片
     * @param num           一次发送的数量*
     * @param giftname      礼物名字
     * @param comboid       combolid
     * @param comboCount    comboCount
     */
    public void sendManyGift(int giftid, String sendid, String sendname, String sentAvatar, String receiveid, String receiveName,
                             String receiveAvatar, String giftpic, int num, String giftname, String comboid, String comboCount) {

        // The overloads differ only by the leading extra string. Both forward this view's context
        // to LiveUtils.
        liveUtils.SendManyGift(context, giftid, sendid, sendname, sentAvatar, receiveid, receiveName, receiveAvatar, giftpic, num, giftname, comboid, comboCount);
    }

    /**
     * 带聊天室的动画
     * @param sendid        发送礼物的id
     * @param sendname      发送礼物名字
     * @param sentAvatar    发送礼物头像
     * @param receiveid     接收礼物的id
     * @param receiveAvatar 接收礼物的头像
     * @param giftPic       礼物图片
     * @param num           一次发送的数量
     * @param giftName      礼物名字
     * @param comboid       combolid
     */
    public void sendManyGift(String extra, int giftid, String sendid, String sendname, String sentAvatar, String receiveid, String receiveName,
                             String receiveAvatar, String giftPic, int num, String giftName, String comboid, String comboCount) {

        liveUtils.SendManyGift(extra, context, giftid, sendid, sendname, sentAvatar, receiveid, receiveName, receiveAvatar, giftPic, num, giftName, comboid, comboCount);
    }

    /**
     * 监听礼物展示的 是否完成
     */
    public void setGiftFinshListener(GiftFrameLayout.GiftSendFinshListener giftSendFinshListener) {
        // giftControl is built in the constructor, so it is never null when this is called.
        giftControl.setGiftSendFinshListener(giftSendFinshListener);
    }
}
