/*
 * Area picker that walks a three-level JSON tree read from a raw resource: provinces, then the
 * chosen province's cities, then the chosen city's districts. The level field decides what a tap
 * means. showList refills the shared names list that backs the adapter. The third tap ends the
 * picker with resultCode and the three chosen names.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 所在区域选择：依次选省、市、区县，选完后返回 name1、name2、name3
 */
public class CitiesActivity extends BaseActivity {
	/** 选好区域后返回的结果码 */
	public static int resultCode = 2;

	private ImageView imgback;
	private TextView tx_title;
	private ListView lv_cities;
	private ArrayAdapter<String> adapter;
	/**
	 * The adapter holds this same list object, so showList clears and refills it in place instead
	 * of replacing it.
	 */
	private ArrayList<String> names = new ArrayList<String>();

	/** 省列表，以及选中的省下的市、选中的市下的区县 */
	private JSONArray provinces, cities, areas;
	/** 0 选省，1 选市，2 选区县 */
	private int level = 0;
	private String name1, name2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cities);
		aInit();
	}

	@Override
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		tx_title = (TextView) findViewById(R.id.tx_title);
		lv_cities = (ListView) findViewById(R.id.lv_cities);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		lv_cities.setAdapter(adapter);
	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		lv_cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// position indexes both names and the current JSON array; this holds because
					// showList builds names in array order.
					switch (level) {
					case 0:
						name1 = names.get(position);
						// Each province object needs a "city" array whose entries carry "name" and
						// an "area" array of plain strings. A missing key throws JSONException,
						// and the user only sees a toast.
						cities = provinces.getJSONObject(position).getJSONArray("city");
						showList(1, "选择城市", cities, true);
						break;
					case 1:
						name2 = names.get(position);
						areas = cities.getJSONObject(position).getJSONArray("area");
						showList(2, "选择区县", areas, false);
						break;
					// At level 2 the tapped entry is the district name, which is returned together
					// with the saved province and city.
					default:
						Intent data = new Intent();
						data.putExtra("name1", name1);
						data.putExtra("name2", name2);
						data.putExtra("name3", names.get(position));
						setResult(resultCode, data);
						finish();
						break;
					}
				} catch (JSONException e) {
					showShortToast("数据异常");
				}
			}
		});
	}

	@Override
	protected void init() {
		try {
			provinces = new JSONArray(readRaw(R.raw.cities));
			// Any failure reading or parsing the resource leaves the list empty and shows a toast.
			showList(0, "选择省份", provinces, true);
		} catch (Exception e) {
			showShortToast("数据异常");
		}
	}

	/** 显示一级列表；hasName为true时每项是带name的对象，否则是字符串 */
	private void showList(int level, String title, JSONArray array, boolean hasName) throws JSONException {
		this.level = level;
		tx_title.setText(title);
		names.clear();
		for (int i = 0; i < array.length(); i++) {
			names.add(hasName ? array.getJSONObject(i).getString("name") : array.getString(i));
		}
		adapter.notifyDataSetChanged();
		// Scrolls back to the top so a new level does not open at the previous scroll position.
		lv_cities.setSelection(0);
	}

	/** 读取res/raw下的文件 */
	private String readRaw(int id) throws IOException {
		InputStream is = getResources().openRawResource(id);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len;
		// Copies the resource 1024 bytes at a time and decodes it as UTF-8 only at the end, so
		// multi-byte characters split across reads stay intact.
		while ((len = is.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		is.close();
		return out.toString("UTF-8");
	}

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
