// Stand-in for the remote novel-ranking API: GET /rank (ranking from a TSV file) and GET /novel/<n> (tiny novel page).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RankServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static HttpServer start(int port, Path dataFile) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", ex -> handle(ex, dataFile));
            s.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] a) {
        HttpServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8092, Path.of(a.length > 1 ? a[1] : "stubs/server/rank.tsv"));
        System.out.println("RankServer on port " + s.getAddress().getPort());
    }

    /** Entries (name, author, hot, url) sorted by hot descending (stable); null if unreadable or malformed. */
    static List<Map<String, Object>> load(Path file) {
        List<Map<String, Object>> out = new ArrayList<>();
        try {
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            if (lines.isEmpty() || !lines.get(0).replace("\uFEFF", "").trim().equals("name\tauthor\thot\turl")) return null;
            for (String line : lines.subList(1, lines.size())) {
                if (line.isBlank()) continue;
                String[] f = line.split("\t", -1);
                if (f.length != 4 || f[0].isBlank() || f[3].isBlank()) return null;
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("name", f[0].trim());
                e.put("author", f[1].trim());
                e.put("hot", Integer.parseInt(f[2].trim()));
                e.put("url", f[3].trim());
                out.add(e);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        out.sort(Comparator.comparingInt((Map<String, Object> e) -> (Integer) e.get("hot")).reversed());
        for (int i = 0; i < out.size(); i++) out.get(i).put("rank", i + 1);
        return out;
    }

    private static void handle(HttpExchange ex, Path file) throws IOException {
        String path = ex.getRequestURI().getPath();
        List<Map<String, Object>> list = load(file);
        if (path.equals("/rank")) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("code", list == null ? 500 : 200);
            r.put("data", list == null ? List.of() : list);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r));
            return;
        }
        if (path.startsWith("/novel/") && list != null) {
            for (Map<String, Object> e : list) {
                String p;
                try { p = URI.create((String) e.get("url")).getPath(); } catch (RuntimeException x) { continue; }
                if (path.equals(p)) {
                    String n = esc(e.get("name")), au = esc(e.get("author"));
                    send(ex, 200, "text/html; charset=utf-8",
                        "<html><head><title>" + n + "</title></head><body>" + n + " by " + au + "</body></html>");
                    return;
                }
            }
        }
        send(ex, 404, "text/plain; charset=utf-8", "not found");
    }

    private static String esc(Object s) {
        return s.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }
}
