/*
 * Shows one shared-order post. init requests the post whose id arrived as sid, and listener fills
 * the list header with goods, user and text fields, up to three scaled photos and an adapter of
 * the post's comments. Submitting the comment box goes through addlistener, which puts the new
 * comment at the top of the list, clears the box and hides the keyboard. onLayoutChange treats a
 * drop or rise of the list's bottom edge larger than keyHeight as the soft keyboard opening or
 * closing. After 300 ms it messages myHandler, which scrolls toward the comment header and later
 * scrolls back by the same distance.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.ToGoingAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.AddCommEntity;
import com.melmevia.model.BaskSingleDetailEntity;
import com.melmevia.model.BaskSingleEntity2;
import com.melmevia.model.CommEntity;
import com.melmevia.model.GoodsImageEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ScreenUtils;
import com.melmevia.util.TextHtml;
import com.melmevia.util.TextHtmls;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.view.CircleImageView;

import java.util.ArrayList;

/**
 * 晒单详情
 * 
 */
@SuppressLint("NewApi") public class BaskSingleActivity extends BaseActivity implements View.OnLayoutChangeListener {

	// 为1时进入页面后滚动到评论位置
	private int type;
	// 从上一个页面传递过来的id
	private String sid;
	// 控件定义
	private PullToRefreshListView mtogonghitory;
	/**
	 * Inner list of mtogonghitory; the inflated header holding the post details and the
	 * comment-count view is added to it.
	 */
	private ListView mlistView;
	/**
	 * Replaced whenever a detail reply arrives, or when the first comment is added to an empty
	 * list.
	 */
	private ToGoingAdapter goingAdapter;
	/**
	 * Anchor for myHandler: its on-screen y position decides between a smooth scroll and a jump.
	 */
	private TextView mallcommt;
	private TextView mgoodsname;
	private TextView mnearnum;
	private TextView mshoutime;
	private TextView musername;
	private TextView mongingnum;
	private TextView mbasksingletime;
	private TextView usertitle;
	private TextView mtitle;
	private ImageView img_fenxiang;
	private ImageView mbasksingleimage1;
	private ImageView mbasksingleimage2;
	private ImageView mbasksingleimage3;
	private CircleImageView musericon;
	private EditText mComments;
	// 屏幕高度及判断软键盘弹出所需高度
	private int screenHeight;
	/**
	 * A third of the display height, set in init; a change in the list's bottom edge larger than
	 * this counts as the keyboard showing or hiding.
	 */
	private int keyHeight;
	/**
	 * Poster's user id and photo from the loaded detail; uid stays null until the reply arrives,
	 * and it is the uid the user-row click passes on.
	 */
	private String uid;
	private String uphoto;

	/**
	 * Handles the add-comment reply; nothing changes unless respCode is "0", and network errors
	 * are ignored.
	 */
	VolleyListener addlistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			AddCommEntity gson = MyGson.Gson(BaskSingleActivity.this, response, new AddCommEntity());
			if (gson != null && gson.getRespCode().equals("0")) {

				// A non-empty list is reused: the new comment gets a fixed recent-time label and
				// goes in at index 0, so the newest shows first; the cast expects the adapter to
				// hold an ArrayList.
				if (goingAdapter.getmDatas().size() > 0) {
					ArrayList<CommEntity> getmDatas = (ArrayList<CommEntity>) goingAdapter.getmDatas();
					gson.getPing_data().setSdhf_time("3秒前");
					getmDatas.add(0, gson.getPing_data());
					goingAdapter.setmDatas(getmDatas);
					goingAdapter.notifyDataSetChanged();

				} else {
					// With no comments yet, a fresh one-item adapter replaces the old one instead
					// of adding to it.
					ArrayList<CommEntity> getmDatas = new ArrayList<CommEntity>();
					getmDatas.add(gson.getPing_data());
					goingAdapter = new ToGoingAdapter(BaskSingleActivity.this, getmDatas);
					mtogonghitory.setAdapter(goingAdapter);
				}
				
				// Cleared only after a successful post, so a failed post keeps the typed text.
				mComments.setText("");
				HideKeyboard(mComments);
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};

	/**
	 * Starts as an empty entity, so a submit before the detail loads still has an object to read
	 * the post id from; replaced by the loaded detail.
	 */
	private BaskSingleEntity2 item = new BaskSingleEntity2();

