/*
 * Form-urlencoded string body, built from a ready string or from a parameter map encoded as
 * name=value pairs joined by '&', using UTF-8 unless another encoding is given.
 */
package com.iflytek.drip.request.body;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class StringEntity extends AbstractStringBody{
	
	public StringEntity(String string){
		super(string, "application/x-www-form-urlencoded", "UTF-8");
	}
	
	public StringEntity(String string,String encoding){
		super(string, "application/x-www-form-urlencoded", encoding);
	}
	
	public StringEntity(Map<String, String> params){
		super(encode(params,"UTF-8"), "application/x-www-form-urlencoded", "UTF-8");
	}
	
	public StringEntity(Map<String, String> params,String encoding){
		super(encode(params,encoding), "application/x-www-form-urlencoded", encoding);
	}
	
	
	
	/**
	 * Keys and values are each URL-encoded in the map's iteration order, and isFirst keeps '&' off
	 * the front; e.g. {"q": "a b", "n": "1"} iterated in that order yields "q=a+b&n=1". A null map
	 * yields an empty string.
	 */
	private static String encode(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        if(params==null)return "";
        boolean isFirst = true;
        for(Map.Entry<String, String> entry:params.entrySet()){
            if (!isFirst)encodedParams.append('&');
            else isFirst = false;
            try {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
            }
        }
        return encodedParams.toString();
    }

	@Override
	public String toString() {
		return "StringEntity{" +
				"string='" + string + '\'' +
				", charset='" + encoding + '\'' +
				", contentType='" + mimeType + '\'' +
				'}';
	}
}
