/*
 * Collects request codes as string constants whose values match the digits in their names, in
 * blank-line separated groups whose order is not numeric. Being compile-time constants, the values
 * are copied into each class that uses them, so changing one needs those classes recompiled as
 * well. Since they are Strings, compare them with equals rather than ==.
 */
package com.iflytek.readassistant.biz.common.pbrequest.constants;

/**
 * 请求码列表
 *
 */
public final class RequestCodes {
	/**
	 * Runs from 1006 through 1037 in order, except that 1008 and 1009 are declared further down.
	 */
	public static final String CODE_1006 = "1006";
	public static final String CODE_1007 = "1007";
	public static final String CODE_1010 = "1010";
	public static final String CODE_1011 = "1011";
	public static final String CODE_1012 = "1012";
	public static final String CODE_1013 = "1013";
	public static final String CODE_1014 = "1014";
	public static final String CODE_1015 = "1015";
	public static final String CODE_1016 = "1016";
	public static final String CODE_1017 = "1017";
	public static final String CODE_1018 = "1018";
	public static final String CODE_1019 = "1019";
	public static final String CODE_1020 = "1020";
	public static final String CODE_1021 = "1021";
	public static final String CODE_1022 = "1022";
	public static final String CODE_1023 = "1023";
	public static final String CODE_1024 = "1024";
	public static final String CODE_1025 = "1025";
	public static final String CODE_1026 = "1026";
	public static final String CODE_1027 = "1027";
	public static final String CODE_1028 = "1028";
	public static final String CODE_1029 = "1029";
	public static final String CODE_1030 = "1030";
	public static final String CODE_1031 = "1031";
	public static final String CODE_1032 = "1032";
	public static final String CODE_1033 = "1033";
	public static final String CODE_1034 = "1034";
	public static final String CODE_1035 = "1035";
	public static final String CODE_1036 = "1036";
	public static final String CODE_1037 = "1037";
	
	/**
	 * Continues that run with 1038 to 1042, then adds 1304 ahead of 1303.
	 */
	public static final String CODE_1038 = "1038";
	public static final String CODE_1039 = "1039";
	public static final String CODE_1040 = "1040";
	public static final String CODE_1041 = "1041";
	public static final String CODE_1042 = "1042";
	public static final String CODE_1304 = "1304";
	public static final String CODE_1303 = "1303";
	
	/**
	 * Ten consecutive codes, 1101 to 1110.
	 */
	public static final String CODE_1101 = "1101";
	public static final String CODE_1102 = "1102";
	public static final String CODE_1103 = "1103";
	public static final String CODE_1104 = "1104";
	public static final String CODE_1105 = "1105";
	public static final String CODE_1106 = "1106";
	public static final String CODE_1107 = "1107";
	public static final String CODE_1108 = "1108";
	public static final String CODE_1109 = "1109";
	public static final String CODE_1110 = "1110";

	/**
	 * Mixed group: several 13xx codes together with 2014, 1210 and 1211, in no numeric order.
	 */
	public static final String CODE_1301 = "1301";
	public static final String CODE_1313 = "1313";
	public static final String CODE_1317 = "1317";
	public static final String CODE_1306 = "1306";
	public static final String CODE_2014 = "2014";
	public static final String CODE_1307 = "1307";
	public static final String CODE_1314 = "1314";
	public static final String CODE_1210 = "1210";
	public static final String CODE_1211 = "1211";
	public static final String CODE_1319 = "1319";
	
	/**
	 * Fills the 1008 and 1009 slot skipped in the first group.
	 */
	public static final String CODE_1008 = "1008";
	public static final String CODE_1009 = "1009";

	
	/**
	 * Four consecutive codes, 3004 to 3007.
	 */
	public static final String CODE_3004 = "3004";
	public static final String CODE_3005 = "3005";
	public static final String CODE_3006 = "3006";
	public static final String CODE_3007 = "3007";
	
	/**
	 * 7002 to 7007; 7001 sits in the 2001 group below.
	 */
	public static final String CODE_7002 = "7002";
	public static final String CODE_7003 = "7003";
	public static final String CODE_7004 = "7004";
	public static final String CODE_7005 = "7005";
	public static final String CODE_7006 = "7006";
	public static final String CODE_7007 = "7007";
	
	/**
	 * 8005 to 8011, with 8005 listed after 8009.
	 */
	public static final String CODE_8006 = "8006";
	public static final String CODE_8007 = "8007";
	public static final String CODE_8008 = "8008";
	public static final String CODE_8009 = "8009";
	public static final String CODE_8005 = "8005";
	public static final String CODE_8010 = "8010";
	public static final String CODE_8011 = "8011";

	/**
	 * Five consecutive codes, 9001 to 9005.
	 */
	public static final String CODE_9001 = "9001";
	public static final String CODE_9002 = "9002";
	public static final String CODE_9003 = "9003";
	public static final String CODE_9004 = "9004";
	public static final String CODE_9005 = "9005";

	/**
	 * 6002 and 6003, then 6005 to 6008.
	 */
	public static final String CODE_6002 = "6002";
	public static final String CODE_6003 = "6003";
	public static final String CODE_6005 = "6005";
	public static final String CODE_6006 = "6006";
	public static final String CODE_6007 = "6007";
	public static final String CODE_6008 = "6008";

	/**
	 * 2001 to 2010 in order, followed by 7001, which numerically belongs with the 7002 group
	 * above.
	 */
	public static final String CODE_2001 = "2001";
	public static final String CODE_2002 = "2002";
	public static final String CODE_2003 = "2003";
	public static final String CODE_2004 = "2004";
	public static final String CODE_2005 = "2005";
	public static final String CODE_2006 = "2006";
	public static final String CODE_2007 = "2007";
	public static final String CODE_2008 = "2008";
	public static final String CODE_2009 = "2009";
	public static final String CODE_2010 = "2010";
	public static final String CODE_7001 = "7001";
	
	/**
	 * 4001 to 4004, then 4006.
	 */
	public static final String CODE_4001 = "4001";
	public static final String CODE_4002 = "4002";
	public static final String CODE_4003 = "4003";
	public static final String CODE_4004 = "4004";
	public static final String CODE_4006 = "4006";

	/**
	 * Holds no state, so an instance carries nothing; the constants are reached through the class
	 * name.
	 */
	public RequestCodes() {
		
	}
}
