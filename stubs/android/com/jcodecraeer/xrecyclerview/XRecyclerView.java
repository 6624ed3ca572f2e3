// Stand-in for the load-more RecyclerView library's XRecyclerView: asks for more once the last row shows; no pull-to-refresh.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {
    private LoadingListener mLoadingListener;
    private boolean mLoadingMore;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The library checks for more only when scrolling settles. This stub also checks
                // on every onScrolled call, which RecyclerView also makes after a layout.
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        Adapter adapter = getAdapter();
        if (mLoadingListener == null || mLoadingMore || adapter == null || adapter.getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        if (((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            mLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    public void refreshComplete() {
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
