/*
 * A screen for asking for a writing guide for a short essay. The user enters a title, writing
 * requirements and essay text, and picks a language and a grade. `initData` subscribes to two
 * LiveData values held on the app-wide `OcrVm`. One of them can pre-fill the three text fields.
 * The other delivers a three-element check result, and that result decides whether
 * `fetchGuideData` runs. The guide button checks the inputs and then calls `checkGuideData`. That
 * method creates or reuses the shared `MainShorEssayFragment.guideId`, and the form is cleared
 * only after the guide request succeeds.
 */
package com.pririvan.micah.ui.business.shortessay

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.pririvan.micah.ui.main.MainShorEssayFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.CheckGuideResultVO
import com.pririvan.micah.vo.PreAnalyzeResultVO

/**
 * Inflates `FragmentShortEssayBinding` through `BaseVbActivity` and is its own click listener for
 * every button registered in `initView`.
 */
class GuideShortEssayActivity : BaseVbActivity<FragmentShortEssayBinding>() {
    /**
     * An index into `OcrUtils.mainLanguageCNArray`. `initBtn` can overwrite it with the last
     * index.
     */
    private var languageIndex = 0
    /**
     * An index into `OcrUtils.gradleChArray`. At 12, the grade label comes from the
     * higher-education array instead.
     */
    private var gradeIndex = 0
    /**
     * Starts at the last entry of the higher-education array and is used only while `gradeIndex`
     * is 12.
     */
    private var higherGradeIndex = OcrUtils.gradleHigherEducatedArray.size - 1
    /**
     * Holds the `writing_task` field from the latest pre-analysis result.
     */
    private var writeTaskStr: String? = null
    private var id_2: String? = null

    override fun initData() {
        // The observer expects two elements. A first element of "n" means the second is plain text
        // for the content field; any other flag means the second is JSON for `PreAnalyzeResultVO`.
        App.instance.getVm(OcrVm::class.java).preAnalyzeResultStr.observe(this) { list ->
            LogUtil.d("ShortEssayActivity, preAnalyzeResultStr: ${list}")
            if (list != null && list.size == 2) {
                if (TextUtils.equals("n", list[0])) {
                    mDatabind.shortEssayContentEt.setText(list[1])
                } else {
                    StringUtils.parseObject(
                        list[1],
                        PreAnalyzeResultVO::class.java
                    )?.let {
                        // Returning here also skips the reset below, so this list stays as the
                        // LiveData value.
                        if (TextUtils.isEmpty(it.content_of_composition)) {
                            R.string.request_failed.shortToast()
                            return@observe
                        }

                        this.writeTaskStr = it.writing_task
                        LogUtil.d("content_of_composition: ${it.content_of_composition}")
                        mDatabind.shortEssayQuestionEt.setText(
                            it.writing_requirements.replace("\\n", "\n"))
                        mDatabind.shortEssayTitleEt.setText(
                            it.title_of_composition.replace("\\n", "\n"))
                        mDatabind.shortEssayContentEt.setText(
                            it.content_of_composition.replace("\\n", "\n"))
                    }
                }

                // Clearing the shared value stops a later observer from replaying the same result.
                // The null that arrives afterwards fails the size check and is ignored.
                App.instance.getVm(OcrVm::class.java).preAnalyzeResultStr.postValue(null)
            }
        }

        // In the list, element 0 is the id later passed to `fetchGuideData` as `dbId`, element 1
        // is a status flag, and element 2 is either an error message (flag "n") or a reply
        // containing JSON.
        App.instance.getVm(OcrVm::class.java).checkCompositionPromptResultStr.let { mld ->
            mld.observe(this) { list ->
                LogUtil.d("MainShorEssayFragment, checkCompositionPromptResultStr: $list")
                if (list != null && list.size == 3) {
                    // This dismisses the loading shown by `checkGuideData` before any branch runs.
                    dissLoading()
                    if (TextUtils.equals(list[1], "n")) {
                        list[2].shortToast()
                        return@observe
                    }
                    StringUtils.parseObject(
                        StringUtils.extractJsonContent(list[2]),
                        CheckGuideResultVO::class.java
                    ).also {
                        // Only a parsed result of "y" starts the guide request. A missing or
                        // unparsable reply falls through to the "prompt too simple" toast.
                        if (it != null && TextUtils.equals("y", it.result)) {
                            fetchGuideData(list[0], mDatabind.guideBtn)

                            // The value is reset only on this path.
                            mld.postValue(null)
                            return@observe
                        }
                        "写作提示过于简单，请丰富一下作文标题或者写作要求后再次提交。".shortToast()
                        return@observe
                    }
                }
            }
        }
    }

