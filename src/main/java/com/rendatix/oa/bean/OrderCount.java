/*
 * Carries two order tallies, pending and cancelled, as ints that read 0 until they are set.
 */
package com.rendatix.oa.bean;

public class OrderCount {

    /**
     * pendingOrdersCount : 待处理订单数量
     * cancelOrdersCount : 已取消订单数量
     */

    private int pendingOrdersCount;
    /**
     * No check stops a negative count; both setters store whatever they receive.
     */
    private int cancelOrdersCount;

    public int getPendingOrdersCount() {
        return pendingOrdersCount;
    }

    public void setPendingOrdersCount(int pendingOrdersCount) {
        this.pendingOrdersCount = pendingOrdersCount;
    }

    public int getCancelOrdersCount() {
        return cancelOrdersCount;
    }

    public void setCancelOrdersCount(int cancelOrdersCount) {
        this.cancelOrdersCount = cancelOrdersCount;
    }
}
