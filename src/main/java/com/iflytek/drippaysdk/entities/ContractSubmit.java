/*
 * Builds the signed request body for a contract signing. The nested Builder pulls its defaults
 * from DripPayOne's config and the local IP, and the caller adds channel, nonce_str and optional
 * fields. build() computes an MD5 signature and then copies every Builder field into a
 * ContractSubmit, which exposes only getters. toJson() serializes those fields and writes the
 * channel as wxpay_pap whatever channel was set.
 */
package com.iflytek.drippaysdk.entities;

import android.text.TextUtils;

import com.iflytek.drippaysdk.DripPayOne;
import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.utils.GetLocalHostIP;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractSubmit {
    private String appid;
    private PayWay channel;
    private String userid;
    private String version;
    private String device_id;
    private String client_ip;
    private String mode;
    private String sign_type;
    private String nonce_str;
    private String sign;
    private Map<String, String> channel_extra;

    private String planid;
    private String mobile;
    private String creid;
    private String notify_url;

    public String getAppid() {
        return appid;
    }

    public PayWay getChannel() {
        return channel;
    }

    public Map<String, String> getChannel_extra() {
        return channel_extra;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMode() {
        return mode;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getPlanid() {
        return planid;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getUserid() {
        return userid;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Only Builder.build() can create instances, so each object passes build()'s parameter check
     * and signing step first.
     */
    private ContractSubmit() {
        /**
         * Private constructor for builder access.
         */
    }

    public String getContract_display_account() {
        return contract_display_account;
    }

    private String contract_display_account;

    public String getCreid() {
        return creid;
    }



    /**
     * The field initializers read DripPayOne.getConfig() and the local IP once, when a Builder is
     * created. Later config changes do not reach a Builder that already exists.
     */
    public static class Builder {
        private String planid = DripPayOne.getConfig().getPlanid();
        private String mobile;
        private String creid;
        private String device_id;

        /**
         * notify_url starts non-empty, so it is signed and sent unless set to null or empty.
         */
        private String notify_url = "http://test";
        private String contract_display_account = DripPayOne.getConfig().getContract_display_account();

        private PayWay channel;
        private String mode = "live";
        private String nonce_str;

        /**
         * sign_type has no setter, so it always stays MD5, which matches the digest used in
         * setSign().
         */
        private String sign_type = "MD5";
        private String client_ip = GetLocalHostIP.getIP();
        /**
         * Only setSign() fills this field, during build(); there is no public setter.
         */
        private String sign;
        private String version = "1.1";
        private String appid = DripPayOne.getConfig().getOsspAppid();
        private String userid = DripPayOne.getConfig().getUserid();
        /**
         * 渠道额外参数
         */
        private Map<String, String> channel_extra;

        public void setChannel(PayWay channel) {
            this.channel = channel;
        }


        public void setChannel_extra(Map<String, String> channel_extra) {
            this.channel_extra = channel_extra;
        }


        public void setClient_ip(String client_ip) {
            this.client_ip = client_ip;
        }


        public void setCreid(String creid) {
            this.creid = creid;
        }


        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }


        public void setMobile(String mobile) {
            this.mobile = mobile;
        }


        public void setMode(String mode) {
            this.mode = mode;
        }


        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }


        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Each byte becomes two uppercase hex digits, high nibble first. For byte 0xA7 (-89), >>>
         * 4 and & 15 give 10 and thus 'A', then b & 15 gives 7, so the output is "A7".
         */
        private static String byteArrayToHex(byte[] ba) {
            char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            char[] buf = new char[ba.length * 2];
            int idx = 0;
            for (byte b : ba) {
                buf[idx++] = hexDigits[(b >>> 4) & 15];
                buf[idx++] = hexDigits[b & 15];
            }
            return new String(buf);
        }

        /**
         * Builds key=value pairs joined by & in alphabetical key order and appends the config
         * secret last as key=. creid, device_id, mobile and notify_url are skipped when empty. The
         * other values are always appended, and a null value appears as the text "null".
         */
        private void setSign() {
            final String key = DripPayOne.getConfig().getSign();
            final StringBuilder signStringBuilder = new StringBuilder();
            String tempStr;
            signStringBuilder.append("appid=" + appid);
            // The signed channel is the literal wxpay_pap, not the channel field, which matches
            // what toJson() writes.
            signStringBuilder.append("&channel=wxpay_pap");
            signStringBuilder.append("&client_ip=" + client_ip);
            signStringBuilder.append("&contract_display_account=" + contract_display_account);
            if (!TextUtils.isEmpty(creid)) {
                signStringBuilder.append("&creid=" + creid);
            }


            if (!TextUtils.isEmpty(device_id)) {
                signStringBuilder.append("&device_id=" + device_id);
            }
            if (!TextUtils.isEmpty(mobile)) {
                signStringBuilder.append("&mobile=" + mobile);
            }

            signStringBuilder.append("&mode=" + mode);
            signStringBuilder.append("&nonce_str=" + nonce_str);
            if (!TextUtils.isEmpty(notify_url)) {
                signStringBuilder.append("&notify_url=" + notify_url);
            }

            signStringBuilder.append("&planid=" + planid);
            signStringBuilder.append("&sign_type=" + sign_type);
            signStringBuilder.append("&userid=" + userid);
            signStringBuilder.append("&version=" + version);
            signStringBuilder.append("&key=" + key);

            MessageDigest mDigest;
            try {
                // If MD5 is unavailable, the method returns without setting sign and build()
                // continues with sign still null.
                mDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
                return;
            }
            tempStr = signStringBuilder.toString();
            // getBytes() uses the platform default charset (UTF-8 on Android), so any non-ASCII
            // values are signed as their UTF-8 bytes.
            mDigest.update(tempStr.getBytes());
            byte[] digest = mDigest.digest();
            sign = byteArrayToHex(digest);
        }


        /**
         * Requires a channel and a non-empty nonce_str. Only the channel's presence is checked,
         * since both the signature and the JSON use wxpay_pap.
         */
        public ContractSubmit build() throws Exception {

            if (channel == null || TextUtils.isEmpty(nonce_str)) {
                throw new Exception("缺少参数");
            }
            // Signing happens before the copy, so the copied sign matches the fields at this
            // moment. Changing the Builder afterwards leaves objects already built unchanged.
            setSign();
            ContractSubmit contractSubmit = new ContractSubmit();
            contractSubmit.appid = this.appid;
            contractSubmit.channel = this.channel;
            contractSubmit.userid = this.userid;
            contractSubmit.version = this.version;
            contractSubmit.device_id = this.device_id;
            contractSubmit.client_ip = this.client_ip;
            contractSubmit.mode = this.mode;
            contractSubmit.sign_type = this.sign_type;
            contractSubmit.nonce_str = this.nonce_str;
            contractSubmit.sign = this.sign;
            // channel_extra is shared by reference with the Builder and is not covered by the
            // signature.
            contractSubmit.channel_extra = this.channel_extra;
            contractSubmit.planid = this.planid;
            contractSubmit.mobile = this.mobile;
            contractSubmit.creid = this.creid;
            contractSubmit.notify_url = this.notify_url;
            contractSubmit.contract_display_account = this.contract_display_account;
            return contractSubmit;
        }

    }

    /**
     * org.json's put with a null value removes the key, so unset fields such as mobile or creid
     * are absent from the output. channel_extra is always written, as an empty object when absent.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("userid", userid);
            json.put("planid", planid);
            json.put("mobile", mobile);
            json.put("creid", creid);
            json.put("notify_url", notify_url);
            json.put("contract_display_account", contract_display_account);

            json.put("appid", appid);
            json.put("channel", "wxpay_pap");
            json.put("version", version);
            json.put("device_id", device_id);
            json.put("client_ip", client_ip);
            json.put("mode", mode);
            json.put("sign_type", sign_type);
            json.put("nonce_str", nonce_str);
            json.put("sign", sign);

            JSONObject channelExtra = new JSONObject();
            if (channel_extra != null && !channel_extra.isEmpty()) {
                for (String key : channel_extra.keySet()) {
                    channelExtra.put(key, channel_extra.get(key));
                }
            }
            json.put("channel_extra", channelExtra);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
