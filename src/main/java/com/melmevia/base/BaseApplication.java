/*
 * Sets up process-wide state at start: an uncaught-exception handler, the cached screen size, the
 * request queue, and a Umeng push handler, plus share-platform keys set in the constructor.
 * Activities register through addActivity into three static lists: every activity, non-tab
 * activities, and a few detail-style screens. The finish helpers close whichever group a caller
 * names. The push handler reads a goods id from each message, then opens goods detail, routes
 * through WelcomeActivity with the id parked in VariableCode.siding, or returns MainActivity to
 * its first tab.
 */
package com.melmevia.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.melmevia.BaskSingleActivity;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.JijiangFragment;
import com.melmevia.MainActivity;
import com.melmevia.PersonalActivity;
import com.melmevia.SaidanshareActivity;
import com.melmevia.ShangpinFragment;
import com.melmevia.ShoppingcartFragment;
import com.melmevia.ShouyeFragment;
import com.melmevia.WelcomeActivity;
import com.melmevia.WodeFragment;
import com.melmevia.ZhuanFragment;
import com.melmevia.net.RequestQueues;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ScreenUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.UEHandler;
import com.melmevia.variable.VariableCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Application object holding static registries of live activities, the screen size and the
 * push-message handler. The static lists live as long as the process; an activity leaves them
 * when it is destroyed (BaseActivity and MainActivity remove it in onDestroy).
 */
public class BaseApplication extends Application {

    /**
     * Installed as the default uncaught-exception handler in onCreate, so any thread without its
     * own handler reports through it.
     */
    UEHandler ue = new UEHandler();

    public myUmengMessageHandler handler;
    public UmengNotificationClickHandler notificationClickHandler;
    /**
     * 屏幕长度（高度）
     */
    public static int screenHeight;
    /**
     * 屏幕宽度
     */
    public static int screenWitdh;
    /**
     * Non-tab activities: addActivitys skips MainActivity and the six tab classes it lists.
     * finishActivity1 finishes all of them, which the push handler uses to bring MainActivity back
     * on top.
     */
    public static List<Activity> activities=new ArrayList<Activity>();
    /**
     * Holds only PersonalActivity, SaidanshareActivity, BaskSingleActivity and GoodsDetailActivity
     * instances, in the order added; finishActivity2 and finishActivity3 close entries from here.
     */
    public static List<Activity> activities2=new ArrayList<Activity>();
    /**
     * Every live activity passed to addActivity. Of the methods here, only finishSingleActivity
     * removes entries.
     */
    public static ArrayList<Activity> activityList = new ArrayList<Activity>();

    /**
     * Runs before onCreate, so every sharing platform's keys are registered with Umeng
     * PlatformConfig at construction.
     */
    public BaseApplication() {
        // 微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // 新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");

        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // 易信 appkey
        PlatformConfig.setYixin("YOUR_YIXIN_APP_KEY");
        PlatformConfig.setTwitter("YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");
        PlatformConfig.setAlipay("YOUR_ALIPAY_APP_ID");
        PlatformConfig.setLaiwang("YOUR_LAIWANG_APP_ID", "YOUR_LAIWANG_APP_SECRET");
        PlatformConfig.setPinterest("YOUR_PINTEREST_APP_ID");
    }

    @Override
    public void onCreate() {
        // Set first so that a failure in any setup step below also reaches UEHandler.
        Thread.setDefaultUncaughtExceptionHandler(ue);

        // 获取屏幕高度
        screenHeight = ScreenUtils.getScreenHeight(this);
        // 获取屏幕宽度
        screenWitdh = ScreenUtils.getScreenWitdh(this);
        handler = new myUmengMessageHandler();
        // Initialises the RequestQueues singleton with the application context, ahead of any
        // activity's requests.
        RequestQueues.getInstance(getApplicationContext());
        super.onCreate();
    }

    /**
     * Acts on a message's extra fields at the moment its notification is built, then returns that
     * notification with auto-cancel set.
     */
    public class myUmengMessageHandler extends UmengMessageHandler {
        myUmengMessageHandler() {
        }

