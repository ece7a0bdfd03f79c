// Stand-in for the garage app's backend (a PHP service not to be had): the file upload the app
// posts photos to (at its UploadUrl string) and the serving of the stored files.
package backend;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * File upload and stored files (shared/notes/F_server_api.md §2 "Multipart"). A file is kept in
 * the table "uploads" as {file_name, file_data (Base64)} and served at BaseUrl + "files/" + its
 * name; other endpoints link a stored file by that name (e.g. image_upload).
 */
final class Uploads {

    private Uploads() {
    }

    static void routes(BackendServer server) {
        server.post("upload", Uploads::upload);
        server.get("files/", Uploads::file);
    }

    /**
     * upload: multipart/form-data with part "file" (the bytes) and part "name" (the name to keep
     * it under, as text; without it the file part's filename). The same name again replaces the
     * file. Answers 200 with a success reply (the app reads only the HTTP code), or 400 when the
     * body has no file or no usable name.
     */
    static Object upload(Request request, Data data) {
        byte[] bytes = request.part("file");
        byte[] nameText = request.part("name");
        String name = nameText != null ? new String(nameText, StandardCharsets.UTF_8).trim()
                : request.fileName("file");
        if (bytes == null || name == null || name.isEmpty() || name.contains("/") || name.contains("\\")
                || name.equals(".") || name.equals("..")) {
            return 400;
        }
        data.rows("uploads").remove(stored(data, name));
        Map<String, String> row = new HashMap<>();
        row.put("file_name", name);
        row.put("file_data", Base64.getEncoder().encodeToString(bytes));
        data.insert("uploads", row);
        return new Reply(Reply.SUCCESS);
    }

    /** GET files/&lt;name&gt;: the stored file's bytes, or 404. */
    static Object file(Request request, Data data) {
        Map<String, String> row = stored(data, request.path().substring("files/".length()));
        return row == null ? (Object) 404 : Base64.getDecoder().decode(row.get("file_data"));
    }

    /** The stored file of that name, or null. */
    static Map<String, String> stored(Data data, String name) {
        return data.first("uploads", "file_name", name);
    }

    /** The address a stored file is served at (a space in the name as %20: the app strips spaces). */
    static String url(String name) {
        try {
            return BackendServer.address(new URI(null, null, "files/" + name, null).getRawPath());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(name, e);
        }
    }
}
