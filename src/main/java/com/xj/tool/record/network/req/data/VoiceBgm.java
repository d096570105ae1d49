package com.xj.tool.record.network.req.data;

import java.util.Objects;

/**
 * A background music track: title, audio URL (content), type and size in MB. Type -1 marks the
 * "no background music" entry. Selected and playing are list row state, not part of the reply.
 */
public class VoiceBgm {
    private String title;
    private String content;
    private int type;
    private String size;
    private transient boolean selected;
    private transient boolean playing;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /** Same track: same title, audio URL and type; row state is ignored. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoiceBgm)) return false;
        VoiceBgm that = (VoiceBgm) o;
        return type == that.type && Objects.equals(title, that.title) && Objects.equals(content, that.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, content, type);
    }
}
