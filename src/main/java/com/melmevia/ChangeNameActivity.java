/*
 * Lets the logged-in user change their user name. init reads uid from the stored login, the save
 * button posts uid and the typed name, and volleyListenersave handles the reply. On respCode "0"
 * the cached login's name becomes the name the server returns and the page closes; on "2" the
 * server's message is shown; other codes or a null response show a generic failure toast.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.UserData;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

public  class  ChangeNameActivity extends BaseActivity implements View.OnClickListener {
	private String uid;
	private Button savemyinfor;
	private EditText et_name;
	private String name;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changname);
		aInit();
	}

	@Override protected void initViews() {
		findViewById(R.id.img_back).setOnClickListener(this);
		savemyinfor = (Button) findViewById(R.id.bt_savemyinfor);
		et_name = (EditText) findViewById(R.id.et_name);
	}

	@Override protected void initEvents() {
		savemyinfor.setOnClickListener(this);
	}

	@Override protected void init() {
		// Expects StoraData.login to hold a user; uid is read once here and reused on every save.
		uid = StoraData.login.getUser_data().getUid();
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_savemyinfor:
			savemyinfor();
			break;
		}
	}

	private void savemyinfor() {
		// Sent as typed; whether it is accepted is decided by the server's respCode.
		String name = et_name.getText().toString();
		HttpGetPost.POST_SAVEMYINFOR(this, uid, name, volleyListenersave);
	}

	VolleyListener volleyListenersave = new VolleyListener() {

		@Override public void onResponse(String response) {
			if (response != null) {
				UserData myinfor = MyGson.Gson(ChangeNameActivity.this, response, new UserData());
				// An unparseable body leaves the page open with no message.
				if (myinfor != null) {
					if ("0".equals(myinfor.getRespCode())) {
						// The name stored locally is the one in the reply, not the typed text.
						StoraData.login.getUser_data().setUsername(myinfor.getSet_data().getUsername());
						finish();
					} else if ("2".equals(myinfor.getRespCode())) {
						ToastUtil.showToast(ChangeNameActivity.this, myinfor.getRespMsg());
					} else {
						ToastUtil.showToast(ChangeNameActivity.this, "获取失败!");
					}
				}
			} else {
				ToastUtil.showToast(ChangeNameActivity.this, "获取失败!");
			}
		}

		@Override public void onErrorResponse(VolleyError error) {

		}
	};

}
