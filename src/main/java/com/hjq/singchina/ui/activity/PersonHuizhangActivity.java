package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.HzListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.fragment.HuizhangListFragment;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 徽章墙: one user's badges under their avatar and nickname, with how many are lit. The grid is
 * HuizhangListFragment (which claims new badges and opens a badge's detail).
 */
public class PersonHuizhangActivity extends MyActivity {

    /** The badge list of an account (GET, param accountId; reply as HzListMoudle). */
    private static final String BADGE_LIST = Api.url + "api/app/apibadgelist";

    @BindView(R.id.tx)
    ImageView avatarView;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.hznum)
    TextView numView;

    private String accountId;

    public static void gotoPersonHuizhangActivity(Context context, String accountId, String nickName, String avatar) {
        Intent intent = new Intent(context, PersonHuizhangActivity.class);
        intent.putExtra("accountId", accountId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_huizhang;
    }

    @Override
    protected void initView() {
        accountId = getIntent().getStringExtra("accountId");
        boolean mine = accountId != null && accountId.equals(SaveUserInfo.getAccountId());
        nameView.setText(mine ? "我的徽章" : getIntent().getStringExtra("nickName") + "的徽章");
        Glide.with(this).load(getIntent().getStringExtra("avatar"))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.portrait_default)
                .into(avatarView);
    }

    @Override
    protected void initData() {
        showDialog();
        OkGo.<String>get(BADGE_LIST)
                .headers("Authorization", Api.getHeads())
                .params("accountId", accountId)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        ArrayList<HzListMoudle.DataBean> badges = new ArrayList<>();
                        try {
                            HzListMoudle moudle = GsonUtils.fromJson(s, HzListMoudle.class);
                            if (moudle.isSuccess() && moudle.getData() != null) {
                                badges.addAll(moudle.getData());
                            }
                        } catch (Exception ignored) {
                            // shown as no badges
                        }
                        showBadges(badges);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    private void showBadges(ArrayList<HzListMoudle.DataBean> badges) {
        int lit = 0;
        for (HzListMoudle.DataBean badge : badges) {
            if (badge.isIsGot() || badge.isIsNew()) {
                lit++;
            }
        }
        numView.setText("已点亮 " + lit + "/" + badges.size());
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.hz_container, HuizhangListFragment.newInstance(badges, accountId))
                    .commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.back)
    public void onBackClick(View view) {
        finish();
    }
}
