// Stand-in for the app's server (its data): users, relations, trends, money and codes, in memory, seeded from seed.json.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

class Store {

    static class User {
        int id;
        String mobile, password, nickname = "", sex = "", birthday = "", avatar = "", background = "";
        String locality = "", introduce = "", profession = "", height = "", weight = "", photo = "", labels = "";
        boolean compere, disturb, staff;
        int online, price = 20, level = 1, inviter;
        double money, brokerage;
        long createtime, callSeconds, lastActive;
        String token, bindId, bindToken;
        String identState = "";                       // "" none, "0" under review, "1" certified
        Map<String, String> ident = new LinkedHashMap<>();
        String accountName, accountId, guildCode = "", guildName = "";
    }

    static class Trend {
        int id, userId;
        String content = "", photo = "", videoId = "", location = "";
        long time;
        Set<Integer> likes = new HashSet<>();
        int gifts;
    }

    static class Log {
        int id, userId, peerId;
        String code, codeType, changeType, queryType, num = "", content = "";
        double money;
        long time;
        boolean cleared;
    }

    static class Call {
        String channel;
        int caller, callee, price;
        long start, billedMinutes, seconds;
        boolean ended;
    }

    static class Eval {
        int from, to;
        String channel, isLike, labels;
        long time;
    }

    static class Gift { String id, title, price; }
    static class GiftEvent { int from, to, num; String giftId; long time; }
    static class Label { String code, name, type; }
    static class Banner { String title, img, link; }
    static class Task { String task_code, task_title, task_condition, task_content, task_award_val; }

    /** The newest app version that util/getNewestVersion reports. */
    static class Version {
        int version, force;
        String url = "";
        List<String> content = new ArrayList<>();
    }

    /** Shape of seed.json. */
    static class Seed {
        List<User> users = new ArrayList<>();
        List<Label> labels = new ArrayList<>();
        List<Gift> gifts = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Trend> trends = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<Map<String, String>> rechargeList = new ArrayList<>();
        List<Map<String, String>> payWays = new ArrayList<>();
        List<int[]> follows = new ArrayList<>();
        List<String[]> history = new ArrayList<>();   // gifts already sent: [from, to, giftId, num]
        String keywords = "", bgPhotos = "";
        float priceMsg = 1;
        int needDuration = 36000;
        List<Integer> prices = new ArrayList<>(), highPrices = new ArrayList<>();
        Version newestVersion = new Version();
    }

