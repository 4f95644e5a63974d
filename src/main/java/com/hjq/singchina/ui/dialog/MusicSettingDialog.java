package com.hjq.singchina.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.hjq.singchina.R;
import com.hjq.singchina.databinding.KtvDialogMusicSettingBinding;
import com.hjq.widget.view.SwitchButton;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * KTV sound settings: in-ear monitoring, mic volume (sbVol1), music volume (sbVol2), both 0..100,
 * and the voice effect (ctrlEffect; position 0 is off). Each change the user makes goes to the
 * Callback.
 */
public class MusicSettingDialog extends DataBindBaseDialog<KtvDialogMusicSettingBinding> {

    /** Effect names, by the position KtvRoomActivity maps to an engine preset. */
    private static final String[] EFFECTS = {"关闭", "KTV", "演唱会", "录音棚", "留声机", "空旷", "空灵", "流行", "R&B"};

    /** The room keeps no effect state of its own, so the last choice is kept here for reopening. */
    private static int sEffectPosition;

    private boolean mEar;
    private int mVolMic;
    private int mVolMusic;
    private Callback mCallback;

    public interface Callback {
        void onEarChanged(boolean isEar);

        void onMicVolChanged(int progress);

        void onMusicVolChanged(int progress);

        void onEffectChanged(int position);
    }

    /** Shows the dialog with the current settings. */
    public void show(FragmentManager manager, boolean isEar, int volMic, int volMusic, Callback callback) {
        mEar = isEar;
        mVolMic = volMic;
        mVolMusic = volMusic;
        mCallback = callback;
        show(manager, "MusicSettingDialog");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ktv_dialog_music_setting;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCallback == null) {
            // Restored by the system without the room that opened it.
            dismissAllowingStateLoss();
            return;
        }
        mDataBinding.switchEar.setChecked(mEar);
        mDataBinding.switchEar.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                mCallback.onEarChanged(isChecked);
            }
        });
        // Values are set before the listeners so that only the user's changes are reported.
        mDataBinding.sbVol1.setProgress(mVolMic);
        mDataBinding.sbVol1.setOnRangeChangedListener(new VolumeListener(false));
        mDataBinding.sbVol2.setProgress(mVolMusic);
        mDataBinding.sbVol2.setOnRangeChangedListener(new VolumeListener(true));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, EFFECTS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mDataBinding.ctrlEffect.setAdapter(adapter);
        mDataBinding.ctrlEffect.setSelection(sEffectPosition);
        mDataBinding.ctrlEffect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its initial selection; only a new one is a change.
                if (position != sEffectPosition) {
                    sEffectPosition = position;
                    mCallback.onEffectChanged(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A full-width panel at the bottom of the room.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** Reports a volume once the user lets go of the bar (mic or music). */
    private final class VolumeListener implements OnRangeChangedListener {

        private final boolean mMusic;

        VolumeListener(boolean music) {
            mMusic = music;
        }

        @Override
        public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        }

        @Override
        public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        }

        @Override
        public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            int progress = (int) view.getLeftSeekBar().getProgress();
            if (mMusic) {
                mCallback.onMusicVolChanged(progress);
            } else {
                mCallback.onMicVolChanged(progress);
            }
        }
    }
}
