/*
 * Stand-in for the app-list server behind appListUrl (MainActivity and ExitActivity's fetchApps),
 * which can't be had here. A loopback HTTP server: it answers the form POST of "packagename" with
 * {"data":[{"AppName","PkgName","AppIcon"}, ...]} read from apps.json beside this file, each
 * AppIcon pointing back at this server, which draws it as a plain square of the app's colour.
 */
package applist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

public class AppListServer {
    private final HttpServer server;
    private final String apps;

    private AppListServer(HttpServer server, String apps) {
        this.server = server;
        this.apps = apps;
    }

    /** Starts on a free loopback port, serving the apps in the given JSON file. */
    public static AppListServer start(Path appsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AppListServer appList = new AppListServer(server, new String(Files.readAllBytes(appsFile), StandardCharsets.UTF_8));
        server.createContext("/apps", appList::answerList);
        server.createContext("/icon/", appList::answerIcon);
        server.start();
        return appList;
    }

    /** The address to give an activity's appListUrl. */
    public String url() {
        return base() + "/apps";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answerList(HttpExchange exchange) throws IOException {
        String form = read(exchange.getRequestBody());
        String packageName = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("packagename=")) {
                packageName = URLDecoder.decode(pair.substring("packagename=".length()), "UTF-8");
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || packageName == null || packageName.isEmpty()) {
            send(exchange, 400, "text/plain", "POST packagename=<package>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", apps.replace("{base}", base()).getBytes(StandardCharsets.UTF_8));
    }

    // /icon/RRGGBB.png: a square of that colour
    private void answerIcon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/icon/".length()).replace(".png", "");
        BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color;
        try {
            color = new Color(Integer.parseInt(name, 16));
        } catch (NumberFormatException e) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                icon.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(icon, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server until the process is ended: java applist.AppListServer [apps.json]. */
    public static void main(String[] args) throws IOException {
        AppListServer appList = start(Paths.get(args.length > 0 ? args[0] : "stubs/applist/apps.json"));
        System.out.println("App-list server at " + appList.url());
    }
}
