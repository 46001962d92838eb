// Stand-in for the app's backend, which can't be had here; listens on 127.0.0.1 only.
// Run: java stubs/Backend.java [port, default 8089] [banner folder, default stubs/banners]
//   GET <base path>/homebanners  the folder's files, sorted by name, as [{"image": "<file name>"}, ...]
//   GET /image/<file name>       that file, 404 when the folder has none
//   POST <base path>/RegisterUser form fields name, number, email, password: 400 when one is missing,
//                                409 when the number or email is registered already, else 200; users are kept while it runs
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * One handler on the root context picks a reply from the method and the path's ending, so any base
 * path works. Image names are resolved and normalized against the folder, and only files directly
 * inside it are sent. Registration fields with empty values count as missing, the number is
 * checked before the email, and the shared map is locked for each check and insert.
 */
public class Backend {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path folder = Path.of(args.length > 1 ? args[1] : "stubs/banners").toAbsolutePath().normalize();
        Map<String, String> emailByNumber = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean get = exchange.getRequestMethod().equals("GET");
            if (get && path.endsWith("/homebanners")) {
                try (Stream<Path> files = Files.list(folder)) {
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                    send(exchange, 200, files.filter(Files::isRegularFile).map(file -> file.getFileName().toString()).sorted()
                            .map(name -> "{\"image\": \"" + name + "\"}").collect(Collectors.joining(", ", "[", "]")).getBytes(StandardCharsets.UTF_8));
                }
            } else if (get && path.startsWith("/image/")) {
                Path file = folder.resolve(path.substring(7)).normalize();
                if (folder.equals(file.getParent()) && Files.isRegularFile(file)) {
                    send(exchange, 200, Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "No such image".getBytes(StandardCharsets.UTF_8));
                }
            } else if (!get && path.endsWith("/RegisterUser")) {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] field = pair.split("=", 2);
                    if (field.length == 2 && !field[1].isEmpty()) {
                        form.put(field[0], URLDecoder.decode(field[1], StandardCharsets.UTF_8));
                    }
                }
                String number = form.get("number"), email = form.get("email"), message;
                int code = 409;
                synchronized (emailByNumber) {
                    if (!form.keySet().containsAll(List.of("name", "number", "email", "password"))) {
                        code = 400;
                        message = "Please fill all data";
                    } else if (emailByNumber.containsKey(number)) {
                        message = "Number already registered";
                    } else if (emailByNumber.containsValue(email)) {
                        message = "Email already registered";
                    } else {
                        emailByNumber.put(number, email);
                        code = 200;
                        message = "Registered";
                    }
                }
                send(exchange, code, message.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("Backend on http://127.0.0.1:" + port + "/, banners from " + folder);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
