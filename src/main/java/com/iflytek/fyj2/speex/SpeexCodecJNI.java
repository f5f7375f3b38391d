/*
 * Declares native Speex encode and decode calls. Each side has an init taking one of the two mode
 * constants and a matching release, and QUALITY is a preset value for SpeexEncode's quality
 * argument.
 */
package com.iflytek.fyj2.speex;

public final class SpeexCodecJNI {
	public static final short QUALITY = 7;
	
	public static final int SPEEX_MODE_0 = 0;
	public static final int SPEEX_MODE_1 = 1;
	
    public native int SpeexEncodeInit(int mode);
	public native int SpeexEncode(byte[] bufIn, int nRead, byte[] bufOut,
			Integer nSize,short quality);
	
	public native int SpeexEncodeRelease();
	
	

	public native int SpeexDecodeInit(int mode);
	public native int SpeexDecode(byte[] bufIn, int nSize, byte[] bufOut,
			Integer nRead);
	public native int SpeexDecodeRelease();
}
