/*
 * Binder for MainProcessKeepService; it holds the service and adds no transactions to
 * ConnectInterfaceStub.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

class MainProcessKeepStub extends IConnectInterface.ConnectInterfaceStub {

    final MainProcessKeepService context;

    MainProcessKeepStub(MainProcessKeepService context) {
        this.context = context;
    }
}
