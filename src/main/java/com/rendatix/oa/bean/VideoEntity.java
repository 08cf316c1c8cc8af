package com.rendatix.oa.bean;

/**
 * Item of getVideoList.
 */
public class VideoEntity {
}
