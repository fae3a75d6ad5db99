package com.pririnex.infoplatform.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Banners, industries, the web pages the app opens (user agreement, risk warning and risk
 * assessment), and files: the seeded media (made here at run time: solid-colour PNG images, a WAV
 * tone for audio, a small MJPEG AVI for video) and uploads, served under {base}files/<name>.
 * The audio probe (testResourceEnable) fetches the file itself.
 */
class ContentHandlers {

    static void register(StubServer.Routes routes) {
        routes.add("GET", "api/Users/AdImages", call -> call.state.banners);
        routes.add("GET", "api/Project/GetIndustries", call -> call.state.industries);
        routes.add("GET", "api/Users/UserAgreement", call -> page("User agreement",
                call.state.config.get("agreement").getAsString()));
        routes.add("GET", "api/Estimation/RiskWarning", call -> page("Risk warning: " + call.query("name"),
                "No court cases, tax arrears or business anomalies are on record for " + call.query("name")
                        + ". This warning is drawn from public registers and may be incomplete."));
        routes.add("GET", "api/Estimation/RiskAssessment", call -> page("Risk assessment: " + call.query("name"),
                "An in-depth assessment of " + call.query("name")
                        + " is prepared on request; our analysts will contact you."));
        routes.add("GET", "api/home/share/*", ContentHandlers::sharePage);
    }

