/*
 * An account page Activity that shows a logged-out or a logged-in header, an eight-entry menu
 * grid, and buttons for top-up, settings, invite sharing and customer chat. Whenever the stored
 * login or registration state is set, onResume fetches user data through one of two endpoints. A
 * successful response is cached in StoraData.login and then rendered by GoLogin, which also
 * requests the invite link that the share entry later passes on. A red-packet dialog is built once
 * and shown on a first pass guarded by the static flag MainActivity.CHB. Results from child
 * activities come back through onActivityResult and switch layouts, refresh data or switch tabs.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mellelix.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.JiluQuanbuFragment;
import com.melmevia.model.LoginSuccess;
import com.melmevia.model.YaoqingHaoyou;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.NerDialogHB;
import com.melmevia.util.ProgressDialog;
import com.melmevia.util.SpUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.CircleImageView;
import com.melmevia.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WodeFragment extends BaseActivity implements View.OnClickListener {
	private ArrayList<Map<String, Object>> data_list;
	private SimpleAdapter sim_adapter;
	private GridViewForScrollView gridView;
	private TextView tx_login, tx_dengji, tx_sign, tx_name, tx_money, tx_fufen, tx_jingyan;
	private ImageView img_myinformation, img_vip, img_setting, img_login;
	private LinearLayout ll_fenxiangduobao, ll_duobaokefu;
	/**
	 * Two header layouts: login_be is for the logged-out state and login_af for the logged-in
	 * state; every switch sets one VISIBLE and the other GONE.
	 */
	public RelativeLayout login_be, login_af;
	CircleImageView img_login1;
	public final static String KEY_PHOTO_BTMAP = "photo_btmap";
	/**
	 * Login, top-up, user centre and every grid entry use this code, so their results all arrive
	 * under the same request code.
	 */
	public static final int REQUEST_CODE = 100; // 请求码
	/**
	 * Only the settings page uses this code, so its logout result can be told apart from the login
	 * result.
	 */
	private static final int REQUEST_CODE_SET = 106;
	private MainActivity activity;
	public LoginSuccess login;
	/**
	 * yqurl, url_title and url_content stay null until the invite response succeeds; the share
	 * entry passes them on as they are.
	 */
	private String name, touxiang, dengji_name, uid, id, url_title, url_content, yqurl;
	private boolean islogin = false;
	private NerDialogHB hongbaoDialog;
	/**
	 * These three arrays are parallel, so index i gives one grid cell's icon, title and target
	 * activity. They must keep the same order, and the others must be at least as long as
	 * muluimageId.
	 */
	private int[] muluimageId = { R.drawable.qiangbaojilu, R.drawable.huode, R.drawable.wodeshaidan, R.drawable.bangchaihongbao,
			R.drawable.iconfont_hongbao, R.drawable.chognzhijilu, R.drawable.dizhi, R.drawable.yijianfankui };
	private String[] mulutitle = { "参与记录", "获得商品", "我的晒单", "帮拆红包", "抵用券", "充值记录", "收货地址", "意见反馈" };
	private Class[] classname = { QiangbaojiluActivity.class, GetGoodsActivity.class, MySaiDanActivity.class, ChaiHongbaoActivity.class,
			HongbaoActivity.class, MoneyInforActivity.class, DizhiActivity.class, IdeaActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This holds the hosting MainActivity. onActivityResult uses it to switch tabs or open the
		// cart.
		activity = (MainActivity) WodeFragment.this.getParent();
		setContentView(R.layout.activity_wode);
		aInit();

	}

	@Override
	protected void initViews() {
		tx_login = (TextView) findViewById(R.id.tx_login);
		tx_dengji = (TextView) findViewById(R.id.tx_dengji);
		tx_sign = (TextView) findViewById(R.id.tx_sign);
		img_myinformation = (ImageView) findViewById(R.id.img_myinformation);
		ll_fenxiangduobao = (LinearLayout) findViewById(R.id.ll_fenxiangduobao);
		ll_duobaokefu = (LinearLayout) findViewById(R.id.ll_duobaokefu);
		login_be = (RelativeLayout) findViewById(R.id.login_be);
		login_af = (RelativeLayout) findViewById(R.id.login_af);

		tx_name = (TextView) findViewById(R.id.tx_name);
		tx_money = (TextView) findViewById(R.id.tx_money);
		tx_fufen = (TextView) findViewById(R.id.tx_fufen);
		tx_jingyan = (TextView) findViewById(R.id.tx_jingyan);
		img_login1 = (CircleImageView) findViewById(R.id.img_login1);
		img_setting = (ImageView) findViewById(R.id.img_setting);
		img_vip = (ImageView) findViewById(R.id.img_vip);
		img_login = (ImageView) findViewById(R.id.img_login);
		gridView = (GridViewForScrollView) findViewById(R.id.mulu_gridView);
		data_list = new ArrayList<Map<String, Object>>(); // 绑定数据
		// getData appends to data_list without clearing it, so it must run after the list is
		// created and only once, or the grid shows duplicate entries.
		getData();
		String[] from = { "image", "text" };
		// The keys "image" and "text" must match the map keys in getData. They bind in order to
		// iv_icon and tv_name.
		sim_adapter = new SimpleAdapter(this, data_list, R.layout.wodemulu_item_layout, from, new int[] { R.id.iv_icon, R.id.tv_name });
		gridView.setAdapter(sim_adapter);
	};

	public ArrayList<Map<String, Object>> getData() {

		// For example, i = 3 adds the bangchaihongbao icon with title "帮拆红包", and a tap at
		// position 3 opens ChaiHongbaoActivity.
		for (int i = 0; i < muluimageId.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", muluimageId[i]);
			map.put("text", mulutitle[i]);
			data_list.add(map);
		}
		return data_list;
	}

	@Override
	protected void onResume() {
		// The dialog is built on the first resume and reused, so the click handlers set near the end
		// of onResume attach to the instance that may be showing.
		if (hongbaoDialog == null) {
			hongbaoDialog = new NerDialogHB(this).createDialog();
		}
		// 用户已登录或已注册时刷新数据，否则跳转登录
		if (StoraData.IsLogin() || StoraData.IsZhuce()) {
			// While CHB is false, each resume calls bangGoLogin. CHB turns true only when the
			// registration pack number is "1", which shows the dialog once; later resumes then
			// call reGoLogin. If the number is anything else, CHB stays false and bangGoLogin
			// keeps running on every resume.
			if (!MainActivity.CHB) {
				bangGoLogin();
				if ("1".equals(StoraData.zhuce.getPack().getNum())) {
					hongbaoDialog.show();
					MainActivity.CHB = true;
				}
			} else {
				reGoLogin();
			}
		} else {
			// A login that returns LoginActivity.RESULT_CODE under REQUEST_CODE triggers GoLogin
			// in onActivityResult.
			Intent tologin = new Intent(this, LoginActivity.class);
			startActivityForResult(tologin, REQUEST_CODE);

		}

		super.onResume();
		// The listeners are set again on each resume, on the same dialog instance. The image
		// closes the dialog and the red-packet view starts a WeChat share.
		hongbaoDialog.GetImaheview().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hongbaoDialog.dismiss();
			}
		});
		hongbaoDialog.getHongbao().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				YaoQing(SHARE_MEDIA.WEIXIN);
			}
		});

	}

	/**
	 * The share takes its title, text and link from the registration pack in StoraData.zhuce, not
	 * from the yqurl fields. The text is the content with the link appended. The progress dialog
	 * is handed to Config.dialog, and umShareListener reports the outcome.
	 */
	public void YaoQing(SHARE_MEDIA platform) {
		UMImage image = new UMImage(this, R.drawable.zhijiao_launcher);
		Config.IsToastTip = false;
		com.umeng.socialize.utils.Log.LOG = false;
		ProgressDialog dialog = ProgressDialog.createDialog(this, false);
		dialog.setMessage("分享中");
		Config.dialog = dialog;
		String urltitle_hongbao = StoraData.zhuce.getPack().getUrl_title();
		String urlcontent_hongbao = StoraData.zhuce.getPack().getUrl_content();
		String url_hongbao = StoraData.zhuce.getPack().getYq_url();
		new ShareAction(this).setPlatform(platform).setCallback(umShareListener).withTitle(urltitle_hongbao)
				.withText(urlcontent_hongbao + url_hongbao).withTargetUrl(url_hongbao).withMedia(image).share();
	}

	@Override
	protected void initEvents() {
		tx_login.setOnClickListener(this);
		tx_sign.setOnClickListener(this);
		img_myinformation.setOnClickListener(this);
		ll_fenxiangduobao.setOnClickListener(this);
		findViewById(R.id.bt_quchongzhi).setOnClickListener(this);
		ll_duobaokefu.setOnClickListener(this);
		img_setting.setOnClickListener(this);
		img_login.setOnClickListener(this);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 根据点击的位置跳转到对应页面
				Intent muluintent=new Intent(WodeFragment.this, classname[position]);
				// Starting these for a result lets codes such as
				// JiluQuanbuFragment.RESULT_CODE_QBJL reach onActivityResult.
				startActivityForResult(muluintent, REQUEST_CODE);

			}
		});

	}

	@Override
	protected void init() {
		// The two checks are independent. If both states are set, both requests run, and each
		// success calls GoLogin, so the response that arrives last decides what is shown.
		if (StoraData.IsLogin()) {
			reGoLogin();
		}
		if (StoraData.IsZhuce()) {
			bangGoLogin();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_quchongzhi:
			// 去充值
			if (!StoraData.IsLogin()) {
				Intent qiandaotologin = new Intent(this, LoginActivity.class);
				startActivityForResult(qiandaotologin, REQUEST_CODE);
			} else {
				// 进行充值页面跳转
				Intent chongzhi = new Intent(this, MoneyActivity.class);
				startActivityForResult(chongzhi, REQUEST_CODE);
			}
			break;
		case R.id.img_login:
			// 点击了登录头像
			Intent imglogin = new Intent(this, LoginActivity.class);
			startActivityForResult(imglogin, REQUEST_CODE);
			break;
		case R.id.img_setting:
			// 设置页面跳转
			Intent set = new Intent(this, SetActivity.class);
			startActivityForResult(set, REQUEST_CODE_SET);
			break;
		case R.id.tx_login:
			// 用户登录
			Intent ilogin = new Intent(this, LoginActivity.class);
			startActivityForResult(ilogin, REQUEST_CODE);
			break;
		case R.id.tx_sign:
			// 用户注册
			Intent isign = new Intent(this, LoginActivity.class);
			// This is started without a result, so returning from registration does not call
			// GoLogin here. The next onResume decides whether to refresh.
			isign.putExtra("pyte", 1);
			startActivity(isign);
			break;
		case R.id.img_myinformation:
			// 用户中心
			if (!StoraData.IsLogin()) {
				Intent myinformation = new Intent(this, LoginActivity.class);
				startActivityForResult(myinformation, REQUEST_CODE);
			} else {

				Intent userinfor = new Intent(this, UserInforActivity.class);
				startActivityForResult(userinfor, REQUEST_CODE);
			}
			break;
		case R.id.ll_fenxiangduobao:
			Intent intent = new Intent(this, ShoutuActivity.class);
			// These extras are null if the invite response has not arrived or did not succeed.
			intent.putExtra("yqurl", yqurl);
			intent.putExtra("url_title", url_title);
			intent.putExtra("url_content", url_content);
			startActivity(intent);
			break;
		case R.id.ll_duobaokefu:
			// The chat link puts the static ShouyeFragment.qqkefu in as uin. The duration 0 passed
			// to the toast equals Toast.LENGTH_SHORT.
			if (isAvilible(this, "com.tencent.mobileqq")) {
				String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ShouyeFragment.qqkefu;

				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} else {
				Toast.makeText(this, "您手机未安装手机QQ！请安装后重试！", 0).show();
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 用于登陆注册返回
		if (requestCode == REQUEST_CODE && resultCode == LoginActivity.RESULT_CODE) {
			GoLogin();
		}
		// 切换到第一个标签页
		if (requestCode == REQUEST_CODE && resultCode == JiluQuanbuFragment.RESULT_CODE_QBJL) {
			activity.tabHost.setCurrentTab(0);
		}
		// This branch runs only when the result carries a non-null Intent, with request code 0 and
		// result VariableCode.tocar.
		if (data != null && requestCode == 0x00 && resultCode == VariableCode.tocar) {
			activity.ToshoppingCar();
		}
		// 从设置页退出登录后切换为未登录布局
		if (requestCode == REQUEST_CODE_SET && resultCode == SetActivity.RESULT_CODE) {
			// After a logout from settings, only the layouts are swapped. The cached user fields
			// keep their values.
			login_af.setVisibility(View.GONE);
			login_be.setVisibility(View.VISIBLE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 登陆成功后的初始化操作
	 */
	private void GoLogin() {
		// 登陆成功获取用户名,设置vip图标,显示用户头像
		login_af.setVisibility(View.VISIBLE);
		// GoLogin reads StoraData.login, so it may only run after a login result or a successful
		// refresh has set it.
		login_be.setVisibility(View.GONE);
		login = StoraData.login;
		name = login.getUser_data().getUsername();// 用户名
		String score = login.getUser_data().getScore();// 用户的钻石个数
		String jingyan = login.getUser_data().getJingyan();// 经验值
		String money = login.getUser_data().getMoney();// 账户金额
		dengji_name = login.getUser_data().getGroupid();// 用户当前等级
		uid = login.getUser_data().getUid();
		// The invite link is asked for once the uid is known
		HttpGetPost.POST_YQHAOYOU(this, uid, yaoqinglistener);
		touxiang = login.getUser_data().getImg();
		id = login.getUser_data().getId();
		ImageUtils.loadImage2(this, touxiang, img_login1, false, false);
		// A non-empty gudong value is appended in brackets; for example, name "abc" with gudong
		// "X" shows "abc  (X)".
		if ("".equals(login.getUser_data().getGudong())) {
			tx_name.setText(name);
		} else {
			tx_name.setText(name + "  (" + login.getUser_data().getGudong() + ")");
		}
		tx_money.setText("￥" + money);
		tx_fufen.setText(score);
		tx_jingyan.setText(jingyan);
		// Only the exact string "0" shows the off icon. Any other value, including null, shows the
		// VIP icon.
		if ("0".equals(login.getUser_data().getVip())) {
			img_vip.setImageResource(R.drawable.vip_off);
		} else {
			img_vip.setImageResource(R.drawable.vip_on);
		}
		// A null or empty group id shows "未知"; for example, "3" shows "LV3".
		if (TextUtils.isEmpty(dengji_name)) {
			tx_dengji.setText("未知");
		} else {
			tx_dengji.setText("LV" + dengji_name);
		}
	}

	/**
	 * 再次用户登陆后的数据刷新操作
	 */
	private void reGoLogin() {
		// The body is parsed as LoginSuccess. On respCode "0" it replaces StoraData.login, is
		// saved with toString under the key "login" in shared preferences, and is rendered. Any
		// other code shows a failure toast. A null body or parse gives no feedback, and network
		// errors are ignored.
		HttpGetPost.POST_UserInfor(this, new VolleyListener() {

			@Override
			public void onResponse(String arg0) {
				if (arg0 != null) {
					Gson gson = new Gson();
					LoginSuccess loginsuc = gson.fromJson(arg0, LoginSuccess.class);
					if (loginsuc != null) {
						if ("0".equals(loginsuc.getRespCode())) {
							StoraData.login = loginsuc;
							SpUtils.saveStringSP(WodeFragment.this, VariableCode.SPPATHname, "login", loginsuc.toString());
							GoLogin();
						} else {
							ToastUtil.showToast(WodeFragment.this, "刷新数据失败！");
						}
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError arg0) {

			}
		});
	}

	private void bangGoLogin() {
		// The handling is the same as in reGoLogin. Only the endpoint differs, POST_UserInfor1
		// instead of POST_UserInfor.
		HttpGetPost.POST_UserInfor1(this, new VolleyListener() {

			@Override
			public void onResponse(String arg0) {
				if (arg0 != null) {
					Gson gson = new Gson();
					LoginSuccess loginsuc = gson.fromJson(arg0, LoginSuccess.class);
					if (loginsuc != null) {
						if ("0".equals(loginsuc.getRespCode())) {
							StoraData.login = loginsuc;
							SpUtils.saveStringSP(WodeFragment.this, VariableCode.SPPATHname, "login", loginsuc.toString());
							GoLogin();
						} else {
							ToastUtil.showToast(WodeFragment.this, "刷新数据失败！");
						}
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError arg0) {

			}
		});
	}

	/**
	 * 判断手机上是否安装了指定包名的应用
	 */
	private boolean isAvilible(Context context, String packageName) {
		// Every installed package name is gathered from getInstalledPackages(0) and checked by
		// exact match. A null package list gives false.
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> packageNames = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从packageInfos中将包名逐一取出，加入packageNames
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packName = packageInfos.get(i).packageName;
				packageNames.add(packName);
			}
		}
		return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
	}

	/**
	 * Each share outcome (success, error or cancel) only shows a short toast; nothing else is
	 * updated.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {

			Toast.makeText(WodeFragment.this, " 分享成功了", Toast.LENGTH_SHORT)
					.show();

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(WodeFragment.this, " 分享失败了", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(WodeFragment.this, " 分享取消了", Toast.LENGTH_SHORT)
					.show();
		}
	};
	/**
	 * 获取邀请链接的监听
	 */
	VolleyListener yaoqinglistener = new VolleyListener() {

		@Override
		public void onResponse(String arg0) {
			// MyGson.Gson parses the body. On respCode "0" the three invite fields are stored.
			// Another code shows the server's respMsg, and a null parse shows "获取失败!". A null body
			// and network errors are ignored, so the fields keep their earlier values.
			if (arg0 != null) {
				YaoqingHaoyou yaoqinghaoyou = MyGson.Gson(WodeFragment.this, arg0, new YaoqingHaoyou());
				if (yaoqinghaoyou != null) {
					if ("0".equals(yaoqinghaoyou.getRespCode())) {
						yqurl = yaoqinghaoyou.getYq_data().getYq_url();
						url_title = yaoqinghaoyou.getYq_data().getUrl_title();
						url_content = yaoqinghaoyou.getYq_data().getUrl_content();
					} else {
						ToastUtil.showToast(WodeFragment.this, yaoqinghaoyou.getRespMsg());
					}
				} else {
					ToastUtil.showToast(WodeFragment.this, "获取失败!");
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {

		}
	};

}
