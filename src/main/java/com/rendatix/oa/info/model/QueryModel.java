/*
 * Contract for building the list of query entries to show.
 */
package com.rendatix.oa.info.model;

import com.rendatix.oa.info.QueryEnntity;

import java.util.List;

public interface QueryModel {
    public List<QueryEnntity> getQueryData();
}
