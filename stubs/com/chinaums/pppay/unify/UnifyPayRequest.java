// Stand-in for the ChinaUMS pay SDK's UnifyPayRequest (com.chinaums.pppay.unify), a vendor payment
// library that no registry serves: one payment order and the channel to pay it through.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    /** The order, as the pay server gave it. */
    public String payData;
    /** "01" WeChat, "02" Alipay, "03" UnionPay, "04" Alipay mini program. */
    public String payChannel;
}
