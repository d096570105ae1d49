package com.xj.tool.record.tool;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {
    private PatternUtils() {
    }

    /**
     * Colours every occurrence of keyword in text, ignoring case; the keyword is matched
     * literally, not as a regular expression. An empty keyword leaves the text plain.
     */
    public static SpannableString setSearchColor(int color, String text, String keyword) {
        // A null text becomes an empty spannable, so nothing can match.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        // Quoting makes characters such as "." match themselves, e.g. "a.b" does not match "axb".
        Matcher matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(spannable);
        // Matches do not overlap: in "aaa" the keyword "aa" colours only the first two letters.
        while (matcher.find()) {
            // Each match needs its own span object; setting one span again would move it.
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
