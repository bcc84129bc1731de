package com.renmeza.zimmur;

import java.lang.reflect.Method;

/**
 * Starts the server stand-in (stubs/server, server.StandInServer) once per test JVM and lets a
 * test seed or read its state. The stand-in is loaded by the system class loader, so every
 * Robolectric sandbox talks to the same instance; its test door takes and returns plain strings
 * (rows as JSON). State access needs the stand-in to run in this JVM.
 */
public final class TestServer {
    /** The seeded member with phone and password (password "123456"). */
    public static final long USER_ID = 10001;
    public static final String USER_PHONE = "13800000001";
    public static final String USER_PASSWORD = "123456";

    private static Class<?> server;

    private TestServer() {
    }

    /** Starts the stand-in; false when port 8885 was already taken by another process. */
    public static synchronized boolean start() {
        return (Boolean) call("startForTests");
    }

    /** Back to the data file's state. */
    public static void reset() {
        call("resetState");
    }

    /** The last SMS code sent to the phone, or null. */
    public static String smsCode(String phone) {
        return (String) call("lastSmsCode", phone);
    }

    /** The rows of a table (users, goods, cart, orders, services, ...) as a JSON array. */
    public static String rows(String table) {
        return (String) call("rows", table);
    }

    /** Adds a row, or replaces the one with the same idField value. */
    public static void put(String table, String idField, String rowJson) {
        call("putRow", table, idField, rowJson);
    }

    /** Sets fields on one row, e.g. patch("orders", "orderId", id, "{\"oderStatus\":\"10\"}"). */
    public static void patch(String table, String idField, long id, String fieldsJson) {
        call("patchRow", table, idField, id, fieldsJson);
    }

    /** A fresh session for a user: {"token","publicKey","userId"} as the app stores them. */
    public static String signIn(long userId) {
        return (String) call("signIn", userId);
    }

    /** The next request to the path (as "restful/homemade/index") fails, as on a network error. */
    public static void failNext(String path) {
        call("failNext", path);
    }

    /** Makes the server forget a token, as if it had expired. */
    public static void expire(String token) {
        call("expireToken", token);
    }

    private static synchronized Object call(String name, Object... args) {
        try {
            if (server == null) {
                server = ClassLoader.getSystemClassLoader().loadClass("server.StandInServer");
                server.getMethod("startForTests").invoke(null);
            }
            for (Method m : server.getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    return m.invoke(null, args);
                }
            }
            throw new IllegalArgumentException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("server stand-in: " + name, e.getCause() != null ? e.getCause() : e);
        }
    }
}
