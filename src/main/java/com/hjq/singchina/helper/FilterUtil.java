package com.hjq.singchina.helper;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Input filters for text fields such as names.
 */
public final class FilterUtil {

    private FilterUtil() {
    }

    /** Drops emoji and other pictographs (surrogate pairs and symbol characters). */
    public static InputFilter getInputFilterProhibitEmoji() {
        return new CharFilter() {
            @Override
            boolean allowed(int codePoint) {
                int type = Character.getType(codePoint);
                return !Character.isSupplementaryCodePoint(codePoint)
                        && type != Character.OTHER_SYMBOL && type != Character.SURROGATE;
            }
        };
    }

    /** Drops special characters: keeps letters (Chinese too), digits and spaces only. */
    public static InputFilter getInputFilterProhibitSP() {
        return new CharFilter() {
            @Override
            boolean allowed(int codePoint) {
                return Character.isLetterOrDigit(codePoint) || Character.isSpaceChar(codePoint);
            }
        };
    }

    /** Keeps the typed characters that allowed() accepts. */
    private abstract static class CharFilter implements InputFilter {

        abstract boolean allowed(int codePoint);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            SpannableStringBuilder kept = new SpannableStringBuilder();
            boolean changed = false;
            for (int i = start; i < end; ) {
                int codePoint = Character.codePointAt(source, i);
                int next = i + Character.charCount(codePoint);
                if (allowed(codePoint)) {
                    kept.append(source, i, next);
                } else {
                    changed = true;
                }
                i = next;
            }
            // null keeps the input as typed
            return changed ? kept : null;
        }
    }
}
