/*
 * Binds cached chat-translation records to left or right bubble rows and sets up each row's
 * actions. For each row it picks which texts, notice bar and retry control to show by comparing
 * the record's requested languages with the languages in the response. A long press opens a
 * one-item delete menu that removes the row and its database record once the user confirms. The
 * retry control asks the server to transcribe and translate the record again. The speak icon plays
 * a local audio file when one exists; otherwise speakWs streams speech over a shared audio web
 * socket client, which destroy closes, and it falls back to speakMicrosoft when streaming fails.
 */
package com.pririvan.micah.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.ChatTranslateCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.PlayVoiceListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.me.SettingActivity
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LanguageUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.vo.room.ChatTranslateCacheVO
import com.pririvan.micah.webSocket.AudioStreamCallback
import com.pririvan.micah.webSocket.AudioWebSocketClient
import com.pririvan.micah.webSocket.WebSocketOpenListener
import com.hyphenate.easeui.utils.EaseDateUtils
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem

import java.io.File
import java.util.ArrayList
import java.util.Date

/**
 * Each record's type field sets the row's view type, and onCreateViewHolder uses it to pick a
 * layout: 1 selects the left bubble and any other value the right.
 */
class ChatTranslateAdapter() : BaseQuickAdapter<ChatTranslateCacheVO, QuickViewHolder>() {

    // 懒加载 ChatTranslateCacheDao 实例
    val mDao: ChatTranslateCacheDao? by lazy {
        DbHelp.newInstance().chatTranslateCacheDao
    }

    /**
     * Holds the menu built by the latest long press so its item-click listener can dismiss it;
     * each long press builds and stores a new menu.
     */
    var powerMenu: PowerMenu? = null

