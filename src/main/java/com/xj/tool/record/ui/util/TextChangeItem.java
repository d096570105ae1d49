/*
 * Mutable record of one text edit: the text involved, where the edit starts, and how many
 * characters it removed and added.
 */
package com.xj.tool.record.ui.util;

public class TextChangeItem {
    /**
     * The reference is stored as given, so a mutable CharSequence such as an Editable may change
     * after construction.
     */
    private CharSequence charSequence;
    private int  start;//当前操作位置
    private int deleteCount;//被替换的长度，如果是增加内容 则 deleteCount 等于 0，count等于增加的内容长度
    private int AddCount;// 新字符串的长度，如果是删除操作，count等于0，deleteCount等于删除的字符串长度


    /**
     * Example: replacing 2 characters at index 5 with 3 new ones gives start 5, deleteCount 2 and
     * addCount 3. No values are validated.
     */
    public TextChangeItem(CharSequence charSequence, int start, int deleteCount, int addCount) {
        this.charSequence = charSequence;
        this.start = start;
        this.deleteCount = deleteCount;
        this.AddCount = addCount;
    }

    public CharSequence getCharSequence() {
        return charSequence;
    }

    public void setCharSequence(CharSequence charSequence) {
        this.charSequence = charSequence;
    }


    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(int deleteCount) {
        this.deleteCount = deleteCount;
    }

    public int getAddCount() {
        return AddCount;
    }

    public void setAddCount(int addCount) {
        AddCount = addCount;
    }

    /**
     * Formats the sequence through its own toString, together with the three counts.
     */
    @Override
    public String toString() {
        return "TextChangeItem{" +
                "charSequence=" + charSequence +
                ", start=" + start +
                ", deleteCount=" + deleteCount +
                ", AddCount=" + AddCount +
                '}';
    }
}
