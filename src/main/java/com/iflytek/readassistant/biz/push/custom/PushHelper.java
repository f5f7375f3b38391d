/*
 * Packs a jump URL and the raw push message into one JSON string under the keys custom and
 * message, and unpacks either part again. Every method logs errors and returns null rather than
 * throwing on bad input.
 */
package com.iflytek.readassistant.biz.push.custom;

import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logging;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class PushHelper {
	
	public final static String CUSTOM = "custom";
	public final static String MESSAGE = "message";
	
	private final static String TAG = "PushHelper";
	
    /**
     * 生成序列化的推送数据
     * @param iflyCustom 口令跳转的URL
     * @param message 推送原始消息体
     */
    public static String generateBusinessData(String iflyCustom, Object message) {
    	try {
    		JSONObject serializeDataObject = new JSONObject();
			serializeDataObject.put(PushHelper.CUSTOM, iflyCustom);
	    	// A UMessage is stored as its raw JSON text so it can be rebuilt later, and any other
	    	// object uses toString(). For null the key is left out, because org.json's put with a
	    	// null value removes the key.
	    	String messageString = (message instanceof UMessage) ? 
	    			((UMessage) message).getRaw().toString() : 
	    				((message != null) ? message.toString() : null);
	    	serializeDataObject.put(PushHelper.MESSAGE, messageString);
	    	return serializeDataObject.toString();
    	} catch(Exception e) {
    		Logging.d(TAG, "generateBusinessData()", e);
    	}
    	return null;
    }
    
    /**
     * 从推送数据中获取口令跳转信息
     * @param businessData 推送数据，可执行序列化或者直接调用NoticeItem.getSerializedBusinessData()获取
     */
    public static String parseCustomFromBusinessData(String businessData) {
    	if(TextUtils.isEmpty(businessData)) {
    		return null;
    	}
    	try {
			JSONObject serializedDataObject = new JSONObject(businessData);
			// optString returns an empty string, not null, when custom is absent.
			return serializedDataObject.optString(PushHelper.CUSTOM);
    	} catch (Exception e) {
    		Logging.d(TAG, "parseCustomFromBusinessData()", e);
    	}
    	return null;
    }
    
    /**
     * 从推送数据中获取推送原始UMessage
     * @param businessData 推送数据，可执行序列化或者直接调用NoticeItem.getSerializedBusinessData()获取
     */
    public static UMessage parseUMessageFromBusinessData(String businessData) {
    	if(TextUtils.isEmpty(businessData)) {
    		return null;
    	}
    	try {
			JSONObject serializedDataObject = new JSONObject(businessData);
			// A missing message key gives an empty string, whose parse throws; the catch then
			// makes the method return null.
			String umessage = serializedDataObject.optString(PushHelper.MESSAGE);
			return new UMessage(new JSONObject(umessage));
    	} catch (Exception e) {
    		Logging.d(TAG, "parseCustomFromBusinessData()", e);
    	}
    	return null;
    }
}