    override fun initView() {
        // When the extra is absent, the requirements field starts empty.
        val question = intent.getStringExtra("question") ?: ""

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.okBtn.setOnClickListener(this)
        mDatabind.languageBtn.setOnClickListener(this)
        mDatabind.gradeBtn.setOnClickListener(this)
        mDatabind.expandImg.setOnClickListener(this)
        mDatabind.contentLayout.setOnClickListener(this)
        mDatabind.cancelOrResubmitBtn.setOnClickListener(this)
        mDatabind.guideBtn.setOnClickListener(this)

        mDatabind.expandImg.setBackgroundResource(R.drawable.vector_expand)
        mDatabind.okBtn.visibility = View.GONE
        mDatabind.cancelOrResubmitBtn.visibility = View.GONE
        mDatabind.contentMarkView.visibility = View.VISIBLE
        mDatabind.shortEssayQuestionEt.setText(question)

        // Language and grade start from the saved settings, and `initBtn` may then force the
        // language.
        languageIndex = SettingConfig.instance().language
        gradeIndex = SettingConfig.instance().grade
        initBtn()

        observeKeyboardChange { isKeyboardVisible ->
            val layoutParams =
                mDatabind.shortEssayContentRl.layoutParams as ConstraintLayout.LayoutParams
            LogUtil.d("observeKeyboardChange: ${CommonConfig.instance().keyMainShortEssayContentHeight}")
            if (isKeyboardVisible) {
                // While the keyboard is up, the content container takes the stored height. When
                // the keyboard hides, 0 in a `ConstraintLayout` means match constraints.
                layoutParams.height = CommonConfig.instance().keyMainShortEssayContentHeight
            } else {
                layoutParams.height = 0
            }
            mDatabind.shortEssayContentRl.layoutParams = layoutParams
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.language_btn -> {
                OcrUtils.showLanguageDialog(this.languageIndex, true) { _, which ->
                    this.languageIndex = which
                    initBtn()
                }
            }

            R.id.grade_btn -> {
                // The callback gives the higher-education index first and the grade index second,
                // and both are stored before the labels refresh.
                OcrUtils.showShortEssayGradeDialog2(
                    this.gradeIndex,
                    this.higherGradeIndex
                ) { _, i1, i ->
                    this.gradeIndex = i
                    this.higherGradeIndex = i1
                    initBtn()
                }
            }

            R.id.guide_btn -> {
                // The checks run in order and stop at the first failure: the title must be
                // non-empty, at most 60 characters and pass `isValidTitle`. Requirements are
                // optional, but if present they must be at most 800 characters and valid. For
                // example, a 61-character title stops at the second check.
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
                // The keyboard is hidden first, and the check request is sent 100 ms later.
                Utils.runOnUiThreadDelayed({
                    checkGuideData()
                }, 100L)
            }
        }
    }

