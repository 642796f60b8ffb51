package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The back end's state (seeded from seed.json, kept in memory) and its endpoints: each public method taking a
 * {@link Req} is POST /api/&lt;its name&gt; and returns the answer's "data". A method that needs a user calls
 * {@code r.me()} (no or unknown token: HTTP 401); a refused request throws {@link Refused} (code 1 + msg).
 * Field names of the answers are the app's model field names.
 */
public class Backend {

    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    static class Unauthorized extends RuntimeException {
    }

    static class User {
        int id, coins, noticesSeen;
        String mobile, username, nickName, iconUrl = "", password;
        String sex = "", birth = "", email = "", qq = "", address = "", desc = "", realName = "", idcard = "";
        boolean channelPack;
        Set<Integer> collects = new LinkedHashSet<>(), read = new LinkedHashSet<>(), deleted = new LinkedHashSet<>();
        Map<Integer, String> cards = new LinkedHashMap<>();   // packId -> code claimed
        List<Map<String, Object>> coupons = new ArrayList<>(), transfers = new ArrayList<>(), rebates = new ArrayList<>();
    }

    static class Comment {
        int id, gameId, userId, parentId, notifyUserId;
        float score;
        String content;
        List<String> imgs = new ArrayList<>();
        long time;
        Set<Integer> likes = new LinkedHashSet<>();
    }

    private final JsonObject seed;
    private final List<JsonObject> games = new ArrayList<>();
    private final List<JsonObject> packs = new ArrayList<>();
    private final List<Map<String, Object>> servers = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();     // mobile#purpose -> code
    final Map<String, String> lastSms = new HashMap<>();              // mobile -> last code sent
    private final Map<String, Map<String, Object>> orders = new HashMap<>();
    final List<byte[]> uploads = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 10000;

