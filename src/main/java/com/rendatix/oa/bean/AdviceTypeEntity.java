/*
 * Holds one advice type as read-only data: a suggestion name, plus a department name and id, each
 * exposed only through a getter.
 */
package com.rendatix.oa.bean;

/**
 * Item of getAdviceTypes.
 */
public class AdviceTypeEntity {
    private String suggestName;
    private String deptName;
    private Integer deptId;

    public String getSuggestName() {
        return suggestName;
    }

    public String getDeptName() {
        return deptName;
    }

    public Integer getDeptId() {
        return deptId;
    }
}