    /**
     * Chooses one of three display cases. If there is an original but no translation, it shows a
     * service-unavailable notice and the retry control. If there is an original and a translation
     * and the requested and response translate languages match, it shows the translation or a
     * clickable download prompt. In every other case both texts are replaced with audio-problem
     * messages. isShowTranslate is set only in the second case and gates the notice bar.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, @SuppressLint("RecyclerView") position: Int, item: ChatTranslateCacheVO?) {
        if (null == item) return

        val original_tv: TextView = holder.getView(R.id.original_tv)
        val translate_tv: TextView = holder.getView(R.id.translate_tv)
        val timestamp_tv: TextView = holder.getView(R.id.timestamp)
        val content_cv: View = holder.getView(R.id.content_cv)
        val notice_ll: View = holder.getView(R.id.notice_ll)
        val notice_tv: TextView = holder.getView(R.id.notice_tv)
        val reply_elayout: View = holder.getView(R.id.reply_layout)
        val translate_speak_iv: View = holder.getView(R.id.translate_speak_iv)

        // Rows are recycled, so the retry control is hidden first and only the first display case
        // turns it back on.
        reply_elayout.visibility = View.GONE
        // The speak icon needs a non-empty translation that is not the Chinese download-prompt
        // string, and a VIP setting.
        translate_speak_iv.visibility = if (item!!.translate.isNotEmpty()
            && App.instance.getString(R.string.offlineTranslationModuleDownloadPrompt_ch) != item!!.translate
            && SettingConfig.instance().sIsVip()
        ) View.VISIBLE else View.GONE

        // Set again on every bind, because the download-prompt branch below turns it off and the
        // view may be reused.
        translate_tv.isFocusableInTouchMode = true
        var isShowTranslate = false

        if (!TextUtils.isEmpty(item.original) && TextUtils.isEmpty(item.translate)) {
            original_tv.text = item.original
            reply_elayout.visibility = View.VISIBLE
            // The notice is localized to the record's original language, as are the audio messages
            // in the last branch.
            translate_tv.text =
                LanguageUtils.getTranslationServiceUnavailableNotice(
                    LanguageUtils.getLanguage(
                        LanguageUtils.getLanguage(item.originalLanguage)
                    )
                )
        } else {
            // 展示的原文语言翻译 与 响应端 翻译语言 不一致 展示响应报错
            if (!TextUtils.isEmpty(item.original) && !TextUtils.isEmpty(
                    item!!.translate
                ) && TextUtils.equals(
                    LanguageUtils.getLanguage(item.translateLanguage),
                    LanguageUtils.getLanguage(item.responseTranslateLanguage)
                )
            ) {
                // This branch is the only one that sets isShowTranslate, so notices can appear
                // only here.
                original_tv.text = item.original

                // 下载离线翻译包 提示
                if (TextUtils.equals(
                        App.instance.getString(R.string.offlineTranslationModuleDownloadPrompt_ch),
                        item!!.translate
                    ) ||
                    TextUtils.equals(
                        App.instance.getString(R.string.offlineTranslationModuleDownloadPrompt_en),
                        item!!.translate
                    )
                ) {
                    val spannable = SpannableString(item.translate)

                    // The link runs from where the matching click phrase starts to the end of the
                    // text. For example, a 20-character prompt whose phrase begins at index 14
                    // gets spans 14..20.
                    val firstLined2 = if (TextUtils.equals(
                            App.instance.getString(R.string.offlineTranslationModuleDownloadPrompt_ch),
                            item.translate
                        )
                    ) {
                        item.translate.indexOf(
                            App.instance.getString(R.string.offlineTranslationModuleDownloadPrompt_ch_click)
                        )
                    } else {
                        item.translate.indexOf(
                            App.instance.getString(R.string.offlineTranslationModuleDownloadPrompt_en_click)
                        )
                    }

                    //设置富文本 下划线
                    spannable.setSpan(
                        UnderlineSpan(), firstLined2,
                        spannable.length, 0
                    )
                    //点击
                    translate_tv.isFocusableInTouchMode = false
                    // Tapping this span opens the settings screen with the download action,
                    // through getClickableSpan.
                    spannable.setSpan(
                        getClickableSpan(),
                        firstLined2, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    translate_tv.movementMethod = LinkMovementMethod.getInstance()

                    translate_tv.text = spannable
                } else {
                    translate_tv.text = item.translate
                }

                isShowTranslate = true
            } else {
                // Reached when the original is empty, or when the response translate language
                // differs from the requested one.
                original_tv.text = LanguageUtils.getAudioInaccessibleLanguage(
                    LanguageUtils.getLanguage(
                        LanguageUtils.getLanguage(item.originalLanguage)
                    )
                )
                translate_tv.text = LanguageUtils.getPoorAudioQualityLanguage(
                    LanguageUtils.getLanguage(
                        LanguageUtils.getLanguage(item.originalLanguage)
                    )
                )
            }
        }

        // The language-mismatch notice takes priority over the offline tag, and both need a
        // displayed translation.
        if (showNotice(item) && isShowTranslate) {
            notice_ll.visibility = View.VISIBLE
            notice_tv.text = LanguageUtils.getNoticeLanguage(
                LanguageUtils.getLanguage(
                    item.originalLanguage
                )
            )
        } else if (showOfflineTag(item) && isShowTranslate) {
            notice_ll.visibility = View.VISIBLE
            notice_tv.text = LanguageUtils.getOfflineTranslationNotice(
                LanguageUtils.getLanguage(item.originalLanguage)
            )
        } else {
            notice_ll.visibility = View.GONE
            notice_tv.text = ""
        }

        // Notice direction follows the original language: any normalized code containing "ar" gets
        // right-to-left, and all others left-to-right.
        if (LanguageUtils.getLanguage(item.originalLanguage).contains("ar")) {
            notice_tv.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            notice_tv.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        setTimestamp(position, timestamp_tv, item.time)

        // Returning true consumes the long press so no ordinary click fires after the menu opens.
        content_cv.setOnLongClickListener {
            onSingleSectionWithIconsClicked(content_cv, item)
            true
        }

        // First looks for <id>.mp3 in the voice folder, then for a cached TTS file matched on
        // translation text, voice, target language and two fixed flags. If neither file exists it
        // streams speech through speakWs, and a local playback error also falls back to speakWs.
        translate_speak_iv.setOnClickListener {
            val audioId: String = item.id
            val startAudioPath = audioId + ".mp3"
            val file: File = File(FileUtils.getVoicePath(), startAudioPath)

            // When the configured speaker contains either of the two checked names, index 1 of the
            // GB or US speaker array is used; otherwise the speaker setting is used unchanged.
            // speakMicrosoft uses the same mapping.
            var voicerConfig: String? = null
            voicerConfig = if (SettingConfig.instance().speaker.contains("Maisie")) {
                OcrUtils.speakersGBArray.get(1)
            } else if (SettingConfig.instance().speaker.contains("Ana")) {
                OcrUtils.speakersUsArray.get(1)
            } else {
                SettingConfig.instance().speaker
            }

            // The "2" and "1" flags are the same ones speakMicrosoft passes to
            // TextToSpeakUtils.speak.
            val ttsCacheVO =
                DbHelp.newInstance().ttsCacheDao?.findTtsCacheVO(
                    "2",
                    item.translate,
                    voicerConfig!!, SettingConfig.instance().conventionsToLanguage, "1"
                )
            val mTtsVoiceFile =
                FileUtils.getTtsVoiceFile(ttsCacheVO?.audio)

            var audioPath = ""

            if (file.exists()) {
                audioPath = file.path
            } else if (mTtsVoiceFile?.exists() == true) {
                audioPath = mTtsVoiceFile.path
            }

            LogUtil.d("audioPath: $audioPath")

            // The view's context is cast to BaseActivity, so this list must be hosted by a
            // BaseActivity subclass for speakWs to get its loading indicator.
            if (audioPath.isEmpty()) {
                (translate_speak_iv.context as BaseActivity).run {
                    this@ChatTranslateAdapter.speakWs(this, item)
                }
            } else {
                TextToSpeakUtils.speakLocal(audioPath, object : PlayVoiceListener {
                    override fun onCompletion() {

                    }

                    override fun onError() {
                        (translate_speak_iv.context as BaseActivity).run {
                            this@ChatTranslateAdapter.speakWs(
                                this,
                                item
                            )
                        }
                    }
                })
            }

        }

        // The context is cast to MainChatTranslateActivity, so retrying works only inside that
        // screen. Only failure is handled here: it shows the error message as a toast and hides
        // the loading indicator.
        reply_elayout.setOnClickListener {
            // setOkButton and setCancelButton are each called twice: first with the button text,
            // then with the click listener.
            MessageDialog.build()
                .setTheme(DialogX.THEME.AUTO)
                .setTitle(R.string.tip)
                .setMessage(R.string.whether_retry)
                .setOkButton(R.string.ok)
                .setCancelButton(R.string.cancel)
                .setOkButton(OnDialogButtonClickListener<MessageDialog> { dialog, v ->
                    (reply_elayout.context as MainChatTranslateActivity).showLoading()

                    HttpUtils.transcribeToTranslate(item.id, object : HttpStringCallBack() {
                        override fun onFailure(exception: HttpException?) {
                            exception?.message.shortToast()
                            (reply_elayout.context as MainChatTranslateActivity).dissLoading()
                        }
                    })

                    false
                })
                .setCancelButton(OnDialogButtonClickListener<MessageDialog> { dialog, v -> false })
                .show(
                    ActivityLifecycleHandler.instance().currentActivity
                )

        }
    }

    /**
     * viewType comes from getItemViewType, so 1 selects the left layout and every other type the
     * right.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return if (viewType == 1) {
            QuickViewHolder(R.layout.chat_translate_left_item, parent)
        } else {
            QuickViewHolder(R.layout.chat_translate_right_item, parent)
        }
    }

    /**
     * Opens SettingActivity with the "action" extra set to DOWN_ACTION, which is how the download
     * prompt leads to the settings download flow.
     */
    private fun getClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(p0: View) {
                val context: Context = p0.context
                val intent = Intent(p0.context, SettingActivity::class.java)
                intent.putExtra("action", SettingActivity.DOWN_ACTION)
                context.startActivity(intent)
            }

