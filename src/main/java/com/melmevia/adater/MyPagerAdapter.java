/*
 * Feeds a ViewPager with one-line winner notices that repeat without end. Positions run up to
 * Integer.MAX_VALUE and wrap onto the list by modulo. Each page is a TextView built in coloured
 * segments from a HomePromptEntity's send text. Tapping a page opens GoodsDetailActivity for that
 * entry's gid.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmevia.GoodsDetailActivity;
import com.melmevia.model.HomePromptEntity;
import com.melmevia.util.TextHtml;
import com.melmevia.util.TextHtmls;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<HomePromptEntity> homePrompt = new ArrayList<HomePromptEntity>();
	public MyPagerAdapter (Context context, ArrayList<HomePromptEntity> homePrompt) {
		super();
		this.context = context;
		if (homePrompt != null) {
			this.homePrompt = homePrompt;
		}

	}
	@Override
	public int getCount() {
		// A count of Integer.MAX_VALUE lets the pager keep scrolling; instantiateItem maps each
		// position back onto the list with position % size.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object arg1) {
		return view == arg1;
	}

	View convertView=null;
	/**
	 * Holds the entity of the page built most recently; each instantiateItem call overwrites it.
	 */
	HomePromptEntity baseEntity;
	
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		TextView tv=new TextView(container.getContext());
		
		if(homePrompt.size()!=0){
			baseEntity=homePrompt.get(position%homePrompt.size());
			String send = baseEntity.getSend();
			// Drops the first two characters of send and splits the rest on "在刚刚获得". For example,
			// a rest of "A在刚刚获得B" yields "恭喜" in #666666, "A" in #db3752, then the separator and
			// "B" in #666666. The separator is appended after the first piece even when send does
			// not contain it.
			String substring = send.substring(2, send.length());
			String[] split = substring.split("在刚刚获得");
			ArrayList<TextHtmls> textHtmls=new ArrayList<TextHtmls>();
			textHtmls.add(new TextHtmls("#666666", "恭喜"));
			for (int i = 0; i < split.length; i++) {
				if (i==0) {
					textHtmls.add(new TextHtmls("#db3752", split[0]));
					textHtmls.add(new TextHtmls("#666666", "在刚刚获得"));
				}else{
					textHtmls.add(new TextHtmls("#666666", split[i]));
				}
			}	
			tv.setText(TextHtml.setTextHtml(textHtmls));
			tv.setTextSize(13.0f);
			tv.setSingleLine(true);
			tv.setPadding(0, 0, 30, 0);
			container.addView(tv);
			
			tv.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					// Looks the entry up again at click time with the same modulo; context must be
					// an Activity for this cast, and the result is requested with code 0.
					HomePromptEntity baseEntitys = homePrompt.get(position % homePrompt.size());
					Intent intent = new Intent(context,
							GoodsDetailActivity.class);
					intent.putExtra("gid", baseEntitys.getGid());
					((Activity) context).startActivityForResult(intent, 0);
				}
				
			});
			return tv;
		}
		// With an empty list, the TextView is returned with no text and is not added to the
		// container.
		return tv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		final View view = (View) object;
		container.removeView(view);
		
	}
	/**
	 * Replaces the backing list; a null argument is ignored and the current list is kept.
	 */
	public void setmDatas(ArrayList<HomePromptEntity> dateList) {
		if (dateList != null) {
			this.homePrompt = dateList;
		}
	}
}