    @SuppressWarnings("unchecked")
    Backend(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("games")) games.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("packs")) packs.add(e.getAsJsonObject());
        long hour = 3600_000L, now = System.currentTimeMillis() / hour * hour;
        for (JsonElement e : seed.getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject();
            servers.add(map("id", servers.size() + 1, "gameId", s.get("gameId").getAsInt(),
                    "serverName", s.get("serverName").getAsString(), "time", now + s.get("inHours").getAsLong() * hour));
        }
        Collections.sort(servers, (a, b) -> Long.compare((Long) a.get("time"), (Long) b.get("time")));
        Gson gson = new Gson();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("id").getAsInt(), o.get("mobile").getAsString());
            if (o.has("password")) u.password = o.get("password").getAsString();
            if (o.has("nickName")) u.nickName = o.get("nickName").getAsString();
            if (o.has("payPlatformMoney")) u.coins = o.get("payPlatformMoney").getAsInt();
            for (String k : new String[]{"coupons", "transfers", "rebateRecords"}) {
                if (!o.has(k)) continue;
                for (JsonElement x : o.getAsJsonArray(k)) {
                    Map<String, Object> m = gson.fromJson(x, LinkedHashMap.class);
                    if (m.get("status") instanceof Double) m.put("status", ((Double) m.get("status")).intValue());
                    (k.equals("coupons") ? u.coupons : k.equals("transfers") ? u.transfers : u.rebates).add(m);
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = o.get("id").getAsInt();
            c.gameId = o.get("gameId").getAsInt();
            c.userId = o.get("userId").getAsInt();
            c.parentId = o.has("parentId") ? o.get("parentId").getAsInt() : 0;
            c.score = o.has("score") ? o.get("score").getAsFloat() : 0;
            c.content = o.get("content").getAsString();
            if (o.has("imgs")) for (JsonElement x : o.getAsJsonArray("imgs")) c.imgs.add(x.getAsString());
            c.time = System.currentTimeMillis() - o.get("daysAgo").getAsLong() * 86400_000L;
            if (c.parentId != 0) c.notifyUserId = comment(c.parentId).userId;
            comments.add(c);
        }
    }

    // ---------------------------------------------------------------- update and account

    public Object getUpgrade(Req r) {
        String version = r.s("version");
        if (version == null || !version.matches("\\d+(\\.\\d+)*")) throw new Refused("版本号格式错误");
        JsonObject v = seed.getAsJsonObject("version");
        String latest = v.get("version").getAsString(), day = date("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        Map<String, Object> appVersion = map("ID", 1, "CreatedAt", day, "UpdatedAt", day, "system", r.i("system", 1),
                "version", latest, "downloadAddress", r.base + "files/" + v.get("apk").getAsString(),
                "whetherMust", v.get("whetherMust").getAsInt());
        return map("isUpgrade", compareVersions(latest, version) > 0, "appVersion", appVersion);
    }

    public Object appGetCode(Req r) {
        String mobile = mobile(r.s("mobile"));
        int type = r.i("smsType", 0);
        if (type < 1 || type > 3) throw new Refused("短信类型错误");
        if (type != 1 && userByMobile(mobile) == null) throw new Refused("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "#" + (type == 1 ? "login" : "pwd"), code);
        lastSms.put(mobile, code);
        // The code is only printed to standard output and kept in smsCodes and lastSms; unlike a
        // real SMS gateway, nothing reaches the phone, so a tester must take the code from this
        // output or from lastSms.
        System.out.println("SMS to " + mobile + ": " + code);
        return null;
    }

    public Object appCheckCode(Req r) {
        checkCode(mobile(r.s("mobile")), r.i("smsType", 0) == 1 ? "login" : "pwd", r.s("code"), false);
        return null;
    }

    public Object login(Req r) {
        String mobile = mobile(r.s("mobile"));
        checkCode(mobile, "login", r.s("code"), true);
        User u = userByMobile(mobile);
        if (u == null) u = newUser(nextId++, mobile);
        return loginAnswer(u);
    }

    public Object loginByPwd(Req r) {
        String name = r.s("username"), pwd = r.s("password");
        if (name == null || name.isEmpty() || pwd == null || pwd.isEmpty()) throw new Refused("请输入账号和密码");
        User u = null;
        for (User x : users) if (name.equals(x.mobile) || name.equals(x.username)) u = x;
        if (u == null) throw new Refused("账号不存在");
        if (u.password == null) throw new Refused("该账号未设置密码，请用验证码登录");
        if (!u.password.equals(pwd)) throw new Refused("账号或密码错误");
        return loginAnswer(u);
    }

    public Object setPwd(Req r) {
        String mobile = mobile(r.s("mobile")), pwd = r.s("password");
        User u = userByMobile(mobile);
        if (u == null) throw new Refused("该手机号未注册");
        if (pwd == null || !pwd.equals(r.s("rePassword"))) throw new Refused("两次输入的密码不一致");
        if (!pwd.matches("[A-Za-z0-9]{6,20}")) throw new Refused("密码需为6-20位字母和数字");
        checkCode(mobile, "pwd", r.s("code"), true);
        u.password = pwd;
        return null;
    }

    public Object getUserCenter(Req r) {
        User u = r.me();
        int coupons = 0;
        for (Map<String, Object> c : u.coupons) if (Integer.valueOf(0).equals(c.get("status"))) coupons++;
        return map("username", u.username, "nickName", u.nickName, "iconUrl", u.iconUrl, "mobile", u.mobile,
                "payPlatformMoney", String.valueOf(u.coins), "couponNum", String.valueOf(coupons),
                "idCardInfo", map("idcardVerify", u.idcard.isEmpty() ? "0" : "1", "realName", u.realName, "idcard", u.idcard));
    }

    /** A field that arrives empty (or not at all) is left as it is. */
    public Object setUserInfo(Req r) {
        User u = r.me();
        String nick = r.s("nick_name");
        if (nick != null && nick.length() > 16) throw new Refused("昵称不能超过16个字");
        u.nickName = keep(nick, u.nickName);
        u.iconUrl = keep(r.s("icon_url"), u.iconUrl);
        u.sex = keep(r.s("sex"), u.sex);
        u.birth = keep(r.s("birth"), u.birth);
        u.email = keep(r.s("email"), u.email);
        u.qq = keep(r.s("qq"), u.qq);
        u.address = keep(r.s("address"), u.address);
        u.desc = keep(r.s("desc"), u.desc);
        return null;
    }

    public Object idAuth(Req r) {
        User u = r.me();
        if (!u.idcard.isEmpty()) throw new Refused("您已完成实名认证");
        String name = r.s("realName"), id = r.s("idCard");
        if (name == null || name.length() < 2 || name.length() > 20) throw new Refused("请输入真实姓名");
        if (id == null || !validIdCard(id.toUpperCase(Locale.ROOT))) throw new Refused("身份证号码不正确");
        u.realName = name;
        u.idcard = id.toUpperCase(Locale.ROOT);
        return null;
    }

    public Object upload(Req r) {
        r.me();
        String s = r.s("base64ImgContent");
        int comma = s == null ? -1 : s.indexOf(";base64,");
        if (comma < 0 || !s.startsWith("data:image/")) throw new Refused("图片格式错误");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(s.substring(comma + 8));
        } catch (IllegalArgumentException e) {
            throw new Refused("图片格式错误");
        }
        if (bytes.length == 0) throw new Refused("图片内容为空");
        uploads.add(bytes);
        return map("file", map("url", r.base + "files/upload/" + uploads.size() + ".png"));
    }

    // ---------------------------------------------------------------- home and messages

    public Object index(Req r) {
        JsonObject idx = seed.getAsJsonObject("index");
        List<Object> sections = new ArrayList<>();
        for (JsonElement e : idx.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            List<Object> list = new ArrayList<>();
            for (JsonObject g : games) {
                if (s.get("genreEn").equals(g.get("genreEn")) && list.size() < 4) {
                    list.add(map("id", g.get("id"), "gamename", g.get("gamename"), "content", g.get("content"),
                            "logo", g.get("logo"), "types", g.get("types"), "labels", g.get("labels")));
                }
            }
            sections.add(map("genre", s.get("genre"), "genreEn", s.get("genreEn"), "advertising", s.get("advertising"), "game", list));
        }
        return map("banner", idx.get("banner"), "menu", idx.get("menu"), "game", sections);
    }

    public Object floatWindow(Req r) {
        return seed.get("floatWindow");
    }

    /** The new user's red packet: nothing (null) for a user who has claimed it. */
    public Object couponPack(Req r) {
        if (r.user != null && r.user.channelPack) return null;
        JsonObject p = seed.getAsJsonObject("couponPack");
        return map("packId", p.get("packId"), "showImg", p.get("showImg"), "successImg", p.get("successImg"),
                "jumpUrl", p.get("jumpUrl"), "originalCost", p.get("originalCost"), "retailPrice", p.get("retailPrice"));
    }

    public Object getHomePack(Req r) {
        User u = r.me();
        JsonObject p = seed.getAsJsonObject("couponPack");
        if (r.i("packId", 0) != p.get("packId").getAsInt()) throw new Refused("红包不存在");
        if (u.channelPack) throw new Refused("您已领取过新人红包");
        u.channelPack = true;
        int at = 0;
        for (JsonElement e : p.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            long until = System.currentTimeMillis() + c.get("days").getAsLong() * 86400_000L;
            u.coupons.add(at++, map("status", 0, "type", c.get("type").getAsString(), "money", c.get("money").getAsString(),
                    "guize", c.get("guize").getAsString(), "title", c.get("title").getAsString(),
                    "time", "有效期至 " + date("yyyy-MM-dd", until)));
        }
        return null;
    }

    public Object unreadMsg(Req r) {
        User u = r.me();
        boolean unread = false;
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            int id = e.getAsJsonObject().get("userMessageID").getAsInt();
            unread |= !u.read.contains(id) && !u.deleted.contains(id);
        }
        for (Comment c : notices(u)) unread |= c.id > u.noticesSeen;
        return map("msg", unread);
    }

    public Object messageList(Req r) {
        User u = r.me();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            int id = m.get("userMessageID").getAsInt();
            if (u.deleted.contains(id)) continue;
            list.add(0, map("userMessageID", id, "title", m.get("title"), "describes", m.get("describes"),
                    "formatTime", m.get("formatTime"), "isRead", u.read.contains(id) ? 1 : 0));
        }
        return page(list, r);
    }

    public Object readMessage(Req r) {
        User u = r.me();
        int id = r.i("userMsgId", 0);
        if (!isSystemMessage(id) || u.deleted.contains(id)) throw new Refused("消息不存在");
        u.read.add(id);
        return null;
    }

    /** Deletes a system message or a comment reply (its dynamicsId) for this user. */
    public Object messageDel(Req r) {
        User u = r.me();
        int id = r.i("userMsgId", 0);
        boolean mine = isSystemMessage(id);
        for (Comment c : notices(u)) mine |= c.id == id;
        if (!mine || u.deleted.contains(id)) throw new Refused("消息不存在");
        u.deleted.add(id);
        return null;
    }

    /** The replies others made to this user's comments (messages, tab 2). */
    public Object commentList(Req r) {
        User u = r.me();
        List<Object> list = new ArrayList<>();
        for (Comment c : notices(u)) {
            list.add(0, commentModel(c, u));
            u.noticesSeen = Math.max(u.noticesSeen, c.id);
        }
        return map("list", page(list, r));
    }

    // ---------------------------------------------------------------- games

    public Object game(Req r) {
        List<Object> classify = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("classify")) {
            JsonObject c = e.getAsJsonObject();
            classify.add(map("id", c.get("id"), "name", c.get("name"), "checked", false));
        }
        int classifyId = r.i("classifyId", 0);   // 0: the featured list (every game)
        List<Object> list = new ArrayList<>();
        for (JsonObject g : games) if (classifyId == 0 || g.get("classifyId").getAsInt() == classifyId) list.add(gamesBean(g, r));
        return map("classify", classify, "games", page(list, r));
    }

    public Object list(Req r) {
        String genre = r.s("genre");
        List<Object> list = new ArrayList<>();
        for (JsonObject g : games) if (g.get("genreEn").getAsString().equals(genre)) list.add(gamesBean(g, r));
        return map("games", page(list, r));
    }

    public Object hotGame(Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonObject g : games) {
            if (g.get("hot").getAsBoolean()) list.add(map("id", g.get("id"), "gamename", g.get("gamename"), "logo", g.get("logo")));
        }
        return list;
    }

    public Object searchlist(Req r) {
        String k = r.s("keyword");
        if (k == null || k.isEmpty()) throw new Refused("请输入搜索内容");
        k = k.toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (JsonObject g : games) {
            String text = (g.get("gamename").getAsString() + g.get("types") + g.get("labels")).toLowerCase(Locale.ROOT);
            if (text.contains(k)) list.add(gamesBean(g, r));
        }
        return page(list, r);
    }

    public Object gameDetails(Req r) {
        JsonObject g = game(r.i("gameId", 0));
        int id = g.get("id").getAsInt();
        Map<String, Object> d = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : g.entrySet()) d.put(e.getKey(), e.getValue());
        for (String internal : new String[]{"id", "classifyId", "genreEn", "hot"}) d.remove(internal);
        d.put("androidUrl", apkUrl(g, r));
        int[] stars = new int[6];
        int commentNum = 0, packNum = 0;
        for (Comment c : comments) {
            if (c.gameId == id && c.parentId == 0) {
                commentNum++;
                stars[Math.max(1, Math.min(5, Math.round(c.score / 2)))]++;
            }
        }
        for (JsonObject p : packs) if (p.get("gameId").getAsInt() == id) packNum++;
        d.put("score", Float.parseFloat(score(g)));
        d.put("fiveStar", stars[5]);
        d.put("fourStar", stars[4]);
        d.put("threeStar", stars[3]);
        d.put("twoStar", stars[2]);
        d.put("oneStar", stars[1]);
        d.put("commentNum", String.valueOf(commentNum));
        d.put("packNum", String.valueOf(packNum));
        d.put("collect", r.user != null && r.user.collects.contains(id));
        d.put("isPlays", r.user != null && hasRoles(g.get("gamename").getAsString()));
        Map<String, Object> next = null;   // the next opening, or else the latest
        for (Map<String, Object> s : servers) {
            if ((Integer) s.get("gameId") == id && (next == null || (Long) next.get("time") < System.currentTimeMillis())) next = s;
        }
        d.put("serverId", next == null ? 0 : next.get("id"));
        d.put("serverName", next == null ? "" : next.get("serverName"));
        d.put("openTime", next == null ? "" : date("MM-dd HH:mm", (Long) next.get("time")));
        return d;
    }

    public Object openServer(Req r) {
        int id = game(r.i("gameId", 0)).get("id").getAsInt();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> s : servers) {
            if ((Integer) s.get("gameId") == id) list.add(map("openTime", date("MM-dd HH:mm", (Long) s.get("time")), "serverName", s.get("serverName")));
        }
        return page(list, r);
    }

    public Object gameCollect(Req r) {
        User u = r.me();
        int id = game(r.i("gameId", 0)).get("id").getAsInt();
        int action = r.i("action", -1);
        if (action == 1) u.collects.add(id);
        else if (action == 0) u.collects.remove(id);
        else throw new Refused("参数错误");
        return null;
    }

    public Object myCollectGame(Req r) {
        User u = r.me();
        List<Object> list = new ArrayList<>();
        for (int id : u.collects) {
            JsonObject g = game(id);
            list.add(0, map("id", id, "gamename", g.get("gamename"), "logo", g.get("logo"), "score", score(g),
                    "types", g.get("types"), "labels", g.get("labels")));
        }
        return page(list, r);
    }

    /** commentId 0: a game's comments, newest first; else that comment's replies, oldest first. */
    public Object gameCommentList(Req r) {
        int gameId = r.i("gameId", 0), parent = r.i("commentId", 0);
        List<Object> list = new ArrayList<>();
        for (Comment c : comments) {
            if (parent == 0 && c.gameId == gameId && c.parentId == 0) list.add(0, commentModel(c, r.user));
            else if (parent != 0 && c.parentId == parent) list.add(commentModel(c, r.user));
        }
        return page(list, r);
    }

    public Object commentOnGame(Req r) {
        User u = r.me();
        Comment c = new Comment();
        c.gameId = game(r.i("gameId", 0)).get("id").getAsInt();
        c.score = (float) r.d("score", -1);
        if (c.score < 0 || c.score > 10) throw new Refused("评分无效");
        return addComment(c, u, r);
    }

    /** A reply: to a comment or to a reply (it then joins that reply's thread). */
    public Object commentOn(Req r) {
        User u = r.me();
        Comment target = comment(r.i("commentId", 0));
        if (target == null) throw new Refused("评论不存在");
        Comment c = new Comment();
        c.gameId = target.gameId;
        c.parentId = target.parentId == 0 ? target.id : target.parentId;
        c.notifyUserId = target.userId == u.id ? 0 : target.userId;
        return addComment(c, u, r);
    }

    /** Likes a comment, or takes the like back. */
    public Object gameLike(Req r) {
        User u = r.me();
        Comment c = comment(r.i("commentId", 0));
        if (c == null) throw new Refused("评论不存在");
        if (!c.likes.remove(u.id)) c.likes.add(u.id);
        return null;
    }

    // ---------------------------------------------------------------- gift packs

    public Object gamePacks(Req r) {
        int gameId = r.i("gameId", 0), type = r.i("packType", 0);
        List<Object> list = new ArrayList<>();
        for (JsonObject p : packs) {
            if (p.get("gameId").getAsInt() == gameId && (type == 0 || p.get("packType").getAsInt() == type)) list.add(packModel(p, r.user));
        }
        return page(list, r);
    }

    public Object packDetails(Req r) {
        return packModel(pack(r.i("packId", 0)), r.user);
    }

    public Object getPack(Req r) {
        User u = r.me();
        JsonObject p = pack(r.i("packId", 0));
        int id = p.get("packId").getAsInt();
        if (u.cards.containsKey(id)) throw new Refused("您已领取过该礼包");
        if (claimed(id) >= p.get("packCounts").getAsInt()) throw new Refused("礼包已领完");
        StringBuilder code = new StringBuilder(p.get("codePrefix").getAsString()).append('-');
        for (int i = 0; i < 8; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        u.cards.put(id, code.toString());
        return null;
    }

    public Object myPack(Req r) {
        User u = r.me();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : u.cards.entrySet()) {
            JsonObject p = pack(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>(packModel(p, u));
            m.keySet().retainAll(Arrays.asList("card", "endTimes", "gameId", "gamename", "packAbstract", "packCounts",
                    "packFl", "packId", "packLogo", "packMethod", "packName", "packNotice", "packType", "packUrl", "packUsedCounts", "startTimes"));
            list.add(0, m);
        }
        return page(list, r);
    }

    // ---------------------------------------------------------------- platform coins and coupons

    public Object getVipOption(Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("vip")) {
            JsonObject o = e.getAsJsonObject();
            list.add(map("ptb", o.get("ptb"), "money", o.get("money"), "checked", false));
        }
        return map("list", list);
    }

    /** Whether this user may pay: only after the real-name check. */
    public Object payCheck(Req r) {
        if (r.me().idcard.isEmpty()) throw new Refused("请先完成实名认证");
        return null;
    }

    /** Creates an unpaid order with what WeChat (prepayId) and Alipay (payParam) need. */
    public Object payStart(Req r) {
        User u = r.me();
        int payType = r.i("payType", 0);
        double money = r.d("money", 0);
        String product = r.s("productId");
        if (payType != 5 && payType != 6) throw new Refused("不支持的支付方式");
        if (money <= 0 || money > 5000) throw new Refused("充值金额错误");
        if (product == null || !product.matches("\\d+")) throw new Refused("充值数量错误");
        String orderId = "LY" + date("yyyyMMddHHmmss", System.currentTimeMillis()) + (1000 + random.nextInt(9000));
        String amount = String.format(Locale.ROOT, "%.2f", money);
        orders.put(orderId, map("userId", u.id, "money", amount, "coins", product, "payType", payType, "paid", false));
        String payParam = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + orderId
                + "&total_amount=" + amount + "&subject=" + r.s("productName");
        // The prepayId is a random "wx" plus a UUID made here, whereas WeChat Pay issues the
        // prepay id from its own order call; the Alipay string has a fixed app_id and no sign
        // field, which Alipay's app payment expects, so neither can start a real payment.
        return map("orderId", orderId, "prepayId", payType == 5 ? "wx" + UUID.randomUUID().toString().replace("-", "") : "",
                "payParam", payType == 6 ? payParam : "");
    }

    public Object checkOrder(Req r) {
        User u = r.me();
        String id = r.s("oderId") != null ? r.s("oderId") : r.s("orderId");
        Map<String, Object> o = orders.get(id);
        if (o == null || !o.get("userId").equals(u.id)) throw new Refused("订单不存在");
        // The private orders map is written only by payStart, and always with paid false, so every
        // order here answers "订单未支付"; a back end told of payment by WeChat Pay or Alipay
        // notifications would mark it paid.
        if (!(Boolean) o.get("paid")) throw new Refused("订单未支付");
        return null;
    }

    /** status 0 unused, 1 used, 2 expired: a JSON array of VouchersModel. */
    public Object myCoupon(Req r) {
        User u = r.me();
        int status = r.i("status", 0);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : u.coupons) {
            if (Integer.valueOf(status).equals(c.get("status"))) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                m.remove("status");
                list.add(m);
            }
        }
        return page(list, r);
    }

    // ---------------------------------------------------------------- rebates and transfers

    /** The games with roles this user may ask a rebate for, as a JSON string (the app parses it). */
    public Object rebateInfo(Req r) {
        r.me();
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("rebates")) {
            JsonObject g = e.getAsJsonObject(), copy = new JsonObject();
            JsonArray roles = new JsonArray();
            for (JsonElement x : g.getAsJsonArray("user")) {
                JsonObject role = x.getAsJsonObject(), o = new JsonObject();
                for (Map.Entry<String, JsonElement> f : role.entrySet()) o.add(f.getKey(), f.getValue());
                o.addProperty("all", role.get("serverId").getAsInt() + "服 " + role.get("rolename").getAsString());
                roles.add(o);
            }
            copy.add("gamename", g.get("gamename"));
            copy.add("game_coin", g.get("game_coin"));
            copy.add("user", roles);
            out.add(copy);
        }
        return out.toString();
    }

    public Object rebateApply(Req r) {
        User u = r.me();
        String game = r.s("gameName"), roleid = r.s("roleid");
        int server = r.i("serverID", 0);
        for (JsonElement e : seed.getAsJsonArray("rebates")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("gamename").getAsString().equals(game)) continue;
            for (JsonElement x : g.getAsJsonArray("user")) {
                JsonObject role = x.getAsJsonObject();
                if (!role.get("roleid").getAsString().equals(roleid) || role.get("serverId").getAsInt() != server) continue;
                for (Map<String, Object> rec : u.rebates) {
                    if (roleid.equals(rec.get("roleid")) && game.equals(rec.get("gameName")) && Integer.valueOf(2).equals(rec.get("status"))) {
                        throw new Refused("该角色已有待审核的申请");
                    }
                }
                u.rebates.add(0, map("gameName", game, "servername", String.valueOf(server), "rolename", role.get("rolename").getAsString(),
                        "gameCoin", g.get("game_coin").getAsString(), "status", 2, "roleid", roleid));
                return null;
            }
        }
        throw new Refused("角色信息不正确");
    }

    public Object rebateRecord(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> rec : r.me().rebates) {
            Map<String, Object> m = new LinkedHashMap<>(rec);
            m.remove("roleid");
            list.add(m);
        }
        return map("list", page(list, r));
    }

    public Object apply(Req r) {
        User u = r.me();
        Map<String, Object> rec = map("create_time", date("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
        for (String k : new String[]{"originAppname", "originServername", "originRolename", "newAppname", "newServername", "newRolename"}) {
            String v = r.s(k);
            if (v == null || v.isEmpty()) throw new Refused("请填写完整的转游信息");
            rec.put(k, v);
        }
        if (r.s("mobile") == null || !r.s("mobile").matches("1\\d{10}")) throw new Refused("手机号格式不正确");
        rec.put("status", 3);
        u.transfers.add(0, rec);
        return null;
    }

    public Object getLog(Req r) {
        return map("list", page(new ArrayList<Object>(r.me().transfers), r));
    }

    // ---------------------------------------------------------------- helpers

    private User newUser(int id, String mobile) {
        User u = new User();
        u.id = id;
        u.mobile = mobile;
        u.username = "ly" + mobile;
        u.nickName = "玩家" + mobile.substring(mobile.length() - 4);
        users.add(u);
        return u;
    }

    private Object loginAnswer(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return map("token", token, "user", map("username", u.username, "nickName", u.nickName, "iconUrl", u.iconUrl,
                "mobile", u.mobile, "isGetChannelPack", u.channelPack));
    }

    /** The APK files served: each game's and the app update's. */
    Set<String> apkNames() {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject g : games) names.add(g.get("androidPack").getAsString() + ".apk");
        names.add(seed.getAsJsonObject("version").get("apk").getAsString());
        return names;
    }

    User userByToken(String token) {
        return token == null ? null : tokens.get(token.trim());
    }

    private User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    private static String mobile(String m) {
        if (m == null || !m.matches("1\\d{10}")) throw new Refused("手机号格式不正确");
        return m;
    }

    private void checkCode(String mobile, String purpose, String code, boolean use) {
        String key = mobile + "#" + purpose;
        if (code == null || !code.equals(smsCodes.get(key))) throw new Refused("验证码错误");
        if (use) smsCodes.remove(key);
    }

    private static String keep(String value, String old) {
        return value == null || value.isEmpty() ? old : value;
    }

    /** GB 11643: 17 digits, then a check character computed from them. */
    private static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private boolean isSystemMessage(int id) {
        for (JsonElement e : seed.getAsJsonArray("messages")) if (e.getAsJsonObject().get("userMessageID").getAsInt() == id) return true;
        return false;
    }

    private List<Comment> notices(User u) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.notifyUserId == u.id && !u.deleted.contains(c.id)) list.add(c);
        return list;
    }

    private Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    private Object addComment(Comment c, User u, Req r) {
        c.content = r.s("content");
        if (c.content == null || c.content.isEmpty()) throw new Refused("评论内容不能为空");
        if (c.content.length() > 500) throw new Refused("评论内容不能超过500字");
        c.id = nextId++;
        c.userId = u.id;
        c.imgs = r.list("imgs");
        c.time = System.currentTimeMillis();
        comments.add(c);
        return null;
    }

    private Map<String, Object> commentModel(Comment c, User viewer) {
        User author = user(c.userId);
        int replies = 0;
        for (Comment x : comments) if (x.parentId == c.id) replies++;
        String score = c.score == Math.round(c.score) ? String.valueOf(Math.round(c.score)) : String.valueOf(c.score);
        return map("commentId", c.id, "dynamicsId", c.id, "logo", author.iconUrl, "nickName", author.nickName,
                "commentTime", date("yyyy-MM-dd HH:mm", c.time), "content", c.content, "score", score,
                "likes", c.likes.size(), "commentNum", replies, "isLike", viewer != null && c.likes.contains(viewer.id) ? 1 : 0,
                "commentImg", c.imgs);
    }

    private JsonObject game(int id) {
        for (JsonObject g : games) if (g.get("id").getAsInt() == id) return g;
        throw new Refused("游戏不存在");
    }

    /** The average of the players' scores (0-10), the seeded score counting as 10 of them. */
    private String score(JsonObject g) {
        double sum = g.get("gameScore").getAsDouble() * 10;
        int n = 10;
        for (Comment c : comments) {
            if (c.gameId == g.get("id").getAsInt() && c.parentId == 0) {
                sum += c.score;
                n++;
            }
        }
        return String.format(Locale.ROOT, "%.1f", sum / n);
    }

    private static String apkUrl(JsonObject g, Req r) {
        return r.base + "files/" + g.get("androidPack").getAsString() + ".apk";
    }

    private Map<String, Object> gamesBean(JsonObject g, Req r) {
        return map("id", g.get("id"), "gamename", g.get("gamename"), "logo", g.get("logo"), "content", g.get("content"),
                "score", score(g), "androidPack", g.get("androidPack"), "androidUrl", apkUrl(g, r),
                "types", g.get("types"), "labels", g.get("labels"));
    }

    /** Whether the player has roles in this game (the roles rebates are asked for): then they have played it. */
    private boolean hasRoles(String gamename) {
        for (JsonElement e : seed.getAsJsonArray("rebates")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("gamename").getAsString().equals(gamename)) return g.getAsJsonArray("user").size() > 0;
        }
        return false;
    }

    private JsonObject pack(int id) {
        for (JsonObject p : packs) if (p.get("packId").getAsInt() == id) return p;
        throw new Refused("礼包不存在");
    }

    private int claimed(int packId) {
        int n = 0;
        for (User u : users) if (u.cards.containsKey(packId)) n++;
        return n;
    }

    /** LiBaoModel / PackDetailsModel: the pack, its game's facts and this user's claim. */
    private Map<String, Object> packModel(JsonObject p, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) m.put(e.getKey(), e.getValue());
        m.remove("codePrefix");
        int id = p.get("packId").getAsInt();
        JsonObject g = game(p.get("gameId").getAsInt());
        m.put("packUsedCounts", claimed(id));
        m.put("packUrl", "");
        m.put("isIos", 0);
        m.put("IsAndroid", 1);
        m.put("isGet", u != null && u.cards.containsKey(id));
        m.put("card", u == null ? null : u.cards.get(id));
        m.put("logo", g.get("logo"));
        m.put("gameScore", (int) Float.parseFloat(score(g)));
        for (String k : new String[]{"gamename", "finetopstr", "types", "labels"}) m.put(k, g.get(k));
        return m;
    }

    private static List<Object> page(List<Object> all, Req r) {
        int page = Math.max(1, r.i("page", 1)), size = Math.max(1, Math.min(100, r.i("pageSize", 10)));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String date(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
