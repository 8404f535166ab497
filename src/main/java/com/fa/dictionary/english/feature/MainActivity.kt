/*
 * Takes a word from the text field, has it translated in a background task, and shows the answer
 * as a headline word plus a list of WordEntry rows through WordAdapter, with speak, copy and share
 * actions. The direction lives in LangPair: lookupWord sets it from which button was pressed, and
 * updateTtsLanguage reads it to choose a speech locale and to show or hide the speak button. Each
 * search passes through lookupWord twice. The first call, with no answer, starts TranslateTask,
 * and its callback calls lookupWord again with the raw JSON text. onCreate must bind the views and
 * create the TextToSpeech engine before any lookup. onInit, called later by the engine, resets
 * LangPair to the default direction, and the banner ad is requested once, on the first answer
 * shown.
 */
package com.fa.dictionary.english.feature

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.fa.dictionary.english.su.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.io.IOException
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException

class MainActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    /**
     * Assigned only inside loadAd. lookupWord calls loadAd before it sets the listener, so the
     * view exists by then. Calling getAdView before any lookup reads an uninitialized lateinit
     * property and throws.
     */
    lateinit var mAdView: AdView
    /**
     * Limits the ad request to the first answer of this activity instance; later lookups reuse the
     * same banner.
     */
    private var adLoaded = false
    /**
     * Headline word of the latest parsed answer, read by the speak, copy and share buttons. It
     * stays null until an answer with a non-empty headline arrives, and clearSearch leaves it as
     * it is.
     */
    private var currentWord: String? = null

    fun getAdView(): AdView {
        return mAdView
    }

    /**
     * Set back to true at the start of every updateTtsLanguage call and set to false only in its
     * last branch. speakWordAt checks it; speakWord does not.
     */
    private var ttsEnabled = true
    /**
     * The window token comes from the focused view, so nothing is hidden when no view has focus.
     */
    private fun hideKeyboard() {
        val view: View? = this.currentFocus
        if (view != null) {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Rebuilt on each answer that has dictionary groups. List positions index into it directly, so
     * the adapter must be built from this same list for copyWordAt and speakWordAt to pick the
     * tapped row.
     */
    lateinit var dataArray: ArrayList<WordEntry>
    lateinit var lAdapter: WordAdapter

    /**
     * The confirmation is shown on coordinatorLayout, so this only works after onCreate has bound
     * that layout.
     */
    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("label", text))
        Snackbar.make(coordinatorLayout, getString(com.fa.dictionary.english.su.R.string.copied), Snackbar.LENGTH_SHORT).show()
    }

    private lateinit var tts: TextToSpeech
    private lateinit var ttsButton: FloatingActionButton
    private lateinit var copyButton: FloatingActionButton
    private lateinit var shareButton: FloatingActionButton
    private lateinit var clearButton: ImageButton

    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var editText: EditText
    lateinit var wordText: TextView
    lateinit var listView: ListView

    /**
     * Only checks that the system reports an active network. A request can still fail, and
     * lookupWord's callback handles that case separately.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null
    }

    private fun showNoInternetSnackbar() {
        Snackbar.make(
            coordinatorLayout,
            getString(com.fa.dictionary.english.su.R.string.no_internet_connection),
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * QUEUE_FLUSH cuts off anything still being spoken. The text is the headline word, not a list
     * row.
     */
    private fun speakWord() {
        tts.speak(currentWord, TextToSpeech.QUEUE_FLUSH, null, "")
    }

    /**
     * With target true, the lookup goes from base_language_code to language_code; with false, the
     * other way. urlWord is the raw answer text: null on the first call, set on the call made from
     * TranslateTask's callback.
     */
    fun lookupWord(input: String, target: Boolean, urlWord: String? = null) {
        wordText = findViewById(com.fa.dictionary.english.su.R.id.textWord)
        listView = findViewById(com.fa.dictionary.english.su.R.id.listView)
        if (target) {
            LangPair.setFrom(getString(com.fa.dictionary.english.su.R.string.base_language_code))
            LangPair.setTo(getString(com.fa.dictionary.english.su.R.string.language_code))
        } else {
            LangPair.setFrom(getString(com.fa.dictionary.english.su.R.string.language_code))
            LangPair.setTo(getString(com.fa.dictionary.english.su.R.string.base_language_code))
        }
        // Runs before the request is sent, so the speak button matches the new direction even if
        // the request later fails.
        updateTtsLanguage()

        // The word is looked up in the background, so the UI thread never waits for the network;
        // this method then runs again on the UI thread with the answer. A failed request or an
        // answer that can't be read shows the no-connection message.
        if (urlWord == null) {
            // The callback captures input and target, so the second call sets LangPair again from
            // the same target. A JSONException thrown anywhere outside the inner try blocks below
            // reaches this catch and shows the no-connection message.
            TranslateTask { answer ->
                if (answer == null) showNoInternetSnackbar()
                else try { lookupWord(input, target, answer) } catch (e: JSONException) { showNoInternetSnackbar() }
            }.execute(input, LangPair.getFrom(), LangPair.getTo())
            return
        }
        // Element [0][0][0] is taken as the headline word. For example, an answer beginning
        // [[["casa","house"]] gives casa.
        var jsonArray = JSONArray(urlWord)
        var word = "${jsonArray.getJSONArray(0).getJSONArray(0).getString(0)}"

        // An empty headline leaves wordText and currentWord showing the previous lookup. The
        // re-parse just below reads the same text, so it gives the same values.
        if (word.isNotEmpty()) { // Check if the word is not empty
            jsonArray = JSONArray(urlWord)
            word = "${jsonArray.getJSONArray(0).getJSONArray(0).getString(0)}"
            currentWord = "${jsonArray.getJSONArray(0).getJSONArray(0).getString(0)}"
            wordText.text = currentWord
        } else {
            println("Word is null")
        }

        // A second element whose string form is four characters long is treated as "no dictionary
        // groups", so the list is emptied of the previous lookup's entries.
        if (jsonArray.getString(1).length == 4){
            listView.adapter = null
        }else{

            // A new list for each answer, so rows from the previous lookup are not carried over.
            dataArray = ArrayList<WordEntry>()

            try {
                // Only confirms that element 1 is an array. If that fails, the no-connection
                // message appears, but parsing goes on with the group blocks below.
                val jsonArray= JSONArray(urlWord).getJSONArray(1)
                if (jsonArray != null) {
                    for (i in 0..(jsonArray.length() - 1)){
                        println("Json Array not null, Internet connection available")
                    }
                }
            }catch (e:Exception){
                Snackbar.make(coordinatorLayout, getString(com.fa.dictionary.english.su.R.string.no_internet_connection), Snackbar.LENGTH_LONG).show()
            }


            try {
                // Group 0: each row of [1][0][2] becomes one entry, with row[0] as the word and
                // the array row[1] as its translations. If any level is missing, the block stops
                // and keeps the rows already added.
                val jsonarray0= JSONArray(urlWord).getJSONArray(1).getJSONArray(0).getJSONArray(2)
                if (jsonarray0 != null) {
                    if (jsonarray0.length() > 0) {
                        for (i in 0..(jsonarray0.length() - 1)) {

                            val lastKeyJsonArray = jsonArray.getJSONArray(1)
                                .getJSONArray(0).getJSONArray(2)

                                .getJSONArray(i)

                                .getString(0)
                                .toString()

                            val lastValueJsonArray = jsonArray.getJSONArray(1)
                                .getJSONArray(0).getJSONArray(2)

                                .getJSONArray(i)

                                .getJSONArray(1)
                                .toString()

                            // Flattens the array text into a readable list. For example,
                            // ["home","house"] loses its brackets, gets a space after the comma
                            // and loses its quotes, giving home, house. A comma or quote inside a
                            // word is changed the same way.
                            val cleanedLastValue = lastValueJsonArray
                                .replace("[", "")
                                .replace("]", "")
                                .replace(",", ", ")
                                .replace("\"", "")

                            dataArray.add(WordEntry(lastKeyJsonArray, cleanedLastValue))
                        }
                    }
                }
            }catch (e:Exception){}



            try {
                // Groups 1 to 3 are read the same way as group 0, but each first adds a blank
                // entry as a separator. The separator is added whenever the group's row array
                // exists, even if it has no rows. A missing group throws before the separator is
                // added.
                val jsonarray0= JSONArray(urlWord).getJSONArray(1).getJSONArray(1).getJSONArray(2)
                if (jsonarray0 != null) {
                    dataArray.add(WordEntry(" ", " "))
                }

                if (jsonarray0 != null) {
                    if (jsonarray0.length() > 0) {
                        for (i in 0..(jsonarray0.length() - 1)) {

                            val lastKeyJsonArray = jsonArray.getJSONArray(1)
                                .getJSONArray(1).getJSONArray(2)

                                .getJSONArray(i)

                                .getString(0)
                                .toString()

                            val lastValueJsonArray = jsonArray.getJSONArray(1)
                                .getJSONArray(1).getJSONArray(2)

                                .getJSONArray(i)

                                .getJSONArray(1)
                                .toString()

                            val cleanedLastValue = lastValueJsonArray
                                .replace("[", "")
                                .replace("]", "")
                                .replace(",", ", ")
                                .replace("\"", "")

                            dataArray.add(WordEntry(lastKeyJsonArray, cleanedLastValue))
                        }
                    }
                }
            }catch (e:Exception){}

            try {
                // Same as the block above, for group 2.
                val jsonarray0= JSONArray(urlWord).getJSONArray(1).getJSONArray(2).getJSONArray(2)
                if (jsonarray0 != null) {
                    dataArray.add(WordEntry(" ", " "))
                }

                if (jsonarray0 != null) {
                    if (jsonarray0.length() > 0) {
                        for (i in 0..(jsonarray0.length() - 1)) {

                            val lastKeyJsonArray = jsonArray.getJSONArray(1)
                                .getJSONArray(2).getJSONArray(2)

                                .getJSONArray(i)

                                .getString(0)
                                .toString()

                            val lastValueJsonArray = jsonArray.getJSONArray(1)
                                .getJSONArray(2).getJSONArray(2)

                                .getJSONArray(i)

                                .getJSONArray(1)
                                .toString()

                            val cleanedLastValue = lastValueJsonArray
                                .replace("[", "")
                                .replace("]", "")
                                .replace(",", ", ")
                                .replace("\"", "")

                            dataArray.add(WordEntry(lastKeyJsonArray, cleanedLastValue))
                        }
                    }
                }
            }catch (e:Exception){}

            try {
                // Group 3 is the last group read by index; any groups after it are reached only by
                // the fallback below.
                val jsonarray0= JSONArray(urlWord).getJSONArray(1).getJSONArray(3).getJSONArray(2)
                if (jsonarray0 != null) {
                    dataArray.add(WordEntry(" ", " "))
                }

                if (jsonarray0 != null) {
                    if (jsonarray0.length() > 0) {
                        for (i in 0..(jsonarray0.length() - 1)) {

                            val lastKeyJsonArray = jsonArray.getJSONArray(1)
                                .getJSONArray(3).getJSONArray(2)

                                .getJSONArray(i)

                                .getString(0)
                                .toString()

                            val lastValueJsonArray = jsonArray.getJSONArray(1)
                                .getJSONArray(3).getJSONArray(2)

                                .getJSONArray(i)

                                .getJSONArray(1)
                                .toString()

                            val cleanedLastValue = lastValueJsonArray
                                .replace("[", "")
                                .replace("]", "")
                                .replace(",", ", ")
                                .replace("\"", "")

                            dataArray.add(WordEntry(lastKeyJsonArray, cleanedLastValue))
                        }
                    }
                }
            }catch (e:Exception){}



            // Fall back to the first entry of every group when the first group is empty
            if (jsonArray.getJSONArray(1).getJSONArray(0).getJSONArray(2).length() < 1) {
                // Rows from this fallback are appended after everything the group blocks above
                // already added.
                try {
                    val jsonarray0= JSONArray(urlWord).getJSONArray(1)
                    if (jsonarray0 != null) {
                        if (jsonarray0.length() > 1) {
                            // When group 0 has no rows, only the first row of every other group
                            // is shown, one entry per group; a single group is not enough to
                            // trigger this.
                            for (i in 1..(jsonarray0.length() - 1)) {

                                val lastKeyJsonArray = jsonArray.getJSONArray(1)
                                    .getJSONArray(i).getJSONArray(2)

                                    .getJSONArray(0)

                                    .getString(0)
                                    .toString()

                                val lastValueJsonArray = jsonArray.getJSONArray(1)
                                    .getJSONArray(i).getJSONArray(2)

                                    .getJSONArray(0)

                                    .getJSONArray(1)
                                    .toString()

                                val cleanedLastValue = lastValueJsonArray
                                    .replace("[", "")
                                    .replace("]", "")
                                    .replace(",", ", ")
                                    .replace("\"", "")

                                dataArray.add(WordEntry(lastKeyJsonArray, cleanedLastValue))
                            }
                        }

                    }
                }catch (e:Exception){}
            }


            // Setting a new adapter replaces the whole list shown for the previous answer.
            lAdapter = WordAdapter(this, com.fa.dictionary.english.su.R.layout.linear_layout_line, dataArray)
            listView.adapter = lAdapter
        }



        // Shown after any answer that parsed this far, even when the list ended up empty.
        copyButton.visibility = View.VISIBLE
        shareButton.visibility = View.VISIBLE


        // Load ad
        loadAd()

        // A new listener is set on each answer and replaces the previous one. The banner is made
        // visible only once the ad has actually loaded.
        mAdView.setAdListener(object : AdListener() {
           override fun onAdLoaded() {
               getAdView().visibility = View.VISIBLE

           }

        })



    }

    /**
     * Copies the row's word. A separator row copies a single space.
     */
    @SuppressLint("NewApi")
    fun copyWordAt(position: Int) {
        copyToClipboard(dataArray.get(position).word)
    }

    /**
     * The locale is refreshed first, so a long press speaks in the current direction's language.
     * Nothing is spoken when updateTtsLanguage has turned speech off.
     */
    fun speakWordAt(position: Int) {
        updateTtsLanguage()
        if (ttsEnabled) {
            tts.speak(dataArray.get(position).word, TextToSpeech.QUEUE_FLUSH, null, "")
        }
    }

    /**
     * The View argument is not used. This re-binds editText before reading it, then runs the
     * base-to-target lookup only if a network is reported.
     */
    @SuppressLint("RestrictedApi")
    fun inputText1(v: View) {
        editText = findViewById(com.fa.dictionary.english.su.R.id.editText)
        val input: String = editText.text.toString()
        hideKeyboard()

        if (isNetworkAvailable()) {
            lookupWord(input, true)
        } else {
            showNoInternetSnackbar()
        }
    }

    /**
     * Same as inputText1 but in the reverse direction. It uses the editText bound in onCreate or
     * by an earlier inputText1 call.
     */
    @SuppressLint("RestrictedApi")
    fun inputText2(v: View) {
        val input: String = editText.text.toString()
        hideKeyboard()

        if (isNetworkAvailable()) {
            lookupWord(input, false)
        } else {
            showNoInternetSnackbar()
        }
    }

    /**
     * The engine's locale is picked by the prefix of the target code, checked in order: seven
     * fixed languages first, then the device locale if it starts with either code, otherwise
     * speech is turned off. For example, target pt, source en on a device set to en_US falls to
     * the device-locale branch, so speech is in en_US. The same pair on de_DE turns speech off.
     * The result of setLanguage is not checked here.
     */
    @SuppressLint("RestrictedApi")
    fun updateTtsLanguage() {
        val language1 = Locale.getDefault().toString()
        Log.d("LANG", "Default language: $language1")

        ttsEnabled = true

        if (LangPair.getTo().startsWith("en")) {
            tts.setLanguage(Locale.ENGLISH)
            Log.d("LANG", "Set locale en")
        } else if (LangPair.getTo().startsWith("de")) {
            tts.setLanguage(Locale.GERMAN)
            Log.d("LANG", "Set locale de")
        } else if (LangPair.getTo().startsWith("zh")) {
            tts.setLanguage(Locale.CHINESE)
            Log.d("LANG", "Set locale zh")
            ttsButton.visibility = View.VISIBLE
            Log.d("LANG", "Set TTS button visible")
        } else if (LangPair.getTo().startsWith("fr")) {
            tts.setLanguage(Locale.FRENCH)
            Log.d("LANG", "Set locale fr")
        } else if (LangPair.getTo().startsWith("it")) {
            tts.setLanguage(Locale.ITALIAN)
        } else if (LangPair.getTo().startsWith("ja")) {
            tts.setLanguage(Locale.JAPANESE)
        } else if (LangPair.getTo().startsWith("ko")) {
            tts.setLanguage(Locale.KOREAN)
        } else if (Locale.getDefault().toString().startsWith(LangPair.getTo()) ||
            Locale.getDefault().toString().startsWith(LangPair.getFrom())
        ) {
            tts.setLanguage(Locale.getDefault())
            ttsButton.visibility = View.VISIBLE
            Log.d("LANG","Default language: ${Locale.getDefault().toString()}")
        } else {
            // Returns before the final line, so the speak button stays hidden for this direction.
            ttsEnabled = false
            tts.setLanguage(Locale.getDefault())
            ttsButton.visibility = View.INVISIBLE
            Log.d("LANG", "Set TTS button invisible")
            return
        }
        ttsButton.visibility = View.VISIBLE
    }

    /**
     * Empties the field, headline and list. currentWord and the visible copy and share buttons
     * keep acting on the last word.
     */
    fun clearSearch() {
        editText.text.clear()

        wordText.text = ""
        listView.adapter = null
    }



    /**
     * Views are bound before the TextToSpeech engine is created because onInit, called later, uses
     * ttsButton. The speak, copy and share buttons start hidden and appear only after a lookup.
     */
    @SuppressLint("RestrictedApi", "ResourceType", "NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    override fun onCreate(savedInstanceState: Bundle?) {super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scrolling)

        val myToolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(myToolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)


        coordinatorLayout = findViewById(R.id.coordinatorLayout)
        editText = findViewById(R.id.editText)
        wordText = findViewById(R.id.textWord)
        listView = findViewById(R.id.listView)

        ttsButton = findViewById(R.id.ttsButton)
        copyButton = findViewById(R.id.copyButton)
        shareButton = findViewById(R.id.shareButton)
        clearButton = findViewById(R.id.clearButton)

        // Initialize tts
        tts = TextToSpeech(this@MainActivity, this)

        // Set click listeners
        ttsButton.setOnClickListener { speakWord() }
        copyButton.setOnClickListener { copyToClipboard(currentWord.toString()) }
        shareButton.setOnClickListener { shareWord() }
        clearButton.setOnClickListener { clearSearch() }

        // Hide buttons 
        ttsButton.visibility = View.INVISIBLE
        copyButton.visibility = View.INVISIBLE
        shareButton.visibility = View.INVISIBLE




        // Set onClickListener and OnLongCLickListener
        /*click*/
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id -> copyWordAt(position) }

        /*longClick*/
        listView.onItemLongClickListener =
            AdapterView.OnItemLongClickListener { adapterView, view, position, id ->
                speakWordAt(position)
                true
            }


        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this,getString(com.fa.dictionary.english.su.R.string.ad_id))

        // In an instant app, an indefinite snackbar offers a store link built from this package's
        // name through a market: URI.
        if (packageManager.isInstantApp) {
            val snackbar = Snackbar.make(findViewById(R.id.app_bar), "Install full dictionary version", Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction("INSTALL") {
                val playStoreIntent = Intent(Intent.ACTION_VIEW)
                playStoreIntent.data = Uri.parse("market://details?id=" + applicationContext.packageName)
                startActivity(playStoreIntent)
            }
            snackbar.show()
        }



    }

    /**
     * The isInitialized check covers destruction before onCreate created the engine. stop ends
     * speech in progress, and shutdown releases the engine.
     */
    override fun onDestroy() {
        if (::tts.isInitialized) {
            tts.stop()
            tts.shutdown()
        }
        super.onDestroy()
    }

    /**
     * Called by the engine once setup finishes. On success it resets LangPair to language_code to
     * base_language_code and tries the device locale. The speak button is enabled only when that
     * locale is supported; its visibility is not changed here.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {


            LangPair.setFrom(getString(com.fa.dictionary.english.su.R.string.language_code))
            LangPair.setTo(getString(com.fa.dictionary.english.su.R.string.base_language_code))

            Log.d("LANG", LangPair.getTo())

            val result = tts.setLanguage(Locale.getDefault())

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language specified is not supported!")
            } else {
                // TTS initialization successful
                ttsButton.isEnabled = true
            }
        } else {
            Log.e("TTS", "Initilization Failed!")
        }
    }

    /**
     * The settings item is consumed with no action; every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.getItemId()

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Sends the headline word as plain text through a chooser titled with that word.
     */
    fun shareWord() {
        val sendIntent: Intent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.setType("text/plain")
        sendIntent.putExtra(Intent.EXTRA_TEXT, currentWord)
        startActivity(Intent.createChooser(sendIntent, currentWord))
    }


    /**
     * Binds the banner view and sends a single request, then sets adLoaded so later calls do
     * nothing.
     */
    fun loadAd() {
        if (!adLoaded) {
            mAdView = findViewById(R.id.adView)
            val adRequest: AdRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
            adLoaded = true
        }
    }


    /**
     * Translates params[0] from params[1] to params[2], the direction taken when the lookup
     * started, and hands the answer, or null when the request failed, to onAnswer on the UI thread.
     */
    class TranslateTask(private val onAnswer: (String?) -> Unit) : AsyncTask<String, Void, String?>() {
        /**
         * Only calls the superclass; no work is done before the request.
         */
        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Runs off the UI thread. Argument order is from, to, text, which matches the execute call
         * in lookupWord. An IOException becomes null; other exceptions are not caught here.
         */
        override fun doInBackground(vararg params: String): String? {
            val translatedData = try {
                GoogleTranslator.translate(params[1], params[2], params[0])
            } catch (e: IOException) {
                return null
            }
            Log.d("TRANSLATE", translatedData)

            return translatedData
        }

        /**
         * Runs on the UI thread, so onAnswer can update views directly.
         */
        override fun onPostExecute(translatedData: String?) {
            onAnswer(translatedData)
        }
    }


}
