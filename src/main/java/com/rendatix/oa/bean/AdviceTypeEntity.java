package com.rendatix.oa.bean;

/**
 * Item of getAdviceTypes.
 */
public class AdviceTypeEntity {
}
