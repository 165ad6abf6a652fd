/*
 * Encrypts a string with an RSA public key supplied as Base64 X.509 text and returns the
 * ciphertext as single-line Base64, or an empty string if any step throws.
 */
package com.bravenex.util

import android.util.Base64
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RsaUtil {
    companion object {

        /**
         * Copies every non-whitespace character, so "ab c\n" becomes "abc"; empty input is
         * returned unchanged.
         */
        private fun removeWhitespace(str: String): String {
            var str = str
            if (str.isNotEmpty()) {
                val sb = StringBuilder(str.length)
                for (element in str) {
                    if (!Character.isWhitespace(element)) {
                        sb.append(element)
                    }
                }
                str = sb.toString()
            }
            return str
        }

        // publicKey 为 Base64 编码的 X.509 公钥
        fun encryptWithPublicKey(mPasswordContent: String, publicKey: String): String {
            var afterEncrypt = ""
            LogUtils.errorLong("公钥：$publicKey")
            try {
                val decoded = Base64.decode(publicKey, Base64.DEFAULT)
                val keyFactory = KeyFactory.getInstance("RSA")
                val pubKey = keyFactory.generatePublic(X509EncodedKeySpec(decoded)) as RSAPublicKey
                // PKCS1 padding caps the plaintext at key size minus 11 bytes (245 for a 2048-bit
                // key); longer input makes doFinal throw.
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.ENCRYPT_MODE, pubKey)

                val bytes = mPasswordContent.toByteArray(charset("UTF-8"))

                //开始对字符串加密
                val encryptedByteArr = cipher.doFinal(bytes)
                //上面是对字符串 先进行加密转byte
                afterEncrypt = Base64.encodeToString(encryptedByteArr, Base64.DEFAULT)
                // Base64.DEFAULT breaks output into lines with newlines, which this removes.
                afterEncrypt = removeWhitespace(afterEncrypt)
                LogUtils.errorLong("加密后的数据:$afterEncrypt")

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Still "" when decoding, key parsing or encryption failed.
            return afterEncrypt
        }
    }
}
