/*
 * Reads a JSON element as an Integer for Gson, logging the element and returning 0 instead of
 * failing when getAsInt throws. A numeric 3.7 is truncated to 3, while a string such as "abc"
 * gives 0.
 */
package com.evravex.app.improve.app.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evravex.app.util.TLog;

import java.lang.reflect.Type;

public class IntegerJsonDeserializer implements JsonDeserializer<Integer> {

	@Override
	public Integer deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		// A null element also yields 0, because getAsInt throws on it and is caught.
		Integer value = 0;
		try{
			value = json.getAsInt();
		}catch(Exception e){
			TLog.log("IntegerJsonDeserializer-deserialize-error:" + (json != null?json.toString():""));
		}
		return value;
	}
}
