/*
 * Bottom menu dialog built through its Builder: the list goes into a private adapter that shows
 * each item's String.valueOf text, and a tap on a row or on the cancel row dismisses the dialog
 * and then calls the listener. The title can be hidden, and the listener is optional.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyAdapter;

import java.util.List;

/**
 *    desc   : 菜单对话框: a list of choices at the bottom of the screen, with an optional title and
 *             a cancel row
 */
public final class MenuDialog {

    /**
     * The builder listens for both row clicks, as the adapter's item listener, and the cancel row,
     * as a click listener.
     */
    public static final class Builder extends BaseDialog.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        private final TextView mTitleView;
        private final MenuAdapter mAdapter;
        /**
         * Raw type so a listener for any item type can be set; it may stay null, and the callbacks
         * check for that.
         */
        @SuppressWarnings("rawtypes")
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.menu_dialog);
            // Slides in from the bottom and sits at the bottom edge.
            setAnimStyle(AnimAction.BOTTOM);
            setGravity(Gravity.BOTTOM);

            mTitleView = findViewById(R.id.tv_menu_title);
            mAdapter = new MenuAdapter(context);
            mAdapter.setOnItemClickListener(this);
            RecyclerView listView = findViewById(R.id.rv_menu_list);
            listView.setAdapter(mAdapter);
            // The cancel row's clicks go to this builder's onClick.
            setOnClickListener(R.id.tv_menu_cancel);
        }

        /** The choices; each row shows the item's text. */
        @SuppressWarnings("unchecked")
        public Builder setList(List<?> data) {
            // The unchecked cast lets any list be shown; items are never cast back to a type here.
            mAdapter.setData((List<Object>) data);
            return this;
        }

        /** The title above the list; an empty one hides it. */
        public Builder setDialogTitle(CharSequence title) {
            mTitleView.setText(title);
            // Null or empty text hides the title row completely.
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        @SuppressWarnings("rawtypes")
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /** The cancel row. */
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the listener runs, so onCancel gets a dialog that is
            // already closing.
            dismiss();
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            dismiss();
            if (mListener != null) {
                // The item is read from the adapter at the tapped position and passed with that
                // position.
                mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
            }
        }
    }

    /**
     * onCancel has an empty default, so only onSelected must be implemented.
     */
    public interface OnListener<T> {

        /** 选择条目时回调 */
        void onSelected(BaseDialog dialog, int position, T data);

        /** 点击取消时回调 */
        default void onCancel(BaseDialog dialog) {}
    }

    private static final class MenuAdapter extends MyAdapter<Object> {

        private MenuAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        final class ViewHolder extends MyAdapter<?>.ViewHolder {

            private final TextView mTextView;

            ViewHolder() {
                super(R.layout.menu_item);
                mTextView = findViewById(R.id.tv_menu_text);
            }

            @Override
            public void onBindView(int position) {
                // String.valueOf is used, so a null item shows the text "null".
                mTextView.setText(String.valueOf(getItem(position)));
            }
        }
    }
}
