/*
 * Gets one image from the camera or from a content picker, turns it into a file path and returns
 * that path to the caller. A button click either starts the camera, which writes into a fixed file
 * on external storage, or opens an image picker. onActivityResult then turns either answer into a
 * path. Both routes end in the same result intent, so the caller only needs to read the PATH
 * extra. A cancelled camera or picker leaves this screen open so the user can choose again.
 */
package com.melmevia.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.mellelix.R;

import java.io.File;

/**
 * 选择一张图片（拍照或从相册选），选好后以结果码 FINISH_REQUEST_CODE 返回，
 * 附带 "PATH"：图片文件的路径。取消时直接结束，不设结果。
 */
public class ChoosePicActivity extends Activity implements View.OnClickListener {

	/** 选到图片时的结果码 */
	public static final int FINISH_REQUEST_CODE = 5;

	/**
	 * Request codes tell onActivityResult which route produced the answer, and so how the path is
	 * found.
	 */
	private static final int CAMERA_REQUEST_CODE = 1; // 相机
	private static final int IMAGE_REQUEST_CODE = 2; // 相册

	/** 拍照图片的存放位置 */
	private static final String PHOTO_NAME = "touxiang.png";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choosepic);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			// The camera writes to a file under the external storage root, so when no storage is
			// mounted there is nowhere to write and the camera is not launched.
			if (CommonUtil.getSDPath() == null) {
				Toast.makeText(this, "请安装SD卡", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera save the image to this fixed file, which is
			// overwritten on every shot. The result intent is therefore not read for the camera
			// route.
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getPhotoFile()));
			startActivityForResult(camera, CAMERA_REQUEST_CODE);
			break;
		case R.id.btn_pick_photo:
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			startActivityForResult(pick, IMAGE_REQUEST_CODE);
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 没拍或没选时留在本页，可以重新选
		if (resultCode != RESULT_OK) {
			return;
		}
		String path = null;
		if (requestCode == CAMERA_REQUEST_CODE) {
			// The camera route rebuilds the path from the same fixed file it passed to the camera.
			path = getPhotoFile().getPath();
		} else if (requestCode == IMAGE_REQUEST_CODE && data != null) {
			// A picker answer without a URI, or one that can't be resolved, leaves path null and
			// ends in the failure toast.
			path = getPath(data.getData());
		}
		if (path == null) {
			Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("PATH", path);
		// The result code is FINISH_REQUEST_CODE (5), not RESULT_OK, so callers must compare
		// against this constant.
		setResult(FINISH_REQUEST_CODE, intent);
		finish();
	}

	private File getPhotoFile() {
		return new File(CommonUtil.getSDPath(), PHOTO_NAME);
	}

	// 相册返回的 Uri 换成文件路径
	private String getPath(Uri uri) {
		if (uri == null) {
			return null;
		}
		// file: URIs already hold the path. Any other URI is looked up in the DATA column through
		// the content resolver.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		// A null cursor or an empty result returns null. The cursor is closed once it has been
		// read.
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}
}
