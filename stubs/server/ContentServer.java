/*
 * Stand-in for the app's own content servers (news/CMS "/app", member and activity "/client",
 * e-paper "/wendao", update and download) and for the outside weather service (Yahoo YQL and its
 * icons), which cannot be had here. A small HTTP server on a loopback port, started in-process by
 * the start and by tests on a data folder. It holds no content of its own: every answer is made
 * from what the data folder holds (see the README).
 *
 * Data folder: one XML file per collection, "<name>.xml"; each child element of its root is a
 * record, whose fields are its attributes and child elements. A list route answers with the
 * file's root element (same name and attributes) holding the selected records, copied as they
 * are. Any path that is not routed is served as a file from "<data>/files/<path>". Members, SMS
 * codes sent and activity sign-ups are kept in members.xml, sms.xml and signups.xml.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ContentServer {

	/** The request table: path -> collection, filters, order, paging (see Route). */
	static List<Route> routes() {
		List<Route> r = new ArrayList<Route>();
		// --- e-paper platform ("/wendao") ---
		r.add(Route.list("/wendao/custombuilt/queryProductsByCustomerCodeAction.action", "products").opt("customerCode", "customerCode").echo("serialId", "serialInfo"));
		r.add(Route.one("/wendao/custombuilt/queryProductByProductCodeAction.action", "products").eq("code", "productCode"));
		r.add(Route.list("/wendao/custombuilt/queryProductInfoAction.action", "productinfo").opt("type", "type").search("key", "name", "code").offset("start", "length"));
		r.add(Route.one("/wendao/nav/loadSecondHomeAction.action", "secondhome").eq("productId", "productId"));
		r.add(Route.one("/wendao/nav/searchPlateAction.action", "plates").eq("productId", "productId").eq("volumelId", "volumelId"));
		r.add(Route.one("/wendao/nav/searchRegionAction.action", "regions").eq("region_id", "regionId"));
		r.add(Route.one("/wendao/nav/searchPreviewRegionAction.action", "regions").eq("region_id", "regionId"));
		r.add(Route.one("/wendao/nav/queryPlateImgAction.action", "plateimgs").eq("plateId", "plateId"));
		r.add(Route.one("/wendao/nav/previewAction.action", "previews").eq("userName", "userName").eq("password", "password"));
		r.add(Route.list("/wendao/nav/queryCategoryAction.action", "categories"));
		r.add(Route.list("/wendao/nav/toSearch.action", "search").opt("group", "group").search("key", "Title", "Abstract", "Content").order("Date", true).offset("start", "length"));
		r.add(Route.one("/wendao/newsFlashClient/getNewsFlashById.action", "newsflash").eq("id", "newsFlashId"));
		r.add(Route.one("/wendao/notice/getProductsChangeDetail.action", "notices").opt("paperCode", "paperCode"));
		r.add(Route.one("/wendao/user/queryUserAction.action", "users").eq("userName", "userName").eq("password", "password"));
		r.add(Route.list("/wendao/user/queryUserListAction.action", "users").eq("userName", "userName").eq("password", "password"));
		r.add(Route.check("/wendao/user/checkUserAction.action", "users").eq("userName", "userName").eq("password", "password"));
		r.add(Route.one("/wendao/user/queryReadingRightsAction.action", "readingrights").eq("userName", "userName").eq("password", "password"));
		r.add(Route.list("/wendao/ad/queryAdAction.action", "ads").opt("productId", "productId").order("position", false).size("size"));
		r.add(Route.list("/wendao/ads/queryAdsListAction.action", "storeads").eq("storeid", "storeId").order("publishdate", true).offset("start", "length"));
		r.add(Route.one("/wendao/ads/queryAdsItemAction.action", "storeads").eq("id", "id"));
		r.add(Route.list("/wendao/service/queryServiceAction.action", "stores").search("key", "name", "intro", "address").offset("start", "length"));
		r.add(Route.one("/wendao/service/queryServiceInfoAction.action", "stores").eq("id", "id"));
		r.add(Route.list("/wendao/journal/queryJournalListAction.action", "journals").opt("type", "type").opt("siteId", "siteId").order("createTime", true).offset("start", "length"));
		r.add(Route.one("/wendao/journal/queryJournalAction.action", "journals").eq("id", "journalId"));
		r.add(Route.list("/wendao/video/queryVideoListAction.action", "videos").opt("type", "type").eq("channelId", "channelId").order("createTime", true).offset("start", "length"));
		r.add(Route.one("/wendao/video/queryVideoAction.action", "videos").eq("id", "videoId"));
		// --- update and download ---
		r.add(Route.text("/updateVersion/getVersionByDitch.action", "versions", "versionCode").eq("ditch", "ditch"));
		r.add(Route.file("/down.action", "down/", "filename", ""));
		// --- news / CMS ("/app") ---
		r.add(Route.list("/app/queryChannel.do", "channels").eq("group", "type").order("sequenceNo", false));
		r.add(Route.list("/app/queryAllChannel.do", "channels").order("sequenceNo", false));
		r.add(Route.list("/app/queryZTChannel.do", "channels").eq("type", "type").order("sequenceNo", false).size("size"));
		r.add(Route.list("/app/queryNews.do", "articles").eq("channelId", "channelId").order("updateTime", true).size("size"));
		r.add(Route.list("/app/queryNewerNews.do", "articles").eq("channelId", "channelId").order("updateTime", true).after("date").size("size"));
		r.add(Route.list("/app/queryOlderNews.do", "articles").eq("channelId", "channelId").order("updateTime", true).before("date").size("size"));
		r.add(Route.list("/app/queryAds.do", "articles").eq("channelId", "channelId").is("isAds", "1").order("updateTime", true).size("size"));
		r.add(Route.list("/app/queryPushNews.do", "articles").eq("artId|url", "uri"));
		// --- activities and convenience services ("/client") ---
		r.add(Route.list("/client/queryActivityListAction.action", "activities").opt("groupId", "groupId").signedUp("applyphone").order("updatetime", true).size("size"));
		r.add(Route.list("/client/queryNewerActivityAction.action", "activities").opt("groupId", "groupId").signedUp("applyphone").order("updatetime", true).after("date").size("size"));
		r.add(Route.list("/client/queryOlderActivityAction.action", "activities").opt("groupId", "groupId").signedUp("applyphone").order("updatetime", true).before("date").size("size"));
		r.add(Route.file("/client/toEnrollAction.action", "enroll/", "activityId", ".html"));
		r.add(Route.file("/client/toActivityDetailAction.action", "activity/", "id", ".html"));
		r.add(Route.list("/client/queryConvenienceTypeAction.action", "classifications").order("sequenceNo", false));
		r.add(Route.list("/client/queryConvenience4PageAction.action", "stores").eq("cid", "cid").page("page.currentPage", "page.pageSize"));
		r.add(Route.list("/client/queryConvenience4PageByParamAction.action", "stores").search("queryKeyWord", "name", "intro", "address").page("page.currentPage", "page.pageSize"));
		// --- members ---
		r.add(Route.member("/client/memberLoginAction.action", "login").arg("name", "memName").arg("password", "password"));
		r.add(Route.member("/client/getTokenAction.action", "token"));
		r.add(Route.member("/client/sendSmsCodeAction.action", "sms").arg("phone", "mobile").arg("token", "token"));
		r.add(Route.member("/client/memberRegisterAction.action", "register").arg("code", "code").arg("password", "password")
				.arg("realName", "realName").arg("email", "email").arg("phone", "telPhone").arg("nickName", "nickName"));
		r.add(Route.member("/client/bindPhoneAction.action", "bind").arg("phone", "telPhone").arg("code", "code")
				.arg("password", "password").arg("name", "memName").arg("nickName", "nickName"));
		r.add(Route.member("/client/modifyPasswordAction.action", "password").arg("id", "memberId").arg("old", "oriPasswd").arg("password", "psword"));
		r.add(Route.member("/client/updateMemberAction.action", "edit").arg("id", "memberId"));
		r.add(Route.member("/client/memberArrivalAction.action", "checkin").arg("phone", "tel"));
		r.add(Route.member("/client/enrollActivityAction.action", "signup").arg("activity", "activityId").arg("name", "name")
				.arg("phone", "applyphone").arg("join", "joinphone"));
		// --- outside services: weather (Yahoo YQL answer shape), e-paper accounts ---
		r.add(Route.weather("/v1/public/yql", "weather"));
		r.add(Route.member("/service/userservice2.aspx", "account").arg("name", "userid").arg("password", "pwd").arg("lock", "islock"));
		r.add(Route.member("/service/useraddservice2.aspx", "accountadd").arg("name", "userid").arg("password", "pwd"));
		return r;
	}

	private final File dataDir;
	private final HttpServer http;
	private final List<Route> table = routes();
	private final WeiboStandIn weibo = new WeiboStandIn();

	private ContentServer(File dataDir, HttpServer http) {
		this.dataDir = dataDir;
		this.http = http;
	}

	/** Starts on any free loopback port. */
	public static ContentServer start(File dataDir) throws IOException {
		return start(dataDir, 0);
	}

	public static ContentServer start(File dataDir, int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		final ContentServer server = new ContentServer(dataDir, http);
		http.createContext("/", exchange -> server.handle(exchange));
		http.setExecutor(null);
		http.start();
		return server;
	}

	/** "http://127.0.0.1:<port>", with no trailing slash. */
	public String getBaseUrl() {
		return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public File getDataDir() {
		return dataDir;
	}

	public void stop() {
		http.stop(0);
	}

	/** The weibo stand-in (Sina and Tencent) served under /2/, /oauth2/ and /api/t/. */
	public WeiboStandIn getWeibo() {
		return weibo;
	}

	// ------------------------------------------------------------------ dispatch

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (weibo.handles(path)) {
				weibo.handle(ex, q);
				return;
			}
			Route route = null;
			for (Route r : table) {
				if (r.path.equals(path)) {
					route = r;
					break;
				}
			}
			if (route == null) {
				sendFile(ex, new File(new File(dataDir, "files"), URLDecoder.decode(path, "UTF-8")));
				return;
			}
			switch (route.kind) {
			case "list":
				sendXml(ex, list(route, q));
				break;
			case "one":
				sendXml(ex, one(route, q));
				break;
			case "text":
				List<Element> found = select(route, q);
				if (found.isEmpty()) {
					send(ex, 404, "text/plain", new byte[0]);
				} else {
					send(ex, 200, "text/plain; charset=utf-8", field(found.get(0), route.textField).getBytes("UTF-8"));
				}
				break;
			case "file":
				sendFile(ex, new File(new File(dataDir, "files"), route.filePrefix + new File(q.getOrDefault(route.fileParam, "")).getName() + route.fileSuffix));
				break;
			case "check":
				boolean found1 = !select(route, q).isEmpty();
				sendXml(ex, "<response><result>" + (found1 ? "success" : "fail") + "</result><message>"
						+ (found1 ? "OK" : "用户名或密码错误") + "</message></response>");
				break;
			case "weather":
				send(ex, 200, "application/json; charset=utf-8", weather(route, q).getBytes("UTF-8"));
				break;
			default:
				synchronized (this) {
					String answer = member(route, q);
					if (answer.startsWith("<")) {
						sendXml(ex, answer);
					} else {
						send(ex, 200, "text/plain; charset=utf-8", answer.getBytes("UTF-8"));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
	}

	private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null) {
			return q;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
		return q;
	}

	// ------------------------------------------------------------------ collections

	private Document load(String collection) throws Exception {
		File f = new File(dataDir, collection + ".xml");
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		if (!f.exists()) {
			Document doc = dbf.newDocumentBuilder().newDocument();
			doc.appendChild(doc.createElement(collection));
			return doc;
		}
		return dbf.newDocumentBuilder().parse(f);
	}

	private static List<Element> records(Document doc) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}

	/** A record's field: its attribute of that name, else the text of its child element. */
	static String field(Element record, String name) {
		if (record.hasAttribute(name)) {
			return record.getAttribute(name);
		}
		for (Node n = record.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				return n.getTextContent().trim();
			}
		}
		return null;
	}

	/** Records of the route's collection that pass its filters, ordered and paged. */
	private List<Element> select(Route route, Map<String, String> q) throws Exception {
		List<Element> out = new ArrayList<Element>();
		List<String> signedUp = null;
		if (route.signedUpParam != null && notEmpty(q.get(route.signedUpParam))) {
			signedUp = new ArrayList<String>();
			for (Element s : records(load("signups"))) {
				if (q.get(route.signedUpParam).equals(field(s, "applyphone"))) {
					signedUp.add(field(s, "activityId"));
				}
			}
		}
		for (Element rec : records(load(route.collection))) {
			boolean ok = true;
			for (String[] f : route.filters) {
				String want = f[2] == null ? q.get(f[1]) : f[2];
				if (want == null || (f[2] == null && want.length() == 0)) {
					continue;
				}
				boolean hit = false;
				boolean has = false;
				for (String name : f[0].split("\\|")) {
					String v = field(rec, name);
					has |= v != null;
					hit |= want.equals(v);
				}
				ok &= hit || (f[3] != null && !has);
			}
			if (route.searchParam != null && notEmpty(q.get(route.searchParam))) {
				String key = q.get(route.searchParam).toLowerCase();
				boolean hit = false;
				for (String f : route.searchFields) {
					String v = field(rec, f);
					hit |= v != null && v.toLowerCase().contains(key);
				}
				ok &= hit;
			}
			if (signedUp != null) {
				ok &= signedUp.contains(field(rec, "id"));
			}
			if (route.cursorParam != null && notEmpty(q.get(route.cursorParam))) {
				int c = compare(field(rec, route.orderField), q.get(route.cursorParam));
				ok &= route.newer ? c > 0 : c < 0;
			}
			if (ok) {
				out.add(rec);
			}
		}
		if (route.orderField != null) {
			Collections.sort(out, (a, b) -> {
				int c = compare(field(a, route.orderField), field(b, route.orderField));
				return route.descending ? -c : c;
			});
		}
		int size = number(q.get(route.sizeParam), -1);
		int from = 0;
		if (route.pageParam != null) {
			from = Math.max(0, number(q.get(route.pageParam), 1) - 1) * Math.max(0, size);
		} else if (route.offsetParam != null) {
			from = Math.max(0, number(q.get(route.offsetParam), 0));
		}
		int to = size < 0 ? out.size() : Math.min(out.size(), from + size);
		return from >= to ? new ArrayList<Element>() : new ArrayList<Element>(out.subList(from, to));
	}

	/** The collection's root element (name and attributes) holding the selected records. */
	private String list(Route route, Map<String, String> q) throws Exception {
		Element root = load(route.collection).getDocumentElement();
		StringBuilder sb = new StringBuilder();
		sb.append('<').append(root.getTagName());
		appendAttributes(sb, root);
		sb.append('>');
		for (String[] e : route.echoes) {
			element(sb, e[0], q.get(e[1]));
		}
		for (Element rec : select(route, q)) {
			write(sb, rec);
		}
		sb.append("</").append(root.getTagName()).append('>');
		return sb.toString();
	}

	/** The first selected record as the whole document; an empty root when none matches. */
	private String one(Route route, Map<String, String> q) throws Exception {
		List<Element> found = select(route, q);
		StringBuilder sb = new StringBuilder();
		if (found.isEmpty()) {
			sb.append('<').append(load(route.collection).getDocumentElement().getTagName()).append("/>");
		} else {
			write(sb, found.get(0));
		}
		return sb.toString();
	}

	/**
	 * Only the digits after "woeid=" are read from the q statement, and the rest of the statement
	 * is never run, whereas Yahoo YQL evaluates the statement it is given. The answer also carries
	 * only "created" and the forecast array, without YQL's "count" and "lang" or the channel's
	 * other parts such as the current condition and units. If q has no woeid, no record matches,
	 * so the forecast array is empty.
	 */
	private String weather(Route route, Map<String, String> q) throws Exception {
		String yql = q.getOrDefault("q", "");
		int at = yql.indexOf("woeid=");
		String woeid = at < 0 ? "" : yql.substring(at + 6).replaceAll("[^0-9].*$", "");
		StringBuilder sb = new StringBuilder("{\"query\":{\"created\":\"");
		sb.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date()));
		sb.append("\",\"results\":{\"channel\":{\"item\":{\"forecast\":[");
		boolean first = true;
		for (Element rec : records(load(route.collection))) {
			if (!woeid.equals(field(rec, "woeid"))) {
				continue;
			}
			sb.append(first ? "{" : ",{");
			first = false;
			String sep = "";
			for (String f : new String[] { "code", "date", "day", "high", "low", "text" }) {
				String v = field(rec, f);
				sb.append(sep).append('"').append(f).append("\":\"").append(v == null ? "" : v.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
				sep = ",";
			}
			sb.append('}');
		}
		return sb.append("]}}}}}").toString();
	}

	// ------------------------------------------------------------------ members

	private static final String OK = "0";
	private static final String FAIL = "1";
	/** The app's codes: no phone bound yet (login) and already checked in today. */
	private static final String NO_PHONE = "35199";
	private static final String CHECKED_IN = "35699";

	/** Member values come URL-encoded twice; the query decoding took one layer off. */
	private static String arg(Route route, Map<String, String> q, String role) throws UnsupportedEncodingException {
		String v = q.get(route.args.get(role));
		return v == null ? null : URLDecoder.decode(v, "UTF-8");
	}

	private String member(Route route, Map<String, String> q) throws Exception {
		Document doc = load("members");
		List<Element> members = records(doc);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		switch (route.kind) {
		case "login": {
			String name = arg(route, q, "name");
			Element m = find(members, "memName", name);
			if (m == null) {
				m = find(members, "telPhone", name);
			}
			if (m == null || !hash(arg(route, q, "password")).equals(field(m, "password"))) {
				return result(FAIL, "用户名或密码错误", null);
			}
			return result(notEmpty(field(m, "telPhone")) ? OK : NO_PHONE, "登录成功", m);
		}
		case "token": {
			String token = Long.toHexString(new SecureRandom().nextLong());
			return result(OK, "OK", null).replace("</result>", "<tokenVal>" + token + "</tokenVal></result>");
		}
		case "sms": {
			String phone = arg(route, q, "phone");
			if (!notEmpty(phone) || !notEmpty(arg(route, q, "token"))) {
				return "<result><smsVerifyCode>" + FAIL + "</smsVerifyCode><resDesc>手机号或令牌为空</resDesc></result>";
			}
			String code = String.format("%06d", new SecureRandom().nextInt(1000000));
			Document sms = load("sms");
			Element msg = sms.createElement("message");
			child(msg, "mobile", phone);
			child(msg, "code", code);
			child(msg, "time", now);
			sms.getDocumentElement().appendChild(msg);
			save(sms, "sms");
			return "<result><smsVerifyCode>" + OK + "</smsVerifyCode><resDesc>验证码已发送</resDesc></result>";
		}
		case "register": {
			// the form's user name is the nick name; members log in by phone (memName)
			String phone = arg(route, q, "phone");
			String name = phone;
			if (!notEmpty(phone) || !codeSent(phone, arg(route, q, "code"))) {
				return result(FAIL, "验证码错误", null);
			}
			if (find(members, "telPhone", phone) != null || find(members, "memName", name) != null) {
				return result(FAIL, "用户已存在", null);
			}
			int id = 0;
			for (Element m : members) {
				id = Math.max(id, number(field(m, "id"), 0));
			}
			Element m = doc.createElement("Member");
			child(m, "id", String.valueOf(id + 1));
			child(m, "memName", name);
			child(m, "realName", arg(route, q, "realName"));
			child(m, "nickName", arg(route, q, "nickName"));
			child(m, "telPhone", phone);
			child(m, "email", arg(route, q, "email"));
			child(m, "address", "");
			child(m, "createTime", now);
			child(m, "updateTime", now);
			child(m, "ArrivedDays", "0");
			child(m, "password", hash(arg(route, q, "password")));
			doc.getDocumentElement().appendChild(m);
			save(doc, "members");
			return result(OK, "注册成功", null);
		}
		case "bind": {
			String phone = arg(route, q, "phone");
			Element m = find(members, "memName", arg(route, q, "name"));
			if (m == null || !hash(arg(route, q, "password")).equals(field(m, "password"))) {
				return result(FAIL, "用户名或密码错误", null);
			}
			if (!codeSent(phone, arg(route, q, "code"))) {
				return result(FAIL, "验证码错误", null);
			}
			Element other = find(members, "telPhone", phone);
			if (other != null && other != m) {
				return result(FAIL, "手机号已被绑定", null);
			}
			set(m, "telPhone", phone);
			set(m, "updateTime", now);
			save(doc, "members");
			return result(OK, "绑定成功", m);
		}
		case "password": {
			Element m = find(members, "id", arg(route, q, "id"));
			if (m == null || !hash(arg(route, q, "old")).equals(field(m, "password"))) {
				return result(FAIL, "原密码错误", null);
			}
			set(m, "password", hash(arg(route, q, "password")));
			set(m, "updateTime", now);
			save(doc, "members");
			return result(OK, "密码修改成功", null);
		}
		case "edit": {
			Element m = find(members, "id", arg(route, q, "id"));
			if (m == null) {
				return result(FAIL, "用户不存在", null);
			}
			for (String f : new String[] { "realName", "address", "email" }) {
				if (q.containsKey(f)) {
					set(m, f, URLDecoder.decode(q.get(f), "UTF-8"));
				}
			}
			set(m, "updateTime", now);
			save(doc, "members");
			return result(OK, "修改成功", m);
		}
		case "checkin": {
			Element m = find(members, "telPhone", arg(route, q, "phone"));
			if (m == null) {
				return result(FAIL, "用户不存在", null);
			}
			String last = field(m, "lastArrival");
			if (today.equals(last)) {
				return result(CHECKED_IN, "今天已经签到过了", null).replace("</result>", "<ArrivedDays>" + field(m, "ArrivedDays") + "</ArrivedDays></result>");
			}
			String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
			int days = yesterday.equals(last) ? number(field(m, "ArrivedDays"), 0) + 1 : 1;
			set(m, "ArrivedDays", String.valueOf(days));
			set(m, "lastArrival", today);
			save(doc, "members");
			return result(OK, "签到成功", null).replace("</result>", "<ArrivedDays>" + days + "</ArrivedDays></result>");
		}
		case "signup": {
			String activity = arg(route, q, "activity");
			String join = arg(route, q, "join");
			boolean exists = false;
			for (Element a : records(load("activities"))) {
				exists |= activity != null && activity.equals(field(a, "id"));
			}
			if (!exists) {
				return result(FAIL, "活动不存在", null);
			}
			Document signups = load("signups");
			for (Element s : records(signups)) {
				if (activity.equals(field(s, "activityId")) && join != null && join.equals(field(s, "joinphone"))) {
					return result(FAIL, "您已报名该活动", null);
				}
			}
			Element s = signups.createElement("signup");
			child(s, "activityId", activity);
			child(s, "name", q.get(route.args.get("name")));
			child(s, "applyphone", arg(route, q, "phone"));
			child(s, "joinphone", join);
			child(s, "time", now);
			signups.getDocumentElement().appendChild(s);
			save(signups, "signups");
			return result(OK, "报名成功", null);
		}
		case "account": {
			// e-paper accounts (accounts.xml); pwd arrives as the app's md5, encoded once
			Document accounts = load("accounts");
			Element a = find(records(accounts), "userid", q.get(route.args.get("name")));
			boolean ok = a != null && q.getOrDefault(route.args.get("password"), "").equals(field(a, "pwd"));
			String lock = q.get(route.args.get("lock"));
			if (ok && notEmpty(lock)) {
				set(a, "locked", lock);
				save(accounts, "accounts");
			}
			return "<response><result>" + (ok ? "success" : "fail") + "</result><message>"
					+ (ok ? "OK" : "用户名或密码错误") + "</message>" + (ok ? "<locked>" + escape(notEmpty(field(a, "locked")) ? field(a, "locked") : "false") + "</locked>" : "") + "</response>";
		}
		case "accountadd": {
			Document accounts = load("accounts");
			String name = q.get(route.args.get("name"));
			String pwd = q.get(route.args.get("password"));
			if (!notEmpty(name) || !notEmpty(pwd) || find(records(accounts), "userid", name) != null) {
				return "fail\n用户已存在或信息不全";
			}
			Element a = accounts.createElement("account");
			child(a, "userid", name);
			child(a, "pwd", pwd);
			child(a, "createTime", now);
			accounts.getDocumentElement().appendChild(a);
			save(accounts, "accounts");
			return "success";
		}
		default:
			throw new IllegalStateException(route.kind);
		}
	}

	/** True when the last code sent to that phone (sms.xml) is the one given. */
	private boolean codeSent(String phone, String code) throws Exception {
		String last = null;
		for (Element m : records(load("sms"))) {
			if (phone != null && phone.equals(field(m, "mobile"))) {
				last = field(m, "code");
			}
		}
		return last != null && last.equals(code);
	}

	private static String result(String code, String desc, Element member) {
		StringBuilder sb = new StringBuilder("<result>");
		element(sb, "resCode", code);
		element(sb, "resDesc", desc);
		if (member != null) {
			sb.append("<Member>");
			for (Node n = member.getFirstChild(); n != null; n = n.getNextSibling()) {
				String name = n.getNodeName();
				if ("address".equals(name)) {
					// the app URL-decodes the address it reads
					element(sb, name, encode(n.getTextContent()));
				} else if (n instanceof Element && !"password".equals(name) && !"lastArrival".equals(name)) {
					write(sb, (Element) n);
				}
			}
			sb.append("</Member>");
		}
		return sb.append("</result>").toString();
	}

	private static String encode(String s) {
		try {
			return java.net.URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Element find(List<Element> records, String field, String value) {
		for (Element r : records) {
			if (value != null && value.equals(field(r, field))) {
				return r;
			}
		}
		return null;
	}

	private static void child(Element parent, String name, String text) {
		Element e = parent.getOwnerDocument().createElement(name);
		e.setTextContent(text == null ? "" : text);
		parent.appendChild(e);
	}

	private static void set(Element record, String name, String text) {
		for (Node n = record.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				n.setTextContent(text);
				return;
			}
		}
		child(record, name, text);
	}

	private void save(Document doc, String collection) throws IOException {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		write(sb, doc.getDocumentElement());
		Files.write(new File(dataDir, collection + ".xml").toPath(), sb.toString().getBytes("UTF-8"));
	}

	private static String hash(String password) throws Exception {
		byte[] d = MessageDigest.getInstance("SHA-256").digest((password == null ? "" : password).getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : d) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ output

	private static void write(StringBuilder sb, Element e) {
		sb.append('<').append(e.getTagName());
		appendAttributes(sb, e);
		sb.append('>');
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				write(sb, (Element) n);
			} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				sb.append(escape(n.getNodeValue()));
			}
		}
		sb.append("</").append(e.getTagName()).append('>');
	}

	private static void appendAttributes(StringBuilder sb, Element e) {
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			sb.append(' ').append(a.getName()).append("=\"").append(escape(a.getValue()).replace("\"", "&quot;")).append('"');
		}
	}

	private static void element(StringBuilder sb, String name, String text) {
		sb.append('<').append(name).append('>').append(escape(text == null ? "" : text)).append("</").append(name).append('>');
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void sendXml(HttpExchange ex, String body) throws IOException {
		send(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes("UTF-8"));
	}

	private void sendFile(HttpExchange ex, File f) throws IOException {
		if (!f.isFile() || !f.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		String type = Files.probeContentType(f.toPath());
		send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	// ------------------------------------------------------------------ values

	private static boolean notEmpty(String s) {
		return s != null && s.length() > 0;
	}

	private static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/** Numbers compare as numbers, anything else (dates "yyyy-MM-dd HH:mm:ss") as text. */
	static int compare(String a, String b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		try {
			return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}

	/**
	 * One request of the table. kind: "list" (root of the collection file holding the selected
	 * records), "one" (first selected record as the document), "text" (one field as plain text),
	 * "file" (a file under files/), "weather", or a member operation.
	 */
	static final class Route {
		final String path;
		final String kind;
		final String collection;
		/**
		 * {field ("a|b": either), param, fixed value or null, "opt" or null}; an absent or empty
		 * param does not filter.
		 */
		final List<String[]> filters = new ArrayList<String[]>();
		/** {element name, param}: the param's value written first inside the root. */
		final List<String[]> echoes = new ArrayList<String[]>();
		final Map<String, String> args = new LinkedHashMap<String, String>();
		String searchParam;
		String[] searchFields;
		String signedUpParam;
		String orderField;
		boolean descending;
		String cursorParam;
		boolean newer;
		String sizeParam;
		String pageParam;
		String offsetParam;
		String textField;
		String filePrefix;
		String fileParam;
		String fileSuffix;

		private Route(String path, String kind, String collection) {
			this.path = path;
			this.kind = kind;
			this.collection = collection;
		}

		static Route list(String path, String collection) {
			return new Route(path, "list", collection);
		}

		static Route one(String path, String collection) {
			return new Route(path, "one", collection);
		}

		static Route text(String path, String collection, String field) {
			Route r = new Route(path, "text", collection);
			r.textField = field;
			return r;
		}

		/** The file files/<prefix><param value><suffix>. */
		static Route file(String path, String prefix, String param, String suffix) {
			Route r = new Route(path, "file", null);
			r.filePrefix = prefix;
			r.fileParam = param;
			r.fileSuffix = suffix;
			return r;
		}

		/** result "success" when a record passes the filters, else "fail" (ResultParser). */
		static Route check(String path, String collection) {
			return new Route(path, "check", collection);
		}

		static Route weather(String path, String collection) {
			return new Route(path, "weather", collection);
		}

		static Route member(String path, String operation) {
			return new Route(path, operation, "members");
		}

		/** Record field equals the param's value. */
		Route eq(String field, String param) {
			filters.add(new String[] { field, param, null, null });
			return this;
		}

		/** As eq, but a record without that field passes. */
		Route opt(String field, String param) {
			filters.add(new String[] { field, param, null, "opt" });
			return this;
		}

		/** Record field equals a fixed value. */
		Route is(String field, String value) {
			filters.add(new String[] { field, null, value, null });
			return this;
		}

		/** Keyword (param) contained in any of the fields, ignoring case. */
		Route search(String param, String... fields) {
			searchParam = param;
			searchFields = fields;
			return this;
		}

		/** Only activities that the phone in this param signed up to (signups.xml). */
		Route signedUp(String param) {
			signedUpParam = param;
			return this;
		}

		Route order(String field, boolean descending) {
			orderField = field;
			this.descending = descending;
			return this;
		}

		/** Only records whose order field is later than the param's value. */
		Route after(String param) {
			cursorParam = param;
			newer = true;
			return this;
		}

		/** Only records whose order field is earlier than the param's value. */
		Route before(String param) {
			cursorParam = param;
			newer = false;
			return this;
		}

		Route size(String param) {
			sizeParam = param;
			return this;
		}

		/** 1-based page number and page size. */
		Route page(String pageParam, String sizeParam) {
			this.pageParam = pageParam;
			this.sizeParam = sizeParam;
			return this;
		}

		/** 0-based start offset and count. */
		Route offset(String offsetParam, String sizeParam) {
			this.offsetParam = offsetParam;
			this.sizeParam = sizeParam;
			return this;
		}

		Route echo(String element, String param) {
			echoes.add(new String[] { element, param });
			return this;
		}

		Route arg(String role, String param) {
			args.put(role, param);
			return this;
		}
	}
}
