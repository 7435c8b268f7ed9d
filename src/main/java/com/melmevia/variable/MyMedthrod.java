/*
 * Formats millisecond durations as zero-padded countdown strings.
 */
package com.melmevia.variable;

public class MyMedthrod {
	//倒计时，格式 分:秒:百分秒，最多60分钟
	public static String DownTime(long times) {
		String timestr="";
		// Caps the input at 60 minutes, so larger values show "60:00:00"; 125430 ms gives
		// "02:05:43".
		if(times>1000*60*60){
			times=1000*60*60;
		}
		long fen=times/(1000*60);
		timestr+=fen;
		if(timestr.length()<2){
			timestr="0"+timestr;
		}
		timestr+=":";
		long miao=times%(1000*60) /1000;
		if(miao<10){
			timestr+="0"+miao;
		}else{
			timestr+=miao;
		}
		// Hundredths come from the leftover milliseconds divided by 10.
		long m=times%(1000*60) %1000 /10;
		timestr+=":";
		if(m<10){
			timestr+="0"+m;
		}else{
			timestr+=m;
		}
		return timestr;
	}
	//倒计时，格式 时:分:秒
	public static String DownTime1(long times) {
		String timestr="";
		// Hours are not capped and can exceed two digits; 3723000 ms gives "01:02:03".
		long xiaoshi=times/(1000*60*60);
		timestr+=xiaoshi;
		if(timestr.length()<2){
			timestr="0"+timestr;
		}
		long fen=times%(1000*60*60)/(1000*60);
		timestr+=":";
		if(fen<10){
			timestr+="0"+fen;
		}else{
			timestr+=fen;
		}
		long miao=times%(1000*60*60)%(1000*60) /1000;
		timestr+=":";
		if(miao<10){
			timestr+="0"+miao;
		}else{
			timestr+=miao;
		}
		return timestr;
	}

}
