/*
 * Finds the device MAC address by trying four sources in turn: the wlan0 interface, the interface
 * holding the first non-loopback IPv4 address, WifiManager connection info, and a shell lookup of
 * the wifi.interface property. The first result that passes isValidMac wins. Each reader returns
 * "02:00:00:00:00:00" when it finds nothing, isValidMac always refuses that value, and it is also
 * the final fallback.
 */
package com.iflytek.ys.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class MacAddress {

	private static final String DEFAULT_MAC = "02:00:00:00:00:00";


	/**
	 * Calls the varargs lookup with no reject list and turns any exception, such as one from the
	 * shell step, into the default value.
	 */
	public static String getMacAddress(Context context) {
		try {
			return getMacAddress(context, (String[]) null);
		} catch (Exception e) {
			return DEFAULT_MAC;
		}
	}


	/**
	 * Unlike the one-argument form, this one lets exceptions thrown by readPropMac reach the
	 * caller.
	 */
	public static String getMacAddress(Context context, String... rejectMacs) {
		String mac = readWlanMac();
		if (isValidMac(mac, rejectMacs)) {
			return mac;
		}

		mac = readRouteMac();
		if (isValidMac(mac, rejectMacs)) {
			return mac;
		}

		mac = readWifiMac(context);
		if (isValidMac(mac, rejectMacs)) {
			return mac;
		}

		mac = readPropMac();
		if (isValidMac(mac, rejectMacs)) {
			return mac;
		}

	    return DEFAULT_MAC;
	}


	/**
	 * With no reject list only the default value is refused, so a null result passes. With a list,
	 * null, the default and any exact, case-sensitive match are all refused.
	 */
	private static boolean isValidMac(String mac, String... rejectMacs) {
		if (rejectMacs == null || rejectMacs.length == 0) {
			return !DEFAULT_MAC.equals(mac);
		}
		if (mac == null || DEFAULT_MAC.equals(mac)) {
			return false;
		}
		for (String rejectMac : rejectMacs) {
			if (mac.equals(rejectMac)) {
				return false;
			}
		}
		return true;
	}


	@SuppressLint({"MissingPermission", "HardwareIds"})
	private static String readWifiMac(Context context) {
		try {
		    WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		    if (manager != null) {
		        WifiInfo wifiInfo = manager.getConnectionInfo();
		        if (wifiInfo != null) {
		        	return wifiInfo.getMacAddress();
		        }
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DEFAULT_MAC;
	}


	private static String readWlanMac() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis.hasMoreElements()) {
				NetworkInterface ni = nis.nextElement();
				if (ni != null && ni.getName().equalsIgnoreCase("wlan0")) {
					byte[] macBytes = ni.getHardwareAddress();
					if (macBytes != null && macBytes.length > 0) {
						StringBuilder builder = new StringBuilder();
						for (byte b : macBytes) {
							// Formatting a byte with %x treats it as unsigned, so -86 becomes
							// "aa". The trailing colon is dropped below, giving a result such as
							// "00:1a:aa".
							builder.append(String.format("%02x:", b));
						}
						return builder.substring(0, builder.length() - 1);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DEFAULT_MAC;
	}


	private static String readRouteMac() {
		try {
			InetAddress ip = findLocalInetAddress();
			if (ip != null) {
				NetworkInterface ni = NetworkInterface.getByInetAddress(ip);
				if (ni != null) {
					byte[] macBytes = ni.getHardwareAddress();
					if (macBytes != null && macBytes.length > 0) {
						StringBuilder builder = new StringBuilder();
						for (byte b : macBytes) {
							builder.append(String.format("%02x:", b));
						}
						return builder.substring(0, builder.length() - 1);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DEFAULT_MAC;
	}


	// First non-loopback IPv4 address of an interface that is up
	private static InetAddress findLocalInetAddress() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface nint = en.nextElement();
				if (nint.isUp()) {
					Enumeration<InetAddress> nextIps = nint.getInetAddresses();
					while (nextIps.hasMoreElements()) {
						InetAddress ip = nextIps.nextElement();
						// A host address without a colon is taken as IPv4.
						if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(':') < 0) {
							return ip;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	private static String readPropMac() {
		String mac = null;
        // Runs without root. The property's output becomes the interface name inside the sysfs
        // path, and a non-empty read of that interface's address file is returned as is.
        ShellUtil.CommandResult ra = ShellUtil.execute("getprop wifi.interface", false);
		if (ra.exitCode == 0) {
			String interfaceName = ra.output;
			if (interfaceName != null) {
                ra = ShellUtil.execute("cat /sys/class/net/" + interfaceName + "/address", false);
	            if (ra.exitCode == 0) {
	            	mac = ra.output;
	            	if (mac != null && mac.length() > 0) {
	            		return mac;
	            	}
	            }
			}
		}
		return DEFAULT_MAC;
	}
}
