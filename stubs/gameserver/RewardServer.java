// Stand-in for the game's reward server, on 127.0.0.1: POST /GameData/GameReward.aspx with
// idx=<uuid>&gameid=<id> answers the reward it holds for that idx and gameid, once each, and 0
// for any other. Its rewards are given when it starts, as "gameid/idx=amount,...".
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RewardServer implements HttpHandler {
    private final Map<String, Integer> mRewards = new HashMap<String, Integer>();
    private final HttpServer mServer;

    public RewardServer(String rewards) throws IOException {
        for (String reward : rewards.split(",")) {
            String[] keyAmount = reward.trim().split("=");
            if (keyAmount.length == 2)
                mRewards.put(keyAmount[0], Integer.parseInt(keyAmount[1].trim()));
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/GameData/GameReward.aspx", this);
        mServer.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/GameData/GameReward.aspx";
    }

    public void stop() {
        mServer.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2)
                form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
        }
        Integer amount;
        synchronized (mRewards) {
            amount = mRewards.remove(form.get("gameid") + "/" + form.get("idx"));
        }
        byte[] answer = (String.valueOf(amount == null ? 0 : amount) + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
