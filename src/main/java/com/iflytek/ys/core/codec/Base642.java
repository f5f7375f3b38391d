/*
 * Base64 encoding and decoding for strings, byte arrays, streams and files. Encoding ends in
 * encodeStreamWithLineLength, which pushes bytes through a Base64OutputStream, and decoding ends
 * in decodeStream, which pulls them through a Base64InputStream; copy moves the data in 1024-byte
 * blocks. The byte-array methods wrap in-memory streams and turn any IOException into a
 * RuntimeException. The file methods open both files, stream between them and close both, ignoring
 * close errors. A line length of 0 produces one unbroken line.
 */
package com.iflytek.ys.core.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.iflytek.ys.core.file.FileUtils;

@SuppressWarnings("ALL")
public class Base642 {

    public static String encodeToString(String input) throws RuntimeException {
        // input.getBytes() uses the platform default charset. The output holds only alphabet and
        // pad characters, so ASCII reads it exactly; for example, "ab" encodes to "YWI=".
        byte[] buf = encode(input.getBytes());

        String output;
        try {
            output = new String(buf, "ASCII");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII is not supported!", e);
        }

        return output;
    }

    /** 参数buf默认是ASCII编码 */
    public static String decodeToString(String buf, String charset) throws RuntimeException {
        byte[] bufArray;
        try {
            // The Base64 text becomes bytes as ASCII, and the decoded bytes are then read in the
            // caller's charset; an unknown charset becomes a RuntimeException.
            bufArray = buf.getBytes("ASCII");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII is not supported!", e);
        }

        byte[] buffer = decode(bufArray);

        String output;
        try {
            output = new String(buffer, charset);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported charset: " + charset, e);
        }

        return output;
    }

    public static byte[] encode(byte[] input) throws RuntimeException {
        return encodeWithLineLength(input, 0);
    }

    public static byte[] encodeWithLineLength(byte[] input, int lineLength) throws RuntimeException {
        ByteArrayInputStream in = new ByteArrayInputStream(input);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Base642.encodeStreamWithLineLength(in, out, lineLength);
        } catch (java.io.IOException e) {
            // By default, ByteArrayXXXStream will never throw I/O
            // exceptions, so wrap this as a runtime. Note that I/O
            // errors may still occur in finally block.
            throw new RuntimeException("Unexpected I/O error", e);
        } finally {
            try {
                in.close();
            } catch (Throwable t) {
            }

            try {
                out.close();
            } catch (Throwable t) {
            }
        }

        // Closing a ByteArrayOutputStream leaves its contents intact, so its bytes can still be
        // read after the finally block.
        return out.toByteArray();
    }

    public static byte[] decode(byte[] input) throws RuntimeException {
        ByteArrayInputStream in = new ByteArrayInputStream(input);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Malformed input, such as a character outside the alphabet or a pad before the end of
            // a group, comes out of Base64InputStream as an IOException and leaves this method as
            // a RuntimeException.
            Base642.decodeStream(in, out);
        } catch (java.io.IOException e) {
            // By default, ByteArrayXXXStream will never throw I/O
            // exceptions, so wrap this as a runtime. Note that I/O
            // errors may still occur in finally block.
            throw new RuntimeException("Unexpected I/O error", e);
        } finally {
            try {
                in.close();
            } catch (Throwable t) {
            }

            try {
                out.close();
            } catch (Throwable t) {
            }
        }

        return out.toByteArray();
    }

    public static void encodeStream(InputStream in, OutputStream out)
        throws IOException {
        Base642.encodeStreamWithLineLength(in, out, 0);
    }

    public static void encodeStreamWithLineLength(InputStream in,
            OutputStream out, int lineLen) throws IOException {
        Base64OutputStream o = new Base64OutputStream(out, lineLen);
        copy(in, o);
        // The Base64OutputStream is not closed, because that would also close out; encodeChunk is
        // called instead to flush the last one or two buffered bytes with padding.
        o.encodeChunk();
    }

    public static void decodeStream(InputStream in, OutputStream out)
        throws IOException {
        Base64InputStream base64In = new Base64InputStream(in);
        // copy's block reads go through InputStream's default implementation, which calls read()
        // once per byte, so decoding proceeds one four-character group at a time.
        copy(base64In, out);
    }

    public static void encodeFileWithLineLength(File inFile, File outFile,
            int lineLength) throws IOException {
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(inFile);
            os = new FileOutputStream(outFile);
            encodeStreamWithLineLength(is, os, lineLength);
        } finally {
            // The output file is closed first, then the input; close failures are swallowed, so an
            // exception from the encoding step is the one that propagates.
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable t) {
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (Throwable t) {
                }
            }
        }
    }

    public static void encodeFile(File inFile, File outFile)
        throws IOException {
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(inFile);
            os = new FileOutputStream(outFile);
            encodeStream(is, os);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable t) {
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (Throwable t) {
                }
            }
        }
    }

    public static void decodeFile(File inFile, File outFile)
        throws IOException {
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(inFile);
            os = new FileOutputStream(outFile);
            decodeStream(is, os);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable t) {
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (Throwable t) {
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out)
        throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        // Loops until read returns -1; a short read writes only the bytes it received.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
    
    public static byte[] decodeToBytes(String code)throws Exception{
        // Unlike decodeToString, this turns the text into bytes with the platform default charset.
        return decode(code.getBytes());
    }

    
    /**
     * 将二进制流的字符串使用base64编码
     */
    public static String encodeBytesToString(byte[] _bytes)throws Exception{
        // The encoded ASCII bytes are read back with the platform default charset as one unbroken
        // line.
        return new String(Base642.encodeWithLineLength(_bytes, 0));
    }

    /**
     * Encodes the bytes of the file at filePath.
     */
    public static String encodeFileToString(String filePath)throws Exception{
        // The whole file is read into memory before encoding.
        byte[] _bytes = FileUtils.readBytes(filePath);
        return encodeBytesToString(_bytes);
    }
    
    public static void decodeToFile(String base64,String filename)throws Exception{
        byte[] _bytes = decodeToBytes(base64);
        // Decoding finishes before anything is written, so malformed input throws before this
        // method touches the file.
        FileUtils.writeBytes(_bytes, filename);
    }
    

}
