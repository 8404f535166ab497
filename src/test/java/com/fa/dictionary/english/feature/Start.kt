package com.fa.dictionary.english.feature

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: launches the app under Robolectric, performs the steps given in
 * -Dsteps (separated by ';') and prints after each what the screen shows and what the device did.
 * Steps: type:WORD, tap:ID, row:N, hold:N (long-press), offline, locale:TAG. -Dinstant=true
 * launches it as an instant app. Not run by the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun run() {
        // Any value other than "true" launches it normally.
        val activity = launch(instant = System.getProperty("instant") == "true")
        report(activity, "launch")
        // Blank pieces are dropped, so no steps or a trailing ';' gives only the launch report.
        for (step in System.getProperty("steps", "").split(";").filter { it.isNotBlank() }) {
            // A step without ':' gets the whole step as its argument; offline ignores it.
            val argument = step.substringAfter(":")
            when (step.substringBefore(":")) {
                "type" -> activity.editText.setText(argument)
                "tap" -> activity.tap(argument)
                "row" -> activity.tapRow(argument.toInt())
                "hold" -> activity.longPressRow(argument.toInt())
                "offline" -> shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .setActiveNetworkInfo(null)
                "locale" -> Locale.setDefault(Locale.forLanguageTag(argument))
                else -> throw IllegalArgumentException("unknown step: $step")
            }
            report(activity, step)
        }
    }

    private fun report(activity: MainActivity, step: String) {
        val shown = listOf("editText", "clearButton", "buttonLeft", "buttonRight", "ttsButton", "copyButton",
            "shareButton", "adView").filter { activity.shows(it) }
        println("== $step")
        println("  search: \"${activity.editText.text}\"   word: \"${activity.wordText.text}\"   direction: ${LangPair.getFrom()} -> ${LangPair.getTo()}")
        activity.rows().forEachIndexed { index, row -> println("  row $index: $row") }
        println("  shown: ${shown.joinToString(" ")}")
        println("  snackbar: ${activity.snackbar()}")
        println("  clipboard: ${activity.clipboard()}   spoken: ${spoken()}")
        // Drains every activity started since the last report, so each one is printed once.
        var started = shadowOf(activity).nextStartedActivity
        while (started != null) {
            // A chooser carries the intent it offers in EXTRA_INTENT; for other starts this is
            // null and only action and data are printed.
            val sent = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
            println("  started: ${started.action} ${started.data ?: ""}" +
                (sent?.let { " for ${it.action} ${it.type} \"${it.getStringExtra(Intent.EXTRA_TEXT)}\"" } ?: ""))
            started = shadowOf(activity).nextStartedActivity
        }
    }
}
