package io.lanrara.common.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

/**
 * Reads values out of JSON object text.
 */
public class JsonUtil {

    /**
     * One mapper is shared across calls. Reading trees from a configured ObjectMapper is
     * thread-safe.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Reads a flat JSON object into a map of strings; numbers and booleans become their text.
     */
    public static Map<String, String> getAttributes(String json) {
        // Null or empty text gives null rather than an empty map.
        return new Gson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
    }

    /**
     * Returns the value under the key of a JSON object: plain values as text, nested objects and
     * arrays as JSON. A missing key or a JSON null gives null.
     */
    public static String getJsonValue(String json, String key) throws IOException {
        JsonNode node = MAPPER.readTree(json).get(key);
        if (node == null || node.isNull()) return null;
        // asText turns a number into its text form, for example 3 gives "3".
        return node.isValueNode() ? node.asText() : node.toString();
    }
}
