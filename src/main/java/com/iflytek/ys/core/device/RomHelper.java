/*
 * Identifies the vendor ROM by checking vendor-specific system properties in a fixed order: MIUI,
 * then EMUI, OPPO, VIVO, and finally a "flyme" mark in the display id. From API 25 on the
 * properties come from android.os.SystemProperties through reflection; earlier releases parse
 * build.prop in the system root directory. Nothing is cached, so each isEmui, isOppo or isVivo
 * call repeats the whole lookup. isMiui uses a separate test: whether the class miui.os.Build can
 * be loaded.
 */
package com.iflytek.ys.core.device;

import android.os.Build;
import android.os.Environment;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * OS version/vendor
 */
public class RomHelper {
	private static final String TAG = "OSHelper";
	
	/**
	 * These tags are compared only within this class; getRomType returns "" when none applies.
	 */
	private static final String ROM_EMUI = "sys_emui";
	private static final String ROM_FLYME = "sys_flyme";
	private static final String ROM_MIUI = "sys_miui";
	private static final String ROM_OPPO = "sys_oppo";
	private static final String ROM_VIVO = "sys_vivo";

	private static final String PROP_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	private static final String PROP_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	private static final String PROP_MIUI_STORAGE = "ro.miui.internal.storage";
	
	private static final String PROP_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
	private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
	private static final String PROP_HW_SYSTEM_VERSION="ro.confg.hw_systemversion";

	private static final String PROP_OPPO_ROM_VERSION = "ro.build.version.opporom";
	
	private static final String PROP_VIVO_OS_VERSION = "ro.vivo.os.version";

	/**
	 * 判断是否华为EMUI系统
	 * @return true-该类手机，false-根据品牌判断，不是该类手机
     */
	public static boolean isEmui() {
		return ROM_EMUI.equals(getRomType());
	}
	
	public static boolean isOppo() {
		return ROM_OPPO.equals(getRomType());
	}

	public static boolean isVivo() {
		return ROM_VIVO.equals(getRomType());
	}

	/**
	 * 获取ROM供应商
	 * @return ROM类型标识，无法识别时为空字符串
     */
	private static String getRomType() {
		// "" is passed down as the fallback, so an unrecognised ROM or a failed lookup returns "".
		String romType = "";
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			romType = getRomTypeFromSystemProps(romType);
		} else {
			romType = getRomTypeFromBuildProp(romType);
		}
		
		return romType;
	}
	
	/**
	 * Any exception while reading or parsing build.prop skips the remaining checks and returns the
	 * passed-in value unchanged.
	 */
	private static String getRomTypeFromBuildProp(String romType) {
		try {
	        Properties properties = new Properties();
	        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
	        // The first matching group wins, so a file holding both MIUI and EMUI keys is classed
	        // as MIUI; a key counts here even when its value is empty.
	        if (properties.getProperty(PROP_MIUI_VERSION_CODE, null) != null
	                || properties.getProperty(PROP_MIUI_VERSION_NAME, null) != null
	                || properties.getProperty(PROP_MIUI_STORAGE, null) != null) {
	        	romType = ROM_MIUI;
	        } else if (properties.getProperty(PROP_EMUI_API_LEVEL, null) != null
	        		|| properties.getProperty(PROP_EMUI_VERSION, null) != null
	        		|| properties.getProperty(PROP_HW_SYSTEM_VERSION,null) != null){
	        	romType = ROM_EMUI;
	        } else if (properties.getProperty(PROP_OPPO_ROM_VERSION, null) != null) {
				romType = ROM_OPPO;
			} else if (properties.getProperty(PROP_VIVO_OS_VERSION, null) != null) {
				romType = ROM_VIVO;
			} else if (getDisplayId().toLowerCase().contains("flyme")) {
	        	romType = ROM_FLYME;
	        }
		}
		catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "getSystem()| error happened", e);
		}
		
		return romType;
	}
	
	/**
	 * 通过ro.miui.ui.version.code, ro.miui.ui.version.name , ro.miui.internal.storage或
	 * ro.build.hw_emui_api_level，ro.build.version.emui区分MIUI和华为，再通过OPPO、VIVO的版本属性识别，
	 * 其他系统则通过系统显示版本号‘Flyme ’字符进行识别
	 * @return sys_miui-小米的ROM，sys_emui-华为的ROM，sys_oppo、sys_vivo，sys_flyme-魅族ROM，否则返回传入值
	 */
	private static String getRomTypeFromSystemProps(String romType) {	
		// Each property is read only if all earlier ones were empty, and a property counts only
		// when its value is non-empty, unlike the build.prop path.
		String prop = getSystemProperty(PROP_MIUI_VERSION_CODE, "");
		
		if (!StringUtils2.isEmpty(prop)) {
        	romType = ROM_MIUI;
        } else if (!StringUtils2.isEmpty(prop = getSystemProperty(PROP_MIUI_VERSION_NAME, ""))) {
        	romType = ROM_MIUI;
        } else if (!StringUtils2.isEmpty(prop = getSystemProperty(PROP_MIUI_STORAGE, ""))) {
        	romType = ROM_MIUI;	
        } else if (!StringUtils2.isEmpty(prop = getSystemProperty(PROP_EMUI_API_LEVEL, ""))) {
        	romType = ROM_EMUI;
        } else if (!StringUtils2.isEmpty(prop = getSystemProperty(PROP_EMUI_VERSION, ""))) {
        	romType = ROM_EMUI;
        } else if (!StringUtils2.isEmpty(prop = getSystemProperty(PROP_HW_SYSTEM_VERSION, ""))) {
        	romType = ROM_EMUI;
        } else if (!StringUtils2.isEmpty(prop = getSystemProperty(PROP_OPPO_ROM_VERSION, ""))) {
            romType = ROM_OPPO;
         }  else if (!StringUtils2.isEmpty(prop = getSystemProperty(PROP_VIVO_OS_VERSION, ""))) {
            romType = ROM_VIVO;
         }else if (getDisplayId().toLowerCase().contains("flyme")) {
        	romType = ROM_FLYME;
        }
		
		return romType;
	}
	
	private static String getSystemProperty(String property, String defaultValue)
	{
	    String  value   = defaultValue;

	    try
	    {
	    	Class<?>  clazz;

	        clazz = Class.forName("android.os.SystemProperties");
	        // Calls the static SystemProperties.get(key, default) by reflection; the class object
	        // passed as receiver is ignored for a static method. Any failure is logged and the
	        // default is returned.
	        Method    method = clazz.getMethod("get", new Class<?>[] { String.class, String.class });
	        Object    result = method.invoke(clazz, new Object[] { property, defaultValue });
	        value = (String)result;
	    }
	    catch (Exception e)
	    {
	        SdkLog.debugWithThrowable(TAG, "getSystemProperty()| error happened", e);
	    }

	    return  value;
	}

	private static String getDisplayId() {
		return getSystemProperty("ro.build.display.id", "");
	}
	
	public static boolean isMiui() {
        boolean isMIUI = false;
        try {
            // Loading the class is the only test and no properties are consulted, so this can
            // disagree with getRomType.
            Class.forName("miui.os.Build");
            isMIUI = true;
        } catch (Exception e) {
        	SdkLog.warn(TAG, "isMIUIRom(), Class.forName() occur error!");
        }
        SdkLog.debug(TAG, "isMIUIRom(), return = " + isMIUI);
        return isMIUI;
    }
}
