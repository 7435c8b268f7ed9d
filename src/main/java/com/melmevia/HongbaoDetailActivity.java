/*
 * Shows the details of one red packet. initEvents reads its id from the launching intent and posts
 * a request with the user's id, or null when not logged in. The response listener fills the text
 * views. The listener shows the purchase-related lines only for one specific source value and
 * hides them otherwise.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.HongbaoDetail;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

public class HongbaoDetailActivity extends BaseActivity {
	private TextView tx_source;
	private String uid;
	private String hongbaoid;
	private TextView tx_shoptime, tx_content, tx_gounum, tx_weixinhaoyou,
			tx_opentime, tx_money;
	private TextView tx_view1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbaodetail);
		aInit();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.img_back).setOnClickListener(this);
		tx_shoptime = (TextView) findViewById(R.id.tx_shoptime);
		tx_content = (TextView) findViewById(R.id.tx_content);
		tx_source = (TextView) findViewById(R.id.tx_source);
		tx_gounum = (TextView) findViewById(R.id.tx_gounum);
		tx_weixinhaoyou = (TextView) findViewById(R.id.tx_weixinhaoyou);
		tx_opentime = (TextView) findViewById(R.id.tx_opentime);
		tx_money = (TextView) findViewById(R.id.tx_money);
		tx_view1 = (TextView) findViewById(R.id.tx_view1);
	}

	@Override
	protected void initEvents() {
		// uid stays null when the user is not logged in, and it is sent that way.
		if (StoraData.IsLogin()) {
			uid = StoraData.login.getUser_data().getUid();
		}
		// The red packet id comes from the "hongbaoid" extra of the launching intent.
		hongbaoid = getIntent().getStringExtra("hongbaoid");
		HttpGetPost.POST_HONGBAODETAIL(this, uid, hongbaoid, listener);
	}

	@Override
	protected void init() {

	}

	VolleyListener listener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			if (response != null) {
				HongbaoDetail mhongbao = MyGson.Gson(
						HongbaoDetailActivity.this, response,
						new HongbaoDetail());
				if (mhongbao != null) {
					if ("0".equals(mhongbao.getRespCode())) {
						// Once the response code is "0", getData() is dereferenced for every field
						// shown below.
						tx_shoptime.setText("您在" + mhongbao.getData().getBegintime()
								+ "购买了");
						tx_content.setText("第 " + mhongbao.getData().getShopqishu()
								+ " 期  " + mhongbao.getData().getShopname());
						tx_gounum.setText(mhongbao.getData().getGonumber()
								+ "人次");
						tx_source.setText(mhongbao.getData().getSource());
						tx_weixinhaoyou.setText(mhongbao.getData()
								.getUsername());
						tx_opentime.setText(mhongbao.getData().getOpentime());
						tx_money.setText(mhongbao.getData().getMoney());
						// Only when the source equals this literal are the purchase lines shown:
						// time, issue and shop name, count, and tx_view1. Every other source hides
						// them.
						if ("购买商品送红包".equals(mhongbao.getData().getSource())) {
							tx_shoptime.setVisibility(View.VISIBLE);
							tx_content.setVisibility(View.VISIBLE);
							tx_gounum.setVisibility(View.VISIBLE);
							tx_view1.setVisibility(View.VISIBLE);
						} else {
							tx_shoptime.setVisibility(View.GONE);
							tx_content.setVisibility(View.GONE);
							tx_gounum.setVisibility(View.GONE);
							tx_view1.setVisibility(View.GONE);
						}
					} else {
						// A non-zero code shows the server's message. A null response or failed
						// parse shows nothing.
						showLongToast(mhongbao.getRespMsg());
					}
				}
			}
		}

		// Network errors are ignored, leaving the views as the layout defined them.
		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;

		default:
			break;
		}
	}
}
