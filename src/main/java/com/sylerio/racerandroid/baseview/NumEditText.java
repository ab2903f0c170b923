package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit field for account-style text (passwords, codes, WeChat ids, e-mail addresses). It keeps
 * only visible ASCII characters, letters, digits and symbols, so Chinese characters, spaces and
 * emoji are dropped as they are typed or pasted. Filters set in the layout, such as maxLength,
 * stay in force.
 */
public class NumEditText extends AppCompatEditText {

    public NumEditText(Context context) {
        super(context);
        initFilter();
    }

    public NumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    public NumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilter();
    }

    private void initFilter() {
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new AsciiFilter();
        setFilters(newFilters);
    }

    /**
     * Returns null to accept the input unchanged, or the input without the characters outside
     * '!'..'~'.
     */
    private static class AsciiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c > ' ' && c <= '~') {
                    if (kept != null) {
                        kept.append(c);
                    }
                } else if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            }
            return kept;
        }
    }
}
