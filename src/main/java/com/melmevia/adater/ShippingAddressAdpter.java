/*
 * Binds a list of Getdata addresses and lets the user edit a row, delete it, or mark it as the
 * default. getView inflates or reuses a row, picks the ll_zhenshi or ll_xuni layout from
 * item.isIszhenshi(), fills in the text and attaches the click listeners. Setting the default and
 * deleting both go through HttpGetPost.POST_DELEDIZHI with the action "setdef" or "del"; a reply
 * whose respCode is "0" updates mDatas locally and refreshes the list. The edit screens are
 * started through BaseActivity.startActivityForResult, so mContext must be a BaseActivity, and it
 * must be a DizhiActivity whenever the list can become empty.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.DizhiActivity;
import com.melmevia.EditAddressActivity;
import com.melmevia.EditXuniActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.Adddizhi;
import com.melmevia.model.Getdata;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

import java.util.ArrayList;

public class ShippingAddressAdpter extends BaseObjectListAdapter {
	

	private int pos;
	private String uid;
	/**
	 * Position of the row last tapped as the default, or -1 for none; the default-address click
	 * writes it and getView compares against it.
	 */
	public int choese=-1;
	private int defs=-1;
	/**
	 * Request code passed to both edit screens, for real and for virtual addresses alike.
	 */
	public  final static int REQUSETCODE = 104;
	
	/**
	 * This single holder field is reassigned on every getView call, and the click listeners read
	 * it when they are clicked, not when they are bound.
	 */
	ViewHolder holder = null; 
	
	public ShippingAddressAdpter(Context context,
			ArrayList<? extends BaseEntity> datas) {
		super(context, datas);

	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.listitem_shippingdddress, null);
			holder = new ViewHolder();
			
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.phone = (TextView)convertView.findViewById(R.id.phone);
			holder.addresss = (TextView) convertView.findViewById(R.id.addresss);
			holder.qq=(TextView) convertView.findViewById(R.id.qq);
			holder.moblie=(TextView) convertView.findViewById(R.id.moblie);
			holder.default_iv=(ImageView) convertView.findViewById(R.id.default_iv);
			holder.default_iv1=(ImageView) convertView.findViewById(R.id.default_iv1);
			holder.img_edt=(ImageView) convertView.findViewById(R.id.img_edt);			
			holder.img_delete= (ImageView) convertView.findViewById(R.id.img_delete);			
			//控制按压范围
			holder.mLinearLayout= (LinearLayout) convertView.findViewById(R.id.mLinearLayout);			
			holder.mLinearLayout1=(LinearLayout) convertView.findViewById(R.id.mLinearLayout1);
			
			holder.updateLinearLayout=(LinearLayout) convertView.findViewById(R.id.updateLinearLayout);			
			holder.updateLinearLayout1=(LinearLayout) convertView.findViewById(R.id.updateLinearLayout1);			
			holder.deleteLinearLayout = (LinearLayout) convertView.findViewById(R.id.deleteLinearLayout);
			
			//控制真实虚拟
			
			holder.ll_zhenshi =(LinearLayout) convertView.findViewById(R.id.ll_zhenshi);
			
			holder.ll_xunidizhi =(LinearLayout) convertView.findViewById(R.id.ll_xunidizhi);
			holder.ll_zhenshi1 =(LinearLayout) convertView.findViewById(R.id.ll_zhenshi1);
			holder.ll_xuni1 =(LinearLayout) convertView.findViewById(R.id.ll_xuni1);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The cast assumes every entry in mDatas is a Getdata.
		final Getdata item = (Getdata) getItem(position);
		
		// When isIszhenshi() is false, the ll_zhenshi pair is shown and the ll_xuni pair hidden;
		// when it is true, the reverse happens. Only that second branch wires the virtual edit
		// button, which passes just the mobile number and qq.
		if(!item.isIszhenshi()){
			holder.ll_zhenshi.setVisibility(View.VISIBLE);
			holder.ll_xunidizhi.setVisibility(View.GONE);
			holder.ll_zhenshi1.setVisibility(View.VISIBLE);
			holder.ll_xuni1.setVisibility(View.GONE);

		}else{
			holder.ll_zhenshi.setVisibility(View.GONE);
			holder.ll_xunidizhi.setVisibility(View.VISIBLE);
			holder.ll_zhenshi1.setVisibility(View.GONE);
			holder.ll_xuni1.setVisibility(View.VISIBLE);
			holder.default_iv1.setSelected(true);
		//编辑虚拟地址
			holder.updateLinearLayout1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					holder.img_edt.setPressed(true);
					holder.img_edt.setPressed(false);
					Getdata item = (Getdata) getItem(position);
					Bundle bundle = new Bundle();
					bundle.putString("mobile", item.getMobile());
					bundle.putString("qq", item.getQq());
					((BaseActivity) mContext).startActivityForResult(EditXuniActivity.class, bundle, REQUSETCODE);
				}
			});
			
		}

		holder.qq.setText(item.getQq());
		holder.moblie.setText(item.getMobile());
		holder.name.setText("收货人: "+item.getShouhuoren());
		holder.phone.setText("手机号码： "+item.getMobile());
		String sheng=item.getSheng();
		String shi=item.getShi();
		String xian=item.getXian();
		String jiedao=item.getJiedao();
		// The four address parts follow the label with no separator between them.
		holder.addresss.setText("收货地址： "+sheng+shi+xian+jiedao);
		
		String def = item.getDef();	
		
		if(position == choese){
			holder.default_iv.setSelected(true);
		}else {
			holder.default_iv.setSelected(false);
		}
		
		// "Y".equals is null-safe, so a null or any other def leaves the icon unselected; because
		// this check runs after the choese check, it decides the icon's final state.
		if("Y".equals(def)){
			defs=position;
			holder.default_iv.setSelected(true);
		}else {
			holder.default_iv.setSelected(false);
		}
		
		//设置默认地址
		holder.mLinearLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// Records the tapped row and redraws at once, before the server answers.
				choese =position;
				notifyDataSetChanged();
				
				// Requires a logged-in user, because StoraData.login and its user data are
				// dereferenced without a check.
				uid = StoraData.login.getUser_data()
						.getUid();
				String action = "setdef";
				final Getdata item = (Getdata) getItem(position);
				String id = item.getId();
				// The reply flags the item captured here, not the shared pos field.
				pos = position;
				HttpGetPost.POST_DELEDIZHI((Activity)mContext, uid, id, action, new VolleyListener() {
					
					@Override
					public void onResponse(String response) {
						if(response!=null){
							Adddizhi adddizhi=MyGson.Gson((Activity)mContext, response, new Adddizhi());
							if(adddizhi!= null){
								// Only respCode "0" counts as success and any other code shows the
								// failure toast; a null response or a null parse result shows
								// nothing at all.
								if("0".equals(adddizhi.getRespCode())){
									Toast.makeText((Activity)mContext, "设置默认成功!", Toast.LENGTH_SHORT).show();
									
									// 清除所有旧的默认地址
									for(int i = 0; i < mDatas.size(); i++){
										((Getdata) mDatas.get(i)).setDef("N");
									}
									
									// Clearing every entry first and then flagging the captured
									// item leaves exactly one "Y" in mDatas, so the next getView
									// pass selects the icon of that row only.
									item.setDef("Y");
									
									notifyDataSetChanged();
									
								}else{
									Toast.makeText((Activity)mContext, "设置默认失败!", Toast.LENGTH_SHORT).show();
								}
							}	
						}
					
					}
					
					// Network errors are ignored: no toast appears, and mDatas keeps its old
					// default flags.
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
				});
				
				
			}
		});
		
		//编辑地址
		holder.updateLinearLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				holder.img_edt.setPressed(true);
				holder.img_edt.setPressed(false);
				// Reads the item again by position at click time and sends the whole object as a
				// Serializable under "Getdata", together with type 1.
				Getdata item = (Getdata) getItem(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("Getdata", item);
				bundle.putInt("type", 1);
				((BaseActivity) mContext).startActivityForResult(EditAddressActivity.class, bundle,REQUSETCODE);
			}
		});
		//删除地址
		holder.deleteLinearLayout.setOnClickListener(new OnClickListener() {

			// Shows a confirmation prompt first; the delete request is sent only from the dialog's
			// own click listener.
			@Override
			public void onClick(View v) {
				
				((BaseActivity) mContext).PromptDialogs(
						"是否删除此地址！",
						new OnClickListener() {
							@Override
							public void onClick(View v) {

								holder.img_delete.setPressed(true);
								holder.img_delete.setPressed(false);
								uid = StoraData.login.getUser_data()
										.getUid();
								String action = "del";
								final Getdata item = (Getdata) getItem(position);
								String id = item.getId();
								pos = position;
								// 网络
								HttpGetPost.POST_DELEDIZHI((Activity)mContext, uid, id, action, new VolleyListener() {

									@Override
									public void onResponse(String response) {
										if(response!=null){
											Adddizhi adddizhi=MyGson.Gson((Activity)mContext, response, new Adddizhi());
											if(adddizhi!= null){
												// On respCode "0", the row is removed from mDatas by
												// object equality; any other code keeps the row and
												// shows the failure toast.
												if("0".equals(adddizhi.getRespCode())){
													Toast.makeText((Activity)mContext, "删除成功!", Toast.LENGTH_SHORT).show();
													
													
													// Removes the item captured when the delete was
													// confirmed.
													mDatas.remove(item);
													
													// Goes through the override below, so removing the
													// last address calls setnull on the host activity.
													notifyDataSetChanged();
													
												}else{
													Toast.makeText((Activity)mContext, "删除失败!", Toast.LENGTH_SHORT).show();
												}
											}	
										}
									
									}	

									// Errors are ignored, and the row stays in mDatas.
									@Override
									public void onErrorResponse(VolleyError error) {
										
									}
								});
							}
						});
				
			}
		});
			
		return convertView;
	}
			
	@Override
	public void notifyDataSetChanged(){
		// Runs before every refresh, including the refreshes inside the click callbacks. When no
		// rows remain, the context is cast to DizhiActivity and setnull is called before the base
		// refresh, so any other host type throws ClassCastException here.
		if(getCount()==0)
		{
			DizhiActivity activity = (DizhiActivity)mContext;
			activity.setnull();
		}
		super.notifyDataSetChanged();
	}



	/**
	 * Holds the child views of a row and is stored as the row's tag, so a reused row skips the
	 * findViewById lookups.
	 */
	static class ViewHolder 
	{
		View view;
		TextView name,phone,addresss,qq,moblie;
		LinearLayout mLinearLayout,updateLinearLayout,deleteLinearLayout,mLinearLayout1,updateLinearLayout1;
		ImageView default_iv,default_iv1,img_delete,img_edt;
		//选择真实与虚拟
		LinearLayout ll_zhenshi,ll_xunidizhi,ll_zhenshi1,ll_xuni1;
	}

}
