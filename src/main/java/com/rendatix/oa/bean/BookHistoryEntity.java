/*
 * Plain mutable holder for one booking-history record. It has eight String fields, each with a
 * getter and a setter that pass the value through unchanged. Nothing is validated, so every field
 * is null until it is set and may hold any text, including an empty string.
 */
package com.rendatix.oa.bean;

public class BookHistoryEntity {

    private String bookCompany;
    private String bookName;
    private String bookReason;
    /**
     * Free text; no fixed set of values is enforced.
     */
    private String bookSex;
    private String bookTel;
    private String certKindName;
    /**
     * Paired with certKindName, but nothing checks that the number fits the kind.
     */
    private String certNumber;
    private String mailBox;

    public String getBookCompany() {
        return bookCompany;
    }

    public void setBookCompany(String bookCompany) {
        this.bookCompany = bookCompany;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookReason() {
        return bookReason;
    }

    public void setBookReason(String bookReason) {
        this.bookReason = bookReason;
    }

    public String getBookSex() {
        return bookSex;
    }

    public void setBookSex(String bookSex) {
        this.bookSex = bookSex;
    }

    public String getBookTel() {
        return bookTel;
    }

    public void setBookTel(String bookTel) {
        this.bookTel = bookTel;
    }

    public String getCertKindName() {
        return certKindName;
    }

    public void setCertKindName(String certKindName) {
        this.certKindName = certKindName;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public String getMailBox() {
        return mailBox;
    }

    public void setMailBox(String mailBox) {
        this.mailBox = mailBox;
    }
}
