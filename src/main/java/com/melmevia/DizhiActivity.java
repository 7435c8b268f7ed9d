/*
 * Address management screen. It loads the user's shipping addresses and a horizontal product
 * strip, then shows either the list or an empty-state layout. Physical addresses from add_data and
 * only the first virtual address are merged into one list for ShippingAddressAdpter, with the
 * virtual row marked by the trailing true flag. A toggled overlay offers adding a physical address
 * (AddAddressActivity) or a virtual one (XuniDizhiActivity, only while none exists). Results from
 * the add, edit and virtual screens reload the list, and the last parsed response is kept in dizhi
 * for the virtual-address check.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.ShippingAddressAdpter;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.JiluQuanbuFragment;
import com.melmevia.model.Dizhi;
import com.melmevia.model.GetXdata;
import com.melmevia.model.Getdata;
import com.melmevia.model.XiHuan;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.view.HorizontalListView;

import java.util.ArrayList;

/**
 * 地址管理页面
 */
public class DizhiActivity extends BaseActivity {
	private ImageView imgback;
	private LinearLayout ll_nodatalayout;
	private ListView mAddresslist;
	private ShippingAddressAdpter addressAdpter;
	private ShopcartSPAdapter shopcartSPAdapter;
	private ImageView mimage;
	private TextView mmessage, tv_btnoc;
	private HorizontalListView sphorizontalListView;
	private LinearLayout shiwudizhi, xunidizhi;
	private RelativeLayout re_xinzengdizhi;
	/**
	 * Flipped on each tap of img_addaddress and decides whether that tap fades the overlay in or
	 * out.
	 */
	Boolean isxinzeng = false;
	// 请求码
	public static final int REQUEST_CODE = 101;
	private String uid;
	VolleyListener xihuanlistener = new VolleyListener() {

		@Override
		public void onResponse(String result) {
			// MyGson.Gson can yield null, which shows the error toast; a non-"0" code leaves the
			// strip unchanged.
			XiHuan xihuan = MyGson.Gson(DizhiActivity.this, result, new XiHuan());
			if (xihuan != null) {
				if (xihuan.getRespCode().equals("0")) {
					shopcartSPAdapter.setmDatas(xihuan.getData());
					shopcartSPAdapter.notifyDataSetChanged();// 刷新数据
				}
			} else {
				ToastUtil.showToast(DizhiActivity.this, "数据异常");
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};
	/**
	 * Holds the last parsed address response; it stays null until the first one arrives, and the
	 * virtual-address option does nothing until then.
	 */
	private Dizhi dizhi = null;
	VolleyListener volleyListener = new VolleyListener() {

		@Override
		public void onResponse(String result) {
			dizhi = MyGson.Gson(DizhiActivity.this, result, new Dizhi());
			if (dizhi != null) {
				if ("0".equals(dizhi.getRespCode())) {
					// The list is shown if either collection has an entry, so a lone virtual
					// address is still displayed.
					if ((dizhi.getAdd_data() != null && dizhi.getAdd_data().size() > 0)
							|| (dizhi.getVirtual_dizhi() != null && dizhi.getVirtual_dizhi().size() > 0)) {
						mAddresslist.setVisibility(View.VISIBLE);
						ll_nodatalayout.setVisibility(View.GONE);
						ArrayList<Getdata> add_data = dizhi.getAdd_data();
						// add_data is null when only a virtual address exists, so a new list is
						// created to hold the virtual row.
						if (add_data == null) {
							add_data = new ArrayList<Getdata>();
						}
						if (dizhi.getVirtual_dizhi() != null && dizhi.getVirtual_dizhi().size() > 0) {
							// Only index 0 is used and appended last. Example: 2 physical
							// addresses plus 1 virtual give 3 rows, with the virtual one at the
							// bottom.
							GetXdata getXdata = (GetXdata) dizhi.getVirtual_dizhi().get(0);
							add_data.add(new Getdata(getXdata.getId(), getXdata.getUid(), getXdata.getSheng(),
									getXdata.getShi(), getXdata.getXian(), getXdata.getJiedao(), getXdata.getYoubian(),
									getXdata.getShouhuoren(), getXdata.getMobile(), getXdata.getTell(),
									getXdata.getDef(), getXdata.getTime(), getXdata.getQq(), true));
						}
						addressAdpter.setmDatas(add_data);
						addressAdpter.notifyDataSetChanged();
					} else {
						mAddresslist.setVisibility(View.GONE);
						ll_nodatalayout.setVisibility(View.VISIBLE);
					}
				} else {
					// A non-"0" response code shows the empty state rather than an error toast.
					mAddresslist.setVisibility(View.GONE);
					ll_nodatalayout.setVisibility(View.VISIBLE);
				}
			} else {
				// A response that parses to nothing only toasts, leaving the current list or empty
				// state as it was.
				ToastUtil.showToast(DizhiActivity.this, "获取失败!");
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dizhi);

		aInit();

	}

	@Override
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		mimage = (ImageView) findViewById(R.id.iv_image);
		mimage.setImageResource(R.drawable.null_huodeshangpin);
		mmessage = (TextView) findViewById(R.id.tv_message);
		mmessage.setText("您还没有添加收获地址");
		tv_btnoc = (TextView) findViewById(R.id.tv_btnoc);
		sphorizontalListView = (HorizontalListView) findViewById(R.id.shopingcart_shangpin);
		// Both adapters start with null data and are filled by setmDatas when responses arrive.
		shopcartSPAdapter = new ShopcartSPAdapter(this, null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);
		mAddresslist = (ListView) findViewById(R.id.lv_addresslist);
		addressAdpter = new ShippingAddressAdpter(this, null);
		mAddresslist.setAdapter(addressAdpter);
		ll_nodatalayout = (LinearLayout) findViewById(R.id.ll_nodatalayout);
		shiwudizhi = (LinearLayout) findViewById(R.id.shiwudizhi);
		xunidizhi = (LinearLayout) findViewById(R.id.xunidizhi);
		re_xinzengdizhi = (RelativeLayout) findViewById(R.id.re_xinzengdizhi);
	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		tv_btnoc.setOnClickListener(this);
		findViewById(R.id.img_addaddress).setOnClickListener(this);
		shiwudizhi.setOnClickListener(this);// 实物地址
		xunidizhi.setOnClickListener(this);// 虚拟地址
		re_xinzengdizhi.setOnClickListener(this);// 菜单的消失
		// 点击后返回结果码81并关闭页面
		tv_btnoc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No Intent is attached, so the receiver gets null data with this result code.
				setResult(JiluQuanbuFragment.RESULT_CODE_QBJL);
				finish();
			}
		});
	}

	@Override
	protected void init() {
		// typewuliu 为 "1" 时给上一层返回结果码133
		if ("1".equals(getIntent().getStringExtra("typewuliu"))) {
			Intent intent = new Intent();
			// Set before any click, so any later finish, including the back button, returns 133
			// unless a later setResult replaces it.
			setResult(133, intent);
		}
		uid = StoraData.login.getUser_data().getUid();
		// Without a uid only the product strip loads, with an empty uid, and the address views
		// stay as laid out.
		if (uid != null) {
			HttpGetPost.POST_DIZHI(this, uid, volleyListener);
			HttpGetPost.POST_CAINIXIHUAN(this, uid, xihuanlistener);
		} else {
			HttpGetPost.POST_CAINIXIHUAN(this, "", xihuanlistener);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.img_addaddress:
			isxinzeng = !isxinzeng;// 取反
			if (isxinzeng) {
				re_xinzengdizhi.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
				re_xinzengdizhi.setAnimation(animation);
			} else {
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
				re_xinzengdizhi.setAnimation(animation);
				// The fade-out animation is attached before the overlay is set to GONE.
				re_xinzengdizhi.setVisibility(View.GONE);
			}
			break;
		case R.id.re_xinzengdizhi:
			re_xinzengdizhi.setVisibility(View.GONE);
			break;
		case R.id.shiwudizhi: {
			Class<AddAddressActivity> c = AddAddressActivity.class;
			Bundle bundle = new Bundle();
			// The add screen's result comes back under REQUEST_CODE and triggers a reload in
			// onActivityResult.
			startActivityForResult(c, bundle, REQUEST_CODE);
			re_xinzengdizhi.setVisibility(View.GONE);
			break;
		}
		case R.id.xunidizhi:
			// Ignored until the first address response has been parsed into dizhi.
			if (dizhi == null) {
				break;
			}
			if (dizhi.getVirtual_dizhi() == null || dizhi.getVirtual_dizhi().isEmpty()) {
				Class<XuniDizhiActivity> c = XuniDizhiActivity.class;
				Bundle bundle1 = new Bundle();
				// Shares ShippingAddressAdpter.REQUSETCODE with the edit flow, so onActivityResult
				// tells the two apart by result code RESULTCODE_XUNI versus RESULTCODE_EDIT.
				startActivityForResult(c, bundle1, ShippingAddressAdpter.REQUSETCODE);
				re_xinzengdizhi.setVisibility(View.GONE);
			} else {
				ToastUtil.showToast(this, "您已添加虚拟地址，可通过编辑进行修改！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored even when their request and result codes match.
		if (data != null) {
			// The add screen's result, either edit screen's result and the virtual-address screen's
			// result all reload the list.
			if (requestCode == REQUEST_CODE && resultCode == AddAddressActivity.RESULTCODE_ADDADDRESS) {
				// Reloads with the uid read in init and replaces the adapter's rows with the new
				// response.
				HttpGetPost.POST_DIZHI(this, uid, volleyListener);
			} else if (requestCode == ShippingAddressAdpter.REQUSETCODE && resultCode == EditAddressActivity.RESULTCODE_EDIT) {
				HttpGetPost.POST_DIZHI(this, uid, volleyListener);
			} else if (requestCode == ShippingAddressAdpter.REQUSETCODE && resultCode == XuniDizhiActivity.RESULTCODE_XUNI) {
				HttpGetPost.POST_DIZHI(this, uid, volleyListener);
			}
		}

	}

	/**
	 * Forces the empty-state layout without changing the adapter's data.
	 */
	public void setnull() {
		mAddresslist.setVisibility(View.GONE);
		ll_nodatalayout.setVisibility(View.VISIBLE);
	}
}
