/*
 * Fills the immersive reader's word-explanation bottom dialog from one
 * VocabularyExplanationResponseVO and wires up its buttons. onBind first shows the definitions and
 * translations. For a single noun or verb, it may then swap the word for its singular or base
 * form. That resolved word drives the new-word button, the translation-cache lookup, speech and
 * the collocation request. Tags come from ImmersiveReaderActivity's shared currentTags, which this
 * code may fill and then rewrites in place. The vt/vi and C/U markers read the part-of-speech text
 * already on screen, so that step must run after the part-of-speech block.
 */
package com.pririvan.micah.ui.business.immersive_reader

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderActivity.Companion.currentSelectContent
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderActivity.Companion.currentTags
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.OcrUtils.ipadStr
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.StringUtils.getEnWordCount
import com.pririvan.micah.utils.StringUtils.openAiStringIsEmpty
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.view.tagflowlayout.TagFlowAdapter
import com.pririvan.micah.view.tagflowlayout.TagFlowLayout
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.GetCollocationsByDefinitionRequestVO
import com.pririvan.micah.vo.VocabularyExplanationResponseVO
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * 沉浸式阅读点词释义弹窗的视图绑定
 */
class ShowClickWordDataOnBind(private val vocabulary: VocabularyExplanationResponseVO, private val activity: ImmersiveReaderActivity, layoutID: Int) : OnBindView<BottomDialog>(layoutID) {
    @SuppressLint("SetTextI18n")
    override fun onBind(dialog: BottomDialog?, v: View) {
        val englishDefinitionTv = v.findViewById<TextView>(R.id.english_definition_tv)
        englishDefinitionTv.text = vocabulary.result.english_definition
        val chineseTranslationTv = v.findViewById<TextView>(R.id.chinese_translation_tv)
        val chinese2TranslationTv = v.findViewById<TextView>(R.id.chinese2_translation_tv)
        val wordWhereTv = v.findViewById<TextView>(R.id.word_where_tv)
        val tagFlowLayout = v.findViewById<TagFlowLayout>(R.id.tag_flow_layout)
        val originalLl = v.findViewById<View>(R.id.original_ll)
        val originalTitle = v.findViewById<TextView>(R.id.original_title)
        val originalTv = v.findViewById<TextView>(R.id.original_tv)
        val wordTv = v.findViewById<TextView>(R.id.word_tv)
        val partTv = v.findViewById<TextView>(R.id.part_tv)
        val speakImg = v.findViewById<View>(R.id.speak_img)
        val ipaTv = v.findViewById<TextView>(R.id.ipa_tv)
        val egTv = v.findViewById<TextView>(R.id.eg_tv)
        val lookMoreTv = v.findViewById<View>(R.id.look_more)
        val addNewWordIv = v.findViewById<View>(R.id.add_new_word_iv)
        val transitiveTv = v.findViewById<TextView>(R.id.transitive_tv)
        // The usage note goes through StringUtils.replaceTaiWan together with the BusinessVO held
        // by TextToolVm; the cast on value throws if value is null or not a BusinessVO.
        MarkDownUtils.setMarkdown(wordWhereTv,
            StringUtils.replaceTaiWan(
                vocabulary.result.alternative_suggestions_and_why_this_vocabulary_here,
                App.getInstance().getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationBusinessVo.value as BusinessVO,
            )
        )
        // The note, like both Chinese translation views, is shown only when the showChinese
        // setting is 0.
        wordWhereTv.visibility = if (SettingConfig.instance().getImmersiveReaderSetting().showChinese == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // word and originalWord both start as the target vocabulary and may both be replaced by a
        // lemma below; the click listeners read word when tapped, so they see the replaced value.
        var word = vocabulary.result.target_vocabulary
        wordTv.text = word
        chineseTranslationTv.text = vocabulary.result.chinese_translation
        chinese2TranslationTv.text = vocabulary.result.chinese_translation
        egTv.visibility = if (!TextUtils.isEmpty(vocabulary.result.example_sentence)) View.VISIBLE else View.GONE
        egTv.text = "e.g.: ${StringUtils.replaceChPunctuationToEn(vocabulary.result.example_sentence)}"
        // The part of speech is lowercased for the contains checks.
        var part = (vocabulary.result.part_of_speech ?: "").lowercase()
        var originalWord = word
        // Both views hold the same translation, and getEnWordCount of the target vocabulary picks
        // one: exactly 1 shows the first, more than 1 shows the second, and 0 hides both.
        chineseTranslationTv.visibility = if (SettingConfig.instance().getImmersiveReaderSetting().showChinese == 0 && getEnWordCount(
                originalWord) == 1
        ) View.VISIBLE else View.GONE
        chinese2TranslationTv.visibility = if (SettingConfig.instance().getImmersiveReaderSetting().showChinese == 0 && getEnWordCount(
                originalWord) > 1
        ) View.VISIBLE else View.GONE
        originalLl.visibility = View.GONE
        // Only a single word whose part of speech contains noun or verb gets a lemma. A noun tries
        // singular_form first. Otherwise, or when that form is blank, equal to the word or flagged
        // by openAiStringIsEmpty, base_form is tried under the same checks. For example, a verb
        // "running" with base_form "run" shows "Base Form" run and uses "run" from here on.
        if (getEnWordCount(originalWord) == 1 && (part?.contains("noun") == true || part?.contains("verb") == true)) {
            if (part?.contains("noun") == true && !TextUtils.isEmpty(vocabulary.result.singular_form)
                && !TextUtils.equals(originalWord, vocabulary.result.singular_form)  && !openAiStringIsEmpty(vocabulary.result.singular_form)) {
                originalTv.text = vocabulary.result.singular_form
                originalWord = vocabulary.result.singular_form
                originalTitle.text = "Singular Form"
                originalLl.visibility = View.VISIBLE
                word = vocabulary.result.singular_form
            } else if (!TextUtils.isEmpty(vocabulary.result.base_form) && !TextUtils.equals(originalWord, vocabulary.result.base_form)  && !openAiStringIsEmpty(vocabulary.result.base_form)) {
                originalTv.text = vocabulary.result.base_form
                originalWord = vocabulary.result.base_form
                originalTitle.text = "Base Form"
                originalLl.visibility = View.VISIBLE
                word = vocabulary.result.base_form
            }
        }
        // The add button appears only when the resolved form is one word; tapping it inserts that
        // form, and nothing happens if newWordCacheDao is null.
        addNewWordIv.visibility = if (getEnWordCount(originalWord) == 1) View.VISIBLE else View.GONE
        addNewWordIv.setOnClickListener {
            DbHelp.newInstance().newWordCacheDao?.insertNewWord(originalWord)
        }
        tagFlowLayout.visibility = View.GONE
        LogUtil.d("showClickWordData form: $originalWord")
        // The cache is keyed by the resolved form, so "running" is looked up as "run" once a base
        // form was chosen; the same row also supplies phonetics below.
        val translateCacheVO = DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(originalWord)
        LogUtil.d("getBaiduTranslateCacheVoWithWord translateCacheVO: $translateCacheVO")
        // Tags are built from the cache only when currentTags is empty: non-empty core entries
        // come first, then other entries. They are stored as a JSON string array in the shared
        // currentTags.
        if (TextUtils.isEmpty(currentTags) && !TextUtils.isEmpty(translateCacheVO?.translate)) {
            val baiduTranTagsVO = OcrUtils.getBaiduTranTags(translateCacheVO?.translate)
            val tagList = mutableListOf<String>()
            baiduTranTagsVO?.core?.forEach {
                if (!TextUtils.isEmpty(it)) {
                    tagList.add(it)
                }
            }
            baiduTranTagsVO?.other?.forEach {
                if (!TextUtils.isEmpty(it)) {
                    tagList.add(it)
                }
            }
            currentTags = JSON.toJSONString(tagList)
        }
        if (!TextUtils.isEmpty(currentTags) && currentTags != null) {
            tagFlowLayout.visibility = View.VISIBLE
            // The renamed labels are written back into the shared currentTags; running these
            // replacements again on the result changes nothing further.
            currentTags = currentTags?.replace("4k常用", "常用")?.replace("中学", "初中")?.replace("高考", "高中")?.replace("IELTS", "雅思")?.replace("TOEFL", "托福")
            val showTags = mutableListOf<String>()
            val tagsList = JSON.parseArray(currentTags, String::class.java)
            tagsList?.let {
                val rangeShowTag = mutableListOf<String>()
                for (tag in it) {
                    // Only tags found in OcrUtils.dictationShowRangeArray are kept, in stored
                    // order; if none match or parsing yields null, the layout stays visible with
                    // an empty adapter.
                    if (OcrUtils.dictationShowRangeArray.contains(tag)) {
                        rangeShowTag.add(tag)
                    }
                }
                showTags.addAll(rangeShowTag)
            }
            // Each tag becomes a plain TextView at 10sp, with a selector background and 12dp by
            // 4dp padding converted through the activity's dpToPx.
            tagFlowLayout.adapter = TagFlowAdapter.create(showTags) { builder ->
                builder.setView { parent, _, t ->
                    val tagView = TextView(parent.context)
                    tagView.text = t
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    // 设置背景点击态样式
                    tagView.setBackgroundResource(com.pririvan.micah.R.drawable.bg_tag_selector)
                    tagView.setPadding(activity.dpToPx(12), activity.dpToPx(4), activity.dpToPx(12), activity.dpToPx(4))
                    tagView
                }
            }
        }
        partTv.visibility = View.GONE
        // These checks use the shared currentSelectContent rather than the resolved form, so a
        // one-word selection whose lemma was swapped in still gets part of speech and IPA.
        if (getEnWordCount(currentSelectContent) == 1) {
            if (!TextUtils.isEmpty(vocabulary.result.part_of_speech) && !openAiStringIsEmpty(vocabulary.result.part_of_speech)) {
                partTv.text = vocabulary.result.part_of_speech
                partTv.visibility = View.VISIBLE
            } else {
                partTv.visibility = View.GONE
            }
            ipaTv.visibility = View.GONE
            // Cached phonetics take priority, and only the first symbols entry is read; a missing
            // cache row or empty array leaves ipaTv hidden for the fallback below.
            val translateArray = if (translateCacheVO != null) OcrUtils.getBaiduTranSymbolsVO(translateCacheVO.translate) else null
            if (translateArray != null && translateArray.isNotEmpty()) {
                // With conventions 0, a non-empty ph_en is shown as British. Otherwise, including
                // conventions 0 with an empty ph_en, a non-empty ph_am is shown as American.
                if (SettingConfig.instance().conventions == 0 && !TextUtils.isEmpty(translateArray[0].ph_en)) {
                    ipaTv.visibility = View.VISIBLE
                    val format = activity.resources.getString(com.pririvan.micah.R.string.british_ipa)
                    ipaTv.text = format.format(ipadStr(translateArray[0].ph_en))
                } else if (!TextUtils.isEmpty(translateArray[0].ph_am)) {
                    ipaTv.visibility = View.VISIBLE
                    val format = activity.resources.getString(com.pririvan.micah.R.string.american_ipa)
                    ipaTv.text = format.format(ipadStr(translateArray[0].ph_am))
                }
            }
            // The fallback applies the same British-then-American rule to the response's bre and
            // ame.
            if (ipaTv.visibility != View.VISIBLE) {
                if (vocabulary.result.ipa_symbols != null) {
                    if (SettingConfig.instance().conventions == 0 && !TextUtils.isEmpty(vocabulary.result.ipa_symbols.bre)) {
                        ipaTv.visibility = View.VISIBLE
                        val format = activity.resources.getString(com.pririvan.micah.R.string.british_ipa)
                        ipaTv.text = format.format(ipadStr(vocabulary.result.ipa_symbols.bre))
                    } else if (!TextUtils.isEmpty(vocabulary.result.ipa_symbols.ame)) {
                        ipaTv.visibility = View.VISIBLE
                        val format = activity.resources.getString(com.pririvan.micah.R.string.american_ipa)
                        ipaTv.text = format.format(ipadStr(vocabulary.result.ipa_symbols.ame))
                    }
                }
            }
        }
        transitiveTv.visibility = View.GONE
        // The marker needs an exact match on partTv's lowercased text, so "Verb" qualifies but
        // "phrasal verb" does not. Verbs map intransitive to (vi) and transitive to (vt). Nouns
        // map countable to [C] and uncountable to [U]. Any other value leaves the marker hidden.
        if (TextUtils.equals("verb", partTv.text.toString().lowercase()) && !TextUtils.isEmpty(vocabulary.result.verb_attribute)) {
            if (TextUtils.equals(vocabulary.result.verb_attribute, "intransitive")) {
                transitiveTv.visibility = View.VISIBLE
                transitiveTv.text = "(vi)"
            } else if (TextUtils.equals(vocabulary.result.verb_attribute, "transitive")) {
                transitiveTv.visibility = View.VISIBLE
                transitiveTv.text = "(vt)"
            }
        } else if (TextUtils.equals("noun", partTv.text.toString().lowercase())) {
            if (TextUtils.equals(vocabulary.result.noun_attribute, "countable")) {
                transitiveTv.visibility = View.VISIBLE
                transitiveTv.text = "[C]"
            } else if (TextUtils.equals(vocabulary.result.noun_attribute, "uncountable")) {
                transitiveTv.visibility = View.VISIBLE
                transitiveTv.text = "[U]"
            }
        }
        lookMoreTv.visibility = if (getEnWordCount(currentSelectContent) == 1) View.VISIBLE else View.GONE
        // A tap shows the activity's loading state and sends the collocation request, with
        // ShowClickWordDataCallback receiving the result.
        lookMoreTv.setOnClickListener {
                activity.showLoading()
                val collocationsByDefinitionRequestVO = GetCollocationsByDefinitionRequestVO()
                val targetWordDTO = GetCollocationsByDefinitionRequestVO.TargetWordDTO()
                // The request sends the lemma and the lowercased part of speech, paired with the
                // English definition.
                targetWordDTO.word = word
                targetWordDTO.part_of_speech = part
                targetWordDTO.definition = vocabulary.result.english_definition
                collocationsByDefinitionRequestVO.target_word = targetWordDTO
                HttpUtils.getCollocationsByDefinition(collocationsByDefinitionRequestVO, ShowClickWordDataCallback(activity))
        }
        // Speech uses the resolved form, not the selected text, with an empty completion callback.
        speakImg.setOnClickListener {
            TextToSpeakUtils.dictionarySpeak(word) { }
        }
    }
}
