/*
 * Starts and manages an external program through java.lang.Process. The static start methods build
 * or take a ProcessStartInfo, and startProcess turns it into a Runtime.exec call, storing the
 * child and wrappers for its three pipes on the instance. Later calls such as hasExited,
 * getExitCode, kill and getProcessName pass through ensureStarted, so they need a successful start
 * first. Exit notification runs from setEnableRaisingEvents through registerExitHandler to a
 * thread-pool wait whose callback, handleExited, calls onExited. Many lookups for ids, memory,
 * times, modules and priority end in helpers that throw PlatformNotSupportedException.
 */
package com.spire.ms.System.Diagnostics;

import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.ArgumentOutOfRangeException;
import com.spire.doc.packages.DataReceivedEventArgs;
import com.spire.doc.packages.EventArgs;
import com.spire.doc.packages.EventHandler;
import com.spire.doc.packages.ExitedWaitCallback;
import com.spire.doc.packages.ISynchronizeInvoke;
import com.spire.doc.packages.InvalidOperationException;
import com.spire.doc.packages.LineBreakMarker;
import com.spire.doc.packages.NativeException;
import com.spire.doc.packages.NativeHandle;
import com.spire.doc.packages.NotSupportedException;
import com.spire.doc.packages.OutRef;
import com.spire.doc.packages.PlatformNotSupportedException;
import com.spire.doc.packages.ProcessModule;
import com.spire.doc.packages.ProcessModuleCollection;
import com.spire.doc.packages.ProcessOutputStreamAdapter;
import com.spire.doc.packages.ProcessInputStreamAdapter;
import com.spire.doc.packages.ProcessPriorityClass;
import com.spire.doc.packages.ProcessStartInfo;
import com.spire.doc.packages.ProcessStreamReader;
import com.spire.doc.packages.ProcessStreamWriter;
import com.spire.doc.packages.ProcessThread;
import com.spire.doc.packages.ProcessThreadCollection;
import com.spire.doc.packages.ResourceMessages;
import com.spire.doc.packages.ResourceStrings;
import com.spire.doc.packages.SecureString;
import com.spire.doc.packages.StartFlags;
import com.spire.doc.packages.ThreadPool;
import com.spire.doc.packages.TimeSpan;
import com.spire.doc.packages.WaitHandle;
import com.spire.doc.packages.Win32Exception;
import com.spire.ms.System.Collections.ArrayList;
import com.spire.ms.System.Collections.Specialized.StringDictionary;
import com.spire.ms.System.DateTime;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

public class Process {


	/**
	 * Handle checked by hasValidHandle and passed to the native-style helpers; restart sets it to
	 * NativeHandle.INVALID.
	 */
	private NativeHandle handle = new NativeHandle(-1L);
	/**
	 * Zero means no id is known. Instances made by the public no-argument constructor keep 0, so
	 * getId throws for processes started through startWithInfo.
	 */
	private int processId = 0;
	private boolean enableRaisingEvents = false;
	/**
	 * Guards against registering a second thread-pool wait; handleExited clears it again when the
	 * callback fires.
	 */
	private boolean exitHandlerRegistered = false;
	private ISynchronizeInvoke synchronizingObject = null;
	private EventHandler exitedEvent = null;
	/**
	 * Chained initializer: nativeHandle is assigned NativeHandle.INVALID first, and that same
	 * value is then stored in initialHandle.
	 */
	private NativeHandle nativeHandle,initialHandle = nativeHandle = NativeHandle.INVALID;
	private String processName = null;
	/**
	 * Bit set consulted and updated by getStandardError and getStandardOutput when they hand out
	 * the stream readers.
	 */
	private StartFlags startFlags = StartFlags.of(0);
	/**
	 * Set before any stream is closed, so closeStreams runs its body at most once per instance,
	 * even when a close throws.
	 */
	private boolean streamsClosed = false;
	/**
	 * Set only by startProcess and cleared by clearNativeProcess. While it is null, hasValidHandle
	 * is false and every call that goes through ensureStarted throws.
	 */
	public java.lang.Process nativeProcess = null;
	private ProcessStreamReader standardError = null;
	private ProcessStreamWriter standardInput = null;
	private ProcessStreamReader standardOutput = null;
	private ProcessStartInfo startInfo = null;
	public EventHandler outputDataReceived = null;
	public EventHandler errorDataReceived = null;
	private ProcessModuleCollection moduleCollection;
	private boolean exitRequested;
	private boolean startRequested;

	// for internal use only ...
	private Process(NativeHandle handle, int processId) {
		this.handle = handle;
		this.processId = processId;
	}

