/*
 * Record button that switches between the three states handled in setState: IDLE, RECORDING and
 * FINISHED. Each state swaps the mic icon against the wave view and progress ring, and RECORDING
 * starts a countdown. A click in IDLE or FINISHED first shows the agreement dialog from OcrUtils
 * and then requests RECORD_AUDIO through PermissionX. Only when every permission is granted does
 * it enter RECORDING and call onStartRecord. A click while recording, or the end of the countdown,
 * moves to FINISHED and calls onStopRecord. While recording, the caller pushes microphone
 * amplitudes through feedAmplitude to drive the wave.
 */
package com.pririvan.micah.view.circleRecordView

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope

class RecordWaveButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val container: FrameLayout
    private val waveView: VoiceWaveView
    private val micIcon: ImageView
    private val progressBar: CircularProgressBar

    private var currentState = RecordButtonState.IDLE
    private var countdownTimer: CountDownTimer? = null
    /**
     * Countdown length in ms. When it runs out, the ring is full and recording stops on its own.
     */
    private var totalDuration: Long = 10_000
    /**
     * Called only after the permission is granted, never on a direct setState(RECORDING);
     * onStopRecord fires on a user tap or on timeout.
     */
    var onStartRecord: (() -> Unit)? = null
    var onStopRecord: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_record_wave_button, this, true)
        container = findViewById(R.id.recordContainer)
        waveView = findViewById(R.id.voiceWaveView)
        micIcon = findViewById(R.id.micIcon)
        progressBar = findViewById(R.id.progressBar)
        // Must run after every findViewById, because setState touches all four child views.
        setState(currentState)

        container.setOnClickListener {
            // 正在播放的时候不允许操作
            if (TextToSpeakUtils.isRunning) {
                return@setOnClickListener
            }
            when (currentState) {
                RecordButtonState.IDLE, RecordButtonState.FINISHED -> {
                    // The context is cast to BaseActivity here, and to FragmentActivity in
                    // requestRecordPermission, so the view must be hosted in such an activity.
                    OcrUtils.showPermissionAgreeDialog(
                            context as BaseActivity,
                            Manifest.permission.RECORD_AUDIO,
                            "需要使用麦克风录音，请开启麦克风权限以继续使用此功能。你可以通过系统”设置“进行权限的管理。"
                    ) {
                        requestRecordPermission(context, this)
                    }
                }

                RecordButtonState.RECORDING -> {
                    setState(RecordButtonState.FINISHED)
                    onStopRecord?.invoke()
                }
            }
        }
    }

    private fun startProgressCountdown() {
        // Cancels any earlier timer so that a restart from setTotalDuration or reattaching never
        // leaves two timers, each calling onStopRecord.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(totalDuration, 50) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed fraction, updated every 50 ms; with totalDuration 10000 and 7500 ms
                // left, progress is 0.25.
                val progress = 1f - (millisUntilFinished.toFloat() / totalDuration)
                progressBar.setProgress(progress)
            }

            // Fills the ring, then FINISHED hides it and cancels the timer before listeners are
            // notified.
            override fun onFinish() {
                progressBar.setProgress(1f)
                setState(RecordButtonState.FINISHED)
                onStopRecord?.invoke()
            }
        }.start()
    }

    /**
     * 录音中时将外部传入的振幅转换为音量并更新波形
     */
    fun feedAmplitude(amplitude: Int) {
        // Amplitudes that arrive outside RECORDING are dropped.
        if (currentState != RecordButtonState.RECORDING) return
        val volume = normalizeVolume(amplitude)
        waveView.updateVolume(volume)
    }

    /**
     * 约束音量为0-100之间
     */
    fun normalizeVolume(amplitude: Int, minThreshold: Int = 20, maxThreshold: Int = 60): Int {
        val clamped = amplitude.coerceIn(minThreshold, maxThreshold)
        // Linear map from the clamped range to 0–100; with the defaults, 40 gives (20/40)·100 =
        // 50, anything ≤20 gives 0 and anything ≥60 gives 100.
        return (((clamped - minThreshold).toFloat() / (maxThreshold - minThreshold)) * 100).toInt()
    }

    /**
     * Public, so callers can force a state. Entering RECORDING always restarts the countdown from
     * the full duration.
     */
    fun setState(state: RecordButtonState) {
        currentState = state
        when (state) {
            RecordButtonState.IDLE -> {
                waveView.stop()
                waveView.visibility = GONE
                micIcon.visibility = VISIBLE
                container.setBackgroundResource(R.drawable.bg_record_idle)
                progressBar.visibility = GONE
                // IDLE and FINISHED look the same; both let a tap start a new recording.
                countdownTimer?.cancel()
            }

            RecordButtonState.RECORDING -> {
                waveView.visibility = VISIBLE
                micIcon.visibility = GONE
                waveView.start()
                container.setBackgroundColor(Color.TRANSPARENT)
                progressBar.visibility = VISIBLE
                startProgressCountdown()
            }

            RecordButtonState.FINISHED -> {
                waveView.stop()
                waveView.visibility = GONE
                micIcon.visibility = VISIBLE
                container.setBackgroundResource(R.drawable.bg_record_idle)
                progressBar.visibility = GONE
                countdownTimer?.cancel()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The detach cancelled the timer, so reattaching restarts it from the full duration; time
        // already elapsed is not carried over.
        if (currentState == RecordButtonState.RECORDING) {
            startProgressCountdown()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the timer so that onStopRecord cannot fire after the view has left the window.
        countdownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    fun getTotalDuration(): Long = totalDuration

    /**
     * Takes effect at once if recording, restarting the countdown from zero; otherwise it is used
     * at the next RECORDING.
     */
    fun setTotalDuration(durationInMs: Long) {
        totalDuration = durationInMs
        if (currentState == RecordButtonState.RECORDING) {
            startProgressCountdown()
        }
    }

    companion object {
        /**
         * 请求录音权限
         */
        private fun requestRecordPermission(context: Context, recordWaveButton: RecordWaveButton) {
            PermissionX.init(context as FragmentActivity)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .onExplainRequestReason(::showRecordPermissionExplanation)
                .request { allGranted, grantedList, deniedList ->
                    onRecordPermissionResult(recordWaveButton, allGranted, grantedList, deniedList)
                }
        }

        /**
         * 录音权限申请完毕
         */
        private fun onRecordPermissionResult(
                recordWaveButton: RecordWaveButton,
                allGranted: Boolean,
                grantedList: List<String>,
                deniedList: List<String>
        ) {
            // On any denial, the state and callbacks stay untouched.
            if (allGranted) {
                recordWaveButton.setState(RecordButtonState.RECORDING)
                recordWaveButton.onStartRecord?.invoke()
            }
        }

        /**
         * 录音权限弹窗
         */
        private fun showRecordPermissionExplanation(scope: ExplainScope, deniedList: List<String>) {
            // PermissionX shows this reason dialog when it decides the request should be
            // explained; the text comes from App.instance resources.
            val message = App.instance.getString(R.string.need_record_permissions)
            val positiveText = App.instance.getString(R.string.ok)
            scope.showRequestReasonDialog(deniedList, message, positiveText)
        }
    }
}
