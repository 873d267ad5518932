/*
 * Decides whether a server's TLS certificate chain is accepted by checking it against a fixed set
 * of pinned certificates instead of a trust store. The static block stores the PEM texts. The
 * single lazily created instance parses them once into X509Certificate objects. checkServerTrusted
 * then tries each parsed certificate through verifyChain. A chain passes when a certificate in it,
 * reached by following signer links from index 0, is signed by a pinned key; any other outcome
 * ends in a CertificateException. checkClientTrusted and getAcceptedIssuers only log.
 */
package cn.jpush.sms.cert;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

public final class PinnedCertTrustManager implements X509TrustManager {

	/**
	 * PEM texts of the pinned certificates, filled by the static block below before any instance
	 * can exist; the constructor reads them in insertion order.
	 */
	private static final List<String> pemCertificates = new ArrayList<String>();

	/**
	 * Declared volatile so that a thread seeing a non-null value in getInstance's unlocked first
	 * check also sees a fully constructed object.
	 */
	private static volatile PinnedCertTrustManager instance;

	private static final Object lock = new Object();
	static {
		pemCertificates
				.add("-----BEGIN CERTIFICATE-----\nMIIETzCCAzegAwIBAgIDAjpvMA0GCSqGSIb3DQEBCwUAMEIxCzAJBgNVBAYTAlVT\nMRYwFAYDVQQKEw1HZW9UcnVzdCBJbmMuMRswGQYDVQQDExJHZW9UcnVzdCBHbG9i\nYWwgQ0EwHhcNMTMxMTA1MjEzNjUwWhcNMjIwNTIwMjEzNjUwWjBEMQswCQYDVQQG\nEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMUR2VvVHJ1c3Qg\nU1NMIENBIC0gRzMwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDjvn4K\nhqPPa209K6GXrUkkTdd3uTR5CKWeop7eRxKSPX7qGYax6E89X/fQp3eaWx8KA7UZ\nU9ulIZRpY51qTJEMEEe+EfpshiW3qwRoQjgJZfAU2hme+msLq2LvjafvY3AjqK+B\n89FuiGdT7BKkKXWKp/JXPaKDmJfyCn3U50NuMHhiIllZuHEnRaoPZsZVP/oyFysx\nj0ag+mkUfJ2fWuLrM04QprPtd2PYw5703d95mnrU7t7dmszDt6ldzBE6B7tvl6QB\nI0eVH6N3+liSxsfQvc+TGEK3fveeZerVO8rtrMVwof7UEJrwEgRErBpbeFBFV0xv\nvYDLgVwts7x2oR5lAgMBAAGjggFKMIIBRjAfBgNVHSMEGDAWgBTAephojYn7qwVk\nDBF9qn1luMrMTjAdBgNVHQ4EFgQU0m/3lvSFP3I8MH0j2oV4m6N8WnwwEgYDVR0T\nAQH/BAgwBgEB/wIBADAOBgNVHQ8BAf8EBAMCAQYwNgYDVR0fBC8wLTAroCmgJ4Yl\naHR0cDovL2cxLnN5bWNiLmNvbS9jcmxzL2d0Z2xvYmFsLmNybDAvBggrBgEFBQcB\nAQQjMCEwHwYIKwYBBQUHMAGGE2h0dHA6Ly9nMi5zeW1jYi5jb20wTAYDVR0gBEUw\nQzBBBgpghkgBhvhFAQc2MDMwMQYIKwYBBQUHAgEWJWh0dHA6Ly93d3cuZ2VvdHJ1\nc3QuY29tL3Jlc291cmNlcy9jcHMwKQYDVR0RBCIwIKQeMBwxGjAYBgNVBAMTEVN5\nbWFudGVjUEtJLTEtNTM5MA0GCSqGSIb3DQEBCwUAA4IBAQCg1Pcs+3QLf2TxzUNq\nn2JTHAJ8mJCi7k9o1CAacxI+d7NQ63K87oi+fxfqd4+DYZVPhKHLMk9sIb7SaZZ9\nY73cK6gf0BOEcP72NZWJ+aZ3sEbIu7cT9clgadZM/tKO79NgwYCA4ef7i28heUrg\n3Kkbwbf7w0lZXLV3B0TUl/xJAIlvBk4BcBmsLxHA4uYPL4ZLjXvDuacu9PGsFj45\nSVGeF0tPEDpbpaiSb/361gsDTUdWVxnzy2v189bPsPX1oxHSIFMTNDcFLENaY9+N\nQNaFHlHpURceA1bJ8TCt55sRornQMYGbaLHZ6PPmlH7HrhMvh+3QJbBo+d4IWvMp\nzNSS\n-----END CERTIFICATE-----");
		pemCertificates
				.add("-----BEGIN CERTIFICATE-----\nMIIEizCCA3OgAwIBAgIQBUb+GCP34ZQdo5/OFMRhczANBgkqhkiG9w0BAQsFADBh\nMQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\nd3cuZGlnaWNlcnQuY29tMSAwHgYDVQQDExdEaWdpQ2VydCBHbG9iYWwgUm9vdCBD\nQTAeFw0xNzExMDYxMjIzNDVaFw0yNzExMDYxMjIzNDVaMF4xCzAJBgNVBAYTAlVT\nMRUwEwYDVQQKEwxEaWdpQ2VydCBJbmMxGTAXBgNVBAsTEHd3dy5kaWdpY2VydC5j\nb20xHTAbBgNVBAMTFEdlb1RydXN0IFJTQSBDQSAyMDE4MIIBIjANBgkqhkiG9w0B\nAQEFAAOCAQ8AMIIBCgKCAQEAv4rRY03hGOqHXegWPI9/tr6HFzekDPgxP59FVEAh\n150Hm8oDI0q9m+2FAmM/n4W57Cjv8oYi2/hNVEHFtEJ/zzMXAQ6CkFLTxzSkwaEB\n2jKgQK0fWeQz/KDDlqxobNPomXOMJhB3y7c/OTLo0lko7geG4gk7hfiqafapa59Y\nrXLIW4dmrgjgdPstU0Nigz2PhUwRl9we/FAwuIMIMl5cXMThdSBK66XWdS3cLX18\n4ND+fHWhTkAChJrZDVouoKzzNYoq6tZaWmyOLKv23v14RyZ5eqoi6qnmcRID0/i6\nU9J5nL1krPYbY7tNjzgC+PBXXcWqJVoMXcUw/iBTGWzpwwIDAQABo4IBQDCCATww\nHQYDVR0OBBYEFJBY/7CcdahRVHex7fKjQxY4nmzFMB8GA1UdIwQYMBaAFAPeUDVW\n0Uy7ZvCj4hsbw5eyPdFVMA4GA1UdDwEB/wQEAwIBhjAdBgNVHSUEFjAUBggrBgEF\nBQcDAQYIKwYBBQUHAwIwEgYDVR0TAQH/BAgwBgEB/wIBADA0BggrBgEFBQcBAQQo\nMCYwJAYIKwYBBQUHMAGGGGh0dHA6Ly9vY3NwLmRpZ2ljZXJ0LmNvbTBCBgNVHR8E\nOzA5MDegNaAzhjFodHRwOi8vY3JsMy5kaWdpY2VydC5jb20vRGlnaUNlcnRHbG9i\nYWxSb290Q0EuY3JsMD0GA1UdIAQ2MDQwMgYEVR0gADAqMCgGCCsGAQUFBwIBFhxo\ndHRwczovL3d3dy5kaWdpY2VydC5jb20vQ1BTMA0GCSqGSIb3DQEBCwUAA4IBAQAw\n8YdVPYQI/C5earp80s3VLOO+AtpdiXft9OlWwJLwKlUtRfccKj8QW/Pp4b7h6QAl\nufejwQMb455OjpIbCZVS+awY/R8pAYsXCnM09GcSVe4ivMswyoCZP/vPEn/LPRhH\nhdgUPk8MlD979RGoUWz7qGAwqJChi28uRds3thx+vRZZIbEyZ62No0tJPzsSGSz8\nnQ//jP8BIwrzBAUH5WcBAbmvgWfrKcuv+PyGPqRcc4T55TlzrBnzAzZ3oClo9fTv\nO9PuiHMKrC6V6mgi0s2sa/gbXlPCD9Z24XUMxJElwIVTDuKB0Q4YMMlnpN/QChJ4\nB0AFsQ+DU0NCO+f78Xf7\n-----END CERTIFICATE-----\n");
	}

