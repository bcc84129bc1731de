package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server: one parsed request. Query string, url-encoded form fields and
 * multipart text parts all end up in one parameter map (first value wins, except "token": the
 * app's interceptors append theirs last). Multipart file parts are kept as uploads.
 */
public final class Req {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    public final Map<String, String> vars = new LinkedHashMap<>();
    public String token;
    /** The server state. */
    public Store store;
    /** The live session of the token, or null. */
    public Store.Session session;
    /** The signed-in user, or null for tourists and unknown tokens. */
    public JsonObject user;

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String filename, String contentType, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        String p = ex.getRequestURI().getRawPath();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        path = decode(p);
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.toLowerCase().startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) {
                parseMultipart(body, type.substring(b + 9).replace("\"", "").trim());
            }
        }
    }

    // ---------------------------------------------------------------- parameters

    public String str(String name) {
        String v = params.get(name);
        if (v == null) {
            v = vars.get(name);
        }
        return v;
    }

    public String str(String name, String fallback) {
        String v = str(name);
        return v == null ? fallback : v;
    }

    /** A text parameter that must be present and not blank. */
    public String need(String name, String message) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            throw Reply.fail(message);
        }
        return v.trim();
    }

    public long num(String name, long fallback) {
        String v = str(name);
        if (v == null || v.trim().isEmpty() || v.equals("null")) {
            return fallback;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                throw Reply.fail("参数" + name + "格式不正确");
            }
        }
    }

    public double dbl(String name, double fallback) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw Reply.fail("参数" + name + "格式不正确");
        }
    }

    /** The page asked for: pageNow or pageNo, at least 1. */
    public int page() {
        long p = num("pageNow", num("pageNo", 1));
        return (int) Math.max(p, 1);
    }

    public long userId() {
        return user == null ? 0 : Store.num(user, "userId");
    }

    /** Comma separated ids ("12,15," from the cart, ...). */
    public List<Long> idList(String name) {
        List<Long> out = new ArrayList<>();
        String v = str(name);
        if (v == null) {
            return out;
        }
        for (String s : v.split("[,;]")) {
            s = s.trim();
            if (!s.isEmpty()) {
                try {
                    out.add(Long.parseLong(s));
                } catch (NumberFormatException e) {
                    throw Reply.fail("参数" + name + "格式不正确");
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- parsing

    private void put(String name, String value) {
        if (name.equals("token")) {
            token = value;
        } else if (!params.containsKey(name)) {
            params.put(name, value);
        }
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            put(name, value);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        // ISO-8859-1 maps bytes one to one, so string offsets are byte offsets.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) {
                break;
            }
            start = all.indexOf("\r\n", start) + 2;
            int next = all.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            if (headEnd >= 0 && headEnd < next) {
                String head = all.substring(start, headEnd);
                byte[] content = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String disposition = header(head, "Content-Disposition");
                Matcher name = NAME.matcher(disposition == null ? "" : disposition);
                Matcher file = FILENAME.matcher(disposition == null ? "" : disposition);
                if (name.find()) {
                    if (file.find()) {
                        uploads.add(new Upload(name.group(1), file.group(1), header(head, "Content-Type"), content));
                    } else {
                        put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next + 2;
        }
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int c = line.indexOf(':');
            if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(name)) {
                return line.substring(c + 1).trim();
            }
        }
        return null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
