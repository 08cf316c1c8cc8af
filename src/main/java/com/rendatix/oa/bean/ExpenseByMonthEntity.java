/*
 * Holds one monthly expense figure: a count, a money sum as a double, and XFPosDate kept as
 * unparsed text. The getter and setter names follow the field name exactly.
 */
package com.rendatix.oa.bean;

public class ExpenseByMonthEntity {

    private int cnt;
    private double money;
    private String XFPosDate;

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getXFPosDate() {
        return XFPosDate;
    }

    public void setXFPosDate(String XFPosDate) {
        this.XFPosDate = XFPosDate;
    }
}
