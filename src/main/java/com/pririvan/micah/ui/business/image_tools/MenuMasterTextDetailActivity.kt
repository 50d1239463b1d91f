/*
 * Shows a menu-recognition result loaded from a local cache row. The row's image file is read for
 * its bounds to size a preview card, and its info JSON is parsed into a MenuMasterResponseVO. The
 * menu items are then regrouped by category with header rows and handed to the list adapter. A
 * result posted later on the shared ImageVm replaces the parsed one, is rendered, then reset to
 * null. The checked items go as JSON, with the original language and row id, to
 * MenuMasterSelectActivity.
 */
package com.pririvan.micah.ui.business.image_tools

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityImageToMenuMasterBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.ImageRangeCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner
import com.pririvan.micah.vm.ImageVm
import com.pririvan.micah.vo.MenuMasterResponseVO

/**
 * 菜单点单宝文本
 */
class MenuMasterTextDetailActivity : BaseVbActivity<ActivityImageToMenuMasterBinding>() {

    /**
     * Pixel size of the cached image file, read in initData and used only for the preview's aspect
     * ratio.
     */
    var imageW = 0
    var imageH = 0

    /**
     * Null until parsing or the view model supplies a result; while it is null, loadView shows the
     * loading indicator.
     */
    var menuMasterResponseVO: MenuMasterResponseVO? = null
    private val mDao: ImageRangeCacheDao? by lazy { DbHelp.newInstance().imageRangeCacheDao }
    private val mAdapter by lazy { MeunMasterAdapter() }
    /**
     * Cache row id from the launching intent, or empty if absent; it is forwarded to the next
     * screens and used for deletion.
     */
    var dbId = ""

    override fun initData() {
        dbId = intent.getStringExtra("dbId") ?: ""

        // A missing row closes the screen before any layout work.
        val data = mDao?.getVOWithId(dbId)
        if (data == null) {
            shortToast(R.string.parsing_failed)
            finish()
            return
        }
        // If parsing yields null, disposeData leaves the screen in its loading state.
        menuMasterResponseVO = StringUtils.parseObject(
            data.info,
            MenuMasterResponseVO::class.java
        )


        val path = data.path
        val options = BitmapFactory.Options()
        // Only dimensions are decoded; no pixel memory is allocated.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        imageW = options.outWidth
        imageH = options.outHeight


        // Card width is the screen width minus 40dp in pixels.
        val screenWidth =
            resources.displayMetrics.widthPixels - BottomNavigationViewInner.dp2px(
                App.instance,
                40f
            )
        val screenHeight =
            resources.displayMetrics.heightPixels
        // Height keeps the image's aspect ratio: a 980px width and a 2000x1000 image give 980 /
        // 2.0 = 490. The next line caps it, e.g. at 600 on a 2400px-high screen.
        val imageHeight = (screenWidth / (imageW.toFloat() / imageH)).toInt()
        // Preview height is capped at a quarter of the screen height
        val imageH = if (imageHeight > (screenHeight / 4)) screenHeight / 4 else imageHeight
        val layoutParams = mDatabind.imageCv.layoutParams
        layoutParams.width = screenWidth
        layoutParams.height = imageH
        mDatabind.imageCv.layoutParams = layoutParams
        LogUtil.d("screenWidth: $screenWidth   screenHeight:$screenHeight")

        Glide.with(this).load(path).into(mDatabind.imageIv)


        // Renders whatever was parsed from the cache; a later view-model result renders again.
        disposeData()

    }


    override fun initView() {
        setStatusBarColorWithDarkText(this.getColor(R.color.white))
        val mRv = mDatabind.rv
        // The list itself never scrolls vertically.
        mRv.layoutManager = object : LinearLayoutManager(mRv.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mRv.adapter = mAdapter
        // Opens the full image with a "share_pic" shared-element transition from the preview.
        mDatabind.fullImgIv.setOnClickListener {
            val intent = Intent(this@MenuMasterTextDetailActivity, ImageActivity::class.java)
            intent.putExtra("dbId", dbId)

            this.startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@MenuMasterTextDetailActivity,
                    mDatabind.imageIv,
                    "share_pic"
                ).toBundle()
            )
        }
        mDatabind.closeIv.setOnClickListener {
            onBackPressed()
        }

