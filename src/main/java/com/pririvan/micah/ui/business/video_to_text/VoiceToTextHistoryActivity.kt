/*
 * Lists cached voice-to-text records with pull-to-refresh and lets the user pick an audio or video
 * file to convert. Each load first moves records from state 0 to state 1, then re-reads the DAO,
 * swaps in a new adapter and toggles the empty-state views. A shared Voice2TextVm from App drives
 * reloads and the loading dialog through two observed values, which the observers reset to null
 * once handled.
 */
package com.pririvan.micah.ui.business.video_to_text

import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivitySelectVoiceBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.Voice2TextVm
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class VoiceToTextHistoryActivity : BaseVbActivity<ActivitySelectVoiceBinding>() ,SwipeRefreshLayout.OnRefreshListener{
    /**
     * local is true only on the first load from initData, and then every record still in state 0
     * moves to state 1 whatever its age.
     */
    private fun loadData(local: Boolean = false) {
        val daoVOs = DbHelp.newInstance().voiceToTextCacheDao?.getVOs()
        if (daoVOs != null){
            for (daoVO in daoVOs){
                if (local){
                    if (daoVO.state == 0L){
                        DbHelp.newInstance().voiceToTextCacheDao?.updateState(1,daoVO.id)
                    }
                }
                // Otherwise a state-0 record moves to state 1 once it is at least 1000*60*30 ms
                // old, so a time set 31 minutes ago qualifies and one set 29 minutes ago does not.
                if (daoVO.state == 0L && System.currentTimeMillis() - daoVO.time >= 1000 * 60 * 30){
                    DbHelp.newInstance().voiceToTextCacheDao?.updateState(1,daoVO.id)
                }
            }
        }

        // The DAO is read again so the list shows the state changes just written. A null DAO gives
        // a null list, which shows the empty views.
        val list = DbHelp.newInstance().voiceToTextCacheDao?.getVOs()
        mDatabind.rv.adapter = VoiceToTextHistoryAdapter().apply { setData(list) }
        mDatabind.noDataIv.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        mDatabind.noDataTv.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        mDatabind.rv.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        mDatabind.sl.isRefreshing = false
    }

    override fun initData() {
        loadData(true)

        App.instance.getVm(Voice2TextVm::class.java)?.refreshHistoryList?.observe(this,{
            LogUtil.d("refreshHistoryList: $it")
            if (it != null){
                dissLoading()
                loadData()
                // Posting null clears the request so it is not handled twice, and the null that
                // comes back is ignored by the check above.
                App.instance.getVm(Voice2TextVm::class.java)?.refreshHistoryList?.postValue(null)
            }
        })
        // A non-empty message shows the loading dialog and an empty one hides it. Null is skipped,
        // and each handled value is reset to null.
        App.instance.getVm(Voice2TextVm::class.java)?.showLoading?.observe(this,{
                msg ->
            msg?.let {
                if (!TextUtils.isEmpty(msg)){
                    showLoading(msg)
                }else{
                    dissLoading()
                }
                App.instance.getVm(Voice2TextVm::class.java)?.showLoading?.postValue(null)
            }
        })
    }

    private val someActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            LogUtil.d("VoiceToTextHistoryActivity,  data: ${result.data?.data}")
            val data = result.data;
            if (data != null){
                val it = data.data
                if (it != null){
                    val mimeType = contentResolver.getType(it)
                    LogUtil.d("VoiceToTextHistoryActivity, mimeType: $mimeType" )
                    // The content URI is passed on as a Parcelable extra whose key names the media
                    // kind. Null or other MIME types do nothing.
                    if (mimeType != null && mimeType.startsWith("audio/")){
                        startActivity(Intent(this,Voice2TextActivity::class.java).apply {
                            putExtra("audioFilePath",it)
                        })
                        return@registerForActivityResult
                    }
                    if (mimeType != null && mimeType.startsWith("video/")){
                        startActivity(Intent(this,Voice2TextActivity::class.java).apply {
                            putExtra("videoFilePath",it)
                        })
                        return@registerForActivityResult
                    }
                }
            }
        }
    }
    override fun initView() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary)
        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(com.pririvan.micah.R.menu.menu_add_audio, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Both items launch the same picker and differ only in the MIME filter. The result handler
        // checks the type again.
        when (id) {
            com.pririvan.micah.R.id.action_add_audio_file -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.setType("audio/*");
                someActivityResultLauncher.launch(intent)
            } com.pririvan.micah.R.id.action_add_video_file -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.setType("video/*")
                someActivityResultLauncher.launch(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * local is false here, so only state-0 records older than 30 minutes change state.
     */
    override fun onRefresh() {
        loadData()
    }
}
