/*
 * Wraps the TelephonyManager obtained at construction to read SIM, operator, network, device and
 * cell data. Most getters catch any exception, log it through SdkLog and return null, 0 or -1. The
 * operator-code helpers build on getSimOperator: getMobileCountryCode and getMobileNetworkCode cut
 * that code into parts, getCarrierType maps the network part to a CarrierType, and getLocationInfo
 * formats MCC, MNC, area and cell id into one pipe-separated string.
 */
package com.iflytek.ys.core.device;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.iflytek.ys.core.log.SdkLog;

/***
 * @brief SIM卡信息类
 * 
 */
public class SimInfoManager {
	/**
	 * log tag.
	 */
	private static final String TAG = "SimInfoManager";

	/**
	 * 分割线
	 */
	private static final String SEPARATOR = "|";

	/**
	 * Null if the service lookup returns null; only getNetworkType and getPhoneType test for that,
	 * and the other getters rely on their catch blocks.
	 */
	protected TelephonyManager telephonyManager;

	/**
	 * 构造函数
	 * 
	 * @param ctx
	 */
	public SimInfoManager(Context ctx) {
		telephonyManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * SIM号码
	 * 
	 * @return
	 */
	public String getSubscriberId() {
		try {
			return telephonyManager.getSubscriberId();
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}
		return null;
	}

	/**
	 * 获得当前连接的运营商的名字
	 * 
	 * @return
	 */
	public String getNetworkOperatorName() {
		try {
			return telephonyManager.getNetworkOperatorName();
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}
		return null;
	}

	/**
	 * 取得 SIM 卡的状态
	 * 
	 * @return
	 */
	public int getSimState() {
		try {
			return telephonyManager.getSimState();
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}
		// 0 is TelephonyManager.SIM_STATE_UNKNOWN, so a failure reads as an unknown state.
		return 0;
	}

	/**
	 * 取得 SIM 卡的运营商名字
	 * 
	 * @return
	 */
	public String getSimOperatorName() {
		try {
			return telephonyManager.getSimOperatorName();
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}
		return null;
	}

	/**
	 * 取得 SIM 卡的运营商代码
	 * 
	 * @return
	 */
	public String getSimOperator() {
		try {
			return telephonyManager.getSimOperator();
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}
		return null;
	}

	/**
	 * 取得 SIM 卡的运营商国家代码
	 * 
	 * @return
	 */
	public String getMobileCountryCode() {

		String simOperator = getSimOperator();
		// Needs at least five characters; for 46001 this returns 460, while a shorter or null code
		// gives null.
		if (simOperator != null && simOperator.length() >= 5) {
			return simOperator.substring(0, 3);
		}
		return null;
	}

	/**
	 * 取得 SIM 卡的运营商网络代码
	 * 
	 * @return
	 */
	public String getMobileNetworkCode() {

		String simOperator = getSimOperator();
		if (simOperator != null && simOperator.length() >= 5) {
			// Takes only the characters at indexes 3 and 4, so 46001 gives 01 and a six-digit code
			// such as 310260 gives 26.
			return simOperator.substring(3, 5);
		}
		return null;
	}

	/**
	 * 获取运营商代码
	 * 
	 * @return
	 */
	public CarrierType getCarrierType() {
		String carrierNum = getMobileNetworkCode();
		// Null covers both a missing SIM operator and a code shorter than five characters.
		if (carrierNum == null || carrierNum.equals("")) {
			return CarrierType.Null;
		}
		if (carrierNum != null) {
			// Only the network code is compared, not the country code: 46001 yields 01 and
			// China_Unicom, 46000 yields China_Mobile, and any other pair of digits falls through
			// to Unknown.
			if (carrierNum.equals("00") || carrierNum.equals("02")
					|| carrierNum.equals("04") || carrierNum.equals("07")) {
				return CarrierType.China_Mobile;
			} else if (carrierNum.equals("01") || carrierNum.equals("06")
					|| carrierNum.equals("09")) {
				return CarrierType.China_Unicom;
			} else if (carrierNum.equals("03") || carrierNum.equals("05")
					|| carrierNum.equals("11")) {
				return CarrierType.China_Telecom;
			} else if (carrierNum.equals("20")) {
				return CarrierType.China_Tietong;
			}
		}
		return CarrierType.Unknown;
	}
	
	/**
	 * 取得当前设备的唯一标识
	 * 
	 * @return
	 */
	public String getDeviceId() {
		try {
			return telephonyManager.getDeviceId();
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}
		return null;
	}

	/**
	 * 取得当前网络类型
	 * 
	 * @return
	 */
	public int getNetworkType() {
		// Returns -1 only when no TelephonyManager was obtained; exceptions from the call are not
		// caught here.
		if (null != telephonyManager) {
			return telephonyManager.getNetworkType();
		}

		return -1;
	}

	/**
	 * 返回设备当前的电话类型（GSM 还是 CDMA）
	 * 
	 * @return
	 */
	public int getPhoneType() {
		try {
			if (null != telephonyManager) {
				return telephonyManager.getPhoneType();
			}
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}

		return -1;
	}

	/**
	 * 获取位置信息，格式为 Mcc|Mnc|Lac|Cid|0
	 * 
	 * @return
	 */
	public String getLocationInfo() {
		String locInfo = "";
		try {
			// Any exception, such as a short or non-numeric operator code, leaves the empty string
			// as the result.
			locInfo = buildCellInfo();
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}
		return locInfo;
	}

	private String buildCellInfo() {
		String locInfo = "";
		int simState = getSimState();
		// Only a ready SIM produces data; in any other state the result is an empty string.
		if (simState == TelephonyManager.SIM_STATE_READY) {
			String num = telephonyManager.getSimOperator();
			int mcc = Integer.parseInt(num.substring(0, 3)); // 国家代码
			// parseInt drops leading zeros, so 46001 is written as 460|1 rather than 460|01.
			int mnc = Integer.parseInt(num.substring(3, 5)); // 网号

			// Both stay 0 when no cell location is available.
			int lac = 0, cid = 0;
			CellLocation loc = telephonyManager.getCellLocation();
			if (loc != null) {
				if (loc instanceof GsmCellLocation) {
					GsmCellLocation loc1 = (GsmCellLocation) loc;
					lac = loc1.getLac();
					cid = loc1.getCid();
				} else {
					CdmaCellLocation loc1 = (CdmaCellLocation) loc;
					lac = loc1.getNetworkId(); // 网络码
					cid = loc1.getBaseStationId(); // 基站id
				}
			}

			// The last field is always 0.
			int radio = 0;
			locInfo = mcc + SEPARATOR + mnc + SEPARATOR + lac + SEPARATOR + cid
					+ SEPARATOR + radio;
		}

		return locInfo;
	}
}
