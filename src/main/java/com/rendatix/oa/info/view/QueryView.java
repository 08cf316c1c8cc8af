/*
 * Receives the list of query entries to display.
 */
package com.rendatix.oa.info.view;

import java.util.List;

public interface QueryView {

    public void setQueryData(List data);

}
