/*
 * Describes one notification type and whether it is switched off, as a numeric type, a display
 * name and an int closed flag.
 */
package com.rendatix.oa.bean;

public class NoticeSwitchEntity {
    /**
     * An int flag, not a boolean, that defaults to 0 when unset; the class does not interpret its
     * values.
     */
    private int closed;
    private String noticeTypeName;

    public String getNoticeTypeName() {
        return noticeTypeName;
    }

    public void setNoticeTypeName(String noticeTypeName) {
        this.noticeTypeName = noticeTypeName;
    }
    private int noticeType;

    public int getClosed() {
        return closed;
    }

    public void setClosed(int closed) {
        this.closed = closed;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
}
