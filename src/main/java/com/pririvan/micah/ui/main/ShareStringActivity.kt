/*
 * Receives text from other apps, either selected text offered through the process-text action or
 * plain text shared with the send action, and hands it to ShareStringDialogFragment's dialog over
 * this screen. handIntent runs both when the activity is created and when a new intent reaches the
 * running instance. Tapping the root layout closes the screen and the floating window tagged
 * ShareString.
 */
package com.pririvan.micah.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pririvan.micah.R
import com.pririvan.micah.utils.LogUtil
import com.lzf.easyfloat.EasyFloat

class ShareStringActivity : AppCompatActivity() {

    private var startY = 0F

    private fun dataProcessing(sharedText: String) {
        ShareStringDialogFragment.showRecordVoiceDialog(supportFragmentManager, sharedText)
    }

    /**
     * Only the two actions below are handled. Any other action, a send whose type is not exactly
     * text/plain, a missing extra or a null intent does nothing.
     */
    fun handIntent(intent: Intent?) {
        intent ?: return
        LogUtil.d("handIntent: ${intent.action} " +
                " type: ${intent.type}")
        when {
            intent.action == Intent.ACTION_PROCESS_TEXT -> {
                // Process-text delivers a CharSequence, so it is turned into a String before it
                // goes to the dialog.
                val sharedText: CharSequence? = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)
                if (sharedText != null) {
                    LogUtil.d("ACTION_PROCESS_TEXT SharedText: $sharedText")
                    dataProcessing(sharedText.toString())
                }
            }
            intent.action == Intent.ACTION_SEND -> {
                if ("text/plain" == intent.type) {
                    val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
                    if (sharedText != null) {
                        LogUtil.d("ACTION_SEND SharedText: $sharedText")
                        dataProcessing(sharedText.toString())
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_string)
        LogUtil.d("ShareStringActivity, $intent")
        handIntent(intent)

        findViewById<View>(R.id.parent_rl).setOnClickListener {
            finish()
            EasyFloat.dismiss("ShareString", false)
        }
    }

    /**
     * When the activity is already running it gets a second share here rather than in onCreate, so
     * the new text still opens the dialog.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handIntent(intent)
    }

}
