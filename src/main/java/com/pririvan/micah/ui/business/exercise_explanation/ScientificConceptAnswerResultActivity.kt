/*
 * Shows the answer of one question from a cached extraction record. initData reads the record id
 * and the question id from the intent and then calls showData, so both ids are set before the
 * lookup. showData parses the record's stored JSON, finds the question whose dbId matches, cleans
 * its line breaks and puts the result into the math view.
 */
package com.pririvan.micah.ui.business.exercise_explanation

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityScientificConceptAnswerResultBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.vo.ExerciseTutorExtractExerciseImageResponseVO

class ScientificConceptAnswerResultActivity: BaseVbActivity<ActivityScientificConceptAnswerResultBinding>() {
    /**
     * Key of the cached record in the DAO; a missing extra gives an empty string.
     */
    var originalDbId = ""
    /**
     * dbId of the question whose answer is shown; a missing extra gives an empty string.
     */
    var itemDbId = ""

    override fun initData() {
        originalDbId = intent.getStringExtra("originalDbId") ?: ""
        itemDbId = intent.getStringExtra("itemDbId") ?: ""

        showData()
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun showData() {
        val extractListStr = DbHelp.newInstance().exerciseTutorExtractCacheDao?.getContent(originalDbId)

        val extractList = JSON.parseArray(extractListStr, ExerciseTutorExtractExerciseImageResponseVO.ResultsDTO::class.java)
        extractList?.forEach {
            it.questions?.forEach {
                // Every matching question overwrites the text, so the last match wins.
                if (TextUtils.equals(it.dbId, itemDbId)) {
                    val answer = it.answer
                    // Strips leading and trailing runs of newlines or <br>, then turns both
                    // literal backslash-n pairs and real newlines into <br>. For example,
                    // "\n<br>a\nb\n" becomes "a<br>b".
                    val fixedAnswer = answer.replace("""^(\n|<br>)+""".toRegex(), "").replace("""(\n|<br>)+${'$'}""".toRegex(), "").replace("""\n""","<br>").replace("\n","<br>")  // 去除头部以及尾部的换行.
                    mDatabind.mathView.text = fixedAnswer
                }
            }
        }
    }
}
