/*
 * Event carrying one int, c, set at construction and read through getC.
 */
package com.melmevia.eventbus;

import com.melmevia.base.BaseEvent;

public class ToMainTabNumEvent extends BaseEvent{
	
	private int c = 0;
	public ToMainTabNumEvent(int c){
		this.c = c;
	}
	public int getC() {
		return c;
	}
	
}
