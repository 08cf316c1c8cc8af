/*
 * Describes one department as a tree node: an id, a name, a level and a list of child departments
 * of the same type. It is Serializable, so a whole subtree can be passed along in one object.
 */
package com.rendatix.oa.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of getDeptTreeData and get2nd3rdLevelDeptData.
 */
public class DepartmentEntity implements Serializable {
    private Integer deptId;
    private String deptName;
    private int deptLevel;
    private List<DepartmentEntity> children;

    public Integer getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getDeptLevel() {
        return deptLevel;
    }

    public List<DepartmentEntity> getChildren() {
        return children;
    }
}
