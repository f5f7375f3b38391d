/*
 * Static file and directory helpers for an Android app. They create, copy, delete, read and write
 * files, resolve the app's storage and cache directories, unpack zip streams and compute a
 * size-based checksum of a directory tree. Many public methods catch their own exceptions and
 * report failure as false, null, 0 or an empty array instead of throwing. Copy, asset and save
 * operations end in the five-argument saveStreamToFile(File, ...), which streams through a
 * DEFAULT_BUFFER_SIZE buffer. Deletions go through the private deleteDirectory and
 * deleteFile(String) pair. The short methods at the end only forward to these implementations
 * under other names.
 */
package com.iflytek.ys.core.util.file;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.zip.Adler32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Final with a private constructor, so callers reach it through its static members.
 */
public final class FileUtils {

	public static final String TAG = "FileUtils";

	/**
	 * Joins the base path and the sequence number in chooseUniqueFilename, giving names like
	 * "/x/song-1".
	 */
	private static final String FILENAME_SEQUENCE_SEPARATOR = "-";

	/**
	 * Called by readBlockBytesFromStream once per block; data is the same reused buffer each time,
	 * so its contents are only valid until the callback returns, dataLen counts the valid bytes
	 * from index 0, blockNo starts at 0 and isEnd marks the final block.
	 */
	public interface ReadBlockCacllback {
		void onReadBlock(byte[] data, int dataLen, int blockNo, boolean isEnd);
	}

	private FileUtils() {
	}

	/**
	 * 在文件末端添加一行数据
	 * 
	 * @param path
	 * @param line
	 * @param clear
	 *            是否在写之前清空文件
	 * @return
	 */
	public static boolean appendLine(String path, String line, boolean clear) {
		// A null path returns false before anything touches the disk.
		if (path == null)
			return false;

		try {
			File file = new File(path);
			// An existing file is kept as is unless clear is set, in which case it is deleted and
			// recreated so the write starts from an empty file.
			if (!file.exists())
				file.createNewFile();
			else if (clear) {
				file.delete();
				file.createNewFile();
			}

			RandomAccessFile raFile;
			raFile = new RandomAccessFile(file, "rw");
			// Seeking to the current length makes the write an append; no line separator is added,
			// so the caller must put any newline into line itself.
			raFile.seek(raFile.length());

			// A null or empty line still leaves the file created or emptied and the method returns
			// true.
			if (line != null && line.length() > 0)
				raFile.write(line.getBytes("utf-8"));
			raFile.close();
			return true;
		} catch (IOException e) {
			Logging.d(TAG, "appendLine failed. " + path);
		}
		return false;
	}