	private boolean hasValidHandle() {
		// Both conditions must hold; a wrapper from getProcessById has a handle but no
		// java.lang.Process, so it never counts as started here.
		return nativeProcess != null && !handle.equals(NativeHandle.INVALID);
	}

	private boolean openHandle(NativeHandle handle, int access) {
		throw new Win32Exception(ResourceMessages.getString(""));
	}

	private static NativeHandle openHandleForId(int processId) {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}


	/**
	 * Checks the start info, runs the command and fills the wrapper's nativeProcess and stream
	 * fields. It returns false only when Runtime.exec throws IOException; the validation failures
	 * above the try throw instead.
	 */
	private static boolean startProcess(ProcessStartInfo startInfo, Process processResourceWrapper) {
		if ( startInfo == null ) {
			throw new ArgumentNullException(ResourceMessages.getString(""));
		}

		// A missing or empty file name is rejected before any command string is built.
		if ( startInfo.getFileName() == null || startInfo.getFileName().length() == 0 ) {
			throw new PlatformNotSupportedException(ResourceStrings.getString(""));
		}

		// Credentials are checked only when they are present: a password or domain that is set but
		// fails its validity check throws, and null values pass.
		if ( startInfo.getPassword() != null ) {
			if (!startInfo.isPasswordValid()) {
				throw new PlatformNotSupportedException(ResourceMessages.getString(""));
			}
		}

		if ( startInfo.getDomain() != null ) {
			if (!startInfo.isDomainValid()) {
				throw new PlatformNotSupportedException(ResourceStrings.getString(""));
			}
		}

		if ( startInfo.getUseShellExecute() && startInfo.getVerbs() != null ) {
			startInfo.getVerbs().isEmpty();
		}

		String commandLine = startInfo.getFileName();

		// Arguments are appended after one space only when they contain something other than
		// whitespace. For example, file "tool" with arguments "-v x" gives "tool -v x", while
		// arguments "  " leave "tool". Runtime.exec then splits this string on whitespace.
		if ( startInfo.getArguments() != null && startInfo.getArguments().trim().length() > 0 ) {
			commandLine += " " + startInfo.getArguments();
		}

		File currentDir = null;
		// When no working directory is given, currentDir stays null, and Runtime.exec then starts
		// the child in this JVM's current directory.
		if ( startInfo.getWorkingDirectory() != null && startInfo.getWorkingDirectory().length() > 0 ) {
			currentDir = new File(startInfo.getWorkingDirectory());
		}

		String[] envParams = null;

		// Without a custom environment, envParams stays null and the child inherits this JVM's
		// environment. Otherwise the array holds exactly one entry per dictionary key, built from
		// the key and its value.
		if (startInfo.hasEnvironment()) {
			StringDictionary dictionary = startInfo.getEnvironment();
			int i = 0;
			envParams = new String[dictionary.getCount()];

			Iterator iterator = dictionary.getKeys().iterator();
			while ( iterator.hasNext() ) {
				Object keyObj = iterator.next();
				envParams[i] = keyObj.toString() + "" + dictionary.get_Item(keyObj.toString()).toString() + "";
				i++;
			}
		}

		try {
			processResourceWrapper.nativeProcess = Runtime.getRuntime().exec(commandLine, envParams, currentDir);

			// Java names the pipes from this side: getErrorStream and getInputStream carry the
			// child's stderr and stdout, and getOutputStream feeds the child's stdin.
			processResourceWrapper.standardError = new ProcessStreamReader(
					new ProcessInputStreamAdapter(processResourceWrapper.nativeProcess.getErrorStream(), null));

			processResourceWrapper.standardOutput = new ProcessStreamReader(
					new ProcessInputStreamAdapter(processResourceWrapper.nativeProcess.getInputStream(), null));

			processResourceWrapper.standardInput = new ProcessStreamWriter(
					new ProcessOutputStreamAdapter(processResourceWrapper.nativeProcess.getOutputStream(), null));
		}
		catch(IOException exp) {
			return false;
		}

		return true;
	}


	/**
	 * Resolves the current id and opens a handle for it, then wraps both in a new instance. An
	 * invalid handle becomes an InvalidOperationException.
	 */
	public static Process getCurrentProcess() {
		// Fetch the process ID of the current process
		int currentProcessId = getCurrentProcessId();
		// Open the process handle
		NativeHandle handle = openHandleForId(currentProcessId);

		if (NativeHandle.INVALID.equals(handle)) {
			throw new InvalidOperationException(ResourceStrings.getString(""));
		}

		// Wrap the handle in a Process instance
		Process process = new Process(handle, currentProcessId);
		return process;
	}

