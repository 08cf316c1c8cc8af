package com.rendatix.oa.bean;

/**
 * Item of contactsPersonnel.
 */
public class ContactEntity {
}
