/*
 * Shows a bottom sheet listing songs decoded from the JSON passed to newInstance, with a title row
 * above them in a plain ListView. The decoding runs once in onCreateView, and any failure leaves
 * the list empty. A tap reports a zero-based song index to the listener and then dismisses the
 * sheet. onStart fixes the sheet at 400dp tall along the bottom of the screen.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.EvaAllListMoudle;

import java.util.ArrayList;
import java.util.List;

/**
 * Song-list sheet of the timbre test: the songs of the evaall response given to newInstance, one
 * row each ("name - author"). Picking a row tells the listener its position and closes the sheet.
 */
public class HsycegdView extends DialogFragment {

    /** Told the position of the picked song. */
    public interface ClickPositionListerer {
        /**
         * The position counts songs from 0; the title row is not counted.
         */
        void selePosition(int position);
    }

    /**
     * Kept only in this field and not in the arguments, so a recreated sheet has no listener until
     * setClickListener is called again.
     */
    private ClickPositionListerer mListener;

    public static HsycegdView newInstance(String json) {
        HsycegdView view = new HsycegdView();
        Bundle args = new Bundle();
        args.putString("json", json);
        view.setArguments(args);
        return view;
    }

    public void setClickListener(ClickPositionListerer listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        List<String> rows = new ArrayList<>();
        try {
            // A null song list makes the loop below throw, and the catch then leaves rows empty.
            EvaAllListMoudle songs = GsonUtils.fromJson(getArguments().getString("json"), EvaAllListMoudle.class);
            for (EvaAllListMoudle.DataBean song : songs.getData()) {
                rows.add(song.getSongName() + " - " + song.getAuthor());
            }
        } catch (Exception ignored) {
            // No or unreadable list: the sheet stays empty.
        }
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getContext());
        int padding = SizeUtils.dp2px(14);
        title.setPadding(padding, padding, padding, padding);
        title.setText("歌单");
        title.setTextSize(16);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        // The title is added as a header that cannot be selected, but it still takes position 0 in
        // the ListView's numbering.
        list.addHeaderView(title, null, false);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // Subtracting 1 undoes the header offset: tapping the first song gives
                    // position 1, so the listener receives 0.
                    mListener.selePosition(position - 1);
                }
                // The sheet closes after a tap whether or not a listener is set.
                dismiss();
            }
        });
        return list;
    }

    @Override
    public void onStart() {
        // Set before super.onStart() shows the dialog.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // A fixed 400dp height, so a long list scrolls inside the sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(400));
        window.getAttributes().windowAnimations = R.style.dialog_animation;
        super.onStart();
    }
}
