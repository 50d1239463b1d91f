/*
 * Binds a bottom dialog for hold-to-talk dictation. Pressing the RecordButton starts recording
 * with a limit of 20000 and turns off the dialog's touch interception; releasing stops recording,
 * restores interception and dismisses the dialog. The recorder then reports back through the
 * listener registered here: short takes are discarded, and longer ones are handed to the
 * activity's postOpenAi along with the voice-score directory.
 */
package com.pririvan.micah.ui.business.text_tool

import android.view.View
import android.widget.TextView
import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.DictationRecordListener
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.view.recordbutton.OnRecordListener
import com.pririvan.micah.view.recordbutton.RecordButton
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.io.File

class DictationBindView(private val activity: TextToolInputActivity, layoutId: Int) : OnBindView<BottomDialog>(layoutId) {

    override fun onBind(dialog: BottomDialog?, v: View) {
        val btn = v.findViewById<RecordButton>(R.id.control_btn)
        val tv = v.findViewById<TextView>(R.id.tv)
        val tv1 = v.findViewById<TextView>(R.id.tv1)
        tv.setText(R.string.press_hold_to_speak)
        tv1.text = "请说出您需要检测的语句"
        // The listener has to be in place before startRecord can run, which holds because both are
        // wired up in onBind. A recorder error toasts its message and dismisses the dialog.
        DictationRecordUtils.setListener(object : DictationRecordListener {
            override fun onError(message: String?) {
                shortToast(message)
                dialog?.dismiss()
            }

            override fun onSoundSize(soundSize: Int) {

            }

            override fun onResult(file: File?, duration: Long) {
                // Example: a duration of 1500 is under 2000, so the file is deleted and nothing is
                // posted, while 2500 goes on to the upload.
                if (duration < 2000) {
                    FileUtils.deleteFile(file?.path)
                    shortToast("说话时间太短")
                    return
                }
                // The recorder is released before the upload starts.
                DictationRecordUtils.destroy()
                activity.postOpenAi(FileUtils.getVoiceScorePath(), file?.name)
                LogUtil.d("onResult: ${file?.length()}")
            }
        })
        btn.setRecordListener(object : OnRecordListener {
            override fun onRecord() {
                LogUtil.d("onRecord")
            }

            override fun onRecordFinish() {
                LogUtil.d("onRecordFinish")
                tv.setText(R.string.press_hold_to_speak)
                dialog?.isAllowInterceptTouch = true
                DictationRecordUtils.stopRecord()
                dialog?.dismiss()
            }

            override fun onStartRecord() {
                tv.setText(R.string.release_to_send)
                LogUtil.d("onStartRecord, ${Thread.currentThread()}")
                dialog?.isAllowInterceptTouch = false
                DictationRecordUtils.startRecord(20000)
            }
        })

    }
}
