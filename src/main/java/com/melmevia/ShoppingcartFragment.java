/*
 * Shows the shopping cart screen, backed by the shared list LocalData.shoppingcarList. The current
 * selection lives in the adapter's seleort list. On each resume, a logged-in user's cart ids are
 * posted for validation. The response listener matches results to cart items by position, drops
 * ended items, caps quantities, recomputes the total and, if checkout was requested, opens
 * JiesuanActivity with the selection. A purchase result from that screen removes the bought items
 * and opens QiangbaojiluActivity. The screen also loads a recommendation strip and can show a
 * share prompt once per registration.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.mellelix.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.QiangdanAdapter;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.model.LoginSuccess;
import com.melmevia.model.ShoppingCar;
import com.melmevia.model.VGoodsCar;
import com.melmevia.model.XiHuan;
import com.melmevia.model.XiHuanItem;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.NerDialogHB;
import com.melmevia.util.ProgressDialog;
import com.melmevia.util.SpUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.HorizontalListView;

import java.util.List;

/**
 * The parent activity is expected to be a MainActivity. Its tab host and cart badge (setnum) are
 * updated from here.
 */
public class ShoppingcartFragment extends BaseActivity {

	private RelativeLayout no_login, gouwuche;// 未登录界面和购物车整体界面
	List<? extends BaseEntity> datas;
	private QiangdanAdapter qiangdanadapter;// 抢单界面适配器
	private ShopcartSPAdapter shopcartSPAdapter;// 购物车空界面适配器
	private LinearLayout ll_choseall, ll_settlement;// 全选和结算
	boolean[] checked;// 全选
	private SwipeMenuListView listqiangdan;// 抢单界面列表
	private MainActivity parent;// 主界面
	private ImageView imgcheck;
	/**
	 * One fifth of the screen height, set in onCreate; for example, a 1920-pixel screen gives 384.
	 */
	public int keyHeight;// 软键盘的高度

	private TextView zongji, allprice;// 总计商品总数费用
	private LinearLayout llimg_check;// /选择框
	private TextView tv_tologin;// 未登录界面，点击去用户登录

	private ImageView mimage;
	private TextView mmessage, tv_btnoc;// 购物车为空。
	private HorizontalListView sphorizontalListView;// 购物车中商品适配器

	/**
	 * Assigned in onResume only on the logged-in path, then reused by the checkout click.
	 */
	private String uid;// 用户id
	private NerDialogHB hongbaoDialog;//分享红包提示框

	/**
	 * Result codes that the checkout screen returns for request code 0, compared in
	 * onActivityResult.
	 */
	public static int RQPAYSC = 170;// /抢单界面购买成功
	public static int RQPAYERR = 120;// 购买失败
	/**
	 * Set by the checkout click so that the next validation response goes on to open checkout;
	 * cleared after launching, on resume and on a request error.
	 */
	boolean isjiesuan = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getParent() returns the embedding activity, so this screen must be hosted inside
		// MainActivity for the cast and later parent calls to work.
		parent = (MainActivity) getParent();
		setContentView(R.layout.activity_qiangdan);
		int screenHeight = this.getWindowManager().getDefaultDisplay()
				.getHeight(); // 获取屏幕高度
		keyHeight = screenHeight / 5;// 软件盘高度

