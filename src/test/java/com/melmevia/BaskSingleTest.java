/*
 * Covers the bask-single screens for a signed-in user: opening one's own post from
 * MySaiDanActivity into BaskSingleActivity and adding a comment there, listing a goods' posts in
 * SaidanshareActivity, and posting a won goods with a gallery photo from SaidanXQActivity. Each
 * test queues the server answers before it builds the screen that fetches them. It then waits for
 * text through Screens.shows and checks the requests the server recorded.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.model.GetGoodsEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BaskSingleTest extends AppTest {
	@Before
	public void start() throws Exception {
		// Every test runs as the same signed-in user, uid 7.
		Screens.signIn("{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"小明\"}}");
	}

	@Test
	@Config(qualifiers = "h1200dp") // the detail header fills a default screen; the comments lie below it
	public void myBaskSingleOpensItsDetailWhereACommentIsPrepended() throws Exception {
		// Two posts are answered so that the click on row 1 can be told apart by its id, 32.
		server.answer("/User/Orderlist/shaidan", 200, "{\"respCode\":\"0\",\"re_data\":["
				+ "{\"sd_id\":\"31\",\"sd_title\":\"手环到了\",\"sd_photolist\":[]},"
				+ "{\"sd_id\":\"32\",\"sd_title\":\"耳机到了\",\"sd_photolist\":[]}]}");
		MySaiDanActivity mine = Robolectric.buildActivity(MySaiDanActivity.class).setup().get();
		Looping.until(() -> Screens.shows(mine, "耳机到了"));
		ListView list = mine.findViewById(R.id.list_saidan);
		// Clicking position 1 must carry the second post's id, 32, and type 0 into the detail
		// screen's intent.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The detail is started for a result, so its intent is taken from the for-result queue.
		Intent next = shadowOf(mine).getNextStartedActivityForResult().intent;
		assertEquals(BaskSingleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("type", -1));
		assertEquals("32", next.getStringExtra("sid"));

		// Both answers are queued before the detail screen exists, because the screen fetches the
		// detail as soon as it starts and the comment post follows a click later.
		server.answer("/User/Orderlist/ShaidanDetail", 200, "{\"respCode\":\"0\",\"sd_detail\":{\"sd_id\":\"32\","
				+ "\"title\":\"蓝牙耳机\",\"username\":\"小红\",\"sd_title\":\"耳机到了\",\"sd_content\":\"音质好\",\"ping\":["
				+ "{\"sdhf_username\":\"小刚\",\"sdhf_content\":\"羡慕\",\"sdhf_time\":\"1天前\"},"
				+ "{\"sdhf_username\":\"小李\",\"sdhf_content\":\"恭喜\",\"sdhf_time\":\"2天前\"}]}}");
		server.answer("/User/Orderlist/ShaidanPing", 200, "{\"respCode\":\"0\",\"ping_data\":"
				+ "{\"sdhf_username\":\"小明\",\"sdhf_content\":\"我也想要\",\"sdhf_time\":\"2024-01-01\"}}");
		// The captured intent is reused so that the detail screen gets the same sid and type.
		BaskSingleActivity detail = Robolectric.buildActivity(BaskSingleActivity.class, next).setup().get();
		Looping.until(() -> Screens.shows(detail, "蓝牙耳机"));
		assertTrue(Screens.shows(detail, "小红") && Screens.shows(detail, "音质好") && Screens.shows(detail, "恭喜"));
		// An empty comment is refused on the device with a toast, before the text is set.
		detail.findViewById(R.id.tv_subit).performClick();
		assertEquals("评论不能空！", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.ed_comments)).setText("我也想要");
		detail.findViewById(R.id.tv_subit).performClick();
		// The wait looks for a relative time and not for the sdhf_time in the answer, because that
		// is how the newly added comment is shown.
		Looping.until(() -> Screens.shows(detail, "3秒前"));
		ListView comments = ((PullToRefreshListView) detail.findViewById(R.id.prtlv_togonghitory)).getRefreshableView();
		// rows: the pull header, the detail header, then the comments, newest first
		assertEquals("我也想要", ((TextView) comments.getChildAt(2).findViewById(R.id.tv_commtext)).getText().toString());
		// The comment is posted against the post on screen, sd_id 32.
		assertEquals("32", server.received("/User/Orderlist/ShaidanPing").get(0).fields.get("sd_id"));
	}

	@Test
	public void goodsBaskSinglesListThatGoodsPosts() throws Exception {
		server.answer("/Index/Shaidan", 200, "{\"respCode\":\"0\",\"shaidan\":["
				+ "{\"sd_id\":\"31\",\"sd_username\":\"小红\",\"sd_content\":\"很好用\",\"sd_photolist\":[]},"
				+ "{\"sd_id\":\"32\",\"sd_username\":\"小刚\",\"sd_content\":\"音质好\",\"sd_photolist\":[]}]}");
		// type 1 with sid 8 opens the goods' post list, and that sid is what /Index/Shaidan must
		// receive.
		Intent intent = new Intent().setClassName("com.mellelix", SaidanshareActivity.class.getName())
				.putExtra("type", 1).putExtra("sid", "8");
		SaidanshareActivity share = Robolectric.buildActivity(SaidanshareActivity.class, intent).setup().get();
		Looping.until(() -> Screens.shows(share, "音质好"));
		assertTrue(Screens.shows(share, "小红") && Screens.shows(share, "很好用"));
		assertEquals("8", server.received("/Index/Shaidan").get(0).fields.get("sid"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real PNG decoding and encoding
	public void wonGoodsBaskSingleUploadsThePickedPhoto() throws Exception {
		// The won goods is passed to the screen in the intent under item; it is built here from
		// JSON with Gson.
		GetGoodsEntity won = new Gson().fromJson("{\"id\":\"5\",\"shopid\":\"11\",\"shopname\":\"小米手环\","
				+ "\"shop_pice\":\"100\",\"yunjiage\":\"1\",\"shopqishu\":\"3\"}", GetGoodsEntity.class);
		Intent intent = new Intent().setClassName("com.mellelix", SaidanXQActivity.class.getName()).putExtra("item", won);
		SaidanXQActivity xq = Robolectric.buildActivity(SaidanXQActivity.class, intent).setup().get();
		((EditText) xq.findViewById(R.id.tv_basktitle)).setText("手环到了");
		((EditText) xq.findViewById(R.id.et_baskcontext)).setText("很好用");
		xq.findViewById(R.id.banksingOK).performClick();
		// Without a picked photo the submit is refused with a toast, before any upload.
		assertEquals("请选择晒单图片！", ShadowToast.getTextOfLatestToast());

		// the gallery hands back a content address whose _data column names the picture file
		File photo = new File(xq.getCacheDir(), "photo.png");
		// A small solid red PNG is written to the cache so that the upload has a real image file
		// to read.
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Uri picked = Uri.parse("content://gallery/images/1");
		// The cursor answers one row whose single column is the file path: moveToNext is true only
		// on its first call, and every column lookup returns index 0.
		shadowOf(xq.getContentResolver()).setCursor(picked, new BaseCursor() {
			boolean read;
			@Override public boolean moveToNext() { return !read && (read = true); }
			@Override public boolean moveToFirst() { return true; }
			@Override public int getColumnIndexOrThrow(String column) { return 0; }
			@Override public String getString(int column) { return photo.getPath(); }
			@Override public void close() { }
		});
		// Tapping the photo opens a dialog, and its pick button starts the gallery request.
		xq.findViewById(R.id.img_phonto).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // a device's gallery app answers GET_CONTENT
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
		Intent gallery = shadowOf(xq).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// Handing back RESULT_OK with the content address makes the screen resolve it through the
		// cursor above to the PNG path.
		shadowOf(xq).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

		server.answer("/User/Orderlist/Addshaidan", 200, "{\"respCode\":\"0\"}");
		xq.findViewById(R.id.banksingOK).performClick();
		// A successful upload finishes the screen, so isFinishing marks the end of the request.
		Looping.until(xq::isFinishing);
		assertEquals("晒单成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(4, shadowOf(xq).getResultCode());
		ShopServer.Received got = server.received("/User/Orderlist/Addshaidan").get(0);
		assertTrue(got.headers.getFirst("Content-Type").startsWith("multipart/form-data"));
		// shopid takes the won entity's shopid 11, not its id 5.
		assertEquals("11", got.fields.get("shopid"));
		assertEquals("手环到了", got.fields.get("title"));
		// The file part keeps a name ending in .png, taken from the picked picture file.
		assertTrue(got.files.get("photo0").endsWith(".png"));
		// the server keeps a part's content as UTF-8 text: compare the file's bytes read the same way
		assertEquals(new String(Files.readAllBytes(photo.toPath()), StandardCharsets.UTF_8), got.fields.get("photo0"));
	}
}
