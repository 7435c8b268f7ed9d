/*
 * Shows the delivery screen for one won item. init reads the item id, picture and unit price from
 * the launching Intent and the logged-in uid, then posts a logistics request; its listener fills
 * the item details, the delivery address and the tracking steps with their order reversed. Tapping
 * the address field opens DizhiActivity for a result, and a returning result code of 133 repeats
 * the same request so the screen reloads. The confirm-receipt button is enabled only when the
 * tracking status reads 已发货, and tapping it posts a receipt confirmation whose listener only shows
 * a toast.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.WuliuAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Wuliu;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

import java.util.Collections;

/**
 * 
 * @Description:物流界面
 * @File: WuliuActivity.java
 * @Package com.melmevia
 */
public class WuliuActivity extends BaseActivity {
	// 物流地址
	private EditText et_dizhicontext;
	// 适配商品图
	private ImageView iv_goodsimg;
	// 商品名称
	private TextView tv_goodsname;
	// 幸运号码
	private TextView tx_luckynum;
	// 确认收货按钮
	private Button bt_querenshouhuo;
	// 揭晓时间
	private TextView tx_jiexiaotime;
	// 总需人次
	private TextView tx_price;
	// 物流的ListView列表
	private ListView list_wuliu;
	// 物流列表的Adapter
	private WuliuAdapter wuliuadapter;
	// 获取商品Id
	private String id;
	// 获取商品图片地址
	private String pic;
	/**
	 * Logged-in user's id, read in init and sent with every logistics request, including the
	 * reload after an address is picked.
	 */
	private String uid;
	//存储物流地址的字符串
	private String wuliudizhi;
	//获取商品一元抢宝夺宝价格的金额
	private String yunjiage;
	
