// Stand-in for the MSA OAID SDK's IIdentifierListener (com.bun.supplier), a vendor device-id
// library that no registry serves: receives whether the device offers the ids, and their supplier.
package com.bun.supplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
