// Stand-in for the game's login server, on loopback. GET /Gp/gpGetUid?openid=X answers
// {"resultcode":1,"uid":"..."} with the uid it gave that openid (a new one for a new openid), and
// {"resultcode":0} when openid is missing or empty. Start points the obbenix.server setting at it.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LoginServer {
    private final Map<String, String> uids_ = new HashMap<String, String>();

    public static HttpServer Start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/Gp/gpGetUid", new LoginServer()::Handle);
        server.start();
        System.setProperty("obbenix.server", "127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    private synchronized void Handle(HttpExchange exchange) throws IOException {
        String openid = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("openid=")) {
                openid = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
            }
        }
        String body = "{\"resultcode\":0}";
        if (!openid.isEmpty()) {
            if (!uids_.containsKey(openid)) {
                uids_.put(openid, String.valueOf(10001 + uids_.size()));
            }
            body = "{\"resultcode\":1,\"uid\":\"" + uids_.get(openid) + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
