// Replacement for the Amazon S3 bucket that the banners come from, which can't be reached from
// here: a plain HTTP server that answers path-style GET /<bucket>/<key> with the bytes of
// data/<bucket>/<key> and an S3-style 404 NoSuchKey error otherwise. It checks no signature.
// Start it with: java stubs/s3/S3Replacement.java [port] [data folder]  (defaults: 9753, stubs/s3/data)
package s3;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves files from the data folder on the loopback address and reads every request path, whatever
 * the method, as a file path, so a bare bucket path gives 404 NoSuchKey where S3 would list the
 * bucket, and a missing bucket also gives NoSuchKey where S3 answers NoSuchBucket.
 */
public final class S3Replacement {
    public static final int DEFAULT_PORT = 9753;

    private S3Replacement() {
    }

    public static HttpServer start(int port, Path dataFolder) throws IOException {
        final Path root = dataFolder.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, root);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path root) throws IOException {
        String key = exchange.getRequestURI().getPath();
        Path file = root.resolve(key.replaceFirst("^/+", "")).normalize();
        boolean found = file.startsWith(root) && Files.isRegularFile(file);
        byte[] body;
        if (found) {
            body = Files.readAllBytes(file);
            String type = Files.probeContentType(file);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        } else {
            body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(found ? 200 : 404, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/s3/data");
        start(port, data);
        System.out.println("S3 replacement serving " + data.toAbsolutePath() + " on 127.0.0.1:" + port);
    }
}
