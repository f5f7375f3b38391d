/*
 * Holds the password, permission and key-size settings of a PDF document in a SecurityHandler that
 * nearly every accessor reads or writes. Opening an encrypted document goes through authenticate.
 * It verifies the password against the first file identifier, keeps it in openPassword and
 * installs the handler on the stored document. The five-argument encrypt can then reuse that
 * password to check owner rights before changing settings, while the four-argument form refuses a
 * handler that is already encrypted. Failed password checks clear ownerPasswordValid or
 * userPasswordValid, and nothing here sets them back to true.
 */
package com.spire.pdf.security;

import com.spire.doc.packages.ByteString;
import com.spire.doc.packages.ConformanceException;
import com.spire.doc.packages.DocumentHandle;
import com.spire.doc.packages.Encryptor;
import com.spire.doc.packages.FileIdentifier;
import com.spire.doc.packages.PasswordException;
import com.spire.doc.packages.PdfMessagesC;
import com.spire.doc.packages.PdfMessagesD;
import com.spire.doc.packages.SecurityHandler;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfConformanceLevel;
import com.spire.pdf.PdfNewDocument;

import java.util.EnumSet;

public class PdfSecurity {
	private String openPassword;
	private boolean ownerPasswordValid = true;
	private boolean userPasswordValid = true;
	private String blankValue1 = "";
	private String blankValue2 = "";
	public DocumentHandle document;
	private SecurityHandler handler;

	public PdfSecurity() {

		handler = new SecurityHandler();
	}

	/**
	 * Delegates to the handler and records a failure in userPasswordValid; a later success does
	 * not restore the flag.
	 */
	private boolean checkUserPassword(
			String password)
			throws Exception

	{
		boolean methodResult = getHandler().checkUserPassword(password);
		if (!methodResult) {
			userPasswordValid = false;
		}
		return methodResult;
	}

	private boolean checkOwnerPassword(
			String password)

	{
		boolean methodResult = getHandler().checkOwnerPassword(password);
		if (!methodResult) {
			ownerPasswordValid = false;
		}
		return methodResult;
	}

	/**
	 * After the encrypted-state check, the user password, owner password, permissions and key size
	 * are passed to the handler in that order.
	 */
	public void encrypt(
			String userPassword,
			String ownerPassword,
			EnumSet<PdfPermissionsFlags> permissions,
			PdfEncryptionKeySize keySize)

	{

		if (handler.isEncrypted()) {
			throw new IllegalStateException(
					PdfMessagesC.decode(""));
		}

		setUserPassword(userPassword);
		setOwnerPassword(ownerPassword);
		setPermissions(permissions);
		setKeySize(keySize);
	}

	public void encrypt(
			String userPassword,
			String ownerPassword,
			PdfPermissionsFlags permissions,
			PdfEncryptionKeySize keySize)

	{
		encrypt(userPassword, ownerPassword, EnumSet.of(permissions), keySize);
	}

	public FileIdentifier getFileID()

	{
		return getHandler().getFileIdentifier();
	}

	public PdfEncryptionKeySize getKeySize()

	{
		return handler.getKeySize();
	}

	public boolean getOriginalEncrypt()

	{
		return handler.isEncrypted();
	}

	public String getOwnerPassword()

	{
		return handler.getOwnerPassword();
	}

	public EnumSet<PdfPermissionsFlags> getPermissions()

	{
		return handler.getPermissions();
	}

	public String getUserPassword()

	{
		return handler.getUserPassword();
	}

	public void setKeySize(PdfEncryptionKeySize value) {
		handler.setKeySize(value);
	}

	public void setOwnerPassword(String value)

