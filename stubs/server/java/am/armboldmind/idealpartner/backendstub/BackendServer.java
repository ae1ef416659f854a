/*
 * Stand-in for the app's backend (BuildConfig.BASE_URL), which can't be had here. A small
 * working replacement on the JDK's HTTP server with Gson: it serves every endpoint of
 * IAuthorizationService and IPersonService on 127.0.0.1, answers in the ResponseModel envelope
 * the app reads, keeps its state in memory (BackendState, seeded from stubs/server/data.json),
 * prints the sign-in codes it cannot send by SMS, and serves the bank's card page and the images
 * itself.
 */
package am.armboldmind.idealpartner.backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Run it with {@code main(port, dataFile)} (defaults 8089 and stubs/server/data.json), or from a
 * test with {@link #start(int, String)} on port 0, then {@link #getPort()}, {@link #codeFor} and
 * {@link #stop()}.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA_FILE = "stubs/server/data.json";

    private static final Pattern ORDER_PATH = Pattern.compile(
            "/api/v2/orders/(orderDetails|attachMaster|masterFinish|setWaiting|deleteWaiting|cancelAttachedMaster)/([^/]+)");
    private static final Pattern CHECK_PAYMENT_PATH = Pattern.compile("/api/ameria/CheckPayment/([^/]+)");
    private static final Pattern DELETE_CARD_PATH = Pattern.compile("/api/ameria/DeleteCard/([^/]+)");
    private static final Pattern IMAGE_PATH = Pattern.compile("/(?:api/images/\\d+/\\d+|images)/([^/]+)");
    private static final Pattern BANK_PATH = Pattern.compile("/bank/card/([^/]+)(/complete)?");

    private final Gson mGson = new GsonBuilder().serializeNulls().create();
    private final HttpServer mServer;
    private final BackendState mState;

    private BackendServer(HttpServer server, BackendState state) {
        mServer = server;
        mState = state;
    }

    /**
     * Starts the server on 127.0.0.1; port 0 picks a free port.
     */
    public static BackendServer start(int port, String dataFile) throws IOException {
        return start(port, Paths.get(dataFile));
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendState state = new BackendState(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(server, state);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * The last code printed for this phone, or null.
     */
    public String codeFor(String phone) {
        return mState.codeFor(phone);
    }

    /**
     * The push tokens of the devices registered so far.
     */
    public java.util.List<String> deviceTokens() {
        return mState.deviceTokens();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String dataFile = args.length > 1 ? args[1] : DEFAULT_DATA_FILE;
        BackendServer server = start(port, dataFile);
        System.out.println("[backend stub] serving " + dataFile + " on http://127.0.0.1:" + server.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(exchange, 500, "Server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Matcher matcher;

        // Open to everyone: images, the bank page and sign-in.
        if ((matcher = IMAGE_PATH.matcher(path)).matches() && method.equals("GET")) {
            sendImage(exchange, matcher.group(1));
            return;
        }
        if ((matcher = BANK_PATH.matcher(path)).matches()) {
            bankPage(exchange, matcher.group(1), matcher.group(2) != null);
            return;
        }
        if (path.equals("/api/v2/auth/login")) {
            if (!method.equals("POST")) {
                sendError(exchange, 405, "Method not allowed");
                return;
            }
            Map<String, String> form = parseForm(readBody(exchange));
            sendReply(exchange, mState.login(form.get("username"), form.get("password")));
            return;
        }
        if (path.equals("/api/v2/auth/masterVerificationCode")) {
            if (!method.equals("POST")) {
                sendError(exchange, 405, "Method not allowed");
                return;
            }
            sendReply(exchange, mState.verificationCode(jsonBody(exchange)));
            return;
        }
        if (!path.startsWith("/api/")) {
            sendError(exchange, 404, "Not found");
            return;
        }

        // Everything else needs the bearer token.
        String masterId = mState.masterForToken(bearer(exchange));
        if (masterId == null) {
            sendError(exchange, 401, "Invalid or missing access token");
            return;
        }

        BackendState.Reply reply = null;
        String key = method + " " + path;
        switch (key) {
            case "POST /api/v2/devices":
                reply = mState.registerDevice(jsonBody(exchange));
                break;
            case "GET /api/v2/pushes/count":
                reply = mState.newEventsCount();
                break;
            case "GET /api/v2/pushes":
                reply = mState.events();
                break;
            case "GET /api/v2/transactions/getList":
                reply = mState.transactions();
                break;
            case "GET /api/v2/users/profile":
                reply = mState.profile(masterId);
                break;
            case "PUT /api/v2/users/passport":
                reply = mState.changePassport(masterId, jsonBody(exchange));
                break;
            case "PUT /api/v2/users/editMasterPhoto":
                reply = uploadPhoto(exchange, masterId);
                break;
            case "GET /api/v2/users/getMasterBalance":
                reply = mState.balance(masterId);
                break;
            case "POST /api/ameria/CreateCard":
                reply = mState.createCard(masterId, baseUrl(exchange));
                break;
            case "POST /api/ameria/AddToBalance":
                reply = mState.addBalance(masterId, jsonBody(exchange));
                break;
            case "POST /api/ameria/AttachAccountNumber":
                reply = mState.attachAccount(masterId, jsonBody(exchange));
                break;
            case "DELETE /api/ameria/DeleteAccountNumber":
                reply = mState.deleteAccount(masterId);
                break;
            case "GET /api/v2/orders/newOrdersCount":
                reply = mState.newOrdersCount(masterId);
                break;
            case "GET /api/v2/orders/newOrders":
                reply = mState.newOrders(masterId);
                break;
            case "GET /api/v2/orders/getOrderHistory":
                reply = mState.history(masterId);
                break;
            case "GET /api/v2/orders/inProgressCount":
                reply = mState.ongoingCount(masterId);
                break;
            case "GET /api/v2/orders/getOngoingOrders":
                reply = mState.ongoingOrders(masterId);
                break;
            default:
                break;
        }
        if (reply == null && (matcher = ORDER_PATH.matcher(path)).matches()) {
            String action = matcher.group(1);
            String orderId = decode(matcher.group(2));
            if (action.equals("orderDetails") && method.equals("GET")) {
                reply = mState.orderDetails(masterId, orderId);
            } else if (method.equals("PUT")) {
                switch (action) {
                    case "attachMaster":
                        reply = mState.attach(masterId, orderId, jsonBody(exchange));
                        break;
                    case "masterFinish":
                        reply = mState.finish(masterId, orderId, jsonBody(exchange));
                        break;
                    case "setWaiting":
                        reply = mState.setWaiting(masterId, orderId);
                        break;
                    case "deleteWaiting":
                        reply = mState.deleteWaiting(masterId, orderId);
                        break;
                    case "cancelAttachedMaster":
                        reply = mState.cancelAttached(masterId, orderId, jsonBody(exchange));
                        break;
                    default:
                        break;
                }
            }
        }
        if (reply == null && method.equals("GET") && (matcher = CHECK_PAYMENT_PATH.matcher(path)).matches()) {
            reply = mState.checkPayment(masterId, decode(matcher.group(1)));
        }
        if (reply == null && method.equals("DELETE") && (matcher = DELETE_CARD_PATH.matcher(path)).matches()) {
            reply = mState.deleteCard(masterId, decode(matcher.group(1)));
        }
        if (reply == null) {
            sendError(exchange, 404, "Not found");
            return;
        }
        sendReply(exchange, reply);
    }

    // The photo upload: multipart/form-data with the file in the part named "image".

    private BackendState.Reply uploadPhoto(HttpExchange exchange, String masterId) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundaryMatcher = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundaryMatcher.find()) {
            return BackendState.Reply.fail("Expected a multipart body");
        }
        byte[] body = readBody(exchange);
        byte[] delimiter = ("--" + boundaryMatcher.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, headerEnd, headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.matches("(?is).*content-disposition:[^\\r\\n]*\\bname=\"image\".*")) {
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                Matcher partType = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                int contentStart = headersEnd + headerEnd.length;
                int contentEnd = next - 2; // the CRLF before the delimiter
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                return mState.uploadPhoto(masterId, fileName.find() ? fileName.group(1) : null,
                        partType.find() ? partType.group(1).trim() : null, content);
            }
            start = next;
        }
        return BackendState.Reply.fail("No image part in the request");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // The bank's card page: a plain form whose completion binds a card.

    private void bankPage(HttpExchange exchange, String paymentId, boolean complete) throws IOException {
        paymentId = decode(paymentId);
        if (!mState.paymentExists(paymentId)) {
            sendHtml(exchange, 404, "<h1>Unknown payment</h1>");
            return;
        }
        if (!complete) {
            sendHtml(exchange, 200, "<h1>Card binding (stand-in bank page)</h1>"
                    + "<form method=\"post\" action=\"/bank/card/" + paymentId + "/complete\">"
                    + "<p><label>Card holder <input name=\"cardHolderName\" value=\"IDEAL MASTER\"></label></p>"
                    + "<p><label>Card number <input name=\"cardNumber\" value=\"4111 1111 1111 1111\"></label></p>"
                    + "<p><button id=\"complete\" type=\"submit\">Bind card</button></p>"
                    + "</form>");
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> form = parseForm(exchange.getRequestMethod().equals("POST")
                ? readBody(exchange) : (query == null ? "" : query).getBytes(StandardCharsets.UTF_8));
        mState.completePayment(paymentId, form.get("cardHolderName"),
                form.containsKey("cardNumber") ? form.get("cardNumber") : "4111111111111111");
        sendHtml(exchange, 200, "<h1>Card bound</h1><p>You can return to the app.</p>");
    }

    // Images: uploads as sent, the state's other images as tiny PNGs made here.

    private void sendImage(HttpExchange exchange, String name) throws IOException {
        name = decode(name);
        byte[] uploaded = mState.uploaded(name);
        if (uploaded != null) {
            send(exchange, 200, mState.uploadedType(name), uploaded);
        } else if (mState.knowsImage(name)) {
            send(exchange, 200, BackendState.IMAGE_CONTENT_TYPE_PNG, png(name.hashCode() & 0xFFFFFF));
        } else {
            sendError(exchange, 404, "Image not found");
        }
    }

    /**
     * A 16x16 PNG in one colour (RGB).
     */
    private static byte[] png(int rgb) {
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // no filter
            for (int x = 0; x < size; x++) {
                raw.write((rgb >> 16) & 0xFF);
                raw.write((rgb >> 8) & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        pngChunk(out, "IHDR", header);
        pngChunk(out, "IDAT", compressed.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write((value >>> 16) & 0xFF);
        out.write((value >>> 8) & 0xFF);
        out.write(value & 0xFF);
    }

    // Requests

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        return header.substring(7).trim();
    }

    /**
     * This server's address as the client reached it, with a trailing slash.
     */
    private String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + getPort();
        }
        return "http://" + host + "/";
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return out.toByteArray();
    }

    /**
     * The JSON object of the body, or null when there is none or it is not an object.
     */
    private static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        String text = new String(readBody(exchange), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> parseForm(byte[] body) {
        Map<String, String> form = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            form.put(decodeForm(key), decodeForm(value));
        }
        return form;
    }

    private static String decodeForm(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * A path segment: percent-decoded, with '+' kept as is.
     */
    private static String decode(String segment) {
        return decodeForm(segment.replace("+", "%2B"));
    }

    // Answers

    private void sendReply(HttpExchange exchange, BackendState.Reply reply) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", reply.mSuccess);
        envelope.add("data", mGson.toJsonTree(reply.mData));
        JsonObject message = new JsonObject();
        message.addProperty("value", reply.mMessage);
        envelope.add("message", message);
        sendJson(exchange, 200, envelope);
    }

    /**
     * An HTTP error with the JSON body that shared.networking.Response reads.
     */
    private void sendError(HttpExchange exchange, int code, String description) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", code == 401 ? "unauthorized" : "error");
        body.addProperty("errorDescription", description);
        sendJson(exchange, code, body);
    }

    private void sendJson(HttpExchange exchange, int code, JsonElement json) throws IOException {
        // Every answer reflects the current state, so the app's HTTP cache must not keep it.
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        send(exchange, code, "application/json; charset=utf-8", mGson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange exchange, int code, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Bank</title></head><body>"
                + body + "</body></html>";
        send(exchange, code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
