package com.fa.dictionary.english.feature;

/**
 * The direction of the current lookup: the language code translated from and the one translated
 * to. MainActivity sets it before each lookup, hands it to TranslateTask with the word and
 * chooses the speech language from it.
 */
public final class LangPair {

    /**
     * Static, so one direction is shared by the whole process; both stay null until the first set
     * call.
     */
    private static String from;
    private static String to;

    public static String getFrom() {
        return from;
    }

    public static void setFrom(String from) {
        LangPair.from = from;
    }

    public static String getTo() {
        return to;
    }

    public static void setTo(String to) {
        LangPair.to = to;
    }
}
