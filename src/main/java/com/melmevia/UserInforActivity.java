/*
 * Shows the signed-in user's profile and lets the user change the avatar, open the nickname
 * editor, or link a phone, QQ or WeChat account. The profile is fetched with POST_MYINFOR from
 * init and again whenever an EventBus String event arrives; volleyListenerget keeps the parsed
 * result in myinfor and mobile and fills the text views. QQ and WeChat linking each run two UMeng
 * calls, an OAuth verify and then a platform-info request, after which the openid is posted and
 * respCode "1" opens SetPSActivity and finishes this screen. A picked avatar returns through
 * onActivityResult, where it is compressed, uploaded and shown.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.HeadPhoto;
import com.melmevia.model.LoginSuccess;
import com.melmevia.model.UserData;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ChoosePicActivity;
import com.melmevia.util.ImageCompression;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.view.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 类作用描述 个人信息
 */
public class UserInforActivity extends BaseActivity implements
        View.OnClickListener {

    private CircleImageView img_login;
    private TextView tx_nicheng;
    private TextView tx_dengjiname, tx_dengji;
    private TextView tx_qqstate, tx_weixinstate;
    private TextView tx_phone, tx_ID;
    /**
     * Read from StoraData's login data in init and before every refresh, and sent with both the
     * profile and the avatar requests.
     */
    public String uid;
    public String nicheng;
    /**
     * Phone from the last accepted profile; it stays null or empty until one arrives, and while
     * empty, onClick sends the phone, QQ and WeChat rows to BangDingActivity.
     */
    private String mobile;
    /**
     * Last profile whose respCode was "0"; the QQ and WeChat rows read their link state from it.
     */
    private UserData myinfor;
    /**
     * Compressed avatar picked in onActivityResult; the next profile refresh shows it instead of
     * the server image and then clears it.
     */
    private Bitmap photo;
    /**
     * Avatar reference taken from the profile and passed to ImageUtils.loadImage2.
     */
    private String touxiang;
    /**
     * Passed as the last argument to loadImage2 and set back to true after each load.
     */
    boolean isrestat = true;
    /**
     * Obtained in onCreate; the linking calls use it, and onActivityResult forwards every result
     * to it.
     */
    private UMShareAPI mShareAPI = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfor);
        aInit();
        // Registration lets onEventMainThread reload the profile; onDestroy removes it.
        EventBus.getDefault().register(this);
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void initViews() {
        // All six rows send their clicks to onClick in this activity.
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.rl_nicheng).setOnClickListener(this);
        findViewById(R.id.rl_touxiang).setOnClickListener(this);
        findViewById(R.id.rl_weixinbangding).setOnClickListener(this);
        findViewById(R.id.rl_tenxunbangding).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);

        img_login = (CircleImageView) findViewById(R.id.img_login);
        tx_nicheng = (TextView) findViewById(R.id.tx_nicheng);
        tx_dengjiname = (TextView) findViewById(R.id.tx_dengjiname);
        tx_dengji = (TextView) findViewById(R.id.tx_dengji);
        tx_qqstate = (TextView) findViewById(R.id.tx_qqstate);
        tx_weixinstate = (TextView) findViewById(R.id.tx_weixinstate);
        tx_phone = (TextView) findViewById(R.id.tx_phone);
        tx_ID = (TextView) findViewById(R.id.tx_ID);

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void init() {
        // Requires StoraData.login to already hold the logged-in user; the reply arrives later in
        // volleyListenerget.
        uid = StoraData.login.getUser_data().getUid();
        HttpGetPost.POST_MYINFOR(this, uid, volleyListenerget);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_touxiang:
                // onActivityResult matches on resultCode, not on this request code 0.
                startActivityForResult(new Intent(this,
                        ChoosePicActivity.class), 0);
                break;
            case R.id.rl_nicheng:
                // Passes the nickname as it is shown now, so before the first profile reply this
                // is the layout's initial text.
                nicheng = tx_nicheng.getText().toString();
                Intent intent = new Intent(this, ChangeNameActivity.class);
                intent.putExtra("nicheng", nicheng);
                startActivity(intent);
                break;
            case R.id.rl_phone:
                // A non-empty mobile means a phone is already linked, so only a toast is shown;
                // otherwise BangDingActivity opens with type "7".
                if (!TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast(this, "已绑定!");
                } else {
                    Intent intent2 = new Intent(this, BangDingActivity.class);
                    intent2.putExtra("type", "7");
                    startActivity(intent2);
                }
                break;
            case R.id.rl_weixinbangding:
                // WeChat and QQ linking need a phone first: with no mobile the user goes to
                // BangDingActivity with type "6"; with one, linking starts only while the state is
                // "0", and any other state makes the click do nothing.
                if (TextUtils.isEmpty(mobile)) {
                    Intent intent2 = new Intent(this, BangDingActivity.class);
                    intent2.putExtra("type", "6");
                    startActivity(intent2);
                } else {
                    if ("0".equals(myinfor.getSet_data().getWx_state())) {
                        weixinbangding();
                    }
                }
                break;
            case R.id.rl_tenxunbangding:
                if (TextUtils.isEmpty(mobile)) {
                    Intent intent2 = new Intent(this, BangDingActivity.class);
                    intent2.putExtra("type", "6");
                    startActivity(intent2);
                } else {
                    // Same rule as the WeChat row, checked against the QQ state.
                    if ("0".equals(myinfor.getSet_data().getQq_state())) {
                        qqbangding();
                    }

                }
                break;


            default:
                break;
        }
    }

    //qq绑定
    private void qqbangding() {
        // First QQ step: after OAuth, umQQAuthListener requests the user info.
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
        mShareAPI.doOauthVerify(this, platform, umQQAuthListener);
    }

    private void getQQUserInfo(SHARE_MEDIA platform) {
        mShareAPI.getPlatformInfo(this, platform, userQQAuthListener);
    }

    /**
     * On success it ignores the returned map and requests the platform profile, which is delivered
     * to userQQAuthListener.
     */
    private UMAuthListener umQQAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            getQQUserInfo(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(UserInforActivity.this, "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(UserInforActivity.this, "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Receives the QQ profile map and sends only its openid to POST_BANDQQ, leaving the other
     * three id arguments empty.
     */
    private UMAuthListener userQQAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                final String qq_id = data.get("openid");
                HttpGetPost.POST_BANDQQ(UserInforActivity.this, qq_id, "", "", "", new VolleyListener() {

                    @Override
                    public void onResponse(String response) {
                        LoginSuccess loginsuc = MyGson.Gson(UserInforActivity.this, response, new LoginSuccess());

                        if (loginsuc != null) {
                            // RespCode "1" opens SetPSActivity with the QQ openid, the phone and
                            // type "5", then closes this screen; other codes are dropped without a
                            // message, and only an unparseable reply shows a toast.
                            if ("1".equals(loginsuc.getRespCode())) {
                                Intent intent = new Intent(UserInforActivity.this, SetPSActivity.class);
                                intent.putExtra("qq_id", qq_id);
                                intent.putExtra("mobile", mobile);
                                intent.putExtra("type", "5");
                                startActivity(intent);
                                UserInforActivity.this.finish();
                            }
                        } else {
                            ToastUtil.showToast(UserInforActivity.this, "获取失败!");
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "get fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "get cancel", Toast.LENGTH_SHORT).show();

        }

    };

    //微信绑定
    private void weixinbangding() {
        // Same two-step flow as QQ, against WeChat.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        mShareAPI.doOauthVerify(this, platform, umWeixinAuthListener);
    }

    private void getWeixinUserInfo(SHARE_MEDIA platform) {
        mShareAPI.getPlatformInfo(this, platform, userWeixinAuthListener);
    }

    private UMAuthListener umWeixinAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            getWeixinUserInfo(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sends unionid as the second POST_BANDQQ argument and openid as the fourth, leaving the QQ
     * slot empty.
     */
    private UMAuthListener userWeixinAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                final String wx_id = data.get("openid");
                final String unionid = data.get("unionid");
                HttpGetPost.POST_BANDQQ(UserInforActivity.this, "", unionid, "", wx_id, new VolleyListener() {

                    @Override
                    public void onResponse(String response) {
                        LoginSuccess loginsuc = MyGson.Gson(UserInforActivity.this, response, new LoginSuccess());
                        if (loginsuc != null) {
                            // On respCode "1" SetPSActivity gets both WeChat ids, the phone and
                            // type "6".
                            if ("1".equals(loginsuc.getRespCode())) {
                                Intent intent = new Intent(UserInforActivity.this, SetPSActivity.class);
                                intent.putExtra("wx_id", wx_id);
                                intent.putExtra("wxunionid", unionid);
                                intent.putExtra("mobile", mobile);
                                intent.putExtra("type", "6");
                                startActivity(intent);
                                UserInforActivity.this.finish();
                            }
                        } else {
                            ToastUtil.showToast(UserInforActivity.this, "获取失败!");
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "get fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "get cancel", Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * EventBus delivers any posted String here on the main thread; the string is ignored and the
     * profile reloads, with uid read again from StoraData so a changed login is picked up.
     */
    public void onEventMainThread(String event) {
        uid = StoraData.login.getUser_data().getUid();
        HttpGetPost.POST_MYINFOR(this, uid, volleyListenerget);

    }


    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only ChoosePicActivity's finish code starts an upload; its PATH extra names the chosen
        // file, which getSmallBitmap shrinks before it is posted.
        if (resultCode == ChoosePicActivity.FINISH_REQUEST_CODE) {
            String PATH = data.getStringExtra("PATH");
            photo = ImageCompression.getSmallBitmap(PATH);
            HttpGetPost.POST_HEADPHOTO(this, uid, photo, new VolleyListener() {

                @Override
                public void onResponse(String response) {
                    HeadPhoto headphoto = MyGson
                            .Gson(UserInforActivity.this, response,
                                    new HeadPhoto());

                    if (headphoto != null) {
                        // Upload success is respCode "0"; the local bitmap is shown at once
                        // without fetching the profile again.
                        if ("0".equals(headphoto.getRespCode())) {
                            img_login.setImageBitmap(photo);
                            ToastUtil.showToast(UserInforActivity.this, "头像上传成功!");

                        } else {
                            ToastUtil.showToast(UserInforActivity.this, "头像上传失败!");
                        }

                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.showToast(UserInforActivity.this, "头像上传失败!");
                }
            });

        }
        // Every result, picker ones included, goes on to UMShareAPI so its QQ and WeChat OAuth
        // flows can complete.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles every profile fetch, both from init and from onEventMainThread.
     */
    VolleyListener volleyListenerget = new VolleyListener() {

        @Override
        public void onResponse(String response) {
            if (response != null) {

                UserData infor = MyGson
                        .Gson(UserInforActivity.this, response,
                                new UserData());

                if (infor != null) {
                    // Only respCode "0" updates state and views; any other code shows the failure
                    // toast, and a reply MyGson cannot parse shows nothing.
                    if ("0".equals(infor.getRespCode())) {
                        myinfor = infor;

                        tx_nicheng.setText((myinfor.getSet_data()
                                .getUsername()));
                        // Both level views show the group id after an LV prefix, e.g. groupid "3"
                        // gives "LV3".
                        tx_dengjiname.setText("LV" + myinfor.getSet_data().getGroupid());
                        tx_dengji.setText("LV" + myinfor.getSet_data().getGroupid());
                        tx_ID.setText(myinfor.getSet_data().getId());
                        mobile = myinfor.getSet_data().getMobile();
                        touxiang = myinfor.getSet_data().getImg();
                        if (TextUtils.isEmpty(mobile)) {
                            tx_phone.setText("未绑定");
                        } else {
                            tx_phone.setText(mobile);
                        }
                        // A just-uploaded photo wins over the server image; clearing photo
                        // afterwards makes later refreshes load from touxiang again.
                        if (photo == null) {
                            ImageUtils.loadImage2(UserInforActivity.this, touxiang, img_login, false, isrestat);
                            isrestat = true;
                        } else {

                            img_login.setImageBitmap(photo);
                        }
                        photo = null;

                        // State "0" shows an enabled label and any other value a disabled one;
                        // onClick starts linking only for "0".
                        if ("0".equals(myinfor.getSet_data().getQq_state())) {
                            tx_qqstate.setText("未绑定");
                            tx_qqstate.setEnabled(true);
                        } else {
                            tx_qqstate.setText("已绑定");
                            tx_qqstate.setEnabled(false);
                        }
                        if ("0".equals(myinfor.getSet_data().getWx_state())) {
                            tx_weixinstate.setText("未绑定");
                            tx_weixinstate.setEnabled(true);
                        } else {
                            tx_weixinstate.setText("已绑定");
                            tx_weixinstate.setEnabled(false);
                        }
                    } else {
                        ToastUtil.showToast(UserInforActivity.this, "获取失败!");
                    }
                }

            } else {
                ToastUtil.showToast(UserInforActivity.this, "获取失败!");
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {

        }
    };

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
