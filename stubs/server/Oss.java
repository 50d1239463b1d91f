// Stand-in backend (see Server.java): the Alibaba Cloud OSS bucket API as oss-android-sdk 2.9.21 speaks it
// (virtual-hosted <bucket>.oss-cn-shanghai|oss-accelerate.aliyuncs.com): PUT/GET/HEAD an object (with Range, for the
// resumable download), GET / to list, presigned URLs. Requests must carry an STS key from
// /biz/sdkSecretKey/getSDKTempSecret (Authorization "OSS <id>:..." or ?OSSAccessKeyId=<id>). Objects shipped with the
// stand-in are read from data/oss/<bucket>/<key>; uploads are kept in memory.
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

final class Oss {
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>(); // "bucket/key" -> bytes
    static final Map<String, Long> uploadTimes = new ConcurrentHashMap<>();

    static void init() { }

    static void handle(Server.Req r) throws IOException {
        String host = r.host;
        int dot = host.indexOf(".oss-");
        if (dot <= 0) { error(r, 400, "InvalidBucketName", "bucket name missing from host"); return; }
        String bucket = host.substring(0, dot);
        String key = java.net.URLDecoder.decode(r.path.substring(1).replace("+", "%2B"), StandardCharsets.UTF_8);
        if (!authorized(r)) { error(r, 403, "AccessDenied", "The security token or access key is invalid."); return; }
        switch (r.method) {
            case "PUT":
                if (key.isEmpty()) { error(r, 400, "InvalidArgument", "empty key"); return; }
                // Request headers such as Content-Type and x-oss-meta-* are not stored, unlike
                // OSS, which keeps them with the object; a later GET here derives Content-Type
                // from the key's extension instead.
                uploads.put(bucket + "/" + key, r.raw);
                uploadTimes.put(bucket + "/" + key, System.currentTimeMillis());
                headers(r, r.raw);
                Server.send(r.ex, 200, null, new byte[0]);
                return;
            case "DELETE":
                // Only in-memory uploads are removed, so an object shipped under data/oss stays
                // readable after a 204, unlike OSS, where a deleted object is gone.
                uploads.remove(bucket + "/" + key);
                Server.send(r.ex, 204, null, new byte[0]);
                return;
            case "GET":
            case "HEAD":
                if (key.isEmpty()) { list(r, bucket); return; }
                object(r, bucket, key);
                return;
            default:
                error(r, 405, "MethodNotAllowed", r.method);
        }
    }

    /** cdn.example/<key>: public reads of the share bucket. */
    static void publicGet(Server.Req r, String bucket) throws IOException {
        object(r, bucket, java.net.URLDecoder.decode(r.path.substring(1), StandardCharsets.UTF_8));
    }

    /**
     * Only the access key id and the security token are compared; the signature after the colon,
     * the signature query parameter and the expiration stored with the STS key are never checked,
     * unlike OSS, which verifies the HMAC signature and rejects expired temporary credentials.
     */
    static boolean authorized(Server.Req r) {
        String a = r.ex.getRequestHeaders().getFirst("Authorization"), id = null;
        if (a != null && a.startsWith("OSS ") && a.contains(":")) id = a.substring(4, a.indexOf(':'));
        if (id == null) id = r.query.get("OSSAccessKeyId");
        Map<String, Object> c = id == null ? null : Server.stsCreds.get(id);
        if (c == null) return false;
        String token = r.ex.getRequestHeaders().getFirst("x-oss-security-token");
        if (token == null) token = r.query.get("security-token");
        return c.get("securityToken").equals(token);
    }

    static byte[] load(String bucket, String key) throws IOException {
        byte[] b = uploads.get(bucket + "/" + key);
        if (b != null) return b;
        Path base = Server.data.resolve("oss").resolve(bucket), f = base.resolve(key).normalize();
        return f.startsWith(base) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
    }

