package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's server: the route table. Each area class registers its paths here
 * (relative to BASE_URL, as written in ZMAPI). A path segment "{name}" matches any one segment and
 * is readable as a parameter; literal paths win over patterns. Public routes answer everyone and
 * see the session when the token is valid; member routes need a signed-in user.
 */
public final class Router {
    /** One area of the server (account, shop, orders, ...). */
    public interface Area {
        void register(Router r);
    }

    public interface Handler {
        Reply handle(Req q) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] segments;
        final boolean member;
        final Handler handler;
        final int literals;

        Route(String method, String path, boolean member, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.member = member;
            this.handler = handler;
            int n = 0;
            for (String s : segments) {
                if (!s.startsWith("{")) {
                    n++;
                }
            }
            this.literals = n;
        }

        boolean matches(String method, String[] parts, Req q) {
            if (!this.method.equals(method) || parts.length != segments.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (!segments[i].startsWith("{") && !segments[i].equals(parts[i])) {
                    return false;
                }
            }
            if (q != null) {
                for (int i = 0; i < parts.length; i++) {
                    if (segments[i].startsWith("{")) {
                        q.vars.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                    }
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String path, Handler h) {
        add("GET", path, false, h);
    }

    public void post(String path, Handler h) {
        add("POST", path, false, h);
    }

    public void memberGet(String path, Handler h) {
        add("GET", path, true, h);
    }

    public void memberPost(String path, Handler h) {
        add("POST", path, true, h);
    }

    private void add(String method, String path, boolean member, Handler h) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        routes.add(new Route(method, path, member, h));
    }

    /** The best route for the request (its path variables are filled in), or null. */
    Route find(Req q) {
        String[] parts = q.path.split("/");
        Route best = null;
        for (Route r : routes) {
            if (r.matches(q.method, parts, null) && (best == null || r.literals > best.literals)) {
                best = r;
            }
        }
        if (best != null) {
            best.matches(q.method, parts, q);
        }
        return best;
    }
}
