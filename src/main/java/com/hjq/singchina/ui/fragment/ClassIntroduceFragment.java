/*
 * Shows a course introduction as rich text: `initView` prepares the RichText cache directory, and
 * `setRichText` renders a non-empty markup string into the bound `TextView`, so it must be called
 * after view binding.
 */
package com.hjq.singchina.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.ui.activity.CourseInfoActivity;
import com.zzhoujay.richtext.RichText;

public class ClassIntroduceFragment extends MyFragment<CourseInfoActivity> {


    @BindView(R.id.richtext)
    TextView richtext;

    public static ClassIntroduceFragment newInstance() {
        return new ClassIntroduceFragment();
    }

    public void setRichText(String s) {
        if (!StringUtils.isEmpty(s)) {
            RichText.from(s)
                    .into(richtext);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classintroduce;
    }

    @Override
    protected void initView() {
        RichText.initCacheDir(getActivity());
    }

    @Override
    protected void initData() {

    }


}
