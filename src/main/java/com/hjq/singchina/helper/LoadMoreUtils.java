package com.hjq.singchina.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Paging helper for list screens. It holds the page counter, seeded with the page the first
 * request uses; after every response the screen hands it the rows of that page, and it either
 * re-arms the adapter's load-more (a full page came back) or ends it (a short page). When the list
 * is scrolled to its end, the counter moves on and the screen is asked for that page.
 */
public class LoadMoreUtils {

    /** Rows every list request asks for; fewer back means there is no next page. */
    private static final int PAGE_SIZE = 10;

    private int mPage;

    public LoadMoreUtils(int page) {
        mPage = page;
    }

    /**
     * Call after each response with the rows of that page only (empty when none came back).
     */
    public void loadMore(BaseQuickAdapter<?, ?> adapter, RecyclerView recyclerView, List<?> pageData,
                         final loadComplect complect) {
        if (adapter == null) {
            return;
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                complect.request(mPage);
            }
        }, recyclerView);
        if (pageData == null || pageData.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** Asks the screen to fetch the given page. */
    public interface loadComplect {
        void request(int page);
    }
}
