package com.xj.tool.record.tool;

import com.xj.tool.record.data.bean.AsrPayload;
import com.xj.tool.record.data.bean.AudioAsr;
import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.data.sp.UserManage;

public class SentenceParser {
    private SentenceParser() {
    }

    /**
     * One recognition message as a sentence: the payload's text, begin time and end time (ms),
     * moved on by the recording time stored at the last pause, since a resumed recognition counts
     * from 0 again while its audio goes on in the same recording.
     * The id is the task id with the sentence index, so the same sentence delivered twice gets
     * the same id. The payload must not be null.
     */
    public static XjSentence getSentence(AudioAsr audioAsr) {
        AsrPayload payload = audioAsr.getPayload();
        XjSentence sentence = new XjSentence();
        // A null result is stored as empty text.
        sentence.setSentence(payload.getResult() == null ? "" : payload.getResult());
        // Offset in ms; e.g. a pause saved at 60000 and a begin time of 1500 give a start of
        // 61500.
        long offset = UserManage.ins().getEndTime();
        sentence.setStartTime(payload.getBegin_time() + offset);
        sentence.setEndTime(payload.getTime() + offset);
        String taskId = audioAsr.getHeader() == null ? null : audioAsr.getHeader().getTask_id();
        // Without a header the id is the bare index, e.g. "3"; with one it is "<task id>_3".
        sentence.setSentenceId(taskId == null ? String.valueOf(payload.getIndex()) : taskId + "_" + payload.getIndex());
        return sentence;
    }
}
