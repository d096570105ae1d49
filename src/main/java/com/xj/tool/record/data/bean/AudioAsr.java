/*
 * Pairs an ASR header with its payload as a plain holder with accessors; toString prints both
 * through their own toString and shows "null" for whichever is unset.
 */
package com.xj.tool.record.data.bean;

public class AudioAsr {

    private AsrHeader header;
    private AsrPayload payload;

    public AsrHeader getHeader() {
        return header;
    }

    public void setHeader(AsrHeader header) {
        this.header = header;
    }

    public AsrPayload getPayload() {
        return payload;
    }

    public void setPayload(AsrPayload payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "AudioAsr{" +
                "header=" + header +
                ", payload=" + payload +
                '}';
    }
}
