/*
 * Settings screen that shows whether a newer app version exists, the cache size, and a logout
 * option for signed-in users. Two network requests fire at start: the version reply drives the
 * update marker, and the home-data reply supplies the qq value that is handed to the about screen.
 * Clearing the cache and logging out each go through a confirmation dialog first. Logout wipes the
 * stored login and registration data, returns RESULT_CODE to the caller and closes the screen.
 */
package com.melmevia;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.HomeEntity;
import com.melmevia.model.Upgrade;
import com.melmevia.net.HTTPUtils;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.FileUtils;
import com.melmevia.util.GsonUtils;
import com.melmevia.util.SpUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.UpdataUtils;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

public class SetActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_genxin, tv_clearcache, exitlogin;
    public static final int RESULT_CODE = 107;
    /**
     * Static, so the last parsed upgrade data is shared by every instance of this screen rather
     * than held per instance.
     */
    private static Upgrade upgrade;
    private String qq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        aInit();
    }

    @Override
    protected void initViews() {
        tv_genxin = (TextView) findViewById(R.id.tv_genxin);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.aboutus_more).setOnClickListener(this);
        findViewById(R.id.tx_changjian).setOnClickListener(this);
        findViewById(R.id.ll_clearhuancun).setOnClickListener(this);
        findViewById(R.id.ll_banbenupdate).setOnClickListener(this);
        tv_clearcache = (TextView) findViewById(R.id.tv_clearcache);
        exitlogin = (TextView) findViewById(R.id.tx_exitlogin);

    }

    @Override
    protected void initEvents() {
        exitlogin.setOnClickListener(this);
        // The version check only toggles the marker next to the update row. Tapping that row runs
        // a separate check through UpdataUtils.
        HttpGetPost.GET_VERSION_UODATE(this, new VolleyListener() {
            @Override
            public void onResponse(String arg0) {
                checkUpgrade(arg0);
            }

            @Override
            public void onErrorResponse(VolleyError arg0) {
                android.widget.Toast.makeText(SetActivity.this, "网络连接失败，请重试！", android.widget.Toast.LENGTH_SHORT).show();
            }
        });

        // The home-data reply fills qq asynchronously. If the about screen is opened before the
        // reply arrives, or the request fails, the extra it receives is null.
        new HTTPUtils().get(this, "http://app.shop.example//Index/Shouye", listener, false, "加载中", false);
    }

    VolleyListener listener = new VolleyListener() {
        @Override
        public void onResponse(String arg0) {
            HomeEntity entity = MyGson.Gson(SetActivity.this, arg0, new HomeEntity());
            // A respCode of "0" counts as success. A null parse result or any other code leaves qq
            // unchanged.
            if (entity != null && entity.getRespCode().equals("0")) {
                qq = entity.getIndex_data().getQq_qun();
            }
        }

        @Override
        public void onErrorResponse(VolleyError arg0) {
        }
    };


    // Shows the update marker when the server's version is newer than the installed one
    private void checkUpgrade(String json) {

        upgrade = GsonUtils.parseJSON(json, Upgrade.class);
        PackageManager pm = getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The installed versionCode is an int, while the server version is parsed to a float and
        // compared with it. For example, a server value of "13" becomes 13.0, which is greater
        // than an installed 12, so the marker shows. A server value equal to the installed code
        // hides it.
        int currVersion = info.versionCode;
        float upgradeversion = CommonAPI.tofloat(upgrade.version);
        if (upgradeversion > currVersion) {
            tv_genxin.setVisibility(View.VISIBLE);
        } else {
            tv_genxin.setVisibility(View.GONE);
        }

    }

    @Override
    protected void init() {

        // The exit button is shown only while a user is logged in, so logged-out users cannot
        // trigger the logout path.
        if (!StoraData.IsLogin()) {
            exitlogin.setVisibility(View.GONE);
        } else {
            exitlogin.setVisibility(View.VISIBLE);
        }
        // The label shows the combined size of the cache directory and the files directory, the
        // same two directories the clear action empties.
        String size = FileUtils.two_size(getCacheDir(), getFilesDir());
        tv_clearcache.setText(size);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.aboutus_more:
                Intent aboutus = new Intent(SetActivity.this, AboutUsActivity.class);
                aboutus.putExtra("qq", qq);
                startActivity(aboutus);
                break;
            case R.id.tx_changjian:
                Intent changjian = new Intent(SetActivity.this, NormalQuestionActivity.class);
                startActivity(changjian);
                break;
            case R.id.ll_clearhuancun:
                PromptDialogs("是否要清除缓存？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both directories are emptied before the size is measured again, so the
                        // label shows what is left after deletion rather than the old total.
                        FileUtils.delFilesFromPath(getCacheDir());
                        FileUtils.delFilesFromPath(getFilesDir());
                        String size = FileUtils.two_size(getCacheDir(), getFilesDir());
                        tv_clearcache.setText(size);
                        ToastUtil.showMyMessage(SetActivity.this, 0, "清除成功");
                    }
                });
                break;
            case R.id.ll_banbenupdate:
                UpdataUtils.checkUpgrade(SetActivity.this);
                break;
            case R.id.tx_exitlogin:
                PromptDialogs("是否要退出？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The persisted strings and the in-memory StoraData fields are both
                        // cleared. Clearing only one would leave the app signed in, either until
                        // restart or for the current session.
                        SpUtils.saveStringSP(SetActivity.this, VariableCode.SPPATHname, "login", "");
                        SpUtils.saveStringSP(SetActivity.this, VariableCode.SPPATHname, "zhuce", "");
                        StoraData.login = null;
                        StoraData.zhuce = null;
                        Intent intent = new Intent(SetActivity.this, WodeFragment.class);
                        // The launching screen receives RESULT_CODE (107) and can refresh its
                        // logged-out state; finish() closes this screen right after.
                        setResult(RESULT_CODE, intent);
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }
}
