/*
 * Feeds an endlessly repeating list of prize notices. The count is Integer.MAX_VALUE, and every
 * position maps to an entry by taking it modulo the size of mDatas, so scrolling wraps around the
 * data. getView builds coloured HTML text for each notice by splitting the send string around a
 * fixed phrase.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.HomePromptEntity;
import com.melmevia.util.TextHtml;
import com.melmevia.util.TextHtmls;

import java.util.ArrayList;

public class PromptListAdapter extends BaseObjectListAdapter {

	public PromptListAdapter(Context context,
			ArrayList<? extends Object> datas) {
		super(context, datas);
	}

	@Override
	// 关键，返回值应该为Integer.MAX_VALUE
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Example: with 3 entries, position 7 maps to entry 1. An empty list returns null instead
		// of dividing by zero.
		return mDatas.size() != 0 ? mDatas.get(position % mDatas.size()) : null;
	}

	@Override
	public long getItemId(int position) {
		return mDatas.size() != 0 ? position % mDatas.size() : 0;

	}

	@Override
	public View getView(int postition, View convertView, ViewGroup parent) {
		ViewHoler hoder;
		if (convertView == null) {
			hoder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.adapter_list_layout, null);
			hoder.tvText = (TextView) convertView
					.findViewById(R.id.adapter_list_layout_tv);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoler) convertView.getTag();
		}
		// With no data, the row is returned without setting any text.
		if (mDatas.size() != 0) {
			HomePromptEntity baseObject=(HomePromptEntity) mDatas.get(postition % mDatas.size());
			String strinhht=baseObject.getSend();
			// Drops the first two characters, so a string shorter than two characters throws.
			String stringh=strinhht.substring(2,strinhht.length());
			// Example: "A在刚刚获得B" becomes [A, B]. The output is a grey "恭喜", then A in orange, then
			// the grey phrase, then B in grey. Without the phrase, the text gets a single part and
			// the phrase is still appended.
			String[] st = stringh.split("在刚刚获得");
			ArrayList<TextHtmls> alist=new ArrayList<TextHtmls>();
			alist.add(new TextHtmls("#aaaaaa", "恭喜"));
			for (int i = 0; i < st.length; i++) {				
				if (i == 0) {
					alist.add(new TextHtmls("#ff4000", st[0]));
					alist.add(new TextHtmls("#aaaaaa", "在刚刚获得"));
				}else{
					alist.add(new TextHtmls("#aaaaaa", st[i]));
				}
			}
			hoder.tvText.setText(TextHtml.setTextHtml(alist));
			return convertView;
		}else{
			return convertView;
		}
	}

	static class ViewHoler {
		TextView tvText;
	}
}
