/*
 * Stand-in for the app's backend (https://api.example/comic/... and
 * https://admin.example/houtai/riskUserIdentification), which can't be had here: plain HTTP on
 * 127.0.0.1, JDK only, its settings in backend.properties beside it. Every reply is
 * {"code", "message", "executeTime", "data"}; a refused request has a code other than 200.
 * Alone: java stubs/server/backend/BackendServer.java [port] [settings file]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class BackendServer {

    private static final String[] AD_FIELDS = {"appId", "splashAd", "bannerAd", "interstitialAd", "feedAd", "rewardedVideoAd"};

    private final Properties settings = new Properties();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<Map<String, String>> adReports = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    /** Starts on port (0: any free one) with the settings read from settingsFile. */
    public BackendServer(int port, Path settingsFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(settingsFile, StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        handle("/comic/system/loadingInitialSystemInfo", this::systemInfo);
        handle("/comic/user/login", this::login);
        handle("/comic/AD/adInfoGj", this::adReport);
        handle("/houtai/riskUserIdentification", this::risk);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The ad reports received so far, each as the posted form. */
    public List<Map<String, String>> adReports() {
        return new ArrayList<>(adReports);
    }

    public void stop() {
        server.stop(0);
    }

    /** The placements configured for the posted appPackageName. */
    private String systemInfo(Map<String, String> form) {
        String prefix = "app." + form.get("appPackageName") + ".";
        if (settings.getProperty(prefix + "appId") == null) {
            return reply(404, "unknown app " + form.get("appPackageName"), "null");
        }
        StringBuilder ad = new StringBuilder();
        for (String field : AD_FIELDS) {
            ad.append(ad.length() == 0 ? "{" : ",").append(quote(field)).append(':')
                    .append(quote(settings.getProperty(prefix + field, "")));
        }
        return reply(200, "ok", "{\"ad\":" + ad + "}}");
    }

    /** One token per deviceId, the same on every login. */
    private String login(Map<String, String> form) {
        String deviceId = form.get("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            return reply(400, "deviceId missing", "null");
        }
        return reply(200, "ok", quote(tokens.computeIfAbsent(deviceId, id -> UUID.randomUUID().toString())));
    }

    /** Records the report and answers how many there are. */
    private String adReport(Map<String, String> form) {
        adReports.add(form);
        return reply(200, "ok", quote(String.valueOf(adReports.size())));
    }

    /** "true" (no risk) unless the device is flagged in the settings. */
    private String risk(Map<String, String> form) {
        String deviceToken = form.get("deviceToken");
        if (deviceToken == null || deviceToken.isEmpty()) {
            return reply(400, "deviceToken missing", "null");
        }
        List<String> flagged = Arrays.asList(settings.getProperty("flagged", "").split(","));
        return reply(200, "ok", quote(String.valueOf(!flagged.contains(form.get("deviceId")))));
    }

    private void handle(String path, Function<Map<String, String>, String> answer) {
        server.createContext(path, exchange -> {
            long start = System.currentTimeMillis();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reply = answer.apply(form(body));
            String json = "{\"executeTime\":" + (System.currentTimeMillis() - start) + "," + reply.substring(1);
            System.out.println("backend: " + path + " -> " + json);
            send(exchange, json);
        });
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String reply(int code, String message, String data) {
        return "{\"code\":" + code + ",\"message\":" + quote(message) + ",\"data\":" + data + "}";
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path settingsFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/backend/backend.properties");
        BackendServer backend = new BackendServer(port, settingsFile);
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.port());
    }
}
