/*
 * Converts between date strings, millisecond timestamps and relative age descriptions. getTime
 * parses a fixed-pattern string into epoch milliseconds, while the long overload of getTime and
 * getStrTime format timestamps. getFormartTime and handTime express an age in minutes, hours or
 * days. Each method builds its own SimpleDateFormat, so parsing and formatting use the device's
 * default time zone.
 */
package com.melmevia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Time {

	/**
	 * getTime writes its parse result here before returning it, so the value is shared by every
	 * call.
	 */
	private static long millis;

	/**
	 * 把2015-11-06 10:47:34的时间转化成long型时间戳
	 * 
	 * @param user_time
	 */
	public static long getTime(String user_time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date d;
		try {
			d = sdf.parse(user_time);// 这里传要转的时间格式要对应上面sdf里面的时间格式

			millis = d.getTime();// 直接得到毫秒数

		} catch (ParseException e) {
			throw new IllegalArgumentException("Unparseable date: " + user_time, e);
		}
		// On a parse failure this throws IllegalArgumentException instead of returning a value.
		return millis;
	}

	/**
	 * 高级日期格式化
	 * 
	 * @param user_time
	 * @param pattern
	 * @return
	 */
	public static String getTime(long user_time, String pattern) {

		// An invalid pattern throws IllegalArgumentException from this constructor, outside the
		// try, so the exception reaches the caller.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);// 这个是你要转成后的时间的格式

		String format = null;
		try {

			// If formatting throws, the method returns null.
			format = sdf.format(new Date(user_time));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return format;
	}

	/**
	 * 把时间变成你要的格式
	 * 
	 * @param cc_time
	 * @return
	 */
	public static String getStrTime(String cc_time) {
		// Returned unchanged when cc_time is not a valid number, including null.
		String re_StrTime = "未知";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// 注意：this is 时间戳
		try {
			long lcc_time = Long.valueOf(cc_time);
			// The input is in seconds, so "1446778054" becomes 1446778054000 ms before formatting.
			re_StrTime = sdf.format(new Date(lcc_time * 1000L));
		} catch (Exception e) {
		}

		return re_StrTime;
	}
	
	
	
	
	public static String getFormartTime(long  publishtime) {
		// Both values are cut to whole seconds before subtracting.
		long currentTimeMillis = System.currentTimeMillis()/1000;
		publishtime=publishtime/1000;
		long time= (long) (currentTimeMillis-publishtime);//秒
		
		String  timestr="";
		// For example, 7200 s gives time/60 = 120, which is not under 60, then time/3600 = 2, so
		// the result is "2小时前". An age under 60 s, or a publish time in the future, yields "0秒前".
		if(time/60 < 60){//分钟
			if(time/60<=0){
				timestr="0秒前";
			}else{
				timestr=time/60+"分钟前";
			}
		}else if(time/3600 <24){//小时
			timestr=time/3600+"小时前";
		}else if(time/3600/24 <10){//天，十天以内
			timestr=time/3600/24+"天前";
		}else{ //其余情况直接按照MM-dd显示
			Date date = new Date(publishtime*1000);
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
			timestr=dateFormat.format(date);
		}
		return timestr;
	}
	
	
	
	
   /**
    *  
    * @param time    
    *            yyyy-MM-dd HH:mm:ss格式的时间  
    * @return 相对现在的时间描述，解析失败时为null
    */
   private String handTime(String time)
   {
      SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      long day=0l;
      long hour=0l;
      long min=0l;
      long currentTime=0l;
      long timeMillins=0l;
      // Null or blank input returns an empty string rather than null.
      if(null == time || "".equals(time.trim()))
      {
           return "";
      }
      else
      {
         try {
            Date date= f.parse(time);
            currentTime=System.currentTimeMillis();
            timeMillins=date.getTime();
            // Each unit truncates: 90 minutes is 5400 s, giving day 0 and hour 1, so the result is
            // one hour ago.
            long timeS=(currentTime-timeMillins)/1000;
            day=timeS/(60*60*24);
            if(day>0)
            {
               return day+"天前";
            }
            else
            {
               hour=timeS/(60*60);
               if(hour>0)
               {
                  return hour+"小时前";
               }
               else
               {
                  min=timeS/(60);
                  if(min>0)
                  {
                     return min+"分钟前";
                  }
                  else
                  {
                     return "刚刚";
                  }
               }
            }
         } catch (android.net.ParseException e) {
            e.printStackTrace();
         } catch (ParseException e) {
            e.printStackTrace();
         }
         // Reached only when parsing fails.
         return null;
      }
   }
	
	
}
