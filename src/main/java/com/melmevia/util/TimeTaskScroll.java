/*
 * Timer task that scrolls a ListView in bursts. On each run it counts a tick, and during the first
 * dip2px ticks of every cycle it posts a message whose handler scrolls the list 1 pixel. The
 * constructor also installs a PromptListAdapter over the given data. The handler binds to the
 * constructing thread, so that thread must have a Looper.
 */
package com.melmevia.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.melmevia.adater.PromptListAdapter;

import java.util.ArrayList;
import java.util.TimerTask;

public class TimeTaskScroll extends TimerTask {
	/**上下文*/
	private Context context;
	/**滚动控件*/
	private ListView listView;
	int num = 0;
	private int dip2px;
	private PromptListAdapter promptListAdapter;
	/**
	 * Scrolling happens on the handler's thread rather than the timer thread, since views must be
	 * touched there.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			listView.smoothScrollBy(1, 0);
		}
	};
	
	public TimeTaskScroll(Context context,ListView listView,ArrayList<? extends Object> datas) {
		super();
		this.context=context;
		this.listView = listView;
		// 20dp converted to pixels sets how many 1-pixel steps make one burst.
		dip2px = CommonAPI.dip2px(context, 20f);
		//创建条目适配器
		promptListAdapter=new PromptListAdapter(context, datas);
		listView.setAdapter(promptListAdapter);
	}

	/**
	 * 每次滚动1像素，滚动dip2px次后停顿100次，然后重新开始
	 */
	@Override
	public void run() {
		num++;
		if (num <= dip2px) {
			handler.sendMessage(handler.obtainMessage());
		} else if (num > dip2px + 100) {
			num = 0;
		}
		
	}

}
