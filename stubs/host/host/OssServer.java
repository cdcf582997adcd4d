/*
 * Stand-in for Alibaba Cloud OSS and the game's STS server, which can't be had here: one small
 * server on loopback. GET /sts issues fresh temporary keys; PUT /<bucket>/<key> stores the body
 * under <folder>/<bucket>/<key> when it is signed with a key and token issued here, and is refused
 * with 403 otherwise.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Issued keys stay valid for the whole life of the server, and a request's Date is signed but
 * never compared with the clock, whereas OSS rejects expired security tokens and requests whose
 * time is too far from its own.
 */
public class OssServer {
    private final HttpServer server;
    private final File folder;
    // AccessKeyId -> {AccessKeySecret, SecurityToken}
    private final Map<String, String[]> issued = new ConcurrentHashMap<>();
    private volatile long lastRequest = System.currentTimeMillis();

    public OssServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            lastRequest = System.currentTimeMillis();
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** The endpoint, such as http://127.0.0.1:9000. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The file stored under bucket and key. */
    public File stored(String bucket, String key) {
        return new File(folder, bucket + "/" + key);
    }

    /** Waits until no request has come for quietMillis from now, at most maxMillis. */
    public void awaitQuiet(long quietMillis, long maxMillis) throws InterruptedException {
        lastRequest = System.currentTimeMillis();
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() - lastRequest < quietMillis && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("GET") && path.equals("/sts")) {
            String id = "STS." + UUID.randomUUID();
            String[] secretAndToken = {UUID.randomUUID().toString(), UUID.randomUUID().toString()};
            issued.put(id, secretAndToken);
            reply(exchange, 200, "{\"StatusCode\":200,\"AccessKeyId\":\"" + id + "\",\"AccessKeySecret\":\""
                    + secretAndToken[0] + "\",\"SecurityToken\":\"" + secretAndToken[1]
                    + "\",\"Expiration\":\"2099-01-01T00:00:00Z\"}");
            return;
        }
        if (!exchange.getRequestMethod().equals("PUT")) {
            reply(exchange, 405, error("MethodNotAllowed", "Only PUT and GET /sts"));
            return;
        }
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        int colon = authorization.lastIndexOf(':');
        String[] secretAndToken = authorization.startsWith("OSS ") && colon > 0
                ? issued.get(authorization.substring(4, colon)) : null;
        if (secretAndToken == null) {
            reply(exchange, 403, error("InvalidAccessKeyId", "The access key was not issued here"));
            return;
        }
        // Canonical x-oss- headers, by lower-case name.
        Map<String, String> ossHeaders = new TreeMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> {
            if (name.toLowerCase().startsWith("x-oss-")) {
                ossHeaders.put(name.toLowerCase(), values.get(0).trim());
            }
        });
        StringBuilder toSign = new StringBuilder("PUT\n")
                .append(header(exchange, "Content-MD5")).append('\n')
                .append(header(exchange, "Content-Type")).append('\n')
                .append(header(exchange, "Date")).append('\n');
        ossHeaders.forEach((name, value) -> toSign.append(name).append(':').append(value).append('\n'));
        // Only the bare path is signed, with no query subresources, and Content-MD5 is signed but
        // never checked against the body, whereas OSS signs subresources and rejects a body whose
        // digest does not match.
        toSign.append(path);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretAndToken[0].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
        if (!authorization.substring(colon + 1).equals(signature)
                || !secretAndToken[1].equals(ossHeaders.get("x-oss-security-token"))) {
            reply(exchange, 403, error("SignatureDoesNotMatch", "The request signature does not match"));
            return;
        }
        File file = new File(folder, path.substring(1));
        file.getParentFile().mkdirs();
        Files.copy(exchange.getRequestBody(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        System.out.println("oss: stored " + path.substring(1) + " (" + file.length() + " bytes)");
        reply(exchange, 200, "");
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static String error(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>";
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        exchange.getResponseHeaders().set("Content-Type", status == 200 && body.startsWith("{") ? "application/json" : "application/xml");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
