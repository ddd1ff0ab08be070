package com.belmerex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's server, which cannot be had: a small HTTP+JSON server on loopback that
 * answers the calls of TeamApi, AccountApi and ApiClient with real logic over in-memory data seeded
 * from seed.json (cities, catalogs, merchants, deals, cards, users). Users, SMS codes, collections,
 * orders, coupons, refunds and addresses live in memory while it runs. It stands in for the SMS
 * gateway by printing each code on the console, and serves one placeholder PNG for every image and
 * a placeholder file for the update download.
 * Replies: {"state":1,"data":{...}}, or {"state":2,"err":{"code":1,"msg":"..."}}.
 */
public class ShopServer {

	/** One call: reads the request parameters and returns the reply's data, or throws Fail. */
	interface Api {
		Object call(Map<String, String> p) throws Exception;
	}

	/** An error the screens show: answered as state 2 with this message. */
	static class Fail extends RuntimeException {
		Fail(String msg) {
			super(msg);
		}
	}

	private static HttpServer running;
	private static ShopServer shop;
	/** Test-only: VersionCode and ForceUpdate that /version answers instead of seed.json's; null: seed.json's. */
	public static int[] version;

	private final Map<String, Api> apis = new HashMap<String, Api>();
	private final JSONObject seed;
	private final Map<Integer, JSONObject> teams = new LinkedHashMap<Integer, JSONObject>();
	private final Map<Integer, JSONObject> partners = new LinkedHashMap<Integer, JSONObject>();
	/** catalog id -> its top catalog id, and catalog id -> name */
	private final Map<Integer, Integer> tops = new HashMap<Integer, Integer>();
	private final Map<Integer, String> cataNames = new HashMap<Integer, String>();
	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> cards = new LinkedHashMap<String, JSONObject>();
	private final Map<String, Set<Integer>> collections = new HashMap<String, Set<Integer>>();
	/** "mobile/type" -> the SMS code last sent */
	private final Map<String, String> codes = new HashMap<String, String>();
	/** mobiles whose register code was checked */
	private final Set<String> checked = new HashSet<String>();
	private final Map<Integer, JSONObject> orders = new LinkedHashMap<Integer, JSONObject>();
	private final Map<Integer, JSONObject> addresses = new LinkedHashMap<Integer, JSONObject>();
	private final Random random = new Random();
	private final byte[] png;
	private int nextId = 1000;
	/** this server's base URL as the client reached it, for absolute image URLs */
	private String base;

	/** Starts the server on the loopback port (0 = any free port) and returns its base URL. */
	public static synchronized String start(int port) throws IOException, JSONException {
		ShopServer shop = new ShopServer();
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", shop::handle);
		http.start();
		running = http;
		ShopServer.shop = shop;
		return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
	}

	/** For tests: the SMS code last sent to the mobile for the type, as printed on the console. */
	public static synchronized String lastCode(String mobile, int type) {
		return shop.codes.get(mobile + "/" + type);
	}

	/** Stops the server that start() started last. */
	public static synchronized void stop() {
		if (running != null) {
			running.stop(0);
			running = null;
		}
	}

