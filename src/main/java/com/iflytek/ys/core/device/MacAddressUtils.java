/*
 * Finds the first non-loopback IPv4 address, looks up the network interface bound to it and
 * formats that interface's hardware address as hex. The result is cached in a static field once
 * non-empty; any failure along the chain yields "" and is tried again on the next call.
 */
package com.iflytek.ys.core.device;

import android.annotation.TargetApi;
import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 通过网络接口获取Mac地址
 *
 */
public final class MacAddressUtils {
	private static String macAddress = "";
	
	/**
	 * 通过本机IP对应的网络接口获取android mac地址
	 * 
	 * @return MAC地址字符串
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static String getMacAddress() {
		if (macAddress != null && macAddress.length() > 0) {
			return macAddress;
		}

		String mac = "";
		try {
			byte[] mb = NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIpAddress())).getHardwareAddress();
			mac = bytesToHex(mb);
		} catch (Exception ex) {
		}

		macAddress = mac;
		return mac;
	}
	
	/**
	 * 获得本地IP
	 * 
	 * @return IP
	 */
	static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Interfaces and their addresses are scanned in enumeration order and the
					// first non-loopback IPv4 wins; IPv6 addresses are skipped, and null is
					// returned when none matches or enumeration fails.
					if (!inetAddress.isLoopbackAddress()) {
						String ipv4 = inetAddress.getHostAddress();
					
						if (InetAddressUtils.isIPv4Address(ipv4)) {
							return ipv4;
						}
					}
				}
			}
		} catch (Exception ex) {
		}

		return null;
	}
	
	/**
	 * 将byte[]转成16进制字符串
	 * 
	 * @param bytes MAC地址字节
	 * @return 16进制MAC
	 */
	static String bytesToHex(byte[] bytes) {
		int iCount;
		StringBuffer strbuffer = new StringBuffer(bytes.length);
		for (byte b : bytes) {
			// Masking to 0..255 drops the sign, and single digits get a leading zero, so bytes
			// 0x0A and 0xFF become "0aff", with no separators.
			iCount = b & 0xFF;
			String hexValue = Integer.toHexString(iCount);

			if (hexValue.length() == 1) {
				strbuffer.append("0").append(hexValue);
			} else {
				strbuffer.append(hexValue);
			}
		}

		return String.valueOf(strbuffer);
	}
}
