/*
 * Sends city, catalogue, team listing, SMS, user, order, payment and refund requests through
 * ApiTask.send, then returns at once. The callback later receives the JSON text, or ApiTask's
 * network-error JSON if the request fails. Reads go out as GET with the arguments in the query
 * string. sendCode, sendVerifyCode, checkCode, register, payByAlipay and submitRefund go out as
 * POST. Several methods are aliases that send the identical request, so a change to one endpoint's
 * fields must be made in each alias.
 */
package com.belmerex.common.upgrade;

/**
 * 城市、分类、团购、验证码、用户信息、订单、支付和退款的异步请求；应答在主线程中交给回调
 */
public class TeamApi {

	/** 根据经纬度定位当前城市 */
	public void getCity(double lng, double lat, ResponseCallback callback) {
		// getCity, getCityByLocation and requestCity send the same GET. Doubles go out via
		// String.valueOf, so a lng of 121.5 is sent as "121.5".
		ApiTask.send(false, "/city/locate", callback, "lng", lng, "lat", lat);
	}

	/** 根据经纬度定位当前城市 */
	public void getCityByLocation(double lng, double lat, ResponseCallback callback) {
		ApiTask.send(false, "/city/locate", callback, "lng", lng, "lat", lat);
	}

	/** 根据经纬度定位当前城市 */
	public void requestCity(double lng, double lat, ResponseCallback callback) {
		ApiTask.send(false, "/city/locate", callback, "lng", lng, "lat", lat);
	}

	/** 城市列表、热门城市和当前城市 */
	public void requestCityList(double lng, double lat, ResponseCallback callback) {
		ApiTask.send(false, "/city/list", callback, "lng", lng, "lat", lat);
	}

	/** 最新版本 */
	public void checkVersion(ResponseCallback callback) {
		// checkVersion and getVersion send no parameters, so the URL ends in a bare "?".
		ApiTask.send(false, "/version", callback);
	}

	/** 最新版本 */
	public void getVersion(ResponseCallback callback) {
		ApiTask.send(false, "/version", callback);
	}

	/** 城市的分类 */
	public void getCatalogs(int cityId, ResponseCallback callback) {
		// Same request as requestCatalogs, and as ApiClient.getCatalogs, which makes it
		// synchronously.
		ApiTask.send(false, "/catalogs", callback, "cityid", cityId);
	}

	/** 城市的分类 */
	public void requestCatalogs(int cityId, ResponseCallback callback) {
		ApiTask.send(false, "/catalogs", callback, "cityid", cityId);
	}

	/** 城市的区域和商圈 */
	public void getRegions(int cityId, ResponseCallback callback) {
		ApiTask.send(false, "/regions", callback, "cityid", cityId);
	}

	/** 城市的地铁线路和站点 */
	public void getSubways(int cityId, ResponseCallback callback) {
		ApiTask.send(false, "/subways", callback, "cityid", cityId);
	}

	/** 附近的团购：distanceKm公里内（0为全城），取第start到end条 */
	public void requestTeamList(int cityId, int catalogId, int sort, double lng, double lat, int start, int end,
			int distanceKm, int imgW, int imgH, int price, ResponseCallback callback) {
		// This overload differs from the next by its parameter list. It sends distance to
		// /teams/nearby, while the other sends regionid and areaid to /teams.
		ApiTask.send(false, "/teams/nearby", callback, "cityid", cityId, "cataid", catalogId, "sort", sort, "lng", lng,
				"lat", lat, "start", start, "end", end, "distance", distanceKm, "imgw", imgW, "imgh", imgH, "price", price);
	}

	/** 按分类、区域、价格筛选并排序的团购列表，取第start到end条 */
	public void requestTeamList(int cityId, int catalogId, int regionId, int areaId, int sort, double lng, double lat,
			int start, int end, int imgW, int imgH, int price, ResponseCallback callback) {
		ApiTask.send(false, "/teams", callback, "cityid", cityId, "cataid", catalogId, "regionid", regionId, "areaid", areaId,
				"sort", sort, "lng", lng, "lat", lat, "start", start, "end", end, "imgw", imgW, "imgh", imgH, "price", price);
	}

	/** 地图上distanceKm公里内的分店和它们的团购 */
	public void getMapTeams(int catalogId, int cityId, double lat, double lng, double distanceKm, ResponseCallback callback) {
		// Fields go in the order cataid, cityid, lat, lng, with lat before lng unlike the other
		// calls. distanceKm is a double, so 3 goes out as "3.0".
		ApiTask.send(false, "/teams/map", callback, "cataid", catalogId, "cityid", cityId, "lat", lat, "lng", lng,
				"distance", distanceKm);
	}

	/** 团购详情，含该用户是否已收藏 */
	public void getTeamDetail(String username, int teamId, double lng, double lat, ResponseCallback callback) {
		// A null username is sent as an empty value.
		ApiTask.send(false, "/team/detail", callback, "username", username, "teamid", teamId, "lng", lng, "lat", lat);
	}

