/*
 * Builds the request parameters for each server call of the app and hands them to a fresh
 * HTTPUtils instance, whose post, postimage or get sends them and reports back through the
 * caller's VolleyListener. Every method follows the same path: pick an endpoint, fill a string
 * map, optionally add an md5 signature, then forward the map with two flags and a status label
 * that pass through untouched. Signed calls read the clock once and reuse that value for both the
 * time field and the md5 input. The shared state read here is static: StoraData.login or
 * StoraData.zhuce for the current user id, and VariableCode.device and device_token for the
 * device.
 */
package com.melmevia.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.Evrabex.UpFile.Entity.FormFile;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.FormImage;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求
 */
public class HttpGetPost {
    // 带签名的请求：sign = md5(time + device + uid)

    //==============================微信支付结果==========================
    public static void POST_WEIXINRESULT(Activity activity, String code, VolleyListener volleyListener) {
        // Only the code argument is sent and no signature is built; the same endpoint also serves
        // POST_ZHIFURESULT, which adds a money field.
        Map<String, String> maps = new HashMap<>();
        String url = "http://app.mall.example//User/WXPay/payresult";
        maps.put("code", code);
        // A new HTTPUtils is created per call, so no request state is shared between calls of this
        // class; the two booleans and the label are handed over unchanged.
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "提交中", false);
    }

    // 商品详情（按商品sid和期数）
    public static void POST_GOODSDAT1(Activity activity, String sid, String qishu, VolleyListener volleyListener) {
        // sid and qishu together pick the goods item; unlike POST_GOODSDAT, the gid key is not
        // used here.
        String url = "http://app.mall.example//Index/ShopDetail";
        Map<String, String> maps = new HashMap<>();
        maps.put("sid", sid);
        maps.put("qishu", qishu);
        // The IsLogin check guards the chained getUser_data().getUid() read; when not logged in,
        // no uid key is put at all rather than an empty one.
        if (StoraData.IsLogin())
            maps.put("uid", StoraData.login.getUser_data().getUid());
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", true);
    }

    // 我的订单列表
    public static void POST_MYGOODS(Activity activity, String uid, String page, VolleyListener volleyListener) {
        String url = "http://app.mall.example//User/Orderlist";
        // time is read once: the same millisecond count goes into the md5 input and, turned into
        // decimal text by time + "", into the time field, so the two always match within one
        // request.
        long time = System.currentTimeMillis();
        // The signature input is time, VariableCode.device and the uid argument in that order;
        // page is sent alongside but is not part of the md5 input.
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        maps.put("page", page);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "加载中", true);
    }

    // 查看计算结果
    public static void POST_CHAKANJISUAN(Activity activity, String gid, VolleyListener volleyListener) {
        // Unsigned and anonymous: only gid is sent, with no uid even when a user is logged in.
        String url = "http://app.mall.example//Index/ShopDetail/Chakanjisuan";
        Map<String, String> maps = new HashMap<>();
        maps.put("gid", gid);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "加载中", false);
    }

    // 支付信息
    public static void POST_UserDATA(Activity activity, VolleyListener volleyListener) {
        long time = System.currentTimeMillis();
        // The clock is read before the login check; when StoraData.login is null the method shows
        // a toast and returns without sending, so volleyListener is never called on that path.
        if (StoraData.login == null) {
            ToastUtil.showMessage(activity, "数据刷新异常！", Toast.LENGTH_SHORT);
            return;
        }
        // uid comes from the stored login rather than from a parameter, so this call always
        // concerns the currently logged-in user.
        String uid = StoraData.login.getUser_data().getUid();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);

        String url = "http://app.mall.example//Index/Go/payinfo";
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "读取中", false);
    }

    /*****
     * 晒单上传图片
     */
    public static void POST_ADDBASK(Activity active, HashMap<String, String> map, ArrayList<? extends FormFile> list, VolleyListener volleyListener) {
        // Both the text fields in map and the files in list go to postimage as one upload; nothing
        // is signed or added here, so the caller must put every field the server needs into map.
        String url = "http://app.mall.example//User/Orderlist/Addshaidan";
        new HTTPUtils().postimage(active, url, list, map, volleyListener, true, "提交中", false);
    }

    /**
     * Plain GET with no parameters; whatever comes back is handed to volleyListener by
     * HTTPUtils.get.
     */
    public static void Get_YAOQINGMA(Activity activity, VolleyListener volleyListener) {
        String url = "http://app.mall.example//api.php";
        new HTTPUtils().get(activity, url, volleyListener, false, "加载中", false);
    }

    // 参与记录列表
    public static void POST_ONGOING(Activity activity, String sid, String qishu, String page, VolleyListener volleyListener) {
        // Paginated by the caller: page is sent as given, so the caller tracks which page to ask
        // for next.
        String url = "http://app.mall.example//Index/ShopDetail/Golist";
        Map<String, String> maps = new HashMap<>();
        maps.put("sid", sid);
        maps.put("qishu", qishu);
        maps.put("page", page);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", false);
    }

    // 商品详情（按商品gid）
    public static void POST_GOODSDAT(Activity activity, String sid, VolleyListener volleyListener) {
        // Same endpoint as POST_GOODSDAT1, but the single argument is sent under the gid key
        // instead of sid, and no qishu is sent.
        String url = "http://app.mall.example//Index/ShopDetail";
        Map<String, String> maps = new HashMap<>();
        maps.put("gid", sid);
        if (StoraData.IsLogin())
            maps.put("uid", StoraData.login.getUser_data().getUid());
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取中", true);
    }

    // 账户明细
    public static void POST_ZHMX(Activity activity, String uid, String type, String page, VolleyListener volleyListener, boolean isdl, boolean isfinish) {
        // Signed with time, device and uid; type and page travel alongside but stay outside the
        // md5 input.
        String url = "http://app.mall.example//User/Accountlist";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", sign);
        maps.put("uid", uid);
        maps.put("time", time + "");
        maps.put("type", type);
        maps.put("page", page);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", false);
    }

    // 晒单点赞
    public static void POST_ShaidanZan(Activity activity, String sid, VolleyListener volleyListener) {
        // The id argument is sent under the sd_id key; no uid or sign is added here.
        String url = "http://app.mall.example//User/Orderlist/ShaidanZan";
        Map<String, String> maps = new HashMap<>();
        maps.put("sd_id", sid);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "点赞中", false);
    }

    /**
     * 注册短信验证
     */
    public static void POST_SMS(Activity activity, String verify, String mobile, VolleyListener volleyListener) {
        // Unsigned, with no empty check: HashMap accepts null values, so a null verify or mobile
        // reaches HTTPUtils as a null map entry.
        String url = "http://app.mall.example//User/Zhuce/yanzhen";
        Map<String, String> maps = new HashMap<>();
        maps.put("verify", verify);
        maps.put("mobile", mobile);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "注册中", false);
    }

    /**
     * 密码设置————————注册数据
     */
    public static void POST_PASSWORD(Activity activity, String pwd, String mobile, String sharecode, VolleyListener volleyListener) {
        // The password is put as given, without the md5 step the login calls apply before signing.
        String url = "http://app.mall.example//User/Zhuce/";
        Map<String, String> maps = new HashMap<>();
        maps.put("password", pwd);
        maps.put("mobile", mobile);
        // sharecode and device_token are optional; TextUtils.isEmpty is true for both null and "",
        // so either case leaves the key out entirely.
        if (!TextUtils.isEmpty(sharecode))
            maps.put("sharecode", sharecode);
        //设备ＩＤ
        if (!TextUtils.isEmpty(VariableCode.device_token))
            maps.put("device_token", VariableCode.device_token);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "密码设置中", false);
    }

    // 晒单列表
    public static void POST_BASKSINGLE(Activity activity, String sid, String page, VolleyListener volleyListener, boolean isdl, boolean isfinish) {
        String url = "http://app.mall.example//Index/Shaidan";
        Map<String, String> maps = new HashMap<>();
        maps.put("sid", sid);
        maps.put("page", page);
        new HTTPUtils().post(activity, url, maps, volleyListener, isdl, "加载中", isfinish);
    }

    // 三方注册
    public static void POST_SANFANGZHUCE(Activity activity, String qq_id, String wx_id, String mobile, String unionid, String qqunionid, String device_token, String password,
                                         String username, String touxiang, String sharecode, VolleyListener volleyListener) {
        // Every argument is put unconditionally, so null arguments become null map values instead
        // of being skipped.
        String url = "http://app.mall.example//User/Band/reg";
        Map<String, String> maps = new HashMap<>();
        maps.put("password", password);
        maps.put("mobile", mobile);
        maps.put("unionid", unionid);
        maps.put("qqunionid", qqunionid);
        maps.put("qq_id", qq_id);
        maps.put("wx_id", wx_id);
        maps.put("device_token", device_token);
        maps.put("username", username);
        maps.put("touxiang", touxiang);
        maps.put("sharecode", sharecode);
        // Because put replaces an existing key, a non-empty VariableCode.device_token below
        // overwrites the device_token argument; the argument survives only when the global token
        // is null or empty.
        if (!TextUtils.isEmpty(sharecode))
            maps.put("sharecode", sharecode);
        //设备ＩＤ
        if (!TextUtils.isEmpty(VariableCode.device_token))
            maps.put("device_token", VariableCode.device_token);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "登录中", false);
    }

    // 绑定手机号
    public static void POST_mobileband(Activity activity, String pwd, String mobile, String device_token, String sharecode, VolleyListener volleyListener) {
        String url = "http://app.mall.example//User/Band/mobile_band";
        Map<String, String> maps = new HashMap<>();
        // uid is read straight from StoraData.login with no null check, so this must only be
        // called after a login has been stored.
        maps.put("uid", StoraData.login.getUser_data().getUid());//id
        maps.put("mobile", mobile);//手机号
        maps.put("pwd", pwd);//手机密码
        maps.put("device_token", device_token);//手机设备号
        // Same override rule as in POST_SANFANGZHUCE: a non-empty global device_token replaces the
        // device_token argument put just above.
        if (!TextUtils.isEmpty(sharecode))
            maps.put("sharecode", sharecode);//选填
        //设备ＩＤ
        if (!TextUtils.isEmpty(VariableCode.device_token))
            maps.put("device_token", VariableCode.device_token);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "提交中", false);
    }

    // 三方登录，sign = md5(time + md5(密码) + 手机号)
    public static void POST_SANFANGLOGIN(Activity activity, String qq_id, String wx_id, String mobile, String wxunionid, String qqunionid, String psw, String device_token, VolleyListener volleyListener) {
        // An empty or null password stops here with a toast; duration 0 equals Toast.LENGTH_SHORT,
        // and no request is sent.
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.showMessage(activity, "密码有误！", 0);
            return;
        }
        // psw is replaced by its md5 and then folded into sign = md5(time + md5(psw) + mobile);
        // psw itself is never put in the map. Example: time 1000, hash ab, mobile 138 hash the
        // text 1000ab138.
        psw = CommonAPI.md5(psw);
        // The mobile number plays the role of uid both in the signature and in the uid field.
        String uid = mobile;
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + psw + uid);
        String url = "http://app.mall.example//User/Band/login";
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("sign", sign);
        maps.put("qq_id", qq_id);
        maps.put("wx_id", wx_id);
        maps.put("uid", uid);
        // The wxunionid argument goes under the unionid key, the same key POST_SANFANGZHUCE and
        // POST_TIJIAO use.
        maps.put("unionid", wxunionid);
        maps.put("qqunionid", qqunionid);
        maps.put("device_token", device_token);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "登录中", false);
    }


    // 签到
    public static void POST_SGIN(Activity activity, String uid, String action, VolleyListener volleyListener, boolean isfinish) {
        // Signed with time, device and uid; action is sent outside the signature, and isfinish is
        // the only flag the caller controls here.
        String url = "http://app.mall.example//User/Sign";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        maps.put("action", action);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "签到中", isfinish);
    }

    // 地址列表
    public static void POST_DIZHI(Activity activity, String uid, VolleyListener volleyListener) {
        // Signed read of the address list for the given uid; nothing else is sent.
        String url = "http://app.mall.example//User/Address/addresslist";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取中", true);
    }

    // 添加地址
    public static void POST_ADDDIZHI(Activity activity, String uid, String sheng, String shi, String xian, String jiedao, String youbian, String shouhuoren,
                                     String mobile, VolleyListener volleyListener) {
        // The address fields follow the three signature fields and are not part of the md5 input;
        // none are checked, so "" arrives as an empty value and null as a null map entry.
        String url = "http://app.mall.example//User/Address";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);

        maps.put("sheng", sheng);
        maps.put("shi", shi);
        maps.put("xian", xian);
        maps.put("jiedao", jiedao);
        maps.put("youbian", youbian);
        maps.put("shouhuoren", shouhuoren);
        maps.put("mobile", mobile);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "添加中", true);
    }

    // 虚拟商品收货信息
    public static void POST_XUNNIADDRESS(Activity activity, String uid, String mobile, String qq, VolleyListener volleyListener) {
        String url = "http://app.mall.example//User/Address/VirtualDizhi";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        maps.put("mobile", mobile);
        maps.put("qq", qq);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "提交中", false);
    }

    // 修改地址
    public static void POST_EDITDIZHI(Activity activity, String uid, String id, String sheng, String shi, String xian, String jiedao, String youbian, String shouhuoren, String mobile, VolleyListener volleyListener) {
        // Same fields as POST_ADDDIZHI plus id, which selects the address being edited; id is not
        // signed.
        String url = "http://app.mall.example//User/Address/addressedit";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);

        maps.put("id", id);
        maps.put("sheng", sheng);
        maps.put("shi", shi);
        maps.put("xian", xian);
        maps.put("jiedao", jiedao);
        maps.put("youbian", youbian);
        maps.put("shouhuoren", shouhuoren);
        maps.put("mobile", mobile);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "保存中", true);
    }

    // 删除地址
    public static void POST_DELEDIZHI(Activity activity, String uid, String id, String action, VolleyListener volleyListener) {
        // Shares its endpoint with POST_SETDEFDIZHI; the two requests differ in the action value
        // and the label.
        String url = "http://app.mall.example//User/Address/addresscontrol";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);

        maps.put("id", id);
        maps.put("action", action);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "删除中", true);
    }

    // 设置默认地址
    public static void POST_SETDEFDIZHI(Activity activity, String uid, String id, String action, VolleyListener volleyListener) {
        String url = "http://app.mall.example//User/Address/addresscontrol";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);

        maps.put("id", id);
        // action is always setdef here, which is what separates this request from POST_DELEDIZHI
        // on the shared endpoint.
        maps.put("action", "setdef");

        new HTTPUtils().post(activity, url, maps, volleyListener, true, "设置中", true);
    }

    // 我的晒单 个人晒单列表
    public static void POST_MYSAIDAN(Activity activity, String uid, VolleyListener volleyListener) {
        // Unlike the other list calls, no page field is sent; only the three signature fields.
        String url = "http://app.mall.example//User/Orderlist/shaidan";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "加载中", true);
    }

    // 头像上传
    public static void POST_HEADPHOTO(Activity activity, String uid, Bitmap headPhoto, VolleyListener volleyListener) {
        String url = "http://app.mall.example//User/Setting/UploadHeartImg";
        // time serves three roles here: the signed timestamp, the time field, and the upload file
        // name, so time 1000 yields 1000.png.
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        ArrayList<FormFile> formFiles = new ArrayList<>();
        // The list holds exactly one part, under form name photo0, built by FormImage from the
        // given Bitmap.
        formFiles.add(new FormImage().FormImage("photo0", time + ".png", headPhoto));
        new HTTPUtils().postimage(activity, url, formFiles, maps, volleyListener, true, "上传中", false);
    }

    // 个人信息
    public static void POST_MYINFOR(Activity activity, String uid, VolleyListener volleyListener) {
        // Signed read of the settings for uid; nothing besides the signature fields is sent.
        String url = "http://app.mall.example//User/Setting";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取中", true);
    }

    // 保存个人信息
    public static void POST_SAVEMYINFOR(Activity activity, String uid, String username, VolleyListener volleyListener) {
        // username is sent alongside the signature but is not part of the md5 input.
        String url = "http://app.mall.example//User/Setting/set";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        maps.put("username", username);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "保存中", true);
    }

    // 短信验证
    public static void POST_YZNEXT(Activity activity, String mobile, String verify, VolleyListener volleyListener) {
        // Unsigned; shares its endpoint with POST_FINDPSW, which also sends device_token and
        // passes a different final flag and label.
        String url = "http://app.mall.example//User/Setting/DuanxinVerify";
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("verify", verify);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取中", true);
    }

    /**
     * 重置密码
     */
    public static void POST_RESTPSW(Activity activity, String mobile, String password, VolleyListener volleyListener) {
        String url = "http://app.mall.example//User/Setting/ResetPassword";
        long time = System.currentTimeMillis();
        // The signature uses mobile where the other signed calls use uid, and mobile is sent under
        // both uid and mobile, so those fields always carry the same value; password is sent as
        // given.
        String sign = CommonAPI.md5(time + VariableCode.device + mobile);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", mobile);
        maps.put("sign", sign);
        maps.put("password", password);
        maps.put("mobile", mobile);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "提交中", false);
    }

    /**
     * 找回密码短信验证
     */
    public static void POST_FINDPSW(Activity activity, String mobile, String verify, VolleyListener volleyListener) {
        // Same endpoint and fields as POST_YZNEXT, with the optional device_token added when
        // non-empty.
        String url = "http://app.mall.example//User/Setting/DuanxinVerify";
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("verify", verify);
        //设备ＩＤ
        if (!TextUtils.isEmpty(VariableCode.device_token))
            maps.put("device_token", VariableCode.device_token);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "提交中", false);
    }

    /**
     * 登录：password 为已加密的密码，为空时使用 md5(login_password)
     */
    public static void POST_newLOGIN(Activity activity, String login_mobile, String login_password, String password, VolleyListener volleyListener) {
        String pw;
        // pw holds a hash in both branches: a non-empty password argument is taken as already
        // hashed, otherwise login_password is hashed here.
        if (!TextUtils.isEmpty(password)) {
            pw = password;
        } else {
            // Both inputs null or empty: toast and return, with no request and no listener call.
            if (TextUtils.isEmpty(login_password)) {
                ToastUtil.showMessage(activity, "密码错误！", Toast.LENGTH_SHORT);
                return;
            }
            pw = CommonAPI.md5(login_password);
        }
        String url = "http://app.mall.example//User/Login/";
        long time = System.currentTimeMillis();
        // pw is a String, so the whole expression concatenates as text: time 1000, pw ab and
        // mobile 138 hash 1000ab138. Neither password form is put in the map, only this sign.
        String sign = CommonAPI.md5(time + pw + login_mobile);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        // The mobile number is sent as uid, as in POST_SANFANGLOGIN.
        maps.put("uid", login_mobile);
        maps.put("sign", sign);
        //设备ＩＤ
        if (!TextUtils.isEmpty(VariableCode.device_token))
            maps.put("device_token", VariableCode.device_token);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "登录中", false);
    }

    /**
     * 用户信息（登录用户）
     */
    public static void POST_UserInfor(Activity activity, VolleyListener volleyListener) {
        long time = System.currentTimeMillis();
        // Same login guard as POST_UserDATA; a missing login gives a toast and no request.
        if (StoraData.login == null) {
            ToastUtil.showMessage(activity, "数据刷新异常！", Toast.LENGTH_SHORT);
            return;
        }
        String uid = StoraData.login.getUser_data().getUid();
        // Signed with the stored user's uid; device_token is then added only when set.
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        String url = "http://app.mall.example//User/Index";
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        //设备ＩＤ
        if (!TextUtils.isEmpty(VariableCode.device_token))
            maps.put("device_token", VariableCode.device_token);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取中", false);
    }

    /**
     * 用户信息（刚注册的用户）
     */
    public static void POST_UserInfor1(Activity activity, VolleyListener volleyListener) {
        long time = System.currentTimeMillis();
        // Reads the uid from StoraData.zhuce, the registration result, so this path does not
        // depend on StoraData.login; a null zhuce stops with a toast.
        if (StoraData.zhuce == null) {
            ToastUtil.showMessage(activity, "数据刷新异常！", Toast.LENGTH_SHORT);
            return;
        }
        String uid = StoraData.zhuce.getReg_data().getUid();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        String url = "http://app.mall.example//User/Index";
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        //设备ＩＤ
        if (!TextUtils.isEmpty(VariableCode.device_token))
            maps.put("device_token", VariableCode.device_token);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取中", false);
    }

    /**
     * 手机号验证
     */
    public static void POST_PHONE(Activity activity, String mobile, VolleyListener volleyListener) {
        // Unsigned; only mobile is sent.
        String url = "http://app.mall.example//User/MobileVerify";
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取验证码", false);
    }

    /**
     * 手机号验证（带code）
     */
    public static void POST_PHONEWJ(Activity activity, String mobile, String actiontype, VolleyListener volleyListener) {
        // actiontype is sent under the code key; otherwise identical to POST_PHONE, with the same
        // endpoint and label.
        String url = "http://app.mall.example//User/MobileVerify";
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("code", actiontype);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取验证码", false);
    }

    /**
     * 最新列表
     */
    public static void POST_NEWshow(Activity activity, String page, VolleyListener volleyListener, boolean zhedang) {
        // zhedang is passed through as the first HTTPUtils flag, so the caller decides it per
        // call.
        String url = "http://app.mall.example//Index/Zuixin";
        Map<String, String> maps = new HashMap<>();
        maps.put("page", page);
        new HTTPUtils().post(activity, url, maps, volleyListener, zhedang, "加载中", false);
    }

    // 版本更新
    public static void GET_VERSION_UODATE(Context activity, VolleyListener volleyListener) {
        // Takes a Context rather than an Activity, so it can be called where no Activity is at
        // hand; HTTPUtils.get receives that Context unchanged.
        String url = "http://app.mall.example//Index/Upversion";
        new HTTPUtils().get(activity, url, volleyListener, true, "加载中", false);
    }

    // 参与记录：全部
    public static void POST_JILUQUANBU(Activity activity, String uid, String page, boolean f, VolleyListener volleyListener) {
        // Unsigned; f is passed through as the first flag and page is sent as given.
        String url = "http://app.mall.example//User/Qiangbaolist";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("page", page);
        new HTTPUtils().post(activity, url, maps, volleyListener, f, "加载中", false);
    }

    // 参与记录：进行中
    public static void POST_JILUJINXING(Activity activity, String uid, String page, boolean b, VolleyListener volleyListener) {
        // Same shape as POST_JILUQUANBU on a different endpoint; b is the pass-through flag.
        String url = "http://app.mall.example//User/Qiangbaolist/Going";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("page", page);
        new HTTPUtils().post(activity, url, maps, volleyListener, b, "加载中", false);
    }

    // 参与记录：已揭晓
    public static void POST_JILUJIEXIAO(Activity activity, String uid, String page, boolean b, VolleyListener volleyListener) {
        // Same shape again; only the endpoint differs from the two calls above.
        String url = "http://app.mall.example//User/Qiangbaolist/Publish";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("page", page);
        new HTTPUtils().post(activity, url, maps, volleyListener, b, "加载中", false);
    }

    // 用户主页信息
    public static void POST_MOUSERINFOR(Activity context, String uid, VolleyListener volleyListener) {
        // Reads another user's profile by uid; unsigned, so any uid can be asked for.
        String url = "http://app.mall.example//Index/User";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        new HTTPUtils().post(context, url, maps, volleyListener, true, "加载中", false);
    }

    // 用户抢宝记录
    public static void POST_MOQJILU(Activity context, String uid, String page, VolleyListener volleyListener) {
        // Paged list for the given uid, unsigned and with fixed flags.
        String url = "http://app.mall.example//Index/User/Qblist";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("page", page);
        new HTTPUtils().post(context, url, maps, volleyListener, false, "加载中", false);
    }

    // 获得的商品
    public static void POST_MOGET(Activity context, String uid, String page, VolleyListener volleyListener) {
        // Same shape as POST_MOQJILU; only the endpoint differs.
        String url = "http://app.mall.example//Index/User/Getlist";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("page", page);
        new HTTPUtils().post(context, url, maps, volleyListener, false, "加载中", false);
    }

    // 用户晒单
    public static void POST_MOSAI(Activity context, String uid, String page, VolleyListener volleyListener) {
        // Same shape as POST_MOQJILU; only the endpoint differs.
        String url = "http://app.mall.example//Index/User/Sdlist";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("page", page);
        new HTTPUtils().post(context, url, maps, volleyListener, false, "加载中", false);
    }

    /**
     * 商品列表，classs 为空时不传分类
     */
    public static void POST_GOODSLIST(Activity context, String classs, String state, String page, VolleyListener volleyListener) {
        // The parameter name classs is sent under the key class; when it is null or empty the key
        // is left out entirely.
        String url = "http://app.mall.example//Index/Shoplist";
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(classs))
            maps.put("class", classs);
        // state is sent under the sort key, not under its own name.
        maps.put("sort", state);
        maps.put("page", page);
        new HTTPUtils().post(context, url, maps, volleyListener, false, "加载中", false);
    }

    // 搜索
    public static void POST_SEARCH(Activity context, String name, String state, String page, VolleyListener volleyListener) {
        // name is sent as given, with no trimming or empty check; state again goes under sort.
        String url = "http://app.mall.example//Index/Shoplist/search";
        Map<String, String> maps = new HashMap<>();
        maps.put("name", name);
        maps.put("sort", state);
        maps.put("page", page);
        new HTTPUtils().post(context, url, maps, volleyListener, false, "加载中", false);
    }

    // 首页专区
    public static void Get_TenZone(Activity activity, VolleyListener volleyListener) {
        // Parameterless GET; both flags are true here.
        String url = "http://app.mall.example//Index/Shouye/Ten";
        new HTTPUtils().get(activity, url, volleyListener, true, "加载中", true);
    }

    // 限时抢宝
    public static void Get_TimeRob(Activity activity, VolleyListener volleyListener) {
        // Parameterless GET with the same flags as Get_TenZone.
        String url = "http://app.mall.example//Index/Shouye/XS";
        new HTTPUtils().get(activity, url, volleyListener, true, "加载中", true);
    }

    // 提交支付，hongbao_id 和 fufen 为空时不传
    public static void POST_GOODSPAY(Activity activity, String hongbao_id, String fufen, String shop, VolleyListener volleyListener) {
        long time = System.currentTimeMillis();
        // Same login guard as POST_UserDATA: no login means a toast, no request and no listener
        // call.
        if (StoraData.login == null) {
            ToastUtil.showMessage(activity, "数据刷新异常！", Toast.LENGTH_SHORT);
            return;
        }
        String uid = StoraData.login.getUser_data().getUid();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);

        String url = "http://app.mall.example//Index/Go/paysubmit";
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);

        // hongbao_id and fufen are each left out when null or empty, so the server sees them only
        // when the user picked one.
        if (!TextUtils.isEmpty(hongbao_id))
            maps.put("hongbao_id", hongbao_id);
        if (!TextUtils.isEmpty(fufen))
            maps.put("fufen", fufen);
        // shop is put unconditionally, even when null.
        maps.put("shop", shop);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "支付中", false);
    }

    // 猜你喜欢
    public static void POST_CAINIXIHUAN(Activity activity, String uid, VolleyListener volleyListener) {
        // Unsigned; uid is sent as given and may be null for anonymous users, since no check is
        // made.
        String url = "http://app.mall.example//Index/Recommend";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "加载中", false);
    }

    // 分类商品列表
    public static void POST_JISU(Activity activity, String id, String page, VolleyListener volleyListener) {
        // id and page are sent as given; unsigned.
        String url = "http://app.mall.example/Index/Shoplist/shopcate";
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("page", page);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "加载中", false);
    }

    // 限购商品加入
    public static void POST_XIANGOUADD(Activity activity, String gid, VolleyListener volleyListener) {
        long time = System.currentTimeMillis();
        // Login guard as in POST_UserDATA; gid is sent next to the three signature fields.
        if (StoraData.login == null) {
            ToastUtil.showMessage(activity, "数据刷新异常！", Toast.LENGTH_SHORT);
            return;
        }
        String uid = StoraData.login.getUser_data().getUid();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        String url = "http://app.mall.example//Index/Go/limitGo";
        Map<String, String> maps = new HashMap<>();
        maps.put("gid", gid);
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "加载中", false);
    }

    // 零元商品领取号码，sign = md5(uid + time + device)
    public static void POST_ZEROSHOPNUM(Activity activity, String gid, VolleyListener volleyListener) {
        long time = System.currentTimeMillis();
        if (StoraData.login == null) {
            ToastUtil.showMessage(activity, "数据刷新异常！", Toast.LENGTH_SHORT);
            return;
        }
        String uid = StoraData.login.getUser_data().getUid();
        // Unlike every other signed call the order here is uid, time, device; uid is a String, so
        // everything concatenates as text, and uid 7 with time 1000 starts the hashed text with
        // 71000. Changing the order changes the hash.
        String sign = CommonAPI.md5(uid + time + VariableCode.device);
        String url = "http://app.mall.example//User/Zero/get_code";
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        // The gid argument is sent under the id key.
        maps.put("id", gid);
        maps.put("sign", sign);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "加载中", false);
    }

    // 限购
    public static void Get_XianGou(Activity activity, VolleyListener volleyListener) {
        // Parameterless GET, flags as in Get_TenZone.
        String url = "http://app.mall.example//Index/Limitgo";
        new HTTPUtils().get(activity, url, volleyListener, true, "加载中", true);
    }

    // 邀请规则
    public static void Get_YaoQingGuize(Activity activity, VolleyListener volleyListener) {
        // Parameterless GET, flags as in Get_TenZone.
        String url = "http://app.mall.example//User/Yaoqing/guize";
        new HTTPUtils().get(activity, url, volleyListener, true, "加载中", true);
    }

    //=================获取分类==========
    public static void Get_SPFENLEI(Activity activity, VolleyListener volleyListener) {
        // Parameterless GET with both flags false.
        String url = "http://app.mall.example//Index/Shoplist/Category";
        new HTTPUtils().get(activity, url, volleyListener, false, "加载中", false);
    }

    // 查看用户参与的号码
    public static void POST_USERSHOPPINGID(Activity activity, String uid, String shopid, VolleyListener volleyListener) {
        // Unsigned; uid and shopid are sent as given.
        String url = "http://app.mall.example//Index/ShopDetail/checkcode";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("shopid", shopid);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取中", false);
    }

    // 热门搜索
    public static void Get_HOTSO(Activity activity, VolleyListener volleyListener) {
        // Parameterless GET with both flags false.
        String url = "http://app.mall.example//Index/Shoplist/Hotso";
        new HTTPUtils().get(activity, url, volleyListener, false, "加载中", false);
    }

    //=================提交意见反馈==========
    public static void POST_Idea(Activity activity, String account, String ideal, VolleyListener volleyListener) {
        // account is sent under email and ideal under content.
        String url = "http://app.mall.example//Index/Feedback";
        Map<String, String> maps = new HashMap<>();
        maps.put("email", account);
        maps.put("content", ideal);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "提交中", false);
    }

    /**
     * 物流信息
     */
    public static void POST_WULIU(Activity activity, String id, String uid, VolleyListener volleyListener) {
        // Signed with uid; the order id is sent alongside but not signed.
        String url = "http://app.mall.example//User/Orderlist/wuliu";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", false);
    }

    // 确认收货，sign 使用订单id
    public static void POST_QRSHOUHUO(Activity activity, String id, VolleyListener volleyListener) {
        String url = "http://app.mall.example//User/Orderlist/querenshouhuo";
        long time = System.currentTimeMillis();
        // Here the order id takes the place of uid in the md5 input, and no uid field is sent at
        // all.
        String sign = CommonAPI.md5(time + VariableCode.device + id);
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("time", time + "");
        maps.put("sign", sign);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", false);
    }

    // 用户充值
    public static void Get_ZHIFU(Activity activity, VolleyListener volleyListener) {
        // Parameterless GET; only the first flag is true.
        String url = "http://app.mall.example//Index/Chongzhi";
        new HTTPUtils().get(activity, url, volleyListener, true, "加载中", false);
    }

    // 结算判断
    public static void POST_JIESUAN(Activity activity, VolleyListener volleyListener) {
        String url = "http://app.mall.example//Index/Go/jiesuan_panduan";
        long time = System.currentTimeMillis();
        // Same login guard as the other stored-login calls, but with its own toast text.
        if (StoraData.login == null) {
            ToastUtil.showMessage(activity, "登录异常请重新登录", Toast.LENGTH_SHORT);
            return;
        }
        String uid = StoraData.login.getUser_data().getUid();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);

        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("sign", sign);
        maps.put("uid", uid);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "加载中", false);
    }

    //=================================-------微信支付
    public static void POST_WEIXINZHIFU(Activity activity, String uid, String money, String type, String vip_yq, VolleyListener volleyListener) {
        // Unsigned; all four arguments are put as given, nulls included.
        String url = "http://app.mall.example//User/WXPay/weixinpay";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("money", money);
        maps.put("type", type);
        maps.put("vip_yq", vip_yq);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "加载中", false);
    }

    // 收银台支付
    public static void POST_SHOUYINTAI(Activity activity, String uid, String money, VolleyListener volleyListener) {
        // Unsigned; only uid and money.
        String url = "http://app.mall.example//User/Iappay/androidpay";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("money", money);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "提交中", false);
    }

    // 邀请奖励列表
    public static void POST_JIANGLI(Activity activity, String uid, VolleyListener volleyListener) {
        // Signed list with no page field.
        String url = "http://app.mall.example//User/Yaoqing/Getlist";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);

        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", false);
    }

    // 提交邀请码
    public static void POST_YQMA(Activity activity, String uid, String yaoqingma, VolleyListener volleyListener) {
        // Unsigned; the code is sent under yaoqingma.
        String url = "http://app.mall.example//User/Yaoqing/Yaoqingma";
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("yaoqingma", yaoqingma);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "提交中", false);
    }

    /**
     * 我的邀请好友
     */
    public static void POST_YQHAOYOU(Activity activity, String uid, VolleyListener volleyListener) {
        // Signed read with only the three signature fields.
        String url = "http://app.mall.example//User/Yaoqing";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("sign", sign);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "加载中", false);
    }

    /**
     * 三方支付充值
     */
    public static void POST_ZHIBAO(Activity activity, String money, String vip, String vip_yq, VolleyListener volleyListener) {
        String url = "http://app.mall.example//User/SanfangPay/toclient";
        Map<String, String> maps = new HashMap<>();
        // uid is read from StoraData.login with no null check, so a login must already be stored.
        maps.put("uid", StoraData.login.getUser_data().getUid());
        maps.put("money", money);
        maps.put("vip", vip);
        maps.put("vip_yq", vip_yq);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "充值中", false);
    }

    /**
     * Same endpoint as POST_WEIXINRESULT, with money added next to code; unsigned.
     */
    public static void POST_ZHIFURESULT(Activity activity, String code, String money, VolleyListener volleyListener) {
        Map<String, String> maps = new HashMap<>();
        String url = "http://app.mall.example//User/WXPay/payresult";
        maps.put("code", code);
        maps.put("money", money);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "提交中", false);
    }

    // 购物车校验
    public static void POST_validation(Activity activity, String gid, String uid, VolleyListener volleyListener) {
        String url = "http://app.mall.example//Index/Go/Cart";
        long time = System.currentTimeMillis();
        // Signed with uid; gid travels outside the signature.
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", sign);
        maps.put("time", time + "");
        maps.put("gid", gid);
        maps.put("uid", uid);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "刷新中", false);
    }

    /**
     * 红包
     */
    public static void POST_HONGBAO(Activity activity, String uid, VolleyListener volleyListener) {
        // Signed with uid and no other fields.
        String url = "http://app.mall.example//User/Huodong/hongbao";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", sign);
        maps.put("uid", uid);
        maps.put("time", time + "");
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "提交中", false);
    }

    /**
     * 拆红包
     */
    public static void POST_CHAIHONGBAO(Activity activity, String uid, VolleyListener volleyListener) {
        // Same three signature fields as POST_HONGBAO, on a different endpoint.
        String url = "http://app.mall.example//User/Wxpackage";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", sign);
        maps.put("uid", uid);
        maps.put("time", time + "");
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "提交中", false);
    }

    /**
     * 拆开红包
     */
    public static void POST_HONGBAODETAIL(Activity activity, String uid, String hongbaoid, VolleyListener volleyListener) {
        String url = "http://app.mall.example//User/Wxpackageopen";
        long time = System.currentTimeMillis();
        // Signed with uid; hongbaoid picks the packet and is not part of the md5 input.
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", sign);
        maps.put("hongbaoid", hongbaoid);
        maps.put("uid", uid);
        maps.put("time", time + "");
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "提交中", false);
    }

    /**
     * 提现
     */
    public static void POST_TIXIAN(Activity activity, String uid, VolleyListener volleyListener) {
        // Signed with uid and no other fields.
        String url = "http://app.mall.example//User/Tixian/";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", sign);
        maps.put("uid", uid);
        maps.put("time", time + "");
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", false);
    }

    /**
     * 提现充值
     */
    public static void POST_TIXIANCZ(Activity activity, String uid, String money, VolleyListener volleyListener) {
        // money is sent outside the signature, so only uid and time are covered by sign.
        String url = "http://app.mall.example//User/Tixian/chongzhi";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", sign);
        maps.put("uid", uid);
        maps.put("time", time + "");
        maps.put("money", money);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", false);
    }

    /**
     * 提现明细
     */
    public static void POST_YONGJINMX(Activity activity, String uid, VolleyListener volleyListener) {
        // Signed with uid and no other fields.
        String url = "http://app.mall.example//User/Tixian/mingxi";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", sign);
        maps.put("uid", uid);
        maps.put("time", time + "");
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", false);
    }

    /**
     * 提现记录
     */
    public static void POST_TIXIANJILU(Activity activity, String uid, VolleyListener volleyListener) {
        // Signed with uid and no other fields.
        String url = "http://app.mall.example//User/Tixian/tixianlist";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", sign);
        maps.put("uid", uid);
        maps.put("time", time + "");
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", false);

    }

    /**
     * 提交提现申请
     */
    public static void POST_TIJIAOSQ(Activity activity, String uid, String username, String bankname, String brandch, String money, String banknumber, String linkphone, VolleyListener volleyListener) {
        String url = "http://app.mall.example//User/Tixian/tixian";
        long time = System.currentTimeMillis();
        // Only time, device and uid are signed; the bank details, money and phone travel unsigned
        // beside them.
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", sign);
        maps.put("uid", uid);
        maps.put("time", time + "");
        maps.put("username", username);
        maps.put("bankname", bankname);
        maps.put("brandch", brandch);
        maps.put("money", money);
        maps.put("banknumber", banknumber);
        maps.put("linkphone", linkphone);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", false);
    }

    /**
     * 好友明细
     */
    public static void POST_HAOYOUMX(Activity activity, String uid, String lvl, VolleyListener volleyListener) {
        // The lvl argument is sent under the level key, outside the signature.
        String url = "http://app.mall.example//User/Tixian/friends";
        long time = System.currentTimeMillis();
        String sign = CommonAPI.md5(time + VariableCode.device + uid);
        Map<String, String> maps = new HashMap<>();
        maps.put("time", time + "");
        maps.put("uid", uid);
        maps.put("level", lvl);
        maps.put("sign", sign);
        new HTTPUtils().post(activity, url, maps, volleyListener, false, "获取中", false);
    }

    // 绑定账号登录
    public static void POST_MIMA(Activity activity, String qq_id, String retPhone, String code, VolleyListener volleyListener) {
        // Posts to the same endpoint as POST_SANFANGLOGIN but unsigned, sending the code argument
        // under password and only qq_id as the third-party id.
        String url = "http://app.mall.example//User/Band/login";
        Map<String, String> maps = new HashMap<>();
        maps.put("qq_id", qq_id);
        maps.put("mobile", retPhone);
        maps.put("password", code);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取中", false);
    }

    /**
     * 检查手机号注册情况
     */
    public static void POST_TIJIAO(Activity activity, String retPhone, String qq_id, String wx_id, String unionid, String qqunionid, VolleyListener volleyListener) {
        // Unsigned; all five identifiers are put as given, nulls included.
        String url = "http://app.mall.example//User/Band/check_reg";
        Map<String, String> maps = new HashMap<>();
        maps.put("qq_id", qq_id);
        maps.put("wx_id", wx_id);
        maps.put("mobile", retPhone);
        maps.put("unionid", unionid);
        maps.put("qqunionid", qqunionid);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取中", false);
    }

    /**
     * 三方账号绑定
     */
    public static void POST_BANDQQ(Activity activity, String qq_id, String unionid, String qqunionid, String wx_id, VolleyListener volleyListener) {
        // Unsigned; the four third-party ids are put as given.
        String url = "http://app.mall.example//User/Band";
        Map<String, String> maps = new HashMap<>();
        maps.put("qq_id", qq_id);
        maps.put("wx_id", wx_id);
        maps.put("unionid", unionid);
        maps.put("qqunionid", qqunionid);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "获取中", false);
    }

    // 商品图文详情
    public static void POST_GoodsImage(Activity activity, String shopcounts, VolleyListener volleyListener) {
        // The shopcounts argument is sent under the gid key.
        String url = "http://app.mall.example//Index/ShopDetail/Tuwen";
        Map<String, String> maps = new HashMap<>();
        maps.put("gid", shopcounts);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "读取中", true);
    }

    // 晒单详情
    public static void POST_BaskSingleDAT(Activity activity, String gid, VolleyListener volleyListener) {
        // The gid argument is sent under the sd_id key.
        String url = "http://app.mall.example//User/Orderlist/ShaidanDetail";
        Map<String, String> maps = new HashMap<>();
        maps.put("sd_id", gid);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "加载中", true);
    }

    //晒单评论
    public static void POST_Addcomm(Activity activity, String gid, String ping, VolleyListener volleyListener) {
        String url = "http://app.mall.example//User/Orderlist/ShaidanPing";
        Map<String, String> maps = new HashMap<>();
        maps.put("sd_id", gid);
        // uid comes from StoraData.login without a null check, so commenting requires a stored
        // login.
        maps.put("uid", StoraData.login.getUser_data().getUid());
        maps.put("pingcontent", ping);
        new HTTPUtils().post(activity, url, maps, volleyListener, true, "提交中", true);
    }
}