	private void throwIfExited() {
		if (hasExited()) {
			throw new PlatformNotSupportedException(String.format(ResourceMessages.getString(""), getId()));
		}
	}

	private void registerExitHandler() {
		// All four conditions must hold before a wait is registered: events enabled, an Exited
		// handler set, a started process, and no wait already registered.
		if (!exitHandlerRegistered &&
				enableRaisingEvents && exitedEvent != null &&
				hasValidHandle()) {
			// Register a waitcallback to fire the Exited event when the process result is available
			ExitedWaitCallback exitCallback = new ExitedWaitCallback(this);
			// The wait receives a ProcessWaitHandle built from a duplicate of the handle; when it
			// fires, ExitedWaitCallback is expected to reach onExitedCallback with this instance
			// as the state.
			ThreadPool.registerWait(new ProcessWaitHandle(handle), exitCallback, this, -1, true);
			exitHandlerRegistered = true;
		}
	}

	private long getProcessTimeInternal(NativeHandle handle, int timeType) {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}

	/**
	 * Starts a process for the given file name.
	 * @param command file name of the process to start
	 * @return The started process, or null if it could not be started.
	 */
	public static Process startCommand(String command) {
		// Wraps the command in a ProcessStartInfo and follows the same path as startWithInfo, so
		// it returns null when exec fails.
		ProcessStartInfo startCommand = new ProcessStartInfo(command);
		return startWithInfo(startCommand);
	}


	public static void onExitedCallback(Object waitState, boolean timeout) {
		handleExited(waitState, timeout);
	}




	// for internal use only...
	private int getModuleCountInternal(int index, int queryType, OutRef<Integer> retSize) {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}

	/**
	 * Gets all processes.
	 * @return The processes currently running on the machine.
	 */
	public static Process[] getProcesses() {
		// Collects a Process for each id; ids whose lookup throws InvalidOperationException are
		// skipped, and a null id array gives an empty result.
		int[] ids= getAllProcessIds();

		// return an empty array if no processes were found
		if (ids == null) {
			return new Process[]{};
		}

		ArrayList procs = new ArrayList(ids.length);
		for (int i = 0; i < ids.length; i++) {
			try {
				procs.addItem(Process.getProcessById(ids[i]));
			} catch (InvalidOperationException e) {
				continue;
			}
		}
		// Return the result array
		return (Process[])procs.toArray();
	}


	public static Process startWithCredentials(String fileName, String userName, SecureString password, String domain)
	{
		// Passes null arguments, which startProcess treats as "no arguments", and leaves the
		// shell-execute setting to startWithDomain.
		return startWithDomain(fileName, null, userName, password, domain);
	}

	public static Process startWithInfo(ProcessStartInfo procInfo) {
		// The start info is required
		if (procInfo == null) {
			throw new ArgumentNullException(ResourceMessages.getString(""));
		}
		// Create a new process resource wrapper (to initialize the resources we allocate)
		Process processResourceWrapper = new Process();
		// Store the procInfo
		processResourceWrapper.setStartInfo(procInfo);
		// Start the process
		if (startProcess(procInfo, processResourceWrapper)) {
			return processResourceWrapper;
		}
		else {
			return null;
		}
	}

	private static int[] getAllProcessIds() {
		throw new PlatformNotSupportedException();
	}


	private ProcessModule[] getModuleInfos(NativeHandle handle) {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}

	public static void refreshAll()
	{
		throw new PlatformNotSupportedException();
	}

	private void clearNativeProcess(NativeHandle natHandle) {
		// Only drops the reference to the child; the child is neither ended nor are its streams
		// closed here.
		nativeProcess = null;
	}


	public static Process startWithArguments(String fileName, String arguments) {
		return startWithInfo(new ProcessStartInfo(fileName, arguments));
	}


	/**
	 * Clears the registration flag before raising the event, so re-enabling events later can
	 * register a fresh wait.
	 */
	private static void handleExited(Object sender, boolean timedOut) {
		Process process = (Process)sender;
		process.exitHandlerRegistered = false;
		process.onExited();
	}

	private static boolean isSupportedOsVersion() {
		// Platform ids 0 through 3 give true, and any other value gives false.
		int osBuild = LineBreakMarker.getInstance().getPlatformId();
		boolean result = false;
		switch(osBuild) {
		case 0:
		case 1:
		case 2:
		case 3:
			result = true;
			break;
		}
		return result;
	}


