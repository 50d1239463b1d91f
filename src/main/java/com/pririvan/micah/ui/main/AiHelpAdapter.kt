/*
 * Binds AI-help chat messages into a list, with one user layout and one system layout. Each
 * message's numeric type picks the layout, but its id suffix picks which binder fills it, so both
 * must point to the same kind of row for the looked-up views to exist. User rows get a collapsible
 * translation, an edit button and an action label that opens a tool screen chosen by keywords in
 * typeOfInput. System rows get a loading spinner, copy, translate and reader buttons, and a bottom
 * bar only on the last row. Timestamps are shown only when a message is not close in time to the
 * one before it.
 */
package com.pririvan.micah.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.github.ybq.android.spinkit.SpinKitView
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationInputActivity
import com.pririvan.micah.ui.business.immersive_reader.ImmerisiveReaderInputActivity
import com.pririvan.micah.ui.business.text_tool.TextToolInputActivity
import com.pririvan.micah.ui.business.voice_score.PreShortEssayActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.view.CustomActionCopyTextView
import com.pririvan.micah.view.expandablelib.ExpandableLayout
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.room.AiHelpMsgCacheVO
import com.pririvan.micah.vo.room.ChatTranslateCacheVO
import com.hyphenate.easeui.utils.EaseDateUtils
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import java.util.Date

class AiHelpAdapter : BaseQuickAdapter<AiHelpMsgCacheVO, QuickViewHolder>() {

    /**
     * Kept in a field so the item-click listener can dismiss it; each call to
     * onSingleSectionWithIconsClicked replaces it.
     */
    var powerMenu: PowerMenu? = null

    /**
     * Keywords matched by substring against a user message's typeOfInput; any match makes that row
     * an exercise-explanation action.
     */
    val questionArrs by lazy {
        arrayOf("maths", "logical", "physics", "chemistry", "history", "nature", "counting")
    }

    /**
     * Narrower list used for system rows, so inputs tagged only "history" or "nature" show an
     * action on the user row but not on the reply.
     */
    val questionArrs2 by lazy {
        arrayOf("maths", "logical", "physics", "chemistry",  "counting")
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AiHelpMsgCacheVO?) {
        if (item == null) {
            return
        }
        val content = holder.getView<CustomActionCopyTextView>(R.id.content_tv)
        setTimestamp(position, holder.getView(R.id.timestamp), item.time)

        val contentStr = item.text
        // An empty text hides the content view, but it is still passed to setMarkdown so a
        // recycled view never keeps stale text.
        content.visibility = if (!TextUtils.isEmpty(contentStr)) View.VISIBLE else View.GONE
        MarkDownUtils.setMarkdown(content, contentStr)

        // ids ending in "_1" are user messages
        if (item.id.endsWith("_1")) {
            setUserView(holder, position, item)
        } else {
            // Only system replies switch on dictionary mode for the text view.
            content.setDictionary(true)
            setSystemView(holder, position, item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        if (viewType == 1) {
            return QuickViewHolder(R.layout.ai_help_user_item, parent)
        }
        return QuickViewHolder(R.layout.ai_help_system_item, parent)
    }

    /**
     * The stored Long is narrowed to Int; 1 inflates the user layout in onCreateViewHolder and
     * every other value the system layout.
     */
    override fun getItemViewType(position: Int, list: List<AiHelpMsgCacheVO>): Int {
        return list[position].type.toInt()
    }

    /**
     * Returns true on the first keyword found anywhere inside typeOfInput, e.g. "maths-quiz"
     * matches "maths"; an empty array or no match gives false.
     */
    fun isQuestion(typeOfInput: String, questionArrs: Array<String>): Boolean {
        for (i in questionArrs) {
            if (typeOfInput.contains(i)) {
                return true
            }
        }
        return false
    }

    fun onSingleSectionWithIconsClicked(view: View, vo: ChatTranslateCacheVO) {
        val list = ArrayList<PowerMenuItem>().apply {
            add(PowerMenuItem("删除"))
        }

        powerMenu = PowerMenu.Builder(view.context)
            .addItemList(list)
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
                override fun onItemClick(position: Int, item: PowerMenuItem?) {
                    powerMenu?.dismiss()
                    // The entry is recognised by its title, so this string must stay identical to
                    // the one added to the list above.
                    if (item?.title == "删除") {
                        MessageDialog.build()
                            .setTheme(DialogX.THEME.AUTO)
                            .setTitle(R.string.tip)
                            .setMessage(R.string.sure_delete)
                            .setOkButton(R.string.ok)
                            .setCancelButton(R.string.cancel)
                            .setOkButton { _, _ -> false }
                            .setCancelButton { _, _ -> false }
                            .show(ActivityLifecycleHandler.instance().currentActivity)
                    }
                }
            })
            .build()
        // The anchor's top edge on screen decides the direction: with a 2000 px tall display, y =
        // 800 opens the menu below the anchor, while y = 1500 shifts it up by the anchor's
        // measured height.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val y = location[1]
        LogUtil.d("location[1]: $y")
        if (y <= App.instance.resources.displayMetrics.heightPixels / 2) {
            powerMenu?.showAsAnchorRightBottom(view)   // view 位于 屏幕上方
        } else {
            powerMenu?.showAsAnchorRightBottom(view, 0, -view.measuredHeight)
        }
    }

