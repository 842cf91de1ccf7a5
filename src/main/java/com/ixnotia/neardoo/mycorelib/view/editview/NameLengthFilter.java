/*
 * Counts what the edit already holds outside the replaced range, then charges each incoming
 * character against the remaining budget. It cuts the input just before the first character that
 * overflows, and returns null when all of it fits, which tells the framework to take the input
 * unchanged.
 */
package com.ixnotia.neardoo.mycorelib.view.editview;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 长度限制过滤器：中文字符（U+4E00 到 U+9FA5）计为两个，其他字符计为一个；
 * 超出时只保留输入内容中还能放下的部分
 */
public class NameLengthFilter implements InputFilter {
    private int mMax;

    public NameLengthFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = mMax - getCount(dest, 0, dstart) - getCount(dest, dend, dest.length());
        for (int i = start; i < end; i++) {
            keep = keep - getCount(source, i, i + 1);
            if (keep < 0) {
                return source.subSequence(start, i);
            }
        }
        return null;
    }

    private int getCount(CharSequence text, int start, int end) {
        int count = 0;
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);
            // Only this block counts double; every other char, including each half of a surrogate
            // pair, counts one.
            count = count + (c >= '\u4e00' && c <= '\u9fa5' ? 2 : 1);
        }
        return count;
    }
}
