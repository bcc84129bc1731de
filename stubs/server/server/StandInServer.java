package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server at ZMAPI.BASE_URL (https://service.shop.example:8885/), which
 * cannot be reached: a small HTTPS server on the JDK's HttpsServer that answers every endpoint of
 * ZMAPI.ServerApi and ZMAPI.DownloadApi from in-memory state seeded by stubs/server/data.json.
 *
 * Core pieces: this class (TLS, dispatch, token check, JSON envelope), {@link Req} (query, form and
 * multipart parsing), {@link Router}, {@link Store} (state, sessions, SMS codes), {@link Views}
 * (bean-shaped JSON shared by several areas), {@link Png}. Each area of endpoints is one class in
 * {@link #AREAS}.
 *
 * Start: {@code java -cp <test-classes>:gson.jar -Dtest.tls.keystore=server.p12 server.StandInServer}
 * (optional: -Dstandin.data=FILE, -Dstandin.host=ADDRESS, -Dstandin.verbose=true, first argument
 * the port). The name service.shop.example must resolve to the address it binds (a hosts file
 * entry or -Djdk.net.hosts.file), and the client must trust the keystore's certificate.
 */
public final class StandInServer {
    public static final int PORT = 8885;
    public static final String HOST_NAME = "service.shop.example";

    static final Router.Area[] AREAS = {
            new AccountRoutes(),
            new ShopRoutes(),
            new OrderRoutes(),
            new UserRoutes(),
            new FindRoutes(),
            new CommunityRoutes(),
            new OrganizationRoutes(),
    };

    private static StandInServer running;

    private final HttpsServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Router router = new Router();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final boolean verbose = Boolean.getBoolean("standin.verbose");

    private StandInServer(InetAddress address, int port, File keystore, char[] password, File data) throws Exception {
        store = new Store(data);
        for (Router.Area area : AREAS) {
            area.register(router);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        warmUpTls(ssl);
        http = HttpsServer.create(new InetSocketAddress(address, port), 50);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * The JDK's TLS classes read their curve parameters from the first security provider when they
     * load. A host that puts another provider first (Robolectric installs Conscrypt) breaks them,
     * so they are loaded once here with the JDK's providers in front.
     */
    private static void warmUpTls(SSLContext ssl) {
        java.util.List<java.security.Provider> front = new java.util.ArrayList<>();
        for (java.security.Provider p : java.security.Security.getProviders()) {
            if (p.getName().equals("SUN")) {
                break;
            }
            front.add(p);
        }
        for (java.security.Provider p : front) {
            java.security.Security.removeProvider(p.getName());
        }
        try {
            ssl.createSSLEngine();
        } finally {
            for (int i = 0; i < front.size(); i++) {
                java.security.Security.insertProviderAt(front.get(i), i + 1);
            }
        }
    }

    // ---------------------------------------------------------------- start and stop

    /** Starts the server once; later calls return the running one. */
    public static synchronized StandInServer start(int port, File keystore, char[] password, File data) throws Exception {
        if (running == null) {
            running = new StandInServer(address(), port, keystore, password, data);
            System.out.println("[stand-in] serving https://" + HOST_NAME + ":" + port + "/ on "
                    + running.http.getAddress() + " with data " + data);
        }
        return running;
    }

    public static synchronized StandInServer running() {
        return running;
    }

    public Store store() {
        return store;
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (StandInServer.class) {
            running = null;
        }
    }

    /** The address service.shop.example resolves to here, else -Dstandin.host or 127.0.0.1. */
    static InetAddress address() throws UnknownHostException {
        String host = System.getProperty("standin.host");
        if (host != null) {
            return InetAddress.getByName(host);
        }
        try {
            return InetAddress.getByName(HOST_NAME);
        } catch (UnknownHostException e) {
            return InetAddress.getByName("127.0.0.1");
        }
    }

    /** -Dstandin.data, else stubs/server/data.json below the working directory or the class folder. */
    static File dataFile() {
        String p = System.getProperty("standin.data");
        if (p != null) {
            return new File(p);
        }
        File f = new File("stubs/server/data.json");
        if (f.isFile()) {
            return f.getAbsoluteFile();
        }
        try {
            File dir = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                f = new File(dir, "stubs/server/data.json");
                if (f.isFile()) {
                    return f;
                }
            }
        } catch (URISyntaxException | SecurityException e) {
            // fall through
        }
        throw new IllegalStateException("data file stubs/server/data.json not found; set -Dstandin.data");
    }

    static File keystore() {
        String p = System.getProperty("test.tls.keystore");
        if (p == null) {
            throw new IllegalStateException("set -Dtest.tls.keystore to the PKCS12 keystore (password changeit)");
        }
        return new File(p);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port, keystore(), "changeit".toCharArray(), dataFile());
    }

    // ---------------------------------------------------------------- requests

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getPath();
        try {
            Req q = new Req(ex);
            path = q.path;
            if (FAILING.remove(path)) {
                reply = Reply.status(503, "100503", "服务暂不可用");
            } else {
                synchronized (store) {
                    reply = dispatch(q);
                }
            }
        } catch (Reply.Failure f) {
            reply = Reply.error(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, "100500", "服务器错误：" + e);
        }
        if (verbose) {
            System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " -> "
                    + (reply.bytes != null ? reply.bytes.length + " bytes" : reply.code + " " + reply.msg));
        }
        byte[] body;
        if (reply.bytes != null) {
            body = reply.bytes;
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
        } else {
            body = gson.toJson(reply.envelope()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply dispatch(Req q) throws Exception {
        Router.Route route = router.find(q);
        if (route == null) {
            return Reply.status(404, "100404", "接口不存在：" + q.method + " " + q.path);
        }
        q.store = store;
        q.session = store.session(q.token);
        if (q.session != null && !q.session.tourist()) {
            q.user = store.find("users", "userId", q.session.userId);
        }
        if (route.member) {
            if (q.session == null) {
                return Reply.error(Reply.TOKEN, "登录已失效，请重新登录");
            }
            if (q.user == null) {
                return Reply.error(Reply.LOGIN, "请先登录");
            }
        }
        try {
            return route.handler.handle(q);
        } catch (Reply.Failure f) {
            return Reply.error(f.code, f.getMessage());
        }
    }

    // ---------------------------------------------------------------- door for tests
    // Plain String/long signatures so a test helper can call them through any class loader.

    /** Starts the server from the test JVM's properties; false when the port is already taken. */
    public static synchronized boolean startForTests() throws Exception {
        if (running != null) {
            return true;
        }
        try {
            start(PORT, keystore(), "changeit".toCharArray(), dataFile());
            return true;
        } catch (java.net.BindException e) {
            return false;
        }
    }

    /** Paths whose next request is answered 503, as a failed network call reaches the app. */
    private static final Set<String> FAILING = ConcurrentHashMap.newKeySet();

    /** The next request to path (as "restful/maker/concerndesigner") fails with HTTP 503. */
    public static void failNext(String path) {
        FAILING.add(path);
    }

    private static Store door() {
        if (running == null) {
            throw new IllegalStateException("stand-in server not started in this JVM");
        }
        return running.store;
    }

    public static void resetState() throws IOException {
        FAILING.clear();
        Store s = door();
        synchronized (s) {
            s.reset();
        }
    }

    public static String lastSmsCode(String phone) {
        Store s = door();
        synchronized (s) {
            return s.lastCode(phone);
        }
    }

    /** The rows of a table as a JSON array. */
    public static String rows(String table) {
        Store s = door();
        synchronized (s) {
            return s.dump(table).toString();
        }
    }

    /** Adds a row, or replaces the one with the same idField value. */
    public static void putRow(String table, String idField, String rowJson) {
        Store s = door();
        synchronized (s) {
            s.put(table, idField, JsonParser.parseString(rowJson).getAsJsonObject());
        }
    }

    /** Sets the given fields on the row whose idField equals id. */
    public static void patchRow(String table, String idField, long id, String fieldsJson) {
        Store s = door();
        synchronized (s) {
            JsonObject row = s.find(table, idField, id);
            if (row == null) {
                throw new IllegalArgumentException("no row " + idField + "=" + id + " in " + table);
            }
            JsonObject fields = JsonParser.parseString(fieldsJson).getAsJsonObject();
            for (String k : fields.keySet()) {
                row.add(k, fields.get(k));
            }
        }
    }

    /** A new session for the user: {"token","publicKey","userId"} as the app stores them. */
    public static String signIn(long userId) {
        Store s = door();
        synchronized (s) {
            Store.Session session = s.newSession(userId);
            JsonObject o = new JsonObject();
            o.addProperty("token", session.token);
            o.addProperty("publicKey", session.publicKey);
            o.addProperty("userId", String.valueOf(userId));
            return o.toString();
        }
    }

    /** Makes a token unknown to the server, as if it had expired. */
    public static void expireToken(String token) {
        Store s = door();
        synchronized (s) {
            s.expire(token);
        }
    }
}
