// Stand-in for the MSA OAID SDK's IdSupplier (com.bun.supplier), a vendor device-id library that
// no registry serves: gives the device's advertising ids.
package com.bun.supplier;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();
}
