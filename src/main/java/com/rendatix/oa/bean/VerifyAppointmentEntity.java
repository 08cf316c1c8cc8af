/*
 * Holds one visit booking: the booker's name, sex, phone, company, head count, date and reason,
 * the employee's name and phone, a remark, a status code, an id and a row number, all set and read
 * through plain accessors.
 */
package com.rendatix.oa.bean;

public class VerifyAppointmentEntity {

	private String bookReason;
	/**
	 * status is a bare int, and this class defines no constants for its values.
	 */
	private int status;
	private int id;
	private String bookTel;
	private String empName;
	private int bookNum;
	private String bookCompany;
	/**
	 * bookDate is a long with no formatted string beside it, so any conversion to a readable date
	 * is left to whoever reads it.
	 */
	private long bookDate;
	private String remark;
	private String bookSex;
	/**
	 * rowNo is kept apart from id, and nothing here ties the two together.
	 */
	private int rowNo;
	private String empTel;
	private String bookName;

	public String getBookReason() {
		return bookReason;
	}

	public void setBookReason(String bookReason) {
		this.bookReason = bookReason;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBookTel() {
		return bookTel;
	}

	public void setBookTel(String bookTel) {
		this.bookTel = bookTel;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public int getBookNum() {
		return bookNum;
	}

	public void setBookNum(int bookNum) {
		this.bookNum = bookNum;
	}

	public String getBookCompany() {
		return bookCompany;
	}

	public void setBookCompany(String bookCompany) {
		this.bookCompany = bookCompany;
	}

	public long getBookDate() {
		return bookDate;
	}

	public void setBookDate(long bookDate) {
		this.bookDate = bookDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBookSex() {
		return bookSex;
	}

	public void setBookSex(String bookSex) {
		this.bookSex = bookSex;
	}

	public int getRowNo() {
		return rowNo;
	}

	public void setRowNo(int rowNo) {
		this.rowNo = rowNo;
	}

	public String getEmpTel() {
		return empTel;
	}

	public void setEmpTel(String empTel) {
		this.empTel = empTel;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
}
