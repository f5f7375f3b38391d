/*
 * Holds an A/B test group tag and its raw result JSON string.
 */
package com.iflytek.readassistant.route.abtest.model;

public class ABTestInfo {
	public String abTag;// abTest 分组标签
	public String abJson;// abTest 具体结果

	@Override
	public String toString() {
		return "ABTestInfo{" +
				"mABTag='" + abTag + '\'' +
				", abJson=" + abJson +
				'}';
	}
}
