/*
 * Shared JSON field names, header names and result codes, plus the request security helpers.
 * signRequest builds HMAC-SHA1 signed HTTP headers for a POST body, using formatGmtDate for the
 * Date value. rsaEncrypt encrypts bytes with an RSA public key in chunks and returns Base64 text.
 * The helpers keep no state between calls.
 */
package com.iflytek.account.api;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 安全工具类
 *
 */
public final class ApiUtils {

    public static final String EXTRAS = "extras";
    public static final String OLD_PASSWORD = "opwd";
    public static final String NEW_PASSWORD = "npwd";
    public static final String HEAD = "head";
    public static final String TYPE = "type";
    public static final String TERMINAL_CODE = "tcode";
    public static final String USER_ID = "userid";
    public static final String IS_NEW = "isnew";
    public static final String HAS_PASSWORD = "haspwd";
    public static final String NICKNAME_STATUS = "nkstatus";
    public static final String PHONE = "phone";
    public static final String VERIFY_CODE = "mcode";
    public static final String MESSAGE_ID = "msgid";
    public static final String EXPIRE_TIME = "expire";
    public static final String PASSWORD = "password";
    public static final String RESET_CODE = "rcode";
    public static final String COUNTRY_CODE = "ccode";
    public static final String TOKEN = "token";
    public static final String SIZE = "size";
    public static final String DEVICE_ID = "deviceid";
    public static final String AUTH_CODE = "authcode";
    public static final String PUBLIC_KEY = "pukey";
    public static final String EXIST = "exist";
    public static final String QR_CODE = "qrcode";
    public static final String STATUS = "status";
    public static final String CURRENT = "current";
    public static final String PLATFORM_ANDROID = "Android";
    public static final String APP_ID = "appid";
    public static final String NAME = "name";
    public static final String LOGO = "logo";
    public static final String DEV_LIST = "devlist";
    public static final String MODEL_ID = "modelid";
    public static final String DEV_ID = "devid";
    public static final String IS_ONLINE = "isonline";
    public static final String IS_ACCEPT = "isaccept";
    public static final String REASON = "reason";
    public static final String EQUITY_LIST = "equitylist";
    public static final String EQUITY = "equity";

    public static final String TEST_BASE_URL = "https://account-test.example";
    public static final String BASE_URL = "https://account.example";
    public static final String EMPTY_STRING_1 = "";
    public static final String CHARSET_UTF8 = "UTF-8";
    public static final String EMPTY_STRING_2 = "";
    public static final String EMPTY_STRING_3 = "";
    public static final String SERVICE_NAME = "account";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String HTTP_METHOD_POST = "POST";
    public static final String NEWLINE = "\n";
    /**
     * Header names that signRequest writes into its returned map; X-Ca-Version is the exception
     * and is not set there.
     */
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_CONTENT_MD5 = "Content-Md5";
    public static final String HEADER_DATE = "Date";
    public static final String HEADER_NONCE = "Nonce";
    public static final String HEADER_CONTENT_TYPE = "Content-type";
    public static final String HEADER_CA_VERSION = "X-Ca-Version";

    /**
     * 非法的值
     */
    public static final int INVALID_VALUE = -1;

    /**
     * 返回成功
     */
    public static final String CODE_SUCCESS = "000000";

    /**
     * 返回结果失败
     */
    public static final String RESULT_CODE_FAILURE = "020002";

    public static final String SESSION = "session";
    public static final String NICKNAME = "nickname";
    public static final String SIGN = "sign";
    public static final String SEX = "sex";
    public static final String ADDRESS = "address";
    public static final String HEAD_PIC = "headpic";



