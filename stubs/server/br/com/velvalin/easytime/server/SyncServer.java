/*
 * Stand-in for the app's sync server, which cannot be had here: an HTTP server on 127.0.0.1 that
 * answers every path of EasyTimeAPI. It serves the reference lists of sync-data.json (on the class
 * path beside it), each row carrying the time it last changed, filtered by ultimaAtualizacao and
 * paged by offset/limit; the counts of those lists; its own clock; the two status checks; and it
 * stores the studies (JSON) and videos (multipart) the app uploads in a storage folder.
 */
package br.com.velvalin.easytime.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SyncServer {

    private static final String DATA = "/api/SyncData/";

    /** Form of the ultimaAtualizacao the app sends (TimeServer.getTimeSTR) and of each row's time. */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Key of the time a row last changed in sync-data.json. */
    private static final String CHANGED = "UltimaAtualizacao";

    private static final String[] STUDY_REQUIRED = {"IdEstudo", "IdUsuario"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<Long, JsonObject> studies = new LinkedHashMap<>();
    private final File studyFolder;
    private final File videoFolder;
    private HttpServer server;

    /** Stores the uploads in a new temporary folder. */
    public SyncServer() throws IOException {
        this(Files.createTempDirectory("sync-server").toFile());
    }

    /**
     * @param storage folder for the uploaded studies and videos.
     */
    public SyncServer(File storage) throws IOException {
        studyFolder = new File(storage, "studies");
        videoFolder = new File(storage, "videos");
        studyFolder.mkdirs();
        videoFolder.mkdirs();
        try (Reader reader = new InputStreamReader(SyncServer.class.getResourceAsStream("/sync-data.json"), StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> list : data.entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : list.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                lists.put(list.getKey(), rows);
            }
        }
    }

    /** Usage: SyncServer [port (0 = any free one)] [storage folder] */
    public static void main(String[] args) throws IOException {
        SyncServer syncServer = args.length > 1 ? new SyncServer(new File(args[1])) : new SyncServer();
        syncServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Servidor de sincronização em http://127.0.0.1:" + syncServer.getPort());
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The studies received so far, by IdEstudo; a study sent again replaces the earlier one. */
    public synchronized List<JsonObject> getStudies() {
        return new ArrayList<>(studies.values());
    }

    public File getStudyFolder() {
        return studyFolder;
    }

    public File getVideoFolder() {
        return videoFolder;
    }

    /**
     * Adds a row to a list (named by its endpoint, e.g. "GetModelo"), changed now, as the server's
     * users would.
     */
    public synchronized void put(String list, JsonObject row) {
        row.addProperty(CHANGED, LocalDateTime.now().format(TIME));
        lists.get(list).add(row);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/api/SyncData/Get") || path.equals("/api/SyncFile/Get")) {
                send(exchange, 200, gson.toJsonTree("online"));
            } else if (path.equals("/api/SyncData/GetDataHora")) {
                send(exchange, 200, time(LocalDateTime.now()));
            } else if (path.equals("/api/SyncData/PostEstudo")) {
                send(exchange, 200, postStudy(exchange.getRequestBody().readAllBytes()));
            } else if (path.equals("/api/SyncFile/PostVideoFile")) {
                send(exchange, 200, postVideo(exchange.getRequestHeaders().getFirst("Content-Type"),
                        exchange.getRequestBody().readAllBytes()));
            } else if (path.startsWith(DATA) && path.endsWith("Count")
                    && lists.containsKey(path.substring(DATA.length(), path.length() - 5))) {
                String list = path.substring(DATA.length(), path.length() - 5);
                send(exchange, 200, gson.toJsonTree(rows(list, query(exchange)).size()));
            } else if (path.startsWith(DATA) && lists.containsKey(path.substring(DATA.length()))) {
                Map<String, String> query = query(exchange);
                List<JsonObject> rows = rows(path.substring(DATA.length()), query);
                int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), rows.size());
                int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(rows.size())));
                JsonArray page = new JsonArray();
                for (JsonObject row : rows.subList(offset, Math.min(rows.size(), offset + limit))) {
                    page.add(row);
                }
                send(exchange, 200, page);
            } else {
                send(exchange, 404, gson.toJsonTree("Caminho desconhecido: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, gson.toJsonTree(String.valueOf(e.getMessage())));
        }
    }

    /** The rows of a list changed at or after ultimaAtualizacao (all of them without it). */
    private synchronized List<JsonObject> rows(String list, Map<String, String> query) {
        String since = query.get("ultimaAtualizacao");
        if (since == null) {
            return new ArrayList<>(lists.get(list));
        }
        LocalDateTime from = LocalDateTime.parse(since, TIME);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : lists.get(list)) {
            if (!LocalDateTime.parse(row.get(CHANGED).getAsString(), TIME).isBefore(from)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject time(LocalDateTime now) {
        JsonObject time = new JsonObject();
        time.addProperty("Dia", now.getDayOfMonth());
        time.addProperty("Mes", now.getMonthValue());
        time.addProperty("Ano", now.getYear());
        time.addProperty("Hora", now.getHour());
        time.addProperty("Minuto", now.getMinute());
        time.addProperty("Segundo", now.getSecond());
        return time;
    }

    private synchronized JsonObject postStudy(byte[] body) throws IOException {
        JsonElement element;
        try {
            element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return result(0, "Estudo ilegível: " + e.getMessage());
        }
        if (!element.isJsonObject()) {
            return result(0, "Estudo ilegível");
        }
        JsonObject study = element.getAsJsonObject();
        for (String key : STUDY_REQUIRED) {
            if (!study.has(key) || study.get(key).isJsonNull()) {
                return result(0, "Campo obrigatório ausente: " + key);
            }
        }
        long id = study.get("IdEstudo").getAsLong();
        studies.put(id, study);
        Files.write(new File(studyFolder, "estudo-" + id + ".json").toPath(),
                new GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(study).getBytes(StandardCharsets.UTF_8));
        return result(1, "Estudo recebido");
    }

    /** Reads a multipart/form-data body and stores its file part under the file's own name. */
    private JsonObject postVideo(String contentType, byte[] body) throws IOException {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
        if (!boundary.find()) {
            return result(0, "Envio não é multipart/form-data");
        }
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no line break before it; "--" after a delimiter ends the body.
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
        while (at >= -2 && at + delimiter.length + 2 <= body.length && body[at + delimiter.length] != '-') {
            int start = at + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (end < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (fileName.find()) {
                File video = new File(videoFolder, new File(fileName.group(1)).getName());
                Files.write(video.toPath(), Arrays.copyOfRange(body, headersEnd + 4, end));
                JsonObject result = result(1, "Vídeo recebido");
                result.addProperty("fileSizeOnServerDisk", video.length());
                return result;
            }
            at = end;
        }
        return result(0, "Nenhum arquivo no envio");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject result(int result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