    fun setSystemView(holder: QuickViewHolder, position: Int, item: AiHelpMsgCacheVO) {
        val spinKitView = holder.getView<SpinKitView>(R.id.spin_kit)
        val copyImg = holder.getView<View>(R.id.copy_img)
        val phraseImg = holder.getView<View>(R.id.phrase_img)
        val transImg = holder.getView<View>(R.id.trans_img)
        val textActionTv = holder.getView<TextView>(R.id.text_action)
        val aiTv = holder.getView<TextView>(R.id.ai_tv)
        val state = item.state
        // The spinner shows only for a type 2 message whose state is still 0; any other state
        // hides it.
        spinKitView.visibility = if (state == 0L && item.type == 2L) View.VISIBLE else View.GONE
        val bottomLl = holder.getView<View>(R.id.bottom_ll)
        // Depends on itemCount, so only the row bound at the last position shows the bottom bar.
        bottomLl.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
        // The action label needs both a matching keyword and non-empty reply text.
        textActionTv.visibility = if (isQuestion(item.typeOfInput, questionArrs2) && item.text.isNotEmpty()) View.VISIBLE else View.GONE
        copyImg.visibility = if (item.text.length > 0) View.VISIBLE else View.GONE
        transImg.visibility = if (item.text.length > 0) View.VISIBLE else View.GONE
        phraseImg.visibility = if ( item.text.length > 0) View.VISIBLE else View.GONE
        aiTv.visibility = if ( item.text.isNotEmpty()) View.VISIBLE else View.GONE

        // Listeners are reassigned on every bind because holders are recycled; each closure
        // captures the item bound this time.
        copyImg.setOnClickListener {
            Utils.copyString(copyImg.context, item.text)
            shortToast(R.string.copy_success)
        }
        transImg.setOnClickListener {
            val context = transImg.context
            val intent = Intent(transImg.context, TextToolInputActivity::class.java).apply {
                putExtra("shareAction", "multilingualTranslation")
                putExtra("shareContent", item.text)
            }
            context.startActivity(intent)
        }
        phraseImg.setOnClickListener {
            val context = transImg.context
            val intent = Intent(transImg.context, ImmerisiveReaderInputActivity::class.java).apply {
                // Emoji are stripped before handing the text to the reader here, whereas the
                // user-row reader action passes the text unchanged.
                putExtra("data", StringUtils.removeAllEmoji(item.text))
            }
            context.startActivity(intent)
        }
    }

