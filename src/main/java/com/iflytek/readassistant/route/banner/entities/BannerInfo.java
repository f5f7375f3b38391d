/*
 * BannerInfo holds one banner's data (id, name, description, channel, order, show time, images and
 * an action) and converts it to and from JSON with org.json. parseJson fills the fields from a
 * JSON object, building one ImageData per array element and one ActionInfo from the nested object.
 * toJsonObject writes the same keys back, leaving out the image list when it is empty and the
 * action when it is null. Equality and hashing depend on the banner id alone.
 */
package com.iflytek.readassistant.route.banner.entities;

import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner 实体数据
 */
public class BannerInfo implements IJsonSerializable, Serializable {
	/**
	 * These key names are used by both parseJson and toJsonObject, so changing one changes the
	 * format that is read and the format that is written.
	 */
	private static final String BANNER_ID = "banner_id";
	private static final String NAME = "name";
	private static final String DESC = "desc";
	private static final String CHANNEL_ID = "channel_id";
	private static final String IMAGE_DATA_LIST = "image_data_list";
	private static final String ACTION_INFO = "action_info";
	private static final String ORDER = "order";
	private static final String SHOW_TIME = "show_time";

	/**
	 * mBannerUUId has no JSON key, so it is lost in a JSON round trip; only the setter, Java
	 * serialization and toString touch it.
	 */
	private String mBannerUUId;
	private String mBannerId;
	private String mName;
	private String mChannelId;
	private String mDesc;
	private List<ImageData> mImageDataList;
	private ActionInfo mActionInfo;
	private long mOrder;
	private long mShowTime;

	public String getBannerUUId() {
		return mBannerUUId;
	}

	public void setBannerUUId(String bannerUUId) {
		this.mBannerUUId = bannerUUId;
	}

	public String getBannerId() {
		return mBannerId;
	}

	public void setBannerId(String bannerId) {
		this.mBannerId = bannerId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String desc) {
		this.mDesc = desc;
	}

	public List<ImageData> getImageDataList() {
		return mImageDataList;
	}

	public void setImageDataList(List<ImageData> imageDataList) {
		this.mImageDataList = imageDataList;
	}

	public ActionInfo getActionInfo() {
		return mActionInfo;
	}

	public void setActionInfo(ActionInfo actionInfo) {
		this.mActionInfo = actionInfo;
	}

	public String getChannelId() {
		return mChannelId;
	}

	public void setChannelId(String channelId) {
		this.mChannelId = channelId;
	}

	public long getOrder() {
		return mOrder;
	}

	public void setOrder(long order) {
		this.mOrder = order;
	}

	public long getShowTime() {
		return mShowTime;
	}

	public void setShowTime(long showTime) {
		this.mShowTime = showTime;
	}

	@Override
	public void parseJson(String jsonStr) throws JSONException {
		parseJson(new JSONObject(jsonStr));
	}

	@Override
	public void parseJson(JSONObject jsonObject) throws JSONException {
		// A null object returns at once and leaves every field as it was.
		if (null == jsonObject) {
			return;
		}

		// optString gives "" for a missing key and optLong gives 0, so a banner without banner_id
		// gets an id of "" rather than null.
		this.setBannerId(jsonObject.optString(BANNER_ID));
		this.setName(jsonObject.optString(NAME));
		this.setDesc(jsonObject.optString(DESC));
		this.setChannelId(jsonObject.optString(CHANNEL_ID));
		this.setOrder(jsonObject.optLong(ORDER));
		this.setShowTime(jsonObject.optLong(SHOW_TIME));

		JSONArray imageDataArray = jsonObject.optJSONArray(IMAGE_DATA_LIST);
		// A missing or non-array image_data_list does not clear the list, so a reused object keeps
		// its earlier images.
		if (null != imageDataArray) {
			List<ImageData> imageDataList = new ArrayList<>();
			for (int i = 0; i < imageDataArray.length(); i++) {
				// Every index adds one ImageData, so the list keeps the array's length and order;
				// an element that is not an object makes item null.
				JSONObject item = imageDataArray.optJSONObject(i);
				ImageData imageData = new ImageData();
				imageData.fromJsonObject(item);
				imageDataList.add(imageData);
			}
			setImageDataList(imageDataList);
		}

		JSONObject actionInfoObject = jsonObject.optJSONObject(ACTION_INFO);
		if (null != actionInfoObject) {
			ActionInfo actionInfo = new ActionInfo();
			actionInfo.fromJsonObject(actionInfoObject);
			setActionInfo(actionInfo);
		}
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// With org.json, putting a null value removes the key, so null string fields are left out
		// and come back as "" when parsed.
		jsonObject.put(BANNER_ID, mBannerId);
		jsonObject.put(NAME, mName);
		jsonObject.put(DESC, mDesc);
		jsonObject.put(CHANNEL_ID, mChannelId);
		jsonObject.put(ORDER, mOrder);
		jsonObject.put(SHOW_TIME, mShowTime);

		// Writing leaves out a null or empty list, and parsing leaves the list null when the key
		// is absent, so an empty list becomes null after a round trip.
		if (!ArrayUtils.isEmpty(mImageDataList)) {
			JSONArray bannerArray = new JSONArray();
			for (int i = 0; i < mImageDataList.size(); i++) {
				JSONObject item = mImageDataList.get(i).toJsonObject();
				bannerArray.put(item);
			}
			jsonObject.put(IMAGE_DATA_LIST, bannerArray);
		}

		if (null != mActionInfo) {
			jsonObject.put(ACTION_INFO, mActionInfo.toJsonObject());
		}

		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject jsonObject = toJsonObject();
		if (null != jsonObject) {
			return jsonObject.toString();
		}
		return null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }

		BannerInfo that = (BannerInfo) o;

		// Only mBannerId is compared, so two banners with the same id but different names are
		// equal, and two parsed banners that both lack banner_id are equal because both ids are
		// "".
		return mBannerId != null ? mBannerId.equals(that.mBannerId) : that.mBannerId == null;

	}

	@Override
	public int hashCode() {
		// This hashes the same single field that equals compares, so equal banners give equal hash
		// codes.
		return mBannerId != null ? mBannerId.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "BannerInfo{" +
				"mBannerUUId='" + mBannerUUId + '\'' +
				", mBannerId='" + mBannerId + '\'' +
				", mName='" + mName + '\'' +
				", mChannelId='" + mChannelId + '\'' +
				", mDesc='" + mDesc + '\'' +
				", mImageDataList=" + mImageDataList +
				", mActionInfo=" + mActionInfo +
				", mOrder=" + mOrder +
				", mShowTime=" + mShowTime +
				'}';
	}
}
