/*
 * Runs the English short-essay screen inside MainActivity. The user fills in a writing
 * requirement, a title and the essay text, picks a language and a grade, and then either submits
 * the essay through HttpUtils.postShortEssay or asks for a writing guide through a check-then-post
 * pair of guide calls. The fields are also filled from outside: the app-wide OcrVm and LoginVm
 * LiveData carry camera OCR output, pre-analysis results, history records and connection state,
 * and setVM observes them. Each observer posts null once it has handled a value, so a later
 * observer does not receive the same value again. The companion object holds the submission id,
 * the guide id and the last connection state, so these outlive any one fragment instance.
 */
package com.pririvan.micah.ui.main

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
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
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ext.observeKeyboardChange
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.listener.RefreshWxTokenListener
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.ui.business.shortessay.ShortEssayHistoryActivity
import com.pririvan.micah.ui.business.voice_score.PreShortEssayActivity
import com.pririvan.micah.utils.BackHandlerHelper
import com.pririvan.micah.utils.FragmentBackHandler
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.LoginVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.CheckGuideResultVO
import com.pririvan.micah.vo.PreAnalyzeResultVO
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.GuideDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import kotlin.text.Regex

class MainShorEssayFragment : BaseVbFragment<FragmentShortEssayBinding>(), FragmentBackHandler {
    /**
     * Custom title layout that is inflated here and then handed to MainActivity, which shows it as
     * the centre of the shared title bar.
     */
    private var mTitleCenterView: View? = null
    /**
     * Camera icon in the host title bar, returned by setTitleEndImg1; the second first-run guide
     * highlights it.
     */
    private var mTitleImg: View? = null
    /**
     * History icon in the host title bar, returned by setTitleEndImg2; tapping it opens
     * ShortEssayHistoryActivity.
     */
    private var mTitleImg1: View? = null
    /**
     * Index into OcrUtils.mainLanguageCNArray. initBtn forces it to the last entry whenever
     * gradeIndex is 12 or higher.
     */
    private var languageIndex: Int = 0
    /**
     * Index into OcrUtils.gradleChArray. The value 12 switches the grade label to the
     * higher-education array; 13 and 14 need a writing requirement and at least 150 words on
     * submit, and hide the guide button.
     */
    private var gradeIndex: Int = 0
    /**
     * Starts at the last higher-education entry. It is only shown when gradeIndex is 12, but it is
     * sent with every essay submission.
     */
    private var higherGradeIndex: Int = OcrUtils.gradleHigherEducatedArray.size - 1
    /**
     * Illustration description taken from image extraction or a history record; requests send it
     * as "" when it is null.
     */
    private var illustrationDescStr: String? = null
    /**
     * Reference contents taken from extraction, pre-analysis or history; requests send it as ""
     * when it is null.
     */
    private var referenceContents: String? = null
    private var writeTaskStr: String? = null
    private var mTitle: TextView? = null
    /**
     * Spinner in the custom title. It is visible while the chat connection state is 0 (loading).
     */
    private var mProgressBar: ProgressBar? = null
    /**
     * Launcher registered in initView, so it exists before any click can use it; it receives the
     * edited text back from EditShortEssayContentActivity.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
    override fun initData() {
        // Observers are bound to viewLifecycleOwner, so setVM must run while the fragment has a
        // view.
        setVM()
    }

    override fun initView() {
        mTitleCenterView = View.inflate(mContext, R.layout.main_title_short_essay_layout, null)
        mProgressBar = mTitleCenterView?.findViewById<ProgressBar>(R.id.progressbar_home)
        mTitle = mTitleCenterView?.findViewById<TextView>(R.id.title)
        addTitleCenterView()
        // Clears the guide flag before the dialog is shown, so the two-step guide appears only
        // once even if this screen is left early.
        if (CommonConfig.instance().showGuide) {
            CommonConfig.instance().setShowGuide()
            // Posting waits for layout, so gudieView has a real position for the spotlight.
            mDatabind?.gudieView?.post(Runnable {
                LogUtil.d("showGuide showGuide showGuide  showGuide")
                GuideDialog.show(
                    mDatabind?.gudieView,
                    com.pririvan.micah.R.drawable.short_essay_dec_icon2
                )
                    .setBaseViewMarginTop(App.instance.dpToPx(-15))
                    .setStageLightType(GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE)
                    .setOnBackgroundMaskClickListener { baseDialog, _ ->
                        baseDialog?.dismiss()
                        // A tap on the first guide's mask dismisses it and then opens a second
                        // guide on the camera icon; a tap on that spotlight acts like a click on
                        // the icon.
                        GuideDialog.show(mTitleImg, R.drawable.short_essay_desc_icon)
                            .setBaseViewMarginTop(App.instance.dpToPx(-20))
                            .setBaseViewMarginRight(App.instance.dpToPx(-120))
                            .setOnBackgroundMaskClickListener { innerDialog, _ ->
                                innerDialog?.dismiss()
                                false
                            }
                            .setOnStageLightPathClickListener { _, _ ->
                                mTitleImg?.performClick()
                                false
                            }
                        false
                    }
                    .show()
            })
        }

        // The fragment is the click listener for all these views, and onClick tells them apart by
        // view id.
        mDatabind?.okBtn?.setOnClickListener(this)
        mDatabind?.guideBtn?.setOnClickListener(this)
        mDatabind?.languageBtn?.setOnClickListener(this)
        mDatabind?.gradeBtn?.setOnClickListener(this)
        mDatabind?.expandImg?.setOnClickListener(this)
        mDatabind?.contentLayout?.setOnClickListener(this)
        mDatabind?.copyLayout?.setOnClickListener(this)
        mDatabind?.cancelOrResubmitBtn?.visibility = View.VISIBLE
        mDatabind?.cancelOrResubmitBtn?.setOnClickListener(this)
        mDatabind?.expandImg?.setBackgroundResource(R.drawable.vector_expand)
        // Language and grade start from the saved settings. initBtn may then override the language
        // for higher grades.
        languageIndex = SettingConfig.instance().language
        gradeIndex = SettingConfig.instance().getGrade()
        initBtn()
        // The result contract returns the edited essay under "KEY_RESULT". A missing extra becomes
        // "", which empties the field, and the cursor is placed at the end of the returned text.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // 从 Intent 中获取返回的数据
                    val data = result.data
                    if (data != null) {
                        val contentStr = data.getStringExtra("KEY_RESULT") ?: ""
                        LogUtil.d("data: $contentStr")
                        mDatabind?.shortEssayContentEt?.setText(contentStr)
                        mDatabind?.shortEssayContentEt?.setSelection(contentStr.length)
                    }
                }
            }
        // Records the content area's laid-out height once, after layout. The keyboard handler
        // later pins the area to this stored height.
        mDatabind?.shortEssayContentRl?.let { contentRl ->
            contentRl.post(Runnable {
                LogUtil.d(" mDatabind?.shortEssayContentRl llHeight: ${contentRl.height}")
                CommonConfig.instance().keyMainShortEssayContentHeight = contentRl.height
            })
        }
        (mContext as MainActivity).observeKeyboardChange { isOpen ->
            LogUtil.d("mDatabind?.shortEssayContentEt?:" + (mDatabind?.shortEssayContentEt?.hasFocus()))
            // The callback belongs to the activity and can fire after this view is gone, so a
            // missing binding ends it early.
            if (mDatabind?.shortEssayContentRl == null) {
                return@observeKeyboardChange
            }
            LogUtil.d(
                "observeKeyboardChange keyMainShortEssayContentHeight: " +
                    CommonConfig.instance().getKeyMainShortEssayContentHeight()
            )
            // Keyboard open hides the bottom navigation and its floating items at once. Keyboard
            // closed restores them after a 100 ms delay.
            if (isOpen) {
                (mContext as MainActivity).mDatabind.bottomNavigationView.visibility = View.GONE
                (mContext as MainActivity).mDatabind.roundCircleLl.visibility = View.GONE
                (mContext as MainActivity).mDatabind.maIvIndex.visibility = View.GONE
            } else {
                Utils.runOnUiThreadDelayed({
                    (mContext as MainActivity).mDatabind.bottomNavigationView.visibility =
                        View.VISIBLE
                    (mContext as MainActivity).mDatabind.roundCircleLl.visibility = View.VISIBLE
                    (mContext as MainActivity).mDatabind.maIvIndex.visibility = View.VISIBLE
                }, 100L)
            }
            val layoutParams =
                mDatabind?.shortEssayContentRl?.layoutParams as ConstraintLayout.LayoutParams
            // While the keyboard is up, the area keeps its stored pixel height. Otherwise a height
            // of 0, which is match-constraints in ConstraintLayout, lets the constraints size it
            // again.
            if (isOpen) {
                layoutParams.height = CommonConfig.instance().getKeyMainShortEssayContentHeight()
            } else {
                layoutParams.height = 0
            }
            mDatabind?.shortEssayContentRl?.layoutParams = layoutParams
        }

        // Stops the parent from intercepting touches while the finger is down, so a long essay
        // scrolls inside the EditText. Returning false lets the EditText still handle the touch
        // for the cursor and selection.
        mDatabind?.shortEssayContentEt?.setOnTouchListener { v, event ->
            // Do not scroll the parent until the handler is done.
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                // All touches handled, return parent to normal behavior.
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }

    }

    /**
     * Brings the buttons in line with the current indices. Example: gradeIndex 12 with
     * higherGradeIndex 1 shows gradleHigherEducatedArray[1], keeps the guide button visible,
     * disables the language button and sets languageIndex to the last language.
     */
    private fun initBtn() {
        mDatabind?.guideBtn?.visibility = if (gradeIndex <= 12) View.VISIBLE else View.GONE
        mDatabind?.languageBtn?.isEnabled = true
        mDatabind?.languageBtn?.text = OcrUtils.mainLanguageCNArray[languageIndex]
        if (gradeIndex == 12) {
            mDatabind?.gradeBtn?.text = OcrUtils.gradleHigherEducatedArray[higherGradeIndex]
        } else {
            mDatabind?.gradeBtn?.text = OcrUtils.gradleChArray[gradeIndex]
        }

        // For grades 12 to 14 the language is fixed to the last option, and the user cannot change
        // it.
        if (gradeIndex >= 12) {
            mDatabind?.languageBtn?.isEnabled = false
            languageIndex = OcrUtils.mainLanguageCNArray.size - 1
            mDatabind?.languageBtn?.text = OcrUtils.mainLanguageCNArray[languageIndex]
        }
    }

