/*
 * A press-and-hold recording control: holding the view for 500 ms checks the microphone permission
 * and starts audio recording through RecordManager, and lifting the finger or cancelling the
 * gesture stops it. Vertical drags during the gesture toggle a cancel flag (isUp) and report it
 * through scrollUp. When the recorder delivers its result file, that flag decides whether the file
 * is deleted and reported as cancelled or passed on as a success. A main-thread Handler stops the
 * recording after MAX_DURATION, and the listener must be set first because onStartRecord decides
 * whether the recorder starts.
 */
package com.pririvan.micah.view.recordbutton

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import java.io.File

class RecordConstraintLayout : ConstraintLayout {

    /**
     * Volatile because touch handling writes it and the recorder's result callback reads it to
     * choose between cancel and success.
     */
    @Volatile
    private var isUp: Boolean = false
    /**
     * Set true by start() and cleared by stop(), release or the timeout; while true, a new
     * ACTION_DOWN is consumed without scheduling another long press.
     */
    private var sIsRunning: Boolean = false
    /**
     * When false, onTouchEvent ignores every event but still returns true, so touches are
     * swallowed without effect.
     */
    private var sIsAction: Boolean = true

    private var duration: Long = MAX_DURATION

    private var recordManager: RecordManager? = null
    private var mAudioDir: File? = null
    private var recordListener: OnRecordListener2? = null

    /**
     * Holds the y of the previous touch event, so each move is compared with the last event rather
     * than with the down point: moving from 100 to 85 gives a delta of -15.
     */
    var lastY: Float = 0f

