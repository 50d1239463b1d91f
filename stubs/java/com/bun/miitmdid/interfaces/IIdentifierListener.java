// Stand-in for the MSA OAID SDK (a vendor SDK that can't be had here): receiver of the identifiers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
