/*
 * Feedback form that collects an email address and a message and submits them. On screen start, it
 * loads the home data only to get a service phone number, which it shows in coloured hint text.
 * Tapping that hint dials the number. Submission validates the inputs locally first, then posts
 * them. It closes the screen when the server answers with code "0".
 */
package com.melmevia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Adddizhi;
import com.melmevia.model.HomeEntity;
import com.melmevia.net.HTTPUtils;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CallPhone;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.TextHtml;
import com.melmevia.util.TextHtmls;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;

import java.util.ArrayList;

public class IdeaActivity extends BaseActivity {
	private EditText ed_email, ed_context;
	private TextView tv_per, tv_subit;
	/**
	 * Service phone number from the home data. It is null until homelistener succeeds, and it is
	 * passed as is to CallPhone.
	 */
	private String tell;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idea);
		aInit();
	}

	@Override
	protected void initViews() {
		tv_per = (TextView) findViewById(R.id.tv_per);
		tv_subit = (TextView) findViewById(R.id.tv_subit);
		ed_email = (EditText) findViewById(R.id.ed_email);
		ed_context = (EditText) findViewById(R.id.ed_context);
	}

	@Override
	protected void initEvents() {
		tv_subit.setOnClickListener(this);
		tv_per.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	@Override
	protected void init() {
		// Fetches the home endpoint only to read the phone number used in the hint text and by the
		// tv_per click.
		HTTPUtils http = new HTTPUtils();
		http.get(this, "http://app.mall.example//Index/Shouye", homelistener, false,
				"加载中", false);
	}

	VolleyListener homelistener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			HomeEntity sth = MyGson.Gson(IdeaActivity.this, response,
					new HomeEntity());
			if (sth != null) {
				if (sth.getRespCode().equals("0")) {
					tell = sth.getIndex_data().getTell();
					// Three coloured segments are joined by TextHtml: grey text, the phone number
					// in red, then grey closing text.
					ArrayList<TextHtmls> mText = new ArrayList<TextHtmls>();
					mText.add(new TextHtmls("#323232", "如您需要及时了解反馈结果，请留下邮箱，或拨打客服热线"));
					mText.add(new TextHtmls("#ff485a", tell));
					mText.add(new TextHtmls("#323232", "，感谢您的宝贵意见"));
					tv_per.setText(TextHtml.setTextHtml(mText));
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};
	VolleyListener listener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			Adddizhi gson = MyGson.Gson(IdeaActivity.this, response,
					new Adddizhi());
			// The server message is shown on every response, and the screen closes only on code
			// "0".
			showShortToast(gson.getRespMsg());
			if (gson.getRespCode().equals("0")) {
				finish();
			}
		}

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
		case R.id.tv_subit:
			String email = ed_email.getText().toString();
			String context = ed_context.getText().toString();
			// Checks run in order: empty email, empty content, email format, then length. Each
			// failure shows its toast and leaves the switch, so only the first problem is
			// reported.
			if (TextUtils.isEmpty(email)) {
				ToastUtil.showToast(this, "请输入邮箱！");
				break;
			}

			if (TextUtils.isEmpty(context)) {
				ToastUtil.showToast(this, "请输入您要反馈的内容！");
				break;
			}
			if (!CommonAPI.isEmail(email)) {
				ToastUtil.showToast(this, "请输入正确的邮箱！");
				break;
			}
			// ed_context.length() counts the characters in the field. The content must be longer
			// than 15 characters, so 15 is rejected and 16 passes.
			if (ed_context.length() <= 15) {
				ToastUtil.showToast(this, "请输入至少15个字符！");
				break;
			}
			HttpGetPost.POST_Idea(this, email, context, listener);
			break;
		case R.id.tv_per:
			CallPhone.Call_Phone(this, tell);
			break;
		default:
			break;
		}
	}

}
