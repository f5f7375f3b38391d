/*
 * Gathers static helpers for the runtime environment: culture switching, OS detection and version
 * checks, font folder paths, embedded resource lookup, and opening a stream from a URL or a local
 * path. The setters change culture state held in CultureContext.current(), and the getters read
 * it. oldCulture and standardCulture are fixed when the class loads and are applied by
 * setOldCulture and setStandardCulture.
 */
package com.spire.pdf.general.paper.drawing.ps;

import com.spire.doc.packages.Culture;
import com.spire.doc.packages.CultureContext;
import com.spire.doc.packages.CultureKind;
import com.spire.doc.packages.InputStream;
import com.spire.doc.packages.InvalidPathException;
import com.spire.doc.packages.IoUtil;
import com.spire.doc.packages.Literals;
import com.spire.doc.packages.LineBreakMarker;
import com.spire.doc.packages.OsVersion;
import com.spire.doc.packages.Platform;
import com.spire.doc.packages.ResourceManager;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.Strings;
import com.spire.doc.packages.TempFileDeleter;
import com.spire.doc.packages.TempFiles;
import com.spire.doc.packages.UriUtil;
import com.spire.doc.packages.Version;
import com.spire.doc.packages.WebRequests;
import com.spire.doc.packages.WebResponse;
import com.spire.doc.packages.ByteStream;
import com.spire.ms.System.Collections.IDictionary;

public class PsSystem {
    /**
     * Captured once when the class loads, so setOldCulture returns to the culture that was current
     * at that moment, not to whatever was set before the latest change.
     */
    private static Culture oldCulture = CultureContext.current().getCulture();
    private static Culture standardCulture = Culture.of(Literals.text(""));

    /**
     * No instances are created; every member is static.
     */
    private PsSystem() {}

    public static InputStream fetchResourceStream(String name) {
        InputStream result = ResourceManager.getInstance().getResource(name);
        // A missing resource throws IllegalStateException with the name formatted into the
        // message, rather than returning null.
        if (result == null) {
            throw new IllegalStateException(StringUtil.format(Strings.text(""), name));
        } else {
            return result;
        }
    }

    public static String getCurrentCultureName() {
        return CultureContext.current().getCulture().getName();
    }

    public static String getCurrentUiCultureName() {
        return CultureContext.current().getUiCulture().getName();
    }

    public static String[] getLinuxFontFolders() throws com.spire.ms.System.Exception {
        return new String[] { getHomeFontFolder(), Strings.text(""), Literals.text(""), Strings.text(""), Literals.text("") };
    }

    public static Platform getPlatform() {
        // Lower-casing first makes the substring checks case-insensitive. The checks run in order,
        // and any name that matches neither falls through to Linux.
        String osName = System.getProperties().getProperty(Literals.text("")).toLowerCase();
        if (osName.contains(Strings.text(""))) {
            return Platform.Windows;
        } else if (osName.contains("mac")) {
            return Platform.Mac;
        } else {
            return Platform.Linux;
        }
    }

    public static int getTickCount() {
        return LineBreakMarker.getTickCount();
    }

    public static String getWindowsFontsFolder() throws com.spire.ms.System.Exception {
        try {
            return TempFiles.combine(LineBreakMarker.getEnvironmentVariable(Literals.text("")), "");
        } catch (InvalidPathException ex) {
            return "";
        }
    }

    public static boolean isLinux() {
        return getPlatform() == Platform.Linux;
    }

    public static boolean isOsEqualOrGreaterThenWindows7() {
        OsVersion osvi = LineBreakMarker.getOsVersion();
        Version version = osvi.getVersion();
        // Only platform id 2 can pass. Within it, version 6.1 gives true, 6.0 gives false, and
        // 10.0 gives true because its major number exceeds 6.
        if (osvi.getPlatformId() == 2) {
            if (version.getMajor() == 6) {
                return version.getMinor() > 0;
            } else if (version.getMajor() > 6) {
                return true;
            }
        }
        return false;
    }

    public static InputStream openStreamFromHref(String path) throws com.spire.ms.System.Exception {
        if (UriUtil.isHref(path)) {
            WebResponse res = WebRequests.request(path).send();
            // The whole response body is copied into memory, and the network stream is closed in
            // finally even if the copy fails.
            ByteStream ms = new ByteStream();
            InputStream input = res.getStream();
            try {
                IoUtil.copy(input, ms);
            } finally {
                if (input != null) {
                    input.close();
                }
            }
            // Rewinds so the caller reads from the first byte; without this the stream would sit
            // at its end after the copy.
            ms.seek(0L);
            return ms;
        } else {
            return TempFileDeleter.openLocalStream(path);
        }
    }

    public static void setCulture(String cultureName) {
        // Applies the same culture to both the formatting culture and the UI culture.
        Culture culture = Culture.of(cultureName);
        CultureContext.current().setCurrentCulture(culture);
        CultureContext.current().setUiCulture(culture);
    }

    public static void setOldCulture() {
        CultureContext.current().setCurrentCulture(oldCulture);
        CultureContext.current().setCurrentCulture(oldCulture);
    }

    public static void setStandardCulture() {
        CultureContext.current().setCurrentCulture(standardCulture);
        CultureContext.current().setCurrentCulture(standardCulture);
    }

    private static String getHomeFontFolder() throws com.spire.ms.System.Exception {
        String home = System.getenv("");
        return IoUtil.isNullOrEmpty(home) ? TempFiles.combine(home, Strings.text("")) : "";
    }

    public static void setCulture(String name, CultureKind kind) {
        Culture culture = Culture.of(name);
        // Changes only the culture named by kind; a kind that matches no case leaves both cultures
        // unchanged.
        switch(kind) {
            case CURRENT:
                CultureContext.current().setCurrentCulture(culture);
                break;
            case UI:
                CultureContext.current().setUiCulture(culture);
                break;
        }
    }

    public static void getFontFileNamesFromRegistry(IDictionary fontFiles) throws com.spire.ms.System.Exception {

    }
}
