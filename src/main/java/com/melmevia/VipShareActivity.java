/*
 * Shows a panel of share targets, and when one is tapped, shares a fixed VIP image with a title,
 * text and link through the UMeng ShareAction API. init reads the url_title, url_content and
 * vipurl intent extras; YaoQing builds and sends the share, and umShareListener reports the
 * outcome with toasts. onActivityResult passes results on to UMShareAPI so platform callbacks can
 * return here.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mellelix.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.ProgressDialog;

/**
 * 类作用描述 分享界面
 */
public class VipShareActivity extends BaseActivity {

    /**
     * Six share targets; initEvents binds them and the cancel button to this activity's onClick.
     */
    LinearLayout weixinhaoyou, pengyouquan, qqhaoyou, qqkongjian, xinlangweibo,
            duanxinzhuanfa;
    private Button cancelBtn;
    private String uid, url_title, url_content, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Comes before super.onCreate and setContentView because Android requires window features
        // to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipshare);
        aInit();
    }

    @Override
    protected void initViews() {
        cancelBtn = (Button) findViewById(com.example.post_get.R.id.btn_cancel);
        weixinhaoyou = (LinearLayout) findViewById(R.id.weixinhaoyou);
        pengyouquan = (LinearLayout) findViewById(R.id.pengyouquan);
        qqhaoyou = (LinearLayout) findViewById(R.id.qqhaoyou);
        qqkongjian = (LinearLayout) findViewById(R.id.qqkongjian);
        xinlangweibo = (LinearLayout) findViewById(R.id.xinlangweibo);
        duanxinzhuanfa = (LinearLayout) findViewById(R.id.duanxinzhuanfa);
    }

    @Override
    protected void initEvents() {
        weixinhaoyou.setOnClickListener(this);
        pengyouquan.setOnClickListener(this);
        qqhaoyou.setOnClickListener(this);
        qqkongjian.setOnClickListener(this);
        xinlangweibo.setOnClickListener(this);
        duanxinzhuanfa.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // A missing extra leaves its field null; string concatenation in YaoQing then puts "null"
        // into the share text.
        url_title = getIntent().getStringExtra("url_title");
        url_content = getIntent().getStringExtra("url_content");
        url = getIntent().getStringExtra("vipurl");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row maps to one SHARE_MEDIA target; every target shares the same content.
            case R.id.weixinhaoyou:
                YaoQing(SHARE_MEDIA.WEIXIN);

                break;
            case R.id.pengyouquan:
                YaoQing(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qqhaoyou:
                YaoQing(SHARE_MEDIA.QQ);

                break;
            case R.id.qqkongjian:
                YaoQing(SHARE_MEDIA.QZONE);

                break;
            case R.id.xinlangweibo:
                YaoQing(SHARE_MEDIA.SINA);

                break;
            case R.id.duanxinzhuanfa:
                YaoQing(SHARE_MEDIA.SMS);

                break;
            case com.example.post_get.R.id.btn_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Sends one share to the given platform. The Config and Log settings here are static, so
     * turning off UMeng's toast tips and logging and setting the progress dialog apply to every
     * later share in the process.
     */
    public void YaoQing(SHARE_MEDIA platform) {
        UMImage image = new UMImage(this, R.drawable.vip);
        Config.IsToastTip = false;
        com.umeng.socialize.utils.Log.LOG = false;


        ProgressDialog progress = ProgressDialog.createDialog(this, false);
        progress.setMessage("分享中");
        Config.dialog = progress;
        // The link is added to the end of the body text and is also the target URL, e.g. content
        // "Join " and url "u" give the text "Join u".
        new ShareAction(this).setPlatform(platform)
                .setCallback(umShareListener).withTitle(url_title)
                .withText(url_content + url).withTargetUrl(url).withMedia(image).share();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Outcome callbacks for ShareAction; each of the three just shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // 分享 成功的回调
            Toast.makeText(VipShareActivity.this, " 分享成功了",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // 分享失败的回调
            Toast.makeText(VipShareActivity.this, " 分享失败了",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // 分享取消的回调
            Toast.makeText(VipShareActivity.this, " 分享取消了",
                    Toast.LENGTH_SHORT).show();
        }
    };
}
