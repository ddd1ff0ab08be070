/*
 * Performs blocking HTTP calls to AppConfig.serverUrl, and for the methods here also parses the
 * body into a JSONObject. request builds a URL-encoded form from alternating name and value
 * arguments. It sends the form as a query string for GET or as a UTF-8 body for POST, then returns
 * the body text; call adds JSON parsing on top of that. ApiTask runs request on a background
 * thread for the asynchronous APIs. The public methods here block the calling thread, so they must
 * not run on the main thread. Any failure, whether an IO error, a non-200 status or JSON that
 * cannot be parsed, ends as null.
 */
package com.belmerex.common.upgrade;

import com.belmerex.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 同步的服务器请求，在工作线程中调用；返回服务器的JSON，请求失败时返回null。TeamApi和AccountApi也经由这里发送
 */
public class ApiClient {

	/**
	 * 阻塞地发送请求：读取用GET带查询参数，写入用POST表单（UTF-8）。返回应答文本，失败时返回null
	 */
	static String request(boolean post, String path, Object... params) {
		try {
			StringBuilder form = new StringBuilder();
			// Pairs are read two at a time, so params must have an even length. Example:
			// ("cityid", 5, "keyword", "a b") gives "cityid=5&keyword=a+b". A null value becomes
			// "name=", and numbers use String.valueOf, so 0.5 stays "0.5".
			for (int i = 0; i < params.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : String.valueOf(params[i + 1]), "UTF-8"));
			}
			// For GET the form is appended after "?", and the "?" is added even when there are no
			// parameters. For POST the URL stays bare.
			URL url = new URL(AppConfig.serverUrl + path + (post ? "" : "?" + form));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// The connect may wait 10 s and each read 20 s; a timeout surfaces as an IOException,
			// which ends the call with null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(form.toString().getBytes("UTF-8"));
				os.close();
			}
			// Any status other than 200, including other 2xx codes, counts as failure, and the
			// body is not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			while ((count = is.read(buffer)) != -1) {
				body.write(buffer, 0, count);
			}
			is.close();
			conn.disconnect();
			// The body is decoded as UTF-8 whatever charset the server declares.
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static JSONObject call(boolean post, String path, Object... params) {
		String result = request(post, path, params);
		try {
			// A null from request passes straight through. A body that is not a JSON object throws
			// JSONException and also yields null, so callers cannot tell the two cases apart.
			return result == null ? null : new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 城市的分类 */
	public JSONObject getCatalogs(int cityId) {
		return call(false, "/catalogs", "cityid", cityId);
	}

	/** 城市的区域和商圈 */
	public JSONObject getRegions(int cityId) {
		return call(false, "/regions", "cityid", cityId);
	}

	/** 热门搜索词（最多9个） */
	public JSONObject getHotKeywords(int cityId) {
		return call(false, "/keywords/hot", "cityid", cityId);
	}

	/** 按分类、区域、地铁、价格筛选并排序的团购列表，取第start到end条 */
	public JSONObject getTeams(int cityId, int cataId, int regionId, int areaId, int sort, double lng, double lat,
			int start, int end, int imgW, int imgH, int price, int subwayLineId, int subwayStationId) {
		return call(false, "/teams", "cityid", cityId, "cataid", cataId, "regionid", regionId, "areaid", areaId,
				"sort", sort, "lng", lng, "lat", lat, "start", start, "end", end, "imgw", imgW, "imgh", imgH,
				"price", price, "lineid", subwayLineId, "stationid", subwayStationId);
	}

	/** 按关键字搜索团购，从第start条起取10条 */
	public JSONObject getTeamList(int cityId, int start, double lng, double lat, String keyword, int imgW, int imgH) {
		return call(false, "/teams/search", "cityid", cityId, "start", start, "lng", lng, "lat", lat,
				"keyword", keyword, "imgw", imgW, "imgh", imgH);
	}

	/** 按关键字搜索商家分店 */
	public JSONObject getBranchList(int cityId, double lng, double lat, String keyword) {
		return call(false, "/branches/search", "cityid", cityId, "lng", lng, "lat", lat, "keyword", keyword);
	}

	/** 团购详情 */
	public JSONObject getTeamDetail(int teamId, double lng, double lat) {
		return call(false, "/team/detail", "teamid", teamId, "lng", lng, "lat", lat);
	}

	/** 用户的收货地址 */
	public JSONObject getAddressList(String username) {
		return call(false, "/address/list", "username", username);
	}

	/** 新增（addressId为0）或修改收货地址，area为"省-市-区" */
	public JSONObject addAddress(String username, String realname, String mobile, String area, String address,
			String zipcode, int def, int addressId) {
		// Uses POST, like deleteAddress; every other method in this class uses GET.
		return call(true, "/address/save", "username", username, "realname", realname, "mobile", mobile, "area", area,
				"address", address, "zipcode", zipcode, "def", def, "addressid", addressId);
	}

	/** 删除收货地址 */
	public JSONObject deleteAddress(String username, int addressId) {
		return call(true, "/address/delete", "username", username, "addressid", addressId);
	}
}
