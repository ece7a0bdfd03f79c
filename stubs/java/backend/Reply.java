// Stand-in for the garage app's backend (a PHP service not to be had): the reply envelope.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A reply: {"status": word, "results": [...], "results2": [...], ...}. The status words are the
 * app's R.string.response_* values, read from its strings.xml; where a resource isn't defined
 * yet the word the app reads is used. Any other word is a failure.
 */
final class Reply extends LinkedHashMap<String, Object> {

    static final String SUCCESS = AppStrings.get("response_success", "success");
    static final String DEFAULT = AppStrings.get("response_default", "default");
    static final String SENT = AppStrings.get("response_sent", "sent");
    static final String ALREADY = AppStrings.get("response_already", "already");
    static final String FAILURE = "failure";

    Reply(String status) {
        put("status", status);
    }

    /** Sets one list of rows. */
    Reply list(String key, List<?> rows) {
        put(key, rows);
        return this;
    }

    /** Adds an empty list under each key not set yet: the app reads these lists without checks. */
    Reply lists(String... keys) {
        for (String key : keys) {
            if (!containsKey(key)) {
                put(key, new ArrayList<Object>());
            }
        }
        return this;
    }
}
