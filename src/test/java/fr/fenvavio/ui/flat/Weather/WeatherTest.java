/*
 * Runs the Weather widget against a local HttpServer whose address is given through the
 * weather.url system property. The test then polls the widget's first three labels until they show
 * the expected hours and the third one has an icon. The handler records each query string, answers
 * the first request with an error document and every later one with FORECAST, so the hours can
 * only come from a later request. The default time zone and the property are changed for the test
 * and restored in finally.
 */
package fr.fenvavio.ui.flat.Weather;

import static fr.fenvavio.ui.Snapshot.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Container;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class WeatherTest {

    /**
     * One past time and four future ones; the expected labels 16h, 19h and 22h are the 15:00,
     * 18:00 and 21:00 UTC boundaries shown at the one-hour January offset of Europe/Paris, and
     * none of the first three labels may show the year-2000 entry.
     */
    private static final String FORECAST = """
            <weatherdata><forecast>
            <time from="2000-01-01T09:00:00" to="2000-01-01T12:00:00"><symbol var="01d"/></time>
            <time from="2999-01-01T12:00:00" to="2999-01-01T15:00:00"><symbol var="02d"/></time>
            <time from="2999-01-01T15:00:00" to="2999-01-01T18:00:00"><symbol var="03d"/></time>
            <time from="2999-01-01T18:00:00" to="2999-01-01T21:00:00"><symbol var="04n"/></time>
            <time from="2999-01-01T21:00:00" to="2999-01-02T00:00:00"><symbol var="01n"/></time>
            </forecast></weatherdata>
            """;

    private static final String ERROR = "<ClientError><cod>429</cod><message>Too many requests</message></ClientError>";

    @Test
    void widgetShowsTheNextThreeForecastHoursWithTheirIcons() throws Exception {
        List<String> queries = new ArrayList<>();
        // Port 0 lets the system pick a free port, read back through getAddress to build the URL
        // before the widget is created.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/data/2.5/forecast", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            // the first answer is an error document, without a forecast
            byte[] body = (queries.size() == 1 ? ERROR : FORECAST).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("weather.url", "http://localhost:" + server.getAddress().getPort() + "/data/2.5/forecast?");
        DateTimeZone zone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Paris")); // the service's times are UTC, shown in local hours
        try {
            Weather weather = onEdt(() -> new Weather("q=Rouen,fr"));
            onEdt(() -> weather.setBounds(0, 0, 320, 240));
            Container blocks = (Container) weather.getComponent(0);
            List<String> hours = List.of();
            // Polls every 50 ms for up to about five seconds, reading the labels on the event
            // thread.
            for (int i = 0; i < 100 && !hours.equals(List.of("16h", "19h", "22h")); i++) {
                Thread.sleep(50);
                hours = onEdt(() -> List.of(((JLabel) blocks.getComponent(0)).getText(),
                        ((JLabel) blocks.getComponent(1)).getText(), ((JLabel) blocks.getComponent(2)).getText()));
            }

            assertEquals(List.of("16h", "19h", "22h"), hours);
            assertEquals("q=Rouen,fr&appid=YOUR_APP_ID&mode=xml&units=metric&lang=fr", queries.get(0));
            // The icon gets its own wait of up to about five seconds after the hours have matched.
            for (int i = 0; i < 100 && ((JLabel) blocks.getComponent(2)).getIcon() == null; i++) {
                Thread.sleep(50);
            }
            assertNotNull(((JLabel) blocks.getComponent(2)).getIcon());
        } finally {
            DateTimeZone.setDefault(zone);
            System.clearProperty("weather.url");
            server.stop(0);
        }
    }
}
