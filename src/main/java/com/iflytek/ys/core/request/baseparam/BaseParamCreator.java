/*
 * Static factories that hand out a base-param builder for JSON, XML or protobuf requests. The two
 * protobuf variants take an IPBAbility that creates the empty base message, and differ only in how
 * they fill it: direct field writes or setter calls.
 */
package com.iflytek.ys.core.request.baseparam;

import com.iflytek.ys.core.request.pbinterfaces.IPBAbility;
import com.iflytek.ys.core.util.xml.XmlElement;

import org.json.JSONObject;

public class BaseParamCreator {

	public static AbsBaseParamBuilder<JSONObject> newJsonBaseBuilder() {
		return new JsonBaseParamBuilder();
	}

	public static <T> AbsBaseParamBuilder<T> newNanoPbBaseBuilder(
			IPBAbility<T, ?> pbAbility) {
		return new NanoPbBaseParamBuilder<T>(pbAbility);
	}

	public static <T> AbsBaseParamBuilder<T> newPbBaseBuilder(
			IPBAbility<T, ?> pbAbility) {
		return new PbBaseParamBuilder<T>(pbAbility);
	}

	public static AbsBaseParamBuilder<XmlElement> newXmlBaseBuilder() {
		return new XmlBaseParamBuilder();
	}
}
