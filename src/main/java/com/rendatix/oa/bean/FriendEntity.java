package com.rendatix.oa.bean;

/**
 * Item of aboutUs and queryFriend.
 */
public class FriendEntity {
}