	private void ensureStarted()
	{
		if ( !hasValidHandle() ) {
			throw new PlatformNotSupportedException(ResourceMessages.getString(""));
		}
	}

	private static long getProcessInfoLong(int processId, int infoType, OutRef<Integer> ret) {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}



	public static void enableDebugPrivilege()
	{
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}


	/**
	 * Like getProcesses, but keeps only processes whose name equals processName ignoring case. A
	 * null processName throws NullPointerException from compareToIgnoreCase.
	 */
	public static Process[] getProcessesByName(String processName) {
		int[] ids= getAllProcessIds();

		// return an empty array if no processes were found
		if (ids == null) {
			return new Process[] {};
		}

		ArrayList procs = new ArrayList(ids.length);
		for (int i = 0; i < ids.length; i++) {
			try {
				Process current = getProcessById(ids[i]);
				if (processName.compareToIgnoreCase(current.getProcessName()) == 0) {
					procs.addItem(current);
				}
			}
			catch (InvalidOperationException e){
				// skip processes that cannot be retrieved
			}
		}
		// Return the result array
		return (Process[]) procs.toArray();

	}


	private long getCreationFileTime(NativeHandle handle) {
		throw new PlatformNotSupportedException();
	}

	/**
	 * The handle argument is not read; the result comes from the stored java.lang.Process.
	 */
	private int getExitCodeNative(NativeHandle handle) {

		ensureStarted();

		try {
			// exitValue throws IllegalThreadStateException while the child runs, which the catch
			// maps to 259. A child that really exits with 259 therefore looks identical to one
			// still running.
			return nativeProcess.exitValue();
		}
		catch(java.lang.IllegalThreadStateException exp)
		{
			// the process is still running
			return 259;
		}
	}


	private void raiseOutputDataReceived(String value) {
		// The handler is read into a local once, so a reassignment on another thread cannot turn
		// it null between the check and the invoke.
		EventHandler handler = outputDataReceived;
		if (handler != null) {
			DataReceivedEventArgs e = new DataReceivedEventArgs(this, value);
			handler.invoke(this, e);
		}
	}


	private void raiseErrorDataReceived(String value) {
		EventHandler handler = errorDataReceived;
		if (handler != null) {
			DataReceivedEventArgs e = new DataReceivedEventArgs(this, value);
			handler.invoke(this, e);
		}
	}


	/**
	 * Null machine names are rejected first, because isLocalMachine would dereference them; only
	 * the local machine is accepted.
	 */
	public static Process getProcessByIdOnMachine(int processId, String machineName) {
		if (machineName == null) {
			throw new ArgumentNullException(ResourceStrings.getString(""));
		}
		if (!isLocalMachine(machineName)) {
			throw new NotSupportedException();
		}
		return getProcessById(processId);
	}


	public static Process[] getProcessesByNameOnMachine(String processName, String machine) {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}


	public static Process getProcessById(int processId) {
		// Obtain a process handle
		NativeHandle nativeHandle = openHandleForId(processId);

		// Check if the native handle is invalid
		if (nativeHandle.equals(NativeHandle.INVALID)) {
			// An id that cannot be opened is reported as IllegalArgumentException carrying the id,
			// not InvalidOperationException. The skip in getProcesses catches only
			// InvalidOperationException.
			throw new IllegalArgumentException(ResourceMessages.getString("") + new Integer(processId).toString());
		}

		/* Create the process */
		return new Process(nativeHandle, processId);
	}


	public static Process[] getProcessesOnMachine(String macineName) {
		if (macineName == null) {
			throw new ArgumentNullException(ResourceMessages.getString(""));
		}

		if (!isLocalMachine(macineName))
			throw new PlatformNotSupportedException(ResourceStrings.getString(""));
		return getProcesses();
	}

	private static int getCurrentProcessId() {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}


	public static Process startWithDomain(String fileName, String arguments, String userName, SecureString password, String domain) {
		// Sets the credential fields on a fresh start info and turns shell execution off before
		// delegating to startWithInfo.
		ProcessStartInfo startInfo = new ProcessStartInfo(fileName, arguments);
		startInfo.setUserName(userName);
		startInfo.setPassword(password);
		startInfo.setDomain(domain);
		startInfo.setUseShellExecute(false);
		return startWithInfo(startInfo);
	}


	private static boolean isLocalMachine(String machineName) {
		// An empty name means the local machine; any other name is compared ignoring case with the
		// local machine name, so "HOST" matches "host".
		if (machineName.equals("") || machineName.length() == 0) {
			return true;
		}

		return machineName.compareToIgnoreCase(LineBreakMarker.getLocalMachineName()) == 0;
	}


