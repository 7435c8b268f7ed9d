/*
 * An uncaught-exception handler that logs the crash with the thread name. It then passes the crash
 * to whatever default handler existed when it was constructed, and ends the process itself when
 * there was none.
 */
package com.melmevia.util;

import android.util.Log;

/**
 * 全局未捕获异常处理：记下崩溃信息，再交给原来的默认处理器，进程照常结束
 */
public class UEHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "UEHandler";

	/** 创建时的默认处理器（BaseApplication 安装本类之前的那个） */
	private Thread.UncaughtExceptionHandler defaultHandler;

	public UEHandler() {
		// The previous default is captured at construction. It must be read before this instance
		// is installed, or the handler would later pass crashes to itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "程序崩溃，线程：" + thread.getName(), ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// 没有原来的处理器时自己结束进程
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}
}
