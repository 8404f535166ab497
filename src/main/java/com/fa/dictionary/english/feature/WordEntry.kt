package com.fa.dictionary.english.feature

/** One row of the dictionary list: a term and its synonyms flattened to one line. */
class WordEntry(val word: String, val translation: String)
