/*
 * Shows a course's chapters as a two-level expandable list. `setAllList` takes the courses,
 * `generateData` wraps each course in a `ZhangjieTitleMoudle` header whose sub-items are its
 * chapters, and a new `ExpandableItemAdapter` is attached to the RecyclerView and fully expanded.
 * `setclassplayingId` forwards the playing chapter id and needs `setAllList` to have run, since
 * the adapter is created there. A `"buyThisClass"` String event marks every chapter as paid and
 * rebuilds the tree.
 */
package com.hjq.singchina.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.http.model.CourseInfoMoudle;
import com.hjq.singchina.http.model.ZhangjieTitleMoudle;
import com.hjq.singchina.ui.activity.CourseInfoActivity;
import com.hjq.singchina.ui.adapter.ExpandableItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListFragment extends MyFragment<CourseInfoActivity> {


    @BindView(R.id.rl)
    RecyclerView rl;
    private ExpandableItemAdapter adapter;
    private ArrayList<MultiItemEntity> courselist;
    /**
     * Starts empty so that a `"buyThisClass"` event arriving before `setAllList` loops over
     * nothing.
     */
    private List<CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean> allList = new ArrayList<>();

    /**
     * Must be called after view binding because it uses `rl`. When `isPayment` is true, the first
     * course must have at least one chapter: that chapter's id goes to the adapter, and otherwise
     * an empty id is passed.
     */
    public void setAllList(List<CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean> allList, boolean isPayment) {
        this.allList = allList;
        courselist = generateData();
        if (isPayment) {
            adapter = new ExpandableItemAdapter(getActivity(), courselist, allList.get(0)
                                                                                  .getChapters()
                                                                                  .get(0)
                                                                                  .getChapterId());
        } else {
            adapter = new ExpandableItemAdapter(getActivity(), courselist, "");
        }
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        rl.setAdapter(adapter);
        adapter.expandAll();
    }

    public static CourseListFragment newInstance(String accountId) {
        Bundle args = new Bundle();
        CourseListFragment fragment = new CourseListFragment();
        args.putString("accountId", accountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courselist;
    }

    @Override
    protected void initView() {
        registerEventBus();
    }

    @Override
    protected void initData() {

    }

    /**
     * Each course becomes one header given its chapter count; for example, courses with 3 and 2
     * chapters yield two headers holding 3 and 2 sub-items. The sub-items are the same chapter
     * objects held in `allList`.
     */
    private ArrayList<MultiItemEntity> generateData() {
        int lv0Count = allList.size();
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lv0Count; i++) {


            ZhangjieTitleMoudle lv0 = new ZhangjieTitleMoudle(allList.get(i)
                                                                     .getTitle(), allList.get(i)
                                                                                         .getChapters()
                                                                                         .size());
            for (int j = 0; j < allList.get(i)
                                       .getChapters()
                                       .size(); j++) {
                lv0.addSubItem(allList.get(i)
                                      .getChapters()
                                      .get(j));
            }
            res.add(lv0);


        }
        return res;
    }

    //设置正在播放的课程id
    public void setclassplayingId(String classId) {
        adapter.setclassplayingId(classId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideMenu(String name) {
        // Any other String on the bus is ignored.
        if (name.equals("buyThisClass")) {
            int lv0Count = allList.size();
            ArrayList<MultiItemEntity> res = new ArrayList<>();
            for (int i = 0; i < lv0Count; i++) {


                ZhangjieTitleMoudle lv0 = new ZhangjieTitleMoudle(allList.get(i)
                                                                         .getTitle(), allList.get(i)
                                                                                             .getChapters()
                                                                                             .size());
                for (int j = 0; j < allList.get(i)
                                           .getChapters()
                                           .size(); j++) {
                    // Because the headers built by `generateData` hold these same chapter
                    // instances, setting payment here also changes the objects behind the
                    // adapter's existing items.
                    allList.get(i)
                           .getChapters()
                           .get(j)
                           .setIsPayment(1);
                    lv0.addSubItem(allList.get(i)
                                          .getChapters()
                                          .get(j));
                }
                res.add(lv0);


            }
            courselist = res;
            // Tells the adapter to redraw so the changed payment flags become visible.
            adapter.notifyDataSetChanged();
        }
    }
}
