/*
 * Shows a finished voice-to-text result alongside playback of its source audio, all looked up from
 * a cached database record. initData must run first: it resolves the "dbId" extra and leaves the
 * screen if the record or its result file is missing. It then creates the AudioPlayer and chooses
 * a view: per-file segment rows joined into one timeline list, or the plain result text.
 * PlayerHandler turns player messages into seek bar, time label and highlighted-row updates, while
 * the buttons, list clicks and seek bar feed positions back through seek. sIsPlayEnd is shared by
 * all three so that pressing play after the end restarts from zero.
 */
package com.pririvan.micah.ui.business.video_to_text

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.audio.AudioPlayer
import com.pririvan.micah.databinding.ActivityVoiceToTxtResultBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TimeUtils
import com.pririvan.micah.view.tooltipopwordtv.utils.isVisible
import com.pririvan.micah.vm.Voice2TextVm
import com.pririvan.micah.vo.VoiceToTextResultJsonVO
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import java.io.File
import java.lang.ref.WeakReference

class VoiceToTxtResultActivity : BaseVbActivity<ActivityVoiceToTxtResultBinding>(),
    SeekBar.OnSeekBarChangeListener {


    /**
     * The adapter's default index marks the row being heard; PlayerHandler moves it on each
     * progress tick.
     */
    val mAdapter: VoiceToTextResultAdapter by lazy {
        VoiceToTextResultAdapter()
    }

    /**
     * One timeline for the whole recording: initData rewrites each row's start and end into
     * absolute positions, and PlayerHandler scans it on every progress message. When the
     * plain-text view is used it stays empty, so nothing is highlighted.
     */
    private val mData: ArrayList<VoiceToTextResultJsonVO> by lazy {
        arrayListOf()
    }

    private var dbID: String? = null
    /**
     * Set true by the end message (what 0) or by seek when the target equals the seek bar max.
     * onClick reads it to decide between restarting from 0 and toggling play or pause.
     */
    private var sIsPlayEnd: Boolean = false
    private var file: File? = null
    /**
     * Receives the duration carried by the ready message, the same value as the seek bar max.
     */
    private var durationTime = 0

    public var mPlayer: AudioPlayer? = null

    /**
     * Kept as a field so PlayerHandler can scroll the list to the highlighted row.
     */
    val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(App.instance)

    override fun initData() {
        // Without the extra nothing can be loaded, so the screen shows a toast and closes; return
        // stops the rest of initData.
        dbID = intent.getStringExtra("dbId") ?: run {
            shortToast(com.hyphenate.easeui.R.string.File_does_not_exist)
            finish()
            return
        }

        val voiceToTextCacheDao = DbHelp.newInstance().getVoiceToTextCacheDao()
        // A null DAO or record leaves filePath null below, which takes the same toast-and-finish
        // path.
        val voiceToTextCacheVO = voiceToTextCacheDao?.getVO(dbID!!)

        val filePath = voiceToTextCacheVO?.resultFile

        LogUtil.d("ReadTxtActivity,filePath: $filePath ")

        if (filePath == null) {
            shortToast(com.hyphenate.easeui.R.string.File_does_not_exist)
            finish()
            return
        }

        file = File(filePath)

        if (!file!!.exists()) {
            shortToast(com.hyphenate.easeui.R.string.File_does_not_exist)
            finish()
            return
        }

        // Keeps the part after the last "/", e.g. "/a/b/rec.mp3" gives "rec.mp3"; the title below
        // uses "rec", the part before the first dot.
        val fileName = voiceToTextCacheVO?.filePath?.substring(
            voiceToTextCacheVO.filePath.lastIndexOf("/") + 1
        )

        // The title is whatever Voice2TextVm.removeDbId returns for this id and base name, or null
        // when no such view model is available.
        supportActionBar?.title =
            App.instance.getVm(Voice2TextVm::class.java)?.removeDbId(dbID, fileName!!.split(".")[0])

        // Plays the source audio path, not the result text file; every playback event reaches this
        // activity through PlayerHandler.
        mPlayer = AudioPlayer(this, voiceToTextCacheVO?.filePath, PlayerHandler(this))

        val voiceToTextResultJsonCacheDao = DbHelp.newInstance().getVoiceToTextResultJsonCacheDao()

        // txtList is a JSON array of per-segment result paths, sorted by file name so the segments
        // are joined in playback order.
        var pathList =
            JSON.parseArray(voiceToTextCacheVO?.txtList, String::class.java)

        pathList = StringUtils.sortByFileName(pathList)

        val pathCount = voiceToTextResultJsonCacheDao?.getPathCount(dbID!!)

        // The segment list is used only when the parsed path count equals the number of paths
        // stored for this id. A null count or any mismatch falls back to the plain text file.
        if (pathList != null && pathList.size == pathCount) {
            for (path in pathList) {
                val voList = voiceToTextResultJsonCacheDao?.getVO(dbID!!, path)

                // Paths with no stored rows are skipped and add nothing to the offset of later
                // segments.
                if (voList == null || voList.isEmpty()) {
                    continue
                }

                val list = arrayListOf<VoiceToTextResultJsonVO>()
                voList.forEach {
                    val voiceToTextResultJsonVO = VoiceToTextResultJsonVO().apply {


                        this.text = it.text


                        // Segment times are relative to their own file, so shift them past the previous segment
                        if (mData.isNotEmpty()) {
                            // mData only grows after a whole file's rows are collected, so every
                            // row of one file shifts by the same amount: the end of the previous
                            // files. Example: if the earlier files end at 30000, rows at 0–4000
                            // and 4000–9000 become 30000–34000 and 34000–39000.
                            this.start = it.start + mData[mData.size - 1].end
                            this.end = it.end + mData[mData.size - 1].end
                        } else {
                            this.start = it.start
                            this.end = it.end
                        }

                    }

                    list.add(voiceToTextResultJsonVO)
                }

                mData.addAll(list)

            }

            // Segments are ready, so the list replaces the scroll view and the plain-text path is
            // skipped.
            mAdapter.submitList(mData)

            mDatabind.sv.isVisible(false)
            mDatabind.rv.isVisible(true)
            return
        }

        // Fallback: the whole result file, trimmed, is shown without timing or highlighting.
        mDatabind.contentTv.text = file!!.readText().trim()

        mDatabind.sv.isVisible(true)
        mDatabind.rv.isVisible(false)
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mDatabind.play.setBackgroundResource(R.drawable.vector_play_filling)

        mDatabind.seekBar.setOnSeekBarChangeListener(this)
        mDatabind.play.setOnClickListener(this)

        mDatabind.fastForwardIv.setOnClickListener(this)
        mDatabind.fastRewindIv.setOnClickListener(this)

        mDatabind.rv.apply {
            layoutManager = linearLayoutManager
            adapter = mAdapter
        }

        // Row starts are already absolute, so a click seeks straight to the spoken position of
        // that row.
        mAdapter.setOnItemClickListener { adapter, _, position ->

            val item = adapter.getItem(position) as VoiceToTextResultJsonVO? ?: return@setOnItemClickListener

            LogUtil.d("setOnItemClickListener: ${item.start.toInt()}")
            LogUtil.d("setOnItemClickListener: ${item.text}")

            seek(item.start.toInt())
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Scales the button from 0.95 back to 1 over 500 ms as press feedback before handling
        // playback.
        if (v?.id == R.id.play) {
            val animatorX = ObjectAnimator.ofFloat(v, View.SCALE_X, 0.95f, 1f)
            val animatorY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 0.95f, 1f)
            animatorX.duration = 500
            animatorY.duration = 500
            animatorX.interpolator = DecelerateInterpolator()
            animatorY.interpolator = DecelerateInterpolator()
            animatorX.start()
            animatorY.start()
            val player = mPlayer ?: run {
                LogUtil.d("MyRecordActivity, mPlayer is null")
                return
            }
            // After the end the player is moved to 0 and the bar, label, icon and flag are reset
            // instead of toggling playback.
            if (sIsPlayEnd) {
                player.seekTo(0)
                mDatabind.seekBar.progress = 0
                mDatabind.recordPlayStartTimeTv.text = TimeUtils.getTimeFromLong(0)
                mDatabind.play.setBackgroundResource(R.drawable.vector_stop_fill)
                mDatabind.play.contentDescription = "暂停"
                sIsPlayEnd = false
            } else {
                // Otherwise this toggles pause or play, and the icon and content description
                // always show the action the next press will take.
                if (player.isPlaying) {
                    player.pause()
                    mDatabind.play.setBackgroundResource(R.drawable.vector_play_filling)
                    mDatabind.play.contentDescription = "播放"
                } else {
                    player.play()
                    mDatabind.play.setBackgroundResource(R.drawable.vector_stop_fill)
                    mDatabind.play.contentDescription = "暂停"
                }
            }
        } else if (v?.id == R.id.fast_forward_iv) {
            // 快进5000ms
            seek(mDatabind.seekBar.progress + 5000)
        } else if (v?.id == R.id.fast_rewind_iv) {
            // 快退5000ms
            if (mDatabind.seekBar.progress > 5000) {
                // Rewind is clamped at zero, e.g. progress 8000 gives 3000 but 3000 gives 0.
                seek(mDatabind.seekBar.progress - 5000)
            } else {
                seek(0)
            }
        }
    }

    /**
     * A null position, as from seekBar?.progress, does nothing. setTimerCancel(false) resumes the
     * progress updates paused by onStartTrackingTouch. The icon follows whether the player is
     * playing after the seek.
     */
    private fun seek(position: Int?) {
        if (position != null) {
            // Only an exact match with max counts as the end, so the next play press restarts from
            // 0.
            sIsPlayEnd = position == mDatabind.seekBar.max
            mPlayer?.let {
                it.setTimerCancel(false)
                it.seekTo(position)
                mDatabind.play.setBackgroundResource(
                    if (it.isPlaying) {
                        R.drawable.vector_stop_fill
                    } else {
                        R.drawable.vector_play_filling
                    }
                )
                mDatabind.play.contentDescription = if (it.isPlaying) "暂停" else "播放"
            }
        }
    }

    /**
     * Adds the share menu; returning true keeps the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.menu_share, menu)

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player; pending handler messages find mPlayer still set but only touch
        // views through the weak reference.
        mPlayer?.destroy()
        mData.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // While audio plays, the volume keys adjust the music stream and show the system volume
        // UI; the key event is still passed to super afterwards.
        if (mPlayer != null) {

            if (mPlayer!!.isPlaying) {

                val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

                when (keyCode) {
                    KeyEvent.KEYCODE_VOLUME_UP -> {
                        audioManager.adjustStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI
                        )
                    }
                    KeyEvent.KEYCODE_VOLUME_DOWN -> {
                        audioManager.adjustStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI
                        )
                    }
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {

            // Shows a bottom sheet with preview, save and share actions for the result file.
            BottomDialog.show(null, null, object : OnBindView<BottomDialog>(R.layout.layout_voice_to_txt_share) {
                override fun onBind(dialog: BottomDialog?, v: View) {
                    if (dialog == null) {
                        return
                    }
                    // Gives the sheet background 16 dp side margins.
                    val params =
                        dialog.dialogImpl.bkg.layoutParams as RelativeLayout.LayoutParams

                    params.marginStart = dpToPx(App.instance, 16)
                    params.marginEnd = dpToPx(App.instance, 16)

                    dialog.dialogImpl.bkg.layoutParams = params

                    val previewTv = v.findViewById<View>(R.id.preview_tv)
                    // Preview is offered only when the segment list is on screen; it opens
                    // ReadTxtActivity with the same dbId.
                    previewTv.visibility =
                        if (mDatabind.rv.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    previewTv.setOnClickListener {

                        dialog.dismiss()

                        val intent = Intent(this@VoiceToTxtResultActivity, ReadTxtActivity::class.java)
                        intent.putExtra("dbId", dbID)
                        startActivity(intent)
                    }

                    val saveTv = v.findViewById<View>(R.id.save_tv)
                    saveTv.setOnClickListener {
                        dialog.dismiss()

                        // Below Android Q the write-storage permission is explained and then
                        // requested, and saving happens only when every permission is granted.
                        // From Q on the file is saved directly.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            OcrUtils.showPermissionAgreeDialog(this@VoiceToTxtResultActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                "文件保存需要使用写入外部存储权限，请开启权限以继续使用此功能。你可以通过系统”设置“进行权限的管理。") {

                                PermissionX.init(this@VoiceToTxtResultActivity)
                                    .permissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .onExplainRequestReason { scope: ExplainScope,
                                                              deniedList: List<String> ->
                                        scope.showRequestReasonDialog(deniedList,
                                            App.instance.getString(R.string.need_write_permissions),
                                            App.instance.getString(R.string.ok))
                                    }
                                    .request { allGranted, _, _ ->

                                        if (!allGranted) {
                                            return@request
                                        }

                                        FileUtils.handleWriteExternalStorage(file,  dbID)
                                    }
                            }
                            return@setOnClickListener
                        }
                        FileUtils.handleWriteExternalStorage(file,  dbID)
                    }

                    val shareTv = v.findViewById<View>(R.id.share_tv)
                    shareTv.setOnClickListener {

                        dialog.dismiss()

                        // FileProvider needs this authority to match a provider declared for the
                        // app, or getUriForFile throws.
                        val authority = "${packageName}.provider"

                        // 创建一个分享意图
                        val photoURI: Uri = FileProvider.getUriForFile(this@VoiceToTxtResultActivity, authority, file!!)
                        // Sends the result file as a text/plain stream through the system chooser.
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
                        // 创建分享的意图并启动
                        startActivity(Intent.createChooser(shareIntent, "Share TXT File"))
                    }
                }
            })


        }
        // Every item, including share, still goes through the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        LogUtil.d("onProgressChanged: $fromUser")
        // Only drags update the label here; player-driven progress is labelled by PlayerHandler.
        if (fromUser) {
            mDatabind.recordPlayStartTimeTv.text = TimeUtils.getTimeFromLong(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        LogUtil.d("onStartTrackingTouch")
        // Stops timer updates so the thumb is not pulled back while the user drags; seek turns
        // them back on.
        mPlayer?.setTimerCancel(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The drag is applied only on release, through seek.
        seek(seekBar?.progress)
    }

    /**
     * Runs on the main looper, so views can be touched directly. The weak reference lets queued
     * messages be dropped once the activity is gone, and nothing is done while mPlayer is null.
     * Every message's obj is read as an Int.
     */
    private class PlayerHandler(activity: VoiceToTxtResultActivity) : Handler(Looper.getMainLooper()) {

        private val activityRef: WeakReference<VoiceToTxtResultActivity>? = WeakReference(activity)

        override fun handleMessage(msg: Message) {

            val activity = activityRef?.get() ?: return

            if (activity.mPlayer == null) {
                return
            }

            when (msg.what) {
                // Ready: obj is the duration and becomes the seek bar max and the total time
                // label; the loading dialog is dismissed.
                2 -> {
                    LogUtil.d("VoiceToTxtResultActivity, 装备好了")
                    activity.dismissProgress()
                    activity.sIsPlayEnd = false
                    val seekBar: ProgressBar = activity.mDatabind.seekBar
                    seekBar.setMax(msg.obj as Int)
                    activity.durationTime = msg.obj as Int
                    activity.mDatabind.recordPlayStartTimeTv.text = TimeUtils.getTimeFromLong(0)
                    activity.mDatabind.recordPlayDurationTimeTv.text = TimeUtils.getTimeFromLong(msg.obj as Int)
                }
                // Progress tick: obj is the current position.
                1 -> {
                    val time = msg.obj as Int

                    LogUtil.d("VoiceToTxtResultActivity, 更新的时间: $time")


                    activity.mDatabind.seekBar.setProgress(time)
                    activity.mDatabind.recordPlayStartTimeTv.text =
                        TimeUtils.getTimeFromLong(time)

                    // Match ranges are half-open, so 30000–34000 covers 30000 to 33999. The
                    // adapter and scroll change only when the index differs from the last one.
                    // Scrolling (100 px offset) happens only while the list is idle, so a user's
                    // own scrolling is not overridden.
                    activity.mData.forEachIndexed { index, voiceToTextResultJsonVO ->


                        if (time in voiceToTextResultJsonVO.start until voiceToTextResultJsonVO.end) {

                            if (activity.mAdapter.getLastDefault() != index) {

                                if (activity.mDatabind.rv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                    activity.linearLayoutManager.scrollToPositionWithOffset(index, 100)
                                }

                                activity.mAdapter.setDefault(index)
                            }
                        }
                    }

                }
                // End of playback: the bar jumps to max, the icon returns to play, and the elapsed
                // label copies the total.
                0 -> {
                    activity.sIsPlayEnd = true
                    LogUtil.d("VoiceToTxtResultActivity, 播放结束")
                    activity.mDatabind.seekBar.setProgress(activity.mDatabind.seekBar.max)
                    activity.mDatabind.play.setBackgroundResource(R.drawable.vector_play_filling)
                    activity.mDatabind.play.contentDescription = "播放"
                    activity.mDatabind.recordPlayStartTimeTv.text = activity.mDatabind.recordPlayDurationTimeTv.text
                }
                -28 -> {
                    // Error: the end flag is cleared and the loading dialog dismissed; the other
                    // views are left unchanged.
                    activity.sIsPlayEnd = false
                    LogUtil.d("VoiceToTxtResultActivity, 错误")
                    activity.dismissProgress()
                }
                else -> {}
            }
        }
    }
}
