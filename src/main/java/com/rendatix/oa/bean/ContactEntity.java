/*
 * Read-only record of one contact: a picture URL, a user name, a job name and a telephone number,
 * each exposed only through a getter.
 */
package com.rendatix.oa.bean;

/**
 * Item of contactsPersonnel.
 */
public class ContactEntity {
    private String picUrl;
    private String userName;
    private String jobName;
    private String tel;

    public String getPicUrl() {
        return picUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getJobName() {
        return jobName;
    }

    public String getTel() {
        return tel;
    }
}