    /**
     * In the same units as MotionEvent.y; a per-event move of 10 or less in either direction
     * leaves the cancel state unchanged.
     */
    val minDistance = 10

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
    }

    /**
     * Runs the auto-stop timer, while the long-press delay is posted on the view's own handler.
     */
    private val sHandler = Handler(Looper.getMainLooper())

    // Stops the recording once the maximum duration has elapsed
    val run: Runnable = Runnable {
        sIsRunning = false
        isPressed = false
        recordManager?.stop()
    }

    /**
     * The singleton, its output directory and the directory check are set up once, but the
     * listeners are set again on every call. Recording then starts only if a listener exists and
     * onStartRecord returns true.
     */
    private fun initRecordManager() {
        if (recordManager == null) {
            // 录音管理类
            recordManager = RecordManager.getInstance()

            recordManager?.init(App.getInstance(), false)

            mAudioDir = File(FileUtils.getVoiceScorePath())

            // create it if not exist
            if (!mAudioDir!!.exists()) {
                mAudioDir!!.mkdirs()
            }
            recordManager?.changeRecordDir(
                mAudioDir!!.path + "/"
            )
        }

        recordManager?.setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState) {
                LogUtil.d("recordManager, onStateChange: $state")
            }

            // On a recorder error the flags and timer are reset before the error text is passed
            // on.
            override fun onError(error: String) {
                LogUtil.d("recordManager, onError: $error")
                stop()
                recordListener?.onRecordFinishError(error)
            }
        })

        recordManager?.setRecordDataListener { data ->
            recordListener?.setRecordDataListener(data)
        }

        // stop() resets the flags and timer; isUp, as left by the last drag, picks the outcome,
        // and it is cleared afterwards so the next recording starts uncancelled.
        recordManager?.setRecordResultListener { result, duration ->
            LogUtil.d("recordManager, result: $result #### duration: $duration isUp:$isUp")
            LogUtil.d("recordManager, System.identityHashCode(isUp1): ${System.identityHashCode(isUp)}")
            stop()
            if (isUp) {
                FileUtils.deleteFile(result.absolutePath)
                recordListener?.onRecordFinishError("已取消")
            } else {
                recordListener?.onRecordFinishSuccess(result, duration)
            }
            isUp = false
        }
        recordManager?.setRecordSoundSizeListener { soundSize: Int ->
            LogUtil.d("setRecordSoundSizeListener: $soundSize")
            // The reported level is twice the value the recorder gives.
            recordListener?.onRecord(soundSize * 2)
        }

        if (recordListener?.onStartRecord(this) == true) {
            recordManager?.start()
        }
    }

    /**
     * Always returns true so the view keeps receiving the whole gesture, including moves and the
     * final up.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (sIsAction) {
            recordListener?.onAction(event)
            LogUtil.d("RecordConstraintLayout  sIsAction: ${sIsAction}")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtil.d("RecordConstraintLayout  ACTION_DOWN sIsRunning: ${sIsRunning}  isUp: $isUp")
                    if (sIsRunning) {
                        return true
                    }
                    lastY = event.y
                    // Recording begins only if the finger stays down for longPressTimeout; an
                    // earlier up or cancel removes this callback.
                    handler.postDelayed(longPressRunnable, longPressTimeout)
                }
                // Release does not look at isUp; whether the take counts as cancelled is settled
                // later in the result listener.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    LogUtil.d("RecordConstraintLayout ACTION_UP sIsRunning: ${sIsRunning}   isUp: $isUp  recordManager:${recordManager}")
                    handler.removeCallbacks(longPressRunnable)
                    sIsRunning = false
                    isPressed = false
                    recordManager?.stop()
                    if (sHandler.hasCallbacks(run)) {
                        sHandler.removeCallbacks(run)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    LogUtil.d("RecordConstraintLayout ACTION_MOVE sIsRunning: ${sIsRunning}")
                    val deltaY = event.y - lastY
                    // 检测滑动方向
                    LogUtil.d("deltaY : $deltaY  isUp: $isUp ")
                    // Negative delta means the finger moved up; scrollUp is called only when the
                    // state actually flips, not on every move.
                    if (deltaY < -minDistance) {
                        LogUtil.d("deltaY : 滑动方向：向上")
                        if (!isUp) {
                            isUp = true
                            recordListener?.scrollUp(true)
                        }
                    } else if (deltaY > minDistance) {
                        LogUtil.d("deltaY : 滑动方向：向下")
                        if (isUp) {
                            isUp = false
                            recordListener?.scrollUp(false)
                        }
                    }
                    lastY = event.y
                }
            }
        }
        return true
    }

    private val longPressTimeout: Long = 500L

    /**
     * Clears any cancel state left from an earlier gesture before recording starts.
     */
    private val longPressRunnable: Runnable = Runnable {
        isUp = false
        recordListener?.scrollUp(isUp)
        start()
    }

    fun setDuration(duration: Long) {
        LogUtil.d(" --->>>>> $this  setDuration: $duration")
        this.duration = duration
    }

    fun setIsAction(sIsAction: Boolean) {
        this.sIsAction = sIsAction
    }

    fun setRecordListener(recordListener: OnRecordListener2) {
        this.recordListener = recordListener
    }

    /**
     * With permission granted, it initialises the recorder and arms the timer for MAX_DURATION
     * (60000 ms). Without it, it shows an explanation dialog and then a PermissionX request whose
     * callback is empty, so a grant does not start recording; the user must press again.
     */
    fun start() {
        val activity = ActivityLifecycleHandler.instance().getCurrentActivity() as BaseActivity
        if (PermissionX.isGranted(context, android.Manifest.permission.RECORD_AUDIO)) {
            initRecordManager()
            sIsRunning = true
            isPressed = true
            LogUtil.d(" --->>>>> start record duration: $duration")
            sHandler.postDelayed(run, MAX_DURATION)
        } else {
            val message = "输入语音需要使用麦克风录音，请开启麦克风权限以继续使用此功能。" +
                    "你可以通过系统”设置“进行权限的管理。"
            OcrUtils.showPermissionAgreeDialog(
                activity, android.Manifest.permission.RECORD_AUDIO, message
            ) {
                PermissionX.init(activity)
                    .permissions(android.Manifest.permission.RECORD_AUDIO)
                    .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                        val message = App.getInstance().getString(R.string.need_record_permissions)
                        val positiveText = App.getInstance().getString(R.string.ok)
                        scope.showRequestReasonDialog(deniedList, message, positiveText)
                    }
                    .request { allGranted: Boolean, grantedList: MutableList<String?>, deniedList: MutableList<String?> -> }
            }
        }
    }

    /**
     * Only resets flags, the pressed state and the timer; callers stop the recorder themselves.
     */
    fun stop() {
        sIsRunning = false
        isPressed = false
        if (sHandler.hasCallbacks(run)) {
            sHandler.removeCallbacks(run)
        }
    }

    companion object {
        val MAX_DURATION: Long = 60 * 1000
        val MIN_DURATION: Long = 30 * 1000
    }

}
