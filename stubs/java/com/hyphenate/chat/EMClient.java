// Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat): the served SDK loads native code that can't run on
// this JVM, and its server can't be had. This one talks to the stand-in backend (stubs/server, Im.java) over HTTPS,
// API in /work/brief/im-api.txt: login with the backend's user token, a background poller that long-polls the user's
// queue and hands text messages to the message listeners, sending, and user attributes. Base URL: -Dim.url
// (default https://api.service.example, mapped to this machine by the hosts file).
package com.hyphenate.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class EMClient {
    /** EMError codes the callers see. */
    static final int NETWORK_ERROR = 2, USER_ALREADY_LOGIN = 200, USER_NOT_LOGIN = 201, USER_AUTHENTICATION_FAILED = 202;

    private static final EMClient instance = new EMClient();
    static final ExecutorService io = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "em-io");
        t.setDaemon(true);
        return t;
    });

    private final EMChatManager chatManager = new EMChatManager();
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;
    private volatile String token;
    private volatile boolean connected;
    /** The session number: each login and logout starts a new one, and a poller ends with its own. */
    private final AtomicInteger session = new AtomicInteger();
    /** Whether the device has a network, and the poll on the link now (cut when the network goes). */
    private volatile boolean network = true;
    private volatile HttpURLConnection polling;

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The IM token is the backend's login token; on success the poller starts. */
    public void loginWithToken(String username, String token, EMCallBack callBack) {
        io.execute(() -> {
            if (currentUser != null) {
                callBack.onError(USER_ALREADY_LOGIN, "The user is already logged in");
                return;
            }
            try {
                JSONObject in = new JSONObject();
                in.put("user", username);
                in.put("token", token);
                call("POST", "/im/login", in);
            } catch (CallException e) {
                callBack.onError(e.code, e.getMessage());
                return;
            }
            this.token = token;
            currentUser = username;
            setConnected(true, 0);
            int s = session.incrementAndGet();
            Thread poller = new Thread(() -> poll(username, s), "em-poller");
            poller.setDaemon(true);
            poller.start();
            callBack.onSuccess();
        });
    }

    public int logout(boolean unbindToken) {
        session.incrementAndGet();
        currentUser = null;
        token = null;
        connected = false;
        return 0;
    }

    /**
     * The device's network went away or came back (the SDK watches the device's connectivity; the start command's
     * offline and online tell it here). Without one the link drops: the poll in flight is cut and every call fails
     * as a network error, so the listeners hear onDisconnected, and onConnected once a poll gets through again.
     */
    public void setNetworkAvailable(boolean available) {
        network = available;
        HttpURLConnection c = polling;
        if (!available && c != null) c.disconnect();
    }

    /** Long-polls the user's queue while this session lasts; drops and regains of the link reach the listeners. */
    private void poll(String user, int s) {
        while (s == session.get()) {
            try {
                // While the link is down, a poll that answers at once tells that it is back.
                JSONObject out = call("GET", "/im/poll?wait=" + (connected ? 25000 : 0), null);
                // A poll still out when its session ended hands what it took to the same user's next session.
                if (s != session.get() && !user.equals(currentUser)) return;
                if (s == session.get()) setConnected(true, 0);
                List<EMMessage> messages = new ArrayList<>();
                JSONArray list = out.getJSONArray("messages");
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject m = list.getJSONObject(i);
                    // The server echoes the user's own sends back to the user's queue; this device sent them.
                    if (user.equals(m.getString("from"))) continue;
                    EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    message.setMsgId(m.getString("msgId"));
                    message.setFrom(m.getString("from"));
                    message.setTo(m.getString("to"));
                    message.setMsgTime(m.getLongValue("time"));
                    message.addBody(new EMTextMessageBody(m.getString("body")));
                    JSONObject ext = m.getJSONObject("ext");
                    if (ext != null) message.attributes.putAll(ext);
                    messages.add(message);
                }
                if (!messages.isEmpty()) chatManager.deliver(messages);
            } catch (CallException e) {
                if (s != session.get()) return;
                if (e.code == USER_AUTHENTICATION_FAILED) {
                    logout(false);
                    for (EMConnectionListener l : connectionListeners) l.onDisconnected(e.code);
                    return;
                }
                setConnected(false, e.code);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ignored) {
                    return;
                }
            }
        }
    }

    private void setConnected(boolean now, int code) {
        if (connected == now) return;
        connected = now;
        for (EMConnectionListener l : connectionListeners) {
            if (now) l.onConnected();
            else l.onDisconnected(code);
        }
    }

    /** One call to the stand-in server, signed with the session's user and token. */
    JSONObject call(String method, String path, JSONObject body) throws CallException {
        String user = currentUser, sessionToken = token;
        if (user == null && !path.equals("/im/login")) throw new CallException(USER_NOT_LOGIN, "User is not logged in");
        try {
            if (body == null) {
                path += (path.contains("?") ? "&" : "?") + "user=" + enc(user) + "&token=" + enc(sessionToken);
            } else if (!body.containsKey("user")) {
                body.put("user", user);
                body.put("token", sessionToken);
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("im.url", "https://api.service.example") + path).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(40000);
            c.setRequestMethod(method);
            if (path.startsWith("/im/poll")) polling = c;
            if (!network) throw new CallException(NETWORK_ERROR, "no network");
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            String text = read(status < 400 ? c.getInputStream() : c.getErrorStream());
            if (status == 401) throw new CallException(USER_AUTHENTICATION_FAILED, text);
            if (status >= 400) throw new CallException(1, text);
            return JSON.parseObject(text);
        } catch (IOException e) {
            throw new CallException(NETWORK_ERROR, String.valueOf(e));
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(String.valueOf(s), StandardCharsets.UTF_8);
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    static final class CallException extends Exception {
        final int code;

        CallException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
