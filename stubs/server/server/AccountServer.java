// Server stand-in (stubs/server): the account and licence server that the app posts to, on 127.0.0.1.
// Accounts come from a file, one "name password" a line, and are kept in memory with their tokens. As a licence
// server it always refuses: a right login is answered as an expired licence, never as a valid one.
// Usage: java server.AccountServer PORT ACCOUNTS_FILE
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountServer {
    static final String ERROR = "HTTP/1.1 500 Internal Server Error";
    private static final Pattern QUOTED = Pattern.compile("'([^']*)'");
    final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
    final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("server stand-in on 127.0.0.1:" + args[0]);
    }

    public static HttpServer start(int port, String accountsFile) throws IOException {
        AccountServer accounts = new AccountServer();
        for (String line : Files.readAllLines(Paths.get(accountsFile), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 2)
                accounts.passwords.put(f[0], f[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] answer = accounts.answer(body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    private String newToken(String user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user, token);
        return token;
    }

    // The answer to one posted body, "<prefix>&<action>&<query>".
    String answer(String body) {
        int at = body.indexOf('&');
        String[] f = at < 0 ? new String[0] : body.substring(at + 1).split("&", 2);
        if (f.length < 2)
            return ERROR;
        Matcher quoted = QUOTED.matcher(f[1]);
        if (f[0].equals("login") && f[1].startsWith("selectpw ")) {
            String[] q = f[1].substring(9).split(",", -1);
            return q.length == 3 && q[2].equals(passwords.get(q[1])) ? "LienceUser:" + q[1] + ",false" : "0";
        }
        if (f[0].equals("login") && f[1].startsWith("update ")) {
            String[] q = f[1].substring(7).split(",", -1);
            return q.length == 2 && passwords.containsKey(q[1]) ? newToken(q[1]) : ERROR;
        }
        if (f[0].equals("login") && f[1].startsWith("SELECT token ") && quoted.find())
            return passwords.containsKey(quoted.group(1)) ? tokens.getOrDefault(quoted.group(1), "") : ERROR;
        if (f[0].equals("registrazioneutente") && quoted.find())
            return passwords.containsKey(quoted.group(1)) ? "1" : "0";
        if (f[0].equals("inseriscoutente") && f[1].contains("values(NULL,") && quoted.find(f[1].indexOf("values(NULL,"))) {
            String user = quoted.group(1);
            if (!quoted.find() || passwords.putIfAbsent(user, quoted.group(1)) != null)
                return ERROR;
            return newToken(user);
        }
        return ERROR;
    }
}
