/*
 * Holds one expense entry: balance and comsumeMoney as doubles, and time and contractor as
 * strings. Each setter and getter only stores and returns its field. Nothing links balance to
 * comsumeMoney, so the caller must supply a balance that already reflects the amount spent.
 */
package com.rendatix.oa.bean;

public class ExpenseEntity {

    private double balance;
    private String time;
    private double comsumeMoney;
    private String contractor;

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setComsumeMoney(double comsumeMoney) {
        this.comsumeMoney = comsumeMoney;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public double getBalance() {
        return balance;
    }

    public String getTime() {
        return time;
    }

    public double getComsumeMoney() {
        return comsumeMoney;
    }

    public String getContractor() {
        return contractor;
    }
}
