/*
 * Reads CPU facts from Linux pseudo-files and Android build constants: the core count from the
 * sysfs cpu directory, clock rates from cpu0's cpufreq files, and names, model text and serial
 * from /proc/cpuinfo. Each reader catches its own exceptions and falls back to a default: 1 for
 * cores, 0 for frequencies, null or "" for text, and Build.HARDWARE for getHardwareName. Results
 * are recomputed on every call, except the serial, which is kept in a static field once a
 * non-empty value is found.
 */
package com.iflytek.ys.core.util.system;

import android.os.Build;
import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.regex.Pattern;

public final class CpuUtils {

    private final static String TAG = "CPUUtils";

    public static final String CPU_ARM_V6 = "(v6";
    public static final String CPU_ARM_V7 = "(v7";
    public static final String CPU_ARM_V8 = "(v8";

    public static final String CPU_ARM_V7A = "armeabi-v7a";

    /**
     * Resolves to /sys/devices/system/cpu/ on Android; CpuFilter selects the per-core entries in
     * it.
     */
    private static String CPU_INFO_PATH = File.separator + "sys" + File.separator + "devices"
            + File.separator + "system" + File.separator + "cpu" + File.separator;

    /**
     * 默认手机或平板的CPU个数，1核
     */
    public static final int DEF_CPU_NUM = 1;

    /**
     * 默认手机或平板的CPU频率，1GHz
     */
    public static final int DEF_CPU_FREQ = 1000000;

    public static final int MIN_CPU_FREQ = 680000;
    public static final int MAX_CPU_FREQ = 1500000;

    /**
     * Cache for getCpuSerial. The empty string means nothing has been found yet, so a failed or
     * serial-less read is retried on the next call.
     */
    private static String mCpuSerial = "";

    private static class CpuFilter implements FileFilter {