    static void object(Server.Req r, String bucket, String key) throws IOException {
        byte[] b = load(bucket, key);
        if (b == null) { error(r, 404, "NoSuchKey", "The specified key does not exist."); return; }
        headers(r, b);
        r.ex.getResponseHeaders().set("Content-Type", Server.contentType(key));
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = r.ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] p = range.substring(6).split("-", -1);
            long start = p[0].isEmpty() ? Math.max(0, b.length - Long.parseLong(p[1])) : Long.parseLong(p[0]);
            long end = p[0].isEmpty() || p[1].isEmpty() ? b.length - 1 : Math.min(b.length - 1, Long.parseLong(p[1]));
            if (start < b.length && start <= end) {
                r.ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + b.length);
                Server.send(r.ex, 206, null, Arrays.copyOfRange(b, (int) start, (int) end + 1));
                return;
            }
        }
        if (r.method.equals("HEAD")) {
            r.ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
            r.ex.sendResponseHeaders(200, -1);
            r.ex.close();
            return;
        }
        Server.send(r.ex, 200, null, b);
    }

    static void headers(Server.Req r, byte[] b) {
        var h = r.ex.getResponseHeaders();
        h.set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        h.set("ETag", "\"" + md5(b) + "\"");
        h.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(b)));
        // Last-Modified is the time of this response rather than the object's upload time, unlike
        // OSS; the LastModified in bucket listings is filled the same way.
        h.set("Last-Modified", httpDate(System.currentTimeMillis()));
        h.set("Date", httpDate(System.currentTimeMillis()));
    }

    static void list(Server.Req r, String bucket) throws IOException {
        String prefix = r.query.getOrDefault("prefix", ""), marker = r.query.getOrDefault("marker", "");
        int max = Integer.parseInt(r.query.getOrDefault("max-keys", "100"));
        TreeMap<String, Integer> keys = new TreeMap<>();
        Path base = Server.data.resolve("oss").resolve(bucket);
        if (Files.isDirectory(base)) try (var s = Files.walk(base)) {
            s.filter(Files::isRegularFile).forEach(p -> {
                try { keys.put(base.relativize(p).toString().replace('\\', '/'), (int) Files.size(p)); } catch (IOException ignored) { }
            });
        }
        for (Map.Entry<String, byte[]> e : uploads.entrySet())
            if (e.getKey().startsWith(bucket + "/")) keys.put(e.getKey().substring(bucket.length() + 1), e.getValue().length);
        // The delimiter parameter is ignored and no CommonPrefixes are returned, so every matching
        // key is listed flat, unlike OSS, which groups keys by delimiter.
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult><Name>").append(bucket)
                .append("</Name><Prefix>").append(Server.esc(prefix)).append("</Prefix><Marker>").append(Server.esc(marker)).append("</Marker><MaxKeys>")
                .append(max).append("</MaxKeys><Delimiter></Delimiter>");
        int n = 0;
        String last = null;
        boolean truncated = false;
        for (Map.Entry<String, Integer> e : keys.entrySet()) {
            if (!e.getKey().startsWith(prefix) || e.getKey().compareTo(marker) <= 0) continue;
            if (n == max) { truncated = true; break; }
            n++;
            last = e.getKey();
            b.append("<Contents><Key>").append(Server.esc(e.getKey())).append("</Key><LastModified>")
                    .append(isoDate(System.currentTimeMillis())).append("</LastModified><ETag>\"").append(md5(load(bucket, e.getKey())))
                    .append("\"</ETag><Type>Normal</Type><Size>").append(e.getValue()).append("</Size><StorageClass>Standard</StorageClass>")
                    .append("<Owner><ID>0</ID><DisplayName>0</DisplayName></Owner></Contents>");
        }
        b.append("<IsTruncated>").append(truncated).append("</IsTruncated>");
        if (truncated) b.append("<NextMarker>").append(Server.esc(last)).append("</NextMarker>");
        b.append("</ListBucketResult>");
        r.ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        Server.send(r.ex, 200, "application/xml", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void error(Server.Req r, int status, String code, String msg) throws IOException {
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        r.ex.getResponseHeaders().set("x-oss-request-id", id);
        String x = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + Server.esc(msg)
                + "</Message><RequestId>" + id + "</RequestId><HostId>" + r.host + "</HostId></Error>";
        Server.send(r.ex, status, "application/xml", r.method.equals("HEAD") ? new byte[0] : x.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02X", x));
            return s.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), as OSS reports in x-oss-hash-crc64ecma. */
    static long crc64(byte[] b) {
        long crc = -1L;
        for (byte x : b) {
            crc ^= (x & 0xFF);
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }

    static String httpDate(long t) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(t));
    }

    static String isoDate(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }
}
