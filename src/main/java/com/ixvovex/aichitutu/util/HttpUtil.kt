/*
 * Both public calls go through request. A non-null params map makes it a form POST, and null
 * leaves it a GET. The given charset both encodes the form and decodes the response body, and an
 * unknown charset name also ends in "".
 */
package com.ixvovex.aichitutu.util

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset

/** Plain HttpURLConnection calls (so the JVM proxy properties apply); the body text, or "" on any failure. */
object HttpUtil {
    fun sendGet(url: String, charset: String): String = request(url, null, charset)

    fun sendPost(url: String, params: Map<String, String>, charset: String): String = request(url, params, charset)

    private fun request(url: String, params: Map<String, String>?, charset: String): String = try {
        val conn = URL(url).openConnection() as HttpURLConnection
        // Allows 3 s to connect and 5 s to read; either limit expiring ends up in the outer catch.
        conn.connectTimeout = 3000
        conn.readTimeout = 5000
        try {
            if (params != null) {
                // For example, {a=1, b=x y} becomes "a=1&b=x+y".
                val body = params.entries.joinToString("&") {
                    URLEncoder.encode(it.key, charset) + "=" + URLEncoder.encode(it.value, charset)
                }
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.outputStream.use { it.write(body.toByteArray(Charset.forName(charset))) }
            }
            conn.inputStream.use { String(it.readBytes(), Charset.forName(charset)) }
        } finally {
            // Runs on success and failure alike, before the outer catch sees any error.
            conn.disconnect()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
