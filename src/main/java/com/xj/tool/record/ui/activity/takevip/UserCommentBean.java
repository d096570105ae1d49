package com.xj.tool.record.ui.activity.takevip;

/**
 * One card of the VIP page: image, title and text resources; type 0 is a VIP benefit, 1 a user
 * comment.
 */
public class UserCommentBean {
    private final int imgId;
    private final int titleId;
    private final int contentId;
    private final int type;

    /**
     * The three ids are resource ids, not text; nothing changes after construction, as there are
     * no setters.
     */
    public UserCommentBean(int imgId, int titleId, int contentId, int type) {
        this.imgId = imgId;
        this.titleId = titleId;
        this.contentId = contentId;
        this.type = type;
    }

    public int getImgId() {
        return imgId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getType() {
        return type;
    }
}
