package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's server: what a route answers. Either the JSON envelope every bean reads
 * ({@code code}, {@code msg}, {@code data}; "000000" is success) or raw bytes for downloads.
 */
public final class Reply {
    public static final String OK = "000000";
    /** A request the server refuses (bad or missing parameter, wrong state). */
    public static final String BAD = "100000";
    /** Account problems: unknown user, wrong or expired SMS code, phone taken. */
    public static final String USER = "100100";
    /** A tourist token on a member endpoint: the pages show msg and ask to sign in. */
    public static final String LOGIN = "100200";
    /** Unknown or expired token on a member endpoint: the app switches to a tourist token. */
    public static final String TOKEN = "100401";
    /** Account or password wrong. */
    public static final String PASSWORD = "200100";
    /** Third-party sign-in with an openId no account is bound to: LoginPage opens BandPhonePage. */
    public static final String UNBOUND = "200103";
    /** No launch ad to show (WelcomePage goes on without one). */
    public static final String NO_AD = "200301";

    final String code;
    final String msg;
    final JsonElement data;
    final byte[] bytes;
    final String contentType;
    final int status;
    private boolean flat;

    private Reply(String code, String msg, JsonElement data, byte[] bytes, String contentType, int status) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.bytes = bytes;
        this.contentType = contentType;
        this.status = status;
    }

    public static Reply ok() {
        return new Reply(OK, "成功", null, null, null, 200);
    }

    public static Reply ok(JsonElement data) {
        return new Reply(OK, "成功", data, null, null, 200);
    }

    public static Reply ok(String msg, JsonElement data) {
        return new Reply(OK, msg, data, null, null, 200);
    }

    /** Success whose fields sit beside code and msg instead of under data (MessageListJson). */
    public static Reply flat(JsonObject fields) {
        Reply r = new Reply(OK, "成功", fields, null, null, 200);
        r.flat = true;
        return r;
    }

    public static Reply error(String code, String msg) {
        return new Reply(code, msg, null, null, null, 200);
    }

    public static Reply bytes(byte[] bytes, String contentType) {
        return new Reply(null, null, null, bytes, contentType, 200);
    }

    static Reply status(int status, String code, String msg) {
        return new Reply(code, msg, null, null, null, status);
    }

    JsonObject envelope() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null && flat) {
            for (String k : data.getAsJsonObject().keySet()) {
                o.add(k, data.getAsJsonObject().get(k));
            }
        } else if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** Thrown by routes to answer with an error code at once. */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Failure(String code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    public static Failure fail(String msg) {
        return new Failure(BAD, msg);
    }

    public static Failure fail(String code, String msg) {
        return new Failure(code, msg);
    }

    /** Fails with msg unless the condition holds. */
    public static void check(boolean condition, String msg) {
        if (!condition) {
            throw fail(msg);
        }
    }

    /** The row, or a failure with msg when it is null. */
    public static JsonObject found(JsonObject row, String msg) {
        if (row == null) {
            throw fail(msg);
        }
        return row;
    }
}
