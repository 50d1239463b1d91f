/*
 * Shows a stored image with tappable outlines over the objects found in it, and a bottom sheet of
 * word details for the tapped object. initData loads a cached record by the "dbId" extra, reads
 * the image's pixel size, fits the image view to the screen and loads the image with Glide, while
 * initView watches the shared-element enter transition. Only when both the image load and the
 * transition have finished does disposeData turn each non-text item's 0–1000 box into view pixels
 * and hand the shapes to the image view. A tap speaks the name, asks ImageVm for a lookup and
 * opens or refreshes the dialog. LiveData observers on ImageVm and OcrVm push new results and
 * reset each value to null after handling.
 */
package com.pririvan.micah.ui.business.image_tools

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.transition.Transition
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityImageToTextRangeDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.view.CustomActionCopyTextView
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner
import com.pririvan.micah.vm.ImageVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.GeminiImageResponseVO
import com.pririvan.micah.vo.TranslateImageVO.TranslateImgageTextItemVO
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.util.Locale

class ImageToTextRangeDetailActivity : BaseVbActivity<ActivityImageToTextRangeDetailBinding>() {
  /**
   * Pixel size of the decoded file, set in initData; disposeData divides by both, so they must be
   * set before it runs.
   */
  var imageW: Int = 0
  var imageH: Int = 0
  /**
   * Two readiness flags: the image-load callback and the transition-end callback each set their
   * own flag and check the other's, so the second one to finish is the one that calls disposeData.
   */
  var sIsImgEnd: Boolean = false
  var sIsTransitionEnd: Boolean = false
  var geminiImageResponseVO: GeminiImageResponseVO? = null
  /**
   * Non-text items converted to drawable shapes; cleared and refilled on every disposeData call.
   */
  private val mWords: ArrayList<TranslateImgageTextItemVO> by lazy { ArrayList() }
  private val mDao by lazy { DbHelp.newInstance().imageRangeCacheDao }
  var bottomDialog: BottomDialog? = null
  var dbId: String = ""
  /**
   * Empty means nothing has been tapped yet, and showClickWordData then does nothing.
   */
  var clickCurrentTabId: String = "" //点击的当前的Tab 任务id


  companion object {
    /**
     * Returns the four rectangle corners clockwise from top-left as a flat x,y list, e.g.
     * (10,20,50,60) gives [10,20,50,20,50,60,10,60].
     */
    fun convertToPolygon(
      minX: Float, minY: Float, maxX: Float, maxY: Float
    ): List<Float> {
      return listOf(minX, minY, maxX, minY, maxX, maxY, minX, maxY)
    }

    /**
     * Scales an item in place from image pixels to view pixels; items whose polygon does not hold
     * exactly 8 values are left untouched. With polygon [10,20,50,20,50,60,10,60] and both factors
     * 0.5, selectLocal becomes (5,10),(25,10),(25,30),(5,30).
     */
    fun convertToVertexes(
      item: TranslateImgageTextItemVO,
      scaleFactorWidth: Float,
      scaleFactorHeight: Float
    ) {
      if (item.polygon.count() != 8) return
      // point is read as [x, y] and replaced with a new scaled list, so it needs at least two
      // values.
      item.point = listOf(
        item.point[0] * scaleFactorWidth, item.point[1] * scaleFactorHeight
      )
      val polygon: ArrayList<PointF> = ArrayList()

      polygon.add(PointF(item.polygon[0] * scaleFactorWidth, item.polygon[1] * scaleFactorHeight))
      polygon.add(PointF(item.polygon[2] * scaleFactorWidth, item.polygon[3] * scaleFactorHeight))
      polygon.add(PointF(item.polygon[4] * scaleFactorWidth, item.polygon[5] * scaleFactorHeight))
      polygon.add(PointF(item.polygon[6] * scaleFactorWidth, item.polygon[7] * scaleFactorHeight))

      item.selectLocal = polygon
    }
  }