	/**
	 * Writes bytes over the file at sourceFilePath, creating missing parent directories first; any
	 * failure is swallowed and nothing is reported back.
	 */
	public static void byteArrayToFile(byte[] bytes, String sourceFilePath) {
		File file = new File(sourceFilePath);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		OutputStream out = null;
		InputStream input = null;
		try {
			file.createNewFile();
			out = new FileOutputStream(file);

			input = new ByteArrayInputStream(bytes);
			int readBytes;
			// The array is copied through a ByteArrayInputStream in DEFAULT_BUFFER_SIZE chunks
			// into the FileOutputStream, which already truncated any old content.
			byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
			while ((readBytes = input.read(buffer)) != -1) {
				out.write(buffer, 0, readBytes);
			}
			out.flush();
		} catch (Exception e) {
		} finally {
			try {
				if (out != null)
					out.close();
				if (input != null)
					input.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Depth-first walk feeding each regular file's length, as 8 big-endian bytes in the shared tmp
	 * buffer, into adler; directories add nothing themselves, and children are sorted by
	 * comparator first so the result does not depend on listFiles order. File contents are never
	 * read, so only a change of some file's size changes the sum.
	 */
	private static void calcChecksum(Adler32 adler, File f, byte[] tmp,
			Comparator<File> comparator, String excludeName) {
		if (f.isDirectory()) {
			File[] children = f.listFiles();
			if (children != null) {
				Arrays.sort(children, comparator);
				for (File child : children) {
					calcChecksum(adler, child, tmp, comparator, excludeName);
				}
			}
		} else {
			if (excludeName != null && excludeName.equals(f.getName()))
				return;
			// Example: a 10-byte file puts 00 00 00 00 00 00 00 0A into tmp before the update;
			// excludeName is compared with plain file names only, never with directory names.
			long2Bytes(tmp, f.length());
			adler.update(tmp);
		}
	}

	/**
	 * Returns whether the path can be used: an existing entry must open and yield a read, a
	 * missing one is created as an empty file along with its parent directories, so a true result
	 * for a missing path leaves a new file behind.
	 */
	public static boolean canAccessFile(String path) {
		if (StringUtils.isEmpty(path)) {
			return false;
		}

		boolean result = false;
		File source = new File(path);
		// 检查文件是否存在
		if (source.exists()) {
			FileInputStream inputStream = null;
			try {
				inputStream = new FileInputStream(source);
				// read() on an empty file returns -1 without throwing, so an empty but readable
				// file still counts as accessible.
				inputStream.read();
				result = true;
			} catch (Exception e) {
				result = false;
				Logging.d(TAG, "canAccessFile()| error happened", e);
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					inputStream = null;
				} catch (Exception e) {
					Logging.d(TAG, "canAccessFile()| error happened", e);
				}
			}
		} else {
			// 文件不存在则新建
			File parent = source.getParentFile();
			// A path with no parent part skips directory creation; a parent that does not exist
			// and cannot be made returns false before any file is created.
			if (parent != null) {
				// 创建父目录
				if ((!parent.exists()) && (!parent.mkdirs())) {
					return false;
				}
			}
			try {
				// createNewFile gives false if something appeared at the path after the exists
				// check above.
				result = source.createNewFile();
			} catch (Exception e) {
				result = false;
				Logging.d(TAG, "canAccessFile()| error happened", e);
			}
		}
		return result;
	}

	/**
	 * True for a regular file or a directory with at least one entry; an empty directory, a
	 * missing path or null gives false.
	 */
	public static boolean checkFileExist(String sourceFilePath) {
		boolean isExit = false;

		if (sourceFilePath == null) {
			Logging.d(TAG, "sourceFilePath is null");
			return isExit;
		}

		try {

			File file = new File(sourceFilePath);
			if (file.exists()) {
				if (file.isDirectory()) {
					// If listFiles returns null here, the resulting exception is caught below and
					// the result stays false.
					File[] files = file.listFiles();
					if (files.length > 0) {
						isExit = true;
					}
				} else {
					isExit = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isExit;

	}

	/**
	 * Finds a base name for which neither base+suffix nor base+suffixAppend exists and returns it
	 * without any suffix, trying the path itself first and then "path-N" with N growing in random
	 * steps; null when every attempt is taken.
	 */
	public static String chooseUniqueFilename(String path, String suffix,
			String suffixAppend) {
		String pathname = path + suffix;
		String pathnameAppend = path + suffixAppend;

		File file = new File(pathname);
		if (!file.exists()) {
			File fileAppend = new File(pathnameAppend);
			if (!fileAppend.exists()) {
				return path;
			}
		}

		String name = path + FILENAME_SEQUENCE_SEPARATOR;

		// Start with a 'small' random number of attempts and then try over and
		// over again
		// 初始一个小的随机尝试. 然后在尝试
		Random random = new Random(SystemClock.uptimeMillis());
		// Seeding from uptime varies the sequence between calls made at different times.
		int sequenceNumber = 1;

		// magnitude runs 1, 10, ... 100,000,000, which is 9 rounds of 9 attempts, so at most 81
		// numbered names are tried after the plain path.
		for (int magnitude = 1; magnitude < 1000000000; magnitude *= 10) {
			for (int i = 0; i < 9; i ++) {
				String filename = name + (sequenceNumber);
				pathname = filename + suffix;
				pathnameAppend = filename + suffixAppend;
				file = new File(pathname);
				if (!file.exists()) {
					File appendFile = new File(pathnameAppend);
					if (!appendFile.exists()) {
						return filename;
					}
				}

				// The step is between 1 and magnitude; in the first round nextInt(1) is 0, so the
				// first nine tries are path-1 to path-9, after which steps grow to 1–10, 1–100 and
				// so on.
				sequenceNumber += random.nextInt(magnitude) + 1;
			}
		}

		return null;
	}

	/**
	 * 复制文件
	 * 
	 * @param sourcePath
	 *            源文件路径
	 * @param targetPath
	 *            目标文件路径
	 * @param overwrite
	 *            是否覆盖
	 * @return 是否成功
	 */
	public static boolean copyFile(String sourcePath, String targetPath,
			boolean overwrite) {

		// Copies a file, or a directory tree recursively, returning false for empty paths or a
		// missing source.
		if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath))
			return false;

		File sourceFile = new File(sourcePath);

		if (!sourceFile.exists())
			return false;

		if (sourceFile.isDirectory()) {
			// 复制文件夹
			boolean bSucc = true;

			// Trailing separators are added so child names can be appended directly; the target
			// directories themselves are created later by saveStreamToFile when it makes each
			// file's parent.
			if (!sourcePath.endsWith(File.separator))
				sourcePath += File.separator;
			if (!targetPath.endsWith(File.separator))
				targetPath += File.separator;

			// An empty source directory copies nothing and returns true without creating the
			// target directory.
			String[] filelist = sourceFile.list();
			// Once one entry fails, bSucc is false and the && short-circuits, so the remaining
			// entries are skipped and the result stays false.
			for (String fileName : filelist)
				if (bSucc && copyFile(sourcePath + fileName, targetPath + fileName, overwrite))
					bSucc = true;
				else
					bSucc = false;

			return bSucc;
		} else {
			// 复制文件
			return copyRealFile(sourcePath, targetPath, overwrite);
		}
	}

	/**
	 * 复制Assets目录下文件或目录
	 * 
	 * @param context
	 * @param assetsPath
	 * @param targetPath
	 * @param overwrite
	 * @return
	 */
	public static boolean copyFileFromAssets(Context context,
			String assetsPath, String targetPath, boolean overwrite) {
		// Asset paths are relative, so a leading separator is dropped; trailing separators are
		// dropped from both paths because the recursion adds one before each child. Example:
		// "/fonts/" and "/sdcard/x/" become "fonts" and "/sdcard/x", and a child "a.ttf" goes to
		// "/sdcard/x/a.ttf".
		if (assetsPath == null || targetPath == null)
			return false;

		if (assetsPath.startsWith(File.separator))
			assetsPath = assetsPath.substring(1);

		if (assetsPath.endsWith(File.separator))
			assetsPath = assetsPath.substring(0,
					assetsPath.length() - File.separator.length());

		if (targetPath.endsWith(File.separator))
			targetPath = targetPath.substring(0,
					targetPath.length() - File.separator.length());

		return copyFileFromAssets(context, assetsPath, targetPath, "",
				overwrite);
	}

	/**
	 * 递归复制Assets下的文件或目录
	 * 
	 * @param context
	 * @param assetsPath
	 *            Assets下的根路径
	 * @param targetPath
	 *            目标根路径
	 * @param subPath
	 *            相对根路径的子路径
	 * @param overwrite
	 * @return
	 */
	private static boolean copyFileFromAssets(Context context,
			String assetsPath, String targetPath, String subPath,
			boolean overwrite) {
		// subPath is "" at the top and "/child..." below, so the asset path and target path grow
		// in step.
		String assetsFilePath = assetsPath + subPath;
		String[] children;
		try {
			// AssetManager.list gives an empty array for a file and also for a name that does not
			// exist, so both fall through to the file branch where open decides.
			children = context.getAssets().list(assetsFilePath);
		} catch (IOException e) {
			return false;
		}

		// 目录：逐项复制
		if (children.length > 0) {
			// The results of the child copies are not checked, so a directory reports true even if
			// some children failed.
			for (String child : children) {
				copyFileFromAssets(context, assetsPath, targetPath, subPath
						+ File.separator + child, overwrite);
			}
			return true;
		}

		// 文件：直接复制
		boolean succ = false;
		// The stream is closed in the finally block below, which is why saveStreamToFile gets
		// autoClose false.
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(assetsFilePath);
			// overwrite becomes isReplace, so an existing target with overwrite false yields false
			// and keeps its old content.
			succ = saveStreamToFile(targetPath.concat(subPath), inputStream,
					false, overwrite);
		} catch (IOException e) {
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
				}
		}
		return succ;
	}

	/**
	 * 复制单个文件
	 * 
	 * @param sourceFilePath
	 *            原文件路径
	 * @param targetFilePath
	 *            复制到新的文件路径
	 * @param overwrite
	 *            是否覆盖已存在的目标文件
	 * @return
	 */
	public static boolean copyRealFile(String sourceFilePath,
			String targetFilePath, boolean overwrite) {
		// Copies one regular file; directories, missing sources and null paths return false.
		if (sourceFilePath == null || targetFilePath == null)
			return false;

		File sourceFile = new File(sourceFilePath);
		if (!sourceFile.exists() || !sourceFile.isFile())
			return false;

		try {
			File targetFile = new File(targetFilePath);
			// Canonical paths are compared ignoring case, so copying a file onto itself, or onto a
			// path differing only in letter case, returns true without writing anything.
			if (sourceFile.getCanonicalPath().equalsIgnoreCase(
					targetFile.getCanonicalPath())) {
				return true;
			}
		} catch (IOException e) {
		} catch (NoSuchElementException e) {
			// An IOException while resolving canonical paths falls through to a normal copy, while
			// NoSuchElementException returns true with nothing copied.
			return true;
		}

		boolean succ = false;
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(sourceFile);
			// saveStreamToFile closes the stream itself (autoClose true); the close in finally
			// then acts on an already closed stream.
			succ = saveStreamToFile(targetFilePath, inputStream, true,
					overwrite);
		} catch (FileNotFoundException e) {
			succ = false;
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
				}
		}
		return succ;
	}

	/**
	 * Copies one asset file; with isAppend the data is appended to an existing target whatever
	 * overwrite says, and without it an existing target is replaced only when overwrite is true.
	 */
	public static boolean copySingleFileFromAssets(Context context,
			String assetsPath, String targetPath, boolean isAppend,
			boolean overwrite) {
		if (assetsPath == null || targetPath == null)
			return false;
		try {
			InputStream inputStream = context.getAssets().open(assetsPath);
			return saveStreamToFile(targetPath, inputStream, true,
					overwrite, isAppend);

		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 创建一个文件夹
	 * 
	 * @param dirPath
	 *            路径
	 * @return 如果创建成功返回true
	 */
	public static boolean createDirectory(String dirPath) {
		// Null or empty paths are rejected; an existing path returns true even when it is a
		// regular file, otherwise the result of mkdirs.
		if (dirPath == null || dirPath.length() <= 0) {
			return false;
		}

		File file = new File(dirPath);

		if (file.exists()) {
			return true;
		}

		return file.mkdirs();
	}

	/**
	 * 创建文件，包括它的父路径，如果sFilePath文件已经存在，则返回true
	 * 
	 * @param directory
	 *            父路径
	 * @param filename
	 *            文件名
	 * @return 创建成功返回true，失败返回false
	 */
	public static boolean createNewFile(String directory, String filename) {
		// The result of mkdirs is ignored; if the directory is still missing, the inner
		// createNewFile fails and returns false.
		File filDirectory = new File(directory);
		if (!filDirectory.exists()) {
			filDirectory.mkdirs();
		}
		// 拼接成一个完整文件名
		return createNewFile(directory + File.separator + filename);
	}

	/**
	 * 创建文件，如果文件已经存在，则返回true
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean createNewFile(String filePath) {
		// Any existing entry, including a directory, returns true without being touched.
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				return file.createNewFile();
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Strips from the last dot on, e.g. "a.b.mp3" gives "a.b"; names without a dot or ending in a
	 * dot come back unchanged. The dot is searched over the whole string, so "/x.d/file" gives
	 * "/x".
	 */
	public static String cutSuffix(String fullName) {
		if (!isHasSuffix(fullName)) {
			return fullName;
		}

		int index = fullName.lastIndexOf(".");
		return fullName.substring(0, index);
	}

	/**
	 * 删除文件夹的内部文件对象
	 * 
	 * @param sPath
	 * @return
	 */
	private static boolean deleteDirectory(String sPath) {
		// 如果sPath不以文件分隔符结尾，自动添加文件分隔符
		if (!sPath.endsWith(File.separator)) {
			// The separator is appended only to normalise the path before the checks below.
			sPath = sPath + File.separator;
		}
		File dirFile = new File(sPath);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		boolean flag = true;

		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// Regular files are removed with deleteFile(String) and subdirectories by recursion; the
		// first failure stops the loop and leaves the remaining entries in place.
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} else {
				// 删除子目录
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}

		// The directory itself is deleted only after all its children are gone, because
		// File.delete fails on a non-empty directory.
		if (!flag) {
			return false;
		}

		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除文件或者文件夹
	 * 
	 * @param file
	 * @return
	 */
	public static boolean deleteFile(File file) {
		// Deletes a file or a whole directory tree; the result only says whether the entry existed
		// beforehand, not whether the deletion succeeded.
		boolean bSucc = true;
		if (file == null)
			return false;
		if (file.exists()) {
			if (file.isDirectory()) {
				// deleteDirectory also removes the directory itself, so the delete() that follows
				// usually finds nothing left and its result is ignored.
				deleteDirectory(file.getPath());
			}
			file.delete();
		} else {
			bSucc = false;
		}

		return bSucc;
	}

	/**
	 * 删除单个文件
	 * 
	 * @param filePath
	 * @return
	 */
	private static boolean deleteFile(String filePath) {
		// Deletes only a regular file; directories and missing paths give false, and exceptions
		// are printed and give false.
		boolean result = false;
		if (filePath == null) {
			Logging.d(TAG, "filePath is null");
			return false;
		}

		try {
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				result = file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Dispatches to the directory or the single-file delete; the outcomes are discarded, so
	 * callers wanting a result use delete(String).
	 */
	public static void deleteFileFromPath(String sourceFilePath) {
		if (sourceFilePath == null) {
			Logging.d(TAG, "sourceFilePath is null");
			return;
		}

		try {

			File file = new File(sourceFilePath);

			if (file.exists()) {
				if (file.isDirectory()) {
					deleteDirectory(sourceFilePath);
				} else {
					deleteFile(sourceFilePath);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes the first lineCount lines in place, counting lines by '\n' bytes. Fewer lines than
	 * lineCount empties the file, 0 or a negative count changes nothing, and a missing file gives
	 * false.
	 */
	public static boolean deleteLines(String path, int lineCount) {
		if (path == null)
			return false;

		try {
			File file = new File(path);
			if (!file.exists())
				return false;

			RandomAccessFile raFile;
			raFile = new RandomAccessFile(file, "rw");
			// The file is scanned one byte at a time; deleteBegin ends up as the offset just past
			// the lineCount-th newline.
			int nextChar = raFile.read();
			int deleteBegin = -1;
			int lines = 0;
			int charRead = 0;
			while (nextChar != -1) {
				charRead++;
				if (nextChar == 0x0A) {
					lines++;
					if (lines == lineCount) {
						deleteBegin = charRead;
						break;
					}
				}

				nextChar = raFile.read();
			}

			// Example: "a\nb" with lineCount 3 has only one newline, so the file is truncated to
			// 0, including the last unterminated line.
			if (lines < lineCount) {
				raFile.setLength(0);
				raFile.close();
				return true;
			}

			// With lineCount 0 the scan runs to the end because lines never equals 0, and this
			// branch closes the file unchanged.
			if (lineCount == 0) {
				raFile.close();
				return true;
			}

			// Example: "a\nb\nc" with lineCount 1 gives deleteBegin 2, so the 3 bytes "b\nc" are
			// read, the file is truncated and they are written back at offset 0.
			if (deleteBegin > 0) {
				raFile.seek(deleteBegin);
				// The whole remainder is held in memory before the file is rewritten.
				byte[] buffer = new byte[(int) raFile.length() - deleteBegin];
				raFile.read(buffer);

				raFile.setLength(0);
				raFile.seek(0);
				raFile.write(buffer);
				raFile.close();
			}

			return true;
		} catch (IOException e) {
			Logging.d(TAG, "deleteLine file failed. " + path);
		}
		return false;
	}

	/**
	 * Reads the whole file into memory; a missing file or a read error gives an empty array rather
	 * than null.
	 */
	public static byte[] fileToByteArray(String sourceFilePath) {
		File file = new File(sourceFilePath);
		if (file.exists()) {
			byte[] b = null;
			InputStream input = null;
			ByteArrayOutputStream out = null;
			try {
				input = new FileInputStream(file);
				out = new ByteArrayOutputStream(2048);
				int readBytes;
				byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
				while ((readBytes = input.read(buffer)) != -1) {
					out.write(buffer, 0, readBytes);
				}
				out.flush();
				b = out.toByteArray();
			} catch (Exception e) {
				b = new byte[0];
			} finally {
				try {
					if (out != null)
						out.close();
					if (input != null)
						input.close();
				} catch (IOException e) {

				}
			}
			return b;
		} else {
			return new byte[0];
		}

	}

	/**
	 * Null for a null context, an empty path or an asset that cannot be opened; the caller owns
	 * and must close a returned stream.
	 */
	public static InputStream getAssetsInputStream(Context context,
			String filePath) {
		InputStream input = null;
		if (context == null || TextUtils.isEmpty(filePath)) {
			return input;
		}

		try {
			input = context.getAssets().open(filePath);
		} catch (IOException e) {
		}

		return input;
	}

	/**
	 * Picks the external cache directory when preferred and mounted, else Context.getCacheDir,
	 * else a path built from the package name under /data/data.
	 */
	public static File getCacheDirectory(Context context, boolean preferExternal) {
		File appCacheDir = null;
		String externalStorageState = "";
		try {
			// If reading the storage state throws one of these errors, the state stays "" and
			// external storage counts as unmounted.
			externalStorageState = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
		} catch (IncompatibleClassChangeError e) {
		}
		if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
			appCacheDir = getExternalCacheDir(context);
		}
		if (appCacheDir == null) {
			appCacheDir = context.getCacheDir();
		}
		// The last fallback is only a path and is neither created nor checked here.
		if (appCacheDir == null) {
			String cacheDirPath = "/data/data/" + context.getPackageName()
					+ "/cache/";
			appCacheDir = new File(cacheDirPath);
		}
		return appCacheDir;
	}

	/**
	 * The directory downloads are saved in: the app's external Download directory when preferred
	 * and mounted, otherwise "download" under the app's internal files directory.
	 */
	public static File getDownloadDirectory(Context context, boolean preferExternal) {
		// The result of mkdirs is not checked, so the returned directory may still be missing if
		// creation failed.
		File downloadDir = null;
		String externalStorageState = "";
		try {
			// A NullPointerException here leaves the state "", which sends the call to the
			// internal "download" directory.
			externalStorageState = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
		}
		if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
			downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		}
		if (downloadDir == null) {
			downloadDir = new File(context.getFilesDir(), "download");
		}
		if (!downloadDir.exists()) {
			downloadDir.mkdirs();
		}
		return downloadDir;
	}

	/**
	 * The directory part of a file path, without the trailing separator: "/a/b/c.txt" gives
	 * "/a/b". A path without a separator, or null, gives "".
	 */
	public static String getDirectory(String filePath) {
		if (filePath == null) {
			return "";
		}
		int index = filePath.lastIndexOf(File.separator);
		// An index of 0 also gives "", so "/file.txt" yields "" rather than the root "/".
		return index <= 0 ? "" : filePath.substring(0, index);
	}

	/**
	 * Uses the context's external cache directory; when that is null and WRITE_EXTERNAL_STORAGE is
	 * granted, it builds <external storage>/Android/data/<package>/cache by hand. Returns null
	 * when no directory is available or it cannot be created.
	 */
	public static File getExternalCacheDir(Context context) {
		if (context == null) {
			return null;
		}

		File dataDir = context.getExternalCacheDir();
		if (dataDir == null && hasExternalStoragePermission(context)) {
			File externalStorageDir = Environment.getExternalStorageDirectory();
			File androidDir = new File(externalStorageDir, "Android");
			File dataDir2 = new File(androidDir, "data");
			File appDir = new File(dataDir2, context.getPackageName());
			dataDir = new File(appDir, "cache");
		}

		if (dataDir == null) {
			return null;
		}

		// The ".nomedia" marker is written only when this call creates the directory; a failure to
		// write it is logged and ignored.
		if (!dataDir.exists()) {
			if (!dataDir.mkdirs()) {
				Logging.w("", "Unable to create external cache directory");
				return null;
			}
			try {
				new File(dataDir, ".nomedia").createNewFile();
			} catch (Exception e) {
				Logging.i("",
						"Can't create \".nomedia\" file in application external cache directory",
						e);
			}
		}

		return dataDir;
	}

	/**
	 * Free space in bytes for the volume holding fileDir, from StatFs available blocks times block
	 * size; any error, including a null fileDir, gives 0.
	 */
	public static long getFileAvailableSize(File fileDir) {
		long availableBlocks = 0;
		try {
			String path = fileDir.getPath();
			StatFs stat = new StatFs(path);
			long blockSize = stat.getBlockSize();

			// blockSize is a long, so the product is computed in 64 bits: 1,000,000 blocks × 4096
			// bytes = 4,096,000,000, which would overflow an int.
			availableBlocks = stat.getAvailableBlocks() * blockSize;
		} catch (Exception e) {
			Logging.e("FileUtils", "getFileAvailableSize error: " + e.toString());
			return 0;
		}
		return availableBlocks;
	}

	/**
	 * Returns the file length, 0 when the file is missing or cannot be opened.
	 */
	public static int getFileLenth(String path) {
		int length = 0;

		try {
			File file = new File(path);
			if (!file.exists())
				return 0;

			RandomAccessFile raFile;
			raFile = new RandomAccessFile(file, "r");
			// The length is cast to int, so a file over 2,147,483,647 bytes returns a wrapped
			// value.
			length = (int) raFile.length();
			raFile.close();
			return length;
		} catch (IOException e) {
			Logging.d(TAG, "getLogFileLenth file failed. " + path);
		}
		return length;
	}

	/**
	 * Counts '\n' bytes, plus one for a final line without a newline, reading the file one
	 * unbuffered byte at a time. Example: "a\nb" and "a\nb\n" both give 2, and an empty or missing
	 * file gives 0.
	 */
	public static int getFileLineCount(String path) {
		if (path == null)
			return 0;

		int lines = 0;

		try {
			File file = new File(path);
			if (!file.exists())
				return 0;

			RandomAccessFile raFile;
			raFile = new RandomAccessFile(file, "r");
			int nextChar = raFile.read();
			int lastChar = -1;

			while (nextChar != -1) {
				if (nextChar == 0x0A) {
					lines++;
				}
				lastChar = nextChar;
				nextChar = raFile.read();
			}
			// lastChar > 0 also means a file whose last byte is 0x00 does not get the extra line.
			if (nextChar == -1 && lastChar > 0 && lastChar != 0x0A) {
				lines++;
			}
			raFile.close();
			return lines;
		} catch (IOException e) {
			Logging.d(TAG, "getFileLineCount file failed. " + path);
		}
		return lines;
	}

	/**
	 * 获取url路径的文件名。如果url为null, 则返回null
	 * 
	 * @param url
	 * @return
	 */
	public static String getFileNameFromUri(String url) {
		// Returns the text after the last separator, e.g. "/a/b.mp3" gives "b.mp3"; null for null,
		// a string with no separator, or one ending in a separator.
		if (url != null) {
			int pos = url.lastIndexOf(File.separator);
			if (pos > -1 && pos < url.length() - 1)
				return url.substring(pos+1);
		}
		return null;
	}

	/**
	 * Lists the names of a directory's direct children in listFiles order, or a one-element list
	 * with the file's own name; a missing path gives an empty list and only a null path gives
	 * null.
	 */
	public static List<String> getFileNameListFromPath(String sourceFilePath) {

		if (sourceFilePath == null) {
			Logging.d(TAG, "sourceFilePath is null");
			return null;
		}

		List<String> list = new ArrayList<String>();

		try {

			File file = new File(sourceFilePath);

			if (file.exists()) {
				if (file.isDirectory()) {
					File[] files = file.listFiles();
					if (files.length > 0) {
						int length = files.length;
						for (int i = 0; i < length; i ++) {
							list.add(files[i].getName());
						}
					}

				} else {
					// For a regular file the list holds only its name, without the directory part.
					list.add(file.getName());
				}
			}

		} catch (Exception e) {
			Logging.d(TAG, "getFileNameListFromPath()| error happened", e);
		}

		return list;

	}

	/**
	 * Returns everything before the last '/', e.g. "/a/b.mp3" gives "/a"; null when there is no
	 * '/' or it is the first character.
	 */
	public static String getFilePathFromUri(String url) {
		if (url != null) {
			int pos = url.lastIndexOf('/');
			if (pos > 0)
				return url.substring(0, pos);
		}
		return null;
	}

	// 对于错误目录的获取，直接返回0，否则在引用对象时可能会导致异常
	public static long getFileSizes(File file) {
		// The size is the int from FileInputStream.available() on a freshly opened stream, not
		// File.length(); opening a directory or a missing path throws and yields 0.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			return fis.available();
		} catch (FileNotFoundException e) {
			return 0;
		} catch (Exception e) {
			return 0;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Falls back to a path built from the package name when the context reports no files
	 * directory; the fallback is not created.
	 */
	public static File getFilesDir(Context context) {
		File dir = context.getFilesDir();
		if (dir == null) {
			dir = new File("data/data/" + context.getPackageName() + "/files");
		}
		return dir;
	}

	/**
	 * Same fallback rule as getFilesDir, but as an absolute path string.
	 */
	public static String getFilesDirStr(Context context) {
		if (context.getFilesDir() != null)
			return context.getFilesDir().getAbsolutePath();
		else
			return "/data/data/" + context.getPackageName() + "/files";
	}

	/**
	 * Parent of the files directory, i.e. the app's data directory; the fallback string ends with
	 * a separator, the normal result does not.
	 */
	public static String getFilesParentDir(Context context) {
		if (context.getFilesDir() != null)
			return context.getFilesDir().getParent();
		else
			return "/data/data/" + context.getPackageName() + "/";
	}

	/**
	 * Opens an asset; any failure is printed and gives null, and the caller must close a returned
	 * stream.
	 */
	public static InputStream getInputStream(Context context, String filePath) {

		try {
			return context.getAssets().open(filePath);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Opens a file stream; any failure is printed and gives null, and the caller must close a
	 * returned stream.
	 */
	public static InputStream getInputStream(String filePath) {
		try {
			return new FileInputStream(filePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static PrintWriter getOutWriterFromPath(File file, boolean bAppend) {
		// The writer is refused (null) for a null file, or for an existing regular file when
		// bAppend is false, so this never truncates an existing file; otherwise missing parent
		// directories are created.
		if (file != null && (!file.exists() || !file.isFile() || bAppend)) {
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
		} else {
			return null;
		}

		try {
			// PrintWriter uses the default charset and buffers output, so the caller must flush or
			// close it for data to reach the file.
			return new PrintWriter(new FileOutputStream(file, bAppend));
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Empty paths give null; otherwise the same rules as the File overload.
	 */
	public static PrintWriter getOutWriterFromPath(String path, boolean bAppend) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		return getOutWriterFromPath(new File(path), bAppend);
	}

	/**
	 * 从url获取文件名, 不包含扩展名，不包含"."
	 */
	public static String getSimpleFileNameFromUri(String url, String defaultName) {
		// An empty url gives defaultName, but a url with no name part after its last separator
		// gives null, not the default.
		String ret;
		if (StringUtils.isEmpty(url)) {
			return defaultName;
		}
		ret = getFileNameFromUri(url);
		if (StringUtils.isEmpty(ret)) {
			return null;
		}
		// Only the last extension is cut: "/a/b.tar.gz" gives "b.tar", and a name without a dot is
		// returned whole.
		int nPos = ret.lastIndexOf(".");
		if (nPos == -1) {
			nPos = ret.length();
		}
		ret = ret.substring(0, nPos);
		return ret;
	}

	public static String[] getStringsByFileFilrter(String sourceFilePath,
			FilenameFilter filefilter) {
		// Null for a missing path; File.list also gives null when the path is a regular file.
		File file = new File(sourceFilePath);

		if (file.exists())
			return file.list(filefilter);

		return null;
	}

	/**
	 * 获取文件后缀名,包含"."
	 */
	public static String getSuffix(String path) {
		// Returns the text from the last dot on, dot included: "song.MP3" gives ".MP3", "README"
		// gives "" and "a." gives "."; an empty path gives null.
		if (StringUtils.isEmpty(path)) {
			return null;
		}
		String ret = null;
		int nPos = path.lastIndexOf('.');
		if (nPos < 0) {
			ret = "";
		} else {
			ret = path.substring(nPos);
		}
		return ret;
	}

	/**
	 * Extension without the dot: "a.mp3" gives "mp3", while "abc" and "a." give null; a null
	 * fileName throws.
	 */
	public static String getSuffixName(String fileName) {
		String suffix = null;
		int lastIndex = fileName.lastIndexOf('.');
		if ((-1 != lastIndex) && (lastIndex + 1 != fileName.length())) {
			suffix = fileName.substring(lastIndex + 1);
		}
		return suffix;
	}

	/**
	 * True only if WRITE_EXTERNAL_STORAGE is granted to the calling process or to this app.
	 */
	public static boolean hasExternalStoragePermission(Context context) {
		int perm = context
				.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Empty or null paths count as missing; directories count as existing.
	 */
	public static boolean isExist(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return false;
		}
		File file = new File(filePath);
		return file.exists();
	}

	/**
	 * 判断文件名,自带后缀名(如.mp3,.arm,.wav),结尾不能有"."
	 */
	public static boolean isHasSuffix(String fileName) {
		// True when there is a dot anywhere and it is not the last character: "a.mp3" and
		// ".bashrc" are true, "a." and "abc" are false.
		if (TextUtils.isEmpty(fileName)) {
			return false;
		}
		if (fileName.contains(".") && !fileName.endsWith(".")) {
			return true;
		} else {
			return false;
		}
	}

	/** 支持的图片文件后缀名。*/
	private static final String[] IMAGE_FILE_SUFFIX = {
		"png",
		"gif",
		"jpg",
		"ico",
		"tiff",
		"tif",
		"bmp",
		"dib",
		"jfif",
		"jpe",
		"jpeg"
	};
	/**
	 * 判断文件名是否为图片，若包含改图片的后缀名。
	 * @param fileName  文件名
	 * @return
	 */
	public static boolean isImageFileName(String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return false;
		}
		
		if(fileName.contains(".") && !fileName.endsWith(".")){
			// 截取文件后缀名
			String fileSuffix = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
			// The text after the last dot is compared case-insensitively, so "photo.JPG" matches
			// but "a.png.txt" does not.
			for(String imgSuffix : IMAGE_FILE_SUFFIX){
				if(fileSuffix.equalsIgnoreCase(imgSuffix)){
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isSuffixMatch(String path, String suffix) {
		if (StringUtils.isEmpty(path) || StringUtils.isEmpty(suffix))
			return false;
		// getSuffix includes the dot, so suffix must include it too: ".epub" matches "book.EPUB",
		// while "epub" never matches.
		return suffix.equalsIgnoreCase(getSuffix(path));
	}

	/**
	 * Writes x into the first 8 bytes, most significant first; bytes must hold at least 8.
	 * Example: 258 gives 00 00 00 00 00 00 01 02.
	 */
	private static void long2Bytes(byte[] bytes, long x) {
		for (int i = 0; i < 8; i++) {
			bytes[i] = (byte) ((x >> (8 - 1 - i) * 8) & 0xFF);
		}
	}

	/**
	 * Creates the directory chain if missing; the result of mkdirs is not reported.
	 */
	public static void mkDirs(String sourceFilePath) {

		File file = new File(sourceFilePath);

		if (!file.exists()) {
			file.mkdirs();
		}

	}

	/**
	 * Reads the layout written by writeArrayIntToStream: a presence flag, then a count, then that
	 * many ints; a false flag gives null.
	 */
	public static int[] readArrayIntFromStream(DataInputStream input)
			throws IOException {
		int[] array = null;
		boolean isNull = !input.readBoolean();
		if (!isNull) {
			int size = input.readInt();
			array = new int[size];
			for (int i = 0; i < size; i ++) {
				array[i] = input.readInt();
			}
		}
		return array;
	}

	/**
	 * 实现读取大数据量的文件，以块为单位读取，读取单个自己块之后，回调onReadBlock接口
	 * 
	 * @param input
	 * @param callback
	 */
	public static void readBlockBytesFromStream(InputStream input,
			boolean closeInputStr, int readBufferSize,
			ReadBlockCacllback callback) {
		// Null input or callback returns at once without reading or closing anything.
		if (input == null || callback == null) {
			return;
		}

		// Blocks are capped at MAX_BUFFER_SIZE (204,800 bytes) whatever the caller asks for.
		if (readBufferSize > MAX_BUFFER_SIZE)
			readBufferSize = MAX_BUFFER_SIZE;

		// A full block is not reported until one more byte has been read ahead to tell whether it
		// was the last. That byte is carried into index 0 of the next block, which is why later
		// blocks are filled from offset 1.
		int lastRead = -1;
		int blockBufferSize = readBufferSize;
		byte[] blockBuffer = new byte[blockBufferSize];
		// 从第一个字节开始读取数据
		int blockDataOffset = 0;
		int readBlocks = 0;

		try {
			// read data loop
			while (true) {
				// 只需要读取的字节数
				int readNum = blockBufferSize - blockDataOffset;
				// An empty stream hits -1 on the first read and produces no callback at all.
				int read = input.read(blockBuffer, blockDataOffset, readNum);
				if (read == -1) {
					break;
				}
				// A single read may return fewer bytes than asked for, so reading repeats until
				// the block is full or the stream ends.
				while (read < readNum) {
					int more = input.read(blockBuffer, blockDataOffset + read, readNum - read);
					if (more == -1) {
						break;
					}
					read += more;
				}

				// 如果读取的数据量小于需要的读取的字节数，则认为这是最后一块数据
				boolean isEnd = read < readNum;
				// Example with a 4-byte buffer and 6 bytes of input: block 0 gets bytes 0–3 and
				// reads byte 4 ahead, giving (4, 0, false); block 1 starts with byte 4, then reads
				// byte 5 before the end, giving (2, 1, true).
				if (!isEnd) {
					lastRead = input.read();
					isEnd = lastRead == -1;
				} else {
					lastRead = 0;
				}

				// With 8 bytes and a 4-byte buffer, block 1 is full and the read-ahead returns -1,
				// so it arrives as (4, 1, true).
				callback.onReadBlock(blockBuffer, blockDataOffset + read,
						readBlocks, isEnd);

				readBlocks++;

				if (isEnd) {
					break;
				}

				// The read-ahead byte moves to the front of the buffer here, so a callback must
				// not keep the array it was handed.
				blockBuffer[0] = (byte) lastRead;
				blockDataOffset = 1;
			}
		} catch (Exception e) {
		} finally {
			if (closeInputStr) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Reads the whole file into memory; null when the file is null, missing, a directory or fails
	 * to read.
	 */
	public static byte[] readByteArrayFromFile(File file) {
		if(file == null || !file.exists())
			return null;

		byte[] retBytes = null;
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
			retBytes = readByteArrayFromStream(inputStream, true);
		} catch (Exception e) {
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}

		return retBytes;
	}

	public static byte[] readByteArrayFromFile(String sourceFilePath) {
		if (sourceFilePath == null)
			return null;

		File sourceFile = new File(sourceFilePath);

		return readByteArrayFromFile(sourceFile);
	}

	/**
	 * Reads the stream to its end into memory with no size limit; null for null input or on a read
	 * error, and the input is closed only when closeInputStr is set.
	 */
	public static byte[] readByteArrayFromStream(InputStream inputStr,
			boolean closeInputStr) {
		if (inputStr == null) {
			return null;
		}

		byte[] bytes = null;

		int readBufferSize = DEFAULT_BUFFER_SIZE;
		byte[] buffer = new byte[readBufferSize];

		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			int readedLen = -1;
			// Each read asks for a full DEFAULT_BUFFER_SIZE chunk and writes only the bytes
			// actually returned.
			while ((readedLen = inputStr.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, readedLen);
			}
			bytes = out.toByteArray();
		} catch (Exception e) {

		} finally {
			try {
				out.close();
			} catch (IOException e) {
			}

			if (closeInputStr) {
				try {
					inputStr.close();
				} catch (IOException e) {
				}
			}
		}

		return bytes;
	}

	/**
	 * Returns up to readcount lines from the start of the file; readcount <= 0 or a missing file
	 * gives an empty list.
	 */
	public static ArrayList<String> readLines(String path, int readcount) {
		ArrayList<String> lines = new ArrayList<String>();
		if (readcount <= 0)
			return lines;

		try {
			File file = new File(path);
			if (!file.exists())
				return lines;

			RandomAccessFile raFile;
			raFile = new RandomAccessFile(file, "r");

			// RandomAccessFile.readLine turns each byte into one char and drops the line
			// terminator, so multi-byte UTF-8 text comes back as one char per byte rather than
			// decoded.
			String readLine = raFile.readLine();
			while (readLine != null) {
				lines.add(readLine);
				if (lines.size() >= readcount) {
					break;
				}

				readLine = raFile.readLine();
			}

			raFile.close();
			return lines;
		} catch (IOException e) {
			Logging.d(TAG, "readLines file failed. " + path);

		}
		return lines;
	}

	/**
	 * 从指定文件读取对象数据
	 * 
	 * @param file
	 * @return
	 */
	public static Object readObjectFromFile(File file) {
		// Deserialises one object with Java serialization; a missing file, corrupt data or an
		// unknown class all give null, so the caller cannot tell these cases apart.
		Object rtObject = null;

		if (file == null || !file.exists())
			return rtObject;

		ObjectInputStream objInput = null;
		FileInputStream fileInput = null;
		try {
			fileInput = new FileInputStream(file);
			objInput = new ObjectInputStream(fileInput);
			rtObject = objInput.readObject();
		} catch (FileNotFoundException e1) {
		} catch (StreamCorruptedException e) {
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		} catch (Exception e) {
		} finally {
			// Closing the ObjectInputStream also closes the underlying file stream, so the second
			// close acts on an already closed stream.
			if (objInput != null)
				try {
					objInput.close();
				} catch (IOException e) {
				}

			if (fileInput != null)
				try {
					fileInput.close();
				} catch (IOException e) {
				}
		}

		return rtObject;
	}

	/**
	 * 从指定文件读取对象数据
	 * 
	 * @param filePath
	 * @return
	 */
	public static Object readObjectFromFile(String filePath) {
		if (filePath == null) {
			return null;
		}
		File file = new File(filePath);
		return readObjectFromFile(file);
	}

	/**
	 * 从输入流中读取对象数据
	 * 
	 * @param input
	 * @return
	 */
	public static Object readObjectFromStream(InputStream input) {
		// The caller's stream is closed as well when the ObjectInputStream was created; if that
		// construction fails, the input stays open.
		if (input == null) {
			return null;
		}

		ObjectInputStream objInput = null;
		Object rtObject = null;
		try {
			objInput = new ObjectInputStream(input);
			rtObject = objInput.readObject();
		} catch (StreamCorruptedException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			if (objInput != null) {
				try {
					objInput.close();
				} catch (IOException e) {
				}
			}
		}

		return rtObject;
	}

	/**
	 * 读取字符串，读取到缓存区域，从utf-8转码
	 * 
	 * @param path
	 * @param readcount
	 * @return
	 */
	public static String readString(String path, int readcount) {
		// Reads up to readcount bytes from the start of the file and decodes them as UTF-8;
		// readcount <= 0 means all available bytes, and a missing file gives null.
		String value = null;

		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(new File(path));
			byte[] inBuffer = null;

			// When the file holds no more than readcount bytes, the available count is used so the
			// buffer is not larger than the data.
			int avilable = inputStream.available();
			if (readcount <= 0 || avilable <= readcount) {
				readcount = avilable;
			}
			// 防止文件太大导致内存占用太多
			if (readcount > MAX_BUFFER_LEN) {
				Logging.d(TAG, "load file > MAX_LEN " + inputStream.available());
				// Example: a 10 MB file with readcount 0 is read only up to MAX_BUFFER_LEN,
				// 4,194,304 bytes, and the cut may fall inside a multi-byte character.
				readcount = MAX_BUFFER_LEN;
			}

			inBuffer = new byte[readcount];
			// byte类型的数组转换为string
			inputStream.read(inBuffer);
			value = new String(inBuffer, "utf-8");
		} catch (IOException e) {
			Logging.d(TAG, "load file failed. " + path);
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
				Logging.d(TAG, "load file failed. " + path);
			}
		}
		return value;
	}

	public static String readString(String path) {
		return readString(path, 0);
	}

	/**
	 * Decoded with the platform default charset; a missing asset gives null through the null
	 * stream.
	 */
	public static String readStringFromAssetsFile(Context context,
			String assetsFilePath) {
		InputStream inputStream = getAssetsInputStream(context, assetsFilePath);
		byte[] bytes = readByteArrayFromStream(inputStream, true);

		if (bytes == null)
			return null;

		return new String(bytes);
	}

	/**
	 * Decoded with the platform default charset; null for a null, missing or directory file and
	 * for a failed read.
	 */
	public static String readStringFromFile(File file) {
		if (file != null && file.exists() && !file.isDirectory()) {
			byte[] bytes = readByteArrayFromFile(file);

			if (bytes == null)
				return null;

			return new String(bytes);
		}

		return null;
	}

	public static String readStringFromFile(String sourceFilePath) {
		if (TextUtils.isEmpty(sourceFilePath))
			return null;

		return readStringFromFile(new File(sourceFilePath));
	}

	/**
	 * Copies the stream into targetPath, replacing any content, but neither creates parent
	 * directories nor closes inputStr.
	 */
	public static boolean saveFile(String targetPath,
			InputStream inputStr) {
		if (targetPath == null || inputStr == null) {
			return false;
		}

		File targetFile = new File(targetPath);

		OutputStream out = null;
		boolean save = true;
		try {
			out = new FileOutputStream(targetFile);
			byte[] buffer = null;
			int buffLength = DEFAULT_BUFFER_SIZE;
			buffer = new byte[buffLength];
			int readBytes;
			while ((readBytes = inputStr.read(buffer)) != -1) {
				out.write(buffer, 0, readBytes);
			}
			out.flush();
		} catch (Exception e) {
			// 异常，删除生成的文件
			deleteFile(targetPath);
			// On any failure the partly written target is deleted through deleteFile(String) and
			// false is returned.
			save = false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {

			}

		}

		return save;
	}

	/**
	 * 将指定的对象写入指定文件
	 * 
	 * @param file
	 * @param object
	 * @param isReplace
	 * @return
	 */
	public static boolean saveObjectToFile(File file, Object object,
			boolean isReplace) {
		// Writes one object with Java serialization; null arguments give false, and an existing
		// file is deleted first when isReplace is set, otherwise false is returned without
		// touching it.
		if (file == null || object == null) {
			return false;
		}

		FileOutputStream fos = null;
		ObjectOutputStream out = null;
		if (file.exists()) {
			if (isReplace) {
				file.delete();
			} else {
				return false;
			}
		}

		try {
			file.createNewFile();
			fos = new FileOutputStream(file);
			// writeObject needs the object graph to be Serializable; a failure anywhere returns
			// false.
			out = new ObjectOutputStream(fos);
			out.writeObject(object);
			out.flush();
		} catch (FileNotFoundException e) {
			return false;
		} catch (StreamCorruptedException e) {
			return false;
		} catch (Exception e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {

				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {

				}
			}
		}

		return true;
	}

	/**
	 * 将指定的对象写入指定文件
	 * 
	 * @param filePath
	 * @param object
	 * @param isReplace
	 * @return
	 */
	public static boolean saveObjectToFile(String filePath, Object object,
			boolean isReplace) {
		if (filePath == null || object == null) {
			return false;
		}
		File file = new File(filePath);
		return saveObjectToFile(file, object, isReplace);
	}

	/**
	 * Applies the exists-and-not-replace check itself, closing the input first when autoClose,
	 * then delegates with isAppend false.
	 */
	public static boolean saveStreamToFile(File targetFile,
			InputStream inputStr, boolean autoClose, boolean isReplace) {
		if (targetFile == null || inputStr == null) {
			if (inputStr != null && autoClose) {
				try {
					inputStr.close();
				} catch (IOException e) {
				}
			}
			return false;
		}

		if (targetFile.exists() && !isReplace) {
			if (inputStr != null && autoClose) {
				try {
					inputStr.close();
				} catch (IOException e) {
				}
			}
			return false;
		}
		return saveStreamToFile(targetFile, inputStr, autoClose, isReplace,
				false);
	}

	/**
	 * Null arguments return false with nothing to close; otherwise the five-argument File version
	 * does all the checks.
	 */
	public static boolean saveStreamToFile(String targetPath,
			InputStream inputStr, boolean autoClose, boolean isReplace) {
		if (targetPath == null || inputStr == null) {
			return false;
		}
		File targetFile = new File(targetPath);
		return saveStreamToFile(targetFile, inputStr, autoClose, isReplace,
				false);
	}

	public static boolean saveStreamToFile(String targetPath,
			InputStream inputStr, boolean autoClose, boolean isReplace,
			boolean isAppend) {
		if (targetPath == null || inputStr == null) {
			return false;
		}
		File targetFile = new File(targetPath);
		return saveStreamToFile(targetFile, inputStr, autoClose, isReplace,
				isAppend);
	}

	/**
	 * @param targetFile
	 *            要保存的目标文件
	 * @param inputStr
	 *            要读取的数据流
	 * @param autoClose
	 *            操作完成后自动关闭流
	 * @param isReplace
	 *            如果目标文件已存在，是否覆盖目标文件
	 * @param isAppend
	 *            如果目标文件已存在，是否在目标文件末端添加数据
	 * @return
	 */
	public static boolean saveStreamToFile(File targetFile,
			InputStream inputStr, boolean autoClose, boolean isReplace,
			boolean isAppend) {
		// Core of every save and copy. A null target closes the input when autoClose and gives
		// false. An existing target without isAppend is truncated only when isReplace, else false.
		// With isAppend, isReplace is ignored and a missing file is created.
		if (targetFile == null || inputStr == null) {
			if (inputStr != null && autoClose) {
				try {
					inputStr.close();
				} catch (IOException e) {
				}
			}
			return false;
		}

		// 如果没有指定覆盖模式并且目标文件已存在，则直接返回
		if (!isAppend && targetFile.exists()) {
			// The early false still honours autoClose so the caller's stream is not left open.
			if (!isReplace) {
				if (inputStr != null && autoClose) {
					try {
						inputStr.close();
					} catch (IOException e) {
					}
				}
				return false;
			}
		} else {
			// 创建父文件
			String parentFile = targetFile.getParent();
			// Parent directories are created only in this branch, i.e. when appending or when the
			// target does not exist yet.
			if (parentFile != null) {
				File file = new File(parentFile);
				if (!file.exists()) {
					file.mkdirs();
				}
			}
		}

		boolean success = true;
		OutputStream out = null;
		try {
			// Opening without the append flag truncates an existing target, which is how isReplace
			// takes effect.
			out = new FileOutputStream(targetFile, isAppend);
			byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
			int readBytes;
			while ((readBytes = inputStr.read(buffer)) != -1) {
				out.write(buffer, 0, readBytes);
			}
			out.flush();
		} catch (Exception e) {
			// 异常，删除生成的文件
			deleteFile(targetFile);
			// The whole target is deleted on failure, including content that existed before an
			// append.
			success = false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {

				}
			}

			// Once past the early checks, the input is closed here in every outcome when autoClose
			// is set.
			if (autoClose && inputStr != null) {
				try {
					inputStr.close();
				} catch (IOException e) {
				}
			}
		}

		return success;
	}

	/**
	 * Extracts every entry of the zip stream under outputDirectory, skipping and logging entries
	 * whose resolved path falls outside it. The source is closed only when extraction finishes;
	 * errors are printed, and files already written stay on disk.
	 */
	public static void unZipFromAsset(InputStream source, String outputDirectory) {
		if (source == null || outputDirectory == null) {
			Logging.d(TAG, "zip inputstream or output path is null");
			return;
		}
		try {
			ZipInputStream zipInputStream = new ZipInputStream(source);
			File outputDir = new File(outputDirectory);
			ZipEntry zipEntry = zipInputStream.getNextEntry();
			while (zipEntry != null) {

				String entryName = zipEntry.getName();
				if (!zipEntry.isDirectory()) {
					String zipFilePath;
					// Only one separator is placed between the directory and the entry name,
					// whether or not outputDirectory already ends with one.
					if (outputDirectory.endsWith(File.separator)) {
						zipFilePath = outputDirectory + entryName;
					} else {
						zipFilePath = outputDirectory + File.separator
								+ entryName;
					}

					File zipFile = new File(zipFilePath);
					// An entry such as "../x" resolves outside outputDir and is skipped; the next
					// entry is fetched here because continue bypasses the fetch at the loop end.
					if (!isInsideDirectory(outputDir, zipFile)) {
						Logging.d(TAG, "skip zip entry outside output path: " + entryName);
						zipEntry = zipInputStream.getNextEntry();
						continue;
					}
					// Parents are created for each file, so file entries extract even when no
					// directory entry came before them.
					if (!zipFile.getParentFile().exists()) {
						zipFile.getParentFile().mkdirs();
					}

					zipFile.createNewFile();

					FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
					BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

					int readedBytes;
					byte[] buf = new byte[1024 * 2];
					// Copies the current entry in 2 KiB chunks; read returns -1 at the end of this
					// entry, not of the whole zip.
					while ((readedBytes = zipInputStream.read(buf, 0, 1024 * 2)) != -1) {
						bufferedOutputStream.write(buf, 0, readedBytes);
					}

					bufferedOutputStream.close();
					fileOutputStream.close();
				} else {
					// The last character, the trailing '/' of a directory entry, is dropped:
					// "a/b/" becomes "a/b".
					entryName = entryName.substring(0, entryName.length() - 1);
					File zipFile = new File(outputDirectory + File.separator
							+ entryName);
					if (isInsideDirectory(outputDir, zipFile)) {
						// mkdir creates only the last level, so deeper directory entries rely on
						// their parents already existing.
						zipFile.mkdir();
					} else {
						Logging.d(TAG, "skip zip entry outside output path: " + entryName);
					}
				}
				zipEntry = zipInputStream.getNextEntry();
			}
			zipInputStream.closeEntry();
			zipInputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves both paths canonically, so ".." segments are applied before comparing.
	 */
	private static boolean isInsideDirectory(File baseDir, File target)
			throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (targetPath.equals(basePath)) {
			return true;
		}
		// The separator makes the check match whole path segments: with base "/out", "/out/x" is
		// inside but "/out2/x" is not.
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		return targetPath.startsWith(prefix);
	}

	/**
	 * Layout read back by readArrayIntFromStream: false for null, else true, the length and each
	 * element. Example: {7, 9} takes 1 + 4 + 8 = 13 bytes, null takes 1.
	 */
	public static void writeArrayIntToStream(DataOutputStream output,
			int[] array) throws IOException {
		if (array == null) {
			output.writeBoolean(false);
		} else {
			output.writeBoolean(true);
			int size = array.length;
			output.writeInt(size);
			for (int i = 0; i < size; i ++) {
				output.writeInt(array[i]);
			}
		}
	}

	/**
	 * 将字节写入文件
	 * 
	 * @param filePath
	 *            要写入的文件
	 * @param bytes
	 *            要写入的字节
	 * @param isCreate
	 *            文件已存在时是否仍然重新写入
	 * @param isAppend
	 *            是否在文件末端追加写入
	 * @return
	 */
	public static boolean writeByteArrayToFile(String filePath, byte[] bytes,
			boolean isCreate, boolean isAppend) {
		// Writes when the file is missing, or isCreate or isAppend is set; an existing file with
		// both false is left alone and false is returned. Parent directories are not created, so a
		// missing parent gives false.
		if (filePath == null || bytes == null)
			return false;

		File file = new File(filePath);
		if (!file.exists() || isCreate || isAppend) {
			FileOutputStream output = null;
			try {
				// createNewFile does nothing for an existing file; the stream below then truncates
				// it unless isAppend.
				file.createNewFile();
				output = new FileOutputStream(file, isAppend);
				output.write(bytes);
				output.flush();
			} catch (FileNotFoundException e) {
				return false;
			} catch (StreamCorruptedException e) {
				return false;
			} catch (Exception e) {
				return false;
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {

					}
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Appends context as UTF-8 and returns the new file length in bytes, 0 on failure. Example: a
	 * 5-byte file plus "héllo" (6 UTF-8 bytes) returns 11.
	 */
	public static int writeString(String path, String context, boolean clear) {
		int ret = 0;
		try {
			File file = new File(path);
			if (!file.exists())
				file.createNewFile();
			RandomAccessFile raFlie;
			raFlie = new RandomAccessFile(file, "rw");
			// clear truncates in place with setLength(0) instead of deleting the file as
			// appendLine does.
			if (clear)
				raFlie.setLength(0);
			raFlie.seek(raFlie.length());
			raFlie.write(context.getBytes("utf-8"));

			// The length is cast to int, so files over 2,147,483,647 bytes return a wrapped value.
			long fileLenth = raFlie.length();
			ret = (int) (fileLenth);
			raFlie.close();
			return ret;
		} catch (IOException e) {
			Logging.d(TAG, "save file failed. " + path);
		}
		return ret;
	}

	/**
	 * isCreate goes into the isAppend slot with isCreate false, so true appends to an existing
	 * file and false writes only when the file does not exist yet.
	 */
	public static boolean writeStringToFile(String value, String sourceFilePath,
			boolean isCreate, String charsetName) {

		if (charsetName == null) {
			// A null charsetName encodes with the platform default charset.
			return writeByteArrayToFile(sourceFilePath, value.getBytes(), false,
					isCreate);
		} else {
			byte[] bytes = null;
			try {
				bytes = value.getBytes(charsetName);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// An unsupported charset name falls back to the default charset instead of
				// failing.
				bytes = value.getBytes();
			}

			return writeByteArrayToFile(sourceFilePath, bytes, false, isCreate);
		}
	}

	/**
	 * 4 MiB (4,194,304 bytes), the most readString reads in one call.
	 */
	private static final int MAX_BUFFER_LEN = 4 * 1024 * 1024;

	/**
	 * Chunk size for the stream copies and for readByteArrayFromStream.
	 */
	private static final int DEFAULT_BUFFER_SIZE = 8192;

	/**
	 * 200 KiB (204,800 bytes), the largest block readBlockBytesFromStream hands to its callback.
	 */
	private static final int MAX_BUFFER_SIZE = 200 * 1024;

	// 获取一个路径下所有文件（递归子目录，按文件名排序）的简单校验码：
	// 对每个文件大小得到的byte[]做Adler32校验，可忽略指定文件名的文件
	// 注意，此校验码只适合程序检测当前是否需要重新拷贝资源，不适合按资源的正确性进行校验
	public long getFileSimpleChecksum(String path, String ignoreFilename) {
		// An empty or missing path gives 0, while an existing but empty tree gives 1, the Adler32
		// starting value, so the two cases differ.
		if (TextUtils.isEmpty(path))
			return 0;
		File folder = new File(path);

		if (!folder.exists())
			return 0;

		Adler32 adler = new Adler32();
		byte[] buffer = new byte[8];

		// Orders children by name with case-sensitive String.compareTo, so every device feeds the
		// sizes in the same order.
		Comparator<File> comparator = new Comparator<File>() {
			@Override
			public int compare(File lhs, File rhs) {
				if (lhs == rhs)
					return 0;
				if (lhs == null)
					return -1;
				if (rhs == null)
					return 1;

				return lhs.getName().compareTo(rhs.getName());
			}
		};
		calcChecksum(adler, folder, buffer, comparator, ignoreFilename);

		return adler.getValue();
	}
	
	/**
	 * Allocates a new 8-byte big-endian array, e.g. 1 gives 00 00 00 00 00 00 00 01.
	 */
	public static byte[] long2Bytes(long x) {
		byte[] bytes = new byte[8];
		long2Bytes(bytes, x);
		return bytes;
	}

	// ---- The names other callers use for the operations above. ----

	/** Copies one asset file to targetPath; same as {@link #copySingleFileFromAssets}. */
	public static boolean copyAssetFile(Context context, String assetsPath, String targetPath,
			boolean isAppend, boolean overwrite) {
		return copySingleFileFromAssets(context, assetsPath, targetPath, isAppend, overwrite);
	}

	/** Number of lines of the text file; same as {@link #getFileLineCount(String)}. */
	public static int countLines(String path) {
		return getFileLineCount(path);
	}

	/** Creates the file (and its directory); same as {@link #createNewFile(String, String)}. */
	public static boolean createFile(String directory, String filename) {
		return createNewFile(directory, filename);
	}

	/** Deletes the file or the whole directory at path; true when nothing is left there. */
	public static boolean delete(String path) {
		if (path == null) {
			return false;
		}
		deleteFileFromPath(path);
		// Success is judged by what is on disk afterwards, so a path that never existed also gives
		// true.
		return !new File(path).exists();
	}

	/** Same as {@link #delete(String)}. */
	public static boolean deleteDir(String dirPath) {
		return delete(dirPath);
	}

	/** Same as {@link #isExist(String)}. */
	public static boolean exists(String path) {
		return isExist(path);
	}

	/** Same as {@link #isExist(String)}. */
	public static boolean isFileExists(String path) {
		return isExist(path);
	}

	/**
	 * The app's own files directory: the external one (Android/data/&lt;pkg&gt;/files) when
	 * preferExternal and the external storage is mounted and writable, otherwise the internal one.
	 */
	public static File getSaveDir(Context context, boolean preferExternal) {
		File dir = null;
		// Falls back to the internal files directory when external storage is not preferred, not
		// mounted, or getExternalFilesDir returns null.
		if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalFilesDir(null);
		}
		if (dir == null) {
			dir = getFilesDir(context);
		}
		// The result of mkdirs is not checked, so the returned directory may still be missing.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/** Path of {@link #getSaveDir(Context, boolean)}. */
	public static String getAppDir(Context context, boolean preferExternal) {
		return getSaveDir(context, preferExternal).getAbsolutePath();
	}

	/** Same as {@link #getAppDir(Context, boolean)}. */
	public static String getExternalDir(Context context, boolean preferExternal) {
		return getAppDir(context, preferExternal);
	}

	/** Same as {@link #getAppDir(Context, boolean)}. */
	public static String getStorageDir(Context context, boolean preferExternal) {
		return getAppDir(context, preferExternal);
	}

	/** {@link #getAppDir(Context, boolean)} with a trailing separator, ready for a file name. */
	public static String getStoragePath(Context context, boolean preferExternal) {
		// Example: an app directory "/data/app/files" becomes "/data/app/files/".
		return getAppDir(context, preferExternal) + File.separator;
	}

	/** The cache directory, external preferred; same as {@link #getCacheDirectory(Context, boolean)}. */
	public static File getCacheDir(Context context) {
		return getCacheDirectory(context, true);
	}

	/** Same as {@link #getCacheDirectory(Context, boolean)}. */
	public static File getCacheDir(Context context, boolean preferExternal) {
		return getCacheDirectory(context, preferExternal);
	}

	/** Extension without the dot ("txt"), or null; same as {@link #getSuffixName(String)}. */
	public static String getExtension(String path) {
		// The null guard is needed because getSuffixName dereferences its argument.
		return path == null ? null : getSuffixName(path);
	}

	/** Extension with the dot (".txt"), "" without one; same as {@link #getSuffix(String)}. */
	public static String getFileSuffix(String path) {
		return getSuffix(path);
	}

	/** Whether the path ends with the suffix (e.g. ".epub"), ignoring case. */
	public static boolean hasExtension(String path, String suffix) {
		return isSuffixMatch(path, suffix);
	}

	/** The last name of the path; same as {@link #getFileNameFromUri(String)}. */
	public static String getFileName(String path) {
		return getFileNameFromUri(path);
	}

	/** The last name without extension; same as {@link #getSimpleFileNameFromUri(String, String)}. */
	public static String getFileName(String path, String defaultName) {
		return getSimpleFileNameFromUri(path, defaultName);
	}

	/** The directory a zip is unpacked into: the zip path without its extension. */
	public static String getUnzipDirectory(String zipPath) {
		return com.iflytek.ys.core.file.FileUtils.getUnzipDir(zipPath);
	}

	/** Same as {@link #hasExternalStoragePermission(Context)}. */
	public static boolean hasStoragePermission(Context context) {
		return hasExternalStoragePermission(context);
	}

	/** Same as {@link #createDirectory(String)}. */
	public static boolean mkdirs(String dirPath) {
		return createDirectory(dirPath);
	}

	/** Same as {@link #readStringFromFile(String)}. */
	public static String readFile(String path) {
		return readStringFromFile(path);
	}

	/** Same as {@link #readByteArrayFromFile(String)}. */
	public static byte[] readFileBytes(String path) {
		return readByteArrayFromFile(path);
	}

	/** Same as {@link #writeByteArrayToFile(String, byte[], boolean, boolean)}. */
	public static boolean writeBytes(String path, byte[] bytes, boolean isCreate, boolean isAppend) {
		return writeByteArrayToFile(path, bytes, isCreate, isAppend);
	}

	/**
	 * Appends the text as UTF-8 (after emptying the file when clear), creating the file if
	 * needed; false when writing failed.
	 */
	public static boolean writeFile(String path, String content, boolean clear) {
		// Unlike writeString, this creates missing parent directories, reports a boolean and
		// closes the file in every case; a null content gives false.
		if (path == null || content == null) {
			return false;
		}
		RandomAccessFile file = null;
		try {
			File f = new File(path);
			File parent = f.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			file = new RandomAccessFile(f, "rw");
			if (clear) {
				file.setLength(0);
			}
			// Seeking to the end after the optional truncation makes clear=false an append and
			// clear=true a full rewrite.
			file.seek(file.length());
			file.write(content.getBytes("utf-8"));
			return true;
		} catch (IOException e) {
			Logging.d(TAG, "writeFile() failed " + path);
			return false;
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
