/*
 * Part of the local replacement of the app's servers (see StubServer): what it knows. The starting
 * content is read from the data folder (stubs/server/data/content.json, or -Dstubserver.data);
 * everything the app sends is kept here, per owner (the signed-in user id, else the anonymous uid),
 * in memory for the life of the JVM (reset() goes back to the starting content).
 */
package com.iflytek.readassistant.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    /** What one owner (user or anonymous uid) has sent. */
    static final class Owner {
        final String key;
        final List<Long> channelOrder = new ArrayList<>();
        String cityCode;
        final Set<String> subscriptions = new LinkedHashSet<>();
        final List<Map<String, Object>> uploadedArticles = new ArrayList<>();
        final List<Map<String, Object>> userActions = new ArrayList<>();
        /** The listen folder: items by itemSid, categories by categorySid, relations. */
        final Map<String, Map<String, Object>> items = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
        final List<Map<String, Object>> relations = new ArrayList<>();
        /** Sync events as applied, each with its "version". */
        final List<Map<String, Object>> events = new ArrayList<>();
        long version;
        final List<Map<String, Object>> shares = new ArrayList<>();
        final List<Map<String, Object>> trainedVoices = new ArrayList<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
        long ttsListenTime;
        int ocrCount;

        Owner(String key) {
            this.key = key;
        }
    }

    /** An account of the account/passport services. */
    static final class User {
        String userId;
        String phone;
        String nickname;
        String headpic = "";
        String sex = "0";
        String signature = "";
        String password;
        final Map<String, String> thirdAccounts = new LinkedHashMap<>();
    }

    final Map<String, Object> content;
    final Map<String, Map<String, Object>> articles = new LinkedHashMap<>();
    final Map<String, Owner> owners = new LinkedHashMap<>();
    final Set<String> uids = new LinkedHashSet<>();
    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, User> sessions = new LinkedHashMap<>();
    /** Message codes issued, by msgid: phone, code, scene. */
    final Map<String, Map<String, String>> codes = new LinkedHashMap<>();
    /** The last code issued per phone, for tests. */
    final Map<String, String> lastCodeByPhone = new LinkedHashMap<>();
    /** One-time tokens ("rcode") given after a code check, by token: phone and scene. */
    final Map<String, Map<String, String>> rcodes = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    final AtomicLong ids = new AtomicLong(1000);

    private Store(Map<String, Object> content) {
        this.content = content;
        for (Map<String, Object> article : list("articles")) {
            articles.put(Nano.text(article.get("articleId")), article);
        }
    }

    static Store load(File dataDir) throws Exception {
        File file = new File(dataDir, "content.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Map<String, Object> content = new Gson().fromJson(reader, new TypeToken<Map<String, Object>>() {
            }.getType());
            return new Store(content);
        }
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        Object value = content.get(key);
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    List<Object> values(String key) {
        Object value = content.get(key);
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(String key) {
        Object value = content.get(key);
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    Map<String, Object> find(String listKey, String idKey, Object id) {
        for (Map<String, Object> item : list(listKey)) {
            if (Nano.text(item.get(idKey)).equals(Nano.text(id))) {
                return item;
            }
        }
        return null;
    }

    Owner owner(String key) {
        Owner owner = owners.get(key);
        if (owner == null) {
            owner = new Owner(key);
            for (Object id : values("ownChannels")) {
                owner.channelOrder.add(Nano.number(id));
            }
            owners.put(key, owner);
        }
        return owner;
    }

    /** Articles of the starting content plus those the app sent, by id. */
    Map<String, Object> article(String id) {
        Map<String, Object> article = articles.get(id);
        if (article != null) {
            return article;
        }
        for (Owner owner : owners.values()) {
            for (Map<String, Object> uploaded : owner.uploadedArticles) {
                if (id.equals(Nano.text(uploaded.get("articleId")))) {
                    return uploaded;
                }
            }
            for (Map<String, Object> share : owner.shares) {
                Object shared = share.get("article");
                if (shared instanceof Map && id.equals(Nano.text(((Map<?, ?>) shared).get("articleId")))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) shared;
                    return m;
                }
            }
        }
        return null;
    }

    /** The VIP type an owner holds from its paid orders: "0" none, "1" VIP, "2" SVIP, with expiry. */
    Map<String, Object> vip(String ownerKey) {
        String type = "0";
        long expire = 0;
        long now = System.currentTimeMillis();
        for (Map<String, Object> order : orders.values()) {
            if (!ownerKey.equals(order.get("owner")) || !Boolean.TRUE.equals(order.get("paid"))) {
                continue;
            }
            Map<String, Object> goods = find("goods", "goodsId", order.get("goodsId"));
            if (goods == null) {
                continue;
            }
            long end = Nano.number(order.get("payTime")) + Nano.number(goods.get("dayCount")) * 24L * 3600 * 1000;
            if (end > now) {
                String goodsType = Nano.text(goods.get("type"));
                if (goodsType.compareTo(type) > 0) {
                    type = goodsType;
                }
                expire = Math.max(expire, end);
            }
        }
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("type", type);
        vip.put("expire", expire);
        return vip;
    }
}
