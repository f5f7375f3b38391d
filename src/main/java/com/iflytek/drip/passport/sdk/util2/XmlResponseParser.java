/*
 * Reads fields from account-server XML replies held in an XmlDocument. Each parser looks only at
 * the first matching child of the root (userinfo, accinfos, status, descinfo). Any exception, such
 * as one from a missing element, becomes a debug log plus a fallback value, so callers see null,
 * "-2" or exception text instead of a throw. getChildText supplies the per-field lookups.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.BindInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.ArrayList;
import java.util.List;

public class XmlResponseParser {

    /**
     * 解析xml中的userInfo
     */
    public static UserInfo parseUserInfo(XmlDocument xmlDoc) {
        UserInfo userInfo = null;
        try {
            XmlElement root = xmlDoc.getRoot();
            // Only the first userinfo element is read; if there is none, the lookup throws and the
            // method returns null.
            XmlElement userInfoEle = root.getChildren("userinfo").get(0);
            userInfo = new UserInfo();
            // Absent child elements leave the matching field null rather than failing the parse.
            userInfo.setSid(XmlResponseParser.getChildText(userInfoEle, "sid", null));
            userInfo.setUserId(XmlResponseParser.getChildText(userInfoEle, "userid", null));
            userInfo.setUserName(XmlResponseParser.getChildText(userInfoEle, "username", null));
            userInfo.setEmail(XmlResponseParser.getChildText(userInfoEle, "email", null));
            userInfo.setNickname(XmlResponseParser.getChildText(userInfoEle, "nickname", null));
            userInfo.setPhone(XmlResponseParser.getChildText(userInfoEle, "phone", null));
            userInfo.setGender(XmlResponseParser.getChildText(userInfoEle, "gender", null));
            userInfo.setFigureUrl(XmlResponseParser.getChildText(userInfoEle, "figureurl", null));
            return userInfo;
        } catch (Exception e) {
            SdkLog.debug("XmlUtils", "parseUserInfo() e = " + e);
        }
        return null;
    }

    /**
     * 解析accinfos
     */
    public static List<BindInfo> parseBindInfoList(XmlDocument xmlDoc) {
        try {
            List<BindInfo> bindInfoList = new ArrayList<BindInfo>();
            XmlElement root = xmlDoc.getRoot();
            // A missing accinfos element makes the method return null, while an accinfos with no
            // accinfo children yields an empty list.
            XmlElement accinfosEle = root.getChildren("accinfos").get(0);
            List<XmlElement> accinfoEleList = accinfosEle.getChildren("accinfo");
            BindInfo bindInfo;
            if (!CollectionUtils.isEmpty(accinfoEleList)) {
                for (XmlElement accinfoEle : accinfoEleList) {
                    bindInfo = new BindInfo();
                    // Each accinfo becomes one BindInfo in document order; a missing topenid or
                    // bindtype stays null.
                    bindInfo.setOpenId(XmlResponseParser.getChildText(accinfoEle, "topenid", null));
                    bindInfo.setBindType(XmlResponseParser.getChildText(accinfoEle, "bindtype", null));
                    bindInfoList.add(bindInfo);
                }
            }
            return bindInfoList;
        } catch (Exception e) {
            SdkLog.debug("XmlUtils", "parseBindInfoList() e = " + e);
            return null;
        }

    }

    /**
     * Returns defaultText for a null parent, a null or empty childName, or no matching child.
     * Otherwise it returns the first match's value as getValue gives it, even when that value is
     * empty.
     */
    public static String getChildText(XmlElement parentEle, String childName, String defaultText) {
        if (parentEle == null || TextUtils.isEmpty(childName)) {
            return defaultText;
        }
        List<XmlElement> childEleList = parentEle.getChildren(childName);
        if (childEleList == null || childEleList.isEmpty()) {
            return defaultText;
        }
        return childEleList.get(0).getValue();
    }

    /**
     * 获得返回数据中的错误码
     */
    public static String getStatusCode(XmlDocument xmlDoc) {
        try {
            XmlElement root = xmlDoc.getRoot();

            XmlElement ele = root.getChildren("status").get(0);

            return ele.getValue();
        } catch (Exception e) {

            SdkLog.debug("XmlUtils", "getStatusCode() e = " + e);
        }
        // Fallback status when the root or the status element is missing.
        return "-2";
    }

    /**
     * 获得返回数据中的错误描述
     */
    public static String getDescription(XmlDocument xmlDoc) {
        try {
            XmlElement root = xmlDoc.getRoot();

            XmlElement ele = root.getChildren("descinfo").get(0);

            return ele.getValue();
        } catch (Exception e) {
            SdkLog.debug("XmlUtils", "getDescription() e = " + e);
            // Unlike getStatusCode, failure here returns the exception's toString text, so a reply
            // without descinfo yields a message naming the exception class rather than null.
            return e.toString();
        }
    }

}
