package ch.beekeeper.sdk.core.services.realtime

import android.util.Base64

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicInteger

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * One subscribed real-time channel: its name, the encryption its key (from `enc_channel`) gives,
 * the items received on it and its connection status. Shared by every connection that uses the
 * channel; the count says how many do.
 */
class Channel(
    val channelName: String,
    key: ByteArray,
) {
    enum class STATUS {
        CONNECTED,
        RECONNECTED,
        DISCONNECTED,
    }

    val encryption = Encryption(key)

    val items: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    val status: Subject<STATUS> = BehaviorSubject.create<STATUS>().toSerialized()

    private val count = AtomicInteger(0)

    /**
     * True when this is the first user of the channel, which then has to subscribe it.
     */
    fun checkForZeroAndIncreaseCount(): Boolean = count.getAndIncrement() == 0

    /**
     * True when the last user released the channel, which then has to be unsubscribed.
     */
    fun decreaseCountAndCheckForZero(): Boolean = count.updateAndGet { maxOf(it - 1, 0) } == 0

    /**
     * AES (CBC, PKCS#5 padding) with the channel key. A payload is the Base64 of a random 16-byte
     * IV followed by the cipher text of the UTF-8 JSON.
     */
    class Encryption(key: ByteArray) {
        private val secretKey = SecretKeySpec(key, ALGORITHM)
        private val random = SecureRandom()

        fun encrypt(plainText: String): String {
            val iv = ByteArray(IV_LENGTH).also { random.nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
            return Base64.encodeToString(iv + cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }

        fun decrypt(encrypted: String): String {
            val bytes = Base64.decode(encrypted, Base64.DEFAULT)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(bytes, 0, IV_LENGTH))
            return String(cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH), Charsets.UTF_8)
        }

        private companion object {
            const val ALGORITHM = "AES"
            const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
            const val IV_LENGTH = 16
        }
    }
}
