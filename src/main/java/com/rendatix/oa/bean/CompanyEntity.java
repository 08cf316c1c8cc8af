/*
 * Groups a company name with its list of departments; the getter hands out the held list itself,
 * not a copy.
 */
package com.rendatix.oa.bean;

import java.util.List;

/**
 * Item of getComDeptStree.
 */
public class CompanyEntity {
    private String compName;
    private List<DepartmentEntity> deptList;

    public String getCompName() {
        return compName;
    }

    public List<DepartmentEntity> getDeptList() {
        return deptList;
    }
}
