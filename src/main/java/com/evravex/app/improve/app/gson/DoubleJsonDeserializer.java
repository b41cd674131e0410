/*
 * Reads a JSON element as a Double for Gson without failing the whole parse. If getAsDouble
 * throws, for example on an object or on a non-numeric string, the element's text is logged and
 * 0.0 is returned.
 */
package com.evravex.app.improve.app.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evravex.app.util.TLog;

import java.lang.reflect.Type;

public class DoubleJsonDeserializer implements JsonDeserializer<Double> {

	@Override
	public Double deserialize(JsonElement json, Type typeOfT,
							 JsonDeserializationContext context) throws JsonParseException {
		// This stays the result on any failure, including a null element, whose call throws before
		// assignment.
		Double value = 0.0;
		try{
			value = json.getAsDouble();
		}catch(Exception e){
			TLog.log("DoubleJsonDeserializer-deserialize-error:" + (json != null?json.toString():""));
		}
		return value;
	}

}
