/*
 * Part of the local replacement of the app's servers (see StubServer): the account REST service
 * (com.iflytek.account.api.ApiPaths on ApiUtils.BASE_URL) and the passport protobuf endpoint
 * (AbstractPbRequest's "service/do"). A phone number gets a message code that this replacement
 * issues (tests read it with StubServer.lastMessageCode) and checks: a wrong or unknown code is
 * refused. Passwords travel RSA-encrypted with the public key this replacement hands out.
 *
 * REST framing, as AccountApi does it: POST of {"base":{..},"param":{..}} JSON, AES-encrypted by
 * the app's AesCipher with ConfigOptions.getAesKey() when the request says X-Ca-Version; the answer
 * {"code","desc","data"} goes back the same way. Success is code "000000".
 */
package com.iflytek.readassistant.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.account.AccountApi;
import com.iflytek.account.api.AesCipher;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

final class Account {

    static final String OK = "000000";

    private final Store store;
    private final KeyPair keys;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    Account(Store store) throws Exception {
        this.store = store;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        this.keys = generator.generateKeyPair();
    }

    /** A refused account call. */
    static final class Refused extends Exception {
        final String code;

        Refused(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- REST

    byte[] rest(String path, boolean encrypted, byte[] body) throws Exception {
        String aesKey = encrypted ? AccountApi.getInstance().getConfigOptions().getAesKey() : null;
        String json = new String(encrypted ? AesCipher.decrypt(body, aesKey, aesKey) : body, StandardCharsets.UTF_8);
        Map<String, Object> request = json.trim().isEmpty() ? new LinkedHashMap<>()
                : gson.fromJson(json, new TypeToken<Map<String, Object>>() {
                }.getType());
        Map<String, Object> param = Business.mapOf(request.get("param"));
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (store) {
            try {
                answer.put("data", rest(path, param));
                answer.put("code", OK);
                answer.put("desc", "success");
            } catch (Refused refused) {
                answer.put("code", refused.code);
                answer.put("desc", refused.getMessage());
            }
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        return encrypted ? AesCipher.encrypt(out, aesKey, aesKey) : out;
    }

    private Object rest(String path, Map<String, Object> p) throws Refused {
        switch (path) {
            case "/login/phone/sendMsgCode":
            case "/userinfo/update/phone/sendMsgCode":
            case "/login/thirdAccount/bind/sendMsg":
                return msg(issue(phone(p), path));
            case "/register/phone/sendMsgCode":
                if (store.usersByPhone.containsKey(phone(p))) {
                    throw new Refused("020003", "this phone is registered already");
                }
                return msg(issue(phone(p), path));
            case "/userinfo/findPwdV2/sendMsgCode":
                if (!store.usersByPhone.containsKey(phone(p))) {
                    throw new Refused("020005", "no account with this phone");
                }
                return msg(issue(phone(p), path));
            case "/userinfo/phone/sendMsgCode":
            case "/logout/apply/sendMsgCode":
                return msg(issue(user(p).phone, path));
            case "/login/phone/checkCode": {
                String phone = check(p);
                Store.User user = store.usersByPhone.get(phone);
                boolean isNew = user == null;
                if (isNew) {
                    user = newUser(phone);
                }
                Map<String, Object> data = signIn(user);
                data.put("isnew", isNew ? 1 : 0);
                data.put("bind", 1);
                data.put("rcode", rcode(phone, "login"));
                return data;
            }
            case "/register/phone/checkCode":
                return m("rcode", rcode(check(p), path));
            case "/userinfo/findPwdV2/checkCode":
                return m("rcode", rcode(check(p), path),
                        "pukey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
            case "/userinfo/phone/checkCode":
            case "/logout/apply/checkCode": {
                Store.User user = user(p);
                p.put("phone", user.phone);
                return m("rcode", rcode(check(p), path));
            }
            case "/register/phone/submit": {
                String phone = useRcode(p, "/register/phone/checkCode");
                if (store.usersByPhone.containsKey(phone)) {
                    throw new Refused("020003", "this phone is registered already");
                }
                Store.User user = newUser(phone);
                user.password = decryptPassword(text(p.get("password")));
                return signIn(user);
            }
            case "/register/query/checkLoginID":
                return m("exist", store.usersByPhone.containsKey(text(p.get("loginid"))) ? 1 : 0);
            case "/login/account/getPuKey":
                return m("pukey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()),
                        "rcode", rcode("", "pukey"));
            case "/login/account/byPwd": {
                Store.User user = store.usersByPhone.get(text(p.get("loginid")));
                String password = decryptPassword(text(p.get("password")));
                if (user == null || user.password == null || !user.password.equals(password)) {
                    throw new Refused("020004", "wrong account or password");
                }
                return signIn(user);
            }
            case "/userinfo/findPwdV2/submitPwd": {
                Store.User user = store.usersByPhone.get(useRcode(p, "/userinfo/findPwdV2/checkCode"));
                if (user == null) {
                    throw new Refused("020005", "no account with this phone");
                }
                user.password = decryptPassword(text(p.get("password")));
                return m();
            }
            case "/userinfo/update/pwd": {
                Store.User user = user(p);
                if (user.password != null && p.get("opwd") != null
                        && !user.password.equals(decryptPassword(text(p.get("opwd"))))) {
                    throw new Refused("020004", "wrong password");
                }
                user.password = decryptPassword(text(p.get("npwd")));
                return m("haspwd", 1);
            }
            case "/userinfo/update/phone/checkCode": {
                Store.User user = user(p);
                String phone = check(p);
                if (store.usersByPhone.containsKey(phone)) {
                    throw new Refused("020003", "this phone is bound to another account");
                }
                store.usersByPhone.remove(user.phone);
                user.phone = phone;
                store.usersByPhone.put(phone, user);
                return userData(user, text(p.get("session")));
            }
            case "/userinfo/update/baseInfo": {
                Store.User user = user(p);
                Map<String, Object> info = p.get("baseinfo") instanceof Map ? Business.mapOf(p.get("baseinfo")) : p;
                if (info.get("nickname") != null) {
                    if (text(info.get("nickname")).trim().isEmpty()) {
                        throw new Refused("020006", "empty nickname");
                    }
                    user.nickname = text(info.get("nickname"));
                }
                if (info.get("sex") != null) {
                    user.sex = text(info.get("sex"));
                }
                if (info.get("sign") != null) {
                    user.signature = text(info.get("sign"));
                }
                return userData(user, text(p.get("session")));
            }
            case "/userinfo/update/headPic": {
                Store.User user = user(p);
                String head = text(p.get("head"));
                if (head.isEmpty()) {
                    throw new Refused("020006", "no picture");
                }
                String id = store.newId("head");
                byte[] picture;
                try {
                    picture = Base64.getMimeDecoder().decode(head);
                } catch (IllegalArgumentException e) {
                    picture = head.getBytes(StandardCharsets.UTF_8);
                }
                store.uploads.put(id, picture);
                user.headpic = Business.FILES + "upload/" + id;
                return m("headpic", user.headpic);
            }
            case "/userinfo/query/baseInfo":
                return userData(user(p), text(p.get("session")));
            case "/userinfo/query/thirdInfo": {
                Store.User user = user(p);
                List<Map<String, Object>> list = new ArrayList<>();
                list.add(m("type", "phone", "thirdid", user.phone, "nickname", user.phone));
                for (Map.Entry<String, String> e : user.thirdAccounts.entrySet()) {
                    list.add(m("type", e.getKey(), "thirdid", e.getValue(), "nickname", e.getValue()));
                }
                return list;
            }
            case "/userinfo/thirdAccount/bind": {
                Store.User user = user(p);
                user.thirdAccounts.put(text(p.get("type")), openId(p));
                return m();
            }
            case "/userinfo/thirdAccount/unbind":
                if (user(p).thirdAccounts.remove(text(p.get("type"))) == null) {
                    throw new Refused("020007", "not bound");
                }
                return m();
            case "/login/thirdAccount": {
                String type = text(p.get("type"));
                String openId = openId(p);
                for (Store.User user : store.usersById.values()) {
                    if (openId.equals(user.thirdAccounts.get(type))) {
                        Map<String, Object> data = signIn(user);
                        data.put("bind", 1);
                        data.put("rcode", rcode(user.phone, "third:" + user.userId));
                        return data;
                    }
                }
                return m("bind", 0, "rcode", rcode("", "third:" + type + ":" + openId));
            }
            case "/login/thirdAccount/bind/skip": {
                Map<String, String> r = takeRcode(text(p.get("rcode")));
                Store.User user = thirdUser(r.get("scene"), null);
                return signIn(user);
            }
            case "/login/thirdAccount/bind/checkCode": {
                Map<String, String> r = takeRcode(text(p.get("rcode")));
                p.put("phone", lastPhoneOf(text(p.get("msgid"))));
                String phone = check(p);
                return signIn(thirdUser(r.get("scene"), phone));
            }
            case "/session/check": {
                Store.User user = store.sessions.get(text(p.get("session")));
                if (user == null || (p.get("userid") != null && !user.userId.equals(text(p.get("userid"))))) {
                    throw new Refused("020008", "session expired");
                }
                return m("userid", user.userId);
            }
            case "/logout/exit":
                store.sessions.remove(text(p.get("session")));
                return m();
            case "/logout/apply/getEquity":
                user(p);
                return m("equitylist", new ArrayList<>());
            case "/logout/apply/accept":
            case "/logout/apply/cancel":
                user(p);
                return m();
            case "/logout/apply/submit":
            case "/logout/delete": {
                Store.User user = user(p);
                if ("/logout/apply/submit".equals(path)) {
                    useRcode(p, "/logout/apply/checkCode");
                }
                store.usersById.remove(user.userId);
                store.usersByPhone.remove(user.phone);
                store.sessions.values().removeIf(u -> u == user);
                return m();
            }
            default:
                throw new Refused("020404", "path " + path + " is not served here");
        }
    }

    // ---------------------------------------------------------------- passport (protobuf)

    Map<String, Object> passport(String cmd, ContentProtos.Envelope request) throws Business.Refusal {
        ContentProtos.Request p = request.param;
        String phone = !Business.isEmpty(p.phone) ? p.phone : p.userName;
        try {
            switch (cmd) {
                case "1204": {
                    // flowno carries the scene (VerifyScene code): the code serves that scene only
                    String msgid = issue(phone, "passport:" + p.flowno);
                    return Business.m("flowNo", msgid, "flowno", msgid);
                }
                case "1205":
                    checkScene(phone, "passport:" + p.flowno);
                    checkCode(phone, p.flowno, p.code);
                    return Business.m();
                case "1201": {
                    Store.User user;
                    if (!Business.isEmpty(p.topenid)) {
                        user = null;
                        for (Store.User u : store.usersById.values()) {
                            if (p.topenid.equals(u.thirdAccounts.get(p.mode))) {
                                user = u;
                            }
                        }
                        if (user == null) {
                            user = newUser("");
                            user.thirdAccounts.put(p.mode, p.topenid);
                        }
                    } else if (!Business.isEmpty(p.password)) {
                        user = store.usersByPhone.get(phone);
                        if (user == null || !p.password.equals(user.password)) {
                            throw new Refused("020004", "wrong account or password");
                        }
                    } else {
                        checkCode(phone, p.flowno, p.code);
                        user = store.usersByPhone.get(phone);
                        if (user == null) {
                            user = newUser(phone);
                        }
                    }
                    signIn(user);
                    return accountAnswer(user);
                }
                case "1207": {
                    Store.User user = byId(p.userId);
                    if (store.usersByPhone.containsKey(p.phone)) {
                        throw new Refused("020003", "this phone is bound to another account");
                    }
                    user.phone = p.phone;
                    store.usersByPhone.put(p.phone, user);
                    return accountAnswer(user);
                }
                case "1203": {
                    Store.User user = !Business.isEmpty(p.userId) ? byId(p.userId)
                            : !Business.isEmpty(phone) ? store.usersByPhone.get(phone)
                            : store.usersById.get(request.base.accountId);
                    if (user == null) {
                        throw new Refused("020005", "no such account");
                    }
                    if (!Business.isEmpty(p.nickName)) {
                        user.nickname = p.nickName;
                    }
                    if (!Business.isEmpty(p.figureData)) {
                        user.headpic = p.figureData;
                    }
                    if (!Business.isEmpty(p.password)) {
                        user.password = p.password;
                    }
                    return accountAnswer(user);
                }
                case "1202":
                    store.sessions.values().removeIf(u -> u.userId.equals(request.base.userId));
                    return Business.m();
                case "1206": {
                    Store.User user = byId(Business.isEmpty(p.userId) ? request.base.userId : p.userId);
                    Map<String, Object> answer = accountAnswer(user);
                    answer.put("userInfos", List.of(userInfo(user)));
                    return answer;
                }
                case "1208": {
                    Store.User user = byId(request.base.userId);
                    user.thirdAccounts.put(p.mode, p.topenid);
                    return accountAnswer(user);
                }
                case "1209": {
                    Store.User user = byId(p.userId);
                    user.thirdAccounts.clear();
                    return Business.m();
                }
                default:
                    throw new Refused("020404", "passport cmd " + cmd + " is not served here");
            }
        } catch (Refused refused) {
            throw new Business.Refusal(refused.code, refused.getMessage());
        }
    }

    private Map<String, Object> accountAnswer(Store.User user) {
        Map<String, Object> info = userInfo(user);
        return Business.m("account", info, "accountInfo", info, "userInfo", info);
    }

    // ---------------------------------------------------------------- codes, users, sessions

    /** Issues a fresh 6-digit code for the phone and answers its message id. */
    private String issue(String phone, String scene) throws Refused {
        if (phone == null || !phone.matches("\\+?\\d{5,15}")) {
            throw new Refused("020001", "invalid phone number");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String msgid = store.newId("msg");
        Map<String, String> record = new LinkedHashMap<>();
        record.put("phone", phone);
        record.put("code", code);
        record.put("scene", scene);
        store.codes.put(msgid, record);
        // No message leaves this replacement: the 6-digit code is kept only in store.codes, under
        // its message id, and in store.lastCodeByPhone, where a test reads it. The real service
        // must get the code to the phone's owner, or nobody could answer the check that follows.
        store.lastCodeByPhone.put(phone, code);
        return msgid;
    }

    private static Map<String, Object> msg(String msgid) {
        return m("msgid", msgid);
    }

    /** The phone whose code (param mcode under param msgid) is right; a code is good once. */
    private String check(Map<String, Object> p) throws Refused {
        String phone = text(p.get("phone"));
        checkCode(phone, text(p.get("msgid")), text(p.get("mcode")));
        return phone;
    }

    private void checkCode(String phone, String msgid, String code) throws Refused {
        Map<String, String> record = Business.isEmpty(msgid) ? null : store.codes.get(msgid);
        if (record == null && !Business.isEmpty(phone)) {
            // the passport may check by phone alone: the last code issued to it
            for (Map.Entry<String, Map<String, String>> e : store.codes.entrySet()) {
                if (phone.equals(e.getValue().get("phone"))) {
                    record = e.getValue();
                    msgid = e.getKey();
                }
            }
        }
        if (record == null || (!Business.isEmpty(phone) && !phone.equals(record.get("phone")))) {
            throw new Refused("020010", "no code was sent to this phone");
        }
        if (code == null || !code.equals(record.get("code"))) {
            throw new Refused("020011", "wrong verification code");
        }
        store.codes.remove(msgid);
    }

    /** The last code issued to the phone was sent for this scene. */
    private void checkScene(String phone, String scene) throws Refused {
        Map<String, String> last = null;
        for (Map<String, String> record : store.codes.values()) {
            if (phone != null && phone.equals(record.get("phone"))) {
                last = record;
            }
        }
        if (last != null && !scene.equals(last.get("scene"))) {
            throw new Refused("020012", "the code was sent for another step");
        }
    }

    private String lastPhoneOf(String msgid) {
        Map<String, String> record = store.codes.get(msgid);
        return record == null ? "" : record.get("phone");
    }

    private String rcode(String phone, String scene) {
        String rcode = store.newId("rc");
        Map<String, String> record = new LinkedHashMap<>();
        record.put("phone", phone);
        record.put("scene", scene);
        store.rcodes.put(rcode, record);
        return rcode;
    }

    private Map<String, String> takeRcode(String rcode) throws Refused {
        Map<String, String> record = store.rcodes.remove(rcode);
        if (record == null) {
            throw new Refused("020012", "invalid rcode");
        }
        return record;
    }

    private String useRcode(Map<String, Object> p, String scene) throws Refused {
        Map<String, String> record = takeRcode(text(p.get("rcode")));
        if (!scene.equals(record.get("scene"))) {
            throw new Refused("020012", "rcode is for another step");
        }
        return record.get("phone");
    }

    private Store.User thirdUser(String scene, String phone) throws Refused {
        if (scene == null || !scene.startsWith("third:")) {
            throw new Refused("020012", "rcode is for another step");
        }
        String[] parts = scene.split(":", 3);
        if (parts.length == 2) {
            return byId(parts[1]);
        }
        Store.User user = phone == null ? null : store.usersByPhone.get(phone);
        if (user == null) {
            user = newUser(phone == null ? "" : phone);
        }
        user.thirdAccounts.put(parts[1], parts[2]);
        return user;
    }

    Store.User newUser(String phone) {
        Store.User user = new Store.User();
        user.userId = store.newId("u");
        user.phone = phone;
        user.nickname = phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + user.userId;
        store.usersById.put(user.userId, user);
        if (!phone.isEmpty()) {
            store.usersByPhone.put(phone, user);
        }
        return user;
    }

    private Store.User byId(String userId) throws Refused {
        Store.User user = store.usersById.get(userId);
        if (user == null) {
            throw new Refused("020005", "no such account");
        }
        return user;
    }

    /** The user of the param's session; an unknown session is refused. */
    private Store.User user(Map<String, Object> p) throws Refused {
        Store.User user = store.sessions.get(text(p.get("session")));
        if (user == null) {
            throw new Refused("020008", "session expired");
        }
        return user;
    }

    private Map<String, Object> signIn(Store.User user) {
        String session = store.newId("ses");
        store.sessions.put(session, user);
        return userData(user, session);
    }

    private static Map<String, Object> userData(Store.User user, String session) {
        return m("userid", user.userId, "nickname", user.nickname, "headpic", user.headpic, "sex", user.sex,
                "phone", user.phone, "session", session, "haspwd", user.password == null ? 0 : 1, "nkstatus", 1,
                "sign", user.signature);
    }

    /** A user in the names of the protobuf account/user messages (AccountInfo, UserInfo). */
    static Map<String, Object> userInfo(Store.User user) {
        return Business.m("userId", user.userId, "accountId", user.userId, "userName", user.phone, "phone", user.phone,
                "nickName", user.nickname, "nickname", user.nickname, "figureUrl", user.headpic, "profile", user.headpic,
                "gender", user.sex, "sex", user.sex, "signature", user.signature, "resourceId", user.userId,
                "source", "phone");
    }

    static String ownerOf(Store.User user) {
        return "user:" + user.userId;
    }

    private String decryptPassword(String encrypted) throws Refused {
        if (encrypted.isEmpty()) {
            throw new Refused("020006", "empty password");
        }
        try {
            byte[] data = Base64.getDecoder().decode(encrypted);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += 256) {
                out.write(cipher.doFinal(data, offset, Math.min(256, data.length - offset)));
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refused("020013", "password not encrypted with the given key");
        }
    }

    private static String openId(Map<String, Object> p) {
        Object tcode = p.get("tcode");
        Map<String, Object> t = Business.mapOf(tcode);
        for (String key : new String[]{"openid", "uid", "code", "access_token"}) {
            if (t.get(key) != null) {
                return text(t.get(key));
            }
        }
        return text(tcode);
    }

    private static String phone(Map<String, Object> p) {
        return text(p.get("phone"));
    }

    private static String text(Object value) {
        return value == null ? "" : Nano.text(value);
    }

    private static Map<String, Object> m(Object... keyValues) {
        return Business.m(keyValues);
    }
}
