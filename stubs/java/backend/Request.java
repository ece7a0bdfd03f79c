// Stand-in for the garage app's backend (a PHP service not to be had): one request as a handler
// sees it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A request body. The app sends JSON objects (a few endpoints a top-level array of objects; GETs
 * nothing). Gson on the app side leaves out null fields, so a missing key reads as "".
 */
public final class Request {

    private final byte[] body;
    private JsonElement json;

    Request(byte[] body) {
        this.body = body;
    }

    private Request(JsonElement json) {
        this.body = null;
        this.json = json;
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
}
