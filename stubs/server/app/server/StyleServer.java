// Stand-in for the style server, run locally on 127.0.0.1: a plain-data style catalogue, and for
// each uploaded face one image per sub-style from a plain image transform.
package app.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valtelin.cartoonface.wire.GetSupportedStyleInfoRequest;
import com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse;
import com.valtelin.cartoonface.wire.ImgServerRequest;
import com.valtelin.cartoonface.wire.ImgServerResponse;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.cartoonface.wire.SubStyleInfo;
import com.valtelin.client.net_toonface.ToonFaceApiProtector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import okio.ByteString;

/**
 * Local replacement of the style server, on 127.0.0.1. It serves the style catalogue below (POST
 * v2/styles), turns an uploaded face into one image per request with the sub-style's plain image
 * transform (POST v2/toon/{styleId}, the sub-style named in the body), and serves the thumbnails it
 * names as plain placeholder images (GET thumbs/{id}.png), as well as the other apps' pictures
 * (GET apps/{name}.png). Requests must be signed with KEY the way
 * ToonFaceApiProtector signs them; errors come back as rlt_code 400 (bad body), 403 (bad sign) or
 * 404 (unknown style).
 */
public final class StyleServer {
    public static final String KEY = "YOUR_SIGN_KEY";

    /**
     * category, style id, name, thumbnail colour, then per sub-style: id, name, type, top, bottom,
     * left, right, transform; last, whether the style is symmetric (its results can be edited and
     * reshaped).
     */
    static final Object[][] CATALOGUE = {
        {"profile", "portrait_classic", "Classic", 0x3F6FD8, new Object[][] {
            {"portrait_classic_gray", "Pencil", 1, 10, 10, 10, 10, "gray"},
            {"portrait_classic_sepia", "Old photo", 1, 10, 10, 10, 10, "sepia"}}, false},
        {"profile", "portrait_pop", "Pop", 0xD83F8C, new Object[][] {
            {"portrait_pop_poster", "Poster", 1, 0, 20, 0, 0, "posterize"},
            {"portrait_pop_invert", "Negative", 1, 0, 20, 0, 0, "invert"},
            {"portrait_pop_warm", "Sunny", 1, 0, 20, 0, 0, "warm"}}, true},
        {"pictorial", "art_sketch", "Sketch", 0x3FA85A, new Object[][] {
            {"art_sketch_gray", "Charcoal", 2, 0, 0, 0, 0, "gray"},
            {"art_sketch_cool", "Ink", 2, 0, 0, 0, 0, "cool"}}, true},
        {"pictorial", "art_color", "Color", 0xE0A020, new Object[][] {
            {"art_color_warm", "Warm", 1, 5, 5, 5, 5, "warm"},
            {"art_color_poster", "Flat", 1, 5, 5, 5, 5, "posterize"}}, false},
        {"pictorial", "fun_negative", "Negative", 0x8A4FD8, new Object[][] {
            {"fun_negative_invert", "Negative", 2, 0, 0, 0, 0, "invert"}}, true},
    };

    public final HttpServer server;

