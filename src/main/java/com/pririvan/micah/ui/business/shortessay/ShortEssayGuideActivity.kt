/*
 * Shows one short-essay guide record, found by the "id" intent extra, with its grade, its language
 * and three text fields for title, content and question. initView reads the cached record from the
 * database, picks the grade and language indexes from it (falling back to SettingConfig), and sets
 * the buttons by the record's state. initData watches the shared OcrVm pre-analysis LiveData and
 * fills the text fields from it. The OK button opens the result screen. The cancel/resubmit button
 * closes this screen and the history screen, and hands guideId back through MainShorEssayFragment
 * and the view model.
 */
package com.pririvan.micah.ui.business.shortessay

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.FragmentShortEssayBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.main.MainShorEssayFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.PreAnalyzeResultVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog

class ShortEssayGuideActivity :  BaseVbActivity<FragmentShortEssayBinding>(){

    /**
     * Required key for every database lookup and for both buttons. initView finishes the activity
     * when it is missing.
     */
    private var guideId: String? = null
    private var gradeIndex = 0
    private var languageIndex = 0

    /**
     * Holds writing_task from the most recent parsed pre-analysis result.
     */
    private var writeTaskStr: String? = null

    override fun initView() {
        guideId = intent.getStringExtra("id")

        // isEmpty is true for both null and "", so returning here means later code, including the
        // !! in showErrorDialog, only runs with a non-empty id.
        if (TextUtils.isEmpty(guideId)) {
            shortToast(R.string.request_failed)
            finish()
            return
        }

        // 标题栏：展示返回按钮
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mDatabind.okBtn.setOnClickListener(this)
        mDatabind.cancelOrResubmitBtn.setOnClickListener(this)

        mDatabind.titleMarkView.visibility = View.VISIBLE
        mDatabind.contentMarkView.visibility = View.VISIBLE
        mDatabind.questionMarkView.visibility = View.VISIBLE
        mDatabind.guideBtn.visibility = View.GONE

        // Null when the dao is null or no record has this id. The elvis fallbacks below then use
        // the saved settings.
        val shortEssayGuideCacheVO = DbHelp.newInstance().shortEssayGuideDao?.getShortEssayGuideCacheVOWithId(guideId)

        languageIndex = shortEssayGuideCacheVO?.language ?: SettingConfig.instance().language
        gradeIndex = shortEssayGuideCacheVO?.grade ?: SettingConfig.instance().grade

        // Must run after both indexes are set, because it indexes the label arrays with them.
        initBtn()

        // Any state other than 0 or 2, including a null record, leaves the buttons as initBtn and
        // the layout set them.
        when(shortEssayGuideCacheVO?.state) {
            // State 0 locks grade and language. OK becomes "check result" and the second button
            // becomes "resubmit".
            0 -> {
                mDatabind.gradeBtn.isEnabled = false
                mDatabind.languageBtn.isEnabled = false
                mDatabind.okBtn.isEnabled = true

                mDatabind.cancelOrResubmitBtn.visibility = View.VISIBLE
                mDatabind.okBtn.visibility = View.VISIBLE

                mDatabind.okBtn.text = getString(R.string.check_result)
                mDatabind.cancelOrResubmitBtn.text = getString(R.string.resubmit)
            }
            // State 2 offers only resubmit and shows the stored error.
            2 -> {
                mDatabind.gradeBtn.isEnabled = false
                mDatabind.languageBtn.isEnabled = false
                mDatabind.okBtn.isEnabled = false

                mDatabind.okBtn.visibility = View.GONE
                mDatabind.cancelOrResubmitBtn.visibility = View.VISIBLE
                mDatabind.cancelOrResubmitBtn.text = getString(R.string.resubmit)

                showErrorDialog()
            }
        }
    }