	@Override
	public void finalize() throws Throwable {
		// Closes the child's pipes when the wrapper is collected; closeStreams does nothing if
		// they were already closed or no child exists.
		closeStreams();
		super.finalize();
	}

	//Obsolete
	@Deprecated()
	public int getMaxWorkingSetInt() {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}


	public long getPeakVirtualMemorySize() {
		// The selector 7 goes to getProcessInfoLong; the out-parameter's value is read but does
		// not affect the returned size.
		OutRef<Integer> retBuffer = new OutRef<Integer>(this, 0);
		long size = getProcessInfoLong(processId, 7, retBuffer);
		int retSize = retBuffer.value;
		return size;
	}

	//Obsolete
	@Deprecated()
	public int getPagedMemoryInt() {
		OutRef<Integer> retBuffer = new OutRef<Integer>(this, 0);
		// The long from getProcessInfoLong is narrowed with an int cast, so values above
		// Integer.MAX_VALUE wrap to a different number.
		int size = (int) getProcessInfoLong(processId, 5, retBuffer);
		retBuffer.value.intValue();
		return size;
	}


	public long getMaxWorkingSetSize() {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}


	public NativeHandle getSafeHandle() {
		// Both branches throw; hasExited still runs first and itself throws through ensureStarted
		// when the process was never started.
		if (hasExited()) {
			throw new PlatformNotSupportedException(ResourceMessages.getString(""));
		}
		else {
			throw new PlatformNotSupportedException(ResourceStrings.getString(""));
		}
	}


	public boolean waitForExit() {
		// Passes -1 to waitForExitInternal, which throws PlatformNotSupportedException;
		// waitForExitForever is the variant that blocks on the Java process.
		return waitForExitInternal(-1);
	}


	public ISynchronizeInvoke getSynchronizingObject() {
		return synchronizingObject;
	}


	public void setPriorityClass(ProcessPriorityClass priorityClass) {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}
	//Obsolete
	@Deprecated()
	public int getWorkingSetInt() {
		OutRef<Integer> retBuffer = new OutRef<Integer>(this, 0);
		int size = (int) getProcessInfoLong(processId, 4, retBuffer);
		retBuffer.value.intValue();
		return size;
	}


	public ProcessStreamWriter getStandardInput() {
		ProcessStreamWriter result = standardInput;

		if (result == null) {
			throw new PlatformNotSupportedException(ResourceStrings.getString(""));
		}
		return result;
	}


	public NativeHandle getMainThreadHandle() throws NativeException {
		if (hasExited()) {
			throw new PlatformNotSupportedException(ResourceStrings.getString(""));
		}

		OutRef<Integer> ret1 = new OutRef<Integer>(this, 0);
		OutRef<Integer> ret2 = new OutRef<Integer>(this, 0);
		// The second out-value is taken as the main thread id and wrapped as a handle; a false
		// result from the lookup becomes a NativeException.
		boolean result = tryGetProcessHandleInfo(handle, ret1, ret2);
		int process = ret1.value;
		int mainThreadId = ret2.value;


		if( !result ) {
			throw new NativeException();
		}

		return new NativeHandle(mainThreadId);

	}


	public long getNonpagedMemorySize() {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}
	// Obsolete
	@Deprecated()
	public int getPeakWorkingSetInt() {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}


	public void setSynchronizingObject(ISynchronizeInvoke value) {
		synchronizingObject = value;
	}


	public ProcessModule getMainModule() {
		// Takes the first entry of the module collection, so it goes through the same caching and
		// failure path as getModules.
		return getModules().get(0);
	}


	public boolean restart() {
		// A started process is detached before relaunching: the old java.lang.Process reference is
		// dropped and the handle set to NativeHandle.INVALID. The previous child keeps running
		// unless it was killed first.
		if ( hasValidHandle() ) {
			clearNativeProcess(handle);
			handle = NativeHandle.INVALID;
		}

		// Relaunches with the stored start info into this same instance, replacing nativeProcess
		// and all three stream wrappers; exec failure returns false.
		return startProcess(getStartInfo(), this);
	}


	public int getExitCode() {
		// The sentinel 259 from getExitCodeNative means the child has not exited yet, so this
		// throws instead of returning it.
		int returnValue = getExitCodeNative(handle);
		if (returnValue == 259) {
			throw new PlatformNotSupportedException(ResourceStrings.getString(""));
		}
		else {
			return returnValue;
		}
	}


