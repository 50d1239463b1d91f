// Stand-in backend (see Server.java): the TTS websocket wss://tts-service.example/newver/newgentts (Bearer key
// alterv9beta_key). Each text frame {"id","tts_scripts","speakers":[{"voice_name"}]} is spoken by Debian's espeak-ng
// (Mandarin when the text holds Chinese, else English; a female variant for the voices Zephyr and Umbriel),
// resampled by ffmpeg to 24 kHz 16-bit mono PCM, and answered as {"id","type":"audio","data":Base64 PCM} frames, then
// {"id","type":"end"}; {"id","type":"error","message"} when it can't be spoken.
import com.sun.net.httpserver.Headers;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;

/**
 * Serves the speech socket over a hand-rolled RFC 6455 exchange: after the 101 handshake, data
 * frames are joined until one has the final bit, then the whole text is spoken and answered before
 * the next frame is read. Unlike that standard, the Upgrade and version headers are not checked,
 * and an unmasked client frame is accepted rather than failing the connection. Reserved bits and
 * the 125-byte limit on control frames also go unchecked.
 */
final class Tts {
    static void socket(Headers h, String path, InputStream in, OutputStream out) throws Exception {
        String key = h.getFirst("Sec-WebSocket-Key");
        if (!path.equals("/newver/newgentts") || key == null || !("Bearer " + Server.keys.get("alterv9beta_key")).equals(h.getFirst("Authorization"))) {
            out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return;
        }
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        while (true) {
            int b0 = in.read(), b1 = in.read();
            if (b0 < 0 || b1 < 0) return;
            long n = b1 & 0x7F;
            if (n == 126) n = ((in.read() & 0xFF) << 8) | (in.read() & 0xFF);
            else if (n == 127) n = new DataInputStream(in).readLong();
            byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null, p = in.readNBytes((int) n);
            if (mask != null) for (int i = 0; i < p.length; i++) p[i] ^= mask[i & 3];
            int op = b0 & 0x0F;
            if (op == 8) { frame(out, 8, p); return; }
            if (op == 9) { frame(out, 10, p); continue; }
            if (op != 0 && op != 1) continue;
            msg.write(p);
            if ((b0 & 0x80) == 0) continue;
            speak(out, Json.map(Json.tryParse(msg.toString(StandardCharsets.UTF_8))));
            msg.reset();
        }
    }

    static void speak(OutputStream out, Map<String, Object> req) throws IOException {
        String id = String.valueOf(req.get("id")), text = String.valueOf(req.getOrDefault("tts_scripts", "")).trim();
        String voice = String.valueOf(Json.map(Json.list(req.get("speakers")).stream().findFirst().orElse(null)).get("voice_name"));
        byte[] pcm = null;
        if (!text.isEmpty() && !text.equals("null")) try {
            Path wav = Files.createTempFile("tts", ".wav");
            String v = (text.matches("(?s).*\\p{IsHan}.*") ? "cmn" : "en") + (voice.equals("Zephyr") || voice.equals("Umbriel") ? "+f3" : "");
            new ProcessBuilder("espeak-ng", "-v", v, "-w", wav.toString(), text).redirectErrorStream(true).start().waitFor();
            Process f = new ProcessBuilder("ffmpeg", "-v", "quiet", "-i", wav.toString(), "-f", "s16le", "-ar", "24000", "-ac", "1", "-")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            pcm = f.getInputStream().readAllBytes();
            f.waitFor();
            Files.deleteIfExists(wav);
        } catch (InterruptedException e) { throw new IOException(e); }
        if (pcm == null || pcm.length == 0) { text(out, Json.obj("id", id, "type", "error", "message", "nothing to speak")); return; }
        System.out.println("[TTS " + voice + "] " + pcm.length + " bytes of 24 kHz PCM: " + text);
        for (int i = 0; i < pcm.length; i += 9600)
            text(out, Json.obj("id", id, "type", "audio", "data", Base64.getEncoder().encodeToString(Arrays.copyOfRange(pcm, i, Math.min(pcm.length, i + 9600)))));
        text(out, Json.obj("id", id, "type", "end"));
    }

    static void text(OutputStream out, Object o) throws IOException { frame(out, 1, Json.str(o).getBytes(StandardCharsets.UTF_8)); }

    static void frame(OutputStream out, int op, byte[] p) throws IOException {
        out.write(0x80 | op);
        if (p.length < 126) out.write(p.length);
        else if (p.length < 65536) { out.write(126); out.write(p.length >> 8); out.write(p.length); }
        else { out.write(127); new DataOutputStream(out).writeLong(p.length); }
        out.write(p);
        out.flush();
    }
}
