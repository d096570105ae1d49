/*
 * Colors one sentence of a transcript inside an EditText and scrolls a bound ScrollView to it. The
 * sentence is picked either from a playback time (onUpdateTime) or from a text offset
 * (onHighLightString). Callers supply the sentence list and the full text through updateList and
 * updateText. In the time path and the default offset path, offsets are running sums of sentence
 * lengths, so they line up with text only when text is the sentences joined in order. Both paths
 * store the chosen sentence and range and render through highLight. The offset path also reports
 * its sentence through the callback.
 */
package com.xj.tool.record.ui.util;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.ScrollView;

import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.network.tool.ListUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 按播放时间或文字位置高亮文稿
 */
public class AudioReviewHighLighter {

    private static final String TAG = "AudioReviewHighLighter";

    //全文
    private List<XjSentence> list;

    /**
     * Full text that highLight styles. It starts empty, so until updateText runs, highlighting
     * renders an empty string.
     */
    private String text = "";

    /**
     * Optional; while it is null, highLight skips scrolling.
     */
    private ScrollView scrollView = null;

    private int highLightStart; // 需要高亮文字开始的位置
    private int highLightEnd; // 高亮文字结束的位置

    /**
     * Sentence highlighted last. It lets onUpdateTime skip all work while playback stays inside
     * it.
     */
    private XjSentence cacheSubtitle = null;

    public AudioReviewHighLighter() {
        highLightStart = 0;
        highLightEnd = 0;
    }

    public void onBindScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void updateList(List<XjSentence> list) {
        this.list = list;
    }

    public void updateText(String text) {
        this.text = text;
    }

    /**
     * 根据时间监听高亮标题
     */
    public void onUpdateTime(EditText textView, TextWatcher textWatcher, long curTimePosition) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        if (cacheSubtitle != null) {
            //已经高亮过了，没有跨标题
            if (curTimePosition >= cacheSubtitle.getStartTime() && curTimePosition <= cacheSubtitle.getEndTime()) {
                return;
            }
        }

        XjSentence curSubtitle = null;
        int lastHighLightStart = 0;
        int lastHighLightEnd = 0;

