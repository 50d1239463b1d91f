/*
 * Edits and submits one short-essay record, named by the "id" extra. initView restores language,
 * grade and higher grade from the cached record, or from the settings when there is none, and sets
 * up the buttons by the record's state. initData watches two values on the shared OcrVm: one fills
 * the form from a pre-analysis, the other checks a writing prompt and then requests a guide.
 * onClick sends each button to a check or request. Those requests read the three text fields and
 * the index fields, and initBtn must run after every index change to redraw the buttons.
 */
package com.pririvan.micah.ui.business.shortessay

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.FragmentShortEssayBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.observeKeyboardChange
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.main.EditShortEssayContentActivity
import com.pririvan.micah.ui.main.MainShorEssayFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.CheckGuideResultVO
import com.pririvan.micah.vo.PreAnalyzeResultVO

class ShortEssayActivity : BaseVbActivity<FragmentShortEssayBinding>() {
    /**
     * Record key from the intent, also sent as the record id by fetchData and checkResult. If it
     * is empty, initView finishes the activity before any listener is set.
     */
    private var id: String? = null
    private var languageIndex = 0

    private var gradeIndex = 0
    /**
     * Position in OcrUtils.gradleHigherEducatedArray, shown only when gradeIndex is 12. initView
     * replaces this starting 7 with the cached value, or with the array's last index.
     */
    private var higherGradeIndex = 7
    var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Taken from a pre-analysis result and not read anywhere in this class.
     */
    private var writeTaskStr: String? = null

    override fun initData() {
        val preAnalyzeResultStr =
            App.instance.getVm(OcrVm::class.java).preAnalyzeResultStr
        preAnalyzeResultStr.observe(this@ShortEssayActivity) { list ->
            LogUtil.d("ShortEssayActivity, preAnalyzeResultStr: $list")
            // A two-element list carries a flag and a payload. A first element of "n" means
            // list[1] is plain essay text. Any other flag means list[1] is JSON for a
            // PreAnalyzeResultVO.
            if (list != null && list.size == 2) {
                if (TextUtils.equals("n", list[0])) {
                    mDatabind!!.shortEssayContentEt.setText(list[1])
                } else {
                    val shortEssayResultVO: PreAnalyzeResultVO? = StringUtils.parseObject(
                        list[1] as String,
                        PreAnalyzeResultVO::class.java
                    )
                    if (shortEssayResultVO != null) {

                        // Returning here skips the postValue(null) below, so the value stays set.
                        if (TextUtils.isEmpty(shortEssayResultVO.content_of_composition)) {
                            shortToast(R.string.request_failed)
                            return@observe
                        }

                        writeTaskStr = shortEssayResultVO.writing_task
                        LogUtil.d("content_of_composition: ${shortEssayResultVO.content_of_composition}")
                        // Turns each literal two-character backslash-n into a real line break, so
                        // "Dear Tom,\\nHello" becomes two lines.
                        mDatabind!!.shortEssayQuestionEt.setText(shortEssayResultVO.writing_requirements.replace("\\n", "\n"))
                        mDatabind!!.shortEssayTitleEt.setText(shortEssayResultVO.title_of_composition.replace("\\n", "\n"))
                        mDatabind!!.shortEssayContentEt.setText(shortEssayResultVO.content_of_composition.replace("\\n", "\n"))
                    }
                }
                // Clearing the value keeps it from being applied again, because LiveData hands its
                // latest value to any new observer. The null that follows fails the size check and
                // is ignored.
                preAnalyzeResultStr.postValue(null)
            }
        }

        val checkCompositionPromptResultStr =
            App.instance.getVm(OcrVm::class.java).checkCompositionPromptResultStr
        checkCompositionPromptResultStr.observe(this@ShortEssayActivity) { list ->
            LogUtil.d("MainShorEssayFragment, checkCompositionPromptResultStr: $list")
            // A three-element list holds the record id, a status flag and either an error message
            // or text containing JSON. A flag of "n" makes the third element the toast text.
            if (list != null && list.size == 3) {
                // The loading shown by checkGuideData is dismissed here once a result arrives,
                // since that method's callback only handles failure.
                dissLoading()
                checkCompositionPromptResultStr.postValue(null)

                if (TextUtils.equals(list[1], "n")) {
                    shortToast(list[2] as String)
                    return@observe
                }

                val shortEssayResultVO = StringUtils.parseObject(
                    StringUtils.extractJsonContent(list[2] as String),
                    CheckGuideResultVO::class.java
                )
                // Only a result of "y" goes on to request the guide, using list[0] as the record
                // id. The value is cleared once it has been handled, whatever the result.
                if (shortEssayResultVO != null && TextUtils.equals("y", shortEssayResultVO.result)) {
                    // guideBtn is passed so fetchGuideData can re-enable it when the request ends
                    // or fails.
                    fetchGuideData(list[0] as String, mDatabind?.guideBtn)
                } else {
                    shortToast("写作提示过于简单，请丰富一下作文标题或者写作要求后再次提交。")
                }
            }
        }
    }


