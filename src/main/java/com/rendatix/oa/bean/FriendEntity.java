/*
 * Read-only profile of one person: head picture, user name, department, job, email and telephone.
 * Every field is a string with a getter and no setter.
 */
package com.rendatix.oa.bean;

/**
 * Item of aboutUs and queryFriend.
 */
public class FriendEntity {
    private String headPic;
    private String userName;
    private String deptName;
    private String jobName;
    private String email;
    private String tel;

    public String getHeadPic() {
        return headPic;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getJobName() {
        return jobName;
    }

    public String getEmail() {
        return email;
    }

    public String getTel() {
        return tel;
    }
}
