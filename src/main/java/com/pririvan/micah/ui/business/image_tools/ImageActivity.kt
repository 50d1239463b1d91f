/*
 * Shows one image from a file, sized to fit the screen while keeping its aspect ratio. The path
 * comes from the "filePath" extra, or from the cached record when a "dbId" extra is given. Only
 * the image bounds are decoded to size the ImageView, and then Glide loads the file into it.
 * initView waits for the shared-element enter transition to end before calling setAttacher. Back
 * and the home button finish with supportFinishAfterTransition so the transition can run in
 * reverse.
 */
package com.pririvan.micah.ui.business.image_tools

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.transition.Transition
import android.view.MenuItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityImageBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner

class ImageActivity : BaseVbActivity<ActivityImageBinding>() {
    var imageW = 0
    var imageH = 0
    private val mDao by lazy {
        DbHelp.newInstance().imageRangeCacheDao
    }
    /**
     * Nullable because the record's path can be null.
     */
    var filePath: String? = ""
    override fun initData() {
        var dbId = intent.getStringExtra("dbId") ?: ""
        filePath = intent.getStringExtra("filePath") ?: ""

        // A non-empty dbId takes priority: the record's path replaces the extra, and a missing
        // record leaves null, which ends in the parsing_failed toast.
        if (dbId.length > 0) {
            filePath = mDao?.getVOWithId(dbId)?.path
        }

        if (filePath.isNullOrEmpty()) {
            shortToast(R.string.parsing_failed)
            finish()
            return
        }
        //获取图片的宽高
        val options = BitmapFactory.Options()
        // Only the header is read, so outWidth and outHeight are filled without allocating the
        // bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        imageW = options.outWidth
        imageH = options.outHeight

        val screenWidth =
            resources.displayMetrics.widthPixels - BottomNavigationViewInner.dp2px(App.instance, 20f)
        val screenHeight = resources.displayMetrics.heightPixels
        // This is the width-to-height ratio, so a 1000×2000 image gives 0.5.
        val multiple: Float = imageW.toFloat() / imageH.toFloat()
        var showImageWidth = screenWidth
        // Fit to width first. If the width is 1020 px and the ratio is 0.5, the height is 2040.
        // Against a 1920 px screen that is too tall, so the branch below gives 960×1920.
        var showImageHeight = (screenWidth.toFloat() / multiple.toFloat()).toInt()
        if (showImageHeight > screenHeight) {
            showImageWidth = (screenHeight.toFloat() * multiple.toFloat()).toInt()
            showImageHeight = screenHeight
        }

        // The size is set before loading so the image is drawn into the fitted bounds.
        val param = mDatabind.imageIv.layoutParams
        param.width = showImageWidth
        param.height = showImageHeight
        mDatabind.imageIv.layoutParams = param
        LogUtil.d("screenWidth: $screenWidth   screenHeight:$screenHeight")
        // Both callbacks only log and return false, so Glide still sets the drawable or handles
        // the failure itself.
        Glide.with(this@ImageActivity).load(filePath).addListener(object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                p0: GlideException?,
                p1: Any?,
                p2: Target<Drawable?>?,
                p3: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                p0: Drawable?,
                p1: Any?,
                p2: Target<Drawable?>?,
                p3: DataSource?,
                p4: Boolean
            ): Boolean {
                LogUtil.d("onResourceReady onResourceReady")
                return false
            }
        }).into(mDatabind.imageIv)
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.black))
        // When the window has no shared-element enter transition this is null, and setAttacher is
        // never called.
        window.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                LogUtil.d("onTransitionEnd onTransitionEnd")
                // 移除过渡动画监听器，避免重复触发
                transition.removeListener(this)
                // 在过渡完成后启用手势缩放
                mDatabind.imageIv.setAttacher()
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
    }

    /**
     * Runs the shared-element return transition before finishing instead of closing at once.
     */
    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            supportFinishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
