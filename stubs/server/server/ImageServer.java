/*
 * A stand-in for the app's image server, which can't be had. It serves the five
 * endpoints the app calls (tendencia.php, categorias_listado.php,
 * categorias_listado_ingles.php, categorias.php?cat_id=N and upload/<name>) from
 * catalog.tsv and the upload/ folder beside it. The app reaches it through the
 * http.proxyHost/http.proxyPort settings, so requests carry absolute URIs; only
 * their path and query are used, whatever the host.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public final class ImageServer {
    /**
     * One category row: the cid key, the Spanish name (listings and every image's cat_name) and
     * the English name (English listing only).
     */
    private record Category(String cid, String nombre, String name, String image) {}
    /**
     * trending is true only when the fourth column reads exactly "trending".
     */
    private record Image(String file, String cid, boolean trending) {}

    private final HttpServer http;
    private final File dir;
    private final List<Category> categories = new ArrayList<>();
    private final List<Image> images = new ArrayList<>();

    private ImageServer(File dir, int port) throws IOException {
        this.dir = dir;
        // Rows are tab-separated and chosen by their first field; other kinds and short rows are
        // skipped. A blank line splits to one empty field and is dropped the same way. For
        // example, "image\ta.jpg\t3\ttrending" gives Image("a.jpg", "3", true).
        for (String line : Files.readAllLines(new File(dir, "catalog.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals("category") && f.length >= 5) {
                categories.add(new Category(f[1], f[2], f[3], f[4]));
            } else if (f[0].equals("image") && f.length >= 3) {
                images.add(new Image(f[1], f[2], f.length > 3 && f[3].equals("trending")));
            }
        }
        // Binds to loopback only; a backlog of 0 lets the system pick its default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // Daemon threads don't keep the JVM alive, so a caller's stop() or exit ends the server;
        // main blocks on its own thread to stay up.
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "image-server");
            t.setDaemon(true);
            return t;
        }));
        // The catalogue is fully loaded before start, and the lists are only read afterwards, so
        // handler threads share them without locking.
        http.start();
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one), serving the catalogue and images in dir. */
    public static ImageServer start(File dir, int port) throws IOException {
        return new ImageServer(dir, port);
    }

    public int port() {
        // The bound port, which differs from the requested one when 0 was passed.
        return http.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 stops without waiting for exchanges in progress.
        http.stop(0);
    }

    /** Runs the server in the foreground: args[0] = port (optional, default 8080), data dir = stubs/server relative to the working directory. */
    public static void main(String[] args) throws Exception {
        ImageServer server = start(new File("stubs/server"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Image server on 127.0.0.1:" + server.port());
        // A thread joining itself never returns, so the process runs until killed.
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        // Only the path picks the endpoint; host and scheme of the absolute URI are ignored.
        String path = ex.getRequestURI().getPath();
        List<String> items = new ArrayList<>();
        switch (path) {
            case "/tendencia.php" -> {
                for (Image i : images) {
                    if (i.trending()) {
                        items.add(json("images", i.file(), "cat_name", nombre(i.cid())));
                    }
                }
            }
            // The two listings differ only in which name fills category_name.
            case "/categorias_listado.php", "/categorias_listado_ingles.php" -> {
                boolean english = path.equals("/categorias_listado_ingles.php");
                for (Category c : categories) {
                    items.add(json("cid", c.cid(), "category_name", english ? c.name() : c.nombre(),
                            "category_image", c.image()));
                }
            }
            case "/categorias.php" -> {
                // A missing query or cat_id gives null, which matches no category, so the reply is
                // an empty array rather than a 404.
                String cid = catId(ex.getRequestURI().getQuery());
                String nombre = nombre(cid);
                for (Image i : images) {
                    if (nombre != null && i.cid().equals(cid)) {
                        items.add(json("cat_name", nombre, "images", i.file(), "cid", cid));
                    }
                }
            }
            default -> {
                // Any other path is a file under upload/. Only a single plain name of an existing
                // file is served; subfolders, backslashes, "..", an empty name or a missing file
                // get a 404. Every served file is labelled image/jpeg whatever its extension.
                String name = path.startsWith("/upload/") ? path.substring("/upload/".length()) : "";
                File file = new File(new File(dir, "upload"), name);
                boolean ok = !name.isEmpty() && !name.contains("/") && !name.contains("\\")
                        && !name.contains("..") && file.isFile();
                send(ex, ok ? 200 : 404, ok ? "image/jpeg" : "text/plain; charset=utf-8",
                        ok ? Files.readAllBytes(file.toPath()) : "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        // An empty result still yields {"imagenesparamessenger":[]} with status 200.
        String body = "{\"imagenesparamessenger\":[" + String.join(",", items) + "]}";
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * With duplicate cids the first category in the file wins.
     */
    private String nombre(String cid) {
        for (Category c : categories) {
            if (c.cid().equals(cid)) {
                return c.nombre();
            }
        }
        return null;
    }

    /**
     * The first cat_id pair wins: "x=1&cat_id=4&cat_id=5" gives "4".
     */
    private static String catId(String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("cat_id=")) {
                return pair.substring("cat_id=".length());
            }
        }
        return null;
    }

    /**
     * Arguments alternate key, value; json("cid", "3") gives {"cid":"3"}.
     */
    private static String json(String... keysAndValues) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append(quote(keysAndValues[i])).append(':').append(quote(keysAndValues[i + 1]));
        }
        return sb.append('}').toString();
    }

    /**
     * Only backslashes and double quotes are escaped.
     */
    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The length is fixed before writing; HttpServer takes a length of 0 as chunked, which is
        // what an empty image file would get.
        ex.sendResponseHeaders(status, body.length);
        // Closing the body stream completes the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
