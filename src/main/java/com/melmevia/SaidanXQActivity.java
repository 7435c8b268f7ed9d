/*
 * Lets a signed-in user publish a share post for the item passed in as "item". The screen shows
 * the item's derived participant count, period and reveal time, and the user adds a title, text
 * and up to three photos from the camera or gallery. Photo paths collect in listPhotoNames, and
 * SetttBitmap redraws the three preview slots from that list after every add or removal. On
 * submit, tijiao validates the inputs, downscales each photo into a FormFile and posts them with
 * signed parameters; the listener reports the outcome and, on success, returns RESULTCODE_GETGOODS
 * to the caller. Title, text, user id, item and photo list are kept across recreation through the
 * saved instance state.
 */
package com.melmevia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Evrabex.UpFile.Entity.FormFile;
import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.GetGoodsEntity;
import com.melmevia.model.SaidanXQ;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.CommonUtil;
import com.melmevia.util.FormImage;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.PhotoDialog;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 晒单详情界面
 */
public class SaidanXQActivity extends BaseActivity {
	
	private ImageView img_goodsimg;
	private ImageView imgback;
	private TextView tvgoodsname;
	private TextView tvgoodsprice;
	private TextView tvgoodsnear;
	private TextView tvendtime;
	private GetGoodsEntity entity;
	private String basktitle,baskcontext,uid;
	private EditText mbasktitle,mbaskcontext;
	private ImageView imgphoto,imgphoto1,imgphoto2,imgphoto3;
	/**
	 * Preview containers and image views for the three photo slots, indexed in step so slot i of
	 * both arrays shows listPhotoNames.get(i).
	 */
	private RelativeLayout [] rlids;
	private ImageView [] imgids;
	private Uri originalUri;

	
	
