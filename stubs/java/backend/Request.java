// Stand-in for the garage app's backend (a PHP service not to be had): one request as a handler
// sees it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request body. The app sends JSON objects (a few endpoints a top-level array of objects; GETs
 * nothing; uploads multipart/form-data). Gson on the app side leaves out null fields, so a
 * missing key reads as "".
 */
public final class Request {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final byte[] body;
    private final String contentType;
    private final String path;
    private JsonElement json;
    private Map<String, byte[]> parts;
    private Map<String, String> fileNames;

    Request(byte[] body, String contentType, String path) {
        this.body = body;
        this.contentType = contentType == null ? "" : contentType;
        this.path = path;
    }

    private Request(JsonElement json) {
        this.body = null;
        this.contentType = "";
        this.path = "";
        this.json = json;
    }

    /** The path below BaseUrl, e.g. "uploads/logo.jpg". */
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

    /**
     * The key's value as text: "" when missing or null; numbers and booleans as their text. In a
     * multipart body, the text of the part of that name.
     */
    public String str(String key) {
        if (multipart()) {
            byte[] part = parts.get(key);
            return part == null ? "" : new String(part, StandardCharsets.UTF_8);
        }
        if (!json().isJsonObject()) {
            return "";
        }
        JsonElement value = json().getAsJsonObject().get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The bytes of the multipart part of that name, or null. */
    public byte[] bytes(String key) {
        return multipart() ? parts.get(key) : null;
    }

    /** The file name the multipart part of that name was sent under, or "". */
    public String fileName(String key) {
        String name = multipart() ? fileNames.get(key) : null;
        return name == null ? "" : name;
    }

    /** Whether the body is multipart/form-data; splits it into its parts on first use. */
    private boolean multipart() {
        Matcher boundary = BOUNDARY.matcher(contentType);
        if (!contentType.toLowerCase().startsWith("multipart/form-data") || !boundary.find()) {
            return false;
        }
        if (parts == null) {
            parts = new HashMap<>();
            fileNames = new HashMap<>();
            byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headersStart);
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    break;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                Matcher name = DISPOSITION_NAME.matcher(headers);
                if (name.find()) {
                    // the part's data ends with the CRLF before the next delimiter
                    parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                    Matcher fileName = DISPOSITION_FILENAME.matcher(headers);
                    if (fileName.find()) {
                        fileNames.put(name.group(1), fileName.group(1));
                    }
                }
                start = next;
            }
        }
        return true;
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
}
