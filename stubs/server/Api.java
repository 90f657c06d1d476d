// Stand-in for the app's server (its endpoints): one answer per @POST path the app's presenters call.
package server;

import server.Store.*;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Answers the app's POST endpoints from an in-memory Store: call takes the path, its form
 * parameters, any uploaded files and the calling user (null when not logged in), refuses every
 * path outside PUBLIC without a user, then switches to an inline answer or a private handler.
 * Answers are map envelopes built by m, ok and err with code, msg and data, and m drops null
 * values, so a null data leaves the key out. Handlers read and change the store's users, "a>b"
 * follow and blacklist pairs, call records, trends and money logs, so balances, call billing,
 * rankings and intimacy lists all come from the same logs. put is a second entry point that
 * accepts a video upload only after vod/getUpdateVoucher has stored an auth for its id.
 */
class Api {

    /** Paths answered without a valid Subscriber header (guest browsing and log-in). */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "user/getUserMobileCode", "user/getFindPasswordCode", "user/updateFindPasswordVerify", "user/loginUser",
            "user/loginUserByCode", "user/updateRegUserMobile", "util/getServerData", "util/getWebUrl",
            "util/getNewestVersion", "slide/listSlide", "home/getUserList", "home/getCompereHost", "home/getNewHost",
            "home/getWeekTopList", "user/getUserDetail", "user/isUserExist", "liveWall/getList", "label/getLabelList",
            "gift/getGiftList", "evaluate/pageUserEvaluate", "user/getUserGiftCount"));

    /** The code a refused Subscriber header gets (no, guest or out-of-date token). */
    static final int NOT_LOGGED_IN = 401;

    /**
     * Every handler reads and writes this shared store; the only other state held here is base.
     */
    private final Store s;
    /**
     * Prefix for every absolute URL handed out (oss/, web/, uploaded videos); member/getUserInvite
     * cuts it at its "//", so a base without "//" makes that call throw.
     */
    private final String base;

    Api(Store store, String base) {
        this.s = store;
        this.base = base;
    }

    // ---- envelope ----

    static Map<String, Object> m(Object... kv) {
        // Keys and values alternate; a pair whose value is null is skipped, so m("a", 1, "b",
        // null) is {a=1} and ok(null) has no data key. LinkedHashMap keeps the fields in the order
        // written. An odd-length kv throws at kv[i + 1].
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /**
     * Success is code 200 with a fixed success message.
     */
    static Map<String, Object> ok(Object data) { return m("code", 200, "msg", "成功", "data", data); }

    static Map<String, Object> ok(String msg, Object data) { return m("code", 200, "msg", msg, "data", data); }

    /**
     * Errors carry no data; the codes used below are 400 for bad input, 330 where a payment fails,
     * and NOT_LOGGED_IN.
     */
    static Map<String, Object> err(int code, String msg) { return m("code", code, "msg", msg); }

    /**
     * Maps the util/getWebUrl type "1" to "6" to a page title; any other type, the empty default
     * included, gets the fallback title.
     */
    static String webTitle(String type) {
        switch (type) {
            case "1": return "注册守则";
            case "2": return "主播守则";
            case "3": return "清色互动交友守则";
            case "4": return "保密原则";
            case "5": return "公会申请须知";
            case "6": return "违规处罚";
            default: return "青涩";
        }
    }

    // ---- dispatch ----

    Object call(String path, Map<String, String> p, Map<String, byte[]> files, User me) {
        // Only PUBLIC paths may run with me == null; every other branch may dereference me. An
        // unlisted path from a logged-in user passes this check and reaches default, which returns
        // null.
        if (!PUBLIC.contains(path) && me == null) return err(NOT_LOGGED_IN, "登录已失效，请重新登录");
        switch (path) {
            // accounts
            case "user/getUserMobileCode": return loginCode(p);
            case "user/getFindPasswordCode": return forgotCode(p);
            case "user/loginUser": return passwordLogin(p);
            case "user/loginUserByCode": return codeLogin(p);
            case "user/updateRegUserMobile": return register(p);
            case "user/updateFindPasswordVerify": return resetPassword(p);
            // Clearing the token and online flag is the whole logout.
            case "member/loginOut": me.token = null; me.online = 0; return ok("已退出", null);
            // system
            case "util/getServerData": return ok(m("ossPath", base + "oss/", "priceMsg", s.seed.priceMsg,
                    "msgKeyword", m("version", 1, "keyword", s.seed.keywords), "bgPhoto", m("version", 1, "urls", s.seed.bgPhotos),
                    "homeFloatAD", s.seed.banners.isEmpty() ? null : m("img", s.seed.banners.get(0).img,
                            "link", s.seed.banners.get(0).link.startsWith("http") ? s.seed.banners.get(0).link : base + s.seed.banners.get(0).link)));
            // The page URL is base + "web/" + type, e.g. type "3" gives base + "web/3".
            case "util/getWebUrl": return ok(m("title", webTitle(p.getOrDefault("type", "")), "url", base + "web/" + p.getOrDefault("type", "")));
            case "util/getNewestVersion": {
                Version v = s.seed.newestVersion;
                // Only the download URL is made absolute; the rest is the seeded version as is.
                return ok(m("version", v.version, "url", base + v.url, "force", v.force, "content", v.content));
            }
            // The credentials are random strings from s.hex with a fixed expiration.
            case "secret/aliyunOSSSTS": return ok(m("AccessKeyId", "STS." + s.hex(6), "AccessKeySecret", s.hex(12),
                    "SecurityToken", s.hex(16), "Expiration", "2099-01-01T00:00:00Z"));
            case "vod/getUpdateVoucher": {
                // The client may name its own videoId, else one is generated; the auth stored in
                // vouchers is what put compares before accepting PUT oss/video/ID.mp4.
                String id = p.getOrDefault("videoId", "v" + s.hex(6)), auth = s.hex(12);
                s.vouchers.put(id, auth);
                return ok(m("VideoId", id, "UploadAddress", base + "oss/video/" + id + ".mp4", "RequestId", s.hex(8), "UploadAuth", auth));
            }
            case "upfile/upFile": return upload(p, files, me);
            case "staff/getStaffBindId": {
                // The customer-service account is the first staff user in store order; with none,
                // data is left out.
                User staff = first(u -> u.staff);
                return ok(staff == null ? null : staff.bindId);
            }
            case "member/addFeedback":
            case "member/addUserReport": {
                // Feedback needs content, a report may be empty; both are only appended to notes
                // as strings.
                if (blank(p.get("content")) && "member/addFeedback".equals(path)) return err(400, "请填写反馈内容");
                s.notes.add(new HashMap<>(Map.of("path", path, "user", "" + me.id, "content", p.getOrDefault("content", ""),
                        "friendId", p.getOrDefault("friendId", ""), "photo", p.getOrDefault("photo", ""))));
                return ok("提交成功", null);
            }
            case "slide/listSlide": return ok(s.seed.banners.stream().map(b -> m("title", b.title, "img", b.img,
                    "link", b.link.startsWith("http") ? b.link : base + b.link)).collect(Collectors.toList()));
            // Only labels of type "user" are listed; the other types are for evaluations (see
            // evaluateInfo).
            case "label/getLabelList": return ok(s.seed.labels.stream().filter(l -> "user".equals(l.type)).map(l -> m("code", l.code, "name", l.name)).collect(Collectors.toList()));
            case "gift/getGiftList": return ok(s.seed.gifts);
            // home lists
            case "home/getUserList": return homeList(p, me);
            // Comperes newest first by createtime, 20 a page by default.
            case "home/getNewHost": return ok(page(sorted(visible(me, u -> u.compere), (a, b) -> Long.compare(b.createtime, a.createtime)), p, 20)
                    .stream().map(u -> index(u, me)).collect(Collectors.toList()));
            case "home/getCompereHost": return compereHost(p, me);
            case "home/getWeekTopList": return ok(rank(p.getOrDefault("type", "1"), me));
            case "user/isUserExist": {
                User u = s.byIdOrBind(p.get("userId"), p.get("bindId"));
                // Staff accounts count as nonexistent; data is "2" for a compere, "1" otherwise.
                return u == null || u.staff ? err(400, "用户不存在") : ok(u.compere ? "2" : "1");
            }
            // profile
            case "member/homePage": return ok(personal(me));
            case "member/getUserAlterInfo": return ok(m("user_id", "" + me.id, "nickname", me.nickname, "head_img", me.avatar, "sex", me.sex,
                    "birthday", me.birthday, "height", me.height, "weight", me.weight, "locality", me.locality, "introduce", me.introduce, "label", labelBeans(me)));
            case "member/updateUserInfo": return updateInfo(p, me);
            case "member/updateUserHeadImage":
                if (blank(p.get("headImage"))) return err(400, "请上传头像");
                me.avatar = p.get("headImage");
                return ok("头像已更新", null);
            // Labels arrive "|"-separated and are stored comma-separated, the form labelNames,
            // labelBeans and detail split on.
            case "label/updateUserLabel": me.labels = p.getOrDefault("label", "").replace('|', ','); return ok("标签已保存", null);
            case "member/updateUserPhoto": me.photo = p.getOrDefault("photo", ""); return ok("相册已保存", null);
            // state "1" turns do-not-disturb on; any other value, or none, turns it off.
            case "member/updateDisturb": me.disturb = "1".equals(p.get("state")); return ok(me.disturb ? "已开启勿扰" : "已关闭勿扰", null);
            // This sets online to 1 and loginOut sets it to 0; the active home list and status()
            // read it.
            case "member/updateUserOnlineStatus": me.online = 1; return ok(null);
            case "member/getUserIdentInfo": return ok(identInfo(me));
            case "member/updateIdentInfo": return updateIdent(p, me);
            // An empty guildCode means no guild.
            case "guild/isUserSelfGuild": return me.guildCode.isEmpty() ? err(400, "未加入公会") : ok(me.guildCode);
            case "user/getUserDetail": {
                User u = s.byIdOrBind(p.get("userId"), p.get("bindId"));
                return u == null ? err(400, "用户不存在") : ok(detail(u, me));
            }
            case "user/getUserInfoByBind": {
                // bindId wins over bindIdS when both are sent; data is a one-element list.
                User u = s.byBind(p.containsKey("bindId") ? p.get("bindId") : p.getOrDefault("bindIdS", ""));
                return u == null ? err(400, "用户不存在") : ok(List.of(m("user_id", "" + u.id, "bind_id", u.bindId, "nickname", u.nickname,
                        "head_img", u.avatar, "level", "" + u.level, "relation", relation(me, u))));
            }
            // Numbers go out as strings; priceDisables are the prices that need needDuration
            // seconds of calls (see updatePrice).
            case "member/getUpdateVideoPrice": return ok(m("price", "" + me.price, "callDuration", "" + me.callSeconds,
                    "needDuration", "" + s.seed.needDuration, "priceLists", s.seed.prices, "priceDisables", s.seed.highPrices));
            case "member/updateVideoPrice": return updatePrice(p, me);
            // relations
            case "relation/addConcern": return follow(friend(p), me, true);
            case "relation/cancelConcern": return follow(friend(p), me, false);
            case "relation/addConcerns": {
                int n = 0;
                // Each id becomes a "me>id" pair; unknown ids, me and pairs already present are
                // skipped, so n counts only new follows, e.g. "3,3,9" with 3 not yet followed and
                // 9 unknown gives 1.
                for (String id : p.getOrDefault("friendIds", "").split(",")) {
                    User u = s.user(id);
                    if (u != null && u != me && s.follows.add(me.id + ">" + u.id)) {
                        s.since.put(me.id + ">" + u.id, Store.now());
                        n++;
                    }
                }
                return ok("已关注" + n + "人", null);
            }
            case "relation/addBlacklist": {
                User u = friend(p);
                if (u == null || u == me) return err(400, "用户不存在");
                // since is stamped only when the pair is new, so blacklisting twice keeps the
                // first time.
                if (s.blacks.add(me.id + ">" + u.id)) s.since.put(me.id + ">" + u.id, Store.now());
                // Blacklisting someone also drops my follow of them.
                s.follows.remove(me.id + ">" + u.id);
                return ok("已拉黑", null);
            }
            case "relation/cancelBlacklist": {
                User u = friend(p);
                // Fails both for an unknown user and for a pair that wasn't blacklisted.
                return u != null && s.blacks.remove(me.id + ">" + u.id) ? ok("已取消拉黑", null) : err(400, "不在黑名单中");
            }
            case "relation/concernList": return relationList(s.follows, "2".equals(p.get("concern")), p, me);
            case "relation/blacklist": return relationList(s.blacks, false, p, me);
            case "member/getCompereUser": return m("code", 200, "msg", "成功", "data", visible(me, u -> u.compere && !s.follows(me, u)).stream()
                    .map(u -> m("user_id", "" + u.id, "nickname", u.nickname, "head_img", u.avatar, "introduce", u.introduce,
                            "label_name", labelNames(u))).collect(Collectors.toList()));
            // trends
            case "liveWall/isAddLiveWall": return s.perfect(me) ? ok("可以发布", null) : err(400, "请先完善资料");
            case "liveWall/addLiveWall": return publish(p, me);
            case "liveWall/getList": return trendList(p, me);
            case "liveWall/iLike": {
                Trend t = trend(p.get("liveWallId"));
                if (t == null) return err(400, "动态不存在");
                // Toggle in one expression: add succeeds for a new like, so liked is true;
                // otherwise the id was present, remove returns true and liked becomes false.
                boolean liked = t.likes.add(me.id) || !t.likes.remove(me.id);
                return ok(liked ? "已点赞" : "已取消", liked ? "1" : "0");
            }
            case "liveWall/delLiveWall": {
                Trend t = trend(p.get("liveWallId"));
                // Only the owner may delete; an unknown id gets the same error.
                if (t == null || t.userId != me.id) return err(400, "只能删除自己的动态");
                s.trends.remove(t);
                return ok("删除成功", null);
            }
            case "liveWall/giveGift": return trendGift(p, me);
            // money
            case "member/getUserMoney": return ok(m("money", Store.fmt(me.money)));
            case "pay/getPayWayList": return ok(m("money", Store.fmt(me.money), "list", s.seed.payWays));
            case "pay/getRechargeList": return ok(s.seed.rechargeList);
            case "pay/getRechargePayInfo": return recharge(p, me);
            case "billing/faceTimeIs": return canCall(p, me);
            case "billing/faceTimeRecord": return callRecord(p, me);
            case "billing/faceTimeEnd": return callEnd(p, me);
            case "billing/givingGift": return callGift(p, me);
            case "billing/sendMsg": return sendMsg(p, me);
            case "dispose/getSendMsgLimit": return ok(m("alert", "", "text", filter(p.getOrDefault("msg", ""))));
            case "money/getMoneyLogList": return moneyLogs(p, me);
            case "money/getMoneyLogDetail": return moneyLog(p, me);
            // Logs are only flagged cleared, not removed, so income, rankings and intimates still
            // count them; moneyLogs hides them.
            case "money/clearMoneyLog": s.logs.stream().filter(l -> l.userId == me.id).forEach(l -> l.cleared = true); return ok("已清空", null);
            case "money/brokerageToMoney": return transfer(p, me);
            case "money/isUserFetchAccount":
                // Passes for comperes, for the reward account (type "2"), or once withdraw has
                // saved an account.
                return me.compere || "2".equals(p.get("type")) || me.accountId != null ? ok(null) : err(400, "暂无提现权限，请先认证成为主播");
            // type "2" shows the reward balance (brokerage), anything else the main balance.
            case "money/getUserFetchAccount": return ok(m("money", Store.fmt("2".equals(p.get("type")) ? me.brokerage : me.money),
                    "accountId", me.accountId, "accountName", me.accountName));
            case "money/getUserFetchSmsCode":
                if (me.mobile == null) return err(400, "未绑定手机号");
                // withdraw later checks the code against codeToMobile for this mobile.
                s.newCode(me.mobile, "提现");
                return ok("验证码已发送", null);
            case "money/addMoneyFetch": return withdraw(p, me);
            case "member/listUserFeelings": return ok(intimates(me));
            case "user/getUserGiftCount": return receivedGifts(s.user(p.get("userId")));
            // invites and tasks
            case "member/getUserInvite": return ok(m("num", "" + invited(me), "earn", Store.fmt(me.brokerage), "url", base.substring(base.indexOf("//")) + "web/invite?code=" + me.id,
                    "reward1", 10, "reward2", 0.05, "reward3", 2));
            // is_finish tests the same "id:taskCode" key that claimTask adds to claimed.
            case "task/getInviteTaskInfo": return ok(m("inviteNum", "" + invited(me), "taskList", s.seed.tasks.stream().map(t -> m(
                    "task_code", t.task_code, "task_title", t.task_title, "task_condition", t.task_condition, "task_content", t.task_content,
                    "task_award_val", t.task_award_val, "is_finish", s.claimed.contains(me.id + ":" + t.task_code) ? "1" : "0")).collect(Collectors.toList())));
            case "task/inviteTaskOverCheck": return claimTask(p.get("taskCode"), me);
            case "task/versionTaskOverCheck": {
                // The key holds whole days of Store.now(): at 86399 it is day 0, at 86400 day 1,
                // so one share reward per day.
                String key = me.id + ":share:" + Store.now() / 86400;
                if (!s.claimed.add(key)) return err(400, "今天已领取过分享奖励");
                // The reward goes to brokerage, not money.
                me.brokerage = Store.round(me.brokerage + 1);
                s.log(me, null, "7", "分享奖励", true, 1, "", "分享朋友圈奖励", s.orderCode());
                return ok("分享成功，奖励1豆", null);
            }
            // evaluations
            case "evaluate/getEvaluateEditInfo": return evaluateInfo(me);
            case "evaluate/addEvaluate": {
                User u = s.user(p.get("friendId"));
                if (u == null) return err(400, "用户不存在");
                Eval e = new Eval();
                // channel takes the code parameter; labels keep the "|"-separated codes as sent,
                // which pageUserEvaluate splits.
                e.from = me.id; e.to = u.id; e.channel = p.get("code"); e.isLike = p.getOrDefault("isLike", "1");
                e.labels = p.getOrDefault("content", ""); e.time = Store.now();
                s.evals.add(e);
                return ok("评价成功", null);
            }
            case "evaluate/pageUserEvaluate": {
                // A missing or bad compereId becomes 0 and matches no evaluation.
                int to = parse(p.get("compereId"), 0);
                List<Eval> list = s.evals.stream().filter(e -> e.to == to).sorted((a, b) -> Long.compare(b.time, a.time)).collect(Collectors.toList());
                return ok(page(list, p, 20).stream().map(e -> {
                    User from = s.user(e.from);
                    List<String> names = new ArrayList<>();
                    // Unknown codes are dropped; if none remain, the entry shows a like or dislike
                    // word chosen by isLike.
                    for (String c : e.labels.split("\\|")) if (s.label(c) != null) names.add(s.label(c).name);
                    if (names.isEmpty()) names.add("1".equals(e.isLike) ? "喜欢" : "不喜欢");
                    return m("nickname", from.nickname, "head_img", from.avatar, "content", names);
                }).collect(Collectors.toList()));
            }
            // Unknown paths give null rather than an envelope, which the caller must handle.
            default: return null;
        }
    }

    // ---- accounts ----

    private Object loginCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        // Only 11 digits starting with 1 pass.
        if (!mobile.matches("^1[0-9]{10}$")) return m("code", 400, "msg", "请输入正确的手机号码");
        User u = s.byMobile(mobile);
        // A code is issued either way; isReg "0" tells the app the number is not registered yet.
        s.newCode(mobile, u == null ? "注册" : "登录");
        return m("code", 200, "msg", "验证码已发送", "data", m("isReg", u == null ? "0" : "1"));
    }

    private Object forgotCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        // Forgot-password codes go only to registered numbers.
        if (s.byMobile(mobile) == null) return err(400, "该手机号未注册");
        s.newCode(mobile, "找回密码");
        return ok("验证码已发送", null);
    }

    private Object passwordLogin(Map<String, String> p) {
        User u = s.byMobile(p.getOrDefault("mobile", ""));
        // The compare ignores case, and register and resetPassword store the password lowercased,
        // so stored and sent forms may differ in case only.
        if (u == null || !u.password.equalsIgnoreCase(p.getOrDefault("password", ""))) return err(400, "账号或密码错误");
        return login(u, "登录成功");
    }

    private Object codeLogin(Map<String, String> p) {
        if (blank(p.get("smsCode"))) return err(400, "验证码不能为空");
        // useCode resolves the code to its mobile; a wrong code and an unregistered number end in
        // the same error.
        String mobile = s.useCode(p.get("smsCode"));
        User u = mobile == null ? null : s.byMobile(mobile);
        if (u == null) return err(400, "验证码错误");
        return login(u, "登录成功");
    }

    private Object register(Map<String, String> p) {
        // The mobile comes from the code, not a parameter, so registering needs a prior code; a
        // wrong code is reported before a blank password.
        String mobile = s.useCode(p.get("smsCode"));
        if (mobile == null) return err(400, "验证码错误");
        if (s.byMobile(mobile) != null) return err(400, "该手机号已注册");
        if (blank(p.get("password"))) return err(400, "密码不能为空");
        return login(s.register(mobile, p.get("password").toLowerCase()), "注册成功");
    }

    private Object resetPassword(Map<String, String> p) {
        String mobile = s.useCode(p.get("smsCode"));
        User u = mobile == null ? null : s.byMobile(mobile);
        if (u == null) return err(400, "验证码错误");
        if (blank(p.get("password"))) return err(400, "密码不能为空");
        // After a reset the user is also logged in with a new token.
        u.password = p.get("password").toLowerCase();
        return login(u, "密码已修改");
    }

    private Object login(User u, String msg) {
        // A fresh token on every login, sent as user_token and again as the userToken entry of
        // webCookie.
        String token = s.newToken(u);
        return m("code", 200, "msg", msg, "data", m("user_id", "" + u.id, "user_token", token, "bind_id", u.bindId,
                "bind_token", u.bindToken, "isPerfect", s.perfect(u) ? "1" : "0", "compere", u.compere,
                "webCookie", List.of(m("key", "userId", "val", "" + u.id), m("key", "userToken", "val", token))));
    }

    // ---- profile ----

    private Object updateInfo(Map<String, String> p, User me) {
        // All checks run before any write, so a bad sex also leaves a new nickname unsaved; only
        // keys present are changed, and sex must be "1" or "2".
        if (p.containsKey("nickname") && blank(p.get("nickname"))) return err(400, "昵称不能为空");
        if (p.containsKey("sex") && !"1".equals(p.get("sex")) && !"2".equals(p.get("sex"))) return err(400, "请选择性别");
        if (p.containsKey("nickname")) me.nickname = p.get("nickname").trim();
        if (p.containsKey("sex")) me.sex = p.get("sex");
        if (p.containsKey("birthday")) me.birthday = p.get("birthday");
        if (p.containsKey("locality")) me.locality = p.get("locality");
        if (p.containsKey("introduce")) me.introduce = p.get("introduce");
        if (p.containsKey("profession")) me.profession = p.get("profession");
        if (p.containsKey("height")) me.height = p.get("height");
        if (p.containsKey("weight")) me.weight = p.get("weight");
        return ok("保存成功", null);
    }

    private Object updateIdent(Map<String, String> p, User me) {
        // Every parameter except timestamp, nonce and sign is kept in ident as sent, overwriting
        // earlier values.
        for (Map.Entry<String, String> e : p.entrySet())
            if (!Set.of("timestamp", "nonce", "sign").contains(e.getKey())) me.ident.put(e.getKey(), e.getValue());
        if (p.containsKey("labelCode")) me.labels = p.get("labelCode");
        // identState "0" marks the submission as waiting for review.
        me.identState = "0";
        return ok("提交成功，请等待审核", null);
    }

    private Map<String, Object> identInfo(User me) {
        Map<String, String> i = me.ident;
        // realImg prefers the "real" key, then "image"; missing keys read as empty. ident shows
        // what was submitted, userInfo the live profile.
        return m("ident", m("userId", "" + me.id, "nickname", i.getOrDefault("nickname", ""), "sex", i.getOrDefault("sex", ""),
                        "height", i.getOrDefault("height", ""), "weight", i.getOrDefault("weight", ""), "birthday", i.getOrDefault("birthday", ""),
                        "locality", i.getOrDefault("locality", ""), "introduce", i.getOrDefault("introduce", ""),
                        "photo", i.getOrDefault("photo", ""), "realImg", i.getOrDefault("real", i.getOrDefault("image", "")),
                        "identVideo", i.getOrDefault("video", "")),
                "userInfo", m("userId", "" + me.id, "nickname", me.nickname, "sex", me.sex, "height", me.height, "weight", me.weight,
                        "birthday", me.birthday, "locality", me.locality, "introduce", me.introduce),
                "agent", m("guildCode", me.guildCode, "guildName", me.guildName), "label", labelBeans(me));
    }

    private Object updatePrice(Map<String, String> p, User me) {
        // A missing or bad price becomes -1 and fails the list check below.
        int price = parse(p.get("price"), -1);
        // The duration check runs first: with needDuration 3600 and callSeconds 1200 a high price
        // is refused.
        if (s.seed.highPrices.contains(price) && me.callSeconds < s.seed.needDuration)
            return err(400, "累计通话时长不足，不能设置该价格");
        if (!s.seed.prices.contains(price) && !s.seed.highPrices.contains(price)) return err(400, "价格不可用");
        me.price = price;
        return ok("定价已修改", null);
    }

    private Object upload(Map<String, String> p, Map<String, byte[]> files, User me) {
        // Only the first file is kept.
        if (files.isEmpty()) return err(400, "请选择文件");
        Map.Entry<String, byte[]> f = files.entrySet().iterator().next();
        // The extension is the name from its last dot, or ".jpg" without one.
        String name = f.getKey(), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        // The key, e.g. "upload/2/7_" + s.hex(6) + ".png", is returned as data.
        String key = "upload/" + p.getOrDefault("type", "0") + "/" + me.id + "_" + s.hex(6) + ext;
        s.files.put(key, f.getValue());
        return ok("上传成功", key);
    }

    // ---- users as the beans read them ----

    private Map<String, Object> personal(User me) {
        // follow and concern count the same follows set in opposite directions, picked by count's
        // last argument.
        return m("userId", "" + me.id, "nickname", me.nickname, "avatar", me.avatar, "photo", me.photo, "introduce", me.introduce,
                "money", Store.fmt(me.money), "follow", "" + s.count(s.follows, me.id, true), "concern", "" + s.count(s.follows, me.id, false),
                "ident", me.identState, "compere", me.compere, "disturb", me.disturb);
    }

    /**
     * "2" in a call, "1" online, "0" otherwise; being in a call wins.
     */
    private String status(User u) { return s.inCall(u) ? "2" : u.online == 1 ? "1" : "0"; }

    private Map<String, Object> index(User u, User viewer) {
        // locality fills both locality and locality_city.
        return m("user_id", "" + u.id, "nickname", u.nickname, "head_img", u.avatar, "photo_background", u.background,
                "status", status(u), "is_disturb", u.disturb ? "1" : "0", "locality", u.locality, "locality_city", u.locality,
                "score", score(u), "level", "" + u.level, "bind_id", u.bindId, "is_compere", u.compere ? "1" : "0",
                "introduce", u.introduce, "rate", rate(u), "price", "" + u.price, "user_label", labelNames(u));
    }

    private Map<String, Object> detail(User u, User viewer) {
        List<Object> gifts = new ArrayList<>();
        // Each seeded gift u has received at least once; img carries the gift id.
        for (Gift g : s.seed.gifts) {
            int n = giftCount(u, g.id);
            if (n > 0) gifts.add(m("id", g.id, "title", g.title, "img", g.id));
        }
        // Only non-empty fields go in, with units on height and weight, e.g. "170cm", "55kg".
        List<String> info = new ArrayList<>();
        if (!u.height.isEmpty()) info.add(u.height + "cm");
        if (!u.weight.isEmpty()) info.add(u.weight + "kg");
        if (!u.locality.isEmpty()) info.add(u.locality);
        if (!u.profession.isEmpty()) info.add(u.profession);
        List<Object> labels = new ArrayList<>();
        for (String c : u.labels.split(",")) {
            Label l = s.label(c);
            if (l != null) labels.add(m("id", l.code, "label_code", l.code, "label_name", l.name));
        }
        // Anything other than isLike "1" counts as a dislike.
        long likes = s.evals.stream().filter(e -> e.to == u.id && "1".equals(e.isLike)).count();
        long dislikes = s.evals.stream().filter(e -> e.to == u.id && !"1".equals(e.isLike)).count();
        return m("user_id", "" + u.id, "bind_id", u.bindId, "bind_token", "", "nickname", u.nickname, "head_img", u.avatar,
                "birthday", u.birthday, "sex", u.sex, "height", u.height, "weight", u.weight, "locality", u.locality,
                "introduce", u.introduce, "photo", u.photo, "photo_background", u.background, "price", "" + u.price,
                "level", "" + u.level, "rate", rate(u), "score", score(u), "status", status(u), "suspend_time", "0",
                "is_compere", u.compere ? "1" : "0", "is_disturb", u.disturb ? "1" : "0",
                "concern", "" + s.count(s.follows, u.id, false), "follow", "" + s.count(s.follows, u.id, true),
                "relation", relation(viewer, u), "evaluateCount", m("like", "" + likes, "dislike", "" + dislikes),
                "gift", gifts, "infoList", info, "label", labels, "listFeelings", intimates(u),
                "trend", s.trends.stream().filter(t -> t.userId == u.id).max(Comparator.comparingLong(t -> t.time)).map(t -> m("id", "" + t.id,
                        "user_id", "" + u.id, "title", t.content, "photo_wall", t.photo, "video_id", t.videoId, "createtime", "" + t.time)).orElse(null));
    }

    /** 0 none, 1 viewer follows, 2 blacklisted either way. */
    private int relation(User viewer, User u) { return s.blocked(viewer, u) ? 2 : s.follows(viewer, u) ? 1 : 0; }

    private String score(User u) {
        long n = s.evals.stream().filter(e -> e.to == u.id).count();
        long likes = s.evals.stream().filter(e -> e.to == u.id && "1".equals(e.isLike)).count();
        // Share of likes on a 5-point scale, "5.0" with no evaluations: 3 likes of 4 gives 3.75,
        // printed as "3.8".
        return n == 0 ? "5.0" : String.format("%.1f", 5.0 * likes / n);
    }

    private String rate(User u) {
        long all = s.calls.stream().filter(c -> c.callee == u.id).count();
        long answered = s.calls.stream().filter(c -> c.callee == u.id && c.billedMinutes > 0).count();
        // Integer percent, rounded down, of calls to u that billed at least a minute: 2 of 3 gives
        // "66%"; "100%" with no calls.
        return all == 0 ? "100%" : (100 * answered / all) + "%";
    }

    private String labelNames(User u) {
        List<String> names = new ArrayList<>();
        // Unknown codes, including the empty string that splitting empty labels gives, are
        // skipped.
        for (String c : u.labels.split(",")) if (s.label(c) != null) names.add(s.label(c).name);
        return String.join(",", names);
    }

    private List<Object> labelBeans(User u) {
        List<Object> l = new ArrayList<>();
        for (String c : u.labels.split(",")) if (s.label(c) != null) l.add(m("code", c, "name", s.label(c).name));
        return l;
    }

    // ---- lists ----

    private List<User> visible(User me, Predicate<User> p) {
        // Leaves out me, staff, users without a nickname and anyone blocked with me, then applies
        // the caller's filter; the result is a new list, which sorted then reorders.
        return s.users.stream().filter(u -> u != me && !u.staff && u.nickname.length() > 0 && !s.blocked(me, u) && p.test(u))
                .collect(Collectors.toList());
    }

    private static List<User> sorted(List<User> l, Comparator<User> c) {
        // Sorts in place and returns the same list.
        l.sort(c);
        return l;
    }

    /** type 1 active, 3 new, else all; a compere is shown users, everyone else comperes; label and locality ("全部" for any) filter. */
    private Object homeList(Map<String, String> p, User me) {
        // A guest (me null) or a non-compere sees comperes; a compere sees non-comperes.
        boolean showComperes = me == null || !me.compere;
        String label = p.get("label"), loc = "全部".equals(p.get("locality")) ? null : p.get("locality");
        // The label must equal one of the user's codes; locality matches when either string
        // contains the other, so a filter "ab" matches a user at "b" and a filter "b" a user at
        // "ab".
        List<User> l = visible(me, u -> u.compere == showComperes && (blank(label) || Arrays.asList(u.labels.split(",")).contains(label))
                && (blank(loc) || (!u.locality.isEmpty() && (loc.contains(u.locality) || u.locality.contains(loc)))));
        String type = p.getOrDefault("type", "2");
        // Online users first, then by lastActive: online counts 10^10, so online with lastActive 0
        // outranks offline with lastActive 1.7e9.
        if ("1".equals(type)) l = sorted(l, (a, b) -> Long.compare(b.online * 10_000_000_000L + b.lastActive, a.online * 10_000_000_000L + a.lastActive));
        else if ("3".equals(type)) l = sorted(l, (a, b) -> Long.compare(b.createtime, a.createtime));
        return ok(page(l, p, 20).stream().map(u -> index(u, me)).collect(Collectors.toList()));
    }

    /** Recommended comperes (by income): page 1 also carries the top four for the strip; filterIds (none here) leaves hosts out. */
    private Object compereHost(Map<String, String> p, User me) {
        // locality here is a one-way contains, not the two-way match of homeList.
        String label = p.get("label"), loc = p.get("locality");
        List<User> all = visible(me, u -> u.compere && (blank(label) || Arrays.asList(u.labels.split(",")).contains(label))
                && (blank(loc) || u.locality.contains(loc)));
        // Sorted by income over all time (since 0).
        all.sort((a, b) -> Double.compare(income(b, 0), income(a, 0)));
        Set<String> filter = new HashSet<>(Arrays.asList(p.getOrDefault("filterIds", "").split(",")));
        // The strip is the first four of the sorted list, on page 1 only; subList is a view of
        // all.
        List<User> top = parse(p.get("page"), 1) == 1 ? all.subList(0, Math.min(4, all.size())) : List.of();
        // rest still holds the strip's users unless their ids are in filterIds, and filterIds is
        // sent back empty.
        List<User> rest = all.stream().filter(u -> !filter.contains("" + u.id)).collect(Collectors.toList());
        return ok(m("compere", top.stream().map(u -> index(u, me)).collect(Collectors.toList()),
                "list", page(rest, p, 20).stream().map(u -> index(u, me)).collect(Collectors.toList()), "filterIds", ""));
    }

    /** type 1 charm (income, comperes), 2 spending, 30 gifts received; last 7 days; locality as "province-city" (RankBean reads the city). */
    private List<Object> rank(String type, User me) {
        // The window is the last 7 × 86400 = 604800 seconds.
        long since = Store.now() - 7 * 86400;
        Map<User, Double> score = new HashMap<>();
        for (User u : s.users) {
            if (u.staff || s.blocked(me, u)) continue;
            // type "2" scores spending, "30" gift income, anything else income; e.g. type "5"
            // ranks income of all users.
            double v = "2".equals(type) ? spending(u, since) : "30".equals(type) ? giftIncome(u, since) : income(u, since);
            // Only positive scores rank, and type "1" keeps only comperes.
            if (v > 0 && (!"1".equals(type) || u.compere)) score.put(u, v);
        }
        // Top 20 by score, highest first.
        return score.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).limit(20)
                .map(e -> {
                    User u = e.getKey();
                    return (Object) m("total", Store.fmt(e.getValue()), "user_id", "" + u.id, "nickname", u.nickname, "head_img", u.avatar,
                            "status", status(u), "is_disturb", u.disturb ? "1" : "0", "score", score(u),
                            "locality", u.locality, "is_compere", u.compere ? "1" : "0", "bind_id", u.bindId, "price", "" + u.price, "photo_background", u.background);
                }).collect(Collectors.toList());
    }

    private double income(User u, long since) {
        // Incoming logs (queryType "1") in the window whose codeType is in "123": as pay is called
        // below, "1" messages, "2" calls, "3" gifts.
        return s.logs.stream().filter(l -> l.userId == u.id && "1".equals(l.queryType) && "123".contains(l.codeType) && l.time >= since)
                .mapToDouble(l -> l.money).sum();
    }

    private double spending(User u, long since) {
        // The same filter as income on outgoing logs (queryType "2").
        return s.logs.stream().filter(l -> l.userId == u.id && "2".equals(l.queryType) && "123".contains(l.codeType) && l.time >= since)
                .mapToDouble(l -> l.money).sum();
    }

    private double giftIncome(User u, long since) {
        // Incoming gift logs (codeType "3") only.
        return s.logs.stream().filter(l -> l.userId == u.id && "1".equals(l.queryType) && "3".equals(l.codeType) && l.time >= since)
                .mapToDouble(l -> l.money).sum();
    }

    private Object relationList(Set<String> rel, boolean toMe, Map<String, String> p, User me) {
        List<Object> rows = new ArrayList<>();
        List<String> pairs = new ArrayList<>(rel);
        // The set's iteration order is reversed before paging.
        Collections.reverse(pairs);
        User staff = first(u -> u.staff);
        // The injected staff pair isn't in the set, so since has no entry for it and its
        // createtime falls back to the staff user's own.
        if (rel == s.follows && !toMe && staff != null && staff != me && !s.follows(me, staff)) pairs.add(0, me.id + ">" + staff.id);   // the customer-service row heads my follows
        for (String pair : pairs) {
            String[] ab = pair.split(">");
            // toMe picks the side that must be me: 1 for followers ("x>me"), 0 for my list
            // ("me>x").
            if (Integer.parseInt(ab[toMe ? 1 : 0]) != me.id) continue;
            User u = s.user(ab[toMe ? 0 : 1]);
            if (u == null) continue;
            rows.add(m("userId", "" + u.id, "bindId", u.bindId, "nickname", u.nickname, "avatar", u.avatar,
                    "sex", "2".equals(u.sex) ? "女" : "男", "age", age(u), "level", "" + u.level, "introduce", u.introduce,
                    "status", s.inCall(u) ? 1 : u.disturb ? 2 : 0, "createtime", "" + s.since.getOrDefault(pair, u.createtime), "staff", u.staff,
                    "is_compere", u.compere ? "1" : "0"));
        }
        // Rows are built for every matching pair, then paged.
        return ok(page(rows, p, 20));
    }

    private static String age(User u) {
        try {
            // Year difference only, from the first four characters of birthday; a shorter or
            // non-numeric start gives "".
            return "" + (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(u.birthday.substring(0, 4)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private User friend(Map<String, String> p) {
        // Looks the friend up by friendId or friendBindId through the store.
        return s.byIdOrBind(p.get("friendId"), p.get("friendBindId"));
    }

    private Object follow(User u, User me, boolean on) {
        if (u == null || u == me) return err(400, "用户不存在");
        // Refused when they have blacklisted me.
        if (on && s.blacks.contains(u.id + ">" + me.id)) return err(400, "对方在黑名单中");
        if (on) s.blacks.remove(me.id + ">" + u.id);   // following someone I blocked takes them off my blacklist
        // Repeating either action is an error: a second follow, or an unfollow with no follow,
        // changes nothing.
        boolean changed = on ? s.follows.add(me.id + ">" + u.id) : s.follows.remove(me.id + ">" + u.id);
        if (on && changed) s.since.put(me.id + ">" + u.id, Store.now());
        return changed ? ok(on ? "关注成功" : "已取消关注", null) : err(400, on ? "已经关注过了" : "尚未关注");
    }

    // ---- trends ----

    private Trend trend(String id) {
        // Ids are compared as strings, so a null id finds nothing and "07" does not match trend 7.
        for (Trend t : s.trends) if (String.valueOf(t.id).equals(id)) return t;
        return null;
    }

    private Object publish(Map<String, String> p, User me) {
        // A trend needs at least one of text, photo or video.
        if (blank(p.get("content")) && blank(p.get("photo")) && blank(p.get("videoId"))) return err(400, "内容不能为空");
        Trend t = new Trend();
        // The next id is the highest present plus one, or 1 when there are none.
        t.id = s.trends.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        t.userId = me.id;
        t.content = p.getOrDefault("content", "");
        t.photo = p.getOrDefault("photo", "");
        t.videoId = p.getOrDefault("videoId", "");
        t.location = p.getOrDefault("location", "");
        t.time = Store.now();
        s.trends.add(t);
        return ok("发布成功", "" + t.id);
    }

    /** liveWallUserId: a user id for that user's trends, "follow" (or "-1") for those of the users I follow, else all. */
    private Object trendList(Map<String, String> p, User me) {
        String who = p.getOrDefault("liveWallUserId", "");
        boolean video = "1".equals(p.get("isVideo"));
        // For "follow" or "-1" owner is unused; an id matching no user shows all trends.
        User owner = s.user(who);
        List<Trend> l = s.trends.stream().filter(t -> {
            User u = s.user(t.userId);
            // isVideo "1" keeps only trends with a videoId.
            if (u == null || s.blocked(me, u) || (video && blank(t.videoId))) return false;
            if ("follow".equals(who) || "-1".equals(who)) return s.follows(me, u);
            return owner == null || t.userId == owner.id;
        }).sorted((a, b) -> Long.compare(b.time, a.time)).collect(Collectors.toList());
        // is_like is "0" for guests; gift_num counts gifts sent through trendGift.
        return ok(page(l, p, 20).stream().map(t -> {
            User u = s.user(t.userId);
            return m("id", "" + t.id, "user_id", "" + u.id, "nickname", u.nickname, "head_img", u.avatar, "title", t.content,
                    "photo_wall", wall(t), "photo_background", u.background, "location", t.location, "status", "1",
                    "createtime", "" + t.time, "gift_num", "" + t.gifts, "like_num", "" + t.likes.size(),
                    "is_like", me != null && t.likes.contains(me.id) ? "1" : "0", "video_id", t.videoId);
        }).collect(Collectors.toList()));
    }

    /** A video trend's "cover|url" once its file is uploaded, "" until then; a photo trend's photos. */
    private String wall(Trend t) {
        if (blank(t.videoId)) return t.photo;
        String v = base + "oss/video/" + t.videoId;
        // For videoId v1 with its file stored this gives base + "oss/video/v1.jpg|" + base +
        // "oss/video/v1.mp4"; put stores both keys.
        return s.files.containsKey("video/" + t.videoId + ".mp4") ? v + ".jpg|" + v + ".mp4" : "";
    }

    /** A VOD upload (PUT oss/video/ID.mp4 with the voucher's auth); a cover frame is kept beside it. */
    boolean put(String key, byte[] data, String auth) {
        // "video/v1.mp4" gives id "v1": substring drops the 6-character prefix and the 4-character
        // suffix.
        String id = key.startsWith("video/") && key.endsWith(".mp4") ? key.substring(6, key.length() - 4) : "";
        // The auth must equal the one vouchers holds for that id.
        if (auth == null || !auth.equals(s.vouchers.get(id))) return false;
        s.files.put(key, data);
        java.io.ByteArrayOutputStream cover = new java.io.ByteArrayOutputStream();
        try {
            // The cover is a blank 360×640 RGB image (all black) written as JPEG; if writing fails
            // the video stays stored but false is returned.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(360, 640, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", cover);
        } catch (java.io.IOException e) {
            return false;
        }
        // The ".jpg" sits beside the ".mp4" under the same id, which wall() pairs.
        s.files.put("video/" + id + ".jpg", cover.toByteArray());
        return true;
    }

    private Object trendGift(Map<String, String> p, User me) {
        Trend t = trend(p.get("liveWallId"));
        Gift g = s.gift(p.getOrDefault("giftId", ""));
        // Gift prices are strings parsed below; a non-numeric price throws.
        if (t == null || g == null) return err(400, "动态或礼物不存在");
        User owner = s.user(t.userId);
        if (owner == me) return err(400, "不能打赏自己的动态");
        // Paid with code type "3", so trend gifts count toward gift income, charm and intimates.
        if (!s.pay(me, owner, Double.parseDouble(g.price), "3", "动态打赏", "1", g.title)) return err(330, "余额不足，请充值");
        s.gift(me, owner, g.id, 1);
        t.gifts++;
        // data is the owner's bindId.
        return ok("打赏成功", owner.bindId);
    }

    // ---- calls, gifts, messages ----

    private double price(User caller, User callee) { return callee.compere && !caller.compere ? callee.price : 0; }

    private Object canCall(Map<String, String> p, User me) {
        User u = s.byIdOrBind(p.get("friendId"), p.get("friendBindId"));
        if (u == null || u == me) return m("code", 400, "msg", "用户不存在");
        // Every refusal below still carries followed.
        Map<String, Object> data = m("followed", s.follows(me, u));
        if (s.blocked(me, u)) return m("code", 400, "msg", "对方在黑名单中", "data", data);
        if (u.disturb) return m("code", 400, "msg", "对方已开启勿扰", "data", data);
        if (s.inCall(u)) return m("code", 400, "msg", "对方正在通话中", "data", data);
        // Checks run in order blacklist, do-not-disturb, busy, balance; the balance must cover one
        // minute, e.g. price 30 needs money ≥ 30.
        if (me.money < price(me, u)) return m("code", 330, "msg", "余额不足，请先充值", "data", data);
        return m("code", 200, "msg", "可以通话", "data", data);
    }

    /** second is the paid time left: the minutes paid so far and those the balance still buys, less the time talked. */
    private Map<String, Object> record(User me, double price, Call c) {
        // Free calls report a flat 3600. Otherwise whole minutes the balance buys plus paid but
        // unused time: money 95, price 30 and one minute billed 20 s ago give 3×60 + 60 − 20 =
        // 220.
        long second = price <= 0 ? 3600 : (long) (me.money / price) * 60 + (c == null ? 0 : c.billedMinutes * 60 - (Store.now() - c.start));
        // money and price are narrowed to float and int for the app.
        return m("second", second, "money", (float) me.money, "price", (int) price);
    }

    /** start 3 opens the call and bills its first minute; 1 (no answer) and 2 (refused) only log it. */
    private Object callRecord(Map<String, String> p, User me) {
        User u = s.byBind(p.getOrDefault("friendBindId", ""));
        if (u == null) return err(400, "用户不存在");
        Call c = new Call();
        c.channel = p.getOrDefault("channelId", s.hex(6));
        c.caller = me.id;
        c.callee = u.id;
        c.price = (int) price(me, u);
        c.start = Store.now();
        // A record is kept for every attempt; only start "3" leaves it open.
        c.ended = !"3".equals(p.get("start"));
        s.calls.add(c);
        // The first minute is paid up front, with num "60"; if that payment fails the record
        // stays, closed.
        if (!c.ended && c.price > 0) {
            if (!s.pay(me, u, c.price, "2", "视频通话", "60", "与" + u.nickname + "视频通话")) {
                c.ended = true;
                return err(330, "余额不足，请先充值");
            }
            c.billedMinutes = 1;
        } else if (!c.ended) c.billedMinutes = 1;
        return ok(record(me, c.price, c));
    }

    private Call openCall(User me, String channel, User peer) {
        // An open call between the two in either direction, on the given channel or any channel
        // when it is null; the first match in store order.
        for (Call c : s.calls)
            if (!c.ended && (channel == null || channel.equals(c.channel))
                    && ((c.caller == me.id && c.callee == peer.id) || (c.callee == me.id && c.caller == peer.id))) return c;
        return null;
    }

    /** Bills the minutes begun after the first (as far as the caller's balance goes) and closes the call. */
    private Object callEnd(Map<String, String> p, User me) {
        User u = s.byBind(p.getOrDefault("friendBindId", ""));
        if (u == null) return err(400, "用户不存在");
        Call c = openCall(me, p.get("channelId"), u);
        // Falls back to any open call between the pair when the channel is missing or doesn't
        // match.
        if (c == null) c = openCall(me, null, u);
        // Ending twice is no error: with no open call it just reports the end.
        if (c == null) return ok("通话已结束", null);
        long seconds = Math.max(1, Store.now() - c.start);
        // Minutes begun round up and there is at least 1 second: 61 s gives 2 minutes, so one more
        // is billed after the up-front one.
        long minutes = (seconds + 59) / 60;
        User caller = s.user(c.caller), callee = s.user(c.callee);
        // The caller pays whichever side ends the call; billing stops at the first failed payment,
        // leaving billedMinutes at what was paid.
        for (; c.billedMinutes < minutes && c.price > 0; c.billedMinutes++)
            if (!s.pay(caller, callee, c.price, "2", "视频通话", "60", "与" + callee.nickname + "视频通话")) break;
        c.ended = true;
        c.seconds = seconds;
        // Both sides' callSeconds grow, and updatePrice checks them against needDuration.
        callee.callSeconds += seconds;
        caller.callSeconds += seconds;
        return ok("通话结束", "" + seconds);
    }

    private Object callGift(Map<String, String> p, User me) {
        User u = s.byBind(p.getOrDefault("friendBindId", ""));
        Gift g = s.gift(p.getOrDefault("giftId", ""));
        // A giftNum below 1 or unparsable becomes 1.
        int num = Math.max(1, parse(p.get("giftNum"), 1));
        if (u == null || g == null) return err(400, "用户或礼物不存在");
        // The total is price × num, e.g. 3 gifts at 9.9 cost about 29.7 in double arithmetic.
        if (!s.pay(me, u, Double.parseDouble(g.price) * num, "3", "赠送礼物", "" + num, g.title)) return err(330, "余额不足，请充值");
        s.gift(me, u, g.id, num);
        Call c = openCall(me, p.get("channelId"), u);
        // The remaining time is recomputed from the lowered balance; with no open call, c is null
        // and only the balance part counts.
        return ok("赠送成功", record(me, c == null ? price(me, u) : c.price, c));
    }

    private Object sendMsg(Map<String, String> p, User me) {
        User u = s.byBind(p.getOrDefault("friendBindId", ""));
        if (u == null) return err(400, "用户不存在");
        if (s.blocked(me, u)) return err(400, "对方在黑名单中");
        // Only a non-compere writing to a compere who isn't staff pays priceMsg per message.
        if (u.compere && !me.compere && !u.staff && !s.pay(me, u, s.seed.priceMsg, "1", "消息", "1", "与" + u.nickname + "聊天"))
            return err(330, "余额不足");
        // Only a message with keywords comes with its text; without data the app sends its own.
        return ok(p.containsKey("msg") ? m("alert", "", "text", filter(p.get("msg"))) : null);
    }

    private String filter(String msg) {
        // Each keyword becomes as many asterisks as it has characters, in keyword order; empty
        // entries between "||" are skipped.
        for (String k : s.seed.keywords.split("\\|")) if (!k.isEmpty()) msg = msg.replace(k, "*".repeat(k.length()));
        return msg;
    }

    private int giftCount(User u, String giftId) {
        return s.giftEvents.stream().filter(e -> e.to == u.id && e.giftId.equals(giftId)).mapToInt(e -> e.num).sum();
    }

    private Object receivedGifts(User u) {
        if (u == null) return err(400, "用户不存在");
        List<Object> l = new ArrayList<>();
        for (Gift g : s.seed.gifts) {
            int n = giftCount(u, g.id);
            if (n > 0) l.add(m("id", g.id, "title", g.title, "num", "" + n));
        }
        return ok(l);
    }

    /** Who spent most on u (gifts, calls, messages). */
    private List<Object> intimates(User u) {
        Map<Integer, Double> t = new HashMap<>();
        for (Store.Log l : s.logs)
            if (l.userId == u.id && "1".equals(l.queryType) && "123".contains(l.codeType)) t.merge(l.peerId, l.money, Double::sum);
        return t.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).limit(10).map(e -> {
            User f = s.user(e.getKey());
            return (Object) m("total", Store.fmt(e.getValue()), "user_id", "" + f.id, "head_img", f.avatar, "nickname", f.nickname);
        }).collect(Collectors.toList());
    }

    // ---- money ----

    private Object recharge(Map<String, String> p, User me) {
        double money = parseD(p.get("money"));
        Map<String, String> way = null;
        // The last pay way with a matching id wins.
        for (Map<String, String> w : s.seed.payWays) if (w.get("id").equals(p.get("payTypeId"))) way = w;
        if (money <= 0 || way == null) return err(400, "请选择充值金额和支付方式");
        String code = s.orderCode(), ts = "" + Store.now();
        // The order is only recorded as unpaid; nothing here credits money.
        s.orders.add(new HashMap<>(Map.of("code", code, "user", "" + me.id, "money", Store.fmt(money), "payTypeId", way.get("id"), "status", "unpaid")));
        // The payment fields are generated; sign is the uppercase md5 of code + timestamp.
        return ok(m("appid", "wx" + s.hex(8), "partnerid", "1900000109", "prepayid", "wx" + code, "package", "Sign=WXPay",
                "noncestr", s.hex(8), "timestamp", ts, "sign", Store.md5(code + ts).toUpperCase(),
                "signStr", "app_id=2021000000000000&out_trade_no=" + code + "&total_amount=" + Store.fmt(money)));
    }

    private Object moneyLogs(Map<String, String> p, User me) {
        String type = p.getOrDefault("type", "0");
        // type "0" is everything, "1" or "2" one direction; cleared logs are hidden and the
        // highest log id comes first.
        List<Store.Log> l = s.logs.stream().filter(x -> x.userId == me.id && !x.cleared && ("0".equals(type) || type.equals(x.queryType)))
                .sorted((a, b) -> b.id - a.id).collect(Collectors.toList());
        // content joins changeType and content with "-" when content is set; money gets "+" for
        // incoming, "-" otherwise.
        return ok(page(l, p, 20).stream().map(x -> m("id", x.code, "code", x.code, "content", x.changeType + (x.content.isEmpty() ? "" : "-" + x.content),
                "money", ("1".equals(x.queryType) ? "+" : "-") + Store.fmt(x.money), "createtime", "" + x.time)).collect(Collectors.toList()));
    }

    private Object moneyLog(Map<String, String> p, User me) {
        for (Store.Log x : s.logs)
            if (x.userId == me.id && x.code.equals(p.get("code"))) {
                User peer = s.user(x.peerId);
                return ok(m("code", x.code, "code_type", x.codeType, "change_type", x.changeType, "query_type", x.queryType,
                        "content", x.content, "money", Store.fmt(x.money), "num", x.num, "peer_id", peer == null ? "" : "" + peer.id,
                        "nickname", peer == null ? "" : peer.nickname, "head_img", peer == null ? "" : peer.avatar, "createtime", "" + x.time));
            }
        return err(400, "记录不存在");
    }

    private Object transfer(Map<String, String> p, User me) {
        double amount = parseD(p.get("brokerage"));
        if (amount <= 0) return err(400, "请输入转入金额");
        // The 1e-9 tolerance lets an amount equal to the rounded balance pass despite floating
        // error.
        if (amount > me.brokerage + 1e-9) return err(400, "奖励余额不足");
        me.brokerage = Store.round(me.brokerage - amount);
        me.money = Store.round(me.money + amount);
        String code = s.orderCode();
        // Two logs, one out and one in, share one order code.
        s.log(me, null, "6", "奖励转入余额", false, amount, "", "奖励账户转出", code);
        s.log(me, null, "6", "奖励转入余额", true, amount, "", "转入余额", code);
        return ok("转入成功", Store.fmt(me.money));
    }

    private Object withdraw(Map<String, String> p, User me) {
        double amount = parseD(p.get("money"));
        boolean reward = "2".equals(p.get("type"));
        if (blank(p.get("accountId")) || blank(p.get("accountName"))) return err(400, "请填写提现账户");
        if (amount <= 0) return err(400, "请输入提现金额");
        if (amount > (reward ? me.brokerage : me.money) + 1e-9) return err(400, "可提现余额不足");
        String mobile = s.codeToMobile.get(p.getOrDefault("smsCode", ""));
        // The code is checked against codeToMobile before useCode runs, so a code issued for
        // another number is refused first.
        if (mobile == null || !mobile.equals(me.mobile)) return err(400, "验证码错误");
        s.useCode(p.get("smsCode"));
        if (reward) me.brokerage = Store.round(me.brokerage - amount);
        else me.money = Store.round(me.money - amount);
        // Saving the account also satisfies isUserFetchAccount afterwards.
        me.accountId = p.get("accountId");
        me.accountName = p.get("accountName");
        String code = s.orderCode();
        // The amount is deducted at once and the request recorded with a pending status.
        s.withdrawals.add(new HashMap<>(Map.of("code", code, "user", "" + me.id, "money", Store.fmt(amount), "status", "审核中")));
        s.log(me, null, "5", "提现", false, amount, "", "提现到" + me.accountId, code);
        return ok("提现申请已提交", null);
    }

    private long invited(User me) { return s.users.stream().filter(u -> u.inviter == me.id).count(); }

    private Object claimTask(String code, User me) {
        for (Task t : s.seed.tasks)
            if (t.task_code.equals(code)) {
                // task_condition is the number of invitees needed; unparsable it becomes 0, which
                // any count meets.
                if (invited(me) < parse(t.task_condition, 0)) return err(400, "任务未完成");
                // A second claim of the same task fails here, before any reward.
                if (!s.claimed.add(me.id + ":" + code)) return err(400, "奖励已领取");
                double award = parseD(t.task_award_val);
                me.brokerage = Store.round(me.brokerage + award);
                s.log(me, null, "7", "任务奖励", true, award, "", t.task_title, s.orderCode());
                return ok("领取成功", null);
            }
        return err(400, "任务不存在");
    }

    private Object evaluateInfo(User me) {
        for (int i = s.calls.size() - 1; i >= 0; i--) {
            Call c = s.calls.get(i);
            if (c.caller != me.id || c.billedMinutes == 0) continue;
            User u = s.user(c.callee);
            List<Object> like = new ArrayList<>(), dislike = new ArrayList<>();
            for (Label l : s.seed.labels)
                if (!"user".equals(l.type)) ("dislike".equals(l.type) ? dislike : like).add(m("code", l.code, "name", l.name));
            // cost sums my call logs (code type "2") paid to the callee since the call started.
            double cost = s.logs.stream().filter(l -> l.userId == me.id && l.peerId == u.id && "2".equals(l.codeType) && l.time >= c.start)
                    .mapToDouble(l -> l.money).sum();
            return ok(m("user_id", "" + u.id, "nickname", u.nickname, "head_img", u.avatar,
                    "log_num", "" + c.billedMinutes,
                    "money", Store.fmt(cost), "evaluateCodeList", m("like", like, "dislike", dislike)));
        }
        return err(400, "没有可评价的通话");
    }

    // ---- small helpers ----

    private User first(Predicate<User> p) {
        for (User u : s.users) if (p.test(u)) return u;
        return null;
    }

    private static <T> List<T> page(List<T> l, Map<String, String> p, int defNum) {
        // A page below 1 becomes 1; num outside 1–100 falls back to the default.
        int page = Math.max(1, parse(p.get("page"), 1)), num = parse(p.get("num"), defNum);
        if (num <= 0 || num > 100) num = defNum;
        int from = (page - 1) * num;
        // Page 3 with num 20 gives items 40–59; past the end, an empty list; the result is a copy,
        // not a view.
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + num)));
    }

    static int parse(String v, int def) {
        // Trims first; null or a non-integer gives def.
        try { return v == null ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    /**
     * Null or unparsable gives 0.
     */
    static double parseD(String v) {
        try { return v == null ? 0 : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    /**
     * Null, empty and whitespace-only all count as blank.
     */
    static boolean blank(String v) { return v == null || v.trim().isEmpty(); }
}
