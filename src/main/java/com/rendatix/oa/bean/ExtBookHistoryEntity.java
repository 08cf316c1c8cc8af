package com.rendatix.oa.bean;

/**
 * Element of the extData list of getBookHistory.
 */
public class ExtBookHistoryEntity {
}
