package com.rallerel.sdkutils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON text to HashMap and back; nested objects become HashMaps.
 */
public class Hashon {

	/** @return the map, or null when json is null or not a JSON object */
	public HashMap<String, Object> fromJson(String json) {
		if (json == null) {
			return null;
		}
		try {
			return toMap(new JSONObject(json));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String fromHashMap(HashMap map) {
		return new JSONObject(map).toString();
	}

	private HashMap<String, Object> toMap(JSONObject obj) throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = obj.get(key);
			if (value instanceof JSONObject) {
				value = toMap((JSONObject) value);
			}
			map.put(key, value == JSONObject.NULL ? null : value);
		}
		return map;
	}
}
