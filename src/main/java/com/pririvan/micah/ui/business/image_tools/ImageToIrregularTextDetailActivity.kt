/*
 * Shows one cached image-or-video-to-text result, looked up by the "dbId" intent extra in the
 * image range cache DAO. initData reads the stored record, shows video-only views when its desc
 * parses to a LocalMedia, sizes the preview card from the file's pixel bounds, then calls
 * disposeData to render the organized markdown. initView wires the preview, edit, translate and
 * close actions, plus an observer on the shared ImageVm. That observer either delivers a new
 * result or deletes the record and closes the screen when the result has no organized content. The
 * loading view stays visible while imageToIrregularTextResponseVO is null.
 */
package com.pririvan.micah.ui.business.image_tools

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityImageToIrregularTextBinding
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
import com.pririvan.micah.vo.ImageToIrregularTextResponseVO
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import kotlin.text.substringAfterLast
import kotlin.collections.listOf

class ImageToIrregularTextDetailActivity :
    BaseVbActivity<ActivityImageToIrregularTextBinding>() {

    /**
     * Every use is null-safe, so a null DAO skips the database work instead of throwing.
     */
    private val mDao: ImageRangeCacheDao? by lazy { DbHelp.newInstance().imageRangeCacheDao }

    /**
     * Parsed result shown on screen; null means still loading. It is set in initData, after the
     * edit screen returns, or by the ImageVm observer.
     */
    var imageToIrregularTextResponseVO: ImageToIrregularTextResponseVO? = null

    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Key for every DAO lookup and the extra passed to child screens; empty when the intent lacks
     * it.
     */
    var dbId: String = ""

    /**
     * Pixel size of the stored file, read by a bounds-only decode and used only for the card's
     * aspect ratio.
     */
    var imageW = 0
    var imageH = 0

    override fun initData() {
        dbId = intent.getStringExtra("dbId") ?: ""
        val vo = mDao?.getVOWithId(dbId)
        // A missing record ends the screen with a parse-failure toast before any view is sized.
        if (vo == null) {
            R.string.parsing_failed.shortToast()
            finish()
            return
        }
        // Video-only views start hidden and are shown only when desc parses to a LocalMedia.
        mDatabind.tvDuration.visibility = View.GONE
        mDatabind.ivMask.visibility = View.GONE
        if (vo.desc.isNotEmpty()) {
            val media = JSON.parseObject(vo.desc, LocalMedia::class.java)
            if (media != null) {

                mDatabind.titleTv.text = "整理视频内容"

                mDatabind.tvDuration.visibility = View.VISIBLE
                mDatabind.ivMask.visibility = View.VISIBLE
                mDatabind.tvDuration.text = DateUtils.formatDurationTime(media.duration)
                mDatabind.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ps_ic_video, 0, 0, 0
                )
            }
        }
        imageToIrregularTextResponseVO = StringUtils.parseObject(
            vo.info,
            ImageToIrregularTextResponseVO::class.java
        )

        val path = vo.path
        val options = BitmapFactory.Options()
        // Only the header is read, so no bitmap is allocated; just outWidth and outHeight are
        // filled.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        imageW = options.outWidth
        imageH = options.outHeight

        val metrics = resources.displayMetrics
        // Card width is the screen width minus 40dp of horizontal margin.
        val screenWidth = metrics.widthPixels - BottomNavigationViewInner.dp2px(
            App.instance,
            40f
        )
        val screenHeight = metrics.heightPixels

        // Height keeps the image's aspect ratio, capped at a quarter of the screen. Example: width
        // 1000, image 2000x1000 gives ratio 2 and height 500. On a 2400px screen, a 1000x3000
        // image would give 3000 and is capped at 600.
        var imageHeight = (screenWidth.toFloat() / (imageW.toFloat() / imageH)).toInt()
        val defaultMax = screenHeight / 4
        if (imageHeight > defaultMax) {
            imageHeight = defaultMax
        }

        val params = mDatabind.imageCv.layoutParams
        params.width = screenWidth
        params.height = imageHeight
        mDatabind.imageCv.layoutParams = params

        LogUtil.d("screenWidth: $screenWidth   screenHeight:$screenHeight")

        // imageIv is also the shared element used when opening ImageActivity.
        Glide.with(this)
            .load(path)
            .into(mDatabind.imageIv)
        disposeData()
    }

    /**
     * The loading state is updated first, so it is correct even when the result is null. Markdown
     * renders an empty string when organized_content is null.
     */
    fun disposeData() {
        loadView()
        val vo = imageToIrregularTextResponseVO ?: return
        MarkDownUtils.setMarkdown(mDatabind.additionalNotesTv, vo.organized_content ?: "")
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        mDatabind.fullImgIv.setOnClickListener {
            // The path is re-read on each click. A video extension opens a full-screen
            // PictureSelector preview of that single item at index 0. Any other path opens
            // ImageActivity with a "share_pic" shared-element transition.
            val path = mDao?.findPathWithId(dbId) ?: ""
            if (isVideoFile(path)) {
                PictureSelector.create(this)
                    .openPreview()
                    .isAutoVideoPlay(true)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isPreviewFullScreenMode(true)
                    .startActivityPreview(0, false, arrayListOf<LocalMedia>().apply {
                        add(
                            LocalMedia.generateLocalMedia(
                                App.instance,
                                mDao?.findPathWithId(dbId) ?: ""
                            )
                        )
                    })
                return@setOnClickListener
            }
            val intent = Intent(this, ImageActivity::class.java)
            intent.putExtra("dbId", dbId)
            startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    mDatabind.imageIv,
                    "share_pic"
                ).toBundle()
            )
        }
        mDatabind.closeIv.setOnClickListener { onBackPressed() }
        // Registered in initView, before the activity starts, as the result API requires. On
        // RESULT_OK the record is re-read and re-parsed, so whatever the edit screen stored is
        // shown.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val vo = mDao?.getVOWithId(dbId)
                imageToIrregularTextResponseVO = StringUtils.parseObject(
                    vo?.info,
                    ImageToIrregularTextResponseVO::class.java
                )
                disposeData()
            }
        }
        // Null values are ignored. After each non-null value is handled, null is posted back, so a
        // later observer does not replay the same value. Empty content deletes the record, posts
        // dbId to refresh, toasts and finishes.
        App.instance.getVm(ImageVm::class.java).irregularTextResponseVO.observe(this) {
            LogUtil.d("imgToTextRangeResponseVO it: $it")
            if (it == null) return@observe
            if (it.organized_content.isNullOrEmpty()) {
                mDao?.delete(dbId)
                App.instance.getVm(ImageVm::class.java).irregularTextResponseVO.postValue(null)
                App.instance.getVm(ImageVm::class.java).refresh.postValue(dbId)
                R.string.parsing_failed.shortToast()
                finish()
                return@observe
            }
            imageToIrregularTextResponseVO = it
            loadView()

            disposeData()
            App.instance.getVm(ImageVm::class.java).irregularTextResponseVO.postValue(null)
        }
        mDatabind.editeIv.setOnClickListener {
            val intent = Intent(this, FullEditeMarkdownInputActivity::class.java)
            intent.putExtra("dbId", dbId)
            launcher?.launch(intent)
        }
        mDatabind.transIv.setOnClickListener {
            // Translation runs only when there is content. The text and the
            // "multilingualTranslation" action go to TextToolInputActivity.
            if (imageToIrregularTextResponseVO?.organized_content.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val intent = Intent(this, TextToolInputActivity::class.java)
            intent.putExtra("shareContent", imageToIrregularTextResponseVO?.organized_content)
            intent.putExtra("shareAction", "multilingualTranslation")
            startActivity(intent)
        }
    }

    /**
     * Takes the text after the last dot, lowercased; a path with no dot gives "" and returns
     * false. Example: "clip.MP4" becomes "mp4" and returns true.
     */
    fun isVideoFile(path: String): Boolean {
        val videoExtensions = listOf("mp4", "3gp", "mkv", "webm", "avi", "mov", "flv", "wmv")
        val extension = path.substringAfterLast('.', "").lowercase()
        return extension in videoExtensions
    }

    /**
     * Shows either the loading view or the AI tip, never both, depending on whether a result is
     * held.
     */
    fun loadView() {
        if (imageToIrregularTextResponseVO != null) {
            mDatabind.loadingView.visibility = View.GONE
            mDatabind.aiTipTv.visibility = View.VISIBLE
        } else {
            mDatabind.loadingView.visibility = View.VISIBLE
            mDatabind.aiTipTv.visibility = View.GONE
        }
    }


    /**
     * Finishing after the transition lets the shared-element return animation play.
     */
    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up button closes the same way as back, so the return transition also
            // plays.
            android.R.id.home -> {
                // when you are done with the child activity after pressing home button
                supportFinishAfterTransition()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
