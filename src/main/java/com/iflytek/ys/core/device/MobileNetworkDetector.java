package com.iflytek.ys.core.device;

import android.content.Context;

/**
 * Works out the NetworkType of a mobile connection from the carrier and the access point name:
 * a name holding "wap" is the carrier's WAP type, any other its NET type; an unknown carrier or no
 * connection gives UNKNOWN.
 */
class MobileNetworkDetector {

	private final ConnectionHelper connection;
	private final SimInfoManager simInfo;

	MobileNetworkDetector(Context context, SimInfoManager simInfo) {
		this.connection = new ConnectionHelper(context);
		this.simInfo = simInfo;
	}

	NetworkType getType() {
		if (!connection.isConnected() || simInfo == null) {
			return NetworkType.UNKNOWN;
		}
		String apn = connection.getExtraInfo();
		boolean wap = apn != null && apn.toLowerCase().contains("wap");
		switch (simInfo.getCarrierType()) {
			case China_Mobile:
			case China_Tietong:
				return wap ? NetworkType.CMWAP : NetworkType.CMNET;
			case China_Unicom:
				return wap ? NetworkType.UNIWAP : NetworkType.UNINET;
			case China_Telecom:
				return wap ? NetworkType.CTWAP : NetworkType.CTNET;
			default:
				return NetworkType.UNKNOWN;
		}
	}
}
