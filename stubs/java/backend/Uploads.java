// Stand-in for the garage app's backend (a PHP service not to be had): the file upload (page.php)
// and the serving of the uploaded files.
package backend;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uploads (Webservice, WholeApi.uploadFile). A file is kept in the
 * table "uploads" as {name, url, bytes (Base64)} and served back at {@code <BaseUrl>uploads/<name>}.
 */
final class Uploads {

    private static final String FILES = "uploads/";

    private Uploads() {
    }

    static void routes(BackendServer server) {
        server.post("page.php/", Uploads::upload);
        server.get(FILES, Uploads::file);
    }

    /**
     * page.php/ multipart {file (the bytes, under a file name), name (the name to keep it under)}:
     * stores the bytes under the name (the file name when the name part is missing), replacing
     * an earlier file of that name, and answers its URL. The app reads only the HTTP code, so an
     * upload without a file or with a name that is no plain file name is a fault (500), not 200.
     */
    static Object upload(Request request, Data data) {
        byte[] bytes = request.bytes("file");
        String name = request.str("name").isEmpty() ? request.fileName("file") : request.str("name");
        if (bytes == null || name.isEmpty() || name.startsWith(".") || name.contains("/") || name.contains("\\")) {
            throw new IllegalArgumentException("upload needs a file part and a plain file name: " + name);
        }
        data.rows("uploads").remove(data.first("uploads", "name", name));
        Map<String, String> file = new LinkedHashMap<>();
        file.put("name", name);
        file.put("url", BackendServer.url(FILES + name));
        file.put("bytes", Base64.getEncoder().encodeToString(bytes));
        data.insert("uploads", file);
        Reply reply = new Reply(Reply.SUCCESS);
        reply.put("url", file.get("url"));
        return reply;
    }

    /** GET uploads/<name>: the stored bytes, or 404. */
    static Object file(Request request, Data data) {
        Map<String, String> file = data.first("uploads", "name", request.path().substring(FILES.length()));
        return file == null ? null : Base64.getDecoder().decode(file.get("bytes"));
    }

    /** The URL of an uploaded file, or "" when nothing was uploaded under that name. */
    static String url(Data data, String name) {
        Map<String, String> file = name.isEmpty() ? null : data.first("uploads", "name", name);
        return file == null ? "" : file.get("url");
    }
}