		aInit();
	}

	@Override
	public void onClick(View v) {
		// tv_btnoc switches the host to its first tab; llimg_check toggles select-all; jiesuan_btn
		// starts checkout; tv_tologin opens login.
		switch (v.getId()) {
		case R.id.tv_btnoc:
			parent.tabHost.setCurrentTab(0);
			break;
		case R.id.llimg_check:
			// The selection is cleared first, so deselecting leaves it empty and selecting refills
			// it with every cart item, without duplicates.
			qiangdanadapter.seleort.clear();
			if (imgcheck.isSelected()) {
				imgcheck.setSelected(false);
				qiangdanadapter.notifyDataSetChanged();
			} else {
				// /为适配器选中人数赋值
				imgcheck.setSelected(true);
				qiangdanadapter.seleort.addAll(LocalData.shoppingcarList);
				qiangdanadapter.notifyDataSetChanged();
			}
			break;
		case R.id.jiesuan_btn:
			// Checkout needs a login. Without one, login opens for request code 0 and nothing else
			// happens.
			if (!StoraData.IsLogin()) {
				Intent qiandaotologin = new Intent(
						ShoppingcartFragment.this, LoginActivity.class);
				startActivityForResult(qiandaotologin, 0);
				return;
			}
			isjiesuan = true;
			if (qiangdanadapter.seleort.size() == 0) {
				ToastUtil.showMessage(this, "您尚未选择结算商品！", 0);
				return;
			}
			// Joins the ids of every cart item, not only the selected ones; for example, ids 4, 7
			// and 9 give "4,7,9". The response listener relies on this full list to align results
			// with cart positions.
			String struid = "";
			for (int i = 0; i < LocalData.shoppingcarList.size(); i++) {
				struid += LocalData.shoppingcarList.get(i).getId();
				if (i != LocalData.shoppingcarList.size() - 1) {
					struid += ",";
				}
			}
			// The request is asynchronous. Checkout opens later, from the listener, because
			// isjiesuan is now true.
			HttpGetPost.POST_validation(this, struid, uid, listener);
			break;
		case R.id.tv_tologin:
			Intent intent = new Intent(ShoppingcartFragment.this,
					LoginActivity.class);
			startActivity(intent);
			break;

		}

	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		imgcheck = (ImageView) findViewById(R.id.img_check);
		llimg_check = (LinearLayout) findViewById(R.id.llimg_check);
		ll_choseall = (LinearLayout) findViewById(R.id.ll_choseall);
		ll_settlement = (LinearLayout) findViewById(R.id.ll_settlement);
		gouwuche = (RelativeLayout) findViewById(R.id.gouwuche);
		no_login = (RelativeLayout) findViewById(R.id.no_login);
		tv_tologin = (TextView) findViewById(R.id.tv_tologin);
		ll_settlement = (LinearLayout) findViewById(R.id.ll_settlement);

		zongji = (TextView) findViewById(R.id.tx_zongji);
		allprice = (TextView) findViewById(R.id.tv_allprice);
		findViewById(R.id.jiesuan_btn).setOnClickListener(this);
		listqiangdan = (SwipeMenuListView) findViewById(R.id.list_qiangdan);
		qiangdanadapter = new QiangdanAdapter(this, LocalData.shoppingcarList,
				listqiangdan);
		listqiangdan.setAdapter(qiangdanadapter);
		listqiangdan.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		imgcheck.setSelected(false);
		// /购物车为空时
		View inflate = getLayoutInflater().inflate(
				R.layout.shopcart_emptyview, null);
		mimage = (ImageView) inflate.findViewById(R.id.iv_image);
		mimage.setImageResource(R.drawable.null_gouwuche);
		mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) inflate.findViewById(R.id.tv_btnoc);
		sphorizontalListView = (HorizontalListView) inflate
				.findViewById(R.id.shopingcart_shangpin);
		// Starts without data; xihuanlistener fills it once recommendations arrive.
		shopcartSPAdapter = new ShopcartSPAdapter(this, null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);
		((ViewGroup) listqiangdan.getParent()).addView(inflate, 1);
		mmessage.setText("您的购物车空空如也");
		listqiangdan.setEmptyView(inflate);

	}

	@Override
	protected void initEvents() {
		llimg_check.setOnClickListener(this);
		tv_btnoc.setOnClickListener(this);
		tv_tologin.setOnClickListener(this);
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {

				SwipeMenuItem openItem = new SwipeMenuItem(
						ShoppingcartFragment.this);
				openItem.setBackground(R.color.red);
				// set item width
				openItem.setWidth(CommonAPI.dip2px(
						ShoppingcartFragment.this, 90));
				// set item title
				openItem.setTitle("删 除");
				// set item title fontsize

				openItem.setTitleSize(14);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);
			}
		};
		// set creator
		listqiangdan.setMenuCreator(creator);

		listqiangdan
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					// The selected entry is removed before the cart entry because position indexes
					// the cart list. getAll then refreshes the count and price text before the
					// cart shrinks.
					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						if (qiangdanadapter.seleort
								.contains(LocalData.shoppingcarList
										.get(position))) {
							qiangdanadapter.seleort
									.remove(LocalData.shoppingcarList
											.get(position));
							getAll();
						}
						LocalData.shoppingcarList.remove(position);
						parent.setnum();
						qiangdanadapter.notifyDataSetChanged();
					}
				});
		sphorizontalListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long id) {
						// Opens the goods detail for the tapped recommendation, passing its id
						// under "gid", with request code 0.
						XiHuanItem recommedGoods = (XiHuanItem) shopcartSPAdapter
								.getItem(position);

						Bundle bundle = new Bundle();
						bundle.putString("gid", recommedGoods.getId());
						startActivityForResult(GoodsDetailActivity.class,
								bundle, 0);
					}
				});
	}

	@Override
	protected void init() {
		selectedall();
	}

	/**
	 * 默认全选
	 */
	public void selectedall() {
		// Clearing before addAll prevents duplicate entries when this runs again on each resume.
		qiangdanadapter.seleort.clear();
		imgcheck.setSelected(true);
		qiangdanadapter.seleort.addAll(LocalData.shoppingcarList);
		qiangdanadapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		// The dialog is built on the first resume and reused, and its click handlers are attached
		// to that instance further down.
		if (hongbaoDialog == null) {
			hongbaoDialog = new NerDialogHB(ShoppingcartFragment.this)
			.createDialog();
		}
		// The logged-in path shows the cart, posts all cart ids for validation and loads
		// recommendations for the uid. Logged-out users see the login prompt and recommendations
		// requested with an empty uid.
		if (StoraData.IsLogin()) {
			gouwuche.setVisibility(View.VISIBLE);
			no_login.setVisibility(View.GONE);
			VariableCode.iscar = false;
			String struid = "";

			isjiesuan = false;
			qiangdanadapter.notifyDataSetChanged();
			for (int i = 0; i < LocalData.shoppingcarList.size(); i++) {
				struid += LocalData.shoppingcarList.get(i).getId();
				if (i != LocalData.shoppingcarList.size() - 1) {
					struid += ",";
				}
			}
			uid = StoraData.login.getUser_data().getUid();
			// Volley responds asynchronously, so selectedall below runs before the listener
			// reconciles the cart.
			HttpGetPost.POST_validation(this, struid, uid, listener);
			selectedall();
			HttpGetPost.POST_CAINIXIHUAN(ShoppingcartFragment.this,
					uid, xihuanlistener);
		} else {
			gouwuche.setVisibility(View.GONE);
			no_login.setVisibility(View.VISIBLE);
			HttpGetPost.POST_CAINIXIHUAN(ShoppingcartFragment.this,
					"", xihuanlistener);
		}
		// MainActivity.CHB is a shared flag that limits the prompt to a single appearance. Login
		// data is refreshed each time the condition holds, but the dialog only shows when the pack
		// count is "1".
		if(StoraData.IsZhuce()&&!MainActivity.CHB){
			bangGoLogin();
			if("1".equals(StoraData.zhuce.getPack().getNum())){
				hongbaoDialog.show();
				MainActivity.CHB=true;
			}
		}
		super.onResume();
		// These handlers are attached again on every resume to the same dialog instance. The image
		// dismisses the dialog, and the other view shares to WeChat.
		hongbaoDialog.GetImaheview().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hongbaoDialog.dismiss();
			}
		});
		hongbaoDialog.getHongbao().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				YaoQing(SHARE_MEDIA.WEIXIN);
			}
			
		});
	}
	/**
	 * 静默刷新登录信息
	 */
	private void bangGoLogin(){
		// When respCode is "0", the stored login is replaced and its toString form is saved under
		// key "login". Other codes show a toast, and network errors are ignored.
		HttpGetPost.POST_UserInfor1(ShoppingcartFragment.this, new VolleyListener() {

			@Override
			public void onResponse(String response) {
				if (response != null) {
					Gson gson=new Gson();
					LoginSuccess loginsuc=gson.fromJson(response, LoginSuccess.class);
					if (loginsuc != null) {
						if ("0".equals(loginsuc.getRespCode())) {
							StoraData.login = loginsuc;
							SpUtils.saveStringSP(ShoppingcartFragment.this,
									VariableCode.SPPATHname, "login", loginsuc
											.toString());
						} else {
							ToastUtil.showToast(ShoppingcartFragment.this,
									"刷新数据失败！");
						}
					}
				}
				
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		});
	}

	/**
	 * 猜你喜欢 获取数据并且加载
	 */
	VolleyListener xihuanlistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			// A null parse result shows a data error toast. A non-"0" code leaves the strip
			// unchanged.
			XiHuan xihuan = MyGson.Gson(ShoppingcartFragment.this,
					response, new XiHuan());
			if (xihuan != null) {
				if (xihuan.getRespCode().equals("0")) {
					shopcartSPAdapter.setmDatas(xihuan.getData());
					shopcartSPAdapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.showToast(ShoppingcartFragment.this, "数据异常");
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};
	/**
	 * 查看购物车中是否有已揭晓的商品
	 */
	VolleyListener listener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			// Updates the cart badge before and after reconciliation.
			parent.setnum();

			VGoodsCar gson = MyGson.Gson(ShoppingcartFragment.this,
					response, new VGoodsCar());
			if (gson != null && "0".equals(gson.getRespCode())) {
				if (gson.getData().size() > 0) {
					// Entry i of the response is paired with cart item i, up to the shorter of the
					// two lists. Walking from the end lets remove(i) run without shifting indices
					// that are still to be visited.
					for (int i = Math.min(gson.getData().size(),
							LocalData.shoppingcarList.size()) - 1; i >= 0; i--) {
						ShoppingCar shoppingCar = LocalData.shoppingcarList
								.get(i);
						// An item counts as still open only when it has no end time and a
						// remaining count that is neither empty nor "0". Anything else is removed
						// from the cart and from the selection.
						if (TextUtils.isEmpty(gson.getData().get(i)
								.getQ_end_time())
								&& !"0".equals(gson.getData().get(i).getShenyurenshu())
								&& !TextUtils.isEmpty(gson.getData().get(i)
										.getShenyurenshu())) {// 没揭晓
							String shenyurenshu = gson.getData().get(i)
									.getShenyurenshu();
							String zongrenshu = gson.getData().get(i)
									.getZongrenshu();

							shoppingCar.setShenyurenshu(shenyurenshu);
							shoppingCar.setZongrenshu(zongrenshu);
							// The quantity is capped at the remaining count. For example, 3
							// remaining and a quantity of 5 sets the quantity to "3".
							if (CommonAPI.toInteger(shenyurenshu) < CommonAPI
									.toInteger(shoppingCar.getNum())) {
								shoppingCar.setNum(shenyurenshu);
							}
							LocalData.shoppingcarList.set(i, shoppingCar);
							if (qiangdanadapter.seleort.contains(shoppingCar)) {
								int indexOf = qiangdanadapter.seleort
										.indexOf(shoppingCar);
								if (indexOf != -1) {
									qiangdanadapter.seleort
											.set(indexOf, shoppingCar);
									getAll();
								}
							}
						} else {
							LocalData.shoppingcarList.remove(i);
							if (qiangdanadapter.seleort.contains(shoppingCar)) {
								qiangdanadapter.seleort.remove(shoppingCar);
								getAll();
							}
						}
					}
					parent.setnum();
					qiangdanadapter.notifyDataSetChanged();
					// Reached only when the response had data; an empty data list skips checkout.
					// The selection and its total are passed as extras.
					if (isjiesuan) {
						Intent jiesuan = new Intent(ShoppingcartFragment.this,
								JiesuanActivity.class);
						jiesuan.putExtra("cartgoods", qiangdanadapter.seleort);
						jiesuan.putExtra("allprice", getAll());
						startActivityForResult(jiesuan, 0);
						isjiesuan = false;
					}
				}
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {
			isjiesuan = false;
			qiangdanadapter.notifyDataSetChanged();
		}
	};
	
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(ShoppingcartFragment.this, " 分享成功了",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {

			Toast.makeText(ShoppingcartFragment.this, " 分享失败了",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {

			Toast.makeText(ShoppingcartFragment.this, " 分享取消了",
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 分享红包邀请
	 */
	public void YaoQing(SHARE_MEDIA platform) {
		// The share uses the registration pack's title, its content followed by the invite URL,
		// that URL as the target, and the launcher image. Toast tips and logging are turned off,
		// and a progress dialog is handed to Config.
		UMImage image = new UMImage(ShoppingcartFragment.this,
				R.drawable.zhijiao_launcher);
		Config.IsToastTip = false;
		Log.LOG = false;
		ProgressDialog dialog = ProgressDialog.createDialog(
				ShoppingcartFragment.this, false);
		dialog.setMessage("分享中");
		Config.dialog = dialog;
		String urltitle_hongbao = StoraData.zhuce.getPack().getUrl_title();
		String urlcontent_hongbao = StoraData.zhuce.getPack()
				.getUrl_content();
		String url_hongbao = StoraData.zhuce.getPack().getYq_url();
		new ShareAction(this).setPlatform(platform).setCallback(umShareListener)
		.withTitle(urltitle_hongbao)
		.withText(urlcontent_hongbao + url_hongbao)
		.withTargetUrl(url_hongbao)
		.withMedia(image).share();
	}

	VolleyListener USERlistener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			// Copies experience, score and money from uinfo into the existing login user data, so
			// StoraData.login must already be set.
			Gson gson = new Gson();
			LoginSuccess loginsuc = gson.fromJson(response, LoginSuccess.class);
			if (loginsuc != null) {
				if ("0".equals(loginsuc.getRespCode())) {
					StoraData.login.getUser_data().setJingyan(
							loginsuc.getUinfo().getJingyan());
					StoraData.login.getUser_data().setScore(
							loginsuc.getUinfo().getScore());
					StoraData.login.getUser_data().setMoney(
							loginsuc.getUinfo().getMoney());
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};

	/**
	 * 是否全选
	 * 
	 */
	public void setseleort(boolean issele) {
		// Changes only the select-all icon; the selection list itself is not touched.
		imgcheck.setSelected(issele);
	}

	/**
	 * 获取总金额
	 */
	public int getAll() {
		// Adds quantity times price for each selected item, with both parsed as floats. The
		// compound += narrows the running total to int after each addition, so fractions are
		// dropped; for example, quantity 2 at price 10 adds 20. Also writes the item count and the
		// "元" total to the footer.
		int alls = 0;
		for (int i = 0; i < qiangdanadapter.seleort.size(); i++) {
			ShoppingCar shoppingCar = qiangdanadapter.seleort.get(i);
			alls += CommonAPI.tofloat(shoppingCar.getNum())
					* CommonAPI.tofloat(shoppingCar.getPrice());
		}
		zongji.setText(qiangdanadapter.seleort.size() + "");
		allprice.setText(alls + "元");
		return alls;
	}

	/**
	 * 是否为空
	 * 
	 * @param count
	 */
	public void IsNULL(int count) {
		// A count of zero hides both the select-all and settlement bars.
		if (count == 0) {
			ll_choseall.setVisibility(View.GONE);
			ll_settlement.setVisibility(View.GONE);
		} else {
			ll_choseall.setVisibility(View.VISIBLE);
			ll_settlement.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is shared by the login, goods-detail and checkout launches, so the result
		// code alone tells a purchase apart. A null intent skips all handling.
		if (data != null) {
			if (requestCode == 0 && resultCode == RQPAYSC) {
				// Removes every selected item from the cart and flags two other screens for
				// refresh. It then clears the selection and forwards the returned num and invite
				// fields to the purchase record screen with caihongbao 1.
				for (int i = 0; i < qiangdanadapter.seleort.size(); i++) {
					if (LocalData.shoppingcarList.contains(qiangdanadapter.seleort
							.get(i))) {
						LocalData.shoppingcarList
								.remove(qiangdanadapter.seleort.get(i));
					}
				}
				JijiangFragment.JijiangFragment_isnofs = true;
				ShouyeFragment.ShouyeFragment_isnofs = true;
				qiangdanadapter.seleort.clear();
				parent.setnum();
				String num = data.getStringExtra("num");
				String yq_url = data.getStringExtra("yq_url");
				String url_title = data.getStringExtra("url_title");
				String url_content = data.getStringExtra("url_content");
				Intent jilu = new Intent(ShoppingcartFragment.this,
						QiangbaojiluActivity.class);
				jilu.putExtra("caihongbao", 1);
				jilu.putExtra("num", num);
				jilu.putExtra("yq_url", yq_url);
				jilu.putExtra("url_title", url_title);
				jilu.putExtra("url_content", url_content);
				startActivity(jilu);
				HttpGetPost.POST_UserDATA(ShoppingcartFragment.this,
						USERlistener);
			} else if (requestCode == 0 && resultCode == RQPAYERR) {
				HttpGetPost.POST_UserDATA(ShoppingcartFragment.this,
						USERlistener);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