	/**
	 * Handles the detail reply; an unparseable body or any respCode other than "0" shows an error
	 * toast and closes the page.
	 */
	VolleyListener listener = new VolleyListener() {

		@Override
		public void onResponse(String response) {

			BaskSingleDetailEntity gson = MyGson.Gson(BaskSingleActivity.this, response, new BaskSingleDetailEntity());
			if (gson != null && gson.getRespCode().equals("0")) {

				item = gson.getSd_detail();
				uid = item.getSd_userid();
				uphoto = item.getUphoto();
				mgoodsname.setText(item.getTitle());
				mnearnum.setText(item.getSd_qishu());
				mshoutime.setText(item.getQ_end_time());
				musername.setText(item.getUsername());
				ArrayList<TextHtmls> textHtmls = new ArrayList<TextHtmls>();
				// The go-count in one color is followed by a unit label in another, joined into
				// one styled text.
				textHtmls.add(new TextHtmls("#ff4000", item.getGonumber()));
				textHtmls.add(new TextHtmls("##303030", "人次"));
				mongingnum.setText(TextHtml.setTextHtml(textHtmls));
				mbasksingletime.setText(item.getSd_time());
				usertitle.setText(item.getSd_title());
				mtitle.setText(item.getSd_content());
				ImageUtils.loadImage1(BaskSingleActivity.this, uphoto, musericon, false);
				// Only the first three photos are shown; later entries in the photo list are
				// skipped by the index check.
				ImageView imgid[] = new ImageView[] { mbasksingleimage1, mbasksingleimage2, mbasksingleimage3 };

				for (int i = 0; i < item.getSd_photolist().size(); i++) {
					if (i < imgid.length) {
						// The ratio is height over width: a photo 800 wide and 600 high gives
						// 0.75, so its view is 0.75 times the available width tall.
						float w = CommonAPI.tofloat(((GoodsImageEntity) item.getSd_photolist().get(i)).getWidth());
						float h = CommonAPI.tofloat(((GoodsImageEntity) item.getSd_photolist().get(i)).getHeights());
						setImageHorW(imgid[i], h / w);
						imgid[i].setVisibility(View.VISIBLE);
						ImageUtils.loadImage(BaskSingleActivity.this, ((GoodsImageEntity) item.getSd_photolist().get(i)).getPic_url(), imgid[i], false);
					}
				}

				// Comments come with the detail, so the adapter is rebuilt from that list.
				goingAdapter = new ToGoingAdapter(BaskSingleActivity.this, gson.getSd_detail().getPing());
				mtogonghitory.setAdapter(goingAdapter);
			} else {
				showLongToast("数据出错！请稍后在试！");
				finish();
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};
	/**
	 * True only after myHandler has smooth-scrolled for an opening keyboard, so a closing message
	 * scrolls back only after a forward scroll.
	 */
	private boolean issmooth = false;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bask_single);
		// Read before aInit so myHandler's visibility test has the screen height.
		screenHeight = ScreenUtils.getScreenHeight(this);
		aInit();
	}

	/**
	 * The header layout is inflated without a parent and attached to the list, so its views are
	 * found through inflate; the comment box, submit button and title bar belong to the activity
	 * layout.
	 */
	@SuppressLint({ "NewApi", "InflateParams" }) @Override protected void initViews() {
		mtogonghitory = (PullToRefreshListView) findViewById(R.id.prtlv_togonghitory);
		mtogonghitory.setMode(PullToRefreshBase.Mode.DISABLED);
		mlistView = mtogonghitory.getRefreshableView();
		View inflate = getLayoutInflater().inflate(R.layout.basksinghead_layout, null);
		mlistView.addHeaderView(inflate);
		mallcommt = (TextView) inflate.findViewById(R.id.tv_allcommt);

		mComments = (EditText) findViewById(R.id.ed_comments);
		// Starts with no data so the list has an adapter before the detail arrives.
		goingAdapter = new ToGoingAdapter(this, null);
		mtogonghitory.setAdapter(goingAdapter);
		findViewById(R.id.head_icon).setOnClickListener(this);
		findViewById(R.id.tv_subit).setOnClickListener(this);
		((TextView) findViewById(R.id.head_name)).setText("晒单详情");
		inflate.findViewById(R.id.tv_goodsname).setOnClickListener(this);
		inflate.findViewById(R.id.ll_user).setOnClickListener(this);
		mgoodsname = (TextView) inflate.findViewById(R.id.tv_goodsname);
		mnearnum = (TextView) inflate.findViewById(R.id.tv_nearnum);
		mongingnum = (TextView) inflate.findViewById(R.id.tv_ongingnum);
		mshoutime = (TextView) inflate.findViewById(R.id.tv_shoutime);
		musername = (TextView) inflate.findViewById(R.id.tv_username);
		mbasksingletime = (TextView) inflate.findViewById(R.id.tv_basksingletime);
		usertitle = (TextView) inflate.findViewById(R.id.tv_usertitle);
		mtitle = (TextView) inflate.findViewById(R.id.tv_title);
		img_fenxiang = (ImageView) findViewById(R.id.img_fenxiang);
		img_fenxiang.setVisibility(View.GONE);
		mbasksingleimage1 = (ImageView) inflate.findViewById(R.id.iv_basksingleimage1);
		mbasksingleimage1.setAdjustViewBounds(true);
		mbasksingleimage2 = (ImageView) inflate.findViewById(R.id.iv_basksingleimage2);
		mbasksingleimage2.setAdjustViewBounds(true);
		mbasksingleimage3 = (ImageView) inflate.findViewById(R.id.iv_basksingleimage3);
		mbasksingleimage3.setAdjustViewBounds(true);
		musericon = (CircleImageView) inflate.findViewById(R.id.iv_usericon);
	}

