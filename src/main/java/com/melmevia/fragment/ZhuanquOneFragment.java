/*
 * Home-page shortcut panel: each tapped tile either opens a native screen or opens a web screen
 * whose URL travels in a Bundle. Login state is read from StoraData at click time and decides the
 * target for several tiles. Logged-in users get URLs or extras carrying their uid, plus a
 * timestamped MD5 signature for the zero-price shop. Guests get bare URLs, a rules page or the
 * login screen. The string fields only hold values built during a click before they go into the
 * Bundle.
 */
package com.melmevia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellelix.R;
import com.sina.weibo.sdk.utils.MD5;
import com.melmevia.ActWeb_VIPActivity;
import com.melmevia.ActWeb_XuniGupiaoActivity;
import com.melmevia.ActWeb_ZeroshopActivity;
import com.melmevia.ActWeb_gonglueActivity;
import com.melmevia.JiSuActivity;
import com.melmevia.LoginActivity;
import com.melmevia.MainActivity;
import com.melmevia.QiandaoActivity;
import com.melmevia.QicheActivity;
import com.melmevia.RemenZhuanquActivity;
import com.melmevia.ShouyeFragment;
import com.melmevia.XinshouZhuanquActivity;
import com.melmevia.YaoqinghaoyouActivity;
import com.melmevia.YaoqinghaoyouguizeActivity;
import com.melmevia.base.BaseFragment;
import com.melmevia.util.Time;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

public class ZhuanquOneFragment extends BaseFragment {


	private MainActivity mainActivity;
	private int argIndex;
	private String uid;
	private String url;
	private String url_content;
	private String urlhome;
	private ShouyeFragment shouyeFragment;
	private String url_title;
	private String vipurl;