  /**
   * box_2d is read as [yMin, xMin, yMax, xMax] and point as [y, x], both on a 0–1000 scale. For a
   * 2000x1000 image, box_2d [100,200,300,400] gives minX 400, minY 100, maxX 800, maxY 300.
   */
  fun disposeData() {
    if (geminiImageResponseVO == null) return
    mWords.clear()

    geminiImageResponseVO!!.items?.forEach {
      // Only items whose lowercased type is not "text" become tappable shapes, the same rule
      // loadView uses for its count.
      if (!TextUtils.equals(
          it.item_type.lowercase(Locale.ROOT), "text"
        )
      ) {

        val vo = TranslateImgageTextItemVO()
        vo.text = it.item_name
        vo.id = it.id
        vo.polygon = convertToPolygon(
          it.box_2d[1] * (imageW / 1000.0f),
          it.box_2d[0] * (imageH / 1000.0f),
          it.box_2d[3] * (imageW / 1000.0f),
          it.box_2d[2] * (imageH / 1000.0f),
        )
        vo.point = listOf(it.point[1] * (imageW / 1000.0f), it.point[0] * (imageH / 1000.0f))
        mWords.add(vo)
      }
    }
    LogUtil.d("disposeData disposeData mWords: ${mWords.size}")
    // Uses the view's laid-out size, which is why this runs only after the image has loaded; a
    // 1000 px wide view over a 2000 px image gives a width factor of 0.5.
    val displayW = mDatabind.img.width.toFloat()
    val displayH = mDatabind.img.height.toFloat()
    LogUtil.d("ImageTagFrameLayout displayW: $displayW")
    LogUtil.d("ImageTagFrameLayout displayH: $displayH")
    for (item in mWords) {
      convertToVertexes(item, displayW / imageW, displayH / imageH)
    }
    mDatabind.img.setData(mWords)
    // A tap speaks the item text, remembers its id for the dialog, requests a lookup for the text,
    // then shows or refreshes the dialog.
    mDatabind.img.setClickTagAndRangleImageListener {
      val text = it.text
      val speaker =
        SettingConfig.instance().speaker
      TextToSpeakUtils.speak(text, "1", speaker, "1") {
      }
      clickCurrentTabId = it.id
      App.instance.getVm(ImageVm::class.java).fetchBaidu(it.text)
      showClickWordData()
    }
  }

