package com.hjq.singchina.live.livewidget.gesturedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The chat input bar of a live room: an edit line and a send button at the bottom of the screen,
 * with the keyboard up. Sending hands the text to the listener, clears the line and closes.
 */
public class LiveInputDialog extends Dialog {

    /** Receives the text the viewer sends. */
    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    protected final LinearLayout mBar;
    private final EditText mInput;
    private OnTextSendListener mOnTextSendListener;

    /** hint is shown in the empty line. */
    public LiveInputDialog(Context context, String hint) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(Color.WHITE);
        mInput = new EditText(context);
        mInput.setHint(hint);
        mInput.setSingleLine(true);
        mInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mInput.setOnEditorActionListener((v, actionId, event) -> {
            send();
            return true;
        });
        mBar.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        mBar.addView(send);
        setContentView(mBar);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    /** Blank text is not sent; the dialog stays open for it. */
    private void send() {
        String text = mInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        onSend(text);
        mInput.setText("");
        dismiss();
    }

    /** Hands the text on; subclasses with their own listener replace this. */
    protected void onSend(String text) {
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(text);
        }
    }
}
