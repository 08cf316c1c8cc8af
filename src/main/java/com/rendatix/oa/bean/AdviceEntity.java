/*
 * Holds one suggestion record with its reply, the replier's and the suggester's department and
 * job, and good and bad evaluation counts, as a mutable Serializable bean. Every field is private
 * and reached only through a plain getter and setter pair. No method validates, converts or
 * derives anything, so the object carries exactly what callers put in.
 */
package com.rendatix.oa.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization uses the identifier computed from the
 * class structure. Adding, removing or retyping a field changes that identifier, and instances
 * serialized before the change no longer read back into the new shape.
 */
public class AdviceEntity implements Serializable {
    private String userName;              //建议人
    private String replyId;              //回复ID
    private String replyUserid;              //回复人员
    private String replyUsername;              //回复人用户名
    /**
     * replyDept and replyJob describe the replier, in parallel with suggestUserDept and
     * suggestUserJob below, which describe the suggester.
     */
    private String replyDept;
    private String replyJob;
    /**
     * Kept as an int flag here, while AdviceEntity2 keeps the same property as a String, so values
     * cannot be copied between the two classes without conversion.
     */
    private int isAnony;             //是否匿名
    private String picUrl;         //建议图片
    private String suggestContent;              //建议内容
    private String suggestTypeName;              //建议类型
    private int suggestId;              //评价id
    private String replyPicUrl;              //回复图片
    private String replyContent;              //评价内容详情
    /**
     * replyTime is a String while suggestTime is a long, so the two times cannot be compared or
     * sorted the same way without first parsing the reply time. AdviceEntity2 stores both as long.
     */
    private String replyTime;              //回复时间
    private long suggestTime;               //评论时间
    /**
     * Primitive int, so a record whose department was never set reports 0 rather than null.
     */
    private int deptId;
    private String deptName;
    private int evaResult;      //1-好评，0-差评
    /**
     * badCnt and goodCnt are stored independently; nothing here keeps them consistent with
     * evaResult or with each other.
     */
    private int badCnt;     //差评数量
    private String suggestUserDept;
    private String suggestUserJob;
    private int goodCnt;    //好评数量

    public String getSuggestUserDept() {
        return suggestUserDept;
    }

    public void setSuggestUserDept(String suggestUserDept) {
        this.suggestUserDept = suggestUserDept;
    }

    public String getSuggestUserJob() {
        return suggestUserJob;
    }

    public void setSuggestUserJob(String suggestUserJob) {
        this.suggestUserJob = suggestUserJob;
    }

    public String getReplyDept() {
        return replyDept;
    }

    public void setReplyDept(String replyDept) {
        this.replyDept = replyDept;
    }

    public String getReplyJob() {
        return replyJob;
    }

    public void setReplyJob(String replyJob) {
        this.replyJob = replyJob;
    }

    /**
     * Returns 0 for an entity whose evaResult was never set. That is the same value the field
     * comment gives for a bad evaluation, so an unset result cannot be told apart from a bad one.
     */
    public int getEvaResult() {
        return evaResult;
    }

    public void setEvaResult(int evaResult) {
        this.evaResult = evaResult;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSuggestId() {
        return suggestId;
    }

    public void setSuggestId(int suggestId) {
        this.suggestId = suggestId;
    }

    public long getSuggestTime() {
        return suggestTime;
    }

    public void setSuggestTime(long suggestTime) {
        this.suggestTime = suggestTime;
    }

    public String getReplyPicUrl() {
        return replyPicUrl;
    }

    public void setReplyPicUrl(String replyPicUrl) {
        this.replyPicUrl = replyPicUrl;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getSuggestTypeName() {
        return suggestTypeName;
    }

    public void setSuggestTypeName(String suggestTypeName) {
        this.suggestTypeName = suggestTypeName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public int getGoodCnt() {
        return goodCnt;
    }

    public void setGoodCnt(int goodCnt) {
        this.goodCnt = goodCnt;
    }

    public String getSuggestContent() {
        return suggestContent;
    }

    public void setSuggestContent(String suggestContent) {
        this.suggestContent = suggestContent;
    }

    public int getIsAnony() {
        return isAnony;
    }

    public void setIsAnony(int isAnony) {
        this.isAnony = isAnony;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public String getReplyUserid() {
        return replyUserid;
    }

    public void setReplyUserid(String replyUserid) {
        this.replyUserid = replyUserid;
    }

    public int getBadCnt() {
        return badCnt;
    }

    public void setBadCnt(int badCnt) {
        this.badCnt = badCnt;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }
}
