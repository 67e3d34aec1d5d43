/*
 * Registers an in-memory JCA provider named AndroidKeyStore so code that asks for that key store
 * and for AES keys from it runs in a plain JVM. present adds the provider once. AesGenerator,
 * given a KeyGenParameterSpec, makes random AES keys and files them under the spec's alias in one
 * shared map, and Store reads, lists and deletes entries from that same map. Loading and storing
 * the key store do nothing, and it holds no certificates.
 */
package com.aldania.core

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The phone's "AndroidKeyStore" as the host presents it: the JCA provider a device has, holding
 * AES keys made with a KeyGenParameterSpec under their alias (what the SDK's encrypted preferences
 * ask for: MasterKeys and the keyset's master key). The keys stay in memory for the test JVM.
 */
object DeviceKeyStore {
    /**
     * Shared by every Store and AesGenerator for the JVM's life, so a key made in one test is
     * still there in the next.
     */
    private val keys = ConcurrentHashMap<String, SecretKey>()

    fun present() {
        // Adds the provider only when it is absent, so repeated calls leave one registered.
        if (Security.getProvider(NAME) == null) Security.addProvider(KeyStoreProvider())
    }

    private const val NAME = "AndroidKeyStore"

    /**
     * Maps the KeyStore type and the AES KeyGenerator to the classes below by name; the JCA
     * creates them by reflection, so they stay public with no-argument constructors.
     */
    private class KeyStoreProvider : Provider(NAME, "1.0", "the device key store") {
        init {
            put("KeyStore.$NAME", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation date is kept, so any present alias reports the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("no encoded key entries")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("no certificate entries")
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Copies the aliases to a list so the enumeration doesn't change while keys are added.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var bits = 256
        private var random = SecureRandom()

        /**
         * Only the spec form of init is accepted, because without an alias a generated key could
         * not be filed.
         */
        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // A KeyGenParameterSpec, read by its getters: the provider outlives one test sandbox's classes.
            require(params.javaClass.name == KeyGenParameterSpec::class.java.name) { "a KeyGenParameterSpec is needed" }
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            // A size of 0 or less keeps the 256-bit default.
            if (size > 0) bits = size
            if (random != null) this.random = random
        }

        override fun engineGenerateKey(): SecretKey {
            // bits / 8 bytes of randomness: 256 bits gives a 32-byte key.
            val bytes = ByteArray(bits / 8).also(random::nextBytes)
            // Replaces any key already under the alias; generating before init fails with "not
            // initialised".
            return SecretKeySpec(bytes, "AES").also { keys[alias ?: error("not initialised")] = it }
        }
    }
}
