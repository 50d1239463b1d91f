/*
 * Base screen for a chat input bar that switches between typed text and hold-to-talk voice input.
 * initView wires the click handlers, the text watcher and the record-button listener. During one
 * recording, byte chunks collect in a shared in-memory buffer, which is checked for sound before
 * the recorded file is uploaded through AliOssUtils and passed to an HTTP request. Transcripts are
 * read from ChatVm's transcribeResponseStr LiveData in initData and handed to the subclass.
 * Subclasses supply the title, list setup, history clearing and the actual send, while editDbId
 * switches the bar into an editing state.
 */
package com.pririvan.micah.ui.main

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityMainAiHelpBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.voice_score.FullGreenInputActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LanguageUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.view.recordbutton.OnRecordListener2
import com.pririvan.micah.view.recordbutton.RecordConstraintLayout
import com.pririvan.micah.vm.ChatVm
import com.pririvan.micah.vo.ChatTranslateVoice2TextResponseVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Subclasses implement setTitle, setRv, deleteAllData, btnSend and transcribeResponseStr; onClick
 * dispatches the clicks registered in initView by view id.
 */
abstract class BaseMessageActivity :
    BaseVbActivity<ActivityMainAiHelpBinding>() {

    /**
     * Assigned in initView and null before that, so the safe-call launch in onClick does nothing
     * until then; its result callback copies the editor's text back into the input field.
     */
    var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Empty means normal text input; non-empty means editing mode, where toTxtModel shows the edit
     * mark and a close icon, and the voice button cancels the edit instead of switching to voice.
     */
    var editDbId: String = ""
    /**
     * Collects every chunk delivered during one recording; it is reset when recording starts, on
     * error and when no sound is found, and read in onRecordFinishSuccess for the sound check.
     */
    private val audioDataStream by lazy {
        ByteArrayOutputStream()
    }
    /**
     * setTitle and setRv run first, then toTxtModel sets the initial text mode before listeners
     * are attached; the activity-result launcher is also registered here, because AndroidX
     * requires registration before the activity is started.
     */
    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.transparent))
        setTitle()
        setRv()
        toTxtModel()
        launcher = this@BaseMessageActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // A missing extra becomes an empty string, so the input field is cleared
                    // rather than left unchanged.
                    val dataStr = data.getStringExtra("KEY_RESULT") ?: ""
                    LogUtil.d("data: $dataStr")
                    mDatabind.etSendmessage.setText(dataStr)
                    // Puts the cursor after the returned text, e.g. length 12 puts the caret at
                    // index 12.
                    mDatabind.etSendmessage.setSelection(dataStr.length)
                }
            }
        }
        mDatabind.closeIv.setOnClickListener(this)
        mDatabind.btnSend.setOnClickListener(this)
        mDatabind.expandImg.setOnClickListener(this)
        mDatabind.btnSetModeVoice.setOnClickListener(this)
        mDatabind.btnSetModeKeyboard.setOnClickListener(this)
        mDatabind.expandImg.setOnClickListener(this)
        mDatabind.editMarkView.setOnClickListener(this)
        // Returning 1 for any distance dx makes each scroll segment take about one millisecond,
        // however far it moves.
        smoothScroller = object : LinearSmoothScroller(mContext) {
            // 几乎瞬时滚动
            override fun calculateTimeForScrolling(dx: Int): Int {
                return 1
            }
        }
        mDatabind.etSendmessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Send is enabled only for non-empty text, and the expand icon shows from 4 lines up,
            // e.g. 3 lines keep it hidden and 4 show it; lineCount reflects the current layout, so
            // it can lag right after a change.
            override fun afterTextChanged(s: Editable?) {
                mDatabind.btnSend.isEnabled = !TextUtils.isEmpty(s)
                val hasMore = mDatabind.etSendmessage.lineCount >= 4
                mDatabind.expandImg.visibility = if (hasMore) View.VISIBLE else View.GONE
            }
        })
        // Asks for confirmation before deleteAllData; returning false from either button callback
        // lets the DialogX dialog close.
        mDatabind.deleteRl.setOnClickListener {
            val message =
                MessageDialog.build().setTheme(DialogX.THEME.AUTO).setTitle(R.string.tip)
                    .setMessage(R.string.sure_to_clear_all_conversation_history)
                    .setOkButton(R.string.ok)
                    .setCancelButton(R.string.cancel)
            message.setOkButton { _, _ ->
                deleteAllData()
                false
            }
            message.setCancelButton { _, _ ->
                false
            }.show(this)
        }
        mDatabind.btnPressToSpeak.setRecordListener(object : OnRecordListener2 {
            // Clears the buffer and hides the overlay so a failed attempt leaves no partial audio
            // for the next recording.
            override fun onRecordFinishError(error: String) {
                shortToast(error)
                audioDataStream.reset()
                mDatabind.audioRecordView.stopAnim()
                mDatabind.inputVoiceCenterLayout.visibility = View.GONE
                mDatabind.audioRecordView.visibility = View.GONE
            }

            // Clears leftover bytes before new chunks arrive, so the later sound check only sees
            // this recording.
            override fun onStartRecord(recordConstraintLayout: RecordConstraintLayout): Boolean {
                mDatabind.inputVoiceCenterLayout.visibility = View.VISIBLE
                audioDataStream.reset()
                mDatabind.inputVoiceStateTv.text= LanguageUtils.getReleaseToSend("zh")
                return true
            }

            // Doubles the level before showing it, e.g. 30 becomes 60, and only while the
            // animation runs.
            override fun onRecord(db: Int) {
                if (mDatabind.audioRecordView.isRunning) {
                    val value = db * 2
                    mDatabind.audioRecordView.setVolume(value)
                }
            }

            // Chunks are appended in arrival order, so the buffer holds the whole recording when
            // it finishes.
            override fun setRecordDataListener(byteArray: ByteArray) {
                LogUtil.d("setRecordDataListener: ${byteArray.size}")
                audioDataStream.write(byteArray)
            }

            // The sound check uses the in-memory buffer, not the file; postAi receives only the
            // file name together with FileUtils.getVoiceScorePath, so the file is expected to be
            // in that directory.
            override fun onRecordFinishSuccess(file: File, times: Long) {
                LogUtil.d("languageABtn onRecordFinish: " + file.absolutePath)
                mDatabind.inputVoiceCenterLayout.visibility = View.GONE
                mDatabind.audioRecordView.stopAnim()
                mDatabind.audioRecordView.visibility = View.GONE
                LogUtil.d("onRecordFinishSuccess File length: " + file.length())
                val byteArray: ByteArray = audioDataStream.toByteArray()
                val hasSound = Utils.hasSound(byteArray)
                LogUtil.d("onRecordFinishSuccess File hasSound: $hasSound")

                if (hasSound) {
                    postAi(FileUtils.getVoiceScorePath(), file.name)
                } else {
                    shortToast(R.string.sound_not_recognized)
                    // Silent recordings are deleted and never uploaded.
                    FileUtils.deleteFile(file.absolutePath)
                    audioDataStream.reset()
                }
            }

            // up true means the finger moved into the cancel zone: red hint and back image,
            // animation stopped; otherwise the normal state returns.
            override fun scrollUp(up: Boolean) {
                LogUtil.d("scrollUp: $up")
                if (up) {
                    mDatabind.inputVoiceStateTv.setTextColor(App.instance.getResources().getColor(R.color.red, null))
                    mDatabind.backImg.visibility = View.VISIBLE
                    mDatabind.audioRecordView.visibility = View.GONE
                    mDatabind.audioRecordView.stopAnim()
                    mDatabind.inputVoiceStateTv.text = LanguageUtils.getReleaseToCancel("zh")
                    return
                }
                mDatabind.inputVoiceStateTv.setTextColor(App.instance.getResources().getColor(R.color.color_777, null))
                mDatabind.backImg.visibility = View.GONE
                mDatabind.audioRecordView.visibility = View.VISIBLE
                LogUtil.d("mDatabind.audioRecordView.isRunning: " + mDatabind.audioRecordView.isRunning)
                // The animation starts 50 ms after the view becomes visible again.
                mDatabind.audioRecordView.postDelayed({
                    mDatabind.audioRecordView.startAnim()
                }, 50L)
                mDatabind.inputVoiceStateTv.text = LanguageUtils.getReleaseToSend("zh")
            }

            // Only logs touch events and changes no state.
            override fun onAction(motionEvent: MotionEvent) {
                when (motionEvent.action) {
                    MotionEvent.ACTION_UP -> LogUtil.d("onAction--> ACTION_DOWN")
                    MotionEvent.ACTION_DOWN -> LogUtil.d("onAction--> ACTION_DOWN")
                    else -> {}
                }
            }
        })
    }

    abstract fun setTitle()
    abstract fun setRv()
    abstract fun deleteAllData()
    abstract fun btnSend(content: String)

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        val viewInt = v?.id
        if (viewInt == R.id.close_iv) {
            finish()
            return
        }
        // In editing mode this button acts as cancel: it clears editDbId and the text, then
        // redraws text mode.
        if (viewInt == R.id.btn_set_mode_voice) {
            if (!TextUtils.isEmpty(editDbId)) {
                editDbId = ""
                mDatabind.etSendmessage.setText("")
                toTxtModel()
                return
            }
            toVoice()
            return
        }

        if (viewInt == R.id.btn_set_mode_keyboard) {
            toTxtModel()
            return
        }
        // Opens the full-screen editor with the current text and cursor position, using a
        // shared-element transition named "sharedView"; the edited text returns through launcher.
        if (viewInt == R.id.expand_img) {
            val s = mDatabind.etSendmessage.text.toString()
            val intent = Intent(mContext, FullGreenInputActivity::class.java)
            intent.putExtra("data", s)
            intent.putExtra("select", mDatabind.etSendmessage.selectionEnd)
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                mContext, mDatabind.etSendmessage, "sharedView"
            )
            launcher?.launch(intent, compat)
            return
        }
        // Empty text shows a toast; otherwise the raw text goes to the subclass, and the field is
        // not cleared here.
        if (viewInt == R.id.btn_send) {
            val contestContent = mDatabind.etSendmessage.text.toString()
            if (TextUtils.isEmpty(contestContent)) {
                shortToast(R.string.input_is_empty)
                return
            }
            btnSend(contestContent)
        }
    }

    fun toTxtModel() {
        mDatabind.btnSetModeVoice.visibility = View.VISIBLE
        // The accessibility label follows the icon: speak in normal mode, cancel while editing.
        mDatabind.btnSetModeVoice.contentDescription = getString(if (editDbId.isNullOrEmpty()) R.string.speak else R.string.cancel)
        if (editDbId.isNullOrEmpty()) {
            mDatabind.editMarkView.visibility = View.GONE
            mDatabind.btnSetModeVoice
                .setImageResource(com.hyphenate.easeui.R.drawable.ease_chatting_setmode_voice_btn)
        } else {
            mDatabind.editMarkView.visibility = View.VISIBLE
            mDatabind.btnSetModeVoice
                .setImageResource(R.drawable.vector_close_edit)
        }
        mDatabind.btnSetModeKeyboard.visibility = View.GONE
        mDatabind.edittextLayout.visibility = View.VISIBLE
        // Uses the same 4-line threshold as the text watcher, so the icon matches after switching
        // back from voice.
        mDatabind.expandImg.visibility =
            if (mDatabind.etSendmessage.lineCount >= 4) View.VISIBLE
            else View.GONE
        mDatabind.btnPressToSpeak.visibility = View.GONE
        mDatabind.btnSend.visibility = View.VISIBLE
    }

    /**
     * Hides the keyboard first so it does not stay open over the hold-to-talk button.
     */
    fun toVoice() {
        Utils.hideSoftKeyboard(this, mDatabind.etSendmessage)
        mDatabind.btnSetModeVoice.visibility = View.GONE
        mDatabind.btnSetModeKeyboard.visibility = View.VISIBLE
        mDatabind.edittextLayout.visibility = View.GONE
        mDatabind.expandImg.visibility = View.GONE
        mDatabind.btnPressToSpeak.visibility = View.VISIBLE
        mDatabind.btnSend.visibility = View.GONE
    }

    /**
     * 监听语音转文本的结果
     */
    override fun initData() {
        // Each non-null value is handled once and then reset to null with postValue; the null that
        // follows is skipped by the ?.let.
        App.instance.getVm(ChatVm::class.java).transcribeResponseStr.observe(this) {
            LogUtil.d("transcribeResponseStr: $it")
            it?.let {
                // An empty transcript ends the loading state here; isContentReview picks a review
                // message over the not-recognized message.
                if (it.transcription.isNullOrEmpty()) {
                    dissLoading()
                    if (it.isContentReview)
                        shortToast(R.string.risk_error)
                    else
                        shortToast(R.string.sound_not_recognized)
                    App.instance.getVm(ChatVm::class.java).transcribeResponseStr.postValue(null)
                    return@observe
                }
                transcribeResponseStr(it)
                App.instance.getVm(ChatVm::class.java).transcribeResponseStr.postValue(null)
            }
        }


    }

    /**
     * A null name returns silently; without a transcribeBusinessVO the file is deleted and nothing
     * is uploaded.
     */
    fun postAi(voiceScorePath: String, name: String?) {
        name ?: return
        val businessVO =
            App.instance.getVm(ChatVm::class.java).transcribeBusinessVO.value ?: run {
                ToastUtil.showShortToast(R.string.internal_error)
                FileUtils.deleteFile("$voiceScorePath/$name")
                return
            }



        // The loading indicator shown here is dismissed in this file only on upload or HTTP
        // failure, or by the empty-transcript branch in initData; HTTP success leaves it showing.
        showLoading()
        AliOssUtils.uploadWavFile(
            businessVO,
            true,
            voiceScorePath,
            name,
            "tmp1_shortcon_",
            object : AliOssListener {
                override fun onSuccess(fileName: String) {
                    val uuid = OcrUtils.openAiShortEssayRandomUUID()
                    // Builds the request id from the business id and a fresh UUID, e.g. businessId
                    // b1 and uuid u give b1_chatGeminiVoiceToTranscribe/u.
                    val idsStr: String =
                        businessVO.businessId + "_chatGeminiVoiceToTranscribe/$uuid"
                    HttpUtils.postGoogleFileOrImgAi(
                        businessVO, idsStr, null, "", fileName, "image", null,
                        object : HttpStringCallBack() {
                            override fun onFailure(exception: HttpException?) {
                                dissLoading()
                                shortToast(exception?.message)
                            }

                            override fun onSuccess(responseInfo: String) {
                                // On success, the request id is saved in SettingConfig with
                                // setOpenAiHttpIds.
                                SettingConfig.instance().setOpenAiHttpIds(idsStr)
                            }
                        })
                }

                override fun onFailed(errorMsg: String?) {
                    dissLoading()
                    shortToast(R.string.request_failed)
                }
            })
    }

    abstract fun transcribeResponseStr(vo: ChatTranslateVoice2TextResponseVO)

    /**
     * Set in initView and null before it; RecyclerView.SmoothScroller is available to subclasses
     * for list scrolling.
     */
    var smoothScroller: RecyclerView.SmoothScroller? = null
    /**
     * The transition is overridden after super.finish so this screen closes with
     * activity_bottom_close, and 0 gives the screen underneath no entry animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.activity_bottom_close)
    }

}
