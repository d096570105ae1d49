/*
 * A greenDAO entity row describing one audio file: its name, audio path, times, size, length,
 * type, state, paths to side files holding sentence and decode data, and spare string and JSON
 * columns. Besides the column data it carries per-item flags named playing, uploading and selected
 * that callers can toggle on the same object. Being Serializable, a whole item can be passed
 * through Serializable-based channels such as an Android Intent extra.
 */
package com.xj.tool.record.data.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class FileItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized items readable; changing it makes those
     * forms fail to deserialize with InvalidClassException.
     */
    static final long serialVersionUID = 202004140014L;
    /**
     * Boxed Long key: when it is null on insert, greenDAO lets SQLite assign a row id and writes
     * that id back into this field.
     */
    @Id
    public Long id;
    private String fileName;
    private String mp3FilePath;
    /**
     * Both times default to 0, which remains whenever an item is built with the no-argument
     * constructor and the times are never set.
     */
    public long updateTime = 0;

    public long createTime = 0;
    /**
     * These two fields hold file paths, not the data itself; the trailing notes name the
     * structures stored in those files.
     */
    private String sentencesPath;//句子相关信息源数据SentenceInfo;
    private String translateResultPath;//decode解析后信息源数据DecodeResultBean ;
    /**
     * Free-form status string; no values for it are defined in this class.
     */
    private String state;

    // FileType 中的类型
    private String fileType;

    public String getTranslateResultPath() {
        return translateResultPath;
    }

    public void setTranslateResultPath(String translateResultPath) {
        this.translateResultPath = translateResultPath;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * audioLength and duration are separate fields; only audioLength is a constructor argument,
     * while duration changes only through its setter or direct field access.
     */
    public long audioLength = 0;
    /**
     * fileSize has no initializer, but as a long it still starts at 0.
     */
    public long fileSize;
    /**
     * dbFileInfoJson and the extString and extJson columns are opaque here: they are copied in and
     * out as plain strings and never parsed or checked by this class.
     */
    private String dbFileInfoJson;

    private String extString1;
    private String extString2;

    private String extJson1;
    private String extJson2;
    private String extJson3;
    private String extJson4;
    private String extJson5;

    /**
     * These flags and selectNum start at false or 0 and are not parameters of the full
     * constructor, so an item built from column values keeps them at these defaults until set.
     */
    public boolean playing;
    public boolean uploading;
    public boolean selected;
    public int selectNum;
    //时长
    public long duration;
    //是否添加 过  录音基础段落
    private boolean addSegment = false;

    /**
     * Leaves every field at its Java default or the initializer shown, for callers that fill the
     * item through setters.
     */
    public FileItem() {
    }

    /**
     * Sets each column in one call, in the order id, name, path, update and create times, sentence
     * and result paths, state, type, length, size, info JSON, then the ext strings and JSON; many
     * arguments are adjacent Strings, so the compiler cannot catch a swapped order.
     */
    public FileItem(Long id, String fileName, String mp3FilePath, long updateTime, long createTime, String sentencesPath, String translateResultPath, String state, String fileType, long audioLength, long fileSize, String dbFileInfoJson, String extString1, String extString2, String extJson1, String extJson2, String extJson3, String extJson4, String extJson5) {
        this.id = id;
        this.fileName = fileName;
        this.mp3FilePath = mp3FilePath;
        this.updateTime = updateTime;
        this.createTime = createTime;
        this.sentencesPath = sentencesPath;
        this.translateResultPath = translateResultPath;
        this.state = state;
        this.fileType = fileType;
        this.audioLength = audioLength;
        this.fileSize = fileSize;
        this.dbFileInfoJson = dbFileInfoJson;
        this.extString1 = extString1;
        this.extString2 = extString2;
        this.extJson1 = extJson1;
        this.extJson2 = extJson2;
        this.extJson3 = extJson3;
        this.extJson4 = extJson4;
        this.extJson5 = extJson5;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMp3FilePath() {
        return mp3FilePath;
    }

    public void setMp3FilePath(String mp3FilePath) {
        this.mp3FilePath = mp3FilePath;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSentencesPath() {
        return sentencesPath;
    }

    public void setSentencesPath(String sentencesPath) {
        this.sentencesPath = sentencesPath;
    }

    public long getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(long audioLength) {
        this.audioLength = audioLength;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDbFileInfoJson() {
        return dbFileInfoJson;
    }

    public void setDbFileInfoJson(String dbFileInfoJson) {
        this.dbFileInfoJson = dbFileInfoJson;
    }

    public String getExtString1() {
        return extString1;
    }

    public void setExtString1(String extString1) {
        this.extString1 = extString1;
    }

    public String getExtString2() {
        return extString2;
    }

    public void setExtString2(String extString2) {
        this.extString2 = extString2;
    }

    public String getExtJson1() {
        return extJson1;
    }

    public void setExtJson1(String extJson1) {
        this.extJson1 = extJson1;
    }

    public String getExtJson2() {
        return extJson2;
    }

    public void setExtJson2(String extJson2) {
        this.extJson2 = extJson2;
    }

    public String getExtJson3() {
        return extJson3;
    }

    public void setExtJson3(String extJson3) {
        this.extJson3 = extJson3;
    }

    public String getExtJson4() {
        return extJson4;
    }

    public void setExtJson4(String extJson4) {
        this.extJson4 = extJson4;
    }

    public String getExtJson5() {
        return extJson5;
    }

    public void setExtJson5(String extJson5) {
        this.extJson5 = extJson5;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Selection and playing state are exposed both as public fields and through these accessors;
     * both routes read and write the same field.
     */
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

    /**
     * Prints every field, flags included, so the output contains file paths and the contents of
     * the JSON columns.
     */
    @Override
    public String toString() {
        return "FileItem{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", mp3FilePath='" + mp3FilePath + '\'' +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                ", sentencesPath='" + sentencesPath + '\'' +
                ", translateResultPath='" + translateResultPath + '\'' +
                ", state='" + state + '\'' +
                ", fileType='" + fileType + '\'' +
                ", audioLength=" + audioLength +
                ", fileSize=" + fileSize +
                ", dbFileInfoJson='" + dbFileInfoJson + '\'' +
                ", extString1='" + extString1 + '\'' +
                ", extString2='" + extString2 + '\'' +
                ", extJson1='" + extJson1 + '\'' +
                ", extJson2='" + extJson2 + '\'' +
                ", extJson3='" + extJson3 + '\'' +
                ", extJson4='" + extJson4 + '\'' +
                ", extJson5='" + extJson5 + '\'' +
                ", playing=" + playing +
                ", uploading=" + uploading +
                ", selected=" + selected +
                ", selectNum=" + selectNum +
                ", duration=" + duration +
                ", addSegment=" + addSegment +
                '}';
    }
}