	public String getProcessName() {
		// Check if we didn't already retrieve and cache the name
		if (processName == null) {
			// Ensure the process was already started
			ensureStarted();

			// Take the name from the start info
			processName = getStartInfo().getFileName();
			// When the process name doesn't exist raise an exception

			if (processName == null) {
				throw new PlatformNotSupportedException(ResourceMessages.getString(""));
			}
			// Cut off a matching four-character suffix
			if (processName.endsWith(ResourceStrings.getString(""))
					|| processName.endsWith(ResourceMessages.getString(""))
					|| processName.endsWith(ResourceStrings.getString(""))) {
				// Removes exactly four characters when the name ends with one of the three
				// resource suffixes; names without a matching ending keep their full length.
				processName = processName.substring(0, processName.length() - 4);
			}
			// Keep only the part after the last match
			int lastSlash = processName.lastIndexOf(ResourceMessages.getString(""));
			// When the separator is found, only the text after its last occurrence is kept; with
			// no match the whole name stays.
			if (lastSlash != -1) {
				processName = processName.substring(lastSlash + 1);
			}
		}
		// Return the process name
		return processName;
	}

	public NativeHandle getHandle() {
		return handle;
	}


	public TimeSpan getUserProcessorTime() {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}


	public ProcessStreamReader getStandardError() {
		// The reader exists only after startProcess has succeeded, so calling this before a start
		// throws.
		if (standardError == null) {
			throw new PlatformNotSupportedException(ResourceStrings.getString(""));
		}

		// Check if stderr has not already been accessed
		if ((startFlags.getValue() & StartFlags.STDERR_ACCESSED.getValue()) != 0) {
			throw new PlatformNotSupportedException(ResourceMessages.getString(""));
		}
		// Otherwise set the flag and return the streamreader
		StartFlags.setValue(startFlags, StartFlags.bitsOf(startFlags) | StartFlags.STDERR_SET.getValue());
		return standardError;
	}


	public ProcessStartInfo getStartInfo() {
		// Creates an empty start info on first use, so callers never get null; restart depends on
		// this when no start info was stored.
		if (startInfo == null) {
			startInfo = new ProcessStartInfo();
		}
		return startInfo;
	}


	public long getPeakPagedMemoryTotal() {
		OutRef<Integer> retBuffer = new OutRef<Integer>(this, 0);
		long size = getProcessInfoLong(processId, 8, retBuffer);
		int retSize = retBuffer.value;
		return size;
	}


	public ProcessStreamReader getStandardOutput() {
		// As with standard error, the reader is created by startProcess, and startFlags is checked
		// and updated before it is returned.
		if (standardOutput == null) {
			throw new PlatformNotSupportedException(ResourceMessages.getString(""));
		}
		// Check if stdout has not already been accessed
		if ((startFlags.getValue() & StartFlags.STDOUT_ACCESSED.getValue()) != 0) {
			throw new PlatformNotSupportedException(ResourceStrings.getString(""));
		}
		// Otherwise set the flag and return the streamreader
		StartFlags.setValue(startFlags, StartFlags.bitsOf(startFlags) | StartFlags.bitsOf(StartFlags.STDOUT_SET));
		return standardOutput;
	}


	public String getMainWindowTitle() {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}


	public long getPrivateMemorySize() {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}


	public long getVirtualMemorySize() {
		OutRef<Integer> retBuffer = new OutRef<Integer>(this, 0);
		long size = getProcessInfoLong(processId, 6, retBuffer);
		int retSize = retBuffer.value;
		return size;
	}
	//Obsolete
	@Deprecated()
	public int getVirtualMemoryInt() {
		OutRef<Integer> retBuffer = new OutRef<Integer>(this, 0);
		int size = (int) getProcessInfoLong(processId, 6, retBuffer);
		retBuffer.value.intValue();
		return size;
	}


	public void setEnableRaisingEvents(boolean value) {
		/* Remember the old value */
		boolean alreadyRaising = enableRaisingEvents;
		/* Cache the new value */
		enableRaisingEvents = value;
		/* Try to register the exit handler, when needed */
		if (value && !alreadyRaising) {
			registerExitHandler();
		}
	}


	public void onExited() {
		/* Check if an exit handler is set */
		EventHandler handler = exitedEvent;
		// Without an Exited handler the event is a no-op.
		if (handler == null)    {
			return;
		}

		ISynchronizeInvoke synchronizer = synchronizingObject;
		if (synchronizer == null)           {
			// With no synchronizing object the handler runs on the calling thread, and any
			// Exception it throws is swallowed.
			try {
				// there is no synchronizingObject, call the handler directly
				handler.invoke(this, EventArgs.EMPTY);
			}
			catch(Exception e){
				// ignore the exception thrown by the handler
			}
		}
		else {
			// invoke the delegate through the synchronizingObject
			synchronizer.invoke(handler, new Object[] {this, EventArgs.EMPTY});
		}
	}


