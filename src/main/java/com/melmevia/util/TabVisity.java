/*
 * Callback interface with one no-argument method for implementers to be signalled.
 */
package com.melmevia.util;

public interface TabVisity {
	void NotiY();
}
