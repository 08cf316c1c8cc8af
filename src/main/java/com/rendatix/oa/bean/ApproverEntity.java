package com.rendatix.oa.bean;

/**
 * Item of getApprover, getMenuByType and getVipMenuByType.
 */
public class ApproverEntity {
}
