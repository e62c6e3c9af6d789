/*
 * hash builds the stored string for a new password, and matches checks a typed password against
 * it; both run pbkdf2 with the salt kept in that string.
 */
package com.ixvovex.model.util

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/** Passwords are stored as "salt:hash" (PBKDF2 with a random salt), never as typed. */
object PasswordUtil {
    /**
     * 10000 iterations and a 256-bit key give 32 bytes, which is 44 Base64 characters.
     */
    private fun pbkdf2(password: String, salt: ByteArray): ByteArray = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10000, 256)).encoded

    fun hash(password: String): String {
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        // The 16-byte salt encodes to 24 characters, so the result is 24 + 1 + 44 = 69 characters.
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(pbkdf2(password, salt), Base64.NO_WRAP)
    }

    fun matches(password: String, stored: String): Boolean {
        val parts = stored.split(":")
        // Base64 output has no ':', so a string from hash splits into exactly two parts;
        // MessageDigest.isEqual compares the whole arrays and returns false when their lengths
        // differ.
        return parts.size == 2 &&
            MessageDigest.isEqual(pbkdf2(password, Base64.decode(parts[0], Base64.NO_WRAP)), Base64.decode(parts[1], Base64.NO_WRAP))
    }
}
