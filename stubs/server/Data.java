/*
 * Part of the server stand-in (see StubServer): what the server holds. It starts from the
 * reference data in data.json and the files in files/, and keeps in memory what it is sent, as
 * tables of JSON records. Files it is sent are served back under /files/<name>.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class Data {
    /** The scheme and host that the URLs of the files held here start with. */
    public static final String BASE = "http://www.shop.example";

    private final JSONObject tables;
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final File dir;
    private int nextId = 1000;

    Data(File dataFile) throws IOException {
        dir = new File(dataFile.getParentFile(), "files");
        tables = JSON.parseObject(new String(StubServer.readAll(new FileInputStream(dataFile)), "UTF-8"),
                Feature.OrderedField);
    }

    /** The records of a table, created empty when absent. */
    public synchronized JSONArray table(String name) {
        JSONArray table = tables.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            tables.put(name, table);
        }
        return table;
    }

    /** A single reference record, such as the update information. */
    public synchronized JSONObject record(String name) {
        return tables.getJSONObject(name);
    }

    /** The first record of a table whose key equals value, or null. */
    public synchronized JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject record = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(record.getString(key))) return record;
        }
        return null;
    }

    /** Adds a record, giving it a new id under key when it has none. */
    public synchronized JSONObject insert(String table, String key, JSONObject record) {
        if (key != null && record.getString(key) == null) record.put(key, String.valueOf(newId()));
        table(table).add(record);
        return record;
    }

    public synchronized int newId() {
        return nextId++;
    }

    /** Keeps a file sent to the server and gives the URL it is served at. */
    public synchronized String putFile(String name, byte[] bytes) {
        files.put("/files/" + name, bytes);
        return BASE + "/files/" + name;
    }

    /** The bytes of a held file for a request path, or null. */
    synchronized Object file(String path) throws IOException {
        byte[] bytes = files.get(path);
        if (bytes == null && path.startsWith("/files/")) {
            File file = new File(dir, path.substring("/files/".length()));
            if (file.isFile()) bytes = StubServer.readAll(new FileInputStream(file));
        }
        if (bytes == null) return null;
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".html") ? "text/html;charset=UTF-8" : "application/octet-stream";
        return new StubServer.Raw(type, bytes);
    }
}
