/*
 * Holds two nested string lists, radio and checkbox, where each inner list is one group of
 * strings; the accessors pass the lists through without copying.
 */
package com.rendatix.oa.bean;

import java.util.List;

public class TasteEntity {

    private List<List<String>> radio;
    private List<List<String>> checkbox;

    public List<List<String>> getRadio() {
        return radio;
    }

    public void setRadio(List<List<String>> radio) {
        this.radio = radio;
    }

    public List<List<String>> getCheckbox() {
        return checkbox;
    }

    public void setCheckbox(List<List<String>> checkbox) {
        this.checkbox = checkbox;
    }
}
