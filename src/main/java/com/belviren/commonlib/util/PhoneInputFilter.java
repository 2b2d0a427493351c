package com.belviren.commonlib.util;

import android.text.InputFilter;
import android.text.Spanned;

/** For name fields: drops typed characters that are neither letters nor digits (spaces, symbols, emoji). */
public class PhoneInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (Character.isLetterOrDigit(source.charAt(i))) {
                kept.append(source.charAt(i));
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
