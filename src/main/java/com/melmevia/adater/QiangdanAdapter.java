/*
 * Binds a list of ShoppingCar items into rows where the user picks a quantity and selects items,
 * keeping each change in step with LocalData.shoppingcarList and the owning ShoppingcartFragment.
 * Quantities change through one-step buttons (which repeat while held, via a Handler),
 * fixed-amount buttons and typed input. Each change writes the item back into
 * LocalData.shoppingcarList at the same position and reloads it with setmDatas. Except for typed
 * input, each change then calls notifyDataSetChanged, which also asks the fragment to recompute
 * through getAll and IsNULL. Selected items live in seleort, and the fragment is told after each
 * bind or toggle whether every row is selected; positions in the adapter data and in
 * LocalData.shoppingcarList must refer to the same items.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.ShoppingcartFragment;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.ShoppingCar;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.variable.LocalData;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class QiangdanAdapter extends BaseObjectListAdapter {

		/**
		 * Items the user has ticked, kept across rebinds and matched with contains and remove, so
		 * membership depends on ShoppingCar equality; its size against the row count decides the
		 * all-selected flag.
		 */
		public ArrayList<ShoppingCar> seleort = new ArrayList<ShoppingCar>();
		private ShoppingcartFragment fragment;
		ViewHoler viewHolder = null;
		/**
		 * One flag shared by every row's plus and minus buttons: true while a finger is held, and
		 * the repeating runnable posted in Event stops as soon as it turns false.
		 */
		boolean isTonch = false;
		private ListView lv;

		public QiangdanAdapter(Context context,
				ArrayList<? extends BaseEntity> datas, SwipeMenuListView LV) {
			super(context, datas);
			mContext = context;
			lv = LV;
			lv.addOnLayoutChangeListener(listener);
			// The context must be a ShoppingcartFragment or this cast throws ClassCastException;
			// the fragment is used for selection state, refreshes and keyHeight.
			fragment = (ShoppingcartFragment) mContext;
		}

		/**
		 * Runs the steps queued by Event: arg1 is the row position and arg2 picks the action, 0
		 * for Add1 and 1 for Low; any other value only clears isTonch.
		 */
		Handler handler = new Handler(new Handler.Callback() {

			public boolean handleMessage(Message msg) {
				if (msg.arg2 == 0) {
					Add1(msg.arg1);

				} else if (msg.arg2 == 1) {
					Low(msg.arg1);
				} else {
					isTonch = false;
				}
				return true;
			}
		});

		@Override
		@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (null == convertView) {
				viewHolder = new ViewHoler();
				convertView = mInflater.inflate(R.layout.qiangdan_listview_item,
						null);
				viewHolder.mgoodsname = (TextView) convertView
						.findViewById(R.id.tv_goodsname);
				viewHolder.meifenjiage = (TextView) convertView
						.findViewById(R.id.tx_meifenjiage);
				viewHolder.mallnum = (TextView) convertView
						.findViewById(R.id.tv_allnum);
				viewHolder.mneednub = (TextView) convertView
						.findViewById(R.id.tx_neednub);
				viewHolder.mdannum = (EditText) convertView
						.findViewById(R.id.tx_dannum);
				viewHolder.ll_price = (LinearLayout) convertView
                        .findViewById(R.id.ll_price);
				viewHolder.ll_shengyu = (LinearLayout) convertView
                        .findViewById(R.id.ll_shengyu);
				viewHolder.ll_zongxu = (LinearLayout) convertView
                        .findViewById(R.id.ll_zongxu);
			
				// The watcher is created only once per inflated row, so the row position travels
				// in the EditText's tag; the reuse branch rewrites it so typed text updates the
				// item now shown, not the one the view was first built for.
				viewHolder.mdannum.setTag(position);
				viewHolder.mdannum.setInputType(InputType.TYPE_CLASS_PHONE);
				viewHolder.mdannum.addTextChangedListener(new MyTextWatcher(
						viewHolder) {

					@Override
					public void onTextChanged(Editable s, ViewHoler holder) {
						int pos = (Integer) holder.mdannum.getTag();
						TextChanged(s, pos);
					}

				});

				viewHolder.mgoodsimage = (ImageView) convertView
						.findViewById(R.id.iv_goodsimage);
				viewHolder.img_low = (ImageView) convertView
						.findViewById(R.id.img_low);
				viewHolder.img_add = (ImageView) convertView
						.findViewById(R.id.img_add);
                viewHolder.img_tenyuanzone = (ImageView) convertView
                        .findViewById(R.id.img_tenyuanzone);
				viewHolder.checkBox = (TextView) convertView
						.findViewById(R.id.checkbox);
				viewHolder.rlcheckbox = (RelativeLayout) convertView
						.findViewById(R.id.rlcheckbox);
				viewHolder.bt_ten = (TextView) convertView.findViewById(R.id.bt_ten);
				viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
				viewHolder.bt_fifty = (TextView) convertView.findViewById(R.id.bt_fifty);
				viewHolder.bt_onehundred = (TextView) convertView.findViewById(R.id.bt_onehundred);
				viewHolder.bt_other = (TextView) convertView.findViewById(R.id.bt_other);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHoler) convertView.getTag();
				viewHolder.mdannum.setTag(position);
			}
			final ShoppingCar item = (ShoppingCar) mDatas.get(position);
			// A total of "1" shows the single price instead of the remaining and total counts.
			if("1".equals(item.getZongrenshu())){
			    viewHolder.ll_price.setVisibility(View.VISIBLE);
			    viewHolder.ll_shengyu.setVisibility(View.GONE);
			    viewHolder.ll_zongxu.setVisibility(View.GONE);
			    viewHolder.tv_price.setText(item.getPrice());
			}else{
                viewHolder.ll_price.setVisibility(View.GONE);
                viewHolder.ll_shengyu.setVisibility(View.VISIBLE);
                viewHolder.ll_zongxu.setVisibility(View.VISIBLE);
			}
            // Badge choice: a xiangou flag of "1" wins over a price of "10.00", and a row with
            // neither hides the badge so a reused view doesn't keep an old image.
            if ("1".equals(item.getXiangou())) {
                viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
                viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
            } else if("10.00".equals(item.getPrice())){
                viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
                viewHolder.img_tenyuanzone.setImageResource(R.drawable.tenyuanzone);
            }else{
                viewHolder.img_tenyuanzone.setVisibility(View.GONE);
            }
			if("1".equals(item.getXiangou())&&"10.00".equals(item.getPrice())){
                viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
                viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
            }
			viewHolder.mgoodsname.setText(item.getTitle());
			// The price is parsed and truncated, so "10.00" shows as "10元/人次" and "12.50" as
			// "12元/人次".
			int et_price = (int) CommonAPI.tofloat(item.getPrice());
			viewHolder.meifenjiage.setText(et_price+"元/人次");
			int i = (int) CommonAPI.tofloat(item.getNum());
			// Setting the text fires this row's watcher; TextChanged acts only when the number
			// differs from the stored one in LocalData.shoppingcarList, so rebinding with the
			// stored value leaves the item alone.
			viewHolder.mdannum.setText(item.getNum());
			viewHolder.mneednub.setText(item.getShenyurenshu());
			viewHolder.mallnum.setText(item.getZongrenshu());
			ImageUtils.loadImage(mContext, item.getThumb(), viewHolder.mgoodsimage,
					false);
			if (seleort.contains(item)) {
				viewHolder.checkBox.setSelected(true);
			} else {
				viewHolder.checkBox.setSelected(false);
			}
			// Reported on every bind so the fragment's select-all state follows list changes as
			// well as taps.
			if (seleort.size() >= mDatas.size()) {
				fragment.setseleort(true);
			} else {
				fragment.setseleort(false);
			}
			viewHolder.img_low.setLongClickable(true);
			// Event returns true for presses and releases, consuming them; a tap steps once
			// through the message sent on release, and a hold keeps stepping.
			viewHolder.img_low.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					return Event(position, event, 1);
				}
			});
			viewHolder.img_add.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					return Event(position, event, 0);
				}
			});
			viewHolder.img_low.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Low(position);
				}
			});
			viewHolder.img_add.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Add1(position);
				}
			});
			
			// The quick buttons set the quantity to 50, 10 or 100 rather than adding to it, and
			// Add caps the value at the remaining count.
			viewHolder.bt_fifty.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Add(position,50);

				}
			});
			
			viewHolder.bt_ten.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Add(position,10);

				}
			});
			
			viewHolder.bt_onehundred.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Add(position,100);

				}
			});
			
			// Fills the quantity with everything that remains for the item, read fresh from the
			// data at click time.
			viewHolder.bt_other.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShoppingCar mShoppingCar = (ShoppingCar) mDatas.get(position);
					int shengyu = CommonAPI.toInteger(mShoppingCar.getShenyurenshu());
					Add(position,shengyu);
				
				}
			});
			// Toggles this row's item in seleort, recomputes the all-selected flag and redraws so
			// the checkbox state follows.
			viewHolder.rlcheckbox.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					ShoppingCar seleShopp = (ShoppingCar) getItem(position);
					if (seleort.contains(seleShopp)) {
						seleort.remove(seleShopp);
					} else {
						seleort.add(seleShopp);
					}
					if (seleort.size() >= mDatas.size()) {
						fragment.setseleort(true);
					} else {
						fragment.setseleort(false);
					}
					notifyDataSetChanged();
				}
			});

			// Opens the item's detail screen with its id under "gid"; mContext must also be a
			// BaseActivity for this cast to succeed.
			viewHolder.mgoodsimage.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("gid", ((ShoppingCar) getItem(position))
							.getId());
					((BaseActivity) mContext).startActivityForResult(
							GoodsDetailActivity.class, bundle, 0);
				}
			});

			viewHolder.mgoodsname.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("gid", ((ShoppingCar) getItem(position))
							.getId());
					((BaseActivity) mContext).startActivityForResult(
							GoodsDetailActivity.class, bundle, 0);
				}
			});

			return convertView;
		}

		/**
		 * Every refresh made through this adapter first asks the fragment to recompute with getAll
		 * and passes the current row count to IsNULL, then redraws the rows.
		 */
		@Override
		public void notifyDataSetChanged() {
			fragment.getAll();
			fragment.IsNULL(mDatas.size());
			super.notifyDataSetChanged();
		}

		/**
		 * Caches a row's child views; it is stored as the row view's tag so a reused row skips the
		 * findViewById lookups.
		 */
		static class ViewHoler {
			TextView bt_fifty;
			TextView bt_onehundred;
			TextView bt_other;
			TextView bt_ten;
			TextView tv_price;
			TextView mgoodsname;
			TextView meifenjiage;
			TextView mallnum;
			TextView mneednub;
			EditText mdannum;
            LinearLayout ll_price;
            LinearLayout ll_shengyu;
            LinearLayout ll_zongxu;
			ImageView mgoodsimage;
			ImageView img_low;
			ImageView img_add;
            ImageView img_tenyuanzone;
			TextView checkBox;
			RelativeLayout rlcheckbox;
		}

		/**
		 * Sets the quantity to t, capped at the remaining count: with 30 remaining, Add(position,
		 * 50) stores 30 and Add(position, 10) stores 10.
		 */
		private void Add(int position,int t) {
			ShoppingCar item = (ShoppingCar) getItem(position);
			int sys = CommonAPI.toInteger(item.getShenyurenshu());
			if(t<=sys){
				item.setNum(t+"");
				LocalData.shoppingcarList.set(position, item);
				setmDatas(LocalData.shoppingcarList);
				notifyDataSetChanged();
			}else{
				item.setNum(sys+"");
				LocalData.shoppingcarList.set(position, item);
				setmDatas(LocalData.shoppingcarList);
				notifyDataSetChanged();
			}
		}

		/**
		 * Raises the quantity by one unless that would pass the remaining count; with 30
		 * remaining, 29 becomes 30 and the next press only shows a toast.
		 */
		private void Add1(int position) {
			ShoppingCar item = (ShoppingCar) getItem(position);
			int t = 1;
			int sys = CommonAPI.toInteger(item.getShenyurenshu());
			int num = CommonAPI.toInteger(item.getNum());
			if ((num + t) <= sys) {
				item.setNum((num + t) + "");
				LocalData.shoppingcarList.set(position, item);
				setmDatas(LocalData.shoppingcarList);
				notifyDataSetChanged();
			} else {
				ToastUtil
						.showMessage(mContext, "购买金额不能大于剩余金额", 0);
			}

		}

		/**
		 * Lowers the quantity by one but never below 1; at 1 a toast is shown and nothing changes.
		 */
		private void Low(int position) {
			ShoppingCar item = (ShoppingCar) getItem(position);
			int num = CommonAPI.toInteger(item.getNum());
			if (num > 1) {
				item.setNum((num - 1) + "");
				LocalData.shoppingcarList.set(position, item);
				setmDatas(LocalData.shoppingcarList);
				notifyDataSetChanged();
			} else {
				ToastUtil.showMessage(mContext, "购买金额不能为0",
						0);
			}
		}

		/**
		 * A press starts a repeat after 600 ms that steps every 100 ms while isTonch stays true;
		 * pyte is passed through as the message's arg2.
		 */
		private boolean Event(final int position, MotionEvent event,
				final int pyte) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isTonch = true;
				// after a long press, keep repeating the step every 100 ms while held
				handler.postDelayed(new Runnable() {
					public void run() {
						if (isTonch) {
							Message msg = new Message();
							msg.arg1 = position;
							msg.arg2 = pyte;
							handler.sendMessage(msg);
							handler.postDelayed(this, 100);
						}
					}
				}, 600);
				return true;
			// A release always adds one step and stops the repeat, so a hold of about 850 ms steps
			// at 600, 700 and 800 ms plus once on release, four steps in all.
			case MotionEvent.ACTION_UP:
				Message msg = new Message();
				msg.arg1 = position;
				msg.arg2 = pyte;
				handler.sendMessage(msg);
				isTonch = false;
				return true;
			case MotionEvent.ACTION_MOVE:
			    
			    break;
			// A cancelled gesture stops the repeat without the extra step that a release gives.
			case MotionEvent.ACTION_CANCEL:
				isTonch = false;
				break;
			default:
				return true;
			}
			return false;
		}

		/**
		 * Clamps typed input to whole units of the truncated price within the remaining count:
		 * with price 10 and 95 remaining, typing 5 stores 10 and typing 200 stores 95.
		 */
		private void TextChanged(Editable s, int position) {
			ShoppingCar item = LocalData.shoppingcarList.get(position);
			int num = CommonAPI.toInteger(item.getNum());
			int chars = CommonAPI.toInteger(s + "");
			int fenprice = (int) CommonAPI.tofloat(item.getPrice());
			if (num != chars) {
				int t = fenprice;
				int sys = CommonAPI.toInteger(item.getShenyurenshu());
				
				if (chars > t) {
				
					if (chars <= sys) {
						if(chars%fenprice > fenprice){
							chars+=fenprice;
						}
						// Rounds down to a whole number of units: with price 10, typing 37 stores
						// 30.
						chars = chars/fenprice*fenprice;
						
					} else {
						chars = sys;
					}
				} else {
					chars = t;
				}
				item.setNum(chars + "");
				LocalData.shoppingcarList.set(position, item);
				// No notifyDataSetChanged follows, so the field keeps showing the typed text until
				// the next refresh, such as the one the layout listener triggers.
				setmDatas(LocalData.shoppingcarList);
			}
		}

		/**
		 * Ties a watcher to the holder it was created with and passes only the finished text to
		 * the abstract onTextChanged; the other two callbacks do nothing.
		 */
		abstract class MyTextWatcher implements TextWatcher {
			private ViewHoler viewHolder;

			MyTextWatcher(ViewHoler viewHolder) {
				this.viewHolder = viewHolder;
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			/**
			 * afterTextChanged是在文本的内容完成修改后才被调用
			 */
			public void afterTextChanged(Editable s) {
				onTextChanged(s, viewHolder);
			}

			public abstract void onTextChanged(Editable s, ViewHoler holder);
		}

		/**
		 * Refreshes the list when its bottom edge moves up or down by more than
		 * fragment.keyHeight, ignoring layouts where either bottom is zero; this refresh redraws
		 * quantities that TextChanged adjusted without redrawing.
		 */
		OnLayoutChangeListener listener = new OnLayoutChangeListener() {

			
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {

				if ((oldBottom != 0 && bottom != 0)
						&& (oldBottom - bottom) > fragment.keyHeight) {
					notifyDataSetChanged();
				} else if ((oldBottom != 0 && bottom != 0)
						&& (bottom - oldBottom) > fragment.keyHeight) {
					notifyDataSetChanged();
				}
			}
		};
	}
