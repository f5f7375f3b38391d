/*
 * Part of the local replacement of the app's servers (see StubServer): the XML (OSSP) endpoints,
 * the anonymous uid service ("anonlogin" on uid-service.example and account.example
 * /ossp/do.aspx; every business request waits for this uid), feedback and version check on the
 * same address (biz.resource.BaseCloudRequest), the drip passport's XML commands on
 * auth.service.example /inputpass/account ("register"), and the resource list of
 * biz.resource.DownResXmlRequest (client.example /resource/do, c=1008: the offline voice packages
 * of the asked resource type, and the PDF plugin for type 43). Bodies are read with the app's XmlParser, after undoing the cipher
 * the request came with (the common gzip+xor one, or the DES one of TimestampKeyRequestEncrypt);
 * the answer goes back in the same cipher.
 */
package com.iflytek.readassistant.stubserver;

import com.iflytek.ys.core.request.encrypt.TimestampKeyRequestEncrypt;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlParser;
import com.iflytek.ys.core.xml.XmlUtils;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

final class Xml {

    private final Store store;
    private final Account account;

    Xml(Store store, Account account) {
        this.store = store;
        this.account = account;
    }

    /** How the body came, so that the answer goes back the same way. */
    private static final class Framing {
        Business.Frame frame;
        TimestampKeyRequestEncrypt des;
        String xml;
    }

