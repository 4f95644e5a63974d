/*
 * Lists the user's delivery addresses and opens the address editor, either for one row or for a
 * new address. The list is fetched again every time the activity resumes, so changes made in the
 * editor show up on return. Each reply builds a new adapter with an empty-state view and hides the
 * save button once at least one address exists.
 */
package com.hjq.singchina.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.DzListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShdzActivity extends MyActivity {
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.save)
    TextView save;
    /**
     * Replaced by the server's list on each fetch.
     */
    private List<DzListMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();
    /**
     * Rebuilt on every successful fetch rather than updated in place.
     */
    private MyQuickAdapter<DzListMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shdz;
    }

    @Override
    protected void initView() {
        rl.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads here rather than in initData so returning from BjdzActivity refreshes the list.
        // Each resume sends a new request.
        getDz();
    }

    private void getDz() {
        // The request body is a fixed literal with an empty paramData.
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson("{\"paramData\": {},\"asmName\": \"我的收货地址\"}")
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception while parsing or binding is caught and reported to the
                        // user, leaving the previous adapter in place.
                        try {
                            DzListMoudle moudle = GsonUtils.fromJson(s, DzListMoudle.class);
                            mlist = moudle.getResult().getResultData().getResultTable();
                            // With no addresses the button keeps whatever visibility it already
                            // has.
                            if (mlist.size() != 0) {
                                save.setVisibility(View.GONE);
                            }
                            // The new adapter owns the freshly fetched list. Replacing it on the
                            // RecyclerView drops the old one.
                            adapter = new MyQuickAdapter<DzListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.dz_item, mlist) {
                                @Override
                                protected void convert(BaseViewHolder helper, DzListMoudle.ResultBean.ResultDataBean.ResultTableBean dataBean) {
                                    super.convert(helper, dataBean);
                                    // Province, city, area and street are joined without
                                    // separators.
                                    helper.setText(R.id.jtdz, dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getAddress());
                                    helper.setText(R.id.nameandphone, dataBean.getName() + "  " + dataBean.getMobilePhone());
                                    RelativeLayout dzrl = helper.getView(R.id.dzrl);
                                    dzrl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Passes every field plus the address id, so the
                                            // editor opens prefilled for this existing address.
                                            BjdzActivity.goBjdzActivity(ShdzActivity.this, dataBean.getName(), dataBean.getMobilePhone(), dataBean.getProvince(), dataBean.getCity(), dataBean.getArea(), dataBean.getAddress(), dataBean.getAddressId());
                                        }
                                    });
                                }
                            };
                            rl.setAdapter(adapter);
                            // Inflated with no parent and handed to the adapter. It appears only
                            // while the list is empty.
                            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
                            ImageView imageView = emptyView.findViewById(R.id.msglist_empty_icon);
                            TextView textView = emptyView.findViewById(R.id.empty_txt);
                            imageView.setImageResource(R.mipmap.kongxiangzi);
                            textView.setText("暂无收货地址");
                            adapter.setEmptyView(emptyView);
                        } catch (Exception e) {
                            Toast.makeText(ShdzActivity.this, "收货地址加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error only runs the base callback, so any list already on
                        // screen stays.
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // Seven empty strings, including the id, open the editor blank for a new address.
                BjdzActivity.goBjdzActivity(ShdzActivity.this, "", "", "", "", "", "", "");
                break;
        }
    }
}
