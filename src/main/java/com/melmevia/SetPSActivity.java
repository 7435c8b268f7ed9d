/*
 * Screen where a user sets a password to finish a third-party or mobile login. The launching
 * intent supplies a type plus the ids for that type. After the entry passes a length check, the
 * screen posts a login carrying those ids, the password and the push device token. A successful
 * reply is stored in memory and preferences, RESULT_CODE is returned, the screen closes, and an
 * EventBus event is posted.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mellelix.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.LoginSuccess;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.SpUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import de.greenrobot.event.EventBus;

public class SetPSActivity extends BaseActivity{
public static int SUCODE = 99;
private EditText psw_set;
private Button bt_queren;
private String pswset,typ,qq_id,wx_id,wxunionid,mobile;
public static final int RESULT_CODE =101;
private ImageView img_back;
private String device_token;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setps);
		aInit();
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();

		// The push registration id is read once here and sent with every login request as
		// device_token.
		device_token = UmengRegistrar.getRegistrationId(SetPSActivity.this);
	}

	@Override
	protected void initViews() {
		psw_set=(EditText)findViewById(R.id.psw_set);
		bt_queren=(Button)findViewById(R.id.bt_queren);
		img_back=(ImageView)findViewById(R.id.img_back);
	}

	@Override
	protected void initEvents() {
		// Confirm taps are handled by the onClick override below; the back arrow uses its own
		// listener.
		bt_queren.setOnClickListener(this);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
	}

	@Override
	protected void init() {
		Intent itg=getIntent();
		typ=itg.getStringExtra("type");
		// Type "5" carries qq_id, while type "6" carries wx_id and wxunionid. mobile is read for
		// every type.
		if("5".equals(typ)){
			qq_id=itg.getStringExtra("qq_id");
		}
		if("6".equals(typ)){
			wx_id=itg.getStringExtra("wx_id");
			wxunionid=itg.getStringExtra("wxunionid");
		}
		mobile=itg.getStringExtra("mobile");
	}
	


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_queren:
			pswset=psw_set.getText().toString();
			if(TextUtils.isEmpty(pswset)){
				ToastUtil.showMessage(this, "请输入密码" , 0);
			}else{
				// Only length is checked, not which characters are used. For example, "abc12" (5
				// characters) is rejected, while "abc123" is sent.
				if(pswset.length()<6){
					Toast.makeText(this, "请输入至少六位数字或字母", 0).show();
				}else{
					Log.e("","typ=="+typ);
					// Each type fills a different argument slot of the same request. Type "7"
					// sends only mobile and the password. Any other type sends no request at all.
					if("5".equals(typ)){
						HttpGetPost.POST_SANFANGLOGIN(SetPSActivity.this, qq_id, "",
								mobile,"", "", pswset,device_token,listener);
					}
					if("6".equals(typ)){
						HttpGetPost.POST_SANFANGLOGIN(SetPSActivity.this, "", wx_id ,
								mobile, wxunionid, "", pswset,device_token,listener);
					}
					if("7".equals(typ)){
						HttpGetPost.POST_SANFANGLOGIN(SetPSActivity.this, "","",
								mobile,"", "", pswset,device_token,listener);
					}					
				}
			}
			break;		
		default:
			break;
		}
	}
	VolleyListener listener=new VolleyListener() {			
		@Override
		public void onResponse(String arg0) {
			if(arg0!=null){
				Gson gson=new Gson();
				LoginSuccess loginsuc=gson.fromJson(arg0, LoginSuccess.class);	

				if(null!=loginsuc) {
					// A respCode of "0" is success. Any other code shows the wrong-password toast,
					// while a null parse result or a network error shows nothing.
					if ("0".equals(loginsuc.getRespCode())) {
						StoraData.login = loginsuc;
						SpUtils.saveStringSP(SetPSActivity.this, VariableCode.SPPATHname, "login", loginsuc.toString());
						Intent intent = new Intent();
						setResult(RESULT_CODE, intent);
						finish();
						// An empty String is posted after finish(), so EventBus subscribers for
						// String events are notified of the login.
						EventBus.getDefault().post(new String());
					} else {
						Toast.makeText(SetPSActivity.this, "您输入的密码错误!", Toast.LENGTH_SHORT).show();
					}
				}

			}
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
		}
	};

}
