/*
 * Describes one dinner application as a flat record: who applied and for which company, guest and
 * companion counts, date, time, room and money, the approver's number, name, job, time, result and
 * advice, and a status and a level, each paired with a text detail. Every field has a getter, and
 * all but comments have a setter. Each accessor only copies a value; none converts, validates or
 * checks that related fields agree.
 */
package com.rendatix.oa.bean;

public class SelectUserListEntity {

	private int applyId;
	private String title;
	/**
	 * addTime and addTimeString are independent fields, and setting the long does not update the
	 * string, so a caller changing one has to set the other itself to keep them consistent.
	 */
	private long addTime;
	private String addTimeString;
	private String companyName;
	private int visitorNum;
	private int accompanyNum;
	/**
	 * ispart and partNum are strings rather than a boolean and an int, so any parsing is left to
	 * callers; for example, a partNum of "3" must be turned into a number before arithmetic.
	 */
	private String ispart;
	private String dinnerType;
	private String partNum;
	/**
	 * totalMoney is a double while singleMoney is a String, so the two amounts cannot be compared
	 * without parsing singleMoney first, and nothing here checks that they agree.
	 */
	private double totalMoney;
	/**
	 * Kept apart from dinnerDateString in the same way as addTime.
	 */
	private long dinnerDate;
	private String dinnerDateString;
	/**
	 * dinnerTime is a plain int code with no mapping in this class.
	 */
	private int dinnerTime;
	private String roomNo;
	private String singleMoney;
	/**
	 * The approver fields are all strings, including approvalTime, unlike addTime and dinnerDate,
	 * which are longs.
	 */
	private String approvalEmpNo;
	private String approvalEmpName;
	private String approvalEmpJob;
	private String approvalTime;
	private String approvalResult;
	private String approvalAdvice;
	/**
	 * status is the raw code and statusDetail its text. The class does not derive one from the
	 * other, so they can disagree if only one is set.
	 */
	private int status;
	private String statusDetail;
	/**
	 * dinnerLevel and dinnerLevelDetail are paired the same way as status and statusDetail.
	 */
	private String dinnerLevel;
	private String dinnerLevelDetail;
	private String userName;
	private String tel;
	private String smallTel;
	private String greenName;
	private String jobName;
	/** The dishes of a table application, as the applicant's menu sent them. */
	private String comments;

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

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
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

	public String getDinnerType() {
		return dinnerType;
	}

	public void setDinnerType(String dinnerType) {
		this.dinnerType = dinnerType;
	}

	public String getPartNum() {
		return partNum;
	}

	public void setPartNum(String partNum) {
		this.partNum = partNum;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public long getDinnerDate() {
		return dinnerDate;
	}

	public void setDinnerDate(long dinnerDate) {
		this.dinnerDate = dinnerDate;
	}

	public String getDinnerDateString() {
		return dinnerDateString;
	}

	public void setDinnerDateString(String dinnerDateString) {
		this.dinnerDateString = dinnerDateString;
	}

	public int getDinnerTime() {
		return dinnerTime;
	}

	public void setDinnerTime(int dinnerTime) {
		this.dinnerTime = dinnerTime;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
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

	public String getApprovalEmpName() {
		return approvalEmpName;
	}

	public void setApprovalEmpName(String approvalEmpName) {
		this.approvalEmpName = approvalEmpName;
	}

	public String getApprovalEmpJob() {
		return approvalEmpJob;
	}

	public void setApprovalEmpJob(String approvalEmpJob) {
		this.approvalEmpJob = approvalEmpJob;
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

	public String getDinnerLevelDetail() {
		return dinnerLevelDetail;
	}

	public void setDinnerLevelDetail(String dinnerLevelDetail) {
		this.dinnerLevelDetail = dinnerLevelDetail;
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

	/**
	 * Returns the field as it stands; with no setter, it stays null unless it is filled from
	 * outside this class's methods.
	 */
	public String getComments() {
		return comments;
	}
}
