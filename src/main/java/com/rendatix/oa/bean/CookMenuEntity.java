package com.rendatix.oa.bean;

/**
 * Item of getCookBook.
 */
public class CookMenuEntity {
}
