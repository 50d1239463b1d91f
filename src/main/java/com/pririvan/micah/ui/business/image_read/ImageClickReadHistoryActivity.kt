/*
 * Shows the saved image click-read records from the local database as a list, with pull-to-refresh
 * and a menu action that starts camera capture once the camera permission dialog has been handled.
 * loadData reads every cached row and keeps only those whose info is non-empty. It then either
 * hands them to a new ImageClickReadHistoryAdapter or shows the empty-state views. initData runs
 * loadData once and then observes LiveData fields on view models taken from App.instance. Each
 * observer acts on a meaningful value and then posts null or false back, so the same signal is not
 * handled a second time.
 */
package com.pririvan.micah.ui.business.image_read

import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVoiceScoreHistoryBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.ImageClickReadVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.room.ImageClickReadCacheVO
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ImageClickReadHistoryActivity : BaseVbActivity<ActivityVoiceScoreHistoryBinding>(),
    SwipeRefreshLayout.OnRefreshListener {


    override fun initData() {
        loadData()

        // Any non-null value only hides the loading view. Posting null afterwards resets the
        // signal.
        App.instance.getVm(ImageClickReadVm::class.java).httpSuccess.observe(
            this
        ) {
            LogUtil.d("httpSuccess it: $it")
            if (it == null) {
                return@observe
            }
            dissLoading()
            App.instance.getVm(ImageClickReadVm::class.java).httpSuccess.postValue(null)

        }

        App.instance.getVm(DictationVm::class.java).showLoad.observe(
            this
        ) {
            LogUtil.d("showLoad: $it")
            // Null or empty values are the reset state posted below, so they are ignored.
            if (TextUtils.isEmpty(it)) {
                return@observe
            }

            // The value "n" means hide the loading view. Any other text is shown as the loading
            // message.
            if (TextUtils.equals("n", it)) {
                dissLoading()
                App.instance.getVm(DictationVm::class.java).showLoad.postValue(null)
                return@observe
            }

            // The value is non-null here because TextUtils.isEmpty returns true for null.
            showLoading(it!!)
            App.instance.getVm(DictationVm::class.java).showLoad.postValue(null)


        }

        // Deleting a row in the adapter posts true to this flag, which lands here and rebuilds the
        // list.
        App.instance.getVm(OcrVm::class.java).refreshHistoryList.observe(
            this
        ) {
            // False is the consumed state posted below, so only a true value triggers a reload.
            if (it == null || it == false) {
                return@observe
            }

            loadData()

            // 消费完之后就设置为false?
            App.instance.getVm(OcrVm::class.java).refreshHistoryList.postValue(false)
        }

        // The DictationVm flag follows the same true-then-false cycle as the OcrVm flag above.
        App.instance.getVm(DictationVm::class.java).refreshHistoryList.observe(
            this
        ) {
            if (it == null || it == false) {
                return@observe
            }

            loadData()

            // 消费完之后就设置为false?
            App.instance.getVm(DictationVm::class.java).refreshHistoryList.postValue(false)
        }

    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A swipe calls onRefresh and then loadData. Both exits of loadData clear isRefreshing,
        // which stops the spinner.
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary)

        mDatabind.rv.layoutManager = LinearLayoutManager(this.mContext)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_add, menu)
        return true
    }

    /**
     * action_add only opens the permission dialog. The trailing lambda passes this activity to
     * openCamera. Every item, including action_add, still falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> {
                OcrUtils.showPermissionAgreeDialog(
                    this,
                    android.Manifest.permission.CAMERA,
                    "该功能需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置”进行权限的管理。"
                ) {
                    App.instance.getVm(ImageClickReadVm::class.java).openCamera(this)

                }
            }

        }
        return super.onOptionsItemSelected(item)
    }


    override fun onRefresh() {
        loadData()
    }


    private fun loadData() {

        // If the DAO or its row list is null, data stays null and the empty state is shown.
        val imageClickReadCacheDao = DbHelp.newInstance().imageClickReadCacheDao

        val all = imageClickReadCacheDao?.vos

        var data: ArrayList<ImageClickReadCacheVO>? = null
        if (null != imageClickReadCacheDao && all != null) {
            data = ArrayList()
            for (obj in all) {
                // Rows with null or empty info are skipped. For example, three rows with one blank
                // info give two list items.
                if (TextUtils.isEmpty(obj?.info)) {
                    continue
                }

                data.add(obj)
            }

        }

        if (data == null || data.isEmpty()) {
            mDatabind.rv.visibility = View.GONE
            mDatabind.noDataIv.visibility = View.VISIBLE
            mDatabind.noDataTv.visibility = View.VISIBLE
            mDatabind.sl.isRefreshing = false
            return
        }


        // A fresh adapter is built on every load rather than updating the existing one.
        val adapter = ImageClickReadHistoryAdapter()

        adapter.setData(data)

        mDatabind.rv.adapter = adapter

        // data is non-empty at this point, so these resolve to GONE, GONE and VISIBLE.
        mDatabind.noDataIv.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        mDatabind.noDataTv.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE

        mDatabind.rv.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE

        mDatabind.sl.isRefreshing = false


    }



}
