/*
 * Finds an IPv4 address of the device to report by walking its network interfaces and their
 * addresses in order.
 */
package com.iflytek.drippaysdk.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class GetLocalHostIP {

    /**
     * The first IPv4 address of this device that is not a loopback address, or "127.0.0.1".
     */
    public static String getIP() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces, so the loop
            // checks for it.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when no interface has a non-loopback IPv4 address, e.g. a device with only IPv6
        // addresses, or when the lookup throws.
        return "127.0.0.1";
    }
}
