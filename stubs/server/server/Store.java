/*
 * Keeps every table, session, device-to-user link, SMS code and uploaded file body in memory only;
 * reset clears them all and re-reads the seed JSON, so changes made by routes are never written
 * back to the data file. A table is created empty the first time any method names it, and rows are
 * matched on numeric fields read through num, which turns a missing or null field into 0. Tokens
 * expire lazily: session removes an expired token only when it is looked up, and expire ends a
 * session by setting its deadline to zero.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: the in-memory state behind every route. Tables of JSON rows are
 * seeded from the data file (stubs/server/data.json) and changed by the routes; sessions (tokens)
 * and SMS codes live here too. Every request runs while holding this object's lock.
 */
public final class Store {
    /** The user id the app treats as a tourist (CheckLoginStatus). */
    public static final long TOURIST = 3614;
    public static final int PAGE_SIZE = 10;
    static final long TOKEN_TTL_MS = Long.getLong("standin.tokenHours", 72L) * 3600_000L;
    static final long CODE_TTL_MS = 10 * 60_000L;

    private final File dataFile;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private JsonObject settings = new JsonObject();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Long> deviceUsers = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<Long, byte[]> fileBytes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A token handed out by guesstoken, defaultLogin or a login endpoint. */
    public static final class Session {
        public final String token;
        public final String publicKey;
        public final long userId;
        public long expiresAt;

        Session(String token, String publicKey, long userId, long expiresAt) {
            this.token = token;
            this.publicKey = publicKey;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }

        public boolean tourist() {
            return userId == TOURIST;
        }
    }

    public Store(File dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
    }

    /** Drops all state and loads the data file again. */
    public synchronized void reset() throws IOException {
        tables.clear();
        sessions.clear();
        deviceUsers.clear();
        codes.clear();
        fileBytes.clear();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("settings")) {
                settings = e.getValue().getAsJsonObject();
            } else {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
    }

    // ---------------------------------------------------------------- tables

