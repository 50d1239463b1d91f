// Stand-in backend (see Server.java): the IM side. Each user has a message queue the IM stand-in in the app drains;
// AI answers are pushed here keyed by businessNo (ext.httpId). A user logs in with uId + the userToken from
// /biz/user/login, like the IM login with token.
//   POST /im/login    {"user","token"}                          -> {"ok":true} | 401
//   GET  /im/poll?user=U&token=T[&wait=ms]                      -> {"messages":[msg...]} (waits up to wait ms, max 30 s)
//   POST /im/send     {"user","token","to","body","ext"?}       -> {"msgId"}  (user to user text message)
//   GET  /im/userinfo?user=U&token=T&ids=a,b                    -> {"a":{attrs}, ...}
//   POST /im/userinfo {"user","token","attrs":{...}}            -> {"ok":true} (the user's own attributes)
// msg = {"msgId","from","to","type":"txt","body","ext":{"httpId","type"},"time"}; from "admin" for server messages.
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;

final class Im {
    static final Map<String, LinkedBlockingDeque<Map<String, Object>>> queues = new ConcurrentHashMap<>();

    static LinkedBlockingDeque<Map<String, Object>> queue(String uId) { return queues.computeIfAbsent(uId, k -> new LinkedBlockingDeque<>()); }

    /** Queues a text message from the server to a user. */
    static Map<String, Object> push(String to, String from, String body, Map<String, Object> ext) {
        Map<String, Object> m = Json.obj("msgId", UUID.randomUUID().toString(), "from", from, "to", to, "type", "txt", "body", body,
                "ext", ext == null ? new LinkedHashMap<>() : ext, "time", System.currentTimeMillis());
        queue(to).add(m);
        return m;
    }

    static void handle(Server.Req r) throws Exception {
        Map<String, Object> in = r.method.equals("POST") ? Json.map(Json.tryParse(Server.utf8(r.raw))) : new LinkedHashMap<>(r.query);
        String user = String.valueOf(in.get("user")), token = String.valueOf(in.get("token"));
        Server.User u = user.equals(Server.tokenToUser.get(token)) ? Server.users.get(user) : null;
        if (u == null) { Server.send(r.ex, 401, "application/json", "{\"error\":\"invalid user or token\"}".getBytes()); return; }
        switch (r.path) {
            case "/im/login":
                Server.sendJson(r.ex, Json.obj("ok", true));
                return;
            case "/im/poll": {
                long wait = Math.min(30_000, Long.parseLong(String.valueOf(in.getOrDefault("wait", "0"))));
                LinkedBlockingDeque<Map<String, Object>> q = queue(user);
                List<Object> out = new ArrayList<>();
                Map<String, Object> first = wait > 0 ? q.poll(wait, TimeUnit.MILLISECONDS) : q.poll();
                if (first != null) { out.add(first); Map<String, Object> m; while ((m = q.poll()) != null) out.add(m); }
                Server.sendJson(r.ex, Json.obj("messages", out));
                return;
            }
            case "/im/send": {
                String to = String.valueOf(in.get("to"));
                if (!Server.users.containsKey(to)) { Server.send(r.ex, 404, "application/json", "{\"error\":\"no such user\"}".getBytes()); return; }
                Map<String, Object> m = push(to, user, String.valueOf(in.get("body")), Json.map(in.get("ext")));
                Server.sendJson(r.ex, Json.obj("msgId", m.get("msgId")));
                return;
            }
            case "/im/userinfo": {
                if (r.method.equals("POST")) {
                    synchronized (u) { u.imInfo.putAll(Json.map(in.get("attrs"))); }
                    Server.sendJson(r.ex, Json.obj("ok", true));
                    return;
                }
                Map<String, Object> out = new LinkedHashMap<>();
                for (String id : String.valueOf(in.getOrDefault("ids", user)).split(",")) {
                    Server.User o = Server.users.get(id);
                    if (o != null) synchronized (o) { out.put(id, new LinkedHashMap<>(o.imInfo)); }
                }
                Server.sendJson(r.ex, out);
                return;
            }
            default:
                Server.send(r.ex, 404, "text/plain", "not found".getBytes());
        }
    }
}