    private fun initBtn() {
        // Enabling the button first means that picking a grade below 12 unlocks the language
        // again.
        mDatabind.languageBtn.isEnabled = true
        mDatabind.languageBtn.text = OcrUtils.mainLanguageCNArray[this.languageIndex]
        mDatabind.gradeBtn.text = OcrUtils.gradleChArray[this.gradeIndex]

        // Only index 12 shows a label from the higher-education array, chosen by
        // `higherGradeIndex`.
        if (this.gradeIndex == 12) {
            mDatabind.gradeBtn.text = OcrUtils.gradleHigherEducatedArray[this.higherGradeIndex]
        } else {
            mDatabind.gradeBtn.text = OcrUtils.gradleChArray[this.gradeIndex]
        }

        // From grade index 12 on, the language is locked to the last entry
        if (this.gradeIndex >= 12) {
            mDatabind.languageBtn.isEnabled = false
            // This overwrites the stored index as well as the label, so later requests send the
            // last language index.
            this.languageIndex = OcrUtils.mainLanguageCNArray.size - 1
            mDatabind.languageBtn.text = OcrUtils.mainLanguageCNArray[this.languageIndex]
        }
    }

    private fun checkGuideData() {
        var originalContent = ""
        var referenceContents = ""

        // The first check creates a UUID in the shared static and sends empty original and
        // reference texts. Later checks reuse the id and read the saved illustration description
        // and reference contents, falling back to "" if the DAO or the row is missing.
        if (MainShorEssayFragment.guideId == null) {
            MainShorEssayFragment.guideId = OcrUtils.openAiShortEssayRandomUUID()
        } else {
            originalContent =
                DbHelp.newInstance().shortEssayGuideDao?.getIllustrationDesc(MainShorEssayFragment.guideId!!) ?: ""
            referenceContents =
                DbHelp.newInstance().shortEssayGuideDao?.getReferenceContents(MainShorEssayFragment.guideId!!) ?: ""
        }

        // Loading is dismissed either in `onFailure` below or by the
        // `checkCompositionPromptResultStr` observer.
        this.showLoading()

        HttpUtils.checkShortEssayGuide(
            MainShorEssayFragment.guideId,
            originalContent,
            referenceContents,
            mDatabind.shortEssayQuestionEt.text.toString(),
            mDatabind.shortEssayTitleEt.text.toString(),
            this.gradeIndex,
            object : HttpStringCallBack() {
                override fun onFailure(e: HttpException?) {
                    dissLoading()
                    if (!TextUtils.isEmpty(e?.message)) e?.message.shortToast()
                }
            }
        )
    }

    /**
     * `dbId` comes from element 0 of the check result. Original and reference content are sent as
     * empty strings here.
     */
    private fun fetchGuideData(dbId: String, view: View?) {
        this@GuideShortEssayActivity.showLoading()

        HttpUtils.postShortEssayGuide(
            dbId,
            "",
            "",
            mDatabind.shortEssayQuestionEt.text.toString(),
            mDatabind.shortEssayTitleEt.text.toString(),
            this.languageIndex,
            this.gradeIndex,
            object : HttpStringCallBack() {
                // This re-enables the guide button passed in from the observer.
                override fun onFinish() {
                    this@GuideShortEssayActivity.dissLoading()

                    view?.let {
                        it.isEnabled = true
                    }
                }

                override fun onFailure(e: HttpException?) {
                    // On failure, the stored guide row for `dbId` is deleted. The `!!` throws if
                    // the DAO is null.
                    DbHelp.newInstance().shortEssayGuideDao!!.delete(dbId)

                    view?.let {
                        it.isEnabled = true
                    }
                    this@GuideShortEssayActivity.dissLoading()
                }

                // The response body is not read here, and success only resets the form.
                override fun onSuccess(currentContent: String?) {
                    this@GuideShortEssayActivity.clear()
                }
            }
        )
    }

    /**
     * This resets the three text fields and restores language and grade from the settings.
     * `higherGradeIndex` keeps its last value.
     */
    private fun clear() {
        mDatabind.shortEssayQuestionEt.setText("")
        mDatabind.shortEssayTitleEt.setText("")
        mDatabind.shortEssayContentEt.setText("")

        languageIndex = SettingConfig.instance().language
        gradeIndex = SettingConfig.instance().grade
        initBtn()
    }
}