    private fun checkGuideData() {
        // Reuses the shared guide id if one exists, so repeated checks send the same id. The id is
        // only created when none exists yet.
        if (guideId == null) {
            guideId = OcrUtils.openAiShortEssayRandomUUID()
        }
        showLoading()
        // Only failure is handled in this callback. Loading is also dismissed by the
        // checkCompositionPromptResultStr observer when a three-element result arrives there.
        HttpUtils.checkShortEssayGuide(
            guideId,
            illustrationDescStr ?: "",
            referenceContents ?: "",
            mDatabind?.shortEssayQuestionEt?.text.toString(),
            mDatabind?.shortEssayTitleEt?.text.toString(),
            gradeIndex, object : HttpStringCallBack() {

                // On failure the loading view is hidden, and the server message is toasted only
                // when it is not empty.
                override fun onFailure(e: HttpException?) {
                    dissLoading()
                    if (!TextUtils.isEmpty(e?.message)) {
                        e?.message.shortToast()
                    }
                }
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A guide request needs a non-empty title of at most 60 characters that passes
            // isValidTitle. The writing requirement may be empty, but if present it must be at
            // most 2000 characters and also pass isValidTitle.
            R.id.guide_btn -> {
                if (TextUtils.isEmpty(mDatabind?.shortEssayTitleEt?.text.toString())) {
                    ToastUtil.showShortToast("这位同学，请输入作文标题")
                    return
                }
                if (mDatabind?.shortEssayTitleEt?.text.toString().length > 60) {
                    ToastUtil.showShortToast("作文标题长度超限")
                    return
                }
                if (!StringUtils.isValidTitle(mDatabind?.shortEssayTitleEt?.text.toString())) {
                    ToastUtil.showShortToast("这位同学，请输入正确作文标题")
                    return
                }
                if (!TextUtils.isEmpty(mDatabind?.shortEssayQuestionEt?.text.toString())) {
                    if (mDatabind?.shortEssayQuestionEt?.text.toString().length > 2000) {
                        ToastUtil.showShortToast("写作要求长度超限")
                        return
                    }
                }

                if (!TextUtils.isEmpty(mDatabind?.shortEssayQuestionEt?.text.toString())) {
                    if (!StringUtils.isValidTitle(mDatabind?.shortEssayQuestionEt?.text.toString())) {
                        ToastUtil.showShortToast("这位同学，请输入正确写作要求")
                        return
                    }
                }

                // Hides the keyboard first and starts the check 100 ms later, after the
                // keyboard-close handling has run.
                Utils.hideSoftKeyboard(mContext, mDatabind?.shortEssayContentEt)
                Utils.runOnUiThreadDelayed({
                    checkGuideData()
                }, 100L)
            }

            R.id.language_btn -> {
                OcrUtils.showLanguageDialog(languageIndex, true) { _, index ->
                    languageIndex = index
                    initBtn()
                }
            }

            // The grade dialog returns the higher-grade choice and the grade index together, and
            // both are stored.
            R.id.grade_btn -> {
                OcrUtils.showShortEssayGradeDialog2(
                    gradeIndex,
                    higherGradeIndex
                ) { grade, higherGrade, index ->

                    LogUtil.d("showGradeDialog --> grade: $grade  higherGrade:$higherGrade index: $index")

                    gradeIndex = index
                    higherGradeIndex = higherGrade

                    // Below grade 12 the language goes back to the saved setting, undoing the
                    // forced last language that initBtn applies to higher grades.
                    if (index < 12) {
                        languageIndex = SettingConfig.instance().language
                    }

                    initBtn()
                }
            }

            R.id.expand_img -> {
                Utils.hideSoftKeyboard(v.context, v)
                val intent: Intent = Intent(v.context, EditShortEssayContentActivity::class.java)
                // Passes the current text and the cursor position to the full-screen editor; the
                // launcher callback writes the edited text back.
                intent.putExtra("data", mDatabind?.shortEssayContentEt?.text?.toString())
                intent.putExtra("select", mDatabind?.shortEssayContentEt?.selectionEnd)
                launcher?.launch(intent)
            }

            R.id.content_layout -> {
                Utils.hideSoftKeyboard(mContext, mDatabind?.shortEssayContentEt)
            }

            R.id.ok_btn -> {
                // The text is checked and submitted after Chinese punctuation has been converted
                // to English, so this converted string is what gets sent, not the raw field.
                val str = StringUtils.replaceChPunctuationToEn(mDatabind?.shortEssayContentEt?.text.toString())
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showShortToast(R.string.you_have_write_something)
                    return
                }
                if (!StringUtils.isEnglishWithPunctuation(str)) {
                    shortToast(R.string.please_submit_in_English)
                    return
                }

                // Grades 13 and 14 require a writing requirement. All other grades accept either a
                // title or a requirement.
                if (gradeIndex == 13 || gradeIndex == 14) {
                    if (TextUtils.isEmpty(mDatabind?.shortEssayQuestionEt?.text.toString())) {
                        ToastUtil.showShortToast("这位同学，请输入写作要求")
                        return
                    }
                } else {
                    if (TextUtils.isEmpty(mDatabind?.shortEssayQuestionEt?.text.toString())
                        && TextUtils.isEmpty(mDatabind?.shortEssayTitleEt?.text.toString())
                    ) {
                        ToastUtil.showShortToast("这位同学，请输入标题或写作要求")
                        return
                    }
                }

                // The minimum count passed to checkEnStrCount depends on the grade: 100 for grade
                // 12, 150 for grades 13 and 14, and 20 for all others.
                if (gradeIndex == 12) {
                    
                    if (!StringUtils.checkEnStrCount(str, 100)) {
                        shortToast(
                            "同学，你的作文内容略显单薄，请丰富内容后再提交"
                        )
                        return
                    }
                } else if (gradeIndex == 13 || gradeIndex == 14) {
                    if (!StringUtils.checkEnStrCount(str, 150)) {
                        shortToast(
                            "同学，你的作文内容略显单薄，请丰富内容后再提交"
                        )
                        return
                    }
                } else {
                    if (!StringUtils.checkEnStrCount(str, 20)) {
                        shortToast(
                            "同学，你的作文内容略显单薄，请丰富内容后再提交"
                        )
                        return
                    }
                }
                // A true result from checkEnStrCountRate with 3 rejects the input before any
                // network call.
                val checkEnStrCountRate = StringUtils.checkEnStrCountRate(str, 3)
                if (checkEnStrCountRate) {
                    shortToast(R.string.input_is_error)
                    return
                }
                Utils.hideSoftKeyboard(mContext, mDatabind?.shortEssayContentEt)
                // Asks for confirmation of the grade only while the setting is exactly "y".
                // Confirming stores "N", so later submits go straight to fetchData.
                if (TextUtils.equals(SettingConfig.instance().showGradeDialog, "y")) {
                    val gradeStr: String
                    if (gradeIndex == 12) {
                        // Maps the higher-education choice to a label: 0 is CET4, 1 is CET6, 2 to
                        // 6 are the postgraduate exam, and any other value is plain higher
                        // education. Example: higherGradeIndex 3 gives the postgraduate label.
                        gradeStr = when (higherGradeIndex) {
                            0 -> {
                                "高等教育-CET4"
                            }

                            1 -> {
                                "高等教育-CET6"
                            }

                            2, 3, 4, 5, 6 -> {
                                "高等教育-考研"
                            }

                            else -> {
                                "高等教育"
                            }
                        }
                    } else {
                        // Grades 13 and 14 also take their label from gradleChArray here.
                        gradeStr = OcrUtils.gradleChArray[gradeIndex]
                    }
                    MessageDialog.build()
                        .setTheme(DialogX.THEME.AUTO)
                        .setTitle(R.string.tip)
                        .setMessage(String.format(App.instance.getString(R.string.short_essay_grade_tip), gradeStr))
                        .setOkButton(R.string.ok)
                        .setCancelButton(R.string.cancel)
                        .setOkButton { baseDialog: MessageDialog, _: View ->
                            SettingConfig.instance().showGradeDialog = "N"
                            // The button is disabled before the delayed submit, so a second tap
                            // cannot start another request. fetchData's onFinish enables it again.
                            baseDialog.dismiss()
                            v.isEnabled = false
                            Utils.runOnUiThreadDelayed({
                                fetchData(v, str)
                            }, 100L)
                            true
                        }.setCancelButton { baseDialog: MessageDialog, view: View ->
                            baseDialog.dismiss()
                            // Cancel only closes the dialog. Nothing is sent and the setting stays
                            // "y".
                            false
                        }.show(ActivityLifecycleHandler.instance().currentActivity);
                } else {
                    v.isEnabled = false
                    Utils.runOnUiThreadDelayed({
                        fetchData(v, str)
                    }, 100L)
                }
            }

            R.id.cancel_or_resubmit_btn -> {
                // Dropping the shared submission id makes the next submit create a new id instead
                // of reusing the previous one.
                MainShorEssayFragment.id = null
                clear()
            }

            R.id.copy_layout -> {
                // Hands the clipboard text to the shared OcrVm before PreShortEssayActivity
                // starts.
                App.instance.getVm(OcrVm::class.java).shortEssayFormatOcrImgToStr.postValue(Utils.getClipString())
                startActivity(Intent(mContext, PreShortEssayActivity::class.java))
            }
        }


    }

