/*
 * Finds a MAC address: it takes the first non-loopback IPv4 address, resolves it to its network
 * interface, and hex-encodes that interface's hardware address. The result is stored in a static
 * field. Any failure yields "", and because only a non-empty value is reused, the lookup runs
 * again on the next call.
 */
package com.iflytek.ys.core.util.system;

import android.annotation.TargetApi;
import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public final class MacUtils {

    private static String mMacAddressStatic = "";

    static String byte2hex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        String sTemp;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns negative bytes into 0–255, and one-digit results get a
            // leading zero. Each byte therefore gives two lowercase hex digits, so {0x0A, (byte)
            // 0xFF} becomes "0aff", with no separators.
            sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() == 1) {
                sb.append("0");
                sb.append(sTemp);
            } else {
                sb.append(sTemp);
            }
        }
        return sb.toString();
    }

    static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    // Interfaces and their addresses are walked in enumeration order, and the
                    // first non-loopback IPv4 match wins; the result is null if none is found.
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipaddress = inetAddress.getHostAddress();
                        if (InetAddressUtils.isIPv4Address(ipaddress)) {
                            return ipaddress;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String getLocalMacAddress() {

        if (mMacAddressStatic != null && mMacAddressStatic.length() > 0) {
            return mMacAddressStatic;
        }

        String macAddress = "";
        try {
            InetAddress inetAddress = InetAddress.getByName(getLocalIpAddress());
            NetworkInterface nif = NetworkInterface.getByInetAddress(inetAddress);

            byte[] macBytes = nif.getHardwareAddress();

            macAddress = byte2hex(macBytes);
        } catch (Exception e) {
        }
        mMacAddressStatic = macAddress;

        return macAddress;
    }
}
