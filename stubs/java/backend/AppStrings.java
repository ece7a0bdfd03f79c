// Stand-in for the garage app's backend (a PHP service not to be had): reads the app's own string
// resources, so the stand-in and the app agree on BaseUrl and the reply status words.
package backend;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The string resources of src/main/res/values/strings.xml under the project directory, which is
 * the system property backend.root or else the working directory.
 */
final class AppStrings {

    private static Map<String, String> strings;

    private AppStrings() {
    }

    static File root() {
        return new File(System.getProperty("backend.root", System.getProperty("user.dir")));
    }

    /** The resource's text, or the fallback when it isn't defined (null fallback: an error). */
    static synchronized String get(String name, String fallback) {
        if (strings == null) {
            strings = read(new File(root(), "src/main/res/values/strings.xml"));
        }
        String value = strings.get(name);
        if (value == null) {
            if (fallback == null) {
                throw new IllegalStateException("string resource " + name + " not found under " + root());
            }
            return fallback;
        }
        return value;
    }

    private static Map<String, String> read(File file) {
        Map<String, String> values = new HashMap<>();
        if (!file.isFile()) {
            return values;
        }
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                    .getElementsByTagName("string");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                values.put(element.getAttribute("name"), element.getTextContent().trim());
            }
        } catch (Exception e) {
            throw new IllegalStateException("can't read " + file, e);
        }
        return values;
    }
}