	public TimeSpan getPrivilegedProcessorTime() {
		return new TimeSpan(getProcessTimeInternal(handle, 0));
	}
	//Obsolete
	@Deprecated()
	public int getPeakPagedMemoryInt() {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}


	public void closeStreams() {
		if (nativeProcess != null && !streamsClosed)
		{
			try
			{
				// The flag is set before closing, so a failure partway still marks the streams
				// closed and a later call does not retry the rest.
				streamsClosed = true;
				if (nativeProcess.getErrorStream() != null){
					nativeProcess.getErrorStream().close();
				}
				if (nativeProcess.getInputStream() != null){
					nativeProcess.getInputStream().close();
				}
				if (nativeProcess.getOutputStream() != null){
					nativeProcess.getOutputStream().close();
				}
			}
			catch (Exception e)
			{
				// A close failure is printed and then dropped; any streams after the failing one
				// stay open.
				e.printStackTrace();
			}
		}
	}
	// Obsolete
	@Deprecated()
	public int getPeakVirtualMemoryInt() {
		OutRef<Integer> retBuffer = new OutRef<Integer>(this, 0);
		int size = (int) getProcessInfoLong(processId, 7, retBuffer);
		retBuffer.value.intValue();
		return size;
	}
	// Obsolete
	@Deprecated()
	public int getNonpagedMemoryInt() {
		OutRef<Integer> retBuffer = new OutRef<Integer>(this, 0);
		int size = (int) getProcessInfoLong(processId, 8, retBuffer);
		retBuffer.value.intValue();
		return size;
	}


	public String getMachineName() {
		return LineBreakMarker.getLocalMachineName();
	}


	public boolean waitForExitTimed(int milliseconds)
	{
		// ensureStarted runs first, so an unstarted wrapper throws before any wait.
		ensureStarted();

		if (milliseconds >= 0)
			throw new ArgumentOutOfRangeException(ResourceStrings.getString(""));

		try
		{
			// Blocks until the child ends, with no time limit.
			nativeProcess.waitFor();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			return false;
		}

		return true;
	}


	public int getSessionId() {
		throw new NotSupportedException();
	}
	
	public ProcessModuleCollection getModules() {
		// Check if we didn't already retrieve and cache the modules
		if (moduleCollection == null) {
			ProcessModule[] modules = getModuleInfos(handle);
			// Create the collection instance
			moduleCollection = new ProcessModuleCollection(modules);
		}
		// Return the modules collection
		return moduleCollection;
	}


	public boolean getEnableRaisingEvents() {
		return enableRaisingEvents;
	}


	public void prepareStart() {
		throw new PlatformNotSupportedException();
	}


	/** Closes the streams of the underlying process. */
	public void dispose() {
		// Releases only the pipe streams through closeStreams; the child process itself keeps
		// running.
		closeStreams();
	}


	public void kill() {
		// Requires a started process that has not yet exited; the missing-start case throws
		// InvalidOperationException, the exited case PlatformNotSupportedException.
		if ( !hasValidHandle() ) {
			throw new InvalidOperationException(ResourceStrings.getString(""));
		}
		if (hasExited()) {
			throw new PlatformNotSupportedException(ResourceMessages.getString(""));
		}

		// java.lang.Process.destroy asks the operating system to end the child and returns without
		// waiting for it to exit.
		nativeProcess.destroy();
	}


	public ProcessPriorityClass getPriorityClass() {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}


	public boolean hasExited() {
		// Ensure the process has been started
		ensureStarted();

		boolean result = false;

		try
		{
			int ret = getExitCodeNative(handle);
			// The process is considered exited when the exit code isn't the still-running value
			if (ret != 259) {
				result = true;
			}
		}
		catch (java.lang.IllegalThreadStateException exp){
		}

		return result;
	}


	public int getId() {
		// Invalid process ID - throw an exception
		if (processId == 0) {
			throw new PlatformNotSupportedException(ResourceStrings.getString(""));
		}
		// Return the process ID
		return processId;
	}


	public long getPagedMemorySize() {
		OutRef<Integer> retBuffer = new OutRef<Integer>(this, 0);
		long size = getProcessInfoLong(processId, 5, retBuffer);
		int retSize = retBuffer.value;
		return size;
	}


