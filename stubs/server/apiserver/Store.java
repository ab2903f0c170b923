/*
 * Replacement API server for the app's tests and start: the state store. Records are plain maps
 * kept in named tables (users, matches, joins, payments, follows, ...), seeded from the class path
 * resource /apiserver/seed.json; tokens, SMS codes and uploaded files live here too.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All state of one server. Handlers run while holding this object's lock; a test that reads or
 * changes state from outside should lock it too.
 */
public class Store {

    /** An uploaded or seeded file served under files/NAME. */
    public static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Relative times in the seed, e.g. "-2d", "+3h", "+30m", are resolved against the start. */
    private static final Pattern RELATIVE_TIME = Pattern.compile("^([+-])(\\d+)([dhm])$");

    /** Numbers stay Long when whole, so times and ids are written back without ".0". */
    final Gson gson = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping()
            .create();

    /** The server's URL with a trailing slash; "{base}" in the seed stands for it. */
    final String base;
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    public final Map<String, Object> settings = new LinkedHashMap<>();
    public final Map<String, Object> statics = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    /** token -> user id */
    public final Map<String, String> tokens = new HashMap<>();
    /** uuid -> {phone, code, event} of each SMS code made */
    public final Map<String, Map<String, String>> smsCodes = new HashMap<>();
    /** phone -> last code made for it */
    public final Map<String, String> lastCodes = new HashMap<>();
    /** running team id -> {matchId, matchTypeId} of its last sign-up screen, see TeamApi */
    public final Map<String, Map<String, String>> teamSignContext = new HashMap<>();
    private long nextId = 100000;

    @SuppressWarnings("unchecked")
    Store(String base) {
        this.base = base;
        Map<String, Object> seed;
        try (InputStream in = Store.class.getResourceAsStream("/apiserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed /apiserver/seed.json not on the class path");
            }
            seed = (Map<String, Object>) resolve(gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed", e);
        }
        for (Map.Entry<String, Object> entry : seed.entrySet()) {
            if (entry.getValue() instanceof List) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object row : (List<Object>) entry.getValue()) {
                    rows.add((Map<String, Object>) row);
                }
                tables.put(entry.getKey(), rows);
            }
        }
        settings.putAll((Map<String, Object>) seed.getOrDefault("settings", Map.of()));
        statics.putAll((Map<String, Object>) seed.getOrDefault("statics", Map.of()));
        Map<String, Object> seedFiles = (Map<String, Object>) seed.getOrDefault("files", Map.of());
        for (Map.Entry<String, Object> file : seedFiles.entrySet()) {
            files.put(file.getKey(), new StoredFile(typeOf(file.getKey()), Base64.getDecoder().decode(s(file.getValue()))));
        }
    }

    /** Replaces "{base}" and relative times everywhere in the seed. */
    @SuppressWarnings("unchecked")
    private Object resolve(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            map.replaceAll((k, v) -> resolve(v));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            list.replaceAll(this::resolve);
            return list;
        }
        if (value instanceof String) {
            String text = (String) value;
            Matcher m = RELATIVE_TIME.matcher(text);
            if (m.matches()) {
                long unit = "d".equals(m.group(3)) ? 86_400_000L : "h".equals(m.group(3)) ? 3_600_000L : 60_000L;
                long offset = Long.parseLong(m.group(2)) * unit;
                return now() + ("-".equals(m.group(1)) ? -offset : offset);
            }
            return text.replace("{base}", base);
        }
        return value;
    }

    static String typeOf(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    /** A value as text: "" for null, whole numbers without ".0". */
    static String s(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first record whose field equals the value as text, or null. */
    public Map<String, Object> find(String table, String field, String value) {
        for (Map<String, Object> row : table(table)) {
            if (s(row.get(field)).equals(value)) {
                return row;
            }
        }
        return null;
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds the record, giving it a new id under the key when it has none. */
    Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        if (s(row.get(idKey)).isEmpty()) {
            row.put(idKey, newId());
        }
        table(table).add(row);
        return row;
    }

    Map<String, Object> userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String userId = tokens.get(token);
        return userId == null ? null : find("users", "id", userId);
    }

    static Map<String, Object> copy(Map<String, Object> row) {
        return row == null ? null : new LinkedHashMap<>(row);
    }

    /** One zero-based page of the rows. */
    static <T> List<T> page(List<T> rows, int page, int size) {
        if (size <= 0) {
            return new ArrayList<>(rows);
        }
        int from = Math.min(rows.size(), Math.max(0, page) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The app's paged shape: {content, totalElements} for the given zero-based page. */
    static Map<String, Object> content(List<?> rows, int page, int size) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", page(rows, page, size));
        data.put("totalElements", rows.size());
        return data;
    }
}
