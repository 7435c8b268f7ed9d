/*
 * Daily sign-in screen whose two requests both go through HttpGetPost.POST_SGIN with the "uid"
 * intent extra. On open, signbefore sends flag "0" to fetch the current state, then fills the
 * streak, points-per-sign-in and points-rate texts, disabling the button if the user has already
 * signed. Pressing the button runs signafter, which sends flag "1". On success it updates the
 * streak, disables the button and writes the returned score into the cached login data in
 * StoraData. The two calls also differ in their last boolean argument: true for the status query
 * and false for the sign-in.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Sign;
import com.melmevia.model.SignData;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

/**
 * @procedure 签到界面
 *
 */

public class QiandaoActivity extends BaseActivity implements View.OnClickListener {


    private ImageView imgback;
    private Button btqiandao;
    private TextView tx_qiandaoban;
    private TextView tx_qdfufen;
    private TextView tx_fufenrate;
    /**
     * Set by signbefore; signafter reads the extra again into a local variable instead of using
     * this field.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiandao);
        aInit();
    }

    @Override
    protected void initViews() {
        imgback = (ImageView) findViewById(R.id.img_back);
        btqiandao = (Button) findViewById(R.id.bt_qiandao);

        tx_qiandaoban = (TextView) findViewById(R.id.tx_qiandaoban);
        tx_qdfufen = (TextView) findViewById(R.id.tx_qdfufen);
        tx_fufenrate = (TextView) findViewById(R.id.tx_fufenrate);

    }

    @Override
    protected void initEvents() {
        imgback.setOnClickListener(this);
        btqiandao.setOnClickListener(this);
    }

    @Override
    protected void init() {
        signbefore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.bt_qiandao:
                signafter();
                break;
        }
    }
    private void signbefore(){
        uid = getIntent().getStringExtra("uid");
        HttpGetPost.POST_SGIN(this, uid, "0", new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(String response) {
                // Null checks run on both the raw response and the parsed Sign; a failure in
                // either leaves the screen unchanged, and Volley errors are ignored.
                if (response != null) {
                    Sign sign = MyGson.Gson(QiandaoActivity.this, response, new Sign());
                    if (sign != null) {
                        if ("0".equals(sign.getRespCode())) {
                            SignData signdata = sign.getSign_data();
                            String signintime = signdata.getSign_in_time();
                            String qdfufen = signdata.getQd_fufen();
                            String rate = signdata.getFufen_rate();
                            // Server values are inserted as-is, so a streak of "5" reads
                            // "已经连续签到5天" (signed in 5 days in a row).
                            tx_qiandaoban.setText("已经连续签到" + signintime + "天");
                            tx_qdfufen.setText("每次签到可获得" + qdfufen +"福分");
                            tx_fufenrate.setText("(" + rate + "福分=1元)");
                            // A sign value of "1" means the user has already signed today, so the
                            // button is disabled and relabelled; equals is called on the value
                            // itself, so the field must be present in a success reply.
                            if (signdata.getSign().equals("1")){
                                btqiandao.setEnabled(false);
                                btqiandao.setText("已签到");
                            }
                        } else{
                            // A non-"0" code on the status query shows a fixed failure toast
                            // rather than the server message.
                            Toast.makeText(QiandaoActivity.this, "签到失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        },true);
    }
    /**
     * Posts flag "1" to perform the sign-in itself; only reachable while the button is still
     * enabled.
     */
    private void signafter() {
        String uid = getIntent().getStringExtra("uid");
        HttpGetPost.POST_SGIN(this, uid, "1", new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Sign sign = MyGson.Gson(QiandaoActivity.this, response, new Sign());
                    if (sign != null) {
                        if ("0".equals(sign.getRespCode())) {
                            SignData signdata = sign.getSign_data();
                            String signintime = signdata.getSign_in_time();
                            tx_qiandaoban.setText("已经连续签到"+signintime+"天");
                            // The button is disabled after success so that a second press cannot
                            // send another sign-in request.
                            btqiandao.setEnabled(false);
                            btqiandao.setText("签到+1");
                            ToastUtil.showMyMessage(QiandaoActivity.this, R.drawable.prompt_ok, "签到成功！");
                            //更新登录时保存的用户积分
                            StoraData.login.getUser_data().setScore(signdata.getScore());
                        } else {
                           // A failed sign-in shows the server's own message, and the button stays
                           // enabled so the user can try again.
                           showShortToast(sign.getRespMsg());
                        }
                    }
                }
            }
        },false);
    }
}
