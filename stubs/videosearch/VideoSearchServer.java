// Stand-in for the video search service that ListVideoActivity asks, which can't be reached here.
// It answers GET /search?q=...&maxResults=N with {"items":[{"id":{"videoId":...},"snippet":{"title":...}}]}
// for the entries of a catalogue file (video id, a tab, title per line) whose titles hold any of the
// q words, case ignored; any other path gets 404.
// Run: java stubs/videosearch/VideoSearchServer.java PORT [CATALOGUE]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the catalogue once at start, so edits to it take effect only after a restart. Only q and
 * maxResults are read from the query. Every other parameter, such as an API key, is ignored and
 * never rejected. Matches come in catalogue order, and a title matches when it contains any q
 * word. For example, "cat dog" finds "Hotdog stand".
 */
public class VideoSearchServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        List<String> catalogue = Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/videosearch/catalogue.tsv"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().equals("/search")) {
                reply(exchange, 200, search(catalogue, exchange.getRequestURI().getRawQuery()));
            } else {
                reply(exchange, 404, "{\"error\":\"not found\"}");
            }
        });
        server.start();
        System.out.println("Video search stand-in listening on port " + port);
    }

    static String search(List<String> catalogue, String rawQuery) {
        Map<String, String> params = new HashMap<>();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String[] words = params.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
        int maxResults = Integer.parseInt(params.getOrDefault("maxResults", "5"));
        StringBuilder items = new StringBuilder();
        int found = 0;
        for (String line : catalogue) {
            String[] video = line.split("\t", 2);
            if (found == maxResults) {
                break;
            }
            for (String word : words) {
                if (video.length == 2 && !word.isEmpty() && video[1].toLowerCase().contains(word)) {
                    items.append(found++ == 0 ? "" : ",").append("{\"id\":{\"videoId\":\"").append(json(video[0]))
                            .append("\"},\"snippet\":{\"title\":\"").append(json(video[1])).append("\"}}");
                    break;
                }
            }
        }
        return "{\"items\":[" + items + "]}";
    }

    static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
