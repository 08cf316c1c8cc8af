/*
 * Wraps one notice with its send time and sender; the title and content sit one level down in
 * NoticeBean, so readers go through getNotice() first.
 */
package com.rendatix.oa.im.bean;

/**
 * Item of getNoticePager.
 */
public class NoticeEntity {
    private NoticeBean notice;
    private long sendTime;
    private String sendUser;

    public NoticeBean getNotice() {
        return notice;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSendUser() {
        return sendUser;
    }

    public static class NoticeBean {
        private String smsTitle;
        private String smsContent;

        public String getSmsTitle() {
            return smsTitle;
        }

        public String getSmsContent() {
            return smsContent;
        }
    }
}
