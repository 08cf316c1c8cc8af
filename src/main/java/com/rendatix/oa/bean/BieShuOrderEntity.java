/*
 * Plain mutable holder for one order record, the same type that BieShuOrderItemType wraps for list
 * display. Each private field has a getter and a setter that store and return the value unchanged,
 * with no checks and no derived values. Only the implicit no-argument constructor exists, so a new
 * instance has 0 in its int and double fields and null in every String field until a setter fills
 * it. Keeping related fields consistent is left to the caller.
 */
package com.rendatix.oa.bean;

public class BieShuOrderEntity {

    /**
     * Defaults to 0, so an instance whose id was never set cannot be told apart from one whose id
     * really is 0.
     */
    private int applyId;
    private String title;
    /**
     * Kept as text and never parsed here, so any sorting or date arithmetic must parse it first.
     */
    private String addTimeString;
    private String companyName;
    private int visitorNum;
    private int accompanyNum;
    /**
     * ispart is a String, not a boolean, so checks on it must be string comparisons; partNum is
     * stored separately, and nothing here ties the two together.
     */
    private String ispart;
    private int partNum;
    /**
     * totalMoney is a double while singleMoney is a String, and neither is derived from the other.
     * Double sums can show binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004, so
     * format the value before showing it.
     */
    private double totalMoney;
    private String singleMoney;
    private String approvalEmpNo;
    /**
     * The approval time is held as plain text like the other approval fields, so it stays null
     * until set and is never checked as a date.
     */
    private String approvalTime;
    private String approvalResult;
    private String approvalAdvice;
    /**
     * The numeric status and statusDetail are set by separate setters, so changing one leaves the
     * other as it was until the caller updates both.
     */
    private int status;
    private String statusDetail;
    private String dinnerLevel;
    private String userName;
    /**
     * tel and smallTel are two independent strings; either may be null or empty on its own.
     */
    private String tel;
    private String smallTel;
    private String greenName;
    private String jobName;
    private String accepterAdvice;

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddTimeString() {
        return addTimeString;
    }

    public void setAddTimeString(String addTimeString) {
        this.addTimeString = addTimeString;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getVisitorNum() {
        return visitorNum;
    }

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }

    public int getAccompanyNum() {
        return accompanyNum;
    }

    public void setAccompanyNum(int accompanyNum) {
        this.accompanyNum = accompanyNum;
    }

    public String getIspart() {
        return ispart;
    }

    public void setIspart(String ispart) {
        this.ispart = ispart;
    }

    public int getPartNum() {
        return partNum;
    }

    public void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getSingleMoney() {
        return singleMoney;
    }

    public void setSingleMoney(String singleMoney) {
        this.singleMoney = singleMoney;
    }

    public String getApprovalEmpNo() {
        return approvalEmpNo;
    }

    public void setApprovalEmpNo(String approvalEmpNo) {
        this.approvalEmpNo = approvalEmpNo;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public String getApprovalResult() {
        return approvalResult;
    }

    public void setApprovalResult(String approvalResult) {
        this.approvalResult = approvalResult;
    }

    public String getApprovalAdvice() {
        return approvalAdvice;
    }

    public void setApprovalAdvice(String approvalAdvice) {
        this.approvalAdvice = approvalAdvice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }

    public String getDinnerLevel() {
        return dinnerLevel;
    }

    public void setDinnerLevel(String dinnerLevel) {
        this.dinnerLevel = dinnerLevel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSmallTel() {
        return smallTel;
    }

    public void setSmallTel(String smallTel) {
        this.smallTel = smallTel;
    }

    public String getGreenName() {
        return greenName;
    }

    public void setGreenName(String greenName) {
        this.greenName = greenName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getAccepterAdvice() {
        return accepterAdvice;
    }

    public void setAccepterAdvice(String accepterAdvice) {
        this.accepterAdvice = accepterAdvice;
    }
}
