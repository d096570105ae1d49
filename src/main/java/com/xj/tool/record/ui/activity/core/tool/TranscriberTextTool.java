/*
 * Colours the text of an EditText to mark one passage: the text before it black, the passage blue
 * and, in two of the methods, the text after it grey. Each method builds a SpannableStringBuilder
 * over the whole content, sets foreground spans that do not overlap and replaces the editor's text
 * with the result. The passage is found by the last occurrence of a string, by an explicit start
 * index, or by counting sentences.
 */
package com.xj.tool.record.ui.activity.core.tool;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

public class TranscriberTextTool {

    /**
     * 高亮显示编辑器的文字内容
     *
     * @param content   编辑器的全文
     * @param text      需要高亮显示的文字块
     * @param editText  编辑器
     */
    public static void highLight(String content, String text, EditText editText) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(text)) {
            return;
        }
        // Only the last occurrence counts, and nothing changes when text is absent. The blue range
        // runs from that occurrence to the end of content, not just over text: for content
        // "abcabc" and text "bc", 0–4 is black and 4–6 is blue.
        if (content.lastIndexOf(text) >= 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            int startIndex = content.lastIndexOf(text);

            ForegroundColorSpan grayForeColorSpan =
                    new ForegroundColorSpan(Color.parseColor("#000000"));
            builder.setSpan(grayForeColorSpan, 0, startIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            ForegroundColorSpan highForeColorSpan =
                    new ForegroundColorSpan(Color.parseColor("#6292FF"));
            builder.setSpan(highForeColorSpan, startIndex, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            editText.setText(builder);
            // Puts the cursor after the last character.
            editText.setSelection(content.length());
        }
    }
    /**
     * 高亮显示编辑器的文字内容
     * @param content   编辑器的全文
     * @param startIndex   高亮部分开始的位置
     * @param text   需要高亮显示的文字块
     * @param editText  编辑器
     */
    public static void highLight(String content, int startIndex, String text, EditText editText) {
        // startIndex + text.length() must not be greater than content.length(), or setSpan throws
        // IndexOutOfBoundsException. The code does not check that text actually appears at
        // startIndex.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(text) || startIndex < 0) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan grayForeColorSpan =
                new ForegroundColorSpan(Color.parseColor("#000000"));
        builder.setSpan(grayForeColorSpan, 0, startIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan blackHighForeColorSpan =
                new ForegroundColorSpan(Color.parseColor("#6292FF"));
        builder.setSpan(blackHighForeColorSpan, startIndex, startIndex + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan blackForeColorSpan =
                new ForegroundColorSpan(Color.parseColor("#757575"));
        builder.setSpan(blackForeColorSpan, startIndex + text.length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Unlike the other two overloads, this one does not move the selection.
        editText.setText(builder);
    }

    /**
     * 高亮显示编辑器的文字内容
     *
     * @param content      编辑器的全文
     * @param editText     编辑器
     * @param speakerIndex 第几句话开始说
     * @param isFinal      是否为最后一句话（如果为最后一句的话，后面直接显示为蓝色）
     */
    public static void highLight(String content, EditText editText, int speakerIndex, boolean isFinal) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The builder wraps the original content before the next line rewrites it. Each replaced
        // mark is one character swapped for one character, so indexes counted on the rewritten
        // string still match the builder.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int startIndex = 0;
        content = content.replaceAll("[？！?!\n]", "。");
        // String.split drops trailing empty strings, and repeated marks give empty entries that
        // still add one to startIndex. speakerIndex must be below split.length, or the array
        // access throws.
        String[] split = content.split("。");
        if (speakerIndex != 0) {
            for (int i = 0; i < speakerIndex; i++) {
                // 把之前所有句子的长度（含分隔符）都算着
                startIndex = startIndex + split[i].length() + 1;
            }
        }
        // Example: "你好。今天好吗？" (8 chars) splits into "你好" and "今天好吗". speakerIndex 1 gives
        // startIndex 2+1 = 3 and length min(4+3+1, 8) = 8, so 0–3 is black, 3–8 is blue and the
        // grey span is empty.
        String text = split[speakerIndex];
        // The blue range covers the sentence and the separator after it, if there is one.
        int length = Math.min(text.length() + startIndex + 1, content.length());
        if (isFinal) {
            length = content.length();
        }
        //之前的句子标记黑色
        ForegroundColorSpan grayForeColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        builder.setSpan(grayForeColorSpan, 0, startIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //当前句子标记蓝色高亮
        ForegroundColorSpan blackHighForeColorSpan = new ForegroundColorSpan(Color.parseColor("#6292FF"));
        builder.setSpan(blackHighForeColorSpan, startIndex, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //之后的句子标记灰色
        ForegroundColorSpan blackForeColorSpan = new ForegroundColorSpan(Color.parseColor("#757575"));
        builder.setSpan(blackForeColorSpan, length, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        editText.setText(builder);
        editText.setSelection(content.length());
    }
}
