/*
 * Applies edits of a text field to a list of XjSentence pieces whose texts, joined in order, make
 * up the field text. onTextChanged queues each edit and posts a message. Each message
 * handleMessage runs takes one edit, maps its flat offset to a sentence by summing sentence
 * lengths from zero, and removes or inserts chars there. Results go to TextChangeModelCallback.
 * Edits must arrive in the order they happened, since each offset assumes all earlier edits are
 * already applied.
 */
package com.xj.tool.record.ui.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.network.tool.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Keeps a sentence list in step with edits to one text field: each edit is queued, then applied on
 * the handler's thread as a delete and/or insert into the sentences it falls in.
 */
public class TextChangeModel implements Handler.Callback {
    private static final String TAG = "hd/TextChangeModel";
    private TextChangeModelCallback callback;

    private static final int MSG_TEXT_CHANGE = 1;
    private Handler handler;

    /**
     * Edits waiting to be applied, oldest first: onTextChanged adds at the tail and handleMessage
     * polls one from the head per message.
     */
    private LinkedBlockingDeque<TextChangeItem> textChangeItems;

    /**
     * Set when a second edit queues up before the first is applied; handleMessage clears it and
     * reports false when it moves on while edits still wait.
     */
    private boolean operateTooFast = false;

    /**
     * Offsets are counted over these texts joined end to end, so they must match the field text
     * for lookups to land in the right sentence.
     */
    private List<XjSentence> list;
    private HashMap<String, XjSentence> map;

    public List<XjSentence> getList() {
        return list;
    }

    public void setList(List<XjSentence> list) {
        this.list = list;
    }

    public void addSubtitle(XjSentence subtitle) {
        if (list != null) {
            list.add(subtitle);
        }
    }

    public String listDataToString() {
        StringBuilder sb = new StringBuilder();
        if (ListUtils.isEmpty(list)) {
            return "";
        }
        for (XjSentence bean : list) {
            sb.append(bean.getSentence());
        }
        return sb.toString();
    }

    public TextChangeModel(TextChangeModelCallback callback) {
        this.callback = callback;
        // The Handler uses the looper of the thread running this constructor, so handleMessage and
        // all list edits run on that thread.
        handler = new Handler(this);
        textChangeItems = new LinkedBlockingDeque<>();
        list = new ArrayList<>();
        map = new HashMap<>();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit posts its own message; a message that finds the queue empty makes
        // handleMessage return false.
        handler.sendEmptyMessage(MSG_TEXT_CHANGE);

        TextChangeItem item = new TextChangeItem(s, start, before, count);
        textChangeItems.add(item);
        if (textChangeItems.size() > 1) {
            operateTooFast = true;
            callback.onTextChangeTooFast(operateTooFast);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what == MSG_TEXT_CHANGE) {
            if (textChangeItems.isEmpty()) {
                return false;
            }
            TextChangeItem item = textChangeItems.poll();
            CharSequence s = item.getCharSequence();
            int start = item.getStart();
            int before = item.getDeleteCount();
            int count = item.getAddCount();

            // A replace is a delete and then an insert. Each deleted char is removed in turn at
            // start, from the sentence holding it; the change is reported once they are all gone.
            for (int k = 0; k < before; k++) {
                // A range of one char at the same start is used each time, because each removal
                // shifts the next deleted char down to start. For sentences "ab","cd" with start 2
                // and before 2, 'c' and then 'd' are taken from the second sentence.
                OperateResult result = getDeleteListId(start, 1);
                if (result != null) {
                    XjSentence sentence = list.get(result.id);
                    int delStartIndex = start - result.start;
                    // An offset past the sentence end means start lies beyond the joined text; the
                    // item is then dropped with no callback and no follow-up message.
                    if (delStartIndex >= sentence.getSentence().length()) {
                        return false;
                    }
                    sentence.setSentence(SrtUtil.removeCharAt(sentence.getSentence(), delStartIndex));
                    list.set(result.id, sentence);
                } else {
                    callback.onTextChangeModelFail();
                    break;
                }
            }
            // The delete is reported on its own, so a replace whose insert also succeeds gives two
            // change callbacks.
            if (before > 0 && !list.isEmpty()) {
                callback.onTextChangeModelChange(list, listDataToString(), item);
            }
            if (count > 0) {
                OperateResult result = getInsertListId(start);
                if (result != null) {
                    XjSentence sentence = list.get(result.id);
                    // s is the text after the edit, so the new chars sit at start..start+count of
                    // it; an index equal to the sentence length appends at its end.
                    String insertText = s.subSequence(start, start + count).toString();
                    int addStartIndex = start - result.start;
                    if (addStartIndex > sentence.getSentence().length()) {
                        return false;
                    }
                    sentence.setSentence(SrtUtil.insertChar(sentence.getSentence(), addStartIndex, insertText));
                    list.set(result.id, sentence);
                    callback.onTextChangeModelChange(list, listDataToString(), item);
                } else {
                    callback.onTextChangeModelFail();
                }
            }

            Log.d(TAG, "TextChange " + listDataToString());


            // With nothing waiting, one more message is sent, and it returns false unless a new
            // edit arrives first. Otherwise the too-fast flag is cleared and the next item is
            // handled after a second, or sooner if an onTextChanged message gets there first.
            if (textChangeItems.isEmpty()) {
                //数据处理完毕
                handler.sendEmptyMessage(MSG_TEXT_CHANGE);
            } else {
                if (operateTooFast) {
                    operateTooFast = false;
                    callback.onTextChangeTooFast(operateTooFast);
                }
                handler.sendEmptyMessageDelayed(MSG_TEXT_CHANGE, 1000);
            }
        }
        return true;
    }

