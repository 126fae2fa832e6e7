// Stands in for the app's server (the routes of data/net/api) and its picture store (PhotoService's
// form upload and the stored files): one small HTTP server on localhost, all state in memory.
package com.pelteto.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final int PAGE = 10;
    static final String[] MATCH_DESC = {"可匹配", "匹配成功", "匹配中"};

    static class User {
        long id;
        String username, codename, avatar1;
        int gender;
        transient String account, password;
        transient Set<Long> friends = new LinkedHashSet<>();
        transient int match;
        transient long partner;
    }

    static class Mood {
        long id, uid;
        int number;
        String oneword, detail, photo, created;
    }

    static class Comment {
        long id, mid, uid, response_id;
        String comment, response_username;
    }

    static class Message {
        long id, uid, muid;
        int type;
        String command, info, username, mavatar, created;
        transient boolean read;
    }

    static class Version {
        int code, role;
        String name, title, message, link;
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<Long, String> auth = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Mood> moods = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<String> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private Version version;
    private long seq;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Publishes a release for post_latestversion; its link serves apk. Returns the link.
     */
    public synchronized String publishRelease(int code, String name, String title, String message, int role, byte[] apk) {
        Version v = new Version();
        v.code = code;
        v.name = name;
        v.title = title;
        v.message = message;
        v.role = role;
        String path = "/release/" + name + ".apk";
        files.put(path, apk);
        v.link = url() + path;
        version = v;
        return v.link;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String[] p = rawPath.split("/");
            for (int i = 0; i < p.length; i++) {
                p[i] = URLDecoder.decode(p[i], "UTF-8");
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] file = files.get(URLDecoder.decode(rawPath, "UTF-8"));
            if ("GET".equals(ex.getRequestMethod()) && file != null) {
                String mime = URLConnection.guessContentTypeFromName(rawPath);
                send(ex, 200, mime == null ? "application/octet-stream" : mime, file);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                upload(ex, p[1], body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                boolean api = p.length > 2 && p[2].matches("(get|post)_\\w+");
                Object reply = api ? route(p[1] + "/" + p[2], p, form(new String(body, StandardCharsets.UTF_8))) : null;
                if (reply == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String route, String[] p, Map<String, String> f) {
        switch (route) {
            case "user/get_sms":
            case "user/get_resetcode": {
                boolean reset = route.endsWith("resetcode");
                if ((byAccount(p[3]) != null) != reset) {
                    return fail(reset ? "该手机号还没有注册" : "该手机号已注册");
                }
                String code = String.valueOf(1000 + random.nextInt(9000));
                codes.put(p[3], code);
                return ok("验证码已发送", "code", code, "phone", p[3]);
            }
            case "user/post_resetpassword": {
                User u = byAccount(f.get("phone"));
                if (u == null || !Objects.equals(f.get("code"), codes.get(f.get("phone")))) {
                    return fail("验证码错误");
                }
                codes.remove(f.get("phone"));
                u.password = f.get("password");
                return ok("密码已重置");
            }
            case "user/post_add": {
                if (byAccount(f.get("email")) != null) {
                    return fail("该账号已注册");
                }
                if (codenameTaken(f.get("realname"), 0)) {
                    return fail("代号已被使用");
                }
                User u = new User();
                u.id = ++seq;
                u.account = f.get("email");
                u.password = f.get("password");
                u.username = f.get("username");
                u.codename = f.get("realname");
                u.gender = integer(f.get("gender"), 0);
                users.put(u.id, u);
                return ok("注册成功", "user", signIn(u));
            }
            case "user/post_login": {
                User u = byAccount(f.get("email"));
                if (u == null || !Objects.equals(u.password, f.get("password"))) {
                    return fail("账号或密码错误");
                }
                return ok("登录成功", "user", signIn(u));
            }
            case "message/post_latestversion": {
                Version v = version;
                if (v == null) {
                    v = new Version();
                    v.code = 10002;
                    v.name = "1.0.2";
                }
                return ok("", "Version", v);
            }
            case "friend/get_match":
                f.put("uid", p[3]);
                f.put("authinfo", p[4]);
                break;
            case "comment/get_delete":
                f.put("uid", p[3]);
                f.put("authinfo", p[4]);
                f.put("mid", p[5]);
                f.put("cid", p[6]);
                break;
        }
        User me = users.get(integer(f.get("uid"), 0L));
        if (me == null || f.get("authinfo") == null || !f.get("authinfo").equals(auth.get(me.id))) {
            return fail("请先登录");
        }
        switch (route) {
            case "user/post_complete":
            case "user/post_updateall":
            case "user/post_updateavatar":
                if (f.containsKey("codename") && codenameTaken(f.get("codename"), me.id)) {
                    return fail("代号已被使用");
                }
                if (f.containsKey("codename")) me.codename = f.get("codename");
                if (f.containsKey("username")) me.username = f.get("username");
                if (f.containsKey("avatarurl")) me.avatar1 = f.get("avatarurl");
                if (f.containsKey("gender")) me.gender = integer(f.get("gender"), 0);
                return ok("资料已更新");
            case "user/post_view": {
                User u = users.get(integer(f.get("viewid"), 0L));
                return u == null ? fail("用户不存在") : ok("", "user", u);
            }
            case "feedback/post_add":
                feedbacks.add(f.get("content"));
                return ok("感谢您的反馈");
            case "friend/post_list": {
                List<User> friends = new ArrayList<>();
                for (long id : me.friends) {
                    friends.add(users.get(id));
                }
                List<Long> matched = new ArrayList<>();
                if (me.partner != 0) matched.add(me.partner);
                return ok("", "friends", friends, "matchingStatus", me.match,
                        "matchingStatusDesc", MATCH_DESC[me.match], "matchedUid", matched);
            }
            case "friend/post_search_codename":
                for (User u : users.values()) {
                    if (u.codename != null && u.codename.equals(f.get("codename"))) {
                        boolean friend = me.friends.contains(u.id);
                        return ok(friend ? "你们已经是好友了" : "找到了", "isFriend", friend ? 1 : 0, "user", u);
                    }
                }
                return fail("没有找到这个代号");
            case "friend/post_add_id": {
                User u = users.get(integer(f.get("askid"), 0L));
                if (u == null) {
                    return fail("用户不存在");
                }
                if (me.friends.contains(u.id)) {
                    return fail("你们已经是好友了");
                }
                message(u, me, 1, me.username + " 请求添加你为好友", "1|" + me.id + "|" + u.id + "|" + f.get("askmsg"));
                return ok("好友申请已发送");
            }
            case "friend/post_accept":
            case "friend/post_ignore": {
                long firstId = integer(f.get("firstid"), 0L), askId = integer(f.get("askid"), 0L);
                List<Message> asks = find(messages, m -> m.type == 1 && m.uid == me.id && m.uid == askId && m.muid == firstId);
                User u = users.get(firstId);
                if (asks.isEmpty() || u == null) {
                    return fail("没有这个好友申请");
                }
                for (Message m : asks) m.read = true;
                if (route.endsWith("ignore")) {
                    return ok("已忽略");
                }
                me.friends.add(u.id);
                u.friends.add(me.id);
                return ok("已添加为好友");
            }
            case "friend/post_delete": {
                User u = users.get(integer(f.get("otherid"), 0L));
                if (u == null || !me.friends.remove(u.id)) {
                    return fail("你们还不是好友");
                }
                u.friends.remove(me.id);
                return ok("已删除好友");
            }
            case "friend/get_match": {
                User old = users.get(me.partner);
                if (old != null) {
                    old.match = 0;
                    old.partner = 0;
                }
                me.match = 2;
                me.partner = 0;
                for (long id : me.friends) {
                    User u = users.get(id);
                    if (u.match == 2) {
                        me.match = u.match = 1;
                        me.partner = u.id;
                        u.partner = me.id;
                        message(me, u, 3, "你和 " + u.username + " 匹配成功", "3|" + u.id);
                        message(u, me, 3, "你和 " + me.username + " 匹配成功", "3|" + me.id);
                        return ok("匹配成功");
                    }
                }
                return ok("开始匹配, 请耐心等待");
            }
            case "mood/post_add": {
                Mood m = new Mood();
                m.id = ++seq;
                m.uid = me.id;
                m.oneword = f.get("oneword");
                m.number = integer(f.get("number"), 0);
                m.detail = f.get("detail");
                m.photo = f.get("photo");
                m.created = now();
                moods.add(m);
                return ok("发布成功");
            }
            case "mood/post_friendsmood":
            case "mood/post_morefriendsmood": {
                long before = integer(f.get("beforemid"), Long.MAX_VALUE);
                List<Map<String, Object>> timeLines = new ArrayList<>();
                for (Mood m : newest(m -> m.id < before && (m.uid == me.id || me.friends.contains(m.uid)), PAGE)) {
                    User u = users.get(m.uid);
                    timeLines.add(map("id", m.id, "uid", m.uid, "username", u.username, "avatar1", u.avatar1,
                            "gender", u.gender, "number", m.number, "oneword", m.oneword));
                }
                return ok("", "timeLines", timeLines);
            }
            case "mood/post_view": {
                Mood m = mood(f.get("moodid"));
                return m == null ? fail("心情不存在") : ok("", "mood", m, "user", users.get(m.uid), "comments", commentsOf(m.id));
            }
            case "mood/post_line_all": {
                long other = integer(f.get("otherid"), 0L);
                return ok("", "moods", newest(m -> m.uid == other, integer(f.get("size"), PAGE)));
            }
            case "mood/post_line": {
                Mood last = mood(f.get("moodid"));
                if (last == null) {
                    return fail("心情不存在");
                }
                return ok("", "moods", newest(m -> m.uid == last.uid && m.id < last.id, integer(f.get("size"), PAGE)));
            }
            case "mood/post_delete": {
                Mood m = mood(f.get("moodid"));
                if (m == null || m.uid != me.id) {
                    return fail("只能删除自己的心情");
                }
                moods.remove(m);
                comments.removeIf(c -> c.mid == m.id);
                return ok("删除成功");
            }
            case "comment/post_add_rid": {
                Mood m = mood(f.get("mid"));
                if (m == null) {
                    return fail("心情不存在");
                }
                Comment c = new Comment();
                c.id = ++seq;
                c.mid = m.id;
                c.uid = me.id;
                c.comment = f.get("comment");
                c.response_id = integer(f.get("response_id"), 0L);
                c.response_username = f.get("response_username");
                comments.add(c);
                if (m.uid != me.id) {
                    message(users.get(m.uid), me, 2, me.username + " 评论了你的心情: " + c.comment, "2|" + m.id + "|" + c.id);
                }
                return ok("评论成功", "comments", commentsOf(m.id));
            }
            case "comment/get_delete": {
                long mid = integer(f.get("mid"), 0L), cid = integer(f.get("cid"), 0L);
                List<Comment> own = find(comments, c -> c.id == cid && c.mid == mid && c.uid == me.id);
                comments.removeAll(own);
                Map<String, Object> reply = own.isEmpty() ? fail("只能删除自己的评论") : ok("删除成功");
                reply.put("comments", commentsOf(mid));
                return reply;
            }
            case "message/post_list":
                return ok("", "messages", find(messages, m -> m.uid == me.id && !m.read));
            case "message/post_read": {
                long id = integer(f.get("msgid"), 0L);
                List<Message> found = find(messages, m -> m.id == id && m.uid == me.id);
                for (Message m : found) m.read = true;
                return found.isEmpty() ? fail("消息不存在") : ok("");
            }
            case "message/post_count":
                return ok("", "MessagesCount", find(messages, m -> m.uid == me.id && !m.read).size());
        }
        return null;
    }

    /**
     * The picture store's form upload: the signature must be MD5(policy&secret), the file goes
     * under the policy's save-key in the bucket.
     */
    private void upload(HttpExchange ex, String bucket, byte[] body, String boundary) throws IOException {
        Map<String, String> parts = new HashMap<>();
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(part);
            if (h >= 0 && m.find() && m.start() < h) {
                parts.put(m.group(1), part.substring(h + 4, part.length() - 2));
            }
        }
        String policy = parts.get("policy");
        String secret = System.getProperty("picture.secret", "pelteto-form-secret");
        if (policy == null || parts.get("file") == null || !md5(policy + "&" + secret).equals(parts.get("signature"))) {
            send(ex, 403, "application/json", gson.toJson(map("code", 403, "message", "签名错误")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject json = gson.fromJson(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8), JsonObject.class);
        String key = json.get("save-key").getAsString();
        files.put("/" + bucket + key, parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
        send(ex, 200, "application/json", gson.toJson(map("code", 200, "message", "ok", "url", key)).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject signIn(User u) {
        auth.put(u.id, UUID.randomUUID().toString().replace("-", ""));
        JsonObject json = gson.toJsonTree(u).getAsJsonObject();
        json.addProperty("authinfo", auth.get(u.id));
        return json;
    }

    private User byAccount(String account) {
        for (User u : users.values()) {
            if (account != null && account.equals(u.account)) return u;
        }
        return null;
    }

    private boolean codenameTaken(String codename, long self) {
        for (User u : users.values()) {
            if (u.id != self && codename != null && !codename.isEmpty() && codename.equals(u.codename)) return true;
        }
        return false;
    }

    private Mood mood(String id) {
        for (Mood m : moods) {
            if (String.valueOf(m.id).equals(id)) return m;
        }
        return null;
    }

    /**
     * Up to size moods matching, newest first.
     */
    private List<Mood> newest(Predicate<Mood> which, long size) {
        List<Mood> list = new ArrayList<>();
        for (int i = moods.size() - 1; i >= 0 && list.size() < size; i--) {
            if (which.test(moods.get(i))) list.add(moods.get(i));
        }
        return list;
    }

    private List<Map<String, Object>> commentsOf(long mid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : find(comments, c -> c.mid == mid)) {
            User u = users.get(c.uid);
            list.add(map("id", c.id, "uid", c.uid, "username", u.username, "gender", u.gender, "avatar1", u.avatar1,
                    "comment", c.comment, "response_id", c.response_id, "response_username", c.response_username));
        }
        return list;
    }

    private void message(User to, User from, int type, String info, String command) {
        Message m = new Message();
        m.id = ++seq;
        m.uid = to.id;
        m.muid = from.id;
        m.type = type;
        m.info = info;
        m.command = command;
        m.username = from.username;
        m.mavatar = from.avatar1;
        m.created = now();
        messages.add(m);
    }

    private static <T> List<T> find(List<T> list, Predicate<T> which) {
        List<T> found = new ArrayList<>();
        for (T t : list) {
            if (which.test(t)) found.add(t);
        }
        return found;
    }

    private static Map<String, Object> ok(String msg, Object... kv) {
        Map<String, Object> reply = map("result", 1, "msg", msg);
        reply.putAll(map(kv));
        return reply;
    }

    private static Map<String, Object> fail(String msg) {
        return map("result", 0, "msg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private static int integer(String s, int empty) {
        return s == null || s.isEmpty() ? empty : Integer.parseInt(s);
    }

    private static long integer(String s, long empty) {
        return s == null || s.isEmpty() ? empty : Long.parseLong(s);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
