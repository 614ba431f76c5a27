package org.efBase.i18n;

/**
 * Stand-in for the efBase translation class, which can't be had. The project ships no
 * translations, so every text is given back as written.
 */
public class T{

    /**
     * Translates a text.
     * @param pstrText The text to translate.
     * @return The text as written.
     */
    public static String __(String pstrText){
        return pstrText;
    }
}