	{
		// Under PDF/A-1b thread conformance, a ConformanceException is raised and caught at once
		// with only its stack trace printed, so the owner password is still stored.
		if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B) {
			try {
				throw new ConformanceException(PdfMessagesC
						.decode(""));
			} catch (ConformanceException e) {

				e.printStackTrace();
			}
		}
		handler.setOwnerPassword(value);
	}

	public void setPermissions(EnumSet<PdfPermissionsFlags> value)

	{
		// Compares the numeric forms of the old and new sets, and updates the handler only when
		// they differ; an equal set leaves it untouched.
		int flagsValue = PdfPermissionsFlags
				.toValue(handler.getPermissions());
		int newValue = PdfPermissionsFlags.toValue(value);

		if (flagsValue != newValue) {
			handler.setPermissions(value);
		}
	}

	public void setUserPassword(String value)

	{
		if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B) {
			try {
				throw new ConformanceException(PdfMessagesD
						.decode(""));
			} catch (ConformanceException e) {

				e.printStackTrace();
			}
		}
		handler.setUserPassword(value);
	}

	public void applyEncryptor(Encryptor encryptor)
			throws Exception

	{
		getHandler().applyEncryptor(encryptor);
	}

	public byte[] transformBytes(
			long objectIndex,
			byte[] buffer,
			boolean isString)

	{
		return getHandler().transformBytes(objectIndex, buffer, isString);
	}

	public void setEnabled(boolean value)

	{
		handler.setEnabled(value);
	}

	/**
	 * Keeps the document so that authenticate can hand the handler back to it.
	 */
	public PdfSecurity(DocumentHandle doc)
			throws Exception

	{
		handler = new SecurityHandler(doc);
		document = doc;
	}

	public boolean authenticate(String[] password)

	{

		Encryptor encryptor = getHandler().getEncryptor();
		if (encryptor != null) {

			// A null password is also replaced in the caller's array, so the caller sees the value
			// actually used.
			if (password[0] == null) {
				password[0] = blankValue1;
			}

			openPassword = password[0];

			// Without a file identifier an empty ByteString is used; otherwise only the first
			// entry is checked.
			ByteString fileId = getFileID() == null ? new ByteString(new byte[0],
					true)
					: TypeCaster.cast(getFileID().get(0),
							ByteString.class);

			if (!verifyPasswordWithId(password[0], fileId)) {
				throw new PasswordException(
						PdfMessagesC.decode(""));
			}

			// After a successful check, the encryptor is switched off and the document receives
			// this handler. The returned value tells whether the handler is encrypted, not whether
			// a password was checked.
			encryptor.setEnabled(false);
			document.setHandler(getHandler());
		}

		return getOriginalEncrypt();
	}

	public EnumSet<PdfPermissionsFlags> addPermissions(
			EnumSet<PdfPermissionsFlags> permissions)

	{

		// Union of bit values: current 0b0101 with added 0b0010 gives 0b0111, which is rebuilt
		// into a set and stored through setPermissions.
		int flags = PdfPermissionsFlags.toValue(getPermissions());
		int newFlags = PdfPermissionsFlags.toValue(permissions);

		int result = flags | newFlags;
		setPermissions(PdfPermissionsFlags.getPermisionsFromValue(result));

		return getPermissions();
	}

	public boolean verifyPasswordWithId(
			String userPassword,
			ByteString fileId)

	{
		return getHandler().verifyPasswordWithId(userPassword, fileId);
	}

	public FileIdentifier getDocumentIdentifier()

	{
		return getHandler().getDocumentIdentifier();
	}

	public void setHandler(SecurityHandler value) {
		handler = value;
	}

	public SecurityHandler getHandler() {
		return handler;
	}

	public boolean isEnabled() {
		return handler.isEnabled();
	}

	public EnumSet<PdfPermissionsFlags> removePermissions(
			EnumSet<PdfPermissionsFlags> permissions)

	{

		// Clears the given bits: current 0b0111 with 0b0010 removed gives 0b0111 & ~0b0010 =
		// 0b0101.
		int flags = PdfPermissionsFlags.toValue(getPermissions());
		int permissionsValue = PdfPermissionsFlags
				.toValue(permissions);

		int result = flags & ~permissionsValue;
		setPermissions(PdfPermissionsFlags.getPermisionsFromValue(result));

		return getPermissions();
	}

	public SecurityHandler copyHandler()

	{
		return getHandler().copyHandler();
	}

	public void encrypt(String userPassword,
			String ownerPassword,
			EnumSet<PdfPermissionsFlags> permissions,
			PdfEncryptionKeySize keySize, String issuerPassword)
			throws Exception

	{

		// An empty issuerPassword falls back to the password saved by authenticate; a null one is
		// passed on as it is.
		checkOwnerPassword("".equals(issuerPassword) ? openPassword
				: issuerPassword);
		// Only an already encrypted handler with a failed owner check is refused; an unencrypted
		// handler is reconfigured whatever the check returned.
		if ((handler.isEncrypted()) && (!ownerPasswordValid)) {
			throw new IllegalStateException(PdfMessagesD
					.decode(""));
		}

		setUserPassword(userPassword);
		setOwnerPassword(ownerPassword);
		setPermissions(permissions);
		setKeySize(keySize);
	}

	public void encrypt(String userPassword,
			String ownerPassword,
			PdfPermissionsFlags permissions,
			PdfEncryptionKeySize keySize, String issuerPassword)
			throws Exception

	{
		encrypt(userPassword, ownerPassword, EnumSet.of(permissions), keySize,
				issuerPassword);
	}
}
