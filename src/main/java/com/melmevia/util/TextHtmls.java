/*
 * Pairs a colour string with the text drawn in it, for TextHtml to render.
 */
package com.melmevia.util;

public class TextHtmls {
	
	
	 String colors;
  String texts;
	
	public String getColors() {
		return colors;
	}
	public String getTexts() {
		return texts;
	}
	
	public TextHtmls(String colors, String texts) {
		super();
		this.colors = colors;
		this.texts = texts;
	}
	
	
	
	
}
