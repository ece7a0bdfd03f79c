// Stand-in for the garage app's backend (a PHP service not to be had): one request as a handler
// sees it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request body. The app sends JSON objects (a few endpoints a top-level array of objects; GETs
 * nothing; the file upload multipart/form-data). Gson on the app side leaves out null fields, so
 * a missing key reads as "".
 */
public final class Request {

    private final byte[] body;
    private final String path;
    private final String contentType;
    private JsonElement json;
    private Map<String, String[]> parts;

    Request(byte[] body, String path, String contentType) {
        this.body = body;
        this.path = path;
        this.contentType = contentType == null ? "" : contentType;
    }

    private Request(JsonElement json) {
        this.body = null;
        this.path = "";
        this.contentType = "";
        this.json = json;
    }

    /** The path asked for, relative to BaseUrl (e.g. "files/a.jpg"). */
    public String path() {
        return path;
    }

    /** The body parsed as JSON on first use, so a body that is not JSON fails only when read so. */
    private JsonElement json() {
        if (json == null) {
            json = body.length == 0 ? JsonNull.INSTANCE
                    : new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        }
        return json;
    }

    /** Whether the body object has this key (tells apart two bodies posted to one path). */
    public boolean has(String key) {
        return json().isJsonObject() && json().getAsJsonObject().has(key);
    }

    /** The key's value as text: "" when missing or null; numbers and booleans as their text. */
    public String str(String key) {
        if (!json().isJsonObject()) {
            return "";
        }
        JsonElement value = json().getAsJsonObject().get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The elements of a top-level array body, each as a request of its own. */
    public List<Request> items() {
        List<Request> items = new ArrayList<>();
        if (json().isJsonArray()) {
            for (JsonElement item : json().getAsJsonArray()) {
                items.add(new Request(item));
            }
        }
        return items;
    }

    /** The content of a multipart/form-data part, or null when the body has no such part. */
    public byte[] part(String name) {
        String[] part = parts().get(name);
        return part == null ? null : part[1].getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The filename a multipart part was sent under ("" when none), or null without the part. */
    public String fileName(String name) {
        String[] part = parts().get(name);
        return part == null ? null : part[0];
    }

    /**
     * The parts of a multipart/form-data body by name: {filename, content}, the content as
     * ISO-8859-1 text so each byte stays one char.
     */
    private Map<String, String[]> parts() {
        if (parts != null) {
            return parts;
        }
        parts = new LinkedHashMap<>();
        String boundary = null;
        for (String parameter : contentType.split(";")) {
            String[] pair = parameter.trim().split("=", 2);
            if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("boundary")) {
                boundary = pair[1].trim().replace("\"", "");
            }
        }
        if (!contentType.toLowerCase().startsWith("multipart/form-data") || boundary == null || boundary.isEmpty()) {
            return parts;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headersStart = start + delimiter.length();
            if (text.startsWith("--", headersStart)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int end = text.indexOf("\r\n" + delimiter, headersStart);
            if (headersEnd < 0 || end < 0 || headersEnd > end) {
                break;
            }
            String name = null;
            String fileName = "";
            for (String header : text.substring(headersStart, headersEnd).split("\r\n")) {
                if (header.toLowerCase().startsWith("content-disposition:")) {
                    name = attribute(header, "name");
                    String value = attribute(header, "filename");
                    fileName = value == null ? "" : value;
                }
            }
            if (name != null) {
                parts.put(name, new String[] {fileName, text.substring(headersEnd + 4, end)});
            }
            start = end + 2;
        }
        return parts;
    }

    /** The quoted attribute of a Content-Disposition header, e.g. name="file", or null. */
    private static String attribute(String header, String key) {
        for (String item : header.split(";")) {
            String[] pair = item.trim().split("=", 2);
            if (pair.length == 2 && pair[0].trim().equals(key)) {
                return pair[1].trim().replace("\"", "");
            }
        }
        return null;
    }
}
