/*
 * Robolectric checks of what MainActivity does around a lookup rather than the lookup itself: the
 * screen and language direction after launch, the banner ad that the first lookup brings in, and
 * the snackbar an instant app shows.
 */
package com.fa.dictionary.english.feature

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun launchShowsTheSearchScreenAndReadiesSuToEn() {
        val activity = launch()
        for (shown in listOf("toolbar", "editText", "clearButton", "buttonLeft", "buttonRight")) {
            assertTrue(shown, activity.shows(shown))
        }
        for (hidden in listOf("ttsButton", "copyButton", "shareButton", "adView")) {
            assertFalse(hidden, activity.shows(hidden))
        }
        // Launch alone sets the direction Sundanese to English, before any button is tapped.
        assertEquals("su", LangPair.getFrom())
        assertEquals("en", LangPair.getTo())
    }

    @Test
    fun bannerAdIsRequestedOnceAtTheFirstLookup() {
        val activity = launch()
        activity.lookUp("house", "buttonLeft")
        assertTrue(activity.shows("adView"))

        // Hiding the banner by hand makes the second lookup show it again only if that lookup asks
        // for another ad.
        activity.getAdView().visibility = View.GONE
        activity.lookUp("water", "buttonLeft")
        assertFalse(activity.shows("adView"))
    }

    @Test
    fun instantAppOffersTheFullVersion() {
        val activity = launch(instant = true)
        // Runs what launch left queued on the main thread, so the snackbar is in place before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Install full dictionary version", activity.snackbar())

        activity.tap("snackbar_action")
        assertEquals("market://details?id=com.fa.dictionary.english.su",
            shadowOf(activity).nextStartedActivity.dataString)
    }
}
