/*
 * Carries one visitor appointment: the visiting company and person, date, headcount, contact
 * details, the employee being visited, reason, certificate data, status, remark and a row number.
 * Fields are declared between the accessors rather than grouped together, but each has a plain
 * getter and setter and no logic links them.
 */
package com.rendatix.oa.bean;

import java.io.Serializable;

public class MyAppointmentEntity implements Serializable {
    private String bookCompany; //约访公司
    private String bookName;
    /**
     * A long, not a formatted string, so any display formatting happens wherever the value is
     * shown.
     */
    private long bookDate;//约访日期
    private String mailBox;
    /**
     * A plain int whose default is 0, so an unset headcount cannot be told apart from a headcount
     * of zero.
     */
    private int bookNum;//约访人数
    private String bookTel;
    private String bookSex;//约访性别
    private String empName;
    private String empTel;
    private String bookReason;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Defaults to 0 when never set, and this class gives no meaning to any status number.
     */
    private int status;
    private String remark;

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    private String certNumber; //证件号码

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

    public String getCertKindName() {
        return certKindName;
    }

    public void setCertKindName(String certKindName) {
        this.certKindName = certKindName;
    }

    private String certKindName;
    /**
     * A position number carried with the record that defaults to 0; nothing here assigns it from
     * list order.
     */
    private int rowNo;

    public String getEmpTel() {
        return empTel;
    }

    public void setEmpTel(String empTel) {
        this.empTel = empTel;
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

    public String getBookReason() {
        return bookReason;
    }

    public void setBookReason(String bookReason) {
        this.bookReason = bookReason;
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

    public String getMailBox() {
        return mailBox;
    }

    public void setMailBox(String mailBox) {
        this.mailBox = mailBox;
    }

    public long getBookDate() {
        return bookDate;
    }

    public void setBookDate(long bookDate) {
        this.bookDate = bookDate;
    }

    public int getRowNo() {
        return rowNo;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    public String getBookName() {

        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
