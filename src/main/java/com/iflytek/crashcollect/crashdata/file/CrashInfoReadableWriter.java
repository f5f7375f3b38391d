/*
 * Writes one crash record as JSON to a new file inside a configured directory. The file is named
 * with a readable prefix, the current time in milliseconds and .txt. getFilePath builds that name,
 * and addCrashInfo calls it once for each record it writes.
 */
package com.iflytek.crashcollect.crashdata.file;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.Logging;

import java.io.File;
import java.io.FileOutputStream;

/**
 * write crash info as readable form.
 */
public class CrashInfoReadableWriter extends CrashFileWriter {

	public CrashInfoReadableWriter(String filePath) {
		super(filePath);
	}

    /**
     * Null records are ignored; a write error is logged only when debugging is enabled, and the
     * stream is still closed in finally.
     */
    public void addCrashInfo(CrashInfo crashInfo) {
        if(crashInfo == null){
            return;
        }

        String fullPath = getFilePath();
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(fullPath);
            String logInfo = crashInfo.toJson();
            FileUtil.write(os, logInfo);
        } catch (Exception e) {
            if(Logging.isDebugable()){
                Logging.e("CrashInfoReadableWriter", "addCrashInfo error", e);
            }
        } finally {
        	FileUtil.close(os);
        }
    }


	@Override
	protected String getFilePath() {
	    if(filePath == null){
	        return null;
	    }
	    
	    // Each call takes a fresh timestamp, so two calls made in different milliseconds return
	    // different names.
	    String fileName = getFilePrefix() + System.currentTimeMillis() + getFileSuffix();
		if(!filePath.endsWith(File.separator)){
			// The separator is appended to the inherited field itself, so the change persists and
			// happens only on the first call.
			filePath += File.separator;
		}
		return filePath + fileName;
	}



	@Override
	protected String getFilePrefix() {
		return "crash_readable_";
	}
	
	@Override
	protected String getFileSuffix() {
		return ".txt";
	}

	
}