    /**
     * Empties all three inputs and reloads the language and grade from the settings. It runs after
     * a successful submit or guide post, and on the cancel/resubmit button.
     */
    private fun clear() {
        mDatabind?.shortEssayQuestionEt?.setText("")
        mDatabind?.shortEssayTitleEt?.setText("")
        mDatabind?.shortEssayContentEt?.setText("")
        languageIndex = SettingConfig.instance().language
        gradeIndex = SettingConfig.instance().getGrade()
        illustrationDescStr = null
        initBtn()

    }

    private fun fetchData(v: View, content: String?) {
        // The id stays set after success and is only cleared by the cancel/resubmit button, so
        // repeated submits without it share one id.
        if (MainShorEssayFragment.id == null) {
            MainShorEssayFragment.id = OcrUtils.openAiShortEssayRandomUUID()
        }
        showLoading()
        HttpUtils.postShortEssay(
            MainShorEssayFragment.id,
            illustrationDescStr ?: "",
            referenceContents ?: "",
            mDatabind?.shortEssayQuestionEt?.text.toString(),
            mDatabind?.shortEssayTitleEt?.text.toString(),
            content,
            languageIndex,
            gradeIndex,
            higherGradeIndex, object : HttpStringCallBack() {

                // Success clears the form. onFinish hides loading and enables the submit button
                // again.
                override fun onSuccess(tag: String?) {
                    clear()
                }

                override fun onFinish() {
                    LogUtil.d("postShortEssay onFinish onFinish")
                    dissLoading()
                    v.isEnabled = true
                }
            }
        )
    }


