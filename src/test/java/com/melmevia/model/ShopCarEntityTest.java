package com.melmevia.model;

import static org.junit.Assert.assertEquals;

import com.melmevia.Interface.MyGson;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopCarEntityTest {
	@Test
	public void savedCartTextParsesBackToTheSameGoods() {
		ArrayList<ShoppingCar> goods = new ArrayList<>();
		goods.add(new ShoppingCar("手机 \"Pro\"", "101", "3", "http://img/1.png", "100", "40", "1", "0", "2"));
		goods.add(new ShoppingCar("耳机", "202", "7", null, "50", "50", "1", "5", "1"));
		String saved = new ShopCarEntity("1", "nulluser", goods).toString();

		ShopCarEntity read = MyGson.Gson(RuntimeEnvironment.getApplication(), saved, new ShopCarEntity());

		assertEquals("nulluser", read.getUsername());
		assertEquals(goods, read.getAdd_data());
		assertEquals("2", read.getAdd_data().get(0).getNum());
		assertEquals("1", read.getAdd_data().get(1).getNum());
		assertEquals("手机 \"Pro\"", read.getAdd_data().get(0).getTitle());
		assertEquals("5", read.getAdd_data().get(1).getXiangou());
	}
}
