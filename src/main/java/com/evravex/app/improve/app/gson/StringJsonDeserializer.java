/*
 * Reads a JSON element as a String for Gson without failing the whole parse. When getAsString
 * throws, for example on an object, a JSON null or a multi-element array, the element's text is
 * logged and null is returned.
 */
package com.evravex.app.improve.app.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evravex.app.util.TLog;

import java.lang.reflect.Type;

public class StringJsonDeserializer implements JsonDeserializer<String> {

	@Override
	public String deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		// Unlike the numeric deserializers, the fallback is null rather than an empty value, so
		// callers must null-check.
		String value = null;
		try{
			value = json.getAsString();
		}catch(Exception e){
			TLog.log("StringJsonDeserializer-deserialize-error:" + (json != null?json.toString():""));
		}
		return value;
	}

}
