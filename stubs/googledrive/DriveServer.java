// Stand-in for Google Drive (the Drive v3 REST service, which this machine cannot reach): a small server on 127.0.0.1
// holding one account's files in memory, serving the calls the app makes through the real google-api-services-drive
// client: files.list with the app's queries (q, orderBy, pageSize, pageToken), files.create of a folder or of a file
// with media (resumable upload, in one or more chunks), files.get with alt=media, files.delete. It accepts only the bearer token
// that the sign-in stand-in (GoogleAccountCredential) gives for its account.
// Start: new DriveServer("name@example.com").start(0), or `java googledrive.DriveServer name@example.com [port]`.
package googledrive;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

public class DriveServer {
    public static final String FOLDER = "application/vnd.google-apps.folder";

    public static class DriveFile {
        public String id, name, mimeType;
        public List<String> parents = new ArrayList<>();
        public Instant modifiedTime = Instant.now();
        public boolean trashed;
        public byte[] data = new byte[0];
    }

    final String account;
    final Map<String, DriveFile> files = new LinkedHashMap<>();
    final Map<String, JsonObject> uploads = new HashMap<>();
    final Map<String, java.io.ByteArrayOutputStream> received = new HashMap<>();
    final AtomicInteger ids = new AtomicInteger(1000);
    HttpServer server;

    public DriveServer(String account) {
        this.account = account;
    }

    public DriveServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<DriveFile> files() {
        return new ArrayList<>(files.values());
    }

    // Puts a file as if uploaded at the given time (a parent of null: the root)
    public synchronized DriveFile put(String name, String mimeType, String parent, Instant modifiedTime, byte[] data) {
        DriveFile file = new DriveFile();
        file.id = "f" + ids.incrementAndGet();
        file.name = name;
        file.mimeType = mimeType;
        if (parent != null)
            file.parents.add(parent);
        file.modifiedTime = modifiedTime;
        file.data = data;
        files.put(file.id, file);
        return file;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            if (!("Bearer " + GoogleAccountCredential.tokenFor(account)).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                error(ex, 401, "Invalid Credentials");
                return;
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding")))
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            synchronized (this) {
                if (path.equals("/drive/v3/files") && method.equals("GET"))
                    list(ex, query);
                else if (path.equals("/drive/v3/files") && method.equals("POST"))
                    json(ex, 200, create(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(), new byte[0]));
                else if (path.equals("/upload/drive/v3/files") && query.containsKey("upload_id")) {
                    // a chunk "bytes first-last/total": the file is made when the last byte has come
                    String id = query.get("upload_id");
                    String range = ex.getRequestHeaders().getFirst("Content-Range");
                    java.util.regex.Matcher chunk = java.util.regex.Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)").matcher(range == null ? "" : range);
                    if (!uploads.containsKey(id))
                        error(ex, 404, "Upload not found");
                    else if (chunk.matches() && Long.parseLong(chunk.group(2)) + 1 < Long.parseLong(chunk.group(3))) {
                        received.computeIfAbsent(id, k -> new java.io.ByteArrayOutputStream()).write(body);
                        ex.getResponseHeaders().add("Range", "bytes=0-" + chunk.group(2));
                        ex.sendResponseHeaders(308, -1);
                    } else {
                        received.computeIfAbsent(id, k -> new java.io.ByteArrayOutputStream()).write(body);
                        json(ex, 200, create(uploads.remove(id), received.remove(id).toByteArray()));
                    }
                } else if (path.equals("/upload/drive/v3/files") && "resumable".equals(query.get("uploadType"))) {
                    String id = "u" + ids.incrementAndGet();
                    JsonObject metadata = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    // without a mimeType in the metadata, the file's type is the media's
                    if (!metadata.has("mimeType") && ex.getRequestHeaders().getFirst("X-Upload-Content-Type") != null)
                        metadata.addProperty("mimeType", ex.getRequestHeaders().getFirst("X-Upload-Content-Type"));
                    uploads.put(id, metadata);
                    ex.getResponseHeaders().add("Location", getRootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
                    ex.sendResponseHeaders(200, -1);
                } else if (path.startsWith("/drive/v3/files/")) {
                    DriveFile file = files.get(path.substring("/drive/v3/files/".length()));
                    if (file == null)
                        error(ex, 404, "File not found");
                    else if (method.equals("DELETE")) {
                        files.remove(file.id);
                        ex.sendResponseHeaders(204, -1);
                    } else {
                        ex.getResponseHeaders().add("Content-Type", file.mimeType);
                        ex.sendResponseHeaders(200, file.data.length == 0 ? -1 : file.data.length);
                        ex.getResponseBody().write(file.data);
                    }
                } else
                    error(ex, 404, "Not found");
            }
        } catch (IllegalArgumentException e) {
            error(ex, 400, "Invalid Value: " + e.getMessage());
        } catch (RuntimeException e) {
            error(ex, 500, e.toString());
        } finally {
            ex.close();
        }
    }