        // The next button stays hidden until the adapter reports that some item is checked.
        mDatabind.nextTv.visibility = View.GONE
        mAdapter.setMeunMasterCheckedChangeListener { hasChecked ->
            mDatabind.nextTv.visibility = if (hasChecked) View.VISIBLE else View.GONE
        }
        mDatabind.nextTv.setOnClickListener {
            val intent = Intent(this@MenuMasterTextDetailActivity, MenuMasterSelectActivity::class.java)
            val dataList = ArrayList<MenuMasterResponseVO.MenuItemsDTO>()
            for (dto in mAdapter.items) {
                if (dto.isCheck) {
                    dataList.add(dto)
                }
            }

            // The selection is passed as a JSON string rather than as parcelable objects.
            intent.putExtra("data", JSON.toJSONString(dataList))
            intent.putExtra("original_lan", menuMasterResponseVO?.original_lan)
            intent.putExtra("dbId", dbId)
            this.startActivity(intent)
        }


        App.instance.getVm(ImageVm::class.java).apply {
            menuMasterResponseVO.observe(this@MenuMasterTextDetailActivity) {
                LogUtil.d("menuMasterResponseVO it: $it")
                // Null is skipped, including the reset this observer posts itself.
                if (it == null) {
                    return@observe
                }
                // An empty result deletes the cache row, clears the shared value, posts the id on
                // refresh and closes the screen.
                if (it.menu_items.isNullOrEmpty()) {
                    mDao?.delete(dbId)
                    App.instance.getVm(ImageVm::class.java).menuMasterResponseVO.postValue(null)
                    App.instance.getVm(ImageVm::class.java).refresh.postValue(dbId)
                    shortToast(R.string.parsing_failed)
                    finish()
                    return@observe
                }
                this@MenuMasterTextDetailActivity.menuMasterResponseVO = it
                loadView()


                disposeData()


                // Clearing the value keeps the same result from being delivered again to a later
                // observer.
                App.instance.getVm(ImageVm::class.java).menuMasterResponseVO.postValue(null)

            }
        }
    }

    fun disposeData() {
        loadView()
        // Without a result, only the loading state is shown and the adapter keeps its current
        // list.
        menuMasterResponseVO ?: return


        MarkDownUtils.setMarkdown(mDatabind.additionalNotesTv, menuMasterResponseVO?.additional_note ?: "")
        LogUtil.d("old----> ${JSON.toJSONString(menuMasterResponseVO?.menu_items)}")
        LogUtil.d("---------------------------------------------------------------------------------")
        // processData sets original_lan on the items in place and inserts header rows.
        val data = processData(menuMasterResponseVO?.menu_items)
        LogUtil.d("new----> ${JSON.toJSONString(data)}")
        mAdapter.submitList(data)
    }

    /**
     * Switches between the loading indicator and the AI tip, depending on whether a result exists.
     */
    fun loadView() {
        if (menuMasterResponseVO != null) {
            mDatabind.loadingView.visibility = View.GONE
            mDatabind.aiTipTv.visibility = View.VISIBLE
        } else {
            mDatabind.loadingView.visibility = View.VISIBLE
            mDatabind.aiTipTv.visibility = View.GONE
        }
    }

    /**
     * Back and the home button both finish with the reverse shared-element transition.
     */
    override fun onBackPressed() {
        this.supportFinishAfterTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.supportFinishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Groups the items by category, inserting a header item (type 1) before each named category.
     */
    fun processData(data: List<MenuMasterResponseVO.MenuItemsDTO>?): List<MenuMasterResponseVO.MenuItemsDTO>? {
        // Null or empty input is returned unchanged.
        if (data.isNullOrEmpty()) {
            return data
        }
        for (dto in data) {
            // Each item takes the response-level language, or an empty string when none is set.
            dto.original_lan = menuMasterResponseVO?.original_lan ?: ""
        }

        val newData = mutableListOf<MenuMasterResponseVO.MenuItemsDTO>()
        // LinkedHashMap keeps categories in order of first appearance; items with a null category
        // share the null key.
        val map = LinkedHashMap<String?, ArrayList<MenuMasterResponseVO.MenuItemsDTO>>()
        for (dto in data) {
            val category = dto.category
            if (map[category] == null) {
                map[category] = ArrayList()
            }
            map[category]?.add(dto)
        }
        // For example, items A1, B1, A2 become header A, A1, A2, header B, B1. A group whose key
        // openAiStringIsEmpty flags is added without a header.
        for ((key, value) in map) {
            if (!StringUtils.openAiStringIsEmpty(key)) {
                newData.add(MenuMasterResponseVO.MenuItemsDTO().apply {
                    this.category = key
                    this.type = 1
                })
            }
            newData.addAll(value)
        }
        LogUtil.d("processData: ${newData.size} ")
        return newData
    }
}
