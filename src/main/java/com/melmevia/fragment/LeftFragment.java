/*
 * Side menu that lists goods categories fetched from the server and publishes the chosen one
 * through the static fenlei field. The category request is sent in onCreate and again from the
 * retry button on the empty view, and fenleilistener fills the adapter. Tapping a row marks it
 * selected, stores its name and calls MainActivity's Noffragment.
 */
package com.melmevia.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.MainActivity;
import com.melmevia.adater.ShangpinTitleAdapter;
import com.melmevia.model.Catedate;
import com.melmevia.model.GoodsBaskSingleEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;

@SuppressLint("NewApi")
public class LeftFragment extends Fragment implements View.OnClickListener {
	
	private ListView listViewgoodstitle;
	private ShangpinTitleAdapter shangpinTitleAdapter;
	/**
	 * Public and static, so it can be read without a reference to this fragment. An empty string
	 * means the all-goods row was chosen.
	 */
	public static String fenlei;
	private MainActivity activity;
	private TextView tv_btnoc;
	private ImageView mimage;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Categories are requested as soon as the fragment is created. The retry button repeats
		// this same call with the same listener.
		HttpGetPost.Get_SPFENLEI(getActivity(), fenleilistener);
		activity=(MainActivity)getActivity();
	}
	 
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_menu, null);
		findViews(view);
		return view;
	}
	@Override
	public void onClick(View v) {
		
		
	}
	public void findViews(View view) {	

	listViewgoodstitle=(ListView)view.findViewById(R.id.list_shangpinfenlei);
	View inflate = getActivity().getLayoutInflater().inflate(R.layout.emptyview_null, null);
	mimage=(ImageView) inflate.findViewById(R.id.iv_image);
	// This empty view carries a visible retry button, which re-sends the category request when the
	// list has nothing to show.
	tv_btnoc=(TextView) inflate.findViewById(R.id.tv_btnoc);
	mimage.setImageResource(R.drawable.wushuju);
	tv_btnoc.setVisibility(View.VISIBLE);
	tv_btnoc.setText("请刷新");
	TextView mmessage=(TextView)inflate.findViewById(R.id.tv_message);
	((ViewGroup) listViewgoodstitle.getParent()).addView(inflate, 1);
	mmessage.setText("亲！暂无分类！");
	listViewgoodstitle.setEmptyView(inflate);
	shangpinTitleAdapter=new ShangpinTitleAdapter(getActivity(), null);
	listViewgoodstitle.setAdapter(shangpinTitleAdapter);
	
	listViewgoodstitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Catedate catedate=(Catedate) shangpinTitleAdapter.getItem(position);
			// Marks the row as selected before notifyDataSetChanged, so the redraw shows the new
			// selection.
			shangpinTitleAdapter.select(position);
			// The all-goods row maps to an empty filter, and any other row uses its own name.
			if("全部商品".equals(catedate.getName())){
				fenlei="";
			}else{
				fenlei=catedate.getName();
			}	
			activity.Noffragment();
			shangpinTitleAdapter.notifyDataSetChanged();
		}
	});

	tv_btnoc.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			HttpGetPost.Get_SPFENLEI(getActivity(), fenleilistener);
		}
	});
}
	VolleyListener fenleilistener = new  VolleyListener()
	{
		@Override
		public void onErrorResponse(VolleyError error) {				
		}
		@Override
		public void onResponse(String response) {
			GoodsBaskSingleEntity fenleientity = MyGson.Gson(getActivity(), response, new GoodsBaskSingleEntity());
				// Only respCode "0" replaces the rows. Errors and other codes leave the list as it
				// was, so an empty list keeps showing the retry view.
				if(fenleientity!=null&&"0".equals(fenleientity.getRespCode())){
					shangpinTitleAdapter.setmDatas(fenleientity.getCate_date());
					shangpinTitleAdapter.notifyDataSetChanged();
			}
		}
	};
	@Override
	  public void onDestroyView() {
	      super.onDestroyView();
	      
	   }
	@Override 
	public void onDestroy() { 
		super.onDestroy();	
	
	}
}
