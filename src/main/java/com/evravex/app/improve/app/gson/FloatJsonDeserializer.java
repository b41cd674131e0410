/*
 * Reads a JSON element as a Float for Gson without failing the whole parse. If getAsFloat throws,
 * for example on an object or on a string such as "abc", the element's text is logged and 0f is
 * returned.
 */
package com.evravex.app.improve.app.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evravex.app.util.TLog;

import java.lang.reflect.Type;

public class FloatJsonDeserializer implements JsonDeserializer<Float> {

	@Override
	public Float deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		// A null element also ends here, because the call throws and 0f is kept.
		Float value = 0f;
		try{
			value = json.getAsFloat();
		}catch(Exception e){
			TLog.log("FloatJsonDeserializer-deserialize-error:" + (json != null?json.toString():""));
		}
		return value;
	}

}
