/*
 * Shows a logged-in user's invite page, reached through aInit from onCreate. The page posts the
 * user's uid to the invite endpoint, and yaoqinglistener fills the points total, the
 * points-to-yuan rate, the invite code, and the friend counts and share rates for three levels.
 * The listener also stores the share url, title and content in fields. Both bt_shoutu and the
 * "pyte" extra forward those fields to ShoutuActivity. When the intent carries "hongbao" = "1", a
 * red-packet dialog offers a WeChat share built from StoraData.zhuce rather than from the fetched
 * fields.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.YaoqingHaoyou;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.NerDialogHB;
import com.melmevia.util.ProgressDialog;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

import java.util.ArrayList;

public class YaoqinghaoyouActivity extends BaseActivity {

	private LinearLayout ll_yijimingxi, ll_erjimingxi, ll_sanjimingxi;
	private Button bt_shoutu;
	private ImageView img_back;
	private TextView tx_tianxieyqm, tv_guize, tx_yaoqingfanli,tx_fufenrate,tx_yijirate,tx_erjirate,tx_sanjirate;
	private TextView yaoqingma,yijihaoyou,erjihaoyou,sanjihaoyou;
	
	private String uid,yqid;
	private String url_title;		
	private String url_content;		
	/**
	 * Filled only by yaoqinglistener, so it stays null until the invite response succeeds.
	 */
	public String yqurl,yqurl1;

	private String fufen,fufenrate;
	/**
	 * Both arrays hold the first-, second- and third-level views in that order, built in
	 * initViews. The listener writes the server lists into them by position.
	 */
	private TextView[] fensinum,tx_sharerate;
	
	private NerDialogHB hongbaoDialog;
	
	/**
	 * Passed to every ShareAction started by YaoQing. It reports success, failure or cancel with a
	 * short toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(YaoqinghaoyouActivity.this, " 分享成功了",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(YaoqinghaoyouActivity.this, " 分享失败了",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(YaoqinghaoyouActivity.this, " 分享取消了",
					Toast.LENGTH_SHORT).show();
		}
	};
	
	
	/**
	 * Handles the reply to POST_YQHAOYOU. A null response is ignored, a parsed respCode of "0"
	 * fills the page, any other code shows the server's message, and a failed parse shows a
	 * generic failure toast.
	 */
	VolleyListener yaoqinglistener=new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			if (response != null) { // 判断是否有数据返回
				YaoqingHaoyou yaoqinghaoyou = MyGson.Gson(
						YaoqinghaoyouActivity.this, response,
						new YaoqingHaoyou());
				if (yaoqinghaoyou != null) {
					if ("0".equals(yaoqinghaoyou.getRespCode())) {

						ArrayList<String> fensi=yaoqinghaoyou.getYq_data().getFensi(); 
						fufen=yaoqinghaoyou.getYq_data().getFufen();
						tx_yaoqingfanli.setText(fufen);
						fufenrate=yaoqinghaoyou.getYq_data().getFufen_rate();
						tx_fufenrate.setText(fufenrate+"福分=1元");
						
						ArrayList<String> sharerate=yaoqinghaoyou.getYq_data().getShare_rate();
						yqid=yaoqinghaoyou.getYq_data().getYq_id();
						yaoqingma.setText(yqid);
						yqurl=yaoqinghaoyou.getYq_data().getYq_url();
						url_title=yaoqinghaoyou.getYq_data().getUrl_title();
						url_content=yaoqinghaoyou.getYq_data().getUrl_content();

						// Entries map by index, so ["5","2","0"] puts 5 on the first-level count
						// and 0 on the third. The loop expects at most three entries, because a
						// fourth would index past the three-element array.
						for (int i = 0; i < fensi.size(); i++) {
							fensinum[i].setText(fensi.get(i));
						}
						for (int j = 0; j < sharerate.size(); j++) {
							tx_sharerate[j].setText(sharerate.get(j));
						}
						// The forward runs here, after the fields are set, so ShoutuActivity
						// receives the fetched url, title and content rather than nulls.
						if (getIntent().getIntExtra("pyte", 0) == 5) {
							Intent intent = new Intent(YaoqinghaoyouActivity.this,
									ShoutuActivity.class);
							intent.putExtra("yqurl", yqurl);
							intent.putExtra("url_title", url_title);
							intent.putExtra("url_content", url_content);
							startActivity(intent);

						}
					}else{
						ToastUtil.showToast(YaoqinghaoyouActivity.this, yaoqinghaoyou.getRespMsg());
					}
				}else{
					ToastUtil.showToast(YaoqinghaoyouActivity.this, "获取失败!");
				}
			}
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaoqinghaoyou);
		aInit();
	}

	
	/**
	 * The array literals must come after the findViewById calls. Built earlier, they would capture
	 * null references.
	 */
	protected void initViews() {
		img_back = (ImageView) findViewById(R.id.img_back);
		tv_guize = (TextView) findViewById(R.id.tv_guize);
		tx_tianxieyqm = (TextView) findViewById(R.id.tx_tianxieyqm);
		tx_yaoqingfanli = (TextView) findViewById(R.id.tx_yaoqingfanli);
		
		tx_fufenrate= (TextView) findViewById(R.id.tx_fufenrate);
		tx_yijirate= (TextView) findViewById(R.id.tx_yijirate);
		tx_erjirate= (TextView) findViewById(R.id.tx_erjirate);
		tx_sanjirate= (TextView) findViewById(R.id.tx_sanjirate);
		
		yaoqingma= (TextView) findViewById(R.id.yaoqingma);
		yijihaoyou= (TextView) findViewById(R.id.yijihaoyou);
		erjihaoyou= (TextView) findViewById(R.id.erjihaoyou);
		sanjihaoyou= (TextView) findViewById(R.id.sanjihaoyou);

		fensinum=new TextView[]{yijihaoyou,erjihaoyou,sanjihaoyou};
		tx_sharerate=new TextView[]{tx_yijirate,tx_erjirate,tx_sanjirate};
		
		bt_shoutu = (Button) findViewById(R.id.bt_shoutu);
		ll_yijimingxi = (LinearLayout) findViewById(R.id.ll_yijimingxi);
		ll_erjimingxi = (LinearLayout) findViewById(R.id.ll_erjimingxi);
		ll_sanjimingxi = (LinearLayout) findViewById(R.id.ll_sanjimingxi);
	}

	
	/**
	 * This activity handles every click, dispatched by view id in onClick.
	 */
	protected void initEvents() {
		bt_shoutu.setOnClickListener(this);
		img_back.setOnClickListener(this);
		tv_guize.setOnClickListener(this);
		ll_yijimingxi.setOnClickListener(this);
		ll_erjimingxi.setOnClickListener(this);
		ll_sanjimingxi.setOnClickListener(this);
		tx_tianxieyqm.setOnClickListener(this);
		findViewById(R.id.tx_tixianjilu).setOnClickListener(this);
		findViewById(R.id.tx_yongjinmingxi).setOnClickListener(this);
		findViewById(R.id.tx_tixian).setOnClickListener(this);

	}

	
	/**
	 * The invite request is sent only for a logged-in user. Without one, uid and the share fields
	 * stay null, and bt_shoutu forwards null extras.
	 */
	protected void init() {
		if (StoraData.IsLogin()) {
			uid = StoraData.login.getUser_data().getUid();
			HttpGetPost.POST_YQHAOYOU(YaoqinghaoyouActivity.this,uid,yaoqinglistener);
		}
		//如果有红包，就弹框
		if ("1".equals(getIntent().getStringExtra("hongbao"))) {
			// The dialog's image view dismisses it, and its red-packet view starts a WeChat share.
			hongbaoDialog = new NerDialogHB(this).createDialog();
			hongbaoDialog.show();
			hongbaoDialog.GetImaheview().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hongbaoDialog.dismiss();
				}
			});
			hongbaoDialog.getHongbao().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					YaoQing(SHARE_MEDIA.WEIXIN);
				}
			});
		}
	}
	
	
	/**
	 * YaoQing turns off the share library's toast and log flags, installs a progress dialog
	 * labelled "sharing" for it, and reads title, text and url from StoraData.zhuce.getPack(). The
	 * shared text is the content followed directly by the url.
	 */
	public void YaoQing(SHARE_MEDIA platform){
		UMImage image = new UMImage(YaoqinghaoyouActivity.this,R.drawable.zhijiao_launcher);
		Config.IsToastTip = false;
		Log.LOG = false;
		ProgressDialog d = ProgressDialog.createDialog(this, false);
		d.setMessage("分享中");
		Config.dialog = d;
		
		String urltitle_hongbao=StoraData.zhuce.getPack().getUrl_title();
		String urlcontent_hongbao= StoraData.zhuce.getPack().getUrl_content();
		String url_hongbao = StoraData.zhuce.getPack().getYq_url();
		
		new ShareAction(YaoqinghaoyouActivity.this).setPlatform(platform)
				.setCallback(umShareListener)
				.withTitle(urltitle_hongbao)
				.withText(urlcontent_hongbao+url_hongbao)
				.withTargetUrl(url_hongbao).withMedia(image)
				.share();
		
	}
	

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tx_tixian:// 跳转到提现界面
			Intent gotixian = new Intent(this, TiXianActivity.class);
			startActivity(gotixian);
			break;
		case R.id.tv_guize:
			Intent intentguize = new Intent(this,YaoqinghaoyouguizeActivity.class);
			startActivity(intentguize);
			// The rules screen is started and this screen is closed, so returning from the rules
			// screen does not land here.
			finish();
			break;

		case R.id.ll_yijimingxi:

			Intent yijimingxi = new Intent(this, YijiMingxiActivity.class);
			yijimingxi.putExtra("type", 1);
			startActivity(yijimingxi);
			break;

		case R.id.ll_erjimingxi:

			Intent erjimingxi = new Intent(this, YijiMingxiActivity.class);
			erjimingxi.putExtra("type", 2);
			startActivity(erjimingxi);
			break;

		case R.id.ll_sanjimingxi:

			Intent sanjimingxi = new Intent(this, YijiMingxiActivity.class);
			sanjimingxi.putExtra("type", 3);
			startActivity(sanjimingxi);
			break;

		case R.id.tx_tianxieyqm:// 跳转到填写邀请码界面
			// A stored invite code counts as filled only when it is non-empty and not "0". An
			// empty or "0" value opens TianxieyaoqingmaActivity.
			if (!TextUtils.isEmpty(StoraData.login.getUser_data().getYaoqing()) && !StoraData.login.getUser_data().getYaoqing().equals("0")){
				ToastUtil.showMyMessage(YaoqinghaoyouActivity.this, R.drawable.tisi, "您已经填写过邀请码！");
			} else {
				Intent yaoqingma= new Intent(this, TianxieyaoqingmaActivity.class);
				startActivity(yaoqingma);
			}
			break;
			
		case R.id.tx_tixianjilu:// 跳转到提现记录界面
			Intent gojilu = new Intent(this, TiXianJiluActivity.class);
			startActivity(gojilu);
			break;
			
		case R.id.tx_yongjinmingxi:// 跳转到佣金明细界面
			Intent goyongjin = new Intent(this, YongjinMingxiActivity.class);
			startActivity(goyongjin);
			break;
			
		case R.id.bt_shoutu:
			// Tapped before the invite response arrives, this passes null extras.
			Intent intent = new Intent(this, ShoutuActivity.class);
			intent.putExtra("yqurl", yqurl);
			intent.putExtra("url_title", url_title);
			intent.putExtra("url_content", url_content);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes this screen only when the result for request code 0 is 23. Any other result is
		// ignored.
		if (requestCode==0) {
			if (resultCode==23) {
				finish();
			}
		}
	}
}
