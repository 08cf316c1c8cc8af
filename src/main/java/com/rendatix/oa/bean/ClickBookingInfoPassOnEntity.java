package com.rendatix.oa.bean;

/**
 * Item of clickBookingInfoPassOn.
 */
public class ClickBookingInfoPassOnEntity {
}
