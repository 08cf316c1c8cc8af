package com.rendatix.oa.bean;

/**
 * Element of the extData list of getBookHistory.
 */
public class ExtBookHistoryEntity {
    private String empName;
    private String empTel;

    public String getEmpName() {
        return empName;
    }

    public String getEmpTel() {
        return empTel;
    }
}
