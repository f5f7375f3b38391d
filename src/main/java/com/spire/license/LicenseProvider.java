/*
 * Holds process-wide license settings and a cache of loaded licenses, and checks a requested
 * license header against that cache. Setters store a key, a file name or a path under one shared
 * lock. registerLicense loads from the first configured source (key, stream, file, path, then a
 * matching file in the working directory) and caches the result under its spr__66 value.
 * acquireLicense and resolveLicense load when the cache is empty, search it through
 * findCachedLicense, and try one more load if the first attempt fails. validateLicense finds the
 * module license whose name matches a header attribute, then sets the license's flag from dates
 * and version numbers.
 */
package com.spire.license;

import com.spire.doc.packages.spralw;
import com.spire.doc.packages.sprhog;
import com.spire.doc.packages.sprjow;
import com.spire.doc.packages.sprlhw;
import com.spire.doc.packages.sprmat;
import com.spire.doc.packages.sprmnw;
import com.spire.doc.packages.sprmow;
import com.spire.doc.packages.sprqjw;
import com.spire.doc.packages.sprskt;
import com.spire.doc.packages.spruiw;
import com.spire.doc.packages.sprviw;
import com.spire.doc.packages.sprykw;
import com.spire.doc.packages.sprznw;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class LicenseProvider {
    /**
     * Builds the value that findCachedLicense returns once validateLicense has accepted a cached
     * license.
     */
    private static sprykw validator;
    /**
     * Set to "license.elic.xml" by the static block; compared case-insensitively against the
     * trimmed names of files in the working directory.
     */
    private static String licenseFileName;
    private static InputStream licenseStream;
    private static File licenseFile;
    private static String licenseFilePath;
    /**
     * The highest-priority source: a non-empty key wins over every other setting in
     * loadConfiguredLicense, and the setLicenseFile overloads fill it from a Key attribute.
     */
    private static String licenseKey;
    /**
     * Keyed by each license's spr__66 value; null until the first load and reset to null by
     * clearLicenseCache.
     */
    private static Map<String, sprmnw> licenseCache;
    /**
     * Guards writes to the static settings and the creation and filling of licenseCache.
     */
    private static final Object lock = new Object();

    // Get or Set

    public static void setLicenseFile(InputStream stream)
    {
        synchronized (lock)
        {
            // Only the Key attribute of the element read from the stream is kept, so the rest of
            // the document has no effect on licensing.
            sprskt reader = new sprskt();
            reader.spr___3005(sprhog.spr___3589(stream));
            readKeyAttribute(reader);
        }
    }

    public static void setLicenseFile(File file) {
        try{
            // A missing file only prints a stack trace, and the key stored earlier stays in place.
            setLicenseFile(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static void setLicenseFile(String filename) {
        synchronized (lock)
        {
            sprskt reader = new sprskt();
            // The name is read here and is not stored in licenseFileName, which only controls the
            // working-directory scan.
            reader.spr___10213(filename);
            readKeyAttribute(reader);
        }
    }

    public static void setLicenseKey(String key)
    {
        synchronized (lock)
        {
            // A new key affects only later loads; licenses already cached stay until
            // clearLicenseCache runs.
            LicenseProvider.licenseKey = key;
        }
    }

    public static void setLicenseKeyAndFlag(String key, boolean flag)
    {
        synchronized (lock)
        {
            LicenseProvider.licenseKey = key;
            // The flag goes into a static field of sprmow, so it applies to the whole process, not
            // to this key alone.
            sprmow.spr__2 = flag;
        }
    }

    public static void setLicenseFileName(String licenseFileName)
    {
        synchronized (lock)
        {
            // Used only by the last fallback in loadConfiguredLicense, which scans the user.dir
            // directory.
            LicenseProvider.licenseFileName = licenseFileName;
        }
    }

    public static void setLicenseFilePath(String path)
    {
        synchronized (lock)
        {
            // Tried before the file-name scan; a path to a file that does not exist is skipped
            // without error.
            LicenseProvider.licenseFilePath = path;
        }
    }

    public static String getLicenseFileName()
    {
        return LicenseProvider.licenseFileName;
    }

    public static void clearLicenseCache()
    {
        synchronized (lock)
        {
            if (licenseCache != null) {
                licenseCache.clear();
            }
            // Setting the field to null, and not just emptying it, makes the next acquireLicense
            // or resolveLicense call treat the cache as empty and load again.
            LicenseProvider.licenseCache = null;
        }
    }

    public static void loadAndCacheLicense()
    {
        // Every exception, including a parse failure, is swallowed, so callers cannot tell whether
        // a license was cached.
        try
        {
            synchronized (lock)
            {
                if (licenseCache == null) {
                    licenseCache = new Hashtable<String, sprmnw>();
                }
                sprmnw license = loadConfiguredLicense(null);
                license.spr___23952();
                if (license != null) {
                    // Only the first license with a given spr__66 value is kept; a later load that
                    // yields the same value does not replace the entry.
                    if (!licenseCache.containsKey(license.spr__66())) {
                        licenseCache.put(license.spr__66(), license);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    // Tries the key, the stream, the file, the file path and finally the file name in the working directory
    private static sprmnw loadConfiguredLicense(spralw expire) throws ClassNotFoundException, ParserConfigurationException, SAXException,
            IOException {
        // Each source returns at once, so a later source is used only when every earlier one is
        // absent; for example, with key "" and a path set, the file at the path is loaded.
        String key = licenseKey;
        if ((key != null) && (key.length() > 0)) {
            return loadLicenseFromString(licenseKey);
        }
        InputStream stream = licenseStream;
        if (stream != null) {
            return loadLicense(stream);
        }
        File configuredFile = licenseFile;
        if ((configuredFile != null) && (configuredFile.exists())) {
            // The stream is closed in the finally block even when loadLicense throws.
            InputStream fs = licenseFile.toURI().toURL().openStream();
            try {
                return loadLicense(fs);
            } finally {
                if (fs != null) {
                    fs.close();
                }
            }
        }
        if (licenseFilePath != null) {
            File pathFile = new File(licenseFilePath);
            if (pathFile.exists()) {
                InputStream fs = pathFile.toURI().toURL().openStream();
                try {
                    return loadLicense(fs);
                } finally {
                    if (fs != null) {
                        fs.close();
                    }
                }
            }
        }
        if (licenseFileName != null) {
            // Only the top level of the working directory is listed, and the first matching
            // regular file in listFiles order wins; a file named "License.ELIC.xml " matches the
            // default name after trimming and case folding.
            File file = new File(System.getProperty("user.dir"));
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read, and the method then falls
            // through to return null.
            if (files != null) {
                for (File f : files) {
                    if ((f.isFile()) && (f.getName().trim().equalsIgnoreCase(licenseFileName))) {
                        InputStream fs = f.toURI().toURL().openStream();
                        try {
                            return loadLicense(fs);
                        } finally {
                            try {
                                fs.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // null means no source was configured or found, so registerLicense returns false.
        return null;
    }

    private static sprmnw loadLicense(InputStream fs) throws ClassNotFoundException, ParserConfigurationException, SAXException,IOException {
        return sprmow.spr____12146(fs);
    }

    private static sprmnw loadLicenseFromString(String originalString) throws ClassNotFoundException, ParserConfigurationException, SAXException, IOException {
        return sprmow.spr____12144(originalString);
    }

    public static spralw parseLicenseKey(String licenseKey)
    {
        // Null and empty keys return null without any decoding.
        if ((licenseKey != null) && (!"".equals(licenseKey))) {
            return parseLicenseString(licenseKey);
        }
        return null;
    }

    private static spralw parseLicenseString(String originalString) {
        // decodeToString returns null when sprmow.spr____12145 yields no bytes, and otherwise
        // builds the string with the platform default charset.
        String decodedLicense = decodeToString(originalString);
        if ((decodedLicense != null) && (!"".equals(decodedLicense))) {
            // String.split treats the separator returned by sprviw.spr___650 as a regular
            // expression.
            String[] tempLicense = decodedLicense.split(sprviw.spr___650(""));
            return buildLicense(tempLicense);
        }
        return null;
    }

    /**
     * Field layout: product name, company name, then name/value pairs for sprznw, with the expiry
     * date as the last field.
     */
    private static spralw buildLicense(String[] tempLicense) {
        int length = tempLicense.length;
        if (length < 3) {
            return null;
        }

        String productName = tempLicense[0];
        String companyName = tempLicense[1];
        // The Date(String) constructor throws IllegalArgumentException on text it cannot parse,
        // and this runs before the field count is checked.
        Date expireDate = new Date(tempLicense[(length - 1)]);

        // After the three fixed fields are removed, the rest must be a non-zero even count; 7
        // fields leave 4 and give 2 keys, while 6 fields leave 3 and return null.
        length -= 3;
        if ((length == 0) || (length % 2 != 0)) {
            return null;
        }

        int arrayLength = length / 2;
        sprznw[] keys = new sprznw[arrayLength];
        int keyIndex = 0;
        // For 7 fields, length is 4, so i takes 2 and 4 and pairs indices 2–3 and 4–5, never
        // reaching the date at index 6.
        for (int i = 2; i <= length + 1; i += 2) {
            sprznw key = new sprznw(tempLicense[i], tempLicense[(i + 1)]);
            keys[keyIndex] = key;
            keyIndex++;
        }
        return new spralw(productName, companyName, keys, expireDate);
    }

    private static String decodeToString(String originalString) {
        byte[] srcBytes = sprmow.spr____12145(originalString);
        if (srcBytes.length == 0) {
            return null;
        }
        return new String(srcBytes);
    }

    private static void readKeyAttribute(sprskt reader) {
        // A missing Key attribute leaves any key set earlier unchanged.
        sprmat attribute = reader.spr___30437().getAttributes().spr___13835("Key");
        if (attribute != null) {
            licenseKey = attribute.getValue();
        }
    }

    /**
     * Walks the cached licenses, calling spr___20894 on each, and for the first one
     * validateLicense accepts, returns what the validator builds from it; otherwise returns null.
     */
    private sprmnw findCachedLicense(spralw license, Object owner) {
        Map<String, sprmnw> cache = licenseCache;
        if ((cache != null) && (cache.size() > 0)) {
            Collection<sprmnw> cachedLicenses;
            synchronized (lock) {
                // The lock covers only fetching the values view; the loop below runs outside it.
                cachedLicenses = licenseCache.values();
            }
            for (sprmnw cachedLicense : cachedLicenses) {
                cachedLicense.spr___20894();
                sprmnw result = validateLicense(cachedLicense, license, owner);
                if (result != null) {
                    // The object validateLicense returns serves only as a non-null test; the
                    // returned value comes from the validator.
                    return validator.spr____18505(cachedLicense, license, owner);
                }
            }
        }
        return null;
    }

    /**
     * Exceptions from the first registerLicense call propagate. A search exception triggers one
     * more load and search, but only if no load was attempted yet, and a failure there returns
     * null instead of throwing.
     */
    public final sprmnw acquireLicense(spralw license, Object owner) throws ClassNotFoundException, ParserConfigurationException, SAXException, IOException {
        Map<String, sprmnw> cache = licenseCache;
        boolean triedLoad = false;
        if ((cache == null) || (cache.isEmpty()))
        {
            registerLicense(license);
            triedLoad = true;
        }
        sprmnw result = null;
        try
        {
            result = findCachedLicense(license, owner);
        }
        catch (Exception ex)
        {
            if (!triedLoad) {
                try
                {
                    registerLicense(license);
                    result = findCachedLicense(license, owner);
                }
                catch (Exception ex2)
                {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Returns true whenever a license loaded, even if an entry with the same spr__66 value already
     * existed and the new one was dropped.
     */
    public static boolean registerLicense(spralw logingData) throws ClassNotFoundException, ParserConfigurationException, SAXException, IOException {
        synchronized (lock)
        {
            if (licenseCache == null) {
                licenseCache = new Hashtable<String, sprmnw>();
            }
            sprmnw license = loadConfiguredLicense(logingData);
            if (license != null)
            {
                license.spr___23952();
                if (!licenseCache.containsKey(license.spr__66())) {
                    licenseCache.put(license.spr__66(), license);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Substring test of the lowercased product name against the owner's lowercased package name;
     * product "Doc" matches a package such as "com.x.doc.fields".
     */
    private boolean isPackageMatch(spralw header, Object owner) {
        try
        {
            String licenseProduct = header.spr___4234().toLowerCase();

            String currentPackageName = owner.getClass().getPackage().getName();
            currentPackageName = currentPackageName.toLowerCase();

            return currentPackageName.contains(licenseProduct);
        }
        catch (Exception ex) {
            // A null owner, package or product name raises an exception here and yields false.
            return false;
        }
        // Errors that are not exceptions count as a match
        catch (Throwable t) {
            return true;
        }
    }

    /**
     * Rejects owners outside the product's package first. Unlike acquireLicense, exceptions from
     * the search propagate, and the retry happens when the search returns null.
     */
    public sprmnw resolveLicense(spralw header, Object owner, boolean skipLoad) throws ClassNotFoundException, ParserConfigurationException, SAXException, IOException {
        if (!isPackageMatch(header, owner)) {
            return null;
        }
        Map<String, sprmnw> cache = licenseCache;
        boolean triedLoad = false;
        // Because of short-circuiting, registerLicense runs only on an empty cache, and triedLoad
        // is set only when it returned true, so a failed first load can be retried below.
        if (((cache == null) || (cache.size() == 0)) &&
                (registerLicense(header))) {
            triedLoad = true;
        }
        sprmnw result = null;

        result = findCachedLicense(header, owner);
        if ((result == null) && (!triedLoad) &&
                (registerLicense(header))) {
            result = findCachedLicense(header, owner);
        }
        return result;
    }

    private sprmnw validateLicense(sprmnw license, spralw header, Object owner) {
        if (license == null) {
            return null;
        }
        String packageName = header.spr___4234();
        // The separator is removed from both the product name and each module name, so they
        // compare without it.
        packageName = packageName.replace(sprviw.spr___650(""), "");
        sprznw[] attributes = header.spr___4233();
        spruiw[] moduleLicenses = license.spr____9753();
        spruiw moduleLicense = null;
        sprznw matchAttr = null;
        for (spruiw modulLicense : moduleLicenses)
        {
            String moduleCompanyName = modulLicense.spr__215();
            moduleCompanyName = moduleCompanyName.replace(sprviw.spr___650(""), "");
            // A module is considered only when spr____11866(1, 3) is non-negative on
            // spr____12115(), or on spr____4788() when that is null, and the header has at least
            // one attribute. The first module whose cleaned name equals an attribute's spr__215
            // wins.
            if (!(license.spr____12115() != null && license.spr____12115().spr____11866(1, 3) >= 0 ||
                    (license.spr____12115() == null && license.spr____4788().spr____11866(1, 3) >= 0)) ||
                    attributes == null ||
                    attributes.length <= 0) continue ;
            for (sprznw attribute : attributes)
            {
                if (!attribute.spr__215().equals(moduleCompanyName)) continue ;
                moduleLicense = modulLicense;
                matchAttr = attribute;
                break;
            }
            if (moduleLicense != null) {
                break;
            }
        }
        // No matching module rejects this license, and findCachedLicense moves on to the next
        // cached one.
        if (moduleLicense == null) {
            return null;
        }
        // For types spr__10 and spr__14, the flag becomes whether the spr____12118 date is before
        // now, and a true flag returns the license at once.
        if ((license.spr__206() == sprlhw.spr__10) ||
                (license.spr__206() == sprlhw.spr__14)) {

            Date today = new Date();
            license.spr____9750(license.
                    spr____12118().compareTo(today) < 0);
        }
        if (license.spr____9749()) {
            return license;
        }
        // Next, the same date is compared with the header's own expiry date, if it has one.
        Date headerExpireDate = header.spr____3896();
        if (headerExpireDate != null) {

            license.spr____9750(license.
                    spr____12118().compareTo(headerExpireDate) < 0);
        }
        if (license.spr____9749()) {
            return license;
        }
        String licenseCompanyName = moduleLicense.spr__9();

        ArrayList value = sprjow.spr____10511(licenseCompanyName, license.spr____9755());
        // Needs at least two entries, read as a major and a minor number.
        if ((value != null) && (value.size() > 1))
        {
            int major = ((Integer)value.get(0)).intValue();
            int minor = ((Integer)value.get(1)).intValue();
            int majorStep;
            int minorStep;
            if (matchAttr != null)
            {
                // Each step is the attribute's number minus the license's number. With 12.3
                // against 10.5, majorStep is 2 and the flag turns true. With 11.3 against 10.5,
                // majorStep is 1 and minorStep is -2, so the flag turns false.
                majorStep = matchAttr.spr_︴_18() - major;
                minorStep = matchAttr.spr_︴_17() - minor;
            }
            else
            {
                sprqjw sv = new sprqjw("", 1, 0);

                majorStep = sv.spr_︴_18() - major;
                minorStep = sv.spr_︴_17() - minor;
            }
            // A majorStep of 0 or less leaves the flag unchanged.
            if (majorStep > 1) {

                license.spr____9750(true);
            } else if (majorStep == 1) {

                license.spr____9750(minorStep >= 0);
            }
        }
        if (license.spr____9749()) {
            return license;
        }
        // When the flag is still false, a spr__14 license is switched to type sprlhw.spr_; the
        // license is returned in either case.
        if (license.spr__206() == sprlhw.spr__14) {
            license.spr____9756(sprlhw.spr_);
        }
        return license;
    }

    static
    {
        // Gives every setting its starting value; the validator and the default file name are the
        // only non-null ones.
        validator = new sprykw();

        licenseFileName = "license.elic.xml";

        licenseStream = null;

        licenseFile = null;

        licenseFilePath = null;

        licenseKey = null;

        licenseCache = null;
    }
}
