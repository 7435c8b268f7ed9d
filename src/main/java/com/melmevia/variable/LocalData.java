/*
 * Holds app-wide shopping state in static fields and adds items to the cart, refreshing the main
 * activity's count after each successful change.
 */
package com.melmevia.variable;

import android.content.Context;
import android.widget.Toast;

import com.melmevia.MainActivity;
import com.melmevia.model.ShoppingCar;
import com.melmevia.model.SysClassification;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ToastUtil;

import java.util.ArrayList;

public class LocalData {
	/**
	 * When non-null, AddShoping calls its setnum after every successful add.
	 */
	public static MainActivity mactivity = null;
	public static ArrayList<SysClassification> al_SysteClassification = new ArrayList<SysClassification>();
	public static ArrayList<ShoppingCar> shoppingcarList = new ArrayList<ShoppingCar>();
	/**
	 * SysteClassname and strid are paired by index, each label matching the code at the same
	 * position.
	 */
	String SysteClassname[] = { "手机数码", "电脑办公", "家用电器", "化学个护", "钟表首饰",
			"潮流新品", "其他商品", "···" };
	String strid[] = { "sjsm", "dnbg", "jydq", "hzgh", "zbss", "clxp", "qtsp",
			"···" };

	/**
	 * 添加购物车
	 */
	public static boolean AddShoping(Context context, String title, String id,
			String qishu, String thumb, String zongrenshu, String shenyurenshu,
			String price, String xiangou, String num) {
		boolean is = true;
		// An item with no remaining places is refused before the cart is touched.
		if (CommonAPI.toInteger(shenyurenshu) <= 0) {
			ToastUtil.showMessage(context, "人数已满！请选择其他商品或者等待下一期！",
					Toast.LENGTH_SHORT);
			return false;
		}
		ShoppingCar goods = new ShoppingCar(title, id, qishu, thumb, zongrenshu, shenyurenshu,
				price, xiangou, num);
		// Matching uses ShoppingCar equality; a new item is added with the given num, while an
		// existing one has its stored count raised by one.
		if (!shoppingcarList.contains(goods)) {
			shoppingcarList.add(goods);
		} else {
			int indexOf = shoppingcarList.indexOf(goods);
			goods = shoppingcarList.get(indexOf);
			// The stored count may not reach the remaining places: with num "3" and shenyurenshu
			// "3" the add is refused, with "2" it becomes "3".
			if (CommonAPI.toInteger(goods.getNum()) >= CommonAPI
					.toInteger(shenyurenshu)) {
				ToastUtil.showMessage(context, "人数已经达到上限！", Toast.LENGTH_SHORT);
				return false;
			}
			int num1 = CommonAPI.toInteger(goods.getNum());
			goods.setNum(new StringBuilder(String.valueOf(num1 + 1)).toString());
			shoppingcarList.set(indexOf, goods);
		}
		if (mactivity != null) {
			mactivity.setnum();
		}
		return is;
	}

}