    /**
     * Posts the guide request once the prompt check has passed. The view passed in is the guide
     * button, which is enabled again when the call ends.
     */
    private fun fetchGuideData(
        guideId: String,
        v: View?
    ) {
        showLoading()
        HttpUtils.postShortEssayGuide(
            guideId,
            illustrationDescStr ?: "",
            referenceContents ?: "",
            mDatabind?.shortEssayQuestionEt?.text.toString(),
            mDatabind?.shortEssayTitleEt?.text.toString(),
            languageIndex,
            gradeIndex,
            object : HttpStringCallBack() {
                override fun onSuccess(tag: String?) {
                    clear()
                }

                // A failure deletes the locally cached guide row stored under this id. The !!
                // needs shortEssayGuideDao to be non-null.
                override fun onFailure(e: HttpException?) {
                    val shortEssayGuideDao = DbHelp.newInstance().shortEssayGuideDao
                    shortEssayGuideDao!!.delete(guideId)
                    v?.isEnabled = true
                    dissLoading()
                }

                // onFinish repeats the dismiss and enable that onFailure already did.
                override fun onFinish() {
                    dissLoading()
                    v?.isEnabled = true
                }
            }
        )
    }

    /**
     * Sends a text message, "wxTokenExpired" or "wxTokenNormal" depending on isExpired, to each of
     * the user's other devices through the chat SDK.
     */
    fun sendCheckTokenMsg(isExpired: Boolean) {
        val otherDevices = SettingConfig.instance().otherDevices
        // When no devices are saved, the list is built from the user's own chat conversations.
        if (otherDevices.size == 0) {
            val allConversationsBySort = EMClient.getInstance().chatManager().allConversationsBySort
            // Walks the conversations in reversed sort order. Only ids that start with
            // "<currentUser>/" are kept, and each one only once.
            for (conversation in allConversationsBySort.reversed()) {
                // Collapse repeated "<currentUser>/" prefixes into one
                val deviceId = Regex("(" + EMClient.getInstance().currentUser + "/)+")
                    .replaceFirst(conversation.conversationId(), EMClient.getInstance().currentUser + "/")
                if (deviceId.startsWith(EMClient.getInstance().currentUser + "/") && !otherDevices.contains(deviceId)) {
                    otherDevices.add(deviceId)
                }
            }
        }
        for (device in otherDevices) {
            var target: String = device!!
            // Saved entries that lack the user prefix get "<currentUser>/" added, so every target
            // has the same form as the conversation ids.
            if (!target.startsWith(EMClient.getInstance().currentUser)) {
                target = EMClient.getInstance().currentUser + "/" + target
            }
            val message = EMMessage.createTextSendMessage(
                if (isExpired) "wxTokenExpired" else "wxTokenNormal",
                target
            )
            EMClient.getInstance().chatManager().sendMessage(message)
        }
    }

