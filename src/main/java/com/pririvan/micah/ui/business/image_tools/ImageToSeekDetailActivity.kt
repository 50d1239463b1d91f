/*
 * Shows a locally cached image scaled to fit the screen, draws boxes over the items found in a
 * stored or new seek response, and lets the user send a text query about the image. initData loads
 * the cache record named by dbId, parses its info into imageToSeekResponseVO, sizes the image view
 * and loads the picture with Glide. The overlay is built only after both the image load and the
 * shared-element enter transition have finished; the flags sIsImgEnd and sIsTransitionEnd let
 * whichever of the two ends second start it. A typed query goes through checkNeedUpAli, which
 * uploads the image again or reuses its stored OSS name, and then through upSelect. New results
 * come back through ImageVm.seekResponseVO, which initView observes and resets to null once a
 * result is handled.
 */
package com.pririvan.micah.ui.business.image_tools

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.transition.Transition
import android.view.MenuItem
import android.view.View
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityImageToSeekDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.ImageRangeCacheDao
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner
import com.pririvan.micah.vm.ImageVm
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.ImageToSeekResponseVO
import com.pririvan.micah.vo.TranslateImageVO.TranslateImgageTextItemVO
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.utils.DisplayUtils

class ImageToSeekDetailActivity : BaseVbActivity<ActivityImageToSeekDetailBinding>() {
    companion object {
        // 将 box2d 或 box_2d [x1, y1, x2, y2] 转换为左上右上右下左下的坐标数组
        fun convertToPolygon(x1: Float, y1: Float, x2: Float, y2: Float): List<Float> {
            return listOf(
                x1, y1,  // left top
                x2, y1, // right top
                x2, y2,  // right bottom
                x1, y2  // left bottom
            )
        }

        // 将 polygon或polygons坐标转为左上右上右下左下四边形的坐标数组
        fun convertToVertexes(itemVO: TranslateImgageTextItemVO, scaleX: Float, scaleY: Float) {
            val box = itemVO.polygon
            // The early return comes before point is scaled, so an item whose polygon does not
            // hold eight values keeps its unscaled point and gets no selectLocal.
            if (box.size != 8) {
                return
            }
            itemVO.point = listOf(
                (itemVO.point[0] as Number).toFloat() * scaleX,
                (itemVO.point[1] as Number).toFloat() * scaleY
            )
            itemVO.selectLocal = ArrayList<PointF>().apply {
                add(PointF((box[0] as Number).toFloat() * scaleX, (box[1] as Number).toFloat() * scaleY))
                add(PointF((box[2] as Number).toFloat() * scaleX, (box[3] as Number).toFloat() * scaleY))
                add(PointF((box[4] as Number).toFloat() * scaleX, (box[5] as Number).toFloat() * scaleY))
                add(PointF((box[6] as Number).toFloat() * scaleX, (box[7] as Number).toFloat() * scaleY))
            }
        }
    }

    /**
     * Reused across calls; disposeData clears it before refilling, so one response's items never
     * mix with another's.
     */
    private val mWords: ArrayList<TranslateImgageTextItemVO> by lazy { arrayListOf() }
    var imageToSeekResponseVO: ImageToSeekResponseVO? = null
    var imageH = 0
    var imageW = 0
    /**
     * Set by the transition listener; together with sIsImgEnd it decides which callback runs
     * disposeData.
     */
    var sIsTransitionEnd = false
    var sIsImgEnd = false

