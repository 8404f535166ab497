/*
 * Drives lookups through MainActivity against the word-list server or a one-off server from
 * serve(), checking the headline word, the list rows, the word buttons and the snackbar when the
 * answer fails, comes late or the device is offline. Each test starts its own activity, and the
 * direction button tapped sets the language pair for that lookup.
 */
package com.fa.dictionary.english.feature

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.fa.dictionary.english.su.R
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LookupTest {

    @Test
    fun englishToSundaneseShowsWordAndGroupedRows() {
        val activity = launch()
        activity.lookUp("drink", "buttonLeft")
        assertEquals("inuman", activity.wordText.text.toString())
        // Row text is the term, ": " and the synonyms, so " :  " is a row whose term and synonyms
        // are each a single space.
        assertEquals(listOf("inuman: drink", " :  ", "nginum: drink"), activity.rows())
        assertTrue(activity.shows("copyButton") && activity.shows("shareButton") && activity.shows("ttsButton"))
    }

    @Test
    fun sundaneseToEnglishFlattensBackTranslations() {
        val activity = launch()
        activity.lookUp("tuang", "buttonRight")
        assertEquals("eat", activity.wordText.text.toString())
        // The back-translations of the one term, dahar and tuang, are joined with ", " into the
        // row's second half.
        assertEquals(listOf("eat: dahar, tuang"), activity.rows())
        assertEquals("su", LangPair.getFrom())
    }

    @Test
    fun answerWithoutGroupsEmptiesTheListAndOneWithoutWordKeepsTheWord() {
        val activity = launch()
        activity.lookUp("moon", "buttonLeft")
        activity.lookUp("qwerty", "buttonLeft")
        assertEquals("qwerty", activity.wordText.text.toString())
        assertEquals(emptyList<String>(), activity.rows())

        // An empty search leaves the previous headline untouched.
        activity.lookUp("", "buttonLeft")
        assertEquals("qwerty", activity.wordText.text.toString())
    }

    @Test
    fun emptyFirstGroupShowsTheFirstRowOfEveryGroup() {
        // The noun group has no terms or rows; in the verb group each term carries its
        // back-translations, so kabur's ["run","flee"] becomes "run, flee".
        val answer = """[[["lumpat","run",null,null,1]],[["noun",[],[],"run",1],""" +
            """["verb",["lumpat","kabur"],[["lumpat",["run"],null,1],["kabur",["run","flee"],null,0.5]],"run",1]],"en"]"""
        val activity = launch(base = serve { answer })
        activity.lookUp("run", "buttonLeft")
        assertEquals(listOf(" :  ", "lumpat: run", "kabur: run, flee", "lumpat: run"), activity.rows())
    }

    @Test
    fun slowAnswerLeavesTheScreenFreeUntilItComes() {
        val release = CountDownLatch(1)
        val activity = launch(base = serve {
            // Holds the answer until the test releases it, for at most five seconds.
            release.await(5, TimeUnit.SECONDS)
            """[[["bulan","moon",null,null,1]],null,"en"]"""
        })
        activity.editText.setText("moon")
        // Clicked directly rather than through tap(), so nothing waits for the background lookup
        // before the headline is read.
        activity.findViewById<View>(R.id.buttonLeft).performClick()
        assertEquals("", activity.wordText.text.toString())
        release.countDown()
        settle()
        assertEquals("bulan", activity.wordText.text.toString())
    }

    @Test
    fun failedOrUnreadableAnswerShowsNoConnection() {
        // The query for "down" gets a server error and every other query an HTML body that is not
        // JSON.
        val activity = launch(base = serve { query -> if (query.endsWith("q=down")) null else "<html>busy</html>" })
        activity.lookUp("down", "buttonLeft")
        activity.lookUp("moon", "buttonLeft")
        assertEquals("No internet connection", activity.snackbar())
        assertEquals("", activity.wordText.text.toString())
        assertFalse(activity.shows("copyButton"))
    }

    /** Serves /translate_a/single on 127.0.0.1 with [reply]'s body for each query, or a server error for null. */
    private fun serve(reply: (String) -> String?): String {
        // Port 0 lets the system pick a free port, so each call gets its own server on the
        // loopback address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/translate_a/single") { exchange ->
            val body = reply(exchange.requestURI.rawQuery)?.toByteArray()
            // A length of -1 tells HttpServer that no body follows.
            exchange.sendResponseHeaders(if (body == null) 500 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        server.start()
        return "http://127.0.0.1:" + server.address.port
    }

    @Test
    fun noNetworkShowsSnackbarAndLooksNothingUp() {
        val activity = launch()
        // Clears the active network, so the device counts as offline.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        activity.lookUp("house", "buttonLeft")
        assertEquals("No internet connection", activity.snackbar())
        assertEquals("", activity.wordText.text.toString())
        // The direction stays as launch set it, so the English-to-Sundanese button did not take
        // effect.
        assertEquals("su", LangPair.getFrom())
    }
}
