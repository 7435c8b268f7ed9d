/*
 * Callback contract through which an implementer receives a raw touch event.
 */
package com.melmevia.util;

import android.view.MotionEvent;

public interface FilterToRefresh
{
	
	void Ontouchs(MotionEvent event);
}
