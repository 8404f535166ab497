package com.fa.dictionary.english.feature

import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.AsyncTask
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import java.util.concurrent.CountDownLatch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import translate.TranslateServer

/**
 * Starts MainActivity as the launcher does, against the translation stand-in (or [base]), and
 * plays the speech engine's part: it reports ready.
 */
fun launch(instant: Boolean = false, base: String = TranslateServer.start()): MainActivity {
    // A process-wide property, read on every lookup, so it carries over to later tests until set
    // again.
    System.setProperty("translator.base", base)
    // The instant flag must be on the package before the activity is built, since launch checks it
    // then.
    if (instant) {
        val context = RuntimeEnvironment.getApplication()
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        info.applicationInfo!!.privateFlags = info.applicationInfo!!.privateFlags or ApplicationInfo.PRIVATE_FLAG_INSTANT
    }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Robolectric's speech engine never calls back by itself; without this the app would not hear
    // that speech is ready.
    shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
    return activity
}

/** Taps the view whose id has this name, then waits for what it started ([settle]). */
fun MainActivity.tap(idName: String) {
    findViewById<View>(resources.getIdentifier(idName, "id", packageName)).performClick()
    settle()
}

/** Waits for the lookups started so far to end in the background, then lets the main thread run what they posted. */
fun settle() {
    val done = CountDownLatch(1)
    // The serial executor runs tasks in order, so this one runs only after every lookup queued
    // before it has ended.
    AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
    done.await()
    // Then run the results the lookups posted to the main thread.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types [word] into the search field and taps the direction button [idName]. */
fun MainActivity.lookUp(word: String, idName: String) {
    editText.setText(word)
    tap(idName)
}

fun MainActivity.tapRow(position: Int) {
    // No row view is passed; the position doubles as the id.
    listView.performItemClick(null, position, position.toLong())
    shadowOf(Looper.getMainLooper()).idle()
}

fun MainActivity.longPressRow(position: Int) {
    // Calls the listener directly, without running the main looper afterwards.
    listView.onItemLongClickListener!!.onItemLongClick(listView, null, position, position.toLong())
}

/** The rows of the list as "term: synonyms". */
fun MainActivity.rows(): List<String> = (0 until (listView.adapter?.count ?: 0))
    .map { listView.adapter.getItem(it) as WordEntry }
    .map { it.word + ": " + it.translation }

/** The text of the latest snackbar on screen, or null. */
fun MainActivity.snackbar(): String? = (coordinatorLayout.childCount - 1 downTo 0)
    .mapNotNull { coordinatorLayout.getChildAt(it).findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
    .firstOrNull()?.text?.toString()

fun MainActivity.shows(idName: String): Boolean =
    findViewById<View>(resources.getIdentifier(idName, "id", packageName)).visibility == View.VISIBLE

fun MainActivity.clipboard(): String? =
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

fun spoken(): String? = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText
