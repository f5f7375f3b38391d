/*
 * Builder collects the order fields, with userid and notify_url taken from the config and the
 * client ip from the device. build checks the required fields and puts the non-empty values into a
 * TreeMap, so they iterate in ascending key order. It signs them and hands the map, together with
 * channel_extra, to a new OrderSubmit, which toJson then serialises. channel_extra is not part of
 * the sign.
 */
package com.iflytek.drippaysdk.entities;

import android.text.TextUtils;

import com.iflytek.drippaysdk.DripPayOne;
import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.utils.GetLocalHostIP;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request body of an order submission. It is created only through Builder, which computes the
 * sign: MD5 (uppercase hex) of the non-empty fields as key=value in ascending key order joined by
 * "&", followed by "&key=" and the order key.
 */
public class OrderSubmit {
    /**
     * The TreeMap made in build: every non-empty field plus sign.
     */
    private Map<String, String> fields;
    private Map<String, String> channel_extra;

    /**
     * The constructor is private, so every instance comes from Builder.build with its sign already
     * set.
     */
    private OrderSubmit() {
    }

    /**
     * The signed fields plus sign and channel_extra (an empty object when none is set).
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                json.put(field.getKey(), field.getValue());
            }
            JSONObject channelExtra = new JSONObject();
            if (channel_extra != null) {
                for (Map.Entry<String, String> extra : channel_extra.entrySet()) {
                    channelExtra.put(extra.getKey(), extra.getValue());
                }
            }
            json.put("channel_extra", channelExtra);
        } catch (JSONException e) {
            // A failed put is only logged, and the object built so far is still returned.
            e.printStackTrace();
        }
        return json;
    }

    public static class Builder {
        /**
         * Read from DripPayOne.getConfig() when the Builder is created, so the config must be in
         * place first.
         */
        private String userid = DripPayOne.getConfig().getUserid();
        private String notify_url = DripPayOne.getConfig().getNotify_url();
        /**
         * The ip is read once, when the Builder is created, not at build time.
         */
        private String client_ip = GetLocalHostIP.getIP();
        /**
         * No setter exists for mode, sign_type or version, so every order sends and signs these
         * defaults.
         */
        private String mode = "live";
        private String sign_type = "MD5";
        private String version = "1.1";
        private String appid;
        private String key;
        private String nonce_str;
        private String order_no;
        /**
         * Because amount, price and quantity are ints, their string form is never empty, so they
         * are always sent and signed, even as "0".
         */
        private int amount;
        private String subject;
        private String body;
        private PayWay channel;
        private int price;
        private int quantity;
        private Map<String, String> channel_extra;

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        /**
         * A null url keeps the config's notify url.
         */
        public void setNotfy_url(String notify_url) {
            if (notify_url != null) {
                this.notify_url = notify_url;
            }
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setChannel(PayWay channel) {
            this.channel = channel;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setChannel_extra(Map<String, String> channel_extra) {
            this.channel_extra = channel_extra;
        }

        /**
         * @throws Exception when appid, key, nonce_str or channel is missing, or MD5 is not
         *                   available
         */
        public OrderSubmit build() throws Exception {
            // Only these four fields are required; a missing order_no, subject or body simply
            // drops out of the fields and the sign.
            if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(key) || TextUtils.isEmpty(nonce_str) || channel == null) {
                throw new Exception("缺少参数");
            }
            // TreeMap orders keys by their String natural order, case-sensitive, so "amount" comes
            // before "appid" and "appid" before "body".
            TreeMap<String, String> fields = new TreeMap<String, String>();
            put(fields, "appid", appid);
            put(fields, "userid", userid);
            put(fields, "order_no", order_no);
            put(fields, "notify_url", notify_url);
            put(fields, "amount", String.valueOf(amount));
            put(fields, "subject", subject);
            put(fields, "body", body);
            put(fields, "channel", channel.name());
            put(fields, "price", String.valueOf(price));
            put(fields, "quantity", String.valueOf(quantity));
            put(fields, "client_ip", client_ip);
            put(fields, "mode", mode);
            put(fields, "sign_type", sign_type);
            put(fields, "version", version);
            put(fields, "nonce_str", nonce_str);
            // Example: the two fields amount=100 and appid=a1 give "amount=100&appid=a1", and
            // "&key=" plus the key is appended after the loop.
            StringBuilder signString = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (signString.length() > 0) {
                    signString.append('&');
                }
                signString.append(field.getKey()).append('=').append(field.getValue());
            }
            signString.append("&key=").append(key);
            byte[] digest = MessageDigest.getInstance("MD5").digest(signString.toString().getBytes("UTF-8"));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff treats the byte as unsigned, so -1 prints as "FF"; the 16 bytes of MD5
                // give 32 hex characters.
                sign.append(String.format("%02X", b & 0xff));
            }
            // sign is added only after hashing, so it is not part of its own input, and the key
            // itself is never put into fields.
            fields.put("sign", sign.toString());
            OrderSubmit orderSubmit = new OrderSubmit();
            orderSubmit.fields = fields;
            orderSubmit.channel_extra = channel_extra;
            return orderSubmit;
        }

        private static void put(Map<String, String> fields, String name, String value) {
            if (!TextUtils.isEmpty(value)) {
                fields.put(name, value);
            }
        }
    }
}