    override fun onResume() {
        super.onResume()
        // If the chat is already connected, the title drops the loading state without waiting for
        // the login observer.
        if (EMClient.getInstance().isConnected) {
            mTitle?.setText(R.string.short_essay)
            mProgressBar?.visibility = View.GONE
        }
        // Reads the clipboard after the view has been laid out. The paste shortcut is shown only
        // when the clipboard holds text that is not all whitespace; for example, "   " hides it.
        view?.post(Runnable {
            val clipText = Utils.getClipString()
            LogUtil.d("clipText: $clipText")
            LogUtil.d("clipText isVisible: ${!TextUtils.isEmpty(clipText) && !TextUtils.isEmpty(clipText?.trim())}")
            mDatabind?.copyLayout?.visibility =
                if (TextUtils.isEmpty(clipText) || TextUtils.isEmpty(clipText?.trim())) View.GONE else View.VISIBLE
        })
    }

    fun addTitleCenterView() {
        // Does nothing unless the custom title has been inflated and a context exists.
        if (mTitleCenterView != null && mContext != null) {
            (mContext as MainActivity).addTitleCenterLayout(mTitleCenterView)
            mTitleImg = (mContext as MainActivity).setTitleEndImg1(R.drawable.vector_camera)
            mTitleImg1 = (mContext as MainActivity).setTitleEndImg2(R.drawable.vector_history)
            mTitleImg?.let {
                it.setOnClickListener {
                    // The camera icon first asks for the CAMERA permission through a dialog, and
                    // starts the image scan with mode 0 only from the dialog's callback.
                    OcrUtils.showPermissionAgreeDialog(
                        (mContext as MainActivity),
                        android.Manifest.permission.CAMERA,
                        "通过拍照获取短文内容需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置”进行权限的管理。"
                    ) {
                        OcrUtils.scanImg(
                            (mContext as MainActivity),
                            0
                        )
                    }
                }
            }

            mTitleImg1?.let {
                it.setOnClickListener {
                    startActivity(
                        Intent(
                            mContext, ShortEssayHistoryActivity::class
                                .java
                        )
                    )
                }
            }
        }


    }

