// Stand-in for the ChinaUMS pay SDK's UnifyPayListener (com.chinaums.pppay.unify), a vendor
// payment library that no registry serves: receives a payment's result code and message.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {

    void onResult(String resultCode, String resultInfo);
}