	ShopServer() throws IOException, JSONException {
		seed = new JSONObject(read(ShopServer.class.getResourceAsStream("seed.json")));
		for (JSONObject c : list(seed, "catalogs")) {
			for (JSONObject child : list(c, "childCatalogs")) {
				tops.put(child.getInt("catalogId"), c.getInt("catalogId"));
				cataNames.put(child.getInt("catalogId"), child.getString("catalogName"));
			}
			tops.put(c.getInt("catalogId"), c.getInt("catalogId"));
			cataNames.put(c.getInt("catalogId"), c.getString("catalogName"));
		}
		for (JSONObject p : list(seed, "partners")) {
			partners.put(p.getInt("partnerId"), p);
		}
		long now = System.currentTimeMillis() / 1000;
		for (JSONObject t : list(seed, "teams")) {
			JSONObject p = partners.get(t.getInt("partnerId"));
			t.put("cityId", p.getInt("cityId")).put("partnertitle", p.getString("name"))
					.put("endTime", now + t.getLong("days") * 86400);
			teams.put(t.getInt("teamId"), t);
		}
		for (JSONObject u : list(seed, "users")) {
			users.put(u.getString("username"), u);
		}
		for (JSONObject c : list(seed, "cards")) {
			cards.put(c.getString("cardId"), c);
		}
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(0, 0, 8, 8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		png = out.toByteArray();
		shopApis();
		userApis();
		orderApis();
	}

	// ---------- HTTP ----------

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
		base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
		String type = "application/json; charset=utf-8";
		int status = 200;
		byte[] body;
		Api api = apis.get(ex.getRequestMethod() + " " + path);
		if (path.startsWith("/img/")) {
			type = "image/png";
			body = png;
		} else if (path.equals("/download/" + seed.optJSONObject("version").optString("file"))) {
			type = "application/vnd.android.package-archive";
			body = "BelmeRex update placeholder\n".getBytes(StandardCharsets.UTF_8);
		} else if (api == null) {
			status = 404;
			body = error("接口不存在").getBytes(StandardCharsets.UTF_8);
		} else {
			Map<String, String> p = params(ex.getRequestURI().getRawQuery(), read(ex.getRequestBody()));
			body = answer(path, api, p).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static String answer(String path, Api api, Map<String, String> p) {
		try {
			return "{\"state\":1,\"data\":" + api.call(p) + "}";
		} catch (Fail e) {
			return error(e.getMessage());
		} catch (Exception e) {
			System.out.println("[ERR] " + path + ": " + e);
			return error("请求参数有误");
		}
	}

	private static String error(String msg) {
		return "{\"state\":2,\"err\":{\"code\":1,\"msg\":" + JSONObject.quote(msg) + "}}";
	}

	/** Query and form body parameters (UTF-8, form-urlencoded). */
	private static Map<String, String> params(String... forms) throws UnsupportedEncodingException {
		Map<String, String> p = new HashMap<String, String>();
		for (String form : forms) {
			if (form == null || form.isEmpty()) {
				continue;
			}
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return p;
	}

	private static String read(InputStream in) {
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	private void get(String path, Api api) {
		apis.put("GET " + path, api);
	}

	private void post(String path, Api api) {
		apis.put("POST " + path, api);
	}

	// ---------- cities, catalogs, deals (read only) ----------

	private void shopApis() {
		get("/version", p -> {
			JSONObject v = seed.getJSONObject("version");
			return obj("VersionCode", version != null ? version[0] : v.getInt("VersionCode"), "DownloadUrl",
					base + "/download/" + v.getString("file"), "ForceUpdate", version != null ? version[1] : v.getInt("ForceUpdate"));
		});
		get("/city/locate", p -> {
			JSONObject c = locate(p);
			return obj("currentCityId", c.getInt("cityId"), "cityName", c.getString("cityName"));
		});
		get("/city/list", p -> {
			JSONArray all = new JSONArray(), hot = new JSONArray();
			List<JSONObject> cities = list(seed, "cities");
			Collections.sort(cities, Comparator.comparing((JSONObject c) -> c.optString("letter")));
			for (JSONObject c : cities) {
				all.put(obj("cityId", c.getInt("cityId"), "cityName", c.getString("cityName"),
						"enName", c.getString("enName"), "letter", c.getString("letter")));
				if (c.optInt("hot") == 1) {
					hot.put(obj("cityId", c.getInt("cityId"), "cityName", c.getString("cityName")));
				}
			}
			return obj("currentCityId", locate(p).getInt("cityId"), "cityList", all, "hotcityList", hot);
		});
		get("/catalogs", p -> {
			int city = i(p, "cityid");
			JSONArray out = new JSONArray();
			for (JSONObject c : list(seed, "catalogs")) {
				JSONArray children = new JSONArray();
				for (JSONObject child : list(c, "childCatalogs")) {
					children.put(catalog(child, city));
				}
				out.put(catalog(c, city).put("childCatalogs", children));
			}
			return obj("catalogs", out);
		});
		get("/regions", p -> obj("regionlist", arr(city(i(p, "cityid")), "regionlist")));
		get("/subways", p -> obj("subwaylinelist", arr(city(i(p, "cityid")), "subwaylinelist")));
		get("/keywords/hot", p -> {
			JSONArray words = seed.getJSONArray("keywords"), out = new JSONArray();
			for (int k = 0; k < words.length() && k < 9; k++) {
				out.put(obj("keyword", words.getString(k)));
			}
			return obj("keywordlist", out);
		});
		get("/teams", p -> teamPage(p, 0, ""));
		get("/teams/nearby", p -> teamPage(p, i(p, "distance"), ""));
		get("/teams/search", p -> teamPage(p, 0, s(p, "keyword").trim()));
		get("/teams/map", p -> {
			int cata = i(p, "cataid"), city = i(p, "cityid");
			double lng = d(p, "lng"), lat = d(p, "lat"), km = d(p, "distance");
			JSONArray out = new JSONArray();
			for (JSONObject partner : partners.values()) {
				JSONArray deals = new JSONArray();
				for (JSONObject t : teams.values()) {
					if (t.getInt("partnerId") == partner.getInt("partnerId") && inCatalog(t, cata)) {
						deals.put(obj("teamid", t.getInt("teamId"), "title", t.getString("title"),
								"teamprice", money(t.getDouble("teamPrice")), "image", img(t.getString("image"))));
					}
				}
				for (JSONObject b : list(partner, "branches")) {
					if (deals.length() > 0 && (city == 0 || city == partner.getInt("cityId"))
							&& meters(lng, lat, b) <= km * 1000) {
						out.put(obj("lat", b.getDouble("lat"), "lng", b.getDouble("lng"), "partnercataid", partner.getInt("cataId"),
								"branchname", b.getString("branchName"), "teamlist", deals));
					}
				}
			}
			return obj("branchlist", out);
		});
		get("/team/detail", p -> {
			JSONObject t = team(p);
			JSONArray bulletin = new JSONArray(), photos = new JSONArray(), info = new JSONArray();
			for (int k = 0; k < arr(t, "bulletin").length(); k++) {
				bulletin.put(obj("buetin", t.getJSONArray("bulletin").getString(k)));
			}
			for (int k = 0; k < t.getJSONArray("photos").length(); k++) {
				photos.put(obj("url", img(t.getJSONArray("photos").getString(k))));
			}
			for (int k = 0; k < t.getJSONArray("detailInfo").length(); k++) {
				info.put(obj("cataValue", t.getJSONArray("detailInfo").getJSONArray(k)));
			}
			Set<Integer> collected = collections.get(s(p, "username"));
			JSONArray f = t.getJSONArray("feedbacks");
			return obj("title", t.getString("title"), "title2", t.getString("product"), "partnertitle", t.getString("partnertitle"),
					"image", img(t.getString("image")), "catatype", t.getInt("catatype"),
					"teamPrice", money(t.getDouble("teamPrice")), "marketPrice", money(t.getDouble("marketPrice")),
					"nowNumber", t.getInt("nowNumber"), "endTime", String.valueOf(t.getLong("endTime")),
					"totalscore", score(f), "totalcount", f.length(),
					"collection", collected != null && collected.contains(t.getInt("teamId")) ? 1 : 0,
					"bulletin", bulletin, "detailImage", photos, "branchs", branchList(t, d(p, "lng"), d(p, "lat")), "detailInfo", info);
		});
		get("/team/branches", p -> obj("branchlist", branchList(team(p), d(p, "lng"), d(p, "lat"))));
		get("/branches/search", p -> {
			final double lng = d(p, "lng"), lat = d(p, "lat");
			String keyword = s(p, "keyword").trim();
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject partner : partners.values()) {
				for (JSONObject b : list(partner, "branches")) {
					if (partner.getInt("cityId") == i(p, "cityid")
							&& (partner.getString("name") + b.getString("branchName") + b.getString("address")).contains(keyword)) {
						found.add(b);
					}
				}
			}
			Collections.sort(found, Comparator.comparingDouble((JSONObject b) -> distance(b, lng, lat)));
			JSONArray out = new JSONArray();
			for (JSONObject b : found) {
				out.put(rename(branch(b, lng, lat), "branchName", "branchname", "address", "branchaddress", "phone", "branchphone"));
			}
			return obj("branchlist", out);
		});
		get("/team/related", p -> {
			JSONObject t = team(p);
			JSONArray like = new JSONArray();
			for (JSONObject o : teams.values()) {
				if (o != t && o.getInt("cityId") == i(p, "cityid") && tops.get(o.getInt("cataId")).equals(tops.get(t.getInt("cataId")))
						&& like.length() < 5) {
					like.put(obj("lteamId", o.getInt("teamId"), "ltitle", o.getString("title"), "lteamprice", money(o.getDouble("teamPrice")),
							"lmarketprice", money(o.getDouble("marketPrice")), "limage", img(o.getString("image")),
							"teamadvert", o.optInt("teamadvert"), "isnew", o.optInt("isnew")));
				}
			}
			return obj("liketeamlist", like, "feedbacks", obj("feedbacklist", feedbacks(t, 3)));
		});
		get("/team/partner-teams", p -> {
			JSONObject t = team(p);
			JSONArray out = new JSONArray();
			for (JSONObject o : teams.values()) {
				if (o != t && o.getInt("partnerId") == t.getInt("partnerId")) {
					out.put(obj("pteamId", o.getInt("teamId"), "ptitle", o.getString("title"), "pteamprice", o.getDouble("teamPrice")));
				}
			}
			return obj("partnerteamlist", out);
		});
		get("/team/feedbacks", p -> {
			JSONObject t = team(p);
			JSONArray f = t.getJSONArray("feedbacks");
			return obj("totalcount", String.valueOf(f.length()), "totalscore", score(f), "feedbacklist", feedbacks(t, f.length()));
		});
	}

	/** The city nearest to lng/lat; the first city when no position is given. */
	private JSONObject locate(Map<String, String> p) {
		double lng = d(p, "lng"), lat = d(p, "lat");
		JSONObject best = list(seed, "cities").get(0);
		for (JSONObject c : list(seed, "cities")) {
			if ((lng != 0 || lat != 0) && meters(lng, lat, c) < meters(lng, lat, best)) {
				best = c;
			}
		}
		return best;
	}

	private JSONObject city(int id) {
		for (JSONObject c : list(seed, "cities")) {
			if (c.optInt("cityId") == id) {
				return c;
			}
		}
		return new JSONObject();
	}

	private JSONObject catalog(JSONObject c, int city) throws JSONException {
		int id = c.getInt("catalogId"), count = 0;
		for (JSONObject t : teams.values()) {
			if (t.getInt("cityId") == city && inCatalog(t, id)) {
				count++;
			}
		}
		return obj("catalogId", id, "catalogName", c.getString("catalogName"), "teamCount", count);
	}

	private boolean inCatalog(JSONObject t, int cata) {
		int id = t.optInt("cataId");
		return cata == 0 || cata == id || cata == tops.get(id);
	}

	private JSONObject team(Map<String, String> p) {
		JSONObject t = teams.get(i(p, "teamid"));
		failIf(t == null, "该团购不存在");
		return t;
	}

	/**
	 * One page of the city's deals that pass the filters (catalog, price code, region/area,
	 * subway line/station, distance in km, keyword), sorted by the sort code. Rows start..end are
	 * 1-based and inclusive; without end a page is 10 rows.
	 */
	private JSONObject teamPage(Map<String, String> p, int km, String keyword) throws JSONException {
		JSONObject city = city(i(p, "cityid"));
		int cata = i(p, "cataid"), price = i(p, "price");
		double lng = d(p, "lng"), lat = d(p, "lat");
		final Map<JSONObject, Double> dist = new HashMap<JSONObject, Double>();
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject t : teams.values()) {
			double m = teamDistance(t, lng, lat);
			String text = t.getString("partnertitle") + t.getString("title") + t.getString("product") + cataNames.get(t.getInt("cataId"));
			if (t.getInt("cityId") == city.optInt("cityId", -1) && inCatalog(t, cata) && priceIn(price, t.getDouble("teamPrice"))
					&& (km == 0 || m >= 0 && m <= km * 1000) && inPlace(t, city, p) && text.contains(keyword)) {
				dist.put(t, m);
				found.add(t);
			}
		}
		Comparator<JSONObject> order;
		switch (i(p, "sort")) {
		case 1:
			order = Comparator.comparingDouble((JSONObject t) -> t.optDouble("teamPrice"));
			break;
		case 2:
			order = Comparator.comparingDouble((JSONObject t) -> -t.optDouble("teamPrice"));
			break;
		case 3:
			order = Comparator.comparingInt((JSONObject t) -> -t.optInt("nowNumber"));
			break;
		case 4:
			order = Comparator.comparingDouble((JSONObject t) -> dist.get(t) < 0 ? Double.MAX_VALUE : dist.get(t));
			break;
		case 5:
			order = Comparator.comparingInt((JSONObject t) -> -t.optInt("teamId"));
			break;
		default:
			order = Comparator.comparingDouble((JSONObject t) -> -average(t.optJSONArray("feedbacks")));
		}
		Collections.sort(found, order);
		int start = Math.max(i(p, "start"), 1), end = p.containsKey("end") ? i(p, "end") : start + 9;
		JSONArray out = new JSONArray();
		for (int k = start - 1; k < end && k < found.size(); k++) {
			out.put(teamItem(found.get(k), dist.get(found.get(k))));
		}
		return obj("teams", out);
	}

	/** Price codes: 1 under 50, 6 50-200, 7 200-500, 8 500-1000, 9 1000-3000, 10 3000-5000, 11 over 5000; others any. */
	private static boolean priceIn(int code, double price) {
		double[] bounds = {0, 50, 200, 500, 1000, 3000, 5000, Double.MAX_VALUE};
		int k = code == 1 ? 0 : code >= 6 && code <= 11 ? code - 5 : -1;
		return k < 0 || price >= bounds[k] && price < bounds[k + 1];
	}

	/** Whether a branch of the deal lies in the region, area, subway line and station asked for. */
	private boolean inPlace(JSONObject t, JSONObject city, Map<String, String> p) {
		int region = i(p, "regionid"), area = i(p, "areaid"), line = i(p, "lineid"), station = i(p, "stationid");
		if (region == 0 && area == 0 && line == 0 && station == 0) {
			return true;
		}
		for (JSONObject b : branches(t)) {
			int at = b.optInt("stationid");
			boolean onLine = false;
			for (JSONObject l : list(city, "subwaylinelist")) {
				for (JSONObject s : list(l, "subwaylist")) {
					onLine |= l.optInt("subwaylineid") == line && s.optInt("subwayid") == at;
				}
			}
			if ((region == 0 || region == b.optInt("regionid")) && (area == 0 || area == b.optInt("areaid"))
					&& (station == 0 || station == at) && (line == 0 || onLine)) {
				return true;
			}
		}
		return false;
	}

	private List<JSONObject> branches(JSONObject t) {
		return list(partners.get(t.optInt("partnerId")), "branches");
	}

	/** The deal's row in lists (TeamItem). */
	private JSONObject teamItem(JSONObject t, double dist) throws JSONException {
		JSONArray f = t.getJSONArray("feedbacks");
		JSONObject o = obj("teamId", t.getInt("teamId"), "partnertitle", t.getString("partnertitle"), "title", t.getString("title"),
				"product", t.getString("product"), "image", img(t.getString("image")),
				"teamPrice", money(t.getDouble("teamPrice")), "marketPrice", money(t.getDouble("marketPrice")),
				"nowNumber", t.getInt("nowNumber"), "catatype", t.getInt("catatype"), "distance", distanceText(dist),
				"teamadvert", t.optInt("teamadvert"), "isnew", t.optInt("isnew"), "feedbackisnull", f.length() > 0 ? "1" : "0");
		if (f.length() > 0) {
			JSONObject last = f.getJSONObject(f.length() - 1);
			o.put("feedbackimg", img("user.png")).put("feedbackcount", String.valueOf(f.length()))
					.put("feedbackusername", last.getString("username")).put("feedbackcreatetime", last.getString("createtime"))
					.put("feedbackcontent", last.getString("comment"));
		}
		return o;
	}

	/** The deal's branches, nearest first. */
	private JSONArray branchList(JSONObject t, final double lng, final double lat) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>(branches(t));
		Collections.sort(found, Comparator.comparingDouble((JSONObject b) -> distance(b, lng, lat)));
		JSONArray out = new JSONArray();
		for (JSONObject b : found) {
			out.put(branch(b, lng, lat));
		}
		return out;
	}

	private static JSONObject branch(JSONObject b, double lng, double lat) throws JSONException {
		return obj("branchName", b.getString("branchName"), "address", b.getString("address"), "phone", b.getString("phone"),
				"lng", b.getDouble("lng"), "lat", b.getDouble("lat"), "distance", distanceText(distance(b, lng, lat)));
	}

	/** The latest max feedbacks, newest first (they are kept oldest first). */
	private JSONArray feedbacks(JSONObject t, int max) throws JSONException {
		JSONArray f = t.getJSONArray("feedbacks"), out = new JSONArray();
		for (int k = f.length() - 1; k >= 0 && out.length() < max; k--) {
			JSONObject o = f.getJSONObject(k);
			out.put(obj("username", o.getString("username"), "createtime", o.getString("createtime"),
					"score", money(o.getDouble("score")), "comment", o.getString("comment"), "userimg", img("user.png")));
		}
		return out;
	}

	private static double average(JSONArray f) {
		double sum = 0;
		for (int k = 0; k < f.length(); k++) {
			sum += f.optJSONObject(k).optDouble("score");
		}
		return f.length() == 0 ? 0 : sum / f.length();
	}

	/** Average score with one decimal, "0" when there is none. */
	private static String score(JSONArray f) {
		return f.length() == 0 ? "0" : String.format(Locale.US, "%.1f", average(f));
	}

	// ---------- distance ----------

	/** Haversine distance in metres. */
	private static double meters(double lng1, double lat1, double lng2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	private static double meters(double lng, double lat, JSONObject place) {
		return meters(lng, lat, place.optDouble("lng"), place.optDouble("lat"));
	}

	/** Metres from lng/lat to the branch, -1 when no position is given. */
	private static double distance(JSONObject branch, double lng, double lat) {
		return lng == 0 && lat == 0 ? -1 : meters(lng, lat, branch);
	}

	/** Metres to the deal's nearest branch, -1 when unknown (no position or no branch). */
	private double teamDistance(JSONObject t, double lng, double lat) {
		double best = -1;
		for (JSONObject b : branches(t)) {
			double m = distance(b, lng, lat);
			best = best < 0 || m < best ? m : best;
		}
		return best;
	}

	/** "850m", "1.2km"; "0m" (hidden by the app) when unknown. */
	private static String distanceText(double m) {
		return m < 0 ? "0m" : m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000);
	}

	// ---------- users ----------

	private void userApis() {
		post("/sms/send", p -> {
			String mobile = mobile(p, "mobile");
			int type = i(p, "type");
			boolean taken = byMobile(mobile) != null;
			failIf(type != 1 && type != 2 && type != 4, "验证码类型有误");
			failIf(type == 2 && !taken, "该手机号尚未注册");
			failIf(type != 2 && taken, "该手机号已被注册");
			return sms(mobile, type);
		});
		post("/sms/login", p -> sms(mobile(p, "mobile"), 1));
		post("/sms/check", p -> {
			String mobile = mobile(p, "mobile");
			useCode(mobile, 1, s(p, "code"));
			checked.add(mobile);
			return obj();
		});
		post("/user/register", p -> {
			String mobile = mobile(p, "mobile");
			password(p);
			failIf(byMobile(mobile) != null, "该手机号已被注册");
			failIf(!checked.remove(mobile), "请先验证手机号");
			return session(newUser("u" + (10000 + users.size()), mobile, s(p, "password"), "用户" + mobile.substring(7)));
		});
		post("/user/login", p -> {
			JSONObject u = users.containsKey(s(p, "account")) ? users.get(s(p, "account")) : byMobile(s(p, "account"));
			failIf(u == null || s(p, "password").isEmpty() || !u.getString("password").equals(s(p, "password")), "用户名或密码错误");
			return session(u);
		});
		post("/user/login/sms", p -> {
			String mobile = mobile(p, "mobile");
			useCode(mobile, 1, s(p, "code"));
			JSONObject u = byMobile(mobile);
			return session(u != null ? u : newUser("u" + (10000 + users.size()), mobile, "", "用户" + mobile.substring(7)));
		});
		post("/user/login/oauth", p -> {
			String username = s(p, "platform") + "_" + s(p, "uid");
			failIf(s(p, "uid").isEmpty() || s(p, "platform").isEmpty(), "授权信息有误");
			return session(users.containsKey(username) ? users.get(username) : newUser(username, "", "", s(p, "nickname")));
		});
		get("/user/info", p -> {
			JSONObject u = user(p);
			return obj("name", u.getString("name"), "mobile", u.getString("mobile"), "money", u.getDouble("money"));
		});
		get("/user/balance", p -> obj("money", user(p).getDouble("money")));
		post("/user/name", p -> {
			JSONObject u = user(p);
			failIf(s(p, "name").trim().isEmpty(), "请输入昵称");
			return session(u.put("name", s(p, "name").trim()));
		});
		post("/user/password", p -> {
			JSONObject u = user(p);
			failIf(!u.getString("password").equals(s(p, "oldpassword")), "原密码错误");
			password(p);
			u.put("password", s(p, "password"));
			return obj();
		});
		post("/user/password/reset", p -> {
			String mobile = mobile(p, "mobile");
			JSONObject u = byMobile(mobile);
			failIf(u == null, "该手机号尚未注册");
			password(p);
			useCode(mobile, 2, s(p, "code"));
			u.put("password", s(p, "password"));
			return obj("issuccess", 1);
		});
		post("/user/mobile", p -> {
			JSONObject u = user(p);
			String mobile = mobile(p, "mobile");
			failIf(!u.getString("mobile").equals(s(p, "oldmobile")), "当前绑定的手机号输入有误");
			failIf(byMobile(mobile) != null, "该手机号已被注册");
			useCode(mobile, 4, s(p, "code"));
			return session(u.put("mobile", mobile));
		});
		post("/collect/add", p -> obj("issuccess", collected(user(p)).add(team(p).getInt("teamId")) ? 1 : 2));
		post("/collect/remove", p -> obj("issuccess", collected(user(p)).remove(i(p, "teamid")) ? 1 : 2));
		get("/collect/list", p -> {
			JSONArray out = new JSONArray();
			for (int id : collected(user(p))) {
				out.put(rename(teamItem(teams.get(id), -1), "teamPrice", "teamprice", "marketPrice", "marketprice", "nowNumber", "nownumber"));
			}
			return obj("collectlist", out);
		});
		get("/address/list", p -> obj("addresslist", new JSONArray(addressesOf(user(p)))));
		post("/address/save", p -> {
			JSONObject u = user(p);
			int id = i(p, "addressid");
			JSONObject a = id == 0 ? new JSONObject() : addresses.get(id);
			failIf(a == null || id != 0 && !a.getString("username").equals(u.getString("username")), "地址不存在");
			failIf(s(p, "realname").trim().isEmpty() || s(p, "address").trim().isEmpty(), "请填写收货人和详细地址");
			failIf(s(p, "area").split("-").length != 3, "请选择所在地区");
			failIf(!s(p, "zipcode").matches("\\d{6}"), "请输入正确的邮编");
			a.put("realname", s(p, "realname").trim()).put("mobile", mobile(p, "mobile")).put("area", s(p, "area"))
					.put("address", s(p, "address").trim()).put("zipcode", s(p, "zipcode"));
			if (id == 0) {
				addresses.put(id = ++nextId, a.put("addressid", id).put("username", u.getString("username")));
			}
			// one default address per user
			for (JSONObject other : addressesOf(u)) {
				other.put("def", i(p, "def") == 1 ? 0 : other.optInt("def"));
			}
			a.put("def", i(p, "def") == 1 ? 1 : 0);
			if (!hasDefault(u)) {
				a.put("def", 1);
			}
			return obj("addressid", id);
		});
		post("/address/delete", p -> {
			JSONObject u = user(p), a = addresses.get(i(p, "addressid"));
			failIf(a == null || !a.getString("username").equals(u.getString("username")), "地址不存在");
			addresses.remove(a.getInt("addressid"));
			List<JSONObject> rest = addressesOf(u);
			if (!rest.isEmpty() && !hasDefault(u)) {
				rest.get(0).put("def", 1);
			}
			return obj();
		});
	}

	private JSONObject user(Map<String, String> p) {
		JSONObject u = users.get(s(p, "username"));
		failIf(u == null, "登录已失效，请重新登录");
		return u;
	}

	private JSONObject byMobile(String mobile) {
		for (JSONObject u : users.values()) {
			if (!mobile.isEmpty() && mobile.equals(u.optString("mobile"))) {
				return u;
			}
		}
		return null;
	}

	private JSONObject newUser(String username, String mobile, String password, String name) throws JSONException {
		JSONObject u = obj("username", username, "mobile", mobile, "password", password, "name", name, "money", 0);
		users.put(username, u);
		return u;
	}

	private static JSONObject session(JSONObject u) throws JSONException {
		return obj("username", u.getString("username"), "mobile", u.getString("mobile"), "name", u.getString("name"));
	}

	private static String mobile(Map<String, String> p, String key) {
		failIf(!s(p, key).matches("1\\d{10}"), "请输入正确的手机号码");
		return s(p, key);
	}

	/** The new password and its confirmation. */
	private static void password(Map<String, String> p) {
		failIf(s(p, "password").length() < 6, "密码至少为6位");
		failIf(!s(p, "password").equals(s(p, "confirm")), "两次输入的密码不同");
	}

	/** Makes a six-digit code for the mobile and type and prints it, standing in for the SMS gateway. */
	private JSONObject sms(String mobile, int type) throws JSONException {
		String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
		codes.put(mobile + "/" + type, code);
		System.out.println("[SMS] " + mobile + " type " + type + " code " + code);
		return obj("issuccess", 1);
	}

	/** Checks the code last sent for the mobile and type; a code serves once. */
	private void useCode(String mobile, int type, String code) {
		failIf(!code.equals(codes.get(mobile + "/" + type)), "验证码错误");
		codes.remove(mobile + "/" + type);
	}

	private Set<Integer> collected(JSONObject u) {
		String username = u.optString("username");
		if (!collections.containsKey(username)) {
			collections.put(username, new LinkedHashSet<Integer>());
		}
		return collections.get(username);
	}

	private List<JSONObject> addressesOf(JSONObject u) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : addresses.values()) {
			if (a.optString("username").equals(u.optString("username"))) {
				out.add(a);
			}
		}
		return out;
	}

	private boolean hasDefault(JSONObject u) {
		for (JSONObject a : addressesOf(u)) {
			if (a.optInt("def") == 1) {
				return true;
			}
		}
		return false;
	}

	// ---------- orders, payment, refunds, cards ----------

	private void orderApis() {
		post("/order/create", p -> {
			JSONObject u = user(p), t = team(p);
			String mobile = mobile(p, "mobile");
			failIf(t.getInt("catatype") == 1, "该商品需填写收货地址");
			return obj("orderId", newOrder(u, t, s(p, "quantity"), 0).put("mobile", mobile).getInt("orderid"));
		});
		post("/order/submit", p -> {
			JSONObject u = user(p), t = team(p), a = addresses.get(i(p, "addressid"));
			failIf(t.getInt("catatype") != 1, "该商品无需收货地址");
			failIf(a == null || !a.getString("username").equals(u.getString("username")), "请填写收货地址");
			JSONArray choices = arr(t, "bulletin"), chosen = new JSONArray();
			failIf(choices.length() > 0 && s(p, "bulletin").isEmpty(), "请选择款式");
			for (String part : s(p, "bulletin").isEmpty() ? new String[0] : s(p, "bulletin").split("\\|")) {
				String[] kv = part.split(",数量:");
				boolean known = false;
				for (int k = 0; k < choices.length(); k++) {
					known |= choices.getString(k).equals(kv[0]);
				}
				failIf(kv.length != 2 || !known, "款式有误");
				chosen.put(obj("bullname", kv[0], "bullnum", kv[1]));
			}
			JSONObject o = newOrder(u, t, s(p, "quantity"), t.optDouble("fare", 0)).put("express", 1).put("bulletinlist", chosen)
					.put("realname", a.getString("realname")).put("mobile", a.getString("mobile"))
					.put("address", a.getString("area") + " " + a.getString("address"));
			return obj("orderid", o.getInt("orderid"), "fare", o.getDouble("fare"));
		});
		get("/orders", p -> {
			JSONObject u = user(p);
			int state = i(p, "state");
			List<JSONObject> all = new ArrayList<JSONObject>(orders.values());
			Collections.reverse(all);
			JSONArray out = new JSONArray();
			// paid (2) also lists the paid orders refunding or refunded since
			for (JSONObject o : all) {
				if (o.getString("username").equals(u.getString("username"))
						&& (state == 32 ? o.getInt("state") == 2 && o.getInt("review") == 1
						: state == 2 ? o.getInt("state") != 4 : o.getInt("state") == state)) {
					out.put(orderItem(o));
				}
			}
			return obj("orderlist", out);
		});
		post("/order/delete", p -> {
			JSONObject o = order(user(p), p);
			failIf(o.getInt("state") != 4, "只能删除未付款的订单");
			orders.remove(o.getInt("orderid"));
			return obj("issuccess", 1);
		});
		post("/order/review", p -> {
			JSONObject u = user(p), o = order(u, p), t = teams.get(o.getInt("teamid"));
			failIf(o.getInt("state") != 2 || o.getInt("review") == 0, "该订单暂不能评价");
			failIf(o.getInt("review") == 3, "该订单已评价");
			List<JSONObject> items = list(o, "reviewparameter");
			double sum = 0;
			for (String part : s(p, "scores").split("\\|")) {
				for (JSONObject item : items) {
					if (part.startsWith(item.getString("name") + ":")) {
						item.put("value", part.substring(item.getString("name").length() + 1));
					}
				}
			}
			for (JSONObject item : items) {
				failIf(!(item.optDouble("value", 0) > 0), "请为每一项评分");
				sum += Double.parseDouble(item.getString("value"));
			}
			String score = String.format(Locale.US, "%.1f", items.isEmpty() ? 0 : sum / items.size());
			// a second review of the order replaces its first
			JSONArray f = t.getJSONArray("feedbacks");
			for (int k = f.length() - 1; k >= 0; k--) {
				if (f.getJSONObject(k).optInt("orderid") == o.getInt("orderid")) {
					f.remove(k);
				}
			}
			f.put(obj("username", u.getString("name"), "createtime", now().substring(0, 16), "score", Double.parseDouble(score),
					"comment", s(p, "content"), "orderid", o.getInt("orderid")));
			o.put("review", "1".equals(s(p, "reviewtype")) ? 3 : 2).put("reviewscore", score).put("reviewcontent", s(p, "content"));
			return obj("issuccess", 1);
		});
		post("/pay/alipay", p -> pay(p, "alipay"));
		post("/pay/wechat", p -> pay(p, "wechat"));
		post("/pay/umpay", p -> pay(p, "umpay"));
		get("/refund/info", p -> {
			JSONObject o = order(user(p), p), item = orderItem(o);
			return obj("iscanRefund", o.getInt("state") == 2 && !unused(o).isEmpty() ? 1 : 0, "origin", item.get("origin"),
					"teaminfo", item.get("teaminfo"), "couponlist", item.get("couponlist"));
		});
		post("/refund/submit", p -> {
			JSONObject u = user(p), o = order(u, p);
			List<JSONObject> unused = unused(o);
			int count = i(p, "count"), way = i(p, "way");
			failIf(o.getInt("state") != 2 || unused.isEmpty(), "该订单不能退款");
			failIf(count < 1 || count > unused.size(), "退款数量有误");
			failIf(s(p, "reason").isEmpty(), "请选择退款原因");
			failIf(way != 1 && way != 2, "请选择退款方式");
			double amount = round(count * o.getDouble("price"));
			for (int k = 0; k < count; k++) {
				unused.get(k).put("state", way == 1 ? 5 : 4);
			}
			// the order stays paid while an unused coupon is left; then it is refunded (back to the balance at once)
			// or refunding (the original route is the payment service's)
			o.put("refundreason", s(p, "reason"));
			if (unused(o).isEmpty()) {
				o.put("state", way == 1 ? 8 : 16).put("review", o.getInt("review") == 1 ? 0 : o.getInt("review"));
			}
			if (way == 1) {
				u.put("money", round(u.getDouble("money") + amount));
				return obj("refundmsg", "退款成功，" + money(amount) + "元已退回账户余额");
			}
			return obj("refundmsg", "退款申请已提交，" + money(amount) + "元将原路退回");
		});
		get("/coupons", p -> {
			JSONObject u = user(p);
			JSONArray out = new JSONArray();
			for (JSONObject o : orders.values()) {
				for (JSONObject c : list(o, "coupons")) {
					if (o.getString("username").equals(u.getString("username")) && couponState(c) <= 3) {
						out.put(obj("title", teams.get(o.getInt("teamid")).getString("title"), "expiretime", c.getString("expiretime"),
								"couponstate", couponState(c), "couponid", c.getString("couponid"), "password", c.getString("couponpwd")));
					}
				}
			}
			return obj("couponlist", out);
		});
		get("/cards", p -> {
			JSONObject u = user(p);
			JSONArray out = new JSONArray();
			for (JSONObject c : cards.values()) {
				if (u.getString("username").equals(c.optString("owner"))) {
					out.put(obj("credit", money(c.getDouble("credit")), "cardId", c.getString("cardId"),
							"begintime", c.getString("begintime"), "endtime", c.getString("endtime")));
				}
			}
			return obj("cardlist", out);
		});
		post("/card/redeem", p -> {
			JSONObject u = byMobile(s(p, "mobile")), c = cards.get(s(p, "cardno").trim());
			failIf(u == null, "登录已失效，请重新登录");
			failIf(c == null, "卡号不存在");
			failIf(c.has("owner"), "该卡已被使用");
			failIf(c.getString("endtime").compareTo(now().substring(0, 10)) < 0, "该卡已过期");
			// the credit belongs to the order and comes off what is due when it is paid
			JSONObject o = order(u, p);
			failIf(o.getInt("state") != 4, "该订单已支付");
			failIf(o.has("card"), "该订单已使用代金券");
			c.put("owner", u.getString("username"));
			o.put("card", c.getDouble("credit"));
			return obj("credit", c.getDouble("credit"));
		});
	}

	/** The user's own order named by orderid. */
	private JSONObject order(JSONObject u, Map<String, String> p) throws JSONException {
		JSONObject o = orders.get(i(p, "orderid"));
		failIf(o == null || !o.getString("username").equals(u.getString("username")), "订单不存在");
		return o;
	}

	/** A new unpaid order (state 4) of quantity units plus the fare. */
	private JSONObject newOrder(JSONObject u, JSONObject t, String quantity, double fare) throws JSONException {
		int num = quantity.matches("\\d{1,4}") ? Integer.parseInt(quantity) : 0;
		failIf(num < 1, "购买数量有误");
		JSONArray items = arr(t, "params"), review = new JSONArray();
		for (int k = 0; k < items.length(); k++) {
			review.put(obj("name", items.getString(k), "value", ""));
		}
		int id = ++nextId;
		JSONObject o = obj("orderid", id, "username", u.getString("username"), "teamid", t.getInt("teamId"), "num", num,
				"price", t.getDouble("teamPrice"), "fare", fare, "total", round(t.getDouble("teamPrice") * num + fare),
				"state", 4, "review", 0, "express", 0, "createtime", now(), "reviewcontent", "", "reviewscore", "0",
				"reviewparameter", review, "bulletinlist", new JSONArray(), "coupons", new JSONArray());
		orders.put(id, o);
		return o;
	}

	/**
	 * Pays the order from the balance when asked to and it covers what is due (the total less a
	 * redeemed card), or when the card covers it all: the order becomes paid (credit 1). Otherwise
	 * answers the order's details for the payment service (credit 0).
	 */
	private JSONObject pay(Map<String, String> p, String way) throws JSONException {
		JSONObject u = user(p), o = order(u, p), t = teams.get(o.getInt("teamid"));
		failIf(o.getInt("state") != 4, "该订单已支付");
		double due = Math.max(0, round(o.getDouble("total") - o.optDouble("card", 0))), money = u.getDouble("money");
		boolean balance = "1".equals(s(p, "usebalance"));
		if (due == 0 || balance && money >= due) {
			u.put("money", round(money - due));
			o.put("state", 2).put("review", 1).put("paytime", now());
			t.put("nowNumber", t.getInt("nowNumber") + o.getInt("num"));
			for (int k = 0; o.getInt("express") == 0 && k < o.getInt("num"); k++) {
				o.getJSONArray("coupons").put(obj("couponid", digits(12), "couponpwd", digits(6),
						"expiretime", time(t.getLong("endTime") * 1000), "state", 1));
			}
			return obj("credit", 1);
		}
		String trade = String.valueOf(o.getInt("orderid")), fee = money(balance ? due - money : due);
		String sign = Integer.toHexString((way + trade + fee).hashCode());
		if (way.equals("alipay")) {
			return obj("credit", 0, "partner", "belmerex", "seller", "belmerex", "out_trade_no", trade, "subject", t.getString("title"),
					"body", t.getString("product"), "total_fee", fee, "notify_url", base + "/pay/notify", "sign", sign);
		} else if (way.equals("wechat")) {
			return obj("credit", 0, "partnerId", "belmerex", "prepayId", "wx" + trade, "package", "Sign=WXPay",
					"nonceStr", digits(16), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sign);
		}
		return obj("credit", 0, "trade_no", trade);
	}

	/** The order's row in order lists (OrderItem). */
	private JSONObject orderItem(JSONObject o) throws JSONException {
		JSONObject t = teams.get(o.getInt("teamid"));
		String[] states = {"", "未使用", "已使用", "已过期", "退款中", "已退款"};
		JSONArray coupons = new JSONArray();
		for (JSONObject c : list(o, "coupons")) {
			coupons.put(obj("couponid", c.getString("couponid"), "couponpwd", c.getString("couponpwd"),
					"expiretime", c.getString("expiretime"), "couponstate", states[couponState(c)]));
		}
		int state = o.getInt("state");
		JSONObject item = obj("orderid", o.getInt("orderid"), "origin", money(o.getDouble("total")),
				"createtime", o.optString("paytime", o.getString("createtime")), "num", String.valueOf(o.getInt("num")),
				"ostate", state == 2 ? "已付款" : state == 4 ? "待付款" : state == 8 ? "已退款" : "退款中", "express", o.getInt("express"),
				"review", o.getInt("review"), "reviewcontent", o.getString("reviewcontent"), "reviewscore", o.getString("reviewscore"),
				"reviewparameter", o.getJSONArray("reviewparameter"), "couponlist", coupons,
				"teaminfo", new JSONArray().put(obj("teamid", t.getInt("teamId"), "title", t.getString("title"),
						"teamprice", money(o.getDouble("price")), "image", img(t.getString("image")), "num", o.getInt("num"),
						"bulletinlist", o.getJSONArray("bulletinlist"))));
		if (o.getInt("express") == 1) {
			item.put("realname", o.getString("realname")).put("mobile", o.getString("mobile")).put("address", o.getString("address"));
		}
		return item;
	}

	/** 1 unused, 2 used, 3 expired, 4 refunding, 5 refunded. */
	private static int couponState(JSONObject c) {
		int state = c.optInt("state");
		return state == 1 && c.optString("expiretime").compareTo(now()) < 0 ? 3 : state;
	}

	private static List<JSONObject> unused(JSONObject o) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : list(o, "coupons")) {
			if (couponState(c) == 1) {
				out.add(c);
			}
		}
		return out;
	}

	// ---------- helpers ----------

	/** Answers state 2 with the message when the condition holds. */
	private static void failIf(boolean condition, String msg) {
		if (condition) {
			throw new Fail(msg);
		}
	}

	private static String s(Map<String, String> p, String key) {
		return p.containsKey(key) ? p.get(key) : "";
	}

	private static int i(Map<String, String> p, String key) {
		return s(p, key).isEmpty() ? 0 : Integer.parseInt(s(p, key));
	}

	private static double d(Map<String, String> p, String key) {
		return s(p, key).isEmpty() ? 0 : Double.parseDouble(s(p, key));
	}

	private static JSONObject obj(Object... pairs) throws JSONException {
		JSONObject o = new JSONObject();
		for (int k = 0; k < pairs.length; k += 2) {
			o.put((String) pairs[k], pairs[k + 1]);
		}
		return o;
	}

	/** Renames keys: from, to, from, to... */
	private static JSONObject rename(JSONObject o, String... pairs) throws JSONException {
		for (int k = 0; k < pairs.length; k += 2) {
			o.put(pairs[k + 1], o.remove(pairs[k]));
		}
		return o;
	}

	private static JSONArray arr(JSONObject o, String key) {
		JSONArray a = o == null ? null : o.optJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	private static List<JSONObject> list(JSONObject o, String key) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int k = 0; k < arr(o, key).length(); k++) {
			out.add(arr(o, key).optJSONObject(k));
		}
		return out;
	}

	private String img(String name) {
		return base + "/img/" + name;
	}

	private static String money(double v) {
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	private String digits(int n) {
		StringBuilder b = new StringBuilder();
		while (b.length() < n) {
			b.append(random.nextInt(10));
		}
		return b.toString();
	}

	private static String now() {
		return time(System.currentTimeMillis());
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
	}
}
