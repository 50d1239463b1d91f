/*
 * Supplies fixed user-facing messages in the language named by a caller's language tag, and
 * resolves free-form language names to Java locales. Each message kind is a map from a two-letter
 * code to its text, built on first access, and each map has a getter. The getter first reduces the
 * caller's tag to a bare lowercase code through getLanguage, then looks that code up. Every table
 * holds the same eight codes. For a missing or empty entry, most getters return the English text,
 * while the speak and type prompts build an English sentence around a language name from
 * CustomLocale.
 */
package com.pririvan.micah.utils

import android.text.TextUtils
import com.pririvan.micah.rtranslator.tools.CustomLocale
import java.util.Locale

object LanguageUtils {

    /**
     * Keys are bare lowercase codes as returned by getLanguage, since every getter normalizes
     * before looking up; a region-tagged key such as "zh-cn" added here would never be found. The
     * later tables use the same key scheme.
     */
    val pleaseSayLanguage: HashMap<String, String> by lazy {
        hashMapOf<String, String>().apply {
            put("zh", "请说中文")
            put(
                "en",
                "Please speak English",
            )
            put(
                "ar",
                "تفضل/تفضلي بالتحدث باللغة العربية.",
            )
            put(
                "fr",
                "Parlez français, s'il vous plaît",
            )
            put(
                "ru",
                "Пожалуйста, говорите на русском",
            )
            put(
                "es",
                "Por favor, hable español",
            )
            put(
                "ja",
                "日本語でお願いします",
            )
            put(
                "ko",
                "한국어로 말씀해 주세요",
            )
        }
    }

    /**
     * Returns the prompt asking the user to speak the given language. Example: "ZH-cn" is reduced
     * by getLanguage to "zh" and yields the Chinese entry. "de" has no entry, so a sentence is
     * built instead, unlike the getters further down, which fall back to the English table entry.
     */
    fun getSayLanguage(language: String): String {
        val content = pleaseSayLanguage[getLanguage(language)]
        // An empty entry counts as missing, so blanking a value in the map switches that language
        // to the built sentence.
        return if (content != null && content.isNotEmpty()) {
            content
        } else {
            // CustomLocale is made from the caller's raw argument, not from the normalized code.
            // The language name comes from its getDisplayLanguage, called with its own locale; the
            // surrounding words stay English whatever that name is.
            val locale = CustomLocale(language)
            "Please speak ${locale.getDisplayLanguage(locale.locale)}"
        }
    }

    /**
     * Hint text for typed input, keyed and looked up the same way as pleaseSayLanguage.
     */
    val enterTextPrompt: HashMap<String, String> by lazy {
        hashMapOf<String, String>().apply {
            put("zh", "请输入文本")
            put("en", "Please type the content here")
            put("ja", "ここに内容を入力してください")
            put("ko", "여기에 내용을 입력해주세요")
            put(
                "fr",
                "Veuillez saisir le contenu ici",
            )
            put("ru", "Пожалуйста, введите текст здесь")
            put(
                "ar",
                "يرجى كتابة المحتوى هنا",
            )
            put(
                "es",
                "Por favor, escriba el contenido aquí",
            )
        }
    }

