/*
 * Stand-in for the online-numbers server that the SDK asks at launch, which can't be had here.
 * Run: java stubs/takenum/TakeNumServer.java [port]   (default 8700)
 * GET /num?name=<channel> answers "sdkKind=...;adDefenceOf=...;shenFen=<province>;", with the
 * channel's numbers and the province of the caller's address from takenum.properties beside
 * this file; an unknown channel gets 404.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class TakeNumServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8700;
        Properties data = new Properties();
        try (Reader in = Files.newBufferedReader(Path.of("stubs/takenum/takenum.properties"), StandardCharsets.UTF_8)) {
            data.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/num", exchange -> answer(exchange, data));
        server.start();
        System.out.println("TakeNumServer on 127.0.0.1:" + port);
    }

    static void answer(HttpExchange exchange, Properties data) throws IOException {
        String name = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("name=")) {
                    name = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
        }
        String numbers = data.getProperty("channel." + name);
        String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
        System.out.println(caller + " asks for " + name);
        if (numbers == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String[] kindAndDefence = numbers.split(",");
        String text = "sdkKind=" + kindAndDefence[0].trim() + ";adDefenceOf=" + kindAndDefence[1].trim()
                + ";shenFen=" + data.getProperty("address." + caller, "") + ";";
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
