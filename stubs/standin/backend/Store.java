// Stand-in for the app's backend (com.quararia.chaoda.api.*, AppointApi and the other hosts the
// code names): its in-memory database. Each table is a list of rows (field name -> value, the
// names the app's beans read through Gson); every row gets a numeric "id" when it has none.
// Fields whose names start with "_" are the server's own and are never sent.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private long nextId = 1;

    public synchronized Map<String, Object> insert(String table, Map<String, ?> fields) {
        Map<String, Object> row = new LinkedHashMap<>(fields);
        if (row.get("id") == null) {
            row.put("id", nextId++);
        } else if (Store.text(row.get("id")).matches("\\d{1,18}")) {
            nextId = Math.max(nextId, Long.parseLong(Store.text(row.get("id"))) + 1);
        }
        rows(table).add(row);
        return row;
    }

    public synchronized List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /**
     * The rows that match, in the order they were added.
     */
    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows(table)) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * The rows whose field equals the value, compared as text (so 3, 3L and "3" match).
     */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        return where(table, row -> same(row.get(field), value));
    }

    public Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized boolean remove(String table, Map<String, Object> row) {
        return rows(table).remove(row);
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    /**
     * A value as text; whole doubles lose their ".0" so that ids parsed from JSON compare equal.
     */
    public static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }
}