    final Seed seed;
    final List<User> users = new ArrayList<>();
    final List<Trend> trends = new ArrayList<>();
    final List<Log> logs = new ArrayList<>();
    final List<Call> calls = new ArrayList<>();
    final List<Eval> evals = new ArrayList<>();
    final List<GiftEvent> giftEvents = new ArrayList<>();
    final List<Map<String, String>> orders = new ArrayList<>(), withdrawals = new ArrayList<>(), notes = new ArrayList<>();
    final Set<String> follows = new LinkedHashSet<>(), blacks = new LinkedHashSet<>(), claimed = new HashSet<>();
    /** "a>b" -> when a followed or blocked b. */
    final Map<String, Long> since = new HashMap<>();
    final Map<String, String> codeToMobile = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Video id -> the upload auth its voucher gave. */
    final Map<String, String> vouchers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Store(Path seedFile) throws IOException {
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        }
        long now = now();
        for (User u : seed.users) {
            u.password = md5(u.password);
            if (u.createtime == 0) u.createtime = now - 86400L * (users.size() + 1);
            if (u.bindId == null) u.bindId = "qs" + u.id;
            u.bindToken = hex(8);
            if (u.ident == null) u.ident = new LinkedHashMap<>();
            users.add(u);
        }
        for (Trend t : seed.trends) {
            t.id = nextId++;
            if (t.time == 0) t.time = now - 3600L * t.id;
            if (t.likes == null) t.likes = new HashSet<>();
            trends.add(t);
        }
        for (int[] f : seed.follows) if (follows.add(f[0] + ">" + f[1])) since.put(f[0] + ">" + f[1], now);
        for (String[] h : seed.history) {
            User from = user(h[0]), to = user(h[1]);
            Gift g = gift(h[2]);
            int num = Integer.parseInt(h[3]);
            from.money += Double.parseDouble(g.price) * num;   // the seed gives the beans it spends
            if (pay(from, to, Double.parseDouble(g.price) * num, "3", "赠送礼物", h[3], g.title)) gift(from, to, g.id, num);
        }
    }

    void gift(User from, User to, String giftId, int num) {
        GiftEvent e = new GiftEvent();
        e.from = from.id; e.to = to.id; e.giftId = giftId; e.num = num; e.time = now();
        giftEvents.add(e);
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    // ---- users ----

    User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User user(String id) {
        try { return id == null ? null : user(Integer.parseInt(id.trim())); } catch (NumberFormatException e) { return null; }
    }

    User byMobile(String mobile) {
        for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    User byBind(String bindId) {
        for (User u : users) if (u.bindId.equals(bindId)) return u;
        return null;
    }

    /** A user named by an id or, failing that, by an IM account. */
    User byIdOrBind(String id, String bindId) {
        User u = user(id);
        return u != null ? u : bindId == null ? null : byBind(bindId);
    }

    User register(String mobile, String passwordMd5) {
        User u = new User();
        u.id = 10001;
        for (User o : users) u.id = Math.max(u.id, o.id + 1);
        u.mobile = mobile;
        u.password = passwordMd5;
        u.createtime = now();
        u.bindId = "qs" + u.id;
        u.bindToken = hex(8);
        users.add(u);
        return u;
    }

    String newToken(User u) {
        u.token = hex(16);
        u.online = 1;
        u.lastActive = now();
        return u.token;
    }

    boolean perfect(User u) { return !u.nickname.isEmpty() && !u.sex.isEmpty(); }

    boolean inCall(User u) {
        for (Call c : calls) if (!c.ended && (c.caller == u.id || c.callee == u.id)) return true;
        return false;
    }

    // ---- SMS codes ----

    String newCode(String mobile, String purpose) {
        String code;
        do code = String.format("%06d", random.nextInt(1000000)); while (codeToMobile.containsKey(code));
        codeToMobile.values().remove(mobile);
        codeToMobile.put(code, mobile);
        // This stub only prints the code to standard output and sends no SMS to the mobile, while
        // a real SMS code service delivers the code to that phone.
        System.out.println("[短信] " + mobile + " " + purpose + "验证码: " + code);
        return code;
    }

    /** The mobile the code was sent to; the code is used up. */
    String useCode(String code) {
        return code == null ? null : codeToMobile.remove(code);
    }

    // ---- relations ----

    boolean follows(User a, User b) { return a != null && b != null && follows.contains(a.id + ">" + b.id); }

    boolean blocked(User a, User b) {
        return a != null && b != null && (blacks.contains(a.id + ">" + b.id) || blacks.contains(b.id + ">" + a.id));
    }

    int count(Set<String> rel, int id, boolean from) {
        int n = 0;
        for (String s : rel) if (Integer.parseInt(s.split(">")[from ? 0 : 1]) == id) n++;
        return n;
    }

    // ---- money ----

    private int logSeq;

    String orderCode() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++logSeq);
    }

    Log log(User u, User peer, String codeType, String changeType, boolean income, double money, String num, String content, String code) {
        Log l = new Log();
        l.id = logs.size() + 1;
        l.userId = u.id;
        l.peerId = peer == null ? 0 : peer.id;
        l.code = code;
        l.codeType = codeType;
        l.changeType = changeType;
        l.queryType = income ? "1" : "2";
        l.money = money;
        l.num = num;
        l.content = content;
        l.time = now();
        logs.add(l);
        return l;
    }

    /** Moves beans from payer to receiver and writes both sides of the log; false if the balance is too small. */
    boolean pay(User payer, User receiver, double amount, String codeType, String changeType, String num, String content) {
        if (amount <= 0 || payer.money + 1e-9 < amount) return false;
        payer.money = round(payer.money - amount);
        receiver.money = round(receiver.money + amount);
        String code = orderCode();
        log(payer, receiver, codeType, changeType, false, amount, num, content, code);
        log(receiver, payer, codeType, changeType, true, amount, num, content, code);
        return true;
    }

    /** Total beans that payer spent on receiver (gifts, calls, messages). */
    double spent(int payer, int receiver, long since) {
        double t = 0;
        for (Log l : logs)
            if (l.userId == payer && l.peerId == receiver && "2".equals(l.queryType) && l.time >= since
                    && "123".contains(l.codeType)) t += l.money;
        return round(t);
    }

    static double round(double d) { return Math.round(d * 100) / 100.0; }

    static String fmt(double d) { return new BigDecimal(String.valueOf(round(d))).stripTrailingZeros().toPlainString(); }

    Gift gift(String id) {
        for (Gift g : seed.gifts) if (g.id.equals(id)) return g;
        return null;
    }

    Label label(String code) {
        for (Label l : seed.labels) if (l.code.equals(code)) return l;
        return null;
    }

    // ---- helpers ----

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Path seedPath() {
        return Paths.get(System.getProperty("qingse.seed", "stubs/server/seed.json"));
    }
}
