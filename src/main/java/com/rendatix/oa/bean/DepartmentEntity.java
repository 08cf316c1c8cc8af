package com.rendatix.oa.bean;

/**
 * Item of getDeptTreeData and get2nd3rdLevelDeptData.
 */
public class DepartmentEntity {
}
