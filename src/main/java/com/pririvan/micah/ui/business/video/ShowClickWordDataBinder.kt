/*
 * Fills a bottom dialog's view with one looked-up word: English and Chinese definitions, an
 * inflected word's singular or base form, dictionary tags, part of speech, IPA and verb or noun
 * marks. Most data comes from the VocabularyExplanationResponseVO. Tags and the preferred IPA come
 * from a cached translation that DbHelp looks up by word. The local `word` starts as
 * target_vocabulary and may be swapped for singular_form or base_form, and the later steps
 * (add-word click, cache lookup, speak click) all use the swapped value. Optional rows are first
 * set to GONE and are shown again only when their data passes its checks, so the steps must stay
 * in this order.
 */
package com.pririvan.micah.ui.business.video

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.view.tagflowlayout.TagFlowAdapter
import com.pririvan.micah.view.tagflowlayout.TagFlowLayout
import com.pririvan.micah.vo.VocabularyExplanationResponseVO
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * The id is handed to OnBindView, and the dialog's view is filled in onBind.
 */
class ShowClickWordDataBinder(
    private val vocabulary: VocabularyExplanationResponseVO,
    private val activity: VideoPlayActivity,
    id: Int
) : OnBindView<BottomDialog>(id) {

    /**
     * Every view lookup uses nullable access, so a layout that lacks one of these ids only skips
     * that row and does not crash; the dialog argument is not used.
     */
    @SuppressLint("SetTextI18n")
    override fun onBind(dialog: BottomDialog?, v: View) {

        //英文解释
        v.findViewById<TextView>(R.id.english_definition_tv)?.text =
            vocabulary.result.english_definition

        //中文解释
        val chineseTranslationTv = v.findViewById<TextView>(R.id.chinese_translation_tv)


        val chinese2TranslationTv = v.findViewById<TextView>(R.id.chinese2_translation_tv)

        //从哪个单词变化过来的
        val originalTv = v.findViewById<TextView>(R.id.word_where_tv)
        //词典释义
        val flowLayout =
            v.findViewById<TagFlowLayout>(R.id.tag_flow_layout)

        //显示变形
        val originalLayout = v.findViewById<View>(R.id.original_ll)
        val originalTitle = v.findViewById<TextView>(R.id.original_title)
        val originalTv2 = v.findViewById<TextView>(R.id.original_tv)
        val wordTv = v.findViewById<TextView>(R.id.word_tv)

        val partTv = v.findViewById<TextView>(R.id.part_tv)

        val speakImg = v.findViewById<View>(R.id.speak_img)
        val ipaTv = v.findViewById<TextView>(R.id.ipa_tv)

        val egTv = v.findViewById<TextView>(R.id.eg_tv)

        val egLayout = v.findViewById<View>(R.id.look_more)
        val addNewWordIv = v.findViewById<View>(R.id.add_new_word_iv)
        val transitiveTv = v.findViewById<TextView>(R.id.transitive_tv)

        // No later step sets these back to visible.
        originalTv?.visibility = View.GONE
        egLayout?.visibility = View.GONE

        // A var because it may be replaced by the singular or base form below; the click lambdas
        // capture the variable, so they see its final value.
        var word = vocabulary.result.target_vocabulary
        wordTv?.text = word
        chineseTranslationTv?.text = vocabulary.result.chinese_translation
        chinese2TranslationTv?.text = vocabulary.result.chinese_translation

        // The example row shows only when the sentence is non-empty; its text is still set, with
        // Chinese punctuation changed to English, when the row is hidden.
        egTv?.visibility =
            if (!TextUtils.isEmpty(vocabulary.result.example_sentence)) View.VISIBLE else View.GONE
        egTv?.text = "e.g.: " + StringUtils.replaceChPunctuationToEn(vocabulary.result.example_sentence)

        //词性
        //回显词性的时候,我们需要转为小写
        val lowerCaser = (vocabulary.result.part_of_speech ?: "").lowercase()

        //中文(单个单词和多个单词分别显示)
        chineseTranslationTv?.visibility =
            if (SettingConfig.instance().immersiveReaderSetting.showChinese == 0 && StringUtils.getEnWordCount(word) == 1) View.VISIBLE else View.GONE
        // When showChinese is 0, a single word uses the first Chinese view and a phrase such as
        // "look up" (count 2) uses this one; a count of 0 shows neither.
        chinese2TranslationTv?.visibility =
            if (SettingConfig.instance().immersiveReaderSetting.showChinese == 0 && StringUtils.getEnWordCount(
                    word
                ) > 1
            ) View.VISIBLE else View.GONE

        originalLayout?.visibility = View.GONE
        // Matching is by substring, so a value like "adverb" also passes the verb test and
        // "pronoun" the noun test.
        if (StringUtils.getEnWordCount(word) == 1 && (lowerCaser.contains("noun") || lowerCaser.contains(
                "verb"
            ))
        ) {

            // Nouns prefer singular_form when it is non-empty, differs from word and is not an
            // empty-looking AI string; e.g. "mice" with singular "mouse" shows "Singular Form:
            // mouse". If that fails, nouns and verbs both try base_form.
            if (lowerCaser.contains("noun") && !TextUtils.isEmpty(vocabulary.result.singular_form) && !TextUtils.equals(
                    word,
                    vocabulary.result.singular_form
                ) && !StringUtils.openAiStringIsEmpty(vocabulary.result.singular_form)
            ) {

                originalLayout?.visibility = View.VISIBLE
                originalTv2?.text = vocabulary.result.singular_form
                // From here on, the cache lookup, the add button and speech use the original form
                // instead of the clicked word.
                word = vocabulary.result.singular_form
                originalTitle?.text = "Singular Form"
            } else if (!TextUtils.isEmpty(vocabulary.result.base_form) && !TextUtils.equals(
                    word,
                    vocabulary.result.base_form
                ) && !StringUtils.openAiStringIsEmpty(vocabulary.result.base_form)
            ) {

                originalLayout?.visibility = View.VISIBLE
                originalTv2?.text = vocabulary.result.base_form
                word = vocabulary.result.base_form
                originalTitle?.text = "Base Form"
            }

        }

        // Counted after any replacement, so the button depends on the final word.
        addNewWordIv?.visibility =
            if (StringUtils.getEnWordCount(word) == 1) View.VISIBLE else View.GONE
        addNewWordIv?.setOnClickListener {
            // If the DAO is null, the click does nothing.
            val newWordCacheDao = DbHelp.newInstance().newWordCacheDao
            newWordCacheDao?.insertNewWord(word)
        }

        // Hidden until a cached translation yields a tag string.
        flowLayout?.visibility = View.GONE


        LogUtil.d("showClickWordData form: $word")
        val dbHelp = DbHelp.newInstance()
        // Keyed by the possibly replaced word; the result is reused for the IPA lookup further
        // down.
        val translateCacheVO = dbHelp.baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(word)
        LogUtil.d("getBaiduTranslateCacheVoWithWord translateCacheVO: $translateCacheVO")
        var str: String? = null
        // With no cached text, str stays null and the tag step is skipped.
        if (!TextUtils.isEmpty(translateCacheVO?.translate)) {
            //从百度翻译的结果中获取词典释义
            val baiduTranTags = OcrUtils.getBaiduTranTags(translateCacheVO?.translate)
            //展示结果 词典释义
            //整合和返回核心词典和其他词典内容
            val showGedict: MutableList<String> = ArrayList()

            // Core entries come first, then other entries, in their original order; empty strings
            // are dropped.
            baiduTranTags?.core?.forEach { coreDict ->
                if (!TextUtils.isEmpty(coreDict)) {
                    showGedict.add(coreDict)
                }
            }

            baiduTranTags?.other?.forEach { otherDict ->
                if (!TextUtils.isEmpty(otherDict)) {
                    showGedict.add(otherDict)
                }
            }
            // Serialised to a JSON array, so the label renames below run as plain string
            // replacements over the whole list at once.
            str = JSON.toJSONString(showGedict)
        }

        // An empty list still serialises to "[]", so the flow becomes visible whenever a cached
        // translation exists, even if no tag survives the filter.
        if (!str.isNullOrEmpty()) {
            flowLayout?.visibility = View.VISIBLE
            //tag词条
            str = str?.replace("4k常用", "常用")?.replace("中学", "初中")?.replace("高考", "高中")
                ?.replace("IELTS", "雅思")?.replace("TOEFL", "托福")
            // The filter runs after renaming, so dictationShowRangeArray must hold the renamed
            // labels (for example "雅思", not "IELTS").
            val tagsList: MutableList<String> = ArrayList()
            JSON.parseArray(str, String::class.java)?.filter {
                OcrUtils.dictationShowRangeArray.contains(it)
            }?.forEach { tag ->
                tagsList.add(tag)
            }
            // Each tag becomes a 10sp TextView with the selector background and 12dp/4dp padding,
            // converted with the activity's density.
            flowLayout?.adapter = TagFlowAdapter.create(tagsList) {
                setView { parent, _, s ->
                    TextView(parent.context).apply {
                        text = s
                        textSize = 10f
                        setBackgroundResource(R.drawable.bg_tag_selector)
                        setPadding(
                            activity.dpToPx(12),
                            activity.dpToPx(4),
                            activity.dpToPx(12),
                            activity.dpToPx(4)
                        )
                    }
                }
            }

        }

        //词性和音标
        partTv?.visibility = View.GONE
        // This gate reads ImmersiveReaderActivity.currentSelectContent, not word, so it depends on
        // state shared with that screen.
        if (StringUtils.getEnWordCount(ImmersiveReaderActivity.currentSelectContent) == 1) {

            // Empty values and empty-looking AI strings leave the part-of-speech row hidden.
            if (!TextUtils.isEmpty(vocabulary.result.part_of_speech) && !StringUtils.openAiStringIsEmpty(
                    vocabulary.result.part_of_speech
                )
            ) {
                partTv?.text = vocabulary.result.part_of_speech
                partTv?.visibility = View.VISIBLE
            } else {
                partTv?.visibility = View.GONE
            }

            // The cached translation's symbols are tried first; the vocabulary's own ipa_symbols
            // serve only as the fallback below.
            ipaTv?.visibility = View.GONE
            if (translateCacheVO != null) {
                val baiduTranSymbolsVO = OcrUtils.getBaiduTranSymbolsVO(translateCacheVO.translate)
                if (!baiduTranSymbolsVO.isNullOrEmpty()
                ) {
                    // Only the first symbols entry is used. conventions 0 picks British ph_en; if
                    // ph_en is empty, or conventions is not 0, American ph_am is used when
                    // present.
                    if (SettingConfig.instance().conventions == 0 && !TextUtils.isEmpty(
                            baiduTranSymbolsVO[0].ph_en
                        )
                    ) {
                        ipaTv?.visibility = View.VISIBLE
                        val format = String.format(
                            activity.resources.getString(R.string.british_ipa),
                            OcrUtils.ipadStr(baiduTranSymbolsVO[0].ph_en)
                        )
                        ipaTv?.text = format
                    } else if (!TextUtils.isEmpty(
                            baiduTranSymbolsVO[0].ph_am
                        )
                    ) {
                        ipaTv?.visibility = View.VISIBLE
                        val format = String.format(
                            activity.resources.getString(R.string.american_ipa),
                            OcrUtils.ipadStr(baiduTranSymbolsVO[0].ph_am)
                        )
                        ipaTv?.text = format
                    }
                }
            }


            // Runs only when the cache gave no visible IPA, using the same British-then-American
            // rule with bre and ame.
            if (ipaTv?.visibility != View.VISIBLE && vocabulary.result.ipa_symbols != null) {
                if (SettingConfig.instance().conventions == 0 && !TextUtils.isEmpty(vocabulary.result.ipa_symbols.bre)) {
                    ipaTv?.visibility = View.VISIBLE
                    val format = String.format(
                        activity.resources.getString(R.string.british_ipa),
                        OcrUtils.ipadStr(vocabulary.result.ipa_symbols.bre)
                    )
                    ipaTv?.text = format
                } else if (!TextUtils.isEmpty(vocabulary.result.ipa_symbols.ame)) {
                    ipaTv?.visibility = View.VISIBLE
                    val format = String.format(
                        activity.resources.getString(R.string.american_ipa),
                        OcrUtils.ipadStr(vocabulary.result.ipa_symbols.ame)
                    )
                    ipaTv?.text = format
                }
            }
        }

        //及物/不及物、可数/不可数的标记
        transitiveTv?.visibility = View.GONE
        // Keyed on partTv's text as shown, so it needs exactly "verb" or "noun" in any case; a
        // value such as "verb, noun" gives no mark, and neither does any other verb_attribute
        // value.
        if (TextUtils.equals(
                "verb",
                partTv?.text?.toString()?.lowercase()
            ) && !TextUtils.isEmpty(vocabulary.result.verb_attribute)
        ) {
            if (TextUtils.equals(vocabulary.result.verb_attribute, "intransitive")) {
                transitiveTv?.visibility = View.VISIBLE
                transitiveTv?.text = "(vi)"
            } else if (TextUtils.equals(vocabulary.result.verb_attribute, "transitive")) {
                transitiveTv?.visibility = View.VISIBLE
                transitiveTv?.text = "(vt)"
            }
        } else if (TextUtils.equals(
                "noun",
                partTv?.text?.toString()?.lowercase()
            )
        ) {
            // Only the exact values "countable" and "uncountable" produce a mark.
            if (TextUtils.equals(vocabulary.result.noun_attribute, "countable")) {
                transitiveTv?.visibility = View.VISIBLE
                transitiveTv?.text = "[C]"
            } else if (TextUtils.equals(vocabulary.result.noun_attribute, "uncountable")) {
                transitiveTv?.visibility = View.VISIBLE
                transitiveTv?.text = "[U]"
            }
        }

        // Speaks the final word, which may be the base or singular form; the completion callback
        // does nothing.
        speakImg?.setOnClickListener {
            TextToSpeakUtils.dictionarySpeak(word) {

            }
        }
    }

}
