/*
 * Shows a saved video-description result: a cached record is looked up by the "dbId" extra, its
 * preview image is sized and loaded, and its narrative text is rendered as Markdown. initData
 * reads the record from the DAO, parses its info JSON into videoDescResponseVO and calls
 * disposeData, which sets the loading state through loadView and renders the text. initView wires
 * the click handlers and a result launcher that re-reads the record on RESULT_OK. It also observes
 * a shared ImageVm LiveData that either replaces the response or deletes the record and closes
 * when the narrative is empty, and in both cases resets that LiveData to null.
 */
package com.pririvan.micah.ui.business.image_tools

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVideoDescResultTextBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.ImageRangeCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.text_tool.TextToolInputActivity
import com.pririvan.micah.utils.GlideEngine
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner
import com.pririvan.micah.vm.ImageVm
import com.pririvan.micah.vo.VideoDescResponseVO
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils

class VideoDescResultDetailActivity : BaseVbActivity<ActivityVideoDescResultTextBinding>() {

  /**
   * Every use goes through ?., so a null DAO makes lookups return null and deletes do nothing; in
   * initData that ends in the failure toast and finish.
   */
  private val mDao: ImageRangeCacheDao? by lazy {
    DbHelp.newInstance().imageRangeCacheDao
  }

  /**
   * Filled from the intent extra, empty when absent, and used as the key for every DAO call and
   * for the refresh signal.
   */
  var dbId = ""
  var imageW = 0
  var imageH = 0
  private var launcher: ActivityResultLauncher<Intent>? = null

  var videoDescResponseVO: VideoDescResponseVO? = null

  /**
   * Sets the loading state first, so the spinner and tip match videoDescResponseVO even when it is
   * null and nothing is rendered.
   */
  fun disposeData() {
    loadView()
    if (videoDescResponseVO == null) return
    MarkDownUtils.setMarkdown(
      mDatabind.additionalNotesTv, videoDescResponseVO?.final_narrative_content ?: ""
    )
  }

  override fun initData() {
    dbId = intent.getStringExtra("dbId") ?: ""
    // A missing record leads to a toast and finish, and the return keeps the rest of setup from
    // touching it.
    val dbVO = mDao?.getVOWithId(dbId)
    if (dbVO == null) {
      shortToast(R.string.parsing_failed)
      finish()
      return
    }
    // The duration label and mask stay hidden unless desc parses into a LocalMedia.
    mDatabind.tvDuration.visibility = View.GONE
    mDatabind.ivMask.visibility = View.GONE
    if (dbVO.desc.isNotEmpty()) {
      val localMedia = JSON.parseObject(dbVO.desc, LocalMedia::class.java)
      if (localMedia != null) {
        mDatabind.tvDuration.visibility = View.VISIBLE
        mDatabind.ivMask.visibility = View.VISIBLE
        mDatabind.tvDuration.text = DateUtils.formatDurationTime(localMedia.duration)
        mDatabind.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(
          R.drawable.ps_ic_video, 0, 0, 0
        )
      }
    }
    videoDescResponseVO =
      StringUtils.parseObject(dbVO.info, VideoDescResponseVO::class.java)
    val path = dbVO.path
    val options = BitmapFactory.Options()
    // Reads only the image dimensions without allocating pixel memory.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)
    imageW = options.outWidth
    imageH = options.outHeight

    // The width available to the image card is the screen width minus 40dp converted to pixels.
    val screenWidth =
      resources.displayMetrics.widthPixels - BottomNavigationViewInner.dp2px(App.instance, 40f)
    val screenHeight = resources.displayMetrics.heightPixels
    val viewWidth = screenWidth
    // Keep the image's aspect ratio, but no taller than a quarter of the screen
    val viewHeight =
      ((imageW.toFloat() / imageH.toFloat()).let {
        screenWidth / it
      }).toInt().let {
        // For example, with screenWidth 1040 and screenHeight 2340, a 1080x1920 image gives ratio
        // 0.5625 and height 1848, capped to 585. A 1920x960 image gives 520, which is kept.
        if (it > screenHeight / 4) {
          screenHeight / 4
        } else {
          it
        }
      }
    // The card is resized before Glide loads into it, so the image fills the computed box.
    val layoutParams = mDatabind.imageCv.layoutParams
    layoutParams.width = viewWidth
    layoutParams.height = viewHeight
    mDatabind.imageCv.layoutParams = layoutParams
    LogUtil.d("screenWidth: $screenWidth   screenHeight:$screenHeight")

    Glide.with(this).load(path).into(mDatabind.imageIv)
    disposeData()
  }

