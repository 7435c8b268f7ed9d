/*
 * Joins coloured text pieces into one HTML string and parses it into a styled Spanned for display.
 */
package com.melmevia.util;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;

public class TextHtml {
	
	
	public static Spanned setTextHtml(ArrayList<TextHtmls> maps){
		String result ="";
	     for (int i = 0; i < maps.size(); i++) {
	    	 // Each piece's colour string goes straight into the font tag's color attribute.
	    	 String html = "<a><font color="+maps.get(i).getColors()+">"+maps.get(i).getTexts()+"</a>";
	    	 result += html;
			}
		 Spanned st = Html.fromHtml(result);
		 return st;
	}

}
