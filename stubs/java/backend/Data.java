// Stand-in for the garage app's backend (a PHP service not to be had): the in-memory data store.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of rows. A row maps the app's wire keys to string values,
 * plus a few keys only the server reads (e.g. an employee's "login_password"); replies carry
 * only the keys of the app's response classes (see {@link Shapes}). The tables, their rows and
 * the blank row of each entity (every key at its unset value) are seeded from stubs/seed.json;
 * {@link #insert} builds a new row on that blank.
 *
 * <p>All methods lock this object; handlers run holding the same lock, so tests may change data
 * through these methods while the server runs, e.g.
 * {@code AppTest.backend().data().update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2099-12-31")}.
 */
public final class Data {

    /** The id key of each table whose rows get a new id on insert. */
    private static final Map<String, String> ID_KEYS = new HashMap<>();

    static {
        ID_KEYS.put("shops", "b2b_shop_id");
        ID_KEYS.put("employees", "b2b_emp_id");
        ID_KEYS.put("bookings", "b2b_booking_id");
        ID_KEYS.put("wallets", "b2b_id");
        ID_KEYS.put("sms_settings", "b2b_cstm_id");
        ID_KEYS.put("follow_ups", "b2b_f_id");
        ID_KEYS.put("registrations", "b2b_reg_id");
    }

    private final Map<String, Map<String, String>> blanks = new HashMap<>();
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private File seed;

    private Data() {
    }

    /** Puts the data back as the seed file has it (tests begin each from the seed). */
    public synchronized void reset() throws IOException {
        Data fresh = load(seed);
        tables.clear();
        tables.putAll(fresh.tables);
    }

    /**
     * Reads a seed file: {"blank": {table: row}, table: [row, ...], ...}; keys starting with "_"
     * (at the top or in a row) are comments.
     */
    static Data load(File seed) throws IOException {
        Data data = new Data();
        data.seed = seed;
        JsonObject root;
        try (Reader reader = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        }
        JsonObject blanks = root.getAsJsonObject("blank");
        for (String table : blanks.keySet()) {
            data.blanks.put(table, row(table, blanks.get(table)));
        }
        for (String table : root.keySet()) {
            if (table.startsWith("_") || table.equals("blank")) {
                continue;
            }
            for (JsonElement row : root.getAsJsonArray(table)) {
                data.insert(table, row(table, row));
            }
        }
        return data;
    }

    private static Map<String, String> row(String table, JsonElement json) {
        Map<String, String> row = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
            if (field.getKey().startsWith("_")) {
                continue;
            }
            if (!field.getValue().isJsonPrimitive()) {
                throw new IllegalStateException("seed: " + table + "." + field.getKey() + " is not a string");
            }
            row.put(field.getKey(), field.getValue().getAsString());
        }
        return row;
    }

    /** The live rows of a table (empty if it has none). */
    public synchronized List<Map<String, String>> rows(String table) {
        List<Map<String, String>> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** The live rows whose key holds the value, in table order. */
    public synchronized List<Map<String, String>> where(String table, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows(table)) {
            if (value.equals(row.get(key))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first live row whose key holds the value, or null. */
    public synchronized Map<String, String> first(String table, String key, String value) {
        List<Map<String, String>> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The value of a setting (the one row of the "settings" table), or "". */
    public synchronized String setting(String key) {
        List<Map<String, String>> settings = rows("settings");
        String value = settings.isEmpty() ? null : settings.get(0).get(key);
        return value == null ? "" : value;
    }

    /**
     * Adds a row made of the table's blank row overlaid with the values; a table with an id key
     * gives the row the next free number when the values carry none. Returns the live row.
     */
    public synchronized Map<String, String> insert(String table, Map<String, String> values) {
        Map<String, String> row = new LinkedHashMap<>();
        Map<String, String> blank = blanks.get(table);
        if (blank != null) {
            row.putAll(blank);
        }
        row.putAll(values);
        String idKey = ID_KEYS.get(table);
        if (idKey != null && (row.get(idKey) == null || row.get(idKey).isEmpty())) {
            row.put(idKey, String.valueOf(maxId(table, idKey) + 1));
        }
        rows(table).add(row);
        return row;
    }

    /** Sets field to newValue in every row whose key holds the value; returns how many. */
    public synchronized int update(String table, String key, String value, String field, String newValue) {
        List<Map<String, String>> found = where(table, key, value);
        for (Map<String, String> row : found) {
            row.put(field, newValue);
        }
        return found.size();
    }

    private long maxId(String table, String idKey) {
        long max = 0;
        for (Map<String, String> row : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.get(idKey)));
            } catch (NumberFormatException e) {
                // not a number: takes no part in numbering
            }
        }
        return max;
    }
}
