/*
 * Empty implementation of the main model, with no state or behaviour.
 */
package com.rendatix.oa.main.model;

public class MainModelImpl implements MainModel {
}
