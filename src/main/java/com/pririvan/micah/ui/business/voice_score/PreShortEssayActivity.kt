/*
 * Lets the user edit essay text, typed or added from camera OCR, and keeps it in the short-essay
 * cache under an id. Split sends the text for pre-analysis, and Next skips that step. The screen
 * talks to the rest of the app through the shared OcrVm LiveData fields. ocrImgToStr delivers
 * scanned text, shortEssayFormatOcrImgToStr mirrors the editor contents, and a non-empty
 * preAnalyzeResultStr closes this screen along with MainAiHelpActivity and
 * ShortEssayHistoryActivity.
 */
package com.pririvan.micah.ui.business.voice_score

import android.Manifest
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.chat.section.chat.ChatPresenter
import com.pririvan.micah.databinding.ActivityPreShortEssayBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.shortessay.ShortEssayHistoryActivity
import com.pririvan.micah.ui.main.MainAiHelpActivity
import com.pririvan.micah.ui.main.MainShorEssayFragment
import com.pririvan.micah.utils.HttpDbUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.PreShortEssayVO

class PreShortEssayActivity : BaseVbActivity<ActivityPreShortEssayBinding>() {


    /**
     * Key of the cache row and last part of the pre-split thread id. It is set in initData, either
     * from the history intent or as a fresh random UUID.
     */
    private var id: String? = null
    private var isFromHistory = false

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.split_btn) {
            fetchData()
        } else if (v != null && v.id == R.id.next_btn) {
            // Next is refused when the text fails StringUtils.checkEnStrCount with the limit 20.
            if (!StringUtils.checkEnStrCount(mDatabind.completionEt.text.toString(), 20)) {
                shortToast(R.string.input_is_error)
                return
            }
            // This builds the same ["n", text] list that the failure path in fetchData posts.
            val secondaryGradeModel: ArrayList<String> = ArrayList()
            secondaryGradeModel.add("n")
            secondaryGradeModel.add(mDatabind.completionEt.text.toString())
            // The essay id is stored in the fragment's static field before this screen closes.
            MainShorEssayFragment.id = id
            ActivityLifecycleHandler.instance().finishActivity(MainAiHelpActivity::class.java)
            // Posting a non-empty list also reaches this activity's own preAnalyzeResultStr
            // observer. Resetting the format text to null afterwards is ignored by its observer.
            App.getInstance().getVm(OcrVm::class.java).preAnalyzeResultStr.postValue(
                secondaryGradeModel
            )
            App.getInstance().getVm(OcrVm::class.java).shortEssayFormatOcrImgToStr.postValue(
                null
            )
            finish()
        }
    }

    override fun initData() {
        isFromHistory = intent.getBooleanExtra("from_history", false)
        id = if (isFromHistory) {
            intent.getStringExtra("id")
        } else {
            OcrUtils.openAiShortEssayRandomUUID()
        }
        // Every later step needs an id, so without one the screen closes straight away.
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showShortToast(R.string.request_failed)
            finish()
            return
        }
        // Empty values are skipped. After scanned text is applied, "" is posted so the stored
        // value is used up and not applied again when it is replayed to a new observer.
        App.getInstance().getVm(OcrVm::class.java)?.ocrImgToStr?.let { ocrImgToStr ->
            ocrImgToStr.observe(this) {
                if (TextUtils.isEmpty(it)) {
                    return@observe
                }
                setView(it)
                ocrImgToStr.postValue("")
            }
        }
        App.getInstance().getVm(OcrVm::class.java)?.shortEssayFormatOcrImgToStr?.observe(this) {
            LogUtil.d(
                "OcrResultActivity, shortEssayFormatOcrImgToStr: $it"
            )
            // The editor is only written when the text differs. setText fires the TextWatcher,
            // which writes the same text back into this LiveData, and the equality check ends that
            // round trip. Because spaces are added, the text written can differ from the posted
            // value, but the next pass finds it equal.
            if (it != null && !TextUtils.equals(
                    it, mDatabind.completionEt.text.toString()
                )
            ) {
                mDatabind.completionEt.setText(
                    addSpaceAfterPunctuation(
                        it
                    )
                )
            }
        }
        App.getInstance().getVm(OcrVm::class.java)?.preAnalyzeResultStr?.observe(this) {
            LogUtil.d(
                "OcrResultActivity, preAnalyzeResultStr: $it"
            )
            // A null or empty list is ignored. Any non-empty list ends the flow, whether it comes
            // from Next, a failed request or elsewhere.
            if (it != null && it.isNotEmpty()) {
                ActivityLifecycleHandler.instance().finishActivity(MainAiHelpActivity::class.java)
                dissLoading()
                ActivityLifecycleHandler.instance().finishActivity(ShortEssayHistoryActivity::class.java)
                finish()
            }
        }
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mDatabind.splitBtn.setOnClickListener(this)
        mDatabind.nextBtn.setOnClickListener(this)

        mDatabind.completionEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            // Each edit is mirrored synchronously into the LiveData and saved to the cache. A row
            // is inserted if none exists for the id, and otherwise updated only when the stored
            // content differs.
            override fun afterTextChanged(s: Editable?) {
                val key = id
                val str = s?.toString()
                if (key != null && str != null) {
                    App.getInstance().getVm(OcrVm::class.java).shortEssayFormatOcrImgToStr.value =
                        str
                    val dao = DbHelp.newInstance().shortEssayCacheDao
                    if (dao != null) {
                        if (dao.getShortEssayCacheVOWithId(key) == null) {
                            OcrUtils.insertShortEssayCacheVO(key, str, "", "")
                        } else {
                            if (!TextUtils.equals(
                                    str, dao.getContentWithId(key)
                                )
                            ) {
                                LogUtil.d(
                                    "upDateContent"
                                )
                                dao.upDateContentWitId(str, key)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_ocr_result_scan_ocr, menu)
        return true
    }

    /**
     * The camera item first asks for camera permission and starts the scan only once it is
     * granted.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_qr_code) {
            OcrUtils.showPermissionAgreeDialog(
                this,
                Manifest.permission.CAMERA,
                "通过拍照提取图片文本需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置”进行权限的管理。"
            ) {
                OcrUtils.scanImg(this, 0)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Checks run in order: non-empty text, then a loaded business prompt with a businessId, then
     * the token limit, then the balance. The token-limit failure returns without a toast of its
     * own here.
     */
    private fun fetchData() {
        if (TextUtils.isEmpty(mDatabind.completionEt.text.toString())) {
            shortToast(R.string.input_is_error)
            return
        }
        val prompt = App.getInstance().getVm(OcrVm::class.java).preAnalyzeBusinessVo.value
        if (prompt == null) {
            shortToast(R.string.request_failed)
            return
        }
        val businessId = prompt.businessId
        if (TextUtils.isEmpty(businessId)) {
            shortToast(R.string.request_failed)
            return
        }
        if (!HttpDbUtils.checkTokesLimitCanUse(
                prompt
            )
        ) {
            return
        }
        if (!OcrUtils.checkHasBalance(prompt)) {
            shortToast(R.string.balance_not_enough)
            return
        }

        // For example, businessId "b1" and id "abc" give "b1_preSplit/abc". The value is saved on
        // the cache row before the request is sent.
        val threadId = businessId + "_preSplit/" + id
        val dao = DbHelp.newInstance().shortEssayCacheDao
        if (dao != null) {
            // This relies on initData having set a non-null id, which it guarantees or else
            // finishes the screen.
            dao.upDatePreSplitId(threadId, id!!)
        }
        showLoading()
        val preShortEssayVO = PreShortEssayVO()
        preShortEssayVO.content_fromocr = mDatabind.completionEt.text.toString()
        val userContent =
            OcrUtils.dataMessage(
                preShortEssayVO
            )
        HttpUtils.posPreAnalyzeShortEssay(
            preShortEssayVO,
            prompt,
            threadId,
            prompt.des.prompt_var,
            userContent,
            object : HttpStringCallBack() {
                override fun onFailure(t: HttpException?) {
                    // Error code "3110" carries risk words in its message. They are extracted and
                    // posted as a comma-split list.
                    if (TextUtils.equals(
                            t?.errorCode, "3110"
                        )
                    ) {
                        val str = ChatPresenter.parseContentUsingRegex(
                            t?.message, "riskWords"
                        )
                        LogUtil.d("riskwords: $str")
                        if (!TextUtils.isEmpty(str)) {
                            val vm: OcrVm? = App.getInstance().getVm(OcrVm::class.java)
                            vm?.riskWords?.postValue(
                                str.split(",")
                            )
                        }
                    }
                    // Every failure falls back to the Next behaviour: the unsplit text is posted
                    // as the result, then MainAiHelpActivity and this screen close.
                    val secondaryGradeModel: ArrayList<String> =
                        ArrayList()
                    secondaryGradeModel.add("n")
                    secondaryGradeModel.add(mDatabind.completionEt.text.toString())
                    App.getInstance().getVm(OcrVm::class.java)?.preAnalyzeResultStr?.postValue(
                        secondaryGradeModel
                    )
                    App.getInstance().getVm(OcrVm::class.java)?.shortEssayFormatOcrImgToStr?.postValue(
                        null
                    )
                    ActivityLifecycleHandler.instance().finishActivity(MainAiHelpActivity::class.java)
                    dissLoading()
                    finish()
                }

                // Success only records the id. The loading dialog and closing are left to the
                // preAnalyzeResultStr observer in initData.
                override fun onSuccess(result: String?) {
                    MainShorEssayFragment.id = id
                }
            })
    }

    private fun addSpaceAfterPunctuation(input: String): String {
        // Matches a punctuation mark that is not ', " or - and is not followed by whitespace, ', "
        // or -. A space is inserted after it, so "Hi,there." becomes "Hi, there. ", since a mark
        // at the very end also gets a space, while "don't" is unchanged.
        val pattern =
            "(\\p{P})(?!\\s|['\"-])(?<!['\"-])".toRegex()
        return input.replace(pattern, "$1 ")
    }

    /**
     * New OCR text goes on its own line below any existing text. It is posted to the mirrored
     * LiveData, whose observer fills the editor, instead of being set directly.
     */
    private fun setView(it: String) {
        val stringBuilder = StringBuilder()
        val editText: Editable = mDatabind.completionEt.text
        if (!TextUtils.isEmpty(editText)) {
            stringBuilder.append(editText)
            stringBuilder.append("\n")
        }
        stringBuilder.append(OcrUtils.processOcrStr(it))
        App.getInstance().getVm(OcrVm::class.java)?.shortEssayFormatOcrImgToStr?.postValue(
            stringBuilder.toString()
        )
    }

}