	/**
	 * Creates a fresh instance rather than configuring this one and stores the index under "arg0".
	 * onCreateView reads that key back, so an instance made without this method has no arguments
	 * and fails there.
	 */
	public Fragment NewIntent(int index) {
		Fragment fragment = new ZhuanquOneFragment();
		Bundle args = new Bundle();
		args.putInt("arg0", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Assumes the hosting activity is nested inside a MainActivity parent and is itself a
		// ShouyeFragment; either cast throws ClassCastException otherwise.
		mainActivity = (MainActivity) getActivity().getParent();	
		shouyeFragment=(ShouyeFragment)getActivity();
		argIndex = getArguments().getInt("arg0");
		return NoFragmentCache(R.layout.zhuanquonefragment,inflater,container);
	}

	@Override
	protected void init() {
		// Caches the uid only if a user is logged in at creation. The click handlers re-read it,
		// so a later login is still picked up.
		if(StoraData.IsLogin()){
			uid=StoraData.login.getUser_data().getUid();
		}
	
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.shou_jisu).setOnClickListener(this);
		findViewById(R.id.shou_gonglue).setOnClickListener(this);
		findViewById(R.id.shou_shiyuan).setOnClickListener(this);
		findViewById(R.id.shou_xinshou).setOnClickListener(this);
		findViewById(R.id.shou_qiche).setOnClickListener(this);
		findViewById(R.id.shou_zeroshop).setOnClickListener(this);
		findViewById(R.id.shou_xunigupiao).setOnClickListener(this);
		findViewById(R.id.shou_newbie).setOnClickListener(this);
		findViewById(R.id.shou_vip).setOnClickListener(this);
		findViewById(R.id.shou_withdraw).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shou_jisu:
			Intent jisuintent = new Intent(getActivity(),
					JiSuActivity.class);
			startActivity(jisuintent);
			break;
		case R.id.shou_gonglue:
			Bundle bundlegonglue = new Bundle();
			bundlegonglue.putString("url", "http://app.mall.example//Index/NavigationBar/gl_intro");
			startActivityForResult(ActWeb_gonglueActivity.class, bundlegonglue, 0);
			break;
		case R.id.shou_shiyuan:
			Intent remenintent=new Intent(getActivity(),RemenZhuanquActivity.class);
			startActivity(remenintent);
			break;
		case R.id.shou_xinshou:
			Intent xinshouintent=new Intent(getActivity(),XinshouZhuanquActivity.class);
			startActivity(xinshouintent);
			break;
		case R.id.shou_qiche:
			Intent qicheintent=new Intent(getActivity(),QicheActivity.class);
			startActivity(qicheintent);
			break;
		case R.id.shou_zeroshop:
			if(StoraData.IsLogin()){
			uid=StoraData.login.getUser_data().getUid();
			// The pattern yields a 14-digit timestamp. The signed string is the uid, then those
			// digits, then VariableCode.device, hashed by MD5 into hex. The same uid and time then
			// form the URL path, giving .../shoplist/<uid>/<time>/<sign>.
			String time = Time.getTime(System.currentTimeMillis(), "yyyyMMddHHmmss");
			String code = uid + time + VariableCode.device;
			String sign = MD5.hexdigest(code);	
			Bundle bundlezero = new Bundle();
			bundlezero.putString("url", "http://app.mall.example//User/Zero/shoplist/" + uid + "/" + time + "/"+ sign);
			startActivityForResult(ActWeb_ZeroshopActivity.class,bundlezero, 0);
			}else{
				Bundle bundlezero = new Bundle();
				bundlezero.putString("url", "http://app.mall.example//User/Zero/shoplist");
				startActivityForResult(ActWeb_ZeroshopActivity.class,bundlezero, 0);
			}
			break;
		case R.id.shou_xunigupiao:
			Bundle bundlegupiao = new Bundle();
			bundlegupiao.putString("url","http://app.mall.example/Index/Stock");
			startActivityForResult(ActWeb_XuniGupiaoActivity.class,bundlegupiao,0);
			break;
		case R.id.shou_newbie:	
			// Logged-in users go to YaoqinghaoyouActivity; guests see YaoqinghaoyouguizeActivity
			// instead.
			if(StoraData.IsLogin()){
				Intent newbi=new Intent(getActivity(),YaoqinghaoyouActivity.class);
				startActivity(newbi);
			}else{
				Intent newbi=new Intent(getActivity(),YaoqinghaoyouguizeActivity.class);
				startActivity(newbi);
			}
			break;
		case R.id.shou_vip:
			if(StoraData.IsLogin()){
				uid=StoraData.login.getUser_data().getUid();
				// Assumes StoraData.data and its vip entry are loaded; only the login check guards
				// this branch. vipurl appends the uid directly to the configured URL with no
				// separator, while url passes it as a query parameter.
				urlhome=StoraData.data.getVip().getUrl();
				url_title=StoraData.data.getVip().getUrl_title();
				url_content=StoraData.data.getVip().getUrl_content();
				vipurl=urlhome+uid;
				url="http://app.mall.example/Index/Vip/index?uid="+uid;
				Bundle bundlevip = new Bundle();
				bundlevip.putString("url",url);	
				bundlevip.putString("url_title",url_title);		
				bundlevip.putString("url_content",url_content);	
				bundlevip.putString("vipurl",vipurl);	
				startActivityForResult(ActWeb_VIPActivity.class,bundlevip,0);
			}else{
				Bundle bundlevip = new Bundle();
				bundlevip.putString("url","http://app.mall.example/Index/Vip/index");
				startActivityForResult(ActWeb_VIPActivity.class,bundlevip,0);
			}
			break;
		case R.id.shou_withdraw:
			// Passes the uid as an Intent extra; guests are sent to LoginActivity instead.
			if(StoraData.IsLogin()){	
				uid=StoraData.login.getUser_data().getUid();
				Intent intentuid = new Intent(getActivity(),QiandaoActivity.class);				
				intentuid.putExtra("uid", uid);
				startActivity(intentuid);
			}else{
				Intent qiandaotologin = new Intent(getActivity(),LoginActivity.class);
				startActivity(qiandaotologin);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
	}

}