        // count is the text offset where sentence i starts, that is, the summed lengths of all
        // sentences before it. Example: with lengths 5, 8 and 6 and the time inside the third
        // sentence, the range is 13 to 19.
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            XjSentence subtitle = list.get(i);
            // Both bounds are inclusive, so a time equal to one sentence's end and the next
            // sentence's start picks the earlier sentence.
            if (curTimePosition >= subtitle.getStartTime() && curTimePosition <= subtitle.getEndTime()) {
                lastHighLightStart = count;
                lastHighLightEnd = count + subtitle.getSentence().length();
                curSubtitle = subtitle;
                break;
            }
            count = count + subtitle.getSentence().length();
        }
        // A time that falls in no sentence (a gap, or past the end) leaves the cache, the range
        // and the text unchanged.
        if (curSubtitle != null) {
            cacheSubtitle = curSubtitle;
            highLightStart = lastHighLightStart;
            highLightEnd = lastHighLightEnd;
            highLight(textView, textWatcher, lastHighLightStart, lastHighLightEnd);
        }
    }

    /**
     * 逐字推送监听高亮标题
     */
    public void onHighLightString(String titleType, EditText textView, TextWatcher textWatcher, int curTextPosition, String paragraph, AudioReviewHighLightCallback audioReviewHighLightCallback) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        XjSentence preSubtitle = null;

        int lastHighLightStart = 0;
        int lastHighLightEnd = 0;
        StringBuilder value = new StringBuilder();

        // Mode "1" finds sentence bounds in paragraph itself by splitting on punctuation, instead
        // of summing list lengths. The reported sentence is list entry i - 1 when the loop stops
        // at piece i, and entry 0 when i is 0.
        if ("1".equals(titleType)) {
            //句子标点分隔
            String replaceParagraph = paragraph.replaceAll("[!?！？\n]", "。");
            // After the replacement every delimiter is 。, so one split covers them all. Java's
            // split drops trailing empty pieces.
            List<String> splitList = Arrays.asList(replaceParagraph.split("。"));
            for (int i = 0; i < splitList.size(); i++) {
                if (i <= 0) {
                    preSubtitle = list.get(0);
                } else {
                    preSubtitle = list.get(i - 1);
                }
                String curString = splitList.get(i);
                // lastIndexOf finds the last occurrence, so a piece repeated in the paragraph
                // takes the later position.
                int curStart = paragraph.lastIndexOf(curString);
                // The +1 takes in the delimiter that followed the piece; the last piece instead
                // runs to the end of the paragraph.
                int curEnd = curStart + curString.length() + 1;
                if (i == splitList.size() - 1) {
                    curEnd = paragraph.length();
                }

                value.append(curString);

                // The loop stops at the first piece that starts at or after the cursor. The
                // exception is a piece starting exactly at the cursor right after an end
                // character: the cursor then belongs to that piece, and it is highlighted.
                // Example: with the cursor at 0 and the first piece at 0, isEndChar is true at
                // offset 0, so the loop does not stop and the first piece is highlighted.
                if (curStart >= curTextPosition) {
                    if (curStart == curTextPosition) {
                        if (!isEndChar(paragraph, curStart)) {
                            if (audioReviewHighLightCallback != null) {
                                audioReviewHighLightCallback.onAudioReviewHighLightTitle(preSubtitle);
                            }
                            break;
                        }
                    } else {
                        if (audioReviewHighLightCallback != null) {
                            audioReviewHighLightCallback.onAudioReviewHighLightTitle(preSubtitle);
                        }
                        break;
                    }
                }
                // 只保留已越过的句子范围
                lastHighLightStart = curStart;
                lastHighLightEnd = curEnd;
                // No later sentence starts after the cursor: it is in the last one.
                if (i == splitList.size() - 1) {
                    // Math.min keeps the index inside the list when the paragraph yields more
                    // pieces than the list has entries.
                    preSubtitle = list.get(Math.min(i, list.size() - 1));
                    if (audioReviewHighLightCallback != null) {
                        audioReviewHighLightCallback.onAudioReviewHighLightTitle(preSubtitle);
                    }
                }
            }
        } else {
            // Default mode: offsets are running sums of sentence lengths, as in onUpdateTime.
            // value holds the sentences joined so far, for the isEndChar check.
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                if (i <= 0) {
                    preSubtitle = list.get(0);
                } else {
                    preSubtitle = list.get(i - 1);
                }
                XjSentence subtitle = list.get(i);
                int nextCount = count + subtitle.getSentence().length();
                value.append(subtitle.getSentence());
                // Example with lengths 5, 8 and 6: cursor 7 passes sentences 0 and 1 and stops at
                // sentence 2 (13 > 7), which reports sentence 1 and highlights 5 to 13. Cursor 13
                // stops at sentence 2 only if sentence 1 does not end in an end character.
                // Otherwise sentence 2 is highlighted from 13 to 19 and, being the last, is
                // reported.
                if (count >= curTextPosition) {
                    //正好相等，判断是否是句子结束标点符号
                    if (count == curTextPosition) {
                        if (!isEndChar(value.toString(), count)) {
                            if (audioReviewHighLightCallback != null) {
                                audioReviewHighLightCallback.onAudioReviewHighLightTitle(preSubtitle);
                            }
                            break;
                        }
                    } else {
                        if (audioReviewHighLightCallback != null) {
                            audioReviewHighLightCallback.onAudioReviewHighLightTitle(preSubtitle);
                        }
                        break;
                    }
                }
                lastHighLightStart = count;
                lastHighLightEnd = nextCount;
                count = nextCount;
                // Reached only when no sentence starts after the cursor, so the cursor lies in the
                // last sentence.
                if (i == list.size() - 1) {
                    preSubtitle = subtitle;
                    if (audioReviewHighLightCallback != null) {
                        audioReviewHighLightCallback.onAudioReviewHighLightTitle(preSubtitle);
                    }
                }
            }
        }
        // preSubtitle is the sentence whose range is highlighted: the one before the break, or the
        // last one when the loop never breaks.
        cacheSubtitle = preSubtitle;
        highLightStart = lastHighLightStart;
        highLightEnd = lastHighLightEnd;
        highLight(textView, textWatcher, highLightStart, highLightEnd);
    }

    /**
     * 跟踪滚动条
     */
    public void followScroll(int lastHighLightStart, EditText textView, ScrollView scrollView){
        // Scrolls the given view to the top of the line that holds the offset. Before the EditText
        // is laid out, getLayout returns null and nothing moves.
        Layout layout = textView.getLayout();
        if (layout != null) {
            int line = layout.getLineForOffset(lastHighLightStart);
            int y = layout.getLineTop(line);
            scrollView.scrollTo(0, y);
        }
    }

    /**
     * Rebuilds the styled text from text on every call, so spans from earlier highlights never
     * pile up.
     */
    private void highLight(EditText textView, TextWatcher textWatcher, int lastHighLightStart, int lastHighLightEnd) {
        Log.d(TAG, "highLight highLightStart:" + lastHighLightStart + " highLightEnd:" + lastHighLightEnd);
        try {
            int color = Color.parseColor("#000000");
            spannableString = new SpannableStringBuilder(text);
            //前面的颜色
            spannableString.setSpan(new ForegroundColorSpan(color), 0, lastHighLightStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //当前字体颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6292FF")), lastHighLightStart, lastHighLightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //后面的颜色
            spannableString.setSpan(new ForegroundColorSpan(color), lastHighLightEnd, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // setSpan throws when a bound lies outside the text, for example an end past text's
            // length. The text is then shown with no colors.
            spannableString = new SpannableStringBuilder(text);
        }

        //避免重复回调
        try {
            textView.removeTextChangedListener(textWatcher);
            textView.setText(spannableString);
            textView.addTextChangedListener(textWatcher);
            //reset position of cursor
            textView.setSelection(lastHighLightStart);
            //跟踪滚动条
            if (scrollView != null) {
                // Scrolls to the top of the highlight's first line. This is skipped when
                // setSelection above threw for an offset beyond the text, but by then the watcher
                // has already been re-added.
                Layout layout = textView.getLayout();
                if (layout != null) {
                    int line = layout.getLineForOffset(lastHighLightStart);
                    int y = layout.getLineTop(line);
                    scrollView.scrollTo(0, y);
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Last styled text built by highLight or clearHighLight; it is replaced on every call.
     */
    private SpannableStringBuilder spannableString;

    /**
     * Tells whether the character just before countStart ends a sentence or clause; commas and 、
     * count too. Offsets of 0 or less, or past the string's length, count as a boundary. Example:
     * for "好。再见" with countStart 2, the character at index 1 is 。, so the result is true.
     */
    public static boolean isEndChar(String string, int countStart) {
        if (countStart <= 0) {
            return true;
        }
        if (countStart > string.length()) {
            return true;
        }
        String oneString = string.substring(countStart - 1, countStart);
        if ("。".equals(oneString)) {
            return true;
        }
        if (".".equals(oneString)) {
            return true;
        }
        if ("？".equals(oneString)) {
            return true;
        }
        if ("?".equals(oneString)) {
            return true;
        }
        if ("！".equals(oneString)) {
            return true;
        }
        if ("!".equals(oneString)) {
            return true;
        }
        if ("，".equals(oneString)) {
            return true;
        }
        if (",".equals(oneString)) {
            return true;
        }
        if ("、".equals(oneString)) {
            return true;
        }
        return false;
    }


    public int getHighLightStart() {
        return highLightStart;
    }

    public int getHighLightEnd() {
        return highLightEnd;
    }

    public XjSentence getCacheSubtitle() {
        return cacheSubtitle;
    }

    /**
     * Receives the sentence matched by onHighLightString; onUpdateTime never calls it.
     */
    public interface AudioReviewHighLightCallback {
        /**
         * 当前时间对应的高亮标题
         */
        void onAudioReviewHighLightTitle(XjSentence subtitle);
    }

    /**
     * Scrolls the bound view back to the top; it does nothing if no view was bound.
     */
    public void scrollToTop(){
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Colors the whole text black but leaves cacheSubtitle and the stored range as they are.
     * onUpdateTime therefore still returns early while the time stays within the cached sentence.
     */
    public void clearHighLight(EditText textView, TextWatcher textWatcher){
        int color = Color.parseColor("#000000");
        spannableString = new SpannableStringBuilder(text);
        //全部恢复默认颜色
        spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //避免重复回调
        textView.removeTextChangedListener(textWatcher);
        textView.setText(spannableString);
        textView.addTextChangedListener(textWatcher);
    }
}
