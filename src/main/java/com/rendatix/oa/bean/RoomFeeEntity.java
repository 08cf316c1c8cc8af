/*
 * Holds one employee's dormitory fee record for a month: identity and room fields, move-in and
 * move-out dates as strings, and the fee amounts as doubles.
 */
package com.rendatix.oa.bean;

public class RoomFeeEntity {

	private String empname;
	private String empno;
	/**
	 * Fields with capitalized names keep that spelling, while their getters and setters use normal
	 * bean names such as getBuildingNo, so renaming a field does not change its accessors.
	 */
	private String BuildingNo;
	private String dormno;
	private String FeeMonth;
	private String out_date;
	private String in_date;
	/**
	 * Each fee is stored as given, and no method here derives TotalFee from the electricity, water
	 * or dormhire amounts. As doubles they can carry binary rounding; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double TotalFee;
	private double TotalElecFee;
	private double TotalWaterFee;
	private double dormhire;

	public double getTotalFee() {
		return TotalFee;
	}

	public void setTotalFee(double TotalFee) {
		this.TotalFee = TotalFee;
	}

	public String getEmpno() {
		return empno;
	}

	public void setEmpno(String empno) {
		this.empno = empno;
	}

	public String getBuildingNo() {
		return BuildingNo;
	}

	public void setBuildingNo(String BuildingNo) {
		this.BuildingNo = BuildingNo;
	}

	public String getDormno() {
		return dormno;
	}

	public void setDormno(String dormno) {
		this.dormno = dormno;
	}

	public String getFeeMonth() {
		return FeeMonth;
	}

	public void setFeeMonth(String FeeMonth) {
		this.FeeMonth = FeeMonth;
	}

	public String getEmpname() {
		return empname;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public String getOut_date() {
		return out_date;
	}

	public void setOut_date(String out_date) {
		this.out_date = out_date;
	}

	public double getTotalElecFee() {
		return TotalElecFee;
	}

	public void setTotalElecFee(double TotalElecFee) {
		this.TotalElecFee = TotalElecFee;
	}

	public double getTotalWaterFee() {
		return TotalWaterFee;
	}

	public void setTotalWaterFee(double TotalWaterFee) {
		this.TotalWaterFee = TotalWaterFee;
	}

	public String getIn_date() {
		return in_date;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}

	public double getDormhire() {
		return dormhire;
	}

	public void setDormhire(double dormhire) {
		this.dormhire = dormhire;
	}
}
