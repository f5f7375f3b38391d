/*
 * Reads an ANR trace text file into a list of AnrTraceEntity by feeding callbacks to an
 * AnrTraceCollector that writes into that list. A process section starts with a "----- pid N at
 * yyyy-MM-dd HH:mm:ss -----" line and continues with a "Cmd line:" line, quoted thread blocks, and
 * a "----- end N -----" line. Any callback returning false stops parsing, and any exception also
 * ends it; the list is returned as it stands either way. Thread header lines and stack frames are
 * stored joined with "!@#".
 */
package com.iflytek.crashcollect.anr;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.string.StringUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnrTraceParser {
    private final String tag = "AnrTraceParser";

    /**
     * A new collector is created on each parse call, so the parser keeps no results between files.
     */
    private AnrTraceCollector collector;

    /**
     * 解析文件，返回ANR bean 列表
     * @param fileName
     * @return
     */
    public List<AnrTraceEntity> parse(String fileName){
        Logging.v(tag,"start | filename = " + fileName);
        // An empty name returns null. A missing file, or a file with no header line, returns the
        // list without any callbacks having run.
        if (StringUtils2.isEmpty(fileName)){
            return null;
        }
        List<AnrTraceEntity> traces = new ArrayList<AnrTraceEntity>();
        this.collector = new AnrTraceCollector(traces);
        parseFile(fileName, collector);
        return traces;
    }

    private void parseFile(String fileName,AnrTraceCollector collector){
        Logging.v(tag,"parser | filename = " + fileName);
        if (StringUtils2.isEmpty(fileName)){
            return;
        }

        File file = new File(fileName);
        if (!file.exists()){
            return;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            final Pattern startPattern = Pattern.compile("-{5}\\spid\\s\\d+\\sat\\s\\d+-\\d+-\\d+\\s\\d{2}:\\d{2}:\\d{2}\\s-{5}");
            final Pattern endPattern = Pattern.compile("-{5}\\send\\s\\d+\\s-{5}");
            final Pattern cmdLinePattern = Pattern.compile("Cmd\\sline:\\s(\\S+)");
            // Matches a thread's first line, for example "\"main\" prio=5 tid=1 Native", with an
            // optional "daemon " before prio.
            final Pattern threadStartPattern = Pattern.compile("\".+\"\\s(daemon\\s){0,1}prio=\\d+\\stid=\\d+\\s.*");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            for (;;) {
                Object[] match = readMatchingLine(reader, new Pattern[] { startPattern });
                if (match == null) {
                    // No more processes in this file.
                    break;
                }

                // Parse the process header.
                String[] array = match[1].toString().split("\\s");
                // The process header: "----- pid <pid> at <yyyy-MM-dd HH:mm:ss> -----"
                long pid = Long.parseLong(array[2]);
                // Splitting the header on single spaces gives "-----", "pid", N, "at", date, time,
                // "-----", so index 2 is the pid and indexes 4 and 5 are the date and time.
                long time = format.parse(array[4] + " " + array[5]).getTime();

                Matcher matchCmdLine = null;
                // Lines between the header and "Cmd line:" are skipped. A header with no later Cmd
                // line ends parsing.
                match = readMatchingLine(reader, new Pattern[] { cmdLinePattern });
                if (match == null) {
                    // Unexpected EOF.
                    break;
                }
                matchCmdLine = cmdLinePattern.matcher(match[1].toString());
                // The line already matched the whole pattern, so find succeeds and group 1 is the
                // first non-space word after "Cmd line: ".
                matchCmdLine.find();
                String cmdLine = matchCmdLine.group(1);

                if (!collector.onProcess(pid, time, cmdLine)) {
                    // Stop parsing.
                    break;
                }

                // read threads
                boolean parseEnd = true;

                // Reads thread blocks until the end line. Lines that match neither pattern are
                // consumed and ignored.
                for (;;) {
                    match = readMatchingLine(reader, new Pattern[] { threadStartPattern, endPattern });
                    if (match == null) {
                        parseEnd = false;
                        break;
                    }

                    // readMatchingLine returns the pattern object itself, so identity tells which
                    // kind of line was found.
                    if (match[0] == threadStartPattern) {
                        String startLine = match[1].toString();
                        // The greedy ".+" spans from the first quote to the last quote on the
                        // line.
                        Matcher matchThreadName = Pattern.compile("\".+\"").matcher(startLine);
                        matchThreadName.find();
                        String threadName = matchThreadName.group();
                        // remove the quotes
                        threadName = threadName.substring(1, threadName.length() - 1);

                        boolean isNative = startLine.contains("NATIVE");
                        Matcher matchTID = Pattern.compile("tid=\\d+").matcher(startLine);
                        matchTID.find();
                        String tid = matchTID.group();
                        // Example: "tid=12" gives 12.
                        int threadTID = Integer.parseInt(tid.substring(tid.indexOf("=") + 1));
                        // The header is the three lines after the thread line; the body is the
                        // frames up to the next blank line.
                        String head = readThreadHeader(reader);
                        String body = readStackTrace(reader);

                        if (!collector.onThread(threadName, threadTID, head, body, isNative)) {
                            parseEnd = false;
                            break;
                        }
                    } else {
                        String end = match[1].toString();
                        // For "----- end 1234 -----", index 2 holds the pid.
                        array = end.split("\\s");
                        pid = Long.parseLong(array[2]);
                        if (!collector.onProcessEnd(pid)) {
                            parseEnd = false;
                        }
                        break;
                    }
                }

                // End of file inside a section, or a false callback, ends the whole parse. A
                // normal end line moves on to the next header.
                if (!parseEnd) {
                    break;
                }

            } // for (;;)

        } catch (Exception e) {
            // For example, a malformed number or date ends parsing here, after the reader has
            // already consumed the bad section.
            Logging.e(tag, "parser error", e);

        }finally {
            FileUtil.closeQuietly(reader);
        }


    }

    /**
     * 读取匹配的一行
     * @param reader
     * @param patterns
     * @return
     * @throws IOException
     */
    protected static Object[] readMatchingLine(BufferedReader reader, Pattern[] patterns) throws IOException {
        // Returns {pattern, line} for the first line that fully matches one of the patterns,
        // trying them in array order. Nonmatching lines are consumed, and null means end of file
        // or null arguments.
        if (reader == null || patterns == null)
            return null;

        // read one line
        for (;;) {
            String line;
            line = reader.readLine();
            if (line == null)
                break;

            for (Pattern p : patterns) {
                if (p.matcher(line).matches())
                    return new Object[] { p, line };
            }
        }
        return null;
    }

    /**
     * 读取三行,并返回值
     * @param reader
     * @return
     * @throws IOException
     */
    protected static String readThreadHeader(BufferedReader reader) throws IOException {
        // Example: lines "a", "b", "c" give "a!@#b!@#c!@#". End of file before the third line
        // returns null.
        StringBuffer header = new StringBuffer();
        for (int i = 0; i < 3; i++) {
            String h = reader.readLine();
            if (h == null) {
                return null;
            }
            header.append(h);
            header.append("!@#");
        }
        return header.toString();
    }

    /**
     * 读取堆栈，至多100行
     * @param reader
     * @return
     * @throws IOException
     */
    protected static String readStackTrace(BufferedReader reader) throws IOException {
        // Reads up to a blank line or end of file, so the reader always ends past the block. A
        // line is dropped once 100 lines are kept, or when it would bring the text, separators
        // included, to 10240 characters; a later shorter line can still be kept.
        String line = null;
        StringBuilder sb = new StringBuilder();
        int count = 0;

        while ((line = reader.readLine()) != null) {
            if (line.trim().length() <= 0) {
                break;
            }
            if (count >= 100 || sb.length()+line.length() >= 10240) {
                // too many stack frames, ignore
                continue;
            }

            sb.append(line);
            sb.append("!@#");
            count++;
        }

        return sb.toString();
    }

}
