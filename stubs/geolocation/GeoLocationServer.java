// Stand-in for the IP geolocation service that LocationClient.lookupUrl names (it can't be reached
// here). The app reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT):
// it answers GET http://<host>/json/ with {"ip": caller, "country_code": code}, the code being the
// one of the first line of a CIDR table ("127.0.0.0/8 PK" a line) whose range holds the caller.
// Start: java -cp target/classes geolocation.GeoLocationServer PORT TABLE
package geolocation;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class GeoLocationServer {
    public static HttpServer start(int port, String table) throws IOException {
        final List<String> lines = Files.readAllLines(Paths.get(table));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            InetAddress caller = exchange.getRemoteAddress().getAddress();
            String code = countryOf(lines, caller);
            boolean found = "/json/".equals(exchange.getRequestURI().getPath()) && code != null;
            byte[] body = (found ? "{\"ip\": \"" + caller.getHostAddress() + "\", \"country_code\": \"" + code + "\"}"
                    : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String countryOf(List<String> lines, InetAddress caller) throws IOException {
        byte[] address = caller.getAddress();
        for (String line : lines) {
            String[] fields = line.trim().split("[/\\s]+");
            if (fields.length < 3) {
                continue;
            }
            byte[] network = InetAddress.getByName(fields[0]).getAddress();
            int hostBits = address.length * 8 - Integer.parseInt(fields[1]);
            if (network.length == address.length
                    && new BigInteger(1, network).shiftRight(hostBits).equals(new BigInteger(1, address).shiftRight(hostBits))) {
                return fields[2];
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("geolocation stand-in on 127.0.0.1:" + args[0]);
    }
}
