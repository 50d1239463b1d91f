/*
 * On a failed translation request, rewrites the cached row keyed by text with localized error
 * messages, then adds the item to the list and dismisses loading.
 */
package com.pririvan.micah.ui.main

import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.utils.LanguageUtils

class ChatTranslateCacheCallback(private val text: String, private val activity: MainChatTranslateActivity): HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        // Each update is keyed by text; when the dao is null no row changes, but the item is still
        // added and loading dismissed.
        var dao = DbHelp.newInstance().chatTranslateCacheDao
        if (dao != null) {
            // The translation field gets the content-processing error message, in the language
            // resolved from the row's stored original language.
            dao.updateTranslateWithId(LanguageUtils.getContentProcessingErrorLanguage(LanguageUtils.getLanguage(dao.getOriginalLanguage(text))), text)
        }

        if (dao != null) {
            // The original field gets the audio-inaccessible message in that same language.
            dao.updateOriginalWithId(LanguageUtils.getAudioInaccessibleLanguage(LanguageUtils.getLanguage(dao.getOriginalLanguage(text))), text)
        }

        if (dao != null) {
            // Copies the row's stored original and translate languages into its response-language
            // fields.
            dao.updateResponseOriginalLanguageWithId(dao.getOriginalLanguage(text), text)
        }

        if (dao != null) {
            dao.updateResponseTranslateLanguageWithId(dao.getTranslateLanguage(text), text)
        }

        activity.addItemData(text)

        activity.dissLoading()
    }
}
