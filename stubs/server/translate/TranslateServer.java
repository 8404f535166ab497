// Stand-in for Google Translate's web endpoint /translate_a/single, which can't be reached here:
// an HTTP server on 127.0.0.1 that answers from the English-Sundanese word list in words.tsv
// beside this file (part of speech, English, Sundanese), in both directions, each answer computed
// from the request's sl, tl and q.
package translate;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TranslateServer {

    private static HttpServer server;

    /** Starts the server once, on a free port, and returns its base address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            List<String[]> words = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get("stubs/server/translate/words.tsv"))) {
                if (!line.isBlank()) {
                    words.add(line.split("\t"));
                }
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/translate_a/single", exchange -> {
                Map<String, String> query = new HashMap<>();
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
                }
                byte[] body = answer(words, query.get("sl"), query.getOrDefault("q", "")).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * [[[translation, source, null, null, 1]], groups or null, sl], where each group is
     * [part of speech, [terms], [[term, [back-translations], null, score], ...], source, 1].
     */
    private static String answer(List<String[]> words, String sl, String q) {
        // Only sl chooses the direction here and tl is ignored, so the answer always goes between
        // English and Sundanese, unlike the real endpoint, which translates into the language tl
        // names.
        int fromColumn = "en".equals(sl) ? 1 : 2;
        int toColumn = 3 - fromColumn;
        Map<String, Set<String>> termsByPart = new LinkedHashMap<>();
        String source = q;
        for (String[] row : words) {
            if (row[fromColumn].equalsIgnoreCase(q.trim())) {
                source = row[fromColumn];
                termsByPart.computeIfAbsent(row[0], part -> new LinkedHashSet<>()).add(row[toColumn]);
            }
        }
        if (termsByPart.isEmpty()) {
            return "[[[" + quote(q) + "," + quote(q) + ",null,null,1]],null," + quote(sl) + "]";
        }
        List<String> groups = new ArrayList<>();
        for (Map.Entry<String, Set<String>> part : termsByPart.entrySet()) {
            List<String> terms = new ArrayList<>();
            List<String> rows = new ArrayList<>();
            for (String term : part.getValue()) {
                List<String> back = new ArrayList<>();
                for (String[] row : words) {
                    if (row[0].equals(part.getKey()) && row[toColumn].equals(term)) {
                        back.add(quote(row[fromColumn]));
                    }
                }
                terms.add(quote(term));
                rows.add("[" + quote(term) + ",[" + String.join(",", back) + "],null," + 1.0 / (rows.size() + 1) + "]");
            }
            groups.add("[" + quote(part.getKey()) + ",[" + String.join(",", terms) + "],["
                    + String.join(",", rows) + "]," + quote(source) + ",1]");
        }
        String translation = termsByPart.values().iterator().next().iterator().next();
        return "[[[" + quote(translation) + "," + quote(q) + ",null,null,1]],["
                + String.join(",", groups) + "]," + quote(sl) + "]";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