	/**
	 * Parsed pinned certificates, one entry per PEM text in the same order; an entry is null when
	 * its text failed to parse, because parseCertificate returns null instead of throwing.
	 */
	private final ArrayList<X509Certificate> trustedCertificates = new ArrayList<X509Certificate>();

	private PinnedCertTrustManager() {
		for (String pemCertificate : pemCertificates) {
			try {
				// A text that fails to parse still adds a null entry, and verifyChain returns
				// false for it, so one bad text does not stop the others from working.
				X509Certificate x509Certificate = parseCertificate(pemCertificate
						.getBytes());
				trustedCertificates.add(x509Certificate);
			} catch (Throwable e) {
				// 转换异常
			}
		}
	}

	/**
	 * Double-checked locking: the unlocked test skips the lock once the instance exists, and the
	 * second test inside the lock stops two threads that both saw null from building two
	 * instances.
	 */
	public static PinnedCertTrustManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new PinnedCertTrustManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 解析证书
	 */
	private static X509Certificate parseCertificate(byte[] data) {
		X509Certificate cert = null;
		try {
			CertificateFactory certFactory = CertificateFactory
					.getInstance("X.509");
			InputStream inputStream = new ByteArrayInputStream(data);
			// CertificateFactory reads the PEM text including its header and footer lines; any
			// failure, such as malformed input, is swallowed and leaves cert null.
			cert = (X509Certificate) certFactory
					.generateCertificate(inputStream);
			inputStream.close();
		} catch (Throwable e) {
			// ignore
		}
		return cert;
	}

