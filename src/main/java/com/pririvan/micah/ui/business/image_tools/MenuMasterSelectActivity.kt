/*
 * Lets the user set amounts for menu items passed in as JSON, then sends that order, a free-text
 * note and a target language to the server along with the uploaded image's storage path. initData
 * fills a non-scrolling list, and the next button collects every unit price with a positive
 * amount. checkNeedUpAli looks up the cached image record by dbId and re-uploads the image to OSS
 * when the record is stale or has no remote path, saving the new path and time before calling
 * upSelect. The result comes back through the app-wide ImageVm LiveData, whose observer hides the
 * loading, shows the result dialog and resets the value.
 */
package com.pririvan.micah.ui.business.image_tools

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.ImageRangeCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.ImageVm
import com.pririvan.micah.vo.MenuMasterResponseVO
import com.pririvan.micah.vo.MenuMasterResultRequestVO
import com.pririvan.micah.vo.MeunMasterOrderRequestItemVO
import com.pririvan.micah.databinding.ActivityMenuMasterSelectBinding

class MenuMasterSelectActivity : BaseVbActivity<ActivityMenuMasterSelectBinding>() {

    /**
     * Its items carry the amounts the user edits, and the next button reads them from here.
     */
    private val mAdapter: MeunMasterSelectAdapter by lazy { MeunMasterSelectAdapter() }
    /**
     * Nullable, and every use goes through a safe call, so a null DAO means no cached record is
     * found.
     */
    private val mDao: ImageRangeCacheDao? by lazy {
        DbHelp.newInstance().imageRangeCacheDao
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))

        mDatabind.rv.run {
            // The list never scrolls vertically on its own.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = mAdapter
        }

        val originalLan = intent.getStringExtra("original_lan") ?: "en"
        // Any code containing "en" becomes a regional variant chosen by the conventions setting: 0
        // gives "en-GB" and any other value gives "en-US", while for example "fr" passes through
        // unchanged.
        val finalOriginalLan = if (originalLan.contains("en")) {
            if (SettingConfig.instance().getConventions() == 0) "en-GB" else "en-US"
        } else {
            originalLan
        }

        // Key of the local image cache record, or empty when the extra is absent.
        val dbId = intent.getStringExtra("dbId") ?: ""
        mDatabind.nextTv.setOnClickListener {
            val orderList = arrayListOf<MeunMasterOrderRequestItemVO>()
            // Each unit price with a positive amount becomes its own order line, so an item with
            // two priced units adds two lines with the same item_name.
            mAdapter.items.forEach {
                if (it.unit_price != null) {
                    it.unit_price.forEach { u ->
                        if (u.amount > 0) {
                            val meunMasterOrderRequestItemVO = MeunMasterOrderRequestItemVO()
                            meunMasterOrderRequestItemVO.item_name = it.original_name
                            meunMasterOrderRequestItemVO.amount = u.amount
                            meunMasterOrderRequestItemVO.unit = u.unit
                            orderList += (meunMasterOrderRequestItemVO)
                        }
                    }
                }
            }
            LogUtil.d(JSON.toJSONString(orderList))
            // A short toast is shown and nothing is sent when no amount is above zero.
            if (orderList.isEmpty()) {
                "未选择商品".shortToast()
                return@setOnClickListener
            }
            checkNeedUpAli(dbId, finalOriginalLan, orderList)
        }

        mDatabind.closeIv.setOnClickListener {
            onBackPressed()
        }

        val menuMasterResultResponseVO =
            App.instance.getVm(ImageVm::class.java).menuMasterResultResponseVO

        // Null values are skipped, which includes the null posted below after a result is handled.
        menuMasterResultResponseVO.observe(this) {
            it ?: return@observe
            dissLoading()

            if (it.final_text == null || it.final_text.isEmpty()) {
                R.string.parsing_failed.shortToast()
                return@observe
            }
            val bundle = Bundle()
            bundle.putString("data", JSON.toJSONString(it))
            LogUtil.d("menuMasterResultResponseVO it: ${it.final_text}")
            MeunMasterResultDialogFragment.showUpNickDialog(supportFragmentManager, bundle)
            // LiveData hands its latest value to new observers, so resetting it keeps the same
            // result from opening the dialog again.
            App.instance.getVm(ImageVm::class.java).menuMasterResultResponseVO.postValue(null)
        }
    }

    fun checkNeedUpAli(
        dbId: String, originalLan: String,
        orders: ArrayList<MeunMasterOrderRequestItemVO>
    ) {
        // The loading indicator is hidden by the failure callbacks or when the observer in
        // initView receives a result.
        showLoading()
        val voWithId = mDao?.getVOWithId(dbId)
        if (voWithId != null) {
            // Re-upload the image when the cached OSS file is older than 20 hours
            if (System.currentTimeMillis() - voWithId.time > 1000 * 60 * 60 * 20
                || TextUtils.isEmpty(
                    voWithId.ali_path
                )
            ) {
                val businessVO =
                    App.instance.getVm(ImageVm::class.java).menuMasterResultBusinessVO.value
                // The first flag is true only when upload_acc is exactly "y". The remote name is a
                // timestamp with a ".png" suffix for png paths and ".jpg" for all others.
                AliOssUtils.uploadFile(
                    TextUtils.equals(
                        "y",
                        businessVO?.des?.upload_acc
                    ), false, voWithId.path, if (voWithId.path.endsWith(".png")) {
                        "tmp1_detect_" + System.currentTimeMillis() + ".png"
                    } else {
                        "tmp1_detect_" + System.currentTimeMillis() + ".jpg"
                    }, object : AliOssListener {
                        override fun onFailed(message: String?) {
                            dissLoading()
                            message.shortToast()
                        }

                        override fun onSuccess(fileName: String) {
                            // Storing the new path and time lets later taps within 20 hours reuse
                            // the upload.
                            mDao?.upDateAliPath(fileName, dbId)
                            mDao?.upDateTime(System.currentTimeMillis(), dbId)
                            upSelect(fileName, originalLan, orders)
                        }
                    }
                )
            } else {
                upSelect(voWithId.ali_path, originalLan, orders)
            }
        }
    }

    fun upSelect(
        fileName: String,
        originalLan: String,
        orders: ArrayList<MeunMasterOrderRequestItemVO>
    ) {
        // The note from the message box goes out as extra_information and may be empty.
        val nice = mDatabind.etSendmessage.text.toString()
        val menuMasterResultRequestVO = MenuMasterResultRequestVO()
        menuMasterResultRequestVO.extra_information = nice
        menuMasterResultRequestVO.target_lan = originalLan
        // When the list is empty, my_order is simply left unset.
        if (orders.isNotEmpty()) {
            menuMasterResultRequestVO.my_order = orders
        }
        // Only failure is handled in this callback. On success, the loading is hidden by the
        // observer in initView.
        HttpUtils.menuMasterResult(
            JSON.toJSONString(menuMasterResultRequestVO),
            fileName,
            object : HttpStringCallBack() {
                override fun onFailure(e: HttpException?) {
                    dissLoading()
                    (e?.message ?: "").shortToast()
                }
            })
    }

    override fun initData() {
        val data = intent.getStringExtra("data")
        val list = JSON.parseArray(
            data,
            MenuMasterResponseVO.MenuItemsDTO::class.java
        )
        // A null or empty parse result closes the screen at once.
        if (list != null && list.isNotEmpty()) {
            list.forEach {
                // Every item is given at least one unit price entry, so the click handler's loop
                // has something to read for it.
                if (it.unit_price == null || it.unit_price.isEmpty()) {
                    val list = arrayListOf<MenuMasterResponseVO.MenuItemsDTO.UnitPriceDTO>()
                    list += MenuMasterResponseVO.MenuItemsDTO.UnitPriceDTO()
                    it.unit_price = list
                }
            }
            LogUtil.d("list: ${data}")
            mAdapter.submitList(list)
        } else {
            finish()
        }
    }
}
