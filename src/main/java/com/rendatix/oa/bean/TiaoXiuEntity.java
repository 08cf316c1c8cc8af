/*
 * Holds one employee's overtime and leave figures as public string fields plus one int, with a
 * getter and a setter for every field. Fields tagged with @FieldTitle carry a Chinese title:
 * employee number, name, overtime date, overtime name, total overtime hours, holiday type, company
 * event, whether over three months, and total adjusted leave. Because the fields are public, code
 * can read and write them directly, bypassing the accessors.
 */
package com.rendatix.oa.bean;

import com.rendatix.oa.annotation.FieldTitle;

import java.io.Serializable;

public class TiaoXiuEntity implements Serializable {

	/**
	 * The blank line after the annotation does not detach it; it still applies to EmpNo, and the
	 * same holds at each other annotated field below.
	 */
	@FieldTitle(title="工号")

	public String EmpNo;
	public String Result5AdjustOutTime;
	public String Result2AdjustOutTime;
	@FieldTitle(title="加班日期")
	public String ResultDate;
	@FieldTitle(title="加班名称")

	public String ResultOtTypeName1;
	@FieldTitle(title="总加班小时数")

	public String resulttotalworktimeH;
	public String result2worktimeH;
	public String Result4AdjustOutTime;
	/**
	 * Names such as Result5AdjustStringime are used as they stand, and their accessors repeat the
	 * same spelling.
	 */
	public String Result5AdjustStringime;
	public String Run2;
	
	@FieldTitle(title="假期类型")
	public String ResultHolidayType;
	public String Result2AdjustStringime;
	public String resultottime1H;
	public String Result4AdjustStringime;
	@FieldTitle(title="公司事件")

	public String ResultCEvent;

	public String resulttotalottimeH;
	@FieldTitle(title="是否超过3个月")
	public String over3monthStr;
	/**
	 * over3month and over3monthStr are separate fields, and setting one leaves the other
	 * unchanged. Only the string carries a title, and the two can disagree.
	 */
	public int over3month;
	public String Run4;
	@FieldTitle(title="姓名")

	public String empname;
	@FieldTitle(title="总调休")
	public String total_tiaoxiu;
	public String result4worktimeH;
	public String result5worktimeH;
	
	
	public String getResult5worktimeH() {
		return result5worktimeH;
	}
	public void setResult5worktimeH(String result5worktimeH) {
		this.result5worktimeH = result5worktimeH;
	}
	public String getEmpNo() {
		return EmpNo;
	}
	/**
	 * The parameter differs from the field in case, so the bare assignment writes the field. A
	 * parameter named exactly EmpNo would shadow it, and the line would assign the parameter to
	 * itself.
	 */
	public void setEmpNo(String empNo) {
		EmpNo = empNo;
	}
	public String getResult5AdjustOutTime() {
		return Result5AdjustOutTime;
	}
	public void setResult5AdjustOutTime(String result5AdjustOutTime) {
		Result5AdjustOutTime = result5AdjustOutTime;
	}
	public String getOver3monthStr() {
		return over3monthStr;
	}
	public void setOver3monthStr(String over3monthStr) {
		this.over3monthStr = over3monthStr;
	}
	public String getEmpname() {
		return empname;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	public String getTotal_tiaoxiu() {
		return total_tiaoxiu;
	}
	public void setTotal_tiaoxiu(String total_tiaoxiu) {
		this.total_tiaoxiu = total_tiaoxiu;
	}
	public String getResult4worktimeH() {
		return result4worktimeH;
	}
	public void setResult4worktimeH(String result4worktimeH) {
		this.result4worktimeH = result4worktimeH;
	}
	public String getResult2AdjustOutTime() {
		return Result2AdjustOutTime;
	}
	public void setResult2AdjustOutTime(String result2AdjustOutTime) {
		Result2AdjustOutTime = result2AdjustOutTime;
	}
	public String getResultDate() {
		return ResultDate;
	}
	public void setResultDate(String resultDate) {
		ResultDate = resultDate;
	}
	public int getOver3month() {
		return over3month;
	}
	public void setOver3month(int over3month) {
		this.over3month = over3month;
	}
	public String getResultOtTypeName1() {
		return ResultOtTypeName1;
	}
	public void setResultOtTypeName1(String resultOtTypeName1) {
		ResultOtTypeName1 = resultOtTypeName1;
	}
	public String getResulttotalworktimeH() {
		return resulttotalworktimeH;
	}
	public void setResulttotalworktimeH(String resulttotalworktimeH) {
		this.resulttotalworktimeH = resulttotalworktimeH;
	}
	public String getResult2worktimeH() {
		return result2worktimeH;
	}
	public void setResult2worktimeH(String result2worktimeH) {
		this.result2worktimeH = result2worktimeH;
	}
	public String getResult4AdjustOutTime() {
		return Result4AdjustOutTime;
	}
	public void setResult4AdjustOutTime(String result4AdjustOutTime) {
		Result4AdjustOutTime = result4AdjustOutTime;
	}
	public String getResult5AdjustStringime() {
		return Result5AdjustStringime;
	}
	public void setResult5AdjustStringime(String result5AdjustStringime) {
		Result5AdjustStringime = result5AdjustStringime;
	}
	public String getRun2() {
		return Run2;
	}
	public void setRun2(String run2) {
		Run2 = run2;
	}
	public String getResultHolidayType() {
		return ResultHolidayType;
	}
	public void setResultHolidayType(String resultHolidayType) {
		ResultHolidayType = resultHolidayType;
	}
	public String getResult2AdjustStringime() {
		return Result2AdjustStringime;
	}
	public void setResult2AdjustStringime(String result2AdjustStringime) {
		Result2AdjustStringime = result2AdjustStringime;
	}
	public String getResultottime1H() {
		return resultottime1H;
	}
	/**
	 * Here the parameter ends in a lower-case h while the field ends in an upper-case H, which is
	 * what keeps this assignment aimed at the field.
	 */
	public void setResultottime1H(String resultottime1h) {
		resultottime1H = resultottime1h;
	}
	public String getResult4AdjustStringime() {
		return Result4AdjustStringime;
	}
	public void setResult4AdjustStringime(String result4AdjustStringime) {
		Result4AdjustStringime = result4AdjustStringime;
	}
	public String getResultCEvent() {
		return ResultCEvent;
	}
	public void setResultCEvent(String resultCEvent) {
		ResultCEvent = resultCEvent;
	}
	public String getResulttotalottimeH() {
		return resulttotalottimeH;
	}
	public void setResulttotalottimeH(String resulttotalottimeH) {
		this.resulttotalottimeH = resulttotalottimeH;
	}
	public String getRun4() {
		return Run4;
	}
	public void setRun4(String run4) {
		Run4 = run4;
	}
	
}
