package themeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the theme server the app downloads theme packages from (endpoint.ThemeEndpoints).
 * A tiny HTTP server on 127.0.0.1 and a free port that answers GET with the files put into it
 * (theme lists as JSON, theme packages as zip files holding content.json and images) and 404
 * for anything else. The code reaches it through ThemeEndpoints.baseUrl (system property
 * "theme.base.url" or ThemeEndpoints.setBaseUrl).
 */
public final class ThemeServer implements AutoCloseable {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Serves bytes at a path such as "/themes.json" or "/spring_theme". */
    public ThemeServer put(String path, byte[] body) {
        files.put(path.startsWith("/") ? path : "/" + path, body);
        return this;
    }

    public ThemeServer put(String path, String body) {
        return put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    /** How many GET requests reached a path. */
    public int hits(String path) {
        return hits.getOrDefault(path.startsWith("/") ? path : "/" + path, 0);
    }

    public ThemeServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            byte[] body = files.get(path);
            if (body == null || !"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().add("Content-Type",
                        path.endsWith(".json") ? "application/json" : "application/octet-stream");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return this;
    }

    /**
     * Runs the server on its own (for the start command): serves the theme packages of the given
     * keys (default: the themes of the bundled home-data-theme.json) and prints the base URL to pass
     * as -Dtheme.base.url=... Stops when the process is killed.
     */
    public static void main(String[] args) throws Exception {
        ThemeServer server = demo(args);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    /**
     * Starts a server with the theme packages and screenshots of the given keys (default: the
     * themes of the bundled home-data-theme.json); the start command's "theme-server" option.
     */
    public static ThemeServer demo(String... args) throws IOException {
        String[] keys = args.length > 0 ? args : new String[]{"spring", "night", "ink"};
        ThemeServer server = new ThemeServer();
        long author = 7;
        for (String key : keys) {
            String name = Character.toUpperCase(key.charAt(0)) + key.substring(1);
            server.put("/" + key, themePackage(key, name, "Hot", author++));
            server.put("/" + key + "/s1.png", png()).put("/" + key + "/s1_blur.png", png());
        }
        return server.start();
    }

    /** "http://127.0.0.1:PORT/" : the trailing slash lets a theme key be appended directly. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        if (server != null) server.stop(0);
    }

    /** A zip of the given entries (name to content), as theme packages are served. */
    public static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A small 1x1 PNG for screenshots, wallpapers and icons. */
    public static byte[] png() {
        return java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    }

    /**
     * A theme package as the app expects it: the zip holds "KEY/content.json" (ThemeAssets2Dto)
     * and the files it names; the paths it names are relative to the themes folder the zip is
     * unpacked into (filesDir/themes), as the theme setup screen reads them.
     */
    public static byte[] themePackage(String key, String name, String category, long authorId) throws IOException {
        String json = "{\"key\":\"" + key + "\",\"category\":\"" + category + "\",\"name\":\"" + name + "\","
                + "\"author\":{\"id\":" + authorId + ",\"name\":\"Author " + authorId + "\",\"avatar_uri\":\"avatar.png\"},"
                + "\"screenshots\":[{\"name\":\"s1\",\"path\":\"" + key + "/s1.png\",\"blur\":\"" + key + "/s1_blur.png\"}],"
                + "\"icons\":[{\"name\":\"com.android.chrome\",\"path\":\"" + key + "/icons/chrome.png\"}],"
                + "\"wallpapers\":[{\"name\":\"w1\",\"path\":\"" + key + "/w1.png\"},{\"name\":\"w2\",\"path\":\"" + key + "/w2.png\"}],"
                + "\"widgets\":[{\"name\":\"Photo\",\"type\":\"basic\",\"size\":\"SMALL\",\"style\":\"DEFAULT\",\"path\":\"" + key + "/w1.png\",\"config\":null}]}";
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put(key + "/content.json", json.getBytes(StandardCharsets.UTF_8));
        for (String f : new String[]{"s1.png", "s1_blur.png", "icons/chrome.png", "w1.png", "w2.png", "avatar.png"}) {
            entries.put(key + "/" + f, png());
        }
        return zip(entries);
    }
}
