// Stand-in backend (see Server.java): its HTTPS front end. A small HTTP/1.1 server over an SSLServerSocket that hands
// each request to Server.serve through its own HttpExchange, writing response header names in the case they were set
// ("Content-Length", "ETag", "x-oss-request-id"; the served OSS SDK reads them case-sensitively, which the JDK's
// HttpsServer, normalising them, breaks). A websocket upgrade is handed to Tts.
import com.sun.net.httpserver.*;

import javax.net.ssl.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

/**
 * Accepts TLS connections on a cached thread pool, reads each keep-alive HTTP/1.1 request into an
 * Exchange that Server.serve answers, and hands websocket upgrades to Tts.
 */
final class Front {
    static void start(SSLContext ssl, String bind, int port) throws IOException {
        ServerSocket ss = ssl.getServerSocketFactory().createServerSocket(port, 64, InetAddress.getByName(bind));
        ExecutorService pool = Executors.newCachedThreadPool();
        Thread t = new Thread(() -> {
            while (true) try { Socket s = ss.accept(); pool.execute(() -> connection(s)); } catch (IOException e) { e.printStackTrace(); }
        }, "front");
        t.start();
    }

    static void connection(Socket s) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            for (String line; (line = line(in)) != null && !line.isEmpty(); ) {
                String[] rl = line.split(" ");
                Headers h = new Headers();
                for (String l; !(l = line(in)).isEmpty(); ) { int i = l.indexOf(':'); h.add(l.substring(0, i).trim(), l.substring(i + 1).trim()); }
                if ("websocket".equalsIgnoreCase(h.getFirst("Upgrade"))) { Tts.socket(h, rl[1], in, out); return; }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if ("chunked".equalsIgnoreCase(h.getFirst("Transfer-Encoding")))
                    for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) body.write(in.readNBytes(n));
                else if (h.containsKey("Content-Length")) body.write(in.readNBytes(Integer.parseInt(h.getFirst("Content-Length"))));
                Exchange ex = new Exchange(rl[0], URI.create(rl[1]), h, body.toByteArray(), out);
                Server.serve(ex);
                if (Boolean.getBoolean("log")) System.out.println("-> " + ex.code + " " + ex.rsp.entrySet() + " " + h.entrySet());
                out.flush();
                if (ex.closeAfter || "close".equalsIgnoreCase(h.getFirst("Connection"))) return;
            }
            if (Boolean.getBoolean("log")) System.out.println("conn end");
        } catch (Exception e) { if (Boolean.getBoolean("log")) e.printStackTrace(); }
    }

    /** A CRLF-ended header line (ISO-8859-1), or null at the end of the stream. */
    static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) { if (c < 0) return b.length() == 0 ? null : b.toString(); if (c != '\r') b.append((char) c); }
        return b.toString();
    }

    static final class Exchange extends HttpExchange {
        final String method; final URI uri; final Headers req; final InputStream body; final OutputStream out;
        final Map<String, String> names = new HashMap<>(); // lower-case name -> the name as set
        final Headers rsp = new Headers() {
            @Override public void set(String k, String v) { names.put(k.toLowerCase(), k); super.set(k, v); }
            @Override public void add(String k, String v) { names.put(k.toLowerCase(), k); super.add(k, v); }
        };
        int code = -1;
        boolean closeAfter;

        Exchange(String method, URI uri, Headers req, byte[] body, OutputStream out) {
            this.method = method; this.uri = uri; this.req = req; this.body = new ByteArrayInputStream(body);
            this.out = new FilterOutputStream(out) { @Override public void close() throws IOException { flush(); } };
        }

        @Override public void sendResponseHeaders(int code, long len) throws IOException {
            this.code = code;
            if (len > 0 || !rsp.containsKey("Content-Length")) rsp.set("Content-Length", String.valueOf(Math.max(0, len)));
            // Unlike the JDK's HttpExchange, which answers a zero length with chunked encoding,
            // this sends no length and closes the connection once the body is written.
            if (len == 0) { rsp.remove("Content-Length"); rsp.set("Connection", "close"); closeAfter = true; }
            if (!rsp.containsKey("Date")) rsp.set("Date", Oss.httpDate(System.currentTimeMillis()));
            // The reason phrase is fixed for each status range, where the JDK writes the standard
            // phrase for each code.
            StringBuilder b = new StringBuilder("HTTP/1.1 " + code + " " + (code < 300 ? "OK" : code < 500 ? "Client Error" : "Server Error") + "\r\n");
            for (Map.Entry<String, List<String>> e : rsp.entrySet())
                for (String v : e.getValue()) b.append(names.getOrDefault(e.getKey().toLowerCase(), e.getKey())).append(": ").append(v).append("\r\n");
            out.write(b.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        }

        @Override public Headers getRequestHeaders() { return req; }
        @Override public Headers getResponseHeaders() { return rsp; }
        @Override public URI getRequestURI() { return uri; }
        @Override public String getRequestMethod() { return method; }
        /**
         * These return null or do nothing, unlike the JDK's exchange, which gives its context,
         * socket addresses and stored attributes and lets setStreams replace the streams.
         */
        @Override public HttpContext getHttpContext() { return null; }
        @Override public void close() { try { out.flush(); } catch (IOException ignored) { } }
        @Override public InputStream getRequestBody() { return body; }
        @Override public OutputStream getResponseBody() { return out; }
        @Override public InetSocketAddress getRemoteAddress() { return null; }
        @Override public int getResponseCode() { return code; }
        @Override public InetSocketAddress getLocalAddress() { return null; }
        @Override public String getProtocol() { return "HTTP/1.1"; }
        @Override public Object getAttribute(String name) { return null; }
        @Override public void setAttribute(String name, Object value) { }
        @Override public void setStreams(InputStream i, OutputStream o) { }
        @Override public HttpPrincipal getPrincipal() { return null; }
    }
}
