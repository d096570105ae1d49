package com.xj.tool.record.tool.scan.bean;

import com.xj.tool.record.tool.scan.util.MediaPlayerFileUtils;
import com.xj.tool.record.tool.scan.util.ScanUtil;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.File;

/**
 * greenDAO entity for one audio file found by a scan (table SCAN_FILE). Size, duration and the
 * playing flag are only in-memory state: size and duration are read from the file on first use.
 */
@Entity
public class ScanFile {
    /** Marks a duration that has not been read yet. */
    private static final long UNREAD = -2;

    /**
     * Null until the row is inserted; greenDAO then assigns it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String filePath;
    private String fileName;
    private long lastModification;
    /** One of the {@link EnScanType} source types, chosen from the file's folder. */
    private String scanType;

    /**
     * -1 marks a size not read yet; File.length() is never negative, so a size of 0 is kept as
     * real.
     */
    @Transient
    private long length = -1;
    @Transient
    private long duration = UNREAD;
    /**
     * Only the list's play state; never saved.
     */
    @Transient
    private boolean playing;

    /**
     * Rows built here read size and duration lazily on first use, as those fields are not stored.
     */
    public ScanFile(Long id, String filePath, String fileName, long lastModification, String scanType) {
        this.id = id;
        this.filePath = filePath;
        this.fileName = fileName;
        this.lastModification = lastModification;
        this.scanType = scanType;
    }

    /**
     * Reads the file's attributes; the duration is decoded here too, since scans run off the main
     * thread.
     */
    public ScanFile(File file) {
        // The path is lower-cased only to choose the type; the stored path keeps its case.
        this(null, file.getAbsolutePath(), file.getName(), file.lastModified(),
                ScanUtil.getScanTypeByFilePath(file.getAbsolutePath().toLowerCase()));
        this.length = file.length();
        // Called for its caching effect; the returned value is dropped.
        getDuration();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getLastModification() {
        return lastModification;
    }

    public void setLastModification(long lastModification) {
        this.lastModification = lastModification;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    /** File size in bytes. */
    public long getLength() {
        // A missing file gives 0, which is then kept as the size.
        if (length < 0) {
            length = new File(filePath).length();
        }
        return length;
    }

    /** Duration in milliseconds, -1 when the file can't be decoded. */
    public long getDuration() {
        if (duration == UNREAD) {
            duration = MediaPlayerFileUtils.getAudioDuration(filePath);
        }
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
