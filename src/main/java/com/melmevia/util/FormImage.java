/*
 * Wraps a bitmap as an upload form part by encoding it to PNG bytes in memory, typed image/png.
 */
package com.melmevia.util;

import android.graphics.Bitmap;

import com.Evrabex.UpFile.Entity.FormFile;

import java.io.ByteArrayOutputStream;

public class FormImage {

	public FormFile FormImage(String mName, String mFileName, Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so compress ignores the quality value 80 here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
		FormFile Formimage = new FormFile(mName, mFileName, stream.toByteArray(), "image/png");
		return Formimage;
	}

}