	public void setAffinityHandle(NativeHandle handle) {

		// Both branches throw; hasExited only chooses which message is used and throws first when
		// nothing was started.
		if (hasExited()) {
			throw new PlatformNotSupportedException(ResourceMessages.getString(""));
		}
		else {
			throw new PlatformNotSupportedException(ResourceStrings.getString(""));
		}
	}




	public TimeSpan getTotalProcessorTime() {
		return new TimeSpan(getProcessTimeInternal(handle, 2));
	}

	// for internal use only...
	public NativeHandle getNullHandle() {
		return new NativeHandle(0L);
	}

	// for internal use only...
	public NativeHandle getInvalidHandle() {
		return NativeHandle.INVALID;
	}


	public long getWorkingSetSize() {
		OutRef<Integer> retBuffer = new OutRef<Integer>(this, 0);
		long size = getProcessInfoLong(processId, 4, retBuffer);
		retBuffer.value.intValue();
		return size;
	}


	public boolean checkThreadAccess(NativeHandle handle, int threadId, int access, boolean raiseOnError)
	{
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}

	
	public ProcessThreadCollection getThreads() {
		// Get all threads of the target process
		OutRef<Integer> retBuffer = new OutRef<Integer>(this, 0);
		// The count returned by getModuleCountInternal sets the length of the thread array handed
		// to the collection.
		int moduleCount = getModuleCountInternal(processId, 0, retBuffer);
		ProcessThread[] threads = new ProcessThread[moduleCount];
		// Create the threads collection
		return new ProcessThreadCollection(threads);
	}
		
	public int getThreadIdInternal(NativeHandle threadHandle, OutRef<Integer> err) {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}


	public boolean tryGetProcessHandleInfo(NativeHandle handle, OutRef<Integer> pageSize, OutRef<Integer> activeThreadCount) {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}

	
	public void setStartInfo(ProcessStartInfo startInfo) {
		// Null is rejected so getStartInfo never has to replace a stored null value.
		if (startInfo == null) {
			throw new ArgumentNullException("");
		}

		this.startInfo = startInfo;
	}


	public void waitForExitForever() {
		// Passes -1 to waitForExitTimed, so the wait has no time limit.
		waitForExitTimed(-1);
	}


	public int getDefaultPriority(){
		return 0;
	}


	public boolean isWow64Process() {
		throw new PlatformNotSupportedException();
	}


	public int getDefaultExitCode() {
		return 0;
	}


	public boolean isResponding() {
		throw new PlatformNotSupportedException();
	}


	public long getPeakPagedMemorySize() {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}


	public DateTime getStartTime() {
		// Requires a started process; the creation time comes from getCreationFileTime and is
		// converted with DateTime.fromFileTime.
		ensureStarted();

		if (!hasExited()) {
			throw new PlatformNotSupportedException(ResourceMessages.getString(""));
		}

		return DateTime.fromFileTime(getCreationFileTime(handle));
	}

	public boolean isSafeHandleSupported() {
		return false;
	}


	public boolean tryGetProcessModule(NativeHandle handle, int index, OutRef<Integer> err) {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}


	public void checkHandleStarted(NativeHandle handle) {

		// Check if the process already exited
		if (hasExited()) {
			throw new PlatformNotSupportedException(ResourceMessages.getString(""));
		}

		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}


	public void setInteractive(boolean outputNull_) {
		throw new PlatformNotSupportedException();
	}


	public void releaseHandle(NativeHandle outputNull_) {}


	public boolean waitForExitInternal(int milliseconds) {
		throw new PlatformNotSupportedException(ResourceStrings.getString(""));
	}
	//Obsolete
	@Deprecated()
	public int getPrivateMemoryInt() {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}


	public DateTime getExitTime() {
		throw new PlatformNotSupportedException(ResourceMessages.getString(""));
	}


	@Override
	public String toString() {
		// Appends the process name, so toString throws for a wrapper whose name is not cached and
		// that was never started.
		return super.toString() + ResourceMessages.getString("") + getProcessName() + "";
	}

	public Process() {}

	//********* inner class *********

	private static class ProcessWaitHandle extends WaitHandle {
		private NativeHandle handle;

		public ProcessWaitHandle(NativeHandle processIn) {
			// Stores the result of the native duplicate call, not the caller's handle, so the wait
			// uses its own handle value.
			setHandle(ProcessHandle_duplicate( processIn));
		}

		public NativeHandle getHandle() {
			return handle;
		}


		public void setHandle(NativeHandle handle) {
			this.handle = handle;
		}

		private static native NativeHandle ProcessHandle_duplicate(NativeHandle processHandle);
	}

	private static native long startTime_internal(NativeHandle handle);
}