	// Walks the chain from the server certificate upwards: each certificate must be
	// signed by the next one (a CA certificate) until one is signed by the pinned certificate's key.
	private static boolean verifyChain(X509Certificate trustedCert,
									   X509Certificate[] x509Certificates) {
		// A pinned entry that failed to parse is null and never matches.
		if (trustedCert == null) {
			return false;
		}
		// Example: for the chain {leaf, intermediate} where only the intermediate is signed by the
		// pinned key, i=0 fails the pinned check, confirms that the intermediate is a CA that
		// signed the leaf, and then i=1 passes the pinned check and returns true.
		for (int i = 0; i < x509Certificates.length; i++) {
			X509Certificate cert = x509Certificates[i];
			// A null gap in the chain ends the walk with a rejection.
			if (cert == null) {
				return false;
			}
			try {
				// Every certificate walked must be within its validity period.
				cert.checkValidity();
			} catch (Throwable e) {
				Logger.error("Throwable : " + e);
				return false;
			}
			try {
				// Success ends the walk with a match; any exception from verify is only logged, so
				// the walk can move on to the next certificate.
				cert.verify(trustedCert.getPublicKey());
				Logger.debug("check certificate success");
				return true;
			} catch (CertificateException e) {
				Logger.error("CertificateException : " + e);
			} catch (NoSuchAlgorithmException e) {
				Logger.error("NoSuchAlgorithmException : " + e);
			} catch (InvalidKeyException e) {
				Logger.error("InvalidKeyException : " + e);
			} catch (NoSuchProviderException e) {
				Logger.error("NoSuchProviderException : " + e);
			} catch (SignatureException e) {
				Logger.error("SignatureException : " + e);
			} catch (Throwable e) {
				Logger.error("Throwable : " + e);
			}
			// Reaching the last certificate without a pinned-key match rejects the chain.
			if (i + 1 >= x509Certificates.length) {
				return false;
			}
			X509Certificate issuer = x509Certificates[i + 1];
			// getBasicConstraints returns -1 for a certificate that is not a CA, so such a next
			// certificate cannot act as signer and the chain is rejected.
			if (issuer == null || issuer.getBasicConstraints() < 0) {
				return false;
			}
			try {
				// The link must hold, with cert signed by the next certificate's key, before that
				// next certificate is tested against the pinned key on the following pass.
				cert.verify(issuer.getPublicKey());
			} catch (Throwable e) {
				Logger.error("Throwable : " + e);
				return false;
			}
		}
		// Every loop pass returns or continues, and the last pass always returns, so this line is
		// only reached for an empty array, which checkServerTrusted never passes in.
		return false;
	}

	@Override
	public final void checkClientTrusted(
			java.security.cert.X509Certificate[] x509Certificates, String authType) {
		Logger.debug("checkClientTrusted");
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] x509Certificates,
			String authType) throws CertificateException {
		Logger.debug("checkServerTrusted");
		// An empty chain or a missing first certificate is rejected before any pinned certificate
		// is tried.
		if (x509Certificates == null || x509Certificates.length == 0
				|| x509Certificates[0] == null) {
			throw new CertificateException(
					"Check Server x509Certificates is empty");
		}
		Logger.debug("xcs size=" + x509Certificates.length + " authType="
				+ authType);
		// Pinned certificates are tried in list order; the first one whose walk succeeds accepts
		// the chain, and later ones are not tried.
		for (X509Certificate cert : trustedCertificates) {
			if (verifyChain(cert, x509Certificates)) {
				return;
			}
		}
		// Reached when every pinned entry, including null entries left by failed parsing, has
		// rejected the chain.
		throw new CertificateException("all certificates verify not pass");
	}

	@Override
	public final java.security.cert.X509Certificate[] getAcceptedIssuers() {
		Logger.debug("getAcceptedIssuers");
		return null;
	}

}
