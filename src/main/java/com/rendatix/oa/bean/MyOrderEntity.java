/*
 * Models one order: an id, a status, a take date and period, taste and remark, a total, the time
 * it was added, the ordering user and its dish lines. Only status has a setter, so a screen can
 * change an order's status in place without rebuilding the object, while every other field keeps
 * the value it was read with. UserBean and OrderMenusBean are plain nested records for the user
 * and the dish lines.
 */
package com.rendatix.oa.bean;

import java.util.List;

/**
 * Item of getGoodOrderByPager and getCanteenGoodOrderByPager: an order with the user who placed it
 * and its dishes.
 */
public class MyOrderEntity {
    private int orderId;
    private int status;
    private String takeDate;
    private String period;
    private String taste;
    private String remark;
    private double totalMoney;
    private long addTime;
    private UserBean user;
    private List<OrderMenusBean> orderMenus;

    public int getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTakeDate() {
        return takeDate;
    }

    public String getPeriod() {
        return period;
    }

    public String getTaste() {
        return taste;
    }

    public String getRemark() {
        return remark;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public long getAddTime() {
        return addTime;
    }

    public UserBean getUser() {
        return user;
    }

    public List<OrderMenusBean> getOrderMenus() {
        return orderMenus;
    }

    public static class UserBean {
        private String userName;
        private String tel;
        private String deptName;

        public String getUserName() {
            return userName;
        }

        public String getTel() {
            return tel;
        }

        public String getDeptName() {
            return deptName;
        }
    }

    public static class OrderMenusBean {
        private String dishName;
        /**
         * Each dish line keeps its price as a string while the order total is a double, so any sum
         * over the lines has to parse the prices first.
         */
        private String price;
        private int qty;

        public String getDishName() {
            return dishName;
        }

        public String getPrice() {
            return price;
        }

        public int getQty() {
            return qty;
        }
    }
}