    /**
     * Same lookup as getSayLanguage; for a code without an entry, such as "de-AT" reduced to "de",
     * it returns "Type ", then the name from CustomLocale, then " here".
     */
    fun getEnterTextPromptLanguage(language: String): String {
        val content = enterTextPrompt[getLanguage(language)]
        return if (content != null && content.isNotEmpty()) {
            content
        } else {
            val locale = CustomLocale(language)
            "Type ${
                locale.getDisplayLanguage(locale.locale)
            } here"
        }
    }

    /**
     * Message for audio that cannot be read, served by getAudioInaccessibleLanguage.
     */
    val audioInaccessible: HashMap<String, String> by lazy {
        hashMapOf<String, String>().apply {
            put("zh", "无法获取音频内容。")
            put("en", "Audio content is inaccessible.")
            put("ar", "محتوى الصوت غير قابل للوصول إليه。")
            put("fr", "Le contenu audio est inaccessible.")
            put("ru", "Аудиоконтент недоступен.")
            put("es", "El contenido de audio es inaccesible.")
            put("ja", "オーディオコンテンツにアクセスできません。")
            put("ko", "오디오 콘텐츠에 접근할 수 없습니다.")
        }
    }

    /**
     * Looks up the normalized code and, when the entry is absent or empty, returns the English
     * entry instead, so an unsupported code like "de" gives English text rather than a built
     * sentence. All later getters follow this pattern.
     */
    fun getAudioInaccessibleLanguage(language: String): String {
        val content = audioInaccessible[getLanguage(language)]
        return if (content != null && content.isNotEmpty()) {
            content
        } else {
            // The initializer always puts "en", so an empty result comes only if a caller removes
            // or blanks that key in this public mutable HashMap.
            audioInaccessible["en"] ?: ""
        }
    }

    /**
     * Message used when audio quality prevents extraction; its getter,
     * getPoorAudioQualityLanguage, sits below the notice table and falls back to English.
     */
    val poorAudioQuality: HashMap<String, String> by lazy {
        hashMapOf<String, String>().apply {
            put(
                "zh",
                "由于音频质量较差，无法识别和理解音频内容，因此无法提供翻译。",
            )
            put(
                "en",
                "Owing to the subpar quality of the audio recording, we are unable to " +
                    "extract and translate the content.",
            )
            put(
                "ar",
                "بسبب ضعف جودة تسجيل الصوت، لا يمكننا استخراج وترجمة المحتوى。",
            )
            // The + pieces join into one string; the joining space sits at the start of the second
            // piece, so edits must keep it there.
            put(
                "fr",
                "En raison de la qualité inférieure de l'enregistrement audio, nous ne" +
                    " sommes pas en mesure d'extraire et de traduire le contenu。",
            )
            put(
                "ru",
                "Из-за низкого качества звуковой записи мы не можем извлечь и перевести" +
                    " содержимое。",
            )
            put(
                "es",
                "Debido a la baja calidad de la grabación de audio, no podemos extraer y" +
                    " traducir el contenido。",
            )
            put(
                "ja",
                "音声の品質が低い為、内容を抽出・翻訳することができません。",
            )
            put(
                "ko",
                "음성 품질이 낮아 내용을 추출하고 번역할 수 없습니다。",
            )
        }
    }

    /**
     * Disclaimer about translation accuracy, served by getNoticeLanguage with English fallback.
     */
    val notice: HashMap<String, String> by lazy {
        hashMapOf<String, String>().apply {
            put("zh", "翻译内容可能不完全准确。")
            put("en", "The translated content may not be completely accurate.")
            put(
                "ar",
                "المحتوى المُترجم قد لا يكون دقيقًا تمامًا.",
            )
            put("fr", "Le contenu traduit peut ne pas être entièrement exact.")
            put("ru", "Переведенный текст может быть не совсем точным.")
            put("es", "El contenido traducido puede no ser completamente preciso.")
            put("ja", "翻訳された内容は、完全に正確ではない可能性があります。")
            put("ko", "번역된 내용이 완전히 정확하지 않을 수 있습니다.")
        }
    }

    /**
     * Example: "fr-CA" reduces to "fr" and returns the French disclaimer; "he" and "id", which
     * getLanguage can produce, have no entry and get English.
     */
    fun getNoticeLanguage(language: String): String {
        val content = notice[getLanguage(language)]
        return if (content != null && content.isNotEmpty()) {
            content
        } else {
            notice["en"] ?: ""
        }
    }

    /**
     * Reads poorAudioQuality with the same normalize, look-up and English-fallback steps as
     * getNoticeLanguage.
     */
    fun getPoorAudioQualityLanguage(language: String): String {
        val content = poorAudioQuality[getLanguage(language)]
        return if (content != null && content.isNotEmpty()) {
            content
        } else {
            poorAudioQuality["en"] ?: ""
        }
    }

    /**
     * Message shown when the translation service is unavailable, served by
     * getTranslationServiceUnavailableNotice.
     */
    val translationServiceUnavailableNotice: HashMap<String, String> by lazy {
        hashMapOf<String, String>().apply {
            put(
                "zh",
                "不好意思，翻译模块过热，请稍后重试。",
            )
            put(
                "en",
                "We apologize for the inconvenience, but the translation service is " +
                    "temporarily unavailable due to high traffic. Please try again later.",
            )
            put(
                "ar",
                "نعتذر عن الإزعاج، ولكن خدمة الترجمة غير متاحة مؤقتًا بسبب كثرة الاستخدام. يرجى المحاولة مرة أخرى لاحقًا.",
            )
            put(
                "fr",
                "Nous nous excusons pour la gêne occasionnée, mais le service de traduction" +
                    " n'est temporairement pas disponible en raison d'un trafic élevé. " +
                    "Veuillez réessayer ultérieurement.",
            )
            put(
                "ru",
                "Приносим извинения за неудобства, но служба перевода временно недоступна" +
                    " из-за высокой нагрузки. Пожалуйста, попробуйте позже.",
            )
            put(
                "es",
                "Lamentamos las molestias, pero el servicio de traducción no está" +
                    " disponible temporalmente debido al alto tráfico. Por favor, intente" +
                    " nuevamente más tarde.",
            )
            put(
                "ja",
                "大変ご迷惑をおかけしますが、現在、翻訳サービスはアクセス集中のため一時的にご利用いただけません。しばらくしてから、再度お試しください。",
            )
            put(
                "ko",
                "불편을 드려 죄송하지만, 현재 번역 서비스는 트래픽이 많아 일시적으로 이용하실 수 없습니다. 잠시 후 다시 시도해주세요.",
            )
        }
    }

    /**
     * Any code outside the eight keys gets English, including an empty argument, which getLanguage
     * turns into an empty code that no key matches.
     */
    fun getTranslationServiceUnavailableNotice(language: String): String {
        val content = translationServiceUnavailableNotice[getLanguage(language)]
        return if (content != null && content.isNotEmpty()) {
            content
        } else {
            translationServiceUnavailableNotice["en"] ?: ""
        }
    }

    /**
     * Note attached to results from the offline engine, served by getOfflineTranslationNotice.
     */
    val offlineTranslationNotice: HashMap<String, String> by lazy {
        hashMapOf<String, String>().apply {
            put(
                "zh",
                "此次翻译由离线模块完成。",
            )
            put(
                "en",
                "This translation was performed by our offline translation engine.",
            )
            put(
                "ar",
                "تم تنفيذ هذه الترجمة بواسطة محرك الترجمة دون اتصال بالإنترنت الخاص بنا.",
            )
            put(
                "fr",
                "Cette traduction a été effectuée par notre moteur de traduction hors ligne.",
            )
            put(
                "ru",
                "Этот перевод был выполнен нашим автономным переводческим модулем.",
            )
            put(
                "es",
                "Esta traducción fue realizada por nuestro motor de traducción fuera de " +
                    "línea.",
            )
            put("ja", "この翻訳は、弊社のオフライン翻訳エンジンによって実行されました。")
            put("ko", "이 번역은 저희 오프라인 번역 엔진으로 수행되었습니다.")
        }
    }

    fun getOfflineTranslationNotice(language: String): String {
        val content = offlineTranslationNotice[getLanguage(language)]
        return if (content != null && content.isNotEmpty()) {
            content
        } else {
            offlineTranslationNotice["en"] ?: ""
        }
    }

    /**
     * Short send label; its cancelling counterpart is releaseToCancel, and both use the same
     * lookup.
     */
    val releaseToSend: HashMap<String, String> by lazy {
        hashMapOf<String, String>().apply {
            put(
                "zh",
                "松开发送",
            )
            put(
                "en",
                "Release to send",
            )
            put("ar", "أطلق للإرسال.")
            put(
                "fr",
                "Libérer pour envoyer",
            )
            put(
                "ru",
                "освобождение для отправки",
            )
            put(
                "es",
                "Liberar para enviar",
            )
            put(
                "ja",
                "送信リリース",
            )
            put("ko", "릴리스하여 보내기")
        }
    }

    fun getReleaseToSend(language: String): String {
        val content = releaseToSend[getLanguage(language)]
        return if (content != null && content.isNotEmpty()) {
            content
        } else {
            releaseToSend["en"] ?: ""
        }
    }

    /**
     * Message for submitted content that could not be fully processed, served by
     * getContentProcessingErrorLanguage.
     */
    val contentProcessingError: HashMap<String, String> by lazy {
        hashMapOf<String, String>().apply {
            put(
                "zh",
                "您提交的内容中，有部分内容超出了我们的处理能力，请修改后再尝试。",
            )
            put(
                "en",
                "We are unable to process a portion of the content you submitted. " +
                    "Please make some adjustments and try again.",
            )
            put(
                "ar",
                "نحن غير قادرين على معالجة جزء من المحتوى الذي قدمته. يرجى إجراء بعض " +
                    "التعديلات وحاول مرة أخرى。",
            )
            put(
                "fr",
                "Nous ne sommes pas en mesure de traiter une partie du contenu que vous" +
                    " avez soumis. Veuillez apporter quelques modifications et réessayer。",
            )
            put(
                "ru",
                "Мы не можем обработать часть отправленного вами содержимого. Пожалуйста," +
                    " внесите некоторые изменения и попробуйте еще раз。",
            )
            put(
                "es",
                "No podemos procesar una parte del contenido que ha enviado. Por favor," +
                    " realice algunos ajustes e inténtelo de nuevo。",
            )
            put(
                "ja",
                "ご提出いただいた内容の一部は、処理できません。内容を修正の上、再度お試しください。",
            )
            put("ko", "제출하신 내용의 일부를 처리할 수 없습니다. 내용을 수정하고 다시 시도해주세요。")
        }
    }

    fun getContentProcessingErrorLanguage(language: String): String {
        val content = contentProcessingError[getLanguage(language)]
        return if (content != null && content.isNotEmpty()) {
            content
        } else {
            contentProcessingError["en"] ?: ""
        }
    }

    val releaseToCancel: HashMap<String, String> by lazy {
        hashMapOf<String, String>().apply {
            put("zh", "松开取消")
            put(
                "en",
                "Release to cancel",
            )
            put(
                "ar",
                "أأطلق لإلغاء.",
            )
            put("es", "Soltar para cancelar")
            put(
                "fr",
                "Relâcher pour annuler",
            )
            put(
                "ru",
                "Отпустите, чтобы отменить",
            )
            put(
                "ja",
                "キャンセルする",
            )
            put("ko", "취소하려면 놓기")
        }
    }

    fun getReleaseToCancel(language: String): String {
        val content = releaseToCancel[getLanguage(language)]
        return if (content != null && content.isNotEmpty()) {
            content
        } else {
            releaseToCancel["en"] ?: ""
        }
    }

    /**
     * Resolves a language name or code to the first matching entry of the platform's available
     * locales, or null when nothing matches, including when s is null. Unlike the getters above,
     * it does not pass s through getLanguage. Several locales share a language, so the one
     * returned depends on the platform's list order and may carry any country; only its language
     * can be relied on.
     */
    fun getLanguageLocale(s: String?): Locale? {
        // Fetched on each call. The loop stops at the first locale that passes any test, and the
        // tests are checked in the order below.
        val locales = Locale.getAvailableLocales()
        for (locale in locales) {
            // Compared with the locale's Chinese display name, ignoring case.
            if (locale.getDisplayLanguage(Locale.CHINA).equals(s, true)) {
                return locale
            } else if (locale.getDisplayLanguage(Locale.CHINA).replace("语", "文").equals(s, true)) {
                return locale
            } else if (locale.getDisplayLanguage(Locale.CHINA).replace("文", "语").equals(s, true)) {
                return locale
            } else if (locale.getDisplayLanguage(Locale.ENGLISH).equals(s, true)) {
                return locale
            } else if (locale.getDisplayLanguage(locale).equals(s, true)) {
                return locale
            } else if (TextUtils.equals(s, locale.language)) {
                return locale
            }
        }
        return null
    }

    /**
     * Reduces a tag to its lowercase primary code, the key form the tables use. Examples: "EN-us"
     * gives "en", "zh" stays "zh", and "iw-IL" first becomes "iw" and then "he". Only "-" splits,
     * so "pt_BR" gives "pt_br". Null or empty input gives an empty string, never null.
     */
    fun getLanguage(s: String?): String {
        // Lowercasing uses Locale.ROOT so the result does not depend on the device locale; split
        // keeps only the part before the first hyphen.
        var str = if (s != null && s.isNotEmpty()) {
            if (s.lowercase(Locale.ROOT)
                    .contains("-")
            ) s.lowercase(Locale.ROOT).split("-")[0] else s.lowercase(Locale.ROOT)
        } else {
            ""
        }
        // Map legacy ISO codes to their current form
        if (TextUtils.equals("iw", str)) str = "he"
        // Both remaps run on the reduced code, so "in-ID" also ends up as "id".
        if (TextUtils.equals("in", str)) str = "id"
        return str
    }
}