    private static Framing open(String t, byte[] body) throws Exception {
        Framing framing = new Framing();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("<")) {
            framing.xml = text;
            return framing;
        }
        Business.Frame frame = Business.Frame.open(t, body);
        String plain = new String(frame.plain, StandardCharsets.UTF_8).trim();
        if (plain.startsWith("<")) {
            framing.frame = frame;
            framing.xml = plain;
            return framing;
        }
        if (t != null && !t.isEmpty()) {
            TimestampKeyRequestEncrypt des = new TimestampKeyRequestEncrypt();
            des.setTimestamp(new SimpleDateFormat("yyyyMMddHHmmss").parse(t).getTime());
            des.encrypt(new byte[0]);
            try {
                String decrypted = new String(des.decrypt(body), StandardCharsets.UTF_8).trim();
                if (decrypted.startsWith("<")) {
                    framing.des = des;
                    framing.xml = decrypted;
                    return framing;
                }
            } catch (Exception e) {
                // not this cipher
            }
        }
        framing.xml = plain;
        return framing;
    }

    private static byte[] close(Framing framing, String xml) throws Exception {
        byte[] out = xml.getBytes(StandardCharsets.UTF_8);
        if (framing.frame != null) {
            return framing.frame.close(out);
        }
        if (framing.des != null) {
            return framing.des.encrypt(out);
        }
        return out;
    }

    /**
     * The OSSP commands: anonlogin (a new uid for every device that asks), feedback (kept),
     * version (an update only when the asking version is older than the data's latestVersion),
     * upmd (monitor lines, kept).
     */
    byte[] ossp(String cmd, String t, byte[] body) throws Exception {
        Framing framing = open(t, body);
        XmlDocument doc = framing.xml.isEmpty() ? null : XmlParser.parseXml(framing.xml);
        XmlElement root = doc == null ? null : doc.getRoot();
        String asked = cmd;
        if (asked == null || asked.isEmpty()) {
            asked = find(root, "cmd");
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response>");
        synchronized (store) {
            String uid = find(root, "uid");
            Store.Owner owner = store.owner("uid:" + (uid == null ? "" : uid));
            switch (asked == null ? "" : asked) {
                case "anonlogin": {
                    String newUid = store.newId("uid");
                    store.uids.add(newUid);
                    xml.append("<status>success</status><descinfo>ok</descinfo><userinfo><uid>").append(newUid)
                            .append("</uid><sid>").append(store.newId("sid")).append("</sid><isnew>1</isnew></userinfo>");
                    break;
                }
                case "feedback": {
                    String content = find(root, "content");
                    if (content == null || content.trim().isEmpty()) {
                        xml.append("<status>100003</status><descinfo>empty feedback</descinfo>");
                        break;
                    }
                    Map<String, Object> feedback = Business.m("type", find(root, "type"), "content", content,
                            "contact", find(root, "contact"), "time", System.currentTimeMillis());
                    owner.feedback.add(feedback);
                    xml.append("<status>000000</status><descinfo>success</descinfo>");
                    break;
                }
                case "version": {
                    String asking = find(root, "version");
                    String latest = Nano.text(store.content.get("latestVersion"));
                    boolean older = asking != null && compareVersions(asking, latest) < 0;
                    xml.append("<status>000000</status><descinfo>success</descinfo><needupdate>").append(older ? 1 : 0)
                            .append("</needupdate>");
                    if (older) {
                        xml.append("<updateversion>").append(escape(latest)).append("</updateversion><updateinfo>")
                                .append(escape(Nano.text(store.content.get("latestVersionInfo")))).append("</updateinfo><updatedetail>")
                                .append(escape(Nano.text(store.content.get("latestVersionDetail")))).append("</updatedetail><downloadurl>")
                                .append(Business.FILES).append("apk/readassistant-").append(escape(latest)).append(".apk</downloadurl>");
                    }
                    break;
                }
                case "register": {
                    // the drip passport's register (auth.service.example): the password comes hashed
                    String phone = find(root, "username");
                    if (phone == null || phone.isEmpty() || store.usersByPhone.containsKey(phone)) {
                        xml.append("<status>020003</status><descinfo>this phone is registered already</descinfo>");
                        break;
                    }
                    account.newUser(phone).password = find(root, "password");
                    xml.append("<status>000000</status><descinfo>success</descinfo>");
                    break;
                }
                case "upmd":
                    owner.userActions.add(Business.m("action", "upmd", "lines", String.valueOf(find(root, "mdlist"))));
                    xml.append("<status>000000</status><descinfo>success</descinfo>");
                    break;
                default:
                    xml.append("<status>failure</status><descinfo>cmd ").append(escape(asked)).append(" is not served here</descinfo>");
            }
        }
        xml.append("</response>");
        return close(framing, xml.toString());
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Nano.number(x[i].replaceAll("\\D", "")) : 0;
            long q = i < y.length ? Nano.number(y[i].replaceAll("\\D", "")) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** The resource type of the PDF plugin (content.NovelLibraryManager's download task). */
    static final String PDF_PLUGIN = "43";

    /** The packages of the asked resource type (all of them when none is asked). */
    byte[] resources(String t, byte[] body) throws Exception {
        Framing framing = open(t, body);
        XmlDocument doc = XmlParser.parseXml(framing.xml);
        String restype = find(doc == null ? null : doc.getRoot(), "restype");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response>");
        xml.append("<status>000000</status><descinfo>success</descinfo>");
        for (Map<String, Object> voice : store.list("offlineVoices")) {
            if (restype == null || restype.isEmpty() || restype.equals(Nano.text(voice.get("restype")))) {
                String name = Nano.text(voice.get("name"));
                xml.append("<res><name>").append(escape(name)).append("</name><nickname>")
                        .append(escape(Nano.text(voice.get("nickName")))).append("</nickname><restype>")
                        .append(Nano.text(voice.get("restype"))).append("</restype><linkurl>")
                        .append(Business.FILES).append("offline/").append(escape(name)).append(".zip</linkurl></res>");
            }
        }
        if (PDF_PLUGIN.equals(restype)) {
            // content.NovelLibraryManager's PDF plugin (see StubServer.file: plugin/libmupdf.zip)
            xml.append("<res><name>mupdf</name><restype>").append(PDF_PLUGIN).append("</restype><linkurl>")
                    .append(Business.FILES).append("plugin/libmupdf.zip</linkurl></res>");
        }
        xml.append("</response>");
        return close(framing, xml.toString());
    }

    /** The text of the first element of that name, at any depth. */
    private static String find(XmlElement element, String name) {
        if (element == null) {
            return null;
        }
        String value = XmlUtils.getChildText(element, name);
        if (value != null) {
            return value;
        }
        for (List<XmlElement> children : element.getChildrenMap().values()) {
            for (XmlElement child : children) {
                String found = find(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
