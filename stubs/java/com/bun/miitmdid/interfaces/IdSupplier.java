// Stand-in for the MSA OAID SDK (a vendor SDK that can't be had here): the device identifiers.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
