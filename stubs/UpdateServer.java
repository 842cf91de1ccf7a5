/*
 * Stand-in for the app's update back end, which can't be had here: a JDK HttpServer on 127.0.0.1
 * that answers GET /admin/updateinfo/updateapp.do for the one release it is started with, and serves
 * that release's APK file at the url it returns.
 *
 * java stubs/UpdateServer.java PORT APK_FILE VERSION_CODE VERSION_NAME DESCRIPTION ISFORCE
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), Integer.parseInt(args[2]), args[3],
                args[4], Integer.parseInt(args[5]));
        System.out.println("update server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Port 0 takes a free port. */
    public static HttpServer start(int port, File apk, int versionCode, String versionName, String descInfo,
                                   int isforce) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/apk/" + apk.getName();
        String answer = "{\"data\":{\"url\":" + quote(url) + ",\"versionCode\":" + versionCode
                + ",\"versionName\":" + quote(versionName) + ",\"descInfo\":" + quote(descInfo)
                + ",\"isforce\":" + isforce + "}}";
        server.createContext("/admin/updateinfo/updateapp.do",
                exchange -> send(exchange, answer.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/apk/", exchange -> send(exchange, Files.readAllBytes(apk.toPath())));
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** A JSON string, all but printable ASCII escaped, so that no reader's charset matters. */
    private static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }
}