    /**
     * Position 0 always shows its time; later rows compare with the previous item's time, and a
     * missing previous item counts as time 0.
     */
    fun setTimestamp(position: Int, timeStampView: TextView, time: Long) {
        if (position == 0) {
            timeStampView.text = EaseDateUtils.getTimestampString(App.instance, Date(time))
            timeStampView.visibility = View.VISIBLE
        } else {
            // hide the time stamp when it is close enough to the previous message
            val prevMessage = getItem(position - 1)
            val prevTime = prevMessage?.time ?: 0L
            if (EaseDateUtils.isCloseEnough(time, prevTime)) {
                timeStampView.visibility = View.GONE
            } else {
                timeStampView.text = EaseDateUtils.getTimestampString(App.instance, Date(time))
                timeStampView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Created on first access only.
     */
    val mHistoryMsgDao by lazy {
        DbHelp.newInstance().historyMsgDao
    }

    fun setUserView(holder: QuickViewHolder, position: Int, item: AiHelpMsgCacheVO) {
        val textActionTv = holder.getView<TextView>(R.id.text_action)
        val line = holder.getView<View>(R.id.line)
        val editeIv = holder.getView<View>(R.id.edite_iv)
        val expandableLayout = holder.getView<ExpandableLayout>(R.id.translate_ll)
        // An empty or null translation hides both the expandable block and the divider line.
        val isHideTrans = TextUtils.isEmpty(item.translation)
        expandableLayout.isVisible = !isHideTrans
        val header = expandableLayout.headerLayout
        val content = expandableLayout.contentLayout
        val titleTv = header.findViewById<TextView>(R.id.tvParent)
        val translateTv = content.findViewById<CustomActionCopyTextView>(R.id.translate_tv)
        translateTv.text = item.translation
        line.visibility = if (!TextUtils.isEmpty(item.translation)) View.VISIBLE else View.GONE
        LogUtil.d("position: $position text: ${item.text}")

        // Any language setting other than English gets the Spanish header.
        if (TextUtils.equals(SettingConfig.instance().aiHelpLanguage, MainAiHelpActivity.ENGLISH_LANGUAGE)) {
            titleTv.setText("In other words: ...")
        } else {
            titleTv.setText("Dicho de otro modo: ...")
        }

        // only the last question that already has an answer can be edited
        val isLatestQuestion = if (itemCount < 2) {
            false
        } else {
            val nextItem = getItem(position + 1)
            // Example: with 6 items, position 4 is editable only when the item at position 5
            // already has non-empty text; every other position is not.
            itemCount - 2 == position && nextItem?.text?.isNotEmpty() == true
        }

        editeIv.isVisible = isLatestQuestion

        // Stays -1 when nothing matches, which hides the label; the first matching branch wins, so
        // "maths-writing" becomes 1, not 2.
        var typeOfInput: Int = -1
        when {
            isQuestion(item.typeOfInput, questionArrs) -> {
                typeOfInput = 1
                textActionTv.text = "习题讲解 "
            }
            item.typeOfInput.contains("writing")  -> {
                typeOfInput = 2
                textActionTv.text = "作文评分 "
            }
        item.typeOfInput.contains("translation") -> {
                typeOfInput = 3
                textActionTv.text = "多语言翻译 "
            }
        item.typeOfInput.contains("reading-comprehension") -> {
                typeOfInput = 4
                textActionTv.text = "沉浸式阅读 "
            }
        }
        LogUtil.d("typeOfInput: $typeOfInput")
        textActionTv.visibility = if (typeOfInput > 0) View.VISIBLE else View.GONE
        // The click reads the typeOfInput captured at bind time, not a fresh value.
        textActionTv.setOnClickListener {
            when(typeOfInput) {
                1 -> {
                    val context = textActionTv.context
                    val intent = Intent(textActionTv.context, ExerciseExplanationInputActivity::class.java).apply {
                        putExtra("data", item.text)
                    }
                    context.startActivity(intent)
                }
                2 -> {
                    // The essay text travels through the app-wide OcrVm LiveData, posted before
                    // the screen starts, rather than as an intent extra.
                    App.instance.getVm(OcrVm::class.java).shortEssayFormatOcrImgToStr.postValue(item.text)
                    textActionTv.context.startActivity(Intent(textActionTv.context, PreShortEssayActivity::class.java))
                }
                3 -> {
                    val context = textActionTv.context
                    val intent = Intent(textActionTv.context, TextToolInputActivity::class.java).apply {
                        putExtra("shareAction", "multilingualTranslation")
                        putExtra("shareContent", item.text)
                    }
                    context.startActivity(intent)
                }
                4 -> {
                    val context = textActionTv.context
                    val intent = Intent(textActionTv.context, ImmerisiveReaderInputActivity::class.java).apply {
                        putExtra("data", item.text)
                    }
                    context.startActivity(intent)
                }
            }
        }

        // Tapping the header toggles the translation body open or closed.
        header.setOnClickListener {
            expandableLayout.hideOrShow()
        }

        editeIv.setOnClickListener {
            // Every "_1" and "_2" is removed, e.g. "abc_1" becomes "abc", giving the id used for
            // the edit.
            val dbId = item.id.replace("_1", "").replace("_2", "")
            LogUtil.d("edit dbId: $dbId")
            (editeIv.context as MainAiHelpActivity).editDbId = dbId
            (editeIv.context as MainAiHelpActivity).toTxtModel()
            (editeIv.context as MainAiHelpActivity).mDatabind.etSendmessage.setText(item.text)
            (editeIv.context as MainAiHelpActivity).mDatabind.etSendmessage.setSelection(item.text.length)
            // Each step casts the context to MainAiHelpActivity, so the adapter must be shown
            // directly in that activity or the cast throws; the edit id is stored, text mode is
            // entered, and the input is filled with the cursor at the end before the keyboard
            // opens.
            Utils.showSoftKeyboard(editeIv.context, (editeIv.context as MainAiHelpActivity).mDatabind.etSendmessage)
        }
    }
}
