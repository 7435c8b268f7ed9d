/*
 * Exercises the address book, opened from the Me tab's sixth grid entry, against a stub server.
 * The list shows real addresses from add_data and virtual ones from virtual_dizhi. Row buttons
 * post setdef or del to addresscontrol, or open editors. Editors post to their own paths and then
 * finish with a result code. Results are handed back by hand with receiveResult, so each step
 * builds the next activity from the intent the previous one started. form always reads the newest
 * request to a path, so a repeated post is checked by its last copy.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.model.Getdata;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The address book (Me tab, grid 6): add, edit with the region picker, default, delete, virtual address. */
public class DizhiTest extends AppTest {
	/**
	 * Format arguments in order are id, jiedao, shouhuoren and def. For example ("41", "长街1号",
	 * "小王", "Y") gives 小王's default address with id 41; every other field is fixed.
	 */
	private static final String ADDRESS = "{\"id\":\"%s\",\"sheng\":\"北京市\",\"shi\":\"北京市\",\"xian\":\"东城区\","
			+ "\"jiedao\":\"%s\",\"youbian\":\"100000\",\"shouhuoren\":\"%s\",\"mobile\":\"13800000000\",\"def\":\"%s\"}";

	@Before
	public void start() throws Exception {
		// Every test signs in first. The addresscontrol and VirtualDizhi answers set here serve
		// all tests that post to them.
		Screens.signIn(QiangbaojiluTest.LOGIN);
		server.answer("/User/Address/addresscontrol", 200, "{\"respCode\":\"0\"}");
		server.answer("/User/Address/VirtualDizhi", 200, "{\"respCode\":\"0\",\"respMsg\":\"保存成功\"}");
	}

	/** The address book with two addresses and the virtual ones given, opened from the Me tab. */
	private DizhiActivity open(String virtual) throws Exception {
		// Row 41 is the default ("Y") and row 42 is not. The virtual text is spliced raw into the
		// array, so "" yields an empty virtual_dizhi.
		server.answer("/User/Address/addresslist", 200, "{\"respCode\":\"0\",\"add_data\":[" + String.format(ADDRESS, "41", "长街1号", "小王", "Y")
				+ "," + String.format(ADDRESS, "42", "短街2号", "小李", "N") + "],\"virtual_dizhi\":[" + virtual + "]}");
		DizhiActivity book = Robolectric.buildActivity(DizhiActivity.class, Screens.meGrid(6)).setup().get();
		// Waiting for the second address's name ensures both rows exist before tests reach rows by
		// child index.
		Looping.until(() -> Screens.shows(book, "收货人: 小李"));
		return book;
	}

	private Map<String, String> form(String path) {
		// Takes the last request received at the path. With none received, the index is -1 and
		// List.get throws.
		return server.received(path).get(server.received(path).size() - 1).fields;
	}

	@Test
	public void rowsSetTheDefaultDeleteAndEditTheVirtualAddress() throws Exception {
		DizhiActivity book = open("{\"id\":\"43\",\"mobile\":\"13900000000\",\"qq\":\"12345\"}");
		ListView rows = book.findViewById(R.id.lv_addresslist);
		assertTrue(Screens.shows(book, "12345"));
		// Child 1 is address 42, as the id checked two assertions below confirms.
		rows.getChildAt(1).findViewById(R.id.mLinearLayout).performClick();
		Looping.until(() -> Screens.toasted("设置默认成功!"));
		assertEquals("setdef", form("/User/Address/addresscontrol").get("action"));
		assertEquals("42", form("/User/Address/addresscontrol").get("id"));

		// Deleting asks first; only the dialog's positive button sends the del request.
		rows.getChildAt(1).findViewById(R.id.deleteLinearLayout).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Looping.until(() -> Screens.toasted("删除成功!"));
		assertEquals("del", form("/User/Address/addresscontrol").get("action"));
		// The row disappears only after the server's answer, so this waits rather than asserting
		// at once.
		Looping.until(() -> !Screens.shows(book, "收货人: 小李"));

		// With 小李 removed, child 1 is the virtual address's row. Its edit button has its own id
		// and starts EditXuniActivity under request code 104.
		rows.getChildAt(1).findViewById(R.id.updateLinearLayout1).performClick();
		IntentForResult edit = shadowOf(book).getNextStartedActivityForResult();
		assertEquals(104, edit.requestCode);
		EditXuniActivity xuni = Robolectric.buildActivity(EditXuniActivity.class, edit.intent).setup().get();
		assertTrue(Screens.shows(xuni, "13900000000"));
		((TextView) xuni.findViewById(R.id.et_qq)).setText("999");
		xuni.findViewById(R.id.bt_addaddress).performClick();
		Looping.until(xuni::isFinishing);
		assertEquals("999", form("/User/Address/VirtualDizhi").get("qq"));
		// RESULTCODE_EDIT is the code the book would receive from this editor.
		assertEquals(EditXuniActivity.RESULTCODE_EDIT, shadowOf(xuni).getResultCode());
	}

