package com.rendatix.oa.im.bean;

/**
 * Item of getNoticePager.
 */
public class NoticeEntity {
}
