package com.sunrain.toolkit.utils;

import java.net.NetworkInterface;

/** Stand-in for the toolkit's NetworkUtils: the MAC of the Wi-Fi or Ethernet interface, or "". */
public final class NetworkUtils {

    public static String getWifiMac() {
        return getMac("wlan0");
    }

    public static String getEthMac() {
        return getMac("eth0");
    }

    private static String getMac(String name) {
        StringBuilder mac = new StringBuilder();
        try {
            NetworkInterface face = NetworkInterface.getByName(name);
            byte[] address = face == null ? null : face.getHardwareAddress();
            for (int i = 0; address != null && i < address.length; i++) {
                mac.append(i == 0 ? "" : ":").append(String.format("%02x", address[i]));
            }
        } catch (Exception ignored) {
            // no such interface: no MAC
        }
        return mac.toString();
    }
}
