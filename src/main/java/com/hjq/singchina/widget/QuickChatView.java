/*
 * Shows a bottom sheet of fixed chat phrases as a dialog fragment. onCreateView builds a plain
 * list over the PHRASES array, and a tap sends the phrase at that position to the listener, then
 * dismisses. onStart styles the dialog window before the dialog is shown.
 */
package com.hjq.singchina.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.singchina.R;

/**
 * Quick-chat sheet of the sing room: a list of ready phrases; tapping one hands it to the
 * DuanyuClick listener and closes the sheet.
 */
public class QuickChatView extends DialogFragment {

    /** Told the phrase that was picked. */
    public interface DuanyuClick {
        void duanyuclick(String text);
    }

    /**
     * The adapter is built on this array, so a list position is also an index into it.
     */
    private static final String[] PHRASES = {
            "你唱得真好听！", "加油加油！", "太厉害了，佩服！", "再来一首吧",
            "我要开始唱啦，请多指教", "交个朋友吧", "谢谢你的聆听"
    };
    /**
     * Held only in this field, not in the arguments; when it is null a tap only closes the sheet.
     */
    private DuanyuClick mListener;

    public static QuickChatView newInstance() {
        return new QuickChatView();
    }

    public void setDuanyuClick(DuanyuClick listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        // One text row per phrase, in array order.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, PHRASES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.duanyuclick(PHRASES[position]);
                }
                // Closes the sheet whether or not a listener is set.
                dismiss();
            }
        });
        return list;
    }

    @Override
    public void onStart() {
        // Set before super.onStart() shows the dialog.
        Window window = getDialog().getWindow();
        // A transparent window background lets the white list show without the default dialog
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width at the bottom, as tall as the list.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getAttributes().windowAnimations = R.style.dialog_animation;
        super.onStart();
    }
}
