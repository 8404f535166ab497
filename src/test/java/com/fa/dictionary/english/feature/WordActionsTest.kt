/*
 * Checks the actions offered on a looked-up word: speaking, copying and sharing the headline,
 * clearing the screen, and copying or speaking a list row's term. Before each test a fresh
 * activity looks "house" up from English to Sundanese, so the headline is "imah".
 */
package com.fa.dictionary.english.feature

import android.content.Intent
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class WordActionsTest {

    private lateinit var activity: MainActivity

    @Before
    fun lookUpAWord() {
        activity = launch()
        activity.lookUp("house", "buttonLeft")
    }

    @Test
    fun speakButtonSpeaksTheWord() {
        activity.tap("ttsButton")
        // spoken() reads the last text handed to the speech engine's shadow.
        assertEquals("imah", spoken())
    }

    @Test
    fun copyButtonCopiesTheWord() {
        activity.tap("copyButton")
        assertEquals("imah", activity.clipboard())
        assertEquals("Copied", activity.snackbar())
    }

    @Test
    fun shareButtonOffersTheWordAsPlainText() {
        activity.tap("shareButton")
        val chooser = shadowOf(activity).nextStartedActivity
        // The share intent travels inside the chooser as its EXTRA_INTENT.
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals("imah", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun clearButtonEmptiesFieldWordAndList() {
        activity.tap("clearButton")
        assertEquals("", activity.editText.text.toString())
        assertEquals("", activity.wordText.text.toString())
        assertEquals(emptyList<String>(), activity.rows())
    }

    @Test
    fun tappingARowCopiesItsTerm() {
        // Row 1 of the answer for "old" has the term heubeul.
        activity.lookUp("old", "buttonLeft")
        activity.tapRow(1)
        assertEquals("heubeul", activity.clipboard())
        assertEquals("Copied", activity.snackbar())
    }

    @Test
    fun longPressingARowSpeaksItsTermOnlyWhenAVoiceMatched() {
        activity.lookUp("old", "buttonLeft")
        activity.longPressRow(1)
        assertEquals("heubeul", spoken())

        val locale = Locale.getDefault()
        try {
            // With French as the default locale no voice is expected to match, so the speak button
            // stays hidden.
            Locale.setDefault(Locale.FRENCH)
            // Cleared first, so a null afterwards shows the long press spoke nothing.
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText()
            activity.lookUp("good", "buttonLeft")
            activity.longPressRow(0)
            assertFalse(activity.shows("ttsButton"))
            assertNull(spoken())
        } finally {
            // The default locale is shared by the whole JVM and would otherwise carry into later
            // tests.
            Locale.setDefault(locale)
        }
    }
}
