package com.pririvan.micah.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.vm.AiDictationVm
import com.pririvan.micah.vm.ChatTranslateVm
import com.pririvan.micah.vm.ChatVm
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.ExerciseExplanationVm
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vm.ImageCalledVm
import com.pririvan.micah.vm.ImageClickReadVm
import com.pririvan.micah.vm.ImageVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vm.VideoVm
import com.pririvan.micah.vm.Voice2TextVm
import com.pririvan.micah.vm.VoiceScoreVm
import com.pririvan.micah.vo.BusinessVO

/**
 * This object holds no fields of its own; all state it reads or writes lives in SettingConfig and
 * in the view models fetched through App.instance.
 */
object OcrUtils {

    // Parses the stored business configs and hands each one to the view model that uses it.
    fun setBussData(isSetCss: Boolean) {
        // The string is read from SettingConfig at call time, so calling this again after the
        // stored value changes posts every matched field again.
        val businessDataStr = SettingConfig.instance().businessData
        // TextUtils.isEmpty treats only null and a zero-length string as empty. In that case
        // nothing is parsed and no view model is touched, so values posted by an earlier call stay
        // as they were. A string of only spaces is not empty and goes on to the parser.
        if (!TextUtils.isEmpty(businessDataStr)) {
            LogUtil.d("-----set BussData----")
            // fastjson throws on malformed JSON, and the exception leaves this method before
            // anything is posted, businessVos included, since that post comes after the parse.
            val list = JSON.parseArray(businessDataStr, BusinessVO::class.java)
            // The whole parsed list is posted before any per-item routing, so it also holds items
            // whose service_name matches no branch below.
            App.instance.getVm(OcrVm::class.java).businessVos.postValue(list)
            // Items are handled in list order. When two items share a service_name, both are
            // posted to the same field and the later one in the list is posted last.
            for (item in list) {
                // Keys are matched to service_name by exact, case-sensitive string equality, so
                // any change in spelling, spacing or case on either side stops the routing for
                // that item. A service_name with no branch is skipped with no log and no error; it
                // still reaches businessVos through the list posted above. If two branches ever
                // carried the same key, only the first would run.
                when (item.des.service_name) {
                    "WritingGuide1-9" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayGuideBusinessVo.postValue(item)
                    }
                    "WritingGuide10-12" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssa10To12yGuideBusinessVo.postValue(item)
                    }
                    "WritingGuide_HigherEducated" -> {
                        App.instance.getVm(OcrVm::class.java).higherEducatedCompositionPromptBusinessVo.postValue(item)
                    }
                    "Composition Structure Pre-Analyze" -> {
                        App.instance.getVm(OcrVm::class.java).preAnalyzeBusinessVo.postValue(item)
                    }
                    "Composition Evaluation" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayEvaluationBusinessVo.postValue(item)
                    }
                    "CompositionEvaluation123" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayEvaluation123BusinessVo.postValue(item)
                    }
                    "CompositionEvaluation456" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayEvaluation456BusinessVo.postValue(item)
                    }
                    "CompositionEvaluation789" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayEvaluation789BusinessVo.postValue(item)
                    }
                    "CompositionEvaluation101112" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayEvaluation101112BusinessVo.postValue(item)
                    }
                    "CompositionEvaluationforHigherEducatedStudent" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayHigherEducatedEvaluationBusinessVo.postValue(item)
                    }
                    "Gernerate Improved Version" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayImprovedBusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion123" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayImprovedVersion123BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion456" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayImprovedVersion456BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion789" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayImprovedVersion789BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion101112" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayImprovedVersion101112BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersionHES" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayHigherEducatedImprovedBusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion123_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayImprovedVersion123BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion456_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayImprovedVersion456BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion789_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayImprovedVersion789BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion101112_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayImprovedVersion101112BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersionHES_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayHigherEducatedImprovedBusinessVo.postValue(item)
                    }
                    "check_composition_prompt" -> {
                        App.instance.getVm(OcrVm::class.java).checkCompositionPromptBusinessVo.postValue(item)
                    }
                    "GenComAccordingtoGuide_789" -> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithGuide789BusinessVO.postValue(item)
                    }
                    "GenComAccordingtoGuide_101112" -> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithGuide101112BusinessVO.postValue(item)
                    }
                    "GenComAccordingtoGuide_789_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithGuide789BusinessVO.postValue(item)
                    }
                    "GenComAccordingtoGuide_101112_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithGuide101112BusinessVO.postValue(item)
                    }
                    "GenComWithoutGuide_789" -> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithoutGuide789BusinessVO.postValue(item)
                    }
                    "GenComWithoutGuide_101112" -> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithoutGuide101112BusinessVO.postValue(item)
                    }
                    "GenComWithoutGuide_789_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithoutGuide789BusinessVO.postValue(item)
                    }
                    "GenComWithoutGuide_101112_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithoutGuide101112BusinessVO.postValue(item)
                    }
                    "GenEssayAccordingtoGuide_HigherEducated"-> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithGuideHigherBusinessVO.postValue(item)
                    }
                    "GenEssayAccordingtoGuide_HigherEducated_vip"-> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithGuideHigherBusinessVO.postValue(item)
                    }
                    "GenEssayWithoutGuide_HigherEducated_claude" -> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithoutGuideHigherBusinessVO.postValue(item)
                    }
                    "GenEssayWithoutGuide_HigherEducated_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithoutGuideHigherBusinessVO.postValue(item)
                    }
                    "extract_composition_3elements_from_image" -> {
                        App.instance.getVm(OcrVm::class.java).extractCompositionElementsBusinessVo.postValue(item)
                    }
                    "describe_images_byclaude01" -> {
                        App.instance.getVm(OcrVm::class.java).describeImagesByClaude01.postValue(item)
                    }
                    "dictionary_get_def_with_tran" -> {
                        App.instance.getVm(OcrVm::class.java).dictionaryLite.postValue(item)
                    }
                    "getAbbreviation" -> {
                        App.instance.getVm(OcrVm::class.java).getAbbreviation.postValue(item)
                    }
                    "correct_json" -> {
                        App.instance.getVm(OcrVm::class.java).correctJsonBusinessVo.postValue(item)
                    }
                    "\u5f00\u653e\u5f0f\u8bc4\u4f30" -> {
                        App.instance.getVm(FreeVoiceVm::class.java).wavFreeVoiceBusinessVo.postValue(item)
                    }
                    "bak_of_voiceevaluation003" -> {
                        App.instance.getVm(FreeVoiceVm::class.java).mp3FreeVoiceBusinessVo.postValue(item)
                    }
                    "check_transcription" -> {
                        App.instance.getVm(FreeVoiceVm::class.java).checkTranscriptionBusinessVo.postValue(item)
                    }
                    "text_to_mathjax" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).textToMathjaxBusinessVo.postValue(item)
                    }
                    "exercisetutor_english_trans" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).translationBusinessVo.postValue(item)
                    }
                    "exercisetutor_nature_common" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).natureBusinessVo.postValue(item)
                    }
                    "exercisetutor_logical_common" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).logicalBusinessVo.postValue(item)
                    }
                    "exercisetutor_history_common" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).historyBusinessVo.postValue(item)
                    }
                    "exercisetutor_physics_common" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).physicsBusinessVo.postValue(item)
                    }
                    "exercisetutor_math_common_explainwithanswer" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).mathBusinessVo2.postValue(item)
                    }
                    "exercisetutor_math_common_withexcode" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).mathBusinessVo.postValue(item)
                    }
                    "exercisetutor_math_common_explain" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).mathBusinessVo3.postValue(item)
                    }
                    "exercise_tutor_common_rewriteasrequest" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).rewriteAsRequestBusinessVo.postValue(item)
                    }
                    "exercisetutor_math_explain_withimage" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).mathWithImageBusinessVo.postValue(item)
                    }
                    "exercise_tutor_common" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).exerciseTutorCommonBusinessVo.postValue(item)
                    }
                    "exercisetutor_explain_scientific_concept" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).scientificConceptBusinessVo.postValue(item)
                    }
                    "exercise_tutor_phonic_related" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).phonicBusinessVo.postValue(item)
                    }
                    "exercise_tutor_common_claude" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).englishBusinessVo.postValue(item)
                    }
                    "exercisetutor_extract_exercise_from_image" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).exercisetutorExtractExerciseImageBusinessVo.postValue(item)
                    }
                    "exercisetutor_extract_exercise_from_text" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).exerciseTutorExtractExerciseFromTextBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T1_Eva" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayIelts1EvaluationBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T1_Imp" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayIelts1ImprovedBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T1_Imp_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayIelts1ImprovedBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T2_Eva" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayIelts2EvaluationBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T2_Imp" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayIelts2ImprovedBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T2_Imp_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayIelts2ImprovedBusinessVo.postValue(item)
                    }
                    "Z\u4e16\u4ee3\u8bcd\u6c47" -> {
                        App.instance.getVm(TextToolVm::class.java).explanationTrendyWordsOpenAiBusinessVo.postValue(item)
                    }
                    "more_authentic_en_expression" -> {
                        App.instance.getVm(TextToolVm::class.java).moreAuthenticRnExpressionBusinessVo.postValue(item)
                    }
                    "Z\u65f6\u4ee3\u8bcd\u6c47_claude" -> {
                        App.instance.getVm(TextToolVm::class.java).explanationTrendyWordsClaudeBusinessVo.postValue(item)
                    }
                    "summary_url_content" -> {
                        App.instance.getVm(TextToolVm::class.java).summaryUrlContentBusinessVo.postValue(item)
                    }
                    "检测并列举Z世代词汇" -> {
                        App.instance.getVm(TextToolVm::class.java).listTrendyWordsBusinessVo.postValue(item)
                    }
                    "summary_in_en_and_zh" -> {
                        App.instance.getVm(TextToolVm::class.java).summaryInEnAndChBusinessVo.postValue(item)
                    }
                    "English-English-Dictionary" -> {
                        App.instance.getVm(TextToolVm::class.java).enToEnDictionaryBusinessVo.postValue(item)
                    }
                    "origin_of_the_idiom" -> {
                        App.instance.getVm(TextToolVm::class.java).enToEnDictionaryIdiomBusinessVo.postValue(item)
                    }
                    "get_collocations_by_definition" -> {
                        App.instance.getVm(TextToolVm::class.java).getCollocationsByDefinitionBusinessVo.postValue(item)
                    }
                    "wordspell_fillinblank_bywordlist" -> {
                        App.instance.getVm(DictationVm::class.java).fillBlankBywordListBusinessVo.postValue(item)
                    }
                    "wordspell_evaluate_translation" -> {
                        App.instance.getVm(DictationVm::class.java).evaluateTranslationBusinessVo.postValue(item)
                    }
                    "extract_word_from_doc_ms" -> {
                        App.instance.getVm(DictationVm::class.java).extractWordFromDocMsBusinessVo.postValue(item)
                    }
                    "pick_up_spelling_words" -> {
                        App.instance.getVm(DictationVm::class.java).pickUpSpellingWordsBusinessVo.postValue(item)
                    }
                    "\u80cc\u5355\u8bcd_\u57fa\u7840\u7248" -> {
                        App.instance.getVm(DictationVm::class.java).dictationBusinessVo.postValue(item)
                    }
                    "natural_lan_request_iso639" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).iso639BusinessVO.postValue(item)
                    }
                    "short_conversation_translate_transcription_gemini" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).geminiTranslateBusinessVO.postValue(item)
                    }
                    "short_conversation_transcribe_gemini" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).geminiTranscribeBusinessVO.postValue(item)
                    }
                    "short_conversation_text_translate_gpt" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).text2TranslateForGpt.postValue(item)
                    }
                    "short_conversation_text_translate" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).text2Translate.postValue(item)
                    }
                    "short_conversation_translate_transcription" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).transcribeToTranslateBusinessVO.postValue(item)
                    }
                    "short_conversation_transcribe_whisper" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).whisperTranscribeBusinessVO.postValue(item)
                    }
                    "short_conversation_transcribe_and_translate" -> {
                        // The target view model is chosen per key, not by name prefix: this
                        // short_conversation key goes to ChatVm while its neighbours go to
                        // ChatTranslateVm.
                        App.instance.getVm(ChatVm::class.java).transcribeBusinessVO.postValue(item)
                    }
                    "translate_eng_to_chn" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).translateEngToChnBusinessVo.postValue(item)
                    }
                    "natural_language_excute_listwords" -> {
                        App.instance.getVm(DictationVm::class.java).naturalLanguageExcuteListWordsBusinessVo.postValue(item)
                    }
                    "wordspell_generate_sentence_byvocabulary" -> {
                        App.instance.getVm(DictationVm::class.java).getWordSentenceBusinessVo.postValue(item)
                    }
                    "speech-tc-zh-default" -> {
                        App.instance.getVm(Voice2TextVm::class.java).speechTcZhDefaultBusinessVO.postValue(item)
                    }
                    "music-tc-other-default" -> {
                        App.instance.getVm(Voice2TextVm::class.java).musicTcOtherDefaultBusinessVO.postValue(item)
                    }
                    "speech-tc-en-default" -> {
                        App.instance.getVm(Voice2TextVm::class.java).speechTcEnDefaultBusinessVO.postValue(item)
                    }
                    "speech-tc-other-lecture" -> {
                        App.instance.getVm(Voice2TextVm::class.java).speechTcOtherDefaultBusinessVO.postValue(item)
                    }
                    "speech-tc-zh-lecture" -> {
                        App.instance.getVm(Voice2TextVm::class.java).speechTcZhLectureBusinessVO.postValue(item)
                    }
                    "speech-tc-en-lecture" -> {
                        App.instance.getVm(Voice2TextVm::class.java).speechTcEnLectureBusinessVO.postValue(item)
                    }
                    "music-tc-zh-default" -> {
                        App.instance.getVm(Voice2TextVm::class.java).musicTcZhDefaultBusinessVO.postValue(item)
                    }
                    "music-tc-en-default" -> {
                        App.instance.getVm(Voice2TextVm::class.java).musicTcEnDefaultBusinessVO.postValue(item)
                    }
                    "music-tc-zh-liveshow" -> {
                        App.instance.getVm(Voice2TextVm::class.java).musicTcZhLiveShowBusinessVO.postValue(item)
                    }
                    "music-tc-en-liveshow" -> {
                        App.instance.getVm(Voice2TextVm::class.java).musicTcEnLiveShowBusinessVO.postValue(item)
                    }
                    "natural_language_to_listwords" -> {
                        App.instance.getVm(DictationVm::class.java).naturalLanguageToListWordsBusinessVo.postValue(item)
                    }
                    "speech-to-text-001" -> {
                        App.instance.getVm(DictationVm::class.java).speechToText001BusinessVo.postValue(item)
                    }
                    "aice_chat_001" -> {
                        App.instance.getVm(ChatVm::class.java).chatEnglishBusinessVO.postValue(item)
                    }
                    "aice_chat_001_es" -> {
                        App.instance.getVm(ChatVm::class.java).chatRussianBusinessVO.postValue(item)
                    }
                    "multi_translate_proofread" -> {
                        App.instance.getVm(ChatVm::class.java).multiTranslateProofread.postValue(item)
                    }
                    "search_external_data" -> {
                        App.instance.getVm(ChatVm::class.java).searchExternalData.postValue(item)
                    }
                    "aivision_menu_master_zh" -> {
                        App.instance.getVm(ImageVm::class.java).menuMasterBusinessVO.postValue(item)
                    }
                    "aivision_menu_master_zhtoother" -> {
                        App.instance.getVm(ImageVm::class.java).menuMasterChineseBusinessVO.postValue(item)
                    }
                    "aivision_what_is_this_called" -> {
                        App.instance.getVm(ImageVm::class.java).imgCalledBusinessVO.postValue(item)
                    }
                    "internal_identify_intendedanswer_byvoice" -> {
                        // Likewise this key goes to ImageCalledVm, not ImageVm like the
                        // surrounding aivision and internal keys.
                        App.instance.getVm(ImageCalledVm::class.java).intendedAnswerByVoiceBusinessVO.postValue(item)
                    }
                    "internal_aisearch" -> {
                        App.instance.getVm(ImageVm::class.java).aiSearchBusinessVO.postValue(item)
                    }
                    "aivision_detect_object_in_image" -> {
                        App.instance.getVm(ImageVm::class.java).imgToTextRangeBusinessVO.postValue(item)
                    }
                    "aivision_gen_order_text" -> {
                        App.instance.getVm(ImageVm::class.java).menuMasterResultBusinessVO.postValue(item)
                    }
                    "aivision_gentext_by_detected_object_in_image" -> {
                        App.instance.getVm(ImageVm::class.java).geTextByDetectedObjectInImageBusinessVO.postValue(item)
                    }
                    "aivision_markdown_irregular_text" -> {
                        App.instance.getVm(ImageVm::class.java).irregularTextBusinessVO.postValue(item)
                    }
                    "aivision_markdown_describe_video" -> {
                        App.instance.getVm(ImageVm::class.java).videoDescBusinessVO.postValue(item)
                    }
                    "aivision_seeking_image" -> {
                        App.instance.getVm(ImageVm::class.java).seekBusinessVO.postValue(item)
                    }
                    "aichatex_request_lexiconassessment_comments" -> {
                        App.instance.getVm(AiDictationVm::class.java).lexiconAssessmentsBusinessVO.postValue(item)
                    }
                    "aichatex_word_to_idiom_en" -> {
                        App.instance.getVm(AiDictationVm::class.java).wordToIdiomEnBusinessVO.postValue(item)
                    }
                    "aichatex_vocabulary_challenge_en" -> {
                        App.instance.getVm(AiDictationVm::class.java).vocabularyChallengeEnBusinessVO.postValue(item)
                    }
                    "aivision_extract_point2read" -> {
                        App.instance.getVm(ImageClickReadVm::class.java).imageInfoBusinessVo.postValue(item)
                    }
                    "createshortstory" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).createShortStoryBusinessVo.postValue(item)
                    }
                    "extract_phrase_fromtext" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).extractPhraseFromTextBusinessVo.postValue(item)
                    }
                    "extract_sen_fromtext" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).extractSenFromTextBusinessVo.postValue(item)
                    }
                    "extract_para_fromtext" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).extractParaFromTextBusinessVo.postValue(item)
                    }
                    "parsetosentence" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).parseToSentenceBusinessVo.postValue(item)
                    }
                    "check_spelling_error" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).checkSpellingErrorBusinessVo.postValue(item)
                    }
                    "aivision_video_prewateching_bysrt" -> {
                        App.instance.getVm(VideoVm::class.java).preBySrt.postValue(item)
                    }
                    "aivision_video_quiz_multiplechoice_bysrt" -> {
                        App.instance.getVm(VideoVm::class.java).multipleChoice.postValue(item)
                    }
                    "aivision_video_quiz_fillinblank_bysrt" -> {
                        App.instance.getVm(VideoVm::class.java).fillBlank.postValue(item)
                    }
                    "aivision_video_quiz_sentencecomplete_bysrt" -> {
                        App.instance.getVm(VideoVm::class.java).sentenceCompletion.postValue(item)
                    }
                    "aivision_evaluate_shortanswer" -> {
                        App.instance.getVm(VideoVm::class.java).evaluateShortAnswer.postValue(item)
                    }
                    "inter_content_review" -> {
                        // This key feeds OcrVm although it sits among VideoVm keys; where a branch
                        // sits in the when has no effect on routing.
                        App.instance.getVm(OcrVm::class.java).interContentReviewBusinessVo.postValue(item)
                    }
                    "inter_file_reviewer" -> {
                        App.instance.getVm(VideoVm::class.java).interFileReviewer.postValue(item)
                    }
                    "aivision_search_video_by_chat" -> {
                        App.instance.getVm(VideoVm::class.java).searchVideoByChat.postValue(item)
                    }
                    "geminitts_female_leda" -> {
                        App.instance.getVm(VideoVm::class.java).geminitts_female_leda.postValue(item)
                    }
                    "reading_tutor_TalkAboutContent" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderTalkAboutContentBusinessVo.postValue(item)
                    }
                    "reading_tutor_step1_extract_sentence" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderExtractSentenceBusinessVo.postValue(item)
                    }
                    "reading_tutor_step2_vocabulary_explanation" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationBusinessVo.postValue(item)
                    }
                    "reading_tutor_step4_phrase_and_structure" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderGetPhrasesBusinessVo.postValue(item)
                    }
                    "reading_tutor_step5_easier_rewrite" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveEasierRewriteBusinessVo.postValue(item)
                    }
                    "text_remove_ai_trace" -> {
                        App.instance.getVm(TextToolVm::class.java).removeAiTraceBusinessVo.postValue(item)
                    }
                    "multilingual_translation_step1" -> {
                        App.instance.getVm(TextToolVm::class.java).multilingualTranslationStep1BusinessVo.postValue(item)
                    }
                    "multilingual_translation" -> {
                        App.instance.getVm(TextToolVm::class.java).multilingualTranslationBusinessVo.postValue(item)
                    }
                    "email_proofread_en" -> {
                        App.instance.getVm(TextToolVm::class.java).emailProofreadREnBusinessVo.postValue(item)
                    }
                    "email_reply_en" -> {
                        App.instance.getVm(TextToolVm::class.java).emailReplyEnBusinessVo.postValue(item)
                    }
                    "reading_tutor_trans_one_sentence" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderSentenceTranslationBusinessVo.postValue(item)
                    }
                    "reading_tutor_aiocr_and_spilit_sentence" -> {
                        App.instance.getVm(TextToolVm::class.java).readingTutorAioOcrAndSplitSentenceBusinessVo.postValue(item)
                    }
                    "getCSS" -> {
                        // This item is posted on every call, even when isSetCss is false or no
                        // refetch is due, so the view model always holds the latest getCSS config
                        // before any request goes out.
                        App.instance.getVm(OcrVm::class.java).shortEssayCssBusinessVo.postValue(item)
                        // Both values are logged before the isSetCss check, so they appear even
                        // when no refetch can happen.
                        LogUtil.d("SettingConfig.instance().htmlCssCheckCount: " + SettingConfig.instance().htmlCssCheckCount)
                        LogUtil.d("item.des.refresh_after: " + item.des.refresh_after)
                        // Fetch the CSS again when none is stored or it is due for a refresh
                        if (isSetCss){
                            // A refetch starts when no CSS is stored or when the check counter is
                            // strictly above refresh_after. With refresh_after 5, a count of 5
                            // keeps the stored CSS and a count of 6 sends a new request. This
                            // method only reads the counter and never resets it, so the same
                            // condition holds on every later call until something else changes it.
                            if (TextUtils.isEmpty(SettingConfig.instance().htmlCss) || SettingConfig.instance().htmlCssCheckCount > item.des.refresh_after) {
                                // This label is used only as the argument to
                                // openAiShortEssayRandomId; it is not passed to the request by
                                // itself.
                                val activity = "getCss"
                                // The request id is the businessId, an underscore, then the value
                                // from openAiShortEssayRandomId("getCss"); a businessId of 12
                                // gives an id starting with "12_". The same item just posted to
                                // the view model is passed along, so the request and the view
                                // model work from one config.
                                HttpUtils.posGetCssShortEssay(item, "${item.businessId}_" + openAiShortEssayRandomId(activity), item.des.prompt_var, null)
                            }
                        }

                    }
                }
            }
        }
    }

}