	/**
	 * 设置等比例缩放
	 */
	public void setImageHorW(ImageView imageView, float ratio) {
		// Width is the screen width less 40dp: on a 1080px screen at density 3 that is 1080 - 120
		// = 960px, and a ratio of 0.75 then gives a height of 720px.
		int screenWidth = ScreenUtils.getScreenWitdh(BaskSingleActivity.this) - CommonAPI.dip2px(this, 40);
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.width = screenWidth;
		lp.height = (int) (screenWidth * ratio);
		mbasksingleimage1.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setMaxWidth(screenWidth);
		// A max height of ten widths caps very tall photos.
		imageView.setMaxHeight(screenWidth * 10);
		imageView.setLayoutParams(lp);
	}

	@Override protected void initEvents() {
		// sid must be set here before init sends the detail request.
		type = getIntent().getIntExtra("type", 0);
		sid = getIntent().getStringExtra("sid");
		musername.setOnClickListener(this);
	}

	@Override protected void init() {
		// The reply arrives later in listener, so the header stays empty until then.
		HttpGetPost.POST_BaskSingleDAT(this, sid, listener);
		WindowManager wm = this.getWindowManager();

		int height = wm.getDefaultDisplay().getHeight();
		// Example: a 1920px-high display gives keyHeight 640.
		keyHeight = height / 3;

		// Registered after keyHeight is set, so onLayoutChange never compares against 0.
		mlistView.addOnLayoutChangeListener(this);
	}

	@Override 
	public void onWindowFocusChanged(boolean hasFocus) {
		// With type 1 the page moves to the comments; this runs on every focus change, gained or
		// lost, and sends arg1 0, so a smooth scroll there moves nothing.
		if (type == 1) {
			Message message = new Message();
			message.what = 1;
			message.arg1 = 0;
			myHandler.sendMessage(message);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_subit:
			// Logged-out users are sent to LoginActivity instead of posting; an empty comment only
			// shows a toast.
			if (StoraData.IsLogin()) {
				String comments = mComments.getText().toString();
				if (TextUtils.isEmpty(comments)) {
					showLongToast("评论不能空！");
				} else {
					HttpGetPost.POST_Addcomm(this, item.getSd_id(), comments, addlistener);
				}
			} else {
				startActivity(LoginActivity.class);
			}

			break;

		case R.id.tv_username:
		// Both the user name and the user row open PersonalActivity for the poster.
		case R.id.ll_user:
			intent = new Intent(this, PersonalActivity.class);
			intent.putExtra("uid", uid);
			startActivity(intent);
			break;
		case R.id.head_icon:
			finish();
			break;
		}
	}

	/** 
	 * 隐藏软键盘(可用于所有Activity，按返回键时隐藏软键盘) 
	 */
	public static void HideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides only while the input method is active, using the view's window token.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	/** 
	 * 弹出软键盘(可用于登陆界面,调出输入法)  
	 */
	public static void ShowKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	@Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Zero bottoms are skipped. Example with keyHeight 640: bottom falling from 1800 to 1000
		// (800 more) counts as the keyboard opening, and message 1 carries 1000 as the scroll
		// distance.
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
			new Handler().postDelayed(new Runnable() {

				@Override public void run() {
					Message message = new Message();
					message.what = 1;
					message.arg1 = bottom;
					myHandler.sendMessage(message);
				}
			}, 300);
		} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
			new Handler().postDelayed(new Runnable() {

				@Override public void run() {
					Message message = new Message();
					message.what = 0;
					myHandler.sendMessage(message);
				}
			}, 300);
		}
	}
	
	Handler myHandler = new Handler() {

		// Distance of the last forward scroll, kept so message 0 can scroll back by exactly that
		// much.
		private int mh;

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// 获取评论位置是否可见  如果可见说明已经滑动到了底部
				int[] location = new int[2];
				mallcommt.getLocationOnScreen(location);
				// The limit is the screen height less 59dp; if the comment header's top is above
				// it, that header is on screen.
				int h = screenHeight - CommonAPI.dip2px(BaskSingleActivity.this, 59);
				if (location[1] < h) {
					mh = msg.arg1;
					mlistView.smoothScrollBy(mh, 100);
					issmooth = true;
				} else {
					// Otherwise the list jumps so position 2 sits 45dp below its top, and issmooth
					// keeps its old value.
					mlistView.setSelectionFromTop(2, CommonAPI.dip2px(BaskSingleActivity.this, 45));
				}

			} else if (msg.what == 0 && issmooth) {
				// Scrolls back the same distance, then clears the flag so repeated close messages
				// do nothing.
				mlistView.smoothScrollBy(-mh, 100);
				issmooth = false;
			}
			super.handleMessage(msg);
		};
	};
}