        @Override
        public Notification getNotification(Context context, UMessage msg) {

            Intent intent = null;
            String shopid=null;
            // Keeps the value of whichever extra entry is iterated last as the goods id, and stays
            // null with no extras; for extras {k=1025}, shopid becomes "1025".
            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                shopid=entry.getValue();
            }
            // Null, empty, or a value CommonAPI.toInteger turns into 0 all count as no goods id:
            // "0" takes this branch, while "1025" takes the goods branch.
            if(shopid==null || TextUtils.isEmpty(shopid) || CommonAPI.toInteger(shopid)==0){
                // 默认点击是打开首页
                if (activityList!=null && activityList.size()>0) {

                    if (activityList!=null&&activityList.size()>0) {


                        // For each registered MainActivity, finishes every non-tab activity so
                        // MainActivity is back on top, then switches it to tab 0.
                        for (int i = 0; i < activityList.size(); i++) {
                            Activity activity = activityList.get(i);
                            if (activity.getClass().equals(MainActivity.class)) {
                                BaseApplication.finishActivity1();
                                ((MainActivity) activity).setCurrentTab(0);
                            }
                        }

                    } else {

                        intent=new Intent(getApplicationContext(), WelcomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }else {

                // A non-empty activityList means screens are already open, so goods detail opens
                // directly with the id as "gid". FLAG_ACTIVITY_NEW_TASK is needed to start an
                // activity from the application context.
                if (activityList != null && activityList.size() > 0) {
                    intent = new Intent(getApplicationContext(), GoodsDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gid",shopid);
                    startActivity(intent);
                } else {
                    // No screen is registered, so the id is parked in VariableCode.siding and the
                    // app starts from WelcomeActivity instead.
                    VariableCode.siding= CommonAPI.toInteger(shopid);
                    intent = new Intent(getApplicationContext(), WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            // Builds the library's default notification, then replaces all its flags with
            // FLAG_AUTO_CANCEL alone, so a tap dismisses it.
            Notification mNotification = super.getNotification(context, msg);
            mNotification.flags = Notification.FLAG_AUTO_CANCEL;
            return mNotification;
        }
    }
    
    /**
     * The contains check makes re-adding a registered activity a no-op; only a first add fans out
     * to the two filtered lists.
     */
    public static void addActivity(Activity activity) {
        if(!activityList.contains(activity)){
            activityList.add(activity);
            addActivitys(activity);
            addActivitys2(activity);
        }
    }
    public static void addActivitys(Activity activity) {
        if(!activities.contains(activity)){
            if(!activity.getClass().equals(MainActivity.class) && !activity.getClass().equals(ShangpinFragment.class)
                    && !activity.getClass().equals(ShouyeFragment.class) && !activity.getClass().equals(ShoppingcartFragment.class)
                    && !activity.getClass().equals(WodeFragment.class)&& !activity.getClass().equals(JijiangFragment.class)
                    && !activity.getClass().equals(ZhuanFragment.class)){
                activities.add(activity);
            }
        }
    }
    public static void addActivitys2(Activity activity) {
        if(activity.getClass().equals(PersonalActivity.class) || activity.getClass().equals(SaidanshareActivity.class)
                || activity.getClass().equals(BaskSingleActivity.class)||activity.getClass().equals(GoodsDetailActivity.class)){
            activities2.add(activity);
        }
    }
    
    /**
     * Calls finish on every registered activity but removes none from activityList.
     */
    public static void finishActivity() {
        Iterator<Activity> iterator = activityList.iterator();
        while(iterator.hasNext()){
            Activity activity = iterator.next();
            activity.finish();
        }
    }

    public static void finishActivity1() {
        Iterator<Activity> iterator = activities.iterator();
        while(iterator.hasNext()){
            Activity activity = iterator.next();
            activity.finish();
        }
    }
    public static void finishActivity3() {
        Iterator<Activity> iterator = activities2.iterator();
        while(iterator.hasNext()){
            Activity activity = iterator.next();
            activity.finish();
        }
    }
    /**
     * Finishes all but the last four entries of activities2, oldest first. With six entries,
     * indices 0 and 1 finish; with four or fewer, none do.
     */
    public static void finishActivity2() {
        for (int i = 0; i < activities2.size()-4; i++) {
            activities2.get(i).finish();
        }
    }
    /**
     * Removes the activity from activityList before finishing it with RESULT_CANCELED; a null
     * argument does nothing.
     */
    public static void finishSingleActivity(Activity activity) {
        if (activity != null) {
            if (activityList.contains(activity)) {
                activityList.remove(activity);
            }
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
    /**
     * Finishes every activity whose exact class differs from cls, so subclasses of cls are
     * finished too. activityList is left unchanged.
     */
    public static void finishSingleActivityByClass(Class<?> cls) {
        List<Activity> al = new ArrayList<Activity>();
        for (int i = 0; i < activityList.size(); i++) {
            Activity activity = activityList.get(i);
            if (!activity.getClass().equals(cls)) {
                al.add(activity);

            }
        }
        for (Activity activity : activityList) {
        }
        for (Activity activity : al) {
            activity.finish();
        }
    }
    /**
     * Keeps only instances of exactly cls. Every other activity leaves activityList and finishes
     * with RESULT_CANCELED.
     */
    public static void finishAllActivityByClass(Class<?> cls) {
        // 遍历副本，finishSingleActivity 会从 activityList 中移除
        for (Activity activity : new ArrayList<Activity>(activityList)) {
            if (!activity.getClass().equals(cls)) {
                finishSingleActivity(activity);
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
    /**
     * Shows a toast and kills the process once the current time passes first install time plus
     * 1728000000 ms (20 days). A missing package entry is only logged.
     */
    @SuppressLint("NewApi")
    public void Stoptime(){
        PackageManager pm=getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            long firsttime=pi.firstInstallTime;//第一次安装时间
            long current=System.currentTimeMillis();//系统当前时间
            long installtime_long = firsttime+ 1728000000L;//安装时间加上规定过期时间

            if (current > installtime_long) {// 过期
                ToastUtil.showMessage(getApplicationContext(), "软件过期，请尽快联系开发商！", 0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


}
