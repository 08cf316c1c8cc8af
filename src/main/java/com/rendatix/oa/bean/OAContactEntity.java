/*
 * Holds one address-book contact as eleven public String fields, each tagged with a FieldTitle
 * that gives a display title and a sortLevel. The sortLevel values run from 1 to 11 and each is
 * used once. Their order differs from the declaration order: the name (1) comes first, the short
 * number second and the remark last (11). Every field also has a getter and setter, and because
 * the fields are public, both routes reach the same value.
 */
package com.rendatix.oa.bean;

import com.rendatix.oa.annotation.FieldTitle;

import java.io.Serializable;

public class OAContactEntity implements Serializable{
    /**
     * sortLevel 2 places the short number right after the name (1) and ahead of the extension (3)
     * and mobile phone (4).
     */
    @FieldTitle(sortLevel = 2,title = "短号")
    public String txl_Cornet;

    @FieldTitle(sortLevel = 6,title = "一级部门")
    public String txl_DptNameA;
    @FieldTitle(sortLevel = 7,title = "二级部门")
    public String txl_DptNameB;
    @FieldTitle(sortLevel = 5,title = "邮箱")
    public String txl_EmailAddress;
    @FieldTitle(sortLevel = 1,title = "姓名")
    public String txl_EmpName;
    /**
     * Sits at level 9, after job title (8) and before factory (10). Any new field's sortLevel
     * should be checked against the other ten so that no value repeats.
     */
    @FieldTitle(sortLevel = 9,title = "工号")
    public String txl_EmpNo;
    @FieldTitle(sortLevel = 3,title = "分机")
    public String txl_Extension;
    @FieldTitle(sortLevel = 10,title = "厂区")
    public String txl_Factory;
    @FieldTitle(sortLevel = 8,title = "职位")
    public String txl_JobName;
    @FieldTitle(sortLevel = 4,title = "手机")
    public String txl_MobilePhone;
    /**
     * Level 11 is the highest in use, so a field added after the remark would take 12.
     */
    @FieldTitle(sortLevel = 11,title = "备注")
    public String txl_Remark;

    public String getTxl_MobilePhone() {
        return txl_MobilePhone;
    }

    public void setTxl_MobilePhone(String txl_MobilePhone) {
        this.txl_MobilePhone = txl_MobilePhone;
    }

    public String getTxl_EmpNo() {
        return txl_EmpNo;
    }

    public void setTxl_EmpNo(String txl_EmpNo) {
        this.txl_EmpNo = txl_EmpNo;
    }

    public String getTxl_DptNameA() {
        return txl_DptNameA;
    }

    public void setTxl_DptNameA(String txl_DptNameA) {
        this.txl_DptNameA = txl_DptNameA;
    }

    public String getTxl_EmpName() {
        return txl_EmpName;
    }

    public void setTxl_EmpName(String txl_EmpName) {
        this.txl_EmpName = txl_EmpName;
    }

    public String getTxl_Remark() {
        return txl_Remark;
    }

    public void setTxl_Remark(String txl_Remark) {
        this.txl_Remark = txl_Remark;
    }

    public String getTxl_DptNameB() {
        return txl_DptNameB;
    }

    public void setTxl_DptNameB(String txl_DptNameB) {
        this.txl_DptNameB = txl_DptNameB;
    }

    public String getTxl_JobName() {
        return txl_JobName;
    }

    public void setTxl_JobName(String txl_JobName) {
        this.txl_JobName = txl_JobName;
    }

    public String getTxl_Cornet() {
        return txl_Cornet;
    }

    public void setTxl_Cornet(String txl_Cornet) {
        this.txl_Cornet = txl_Cornet;
    }

    public String getTxl_EmailAddress() {
        return txl_EmailAddress;
    }

    public void setTxl_EmailAddress(String txl_EmailAddress) {
        this.txl_EmailAddress = txl_EmailAddress;
    }

    public String getTxl_Extension() {
        return txl_Extension;
    }

    public void setTxl_Extension(String txl_Extension) {
        this.txl_Extension = txl_Extension;
    }

    public String getTxl_Factory() {
        return txl_Factory;
    }

    public void setTxl_Factory(String txl_Factory) {
        this.txl_Factory = txl_Factory;
    }
}
