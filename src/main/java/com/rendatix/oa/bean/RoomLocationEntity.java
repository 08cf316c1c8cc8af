package com.rendatix.oa.bean;

/**
 * Item of getAREAID.
 */
public class RoomLocationEntity {
}
