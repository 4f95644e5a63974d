/* Stand-in for library com.hjq.base (not served by any registry here): a RecyclerView adapter whose
 * holders bind themselves and report item clicks, written from the app's callers. */
package com.hjq.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses create holders; each holder inflates its row and binds it in onBindView.
 */
public abstract class BaseAdapter<VH extends BaseAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // A list given no layout manager by its screen gets the adapter's default.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(generateDefaultLayoutManager(mContext));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    /** The layout manager set on a list that has none: a vertical list. */
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public Context getContext() {
        return mContext;
    }

    /** Set before the list shows rows: holders created earlier report no clicks. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** Click on a whole row. */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * The parts of a row that need no adapter. They sit outside the generic adapter so that a
     * subclass naming the raw BaseAdapter.ViewHolder still gets the generic findViewById.
     */
    public abstract static class RowHolder extends RecyclerView.ViewHolder {

        RowHolder(View itemView) {
            super(itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }

    /**
     * A row: built from a layout (inflated into the attached list) or from a view.
     */
    public abstract class ViewHolder extends RowHolder {

        public ViewHolder(@LayoutRes int id) {
            this(LayoutInflater.from(mContext).inflate(id, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            if (mItemClickListener != null) {
                itemView.setOnClickListener(view -> {
                    int position = getLayoutPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(mRecyclerView, view, position);
                    }
                });
            }
        }

        /** Shows the data at this position. */
        public abstract void onBindView(int position);
    }
}