    override fun initData() {
        val preAnalyzeResultStr = App.instance.getVm(OcrVm::class.java)?.preAnalyzeResultStr
        preAnalyzeResultStr?.observe(this@ShortEssayGuideActivity, Observer {
            LogUtil.d("ShortEssayGuideActivity, preAnalyzeResultStr: $it")
            // The value is expected to be a [flag, json] pair. Null or any other size is ignored,
            // and a flag of "n" ends the screen with an error toast.
            if (it?.size == 2) {
                if (TextUtils.equals("n", it[0])) {
                    shortToast(R.string.internal_error)
                    finish()
                } else {
                    // If parsing yields null the fields stay unchanged, but the LiveData is still
                    // reset to null afterwards. That reset stops the same result from being
                    // applied again, since null fails the size check.
                    val preAnalyzeResultVO = StringUtils.parseObject(it[1], PreAnalyzeResultVO::class.java)

                    if (null != preAnalyzeResultVO) {
                        writeTaskStr =  preAnalyzeResultVO.writing_task

                        // Turns the literal two-character sequence backslash-n into real line
                        // breaks.
                        mDatabind.shortEssayQuestionEt.setText(preAnalyzeResultVO.writing_requirements.replace("\\n", "\n"))
                        mDatabind.shortEssayTitleEt.setText(preAnalyzeResultVO.title_of_composition.replace("\\n", "\n"))
                        mDatabind.shortEssayContentEt.setText(preAnalyzeResultVO.content_of_composition.replace("\\n", "\n"))
                    }

                    // 清空已处理的结果
                    preAnalyzeResultStr?.postValue(null)
                }
            }
        })
    }

    private fun showErrorDialog() {
        val errorCode = DbHelp.newInstance().shortEssayGuideDao?.getErrorCode(guideId!!)
        // Only codes 1 to 5 get a dialog with a specific message. Any other code, including null,
        // shows a toast instead.
        if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4 || errorCode == 5) {
            val message = when {
                errorCode == 1 -> App.instance.getString(R.string.risk_error)
                errorCode == 2 -> App.instance.getString(R.string.request_imeout_error)
                errorCode == 3 -> App.instance.getString(R.string.limit_error)
                errorCode == 4 -> App.instance.getString(R.string.overloaded_error)
                errorCode == 5 -> App.instance.getString(R.string.max_token_error)
                else -> App.instance.getString(R.string.handle_errors)
            }

            MessageDialog.build()
                .setTheme(DialogX.THEME.AUTO)
                .setTitle("错误")
                .setMessage(message)
                .setOkButton(R.string.resubmit)
                .setCancelButton(R.string.cancel)
                .setOkButton { _, _ ->
                    mDatabind.cancelOrResubmitBtn.performClick()

                    false
                }
                .setCancelButton { _, _ ->  false }
                .show(ActivityLifecycleHandler.instance().currentActivity)
        } else {
            shortToast(R.string.result_failed_resubmit)
        }
    }

    private fun initBtn() {
        mDatabind.languageBtn.isEnabled = true
        mDatabind.languageBtn.text = OcrUtils.mainLanguageCNArray[languageIndex]

        mDatabind.gradeBtn.text = OcrUtils.gradleChArray[gradeIndex]

        // A grade index of 12 or more disables the language button and forces the last language
        // entry. For example, with five entries languageIndex becomes 4.
        if (gradeIndex >= 12) {
            mDatabind.languageBtn.isEnabled = false
            languageIndex = OcrUtils.mainLanguageCNArray.size - 1
            mDatabind.languageBtn.text = OcrUtils.mainLanguageCNArray[languageIndex]
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            mDatabind.cancelOrResubmitBtn.id -> {
                // Detaches from the shared LiveData first, so a later result is not delivered to
                // this finishing activity.
                App.instance.getVm(OcrVm::class.java)?.preAnalyzeResultStr?.removeObservers(this)

                finish()

                ActivityLifecycleHandler.instance().finishActivity(ShortEssayHistoryActivity::class.java)

                val shortEssayGuideCacheVO = DbHelp.newInstance().shortEssayGuideDao?.getShortEssayGuideCacheVOWithId(guideId)

                // Only a failed record (state 2) puts its id on the fragment's static guideId. The
                // view model always receives it below.
                if(shortEssayGuideCacheVO?.state == 2) {
                    MainShorEssayFragment.guideId = guideId
                }

                App.instance.getVm(OcrVm::class.java)?.historyReturnGuideId?.value = guideId
            }

            mDatabind.okBtn.id -> {
                val intent = Intent(this, ShortEssayResultActivity::class.java)
                intent.putExtra("data", guideId)
                // fromType 1 tells the result screen it was opened from here. finish then removes
                // this screen from the back stack.
                intent.putExtra("fromType", 1)
                startActivity(intent)
                finish()
            }
        }
    }
}
