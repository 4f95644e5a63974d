package com.hjq.singchina.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Text helpers: clipboard text, the "album-author" line of song rows and a long text cut to a
 * number of lines with a coloured "more" label.
 */
public final class ClipBoardUtil {

    private ClipBoardUtil() {
    }

    /** The clipboard text, or "" when it holds none. */
    public static String paste() {
        ClipboardManager manager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(Utils.getApp());
        return text == null ? "" : text.toString();
    }

    /** Shows "album-author", or whichever of the two is not empty. */
    public static void setTvvalue(String album, String author, TextView textView) {
        if (StringUtils.isEmpty(album)) {
            textView.setText(StringUtils.isEmpty(author) ? "" : author);
        } else if (StringUtils.isEmpty(author)) {
            textView.setText(album);
        } else {
            textView.setText(album + "-" + author);
        }
    }

    /**
     * Shows text in textView. Collapsed (expanded false), text longer than maxLines is cut at the
     * end of the last line and followed by "..." and endText in the colour endColorRes; expanded,
     * the whole text is shown. The cut is worked out once the view has its width.
     */
    public static void toggleEllipsize(final Context context, final TextView textView, final int maxLines,
                                       final String text, final String endText, final int endColorRes,
                                       final boolean expanded) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        if (expanded) {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setText(text);
            return;
        }
        textView.post(new Runnable() {
            @Override
            public void run() {
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (width <= 0) {
                    textView.setText(text);
                    return;
                }
                TextPaint paint = textView.getPaint();
                StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                if (layout.getLineCount() <= maxLines) {
                    textView.setText(text);
                    return;
                }
                String tail = "..." + endText;
                int lineStart = layout.getLineStart(maxLines - 1);
                int end = layout.getLineEnd(maxLines - 1);
                // shorten the last line until it holds the tail too
                while (end > lineStart && (text.charAt(end - 1) == '\n'
                        || paint.measureText(text, lineStart, end) + paint.measureText(tail) > width)) {
                    end--;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(text.substring(0, end)).append("...");
                int colorStart = builder.length();
                builder.append(endText);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, endColorRes)),
                        colorStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }
        });
    }
}
