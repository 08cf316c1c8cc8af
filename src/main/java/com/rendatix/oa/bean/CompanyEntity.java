package com.rendatix.oa.bean;

/**
 * Item of getComDeptStree.
 */
public class CompanyEntity {
}