    /**
     * Sends the title, the writing requirements and the grade for a prompt check, reusing
     * MainShorEssayFragment.guideId across calls. The first call creates the id and sends empty
     * illustration and reference text. Later calls read both values saved for that id, and a
     * missing DAO or row becomes "".
     */
    private fun checkGuideData() {
        var illustrationDesc = ""
        var referenceContents = ""
        if (MainShorEssayFragment.guideId == null) {
            MainShorEssayFragment.guideId = OcrUtils.openAiShortEssayRandomUUID()
        } else {
            illustrationDesc = DbHelp.newInstance().shortEssayGuideDao?.getIllustrationDesc(
                MainShorEssayFragment.guideId!!
            ) ?: ""
            referenceContents = DbHelp.newInstance().shortEssayGuideDao?.getReferenceContents(
                MainShorEssayFragment.guideId!!
            ) ?: ""
        }

        showLoading()
        HttpUtils.checkShortEssayGuide(
            MainShorEssayFragment.guideId, illustrationDesc,
            referenceContents,
            mDatabind.shortEssayQuestionEt.text.toString(),
            mDatabind.shortEssayTitleEt.text.toString(),
            gradeIndex,
            object : HttpStringCallBack() {
                // Only failure is handled here: the loading is closed and any non-empty message is
                // toasted.
                override fun onFailure(e: HttpException?) {
                    dissLoading()
                    if (!TextUtils.isEmpty(e?.message)) {
                        shortToast(e?.message)
                    }
                }
            })
    }

    /**
     * Opens the result screen with the record id under "data" and fromType 0. It then finishes
     * this screen, so Back does not return to it.
     */
    private fun checkResult() {
        val intent = Intent(this@ShortEssayActivity, ShortEssayResultActivity::class.java)
        intent.putExtra("data", id)
        intent.putExtra("fromType", 0)
        startActivity(intent)
        finish()
    }

    /**
     * Empties the three text fields and resets language and grade to the saved settings.
     * higherGradeIndex keeps its current value.
     */
    private fun clear() {
        mDatabind.shortEssayQuestionEt.setText("")
        mDatabind.shortEssayTitleEt.setText("")
        mDatabind.shortEssayContentEt.setText("")
        languageIndex = SettingConfig.instance().language
        gradeIndex = SettingConfig.instance().grade

        initBtn()
    }

