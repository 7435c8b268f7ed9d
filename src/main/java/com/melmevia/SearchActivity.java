/*
 * Search screen that starts on a two-page pager of word lists and switches to a goods result list
 * after a successful search. The two tab labels and the pager stay in step: clicking a label moves
 * the pager, and the page-change callback moves the selected state, with selenum tracking the
 * current tab. A search posts the typed text. When the response carries a non-empty list, the
 * adapter is filled and the word area is swapped for the result list. Tapping a result opens the
 * detail screen with that row's id. The cart badge is read from the shared LocalData cart list.
 */
package com.melmevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.GoodsListSearchAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.RemenSearchFragment;
import com.melmevia.fragment.ZuijinSearchFragment;
import com.melmevia.model.GoodList;
import com.melmevia.model.ShopList;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.AmAddCar;

import java.util.ArrayList;

/**
 * 搜索界面：未搜索时显示热门搜索、最近搜索，搜索后显示商品列表
 */
public class SearchActivity extends BaseActivity {

	private ImageView imgback;
	private EditText et_search;
	private TextView tv_search, tv_carnub, gouwuchetitle;
	private TextView tx_remen, tx_zuijin;
	/**
	 * Indexed by pager position: 0 is tx_remen and 1 is tx_zuijin, matching the pages of
	 * SearchWordAdapter.
	 */
	private TextView[] tvids;
	/**
	 * Index of the selected tab, so that only this label is cleared on the next page change.
	 */
	private int selenum = 0;
	private LinearLayout ll_searchword;// 热门、最近搜索
	private ViewPager vp_search;
	private ListView lv_search;// 搜索结果
	private GoodsListSearchAdapter goodsListSearchAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		aInit();
	}

	@Override
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		et_search = (EditText) findViewById(R.id.et_search);
		tv_search = (TextView) findViewById(R.id.tv_search);
		gouwuchetitle = (TextView) findViewById(R.id.gouwuchetitle);
		tv_carnub = (TextView) findViewById(R.id.tv_carnub);
		tx_remen = (TextView) findViewById(R.id.tx_remen);
		tx_zuijin = (TextView) findViewById(R.id.tx_zuijin);
		tvids = new TextView[] { tx_remen, tx_zuijin };
		ll_searchword = (LinearLayout) findViewById(R.id.ll_searchword);
		vp_search = (ViewPager) findViewById(R.id.vp_search);
		vp_search.setAdapter(new SearchWordAdapter(getSupportFragmentManager()));
		lv_search = (ListView) findViewById(R.id.lv_search);
		// The results list starts empty and stays hidden until the first non-empty search result.
		goodsListSearchAdapter = new GoodsListSearchAdapter(this, null, lv_search);
		lv_search.setAdapter(goodsListSearchAdapter);
	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		gouwuchetitle.setOnClickListener(this);
		tx_remen.setOnClickListener(this);
		tx_zuijin.setOnClickListener(this);
		vp_search.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// The old tab is cleared before the new one is selected, so exactly one label
				// stays selected.
				tvids[selenum].setSelected(false);
				tvids[arg0].setSelected(true);
				selenum = arg0;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// Rows are ShopList items, and the row's id is sent as the "gid" extra.
				bundle.putString("gid", ((ShopList) goodsListSearchAdapter.getItem(position)).getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
	}

	@Override
	protected void init() {
		// Page 0 shows first, so its label is selected before any page change fires.
		tx_remen.setSelected(true);
		setCar();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_search:
			search();
			break;
		case R.id.gouwuchetitle: // 去购物车
			// The static flag is set before closing, so it is still set after this screen is gone.
			VariableCode.iscar = true;
			finish();
			break;
		case R.id.tx_remen:
			vp_search.setCurrentItem(0);
			break;
		case R.id.tx_zuijin:
			vp_search.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/** 按输入的关键字搜索 */
	private void search() {
		String name = et_search.getText().toString();
		// Only an exactly empty string is stopped here; spaces are sent as typed.
		if ("".equals(name)) {
			ToastUtil.showMessage(this, "请输入内容", 0);
		} else {
			HttpGetPost.POST_SEARCH(this, name, "jindu", "1", searchlistener);
		}
	}

	VolleyListener searchlistener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			GoodList goodlist = MyGson.Gson(SearchActivity.this, response, new GoodList());
			if (goodlist != null) {
				ArrayList<ShopList> list = goodlist.getSearch_data();
				if (list != null && list.size() > 0) {
					goodsListSearchAdapter.setmDatas(list);
					goodsListSearchAdapter.notifyDataSetChanged();
					// Once results are shown, nothing in this class shows the word lists again.
					ll_searchword.setVisibility(View.GONE);
					lv_search.setVisibility(View.VISIBLE);
				} else {
					// An empty result keeps whichever view is currently shown.
					showShortToast("亲！暂无数据！");
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};

	/** 加入购物车的动画：从点击的按钮飞向购物车 */
	public void setAnim(ImageView buyImg, View startView, int x, int y, int tox) {
		// The animation runs from startView toward the cart title view.
		new AmAddCar().setAnim(this, buyImg, startView, gouwuchetitle);
	}

	/** 设置购物车数量 */
	public void setCar() {
		// Badge rule: 0 items hides the badge, 1 to 99 shows the count, and anything more shows
		// "99+". For example, 150 items gives "99+" and 7 gives "7".
		if (LocalData.shoppingcarList.size() > 99) {
			tv_carnub.setVisibility(View.VISIBLE);
			tv_carnub.setText("99+");
		} else if (LocalData.shoppingcarList.size() == 0) {
			tv_carnub.setVisibility(View.GONE);
		} else {
			tv_carnub.setVisibility(View.VISIBLE);
			tv_carnub.setText(LocalData.shoppingcarList.size() + "");
		}
	}

	/** 热门搜索、最近搜索两页 */
	class SearchWordAdapter extends FragmentPagerAdapter {
		public SearchWordAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Position 0 builds the first word-list fragment and any other position builds the
			// second; getCount limits positions to 0 and 1.
			if (arg0 == 0) {
				return new RemenSearchFragment().NewIntent(arg0);
			}
			return new ZuijinSearchFragment().NewIntent(arg0);
		}

		@Override
		public int getCount() {
			return 2;
		}
	}
}
