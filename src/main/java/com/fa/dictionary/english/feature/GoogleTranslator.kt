package com.fa.dictionary.english.feature

import java.net.URL
import java.net.URLEncoder

/**
 * Looks a word up through Google Translate's web endpoint and returns the answer's JSON text.
 * The system property translator.base points it at another host, such as a stand-in on this machine.
 */
object GoogleTranslator {

    fun translate(from: String, to: String, text: String): String {
        val base = System.getProperty("translator.base", "https://translate.googleapis.com")
        // Only the text is URL-encoded; from and to are joined as given, so they must be bare
        // language codes.
        val url = URL(base + "/translate_a/single?client=gtx&sl=" + from + "&tl=" + to +
            "&dt=t&dt=bd&q=" + URLEncoder.encode(text, "UTF-8"))
        return url.openStream().bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