    /**
     * Submits the whole essay under id with the current indexes, and null illustration or
     * reference text is sent as "". On success the history list is flagged for refresh and the
     * screen closes. onFinish closes the loading after success or failure.
     */
    private fun fetchData(illustrationDesc: String?, referenceContents: String?) {
        if (TextUtils.isEmpty(id)) {
            shortToast(R.string.request_failed)
            return
        }

        showLoading()
        HttpUtils.postShortEssay(
            id,
            illustrationDesc ?: "",
            referenceContents ?: "",
            mDatabind.shortEssayQuestionEt.text.toString(),
            mDatabind.shortEssayTitleEt.text.toString(),
            mDatabind.shortEssayContentEt.text.toString(),
            languageIndex,
            gradeIndex,
            higherGradeIndex,
            object : HttpStringCallBack() {
                override fun onFinish() {
                    dissLoading()
                }

                override fun onSuccess(str: String?) {
                    App.instance.getVm(OcrVm::class.java).refreshHistoryList.postValue(true)
                    finish()
                }
            })
    }

    /**
     * Requests a guide for dbId with empty illustration and reference text. On failure the guide
     * row for dbId is deleted and the button is enabled again. On success the form is cleared by
     * clear().
     */
    private fun fetchGuideData(dbId: String, view: View?) {
        showLoading()

        HttpUtils.postShortEssayGuide(
            dbId,
            "",
            "",
            mDatabind.shortEssayQuestionEt.text.toString(),
            mDatabind.shortEssayTitleEt.text.toString(),
            languageIndex,
            gradeIndex,
            object : HttpStringCallBack() {
                override fun onFinish() {
                    dissLoading()
                    view?.isEnabled = true
                }

                override fun onFailure(e: HttpException?) {
                    DbHelp.newInstance().shortEssayGuideDao!!.delete(dbId)
                    view?.isEnabled = true
                    dissLoading()
                }

                override fun onSuccess(str: String?) {
                    clear()
                }
            })
    }

    private fun initBtn() {
        // The language button is enabled again at the start, so moving from grade 12 or above to a
        // lower grade unlocks it. The language index itself stays on the last entry until the user
        // picks another.
        mDatabind.languageBtn.isEnabled = true

        mDatabind.languageBtn.text = OcrUtils.mainLanguageCNArray[languageIndex]
        mDatabind.gradeBtn.text = OcrUtils.gradleChArray[gradeIndex]

        // This overrides the text set just above. Grade index 12 shows the higher-education label
        // at higherGradeIndex, and every other grade shows its own entry.
        if (gradeIndex == 12) {
            mDatabind.gradeBtn.text = OcrUtils.gradleHigherEducatedArray[higherGradeIndex]
        } else {
            mDatabind.gradeBtn.text = OcrUtils.gradleChArray[gradeIndex]
        }

        // From grade 12 on, the language is fixed to the last entry
        if (gradeIndex >= 12) {
            mDatabind.languageBtn.isEnabled = false
            // With a three-entry array, for example, this forces index 2 for any grade of 12 or
            // more.
            languageIndex = OcrUtils.mainLanguageCNArray.size - 1
            mDatabind.languageBtn.text = OcrUtils.mainLanguageCNArray[languageIndex]
        }
    }

