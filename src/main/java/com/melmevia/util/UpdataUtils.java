/*
 * Checks the server for a newer app build, asks the user whether to install it, then downloads the
 * package in the background while a status-bar notification shows progress. checkUpgrade(Context)
 * must run first: it stores the context that every later step reads, and its response handler
 * parses the reply into the shared upgrade record. Confirming the dialog starts UpgradeTask, whose
 * callbacks create, advance and finally rewrite one notification under id 12345, so that tapping
 * it opens the downloaded file. All state lives in static fields, so only one check or download is
 * tracked at a time.
 */
package com.melmevia.util;

import LorriLor.ConnectUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.base.BaseApplication;
import com.melmevia.model.Upgrade;
import com.melmevia.net.HttpGetPost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class UpdataUtils {
	// 手机上的安装包的保存空间  
	public static final String APK_UPGRADE = Environment.getExternalStorageDirectory()+ "/huanletao123/upgrade.apk";
	/**
	 * Set by checkUpgrade(Context) and used by every later step for package info, dialogs, toasts
	 * and notifications.
	 */
	private static Context mContext;
	/**
	 * Parsed server reply; the download task also reads its filelen to pace and size the progress
	 * updates.
	 */
	private static Upgrade upgrade;
	/**
	 * mNotifiMgr, mNotifi and mNotifiviews are created together in sendNotify and reused by
	 * updateNotify and finishNotify, so sendNotify must run before either of them.
	 */
	private static NotificationManager mNotifiMgr;
	private static Notification mNotifi;
	private static RemoteViews mNotifiviews;
	/**
	 * Entry point: requests version info and hands the raw response string to the private
	 * overload; on a network error it only shows a toast.
	 */
	public static void checkUpgrade(final Context context) {
		mContext=context;
		HttpGetPost.GET_VERSION_UODATE(context,new VolleyListener() {
			
			@Override
			public void onResponse(String response) {
				checkUpgrade(response);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT)
				.show();

			}
		});
	}

	private static void checkUpgrade(String json) {
		
		// Everything below reads fields of this parsed record, so the reply must carry force,
		// version, feature, apkurl and filelen.
		upgrade=GsonUtils.parseJSON(json, Upgrade.class);
		PackageManager pm=mContext.getPackageManager();
		View.OnClickListener clickListener=null;
		// With force "1" the cancel button finishes the app through BaseApplication; with any
		// other value the cancel button gets no listener.
		if(upgrade.force.equals("1")){
			clickListener=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					BaseApplication.finishActivity();
					
				}
			};
		}
		PackageInfo info = null;
		try {
			info = pm.getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		int currVersion =info.versionCode;
		// The server version is read as a float and compared with the installed integer
		// versionCode: "12" against 11 shows the dialog, while "11" does not.
		float upgradeversion=CommonAPI.tofloat(upgrade.version);
		if (upgradeversion>currVersion) {
			// Both branches build the same dialog; only the title changes, to warn that the device
			// is not on Wi-Fi.
			if (ConnectUtils.isWIFI(mContext)) {
				new AlertDialogEx(mContext)
						.setBuilder(
								new AlertDialogEx.Builder(mContext)
										.setTitle("升级新版本")
										.setMessage(upgrade.feature)
										.setNegativeButton("升级",
												new View.OnClickListener() {
													
													@Override
													public void onClick(View v) {
														upgrade(upgrade);
														
													}
												}, true)
										.setPositiveButton("取消",
												clickListener, true).show());
			} else {
				new AlertDialogEx(mContext)
						.setBuilder(
								new AlertDialogEx.Builder(mContext)
										.setTitle("您非连接WIFI！是否继续升级！")
										.setMessage(upgrade.feature)
										.setNegativeButton("升级",
												new View.OnClickListener() {
													
													@Override
													public void onClick(View v) {
														upgrade(upgrade);
														
													}
												}, true)
										.setPositiveButton("取消",
												clickListener, true).show());
			}
		}
	}
	/**
	 * Starts the download with the package URL from the parsed reply.
	 */
	protected static void  upgrade(Upgrade upgrade) {
			new UpgradeTask().execute(upgrade.apkurl);
	}
	static class UpgradeTask extends AsyncTask<String, Integer, Void>{
		/**
		 * Set only after the whole body is written and flushed; onPostExecute uses it to choose
		 * between the failure toast and the install notification.
		 */
		private boolean mSuccess = false;
		/**
		 * 发送一个通知到通知栏
		 */
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the download starts, so the notification fields exist
			// before any progress update touches them.
			sendNotify();
			
		}
		@Override
		protected Void doInBackground(String... params) {
			String apkUrl=params[0];
			HttpURLConnection conn = null;
	        InputStream inStream = null;
	        FileOutputStream outStream = null;
	        try {
	            URL url = new URL(apkUrl);
	            conn = (HttpURLConnection) url.openConnection();
	            conn.setConnectTimeout(25000);
	            conn.setReadTimeout(25000);
	            // Any status other than 200 returns before a file is created, leaving mSuccess
	            // false.
	            if (conn.getResponseCode() != 200) return null;
	 
	            inStream = conn.getInputStream();
	            File file = new File(APK_UPGRADE);
	            // Creates the folder under external storage on first use; an existing upgrade.apk
	            // is overwritten by the stream below.
	            if (!file.getParentFile().exists()){
	            	file.getParentFile().mkdirs();
	            }
	 
	            outStream = new FileOutputStream(file);
	            byte[] buffer = new byte[1024];
	            int len = 0;
	            int loadedLen=0;
	            // Paces progress to about one update per hundredth of the expected size: with
	            // filelen 990000, updateSize is 10000, so the first read publishes at once and the
	            // next publish waits until loadedLen passes 10000, then 20000, and so on.
	            int updateSize=upgrade.filelen/99;
	            int num=0;
	            while (-1 != (len = inStream.read(buffer))) {
	            	loadedLen+=len;
	                outStream.write(buffer, 0, len);
	                if(loadedLen>updateSize*num){
	                	num++;
	                	publishProgress(loadedLen);
	                }
	            }
	            outStream.flush();
	            mSuccess = true;
	 
	        } catch (MalformedURLException e) {
	            e.printStackTrace();
	        } catch (SocketTimeoutException e) {
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	 
	            // Closing happens in finally, so both streams are released whether the copy
	            // finished or failed.
	            if (inStream != null) {
	                try {
	                    inStream.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	 
	            if (outStream != null) {
	                try {
	                    outStream.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
			return null;
			
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			updateNotify(values[0]);
		}
		@Override
		protected void onPostExecute(Void result) {
			// A failure removes the progress notification; a success turns it into the install
			// prompt.
			if (!mSuccess) {
				mNotifiMgr.cancel(12345);
				Toast.makeText(mContext, "下载失败，请重试！", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(mContext, "下载完成，请点击通知栏完成升级", Toast.LENGTH_LONG).show(); 
			finishNotify();
		}
	}
	/**
	 * Builds the progress notification from the custom layout with subtitle and progress bar
	 * visible; its tap intent starts empty and finishNotify later replaces it.
	 */
	private static void sendNotify() {
        //下面设定一个PendingIntent用于当消息被点击时的跳转  
        Intent intent=new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, 0);  
        //builder此处使用的是NotificationCompat的内部类Builder  
        mNotifiviews = new RemoteViews(mContext.getPackageName(), R.layout.custom_notify);// 获得自定义布局
        mNotifiviews.setViewVisibility(R.id.tv_subtitle, View.VISIBLE);
        mNotifiviews.setViewVisibility(com.example.post_get.R.id.progressBar1, View.VISIBLE);
       // The object built here is kept in mNotifi, and later steps change it and post it again
       // under the same id.
       mNotifi=new NotificationCompat.Builder(mContext)  
                .setContent(mNotifiviews)  
                //点击后清除  
                .setAutoCancel(true)  
                //设置状态栏图标（小图）  
                .setSmallIcon(com.DrataLix.R.drawable.ic_launcher)
                //设置状态栏内容  
                .setTicker("ticker")  
                //设置通知的时间  
                .setWhen(System.currentTimeMillis())  
                //设定点击后的动作  
                .setContentIntent(contentIntent)  
                .getNotification();
        mNotifiMgr=(NotificationManager)mContext  
                .getSystemService(mContext.NOTIFICATION_SERVICE);  
        //发送通知到通知栏  
        mNotifiMgr.notify(12345, mNotifi);  
		
	}
	
	
	private static void updateNotify(int loadedLen) {
		   // Multiplying by 100L keeps the product in long range for large files; loadedLen 495000
		   // of filelen 990000 gives 50, shown as "50%".
		   int progress=(int) (loadedLen*100L/upgrade.filelen);
		   mNotifiviews.setTextViewText(R.id.tv_subtitle, progress+"%");
		   // The bar's maximum is filelen, so it fills as loadedLen reaches the expected size.
		   mNotifiviews.setProgressBar(com.example.post_get.R.id.progressBar1, upgrade.filelen, loadedLen, false);
		   mNotifiMgr.notify(12345,mNotifi);
		
	}
	/**
	 * Points the notification at the saved file with the package-archive MIME type so tapping it
	 * opens the installer, and hides the progress widgets.
	 */
	private static void finishNotify() {
		  Intent intent = new Intent(Intent.ACTION_VIEW);
	      intent.setDataAndType(Uri.fromFile(new File(APK_UPGRADE)),  
	         "application/vnd.android.package-archive");  
	      PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, 0);  
	      // Assigned directly on the existing Notification, which is then posted under id 12345 so
	      // it replaces the progress view.
	      mNotifi.contentIntent=contentIntent;
	      mNotifiviews.setTextViewText(R.id.tv_title, "下载完成，请点击完成升级");
	      mNotifiviews.setViewVisibility(R.id.tv_subtitle, View.INVISIBLE);
	      mNotifiviews.setViewVisibility(com.example.post_get.R.id.progressBar1, View.INVISIBLE);
	      mNotifiMgr.notify(12345,mNotifi);
	}
}
