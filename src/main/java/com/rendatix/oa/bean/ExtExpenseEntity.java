/*
 * Holds expense totals: totalMoney as a double, while totalTimes is a String that must be parsed
 * before any arithmetic.
 */
package com.rendatix.oa.bean;

public class ExtExpenseEntity {

    private double totalMoney;
    private String totalTimes;

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }
}
