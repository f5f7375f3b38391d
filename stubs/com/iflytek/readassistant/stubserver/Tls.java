/*
 * Part of the local replacement of the app's servers (see StubServer): the certificate for the few
 * https hosts the app names (account, passport). A self-signed key pair is made once with the
 * JDK's keytool into the replacement's work folder; the server side presents it, and the client
 * side of this JVM is made to trust it (and only it) for HttpsURLConnection.
 */
package com.iflytek.readassistant.stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class Tls {

    /** The https hosts of the app's URL constants. */
    static final String[] HOSTS = {
            "account.example", "account-test.example", "api.reading-service.example", "auth.service.example",
            "account.audiobook.example", "open.platform.example", "open.service.example", "stats.example"};

    private static final char[] PASSWORD = "stubserver".toCharArray();

    private Tls() {
    }

    static File keyStoreFile(File workDir) {
        return new File(workDir, "stubserver.p12");
    }

    /** Makes the key store when it is not there yet. */
    static KeyStore keyStore(File workDir) throws Exception {
        File file = keyStoreFile(workDir);
        if (!file.isFile()) {
            workDir.mkdirs();
            StringBuilder san = new StringBuilder("SAN=");
            for (int i = 0; i < HOSTS.length; i++) {
                san.append(i == 0 ? "" : ",").append("dns:").append(HOSTS[i]);
            }
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=stubserver", "-ext", san.toString(),
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(PASSWORD),
                    "-keypass", new String(PASSWORD), "-noprompt")
                    .redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0 || !file.isFile()) {
                throw new IllegalStateException("keytool could not make " + file);
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD);
        }
        return store;
    }

    static SSLContext serverContext(KeyStore store) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** HttpsURLConnection in this JVM trusts the replacement's certificate and no other. */
    static void trustOnClientSide(KeyStore store) throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("stubserver", store.getCertificate("stubserver"));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }
}