	private static final int IMAGE_REQUEST_CODE = 0; //相册
	private static final int CAMERA_REQUEST_CODE = 1;//相机

	
	private List<String> listPhotoNames = null;  // 存放图片的集合
	PhotoDialog dialog;                        // 自定义对话框
	/**
	 * Fixed file the camera writes each new shot to; onActivityResult then processes it into a
	 * uniquely named file, so the next shot can reuse this path.
	 */
	private String defaultPhotoAddress = null;    // 系统固定存放图片地址，下面用作onActivityResult的判断
	/**
	 * Folder that receives the processed camera shots: the "folderName" extra when present,
	 * otherwise a folder under the storage root.
	 */
	private String photoFolderAddress = null;
	public static final int RESULTCODE_GETGOODS=4;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_saidanxiangqing);

		// Restores the saved fields before aInit runs, so a recreated screen starts with the
		// earlier title, text and photo list.
		if(savedInstanceState!=null){
			onRestoreInstanceState(savedInstanceState);
		}
		
		// 系统固定存放图片地址，下面用作onActivityResult的判断
		defaultPhotoAddress = CommonUtil.getSDPath() + File.separator + "default.png";
		if (this.getIntent().getStringExtra("folderName") == null) {
			photoFolderAddress = CommonUtil.getSDPath() + File.separator + "TestPhotoFolder";
		} else {
			photoFolderAddress = this.getIntent().getStringExtra("folderName");
		}
		
		aInit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("basktitle", basktitle);
		outState.putString("baskcontext", baskcontext);
		outState.putString("uid", uid);
		outState.putString("defaultPhotoAddress", defaultPhotoAddress);
		outState.putSerializable("entity", entity);
		// The cast holds because every assignment to listPhotoNames in this class produces an
		// ArrayList.
		outState.putStringArrayList("listPhotoNames", (ArrayList<String>) listPhotoNames);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		basktitle = savedInstanceState.getString("basktitle");
		uid = savedInstanceState.getString("uid");
		defaultPhotoAddress = savedInstanceState.getString("defaultPhotoAddress");
		baskcontext=savedInstanceState.getString("baskcontext");
		entity = (GetGoodsEntity) savedInstanceState.getSerializable("entity");
		listPhotoNames = savedInstanceState.getStringArrayList("listPhotoNames");
	}
	
	@Override
	protected void initViews() {
		RelativeLayout rl_image1,rl_image2,rl_image3;
		rl_image1=(RelativeLayout) this.findViewById(R.id.rl_image1);
		rl_image2=(RelativeLayout) this.findViewById(R.id.rl_image2);
		rl_image3=(RelativeLayout) this.findViewById(R.id.rl_image3);
		imgphoto=(ImageView)this.findViewById(R.id.img_phonto);
		imgphoto1=(ImageView)this.findViewById(R.id.img_photo1);
		imgphoto2=(ImageView)this.findViewById(R.id.img_photo2);
		imgphoto3=(ImageView)this.findViewById(R.id.img_photo3);
		img_goodsimg=(ImageView)this.findViewById(R.id.img_goodsimg);
		imgback=(ImageView)findViewById(R.id.img_back);
		tvgoodsname=(TextView)this.findViewById(R.id.tv_goodsname);
		tvgoodsprice=(TextView)this.findViewById(R.id.tv_goodsprice);
		tvgoodsnear=(TextView)this.findViewById(R.id.tv_goodsnear);
		tvendtime=(TextView)this.findViewById(R.id.tv_endtime);
		mbasktitle=(EditText)this.findViewById(R.id.tv_basktitle);
		mbaskcontext=(EditText)this.findViewById(R.id.et_baskcontext);
		
		rlids=new RelativeLayout[]{rl_image1,rl_image2,rl_image3};
		imgids=new ImageView[]{imgphoto1,imgphoto2,imgphoto3};
		
	}
	
	@Override
	protected void initEvents() {
		this.findViewById(R.id.back1).setOnClickListener(this);
		this.findViewById(R.id.back2).setOnClickListener(this);
		this.findViewById(R.id.back3).setOnClickListener(this);
		this.findViewById(R.id.banksingOK).setOnClickListener(this);
		imgphoto.setOnClickListener(this);
		imgphoto1.setOnClickListener(this);
		imgphoto2.setOnClickListener(this);
		imgphoto3.setOnClickListener(this);
		imgback.setOnClickListener(this);
	}

	@Override
	protected void init() {
		// uid is set only for a signed-in user; tijiao reads the id again from StoraData at submit
		// time.
		if (StoraData.IsLogin()) {
			uid=StoraData.login.getUser_data().getUid();
		}
		entity =(GetGoodsEntity) this.getIntent().getSerializableExtra("item");
		ImageUtils.loadImage(SaidanXQActivity.this, entity.getPic_url(), img_goodsimg, false);
		tvgoodsname.setText(entity.getShopname());
		// The shown count is the total price divided by the per-unit price, with each truncated to
		// int first. For example, a price of 199.9 and a unit price of 1 become 199 and 1, giving
		// "199人次".
		int price=(int)CommonAPI.tofloat( entity.getShop_pice());
		int yunjiage=(int)CommonAPI.tofloat(entity.getYunjiage());
		double zongrenci = (double) price / yunjiage;
		tvgoodsprice.setText(((long)zongrenci)+"人次");
		tvgoodsnear.setText("参与期号：第"+entity.getShopqishu()+"期");
		tvendtime.setText("揭晓时间："+entity.getTime());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.img_phonto:
			showDialog();
			break;
		// Removing a photo shifts the later ones down. After deleting the first of three, the
		// former second photo moves into slot one and SetttBitmap hides the third slot.
		case R.id.back1:
			listPhotoNames.remove(0);
			SetttBitmap();
			break;
		case R.id.back2:
			listPhotoNames.remove(1);
			SetttBitmap();
			break;
		case R.id.back3:
			listPhotoNames.remove(2);
			SetttBitmap();
			break;
		case R.id.banksingOK:
			tijiao();
		default:
			break;
		}
	}
	
	VolleyListener listener=new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			if (response!=null) {
				// Success needs a parsed reply whose respCode is "0"; any other parsed reply shows
				// the failure message.
				SaidanXQ gson=MyGson.Gson(SaidanXQActivity.this, response, new SaidanXQ());
				if (gson!=null&&gson.getRespCode().equals("0")) {
					ToastUtil.showMessage(SaidanXQActivity.this, "晒单成功！", Toast.LENGTH_SHORT);
					// RESULTCODE_GETGOODS tells the caller the post was published; the returned
					// Intent carries no extras.
					setResult(RESULTCODE_GETGOODS, new Intent());
					finish();
				}else {
					ToastUtil.showMyMessage(SaidanXQActivity.this, -1, "晒单失败！");
				}
			}
			
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
	
	

	private void tijiao() {

		basktitle=mbasktitle.getText().toString();
		baskcontext=mbaskcontext.getText().toString();
		// Checks run in the order title, text, photos, and only the first failing one is reported.
		if (TextUtils.isEmpty(basktitle)) {
			showLongToast("请输入标题！");
		}else if (TextUtils.isEmpty(baskcontext)) {
			showLongToast("请输入分享内容！");
		}else if (listPhotoNames==null||listPhotoNames.size()==0) {
			showLongToast("请选择晒单图片！");
		}else {
			// 发布晒单
			if (StoraData.login!=null) {
				String uid= StoraData.login.getUser_data().getUid();
				long currentTimeMillis = System.currentTimeMillis();
				//sign
				String hexdigest = CommonAPI.md5(currentTimeMillis + VariableCode.device + uid);
				HashMap<String, String> params=new HashMap<String, String>();
				params.put("sign",hexdigest);
				params.put("uid", uid);
				params.put("time",currentTimeMillis+"");
				params.put("shopid", entity.getShopid());
				params.put("title", basktitle);
				params.put("content", baskcontext);
				ArrayList<FormFile> al=new ArrayList<FormFile>();
				FormImage formImage=new FormImage();
				for (int i = 0; i <listPhotoNames.size(); i++) {
					BitmapFactory.Options opts = new BitmapFactory.Options();// 缩放图片的尺寸
					// The first decode reads only the dimensions. outHeight then sets the sample
					// size so the decoded image is about 200 pixels tall: a 1600-pixel-high photo
					// gives be = 8, and anything under 400 pixels high decodes at full size.
					opts.inJustDecodeBounds = true;
					Bitmap bmp = BitmapFactory.decodeFile(listPhotoNames.get(i), opts);
					opts.inJustDecodeBounds = false;

					int be = (int) (opts.outHeight / (float) 200);
					if (be <= 0)
						be = 1;
					opts.inSampleSize = be;
					opts.inJustDecodeBounds = false;
					bmp = BitmapFactory.decodeFile(listPhotoNames.get(i), opts);
					
					// Files that fail to decode are skipped, so the upload can carry fewer parts
					// than listPhotoNames holds.
					if (bmp!=null) {
						// The file name adds i to the millisecond time as numbers before ".png" is
						// appended, so 1000 + 2 gives "1002.png". The form fields are named
						// "photo0", "photo1" and so on.
						FormFile file=formImage.FormImage("photo"+i, System.currentTimeMillis()+i+".png", bmp);
						al.add(file);
					}
				}
				
				
				HttpGetPost.POST_ADDBASK(this, params, al, listener);
			}else {
				ToastUtil.showMessage(this, "上传异常！", 0);
			}
			
			
		}
		
		
	}
	
	private void showDialog() {
		dialog = new PhotoDialog(SaidanXQActivity.this, R.style.MyDialog, new PhotoDialog.LeaveMyDialogListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// Camera shots need external storage and are refused once three photos are already
				// listed.
				case com.example.post_get.R.id.btn_take_photo:      // 相机
					dialog.dismiss();

					if (CommonUtil.getSDPath() == null) {
						Toast.makeText(SaidanXQActivity.this, "请安装SD卡", Toast.LENGTH_SHORT).show();
						return;
					} else {
						if (listPhotoNames != null && listPhotoNames.size() >= 3) {
							Toast.makeText(SaidanXQActivity.this, "最多只允许拍摄3张照片。", Toast.LENGTH_SHORT).show();
							return;
						}
					}

					Intent intent_c = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// 存储照片文件
					intent_c.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(defaultPhotoAddress)));
					startActivityForResult(intent_c, CAMERA_REQUEST_CODE);
					break;
				case com.example.post_get.R.id.btn_pick_photo:         // 相册
					dialog.dismiss();
					Intent intent=new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, IMAGE_REQUEST_CODE);
					break;
				case com.example.post_get.R.id.btn_cancel:             // 取消
					dialog.dismiss();
					break;
				}
			}
		});
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than a cancel is handled, and the request code separates gallery picks
		// from camera shots.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				if (data != null) {
					// When the result Intent is null, originalUri keeps the value from an earlier
					// pick.
					originalUri = data.getData();
				}

				Cursor cursor = null;
				String[] proj = { MediaStore.Images.Media.DATA };
				try {
					// The picked content URI is resolved to a file path through its DATA column.
					// An empty result returns early, and the finally block still closes the
					// cursor.
					cursor = getContentResolver().query(originalUri, proj, null, null, null);
					if (cursor == null || !cursor.moveToNext()) {
						return;
					}
					int colum_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String path = cursor.getString(colum_index);
					if (listPhotoNames == null) {
						listPhotoNames = new ArrayList<String>();
					}
					if (path != null) {
						listPhotoNames.add(path);
						SetttBitmap();
					}
				} finally {
					if (cursor != null) {
						try {
							cursor.close();
						} catch (Exception e) {
						}
					}
				}
				break;
			case CAMERA_REQUEST_CODE:    // 相机
				File folderAddr = new File(photoFolderAddress);
				if (!folderAddr.exists() || !folderAddr.isDirectory()) {
					folderAddr.mkdirs();
				}

				try {
					String targetPath = photoFolderAddress + File.separator
							+ CommonUtil.getUUID32() + ".png";
					// dealImage turns the shot in the fixed camera file into the new UUID-named
					// file. Any exception here leaves the list unchanged and only shows a toast.
					CommonUtil.dealImage(defaultPhotoAddress, targetPath);
					if (listPhotoNames == null) {
						listPhotoNames = new ArrayList<String>();
					}
					listPhotoNames.add(targetPath);
					SetttBitmap();
				} catch (Exception e) {
					ToastUtil.showToast(SaidanXQActivity.this, "内存不足！");
				}
				break;
			}
		}
	}
	
	/**
	 * Rebuilds all three preview slots from listPhotoNames, which must be non-null. Each slot that
	 * has a path is shown with a downscaled decode of that file. Slots beyond the list size are
	 * made invisible, which keeps their layout space.
	 */
	public void SetttBitmap(){

		for (int i = 0; i < 3; i++) {
			if (listPhotoNames.size() > i) {
				rlids[i].setVisibility(View.VISIBLE);
				
				BitmapFactory.Options opts = new BitmapFactory.Options();// 缩放图片的尺寸
				opts.inJustDecodeBounds = true;
				Bitmap bmp = BitmapFactory.decodeFile(listPhotoNames.get(i), opts);
				opts.inJustDecodeBounds = false;

				// Same 200-pixel-height sample-size rule as in tijiao.
				int be = (int) (opts.outHeight / (float) 200);
				if (be <= 0)
					be = 1;
				opts.inSampleSize = be;
				opts.inJustDecodeBounds = false;
				Bitmap b = BitmapFactory.decodeFile(listPhotoNames.get(i), opts);
				Drawable drawable = new BitmapDrawable(getResources(), b);
				imgids[i].setImageDrawable(drawable);
			}else {
				rlids[i].setVisibility(View.INVISIBLE);
			}
		}
	}

}
