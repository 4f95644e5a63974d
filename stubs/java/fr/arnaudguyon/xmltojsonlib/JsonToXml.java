/* Stand-in for the XmlToJson library's JSON-to-XML converter (fr.arnaudguyon.xmltojsonlib; not served by any registry
 * here): written from the app's callers; it really converts. */
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Converts a JSON object to XML. Each key becomes an element (the top-level keys are the top-level
 * elements, after the XML declaration); each item of an array becomes one element named by the
 * array's key; null becomes an empty element. A plain value whose path ("/key/child/...", arrays
 * adding no level) was passed to forceAttribute becomes an attribute of its parent instead. For
 * example {"a":{"b":[{"c":1,"d":"x"}]}} with forceAttribute("/a/b/c") gives
 * {@code <?xml version="1.0" encoding="UTF-8"?><a><b c="1"><d>x</d></b></a>}.
 */
public class JsonToXml {

    private final JSONObject mJson;
    private final Set<String> mAttributePaths;

    private JsonToXml(JSONObject json, Set<String> attributePaths) {
        mJson = json;
        mAttributePaths = attributePaths;
    }

    public static class Builder {

        private final JSONObject mJson;
        private final Set<String> mAttributePaths = new HashSet<>();

        /** @throws IllegalArgumentException when the text is not a JSON object */
        public Builder(String json) {
            try {
                mJson = new JSONObject(json);
            } catch (JSONException e) {
                throw new IllegalArgumentException("not a JSON object", e);
            }
        }

        /** Writes the plain value at this path as an attribute of its parent element. */
        public Builder forceAttribute(String path) {
            mAttributePaths.add(path);
            return this;
        }

        public JsonToXml build() {
            return new JsonToXml(mJson, mAttributePaths);
        }
    }

    /** The XML, unformatted, starting with the XML declaration. */
    @Override
    public String toString() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        Iterator<String> keys = mJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            append(xml, key, "/" + key, mJson.opt(key));
        }
        return xml.toString();
    }

    private void append(StringBuilder xml, String name, String path, Object value) {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                append(xml, name, path, array.opt(i));
            }
            return;
        }
        xml.append('<').append(name);
        String content;
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            StringBuilder children = new StringBuilder();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object child = object.opt(key);
                String childPath = path + "/" + key;
                boolean plain = !(child instanceof JSONObject) && !(child instanceof JSONArray);
                if (plain && mAttributePaths.contains(childPath)) {
                    xml.append(' ').append(key).append("=\"").append(escape(text(child))).append('"');
                } else {
                    append(children, key, childPath, child);
                }
            }
            content = children.toString();
        } else {
            content = escape(text(value));
        }
        if (content.isEmpty()) {
            xml.append("/>");
        } else {
            xml.append('>').append(content).append("</").append(name).append('>');
        }
    }

    private static String text(Object value) {
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
