/*
 * Splits long text into 2000-character chunks so each log call stays under the console's line
 * truncation.
 */
package com.melmevia.util;

import android.util.Log;

public class MShowLog {

	static int maxleng=2000;
	
	/** 
	 * 解决log日志在控制台中截断问题 
	 *  
	 * @param s 
	 * @param content 
	 */  
	public static void ShowLogs(String s,String content)
	{
	    int length = content.length();  
	    // For 4500 characters part is 2, so the chunks are 0-2000, 2000-4000 and then the tail
	    // 4000-4500; an exact multiple logs an empty tail.
	    int part=length/maxleng;
	    
	    for(int i=0;i<part;i++){
	        Log.e("", ""+content.substring(i*maxleng, (i+1)*maxleng));  
	    }  
	    Log.e("", ""+content.substring(part*maxleng, length));  
	    
	    
	} 
	
	
}
