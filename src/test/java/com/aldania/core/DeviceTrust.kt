package com.aldania.core

import java.io.File
import java.security.KeyStore
import java.security.cert.X509Certificate

/**
 * The phone trusting a server's certificate, as a device with that certificate installed as a CA
 * does: the trust store that TLS clients in this JVM read (the backend stand-in over HTTPS, for the
 * feature SDK, whose client allows TLS connections only).
 */
object DeviceTrust {
    private val properties = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword")

    fun trust(certificate: X509Certificate) {
        val password = "device".toCharArray()
        val store = KeyStore.getInstance("JKS").apply {
            load(null, null)
            setCertificateEntry("backend", certificate)
        }
        val file = File.createTempFile("device-trust", ".jks").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, password) }
        System.setProperty(properties[0], file.path)
        System.setProperty(properties[1], "JKS")
        System.setProperty(properties[2], String(password))
    }

    fun forget() = properties.forEach { System.clearProperty(it) }
}
