package com.example.zzproduct.testserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend on loopback: one context "/" dispatching by method and path to the routes
 * the modules register. Routes need the token the login handed out (Zafix-Auth, answered with
 * HTTP 401 otherwise) and the seeded tenant (Tenant-Code header, or the tenantCode parameter
 * where the app sends that instead), unless a module marks them open.
 */
public final class StandInServer implements AutoCloseable {

    /** One module per group of related endpoints; a new group is added with one line here. */
    static List<Module> modules() {
        List<Module> modules = new ArrayList<>();
        modules.add(new StaticModule());
        modules.add(new SystemModule());
        modules.add(new AccountModule());
        modules.add(new CampaignModule());
        modules.add(new WorkerModule());
        modules.add(new WalletModule());
        modules.add(new PeasVipModule());
        modules.add(new SettingsModule());
        modules.add(new MessageModule());
        modules.add(new OrdersModule());
        modules.add(new CouponModule());
        modules.add(new StoreCouponModule());
        modules.add(new CatalogueModule());
        modules.add(new CartPayModule());
        modules.add(new SelfGoodsModule());
        modules.add(new MiniShopModule());
        modules.add(new SalesOrderModule());
        modules.add(new PrinterModule());
        modules.add(new DecorationModule());
        modules.add(new DesignModule());
        return modules;
    }

    private final int port;
    private final Routes routes = new Routes();
    private HttpServer server;
    private ExecutorService executor;
    private State state;

    public StandInServer() {
        this(0);
    }

    /** Port 0 takes a free port. */
    public StandInServer(int port) {
        this.port = port;
    }

    public synchronized StandInServer start() throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State(baseUrl());
        for (Module m : modules()) {
            m.register(routes, state);
        }
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    /** "http://127.0.0.1:PORT" */
    public String baseUrl() {
        InetSocketAddress a = server.getAddress();
        String host = a.getAddress() instanceof Inet6Address
                ? "[" + a.getAddress().getHostAddress() + "]" : a.getAddress().getHostAddress();
        return "http://" + host + ":" + a.getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    @Override
    public synchronized void close() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            try {
                reply = dispatch(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.status(500, "服务器繁忙，请稍后重试");
            }
            reply.send(exchange, state.gson);
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        Routes.Match match = routes.find(method, path);
        if (match == null) {
            System.err.println("[stand-in server] no route for " + method + " " + path);
            return routes.knowsPath(path) ? Reply.status(405, "请求方式不支持") : Reply.status(404, "接口不存在");
        }
        Request request = Request.read(exchange, match.pathVar);
        synchronized (state) {
            if (!match.route.open) {
                request.store = state.storeForAuth(request.header("Zafix-Auth"));
                if (request.store == null) {
                    return Reply.unauthorized();
                }
            }
            if (!match.route.anyTenant && !tenantMatches(request)) {
                return Reply.fail("租户信息错误");
            }
            return match.route.handler.handle(request);
        }
    }

    private boolean tenantMatches(Request request) {
        String header = request.header("Tenant-Code");
        String param = request.param("tenantCode");
        if (header == null && param == null) {
            return false;
        }
        String tenant = state.tenantCode();
        return (header == null || header.equals(tenant)) && (param == null || param.equals(tenant));
    }

    /** Runs the server until the process ends; args: [port]. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