  /**
   * A missing record, or a null dao, shows the parse-failure toast and closes the screen before
   * any loading starts.
   */
  override fun initData() {
    dbId = intent.getStringExtra("dbId") ?: ""
    val dbVo = mDao?.getVOWithId(dbId)
    if (dbVo == null) {
      shortToast(R.string.parsing_failed)
      finish()
      return
    }
    geminiImageResponseVO =
      StringUtils.parseObject(dbVo.info, GeminiImageResponseVO::class.java)
    LogUtil.d("OcrImgTranslateActivity, geminiImageResponseVO: ${JSON.toJSONString(geminiImageResponseVO)}")
    val path = dbVo.path // 图片路径

    // 获取图片宽高
    val options = BitmapFactory.Options()
    // Decodes only the header, filling outWidth and outHeight without allocating the pixels.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)
    imageW = options.outWidth
    imageH = options.outHeight

    // 屏幕宽高
    val screenWidth = resources.displayMetrics.widthPixels
    // 120 dp of the screen height is kept free for the rest of the layout.
    val screenHeight =
      resources.displayMetrics.heightPixels - BottomNavigationViewInner.dp2px(App.instance, 120F)

    // 图片宽高比
    val imgAspectRatio = imageW.toFloat() / imageH
    // 缩放后高度
    val scaledHeight = (screenWidth / imgAspectRatio).toInt()


    // 按照最小宽度缩放后，如果高度超屏，就按照高度缩放
    var newHeight = scaledHeight
    // Fits the width first, then falls back to the height. Available 1080x1800 with a 2000x1000
    // image gives 1080x540; a 1000x3000 image would need 3240 px of height, so it becomes
    // 600x1800.
    var newWidth = screenWidth
    if (scaledHeight > screenHeight) {
      newHeight = screenHeight
      newWidth = (screenHeight * imgAspectRatio).toInt()
    }
    val layoutParams = mDatabind.img.layoutParams
    layoutParams.width = newWidth
    layoutParams.height = newHeight
    mDatabind.img.layoutParams = layoutParams

    LogUtil.d("screenWidth: $screenWidth   screenHeight:$screenHeight")
    Glide.with(this).load(path).addListener(object : RequestListener<Drawable> {
      override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
      ): Boolean {
        // Returning false lets Glide carry on with its normal failure handling.
        return false
      }

      override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
      ): Boolean {
        LogUtil.d("onResourceReady onResourceReady")
        // Refreshes the texts before the flag is set, so the description is visible even while the
        // transition is still running.
        loadView()
        sIsImgEnd = true
        if (sIsTransitionEnd) {
          disposeData()
        }
        // false lets Glide still put the drawable into the view itself.
        return false
      }
    }).into(mDatabind.img)
  }

  override fun initView() {
    setStatusBarColorWithDarkText(getColor(R.color.black))
    // Only the stable-layout flag is set here.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    // 监听过渡动画是否结束
    window.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
      override fun onTransitionStart(transition: Transition) {

      }

      override fun onTransitionEnd(transition: Transition) {
        LogUtil.d("onTransitionEnd onTransitionEnd")
        sIsTransitionEnd = true
        if (sIsImgEnd){
          // Detaching stops repeated end events from running the setup again, and setAttacher runs
          // before the shapes are set.
          transition.removeListener(this)
          mDatabind.img.setAttacher()
          disposeData()
        }
      }

      override fun onTransitionCancel(transition: Transition) {

      }

      override fun onTransitionPause(transition: Transition) {

      }

      override fun onTransitionResume(transition: Transition) {

      }

    })
    // Delivers a new analysis result. An empty item list or empty path counts as a failed parse:
    // the cached row is deleted, its id is posted to refresh so other screens update, and the
    // screen closes. Otherwise the result replaces the current one and the view is redrawn.
    App.instance.getVm(ImageVm::class.java).imgToTextRangeResponseVO.observe(this) {
      LogUtil.d("imgToTextRangeResponseVO it: $it")
      if (it == null) return@observe
      dissLoading()
      // 此次解析失败
      if (it.items.isNullOrEmpty() || it.path.isNullOrEmpty()) {
        mDao?.delete(dbId)
        App.instance.getVm(ImageVm::class.java).refresh.postValue(dbId)
        shortToast(R.string.parsing_failed)
        // Clearing the LiveData stops the same result from being handled again by a later
        // observer.
        App.instance.getVm(ImageVm::class.java).imgToTextRangeResponseVO.postValue(null)
        finish()
        return@observe
      }
      geminiImageResponseVO = it
      loadView()
      disposeData()
      App.instance.getVm(ImageVm::class.java).imgToTextRangeResponseVO.postValue(null)
    }

    // When lookup text arrives, the open dialog is refilled from the database for the currently
    // tapped item.
    App.instance.getVm(ImageVm::class.java).geTextByDetectedObjectInImageResponseStr.observe(this) {
      LogUtil.d("geTextByDetectedObjectInImageResponseStr it: $it")
      if (it == null) return@observe
      showClickWordData()
      App.instance.getVm(ImageVm::class.java).geTextByDetectedObjectInImageResponseStr.postValue(
        null
      )
    }


    App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.observe(this) {
      LogUtil.d("DictationWordEditActivity baiDuTranslateResult: $it")
      if (it == null) return@observe
      // The value is cleared only when it holds exactly two entries; other non-null values are
      // left in place.
      if (it.size == 2) {
        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
      }
    }
  }

  /**
   * Switches between a loading state (spinner, waiting text) and a result state showing the
   * description and the number of non-text items found.
   */
  fun loadView() {

    if (geminiImageResponseVO != null) {
      mDatabind.loadingView.isVisible = false
      mDatabind.topDesc.isVisible = geminiImageResponseVO!!.brief_image_description.isNullOrEmpty().not()

      mDatabind.bottomDesc.isVisible = true
      mDatabind.bottomDesc.text =
        "Aice已经找到${geminiImageResponseVO!!.items?.count { TextUtils.equals("text",it.item_type.lowercase(Locale.ROOT) ).not() } ?: 0}个物品，请点击取词吧"
      mDatabind.topDesc.text = geminiImageResponseVO?.brief_image_description
    } else {
      mDatabind.loadingView.isVisible = true
      mDatabind.topDesc.isVisible = false
      mDatabind.bottomDesc.isVisible = true
      mDatabind.bottomDesc.text = "正在解析图片内容，请稍后......"
    }
  }

  @Deprecated("Deprecated in Java")
  @Suppress("DEPRECATION")
  override fun onBackPressed() {
    // Plays the shared-element return transition instead of closing at once, as the toolbar home
    // button also does.
    supportFinishAfterTransition()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      supportFinishAfterTransition()
      return true
    }
    return super.onOptionsItemSelected(item)
  }


  /**
   * Rereads the record from the database instead of using geminiImageResponseVO, so item_desc
   * updates stored since the screen opened are shown. Only the item whose id matches
   * clickCurrentTabId fills the views.
   */
  fun setDialogData(v: View?) {
    if (v == null) return
    val vo = mDao?.getVOWithId(dbId)
    val geminiImageResponse = StringUtils.parseObject(vo?.info, GeminiImageResponseVO::class.java)
    geminiImageResponse?.items?.forEach { it ->
      if (TextUtils.equals(it.id, clickCurrentTabId)) {

        val contentView = v.findViewById<View>(R.id.content_layout)
        val loaderView = v.findViewById<View>(R.id.loader_view)
        val errorTv = v.findViewById<View>(R.id.error_tv)

        val wordTv = v.findViewById<TextView>(R.id.word_tv)
        val ipaTv = v.findViewById<TextView>(R.id.ipa_tv)
        val speakImg = v.findViewById<View>(R.id.speak_img)
        val itemNameTv = v.findViewById<TextView>(R.id.item_name_tv)
        val detailedObjectNameTv = v.findViewById<TextView>(R.id.detailed_object_name_tv)
        val englishDefinitionTv1 = v.findViewById<TextView>(R.id.english_definition_tv1)
        val chineseExplanation1 = v.findViewById<TextView>(R.id.chinese_explanation1)

        val englishDefinitionTv2 = v.findViewById<TextView>(R.id.english_definition_tv2)
        val chineseExplanation2 = v.findViewById<TextView>(R.id.chinese_explanation2)

        val addNewWordIv = v.findViewById<View>(R.id.add_new_word_iv)
        val additionalNotesTv =
          v.findViewById<CustomActionCopyTextView>(R.id.additional_notes_tv)

        LogUtil.d("onBind item_desc_state: ${it.item_desc_state}")

        // Default is the error view. States 0 and 1 show the loader; 2 shows content, or the error
        // when item_desc is null. For state 3, and for unknown states, the error view stays
        // visible even when item_desc exists.
        contentView.isInvisible = true
        loaderView.isVisible = false
        errorTv.isVisible = true
        // 0 等待1队列中 1解析中 2成功 3失败
        if (TextUtils.equals(it.item_desc_state, "1") ||
          TextUtils.equals(it.item_desc_state, "0")
        ) {
          contentView.isInvisible = true
          loaderView.isVisible = true
          errorTv.isVisible = false
        } else if (TextUtils.equals(it.item_desc_state, "2")) {
          loaderView.isVisible = false
          if (it.item_desc == null) {
            errorTv.isVisible = true
            contentView.isInvisible = true
          } else {
            errorTv.isVisible = false
            contentView.isVisible = true
          }
        } else if (TextUtils.equals(it.item_desc_state, "3")
        ) {
          if (it.item_desc == null) {
            contentView.isInvisible = true
            loaderView.isVisible = false
            errorTv.isVisible = true
          }
        }
        wordTv.text = it.item_name
        val baiDuTranslateCacheDao =
          DbHelp.newInstance().baiDuTranslateCacheDao
        val baiduTranslateCacheVoWithWord =
          baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(it.item_name ?: "")
        // The phonetic comes from the cached translation of the item name. Setting 0 picks the
        // British form, any other value the American, and the line stays hidden when there are no
        // symbols.
        val baiDuTranSymbolsVO = OcrUtils.getBaiduTranSymbolsVO(
          baiduTranslateCacheVoWithWord?.translate
        )
        // 处理音标
        ipaTv.isInvisible = true
        if (!baiDuTranSymbolsVO.isNullOrEmpty()) {
          if (SettingConfig.instance().conventions == 0) {
            ipaTv.text = String.format(
              resources.getString(R.string.british_ipa),
              OcrUtils.ipadStr(baiDuTranSymbolsVO[0].ph_en)
            )
          } else {
            ipaTv.text = String.format(
              resources.getString(R.string.american_ipa),
              OcrUtils.ipadStr(baiDuTranSymbolsVO[0].ph_am)
            )
          }
          ipaTv.isVisible = true
        }
        it.item_desc?.chinese_translation?.let { translation ->
          itemNameTv.text = translation.item_name // 英文单复数+中文中文释义
          detailedObjectNameTv.text =
            "${it.detailed_object_name} ${translation.detailed_object_name}" //详细对象名称+详细对象名称翻译
        }

        // 例句1
        if (!it.item_desc?.example_sentences.isNullOrEmpty() && it.item_desc?.example_sentences?.size?:0 >=1) {
          // Each example sentence is filled only when the list has at least that many entries.
          englishDefinitionTv1.text = it.item_desc?.example_sentences?.get(0)?.expression
          chineseExplanation1.text = it.item_desc?.example_sentences?.get(0)?.chinese_translation
        }

        // 例句2
        if (!it.item_desc?.example_sentences.isNullOrEmpty() && it.item_desc?.example_sentences?.size?:0 >=2) {
          englishDefinitionTv2.text = it.item_desc?.example_sentences?.get(1)?.expression
          chineseExplanation2.text = it.item_desc?.example_sentences?.get(1)?.chinese_translation
        }
        // 适用说明
        val additionalNotes = it.item_desc?.additional_notes ?: ""
        MarkDownUtils.setMarkdown(additionalNotesTv, additionalNotes)

        // The add-word button shows only when getEnWordCount gives exactly 1 for the item name.
        addNewWordIv.isVisible = StringUtils.getEnWordCount(it.item_name)==1
        addNewWordIv.setOnClickListener { _ ->
          val newWordCacheDao = DbHelp.newInstance().newWordCacheDao
          newWordCacheDao?.insertNewWord(it.item_name)
        }

        // Reads item_name again on each click; a null name is spoken as an empty string.
        speakImg.setOnClickListener { _ ->
          val text = it.item_name ?: ""
          val speaker =
            SettingConfig.instance().speaker
          TextToSpeakUtils.speak(text, "1", speaker, "1") {
          }

        }

      }
    }

  }

  /**
   * Does nothing before a tap. Because forEach is inline, the return inside it leaves this whole
   * method, so no dialog appears for items that have no name or are text. An open dialog is
   * refilled in place; otherwise a new one is shown and filled in onBind.
   */
  fun showClickWordData() {
    if (clickCurrentTabId.isEmpty()) return
    LogUtil.d("clickCurrentTabId $clickCurrentTabId")
    // 选中的物品没有名称或是文字时不弹窗
    geminiImageResponseVO?.items?.forEach {
      if (TextUtils.equals(it?.id, clickCurrentTabId)) {
        if (it?.item_name.isNullOrEmpty() ||
          TextUtils.equals(it?.item_type?.lowercase(Locale.ROOT), "text")
        ) return
      }
    }
    if (bottomDialog != null && bottomDialog!!.isShow) {
      setDialogData(bottomDialog?.customView)
      return
    }

    bottomDialog = BottomDialog.show(object :
      OnBindView<BottomDialog?>(R.layout.fragment_dialog_image_range_tag) {
      override fun onBind(dialog: BottomDialog?, view: View) {
        setDialogData(view)
      }
    })

  }

}
