/*
 * Tests the shipping-address list and the AddAddress form as the logged-in demo user. The list is
 * reached either from the account or from ExpDeal's address picker. Setup logs in, waits for the
 * update prompt and dismisses it by tapping 暂不更新. fill types the four text fields; the province,
 * city and district pickers are tapped separately where used.
 */
package com.belmerex.module.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import com.belmerex.AppTest;
import com.belmerex.module.purchase.activity.ExpDeal;

/** 收货地址：列表、新增（省市区选自 citys.json）、长按删除、从 ExpDeal 选择 */
public class MyAddressTest extends AppTest {

	@Before
	public void demo() {
		login("demo", "123456");
		// The prompt must be closed before the screens below can be tapped.
		host.waitFor("暂不更新");
		host.tap("暂不更新");
	}

	private void fill(String name, String mobile, String street, String zipcode) {
		host.type("addaddr_name", name);
		host.type("addaddr_mobile", mobile);
		host.type("addaddr_addr", street);
		host.type("addaddr_zipcode", zipcode);
	}

	@Test
	public void anAddressAddedWithThePickersIsListedAndALongPressDeletesIt() {
		host.tap("演示用户");
		host.tap("收货地址");
		host.waitFor("还没有收货地址");
		host.tap("新增地址");
		host.tap("addaddr_sheng");
		host.tap("广东");
		host.tap("addaddr_shi");
		host.tap("深圳");
		host.tap("addaddr_qu");
		host.tap("南山区");
		fill("张三", "13712345678", "科技园南路100号", "518057");
		host.tap("保存");
		// A row shows name and mobile, then province-city-district joined by dashes, then the
		// street.
		host.waitFor("张三 13712345678\n广东-深圳-南山区，科技园南路100号");
		assertEquals(MyAddress.class, host.top().getClass());
		host.hold("张三 13712345678");
		host.tap("删除该地址");
		host.waitFor("地址删除成功");
		assertFalse(host.screen().contains("张三"));
		host.back();
		host.tap("收货地址");
		host.waitFor("还没有收货地址");
	}

	@Test
	public void theFormChecksItsFieldsAndShowsTheServersRefusalInItsDialog() {
		host.tap("演示用户");
		host.tap("收货地址");
		host.tap("新增地址");
		host.tap("保存");
		host.waitFor("请输入姓名");
		host.type("addaddr_name", "张");
		host.tap("保存");
		host.waitFor("姓名至少为2个字");
		// The form checks name, then mobile, address and zip code, one error per save; 16612345678
		// fails the mobile check and 10001 the zip code check.
		fill("张三", "16612345678", "长安街", "10001");
		host.tap("保存");
		host.waitFor("请输入正确的手机号");
		host.type("addaddr_mobile", "13712345678");
		host.tap("保存");
		host.waitFor("请输入正确的地址");
		host.type("addaddr_addr", "长安街1号大院");
		host.tap("保存");
		host.waitFor("请输入正确的邮政编码");
		// 10001a is not refused by the form itself but by the server, whose message shows in a
		// dialog.
		host.type("addaddr_zipcode", "10001a");
		host.tap("保存");
		host.waitFor("请输入正确的邮编");
		host.tap("dialog_loginmsg_ok");
		assertEquals(AddAddress.class, host.top().getClass());
		assertFalse(host.screen().contains("请输入正确的邮编"));
	}

	@Test
	public void anAddressChosenFromExpDealGoesBackThere() {
		host.tap("main_rl_buy");
		host.waitFor("无线蓝牙耳机");
		host.tap("无线蓝牙耳机");
		host.tap("立即抢购");
		host.tap("expdeal_addrlayout");
		host.tap("选择地址");
		host.waitFor("请先添加收货地址");
		host.tap("新增地址");
		// No picker is tapped here, yet once chosen the address reads back with 北京-北京-东城区.
		fill("李四", "13512345678", "长安街1号大院", "100010");
		host.tap("保存");
		host.tap("李四 13512345678");
		host.tap("选择地址");
		assertEquals(ExpDeal.class, host.top().getClass());
		host.waitFor("李四 13512345678 北京-北京-东城区，长安街1号大院");
	}
}