    /**
     * 构建请求签名信息
     *
     * @param keyId 密钥ID
     * @param secretKey 密钥
     * @param path 路径
     * @param content 请求数据
     * @return
     * @throws Exception
     */
    public static Map<String, String> signRequest(String keyId, String secretKey, String path, byte[] content) throws Exception {
        // The body digest is the Base64 of the raw 16-byte MD5, not hex, and it is both signed and
        // sent as Content-Md5.
        String contentMD5 = Base64.encodeToString(MessageDigest.getInstance("MD5").digest(content), Base64.NO_WRAP);
        String date = formatGmtDate();
        // A random UUID without hyphens gives a 32-character hex nonce that is new on every call.
        String nonce = UUID.randomUUID().toString().replaceAll("-", "");

        // 构建待签名字符串
        StringBuilder sb = new StringBuilder();
        // Eight parts, each followed by a newline: method, path, a constant, content MD5, content
        // type, date, nonce and another constant. A verifier can only check the signature by
        // rebuilding this exact string, so changing the order or any value changes every
        // signature.
        sb.append("POST").append(ApiUtils.NEWLINE)
                .append(path).append(ApiUtils.NEWLINE)
                .append(ApiUtils.EMPTY_STRING_1).append(ApiUtils.NEWLINE)
                .append(contentMD5).append(ApiUtils.NEWLINE)
                .append("application/json").append(ApiUtils.NEWLINE)
                .append(date).append(ApiUtils.NEWLINE)
                .append(nonce).append(ApiUtils.NEWLINE)
                .append(ApiUtils.EMPTY_STRING_2).append(ApiUtils.NEWLINE);

        byte[] key = secretKey.getBytes(ApiUtils.CHARSET_UTF8);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secretKeySpec);
        // HMAC-SHA1, keyed with the UTF-8 bytes of secretKey and run over the UTF-8 string, gives
        // a 20-byte tag that is sent as Base64.
        byte[] sign = mac.doFinal(sb.toString().getBytes(ApiUtils.CHARSET_UTF8));
        String signBase64 = Base64.encodeToString(sign, Base64.NO_WRAP);
        // Produces a value of the form "account <keyId>:<base64 signature>"; the Date, Nonce and
        // Content-Md5 headers carry the same values that were signed.
        String auth = "account" + " " + keyId + ":" + signBase64;

        Map<String, String> headers = new HashMap<>();
        headers.put(ApiUtils.HEADER_AUTHORIZATION, auth);
        headers.put(ApiUtils.HEADER_CONTENT_MD5, contentMD5);
        headers.put(ApiUtils.HEADER_DATE, date);
        headers.put(ApiUtils.HEADER_NONCE, nonce);
        headers.put(ApiUtils.HEADER_CONTENT_TYPE, "application/json");

        return headers;
    }

    /**
     * 当前时间格式化（GMT）
     *
     * @return
     */
    private static String formatGmtDate() {
        Calendar cd = Calendar.getInstance();
        // Locale.US keeps day and month names in English whatever the device language. A new
        // formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe, across
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // Forces GMT so the time matches the literal 'GMT' suffix instead of the device's time
        // zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(cd.getTime());
    }

    /**
     * 公钥加密，超过245字节时分段加密
     * @param rawData
     * @param publicKey
     * @return 加密后的内容，Base64编码形式
     * @throws Exception
     */
    public static String rsaEncrypt(byte[] rawData, String publicKey) throws Exception {
        // publicKey is Base64 text of an X.509-encoded public key; bad Base64 or bad key data
        // makes this method throw.
        byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey realPublicKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, realPublicKey);

        // 每个分段最大小字节数
        int segmentSize = 245;

        int inputLen = rawData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] rst, cache;
        // Each chunk is encrypted as a separate RSA block and the outputs are joined; for example,
        // 500 bytes are split into chunks of 245, 245 and 10, giving three ciphertext blocks.
        while (inputLen - offSet > 0) {
            // 对数据分段加密
            if (inputLen - offSet > segmentSize) {
                cache = cipher.doFinal(rawData, offSet, segmentSize);
            } else {
                cache = cipher.doFinal(rawData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            // Advances a full segment even after the shorter last chunk; the loop then ends
            // because offSet has reached or passed inputLen.
            offSet += segmentSize;
        }

        rst = out.toByteArray();
        out.close();
        // Base64.encode returns ASCII bytes, so building the String with the default charset
        // leaves the text unchanged.
        return new String(Base64.encode(rst, Base64.NO_WRAP));
    }

}
