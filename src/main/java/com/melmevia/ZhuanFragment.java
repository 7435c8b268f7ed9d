/*
 * Lists promotional activity entries that come from a home-page GET request, and routes a tap on
 * an entry to a web screen or to login. The title of the tapped entry and the login state decide
 * where it goes. Two titles open fixed pages without login. When logged in, the VIP page gets the
 * user's uid and share data, and the lucky-wheel page gets a signed path. New entries are merged
 * into the existing list at their `order` positions.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.sina.weibo.sdk.utils.MD5;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.ZhuanpanAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.HomeEntity;
import com.melmevia.model.HuoDongEntity;
import com.melmevia.net.HTTPUtils;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.Time;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import java.util.ArrayList;

public class ZhuanFragment extends BaseActivity {
	private ListView listZhuanpan;
	private ZhuanpanAdapter zhuanpanAdapter;
	private String uid;
	private LinearLayout ll_saidan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuan);
		aInit();
	}

	@Override
	protected void initViews() {
		ll_saidan = (LinearLayout) findViewById(R.id.ll_saidan);
		listZhuanpan = (ListView) findViewById(R.id.list_zhuanpan);
	}

	@Override
	protected void initEvents() {
		ll_saidan.setOnClickListener(this);
		zhuanpanAdapter = new ZhuanpanAdapter(this, null);
		listZhuanpan.setAdapter(zhuanpanAdapter);

		listZhuanpan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The plain ListView has no header, so the position indexes the adapter directly.
				final HuoDongEntity item = (HuoDongEntity) zhuanpanAdapter.getItem(position);
				// Without login, only the VIP and virtual-equity entries open; every other entry
				// goes to the login screen.
				if (!StoraData.IsLogin()) {
					if ("0元免费升级VIP".equals(item.getTitle())) {
						Bundle bundle0 = new Bundle();
						bundle0.putString("url", "http://app.mall.example/Index/Vip/index");
						startActivityForResult(ActWeb_VIPActivity.class, bundle0, 3);
					} else if ("虚拟股权".equals(item.getTitle())) {
						Bundle bundle0 = new Bundle();
						bundle0.putString("url", "http://app.mall.example/Index/Stock");
						startActivityForResult(ActWeb_XuniGupiaoActivity.class, bundle0, 3);
					} else {
						Intent intent = new Intent(ZhuanFragment.this, LoginActivity.class);
						startActivity(intent);
					}
				} else {
					uid = StoraData.login.getUser_data().getUid();
					final String time = Time.getTime(System.currentTimeMillis(), "yyyyMMddHHmmss");
					// Signature is the hex MD5 of uid, then the yyyyMMddHHmmss time, then
					// `VariableCode.device1`, joined with no separators.
					final String md5 = MD5.hexdigest(uid + time + VariableCode.device1);
					if ("0元免费升级VIP".equals(item.getTitle())) {
						uid = StoraData.login.getUser_data().getUid();
						String urlhome = StoraData.data.getVip().getUrl();
						String url_title = StoraData.data.getVip().getUrl_title();
						String url_content = StoraData.data.getVip().getUrl_content();
						// Share link: the VIP base URL from the stored home data with the uid
						// appended, passed along with that data's title and content.
						final String vipurl = urlhome + uid;
						String url = "http://app.mall.example/Index/Vip/index?uid=" + uid;
						Bundle bundle1 = new Bundle();
						bundle1.putString("url", url);
						bundle1.putString("url_title", url_title);
						bundle1.putString("url_content", url_content);
						bundle1.putString("vipurl", vipurl);
						startActivityForResult(ActWeb_VIPActivity.class, bundle1, 0);
					} else if ("虚拟股权".equals(item.getTitle())) {
						Bundle bundle0 = new Bundle();
						bundle0.putString("url", "http://app.mall.example/Index/Stock");
						startActivityForResult(ActWeb_XuniGupiaoActivity.class, bundle0, 3);
					} else {
						Bundle bundle = new Bundle();
						bundle.putInt("type", 1);
						bundle.putString("title", item.getTitle());
						if ("幸运大转盘".equals(item.getTitle())) {
							// Lucky-wheel URL becomes item URL + "/uid/time/md5", so the page gets
							// the same time that was signed.
							String url = item.getUrl() + "/" + uid + "/" + time + "/" + md5;
							bundle.putString("url", url);
						} else {
							bundle.putString("url", item.getUrl());
						}
						startActivityForResult(ActWebActivity.class, bundle, 3);
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_saidan:
			Intent withdraw = new Intent(ZhuanFragment.this, SaidanshareActivity.class);
			// Opens the share screen with type 2.
			withdraw.putExtra("type", 2);
			startActivity(withdraw);
			break;
		default:
			break;
		}
	}

	@Override
	protected void init() {
		new HTTPUtils().get(ZhuanFragment.this, "http://app.mall.example//Index/Shouye", homelistener, true, "加载中", false);
	}

	VolleyListener homelistener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			HomeEntity entity = MyGson.Gson(ZhuanFragment.this, response, new HomeEntity());
			if (entity != null) {
				if (entity.getRespCode().equals("0")) {
					ArrayList<HuoDongEntity> huodong = entity.getIndex_data().getHuodong();
					if (huodong != null && huodong.size() > 0) {
						// 按每项的order位置插入当前列表数据
						ArrayList<HuoDongEntity> merged = new ArrayList<HuoDongEntity>();
						// Existing rows are kept, so each repeat load adds the entries again.
						if (zhuanpanAdapter.getmDatas() != null) {
							merged.addAll(zhuanpanAdapter.getmDatas());
						}
						for (int i = 0; i < huodong.size(); i++) {
							// Each entry goes in at its order index, capped at the end of the
							// list. With [A,B] and new entries of order 1 and 5: X goes to index
							// 1, giving [A,X,B], and Y goes to min(5,3)=3, giving [A,X,B,Y].
							int order = CommonAPI.toInteger(huodong.get(i).getOrder());
							merged.add(Math.min(order, merged.size()), huodong.get(i));
						}

						zhuanpanAdapter.setmDatas(merged);
						zhuanpanAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// A reply that cannot be parsed shows the data-error toast; a non-"0" code does
				// nothing.
				ToastUtil.showToast(ZhuanFragment.this, "数据异常");
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};

}
