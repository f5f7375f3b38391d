/*
 * Supplies JSON base params to AbsBaseParamBuilder: a new empty object for each build, filled with
 * one string per name.
 */
package com.iflytek.ys.core.request.baseparam;

import com.iflytek.ys.core.util.log.Logging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base params as a JSON object, one string value per name.
 */
class JsonBaseParamBuilder extends AbsBaseParamBuilder<JSONObject> {

	private static final String TAG = "JsonBaseParamBuilder";

	@Override
	protected JSONObject newBaseParam() {
		return new JSONObject();
	}

	@Override
	protected void putKeyValue(JSONObject base, String name, String value) {
		// A failed put is only logged, so that name is left out and the rest still go in.
		try {
			base.put(name, value);
		} catch (JSONException e) {
			Logging.d(TAG, "putKeyValue()| error happened", e);
		}
	}
}