    private StyleServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the port (0 = any free port). */
    public static StyleServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StyleServer styleServer = new StyleServer(server);
        server.createContext("/", styleServer::handle);
        server.start();
        return styleServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if ("POST".equals(exchange.getRequestMethod()) && path.equals("/v2/styles")) {
                reply(exchange, 200, "application/x-protobuf", GetSupportedStyleInfoResponse.ADAPTER.encode(styles(body)));
            } else if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/v2/toon/")) {
                reply(exchange, 200, "application/x-protobuf", ImgServerResponse.ADAPTER.encode(toon(body)));
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/thumbs/") && path.endsWith(".png")) {
                byte[] png = thumbnail(path.substring("/thumbs/".length(), path.length() - 4));
                reply(exchange, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/apps/") && path.endsWith(".png")) {
                reply(exchange, 200, "image/png", appImage());
            } else {
                reply(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    GetSupportedStyleInfoResponse styles(byte[] body) {
        GetSupportedStyleInfoResponse.Builder response = new GetSupportedStyleInfoResponse.Builder().timestamp(System.currentTimeMillis());
        GetSupportedStyleInfoRequest request;
        try {
            request = GetSupportedStyleInfoRequest.ADAPTER.decode(body);
        } catch (IOException e) {
            return response.rlt_code(400).message("bad request").build();
        }
        response.req_id(request.req_id);
        String expected = ToonFaceApiProtector.sign(KEY, request.req_id + "\n" + request.language + "\n" + request.timestamp + "\n" + request.user_id);
        if (!expected.equals(request.sign)) {
            return response.rlt_code(403).message("bad sign").build();
        }
        List<StyleInfo> infos = new ArrayList<>();
        for (Object[] style : CATALOGUE) {
            String id = (String) style[1];
            List<SubStyleInfo> subInfos = new ArrayList<>();
            for (Object[] sub : (Object[][]) style[4]) {
                subInfos.add(new SubStyleInfo.Builder().styleId((String) sub[0]).name((String) sub[1]).styleType((Integer) sub[2])
                        .top((Integer) sub[3]).bottom((Integer) sub[4]).left((Integer) sub[5]).right((Integer) sub[6])
                        .thumbnailUrl(thumbnailUrl((String) sub[0])).build());
            }
            infos.add(new StyleInfo.Builder().category((String) style[0]).styleId(id).name((String) style[2])
                    .thumbnailUrl(thumbnailUrl(id))
                    .otherThumbnails(Arrays.asList(thumbnailUrl(id + "_0"), thumbnailUrl(id + "_1"), thumbnailUrl(id + "_2")))
                    .subInfos(subInfos).symmetry((Boolean) style[5]).build());
        }
        return response.rlt_code(200).message("ok").styleInfos(infos).build();
    }

    ImgServerResponse toon(byte[] body) {
        ImgServerResponse.Builder response = new ImgServerResponse.Builder().timestamp(System.currentTimeMillis());
        ImgServerRequest request;
        BufferedImage face;
        try {
            request = ImgServerRequest.ADAPTER.decode(body);
            face = ImageIO.read(new ByteArrayInputStream(request.image.toByteArray()));
        } catch (IOException e) {
            return response.rlt_code(400).message("bad request").build();
        }
        response.req_id(request.req_id);
        String expected = ToonFaceApiProtector.sign(KEY, request.req_id + "\n" + request.style_id + "\n" + request.timestamp + "\n"
                + request.user_id + "\n" + ByteString.of(request.image.toByteArray()).sha256().hex());
        if (!expected.equals(request.sign)) {
            return response.rlt_code(403).message("bad sign").build();
        }
        if (face == null) {
            return response.rlt_code(400).message("image can not be read").build();
        }
        Object[] sub = subStyle(request.style_id);
        if (sub == null) {
            return response.rlt_code(404).message("unknown style " + request.style_id).build();
        }
        byte[] png = png(transform(face, (String) sub[7]));
        return response.rlt_code(200).message("ok")
                .imgs(Arrays.asList(new StyleImage((String) sub[1], ByteString.of(png)))).build();
    }

    static Object[] subStyle(String id) {
        for (Object[] style : CATALOGUE) {
            for (Object[] sub : (Object[][]) style[4]) {
                if (sub[0].equals(id)) {
                    return sub;
                }
            }
        }
        return null;
    }

    /** The face with one plain per-pixel transform applied. */
    static BufferedImage transform(BufferedImage face, String kind) {
        BufferedImage out = new BufferedImage(face.getWidth(), face.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < face.getHeight(); y++) {
            for (int x = 0; x < face.getWidth(); x++) {
                int rgb = face.getRGB(x, y);
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                int gray = (r * 30 + g * 59 + b * 11) / 100;
                switch (kind) {
                    case "gray": r = g = b = gray; break;
                    case "sepia": r = Math.min(255, gray + 40); g = Math.min(255, gray + 20); b = gray; break;
                    case "invert": r = 255 - r; g = 255 - g; b = 255 - b; break;
                    case "posterize": r = r / 64 * 85; g = g / 64 * 85; b = b / 64 * 85; break;
                    case "warm": r = Math.min(255, r + 30); b = Math.max(0, b - 30); break;
                    default: b = Math.min(255, b + 30); r = Math.max(0, r - 30); break;
                }
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return out;
    }

    String thumbnailUrl(String id) {
        return baseUrl() + "thumbs/" + id + ".png";
    }

    /** A disc in the style's colour on white, for any id the catalogue names (a style, its extras, its sub-styles). */
    static byte[] thumbnail(String id) {
        for (Object[] style : CATALOGUE) {
            boolean named = id.startsWith((String) style[1]);
            if (named) {
                BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image.createGraphics();
                graphics.setColor(Color.WHITE);
                graphics.fillRect(0, 0, 160, 160);
                graphics.setColor(new Color((Integer) style[3]));
                graphics.fillOval(16, 16, 128, 128);
                graphics.dispose();
                return png(image);
            }
        }
        return null;
    }

    /** The other apps' icons and impressions (GET apps/{name}.png): a grey square. */
    static byte[] appImage() {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x607D8B));
        graphics.fillRect(0, 0, 96, 96);
        graphics.dispose();
        return png(image);
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
