/*
 * Concrete receiver that adds nothing to UUPushBaseReceiver's connectivity handling.
 */
package com.rendatix.oa.im.receiver;

public class MyUUPushReceiver extends UUPushBaseReceiver {

}
