/*
 * Read-only vote record: the vote's name and the time it ends.
 */
package com.rendatix.oa.bean;

/**
 * Item of getVotePager.
 */
public class VoteEntity {
    private String voteName;
    /** epoch ms */
    private long endTime;

    public String getVoteName() {
        return voteName;
    }

    public long getEndTime() {
        return endTime;
    }
}
