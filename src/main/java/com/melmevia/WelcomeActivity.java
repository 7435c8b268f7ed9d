/*
 * Shows a full-screen splash image, then after a three-second delay opens the guide screen on
 * first launch or the main screen afterwards. A first-launch flag in SharedPreferences is read on
 * a background thread, and a Handler carries out the navigation on the main thread. Separately,
 * getShipping (called from init) restores the cached shopping cart when it belongs to the current
 * user or to no user. It then posts the item ids to the server and drops items the reply marks as
 * ended or sold out from the shared cart list.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.InputStream;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.melmevia.Interface.Interface;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.ShopCarEntity;
import com.melmevia.model.VGoodsCar;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.SpUtils;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

public class WelcomeActivity extends BaseActivity {
	/**
	 * Written by the ThreadOne worker thread, not the UI thread.
	 */
	private boolean isFirstIn = false;
	private static final int GOTO_MAIN_ACTIVITY = 0;
	private static final int GO_GUIDE = 1;
	/**
	 * Delay in milliseconds before either navigation message is handled.
	 */
	private static final int TIME = 3000;
	private Bitmap bt;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GOTO_MAIN_ACTIVITY:
				goHome();
				break;
			case GO_GUIDE:
				goGuide();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This flag is set when the launch only brings an existing task to the front, so finishing
		// avoids running the splash flow and its navigation a second time.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏设置
			setContentView(R.layout.activity_welcome);
			aInit();
			ThreadOne two = new ThreadOne();
			Thread thread = new Thread(two);
			thread.start();
			TestinAgent.init(this, "YOUR_TESTIN_APP_KEY", "");
			PushAgent mPushAgent = PushAgent.getInstance(this);
			mPushAgent.enable();
		}
	}

	/**
	 * 跳入主界面
	 */
	private void goHome() {
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * 跳入引导界面
	 */
	private void goGuide() {
		Intent i = new Intent(this, GuideActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initViews() {
		ImageView iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
		bt = readBitMap(this, R.drawable.welcome);
		iv_welcome.setImageBitmap(bt);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Rect outRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		// Publishes the visible window height, measured once the window has focus and is laid out,
		// into the shared static Interface.height.
		Interface.height = outRect.height();
	}

	/** 异步线程 */
	class ThreadOne implements Runnable {

		@Override
		public void run() {
			SharedPreferences perPreferences = getSharedPreferences(
					"melmevia", MODE_PRIVATE); // 私有数据
			// A missing key defaults to true, so a fresh install goes to the guide.
			isFirstIn = perPreferences.getBoolean("isFirstIn", true);
			if (!isFirstIn) {// 不是第一次进入
				mHandler.sendEmptyMessageDelayed(GOTO_MAIN_ACTIVITY, TIME);
			} else { // 第一次进入
				mHandler.sendEmptyMessageDelayed(GO_GUIDE, TIME);
				// The flag is cleared as soon as the guide is scheduled, so the next launch goes
				// home even if the guide is never finished; commit blocks, which is acceptable on
				// this worker thread.
				SharedPreferences.Editor editor = perPreferences.edit();
				editor.putBoolean("isFirstIn", false); // 修改第一次进入
				editor.commit();// 保存数据
			}
		}
	}

	@Override
	protected void init() {
		getShipping();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Drops any still-pending navigation message so that backing out during the delay does not
		// start another screen.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// OnCreate(数据初始化)->onStart->OnResume(处理交互)
	@Override
	protected void onStart() {
		super.onStart();
	}

	/** 获取本地购物车数据 **/
	public void getShipping() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String shopping = SpUtils.getStringSP(WelcomeActivity.this,
						VariableCode.SPPATHname, "shopping");
				ShopCarEntity obj = MyGson.Gson(
						WelcomeActivity.this, shopping, new ShopCarEntity());
				if (obj != null) {
					if (StoraData.IsLogin()) {
						String uid = StoraData.login.getUser_data().getUid();
						// "nulluser" marks a cart saved without a login; a logged-in user adopts
						// that cart or keeps their own, and a cart saved under another uid is
						// ignored.
						if (obj.getUsername().equals("nulluser")
								|| obj.getUsername().equals(uid)) {
							initShoppingCar(obj);
						}
					} else {
						if (obj.getUsername().equals("nulluser")) {
							initShoppingCar(obj);
						}
					}
				}
			}
		}).start();
	}

	private void initShoppingCar(ShopCarEntity obj) {
		LocalData.shoppingcarList = obj.getAdd_data();
		String struid = "";
		// Joins ids with commas and no trailing comma; ids 12, 30 and 7 give "12,30,7".
		for (int i = 0; i < LocalData.shoppingcarList.size(); i++) {
			// 用商品id拼接字符串
			struid = struid + LocalData.shoppingcarList.get(i).getId();
			if (i != LocalData.shoppingcarList.size() - 1) {
				struid = struid + ",";
			}
		}
		if (StoraData.IsLogin()) {
			String uid = StoraData.login.getUser_data().getUid();
			HttpGetPost.POST_validation(WelcomeActivity.this, struid, uid,
					listener);
		} else {
			// Not logged in, so the empty string is sent as the uid.
			HttpGetPost.POST_validation(WelcomeActivity.this, struid, "",
					listener);
		}
	}

	VolleyListener listener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			VGoodsCar obj = MyGson.Gson(WelcomeActivity.this,
					response, new VGoodsCar());
			if (obj.getRespCode().equals("0") && obj.getData().size() > 0) {
				// 移除已揭晓或已售罄的商品
				for (int i = obj.getData().size() - 1; i >= 0; i--) {
					// An item is dropped if it has an end time, or if its remaining count is "0"
					// or empty.
					if (!TextUtils.isEmpty(obj.getData().get(i).getQ_end_time())
							|| "0".equals(obj.getData().get(i).getShenyurenshu())
							|| TextUtils.isEmpty(obj.getData().get(i)
									.getShenyurenshu())) {
						LocalData.shoppingcarList.remove(i);
					}
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};

	public Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4, halving the memory of this full-screen
		// image at the cost of alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}
}
