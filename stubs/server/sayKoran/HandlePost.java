/*
 * Stand-in for the upload server (http://servlet.example:8080/sayKoran/HandlePost), which can't
 * be had here. Plain JDK. It reads the URL-encoded form: "folder" names a subfolder of the storage
 * folder; "textFile" (base64) is written to <folder>/speaker.txt, "audioFile" (base64) to
 * <folder>/<fileName>. It replies "uploaded successfully" once it has written what it got, and
 * an error text otherwise. Start: java sayKoran.HandlePost <storage folder>.
 */
package sayKoran;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens on the loopback address, port 8080, with one context; a second start in the same JVM
 * fails to bind. If a form has both fields, textFile is written in preference to audioFile. Any
 * missing field gives status 400. Failed writes and invalid base64 give status 500 and a short
 * error text.
 */
public class HandlePost implements HttpHandler {
    private final File storage;

    public HandlePost(File storage) {
        this.storage = storage;
    }

    public static HttpServer start(File storage) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        server.createContext("/sayKoran/HandlePost", new HandlePost(storage));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]));
        System.out.println("Upload server on port 8080, storing in " + args[0]);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            Map<String, String> form = parse(read(exchange.getRequestBody()));
            String folder = form.get("folder");
            String fileName = form.containsKey("textFile") ? "speaker.txt" : form.get("fileName");
            String data = form.containsKey("textFile") ? form.get("textFile") : form.get("audioFile");
            if (folder == null || fileName == null || data == null) {
                status = 400;
                reply = "missing field: folder, and textFile or fileName with audioFile";
            } else {
                File dir = new File(storage, folder);
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                    out.write(Base64.getMimeDecoder().decode(data));
                }
                reply = fileName + " uploaded successfully";
            }
        } catch (IOException | IllegalArgumentException e) {
            status = 500;
            reply = "upload failed: " + e.getMessage();
        }
        byte[] body = reply.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static Map<String, String> parse(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
