/*
 * Read-only pair country_name_cn and country_code; it is Serializable, so an entry can be put into
 * an Intent or Bundle as is.
 */
package com.rendatix.oa.bean;

import java.io.Serializable;

/**
 * One entry of assets/Country_Code.json.
 */
public class CountryCodeEntity implements Serializable {

    private String country_name_cn;
    private String country_code;

    public String getCountry_name_cn() {
        return country_name_cn;
    }

    public String getCountry_code() {
        return country_code;
    }
}
