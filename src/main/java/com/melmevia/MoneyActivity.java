/*
 * Recharges the user's balance. The user picks a preset or typed amount, chooses a payment type
 * from a list loaded from the server, and confirms. Confirming posts an order. For type 1 the
 * response opens ApayWebActivity with a returned URL; for type 2 it sends a PayReq through the
 * WeChat SDK. After either hand-off, a prompt dialog's button asks the server for the result,
 * using the code kept in zhifubaogson or weixingson, so that response must have arrived first. The
 * fields pri, isother, type and oldButton carry the selection between clicks.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.mellelix.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.ZhifuLXAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.ChongzhiLX;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.AlertDialogEx;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

public class MoneyActivity extends BaseActivity implements OnClickListener {
	private Button bt10, bt200, bt50, bt100, btother, chongzhiqueren;
	private ImageView imgback;
	/**
	 * Amount to charge in whole units; 0 means nothing is chosen yet and blocks confirmation.
	 */
	int pri = 0;
	private EditText ed_other;
	private LinearLayout linearother;
	private ListView ls_zhifuleixing;
	private ZhifuLXAdapter zhifulxadapter;
	/**
	 * Last parsed responses of the two order requests; their codes are reused later to ask the
	 * server for the payment result.
	 */
	private ZhifubaoURLEntity zhifubaogson,weixingson;
	/**
	 * Currently highlighted preset button, kept so reSelect can clear it when another is chosen.
	 */
	private Button oldButton;
	private int type;// 1:支付宝，2：微信
	/**
	 * True while the custom-amount field is shown; at confirmation the amount is then read from
	 * ed_other instead of the preset value.
	 */
	private boolean isother;
	private String uid;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		// initEvents uses the views found in initViews, so aInit must run initViews before
		// initEvents.
		aInit();
	}

	@Override
	protected void initViews() {

		imgback = (ImageView) findViewById(R.id.img_back);
		bt10 = (Button) findViewById(R.id.bt_10);
		bt10.setSelected(true);
		bt200 = (Button) findViewById(R.id.bt_200);
		bt50 = (Button) findViewById(R.id.bt_50);
		bt100 = (Button) findViewById(R.id.bt_100);
		btother = (Button) findViewById(R.id.bt_other);
		chongzhiqueren = (Button) findViewById(R.id.bt_chongzhiqueren);
		ed_other = (EditText) findViewById(R.id.ed_other);
		linearother = (LinearLayout) findViewById(R.id.linear_other);
		ls_zhifuleixing = (ListView) findViewById(R.id.ls_zhifuleikxing);
		// Starts with no data; zhifulxlistener fills it with the payment type keys, and its sele
		// index marks the row the user picked.
		zhifulxadapter = new ZhifuLXAdapter(this, null);
		ls_zhifuleixing.setAdapter(zhifulxadapter);
	}

	@Override
	protected void initEvents() {

		imgback.setOnClickListener(this);
		bt10.setOnClickListener(this);
		bt200.setOnClickListener(this);
		bt50.setOnClickListener(this);
		bt100.setOnClickListener(this);
		btother.setOnClickListener(this);
		chongzhiqueren.setOnClickListener(this);
		// Simulates a tap so the screen opens with 10 selected: pri becomes 10 and reSelect
		// records bt10 as oldButton.
		bt10.performClick();
	}

	@Override
	protected void init() {
		// Requires StoraData.login to hold a logged-in user before this screen opens.
		uid = StoraData.login.getUser_data().getUid();
		// Loads the available payment types; the answer arrives in zhifulxlistener.
		HttpGetPost.Get_ZHIFU(this, zhifulxlistener);

		Intent it = getIntent();
		String tp = it.getStringExtra("viptype");
		if ("1".equals(type)) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A false MainActivity.weixinpay triggers the WeChat follow-up prompt; resetting it to
		// true first keeps later resumes from showing it again.
		if (!MainActivity.weixinpay) {
			MainActivity.weixinpay = true;
			PromptDialog("请在微信完成支付操作", "提示", new OnClickListener() {

				@Override
				public void onClick(View arg0) {
				}

			}, new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Asks the server for the order's outcome with the code from the WeChat order
					// response; resultlistener closes the screen on success.
					if (weixingson.getCode() != null) {
						HttpGetPost.POST_ZHIFURESULT(MoneyActivity.this,
								weixingson.getCode(), "", resultlistener);
					}
				}
			});

		}
	}

	/**
	 * 选中时更改背景
	 */
	private void reSelect(Button button) {
		if (oldButton != null) {
			oldButton.setSelected(false);
		}
		button.setSelected(true);
		// Remembering the button lets the next call deselect it, so at most one preset stays
		// highlighted.
		oldButton = button;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			// 返回
			finish();
			break;
		case R.id.bt_10:
			isother = false;
			pri = 10;
			reSelect(bt10);
			btother.setVisibility(View.VISIBLE);
			linearother.setVisibility(View.GONE);
			break;
		case R.id.bt_50:
			isother = false;
			pri = 50;
			reSelect(bt50);
			btother.setVisibility(View.VISIBLE);
			linearother.setVisibility(View.GONE);
			break;
		case R.id.bt_100:
			isother = false;
			pri = 100;
			reSelect(bt100);
			btother.setVisibility(View.VISIBLE);
			linearother.setVisibility(View.GONE);
			break;
		case R.id.bt_200:
			isother = false;
			pri = 200;
			reSelect(bt200);
			btother.setVisibility(View.VISIBLE);
			linearother.setVisibility(View.GONE);
			break;
		case R.id.bt_other:
			// Custom mode clears the preset highlights directly without touching oldButton; a
			// later reSelect just deselects an already cleared button.
			pri = 0;
			isother = true;
			bt10.setSelected(false);
			bt50.setSelected(false);
			bt100.setSelected(false);
			bt200.setSelected(false);
			btother.setVisibility(View.GONE);
			linearother.setVisibility(View.VISIBLE);
			break;
		case R.id.bt_chongzhiqueren:
			// A negative sele means no payment type row has been picked.
			if (zhifulxadapter.sele >= 0) {
				String leiix = (String) zhifulxadapter.getmDatas().get(
						zhifulxadapter.sele);
				// Maps the selected key to type; a key other than "1", "2" or "3" leaves type at
				// its previous value.
				switch (leiix) {
				case "1":
					type = 1;
					break;
				case "2":
					type = 2;
					break;
				case "3":
					type = 3;
					break;
				}
				if (isother) {
					// The parsed value is truncated by the int cast, so 25.8 becomes 25, which is
					// written back so the field shows the amount actually sent.
					pri = (int) CommonAPI
							.tofloat(ed_other.getText().toString());
					ed_other.setText(pri+"");
				}
				if (pri == 0) {
					showShortToast("请选择具体金额或者输入金额！");
					return;
				}
				// Type 2 sends the user id and amount for a WeChat order; type 1 sends only the
				// amount.
				if (type == 2) {
					HttpGetPost.POST_WEIXINZHIFU(MoneyActivity.this, uid, pri + "",
							"", "", wxpaylistener);
				} else if (type == 1) {

					HttpGetPost.POST_ZHIBAO(MoneyActivity.this, pri + "", "",
							"", listener);
				}
			} else {
				showShortToast("请选择支付类型！");
			}
			break;
		}
	}

	/** 支付宝支付结果接口 **/
	VolleyListener listener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			// On code "0" the returned URL is loaded in ApayWebActivity under request code 12,
			// which onActivityResult checks; other codes show the server's message, and a null
			// parse does nothing.
			zhifubaogson = MyGson.Gson(MoneyActivity.this, response,
					new ZhifubaoURLEntity());
			if (zhifubaogson != null && "0".equals(zhifubaogson.getRespCode())) {
				Intent queren = new Intent(MoneyActivity.this,
						ApayWebActivity.class);
				queren.putExtra("type", 1);
				queren.putExtra("url", zhifubaogson.getUrl());
				startActivityForResult(queren,
						12);
			} else if (zhifubaogson != null) {
				showShortToast(zhifubaogson.getRespMsg());
			}
		}

		@Override
		public void onErrorResponse(VolleyError volleyError) {

		}
	};
	/** 微信结果接口 **/
	VolleyListener wxpaylistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			weixingson = MyGson.Gson(
					MoneyActivity.this, response,
					new ZhifubaoURLEntity());
			if (weixingson != null && "0".equals(weixingson.getRespCode())) {
				// 微信支付
				api = WXAPIFactory.createWXAPI(MoneyActivity.this,
						VariableCode.weixin_appid);
				PayReq request = new PayReq();
				request.appId = weixingson.getWx_canshu().getAppId();
				request.partnerId = weixingson.getWx_canshu()
						.getPartnerId();
				request.prepayId = weixingson.getWx_canshu()
						.getPrepayId();
				request.nonceStr = weixingson.getWx_canshu()
						.getNonceStr();
				request.timeStamp = weixingson.getWx_canshu()
						.getTimeStamp();
				request.packageValue = weixingson.getWx_canshu()
						.getPackageValue();
				request.sign = weixingson.getWx_canshu().getSign();
				// Hands the signed request to the WeChat app; the follow-up prompt appears in
				// onResume when MainActivity.weixinpay is false.
				api.sendReq(request);
			} else {
				// Any response without code "0", including a failed parse, shows this same
				// download prompt.
				showShortToast("请先下载微信客户端");
			}
		}

		@Override
		public void onErrorResponse(VolleyError volleyError) {

		}
	};
	/** 询问服务器支付结果 **/
	VolleyListener resultlistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			ZhifubaoURLEntity gson = MyGson.Gson(MoneyActivity.this, response,
					new ZhifubaoURLEntity());
			// Only a "0" code whose message equals the success text closes the screen; any other
			// message is just shown, and non-zero codes show nothing.
			if (gson != null && "0".equals(gson.getRespCode())) {
				if ("付款成功".equals(gson.getRespMsg())) {
					showShortToast(gson.getRespMsg());
					finish();
				} else {
					showShortToast(gson.getRespMsg());
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError volleyError) {

		}
	};
	/** 支付类型 ***/
	VolleyListener zhifulxlistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			ChongzhiLX gson = MyGson.Gson(MoneyActivity.this, response,
					new ChongzhiLX());
			if (gson != null && "0".equals(gson.getRespCode())) {
				zhifulxadapter.setmDatas(gson.getJspd_data().getPay_key());
				zhifulxadapter.notifyDataSetChanged();
			} else if (gson != null) {
				showShortToast(gson.getRespMsg());
			}
		}

		@Override
		public void onErrorResponse(VolleyError volleyError) {

		}
	};
	/**
	 * Maps the payment SDK's result codes to messages: 0 reports success, 4 reports that payment
	 * is still being confirmed, 2 and 3 stay silent, and any other code shows an error toast.
	 */
	IPayResultCallback callback = new IPayResultCallback() {
		@Override
		public void onPayResult(int resultCode, String signvalue, String resultInfo) {
			switch (resultCode) {
			case 0:// 支付成功
				ToastUtil.showMyMessage(MoneyActivity.this,
						R.drawable.prompt_ok, "充值成功！");
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:// 支付确认中
				showShortToast("充值中。。。");
				break;
			default:
				showShortToast("充值异常！请稍候在试！或跟客服联系！");
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent dataIntent) {
		// Reacts only to request code 12 returning ApayWebActivity.RESULTCODE with non-null data;
		// any other result is ignored here.
		if (dataIntent != null && requestCode == 12 && resultCode == ApayWebActivity.RESULTCODE) {
			PromptDialog("请在支付宝完成支付操作", "提示", new OnClickListener() {

				@Override
				public void onClick(View arg0) {
				}

			}, new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Uses the code from the order response kept in zhifubaogson to ask for the
					// result.
					if (zhifubaogson.getCode() != null) {
						HttpGetPost.POST_ZHIFURESULT(MoneyActivity.this,
								zhifubaogson.getCode(), "", resultlistener);
					}
				}
			});
		}
	}

	/** 提示框 **/
	@SuppressLint("ResourceAsColor")
	public void PromptDialog(String meg, String title, OnClickListener cl1,
			OnClickListener cl2) {
		// Title, message and padding sizes are converted from dp to pixels so the dialog scales
		// with screen density.
		new AlertDialogEx(this)
				.setBuilder(
						new AlertDialogEx.Builder(this)
								.setMessage(meg)
								.setxian(false)
								.setMessageColor(
										getResources().getColor(
												R.color.rublack))
								.setrlmainH(CommonAPI.dip2px(this, 25))
								.setMessageSize(CommonAPI.dip2px(this, 8))
								.setTitle(title)
								.setTitleSize(CommonAPI.dip2px(this, 10))
								.setMessagepadding(0, 0,
										CommonAPI.dip2px(this, 10), 0)
								.setPositiveButton("完成", cl2, true).show());
	}
}
