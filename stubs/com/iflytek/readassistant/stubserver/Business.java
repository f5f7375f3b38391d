/*
 * Part of the local replacement of the app's servers (see StubServer): the business server
 * (protobuf requests with a cmd number, on BusinessUrlConfig's and CustomConfig's base URLs) and the
 * passport endpoint, which is framed the same way.
 *
 * Framing, as the app's own request classes do it: the body is the nano message
 * ContentProtos.Envelope {base, param} (the PBAbility helpers send RequestProto.Request, the
 * same fields under the same numbers), gzip-ed and xor-ed by the app's CommonRequestEncrypt with the key
 * "<t of the URL><length>"; the answer goes back the same way. The answer is built with the
 * generated.pb.nano response class the app's request helper parses that cmd with (CLASSES); a cmd
 * without one gets a base-only message.
 */
package com.iflytek.readassistant.stubserver;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.request.encrypt.CommonRequestEncrypt;
import com.iflytek.ys.core.util.crypto.ReversibleCipher;
import com.iflytek.ys.core.util.file.ZipUtils;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Business {

    private static final String A = "com.iflytek.readassistant.dependency.generated.pb.nano.";
    static final String FILES = "http://media.example/stub-files/";

    /** cmd -> the response class its request helper parses the answer with. */
    private static final Map<String, String> CLASSES = new HashMap<>();

    private static void answer(String cmd, String name) {
        CLASSES.put(cmd, A + name);
    }

    static {
        answer("1006", "UploadShareArticleResponseProto$UploadShareArticleResponse");
        answer("1007", "GetArticleDetailResponseProto$GetArticleDetailResponse");
        answer("1009", "SearchArticleResponseProto$SearchArticleResponse");
        answer("1010", "GetFeedArticlesResponseProto$GetFeedArticlesResponse");
        answer("1011", "GetColumnArticleResponseProto$GetColumnArticleResponse");
        answer("1012", "GetColumnHistoryResponseProto$GetColumnHistoryResponse");
        answer("1013", "GetRankArticleResponseProto$GetRankArticleResponse");
        answer("1015", "GetSplashsResponseProto$GetSplashsResponse");
        answer("1016", "GetBannersResponseProto$GetBannersResponse");
        answer("1017", "GetPushMsgResponseProto$GetPushMsgResponse");
        answer("1018", "GetColumnsResponseProto$GetColumnsResponse");
        answer("1019", "GetDayListenListResponseProto$GetDayListenListResponse");
        answer("1020", "GetDayListenArticleResponseProto$GetDayListenArticleResponse");
        answer("1021", "GetShareDetailResponseProto$GetShareDetailResponse");
        answer("1022", "GetSiteGuidesResponseProto$GetGuideSitesResponse");
        answer("1023", "GetUserShareResponseProto$GetUserShareResponse");
        answer("1024", "GetUserArticleShareDetailResponseProto$GetUserArticleShareDetailResponse");
        answer("1025", "GetThemeArticleResponseProto$GetThemeArticleResponse");
        answer("1026", "GetUserNewsResponseProto$GetUserNewsResponse");
        answer("1027", "GetRelatedArticleResponseProto$GetRelatedArticleResponse");
        answer("1028", "GetHotExpressResponseProto$GetHotExpressResponse");
        answer("1029", "GetHotExpressArticleResponseProto$GetHotExpressArticleResponse");
        answer("1030", "GetBgMusicResponseProto$GetBgMusicResponse");
        answer("1031", "GetCommonAlertMessageResponseProto$GetCommonAlertMessageResponse");
        answer("1032", "DeleteShareArticleResponseProto$DeleteShareArticleResponse");
        answer("1033", "SensitiveCheckResponseProto$SensitiveCheckResponse");
        answer("1034", "GetUserShareStatusResponseProto$GetUserShareStatusResponse");
        answer("1036", "GetShortcutResponseProto$GetShortcutResponse");
        answer("1037", "GetRecommendNewsResponseProto$GetRecommendNewsResponse");
        answer("1038", "GetWxmpRecommendNewsResponseProto$GetWxmpRecommendNewsResponse");
        answer("1039", "GetShortNewsResponseProto$GetShortNewsResponse");
        answer("1040", "GetTtsTokenResponseProto$GetTtsTokenResponse");
        answer("1041", "GetShortNewsUpdateResponseProto$GetShortNewsUpdateResponse");
        answer("1042", "GetWeiboNewsResponseProto$GetWeiboNewsResponse");
        answer("1101", "GetCurrentActivityResponseProto$GetCurrentActivityResponse");
        answer("1102", "GetAlertMessageResponseProto$GetAlertMessageResponse");
        answer("1103", "TrainUserBindResponseProto$TrainUserBindResponse");
        answer("1104", "GetTrainTokenResponseProto$GetTrainTokenResponse");
        answer("1105", "GetTrainVoiceResponseProto$GetTrainVoiceResponse");
        answer("1106", "ModifyTrainVoiceResponseProto$ModifyTrainVoiceResponse");
        answer("1107", "DeleteTrainVoiceResponseProto$DeleteTrainVoiceResponse");
        answer("1108", "UploadTrainTaskResponseProto$UploadTrainTaskResponse");
        answer("1109", "TrainSensitiveCheckResponseProto$TrainSensitiveCheckResponse");
        answer("1110", "UploadShareUserVoiceResponseProto$UploadShareUserVoiceResponse");
        answer("1210", "LoginResponseProto$LoginResponse");
        answer("1211", "GetSessionResponseProto$GetSessionResponse");
        answer("1301", "AdResponseProto$AdResponse");
        answer("1303", "GetGoodsInfosResponseProto$GetGoodsInfosResponse");
        answer("1304", "GetVipInfoResponseProto$GetVipInfoResponse");
        answer("1306", "CreateOrderResponseProto$CreateOrderResponse");
        answer("1307", "SubmitOrderResponseProto$SubmitOrderResponse");
        answer("1313", "GetRightInfosResponseProto$GetRightInfosResponse");
        answer("1314", "UploadPayResultResponseProto$UploadPayResultResponse");
        answer("1317", "GetRightConfigsResponseProto$GetRightConfigsResponse");
        answer("1319", "TrainResponseProto$TrainResponse");
        answer("1320", "CancelAutoPayResponseProto$CancelAutoPayResponse");
        answer("2002", "GetUserVoiceResponseProto$GetUserVoiceResponse");
        answer("2003", "GetUserIndexDataResponseProto$GetUserIndexDataResponse");
        answer("2004", "GetUserChannelResponseProto$GetUserChannelResponse");
        answer("2005", "GetCityListResponseProto$GetCityListResponse");
        answer("2006", "UploadUserChannelResponseProto$UploadUserChannelResponse");
        answer("2007", "GetLocalChannelResponseProto$GetLocalChannelResponse");
        answer("2008", "UploadUserArticleResponseProto$UploadUserArticleResponse");
        answer("2009", "GetForecastResponseProto$GetForecastResponse");
        answer("2010", "GetUserTagResponseProto$GetUserTagResponse");
        answer("2014", "GetUserActionDataResponseProto$GetUserActionDataResponse");
        answer("3005", "GetGlobalConfigResponseProto$GetGlobalConfigResponse");
        answer("3006", "GetPolyphonicRulesResponseProto$GetPolyphonicRulesResponse");
        answer("3007", "TtsEngineConfigResponseProto$TtsEngineConfigResponse");
        answer("4001", "UploadUserActionResponseProto$UploadUserActionResponse");
        answer("4002", "UrlResolveResponseProto$UrlResolveResponse");
        answer("4003", "UploadFileResponseProto$UploadFileResponse");
        answer("4004", "UrlResolveResultUploadResponseProto$UrlResolveResultUploadResponse");
        answer("4006", "UserActivityResponseProto$UserActivityResponse");
        answer("7001", "UploadUserSubscribeResponseProto$UploadUserSubscribeResponse");
        answer("7002", "GetUserSubscribeResponseProto$GetUserSubscribeResponse");
        answer("7003", "GetSubCategoryListResponseProto$GetSubCategoryListResponse");
        answer("7004", "GetSubscribeResponseProto$GetSubscribeResponse");
        answer("7005", "GetSubArticleResponseProto$GetSubArticleResponse");
        answer("7006", "CheckSubscribeResponseProto$CheckSubscribeResponse");
        answer("7007", "CheckSubscribeUpdateResponseProto$CheckSubscribeUpdateResponse");
        answer("8005", "GetListenFolderItemResponseProto$GetListenFolderItemResponse");
        answer("8008", "GetAllListenItemResponseProto$GetAllListenItemResponse");
        answer("8010", "UploadListenEventResponseProto$UploadListenEventResponse");
        answer("8011", "GetListenEventResponseProto$GetListenEventResponse");
        answer("9001", "QueryBookCatalogueResponseProto$QueryBookCatalogueResponse");
        answer("9002", "QueryBookUpdateResponseProto$QueryBookUpdateResponse");
        answer("9003", "GetRecommendBookResponseProto$GetRecommendBookResponse");
        answer("9004", "GetAllBookResponseProto$GetAllBookResponse");
        answer("9005", "GetBookChapterResponseProto$GetBookChapterResponse");
        // the passport endpoint
        answer("p1201", "LoginResponseProto$LoginResponse");
        answer("p1202", "LogoutResponseProto$LogoutResponse");
        answer("p1203", "UpdateAccountResponseProto$UpdateAccountResponse");
        answer("p1204", "SendVerifyResponseProto$SendVerifyResponse");
        answer("p1205", "VerifyCodeResponseProto$VerifyCodeResponse");
        answer("p1206", "SearchAccountInfoResponseProto$SearchAccountInfoResponse");
        answer("p1207", "BindPhoneResponseProto$BindPhoneResponse");
        answer("p1208", "BindAccountResponseProto$BindAccountResponse");
        answer("p1209", "UnBindAccountResponseProto$UnBindAccountResponse");
    }

    /** A refused request: the answer carries this code and description in its base. */
    static final class Refusal extends Exception {
        final String code;

        Refusal(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** The body as the app framed it, and how to frame the answer the same way. */
    static final class Frame {
        final byte[] plain;
        private final CommonRequestEncrypt cipher;
        private final boolean gzip;

        private Frame(byte[] plain, CommonRequestEncrypt cipher, boolean gzip) {
            this.plain = plain;
            this.cipher = cipher;
            this.gzip = gzip;
        }

        static Frame open(String t, byte[] body) throws Exception {
            if (body.length > 2 && t != null && !t.isEmpty()) {
                byte[] key = (t + body.length).getBytes(StandardCharsets.UTF_8);
                byte[] unmasked = ReversibleCipher.transform(body, key);
                if (isGzip(unmasked)) {
                    CommonRequestEncrypt cipher = new CommonRequestEncrypt();
                    cipher.setTimestamp(new SimpleDateFormat("yyyyMMddHHmmss").parse(t).getTime());
                    return new Frame(cipher.decrypt(body), cipher, true);
                }
            }
            if (isGzip(body)) {
                return new Frame(ZipUtils.unGZip(body), null, true);
            }
            return new Frame(body, null, false);
        }

        byte[] close(byte[] answer) throws Exception {
            if (cipher != null) {
                return cipher.encrypt(answer);
            }
            return gzip ? ZipUtils.gZip(answer) : answer;
        }

        private static boolean isGzip(byte[] data) {
            return data != null && data.length > 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
        }
    }

    private final Store store;
    private final Account account;

    Business(Store store, Account account) {
        this.store = store;
        this.account = account;
    }

    /** One request of the business server (either base URL) or the passport. */
    byte[] handle(boolean passport, String cmd, String t, byte[] body) throws Exception {
        Frame frame = Frame.open(t, body);
        ContentProtos.Envelope request = ContentProtos.Envelope.parseFrom(frame.plain);
        if (request.param == null) {
            request.param = new ContentProtos.Request();
        }
        if (request.base == null) {
            request.base = new ContentProtos.CommonParams();
        }
        String key = passport ? "p" + cmd : cmd;
        Map<String, Object> answer;
        String code = "000000";
        String desc = "success";
        synchronized (store) {
            try {
                if (isEmpty(request.base.uid)) {
                    throw new Refusal("801101", "uid is required");
                }
                store.uids.add(request.base.uid);
                answer = passport ? account.passport(cmd, request) : dispatch(cmd, request);
            } catch (Refusal refusal) {
                answer = new LinkedHashMap<>();
                code = refusal.code;
                desc = refusal.getMessage();
            }
        }
        answer.put("base", base(code, desc));
        return frame.close(encode(key, answer));
    }

    static Map<String, Object> base(String code, String desc) {
        return m("retCode", code, "desc", desc, "code", code, "message", desc);
    }

    private static byte[] encode(String key, Map<String, Object> answer) throws Exception {
        Class<?> type = Nano.find(CLASSES.get(key));
        if (type != null) {
            return MessageNano.toByteArray(Nano.build(type, answer));
        }
        return baseOnly(answer);
    }

    /** Field 1 = BaseResponse {1 retCode, 2 desc}, as every response class has it. */
    static byte[] baseOnly(Map<String, Object> answer) throws Exception {
        Map<?, ?> base = (Map<?, ?>) answer.get("base");
        byte[] code = Nano.text(base.get("retCode")).getBytes(StandardCharsets.UTF_8);
        byte[] desc = Nano.text(base.get("desc")).getBytes(StandardCharsets.UTF_8);
        int inner = CodedOutputByteBufferNano.computeBytesSize(1, code) + CodedOutputByteBufferNano.computeBytesSize(2, desc);
        byte[] out = new byte[CodedOutputByteBufferNano.computeTagSize(1)
                + CodedOutputByteBufferNano.computeRawVarint32Size(inner) + inner];
        CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(out);
        output.writeTag(1, 2);
        output.writeRawVarint32(inner);
        output.writeBytes(1, code);
        output.writeBytes(2, desc);
        return out;
    }

    // ---------------------------------------------------------------- dispatch

    private Map<String, Object> dispatch(String cmd, ContentProtos.Envelope request) throws Refusal {
        ContentProtos.Request p = request.param;
        Store.Owner owner = store.owner(ownerKey(request.base));
        switch (cmd) {
            // ---- news, channels, home
            case "1026":
                return news(articlesOfChannel(p.channelId), p);
            case "1037":
                return news(articlesOfChannel(1000001), p);
            case "1038":
                return timePage(articlesOfSubscriptions(owner), p);
            case "1039":
                return timePage(idsToArticles(store.values("fastNews")), p);
            case "1041": {
                long since = p.sort;
                int count = 0;
                long newest = 0;
                for (Map<String, Object> a : idsToArticles(store.values("fastNews"))) {
                    long date = Nano.number(a.get("date"));
                    newest = Math.max(newest, date);
                    if (date > since) {
                        count++;
                    }
                }
                return m("count", count, "updateTime", newest);
            }
            case "1010":
                return timePage(articlesOfSubscriptions(owner), p);
            case "1015":
                return m("splashs", actions(store.list("splashes")), "items", actions(store.list("splashes")));
            case "1016":
            case "1036": {
                List<Map<String, Object>> banners = new ArrayList<>();
                for (Map<String, Object> b : store.list("1016".equals(cmd) ? "banners" : "shortcuts")) {
                    if ("1016".equals(cmd) && p.channelId != 0 && Nano.number(b.get("channelId")) != p.channelId) {
                        continue;
                    }
                    banners.add(banner(b));
                }
                return m("banners", banners, "items", banners);
            }
            case "1017": {
                List<Map<String, Object>> msgs = new ArrayList<>();
                for (Map<String, Object> msg : store.list("pushMessages")) {
                    if (p.time == 0 || Nano.number(msg.get("date")) < p.time) {
                        Map<String, Object> copy = new LinkedHashMap<>(msg);
                        copy.put("actionInfo", action(msg.get("action")));
                        copy.put("updateTime", msg.get("date"));
                        msgs.add(copy);
                    }
                }
                List<Map<String, Object>> page = limit(msgs, p.count);
                return m("pushMsgs", page, "items", page, "hasMore", page.size() < msgs.size());
            }
            case "2004": {
                List<Map<String, Object>> own = new ArrayList<>();
                List<Map<String, Object>> other = new ArrayList<>();
                for (Long id : owner.channelOrder) {
                    Map<String, Object> c = store.find("channels", "channelId", id);
                    if (c == null) {
                        c = store.find("cities", "channelId", id);
                    }
                    if (c != null) {
                        own.add(channel(c));
                    }
                }
                for (Map<String, Object> c : store.list("channels")) {
                    if (!owner.channelOrder.contains(Nano.number(c.get("channelId")))) {
                        other.add(channel(c));
                    }
                }
                return m("channels", own, "recChannels", other, "ownChannels", own, "otherChannels", other);
            }
            case "2006": {
                if (p.reqChannelInfo.length == 0) {
                    throw new Refusal("100003", "no channels");
                }
                owner.channelOrder.clear();
                for (ContentProtos.ChannelInfo c : p.reqChannelInfo) {
                    owner.channelOrder.add(c.channelId);
                }
                return m();
            }
            case "2005": {
                List<Map<String, Object>> cities = new ArrayList<>();
                for (Map<String, Object> c : store.list("cities")) {
                    cities.add(channel(c));
                }
                return m("channels", cities);
            }
            case "2007": {
                for (Map<String, Object> c : store.list("cities")) {
                    if (Nano.text(c.get("adCode")).equals(p.cityCode) || Nano.text(c.get("channelId")).equals(p.cityCode)) {
                        owner.cityCode = p.cityCode;
                        return m("localChannel", channel(c), "channel", channel(c));
                    }
                }
                throw new Refusal("100004", "no local channel for " + p.cityCode);
            }
            case "2009": {
                Map<String, Object> f = new LinkedHashMap<>(store.map("forecast"));
                f.put("city", isEmpty(p.code) ? "" : p.code);
                f.put("date", System.currentTimeMillis());
                f.put("updateTime", System.currentTimeMillis());
                return m("forecasts", List.of(f), "forecastItems", List.of(f));
            }
            case "1022": {
                List<Map<String, Object>> sites = store.list("guideSites");
                return m("guideSites", sites, "siteInfos", sites);
            }
            case "3005": {
                List<Map<String, Object>> params = new ArrayList<>();
                for (Map.Entry<String, Object> e : store.map("config").entrySet()) {
                    params.add(m("param", e.getKey(), "value", e.getValue(), "key", e.getKey()));
                }
                return m("params", params, "configs", params);
            }
            case "3006": {
                List<Map<String, Object>> rules = new ArrayList<>();
                for (Map<String, Object> r : store.list("polyphony")) {
                    rules.add(m("param", r.get("param"), "value", r.get("value"), "key", r.get("param")));
                }
                return m("params", rules, "configs", rules);
            }
            case "3007":
                return m("type", store.content.get("ttsEngine"), "value", store.content.get("ttsEngine"));
            case "1101":
            case "1102":
            case "1031":
                // no campaign runs and no pop-up is due
                return m("msgs", List.of(), "activitys", List.of(), "result", "");
            case "1301":
                return m("ads", List.of(), "dripAdInfos", List.of());
            case "4006":
                owner.userActions.add(m("action", "activate", "time", System.currentTimeMillis()));
                return m();

            // ---- articles
            case "1007": {
                List<String> ids = new ArrayList<>(Arrays.asList(p.articleIds));
                if (!isEmpty(p.articleId)) {
                    ids.add(0, p.articleId);
                }
                List<Map<String, Object>> found = new ArrayList<>();
                for (String id : ids) {
                    Map<String, Object> a = store.article(id);
                    if (a != null) {
                        found.add(article(a, true));
                    }
                }
                if (found.isEmpty()) {
                    throw new Refusal("100404", "article not found");
                }
                return m("article", found.get(0), "articles", found, "articleInfo", found.get(0), "items", found,
                        "content", found.get(0).get("content"));
            }
            case "1027": {
                Map<String, Object> a = store.article(p.articleId);
                List<Map<String, Object>> related = new ArrayList<>();
                if (a != null) {
                    for (Map<String, Object> other : store.articles.values()) {
                        if (other != a && shareChannel(a, other)) {
                            related.add(other);
                        }
                    }
                }
                List<Map<String, Object>> cards = cards("related-" + p.articleId, related);
                return m("cards", cards, "items", cards);
            }
            case "1009": {
                List<Map<String, Object>> hits = new ArrayList<>();
                String keyword = p.keyword == null ? "" : p.keyword.trim();
                // the request's type: "2" subscriptions, "6" books, else ("4" / "1") articles
                boolean subs = "2".equals(p.type), books = "6".equals(p.type);
                if (!keyword.isEmpty()) {
                    for (Map<String, Object> a : subs ? store.list("subscriptions") : books ? store.list("books") : store.articles.values()) {
                        if (Nano.text(a.get(subs || books ? "name" : "title")).contains(keyword)
                                || Nano.text(a.get(subs || books ? "summary" : "content")).contains(keyword)) {
                            hits.add(a);
                        }
                    }
                }
                List<Map<String, Object>> page = offsetPage(hits, p.offset, p.count);
                List<Map<String, Object>> cards;
                if (subs || books) {
                    cards = new ArrayList<>();
                    for (Map<String, Object> x : page) {
                        String id = "search-" + keyword + "-" + x.get(subs ? "subId" : "bookId");
                        cards.add(subs ? m("cardId", id, "type", "2", "template", "1", "title", x.get("name"), "subList", List.of(subscription(x, owner)))
                                : m("cardId", id, "type", "5", "template", "1", "title", x.get("name"), "bookInfos", books(List.of(x))));
                    }
                } else {
                    cards = cards("search-" + keyword, page);
                }
                return m("cards", cards, "hasResult", !hits.isEmpty(), "hasMore", p.offset + page.size() < hits.size());
            }
            case "4002": {
                for (Map<String, Object> a : store.articles.values()) {
                    if (Nano.text(a.get("sourceUrl")).equals(p.url)) {
                        Map<String, Object> art = article(a, true);
                        return m("article", art, "articleInfo", art, "type", "0", "resolveType", "0");
                    }
                }
                throw new Refusal("100201", "the page cannot be parsed here");
            }
            case "4004":
                return m();
            case "2008": {
                if (p.reqArticle == null) {
                    throw new Refusal("100003", "no article");
                }
                Map<String, Object> uploaded = uploadedArticle(p.reqArticle);
                owner.uploadedArticles.add(uploaded);
                return m("article", article(uploaded, true));
            }
            case "4001":
                for (ContentProtos.UserAction action : p.userActions) {
                    owner.userActions.add(Nano.toMap(action));
                    // SubscribeManager's subscribe / unsubscribe reach the server only as these
                    // actions, each with the source id under the entry key "subId"
                    boolean subscribe = "subscribe".equals(action.action);
                    if (subscribe || "cancelsubscribe".equals(action.action)) {
                        for (CommonProto.Entry entry : action.entrys) {
                            if ("subId".equals(entry.key) && store.find("subscriptions", "subId", entry.value) != null) {
                                if (subscribe) {
                                    owner.subscriptions.add(entry.value);
                                } else {
                                    owner.subscriptions.remove(entry.value);
                                }
                            }
                        }
                    }
                }
                return m();

            // ---- columns, themes, hot express, day listen
            case "1018": {
                List<Map<String, Object>> columns = new ArrayList<>();
                for (Map<String, Object> c : store.list("columns")) {
                    columns.add(column(c));
                }
                return m("items", columns, "columns", columns);
            }
            case "1011":
            case "1012":
            case "1013":
            case "1042": {
                String id = "1042".equals(cmd) ? "200006" : p.columnId;
                Map<String, Object> c = store.find("columns", "columnId", id);
                if (c == null && "1013".equals(cmd)) {
                    c = store.list("columns").size() > 1 ? store.list("columns").get(1) : null;
                }
                if (c == null) {
                    throw new Refusal("100404", "no column " + id);
                }
                List<Map<String, Object>> all = idsToArticles((List<?>) c.get("articles"));
                Map<String, Object> out = "1012".equals(cmd) ? timePage(all, p) : m("cards", cards(id, all), "hasMore", false);
                out.put("columnInfo", column(c));
                out.put("coverInfo", column(c));
                out.put("updateTime", System.currentTimeMillis());
                return out;
            }
            case "1025": {
                Map<String, Object> theme = store.find("themes", "themeId", p.themeId);
                if (theme == null) {
                    throw new Refusal("100404", "no theme " + p.themeId);
                }
                return timePage(idsToArticles((List<?>) theme.get("articles")), p);
            }
            case "1019": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> d : store.list("dayListens")) {
                    list.add(m("dayListenId", d.get("dayListenId"), "duration", d.get("duration")));
                }
                return m("dayListenList", list, "items", list);
            }
            case "1020": {
                Map<String, Object> d = store.find("dayListens", "dayListenId", p.dayListenId);
                if (d == null) {
                    throw new Refusal("100404", "no day listen " + p.dayListenId);
                }
                List<Map<String, Object>> cards = cards(p.dayListenId, idsToArticles((List<?>) d.get("articles")));
                return m("cards", cards, "items", cards);
            }
            case "1028": {
                List<Map<String, Object>> all = idsToArticles(store.values("hotExpress"));
                List<Map<String, Object>> themes = new ArrayList<>();
                for (Map<String, Object> t : store.list("themes")) {
                    themes.add(theme(t));
                }
                List<Map<String, Object>> page = limit(all, p.count);
                return m("cards", cards("hot", page), "items", articles(page), "themes", themes,
                        "hasMore", page.size() < all.size(), "total", all.size());
            }
            case "1029": {
                Map<String, Object> out = timePage(idsToArticles(store.values("hotExpress")), p);
                List<Map<String, Object>> themes = store.list("themes");
                if (!themes.isEmpty()) {
                    out.put("themeInfo", m("themeId", themes.get(0).get("themeId"), "title", themes.get(0).get("title"),
                            "desc", themes.get(0).get("desc"), "type", themes.get(0).get("type")));
                }
                return out;
            }
            case "1030": {
                List<Map<String, Object>> musics = new ArrayList<>();
                for (Map<String, Object> mu : store.list("bgMusics")) {
                    String url = FILES + "music/" + mu.get("file");
                    musics.add(m("id", mu.get("id"), "musicId", mu.get("id"), "name", mu.get("name"), "audioUrl", url,
                            "size", mu.get("size")));
                }
                return m("bgMusics", musics, "musics", musics);
            }

            // ---- subscriptions
            case "7001": {
                owner.subscriptions.clear();
                for (String id : p.subIds) {
                    if (store.find("subscriptions", "subId", id) == null) {
                        throw new Refusal("100404", "no source " + id);
                    }
                    owner.subscriptions.add(id);
                }
                return m();
            }
            case "7002": {
                // TypedSubscribeRequestHelper's types: "1" the user's own, "2" hot, "4" recommended,
                // "5" newest, "6" every source
                List<Map<String, Object>> sources = new ArrayList<>();
                if (isEmpty(p.type) || "1".equals(p.type)) {
                    for (String id : owner.subscriptions) {
                        sources.add(store.find("subscriptions", "subId", id));
                    }
                } else if ("2".equals(p.type) || "5".equals(p.type) || "6".equals(p.type)) {
                    sources.addAll(store.list("subscriptions"));
                    if ("2".equals(p.type)) {
                        sources.sort(Comparator.comparingLong((Map<String, Object> s) -> subCount(s)).reversed());
                    } else if ("5".equals(p.type)) {
                        sources.sort(Comparator.comparingLong((Map<String, Object> s) -> Nano.number(s.get("createTime"))).reversed());
                    }
                } else if ("4".equals(p.type)) {
                    for (Map<String, Object> s : store.list("subscriptions")) {
                        if (Boolean.TRUE.equals(s.get("recommend"))) {
                            sources.add(s);
                        }
                    }
                } else {
                    throw new Refusal("100003", "no subscription list of type " + p.type);
                }
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> s : sources) {
                    all.add(subscription(s, owner));
                }
                List<Map<String, Object>> page = offsetPage(all, p.offset, p.count);
                return m("subList", page, "hasMore", p.offset + page.size() < all.size());
            }
            case "7003": {
                List<Map<String, Object>> cats = new ArrayList<>();
                for (Map<String, Object> c : store.list("subscribeCategories")) {
                    cats.add(m("categoryId", c.get("categoryId"), "name", c.get("name"),
                            "imgUrl", FILES + "img/" + c.get("categoryId") + ".png"));
                }
                return m("subCategoryList", cats, "subCategories", cats);
            }
            case "7004": {
                List<Map<String, Object>> subs = new ArrayList<>();
                for (Map<String, Object> s : store.list("subscriptions")) {
                    if (isEmpty(p.subCategoryId) || p.subCategoryId.equals(Nano.text(s.get("categoryId")))) {
                        subs.add(subscription(s, owner));
                    }
                }
                List<Map<String, Object>> page = offsetPage(subs, p.offset, p.count);
                return m("subList", page, "subscribes", page, "hasMore", p.offset + page.size() < subs.size());
            }
            case "7005": {
                Map<String, Object> s = store.find("subscriptions", "subId", p.subId);
                if (s == null) {
                    throw new Refusal("100404", "no source " + p.subId);
                }
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> a : store.articles.values()) {
                    if (p.subId.equals(Nano.text(a.get("subId")))) {
                        all.add(a);
                    }
                }
                Map<String, Object> out = timePage(all, p);
                out.put("subscribeInfo", subscription(s, owner));
                out.put("subInfo", subscription(s, owner));
                out.put("articles", out.get("items"));
                return out;
            }
            case "7006": {
                for (Map<String, Object> s : store.list("subscriptions")) {
                    if (!isEmpty(p.subName) && (Nano.text(s.get("name")).contains(p.subName)
                            || Nano.text(s.get("subId")).equals(p.subName))) {
                        return m("subscribeInfo", subscription(s, owner), "subInfo", subscription(s, owner));
                    }
                }
                throw new Refusal("100404", "no source named " + p.subName);
            }
            case "7007": {
                int count = 0;
                for (Map<String, Object> a : articlesOfSubscriptions(owner)) {
                    if (Nano.number(a.get("date")) > p.time) {
                        count++;
                    }
                }
                return m("count", count, "content", String.valueOf(count));
            }

            // ---- listen lists and their sync
            case "8010":
                return m("events", applyEvents(owner, p.reqListenEvents));
            case "8011": {
                List<Map<String, Object>> newer = new ArrayList<>();
                for (Map<String, Object> e : owner.events) {
                    if (Nano.number(e.get("version")) > p.version) {
                        newer.add(e);
                    }
                }
                return m("events", newer, "version", owner.version);
            }
            case "8008": {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> item : owner.items.values()) {
                    items.add(listenItem(item, false));
                }
                return m("categories", new ArrayList<>(owner.categories.values()),
                        "categorys", new ArrayList<>(owner.categories.values()), "items", items,
                        "relations", new ArrayList<>(owner.relations), "version", owner.version);
            }
            case "8005": {
                List<Map<String, Object>> items = new ArrayList<>();
                for (String sid : p.folderItemSids) {
                    Map<String, Object> item = owner.items.get(sid);
                    if (item != null) {
                        items.add(listenItem(item, true));
                    }
                }
                return m("items", items);
            }

            // ---- shares
            case "1006": {
                if (p.reqArticle == null) {
                    throw new Refusal("100003", "no article");
                }
                Map<String, Object> article = uploadedArticle(p.reqArticle);
                String shareId = store.newId("sh");
                Map<String, Object> share = m("shareId", shareId, "type", isEmpty(p.type) ? "1" : p.type, "article", article,
                        "shareTime", System.currentTimeMillis(), "schannel", p.schannel, "source", p.source,
                        "pv", 0, "uv", 0, "status", 0);
                owner.shares.add(share);
                return m("shareId", shareId, "shareUrl", "http://share.example/s/" + shareId);
            }
            case "1023": {
                List<Map<String, Object>> cards = new ArrayList<>();
                for (Map<String, Object> share : sharesBefore(owner, p.time)) {
                    cards.add(m("type", share.get("type"), "article", article(mapOf(share.get("article")), false),
                            "lastShareTime", share.get("shareTime"), "pv", share.get("pv"), "uv", share.get("uv"),
                            "shareCount", 1, "enabled", true));
                }
                List<Map<String, Object>> page = limit(cards, p.count);
                List<Map<String, Object>> shares = new ArrayList<>();
                for (Map<String, Object> share : sharesBefore(owner, p.time).subList(0, page.size())) {
                    shares.add(shareInfo(share));
                }
                return m("shareCards", page, "shares", shares, "hasMore", page.size() < cards.size());
            }
            case "1024":
            case "1021": {
                List<Map<String, Object>> details = new ArrayList<>();
                List<Map<String, Object>> cards = new ArrayList<>();
                List<String> ids = new ArrayList<>(Arrays.asList(p.articleIds));
                if (!isEmpty(p.articleId)) {
                    ids.add(p.articleId);
                }
                List<String> shareIds = Arrays.asList(p.shareIds);
                for (Map<String, Object> share : sharesBefore(owner, p.time)) {
                    String aid = Nano.text(mapOf(share.get("article")).get("articleId"));
                    if ((ids.isEmpty() && shareIds.isEmpty()) || ids.contains(aid) || shareIds.contains(Nano.text(share.get("shareId")))) {
                        details.add(shareInfo(share));
                        cards.add(m("type", share.get("type"), "article", article(mapOf(share.get("article")), true),
                                "lastShareTime", share.get("shareTime"), "pv", share.get("pv"), "uv", share.get("uv"),
                                "shareCount", 1, "enabled", true));
                    }
                }
                List<Map<String, Object>> page = limit(details, p.count);
                return m("shareDetails", page, "shares", page, "shareCards", limit(cards, p.count), "hasMore", page.size() < details.size());
            }
            case "1032": {
                List<String> ids = Arrays.asList(p.articleIds);
                owner.shares.removeIf(s -> ids.contains(Nano.text(mapOf(s.get("article")).get("articleId"))));
                return m();
            }
            case "1034": {
                List<Map<String, Object>> arts = new ArrayList<>();
                for (Map<String, Object> share : owner.shares) {
                    if (Nano.number(share.get("shareTime")) > p.time) {
                        Map<String, Object> a = article(mapOf(share.get("article")), false);
                        a.put("status", 1);
                        arts.add(a);
                    }
                }
                return m("articles", arts, "items", arts);
            }
            case "1033": {
                String text = p.reqArticle == null ? "" : Nano.text(p.reqArticle.title) + Nano.text(p.reqArticle.content);
                for (Object word : store.values("sensitiveWords")) {
                    if (text.contains(Nano.text(word))) {
                        return m("status", 0, "result", "0");
                    }
                }
                return m("status", 1, "result", "0");
            }

            // ---- user
            case "2003": {
                Map<String, Object> index = m("shareCount", owner.shares.size(), "listenCount", owner.items.size(),
                        "playTime", owner.ttsListenTime, "listenDays", owner.items.isEmpty() ? 0 : 1,
                        "listenWords", listenWords(owner));
                return m("indexData", index, "session", index);
            }
            case "2014": {
                Map<String, Object> data = m("ocrCount", owner.ocrCount, "ttsListenTime", owner.ttsListenTime,
                        "listenItem", owner.items.size());
                return m("userActionData", data);
            }
            case "2010":
                return m("tags", store.values("userTags"));
            case "2002": {
                // type "-1": the offline voices, whose packages the resource list has (Xml.resources, type 36)
                boolean offline = "-1".equals(p.type);
                List<Map<String, Object>> voices = new ArrayList<>();
                for (Map<String, Object> s : store.list(offline ? "offlineVoices" : "speakers")) {
                    if (offline ? "36".equals(Nano.text(s.get("restype")))
                            : isEmpty(p.type) || "0".equals(p.type) || p.type.equals(Nano.text(s.get("vip")))) {
                        voices.add(speaker(s));
                    }
                }
                List<Map<String, Object>> userVoices = new ArrayList<>();
                for (Map<String, Object> speaker : voices) {
                    userVoices.add(m("speaker", speaker, "type", offline ? "-1" : "0", "status", 1, "canModify", false, "canDelete", false));
                }
                // the user's trained voices are not online voices: the app has them from 1105 (ptts)
                return m("userVoices", userVoices, "voices", voices);
            }
            case "1210": {
                Store.User user = store.usersById.get(p.userId);
                if (user == null) {
                    throw new Refusal("100401", "unknown user " + p.userId);
                }
                if (!isEmpty(p.nickName)) {
                    user.nickname = p.nickName;
                }
                if (!isEmpty(p.figureData)) {
                    user.headpic = p.figureData;
                }
                if (!isEmpty(p.sex)) {
                    user.sex = p.sex;
                }
                Map<String, Object> info = Account.userInfo(user);
                return m("info", info, "userInfo", info, "accountInfo", info,
                        "vipInfo", vipInfo(store.vip(Account.ownerOf(user))));
            }
            case "1211": {
                Store.User user = store.usersById.get(p.userId);
                if (user == null) {
                    throw new Refusal("100401", "unknown user " + p.userId);
                }
                String session = null;
                for (Map.Entry<String, Store.User> e : store.sessions.entrySet()) {
                    if (e.getValue() == user) {
                        session = e.getKey();
                    }
                }
                if (session == null) {
                    throw new Refusal("100402", "no session");
                }
                return m("session", session, "sid", session, "userId", user.userId);
            }

            // ---- VIP
            case "1303": {
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> g : store.list("goods")) {
                    if (isEmpty(p.type) || "0".equals(p.type) || p.type.equals(Nano.text(g.get("type")))) {
                        goods.add(goods(g));
                    }
                }
                return m("goodsInfos", goods, "ads", goods);
            }
            case "1304":
                return m("vipInfo", vipInfo(store.vip(owner.key)));
            case "1313": {
                List<Map<String, Object>> rights = new ArrayList<>();
                for (Map<String, Object> r : store.list("rights")) {
                    rights.add(right(r));
                }
                return m("rightInfos", rights, "rights", rights);
            }
            case "1317": {
                List<Map<String, Object>> configs = new ArrayList<>();
                for (Map<String, Object> c : store.list("vipConfigs")) {
                    if (isEmpty(p.type) || p.type.equals(Nano.text(c.get("type")))) {
                        configs.add(m("name", c.get("name"), "desc", c.get("desc"), "id", c.get("name")));
                    }
                }
                return m("configs", configs);
            }
            case "1306": {
                Map<String, Object> g = store.find("goods", "goodsId", p.goodsId);
                if (g == null) {
                    throw new Refusal("100404", "no goods " + p.goodsId);
                }
                String orderId = store.newId("order");
                Map<String, Object> order = m("orderId", orderId, "owner", owner.key, "goodsId", p.goodsId,
                        "payWay", p.type, "orderTime", System.currentTimeMillis(), "paid", false);
                store.orders.put(orderId, order);
                return m("orderInfo", orderInfo(order), "order", orderInfo(order));
            }
            case "1307": {
                Map<String, Object> order = ownOrder(owner, p.orderId);
                order.put("payMode", p.mode);
                String payInfo = "{\"appid\":\"stub-wx-app\",\"partnerid\":\"stub-partner\",\"prepayid\":\"prepay-"
                        + order.get("orderId") + "\",\"package\":\"Sign=WXPay\",\"noncestr\":\"" + store.newId("n")
                        + "\",\"timestamp\":\"" + System.currentTimeMillis() / 1000 + "\",\"sign\":\"unsigned\",\"orderId\":\""
                        + order.get("orderId") + "\"}";
                return m("payInfo", payInfo);
            }
            case "1314": {
                Map<String, Object> order = ownOrder(owner, p.orderId);
                if (!Boolean.TRUE.equals(order.get("paid"))) {
                    throw new Refusal("100601", "order " + p.orderId + " is not paid");
                }
                return m();
            }
            case "1319":
                if (isEmpty(p.code)) {
                    return m("result", "0");
                }
                // redeem codes: none is valid here, so nothing can bypass a purchase
                throw new Refusal("100602", "redeem code " + p.code + " is not valid");
            case "1320":
                return m();

            // ---- voice making
            case "1040": {
                Map<String, Object> t = store.map("ttsToken");
                return m("token", t.get("token"), "appId", t.get("appId"), "speakerId", p.speakerId, "speakerName", p.speakerId);
            }
            case "1103":
                return m();
            case "1104": {
                Map<String, Object> t = store.map("trainToken");
                return m("token", t.get("token"), "expirein", t.get("expirein"));
            }
            case "1105":
                return m("userVoices", userVoices(owner), "voices", userVoices(owner), "synchronized", true, "synced", true);
            case "1106": {
                Map<String, Object> voice = trainedVoice(owner, p.speakerId);
                if (voice == null) {
                    voice = newTrainedVoice(p.speakerId, p.nickName);
                    owner.trainedVoices.add(voice);
                }
                Map<String, Object> speaker = mapOf(voice.get("speaker"));
                if (!isEmpty(p.nickName)) {
                    speaker.put("nickName", p.nickName);
                }
                if (!isEmpty(p.image)) {
                    speaker.put("imgUrl", p.image);
                }
                return m();
            }
            case "1107": {
                Map<String, Object> voice = trainedVoice(owner, p.speakerId);
                if (voice == null) {
                    throw new Refusal("100404", "no voice " + p.speakerId);
                }
                owner.trainedVoices.remove(voice);
                return m();
            }
            case "1108":
                owner.userActions.add(m("action", "train", "taskId", p.taskId));
                // the finished training's voice, by the task's id, until the user names it (1106)
                if (trainedVoice(owner, p.taskId) == null) {
                    owner.trainedVoices.add(newTrainedVoice(p.taskId, "我的声音"));
                }
                return m();
            case "1109":
                for (Object word : store.values("sensitiveWords")) {
                    if (Nano.text(p.content).contains(Nano.text(word))) {
                        throw new Refusal("100301", "sensitive word: " + word);
                    }
                }
                return m("result", "0");
            case "1110": {
                if (trainedVoice(owner, p.speakerId) == null) {
                    throw new Refusal("100404", "no voice " + p.speakerId);
                }
                String shareId = store.newId("vs");
                return m("shareId", shareId, "shareUrl", "http://share.example/v/" + shareId);
            }

            // ---- books
            case "9003": {
                List<Map<String, Object>> books = books(limit(store.list("books"), p.count));
                return m("cards", List.of(m("cardId", "books-recommend", "type", "5", "template", "1", "books", books,
                        "bookInfos", books)), "list", books);
            }
            case "9004": {
                List<Map<String, Object>> all = store.list("books");
                List<Map<String, Object>> books = books(offsetPage(all, p.offset, p.count));
                return m("cards", List.of(m("cardId", "books-all", "type", "5", "template", "1", "books", books,
                        "bookInfos", books)), "list", books, "hasMore", p.offset + books.size() < all.size());
            }
            case "9005": {
                Map<String, Object> book = book(p.bookId);
                List<Map<String, Object>> chapters = new ArrayList<>();
                int sort = 0;
                for (Map<String, Object> c : chapterList(book)) {
                    sort++;
                    if (sort < p.sort) {
                        continue;
                    }
                    chapters.add(m("chapterId", c.get("chapterId"), "name", c.get("name"), "chapterName", c.get("name"),
                            "contentUrl", FILES + "book/" + p.bookId + "/" + c.get("chapterId") + ".txt",
                            "words", Nano.text(c.get("content")).length(), "sort", sort, "index", sort,
                            "id", c.get("chapterId")));
                }
                List<Map<String, Object>> page = limit(chapters, p.count);
                return m("chapters", page, "list", page, "hasMore", page.size() < chapters.size());
            }
            case "9001": {
                Map<String, Object> book = book(p.bookId);
                Map<String, Object> info = m("siteId", mapOf(book.get("source")).get("sourceId"),
                        "downloadUrl", FILES + "book/" + p.bookId + ".txt", "resolveRule", "");
                return m("chapterFileInfo", info, "route", info);
            }
            case "9002": {
                List<Map<String, Object>> sites = new ArrayList<>();
                for (ContentProtos.Book req : p.reqBook) {
                    Map<String, Object> book = store.find("books", "bookId", req.bookId);
                    if (book != null) {
                        List<Map<String, Object>> chapters = chapterList(book);
                        Map<String, Object> last = chapters.get(chapters.size() - 1);
                        sites.add(m("bookId", req.bookId, "siteId", req.siteId, "siteName",
                                mapOf(book.get("source")).get("sourceName"), "ccount", chapters.size(),
                                "chapterCount", chapters.size(), "finished", book.get("finished"), "words", book.get("words"),
                                "lastChapter", m("cid", last.get("chapterId"), "cname", last.get("name"),
                                        "chapterName", last.get("name"), "id", last.get("chapterId"))));
                    }
                }
                return m("bookSites", sites, "books", sites);
            }

            default:
                throw new Refusal("100000", "cmd " + cmd + " is not served here");
        }
    }

    // ---------------------------------------------------------------- listen folder sync

    /**
     * Applies the uploaded events to the owner's folder in order, each getting the next version,
     * and answers them back with their versions, with the server ids of what they added and the
     * client ids of what they name.
     */
    private List<Map<String, Object>> applyEvents(Store.Owner owner, ContentProtos.ListenEvent[] events) throws Refusal {
        for (ContentProtos.ListenEvent event : events) {
            if (!Nano.text(event.action).matches("[1-9]")) {
                throw new Refusal("100003", "unknown sync action " + event.action);
            }
        }
        List<Map<String, Object>> applied = new ArrayList<>();
        for (ContentProtos.ListenEvent event : events) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (ContentProtos.ListenItem item : event.reqItems) {
                items.add(Nano.toMap(item));
            }
            List<Map<String, Object>> categories = new ArrayList<>();
            for (ContentProtos.ListenCategory category : event.reqCategorys) {
                categories.add(Nano.toMap(category));
            }
            apply(owner, event.action, items, categories);
            owner.version++;
            Map<String, Object> done = m("action", event.action, "time", event.time, "version", owner.version,
                    "items", items, "categorys", categories);
            owner.events.add(done);
            applied.add(done);
        }
        return applied;
    }

    /**
     * One event, by the app's sync codes (SyncApplierFactory): "1" add category, "2" modify
     * category, "3" delete categories, "4" sort categories, "5" add article, "6" modify article
     * content, "7" delete articles, "8" move articles to categories, "9" sort articles. What is
     * added gets a server id (the one it has when its client id is known already); the rest is
     * named by server id. Relations are kept by client ids, as 8008 answers them.
     */
    private void apply(Store.Owner owner, String action, List<Map<String, Object>> items,
                       List<Map<String, Object>> categories) {
        switch (action) {
            case "1":
                for (Map<String, Object> c : categories) {
                    String sid = sidFor(owner.categories, "categoryCid", Nano.text(c.get("categoryCid")), "cs");
                    c.put("categorySid", sid);
                    owner.categories.computeIfAbsent(sid, k -> new LinkedHashMap<>()).putAll(c);
                }
                break;
            case "2":
            case "4":
                for (Map<String, Object> c : categories) {
                    Map<String, Object> kept = known(owner.categories, c, "categorySid", "categoryCid");
                    if (kept != null) {
                        update(kept, c, "4".equals(action));
                    }
                }
                break;
            case "3":
                for (Map<String, Object> c : categories) {
                    Map<String, Object> kept = known(owner.categories, c, "categorySid", "categoryCid");
                    if (kept != null) {
                        owner.categories.remove(Nano.text(kept.get("categorySid")));
                        owner.relations.removeIf(r -> Nano.text(r.get("categoryCid")).equals(Nano.text(kept.get("categoryCid"))));
                    }
                }
                break;
            case "5":
                for (Map<String, Object> i : items) {
                    String sid = sidFor(owner.items, "itemCid", Nano.text(i.get("itemCid")), "is");
                    i.put("itemSid", sid);
                    owner.items.computeIfAbsent(sid, k -> new LinkedHashMap<>()).putAll(i);
                    link(owner, i, categories);
                }
                break;
            case "6":
            case "9":
                for (Map<String, Object> i : items) {
                    Map<String, Object> kept = known(owner.items, i, "itemSid", "itemCid");
                    if (kept != null) {
                        update(kept, i, "9".equals(action));
                    }
                }
                break;
            case "7":
                for (Map<String, Object> i : items) {
                    Map<String, Object> kept = known(owner.items, i, "itemSid", "itemCid");
                    if (kept != null) {
                        owner.items.remove(Nano.text(kept.get("itemSid")));
                        owner.relations.removeIf(r -> Nano.text(r.get("itemCid")).equals(Nano.text(kept.get("itemCid"))));
                    }
                }
                break;
            default:
                // "8": the items leave their categories for the ones the event names
                for (Map<String, Object> i : items) {
                    Map<String, Object> kept = known(owner.items, i, "itemSid", "itemCid");
                    if (kept != null) {
                        owner.relations.removeIf(r -> Nano.text(r.get("itemCid")).equals(Nano.text(kept.get("itemCid"))));
                        link(owner, i, categories);
                    }
                }
                break;
        }
    }

    private String sidFor(Map<String, Map<String, Object>> existing, String cidKey, String cid, String prefix) {
        for (Map.Entry<String, Map<String, Object>> e : existing.entrySet()) {
            if (!cid.isEmpty() && Nano.text(e.getValue().get(cidKey)).equals(cid)) {
                return e.getKey();
            }
        }
        return store.newId(prefix);
    }

    /** What the event names, by server id (else client id); its ids are filled into the event. */
    private static Map<String, Object> known(Map<String, Map<String, Object>> kept, Map<String, Object> named,
                                             String sidKey, String cidKey) {
        Map<String, Object> found = kept.get(Nano.text(named.get(sidKey)));
        if (found == null && !Nano.text(named.get(cidKey)).isEmpty()) {
            for (Map<String, Object> k : kept.values()) {
                if (Nano.text(k.get(cidKey)).equals(Nano.text(named.get(cidKey)))) {
                    found = k;
                }
            }
        }
        if (found != null) {
            named.put(sidKey, found.get(sidKey));
            named.put(cidKey, found.get(cidKey));
        }
        return found;
    }

    /** Sets what the event carries (empty values are not sent), the order always on a sort. */
    private static void update(Map<String, Object> kept, Map<String, Object> changes, boolean sort) {
        for (Map.Entry<String, Object> e : changes.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Map && kept.get(e.getKey()) instanceof Map) {
                update(mapOf(kept.get(e.getKey())), mapOf(value), false);
            } else if (!Nano.text(value).isEmpty() && !(value instanceof Number && ((Number) value).longValue() == 0)
                    || sort && "sort".equals(e.getKey())) {
                kept.put(e.getKey(), value);
            }
        }
    }

    /** The item is in each of the event's categories that the owner has. */
    private static void link(Store.Owner owner, Map<String, Object> item, List<Map<String, Object>> categories) {
        for (Map<String, Object> c : categories) {
            Map<String, Object> category = known(owner.categories, c, "categorySid", "categoryCid");
            if (category != null) {
                Map<String, Object> relation = m("categoryCid", category.get("categoryCid"), "itemCid", item.get("itemCid"));
                if (!owner.relations.contains(relation)) {
                    owner.relations.add(relation);
                }
            }
        }
    }

    private Map<String, Object> listenItem(Map<String, Object> item, boolean withContent) {
        Map<String, Object> out = new LinkedHashMap<>(item);
        Map<String, Object> article = mapOf(item.get("article"));
        if (!article.isEmpty()) {
            Map<String, Object> a = article(article, withContent);
            out.put("article", a);
            out.put("articleInfo", a);
            out.put("title", a.get("title"));
            out.put("content", withContent ? a.get("content") : null);
        }
        out.put("id", item.get("itemSid"));
        return out;
    }

    // ---------------------------------------------------------------- shapes

    private static String ownerKey(ContentProtos.CommonParams base) {
        return isEmpty(base.accountId) ? "uid:" + base.uid : "user:" + base.accountId;
    }

    private Map<String, Object> news(List<Map<String, Object>> all, ContentProtos.Request p) {
        List<Map<String, Object>> cards = cards("channel-" + p.channelId, all);
        // the hot themes the data places in this channel, one theme card (type "6") ahead of the articles
        List<Map<String, Object>> themes = new ArrayList<>();
        for (Map<String, Object> t : store.list("themes")) {
            for (Object c : (List<?>) t.getOrDefault("channels", List.of())) {
                if (Nano.number(c) == p.channelId) {
                    Map<String, Object> theme = theme(t);
                    theme.putAll(m("updateTime", t.get("date")));
                    themes.add(theme);
                }
            }
        }
        if (!themes.isEmpty()) {
            cards.add(0, m("cardId", "themes-" + p.channelId, "type", "6", "template", "1", "time",
                    themes.get(0).get("updateTime"), "themes", themes));
        }
        return m("cards", cards, "hasMore", false, "items", cards);
    }

    /** Newest first; with a time, only those older than it; at most count (default 10). */
    private Map<String, Object> timePage(List<Map<String, Object>> all, ContentProtos.Request p) {
        List<Map<String, Object>> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparingLong((Map<String, Object> a) -> Nano.number(a.get("date"))).reversed());
        List<Map<String, Object>> older = new ArrayList<>();
        for (Map<String, Object> a : sorted) {
            if (p.time <= 0 || Nano.number(a.get("date")) < p.time) {
                older.add(a);
            }
        }
        List<Map<String, Object>> page = limit(older, p.count);
        List<Map<String, Object>> cards = cards("page-" + p.time, page);
        return m("cards", cards, "items", articles(page), "articles", articles(page), "hasMore", page.size() < older.size());
    }

    private static List<Map<String, Object>> limit(List<Map<String, Object>> all, int count) {
        return offsetPage(all, 0, count);
    }

    private static List<Map<String, Object>> offsetPage(List<Map<String, Object>> all, int offset, int count) {
        int size = count <= 0 ? 10 : count;
        int from = Math.min(Math.max(offset, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private List<Map<String, Object>> articlesOfChannel(long channelId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : store.articles.values()) {
            for (Object c : (List<?>) a.getOrDefault("channels", List.of())) {
                if (Nano.number(c) == channelId) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    private List<Map<String, Object>> articlesOfSubscriptions(Store.Owner owner) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : store.articles.values()) {
            if (owner.subscriptions.contains(Nano.text(a.get("subId")))) {
                out.add(a);
            }
        }
        return out;
    }

    private List<Map<String, Object>> idsToArticles(Collection<?> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (ids != null) {
            for (Object id : ids) {
                Map<String, Object> a = store.article(Nano.text(id));
                if (a != null) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    private static boolean shareChannel(Map<String, Object> a, Map<String, Object> b) {
        for (Object c : (List<?>) a.getOrDefault("channels", List.of())) {
            for (Object d : (List<?>) b.getOrDefault("channels", List.of())) {
                if (Nano.number(c) == Nano.number(d) && Nano.number(c) != 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<Map<String, Object>> cards(String id, List<Map<String, Object>> articles) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> a : articles) {
            Map<String, Object> art = article(a, false);
            cards.add(m("cardId", id + "-" + a.get("articleId"), "type", "1", "template", "1", "contentType", "1",
                    "orientation", "1", "title", a.get("title"), "time", a.get("date"), "articles", List.of(art),
                    "audioDocs", List.of(art)));
        }
        return cards;
    }

    private List<Map<String, Object>> articles(List<Map<String, Object>> articles) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : articles) {
            out.add(article(a, false));
        }
        return out;
    }

    /** An article as the ArticleInfo messages name it. */
    private Map<String, Object> article(Map<String, Object> a, boolean withContent) {
        String id = Nano.text(a.get("articleId"));
        Map<String, Object> out = new LinkedHashMap<>(a);
        out.remove("channels");
        out.remove("subId");
        Object content = a.get("content");
        out.put("content", withContent ? content : "");
        out.put("hasServerContent", content != null);
        out.put("contentUrl", FILES + "article/" + id + ".txt");
        out.put("shareUrl", "http://share.example/a/" + id);
        out.put("updateTime", a.get("date"));
        out.put("isSynthetic", true);
        out.put("author", m("userId", a.get("sourceName"), "nickName", a.get("sourceName")));
        Map<String, Object> sub = store.find("subscriptions", "subId", a.get("subId"));
        if (sub != null) {
            out.put("subscribeInfo", m("subId", sub.get("subId"), "name", sub.get("name"), "showName", sub.get("showName")));
        }
        return out;
    }

    private Map<String, Object> uploadedArticle(ContentProtos.Article req) {
        Map<String, Object> article = Nano.toMap(req);
        if (isEmpty(req.articleId)) {
            article.put("articleId", store.newId("ua"));
        }
        article.put("date", System.currentTimeMillis());
        article.put("status", 1);
        return article;
    }

    private static Map<String, Object> channel(Map<String, Object> c) {
        return m("channelId", c.get("channelId"), "id", c.get("channelId"), "name", c.get("name"), "type", c.get("type"),
                "isFixed", c.get("isFixed"), "fixed", c.get("isFixed"), "namePrefix", c.get("namePrefix"),
                "adCode", c.get("adCode"), "adcode", c.get("adCode"));
    }

    private static Map<String, Object> theme(Map<String, Object> t) {
        return m("themeId", t.get("themeId"), "title", t.get("title"), "desc", t.get("desc"), "type", t.get("type"),
                "imgUrl", FILES + "img/" + t.get("themeId") + ".png");
    }

    private static Map<String, Object> column(Map<String, Object> c) {
        String img = FILES + "img/" + c.get("columnId") + ".png";
        return m("columnId", c.get("columnId"), "title", c.get("title"), "name", c.get("title"), "desc", c.get("desc"),
                "description", c.get("desc"), "type", c.get("type"), "imgUrl", img, "imageUrl", img, "largeImgUrl", img);
    }

    private Map<String, Object> subscription(Map<String, Object> s, Store.Owner owner) {
        boolean subscribed = owner.subscriptions.contains(Nano.text(s.get("subId")));
        String img = FILES + "img/" + s.get("subId") + ".png";
        return m("subId", s.get("subId"), "name", s.get("name"), "showName", s.get("showName"), "summary", s.get("summary"),
                "imgUrl", img, "largeImgUrl", img, "subCount", subCount(s), "hasSubed", subscribed, "isFixed", s.get("isFixed"));
    }

    /** The source's count in the starting content plus the owners here that follow it. */
    private long subCount(Map<String, Object> s) {
        long count = Nano.number(s.get("subCount"));
        for (Store.Owner o : store.owners.values()) {
            if (o.subscriptions.contains(Nano.text(s.get("subId")))) {
                count++;
            }
        }
        return count;
    }

    private Map<String, Object> action(Object action) {
        Map<String, Object> a = new LinkedHashMap<>(mapOf(action));
        if (a.containsKey("columnId")) {
            // the column as the data has it: the app opens a column's page by its type
            Map<String, Object> column = column(store.find("columns", "columnId", a.get("columnId")));
            a.put("column", column);
            a.put("columnInfo", column);
        }
        if (a.containsKey("articleId")) {
            a.put("article", m("articleId", a.get("articleId")));
        }
        return a;
    }

    private List<Map<String, Object>> actions(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : list) {
            Map<String, Object> copy = new LinkedHashMap<>(s);
            Map<String, Object> image = image(s.get("image"));
            copy.put("imgs", List.of(image));
            copy.put("imgData", image);
            copy.put("actionInfo", action(s.get("action")));
            out.add(copy);
        }
        return out;
    }

    private Map<String, Object> banner(Map<String, Object> b) {
        Map<String, Object> image = image(b.get("image"));
        Map<String, Object> action = action(b.get("action"));
        return m("bannerId", b.get("bannerId"), "name", b.get("name"), "desc", b.get("desc"), "imgs", List.of(image),
                "images", List.of(image), "imageDataList", List.of(image), "actionInfo", action, "action", action);
    }

    private static Map<String, Object> image(Object path) {
        String url = FILES + "img/" + Nano.text(path);
        return m("url", url, "imageUrl", url, "width", 750, "height", 300);
    }

    private static Map<String, Object> speaker(Map<String, Object> s) {
        Map<String, Object> out = new LinkedHashMap<>(s);
        out.put("imgUrl", FILES + "img/speaker-" + s.get("speakerId") + ".png");
        out.put("auditionUrl", FILES + "music/" + s.get("speakerId") + ".mp3");
        out.put("status", 1);
        return out;
    }

    private static List<Map<String, Object>> userVoices(Store.Owner owner) {
        return new ArrayList<>(owner.trainedVoices);
    }

    private static Map<String, Object> trainedVoice(Store.Owner owner, String speakerId) {
        for (Map<String, Object> v : owner.trainedVoices) {
            if (Nano.text(mapOf(v.get("speaker")).get("speakerId")).equals(speakerId)) {
                return v;
            }
        }
        return null;
    }

    /** A trained voice of the user (engine ptts), as 1105 lists it. */
    private static Map<String, Object> newTrainedVoice(String speakerId, String nickName) {
        return m("speaker", m("speakerId", speakerId, "name", speakerId, "nickName", nickName,
                "engine", "ptts", "imgUrl", "", "status", 1), "type", "1", "status", 1,
                "canModify", true, "canDelete", true);
    }

    private Map<String, Object> book(String bookId) throws Refusal {
        Map<String, Object> book = store.find("books", "bookId", bookId);
        if (book == null) {
            throw new Refusal("100404", "no book " + bookId);
        }
        return book;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> chapterList(Map<String, Object> book) {
        return (List<Map<String, Object>>) book.getOrDefault("chapters", new ArrayList<>());
    }

    private static List<Map<String, Object>> books(List<Map<String, Object>> books) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : books) {
            Map<String, Object> cover = image("book-" + b.get("bookId") + ".png");
            List<Map<String, Object>> chapters = chapterList(b);
            Map<String, Object> source = mapOf(b.get("source"));
            out.add(m("bookId", b.get("bookId"), "novelId", b.get("bookId"), "name", b.get("name"), "author", b.get("author"),
                    "summary", b.get("summary"), "description", b.get("summary"), "coverImg", cover,
                    "coverUrl", cover.get("url"), "words", b.get("words"), "wordCount", b.get("words"),
                    "chapterNum", chapters.size(), "chapterCount", chapters.size(), "finished", b.get("finished"),
                    "source", source, "bookSource", source));
        }
        return out;
    }

    private static Map<String, Object> goods(Map<String, Object> g) {
        Map<String, Object> vip = m("type", g.get("type"), "dayCount", g.get("dayCount"), "desc", g.get("desc"),
                "tag", g.get("tag"));
        return m("goodsId", g.get("goodsId"), "productId", g.get("goodsId"), "name", g.get("name"), "status", 1,
                "type", g.get("type"), "price", g.get("price"), "originalPrice", g.get("price"),
                "preferPrice", g.get("preferPrice"), "desc", g.get("desc"), "description", g.get("desc"),
                "label", g.get("tag"), "duration", g.get("dayCount"), "vipGoodsInfo", vip, "detail", vip);
    }

    private static Map<String, Object> right(Map<String, Object> r) {
        Map<String, Object> out = new LinkedHashMap<>(r);
        out.put("rightId", r.get("type"));
        out.put("rightType", r.get("type"));
        out.put("maxTextLength", r.get("editWordNum"));
        out.put("maxLength", r.get("editWordNum"));
        out.put("onlineReadDuration", r.get("listenTime"));
        out.put("collectionLimit", r.get("listenItemCount"));
        out.put("imageReadLimit", r.get("ocrNum"));
        out.put("personalAnchorLimit", r.get("ttsVcnCount"));
        out.put("adFree", r.get("removead"));
        out.put("title", r.get("name"));
        return out;
    }

    private Map<String, Object> vipInfo(Map<String, Object> vip) {
        String type = Nano.text(vip.get("type"));
        Map<String, Object> right = null;
        for (Map<String, Object> r : store.list("rights")) {
            if (type.equals(Nano.text(r.get("type")))) {
                right = right(r);
            }
        }
        boolean member = !"0".equals(type);
        return m("vipId", member ? "vip-" + type : "", "type", member ? type : "-1", "status", member ? 1 : 0,
                "validEtm", vip.get("expire"), "rightInfo", right, "rights", right == null ? List.of() : List.of(right));
    }

    private Map<String, Object> ownOrder(Store.Owner owner, String orderId) throws Refusal {
        Map<String, Object> order = store.orders.get(orderId);
        if (order == null || !owner.key.equals(order.get("owner"))) {
            throw new Refusal("100404", "no order " + orderId);
        }
        return order;
    }

    private Map<String, Object> orderInfo(Map<String, Object> order) {
        Map<String, Object> g = store.find("goods", "goodsId", order.get("goodsId"));
        boolean paid = Boolean.TRUE.equals(order.get("paid"));
        return m("orderId", order.get("orderId"), "realAmount", g.get("preferPrice"), "payAmount", g.get("preferPrice"),
                "orderTime", order.get("orderTime"), "payTime", order.get("payTime"), "type", g.get("type"),
                "status", paid ? 1 : 0, "goodsInfo", goods(g));
    }

    private List<Map<String, Object>> sharesBefore(Store.Owner owner, long time) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = owner.shares.size() - 1; i >= 0; i--) {
            Map<String, Object> share = owner.shares.get(i);
            if (time <= 0 || Nano.number(share.get("shareTime")) < time) {
                out.add(share);
            }
        }
        return out;
    }

    private Map<String, Object> shareInfo(Map<String, Object> share) {
        Map<String, Object> out = new LinkedHashMap<>(share);
        out.put("article", article(mapOf(share.get("article")), false));
        out.put("channel", share.get("schannel"));
        return out;
    }

    private static long listenWords(Store.Owner owner) {
        long words = 0;
        for (Map<String, Object> item : owner.items.values()) {
            words += Nano.text(mapOf(item.get("article")).get("content")).length();
        }
        return words;
    }

    // ---------------------------------------------------------------- small helpers

    static Map<String, Object> m(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> mapOf(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