  override fun initView() {
    setStatusBarColorWithDarkText(getColor(R.color.white))

    // Previews the file path fetched again from the DAO by dbId, or an empty path if the record is
    // gone.
    mDatabind.fullImgIv.setOnClickListener {
      val picPreview = PictureSelector.create(this@VideoDescResultDetailActivity).openPreview()
        .isAutoVideoPlay(true)
        .setImageEngine(GlideEngine.createGlideEngine())
        .isPreviewFullScreenMode(true)
      val localMedia = ArrayList<LocalMedia>()
      localMedia.add(
        LocalMedia.generateLocalMedia(
          App.instance, mDao?.findPathWithId(dbId) ?: ""
        )
      )
      picPreview.startActivityPreview(
        0, false, localMedia
      )
    }

    mDatabind.closeIv.setOnClickListener {
      onBackPressed()
    }

    // On RESULT_OK the record is re-read from the database and the view re-rendered with the fresh
    // info.
    launcher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
          videoDescResponseVO =
            StringUtils.parseObject(
              mDao?.getVOWithId(dbId)?.info,
              VideoDescResponseVO::class.java
            )
          disposeData()
        }
      }

    // The observer is lifecycle-bound to this activity, but the ViewModel is app-wide, so values
    // posted elsewhere reach it.
    App.instance.getVm(ImageVm::class.java).videoDescResponseVO.observe(this) {
      LogUtil.d("imgToTextRangeResponseVO it: $it")
      if (it == null) return@observe
      // An empty narrative is treated as a failed parse: the record is deleted, the list is told
      // to refresh this dbId, and the screen closes.
      if (it.final_narrative_content.isNullOrEmpty()) {
        mDao?.delete(dbId)
        App.instance.getVm(ImageVm::class.java).videoDescResponseVO.postValue(
          null
        )
        App.instance.getVm(ImageVm::class.java).refresh.postValue(dbId)
        shortToast(R.string.parsing_failed)
        finish()
        return@observe
      }
      videoDescResponseVO = it
      loadView()
      disposeData()
      // Clearing the consumed value keeps LiveData from redelivering it to a later observer.
      App.instance.getVm(ImageVm::class.java).videoDescResponseVO.postValue(
        null
      )
    }

    mDatabind.transIv.setOnClickListener {
      // Opens the translation tool only when narrative text exists, passing that text with the
      // multilingualTranslation action.
      if (videoDescResponseVO?.final_narrative_content.isNullOrEmpty()) return@setOnClickListener
      val intent =
        Intent(this, TextToolInputActivity::class.java)
      intent.putExtra(
        "shareContent",
        videoDescResponseVO?.final_narrative_content
      )
      intent.putExtra("shareAction", "multilingualTranslation")
      startActivity(intent)
    }
  }

  fun loadView() {
    if (videoDescResponseVO != null) {
      mDatabind.loadingView.visibility = View.GONE
      mDatabind.aiTipTv.visibility = View.VISIBLE
    } else {
      mDatabind.loadingView.visibility = View.VISIBLE
      mDatabind.aiTipTv.visibility = View.GONE
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      supportFinishAfterTransition()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Finishing through supportFinishAfterTransition lets any shared-element exit transition play.
   */
  override fun onBackPressed() {
    supportFinishAfterTransition()
  }
}