        @Override
        public boolean accept(File pathname) {
            // The pattern must match the whole name and allows exactly one digit. So cpu0 through
            // cpu9 are counted, while names such as cpuidle or cpu10 are not.
            if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                return true;
            }
            return false;
        }

    }

    /**
     * 获取CPU核心数
     */
    public static int getCoresNum() {
        int num = DEF_CPU_NUM;
        try {
            //Get directory containing CPU info
            File dir = new File(CPU_INFO_PATH);
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            // If the directory cannot be listed, listFiles yields null and this line throws; the
            // catch then keeps num at DEF_CPU_NUM.
            num = files.length;
        } catch (final Exception e) {
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "CPU Num = " + num);
        }
        return num;
    }

    /**
     * 获取当前CPU频率
     */
    public static int getCurCpuFreq() {
        // The file holds cpu0's current scaling frequency in kHz, the sysfs cpufreq unit, so
        // 1000000 here means 1 GHz, matching DEF_CPU_FREQ.
        final String DEF_CPU_CUR_FREQ_FILE = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
        int curFreq = parseIntFromFile(DEF_CPU_CUR_FREQ_FILE);
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "CPU Freq = " + curFreq);
        }
        return curFreq;
    }

    /**
     * Returns cpu0's hardware maximum in kHz, or 0 when the file is absent or unreadable;
     * getMinCpuFreq works the same way.
     */
    public static int getMaxCpuFreq() {
        final String DEF_CPU_MAX_FREQ_FILE = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
        return parseIntFromFile(DEF_CPU_MAX_FREQ_FILE);
    }

    public static int getMinCpuFreq() {
        final String DEF_CPU_MIN_FREQ_FILE = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";
        return parseIntFromFile(DEF_CPU_MIN_FREQ_FILE);
    }

    /**
     * 解析从文件
     */
    private static int parseIntFromFile(String path) {
        // This value is returned unchanged when the file is missing, its first line is empty, or
        // the trimmed text is not an int. That makes 0 the result for every failure.
        int result = 0;

        BufferedReader reader = null;
        FileReader fr = null;
        try {
            fr = new FileReader(path);
            reader = new BufferedReader(fr);
            String value = reader.readLine();

            if (!TextUtils.isEmpty(value)) {
                value = value.trim();
                // Only the first line is parsed; for example, a file holding "1804800" yields
                // 1804800.
                result = Integer.parseInt(value);
            }
        } catch (final Exception e) {
        } catch (final OutOfMemoryError e) {
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    /**
     * 获取CPU信息
     */
    public static synchronized String getCpuInfo() {
        String cpuInfo = null;
        BufferedReader fis = null;
        FileReader fr = null;
        try {
            // /proc/cpuinfo中 “Hardware”一般位于最后一行
            fr = new FileReader("/proc/cpuinfo");
            fis = new BufferedReader(fr, 8 * 1024);
            String line = null;
            // Stops at the first line that starts with Hardware, or at end of file.
            // TextUtils.isEmpty accepts null, so the check is safe at end of file.
            while (true) {
                line = fis.readLine();
                if (!TextUtils.isEmpty(line) && line.startsWith("Hardware")) {
                    break;
                }
                if (line == null) {
                    break;
                }
            }
            // Splits once on a colon plus following whitespace and keeps the right side, so
            // "Hardware\t: Foo Board" gives "Foo Board". At end of file line is null; with no
            // whitespace after the colon there is no index 1. Both cases throw into the catch, and
            // null is returned.
            cpuInfo = line.split(":\\s+", 2)[1];
        } catch (final Exception e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                }
            }
        }
        return cpuInfo;
    }

    /**
     * Returns the value of the first /proc/cpuinfo line, whatever its key, split as in getCpuInfo.
     * Returns null if the file is unreadable or empty, or if that line lacks a colon followed by
     * whitespace.
     */
    public static String getCpuName() {
        String name = null;
        final String DEV_CPU_INFO = "/proc/cpuinfo";

        BufferedReader br = null;
        FileReader fr = null;
        try {
            fr = new FileReader(DEV_CPU_INFO);
            br = new BufferedReader(fr);
            String line = br.readLine();

            if (!TextUtils.isEmpty(line)) {
                name = line.split(":\\s+", 2)[1];
            }
        } catch (final Exception e) {
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }

        return name;
    }

    /**
     * Also reads only the first line, but splits on every whitespace run and expects "key :
     * value". For example, "Processor : AArch64 rev 4" yields "AArch64 rev 4 ", with a trailing
     * space; any failure yields "".
     */
    public static synchronized String getCpuMode() {
        final String DEV_CPU_INFO = "/proc/cpuinfo";
        StringBuilder builder = new StringBuilder();
        BufferedReader br = null;
        FileReader fr = null;
        try {
            fr = new FileReader(DEV_CPU_INFO);
            br = new BufferedReader(fr, 8 * 1024);
            String line = br.readLine();

            if (!TextUtils.isEmpty(line)) {
                String[] infos = line.split("\\s+");
                int count = infos.length;
                // Starting at index 2 skips the key token and the colon token; each kept token is
                // followed by one space.
                for (int i = 2; i < count; ++i) {
                    builder.append(infos[i]);
                    builder.append(" ");
                }
            }
        } catch (final Exception e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                }
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "cpuinfo:" + builder);
        }
        return builder.toString();
    }

    // 获取用户空间硬件平台
    public static String getCpuPlatForm() {
        return android.os.Build.HARDWARE;
    }

    /**
     * 获取CPU ABI
     */
    public static String getCpuAbi() {
        return android.os.Build.CPU_ABI;
    }

    /**
     * CPU SERIAL
     */
    public static synchronized String getCpuSerial() {
        // A non-empty cached value skips the file read. Because the method is synchronized, two
        // first callers cannot read and fill the cache at the same time.
        if (!TextUtils.isEmpty(mCpuSerial)) {
            return mCpuSerial;
        }

        BufferedReader br = null;
        FileReader fr = null;

        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr, 8 * 1024);
            LineNumberReader lnr = new LineNumberReader(br);

            String Line1 = "";
            // Scans at most 99 lines, because i runs from 1 to 99.
            for (int i = 1; i < 100; i++) {
                Line1 = lnr.readLine();
                if (Line1 == null) {
                    break;
                }
                if (Line1.indexOf("Serial") > -1) {
                    // Keeps everything after the first colon, trimmed, so "Serial : 12345" gives
                    // "12345".
                    mCpuSerial = Line1.substring(Line1.indexOf(":") + 1, Line1.length()).trim();
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                }
            }
        }
        return mCpuSerial;
    }


    /**
     * Same as {@link #getCpuSerial()}.
     */
    public static String getSerial() {
        return getCpuSerial();
    }

    /**
     * The "Hardware" line of /proc/cpuinfo (e.g. "Qualcomm Technologies, Inc MSM8998"), or
     * Build.HARDWARE when the line is missing.
     */
    public static String getHardwareName() {
        // Unlike getCpuInfo, this method needs no whitespace after the colon, and a missing
        // Hardware line still produces a value.
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/cpuinfo"), 8 * 1024);
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    // Returning from inside the try still runs the finally block, so the reader is
                    // closed on this path as well.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            // fall back below
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception ignored) {
                }
            }
        }
        return android.os.Build.HARDWARE;
    }
}
