/*
 * Builds OkHttpClient.Builder objects for the app; one variant trusts only the certificates read
 * from a stream supplied through setCertificate. createTrustedBuilder turns that stream into an
 * X509TrustManager by calling createTrustManager. That method loads the parsed certificates into
 * an empty in-memory KeyStore and asks a TrustManagerFactory for its single trust manager. The
 * result is cached in cachedTrustManager and reused by later calls until setCertificate stores a
 * new stream and clears the cache.
 */
package com.belviren.commonlib.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 用于创建{@link OkHttpClient.Builder}的工厂类
 * <p>
 * <ul>
 * <li>{@link #createBuilder() 默认OkHttpClient.Builder构建方式}</li>
 * <li>{@link #createTrustedBuilder() 授信的OkHttpClient.Builder构建方式}</li>
 * <li>{@link #createInsecureBuilder() 不校验主机名的OkHttpClient.Builder构建方式}</li>
 * </ul>
 */
public class OkHttpClientFactory {


    private static OkHttpClientFactory instance;

    private static final String KEYSTORE_PASSWORD = "<KEYSTORE_PASSWORD>";

    public static OkHttpClientFactory getInstance() {
        if (OkHttpClientFactory.instance == null) {
            OkHttpClientFactory.instance = new OkHttpClientFactory();
        }
        return OkHttpClientFactory.instance;
    }
    /**
     * 创建授信的{@link OkHttpClient.Builder}
     *
     * @return {@link OkHttpClient.Builder}实例
     */
    public OkHttpClient.Builder createTrustedBuilder() {
        // With no stream set, a plain builder is returned. Checked security exceptions are
        // rethrown as RuntimeException. An empty certificate set surfaces as
        // IllegalArgumentException from createTrustManager.
        if (getCertificate() != null) {
            try {
                if (cachedTrustManager == null) {
                    cachedTrustManager = createTrustManager(getCertificate());
                }
                final X509TrustManager trustManager = cachedTrustManager;
                // A new SSLContext is made for each builder. Null key managers mean no client
                // certificate is offered. OkHttp's two-argument sslSocketFactory is given the same
                // trust manager the context was built with.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                return new OkHttpClient.Builder().sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            }
        } else {
            return new OkHttpClient.Builder();
        }
    }

    /**
     * 创建默认的{@link OkHttpClient.Builder}
     *
     * @return {@link OkHttpClient.Builder}
     */
    public OkHttpClient.Builder createBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * 创建不校验主机名的{@link OkHttpClient.Builder}
     *
     * @return {@link OkHttpClient.Builder}
     */
    public OkHttpClient.Builder createInsecureBuilder() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return true;
            }
        });
        return builder;
    }
    /**
     * Read only by createTrustManager; because its result is cached, the stream is parsed once per
     * setCertificate call.
     */
    private InputStream certificate;

    private X509TrustManager cachedTrustManager;

    /**
     * 创建{@link KeyStore}
     *
     * @param password 密码
     * @return {@link KeyStore}
     * @throws GeneralSecurityException 通用证书异常
     */
    public KeyStore createKeyStore(char[] password) throws GeneralSecurityException {
        try {
            final KeyStore instance = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from a null stream creates an empty store, so no real I/O happens and an
            // IOException is treated as impossible.
            instance.load(null, password);
            return instance;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public InputStream getCertificate() {
        return certificate;
    }

    /**
     * Clearing the cache makes the next createTrustedBuilder parse the new stream. Passing null
     * makes it return a plain builder.
     */
    public void setCertificate(InputStream certificate) {
        this.certificate = certificate;
        this.cachedTrustManager = null;
    }

    public X509TrustManager createTrustManager(InputStream certificate) throws GeneralSecurityException {
        final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        final Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(certificate);
        // A stream that yields no certificates is rejected before any KeyStore is built.
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        } else {
            final char[] PASSWORD = KEYSTORE_PASSWORD.toCharArray();
            final KeyStore keyStore = createKeyStore(PASSWORD);

            int index = 0;
            for (Object aCollection : certificates) {
                Certificate certificateItem = (Certificate) aCollection;
                // Aliases are the running index, so three certificates are stored as "0", "1" and
                // "2".
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateItem);
            }

            final String keyAlgorithm = KeyManagerFactory.getDefaultAlgorithm();
            final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(keyAlgorithm);
            keyManagerFactory.init(keyStore, PASSWORD);

            final String trustAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(trustAlgorithm);
            trustManagerFactory.init(keyStore);

            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The factory must return exactly one trust manager, and it must be an
            // X509TrustManager; any other result raises IllegalStateException.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            } else {
                return (X509TrustManager) trustManagers[0];
            }
        }
    }

}
