package com.rendatix.oa.bean;

import java.util.List;

/**
 * The REPAST_PERIOD configuration: the pick-up times of lunch and of supper.
 */
public class OrderTimeEntity {
    private List<String> lunch;
    private List<String> supper;

    public List<String> getLunch() {
        return lunch;
    }

    public List<String> getSupper() {
        return supper;
    }
}
