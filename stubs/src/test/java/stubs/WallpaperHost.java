/*
 * Stand-in for the wallpaper image host, which can't be reached from here: a small HTTP server on
 * this machine's loopback address, at the port that stubs/res/values/strings.xml points the app
 * at. It serves /4kwallpaper/<name>.jpg from stubs/wallpapers and answers 404 for anything else.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class WallpaperHost {
    public static final int PORT = 18080;
    public static final File IMAGES = new File("stubs/wallpapers");

    /**
     * Starts the host once for this JVM; a later call finds the port taken by it and returns.
     */
    public static void start() throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException alreadyServing) {
            return;
        }
        server.createContext("/4kwallpaper/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/4kwallpaper/".length());
            File image = new File(IMAGES, name);
            if (!name.endsWith(".jpg") || name.contains("/") || !image.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(image.toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}
