package com.pririvan.micah.ui.business.image_tools

import android.Manifest
import androidx.recyclerview.widget.GridLayoutManager
import com.pririvan.micah.App
import com.pririvan.micah.databinding.ActivityImageTextRangeHistoryBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.vm.ImageVm

/**
 * History of the smart-lens records, three thumbnails a row, newest first. The button takes a
 * new picture; a record made meanwhile (httpSuccess) is added at the front and opened.
 */
class ImageTextRangeHistoryActivity : BaseVbActivity<ActivityImageTextRangeHistoryBinding>() {

    private val mAdapter = ImageTextRangeHistoryAdapter()

    override fun initData() {
        mAdapter.setData(DbHelp.newInstance().imageRangeCacheDao?.vOs)
        val vm = App.instance.getVm(ImageVm::class.java)
        vm.refresh.observe(this) {
            it ?: return@observe
            mAdapter.refreshData(it)
            vm.refresh.postValue(null)
        }
        vm.httpSuccess.observe(this) {
            it ?: return@observe
            mAdapter.refreshData(it)
            // The new record is at position 0 once the list has been laid out again.
            mDatabind.rv.post { mAdapter.clickFirstItem() }
            vm.httpSuccess.postValue(null)
        }
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.rv.layoutManager = GridLayoutManager(this, 3)
        mDatabind.rv.adapter = mAdapter
        mDatabind.sl.setOnRefreshListener {
            mAdapter.setData(DbHelp.newInstance().imageRangeCacheDao?.vOs)
            mDatabind.sl.isRefreshing = false
        }
        mDatabind.floatingActionButton.setOnClickListener {
            OcrUtils.showPermissionAgreeDialog(
                this,
                Manifest.permission.CAMERA,
                "智能镜头需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置”进行权限的管理。"
            ) { OcrUtils.scanImg(this, 10) }
        }
    }
}
