/*
 * Empty base class for event objects, with only a no-argument constructor.
 */
package com.melmevia.base;

public class BaseEvent {
	
	public BaseEvent(){
		
	}

}
