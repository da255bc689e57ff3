/*
 * Stand-in for the publisher's backend (not the real service), for runs and tests on this machine:
 * a small HTTP server on 127.0.0.1 that serves the app lists, the publisher's ad and their images
 * from apps.tsv and images/ beside this file.
 *
 * GET /api/service/app_link/<list>?app_id=<id of the asking app>
 *     <list> is a first column of apps.tsv: studio_apps_splash, studio_apps_exit or studio_apps_pubads.
 *     200 {"data":[{"app_name":"…","app_image":"<image name>","app_link":"…"}, …]}: the list's rows in
 *     file order, less those of the asking app itself; 404 for a list the file does not have.
 * GET /api/images/<name>
 *     200 with the bytes of images/<name>; 404 when there is no such image.
 *
 * Alone, from the project's root: java stubs/backend/Backend.java [port]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Backend {

    static final Path DIR = Paths.get("stubs", "backend");

    /** Starts serving on 127.0.0.1 at port, or at a free port when it is 0. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/service/app_link/", Backend::list);
        server.createContext("/api/images/", Backend::image);
        server.start();
        return server;
    }

    static void list(HttpExchange exchange) throws IOException {
        String list = lastSegment(exchange);
        String query = exchange.getRequestURI().getQuery();
        String appId = query != null && query.startsWith("app_id=") ? query.substring(7) : "";
        StringBuilder data = new StringBuilder();
        boolean known = false;
        for (String line : Files.readAllLines(DIR.resolve("apps.tsv"))) {
            // list, app id, name, image, link
            String[] row = line.split("\t");
            if (row.length != 5 || !row[0].equals(list)) {
                continue;
            }
            known = true;
            if (!row[1].equals(appId)) {
                data.append(data.length() == 0 ? "" : ",").append("{\"app_name\":").append(quote(row[2]))
                        .append(",\"app_image\":").append(quote(row[3]))
                        .append(",\"app_link\":").append(quote(row[4])).append('}');
            }
        }
        reply(exchange, known ? 200 : 404, ("{\"data\":[" + data + "]}").getBytes(StandardCharsets.UTF_8));
    }

    static void image(HttpExchange exchange) throws IOException {
        Path file = DIR.resolve("images").resolve(lastSegment(exchange));
        boolean found = Files.isRegularFile(file);
        reply(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
    }

    static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
