package com.fa.dictionary.english.feature

import android.content.Context
import android.net.ConnectivityManager
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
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
        assertEquals(listOf("inuman: drink", " :  ", "nginum: drink"), activity.rows())
        assertTrue(activity.shows("copyButton") && activity.shows("shareButton") && activity.shows("ttsButton"))
    }

    @Test
    fun sundaneseToEnglishFlattensBackTranslations() {
        val activity = launch()
        activity.lookUp("tuang", "buttonRight")
        assertEquals("eat", activity.wordText.text.toString())
        assertEquals(listOf("eat: dahar, tuang"), activity.rows())
        assertEquals("su", LangPair.getFrom())
    }

    @Test
    fun answersWithoutGroupsOrWordKeepWhatIsShown() {
        val activity = launch()
        activity.lookUp("moon", "buttonLeft")
        activity.lookUp("qwerty", "buttonLeft")
        assertEquals("qwerty", activity.wordText.text.toString())
        assertEquals(listOf("bulan: moon, month"), activity.rows())

        activity.lookUp("", "buttonLeft")
        assertEquals("qwerty", activity.wordText.text.toString())
    }

    @Test
    fun emptyFirstGroupShowsTheFirstRowOfEveryGroup() {
        val answer = """[[["lumpat","run",null,null,1]],[["noun",[],[],"run",1],""" +
            """["verb",["lumpat","kabur"],[["lumpat",["run"],null,1],["kabur",["run","flee"],null,0.5]],"run",1]],"en"]"""
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/translate_a/single") { exchange ->
            val body = answer.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val activity = launch(base = "http://127.0.0.1:" + server.address.port)
            activity.lookUp("run", "buttonLeft")
            assertEquals(listOf(" :  ", "lumpat: run", "kabur: run, flee", "lumpat: run"), activity.rows())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun noNetworkShowsSnackbarAndLooksNothingUp() {
        val activity = launch()
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        activity.lookUp("house", "buttonLeft")
        assertEquals("No internet connection", activity.snackbar())
        assertEquals("", activity.wordText.text.toString())
        assertEquals("su", LangPair.getFrom())
    }
}