    /**
     * Keeps the last sentence whose start offset is below start + before; for before 1, that is
     * the last sentence starting at or before start. With "ab","cd", start 1 stops at the second
     * sentence (2 is not below 2) and returns id 0, start 0, while start 2 returns id 1, start 2.
     * Null comes back only for an empty list, and a start past the end gets the last sentence.
     */
    private OperateResult getDeleteListId(int start, int before) {
        OperateResult result = new OperateResult();
        result.id = 0;
        result.start = 0;
        result.end = 0;
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            XjSentence sentence = list.get(i);
            if (start + before > count) {
                //start在区域内
                result.id = i;
                result.start = count;
                result.end = count + sentence.getSentence().length();
                count += sentence.getSentence().length();
                if (i == list.size() - 1) {
                    return result;
                }
            } else {
                if (result.start == 0 && result.end == 0) {
                    result.start = count;
                    result.end = count + sentence.getSentence().length();
                }
                return result;
            }
        }
        Log.d(TAG, "getListId id：" + result.id + " start:" + result.start + " end:" + result.end);

        return null;
    }

    /**
     * Uses the same running offsets, but with a strict start > count, so a sentence that begins
     * exactly at start is chosen only through the boundary check. Null comes back only for an
     * empty list.
     */
    private OperateResult getInsertListId(int start) {
        OperateResult result = new OperateResult();
        result.id = 0;
        result.start = 0;
        result.end = 0;
        int count = 0;
        StringBuilder preOneSb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            XjSentence sentence = list.get(i);
            if (start > count) {
                //start在区域内
                result.id = i;
                result.start = count;
                result.end = count + sentence.getSentence().length();
                count += sentence.getSentence().length();
                preOneSb.append(sentence.getSentence());
                if (i == list.size() - 1) {
                    return result;
                }
            } else if (count == start) {
                //这个时候要判断的是当前最后一个字符是不是标点，不是，则最后一句，否则还在区域内
                String preOne = preOneSb.toString();
                if (AudioReviewHighLighter.isEndChar(preOne, count)) {
                    //start在区域内
                    result.id = i;
                    result.start = count;
                    result.end = count + sentence.getSentence().length();
                    count += sentence.getSentence().length();
                    preOneSb.append(sentence.getSentence());
                    if (i == list.size() - 1) {
                        return result;
                    }
                } else {
                    // Nothing has matched yet at start 0 on the first sentence, so that sentence
                    // is used.
                    if (result.start == 0 && result.end == 0) {
                        result.id = i;
                        result.start = count;
                        result.end = count + sentence.getSentence().length();
                    }
                    return result;
                }
            } else {
                if (result.start == 0 && result.end == 0) {
                    result.id = i;
                    result.start = count;
                    result.end = count + sentence.getSentence().length();
                }
                return result;
            }
        }
        return null;

    }


    public interface TextChangeModelCallback {
        void onTextChangeTooFast(boolean isTooFast);

        void onTextChangeModelChange(List<XjSentence> list, String text, TextChangeItem textChangeItem);

        void onTextChangeModelFail();
    }
}
