/*
 * Shows the saved text result of one voice-to-text record. The record id arrives as the "dbId"
 * extra, the cache DAO maps it to a result file path, and the file's trimmed contents fill the
 * body. If the extra, the record, the path or the file on disk is missing, the screen shows the
 * same toast and closes.
 */
package com.pririvan.micah.ui.business.video_to_text

import com.pririvan.micah.App
import com.pririvan.micah.databinding.ActivityReadTxtBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.Voice2TextVm
import com.hyphenate.easeui.R
import java.io.File

class ReadTxtActivity : BaseVbActivity<ActivityReadTxtBinding>() {
    override fun initData() {
        val dbId = intent.getStringExtra("dbId")
        if (dbId == null){
            shortToast(R.string.File_does_not_exist)
            finish()
            return
        }
        // A null DAO and an unknown id both leave filePath null, so both end in the same exit
        // below.
        val vo = DbHelp.newInstance().voiceToTextCacheDao?.getVO(dbId)
        val filePath = vo?.resultFile
        LogUtil.d("ReadTxtActivity,filePath: $filePath ")
        if (filePath == null){
            shortToast(R.string.File_does_not_exist)
            finish()
            return
        }
        val file = File(filePath)
        if (!file.exists()){
            shortToast(R.string.File_does_not_exist)
            finish()
            return
        }
        // The whole file is read into memory at once.
        mDatabind.container.text = file.readText().trim()
        // The file name is cut at its first dot, so "a.b.txt" passes "a"; whatever removeDbId
        // returns becomes the title.
        mDatabind.titleTv.text = App.instance.getVm(Voice2TextVm::class.java)?.removeDbId(dbId,file.name.split(".")[0])
    }

    override fun initView() {
        setStatusBarColorWithDarkText(resources.getColor(com.pririvan.micah.R.color.white))
    }
}
