/*
 * Wraps account, favourites, order, review, card and payment requests. Every method here sends a
 * POST through ApiTask.send with form names and values in alternating order, then returns at once.
 * The callback later receives the server's JSON text, or ApiTask's network-error JSON if the
 * request fails, so it is never given null. ApiClient turns each value into text, so an int and a
 * String with the same digits send the same form field, and a null argument goes out as an empty
 * value.
 */
package com.belmerex.common.upgrade;

import com.belmerex.BelmeRexApplication;

/**
 * 登录、账户、收藏、下单、评价、代金券和支付的异步请求；应答在主线程中交给回调
 */
public class AccountApi {

	/** 用户名或手机号加密码登录 */
	public void login(String account, String password, ResponseCallback callback) {
		// Credentials travel in the POST body rather than the URL, as with every request in this
		// class.
		ApiTask.send(true, "/user/login", callback, "account", account, "password", password);
	}

	/** 手机号加短信验证码登录 */
	public void loginBySmsCode(String mobile, String smsCode, ResponseCallback callback) {
		ApiTask.send(true, "/user/login/sms", callback, "mobile", mobile, "code", smsCode);
	}

	/** 发送登录用的短信验证码 */
	public void sendSmsCode(String mobile, String type, ResponseCallback callback) {
		ApiTask.send(true, "/sms/login", callback, "mobile", mobile, "type", type);
	}

	/** 第三方平台授权后登录 */
	public void loginByOAuth(String openUid, String platform, String nickname, ResponseCallback callback) {
		ApiTask.send(true, "/user/login/oauth", callback, "uid", openUid, "platform", platform, "nickname", nickname);
	}

	/** 修改当前登录用户的昵称 */
	public void changeName(String newName, ResponseCallback callback) {
		// Reads BelmeRexApplication.userName at call time instead of taking a username parameter.
		// If that field is still null, the username field is sent empty.
		ApiTask.send(true, "/user/name", callback, "username", BelmeRexApplication.userName, "name", newName);
	}

	/** 修改密码 */
	public void changePassword(String username, String oldPsw, String newPsw, String repeatPsw, ResponseCallback callback) {
		ApiTask.send(true, "/user/password", callback, "username", username, "oldpassword", oldPsw, "password", newPsw,
				"confirm", repeatPsw);
	}

	/** 用找回密码的验证码重设密码 */
	public void resetPassword(String mobile, String code, String newPsw, String repeatPsw, ResponseCallback callback) {
		ApiTask.send(true, "/user/password/reset", callback, "mobile", mobile, "code", code, "password", newPsw,
				"confirm", repeatPsw);
	}

	/** 更换绑定的手机号，验证码发往新号码 */
	public void changeMobile(String username, String oldMobile, String newMobile, String code, ResponseCallback callback) {
		ApiTask.send(true, "/user/mobile", callback, "username", username, "oldmobile", oldMobile, "mobile", newMobile,
				"code", code);
	}

	/** 收藏团购 */
	public void collectTeam(String username, int teamId, ResponseCallback callback) {
		ApiTask.send(true, "/collect/add", callback, "username", username, "teamid", teamId);
	}

	/** 取消收藏 */
	public void uncollectTeam(String username, int teamId, ResponseCallback callback) {
		// Sends exactly the same request as cancelCollect below, so a change to this endpoint's
		// fields must be made in both methods.
		ApiTask.send(true, "/collect/remove", callback, "username", username, "teamid", teamId);
	}

	/** 取消收藏 */
	public void cancelCollect(String username, int teamId, ResponseCallback callback) {
		ApiTask.send(true, "/collect/remove", callback, "username", username, "teamid", teamId);
	}

	/** 下单（到店消费的团购） */
	public void createOrder(String username, int teamId, String quantity, String privilege, String mobile,
			ResponseCallback callback) {
		// teamId is an int here but a String in submitOrder; both reach the form as the same
		// digits.
		ApiTask.send(true, "/order/create", callback, "username", username, "teamid", teamId, "quantity", quantity,
				"privilege", privilege, "mobile", mobile);
	}

	/** 下单（邮寄的团购），bulletin为"款式,数量:n|..." */
	public void submitOrder(String username, String teamId, String quantity, String addressId, String bulletin,
			ResponseCallback callback) {
		ApiTask.send(true, "/order/submit", callback, "username", username, "teamid", teamId, "quantity", quantity,
				"addressid", addressId, "bulletin", bulletin);
	}

	/** 删除未付款的订单 */
	public void deleteOrder(String username, String orderId, ResponseCallback callback) {
		ApiTask.send(true, "/order/delete", callback, "username", username, "orderid", orderId);
	}

	/** 评价订单，scores为"项目:分数|..." */
	public void submitEvaluation(String username, String teamId, String content, String scores, String reviewType,
			String orderId, ResponseCallback callback) {
		ApiTask.send(true, "/order/review", callback, "username", username, "teamid", teamId, "content", content,
				"scores", scores, "reviewtype", reviewType, "orderid", orderId);
	}

	/** 兑换代金卡，面值从orderId订单支付时应付的金额中扣除 */
	public void redeemCard(String mobile, String cardNo, String orderId, ResponseCallback callback) {
		ApiTask.send(true, "/card/redeem", callback, "mobile", mobile, "cardno", cardNo, "orderid", orderId);
	}

	/** 微信支付订单，useBalance为1时先用余额 */
	public void payByWeixin(String username, String orderId, int useBalance, ResponseCallback callback) {
		// useBalance 1 goes out as the text "1", the same field that payByUmpay sends from a
		// String.
		ApiTask.send(true, "/pay/wechat", callback, "username", username, "orderid", orderId, "usebalance", useBalance);
	}

	/** 联动优势支付订单，useBalance为"1"时先用余额 */
	public void payByUmpay(String username, String orderId, String useBalance, ResponseCallback callback) {
		ApiTask.send(true, "/pay/umpay", callback, "username", username, "orderid", orderId, "usebalance", useBalance);
	}
}
