package com.rendatix.oa.bean;

/**
 * Item of getGoodOrderByPager and getCanteenGoodOrderByPager.
 */
public class MyOrderEntity {
}