    /** The public page of a released news item (shares and banners link to it). */
    private static Object sharePage(Call call) {
        JsonObject news = State.find(call.state.news, call.tailInt());
        if (news == null || news.get("status").getAsInt() != NewsHandlers.STATUS_RELEASED) {
            return Call.Raw.notFound();
        }
        String title = escape(news.get("title").getAsString());
        String content = news.get("content").getAsString();
        String body = news.get("type").getAsInt() == 1 ? content
                : "<p><a href=\"" + escape(content) + "\">" + title + "</a></p>";
        return Call.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    private static Call.Raw page(String title, String text) {
        return Call.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Keeps an uploaded file under a new unique name starting with the kind ("news", "avatar",
     * "card") and returns its URL, whose last segment is that name.
     */
    static String storeUpload(Call call, Call.Part part, String kind) {
        require(part.data.length > 0, "The file is empty");
        String extension = "jpg";
        int dot = part.fileName.lastIndexOf('.');
        if (dot >= 0 && dot < part.fileName.length() - 1) {
            extension = part.fileName.substring(dot + 1).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        }
        String name = kind + call.state.newId() + "_" + Long.toHexString(State.RANDOM.nextLong() & 0xffffffL)
                + "." + extension;
        call.state.files.put(name, part.data);
        call.state.fileOwners.put(name, call.userId());
        return call.state.fileUrl(name);
    }

    private static void require(boolean condition, String msg) {
        Call.require(condition, msg);
    }

    /** Any path no route takes: a served file, the audio probe, or HTTP 404. */
    static Object fileOrProbe(Call call) {
        String name = fileName(call.path);
        byte[] data = name == null ? null : file(call.state, name);
        if (data == null || !("GET".equals(call.method) || "HEAD".equals(call.method))) {
            return Call.Raw.notFound();
        }
        return new Call.Raw(200, contentType(name), data);
    }

    private static String fileName(String path) {
        return path.startsWith("files/") && path.indexOf('/', 6) < 0 ? path.substring(6) : null;
    }

    private static byte[] file(State state, String name) {
        byte[] upload = state.files.get(name);
        if (upload != null) {
            return upload;
        }
        JsonElement media = state.config.getAsJsonObject("media").get(name);
        if (media == null) {
            return null;
        }
        JsonArray spec = media.getAsJsonArray();
        String kind = spec.get(0).getAsString();
        if ("wav".equals(kind)) {
            return wav(spec.get(2).getAsInt(), spec.get(1).getAsInt());
        }
        int rgb = Integer.parseInt(spec.get(1).getAsString().substring(1), 16);
        if ("png".equals(kind)) {
            return png(spec.get(2).getAsInt(), spec.get(3).getAsInt(), rgb);
        }
        return avi(spec.get(2).getAsInt(), rgb);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".wav")) {
            return "audio/wav";
        } else if (n.endsWith(".avi")) {
            return "video/x-msvideo";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0; y < height; y++) {
            int row = y * (1 + width * 3);
            for (int x = 0; x < width; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeIntBE(header, width);
        writeIntBE(header, height);
        header.writeBytes(new byte[]{8, 2, 0, 0, 0});
        pngChunk(out, "IHDR", header.toByteArray());
        pngChunk(out, "IDAT", compressed.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeIntBE(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeIntBE(out, (int) crc.getValue());
    }

    /** A mono 16-bit 8 kHz WAV: a sine tone of that pitch, for the seconds given. */
    static byte[] wav(int seconds, int hz) {
        int rate = 8000;
        int samples = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeIntLE(out, 36 + samples * 2);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeIntLE(out, 16);
        writeShortLE(out, 1);
        writeShortLE(out, 1);
        writeIntLE(out, rate);
        writeIntLE(out, rate * 2);
        writeShortLE(out, 2);
        writeShortLE(out, 16);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeIntLE(out, samples * 2);
        for (int i = 0; i < samples; i++) {
            writeShortLE(out, (int) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        }
        return out.toByteArray();
    }

    /** A 64x48 MJPEG AVI of solid-colour frames, 5 frames a second, for the seconds given. */
    static byte[] avi(int seconds, int rgb) {
        byte[] frame = jpeg(64, 48, rgb);
        int frames = Math.max(1, seconds * 5);
        int padded = frame.length + (frame.length & 1);
        ByteArrayOutputStream movi = new ByteArrayOutputStream();
        movi.writeBytes("movi".getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream index = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            index.writeBytes("00dc".getBytes(StandardCharsets.US_ASCII));
            writeIntLE(index, 0x10);
            writeIntLE(index, 4 + i * (8 + padded));
            writeIntLE(index, frame.length);
            movi.writeBytes("00dc".getBytes(StandardCharsets.US_ASCII));
            writeIntLE(movi, frame.length);
            movi.writeBytes(frame);
            if ((frame.length & 1) == 1) {
                movi.write(0);
            }
        }
        ByteArrayOutputStream avih = new ByteArrayOutputStream();
        for (int v : new int[]{200000, padded * 5, 0, 0x10, frames, 0, 1, padded, 64, 48, 0, 0, 0, 0}) {
            writeIntLE(avih, v);
        }
        ByteArrayOutputStream strh = new ByteArrayOutputStream();
        strh.writeBytes("vidsMJPG".getBytes(StandardCharsets.US_ASCII));
        for (int v : new int[]{0, 0, 0, 1, 5, 0, frames, padded, -1, 0}) {
            writeIntLE(strh, v);
        }
        writeShortLE(strh, 0);
        writeShortLE(strh, 0);
        writeShortLE(strh, 64);
        writeShortLE(strh, 48);
        ByteArrayOutputStream strf = new ByteArrayOutputStream();
        writeIntLE(strf, 40);
        writeIntLE(strf, 64);
        writeIntLE(strf, 48);
        writeShortLE(strf, 1);
        writeShortLE(strf, 24);
        strf.writeBytes("MJPG".getBytes(StandardCharsets.US_ASCII));
        for (int v : new int[]{64 * 48 * 3, 0, 0, 0, 0}) {
            writeIntLE(strf, v);
        }
        byte[] strl = list("strl", chunk("strh", strh.toByteArray()), chunk("strf", strf.toByteArray()));
        byte[] hdrl = list("hdrl", chunk("avih", avih.toByteArray()), strl);
        byte[] moviList = chunk("LIST", movi.toByteArray());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.writeBytes("AVI ".getBytes(StandardCharsets.US_ASCII));
        body.writeBytes(hdrl);
        body.writeBytes(moviList);
        body.writeBytes(chunk("idx1", index.toByteArray()));
        return chunk("RIFF", body.toByteArray());
    }

    private static byte[] list(String type, byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return chunk("LIST", out.toByteArray());
    }

    private static byte[] chunk(String id, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(id.getBytes(StandardCharsets.US_ASCII));
        writeIntLE(out, data.length);
        out.writeBytes(data);
        if ((data.length & 1) == 1) {
            out.write(0);
        }
        return out.toByteArray();
    }

    private static byte[] jpeg(int width, int height, int rgb) {
        java.awt.image.BufferedImage image =
                new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "jpg", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void writeIntBE(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void writeIntLE(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
        out.write(v >>> 16);
        out.write(v >>> 24);
    }

    private static void writeShortLE(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
    }
}