    void list(HttpExchange ex, Map<String, String> query) throws IOException {
        List<String[]> clauses = parse(query.getOrDefault("q", "trashed = false"));
        List<DriveFile> found = new ArrayList<>();
        for (DriveFile file : files.values()) {
            boolean match = true;
            for (String[] clause : clauses)
                match &= matches(file, clause);
            if (match)
                found.add(file);
        }
        if (query.containsKey("orderBy"))
            found.sort(order(query.get("orderBy")));
        int start = Integer.parseInt(query.getOrDefault("pageToken", "0"));
        int size = Integer.parseInt(query.getOrDefault("pageSize", "100"));
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        JsonArray array = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + size); i++)
            array.add(toJson(found.get(i)));
        if (start + size < found.size())
            result.addProperty("nextPageToken", String.valueOf(start + size));
        result.add("files", array);
        json(ex, 200, result);
    }

    // The query forms the app uses, joined by "and": field op 'value' (name, mimeType, modifiedTime; = <),
    // trashed = true|false, 'id' in parents
    static List<String[]> parse(String q) {
        List<String[]> clauses = new ArrayList<>();
        for (String part : q.trim().split("\\s+and\\s+(?=(?:[^']*'[^']*')*[^']*$)")) {
            java.util.regex.Matcher in = java.util.regex.Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents").matcher(part.trim());
            java.util.regex.Matcher op = java.util.regex.Pattern
                    .compile("(name|mimeType|modifiedTime|trashed)\\s*(=|<)\\s*('((?:[^'\\\\]|\\\\.)*)'|true|false)")
                    .matcher(part.trim());
            if (in.matches())
                clauses.add(new String[]{"parents", "in", unescape(in.group(1))});
            else if (op.matches())
                clauses.add(new String[]{op.group(1), op.group(2), op.group(4) != null ? unescape(op.group(4)) : op.group(3)});
            else
                throw new IllegalArgumentException(part);
        }
        return clauses;
    }

    static String unescape(String s) {
        return s.replaceAll("\\\\(.)", "$1");
    }

    static boolean matches(DriveFile file, String[] clause) {
        int cmp;
        switch (clause[0]) {
            case "parents":
                return file.parents.contains(clause[2]);
            case "trashed":
                cmp = Boolean.compare(file.trashed, Boolean.parseBoolean(clause[2]));
                break;
            case "name":
                cmp = file.name.compareTo(clause[2]);
                break;
            case "mimeType":
                cmp = String.valueOf(file.mimeType).compareTo(clause[2]);
                break;
            default:
                cmp = file.modifiedTime.compareTo(time(clause[2]));
        }
        return clause[1].equals("=") ? cmp == 0 : cmp < 0;
    }

    // RFC 3339; without an offset the time is UTC, as Drive reads it
    static Instant time(String value) {
        try {
            return OffsetDateTime.parse(value).toInstant();
        } catch (Exception e) {
            return LocalDateTime.parse(value).toInstant(ZoneOffset.UTC);
        }
    }

    // the app's order: by modifiedTime, "desc" for the newest first
    static Comparator<DriveFile> order(String orderBy) {
        Comparator<DriveFile> c = Comparator.comparing((DriveFile f) -> f.modifiedTime);
        return orderBy.trim().endsWith("desc") ? c.reversed() : c;
    }

    JsonObject create(JsonObject metadata, byte[] data) {
        DriveFile file = put(metadata.has("name") ? metadata.get("name").getAsString() : "Untitled",
                metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream",
                null, Instant.now(), data);
        if (metadata.has("parents"))
            for (JsonElement parent : metadata.getAsJsonArray("parents"))
                file.parents.add(parent.getAsString());
        return toJson(file);
    }

    static JsonObject toJson(DriveFile file) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", file.id);
        json.addProperty("name", file.name);
        json.addProperty("mimeType", file.mimeType);
        JsonArray parents = new JsonArray();
        file.parents.forEach(parents::add);
        json.add("parents", parents);
        json.addProperty("modifiedTime", file.modifiedTime.toString());
        json.addProperty("size", String.valueOf(file.data.length));
        return json;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0)
                    map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        return map;
    }

    static void json(HttpExchange ex, int code, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("error", error);
        json(ex, code, json);
    }

    public static void main(String[] args) throws IOException {
        DriveServer server = new DriveServer(args[0]).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Drive stand-in for " + args[0] + " at " + server.getRootUrl());
    }
}
