/*
 * Builds SSL sockets from a TLS SSLContext that trusts whatever the given X509TrustManager
 * accepts. Each createSocket overload hands its arguments to the wrapped factory and then passes
 * the new socket through enableTLSOnSocket, so every SSLSocket it returns is limited to TLSv1.1
 * and TLSv1.2. The cipher suite queries go straight to the wrapped factory.
 */
package com.aldania.networkcorelib.base

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class TLSSocketFactory : SSLSocketFactory {
	private val mSocketFactory: SSLSocketFactory

	@Throws(NoSuchAlgorithmException::class, KeyManagementException::class)
    constructor(trustManager: X509TrustManager) {
        // SSLContext.getInstance throws NoSuchAlgorithmException when no provider offers TLS,
        // which is why the constructor declares it.
        val context = SSLContext.getInstance(TLS)
        // Passing null key managers and a null random source lets the provider pick its defaults
        // for those, while trust decisions come only from trustManager.
        context.init(null, arrayOf<TrustManager>(trustManager), null)

        mSocketFactory = context.socketFactory
    }

    /**
     * Sockets that are null or not SSLSockets come back untouched; setting protocols the platform
     * does not support makes the JSSE throw IllegalArgumentException.
     */
    private fun enableTLSOnSocket(socket: Socket?): Socket? {
        if (socket != null && socket is SSLSocket) {
            socket.enabledProtocols = arrayOf("TLSv1.1", "TLSv1.2")
        }

        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket? {
        return enableTLSOnSocket(mSocketFactory.createSocket())
    }

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket? {
        return enableTLSOnSocket(mSocketFactory.createSocket(s, host, port, autoClose))
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket? {
        return enableTLSOnSocket(mSocketFactory.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket? {
        return enableTLSOnSocket(mSocketFactory.createSocket(host, port, localHost, localPort))
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket? {
        return enableTLSOnSocket(mSocketFactory.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket? {
        return enableTLSOnSocket(mSocketFactory.createSocket(address, port, localAddress, localPort))
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return mSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return mSocketFactory.supportedCipherSuites
    }

    companion object {
        private const val TLS = "TLS"
    }
}
