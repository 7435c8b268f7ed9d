/*
 * Read-only holder for one file part of a multipart upload; PostUploadRequest reads its field
 * name, file name, bytes and MIME type to build each part.
 */
package com.Evrabex.UpFile.Entity;

/**
 * 上传的文件：表单字段名、文件名、内容和MIME类型
 */
public class FormFile {
	private String name;
	private String fileName;
	private byte[] value;
	private String mime;

	public FormFile(String name, String fileName, byte[] value, String mime) {
		this.name = name;
		this.fileName = fileName;
		// The array is stored as given, not copied, so later changes to it appear in the upload.
		this.value = value;
		this.mime = mime;
	}

	public String getName() {
		return name;
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getValue() {
		return value;
	}

	public String getMime() {
		return mime;
	}
}
