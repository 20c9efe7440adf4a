package io.lanrara.common.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Addresses of the host this application runs on.
 */
public class IpAddressUtil {

    /**
     * The address the local host name resolves to, as text. A resolution failure is rethrown as
     * UncheckedIOException.
     */
    public static String getHostAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The hardware address of the local host's interface, for example "00-1A-2B-3C-4D-5E". When
     * that interface has none, the first running non-loopback interface that has one is used.
     * Returns null if no interface has a hardware address.
     */
    public static String getMacAddress() {
        try {
            // getByInetAddress returns null when no local interface holds the resolved address,
            // which leads to the fallback loop.
            NetworkInterface local = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
            byte[] mac = local == null ? null : local.getHardwareAddress();

            if (mac == null) {
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    // Down and loopback interfaces are skipped. The first match in enumeration
                    // order wins.
                    if (ni.isUp() && !ni.isLoopback() && ni.getHardwareAddress() != null) {
                        mac = ni.getHardwareAddress();
                        break;
                    }
                }
            }
            return mac == null ? null : format(mac);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String format(byte[] mac) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mac.length; i++) {
            if (i > 0) sb.append('-');
            // %X formats a byte as unsigned, so -1 gives "FF". %02 pads to two digits, so 10 gives
            // "0A".
            sb.append(String.format("%02X", mac[i]));
        }
        return sb.toString();
    }
}
