/*
 * Stand-in for the QuYou SDK's server: a small HTTP server on this machine, answering from the data
 * file sdk-server.json (per cpid: init config, the goods sold on the SDK's own pay page, push messages).
 * Endpoints: init, checkUser, createPay, push; form POSTs, JSON answers {code, msg, data}.
 */
package cn.tellevel.sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkServer {
    private static HttpServer server;

    private final JSONObject games;
    private final Set<String> knownUids = new HashSet<>();
    private final Set<String> delivered = new HashSet<>();
    private final Random random = new Random();
    private int orders;

    SdkServer(JSONObject data) throws Exception {
        games = data.getJSONObject("games");
    }

    /**
     * Starts the server once on 127.0.0.1:port; later calls find it running.
     */
    public static synchronized void start(int port) throws Exception {
        if (server != null) {
            return;
        }
        final SdkServer sdk = new SdkServer(new JSONObject(read(SdkServer.class.getResourceAsStream("/sdk-server.json"))));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            JSONObject answer;
            try {
                Map<String, String> form = parse(read(exchange.getRequestBody()));
                answer = sdk.answer(exchange.getRequestURI().getPath().substring(1), form);
            } catch (Exception e) {
                answer = error(500, String.valueOf(e.getMessage()));
            }
            try {
                reply(exchange, answer);
            } catch (Exception e) {
                exchange.close();
            }
        });
        server.start();
    }

    synchronized JSONObject answer(String path, Map<String, String> form) throws Exception {
        JSONObject game = games.optJSONObject(form.getOrDefault("cpid", ""));
        if (game == null) {
            return error(404, "未知的cpid");
        }
        switch (path) {
            case "init":
                return ok(new JSONObject().put("isNotice", game.getInt("isNotice")).put("notice", game.getString("notice"))
                        .put("updateUrl", game.getString("updateUrl")).put("sdk", game.getJSONObject("sdk").toString()));
            case "checkUser":
                return checkUser(form.get("uid"), form.get("sessionid"));
            case "createPay":
                return createPay(game, form);
            case "push":
                return push(game, form.get("uid"));
            default:
                return error(404, "未知的接口");
        }
    }

    private JSONObject checkUser(String uid, String sessionid) throws Exception {
        if (isEmpty(uid) || isEmpty(sessionid)) {
            return error(400, "缺少uid或sessionid");
        }
        JSONObject data = new JSONObject().put("sid", "qy" + uid)
                .put("stoken", UUID.nameUUIDFromBytes((uid + ":" + sessionid).getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        boolean isreg = knownUids.add(uid);
        data.put("isreg", isreg);
        if (isreg) {
            data.put("u", "qy" + uid).put("p", String.format("%08d", random.nextInt(100000000)));
        }
        return ok(data);
    }

    private JSONObject createPay(JSONObject game, Map<String, String> form) throws Exception {
        BigDecimal amount;
        try {
            amount = new BigDecimal(form.get("amount"));
        } catch (Exception e) {
            amount = BigDecimal.ZERO;
        }
        if (isEmpty(form.get("gameOrderId")) || amount.signum() <= 0) {
            return error(400, "订单无效");
        }
        String orderId = "QY" + (++orders);
        if (contains(game.getJSONArray("ownPayGoods"), form.get("goodsID"))) {
            return code(300, new JSONObject().put("payUrl", game.getString("payPage") + "?orderid=" + orderId));
        }
        return ok(new JSONObject().put("orderid", orderId).put("amount", amount.toPlainString()));
    }

    /**
     * The game's push messages this user has not had yet.
     */
    private JSONObject push(JSONObject game, String uid) throws Exception {
        if (isEmpty(uid)) {
            return error(400, "缺少uid");
        }
        JSONArray all = game.getJSONArray("push");
        JSONArray fresh = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (delivered.add(uid + "#" + i)) {
                fresh.put(all.getJSONObject(i));
            }
        }
        return code(200, fresh);
    }

    private static boolean contains(JSONArray array, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JSONObject ok(Object data) throws Exception {
        return code(200, data);
    }

    private static JSONObject code(int code, Object data) throws Exception {
        return new JSONObject().put("code", code).put("msg", "ok").put("data", data);
    }

    private static JSONObject error(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, JSONObject answer) throws Exception {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