	@Test
	public void editingThroughTheRegionPickerReloadsTheList() throws Exception {
		// Set before open, so the editor's save has an answer.
		server.answer("/User/Address/addressedit", 200, "{\"respCode\":\"0\"}");
		DizhiActivity book = open("");
		((ListView) book.findViewById(R.id.lv_addresslist)).getChildAt(0).findViewById(R.id.updateLinearLayout).performClick();
		// Editing address 41 sends type 1 and the address itself as a serialized Getdata extra.
		IntentForResult edit = shadowOf(book).getNextStartedActivityForResult();
		assertEquals(1, edit.intent.getIntExtra("type", 0));
		assertEquals("小王", ((Getdata) edit.intent.getSerializableExtra("Getdata")).getShouhuoren());
		EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, edit.intent).setup().get();
		assertTrue(Screens.shows(editor, "北京市 北京市 东城区"));

		editor.findViewById(R.id.et_quyu).performClick();
		IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, pick.intent).setup().get();
		ListView places = cities.findViewById(R.id.lv_cities);
		// Province, city and district load one level after another, so each pick waits for its
		// name. The position comes from getPositionForView because rows are not at fixed indexes.
		for (String place : new String[] { "广东省", "深圳市", "南山区" }) {
			Looping.until(() -> Screens.shows(cities, place));
			places.performItemClick(Screens.find(cities, place), places.getPositionForView(Screens.find(cities, place)), 0);
		}
		// After the third pick the picker finishes by itself.
		assertTrue(cities.isFinishing());
		// The returned region replaces the shown one, joined by single spaces.
		shadowOf(editor).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertTrue(Screens.shows(editor, "广东省 深圳市 南山区"));

		editor.findViewById(R.id.bt_addaddress).performClick();
		Looping.until(editor::isFinishing);
		// The id stays 41 while shi takes the newly picked city.
		assertEquals("41", form("/User/Address/addressedit").get("id"));
		assertEquals("深圳市", form("/User/Address/addressedit").get("shi"));
		shadowOf(book).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		// Two addresslist requests, one at open and one after the result, show the result made the
		// book reload.
		Looping.until(() -> server.received("/User/Address/addresslist").size() == 2);
	}

	@Test
	public void addsAnAddressAndAVirtualOne() throws Exception {
		// New real addresses post to /User/Address, while edits go to addressedit.
		server.answer("/User/Address", 200, "{\"respCode\":\"0\"}");
		DizhiActivity book = open("");
		book.findViewById(R.id.img_addaddress).performClick();
		// The add button first opens a choice: shiwudizhi for a real address, xunidizhi for a
		// virtual one.
		book.findViewById(R.id.shiwudizhi).performClick();
		IntentForResult add = shadowOf(book).getNextStartedActivityForResult();
		AddAddressActivity adder = fill(Robolectric.buildActivity(AddAddressActivity.class, add.intent).setup().get());
		adder.findViewById(R.id.bt_addaddress).performClick();
		Looping.until(() -> Screens.toasted("添加成功!"));
		assertEquals("小张", form("/User/Address").get("shouhuoren"));
		assertEquals("南山区", form("/User/Address").get("xian"));
		shadowOf(book).receiveResult(add.intent, shadowOf(adder).getResultCode(), shadowOf(adder).getResultIntent());
		Looping.until(() -> server.received("/User/Address/addresslist").size() == 2);

		book.findViewById(R.id.img_addaddress).performClick();
		book.findViewById(R.id.xunidizhi).performClick();
		XuniDizhiActivity xuni = Robolectric.buildActivity(XuniDizhiActivity.class,
				shadowOf(book).getNextStartedActivityForResult().intent).setup().get();
		((TextView) xuni.findViewById(R.id.et_mobile)).setText("13700000000");
		((TextView) xuni.findViewById(R.id.et_qq)).setText("888");
		xuni.findViewById(R.id.bt_addaddress).performClick();
		Looping.until(() -> Screens.toasted("保存成功"));
		assertEquals("888", form("/User/Address/VirtualDizhi").get("qq"));
		// RESULTCODE_XUNI is what the add screen returns after a successful virtual save.
		assertEquals(XuniDizhiActivity.RESULTCODE_XUNI, shadowOf(xuni).getResultCode());
	}

	/**
	 * Types name, phone and street, then answers the region request with a hand-made
	 * CitiesActivity result under keys name1 to name3, so no picker runs. It returns the same
	 * activity so calls can be chained.
	 */
	private static AddAddressActivity fill(AddAddressActivity adder) {
		((TextView) adder.findViewById(R.id.et_name)).setText("小张");
		((TextView) adder.findViewById(R.id.et_phone)).setText("13700000000");
		((TextView) adder.findViewById(R.id.et_jutidizhi)).setText("新街3号");
		adder.findViewById(R.id.et_quyu).performClick();
		Intent region = new Intent().putExtra("name1", "广东省").putExtra("name2", "深圳市").putExtra("name3", "南山区");
		// getNextStartedActivity consumes the intent the region click started, so it is not left
		// for later checks.
		shadowOf(adder).receiveResult(shadowOf(adder).getNextStartedActivity(), CitiesActivity.resultCode, region);
		return adder;
	}

	@Test
	public void aBookWithOnlyOneKindOfAddressShowsItAndCanAddAVirtualOne() throws Exception {
		// This reply has no add_data key at all, yet the virtual address must still render.
		server.answer("/User/Address/addresslist", 200, "{\"respCode\":\"0\",\"virtual_dizhi\":[{\"id\":\"43\",\"qq\":\"12345\"}]}");
		DizhiActivity virtualOnly = Robolectric.buildActivity(DizhiActivity.class, Screens.meGrid(6)).setup().get();
		Looping.until(() -> Screens.shows(virtualOnly, "12345"));

		// Replacing the answer gives the second book only a real address and no virtual_dizhi key.
		server.answer("/User/Address/addresslist", 200, "{\"respCode\":\"0\",\"add_data\":[" + String.format(ADDRESS, "41", "长街1号", "小王", "Y") + "]}");
		DizhiActivity realOnly = Robolectric.buildActivity(DizhiActivity.class, Screens.meGrid(6)).setup().get();
		Looping.until(() -> Screens.shows(realOnly, "收货人: 小王"));
		realOnly.findViewById(R.id.img_addaddress).performClick();
		realOnly.findViewById(R.id.xunidizhi).performClick();
		// Even with no virtual address listed, the virtual entry still starts XuniDizhiActivity.
		assertEquals(XuniDizhiActivity.class.getName(), shadowOf(realOnly).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void aSaveTheServerRefusesKeepsTheForm() throws Exception {
		// respCode "1" marks the save as refused.
		server.answer("/User/Address", 200, "{\"respCode\":\"1\"}");
		AddAddressActivity adder = fill(Robolectric.buildActivity(AddAddressActivity.class).setup().get());
		adder.findViewById(R.id.bt_addaddress).performClick();
		Looping.until(() -> Screens.toasted("添加失败!"));
		// The screen stays open, so the typed fields survive a refused save.
		assertFalse(adder.isFinishing());
	}

	@Test
	public void savingWithoutANameAsksForIt() throws Exception {
		AddAddressActivity adder = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
		adder.findViewById(R.id.bt_addaddress).performClick();
		// Checked without waiting: the empty-name toast appears synchronously on the click.
		assertTrue(Screens.toasted("请输入姓名"));
		assertFalse(adder.isFinishing());
	}
}
