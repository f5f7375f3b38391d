package com.iflytek.readassistant.biz.resolve.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class UrlUtils {
    private static final String TAG = "UrlUtils";

    private static Pattern patternForProtocal = Pattern.compile("[\\w]+://");

    private static Pattern patternForHrefWithQuote = Pattern.compile("(<a[^<>]*href=)[\"']([^\"'<>]*)[\"']", Pattern.CASE_INSENSITIVE);

    private static Pattern patternForHrefWithoutQuote = Pattern.compile("(<a[^<>]*href=)([^\"'<>\\s]+)", Pattern.CASE_INSENSITIVE);

    private static final Pattern patternForCharset = Pattern.compile("charset\\s*=\\s*['\"]*([^\\s;'\"]*)");

    /**
     * canonicalize url
     *
     * @param url url
     * @param refer refer
     * @return url after canonicalized
     */
    public static String canonicalizeUrl(String url, String refer) {
        URL urlObj = null;
        try {
            // When refer is not a URL, url is kept only if it is absolute on its own, and its
            // spaces stay unencoded; otherwise "" is returned.
            urlObj = new URL(refer);
        } catch (MalformedURLException e) {
            // ignore
            try {
                return new URL(url).toExternalForm();
            } catch (MalformedURLException e1) {
                return "";
            }
        }
        try {
            if (url.startsWith("?")) {
                url = urlObj.getPath() + url;
            }
            URL result =new URL(urlObj, url);
            String uStr = result.toExternalForm();
            return encodeIllegalCharacterInUrl(uStr);
        } catch (MalformedURLException e) {
            // ignore
        }
        return "";
    }

    /**
     * peferm a light filter on urls for illegal characters.
     *
     * @param url url
     * @return url after processed
     */
    public static String encodeIllegalCharacterInUrl(String url) {
        return url.replace(" ", "%20");
    }

    /**
     * Get protocol and host from url
     *
     * @param url url
     * @return host
     */
    public static String getHost(String url) {
        int index = StringUtils.ordinalIndexOf(url, "/", 3);
        return (index > 0) ? StringUtils.substring(url, 0, index) : url;
    }

    /**
     * remove protocol for url
     *
     * @param url url
     * @return url
     */
    public static String removeProtocol(String url) {
        return patternForProtocal.matcher(url).replaceAll("");
    }

    /**
     * Get domain from url
     *
     * @param url url
     * @return domain
     */
    public static String getDomain(String url) {
        String startWithoutProtocol = removeProtocol(url);
        // The search starts at index 1, so "a.com/x" gives "a.com".
        int index = StringUtils.indexOf(startWithoutProtocol, "/", 1);
        return (index > 0) ? StringUtils.substring(startWithoutProtocol, 0, index) : startWithoutProtocol;
    }

    /**
     * fix all relative href to absolute href
     *
     * @param html html
     * @param baseUrl baseUrl
     * @return html after fixed
     */
    public static String fixAllRelativeHrefs(String html, String baseUrl) {
        String result = replaceByPattern(html, baseUrl, patternForHrefWithQuote);
        // Quoted hrefs are rewritten first. The unquoted pattern cannot start at a quote, so this
        // pass only catches bare values.
        result = replaceByPattern(result, baseUrl, patternForHrefWithoutQuote);
        return result;
    }

    public static String replaceByPattern(String html, String baseUrl, Pattern pattern) {
        StringBuilder stringBuffer = new StringBuilder();
        Matcher matcher = pattern.matcher(html);
        int start = 0;
        boolean found = false;
        while (matcher.find()) {
            found = true;
            stringBuffer.append(StringUtils.substring(html, start, matcher.start()));
            stringBuffer.append(matcher.group(1)).append("\"").append(canonicalizeUrl(matcher.group(2), baseUrl)).append("\"");
            start = matcher.end();
        }
        if (!found) {
            return html;
        }
        stringBuffer.append(StringUtils.substring(html, start));
        return stringBuffer.toString();
    }

    /**
     * Get charset in meta data
     *
     * @param contentType contentType in meta data
     * @return empty string if not found or not supported
     */
    public static String getCharset(String contentType) {
        Matcher matcher = patternForCharset.matcher(contentType);
        if (matcher.find()) {
            // "text/html; charset='utf-8'" yields "utf-8". The name stops at whitespace, ';' or a
            // quote.
            String charset = matcher.group(1);
            try {
                if (Charset.isSupported(charset)) {
                    return charset;
                }
            } catch (IllegalCharsetNameException e) {
                // not a legal charset name
            }
        }
        return "";
    }
}
