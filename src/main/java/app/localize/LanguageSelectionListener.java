/*
 * Maps the checked radio button of the language list to a display name and a locale code, and
 * stores both on the owning LocaleSelector. The confirm click in DialogActionListener later passes
 * them to setLocale. Each known id sets the code inside its branch and the name once after the
 * chain. An id that matches no branch returns early, so both values keep the previous selection.
 */
package app.localize;

import android.widget.RadioGroup;

import com.talvozo.allvideodownloader.R;

public final class LanguageSelectionListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The selector whose languageCode and languageName this listener overwrites; the confirm click
     * handler reads the same fields.
     */
    public final LocaleSelector owner;

    public LanguageSelectionListener(LocaleSelector owner) {
        this.owner = owner;
    }

    /**
     * Called with the id of the newly checked button; ids are compared in sequence, and the first
     * matching branch wins.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Held locally and stored on the owner only at the end, while each branch sets the code
        // directly; on an unknown id neither changes.
        String languageName;

        // E.g. R.id.english gives code en and the name English (US).
        if (id == R.id.english) {
            languageName = "English (US)";
            owner.languageCode = "en";
        } else if (id == R.id.urdu) {
            languageName = "Urdu-اردو";
            owner.languageCode = "ur";
        } else if (id == R.id.portuguese) {
            languageName = "Portuguese – Português";
            owner.languageCode = "pt";
        } else if (id == R.id.greek) {
            languageName = "Greek – Ελληνικά";
            owner.languageCode = "el";
        } else if (id == R.id.persian) {
            languageName = "Persian – فارسی";
            owner.languageCode = "fa";
        } else if (id == R.id.arabic) {
            languageName = "Arabic – عربي";
            owner.languageCode = "ar";
        } else if (id == R.id.italian) {
            languageName = "Italian –Italiano";
            owner.languageCode = "it";
        } else if (id == R.id.german) {
            languageName = "German – Deutsch";
            owner.languageCode = "de";
        } else if (id == R.id.french) {
            languageName = "French – Français";
            owner.languageCode = "fr";
        } else if (id == R.id.russian) {
            languageName = "Russian – Русский";
            owner.languageCode = "ru";
        } else if (id == R.id.indonesian) {
            languageName = "Indonesian – bahasa Indonesia";
            // Indonesian is stored with the code in, not id.
            owner.languageCode = "in";
        } else if (id == R.id.turkish) {
            languageName = "Turkish-Türk";
            owner.languageCode = "tr";
        } else if (id == R.id.bulgarian) {
            languageName = "Bulgarian – български";
            owner.languageCode = "bg";
        } else if (id == R.id.dutch) {
            languageName = "Dutch –Nederlands";
            owner.languageCode = "nl";
        } else if (id == R.id.roman) {
            // The id named roman maps to Romanian, code ro.
            languageName = "Romanian – Romena";
            owner.languageCode = "ro";
        } else if (id == R.id.malay) {
            languageName = "Malay -Melayu";
            owner.languageCode = "ms";
        } else if (id == R.id.hindi) {
            languageName = "Hindi – हिन्दी";
            owner.languageCode = "hi";
        } else if (id == R.id.bengali) {
            languageName = "Bengali - বাংলা";
            owner.languageCode = "bn";
        } else if (id == R.id.afrikan) {
            // The id named afrikan maps to Afrikaans, code af.
            languageName = "Afrikaans – Afrikaans";
            owner.languageCode = "af";
        } else if (id == R.id.catalan) {
            languageName = "Catalan –català";
            owner.languageCode = "ca";
        } else if (id == R.id.chinese) {
            languageName = "Chinese (Simplified) – 中国人";
            // Chinese is stored as plain zh, with no region or script part.
            owner.languageCode = "zh";
        } else if (id == R.id.croatian) {
            languageName = "Croatian – Cruatu";
            owner.languageCode = "hr";
        } else if (id == R.id.czech) {
            languageName = "Czech – čeština";
            owner.languageCode = "cs";
        } else if (id == R.id.danish) {
            languageName = "Danish –dansk";
            owner.languageCode = "da";
        } else if (id == R.id.estonian) {
            languageName = "Estonian – eesti keel";
            owner.languageCode = "et";
        } else if (id == R.id.filipino) {
            languageName = "Filipino – Filipino";
            // Filipino is the only three-letter code in this list, fil.
            owner.languageCode = "fil";
        } else if (id == R.id.finnish) {
            languageName = "Finnish – Suomalainen";
            owner.languageCode = "fi";
        } else if (id == R.id.hebrew) {
            languageName = "Hebrew – \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea";
            // Hebrew is stored with the code iw rather than he.
            owner.languageCode = "iw";
        } else if (id == R.id.hungarian) {
            languageName = "Hungarian – Magyar";
            owner.languageCode = "hu";
        } else if (id == R.id.icelandic) {
            languageName = "Icelandic – íslenskur";
            owner.languageCode = "is";
        } else if (id == R.id.japanese) {
            languageName = "Japanese –日本";
            owner.languageCode = "ja";
        } else if (id == R.id.korean) {
            languageName = "Korean – 한국인";
            owner.languageCode = "ko";
        } else if (id == R.id.latvian) {
            languageName = "Latvian – latviski";
            owner.languageCode = "lv";
        } else if (id == R.id.lithuanian) {
            languageName = "Lithuanian – lietuvių";
            owner.languageCode = "lt";
        } else if (id == R.id.norwegian) {
            languageName = "Norwegian – norsk";
            // Norwegian maps to the general code no, not to a specific written form.
            owner.languageCode = "no";
        } else if (id == R.id.polish) {
            languageName = "Polish – Polski";
            owner.languageCode = "pl";
        } else if (id == R.id.slovenian) {
            languageName = "Slovenian – Slovenščina";
            owner.languageCode = "sl";
        } else if (id == R.id.spanish) {
            languageName = "Spanish -Español";
            owner.languageCode = "es";
        } else if (id == R.id.swedish) {
            languageName = "Swedish – svenska";
            owner.languageCode = "sv";
        } else if (id == R.id.thai) {
            languageName = "Thai – ไทย";
            owner.languageCode = "th";
        } else if (id == R.id.ukrainian) {
            languageName = "Ukrainian – українська";
            owner.languageCode = "uk";
        } else {
            // Vietnamese is the last known id and is tested explicitly, so any other id, such as
            // -1 when the group is cleared, returns without touching the owner.
            if (id != R.id.vietnamese) {
                return;
            }
            languageName = "Vietnamese – Ti\u1ebfng Vi\u1ec7t";
            owner.languageCode = "vi";
        }
        // Reached only after a matched branch, so the name always changes together with the code.
        owner.languageName = languageName;
    }
}
