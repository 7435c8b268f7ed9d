/*
 * Shows the detail screen for one product period and keeps it in step with the server. A detail
 * request fills the header and switches between three layouts by the period's flag: in progress
 * with a progress bar, drawn with the winner's data, or counting down with a timer that reloads
 * the detail when it ends. Below the header, a pull-to-refresh list pages through participation
 * records with a second request. The last detail response is kept in gson, and the refresh
 * handlers and most click handlers read it. Buy buttons add the product to the local cart, after a
 * server purchase-limit check when a user is logged in.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.GoodparticiPatelinAdapter;
import com.melmevia.adater.GoodsImageAdater;
import com.melmevia.adater.NearAdapter;
import com.melmevia.adater.ShoppingidAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseApplication;
import com.melmevia.model.Dizhi;
import com.melmevia.model.GongInEntity;
import com.melmevia.model.GoodsDetailEntity;
import com.melmevia.model.GoodsEntity;
import com.melmevia.model.OnGoingEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.AlertDialogEx1;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.NerDialog;
import com.melmevia.util.NerDialog3;
import com.melmevia.util.ScreenUtils;
import com.melmevia.util.TextHtml;
import com.melmevia.util.TextHtmls;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.MyMedthrod;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.AmAddCar;
import com.melmevia.view.CircleImageView;
import com.melmevia.view.MyView1;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 产品详情界面
 * 
 */
