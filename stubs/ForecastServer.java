// Stand-in for the OpenWeatherMap forecast service (api.openweathermap.org/data/2.5/forecast), which no machine
// here reaches. Start it with `java stubs/ForecastServer.java PORT`, then point Weather at it with
// -Dweather.url=http://localhost:PORT/data/2.5/forecast?
// It answers GET /data/2.5/forecast?q=... in the XML that Weather.update reads: forecast times in UTC, as the service
// gives them, three hours apart from the current hour, each with a symbol code whose d/n suffix follows the hour;
// 400 without q.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

public class ForecastServer {

    /** The symbol codes served: clear sky, few clouds, scattered clouds, broken clouds. */
    private static final String[] SYMBOLS = {"01", "02", "03", "04"};

    /** The number of forecast times in an answer: one day. */
    private static final int TIMES = 8;

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/data/2.5/forecast", ForecastServer::answer);
        server.start();
        System.out.println("Forecast stand-in on http://localhost:" + server.getAddress().getPort() + "/data/2.5/forecast");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String city = null;
        // Only q is read. This stub answers XML whatever mode says and ignores appid, unlike the
        // real service, which answers JSON unless mode=xml is given and refuses an invalid appid.
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("q=")) {
                city = parameter.substring(2);
            }
        }
        byte[] body;
        if (!"GET".equals(exchange.getRequestMethod()) || city == null || city.isEmpty()) {
            body = "parameter q is missing".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, body.length);
        } else {
            LocalDateTime from = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS);
            body = forecast(city, from).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String forecast(String city, LocalDateTime from) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<weatherdata>\n  <forecast>\n");
        for (int i = 0; i < TIMES; i++) {
            LocalDateTime start = from.plusHours(3L * i);
            String symbol = SYMBOLS[Math.floorMod((city + start).hashCode(), SYMBOLS.length)]
                    + (start.getHour() >= 6 && start.getHour() < 18 ? "d" : "n");
            xml.append("    <time from=\"").append(start).append(":00\" to=\"").append(start.plusHours(3)).append(":00\">")
                    .append("<symbol var=\"").append(symbol).append("\"/></time>\n");
        }
        return xml.append("  </forecast>\n</weatherdata>\n").toString();
    }
}
