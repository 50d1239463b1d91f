/*
 * Shows a word and the origin of an idiom, both taken from the launching intent. initData reads
 * the "word" and "idiom" extras and parses the idiom JSON into an EnEnDictionaryIdiomResponseVO.
 * It then wires the speak button and renders the English and simplified Chinese origin as
 * Markdown. initView only sets up the white status bar and the toolbar with an up arrow.
 */
package com.pririvan.micah.ui.business.image_called

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityImageCalledIdiomDetailResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.vo.EnEnDictionaryIdiomResponseVO

class ImageCalledIdiomResultActivity : BaseVbActivity<ActivityImageCalledIdiomDetailResultBinding>() {
    private var word: String = ""
    private var idiom: String = ""

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Newlines become spaces, so "a\nb" is both shown and spoken as "a b".
        word = (intent?.getStringExtra("word") ?: "").replace("\n", " ")
        idiom = intent?.getStringExtra("idiom") ?: ""

        val enEnIdiomResponseVO = JSON.parseObject(idiom, EnEnDictionaryIdiomResponseVO::class.java)
        // A null parse result ends setup after the toast, so the word, the speak button and the
        // origin are never filled in.
        if (enEnIdiomResponseVO == null) {
            shortToast(R.string.no_data)
            return
        }

        mDatabind.wordTv.text = word
        mDatabind.speakImg.setOnClickListener {
            TextToSpeakUtils.dictionarySpeak(word){
            }
        }

        // English comes first, then a blank line, then Chinese. A missing part becomes "", so an
        // idiom with no Chinese origin yields the English text followed by two newlines.
        val origin = StringBuilder()
            .append(enEnIdiomResponseVO.result?.origin?.english ?: "")
            .append("\n\n")
            .append(enEnIdiomResponseVO.result?.origin?.simplified_chinese ?: "")
            .toString()
        MarkDownUtils.setMarkdown(mDatabind.originTv, origin)


    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
