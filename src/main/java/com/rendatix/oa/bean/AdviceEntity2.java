/*
 * Carries one suggestion, its reply and its classification (super type, area, department) as a
 * Serializable bean, and turns the semicolon-separated picture string into a list of absolute
 * picture URLs. Most members are plain getter and setter pairs. The exception is
 * getAdvPicUrlsList, which parses advPicUrls through converAdvPicUrlstoPicUrlsList on first
 * access, stores the result in advPicUrlsList and then clears advPicUrls. The raw string and the
 * parsed list therefore share state: the raw form can be read only until the list is first
 * requested, and setting a new raw string makes the next list request rebuild the list.
 */
package com.rendatix.oa.bean;

import android.net.Uri;

import com.rendatix.oa.common.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdviceEntity2 implements Serializable {
    private String userName;              //建议人
    private String replyId;              //回复ID
    private String replyUserid;              //回复人员
    private String replyUsername;              //回复人用户名
    private String replyDept;
    private String replyJob;
    /**
     * String here, whereas AdviceEntity stores the same flag as an int.
     */
    private String isAnony;             //是否匿名
    private String picUrl;         //建议图片
    private String suggestContent;              //建议内容
    private String suggestTypeName;              //建议类型
    private int suggestId;              //评价id
    private String replyPicUrl;              //回复图片
    private String replyContent;              //评价内容详情
    /**
     * Both times are long here, unlike AdviceEntity, where replyTime is a String.
     */
    private long replyTime;              //回复时间
    private long suggestTime;               //评论时间
    private int deptId;
    private String deptName;
    private int evaResult;      //1-好评，0-差评
    private int badCnt;     //差评数量
    private String suggestUserDept;
    private String suggestUserJob;
    private int goodCnt;    //好评数量
    private int isSetResp;
    private int isSetSug;
    /**
     * Raw semicolon-separated picture paths; becomes null after getAdvPicUrlsList parses it.
     */
    private String advPicUrls;
    /**
     * Parsed form of advPicUrls. It stays null until getAdvPicUrlsList parses a non-null string or
     * setAdvPicUrlsList assigns a list.
     */
    private List<String> advPicUrlsList;

    public int getIsSetResp() {
        return isSetResp;
    }

    public void setIsSetResp(int isSetResp) {
        this.isSetResp = isSetResp;
    }

    public int getIsSetSug() {
        return isSetSug;
    }

    public void setIsSetSug(int isSetSug) {
        this.isSetSug = isSetSug;
    }

    /**
     * Returns null once getAdvPicUrlsList has run on a non-null value, so callers that need the
     * raw string must read it before requesting the list.
     */
    public String getAdvPicUrls() {
        return advPicUrls;
    }

    public void setAdvPicUrls(String advPicUrls) {
        this.advPicUrls = advPicUrls;
    }

    private List<String> converAdvPicUrlstoPicUrlsList(String advPicUrls) {

        List<String> list = null;

        if (advPicUrls != null) {
            String[] sourceArr = advPicUrls.split(";");

            // Arrays.asList gives a fixed-size view over the array. It is only read here and is
            // then replaced by a fresh ArrayList, so callers receive a list they can add to.
            list = Arrays.asList(sourceArr);

            List<String> advPicUrlsList = new ArrayList<String>();
            for (int iterator = 0; iterator < list.size(); iterator++) {
                String str = list.get(iterator).replace("thumbnail","");
                // A piece with a scheme such as http is kept as an absolute URL; only scheme-less
                // relative paths get the base URL.
                if (Uri.parse(str).getScheme() == null) {
                    str = Constants.BASE_URL + str;
                }
                advPicUrlsList.add(str);
            }
            list = advPicUrlsList;
        }
        return list;
    }

    /**
     * Parsing happens only when advPicUrls is non-null; later calls return the stored list without
     * doing any work. A list assigned through setAdvPicUrlsList lasts only until a new non-null
     * advPicUrls is set and this getter runs again, which overwrites it.
     */
    public List<String> getAdvPicUrlsList() {
        if (advPicUrls != null) {
            advPicUrlsList = converAdvPicUrlstoPicUrlsList(advPicUrls);
            //防止重复解析，解析之后，将字符串变量置为空
            advPicUrls = null;
        }
        return advPicUrlsList;
    }

    public void setAdvPicUrlsList(List<String> advPicUrlsList) {
        this.advPicUrlsList = advPicUrlsList;
    }
    /**
     * suggestSuperType and areaId are int ids, so an absent id reads as 0. Their names sit in
     * separate String fields that are not checked against the ids.
     */
    private int suggestSuperType;//类别2ID
    private String superTypeName;//类别2名称
    private int areaId;//区域ID
    private String areaName;//区域名称
    /**
     * isReply, isChg, isSetResp and isSetSug are int values passed through unchanged; no method
     * here interprets them.
     */
    private int isReply;//是否已经回复
    private int isChg;

    public int getSuggestSuperType() {
        return suggestSuperType;
    }

    public void setSuggestSuperType(int suggestSuperType) {
        this.suggestSuperType = suggestSuperType;
    }

    public String getSuperTypeName() {
        return superTypeName;
    }

    public void setSuperTypeName(String superTypeName) {
        this.superTypeName = superTypeName;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public int getIsChg() {
        return isChg;
    }

    public void setIsChg(int isChg) {
        this.isChg = isChg;
    }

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

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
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

    public String getIsAnony() {
        return isAnony;
    }

    public void setIsAnony(String isAnony) {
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
