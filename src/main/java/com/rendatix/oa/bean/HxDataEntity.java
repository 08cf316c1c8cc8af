/*
 * Holds a single imNo string, which is null until it is set.
 */
package com.rendatix.oa.bean;

public class HxDataEntity {

    private String imNo;

    public String getImNo() {
        return imNo;
    }

    public void setImNo(String imNo) {
        this.imNo = imNo;
    }
}
