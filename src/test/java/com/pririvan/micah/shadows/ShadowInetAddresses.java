// The device's part for android.net.InetAddresses: on a device isNumericAddress is true only for an IP literal, but
// Robolectric's libcore resolves any host name there, so the OSS SDK took "https://oss-...aliyuncs.com" for
// "https://ip" and refused every OSS call.
package com.pririvan.micah.shadows;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InetAddresses.class)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.matches("\\[?[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*]?");
    }
}
