package com.pririvan.micah.utils

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.listener.DictationRecordListener
import com.pririvan.micah.ui.base.BaseFragment
import com.pririvan.micah.ui.business.study.OnBisoListener
import com.pririvan.micah.vo.StkouyuFreeRecordVo
import com.stkouyu.listener.OnRecorderListener
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import java.io.File

/**
 * The dictation recorder: one recording at a time into FileUtils.getVoiceScorePath() through the
 * shared RecordManager. A recording stops by itself after maxDuration ms; its file and length go
 * to the listener's onResult, the sound level to onSoundSize and failures to onError.
 */
object DictationRecordUtils {
    private var recordManager: RecordManager? = null
    private var listener: DictationRecordListener? = null
    private var isRunning = false
    private val handler = Handler(Looper.getMainLooper())
    private val stopRunnable = Runnable { stopRecord() }

    fun setListener(listener: DictationRecordListener?) {
        this.listener = listener
    }

    fun startRecord(maxDuration: Long = 10_000L) {
        val manager = recordManager ?: RecordManager.getInstance().also {
            it.init(App.instance, false)
            val dir = File(FileUtils.getVoiceScorePath())
            dir.mkdirs()
            it.changeRecordDir(dir.path + "/")
            recordManager = it
        }
        manager.setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState) {
                LogUtil.d("DictationRecordUtils, onStateChange: $state")
            }

            override fun onError(error: String) {
                finish()
                listener?.onError(error)
            }
        })
        manager.setRecordResultListener { result, duration ->
            finish()
            listener?.onResult(result, duration)
        }
        manager.setRecordSoundSizeListener { soundSize -> listener?.onSoundSize(soundSize) }
        isRunning = true
        manager.start()
        handler.postDelayed(stopRunnable, maxDuration)
    }

    fun stopRecord() {
        handler.removeCallbacks(stopRunnable)
        if (isRunning) {
            recordManager?.stop()
        }
    }

    fun sIsRunning(): Boolean {
        return isRunning
    }

    /**
     * Drops the listener; a recording still running is stopped and its result discarded.
     */
    fun destroy() {
        listener = null
        handler.removeCallbacks(stopRunnable)
        recordManager?.destroyListener()
        if (isRunning) {
            isRunning = false
            recordManager?.stop()
        }
    }

    private fun finish() {
        isRunning = false
        handler.removeCallbacks(stopRunnable)
    }

    /**
     * Records a free read-aloud through the speech-evaluation engine (stopped with
     * SkEgnManager.stopRecord) and reports the recognised text; no text or a failed start is an
     * unsuccessful read.
     */
    fun initBiso(listener: OnBisoListener) {
        val fileName = "biso_${System.currentTimeMillis()}.wav"
        VoiceScoreUtils.freeVoiceSentence(0, FileUtils.getVoiceScorePath(), fileName, object : OnRecorderListener() {
            override fun onStart() {
                Utils.runOnUiThread { listener.onStart() }
            }

            override fun onScore(json: String) {
                val text = StringUtils.parseObject(json, StkouyuFreeRecordVo::class.java)?.result?.recognition?.trim()
                scoreComplete(listener, !text.isNullOrEmpty(), text)
            }

            override fun onStartRecordFail(err: String) {
                scoreComplete(listener, false, err)
            }

            override fun onPause() {
            }

            override fun onRecordEnd() {
            }

            override fun onRecording(volume: Int, progress: Int) {
            }

            override fun onTick(left: Long, percent: Double) {
            }
        })
    }

    /**
     * The screen that asked shows its progress from the stop tap until the heard text comes: the
     * progress is closed here, then the text goes to the listener.
     */
    private fun scoreComplete(listener: OnBisoListener, isSuc: Boolean, text: String?) {
        Utils.runOnUiThread {
            (ActivityLifecycleHandler.instance().currentActivity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.forEach { (it as? BaseFragment)?.dismissProgress() }
            listener.onScoreComplete(isSuc, text)
        }
    }
}