	/** 猜你喜欢和最新评价 */
	public void getOtherTeams(int cityId, int teamId, String username, int imgH, int imgW, ResponseCallback callback) {
		// imgh comes before imgw in both the parameters and the form, the reverse of the other
		// listing calls, so callers must pass height first.
		ApiTask.send(false, "/team/related", callback, "cityid", cityId, "teamid", teamId, "username", username,
				"imgh", imgH, "imgw", imgW);
	}

	/** 同一商家的其他团购 */
	public void getRecommendTeams(int cityId, int teamId, ResponseCallback callback) {
		ApiTask.send(false, "/team/partner-teams", callback, "cityid", cityId, "teamid", teamId);
	}

	/** 团购的全部分店 */
	public void getBranches(int teamId, double lng, double lat, ResponseCallback callback) {
		ApiTask.send(false, "/team/branches", callback, "teamid", teamId, "lng", lng, "lat", lat);
	}

	/** 团购的评价 */
	public void getFeedbacks(String username, int teamId, ResponseCallback callback) {
		ApiTask.send(false, "/team/feedbacks", callback, "username", username, "teamid", teamId);
	}

	/** 发送短信验证码，type：1注册，2找回密码，4更换手机 */
	public void sendCode(String mobile, int type, ResponseCallback callback) {
		// sendVerifyCode is an identical alias. The int type is sent as its digits.
		ApiTask.send(true, "/sms/send", callback, "mobile", mobile, "type", type);
	}

	/** 发送短信验证码，type：1注册，2找回密码，4更换手机 */
	public void sendVerifyCode(String mobile, int type, ResponseCallback callback) {
		ApiTask.send(true, "/sms/send", callback, "mobile", mobile, "type", type);
	}

	/** 校验注册验证码 */
	public void checkCode(String mobile, String code, ResponseCallback callback) {
		ApiTask.send(true, "/sms/check", callback, "mobile", mobile, "code", code);
	}

	/** 注册：手机号须已校验验证码 */
	public void register(String password, String mobile, String confirmPassword, int source, ResponseCallback callback) {
		// Call order is sendCode with type 1, then checkCode, then register, because register
		// itself carries no code field.
		ApiTask.send(true, "/user/register", callback, "password", password, "mobile", mobile, "confirm", confirmPassword,
				"source", source);
	}

	/** 用户的昵称、手机号和余额 */
	public void getUserInfo(String username, ResponseCallback callback) {
		ApiTask.send(false, "/user/info", callback, "username", username);
	}

	/** 某状态的订单：2已付款，4未付款，8已退款，16退款中 */
	public void queryOrders(String username, int state, int imgW, int imgH, ResponseCallback callback) {
		// queryOrdersByState sends the same path without imgw and imgh.
		ApiTask.send(false, "/orders", callback, "username", username, "state", state, "imgw", imgW, "imgh", imgH);
	}

	/** 某状态的订单，32为已付款未评价 */
	public void queryOrdersByState(String username, int state, ResponseCallback callback) {
		ApiTask.send(false, "/orders", callback, "username", username, "state", state);
	}

	/** 收藏的团购 */
	public void queryCollects(String username, int imgW, int imgH, ResponseCallback callback) {
		ApiTask.send(false, "/collect/list", callback, "username", username, "imgw", imgW, "imgh", imgH);
	}

	/** 用户的品质券 */
	public void queryCoupons(String username, ResponseCallback callback) {
		ApiTask.send(false, "/coupons", callback, "username", username);
	}

	/** 用户的代金券 */
	public void queryVouchers(String username, ResponseCallback callback) {
		ApiTask.send(false, "/cards", callback, "username", username);
	}

	/** 账户余额 */
	public void getBalance(String username, ResponseCallback callback) {
		ApiTask.send(false, "/user/balance", callback, "username", username);
	}

	/** 支付宝支付订单，useBalance为"1"时先用余额 */
	public void payByAlipay(String username, String useBalance, int orderId, ResponseCallback callback) {
		// Arguments come in the order username, useBalance, orderId, unlike payByWeixin and
		// payByUmpay in AccountApi, which take orderId before useBalance.
		ApiTask.send(true, "/pay/alipay", callback, "username", username, "usebalance", useBalance, "orderid", orderId);
	}

	/** 订单的退款信息 */
	public void getRefundInfo(String username, int orderId, ResponseCallback callback) {
		// checkRefund sends the identical GET.
		ApiTask.send(false, "/refund/info", callback, "username", username, "orderid", orderId);
	}

	/** 订单能否退款 */
	public void checkRefund(String username, int orderId, ResponseCallback callback) {
		ApiTask.send(false, "/refund/info", callback, "username", username, "orderid", orderId);
	}

	/** 申请退款：count张券，way为1退回余额、2原路退回 */
	public void submitRefund(String username, int orderId, int count, String reason, int way, ResponseCallback callback) {
		// Sent as POST, with count and way as int digits.
		ApiTask.send(true, "/refund/submit", callback, "username", username, "orderid", orderId, "count", count,
				"reason", reason, "way", way);
	}
}
