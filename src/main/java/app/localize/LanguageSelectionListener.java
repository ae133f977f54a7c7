package app.localize;

import android.widget.RadioGroup;

import com.talvozo.allvideodownloader.R.ViewIds;

/**
 * Maps each language radio button to a display name and a locale code on the owning
 * LocaleSelector. Nothing is applied here; the selector reads both fields later.
 */
public final class LanguageSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final LocaleSelector owner;

    public LanguageSelectionListener(LocaleSelector owner) {
        this.owner = owner;
    }

    /**
     * Any id outside the listed buttons returns without touching owner. That includes the -1 a
     * RadioGroup reports once its check is cleared.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        String languageName;
        LocaleSelector owner = this.owner;

        if (id == ViewIds.english) {
            languageName = "English (US)";
            owner.languageCode = "en";
        } else if (id == ViewIds.urdu) {
            languageName = "Urdu-اردو";
            owner.languageCode = "ur";
        } else if (id == ViewIds.portuguese) {
            languageName = "Portuguese – Português";
            owner.languageCode = "pt";
        } else if (id == ViewIds.greek) {
            languageName = "Greek – Ελληνικά";
            owner.languageCode = "el";
        } else if (id == ViewIds.persian) {
            languageName = "Persian – فارسی";
            owner.languageCode = "fa";
        } else if (id == ViewIds.arabic) {
            languageName = "Arabic – عربي";
            owner.languageCode = "ar";
        } else if (id == ViewIds.italian) {
            languageName = "Italian –Italiano";
            owner.languageCode = "it";
        } else if (id == ViewIds.german) {
            languageName = "German – Deutsch";
            owner.languageCode = "de";
        } else if (id == ViewIds.french) {
            languageName = "French – Français";
            owner.languageCode = "fr";
        } else if (id == ViewIds.russian) {
            languageName = "Russian – Русский";
            owner.languageCode = "ru";
        } else if (id == ViewIds.indonesian) {
            languageName = "Indonesian – bahasa Indonesia";
            // Indonesian is stored as "in", not "id", so a lookup keyed on "id" will not match
            // this value.
            owner.languageCode = "in";
        } else if (id == ViewIds.turkish) {
            languageName = "Turkish-Türk";
            owner.languageCode = "tr";
        } else if (id == ViewIds.bulgarian) {
            languageName = "Bulgarian – български";
            owner.languageCode = "bg";
        } else if (id == ViewIds.dutch) {
            languageName = "Dutch –Nederlands";
            owner.languageCode = "nl";
        } else if (id == ViewIds.roman) {
            languageName = "Romanian – Romena";
            owner.languageCode = "ro";
        } else if (id == ViewIds.malay) {
            languageName = "Malay -Melayu";
            owner.languageCode = "ms";
        } else if (id == ViewIds.hindi) {
            languageName = "Hindi – हिन्दी";
            owner.languageCode = "hi";
        } else if (id == ViewIds.bengali) {
            languageName = "Bengali - বাংলা";
            owner.languageCode = "bn";
        } else if (id == ViewIds.afrikan) {
            languageName = "Afrikaans – Afrikaans";
            owner.languageCode = "af";
        } else if (id == ViewIds.catalan) {
            languageName = "Catalan –català";
            owner.languageCode = "ca";
        } else if (id == ViewIds.chinese) {
            languageName = "Chinese (Simplified) – 中国人";
            owner.languageCode = "zh";
        } else if (id == ViewIds.croatian) {
            languageName = "Croatian – Cruatu";
            owner.languageCode = "hr";
        } else if (id == ViewIds.czech) {
            languageName = "Czech – čeština";
            owner.languageCode = "cs";
        } else if (id == ViewIds.danish) {
            languageName = "Danish –dansk";
            owner.languageCode = "da";
        } else if (id == ViewIds.estonian) {
            languageName = "Estonian – eesti keel";
            owner.languageCode = "et";
        } else if (id == ViewIds.filipino) {
            languageName = "Filipino – Filipino";
            // Filipino uses the three-letter code "fil", so callers cannot assume every code has
            // two letters.
            owner.languageCode = "fil";
        } else if (id == ViewIds.finnish) {
            languageName = "Finnish – Suomalainen";
            owner.languageCode = "fi";
        } else if (id == ViewIds.hebrew) {
            languageName = "Hebrew – \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea";
            // Hebrew is stored as "iw", not "he".
            owner.languageCode = "iw";
        } else if (id == ViewIds.hungarian) {
            languageName = "Hungarian – Magyar";
            owner.languageCode = "hu";
        } else if (id == ViewIds.icelandic) {
            languageName = "Icelandic – íslenskur";
            owner.languageCode = "is";
        } else if (id == ViewIds.japanese) {
            languageName = "Japanese –日本";
            owner.languageCode = "ja";
        } else if (id == ViewIds.korean) {
            languageName = "Korean – 한국인";
            owner.languageCode = "ko";
        } else if (id == ViewIds.latvian) {
            languageName = "Latvian – latviski";
            owner.languageCode = "lv";
        } else if (id == ViewIds.lithuanian) {
            languageName = "Lithuanian – lietuvių";
            owner.languageCode = "lt";
        } else if (id == ViewIds.norwegian) {
            languageName = "Norwegian – norsk";
            owner.languageCode = "no";
        } else if (id == ViewIds.polish) {
            languageName = "Polish – Polski";
            owner.languageCode = "pl";
        } else if (id == ViewIds.slovenian) {
            languageName = "Slovenian – Slovenščina";
            owner.languageCode = "sl";
        } else if (id == ViewIds.spanish) {
            languageName = "Spanish -Español";
            owner.languageCode = "es";
        } else if (id == ViewIds.swedish) {
            languageName = "Swedish – svenska";
            owner.languageCode = "sv";
        } else if (id == ViewIds.thai) {
            languageName = "Thai – ไทย";
            owner.languageCode = "th";
        } else if (id == ViewIds.ukrainian) {
            languageName = "Ukrainian – українська";
            owner.languageCode = "uk";
        } else {
            // Vietnamese sits inside the final else so that an unknown id can still return early.
            // A language added later needs its own else-if above this block.
            if (id != ViewIds.vietnamese) {
                return;
            }
            languageName = "Vietnamese – Ti\u1ebfng Vi\u1ec7t";
            owner.languageCode = "vi";
        }
        // Only a matched id reaches this line, and every branch above sets languageCode first.
        // Code and name therefore always describe the same selection, and an unknown id leaves
        // both at their previous values.
        owner.languageName = languageName;
    }
}