            /**
             * Left empty so the span applies neither link colour nor its own underline; the
             * visible underline comes from the separate UnderlineSpan.
             */
            override fun updateDrawState(ds: TextPaint) {
                // 不使用 ClickableSpan 默认的颜色和下划线
            }
        }
    }

    // 关闭 WebSocket 连接
    fun destroy() {
        // Closes the current speech client if there is one; the field keeps its reference after
        // closing.
        mAudioWebSocketClient?.close()
    }

    /**
     * Converts the record's type to Int with toInt, so a non-numeric type throws
     * NumberFormatException.
     */
    override fun getItemViewType(position: Int, list: List<ChatTranslateCacheVO>): Int {
        return list[position].type.toInt()
    }

    /**
     * Builds a one-item delete menu anchored to the long-pressed view. Confirming removes the item
     * from the adapter first and then deletes its row by id.
     */
    fun onSingleSectionWithIconsClicked(view: View, item: ChatTranslateCacheVO) {
        val items = ArrayList<PowerMenuItem>()
        items.add(PowerMenuItem("删除"))

        powerMenu = PowerMenu.Builder(view.context)
            .addItemList(items)
            .setMenuRadius(10f)
            .setMenuShadow(10f)
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
            .setTextColor(ContextCompat.getColor(view.context, R.color.black))
            .setTextSize(18)
            .setTextGravity(Gravity.CENTER)
            .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
            .setSelectedTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
            .setMenuColor(Color.WHITE)
            .setSelectedMenuColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<PowerMenuItem> {
                override fun onItemClick(position: Int, menuItem: PowerMenuItem?) {
                    powerMenu?.dismiss()
                    // Matched by title, so this literal must stay identical to the one added to
                    // items above.
                    when (menuItem?.title) {
                        "删除" -> {
                            MessageDialog.build()
                                .setTheme(DialogX.THEME.AUTO)
                                .setTitle(R.string.tip)
                                .setMessage(R.string.sure_delete)
                                .setOkButton(R.string.ok)
                                .setCancelButton(R.string.cancel)
                                .setOkButton(OnDialogButtonClickListener<MessageDialog> { dialog, v ->
                                    this@ChatTranslateAdapter.remove(item)

                                    DbHelp.newInstance().chatTranslateCacheDao?.delete(item.id)
                                    false
                                })
                                .setCancelButton(OnDialogButtonClickListener<MessageDialog> { dialog, v -> false })
                                .show(
                                    ActivityLifecycleHandler.instance().currentActivity
                                )
                        }
                    }
                }
            })
            .build()

        // Places the menu by screen half. If the view's top is in the upper half, for example
        // y=400 on a 1920-pixel screen, since 400 <= 960, the menu appears at the anchor's bottom
        // right. Otherwise the same call is shifted up by the view's measured height.
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val y = location[1]

        LogUtil.d("location[1]: ${location[1]}")

        if (y <= App.instance.resources.displayMetrics.heightPixels / 2) {
            // 在控件下方显示
            powerMenu?.showAsAnchorRightBottom(view)
        } else {
            // 在控件上方显示
            powerMenu?.showAsAnchorRightBottom(view, 0, -view.measuredHeight)
        }
    }

    /**
     * The first row always shows its time. A later row shows it only when EaseDateUtils says its
     * time is not close enough to the previous item's time. A missing previous item is compared
     * against time 0.
     */
    fun setTimestamp(position: Int, timeStampView: TextView, time: Long) {
        if (position == 0) {
            timeStampView.text =
                EaseDateUtils.getTimestampString(App.instance, Date(time))
            timeStampView.visibility = View.VISIBLE
        } else {
            // show time stamp if the last message is not close enough in time
            val prevMessage = getItem(position - 1)
            // Falls back to 0 when there is no previous item, so the comparison still has a value.
            val prevTime = prevMessage?.time ?: 0L

            if (EaseDateUtils.isCloseEnough(time, prevTime)) {
                timeStampView.visibility = View.GONE
            } else {
                timeStampView.text =
                    EaseDateUtils.getTimestampString(App.instance, Date(time))
                timeStampView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * True when the translate languages agree but the language detected for the original differs
     * from the one requested. For example, with requested original en, response original fr, and
     * the same translate language on both sides, the result is true.
     */
    fun showNotice(item: ChatTranslateCacheVO): Boolean {
        val currentLanguage = LanguageUtils.getLanguage(item.originalLanguage)
        val language = LanguageUtils.getLanguage(item.responseOriginalLanguage)
        return TextUtils.equals(
            LanguageUtils.getLanguage(item.translateLanguage),
            LanguageUtils.getLanguage(item.responseTranslateLanguage)
        ) && !TextUtils.equals(currentLanguage, language)
    }

    /**
     * Only the exact string "y" turns on the offline-translation notice.
     */
    fun showOfflineTag(item: ChatTranslateCacheVO): Boolean {
        return TextUtils.equals(
            item.showLocalTranslateTag,
            "y"
        )
    }

   /**
    * Fallback speech used when web socket streaming fails. It maps the speaker setting to a voice
    * the same way as the speak icon handler and speaks the text with an empty completion callback.
    */
   fun speakMicrosoft(text: String) {
        var voicerConfig: String? = null
        voicerConfig = if (SettingConfig.instance().speaker.contains("Maisie")) {
            OcrUtils.speakersGBArray.get(1)
        } else if (SettingConfig.instance().speaker.contains("Ana")) {
            OcrUtils.speakersUsArray.get(1)
        } else {
            SettingConfig.instance().speaker
        }

        LogUtil.d("speaker: $voicerConfig")
        TextToSpeakUtils.speak(text, "2",
            voicerConfig!!, "1") {
        }
    }

    var mAudioWebSocketClient: AudioWebSocketClient? = null
    /**
     * Shows the loading indicator until the stream starts or fails. A stream error or a connection
     * failure hides it and falls back to speakMicrosoft with the item's translation.
     */
    fun speakWs(baseActivity: BaseActivity, item: ChatTranslateCacheVO) {
        // Each call closes the previous client before creating a new one, so destroy reaches the
        // only open one.
        mAudioWebSocketClient?.close()
        mAudioWebSocketClient = AudioWebSocketClient()
        baseActivity.showLoading()
        mAudioWebSocketClient?.connect(object : WebSocketOpenListener {
            override fun open(webSocketClient: AudioWebSocketClient) {
                // Starts with a default voice. Speakers in the first name group keep that same
                // value, the second group gets the other voice, and any other speaker keeps the
                // default.
                var voicerConfig: String? = "Zephyr"

                if (SettingConfig.instance().speaker.contains("Ada")
                    || SettingConfig.instance().speaker.contains("Maisie")
                    || SettingConfig.instance().speaker.contains("Ana")
                    || SettingConfig.instance().speaker.contains("Ava")
                ) {
                    voicerConfig = "Zephyr"
                } else if (SettingConfig.instance().speaker.contains("Ollie")
                    || SettingConfig.instance().speaker.contains("Andrew")
                ) {
                    voicerConfig = "Umbriel"
                }

                var input: String?

                if (item.responseTranslateLanguage.contains("en")) {
                    input = if (SettingConfig.instance()
                            .getConventions() == 0
                    ) {
                        "Read aloud naturally in a British accent:" + item!!.translate
                    } else {
                        "Read aloud naturally in an American accent:" + item!!.translate
                    }
                } else {
                    input = "Read aloud naturally:" + item!!.translate
                }

                webSocketClient.sendText(
                    item.id,
                    input,
                    object : AudioStreamCallback {
                        override fun onStart(id: String) {
                            baseActivity.dissLoading()
                        }

                        // Saves the generated file path in this record's cache row, looked up by
                        // item id.
                        override fun onResult(filePath: String, id: String) {
                            mDao?.updateAudioFilePathWithId(filePath, item.id)
                        }

                        override fun onAllStreamsDataDone() {
                        }

                        override fun onError(status: String, id: String) {
                            baseActivity.dissLoading()
                            speakMicrosoft(item.translate)
                        }
                    },
                    voicerConfig!!
                )

            }

            // Left empty, so a normal close changes nothing on screen; only onFailure triggers the
            // fallback.
            override fun onClosed(
                webSocketClient: AudioWebSocketClient,
                code: Int,
                reason: String
            ) {

            }

            override fun onFailure(webSocketClient: AudioWebSocketClient, t: Throwable) {
                 baseActivity.dissLoading()
                speakMicrosoft(item.translate)
            }
        })
    }
}
