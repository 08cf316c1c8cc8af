/*
 * Declares setLifeDate, through which the presenter pushes the untyped category list to the
 * screen.
 */
package com.rendatix.oa.life.view;

import java.util.List;

public interface LifeView {

    void setLifeDate(List data);
}
