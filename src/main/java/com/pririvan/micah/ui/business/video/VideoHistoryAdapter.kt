/*
 * Binds each cached video record into a history row and handles that row's taps and long press.
 * The vocabulary and question icons are shown or hidden from the record's lists and the user's VIP
 * state. The thumbnail URL comes back asynchronously from AliOssUtils and is loaded with Glide,
 * and the description is parsed from a summary JSON stored in the DAO. Taps pass the record's id
 * or name to the vocabulary, question or video detail screens. A long press builds a one-item
 * popup menu, and confirming its dialog deletes the video by name through VideoVm.
 */
package com.pririvan.micah.ui.business.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MyGlideUrlWithId
import com.pririvan.micah.utils.VideoUtils
import com.pririvan.micah.vm.VideoVm
import com.pririvan.micah.vo.VideDetailItemSummaryVO
import com.pririvan.micah.vo.room.VideoInfoCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem

import java.text.SimpleDateFormat
import java.util.Locale

class VideoHistoryAdapter : BaseQuickAdapter<VideoInfoCacheVO, QuickViewHolder>() {

    /**
     * Holds the popup built by the latest long press, so its item listener can dismiss it. Each
     * long press replaces the reference.
     */
    var powerMenu: PowerMenu? = null

    /**
     * Resolved on the first bind and reused for every row afterward. It is accessed with safe
     * calls, so a null DAO yields no summary instead of a crash.
     */
    private val mDao by lazy {
        DbHelp.newInstance().videoListCacheDao
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VideoInfoCacheVO?) {
        // A null item returns before any view is touched, so the holder keeps whatever it showed
        // before.
        if (item == null) return

        item.apply {
            val nameTv = holder.getView<TextView>(R.id.name_tv)
            val timeTv = holder.getView<TextView>(R.id.time_tv)
            val descTv = holder.getView<TextView>(R.id.desc_tv)
            val parentView = holder.getView<View>(R.id.parent)
            val imageIv = holder.getView<ImageView>(R.id.image_iv)
            val vocabularyIv = holder.getView<ImageView>(R.id.vocabulary_iv)
            val questionIv = holder.getView<ImageView>(R.id.question_iv)

            vocabularyIv.apply {
                isSelected = true
                // Hidden when the record has no vocabulary entries, so the tap below can only fire
                // when there is something to show.
                visibility = if (vocabularyList.isNotEmpty()) View.VISIBLE else View.GONE
            }

            questionIv.apply {
                isSelected = true

                // VIP users only need fill-in-the-blank questions; others need all three kinds
                visibility = if (SettingConfig.instance().sIsVip()) {
                    if (fillBlank.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    // For example, a non-VIP record that has fill-blank and multiple-choice items
                    // but an empty sentence-completion list stays hidden.
                    if (fillBlank.isEmpty() || multipleChoice.isEmpty() || sentenceCompletion.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }

            nameTv.text = name

            // Runs asynchronously: the image is only requested when the callback delivers a URL
            // for "<name>.jpg".
            AliOssUtils.getFileUrl(
                "$name.jpg"
            ) {
                LogUtil.d("jpg-->  $it")

                Glide.with(imageIv.context)
                    .load(MyGlideUrlWithId(it!!, name))
                    .into(imageIv)
            }

            // The summary is stored under the video's ".mp4" name, not the bare name used
            // elsewhere in this row.
            val vo = JSON.parseObject(
                mDao?.getVideoSummaryWithName("${name}.mp4"), VideDetailItemSummaryVO::class.java
            )

            // The description is only written when a summary was found and parsed; otherwise the
            // text view is left unchanged.
            if (vo != null) {
                descTv.text = vo.chinese_ver
            }

            // A new formatter in the device's default locale is built on each bind, and it renders
            // the record's time to the second.
            timeTv.text =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time)

            vocabularyIv.setOnClickListener {
                Intent(parentView.context, VideoVocabularysActivity::class.java).let {
                    it.putExtra("dbId", id)
                    parentView.context.startActivity(it)
                }
            }

            // The question screen is always opened in the fill-in-the-blank state. It receives the
            // record id under the same "dbId" key used for vocabulary.
            questionIv.setOnClickListener {
                Intent(parentView.context, VideoQuestionsActivity::class.java).let {
                    it.putExtra("dbId", id)
                    it.putExtra("state", VideoQuestionsActivity.QuestionsState.FILL_IN_THE_BLANK)
                    parentView.context.startActivity(it)
                }
            }

            imageIv.setOnClickListener {
                // The cast requires the list to be hosted in a BaseActivity. Any other host
                // context throws here.
                VideoUtils.startVideoDetail(parentView.context as BaseActivity, name)
            }

            parentView.setOnLongClickListener { v ->
                onSingleSectionWithIconsClicked(v, this)
                // Returning true consumes the long press, so no ordinary click is delivered
                // afterward.
                true
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_video_history_item, parent)
    }

    fun onSingleSectionWithIconsClicked(view: View, vo: VideoInfoCacheVO) {
        powerMenu = PowerMenu.Builder(view.context)
            .addItem(
                PowerMenuItem("删除", false)
            )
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
                    // The menu is closed before the confirmation dialog opens, so the two are
                    // never stacked.
                    powerMenu?.dismiss()

                    // The item is matched by its title text, which must equal the single item
                    // added above.
                    if (item?.title == "删除") {
                        MessageDialog.build()
                            .setTheme(DialogX.THEME.AUTO)
                            .setTitle(R.string.tip)
                            .setMessage(R.string.sure_delete)
                            .setOkButton(R.string.ok)
                            .setCancelButton(R.string.cancel)
                            .setOkButton(OnDialogButtonClickListener<MessageDialog> { baseDialog, v ->
                                App.getInstance().getVm(VideoVm::class.java).delete(vo.name)
                                false
                            })
                            .setCancelButton(OnDialogButtonClickListener<MessageDialog> { baseDialog, v ->
                                false
                            })
                            .show(ActivityLifecycleHandler.instance().currentActivity)

                    }
                }
            })
            .build()

        // Receives the item's x and y in screen coordinates. Only y is used, to decide where the
        // menu goes.
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        LogUtil.d("location[1]: ${location[1]}")

        // Show below the item in the upper half of the screen, above it otherwise
        if (location[1] <= App.getInstance().resources.displayMetrics.heightPixels / 2) {
            powerMenu?.showAsAnchorRightBottom(view)
        } else {
            // The negative offset lifts the menu by one item height. For example, on a 2000 px
            // tall screen an item at y = 1200 is past the 1000 px midpoint, so the menu opens
            // shifted up.
            powerMenu?.showAsAnchorRightBottom(view, 0, -view.measuredHeight)
        }
    }

}
