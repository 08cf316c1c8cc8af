package com.rendatix.oa.bean;

/**
 * Item of getApprover and getMenuByType: an employee who approves villa dinners.
 */
public class ApproverEntity {
    private String empNo;
    private String empName;
    private String jobName;

    public String getEmpNo() {
        return empNo;
    }

    public String getEmpName() {
        return empName;
    }

    public String getJobName() {
        return jobName;
    }
}
