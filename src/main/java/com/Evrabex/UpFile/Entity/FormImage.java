/*
 * Encodes a Bitmap as PNG bytes and wraps them, with the given field name and file name, in a
 * FormFile of type image/png.
 */
package com.Evrabex.UpFile.Entity;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class FormImage {
	/**指定上传图片*/
	public  static FormFile FormImage(String mName,String mFileName,Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 80 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
		FormFile formFile0 = new FormFile(mName,mFileName, baos.toByteArray(),"image/png");
		return formFile0;



	}


}
