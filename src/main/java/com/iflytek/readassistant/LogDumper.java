/*
 * Captures this process's log output to a text file. The singleton records the pid and creates an
 * msc directory on external storage. start launches one LogWriter thread, which runs a logcat
 * command and copies lines containing the pid into a file named by the current time. stop only
 * clears a flag that the thread checks between lines.
 */
package com.iflytek.readassistant;

import android.os.Environment;

import com.iflytek.ys.core.log.SdkLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  Description: 日志收集器
 */
public class LogDumper {
	private static final String TAG = "LogDumper";

	private LogDumper() {
		createLogDir();
		pid = android.os.Process.myPid();
	}

	private int pid;
	private LogWriter dumper=null;
	private static String logDir;

	private static class LogWriter extends Thread {
		private String pid = null;
		private BufferedReader mReader = null;
		private boolean mRunning = true;
		private String cmd = null;
		private FileOutputStream mOutputStream = null;
		private Process process = null;

		/**
		 * The file name follows month-day-hour-minute-second. If opening it throws, mOutputStream
		 * stays null and the thread later reads lines without writing any.
		 */
		public LogWriter(String pid, String dir) {
			this.pid = pid;
			try {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"MM-dd-hh-mm-ss", Locale.CHINA);
				String fileName = dir + File.separator + formatter.format(new Date(System.currentTimeMillis()))  + ".txt";
				SdkLog.info(TAG, "filePath=" + fileName);
				File file = new File(fileName);
				if(!file.exists()){
					file.createNewFile();//如果文件不存在，就创建一个新文件
				}
 				mOutputStream = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			cmd = "logcat | grep \""+ "("+ this.pid + ")\"";
		}

		public void stopLogging() {
			mRunning = false;
		}

		@Override
		public void run() {
			try {
				process = Runtime.getRuntime().exec(cmd);
				mReader = new BufferedReader(new InputStreamReader(
						process.getInputStream()), 1024);
				String line = null;
				// readLine blocks, so a stopLogging call takes effect only when the next line
				// arrives or the stream ends; the flag is tested both before and after each read.
				while (mRunning && (line = mReader.readLine()) != null) {
					if (!mRunning) {
						break;
					}
					if (line.length() == 0) {
						continue;
					}
					// This is a plain substring test: with pid 123, a line holding 41234 also
					// passes.
					if (mOutputStream != null && line.contains(pid)) {
						mOutputStream
								.write((line + "\n").getBytes());
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (process != null) {
					process.destroy();
					process = null;
				}
				if (mReader != null) {
					try {
						mReader.close();
						mReader = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(mOutputStream != null){
					try{
						mOutputStream.close();
					}catch(IOException e){
						e.printStackTrace();
					}
					mOutputStream = null;
				}
			}
		}

	}

	private static LogDumper instance;
	public static LogDumper getInstance(){
		if(instance==null){
			instance=new LogDumper();
		}
		return instance;
	}

	private void createLogDir(){
		String dir = Environment.getExternalStorageDirectory().getPath() + "/msc";
		logDir=dir;
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdirs();
		}
	}

	public void start(){
		// Only one writer runs at a time; after stop clears dumper, the next start opens a fresh
		// file with a new thread.
		if (dumper == null) {
			dumper = new LogWriter(String.valueOf(pid), logDir);
			dumper.start();
		}
	}

	public void stop(){
		if (dumper != null) {
			dumper.stopLogging();
			dumper = null;
		}
	}
}