@SuppressLint("InflateParams")
public class GoodsDetailActivity extends BaseActivity {
	private ViewPager mPagepaly;// 图片滚动轮播
	private PullToRefreshListView mhitory;// 参与夺宝纪录
	private View mhead;// 产品详情布局中ListView中的HeadView
	private RelativeLayout mongoinglayout, mannouncedlayout,
			mcountdownlayout, toaddcar, mtoogoing;// 倒计时和已经进行中和已开奖和去买的布局
	private TextView mgoodsdescribe, mgoinnum, mallnum, msynum, mdowntime,
			tx_chakanjisuan, tx_chakanhaoma, mnper, tx_zongxu, musername,
			muserdizhi, mongong, mluckynumber, head_name,
			mtisi, mxisi, mcarnub, tv_immtocar, tv_addcar,
			btn_togo,tv_pritime,tv_gotime;
	private MyView1 mview;
	private ImageView mzbiao,mtype,micon1,musericon,mgoins;
	private GoodsImageAdater goodsimageadater;// 产品详情图片轮播适配器
	private TimeCount timeCount;
	public NerDialog nerDialog;
	public NerDialog3 shoppidDialog;
	private GridView shoppidgv, mgridview;// 本期参与号码的gridview和期数选择的gridview
	public ShoppingidAdapter shoppingidAdapter;
	private NearAdapter nearadapter;
	private GoodparticiPatelinAdapter goodparticiPatelinAdapter;// 参与记录适配器
	/**
	 * width is the progress bar's full length in pixels (screen width minus 20dp), and page is the
	 * 1-based page of participation records last requested.
	 */
	private int width = 0, page = 1;
	/**
	 * Holds the last detail response; every handler that calls getShop_detail() needs the first
	 * response to have arrived.
	 */
	private GoodsDetailEntity gson;// 商品详情数据
	/**
	 * near is set only when the screen was opened with type 1, and TimeCount.onFinish uses it to
	 * pick the same request that init made.
	 */
	private String near, url, title, gonumber, username,
			sharecontent, id, thumb, gid;
	private LinearLayout nogonging;
	/**
	 * isF marks the records request as finished and isT marks the minimum refresh delay as passed;
	 * Refresh() needs both before it stops the pull indicator.
	 */
	boolean isF = false, isT = false;
	/**
	 * Handles the product detail response, both from init and from the reload when the countdown
	 * ends.
	 */
	VolleyListener listener = new VolleyListener() {
		@Override
		public void onResponse(String arg0) {
			gson = MyGson.Gson(GoodsDetailActivity.this, arg0,
					new GoodsDetailEntity());
			if (gson!= null) {
				if (gson.getRespCode().equals("0")) {
					GoodsEntity shop_detail = gson.getShop_detail();
					title = shop_detail.getTitle();
					sharecontent = shop_detail.getTitle2();
					thumb = shop_detail.getThumb();
					id = gson.getShop_detail().getId();
					// The image adapter is built only on the first response; later responses keep
					// it and only notify it.
					if (goodsimageadater == null) {
						goodsimageadater = new GoodsImageAdater(
								getSupportFragmentManager(), gson
										.getShop_detail().getPic());
						mPagepaly.setAdapter(goodsimageadater);
					} else {
						goodsimageadater.notifyDataSetChanged();
					}
					// The page indicator stays hidden (set in initViews) unless there are at least
					// two pictures.
					if (gson.getShop_detail().getPic().size() > 1) {
						mview.setAccordingnumber(shop_detail.getPic().size());
						mview.setVisibility(View.VISIBLE);
					}
					ArrayList<TextHtmls> textHtmls1 = new ArrayList<TextHtmls>();
					textHtmls1.add(new TextHtmls("#666666", title));
					textHtmls1.add(new TextHtmls("#db3752", shop_detail
							.getTitle2()));
					mgoodsdescribe.setText(TextHtml
							.setTextHtml(textHtmls1));
					mnper.setText("期号：" + shop_detail.getQishu());
					tx_zongxu.setText("总需：" + shop_detail.getZongrenshu()
							+ "人次");
					// The period picker gets one cell per period up to the newest period number,
					// so maxqishu 50 gives 50 cells.
					nearadapter.setCount(CommonAPI.toInteger(shop_detail
							.getMaxqishu()));
					nearadapter.notifyDataSetChanged();
					mxisi.setText("近一期正在火热进行中...");
					String flag = shop_detail.getFlag();
					// The yunjiage value must match the string "10.00" exactly to show the
					// ten-yuan badge; any other value clears the image with resource 0.
					if (shop_detail.getYunjiage().equals("10.00")) {
						mtype.setImageResource(R.drawable.tenyuanzone);
					} else {
						mtype.setImageResource(0);
					}
					// The flag string picks the layout. "未开奖" (not yet drawn) shows the progress
					// layout and the buy bar, and all other layouts are hidden.
					if (flag.equals("未开奖")) {
						mcountdownlayout.setVisibility(View.GONE);
						nogonging.setVisibility(View.GONE);
						mannouncedlayout.setVisibility(View.GONE);
						mtoogoing.setVisibility(View.VISIBLE);
						mongoinglayout.setVisibility(View.VISIBLE);
						micon1.setImageResource(R.drawable.shangpin_jinxingzhong);
						mgoinnum.setText(shop_detail.getCanyurenshu());
						mallnum.setText(shop_detail.getZongrenshu());
						msynum.setText(shop_detail.getShenyurenshu());
						width = (ScreenUtils.getScreenWitdh(GoodsDetailActivity.this)-CommonAPI.dip2px(GoodsDetailActivity.this, 20));
						int innum = CommonAPI
								.toInteger(shop_detail.getCanyurenshu());
						int allnum = CommonAPI.toInteger(shop_detail
								.getZongrenshu());
						// The bar is an image whose right padding hides the unsold share. For
						// example, 30 of 200 joined gives num = 3000 / 200 = 15, so the padding is
						// width * 85 / 100, which is 595 px when width is 700. Zero joined hides
						// the whole width, and a total of 0 leaves the padding unchanged.
						if (allnum != 0) {
							if (innum != 0) {
								int num = (innum * 100) / allnum;
								mgoins.setPadding(0, 0, width * (100 - num)
										/ 100, 0);
							} else {
								mgoins.setPadding(0, 0, width, 0);
							}
						}
					} else if (flag.equals("已开奖")) {
						mcountdownlayout.setVisibility(View.GONE);
						mtoogoing.setVisibility(View.GONE);
						mongoinglayout.setVisibility(View.GONE);
						nogonging.setVisibility(View.VISIBLE);
						mannouncedlayout.setVisibility(View.VISIBLE);
						micon1.setImageResource(R.drawable.shangpin_yijiexiao);
						// This listener is set only on the drawn branch. It opens the calculation
						// screen for this record id without the "type" extra that tx_chakanjisuan
						// sends.
						findViewById(R.id.textView8).setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent=new Intent(GoodsDetailActivity.this,JisuanjieguoActivity.class);
								intent.putExtra("gid", id);
								startActivity(intent);
							}
						});
						tv_pritime.setText(shop_detail.getQ_end_time());
						tv_gotime.setText(shop_detail.getGo_time());
						// username and gonumber are kept in fields because the tx_chakanhaoma
						// dialog reads them later.
						username = shop_detail.getQ_user().getUsername();
						gonumber = shop_detail.getQ_user().getGonumber();
						musername.setText(username);
						String ff = shop_detail.getQ_user().getIp();
						// Finds the first run of CJK ideographs in the winner's ip text and shows
						// it in parentheses. If the text has no such run, the label is left as it
						// was.
						String regex = "([\u4e00-\u9fa5]+)";
						if (ff != null) {
							Pattern p = Pattern.compile(regex);
							Matcher matcher = p.matcher(ff);
							if (matcher.find()) {
								muserdizhi.setText("("
										+ matcher.group(0) + ")");
							}
						}
						ArrayList<TextHtmls> textHtmls = new ArrayList<TextHtmls>();
						textHtmls.add(new TextHtmls("#db3752", shop_detail
								.getQ_user().getGonumber()));
						textHtmls.add(new TextHtmls("##333333", "次"));
						mongong.setText(TextHtml.setTextHtml(textHtmls));
						mluckynumber.setText(shop_detail.getQ_user_code());
						ImageUtils.loadImage1(GoodsDetailActivity.this, shop_detail
								.getQ_user().getImg(), musericon, false);
					} else if (flag.equals("开奖倒计时")) {
						mtoogoing.setVisibility(View.GONE);
						mongoinglayout.setVisibility(View.GONE);
						mannouncedlayout.setVisibility(View.GONE);
						nogonging.setVisibility(View.VISIBLE);
						mcountdownlayout.setVisibility(View.VISIBLE);
						micon1.setImageResource(R.drawable.shangpin_daojishi);
						long time = CommonAPI.toInteger(shop_detail
								.getDaojishijian());
						// The seconds are converted to milliseconds and delaytime is added, so
						// onTick can show a "计算中..." (calculating) state for the last delaytime
						// ms. For example, 5 s becomes 5000 + delaytime.
						if (time > 0 && timeCount == null) {
							timeCount = new TimeCount(time * 1000+VariableCode.delaytime, VariableCode.diminishingnum);
							timeCount.start();
						} else if (timeCount == null) {
							timeCount = new TimeCount(VariableCode.delaytime, VariableCode.delaytime);
							timeCount.start();
						}
					}
					// "0" means the current user has not joined this period; any other count is
					// shown in blue inside the hint.
					if (!shop_detail.getU_go().equals("0")) {
						ArrayList<TextHtmls> textHtmls = new ArrayList<TextHtmls>();
						textHtmls.add(new TextHtmls("#333333", "本期您参与了"));
						textHtmls.add(new TextHtmls("#00a1f3", shop_detail
								.getU_go()));
						textHtmls.add(new TextHtmls("#333333", "次,越多次数概率越大哦！"));
						mtisi.setText(TextHtml.setTextHtml(textHtmls));
					} else {
						mtisi.setText("本期您还没有参与哦！");
					}
					// Each detail response replaces the records adapter created in initEvents with
					// one holding the first page from the detail.
					goodparticiPatelinAdapter = new GoodparticiPatelinAdapter(
							GoodsDetailActivity.this, shop_detail.getGo_list());
					mhitory.setAdapter(goodparticiPatelinAdapter);
					// An empty first page disables pulling in both directions, so no records
					// request can be made.
					if (shop_detail.getGo_list().size() == 0) {
						mhitory.setMode(PullToRefreshBase.Mode.DISABLED);
					}
				} else {
					// A non-"0" response code or a parse failure closes the screen after the
					// toast.
					showLongToast("对不起！数据异常！稍后再试！");
					finish();
				}
			} else {
				showLongToast("对不起！数据异常！稍后再试！");
				finish();
			}

		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
		}
	};


	/**
	 * Handles a page of participation records for pull-down (page 1) and pull-up (next page).
	 */
	VolleyListener ongoinglistener = new VolleyListener() {

		@Override
		public void onResponse(String arg0) {
			OnGoingEntity oe = MyGson.Gson(GoodsDetailActivity.this, arg0,
					new OnGoingEntity());
			if (oe != null && oe.getRespCode().equals("0")) {
				ArrayList<GongInEntity> golist = oe.getGolist();
				if (golist.size() > 0) {
					// On page 1 the current rows are cleared first. The new rows are then placed
					// after any existing rows, so later pages append to the list in order.
					if (page == 1) {
						goodparticiPatelinAdapter.getmDatas().clear();
					}
					golist.addAll(0,goodparticiPatelinAdapter.getmDatas());
					goodparticiPatelinAdapter.setmDatas(golist);
					goodparticiPatelinAdapter.notifyDataSetChanged();
				} else {
					showLongToast("已经加载全部数据！");
				}
		       } else {
			    showLongToast("数据异常!请稍后再试!");
		       }
			// Success and failure both mark the request as done, so the spinner stops once the
			// minimum delay has also passed.
			isF = true;
			Refresh();
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
			// A failed pull-up rolls page back, so the next pull-up asks for the same page again;
			// page never drops below 1.
			if (page > 1) {
				page--;
			}
			isF = true;
			Refresh();

		}
	};


	@SuppressLint("ResourceAsColor")
	@Override
	protected void initViews() {
		// Most views live in the header inflated from activity_goods_detailhead and are found
		// through mhead; views outside the header come from the activity layout.
		head_name = (TextView) findViewById(R.id.head_name);
		head_name.setText("商品详情");
		mhitory = (PullToRefreshListView) findViewById(R.id.prtlv_hitory);
		mhead = getLayoutInflater().inflate(
				R.layout.activity_goods_detailhead, null);
		// The header must be added before any adapter is set on the list, and initEvents sets the
		// first one.
		mhitory.getRefreshableView().addHeaderView(mhead);
		mhitory.setMode(PullToRefreshBase.Mode.BOTH);
		mPagepaly = (ViewPager) mhead.findViewById(R.id.pagepaly);
		tv_pritime=(TextView) mhead.findViewById(R.id.tv_pritime);
		tv_gotime=(TextView) mhead.findViewById(R.id.tv_gotime);
		mPagepaly.setOffscreenPageLimit(0);
		mview = (MyView1) mhead.findViewById(R.id.my_bannerview);
		mongoinglayout = (RelativeLayout) mhead.findViewById(R.id.rl_ongoing);
		mcountdownlayout = (RelativeLayout) mhead
				.findViewById(R.id.rl_countdown);
		nogonging=(LinearLayout) findViewById(R.id.nogonging);
		mtoogoing = (RelativeLayout) findViewById(R.id.rl_toogoing);
		mannouncedlayout = (RelativeLayout) mhead
				.findViewById(R.id.rl_announced);
		mgoodsdescribe = (TextView) mhead.findViewById(R.id.tv_goodsdescribe);
		mgoinnum = (TextView) mhead.findViewById(R.id.tv_goinnum);
		mallnum = (TextView) mhead.findViewById(R.id.tv_allnum);
		msynum = (TextView) mhead.findViewById(R.id.tv_synum);
		mdowntime = (TextView) mhead.findViewById(R.id.tv_downtime);
		tx_chakanjisuan = (TextView) mhead.findViewById(R.id.tx_chakanjisuan);
		tx_chakanhaoma = (TextView) mhead.findViewById(R.id.tx_chakanhaoma);
		mnper = (TextView) mhead.findViewById(R.id.tv_nper);
		tx_zongxu = (TextView) mhead.findViewById(R.id.tx_zongxu);
		musername = (TextView) mhead.findViewById(R.id.tv_username);
		muserdizhi = (TextView) mhead.findViewById(R.id.tv_userdizhi);
		mongong = (TextView) mhead.findViewById(R.id.tv_ongong);
		mzbiao = (ImageView) mhead.findViewById(R.id.tv_zbiao);
		btn_togo=(TextView) findViewById(R.id.btn_togo);
		mxisi = (TextView) findViewById(R.id.tv_xisi);
		mcarnub = (TextView) findViewById(R.id.tv_carnub);
		tv_immtocar = (TextView) findViewById(R.id.tv_immtocar);
		tv_addcar = (TextView) findViewById(R.id.tv_addcar);
		mluckynumber = (TextView) mhead.findViewById(R.id.tv_luckynumber);
		mtisi = (TextView) mhead.findViewById(R.id.tv_tisi);
		findViewById(R.id.head_icon).setOnClickListener(this);

		mtype=(ImageView) mhead.findViewById(R.id.ic_type);
		micon1=(ImageView) mhead.findViewById(R.id.iv_icon1);
		mgoins=(ImageView) mhead.findViewById(R.id.iv_goins);
		musericon=(ImageView) mhead.findViewById(R.id.iv_usericon);
		// Hidden until a detail response has at least two pictures.
		mview.setVisibility(View.GONE);
		toaddcar = (RelativeLayout) findViewById(R.id.toaddcar);
	}

	/**
	 * Wires clicks and creates the dialogs and adapters. The detail response and init use
	 * nearadapter, mgridview and goodparticiPatelinAdapter, so this must run before them.
	 */
	@Override
	protected void initEvents() {
		mhead.findViewById(R.id.more_picture).setOnClickListener(this);
		mhead.findViewById(R.id.more_saidan).setOnClickListener(this);
		mhead.findViewById(R.id.more_qishu).setOnClickListener(this);
		findViewById(R.id.img_fenxiang).setOnClickListener(this);
		toaddcar.setOnClickListener(this);
		btn_togo.setOnClickListener(this);
		musername.setOnClickListener(this);
		tv_immtocar.setOnClickListener(this);
		tv_addcar.setOnClickListener(this);
		tx_chakanjisuan.setOnClickListener(this);
		tx_chakanhaoma.setOnClickListener(this);
		// Placeholder adapter with no data until the detail response replaces it.
		goodparticiPatelinAdapter = new GoodparticiPatelinAdapter(this,null);
		mhitory.setAdapter(goodparticiPatelinAdapter);
		nerDialog = new NerDialog(this).createDialog();
		mgridview = nerDialog.getGridview();
		nearadapter = new NearAdapter(this, 0);
		mgridview.setAdapter(nearadapter);
		shoppidDialog = new NerDialog3(this).createDialog();
		shoppidgv = shoppidDialog.getGridview();
		shoppingidAdapter = new ShoppingidAdapter(this, null);
		shoppidgv.setAdapter(shoppingidAdapter);
		shoppidDialog.GetImaheview().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						shoppidDialog.dismiss();
					}
				});
		nerDialog.GetImaheview().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nerDialog.dismiss();
			}
		});
		// Picking a period opens a new instance of this screen with type 1 and closes this one.
		mgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				// Cells map to period numbers in reverse: with 50 cells, position 0 gives "50" and
				// position 3 gives "47".
				bundle.putString("near",
						nearadapter.getCount() - position + "");
				bundle.putString("sid", gson.getShop_detail().getSid());
				GoodsDetailActivity.this.startActivityForResult(
						GoodsDetailActivity.class, bundle, 0);
				nerDialog.dismiss();
				finish();
			}
		});
		// Pull-down reloads from page 1, and pull-up requests the next page.
		mhitory.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				lota(0);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				lota(1);
			}
		});

	}

	/**
	 * Starts one records request and a timer of at least Reftime. The spinner ends only after both
	 * have finished.
	 */
	private void lota(int type) {
		// 延时
		new Handler().postDelayed(new Runnable() {
			public void run() {
				isT = true;
				Refresh();
			}
		}, VariableCode.Reftime);
		switch (type) {
		case 0:
			page = 1;
			break;
		case 1:
			page++;
			break;
		default:
			break;
		}
		// The request is keyed by the product sid and period from the last detail response.
		HttpGetPost.POST_ONGOING(GoodsDetailActivity.this, gson.getShop_detail().getSid(), gson.getShop_detail().getQishu(), page + "",
				ongoinglistener);
		
	}

	/**
	 * Reads the launch type from the Intent. Type 1 loads a product period by sid and period
	 * number, and any other type loads by gid. Type 2 also hides the progress numbers and bar.
	 */
	@Override
	protected void init() {
		// Needs mPagepaly from initViews and reads goodsimageadater only once the detail has
		// arrived.
		Initpagelistener();
		int type = getIntent().getIntExtra("type", 0);
		if (type == 1) {
			near = getIntent().getStringExtra("near");
			gid = getIntent().getStringExtra("sid");
			HttpGetPost.POST_GOODSDAT1(this, gid, near, listener);
		} else if (type == 2) {
			mgoins.setVisibility(View.GONE);
			mgoins.setVisibility(View.GONE);
			mgoinnum.setVisibility(View.GONE);
			mallnum.setVisibility(View.GONE);
			msynum.setVisibility(View.GONE);
			gid = getIntent().getStringExtra("gid");
			HttpGetPost.POST_GOODSDAT(GoodsDetailActivity.this, gid, listener);
		} else {
			gid = getIntent().getStringExtra("gid");
			HttpGetPost.POST_GOODSDAT(this, gid, listener);
		}
		// The cart badge is set from the local cart list, which does not need the detail response.
		setCar();//设置购物车数量
		// The invite URL is read only when global data has been loaded; otherwise url stays null
		// and the share screen receives null.
		if (StoraData.data != null) {
			url = StoraData.data.getYq_data().getYq_url();
		}
	}
	/**
	 * Badge rule: more than 99 items shows "99+", 0 items hides the badge, and any other count
	 * shows the number, so 7 items shows "7".
	 */
	private void  setCar(){
		if (LocalData.shoppingcarList.size() > 99) {
			mcarnub.setVisibility(View.VISIBLE);
			mcarnub.setText("99+");
		} else if (LocalData.shoppingcarList.size() == 0) {
			mcarnub.setVisibility(View.GONE);
		} else {
			mcarnub.setVisibility(View.VISIBLE);
			mcarnub.setText(LocalData.shoppingcarList.size() + "");
		}
	}

	/**
	 * Most cases read gson, so they need a finished detail response.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the newest period (maxqishu) of the same product as a new instance with type 1,
		// then closes this one.
		case R.id.btn_togo:
			if (gson.getShop_detail()!=null) {
			    Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				bundle.putString("near", gson.getShop_detail().getMaxqishu());
				bundle.putString("sid", gson.getShop_detail().getSid());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
				if (nerDialog!=null) {
					nerDialog.dismiss();
				}
				finish();
					
			}
			break;
		// "Buy now": a guest goes straight to lijiadd, while a logged-in user first passes the
		// server purchase-limit check for this product id.
		case R.id.tv_immtocar:
			if (StoraData.login == null) {
				lijiadd();
			} else {
				if (gson.getShop_detail() != null) {
					GoodsEntity goodsentity = gson.getShop_detail();
					HttpGetPost.POST_XIANGOUADD(
							this,
							goodsentity.getId(),
							new VolleyListener() {
								@Override
								public void onResponse(String arg0) {
									Dizhi dizhi = MyGson.Gson(
											GoodsDetailActivity.this, arg0,
											new Dizhi());
									// Only a response code of "0" allows the purchase. A failed
									// parse or a network error does nothing and shows no message.
									if (dizhi != null) {
										if ("0".equals(dizhi.getRespCode())) {
											lijiadd();
										} else {
											ToastUtil.showToast(GoodsDetailActivity.this,
													"该商品您已超过购买上限");
										}
									}

								}

								@Override
								public void onErrorResponse(VolleyError arg0) {

								}
							});
					break;
				}
			}
			break;
		// "Add to cart" follows the same limit check as buy-now, but calls addgoods and stays on
		// this screen.
		case R.id.tv_addcar:
			if (StoraData.login == null) {
				addgoods();
			} else {
				GoodsEntity goodsentity = gson.getShop_detail();
				HttpGetPost.POST_XIANGOUADD(this, goodsentity.getId(),
						new VolleyListener() {
							@Override
							public void onResponse(String arg0) {
								Dizhi dizhi = MyGson.Gson(
										GoodsDetailActivity.this, arg0,
										new Dizhi());
								if (dizhi != null) {
									if ("0".equals(dizhi.getRespCode())) {
										addgoods();
									} else {
										ToastUtil.showToast(GoodsDetailActivity.this,
												"该商品您已超过购买上限");
									}
								}

							}

							@Override
							public void onErrorResponse(VolleyError arg0) {

							}
						});
			}

			break;
		// Sets the global cart flag before closing activities through
		// BaseApplication.finishActivity1().
		case R.id.toaddcar:
			VariableCode.iscar = true;
			BaseApplication.finishActivity1();
			break;
		// Unlike the textView8 listener, this also sends type "1".
		case R.id.tx_chakanjisuan:
			Intent intentjisuan = new Intent(this, JisuanjieguoActivity.class);
			intentjisuan.putExtra("gid", id);
			intentjisuan.putExtra("type", "1");
			startActivity(intentjisuan);
			break;
		case R.id.tv_username:
			Intent intent1 = new Intent(this, PersonalActivity.class);
			intent1.putExtra("uid", gson.getShop_detail().getQ_uid());
			startActivity(intent1);
			break;
		// Fills the number dialog with the winner's purchase codes and the name and count saved by
		// the drawn branch, so it shows data only after a drawn-period response.
		case R.id.tx_chakanhaoma:
			shoppingidAdapter.setmDatas(gson.getShop_detail().getQ_user()
					.getGoucode());
			shoppingidAdapter.notifyDataSetChanged();
			TextView setTitle = shoppidDialog.setTitle();
			setTitle.setText(username);
			TextView num = shoppidDialog.setnum();
			num.setText("参与了" + gonumber + "人次");
			shoppidDialog.show();
			break;
		// Opens the web screen with type 3 on the product's picture-and-text URL.
		case R.id.more_picture:
			Bundle bundletuwen = new Bundle();
			bundletuwen.putInt("type", 3);
			bundletuwen.putString("url", gson.getShop_detail().getTuwen_url());
			startActivityForResult(ActWebActivity.class, bundletuwen, 0);
			break;
		case R.id.more_qishu:
			 nerDialog.show();
			break;
		case R.id.more_saidan:
			Intent saidan = new Intent(this, SaidanshareActivity.class);
			saidan.putExtra("type", 1);
			saidan.putExtra("sid", gson.getShop_detail().getSid());
			startActivity(saidan);
			break;
		case R.id.head_icon:
			finish();
			break;
		// Passes the title, subtitle and thumbnail saved from the detail, plus the invite URL from
		// init.
		case R.id.img_fenxiang:
			Intent intentfenxiang = new Intent(this, ShangpinShareActivity.class);
			intentfenxiang.putExtra("title", title);
			intentfenxiang.putExtra("sharecontent", sharecontent);
			intentfenxiang.putExtra("thumb", thumb);
			intentfenxiang.putExtra("url", url);
			startActivity(intentfenxiang);
			break;
		default:
			break;
		}

	}

	/**
	 * Builds a dialog with dp-scaled title and message sizes and one "关闭" (close) button wired to
	 * cl2.
	 */
	@SuppressLint("ResourceAsColor")
	public void PromptDialog(String meg, String title,
			android.view.View.OnClickListener cl1,
			android.view.View.OnClickListener cl2) {
		new AlertDialogEx1(this).setBuilder(
				new AlertDialogEx1.Builder(this)
						.setMessage(meg)
						.setxian(true)
						.setMessageColor(
								getResources().getColor(R.color.rublack))
						.setrlmainH(CommonAPI.dip2px(this, 25))
						.setMessageSize(CommonAPI.dip2px(this, 5))
						.setTitle(title)
						.setTitleSize(CommonAPI.dip2px(this, 8))
						.setMessagepadding(0, 0, CommonAPI.dip2px(this, 5), 0)
						.setPositiveButton("关闭", cl2, true).show());
	}

	/**
	 * Adds one unit of the current period to the local cart. If the add succeeds, it either
	 * animates the thumbnail toward the cart or shows a toast.
	 */
	private void addgoods() {
		GoodsEntity rec = gson.getShop_detail();
		boolean addShoping2 = LocalData.AddShoping(this, rec.getTitle(),
				 rec.getId(), rec.getQishu(),
				rec.getThumb(), rec.getZongrenshu(), rec.getShenyurenshu(),
				rec.getYunjiage(), rec.getXiangou(), "1");
		if (addShoping2) {
			int[] location = new int[2];
			mzbiao.getLocationInWindow(location);
			// The fly-to-cart animation and badge update run only when the anchor icon sits below
			// the top eighth of the screen, for example y > 240 on a 1920 px screen. Otherwise a
			// success toast is shown.
			if (location[1] > BaseApplication.screenHeight / 8) {
				CircleImageView buyImg = new CircleImageView(this);
				ImageUtils.loadImage(this, rec.getThumb(), buyImg, false);
				AmAddCar amAddCar = new AmAddCar();
				amAddCar.setAnim(this, buyImg, mzbiao, toaddcar);
				setCar();
			} else {
				ToastUtil.showMyMessage(this, 0, "添加成功！");
			}
		}
	}

	/**
	 * Buy-now path: adds one unit to the local cart, then returns the tocar result, sets the cart
	 * flag and closes activities through finishActivity1().
	 */
	private void lijiadd() {
		GoodsEntity rec1 = gson.getShop_detail();
		// Buying is blocked when the remaining count is empty or "0", and a "人数已满" (period full)
		// message is shown.
		if (!TextUtils.isEmpty(rec1.getShenyurenshu())
				&& !rec1.getShenyurenshu().equals("0")) {
			boolean addShoping = LocalData.AddShoping(this, rec1.getTitle(),
					 rec1.getId(), rec1.getQishu(), rec1.getThumb(),
					rec1.getZongrenshu(), rec1.getShenyurenshu(),
					rec1.getYunjiage(), rec1.getXiangou(), "1");
			if (addShoping) {
				setResult(VariableCode.tocar, new Intent());
				VariableCode.iscar = true;
				BaseApplication.finishActivity1();
			}
			} else {
			ToastUtil.showMessage(GoodsDetailActivity.this, "人数已满！请选择其他商品或者等待下一期！",0);
		}
	}

	/**
	 * Meeting point of the two refresh conditions. Whichever of the request and the delay finishes
	 * second stops the indicator, and both flags are reset for the next pull.
	 */
	private void Refresh() {
		if (isF && isT) {
			isF = false;
			isT = false;
			mhitory.onRefreshComplete();
		}
	}
	/**
	 * Moves the custom page indicator as the picture pager scrolls.
	 */
	private void   Initpagelistener(){
		mPagepaly.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// The position is wrapped by the banner count, so with 3 banners position 4 moves
				// the indicator to slot 1.
				if (goodsimageadater!=null&&goodsimageadater.mBanner.size()>0) {
					mview.move(arg0 % goodsimageadater.mBanner.size(), arg1);
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	/**
	 * Cancels a running countdown so onFinish cannot start a reload after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		if (timeCount!=null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Countdown whose total includes an extra delaytime. The visible time excludes that extra
	 * time, and when the countdown ends the detail is reloaded.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Cleared first so the reloaded response can start a new timer if the period is still
			// counting down.
			timeCount = null;
			if (near != null) {
				HttpGetPost.POST_GOODSDAT1(GoodsDetailActivity.this, gid, near, listener);
			} else {
				HttpGetPost.POST_GOODSDAT(GoodsDetailActivity.this, gid, listener);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// The time shown is the remaining time minus the added delaytime. In the last
			// delaytime ms, the text reads "计算中..." (calculating) instead of a time.
			if ((millisUntilFinished-VariableCode.delaytime) > 0) {
				mdowntime.setText(MyMedthrod.DownTime(millisUntilFinished-VariableCode.delaytime));
			} else {
				mdowntime.setText("计算中...");
			}
		}
	}

	/**
	 * Calls BaseApplication.finishActivity2() before the normal activity setup, then sets the
	 * layout before aInit().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BaseApplication.finishActivity2();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        aInit();
	}
}