    override fun initData() {
        // With no extra, dbId stays empty and is still used for the lookup below.
        dbId = intent.getStringExtra("dbId") ?: ""

        // A missing DAO or record shows a toast, closes the screen and returns, so nothing below
        // runs.
        val vo = mDao?.getVOWithId(dbId) ?: kotlin.run {
            shortToast(R.string.parsing_failed)
            finish()
            return
        }

        imageToSeekResponseVO = JSON.parseObject(vo.info, ImageToSeekResponseVO::class.java)

        LogUtil.d("ImageToSeekDetailActivity, imageToSeekResponseVO: ${JSON.toJSONString(imageToSeekResponseVO)}")

        val path = vo.path
        // With inJustDecodeBounds set, only the image dimensions are read into options and no
        // bitmap is allocated.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)

        //计算图片的宽高
        imageW = options.outWidth
        imageH = options.outHeight

        // 获取屏幕可用区域尺寸（高度减去 120dp）
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels - BottomNavigationViewInner.dp2px(App.instance, 120f)

        // Fits to the screen width first, then clamps to the height. Example: a 1000x2000 image
        // (ratio 0.5) on a 1080-wide screen with 1800 px available gives 2160 px of height, which
        // is too tall, so the result is 900x1800.
        val ratio = imageW.toFloat() / imageH.toFloat()
        var targetHeight = (screenWidth / ratio).toInt()
        var targetWidth = screenWidth

        // 动态设置img的大小
        if (targetHeight > screenHeight) {
            targetWidth = (screenHeight * ratio).toInt()
            targetHeight = screenHeight
        }

        val layoutParams = mDatabind.img.layoutParams
        layoutParams.width = targetWidth
        layoutParams.height = targetHeight
        mDatabind.img.layoutParams = layoutParams

        LogUtil.d("screenWidth: $screenWidth" + "   screenHeight:$screenHeight")

        // 加载图片，加载完成且转场结束后处理数据
        Glide.with(this).load(path).addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                return false
            }

