/*
 * Holds one splash entry (id, name, description, an image, a jump action and a start and end
 * time). It is built from the protobuf message by parseFrom or from org.json by parseJson, and
 * written back by toJsonObject. The JSON directions share the key constants plus the literal keys
 * startTime and endTime, which must match on both sides. After parseJson the image and action are
 * never null, while toJsonObject writes each only when it is set.
 */
package com.iflytek.readassistant.biz.data.entities;

import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏信息实体
 */

public class SplashInfo implements IJsonSerializable, Serializable {
	private static final String SPLASH_ID = "splashId";
	private static final String NAME = "name";
	private static final String DESC = "desc";
	private static final String IMG_DATA = "imgData";
	private static final String ACTION_INFO = "actionInfo";

	/**
	 * Returns null for a null message.
	 */
	public static SplashInfo parseFrom(CommonResponseProto.SplashInfo proto) {
		if (proto == null) {
			return null;
		}

		SplashInfo info = new SplashInfo();
		info.setSplashId(proto.splashId);
		info.setName(proto.name);
		info.setDesc(proto.desc);
		// Only the first image of the parsed list is kept; when ArrayUtils.isEmpty reports the
		// list empty, mImgData stays null.
		List<ImageData> imgs = ProtoEntityParseUtils.parseImageDataList(proto.imgs);
		if (!ArrayUtils.isEmpty(imgs)) {
			info.setImgData(imgs.get(0));
		}
		// The action is stored exactly as the parse helper returns it, with no null check.
		ActionInfo actionInfo = ProtoEntityParseUtils.parseActionInfo(proto.actionInfo);
		info.setActionInfo(actionInfo);
		// Times are copied as raw numbers from the message.
		info.setStartTime(proto.startTime);
		info.setEndTime(proto.endTime);
		return info;
	}

	/**
	 * 闪屏ID
	 */
	private String mSplashId;

	/**
	 * 闪屏名称
	 */
	private String mName;

	/**
	 * 闪屏描述
	 */
	private String mDesc;

	/**
	 * 闪屏图片信息
	 */
	private ImageData mImgData;

	/**
	 * 闪屏跳转信息
	 */
	private ActionInfo mActionInfo;

	/**
	 * 开始时间
	 */
	private long mStartTime;

	/**
	 * 结束时间
	 */
	private long mEndTime;

	public String getSplashId() {
		return mSplashId;
	}

	public void setSplashId(String splashId) {
		this.mSplashId = splashId;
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

	public ImageData getImgData() {
		return mImgData;
	}

	public void setImgData(ImageData imgData) {
		this.mImgData = imgData;
	}

	public ActionInfo getActionInfo() {
		return mActionInfo;
	}

	public void setActionInfo(ActionInfo actionInfo) {
		this.mActionInfo = actionInfo;
	}

	public long getStartTime() {
		return mStartTime;
	}

	public void setStartTime(long startTime) {
		this.mStartTime = startTime;
	}

	public long getEndTime() {
		return mEndTime;
	}

	public void setEndTime(long endTime) {
		this.mEndTime = endTime;
	}

	@Override
	public void parseJson(String jsonStr) throws JSONException {
		parseJson(new JSONObject(jsonStr));
	}

	@Override
	public void parseJson(JSONObject jsonObject) throws JSONException {
		// A null object leaves all fields untouched.
		if (null == jsonObject) {
			return;
		}

		setSplashId(jsonObject.optString(SPLASH_ID));
		setName(jsonObject.optString(NAME));
		setDesc(jsonObject.optString(DESC));
		// ImageData and ActionInfo are created even when their keys are missing, in which case
		// optJSONObject hands their parseJson a null object. Either way these two fields are set
		// to new objects here.
		ImageData imgData = new ImageData();
		imgData.parseJson(jsonObject.optJSONObject(IMG_DATA));
		setImgData(imgData);
		ActionInfo actionInfo = new ActionInfo();
		actionInfo.parseJson(jsonObject.optJSONObject(ACTION_INFO));
		setActionInfo(actionInfo);
		// Missing times become 0 through optLong.
		setStartTime(jsonObject.optLong("startTime"));
		setEndTime(jsonObject.optLong("endTime"));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(SPLASH_ID, mSplashId);
		jsonObject.put(NAME, mName);
		jsonObject.put(DESC, mDesc);
		// Child objects are written only when set.
		if (null != mImgData) {
			jsonObject.put(IMG_DATA, mImgData.toJsonObject());
		}
		if (null != mActionInfo) {
			jsonObject.put(ACTION_INFO, mActionInfo.toJsonObject());
		}
		jsonObject.put("startTime", mStartTime);
		jsonObject.put("endTime", mEndTime);
		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		return toJsonObject().toString();
	}

	@Override
	public String toString() {
		// Debug text listing every field; child objects appear through their own toString.
		return "SplashInfo{" +
				"mSplashId='" + mSplashId + '\'' +
				", mName='" + mName + '\'' +
				", mDesc='" + mDesc + '\'' +
				", mImgData=" + mImgData +
				", mActionInfo=" + mActionInfo +
				", mStartTime=" + mStartTime +
				", mEndTime=" + mEndTime +
				'}';
	}
}
