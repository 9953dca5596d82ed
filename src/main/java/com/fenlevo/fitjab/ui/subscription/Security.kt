package com.fenlevo.fitjab.ui.subscription

import android.util.Base64
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signed data against the app's RSA public key (SHA1withRSA).
 */
object Security {

    /**
     * True only when signature is a valid signature of signedData under the key. A key that
     * cannot be read throws IOException; a missing value or a bad signature gives false.
     */
    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) return false
        val signatureBytes = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }
        return try {
            Signature.getInstance("SHA1withRSA").run {
                initVerify(publicKey(base64PublicKey))
                update(signedData.toByteArray())
                verify(signatureBytes)
            }
        } catch (e: GeneralSecurityException) {
            false
        }
    }

    private fun publicKey(base64PublicKey: String): PublicKey = try {
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)))
    } catch (e: IllegalArgumentException) {
        throw IOException("Invalid public key: $e")
    } catch (e: GeneralSecurityException) {
        throw IOException("Invalid public key: $e")
    }
}
