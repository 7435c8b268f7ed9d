/* Stand-in for the UMeng push SDK's agent: no push server; a message reaches the app's handler only through a test's deliver(msg). */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
	private static PushAgent instance;
	private static int notifyId;

	private Context context;
	private UmengMessageHandler handler;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	/**
	 * Empty in this stub, so nothing is registered; the UMeng push SDK's enable registers the
	 * device with its push service.
	 */
	public void enable() {
	}

	public void onAppStart() {
	}

	/** MainActivity 交给这里的是应用的消息处理者（UmengMessageHandler） */
	public void setNotificationClickHandler(UmengMessageHandler handler) {
		this.handler = handler;
	}

	/** 只有测试调用：把一条推送交给登记的处理者，显示它做出的通知并返回 */
	public Notification deliver(UMessage msg) {
		if (handler == null) {
			return null;
		}
		Notification notification = handler.getNotification(context, msg);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(++notifyId, notification);
		return notification;
	}
}
