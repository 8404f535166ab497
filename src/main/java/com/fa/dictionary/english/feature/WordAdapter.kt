package com.fa.dictionary.english.feature

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.fa.dictionary.english.su.R

/** Binds each WordEntry to a row of the given layout: the term in wordLine, its synonyms in translationLine. */
class WordAdapter(context: Context, private val layoutId: Int, list: ArrayList<WordEntry>) :
    ArrayAdapter<WordEntry>(context, layoutId, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row still holds the previous entry's text, so both lines must be set on every
        // call, never only when inflating.
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)
        val entry = getItem(position)!!
        view.findViewById<TextView>(R.id.wordLine).text = entry.word
        view.findViewById<TextView>(R.id.translationLine).text = entry.translation
        return view
    }
}