    public JsonObject settings() {
        return settings;
    }

    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public JsonObject find(String table, String field, long value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && num(row, field) == value) {
                return row;
            }
        }
        return null;
    }

    public JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : table(table)) {
            if (value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Rows whose field holds the given number. */
    public List<JsonObject> where(String table, String field, long value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && num(row, field) == value) {
                out.add(row);
            }
        }
        return out;
    }

    /** The row of a relation table (follows, wishes, ...) that links a to b, or null. */
    public JsonObject link(String table, String fieldA, long a, String fieldB, long b) {
        for (JsonObject row : table(table)) {
            if (num(row, fieldA) == a && num(row, fieldB) == b) {
                return row;
            }
        }
        return null;
    }

    /** Adds or removes the link; returns true when it exists afterwards. */
    public boolean toggle(String table, String fieldA, long a, String fieldB, long b) {
        JsonObject row = link(table, fieldA, a, fieldB, b);
        if (row != null) {
            table(table).remove(row);
            return false;
        }
        row = new JsonObject();
        row.addProperty(fieldA, a);
        row.addProperty(fieldB, b);
        row.addProperty("createDate", now());
        table(table).add(row);
        return true;
    }

    public int count(String table, String field, long value) {
        return where(table, field, value).size();
    }

    /** Next free id of a table: one above the largest one in use, never below the floor. */
    public long nextId(String table, String idField, long floor) {
        long max = floor - 1;
        for (JsonObject row : table(table)) {
            max = Math.max(max, num(row, idField));
        }
        return max + 1;
    }

    public JsonObject insert(String table, String idField, long floor, JsonObject row) {
        row.addProperty(idField, nextId(table, idField, floor));
        table(table).add(row);
        return row;
    }

    /** Replaces the row with the same id, or adds it (used by tests to seed state). */
    public void put(String table, String idField, JsonObject row) {
        List<JsonObject> rows = table(table);
        for (int i = 0; i < rows.size(); i++) {
            if (num(rows.get(i), idField) == num(row, idField)) {
                rows.set(i, row);
                return;
            }
        }
        rows.add(row);
    }

    public JsonArray dump(String table) {
        JsonArray out = new JsonArray();
        for (JsonObject row : table(table)) {
            out.add(row);
        }
        return out;
    }

    // ---------------------------------------------------------------- files

    public long saveFile(String name, String contentType, byte[] bytes, long userId) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("contentType", contentType);
        row.addProperty("size", bytes.length);
        row.addProperty("userId", userId);
        row.addProperty("createDate", now());
        insert("files", "fileId", 50001, row);
        long id = num(row, "fileId");
        fileBytes.put(id, bytes);
        return id;
    }

    public byte[] fileBytes(long fileId) {
        return fileBytes.get(fileId);
    }

    // ---------------------------------------------------------------- sessions

    public Session newSession(long userId) {
        Session s = new Session(hex(16), hex(8), userId, System.currentTimeMillis() + TOKEN_TTL_MS);
        sessions.put(s.token, s);
        return s;
    }

    /** The live session of a token, or null when the token is unknown or has expired. */
    public Session session(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Session s = sessions.get(token);
        if (s != null && s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return s;
    }

    /** Ends every session of a user and forgets his devices (after a password change). */
    public void dropSessions(long userId) {
        Iterator<Session> it = sessions.values().iterator();
        while (it.hasNext()) {
            if (it.next().userId == userId) {
                it.remove();
            }
        }
        deviceUsers.values().removeAll(java.util.Collections.singleton(userId));
    }

    public void expire(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expiresAt = 0;
        }
    }

    /** Remembers which user last signed in on a device (for user/app/defaultLogin). */
    public void rememberDevice(String deviceId, long userId) {
        if (deviceId != null && !deviceId.isEmpty()) {
            deviceUsers.put(deviceId, userId);
        }
    }

    public long deviceUser(String deviceId) {
        Long id = deviceId == null ? null : deviceUsers.get(deviceId);
        return id == null ? 0 : id;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Makes a six-digit code for the phone; no SMS is sent, so it is printed on the console. */
    public String sendCode(String phone, int type) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS)});
        System.out.println("[stand-in] SMS code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** Checks and uses up the code last sent to the phone. */
    public boolean useCode(String phone, String code) {
        String[] sent = phone == null ? null : codes.get(phone);
        if (sent == null || code == null || !sent[0].equals(code.trim())
                || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    public String lastCode(String phone) {
        String[] sent = codes.get(phone);
        return sent == null ? null : sent[0];
    }

    // ---------------------------------------------------------------- helpers

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String date(long unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(unixSeconds * 1000));
    }

    public static long num(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return (long) e.getAsDouble();
        }
    }

    public static double dbl(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static String str(JsonObject row, String field, String fallback) {
        String s = str(row, field);
        return s == null ? fallback : s;
    }

    public static boolean flag(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsDouble() != 0);
    }

    public static JsonArray arr(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static List<Long> ids(JsonObject row, String field) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : arr(row, field)) {
            out.add(e.getAsLong());
        }
        return out;
    }

    /** Copies the named fields that the row has. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                out.add(f, row.get(f));
            }
        }
        return out;
    }

    public static void money(JsonObject out, String field, double value) {
        out.addProperty(field, Math.round(value * 100) / 100.0);
    }

    /** The paging wrapper the app reads (PageJson, SheQuIndexData, YijiangIndexData, ...). */
    public static JsonObject page(Collection<? extends JsonElement> all, int pageNo, int pageSize) {
        List<JsonElement> list = new ArrayList<>(all);
        int total = list.size();
        int pages = (total + pageSize - 1) / pageSize;
        int p = Math.max(pageNo, 1);
        JsonArray items = new JsonArray();
        for (int i = (p - 1) * pageSize; i < Math.min(total, p * pageSize); i++) {
            items.add(list.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", p);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalRecord", total);
        page.addProperty("totalPage", pages);
        page.addProperty("prevPage", Math.max(p - 1, 1));
        page.addProperty("nextPage", Math.min(p + 1, Math.max(pages, 1)));
        page.add("itemList", items);
        return page;
    }

    public static JsonObject page(Collection<? extends JsonElement> all, int pageNo) {
        return page(all, pageNo, PAGE_SIZE);
    }

    public static JsonObject page(JsonArray all, int pageNo) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : all) {
            list.add(e);
        }
        return page(list, pageNo, PAGE_SIZE);
    }

    public static JsonPrimitive text(String s) {
        return new JsonPrimitive(s == null ? "" : s);
    }
}