    private fun setVM() {


        // Any non-empty value other than "n" becomes the text of a progress view on the host
        // activity, while "n" only dismisses loading. Each value is consumed by posting null.
        val showLoad = App.instance.getVm(OcrVm::class.java).showLoad
        showLoad.observe(viewLifecycleOwner) {
            LogUtil.d("showLoad: $it")
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            if (TextUtils.equals("n", it)) {
                (mContext as BaseActivity).dissLoading()
                showLoad.postValue(null)
                return@observe
            }
            (mContext as BaseActivity).dissLoading()
            (mContext as BaseActivity).showProgress(it, false)
            showLoad.postValue(null)
        }

        val emLoginSate = App.instance.getVm(LoginVm::class.java).emLoginSate
        // Login state 1 sets the normal title, 2 the disconnected title and 0 the loading spinner.
        // Any other value only updates the stored state.
        emLoginSate.observe(viewLifecycleOwner) {
            LogUtil.d("setVM emLoginSate: $it")
            if (it == 1) {
                LogUtil.d("mTitle: $mTitle")
                LogUtil.d("mProgressBar: $mProgressBar")

                // The WeChat token is refreshed only when the state changes into 1. For example, 0
                // to 1 refreshes, 1 to 1 does not, and 1 to 2 to 1 refreshes again.
                if (emLoginLastSate == 1) {
                    mTitle?.setText(R.string.short_essay)
                    mProgressBar?.visibility = View.GONE
                    return@observe
                }

                mTitle?.setText(R.string.short_essay)
                mProgressBar?.visibility = View.GONE
                HttpUtils.refreshWxToken(object : RefreshWxTokenListener {
                    override fun expired(loginExpired: Boolean) {}
                })
            } else if (it == 2) {
                mTitle?.setText(R.string.discounted)
                mProgressBar?.visibility = View.GONE
            } else if (it == 0) {
                mProgressBar?.visibility = View.VISIBLE
                mTitle?.setText(R.string.loading)
            }
            // The last state is kept in the companion object so it survives fragment recreation.
            // The !! needs a non-null value.
            emLoginLastSate = it!!

        }

        val refreshLanguageAndGrade =
            App.instance.getVm(OcrVm::class.java).refreshLanguageAndGrade
        // A true value reloads the language and grade from the settings and redraws the buttons;
        // the flag is then cleared.
        refreshLanguageAndGrade.observe(viewLifecycleOwner) {
            LogUtil.d("setVM refreshLanguageAndGrade: $it")
            if (it == true) {
                languageIndex = SettingConfig.instance().language
                gradeIndex = SettingConfig.instance().getGrade()
                initBtn()
                App.instance.getVm(OcrVm::class.java).refreshLanguageAndGrade.postValue(null)
            }

        }

        val shareString = App.instance.getVm(OcrVm::class.java).shareString
        // Values here are only consumed by posting null; nothing else uses them on this screen.
        shareString.observe(viewLifecycleOwner) {
            LogUtil.d("setVM shareString: $it")
            if (it == null) {
                return@observe
            }
            App.instance.getVm(OcrVm::class.java).shareString.postValue(null)
        }

        val preAnalyzeResultStr = App.instance.getVm(OcrVm::class.java).preAnalyzeResultStr
        // The value must be a two-element list. Any other size is dropped without touching the
        // form.
        preAnalyzeResultStr.observe(viewLifecycleOwner) {
            LogUtil.d("setVM preAnalyzeResultStr: $it")
            if (it == null || it.isEmpty()) {
                return@observe
            }

            if (it.size != 2) {
                preAnalyzeResultStr.postValue(null)
                return@observe
            }

            // If the first element is "n", the second is plain essay text, and the title and
            // requirement are cleared. Otherwise the second element is JSON parsed into
            // PreAnalyzeResultVO.
            if (TextUtils.equals("n", it[0])) {
                mDatabind?.shortEssayContentEt?.setText(it[1])
                mDatabind?.shortEssayQuestionEt?.setText("")
                mDatabind?.shortEssayTitleEt?.setText("")
            } else {
                val obj = StringUtils.parseObject(it[1], PreAnalyzeResultVO::class.java)
                if (obj != null) {
                    // The server strings contain the literal sequences \n and \", which are turned
                    // into a real newline and a real quote before display.
                    mDatabind?.shortEssayQuestionEt?.setText(
                        obj.writing_requirements
                            .replace("\\n", "\n")
                            .replace("\\\"", "\"")
                    )
                    mDatabind?.shortEssayTitleEt?.setText(
                        obj.title_of_composition
                            .replace("\\n", "\n")
                            .replace("\\\"", "\"")
                    )
                    mDatabind?.shortEssayContentEt?.setText(
                        obj.content_of_composition
                            .replace("\\n", "\n")
                            .replace("\\\"", "\"")
                    )
                    referenceContents = obj.reference_contents
                    writeTaskStr = obj.writing_task
                }
            }
            (mContext as MainActivity).selectShortEssay()
            preAnalyzeResultStr.postValue(null)
        }

        val extractCompositionElementsResponseVo =
            App.instance.getVm(OcrVm::class.java).extractCompositionElementsResponseVo
        extractCompositionElementsResponseVo.observe(viewLifecycleOwner) {
            LogUtil.d("setVM extractCompositionElementsResponseVo: $it")
            if (it == null) {
                return@observe
            }
            var showLoad = false;
            // If requirement, title and content are all empty, the extraction found nothing. The
            // form and extras are then cleared, and OCR runs on the same image path with a
            // progress message.
            if (StringUtils.openAiStringIsEmpty(it.writing_requirements)
                && StringUtils.openAiStringIsEmpty(it.title_of_composition)
                && StringUtils.openAiStringIsEmpty(it.content_of_composition)
            ) {
                showLoad = true
                illustrationDescStr = null
                referenceContents = null
                mDatabind?.shortEssayContentEt?.setText("")
                mDatabind?.shortEssayQuestionEt?.setText("")
                mDatabind?.shortEssayTitleEt?.setText("")
            } else {
                // Only the non-empty fields overwrite the form. An empty title, for example,
                // leaves the title already typed in place.
                illustrationDescStr = it.illustration_description
                referenceContents = it.reference_contents
                if (!StringUtils.openAiStringIsEmpty(it.writing_requirements)) {
                    mDatabind?.shortEssayQuestionEt?.setText(it.writing_requirements)
                }

                if (!StringUtils.openAiStringIsEmpty(it.title_of_composition)) {
                    mDatabind?.shortEssayTitleEt?.setText(it.title_of_composition)
                }

                if (!StringUtils.openAiStringIsEmpty(it.content_of_composition)) {
                    mDatabind?.shortEssayContentEt?.setText(it.content_of_composition)
                }
            }

            if (showLoad) {
                val app = App.instance
                app.getVm(OcrVm::class.java).showLoad.postValue(app.getString(R.string.picture_analyzeing))
                OcrUtils.baiduOcr(mContext as BaseActivity, 0, it.path)
            }

            extractCompositionElementsResponseVo.postValue(null)
        }

        val historyReturnId = App.instance.getVm(OcrVm::class.java).historyReturnId
        historyReturnId.observe(viewLifecycleOwner) {
            LogUtil.d("setVM historyReturnId: $it")
            if (it == null) {
                return@observe
            }
            // Restores a saved essay from the cache DAO. A null language or grade falls back to
            // the settings, and a null higher grade falls back to 0.
            languageIndex = DbHelp.newInstance().shortEssayCacheDao?.getLanguage(it)
                ?: SettingConfig.instance().language

            gradeIndex = DbHelp.newInstance().shortEssayCacheDao?.getGrade(it)
                ?: SettingConfig.instance().getGrade()

            higherGradeIndex = DbHelp.newInstance().shortEssayCacheDao?.getHigherGrade(it) ?: 0

            LogUtil.d("languageIndex: $languageIndex")
            // initBtn runs before the text is filled in, so a restored grade of 12 or higher still
            // forces the last language.
            initBtn()

            illustrationDescStr =
                DbHelp.newInstance().shortEssayCacheDao?.getIllustrationDesc(it)
            referenceContents =
                DbHelp.newInstance().shortEssayCacheDao?.getReferenceContents(it)
            mDatabind?.shortEssayQuestionEt?.setText(
                DbHelp.newInstance().shortEssayCacheDao?.geQuestion(it)
            )
            mDatabind?.shortEssayTitleEt?.setText(
                DbHelp.newInstance().shortEssayCacheDao?.getTitle(it)
            )
            mDatabind?.shortEssayContentEt?.setText(
                DbHelp.newInstance().shortEssayCacheDao?.getContentWithId(it)
            )

            historyReturnId.postValue(null)
        }

        val historyReturnGuideId = App.instance.getVm(OcrVm::class.java).historyReturnGuideId
        historyReturnGuideId.observe(viewLifecycleOwner) {
            LogUtil.d("setVM historyReturnGuideId: $it")
            if (it == null) {
                return@observe
            }
            // Restores a saved guide request: language, grade, requirement and title. The essay
            // text and higherGradeIndex are left as they are.
            val shortEssayGuideCacheVOWithId =
                DbHelp.newInstance().shortEssayGuideDao?.getShortEssayGuideCacheVOWithId(it)
            languageIndex = shortEssayGuideCacheVOWithId?.language
                ?: SettingConfig.instance().language
            gradeIndex = shortEssayGuideCacheVOWithId?.grade
                ?: SettingConfig.instance().getGrade()

            LogUtil.d("languageIndex: $languageIndex")
            initBtn()

            illustrationDescStr = DbHelp.newInstance().shortEssayGuideDao?.getIllustrationDesc(it)
            referenceContents = DbHelp.newInstance().shortEssayGuideDao?.getReferenceContents(it)
            mDatabind?.shortEssayQuestionEt?.setText(
                shortEssayGuideCacheVOWithId?.question
            )
            mDatabind?.shortEssayTitleEt?.setText(
                shortEssayGuideCacheVOWithId?.title
            )

            historyReturnGuideId.postValue(null)
        }

        val checkCompositionPromptResultStr =
            App.instance.getVm(OcrVm::class.java).checkCompositionPromptResultStr
        checkCompositionPromptResultStr.observe(viewLifecycleOwner) {
            LogUtil.d("setVM checkCompositionPromptResultStr: $it")
            // Expects a list of the guide id, a status flag and a payload. Values of any other
            // size are ignored and not consumed.
            if (it == null || it.size != 3) {
                return@observe
            }

            dissLoading()

            // A status of "n" means the check failed, and the payload is shown as the error
            // message.
            if (TextUtils.equals(it[1], "n")) {
                it[2].shortToast()
                checkCompositionPromptResultStr.postValue(null)
                return@observe
            }

            // The JSON is cut out of the payload text before parsing. The guide is posted only
            // when the parsed result equals "y".
            val resultStr = StringUtils.extractJsonContent(it[2])

            val resultVo = StringUtils.parseObject(resultStr, CheckGuideResultVO::class.java)
            if (resultVo != null && TextUtils.equals("y", resultVo.result)) {
                //有效
                fetchGuideData(it[0], mDatabind?.guideBtn)
                checkCompositionPromptResultStr.postValue(null)
            } else {
                //无效
                "写作提示过于简单，请丰富一下作文标题或者写作要求后再次提交。".shortToast()
                checkCompositionPromptResultStr.postValue(null)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back presses go through BackHandlerHelper, which decides whether this fragment consumes
        // them.
        return BackHandlerHelper.handleBackPress(this);

    }

    companion object {
        /**
         * Shared across instances: guideId is reused for every guide check, id for every essay
         * submit until it is cleared, and emLoginLastSate starts at 2 so the first state of 1
         * triggers a token refresh.
         */
        var guideId: String? = null
        var id: String? = null
        var emLoginLastSate = 2
    }
}
