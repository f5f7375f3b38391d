/*
 * Describes a guide site (id, name, link and icon URL). It is built either from the protobuf
 * response message through parseFrom or from org.json objects through parseJson, and written back
 * to JSON by toJsonObject. The icon resource id mImgId is set only through setImgId; parseFrom,
 * parseJson and toJsonObject never touch it, so it is lost on a JSON round trip and stays 0 on a
 * freshly parsed instance.
 */
package com.iflytek.readassistant.biz.data.entities;

import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站点信息
 */
public class GuideSiteInfo implements IJsonSerializable, Serializable {
	private static final String ID = "id";
	private static final String NAME = "name";
	private static final String URL = "url";
	/**
	 * The icon URL key is snake_case, unlike the other keys; reading and writing both use this
	 * constant.
	 */
	private static final String IMG_URL = "img_url";

	/**
	 * 站点ID
	 */
	private String mId;

	/**
	 * 站点名称
	 */
	private String mName;

	/**
	 * 站点链接地址
	 */
	private String mUrl;

	/**
	 * 站点图标
	 */
	private String mImgUrl;

	/**
	 * 编辑布局的图标对应资源id，代码设置
	 */
	private int mImgId;

	/**
	 * Returns null for a null message; otherwise copies siteId, name, imgUrl and siteUrl into a
	 * new instance field by field.
	 */
	public static GuideSiteInfo parseFrom(CommonResponseProto.GuideSiteInfo siteInfoProto) {
		if (siteInfoProto == null) {
			return null;
		}

		GuideSiteInfo siteInfo = new GuideSiteInfo();
		siteInfo.setId(siteInfoProto.siteId);
		siteInfo.setName(siteInfoProto.name);
		siteInfo.setImgUrl(siteInfoProto.imgUrl);
		siteInfo.setUrl(siteInfoProto.siteUrl);
		return siteInfo;
	}

	public GuideSiteInfo() {
		super();
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	public String getImgUrl() {
		return mImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.mImgUrl = imgUrl;
	}

	public int getImgId() {
		return mImgId;
	}

	public void setImgId(int imgId) {
		this.mImgId = imgId;
	}

	@Override
	public void parseJson(String jsonStr) throws JSONException {
		parseJson(new JSONObject(jsonStr));
	}

	@Override
	public void parseJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}

		// Missing keys become empty strings through optString.
		setId(jsonObject.optString(ID));
		setName(jsonObject.optString(NAME));
		setUrl(jsonObject.optString(URL));
		setImgUrl(jsonObject.optString(IMG_URL));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// A null field drops its key from the output, so parsing the result back yields an empty
		// string for it.
		jsonObject.put(ID, mId);
		jsonObject.put(NAME, mName);
		jsonObject.put(URL, mUrl);
		jsonObject.put(IMG_URL, mImgUrl);
		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		return toJsonObject().toString();
	}

	@Override
	public String toString() {
		return "GuideSiteInfo{" +
				"mId='" + mId + '\'' +
				", mName='" + mName + '\'' +
				", mUrl='" + mUrl + '\'' +
				", mImgUrl='" + mImgUrl + '\'' +
				", mImgId=" + mImgId +
				'}';
	}
}