	/**
	 * Request code for the address picker; onActivityResult requires it together with result code
	 * 133 before reloading.
	 */
	public static final int REQUSETCODE = 0X65;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wuliu);
		aInit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.img_back:
			finish();
			break;
		// 填写地址的EditText
		case R.id.et_dizhicontext:
			Bundle bundle=new Bundle();
			bundle.putString("typewuliu", "1");
			// DizhiActivity receives typewuliu set to "1", and its answer comes back through
			// onActivityResult under REQUSETCODE.
			startActivityForResult(DizhiActivity.class, bundle, REQUSETCODE);
			
			break;
		// 确认收货按钮	
		case R.id.bt_querenshouhuo:
			HttpGetPost.POST_QRSHOUHUO(WuliuActivity.this,id, querenlistener);
			break;
		default:
			break;
		}

	}

	@Override
	protected void initViews() {
		findViewById(R.id.img_back).setOnClickListener(this);
		list_wuliu = (ListView) findViewById(R.id.list_wuliu);
		et_dizhicontext = (EditText) findViewById(R.id.et_dizhicontext);
		iv_goodsimg=(ImageView) findViewById(R.id.iv_goodsimg);
		tv_goodsname=(TextView) findViewById(R.id.tv_goodsname);
		tx_luckynum=(TextView) findViewById(R.id.tx_luckynum);
		
		bt_querenshouhuo=(Button) findViewById(R.id.bt_querenshouhuo);
		tx_jiexiaotime=(TextView) findViewById(R.id.tx_jiexiaotime);
		tx_price=(TextView) findViewById(R.id.tx_price);
		wuliuadapter=new WuliuAdapter(WuliuActivity.this, null);
		list_wuliu.setAdapter(wuliuadapter);
	}

	@Override
	protected void initEvents() {
		et_dizhicontext.setOnClickListener(this);
		bt_querenshouhuo.setOnClickListener(this);
	}

	@Override
	protected void init() {
		// Stays disabled until a logistics response reports the shipped status.
		bt_querenshouhuo.setEnabled(false);
		uid=StoraData.login.getUser_data().getUid();
		id=getIntent().getStringExtra("id");
		pic=getIntent().getStringExtra("pic");
		yunjiage=getIntent().getStringExtra("yunjiage");
		
		// Depends on id and uid being set just above; the response is handled by listener.
		HttpGetPost.POST_WULIU(WuliuActivity.this, id, uid, listener);
		
	}
	//物流信息获取监听器
	VolleyListener listener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			Wuliu wuliudata = MyGson.Gson(WuliuActivity.this, response,
					new Wuliu());
			if (wuliudata != null) {
				if ("0".equals(wuliudata.getRespCode())) {
					//商品一元夺宝价格
					int money=(int) CommonAPI.tofloat(wuliudata.getShop_data().getMoney());
					//商品所用运币
					int danjia=(int) CommonAPI.tofloat(yunjiage);
					//商品分配的夺宝票的个数
					double zongrenci=(double) money/danjia;
					// Total draws is the item money divided by the per-draw price, each truncated
					// to int first: money 100 with yunjiage "1" gives 100, money 10 with yunjiage
					// "3" gives 3.33, shown as 3.
					tx_price.setText((long) zongrenci+"");
					tx_jiexiaotime.setText(wuliudata.getShop_data().getTime());
					tx_luckynum.setText(wuliudata.getShop_data().getQ_user_code());
					tv_goodsname.setText(wuliudata.getShop_data().getTitle());
					ImageUtils.loadImage(WuliuActivity.this, pic, iv_goodsimg, false);
					if (wuliudata.getDizhi()!=null) {
						String shouhuoren=wuliudata.getDizhi().getShouhuoren();
						String mobile=wuliudata.getDizhi().getMobile();
						String sheng=wuliudata.getDizhi().getSheng();
						String shi=wuliudata.getDizhi().getShi();
						String xian=wuliudata.getDizhi().getXian();
						String jiedao=wuliudata.getDizhi().getJiedao();
						// Two lines, for example "recipient  mobile" then "province  city  county
						// street"; the field is then locked because an address already exists.
						wuliudizhi=shouhuoren+"  "+mobile+"\n"+sheng+"  "+shi+"  "+xian+"  "+jiedao;
						et_dizhicontext.setText(wuliudizhi);	
						et_dizhicontext.setEnabled(false);
					}else {
						// With no address on record the field stays tappable so the user can pick
						// one in DizhiActivity.
						et_dizhicontext.setEnabled(true);
						et_dizhicontext.setOnClickListener(WuliuActivity.this);
						
					}
					if ("已发货".equals(wuliudata.getWuliu_data().getStatus())) {
						bt_querenshouhuo.setEnabled(true);
					}else{
						bt_querenshouhuo.setEnabled(false);
						
					}
					//将物流描述列表倒序排列
					Collections.reverse(wuliudata.getWuliu_data().getDesc());
					// The description list was reversed in place just above, so the adapter shows
					// the server's last entry first.
					wuliuadapter.setmDatas(wuliudata.getWuliu_data().getDesc());
					wuliuadapter.notifyDataSetChanged();	
				}else{
					showShortToast(wuliudata.getRespMsg());
				}

			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {
			showShortToast("数据异常");
		}
	};
	//确认收货监听器
	VolleyListener querenlistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			Wuliu wuliudata = MyGson.Gson(WuliuActivity.this, response,
					new Wuliu());
			// A response that fails to parse and one with a non-zero code both count as failure.
			if (wuliudata != null && "0".equals(wuliudata.getRespCode())) {
				ToastUtil.showMyMessage(WuliuActivity.this, R.drawable.prompt_ok, "确认成功！");	
			}else{
				ToastUtil.showMyMessage(WuliuActivity.this, R.drawable.tisi, "确认失败！");
			}

		}
		@Override
		public void onErrorResponse(VolleyError error) {
		
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);
		//如果是刷新了物流信息需要重新获取iddata
		if (data!=null) {	
			// Only this request code with result 133 and a non-null Intent triggers a fresh
			// logistics request, which rebuilds the address and tracking list.
			if (requestCode == REQUSETCODE&&resultCode==133) {
				HttpGetPost.POST_WULIU(WuliuActivity.this, id, uid, listener);
			}
		}
		
		
	}
}
