/* Stand-in for the UMeng push SDK's message: title, text, ticker and the extra key/values. */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
	public String title;
	public String text;
	public String ticker;
	public Map<String, String> extra = new HashMap<String, String>();
}
