/*
 * Placeholder model interface for the main screen; it declares no methods.
 */
package com.rendatix.oa.main.model;

public interface MainModel {
}
