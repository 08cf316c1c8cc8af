package com.rendatix.oa.bean;

/**
 * Item of getFreeVipRoom.
 */
public class FreeVipRoomEntity {
}
