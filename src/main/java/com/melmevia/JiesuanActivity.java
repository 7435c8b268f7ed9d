/*
 * Runs a shopping-cart checkout. The cart and its total come in through the launching Intent, and
 * the user can offset the total with account balance, with points (福分) converted at a rate from
 * the server, and with an optional red packet; an external channel pays whatever is left.
 * PriceCalcula recomputes that split whenever a toggle, the rate or the red packet changes, and
 * keeps the remainder in mon. A remainder is paid through an order request, then the external app
 * or web page, then a result query the user confirms in a dialog. Once nothing is left to pay,
 * TopUpSus submits the goods and goodspaylistener reports to the cart through setResult before
 * finishing.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.mellelix.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.JiesuanAdapter;
import com.melmevia.adater.ZhifuLXAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.ChongzhiLX;
import com.melmevia.model.GoodsPayentity;
import com.melmevia.model.Hongbao;
import com.melmevia.model.HongbaoEntity;
import com.melmevia.model.LoginSuccess;
import com.melmevia.model.ShoppingCar;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.AlertDialogEx;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.ListViewForScrollView2;

import java.util.ArrayList;

public class JiesuanActivity extends BaseActivity implements View.OnClickListener{

	private ListViewForScrollView2 listjiessuandan;
	private ImageView imgback, imglist;
	private TextView tx_zongxu, tx_money, tx_fufen, tx_hongbao,fufenbilv,tv_zfpeice,tv_other;

	private RelativeLayout relative_hongbao;
	private LinearLayout imgyue, imgfufen;

	private Button btqueren, bt_quchongzhi;
	/**
	 * hbid stays null until a red packet is chosen in HongbaoActivity, and it is sent as is by
	 * TopUpSus.
	 */
	private String money,fufen,hbid;
	/**
	 * allprice is the total after the red packet discount, allprices keeps the original total from
	 * the Intent, and jine holds the red packet amount as an int.
	 */
	private int allprice,jine,allprices;
	private String uid;

	private ArrayList<ShoppingCar> cartgoods;

	private ListViewForScrollView2 ls_jiesuanleikxing;
	private JiesuanAdapter jiesuanadapter;// 详情适配器
	private ZhifuLXAdapter zhifulxadapter;// 支付适配器

	private static final int REQUESTCODE = 1013;
	/**
	 * Kept as a field, so a pay key other than 1 to 3 leaves the type from the previous click.
	 */
	int type = 0;

	/**
	 * Stays 1 until jiesuanlxlistener stores the server rate, so an early price calculation counts
	 * one point as one yuan.
	 */
	private int fufen_rate = 1;
	private ZhifubaoURLEntity weixingson, zhifubaogson;

	private LoginSuccess login;
	

	private IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiesuan);
		aInit();
	}

	@Override
	protected void initViews() {
		listjiessuandan = (ListViewForScrollView2) findViewById(R.id.list_jiesuan);
		// 返回
		imgback = (ImageView) findViewById(R.id.img_back);
		// 列表
		imglist = (ImageView) findViewById(R.id.img_list);
		// 红包
		relative_hongbao = (RelativeLayout) findViewById(R.id.relative_hongbao);
		// 总需
		tx_zongxu = (TextView) findViewById(R.id.tx_zongxu);
		// 可用余额
		tx_money = (TextView) findViewById(R.id.tx_money);
		//充值
		bt_quchongzhi=(Button) findViewById(R.id.bt_quchongzhi);
		//福分比例
		fufenbilv=(TextView) findViewById(R.id.tx_fufenbilv);
		//我的福分
		tx_fufen = (TextView) findViewById(R.id.tx_fufen);
		//支付款项
		tv_zfpeice = (TextView) findViewById(R.id.tv_zfpeice);
		//其他方式支付
		tv_other = (TextView) findViewById(R.id.tv_other);
		
		tx_hongbao = (TextView) findViewById(R.id.tx_hongbao);
		ls_jiesuanleikxing = (ListViewForScrollView2) findViewById(R.id.ls_jiesuanleikxing);
		imgyue = (LinearLayout) findViewById(R.id.img_yue);
		imgfufen = (LinearLayout) findViewById(R.id.img_fufen);
		btqueren = (Button) findViewById(R.id.btn_jiesuan_queren);
		// The adapters start with no data; init and jiesuanlxlistener fill them later, and init
		// needs jiesuanadapter to exist already.
		jiesuanadapter = new JiesuanAdapter(this, null);
		listjiessuandan.setAdapter(jiesuanadapter);
		zhifulxadapter = new ZhifuLXAdapter(this, null);
		ls_jiesuanleikxing.setAdapter(zhifulxadapter);
	}

	@Override
	protected void initEvents() {
		//余额
		imgyue.setOnClickListener(this);
		//红包
		relative_hongbao.setOnClickListener(this);
		//结算
		btqueren.setOnClickListener(this);
		//福分
		imgfufen.setOnClickListener(this);
		//详情展开
		imglist.setOnClickListener(this);
		//后退
		imgback.setOnClickListener(this);
		//充值
		bt_quchongzhi.setOnClickListener(this);
	}

	public void PromptDialog(String meg,View.OnClickListener cl1,
			View.OnClickListener cl2) {
		new AlertDialogEx(this).setBuilder(
				new AlertDialogEx.Builder(this).setMessage(meg)
						.setNegativeButton("取消", cl1, true).setPositiveButton("完成", cl2, true)
						.show());

	}
	
	@Override
	protected void onResume() {
		//当再次回到应用后检查状态码是否更改 如果更改查询该订单支付情况
		super.onResume();
		// Only acts when the shared flag MainActivity.weixinpay has been cleared. It is set back
		// to true first, so the prompt appears once for each time the flag is cleared. Pressing 完成
		// queries the order created by wxpaylistener for the amount mon.
		if(!MainActivity.weixinpay){
			MainActivity.weixinpay=true;
			PromptDialog("请在微信完成支付操作", "提示", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			}, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HttpGetPost.POST_ZHIFURESULT(JiesuanActivity.this, weixingson.getCode(),mon+"", weixinresultlistener);
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		// 展开列表
		case R.id.img_list:
			// The selected state of the icon tracks whether the order detail list is shown.
			if (!imglist.isSelected()) {
				imglist.setSelected(true);
				listjiessuandan.setVisibility(View.VISIBLE);
			} else {
				imglist.setSelected(false);
				listjiessuandan.setVisibility(View.GONE);
			}
			break;
			// 红包
		case R.id.relative_hongbao:
			Intent hongbao=new Intent(this, HongbaoActivity.class);
			hongbao.putExtra("jiesuan", 1);
			// mhongbao is null until hongbaolistener has parsed a response.
			hongbao.putExtra("mhongbao", mhongbao);
			startActivityForResult(hongbao, REQUESTCODE);
			break;
			//充值
		case R.id.bt_quchongzhi:
			intent=new Intent(this, MoneyActivity.class);
			this.startActivity(intent);
			break;

			// 福分
		case R.id.img_fufen:
			// Toggling either deduction recomputes the split at once, so tv_other always shows the
			// current remainder that JieSuan reads.
			imgfufen.setSelected(imgfufen.isSelected() ? false : true);
			PriceCalcula();
			break;
			// 余额
		case R.id.img_yue:
			imgyue.setSelected(imgyue.isSelected() ? false : true);
			PriceCalcula();
			break;
			// 确定
		case R.id.btn_jiesuan_queren:
			//提交订单
			JieSuan();
			break;
		}

	}

	private void JieSuan() {
		// tv_other holds the remainder written by PriceCalcula. When it is empty, "0.0" or "0",
		// balance and points already cover the total and the goods are submitted directly.
		String pri = tv_other.getText().toString();
		if(!TextUtils.isEmpty(pri)&&!pri.equals("0.0")&&!pri.equals("0")){
			// The pay key the user selected is read from the adapter by its index sele; key 1
			// starts a web-page payment, and key 2 starts a WeChat payment.
			String data = (String) zhifulxadapter.getmDatas().get(
					zhifulxadapter.sele);
			switch (data) {
			case "1":
				type = 1;
				break;
			case "2":
				type = 2;
				break;
			case "3":
				type = 3;
				break;

			default:
				break;
			}

			if (type == 1) {
				HttpGetPost.POST_ZHIBAO(JiesuanActivity.this, mon+"", "", "",listener);
			} else if (type == 2) {
				HttpGetPost.POST_WEIXINZHIFU(JiesuanActivity.this, uid, mon+"", "", "",
						wxpaylistener);
				
			} 
		}else{
			TopUpSus();
		}
	}

	/**
	 * 计算价格
	 */
	private void PriceCalcula() {
		// ti collects the deductions. The balance is truncated to whole yuan, and the points are
		// truncated and then integer-divided by fufen_rate. Example: allprice 100, balance "30.5"
		// → 30, points "505" at rate 10 → 50, so ti = 80.0; tv_zfpeice shows "80.0元", tv_other
		// shows "20.0", and mon = 20.
		float ti=0;
		if(imgyue.isSelected()){
			ti+=(int)CommonAPI.tofloat(login.getUser_data().getMoney());
		}
		
		if(imgfufen.isSelected()){
			ti+=(int)CommonAPI.tofloat(login.getUser_data().getScore())/fufen_rate;
		}
		if(!imgyue.isSelected()&&!imgfufen.isSelected()){
			tv_zfpeice.setText("0"+"元");
		}
		//用余额支付
		if(ti>=allprice){
			tv_zfpeice.setText(allprice+"元");
		}else{
			tv_zfpeice.setText(ti+"元");
		}
		// A negative remainder writes "0.0" and leaves mon at whatever value it already had.
		float t=allprice-ti;
		if(t>=0){
			tv_other.setText(t+"");
			mon=(int)t;
		}else{
			tv_other.setText("0.0");
		}
		
	}
	
	@SuppressLint("ResourceAsColor")
	public void PromptDialog(String meg , String title,View.OnClickListener cl1,
			View.OnClickListener cl2) {
		// This overload adds a title and custom sizes, and it shows only the 完成 button, which runs
		// cl2.
		new AlertDialogEx(this).setBuilder(
				new AlertDialogEx.Builder(this).setMessage(meg).setxian(false).setMessageColor(
						getResources().getColor(R.color.rublack)).setrlmainH(CommonAPI.dip2px(this, 25)).setMessageSize(CommonAPI.dip2px(this, 8))
				.setTitle(title)
				.setTitleSize(CommonAPI.dip2px(this, 10))
				.setMessagepadding(0, 0, CommonAPI.dip2px(this, 10), 0)
						.setPositiveButton("完成",cl2, true)
						.show());

	}

	@Override
	protected void init() {
		
		if(StoraData.IsLogin()){
			uid=StoraData.login.getUser_data().getUid();
		}
		// A missing extra gives a total of 0. allprices keeps this value so that red packet
		// discounts are always taken from the original total and never add up.
		allprice = getIntent().getIntExtra("allprice", 0);
		allprices=allprice;
		cartgoods = (ArrayList<ShoppingCar>) getIntent().getSerializableExtra(
				"cartgoods");
		jiesuanadapter.setmDatas(cartgoods);
		tx_zongxu.setText(allprice
				+ "元");
		login = StoraData.login;
		money = login.getUser_data().getMoney();
		fufen = (login.getUser_data().getScore());
		tx_money.setText("您的账户余额为￥"
				+ money+"元");
		tx_fufen.setText("您的福分为" + fufen);
		//请求红包
		HttpGetPost.POST_HONGBAO(JiesuanActivity.this, uid, hongbaolistener);
		//获取结算类型
		HttpGetPost.POST_JIESUAN(this, jiesuanlxlistener);
	}

	VolleyListener jiesuanlxlistener=new VolleyListener() {
		@Override
		public void onResponse(String response) {
			if(response!=null){
				ChongzhiLX chongzhilx=MyGson.Gson(JiesuanActivity.this, response, new ChongzhiLX());
				// A successful response loads the pay keys and the point rate, turns on both
				// deductions by default and recomputes the split.
				if(chongzhilx!=null && "0".equals(chongzhilx.getRespCode())){
					zhifulxadapter.setmDatas(chongzhilx.getJspd_data().getPay_key());
					zhifulxadapter.notifyDataSetChanged();
					fufen_rate=CommonAPI.toInteger(chongzhilx.getJspd_data().getFufen_rate());
					fufenbilv.setText("福分抵用（"+fufen_rate+"福分=1元,优先扣除福分）");
					imgfufen.setSelected(true);
					imgyue.setSelected(true);
					PriceCalcula();
					
				}else{
					ToastUtil.showToast(JiesuanActivity.this, chongzhilx.getRespMsg());
				}
				
				
			}
			

		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}

	};
	// 微信支付
	VolleyListener wxpaylistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			// weixingson is kept in a field because the order code in it is needed later, in the
			// onResume result query.
			weixingson = MyGson.Gson(JiesuanActivity.this, response,
					new ZhifubaoURLEntity());
			if (weixingson != null && "0".equals(weixingson.getRespCode())) {
				// The request fields are copied one for one from the server's wx_canshu block and
				// passed to the WeChat SDK through sendReq.
				api = WXAPIFactory.createWXAPI(JiesuanActivity.this, VariableCode.weixin_appid);
				
				PayReq req = new PayReq();
				req.appId = weixingson.getWx_canshu().getAppId();
				req.partnerId = weixingson.getWx_canshu().getPartnerId();
				req.prepayId = weixingson.getWx_canshu().getPrepayId();
				req.nonceStr = weixingson.getWx_canshu().getNonceStr();
				req.timeStamp = weixingson.getWx_canshu().getTimeStamp();
				req.packageValue = weixingson.getWx_canshu().getPackageValue();
				req.sign = weixingson.getWx_canshu().getSign();
				api.sendReq(req);
				
			} else {
				showShortToast("请先下载微信客户端");
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}

	};
	// 需用其他方式支付的金额
	int mon = 0;

	/* 支付宝支付 */
	VolleyListener listener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			// zhifubaogson is kept so that onActivityResult can query its code after the web page
			// returns with request code 20.
			zhifubaogson = MyGson.Gson(JiesuanActivity.this, response,
					new ZhifubaoURLEntity());
			if (zhifubaogson != null && "0".equals(zhifubaogson.getRespCode())) {
				Intent queren = new Intent(JiesuanActivity.this,
						ApayWebActivity.class);
				queren.putExtra("type", 1);
				queren.putExtra("url", zhifubaogson.getUrl());
				// The page opens in ApayWebActivity for request code 20, and onActivityResult
				// handles its return.
				startActivityForResult(queren, 20);
			} else {
				showShortToast(zhifubaogson.getRespMsg());
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}

	};
	//微信支付结果
	VolleyListener weixinresultlistener=new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			ZhifubaoURLEntity gson = MyGson.Gson(JiesuanActivity.this, response,
					new ZhifubaoURLEntity());
			if (gson != null) {
				// Only respCode "0" together with the message 付款成功 ("payment succeeded") submits
				// the goods; a nonzero respCode shows nothing.
				if ("0".equals(gson.getRespCode())) {
					if ("付款成功".equals(gson.getRespMsg())) {
						//成功后方法
						TopUpSus();
					}else{
						showShortToast(gson.getRespMsg());
					}
				}
			}
			
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
	
	/* 支付宝支付结果 */
	VolleyListener resultlistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			ZhifubaoURLEntity gson = MyGson.Gson(JiesuanActivity.this, response,
					new ZhifubaoURLEntity());
			if (gson != null) {
				if ("0".equals(gson.getRespCode())) {
					if ("付款成功".equals(gson.getRespMsg())) {
						//成功后方法
						TopUpSus();
					}else{
						showShortToast(gson.getRespMsg());
					}
				}
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}

	};
	/**
	 * Maps the pay SDK result codes: 0 submits the goods, 2 reports a cancel, 3 a failure, 4 a
	 * payment still in progress, and any other code an error.
	 */
	IPayResultCallback callback = new IPayResultCallback() {

	@Override
	public void onPayResult(int resultCode, String signvalue, String resultInfo)
	{
		switch (resultCode)
		{
			case 0:
				String result = "支付成功！";
				ToastUtil.showMyMessage(JiesuanActivity.this,R.drawable.prompt_ok,
						result);
				//成功后方法
				TopUpSus();
				break;
			case 2:
				String cresult = "支付取消...";
				ToastUtil.showMyMessage(JiesuanActivity.this,2,
						cresult);
				break;
			case 3:
				String faileresult = "支付失败";
				ToastUtil.showMyMessage(JiesuanActivity.this,R.drawable.dloerr,
						faileresult);
				break;
			case 4:
				// result, declared under case 0, is reused here, because all cases of a switch
				// share one scope.
				result = "支付中...";
				ToastUtil.showMyMessage(JiesuanActivity.this,2,
						result);
				break;
			default:
				faileresult = "支付异常！请稍候在试！或跟客服联系！";
				ToastUtil.showMyMessage(JiesuanActivity.this,R.drawable.dloerr,
						faileresult);
				break;
		}
	}
};
	//红包数据
	private Hongbao mhongbao;
	@SuppressLint("ResourceAsColor")
	VolleyListener hongbaolistener=new VolleyListener() {

		@Override
		public void onResponse(String response) {
			if(response!=null){
				mhongbao=MyGson.Gson(JiesuanActivity.this, response, new Hongbao());
				if(mhongbao!=null){
					if("0".equals(mhongbao.getRespCode())){
						boolean isstat = false;
						// Each red packet whose threshold full is above the pre-discount allprice
						// gets isin = false. isstat becomes true for any packet whose status is
						// 未使用 (unused), whatever its isin flag.
						for(int i = mhongbao.getHongbao().size()-1; i>=0 ; i--){
							HongbaoEntity hongbaoEntity=mhongbao.getHongbao().get(i);
							int full = CommonAPI.toInteger(hongbaoEntity.getFull());
							if(full > allprice){
								hongbaoEntity.setIsin(false);
							}
							if(mhongbao.getHongbao().get(i).getStatus().equals("未使用") && !isstat){
								isstat = true;
							}
						}
						if(isstat){
							tx_hongbao.setTextColor(getResources().getColor(R.color.red));
							tx_hongbao.setText("有可用红包");
							
						}else {
							tx_hongbao.setTextColor(getResources().getColor(R.color.font));
							tx_hongbao.setText("无可用红包");
						}
					}else {
						showLongToast(mhongbao.getRespMsg());
					}
				}
			}
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
	//提交商品支付

	public void TopUpSus(){
		//提交数据
		if(cartgoods!=null){
			// Each cart line becomes id, num and price, and the list is sent as its
			// ArrayList.toString() form.
			ArrayList<GoodsPayentity> al = new ArrayList<GoodsPayentity>();
			for(int i = 0;i<cartgoods.size();i++){
				ShoppingCar shoppingCar=cartgoods.get(i);
				al.add(
				new GoodsPayentity(shoppingCar.getId(), shoppingCar.getNum(), shoppingCar.getPrice()));
				
			}
			
			// ti is the number of points to spend, or null when the points toggle is off:
			// min(score / rate, allprice) × rate. Example: score 500, rate 10, allprice 30 → 50 ≥
			// 30, so "300".
			String ti=null;
			if(imgfufen.isSelected()){
				int intti = (int)(CommonAPI.tofloat(login.getUser_data().getScore())/fufen_rate);
				if(intti>=allprice){
					ti=allprice*fufen_rate+"";
				}else{
					ti=intti*fufen_rate+"";
				}
			}
			
			HttpGetPost.POST_GOODSPAY(JiesuanActivity.this, hbid, ti,al.toString() ,goodspaylistener);
			
		}else{
			showShortToast("支付异常！请稍候在试！或跟客服联系！");
		}
	}
	
	//商品支付（结算）
	VolleyListener goodspaylistener=new VolleyListener() {
		
		@SuppressLint("ResourceAsColor")
		@Override
		public void onResponse(String response) {
			if(response!=null){
				// This local mhongbao only parses the settlement response and is separate from the
				// red packet list field.
				Hongbao mhongbao=MyGson.Gson(JiesuanActivity.this, response, new Hongbao());
				if(mhongbao!=null){
					if("0".equals(mhongbao.getRespCode())){
						ToastUtil.showMyMessage(JiesuanActivity.this,0,
								mhongbao.getRespMsg());
						Intent caihognbao=new Intent();
						caihognbao.putExtra("num", mhongbao.getPack().getNum());
						caihognbao.putExtra("yq_url", mhongbao.getPack().getYq_url());
						caihognbao.putExtra("url_title", mhongbao.getPack().getUrl_title());
						caihognbao.putExtra("url_content", mhongbao.getPack().getUrl_content());
						// On success, the share data from the response pack goes back to the cart
						// with RQPAYSC; any other respCode returns RQPAYERR. Both paths finish
						// once the response has been parsed.
						setResult(ShoppingcartFragment.RQPAYSC,caihognbao );
					}else{
						ToastUtil.showMyMessage(JiesuanActivity.this,R.drawable.dloerr,
								"支付失败！已经将扣除金额退还至您的账户中");
						setResult(ShoppingcartFragment.RQPAYERR,new Intent() );
					}
					finish();
				}
				
			}
			
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
	@SuppressLint("UseValueOf")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			// Only result code 0 with data from REQUESTCODE counts as a red packet choice.
			if (requestCode == REQUESTCODE && resultCode == 0) {
				hbid = data.getStringExtra("hbid");
				jine=CommonAPI.toInteger(data.getStringExtra("jine"));
				tx_hongbao.setText("- ￥"+data.getStringExtra("jine"));
				// The amount is parsed again as a float so that the discount keeps its fraction
				// until the cast. Example: allprices 100 and jine "12.5" → allprice = (int) 87.5 =
				// 87.
				hongboapri=new Float(data.getStringExtra("jine"));
				allprice= (int) (allprices-hongboapri);
				PriceCalcula();
			}
			// After the web payment page returns, confirming the dialog queries the order in
			// zhifubaogson for the amount mon through resultlistener.
			if(requestCode==20&&resultCode==ApayWebActivity.RESULTCODE){
				PromptDialog("请在支付宝完成支付操作", "提示", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
					}
				}, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						HttpGetPost.POST_ZHIFURESULT(JiesuanActivity.this,zhifubaogson.getCode(),mon+"", resultlistener);
					}
				});
			}
		}
	}
	/**
	 * The red packet amount as a float; onActivityResult subtracts it from allprices.
	 */
	private float hongboapri;
}
