/*
 * Collects a room number of up to four digits from a 3-column keypad of twelve cells: 1–9, an
 * empty cell, 0 and a delete cell. Keypad taps reach onItemClick, which edits mRecordList and
 * writes the joined digits into freenum. The sure button closes the dialog and passes the joined
 * string to the listener. The adapter picks each cell's type from its position alone, so the order
 * of KEYBOARD_TEXT and getItemViewType must stay in step.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.aop.SingleClick;
import com.hjq.singchina.common.MyAdapter;

import java.util.Arrays;
import java.util.LinkedList;

/**
 *    desc   : 自己输入房间号对话框
 */
public final class ZdyNumDialog {


    public static final class Builder extends BaseDialog.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        /**
         * Positions 9 and 11 hold empty strings because those cells use their own empty and delete
         * layouts and never display this text.
         */
        private static final String[] KEYBOARD_TEXT = {
                "1", "2", "3", "4", "5",
                "6", "7", "8", "9", "", "0", ""};

        /** 键盘输入记录 */
        private final LinkedList<String> mRecordList = new LinkedList<>();

        /** 键盘列表 */
        private final KeyboardAdapter mAdapter;

        private OnListener mListener;
        private boolean mAutoDismiss = true;

        private final TextView freenum;
        private TextView sure;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_zdynum);
            setCancelable(true);
            freenum = (TextView) findViewById(R.id.freenum);
            sure = (TextView) findViewById(R.id.sure);
            // Tapping sure dismisses first, then passes the recorded digits, which may be empty.
            // mListener must be set before this tap because it is called unchecked.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    mListener.onCompleted(TextUtils.join("", mRecordList));
                }
            });

            // 初始化键盘列表
            RecyclerView recyclerView = findViewById(R.id.rv_pay_list);
            mAdapter = new KeyboardAdapter(getContext());
            mAdapter.setData(Arrays.asList(KEYBOARD_TEXT));
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {

        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The cell type depends only on position: 9 is empty, 11 is delete and every other
            // position is a digit.
            switch (mAdapter.getItemViewType(position)) {
                case KeyboardAdapter.TYPE_NORMAL:
                    // Caps the entry at four digits: with 1, 2, 3, 4 recorded, tapping 5 leaves
                    // the list as 1234.
                    if (mRecordList.size() < 4) {
                        mRecordList.add(KEYBOARD_TEXT[position]);
                    }
                    // The display is refreshed only when a listener is set, and only after 200 ms;
                    // the list is read when the delay ends, so quick taps show their combined
                    // result.
                    if (mListener != null) {
                        postDelayed(() -> {
                            StringBuilder password = new StringBuilder();
                            for (String number : mRecordList) {
                                password.append(number);
                            }
                            freenum.setText(password);
                        }, 200);
                    }
                    break;
                case KeyboardAdapter.TYPE_DELETE:
                    // A delete on an empty list removes nothing, yet the display is still
                    // rewritten, immediately and with or without a listener.
                    if (mRecordList.size() != 0) {
                        mRecordList.removeLast();
                    }
                    StringBuilder password = new StringBuilder();
                    for (String number : mRecordList) {
                        password.append(number);
                    }
                    freenum.setText(password);
                    break;
                case KeyboardAdapter.TYPE_EMPTY:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 自定义监听器
     */
    public interface OnListener {

        /**
         * 号码录入完成
         */
        void onCompleted(String number);

        /**
         * 录入取消
         */
        default void onCancel(BaseDialog dialog) {}
    }

    /**
     * Supplies the keypad cells, picking a layout for each cell from its position.
     */
    private static final class KeyboardAdapter extends MyAdapter<String> {

        private static final int TYPE_NORMAL = 0;
        private static final int TYPE_DELETE = 1;
        private static final int TYPE_EMPTY = 2;

        private KeyboardAdapter(Context context) {
            super(context);
        }

        @Override
        protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            // Three columns turn the twelve cells into four rows.
            return new GridLayoutManager(getContext(), 3);
        }

        @Override
        public int getItemViewType(int position) {
            switch (position) {
                case 11:
                    // 删除按钮
                    return TYPE_DELETE;
                case 9:
                    // 空按钮
                    return TYPE_EMPTY;
                default:
                    // 默认按钮
                    return TYPE_NORMAL;
            }
        }

        @Override
        public MyAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_DELETE:
                    return new SimpleHolder(R.layout.item_pay_password_delete);
                case TYPE_EMPTY:
                    return new SimpleHolder(R.layout.item_pay_password_empty);
                default:
                    // Digit cells, which are every position except 9 and 11.
                    return new ViewHolder();
            }
        }

        final class ViewHolder extends MyAdapter<?>.ViewHolder {

            private final TextView mTextView;

            ViewHolder() {
                super(R.layout.item_pay_password_normal);
                // The root view of the digit layout is cast directly, so it must be a TextView.
                mTextView = (TextView) getItemView();
            }

            @Override
            public void onBindView(int position) {
                // Shows the KEYBOARD_TEXT entry at this position, for example "0" at position 10.
                mTextView.setText(getItem(position));
            }
        }
    }
}