    override fun initView() {
        id = intent.getStringExtra("id")

        if (TextUtils.isEmpty(id)) {
            shortToast(R.string.request_failed)
            finish()
            return
        }

        // Everything below runs only when an id is present.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mDatabind.okBtn.setOnClickListener(this)
        mDatabind.languageBtn.setOnClickListener(this)
        mDatabind.gradeBtn.setOnClickListener(this)
        mDatabind.expandImg.setOnClickListener(this)
        mDatabind.contentLayout.setOnClickListener(this)
        mDatabind.cancelOrResubmitBtn.setOnClickListener(this)
        mDatabind.guideBtn.setOnClickListener(this)

        mDatabind.expandImg.setBackgroundResource(R.drawable.vector_expand)

        val guideBtn = mDatabind.guideBtn
        guideBtn.visibility = View.GONE

        val shortEssayCacheVO =
            DbHelp.newInstance().shortEssayCacheDao?.getShortEssayCacheVOWithId(
                id
            )
        // A field of the cached record takes priority, and the setting is used only when there is
        // no record.
        languageIndex = shortEssayCacheVO?.language ?: SettingConfig.instance().language

        gradeIndex = shortEssayCacheVO?.grade ?: SettingConfig.instance().grade

        higherGradeIndex = shortEssayCacheVO?.higherGrade ?: (OcrUtils.gradleHigherEducatedArray.size - 1)
        initBtn()

        val state = shortEssayCacheVO?.state
        // States null, 0 and 1 leave the form editable with the marks hidden. State 2 waits on a
        // submission, with OK hidden and the other button labelled resubmit. State 3 has a result,
        // so OK opens it. State 4 failed: OK is hidden and the error is shown. Any other state
        // changes nothing from the layout defaults.
        when (state) {
            null, 0, 1 -> {
                mDatabind.okBtn.isEnabled = true

                mDatabind.titleMarkView.visibility = View.GONE
                mDatabind.contentMarkView.visibility = View.GONE
                mDatabind.questionMarkView.visibility = View.GONE
            }

            2 -> {
                mDatabind.gradeBtn.isEnabled = false
                mDatabind.languageBtn.isEnabled = false

                mDatabind.titleMarkView.visibility = View.VISIBLE
                mDatabind.contentMarkView.visibility = View.VISIBLE
                mDatabind.questionMarkView.visibility = View.VISIBLE


                mDatabind.okBtn.visibility = View.GONE

                mDatabind.cancelOrResubmitBtn.text = getString(R.string.resubmit)

                shortToast(R.string.already_submit_wait)
            }

            3 -> {
                mDatabind.gradeBtn.isEnabled = false
                mDatabind.languageBtn.isEnabled = false
                mDatabind.okBtn.isEnabled = true

                mDatabind.cancelOrResubmitBtn.visibility = View.VISIBLE

                mDatabind.titleMarkView.visibility = View.VISIBLE
                mDatabind.contentMarkView.visibility = View.VISIBLE
                mDatabind.questionMarkView.visibility = View.VISIBLE

                mDatabind.okBtn.text = getString(R.string.check_result)
                mDatabind.cancelOrResubmitBtn.text = getString(R.string.resubmit)
            }

            4 -> {
                mDatabind.gradeBtn.isEnabled = false
                mDatabind.languageBtn.isEnabled = false
                mDatabind.okBtn.isEnabled = true

                mDatabind.okBtn.visibility = View.GONE
                mDatabind.cancelOrResubmitBtn.visibility = View.VISIBLE

                mDatabind.titleMarkView.visibility = View.VISIBLE
                mDatabind.contentMarkView.visibility = View.VISIBLE
                mDatabind.questionMarkView.visibility = View.VISIBLE

                mDatabind.cancelOrResubmitBtn.text = getString(R.string.resubmit)

                showErrorDialog()
            }
        }

        // registerForActivityResult has to be called before the activity is started, so it is
        // registered here rather than on click. The returned "KEY_RESULT" text replaces the
        // content, and the cursor is placed at its end.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val editVO = data.getStringExtra("KEY_RESULT") ?: ""

                    LogUtil.d("data: $editVO")

                    mDatabind.shortEssayContentEt.setText(editVO)
                    mDatabind.shortEssayContentEt.setSelection(editVO.length)
                }
            }
        }

        observeKeyboardChange(this) { isShown ->
            val params = mDatabind.shortEssayContentRl.layoutParams as ConstraintLayout.LayoutParams

            LogUtil.d("observeKeyboardChange: ${CommonConfig.instance().keyMainShortEssayContentHeight}")

            if (isShown) {
                // While the keyboard shows, the content box takes the stored height. When it
                // hides, height 0, which is match-constraint in ConstraintLayout, lets the
                // constraints size the box.
                params.height = CommonConfig.instance().keyMainShortEssayContentHeight
            } else {
                params.height = 0
            }

            mDatabind.shortEssayContentRl.setLayoutParams(params)
        }
    }

    /**
     * Reads the cached record again and maps errorCode 1 to 5 to specific messages. Any other
     * code, or no record, gives the general error message, and the result is shown as a toast.
     */
    private fun showErrorDialog() {
        val shortEssayCacheVO =
            DbHelp.newInstance().shortEssayCacheDao?.getShortEssayCacheVOWithId(
                id
            )

        val errorText =
            when (shortEssayCacheVO?.errorCode) {
                1 -> {
                    App.instance.getString(R.string.risk_error)
                }

                2 -> {
                    App.instance.getString(R.string.request_imeout_error)
                }

                3 -> {
                    App.instance.getString(R.string.limit_error)
                }

                4 -> {
                    App.instance.getString(R.string.overloaded_error)
                }

                5 -> {
                    App.instance.getString(R.string.max_token_error)
                }

                else -> {
                    App.instance.getString(R.string.handle_errors)
                }
            }

        shortToast(errorText)
    }

    override fun onClick(view: View?) {
        val integer = view?.id
        if (integer == R.id.expand_img) {
            hideKeyboard()
            // Opens the full-screen editor with the current text and cursor position. The edited
            // text returns through launcher.
            val intent = Intent(view?.context, EditShortEssayContentActivity::class.java)
            intent.putExtra("data", mDatabind?.shortEssayContentEt?.text?.toString())
            intent.putExtra("select", mDatabind?.shortEssayContentEt?.selectionEnd)
            launcher?.launch(intent)
        } else if (integer == R.id.ok_btn) {
            val vo = DbHelp.newInstance().shortEssayCacheDao?.getShortEssayCacheVOWithId(id)
            val state = vo?.state
            // A record in state 2 is already submitted, so OK only closes the screen. State 3
            // opens the result instead of submitting again.
            if (state == 2) {
                finish()
                return
            }

            if (id != null) {
                val vo = DbHelp.newInstance().shortEssayCacheDao?.getShortEssayCacheVOWithId(id)
                val state = vo?.state
                if (state == 3) {
                    checkResult()
                    return
                }
            }

            // The checks run in order and stop at the first failure: English text, non-empty
            // content, a title or requirements, minimum length by grade, then checkEnStrCountRate.
            if (!StringUtils.isEnglishWithPunctuation(mDatabind.shortEssayContentEt.text.toString())) {
                shortToast(R.string.please_submit_in_English)
                return
            }

            if (TextUtils.isEmpty(mDatabind.shortEssayContentEt.text.toString())) {
                ToastUtil.showShortToast(R.string.you_have_write_something)
                return
            }

            if (TextUtils.isEmpty(mDatabind.shortEssayQuestionEt.text.toString()) && TextUtils.isEmpty(
                    mDatabind.shortEssayTitleEt.text.toString()
                )
            ) {
                ToastUtil.showShortToast("这位同学，请输入标题或写作要求")
                return
            }

            // Minimum word count depends on the selected grade
            if (gradeIndex == 12) {
                if (!StringUtils.checkEnStrCount(mDatabind.shortEssayContentEt.text.toString(), 100)) {
                    shortToast("同学，你的作文内容略显单薄，请丰富内容后再提交")
                    return
                }
            } else if (gradeIndex == 13 || gradeIndex == 14) {
                if (!StringUtils.checkEnStrCount(mDatabind.shortEssayContentEt.text.toString(), 150)) {
                    shortToast("同学，你的作文内容略显单薄，请丰富内容后再提交")
                    return
                }
            } else {
                if (!StringUtils.checkEnStrCount(mDatabind.shortEssayContentEt.text.toString(), 20)) {
                    shortToast("同学，你的作文内容略显单薄，请丰富内容后再提交")
                    return
                }
            }

            if (StringUtils.checkEnStrCountRate(mDatabind.shortEssayContentEt.text.toString(), 3)) {
                shortToast(R.string.input_is_error)
                return
            }

            // Both values come from the cached record, so with no record both are null and
            // fetchData sends "".
            val illustrationDesc =
                DbHelp.newInstance().shortEssayCacheDao?.getShortEssayCacheVOWithId(id)?.illustrationDesc
            val referenceContents =
                DbHelp.newInstance().shortEssayCacheDao?.getShortEssayCacheVOWithId(id)?.referenceContents


            fetchData(illustrationDesc, referenceContents)
        } else if (integer == R.id.language_btn) {
            // The chosen language is stored, but initBtn replaces it with the last entry when the
            // grade index is 12 or more.
            OcrUtils.showLanguageDialog(languageIndex, true) { title, which ->
                languageIndex = which

                initBtn()
            }
        } else if (integer == R.id.grade_btn) {
            // The dialog returns the higher-grade position as which and the grade index as
            // gradeTagIndex. Both are stored even when the grade is not 12.
            OcrUtils.showShortEssayGradeDialog2(gradeIndex, higherGradeIndex, { title, which, gradeTagIndex ->
                this.higherGradeIndex = which
                this.gradeIndex = gradeTagIndex

                initBtn()
            })
        } else if (integer == R.id.content_layout) {
            Utils.hideSoftKeyboard(mContext, mDatabind.shortEssayContentEt)
        } else if (integer == R.id.guide_btn) {
            // The title is required, must be at most 60 characters and must pass isValidTitle. The
            // requirements are optional, but when present they must be at most 800 characters and
            // pass the same check.
            if (TextUtils.isEmpty(mDatabind.shortEssayTitleEt.text.toString())) {
                ToastUtil.showShortToast("这位同学，请输入作文标题")
                return
            }
            if (mDatabind.shortEssayTitleEt.text.toString().length > 60) {
                ToastUtil.showShortToast("作文标题长度超限")
                return
            }
            if (!StringUtils.isValidTitle(mDatabind.shortEssayTitleEt.text.toString())) {
                ToastUtil.showShortToast("这位同学，请输入正确作文标题")
                return
            }
            if (!TextUtils.isEmpty(mDatabind.shortEssayQuestionEt.text.toString()) && mDatabind.shortEssayQuestionEt.text.toString().length > 800) {
                ToastUtil.showShortToast("写作要求长度超限")
                return
            }

            if (!TextUtils.isEmpty(mDatabind.shortEssayQuestionEt.text.toString()) && !StringUtils.isValidTitle(mDatabind.shortEssayQuestionEt.text.toString())) {
                ToastUtil.showShortToast("这位同学，请输入正确写作要求")
                return
            }

            Utils.hideSoftKeyboard(mContext, mDatabind.shortEssayContentEt)

            // After the keyboard is asked to hide, checkGuideData runs on the UI thread 100 ms
            // later.
            Utils.runOnUiThreadDelayed({ checkGuideData() }, 100)

        } else if (integer == R.id.cancel_or_resubmit_btn) {
            // Removing the observer keeps a pending pre-analysis value from being applied to this
            // closing screen.
            App.instance.getVm(OcrVm::class.java).preAnalyzeResultStr.removeObservers(this@ShortEssayActivity)

            // finish() does not end this method, so the remaining steps still run.
            finish()

            ActivityLifecycleHandler.instance().finishActivity(ShortEssayHistoryActivity::class.java)
            val vo = DbHelp.newInstance().shortEssayCacheDao?.getShortEssayCacheVOWithId(id)
            val state = vo?.state
            // Only a failed record, state 4, hands its id to MainShorEssayFragment.id. Any other
            // state clears it.
            if (state == 4) {
                MainShorEssayFragment.id = id
            } else {
                MainShorEssayFragment.id = null
            }

            // Setting value directly delivers it at once, which is allowed because click handlers
            // run on the main thread.
            App.instance.getVm(OcrVm::class.java).historyReturnId.value = id
        }
    }
}