            // disposeData reads the view's width and height, so it waits until the image is
            // loaded. If the transition has already ended, the work happens here; otherwise
            // onTransitionEnd does it.
            override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable?>, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                LogUtil.d("onResourceReady $sIsTransitionEnd")
                loadView()
                sIsImgEnd = true
                if (sIsTransitionEnd) {
                    mDatabind.img.setAttacher()
                    disposeData()
                }
                return false
            }
        }).into(mDatabind.img)
    }


    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.black))
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // The safe call means that when there is no shared-element transition, no listener is
        // added and sIsTransitionEnd stays false.
        window.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                LogUtil.d("onTransitionEnd onTransitionEnd")
                transition.removeListener(this)
                sIsTransitionEnd = true
                if (!sIsImgEnd) {
                    return
                } else {
                    transition.removeListener(this)
                    mDatabind.img.setAttacher()
                    disposeData()
                }
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })

        // The LiveData lives in an app-wide view model; posting null after each result means the
        // same value is not applied again, and null values are skipped here.
        App.instance.getVm(ImageVm::class.java).seekResponseVO.observe(this) {
            LogUtil.d("seekResponseVO it: $it")
            if (it == null) return@observe
            dissLoading()
            // Only a response with items replaces the current one; an empty result leaves the
            // existing overlay as it is.
            if (!it.items.isNullOrEmpty()) {
                imageToSeekResponseVO = it
                loadView()
                disposeData()
                App.instance.getVm(ImageVm::class.java).seekResponseVO.postValue(null)
            } else {
                shortToast("Nothing Found")
                App.instance.getVm(ImageVm::class.java).seekResponseVO.postValue(null)
            }
        }

        inputTextMsgDialog.setmOnTextSendListener(object : InputImageSeekDialog.OnTextSendListener {
            override fun onTextSend(msg: String?) {
                // Null or empty text is dropped, so no upload or request starts.
                if (msg.isNullOrEmpty()) return
                checkNeedUpAli(msg)
            }

            override fun dismiss() {
            }
        })

        showView()
    }

    /**
     * Dismisses the dialog only if it is showing, but always calls cancel.
     */
    private fun dismissInputDialog() {
        if (inputTextMsgDialog.isShowing) {
            inputTextMsgDialog.dismiss()
        }
        inputTextMsgDialog.cancel()
    }

    private fun showInputTextMsgDialog() {
        LogUtil.d("showInputTextMsgDialog: ${getWaitDialogType()}")

        // A wait dialog type of 0 keeps the input dialog closed; any other value opens it.
        if (getWaitDialogType() == 0) {
            return
        }
        inputTextMsgDialog.show()
    }


    /**
     * The loading indicator shown here is hidden on the failure paths below or by the
     * seekResponseVO observer.
     */
    fun checkNeedUpAli(str: String) {
        showLoading()
        dismissInputDialog()
        mDao?.let { dao ->
            val vo = dao.getVOWithId(dbId)
            vo?.let {
                val businessVO = App.instance.getVm(ImageVm::class.java).seekBusinessVO.value

                // 72,000,000 ms is 20 hours. A cached record older than that, or one without
                // ali_path, is uploaded again; otherwise the stored ali_path is reused as it
                // is.
                if (System.currentTimeMillis() - vo.time > 72000000L || TextUtils.isEmpty(vo.ali_path)) {
                    // 缓存超过 20 小时，重新上传图片
                    val desName = if (vo.path.endsWith(".png")) {
                        "tmp1_detect_${System.currentTimeMillis()}.png"
                    } else {
                        "tmp1_detect_${System.currentTimeMillis()}.jpg"
                    }
                    // The first argument is true only when the business config's upload_acc equals
                    // "y". The target name keeps .png for PNG paths and uses .jpg for every other
                    // path.
                    AliOssUtils.uploadFile(TextUtils.equals("y", businessVO?.des?.upload_acc), false, vo.path, desName, object : AliOssListener {
                        // Saving the new name and time lets queries within the next 20 hours skip
                        // the upload.
                        override fun onSuccess(fileName: String) {
                            mDao?.upDateAliPath(fileName, dbId)
                            mDao?.upDateTime(System.currentTimeMillis(), dbId)
                            upSelect(fileName, str, businessVO)
                        }

                        override fun onFailed(msg: String?) {
                            dissLoading()
                            shortToast(msg)
                        }
                    })
                } else {
                    upSelect(vo.ali_path, str, businessVO)
                }
            }
        }
    }

    /**
     * With no business config, the loading indicator is hidden and no request is sent.
     */
    fun upSelect(fileName: String, str: String, businessVO: BusinessVO?) {
        if (businessVO == null) {
            dissLoading()
            return
        }
        // Example: businessId "b1" and dbId "42" give "b1_imageToSeek/42", which is stored in
        // SettingConfig before the request goes out.
        val openaiHttpIds = "${businessVO.businessId}_imageToSeek/$dbId"
        SettingConfig.instance().setOpenAiHttpIds(openaiHttpIds)
        // Only failure is handled in this callback: the error message is shown and loading is
        // hidden.
        HttpUtils.postGoogleFileOrImgAi(
            businessVO, //业务
            openaiHttpIds,
            OcrUtils.getPromptArr(businessVO.des?.prompt_var, SettingConfig.instance().grade),
            JSON.toJSONString(mapOf("request" to str)),
            fileName,
            "image",
            null,
            object : HttpStringCallBack() {
                override fun onFailure(e: HttpException?) {
                    shortToast(e?.message)
                    dissLoading()
                }
            })
    }

    /**
     * Returns without changes when there is no response; otherwise it rebuilds mWords in two
     * scaling passes and hands them to the image view.
     */
    fun disposeData() {
        LogUtil.d("disposeData imageToSeekResponseVO?.items: ${imageToSeekResponseVO?.items}")
        if (imageToSeekResponseVO == null) {
            return
        }
        mWords.clear()
        // box_2d 与 point 为 [y, x] 顺序、按 1000 归一化的坐标，换算为图片像素坐标
        imageToSeekResponseVO?.items?.forEach { dto ->
            val vo = TranslateImgageTextItemVO()
            // Example on a 2000x1000 image: box_2d [100, 200, 300, 400] becomes x1 = 200 * 2 =
            // 400, y1 = 100 * 1 = 100, x2 = 400 * 2 = 800, y2 = 300 * 1 = 300.
            vo.text = dto.item_name
            vo.polygon = convertToPolygon(
                (dto.box_2d[1] as Number).toFloat() * (imageW / 1000f),
                (dto.box_2d[0] as Number).toFloat() * (imageH / 1000f),
                (dto.box_2d[3] as Number).toFloat() * (imageW / 1000f),
                (dto.box_2d[2] as Number).toFloat() * (imageH / 1000f)
            )
            // The point is swapped the same way to x, y, so convertToVertexes can read index 0 as
            // x.
            vo.point = listOf(
                (dto.point[1] as Number).toFloat() * (imageW / 1000f),
                (dto.point[0] as Number).toFloat() * (imageH / 1000f)
            )
            mWords.add(vo)
        }
        LogUtil.d("disposeData disposeData mWords: ${mWords.size}")

        // These are the view's laid-out pixel sizes (the fitted size set in initData), so the
        // scale factor maps image pixels to the shown size, e.g. 900 / 1000 = 0.9.
        val displayW = mDatabind.img.width.toFloat()
        val displayH = mDatabind.img.height.toFloat()
        LogUtil.d("ImageTagFrameLayout displayW: $displayW")
        LogUtil.d("ImageTagFrameLayout displayH: $displayH")

        // 图片坐标换算为显示坐标
        mWords.forEachIndexed { _, vo ->
            convertToVertexes(vo, displayW / imageW, displayH / imageH)
        }
        // When there is exactly one item, its tag is shown at once; when there are several, none
        // are shown.
        if (mWords.size == 1) {
            mWords.forEach { it.setShowTag(true) }
        }
        mDatabind.img.setData(mWords)
    }

    override fun onBackPressed() {
        // Finishing with the transition plays the shared-element animation in reverse.
        supportFinishAfterTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                supportFinishAfterTransition()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * 加载view
     */
    fun loadView() {
        // When there is a response, the loader is hidden, the top text is shown only if
        // message_to_user is non-empty, and the bottom text is always shown.
        if (imageToSeekResponseVO != null) {
            mDatabind.loadingView.visibility = View.GONE

            mDatabind.topDesc.visibility = if (imageToSeekResponseVO?.message_to_user.isNullOrEmpty()) View.GONE else View.VISIBLE
            mDatabind.bottomDesc.visibility = View.VISIBLE

            mDatabind.topDesc.text = imageToSeekResponseVO?.message_to_user
            return
        }

        // When there is no response yet, all three views are hidden and the input dialog opens so
        // the user can ask a question.
        mDatabind.loadingView.visibility = View.GONE
        mDatabind.topDesc.visibility = View.GONE
        mDatabind.bottomDesc.visibility = View.GONE
        showInputTextMsgDialog()
    }

    fun showView() {
        // Any floating view already tagged "ImageToSeek" is removed first, so only one exists at a
        // time.
        if (EasyFloat.isShow("ImageToSeek")) {
            EasyFloat.dismiss("ImageToSeek")
        }
        // The float is created 200 ms later, placed 60 dp from the right edge and 100 dp from the
        // bottom of the screen, and a tap on it opens the input dialog.
        mDatabind.sv.postDelayed({
            EasyFloat.with(this@ImageToSeekDetailActivity)
                .setLayout(R.layout.layout_image_seek_question) {
                }
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag("ImageToSeek")
                .setDragEnable(true)
                .setLocation(App.instance.resources.displayMetrics.widthPixels - dpToPx(this@ImageToSeekDetailActivity, 60), App.instance.resources.displayMetrics.heightPixels - dpToPx(this@ImageToSeekDetailActivity, 100))
                .hasEditText(false)
                .setMatchParent(widthMatch = false, heightMatch = false)
                .setAnimator(DefaultAnimator())
                .setDisplayHeight { context -> DisplayUtils.rejectedNavHeight(context) }
                .registerCallback {
                    createResult { isCreated, msg, view ->
                        view?.setOnClickListener {
                            showInputTextMsgDialog()
                        }
                    }
                }
                .show()
        }, 200)
    }


    var dbId: String = ""

    /**
     * Created on first use and nullable; every use goes through a safe call.
     */
    private val mDao: ImageRangeCacheDao? by lazy { DbHelp.newInstance().imageRangeCacheDao }

    /**
     * Built on first use with a 200-character limit; the send listener is attached in initView.
     */
    val inputTextMsgDialog: InputImageSeekDialog by lazy {
        InputImageSeekDialog(this, R.style.dialog).apply {
            setMaxNumber(200)
        }
    }
}
