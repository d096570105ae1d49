package com.xj.tool.record.network.req.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A synthesis voice: its voice code, name, type label and sample audio URL (path). Selected and
 * playing are list row state, so they are neither stored nor passed between screens.
 */
public class VoiceSpeaker implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String title;
    private String type;
    private String path;
    private transient boolean selected;
    private transient boolean playing;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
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

    /** The same voice is the same voice code. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoiceSpeaker)) return false;
        return Objects.equals(code, ((VoiceSpeaker) o).code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }
}
