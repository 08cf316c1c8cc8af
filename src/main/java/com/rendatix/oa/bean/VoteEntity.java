package com.rendatix.oa.bean;

/**
 * Item of getVotePager.
 */
public class VoteEntity {
}
