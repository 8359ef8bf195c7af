package com.example.zzproduct.testserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes by method and path. A path that ends in "/" is a prefix: the rest of the request path
 * (one segment) is the path variable, as with the ServerApi constants that end in "/". Routes
 * need a valid token and the seeded tenant unless marked {@link Route#open()} or
 * {@link Route#anyTenant()}.
 */
public final class Routes {

    public interface Handler {
        Reply handle(Request request);
    }

    public static final class Route {
        final String method;
        final String path;
        final Handler handler;
        boolean open;
        boolean anyTenant;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }

        /** Served without a token (the app calls it before login). */
        public Route open() {
            open = true;
            return this;
        }

        /** Served whatever the tenant (plain files loaded without the app's headers). */
        public Route anyTenant() {
            anyTenant = true;
            return this;
        }

        boolean isPrefix() {
            return path.endsWith("/");
        }
    }

    static final class Match {
        final Route route;
        final String pathVar;

        Match(Route route, String pathVar) {
            this.route = route;
            this.pathVar = pathVar;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Route get(String path, Handler handler) {
        return add("GET", path, handler);
    }

    public Route post(String path, Handler handler) {
        return add("POST", path, handler);
    }

    public Route put(String path, Handler handler) {
        return add("PUT", path, handler);
    }

    public Route delete(String path, Handler handler) {
        return add("DELETE", path, handler);
    }

    public synchronized Route add(String method, String path, Handler handler) {
        for (Route r : routes) {
            if (r.method.equals(method) && r.path.equals(path)) {
                throw new IllegalStateException("route registered twice: " + method + " " + path);
            }
        }
        Route route = new Route(method, path, handler);
        routes.add(route);
        return route;
    }

    synchronized Match find(String method, String path) {
        Route best = null;
        for (Route r : routes) {
            if (!r.method.equals(method)) {
                continue;
            }
            if (r.path.equals(path)) {
                return new Match(r, null);
            }
            if (r.isPrefix() && path.startsWith(r.path) && path.length() > r.path.length()
                    && path.indexOf('/', r.path.length()) < 0
                    && (best == null || r.path.length() > best.path.length())) {
                best = r;
            }
        }
        return best == null ? null : new Match(best, path.substring(best.path.length()));
    }

    synchronized boolean knowsPath(String path) {
        for (Route r : routes) {
            if (r.path.equals(path) || (r.isPrefix() && path.startsWith(r.path))) {
                return true;
            }
        }
        return false;
    }
}
