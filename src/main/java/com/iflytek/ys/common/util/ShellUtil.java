/*
 * execute starts a fresh shell and writes the command to its standard input. It reads the shell's
 * standard output and then its error stream to the end through readAll, waits for the exit code
 * and packs all three into a CommandResult. The finally block closes the input stream and destroys
 * the process whether the run succeeded or failed.
 */
package com.iflytek.ys.common.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs one shell command through "sh" (or "su" when asRoot) and collects its exit code and
 * trimmed standard output.
 */
public final class ShellUtil {

    private ShellUtil() {
    }

    public static final class CommandResult {
        /** Exit code of the shell; -1 when the command could not be run. */
        public int exitCode;
        /** Standard output with the final line break removed; null when there was none. */
        public String output;
        /**
         * Standard error, joined the same way as output; when running failed, the exception's text
         * instead.
         */
        public String error;

        public CommandResult(int exitCode, String output, String error) {
            this.exitCode = exitCode;
            this.output = output;
            this.error = error;
        }
    }

    public static CommandResult execute(String command, boolean asRoot) {
        // A null or empty command gets exit code -1 with no output or error, and no process is
        // started.
        if (command == null || command.length() == 0) {
            return new CommandResult(-1, null, null);
        }
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(asRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            // The line break ends the command, and the exit line makes the shell quit after it, so
            // the reads below reach end of stream and waitFor can return.
            os.writeBytes("\n");
            os.writeBytes("exit\n");
            os.flush();
            String out = readAll(new BufferedReader(new InputStreamReader(process.getInputStream())));
            String err = readAll(new BufferedReader(new InputStreamReader(process.getErrorStream())));
            int code = process.waitFor();
            return new CommandResult(code, out, err);
        } catch (Exception e) {
            // Any failure to start, write, read or wait, including an interrupt of waitFor, lands
            // here with exit code -1.
            return new CommandResult(-1, null, e.toString());
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Joins lines with a single line break, so the final break and any carriage returns that
     * readLine strips are lost; "a\nb\n" gives "a\nb", and a stream of only empty lines gives
     * null.
     */
    private static String readAll(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
        reader.close();
        return sb.length() == 0 ? null : sb.toString();
    }
}
