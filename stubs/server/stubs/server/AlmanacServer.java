// Stand-in for the remote almanac (huangli) API: GET /huangli?date=Y-M-D, answers computed with the lunar library.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AlmanacServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static HttpServer start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/huangli", AlmanacServer::handle);
            s.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] a) {
        HttpServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8091);
        System.out.println("AlmanacServer on port " + s.getAddress().getPort());
    }

    private static void handle(HttpExchange ex) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        Map<String, String> day = "/huangli".equals(ex.getRequestURI().getPath()) ? compute(param(ex, "date")) : null;
        reply.put("code", day == null ? 101 : 100);
        reply.put("content", day == null ? "" : GSON.toJson(day));
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static String param(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(name)) return URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    /** Almanac fields for a date "Y-M-D" (padded or not), or null if it is not a real date. */
    static Map<String, String> compute(String date) {
        if (date == null || !date.trim().matches("\\d{1,4}-\\d{1,2}-\\d{1,2}")) return null;
        String[] p = date.trim().split("-");
        Solar s;
        try {
            LocalDate d = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            s = Solar.fromYmd(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
        } catch (RuntimeException e) {
            return null;
        }
        Lunar l = s.getLunar();
        List<String> fest = new ArrayList<>(s.getFestivals());
        fest.addAll(l.getFestivals());
        Map<String, String> m = new LinkedHashMap<>();
        m.put("nyue", l.getMonthInChinese() + "月");
        m.put("nri", l.getDayInChinese());
        m.put("ganzhinian", l.getYearInGanZhi());
        m.put("shengxiao", l.getYearShengXiao());
        m.put("ganzhiyue", l.getMonthInGanZhi());
        m.put("ganzhiri", l.getDayInGanZhi());
        m.put("jijie", l.getPrevJieQi(true).getName());
        m.put("nianwuxing", l.getYearNaYin());
        m.put("yuewuxing", l.getMonthNaYin());
        m.put("riwuxing", l.getDayNaYin());
        m.put("yi", String.join(" ", l.getDayYi()));
        m.put("ji", String.join(" ", l.getDayJi()));
        m.put("xingzuo", s.getXingZuo());
        m.put("xingxiu", l.getXiu());
        m.put("xiangchong", "冲" + l.getDayChongDesc() + " 煞" + l.getDaySha());
        m.put("taishen", l.getDayPositionTai());
        m.put("pengzu", l.getPengZuGan() + " " + l.getPengZuZhi());
        m.put("jieri", String.join(" ", fest));
        return m;
    }
}
