package com.pririvan.micah.rtranslator;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.pririvan.micah.R;
import com.pririvan.micah.rtranslator.tools.CustomLocale;
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.NeuralNetworkApi;
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.translation.Translator;
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.voice.Recognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Application base of the offline translator; App extends it, so code can cast the application
 * to Global. It keeps the two conversation languages and the translator and speech recognizer
 * loaded from the downloaded module.
 */
public class Global extends Application {
    private Translator translator;
    private Recognizer speechRecognizer;

    public interface GetLocalesListListener {
        void onSuccess(ArrayList<CustomLocale> languages);

        void onFailure(int[] reasons, long value);
    }

    private SharedPreferences preferences() {
        return getSharedPreferences("rtranslator", MODE_PRIVATE);
    }

    /** The first language: the device's, until one is chosen. */
    public CustomLocale getFirstLanguage() {
        return new CustomLocale(preferences().getString("firstLanguage", Locale.getDefault().getLanguage()));
    }

    /** The second language: English (Chinese on an English device), until one is chosen. */
    public CustomLocale getSecondLanguage() {
        String fallback = Locale.getDefault().getLanguage().equals("en") ? "zh" : "en";
        return new CustomLocale(preferences().getString("secondLanguage", fallback));
    }

    public boolean setFirstLanguage(CustomLocale language) {
        return setFirstLanguage(language, true);
    }

    public boolean setSecondLanguage(CustomLocale language) {
        return setSecondLanguage(language, true);
    }

    /** Stores the language; a code that is no ISO 639 language is refused. */
    public boolean setFirstLanguage(CustomLocale language, boolean showToast) {
        return setLanguage("firstLanguage", language, showToast);
    }

    public boolean setSecondLanguage(CustomLocale language, boolean showToast) {
        return setLanguage("secondLanguage", language, showToast);
    }

    private boolean setLanguage(String key, CustomLocale language, boolean showToast) {
        if (language == null || !Arrays.asList(Locale.getISOLanguages()).contains(language.getLanguage())) {
            if (showToast) Toast.makeText(this, R.string.not_supported_yet, Toast.LENGTH_SHORT).show();
            return false;
        }
        preferences().edit().putString(key, language.getLanguage()).apply();
        return true;
    }

    /**
     * The languages of the downloaded module, for which recognition and translation are both
     * made (the module has one list for both, whatever the two flags ask); fails when the module
     * lists none.
     */
    public void getLanguages(boolean recognizer, boolean translator, GetLocalesListListener listener) {
        ArrayList<CustomLocale> languages = Translator.getSupportedLanguages(this, 0);
        if (languages.isEmpty()) listener.onFailure(new int[]{NeuralNetworkApi.ERROR_LOADING_MODEL}, 0);
        else listener.onSuccess(languages);
    }

    public Translator getTranslator() {
        return translator;
    }

    public Recognizer getSpeechRecognizer() {
        return speechRecognizer;
    }

    public void initializeTranslator(NeuralNetworkApi.InitListener listener) {
        deleteTranslator();
        translator = new Translator(this, listener);
    }

    public void initializeSpeechRecognizer(NeuralNetworkApi.InitListener listener) {
        deleteSpeechRecognizer();
        speechRecognizer = new Recognizer(this, listener);
    }

    public void deleteTranslator() {
        if (translator != null) translator.close();
        translator = null;
    }

    public void deleteSpeechRecognizer() {
        if (speechRecognizer != null) speechRecognizer.close();
        speechRecognizer = null;
    }
}
