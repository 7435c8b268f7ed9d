/* Stand-in for the Testin SDK's own crash hook. */
package com.testin.agent;

public interface TestinUncaughtExceptionHandler {
	void testinUncaughtException();
}
