/*
 * Shows one cached image-analysis result: the picture scaled to the screen, one row per language
 * with text, IPA and a speak button, and markdown notes. initData reads the "dbId" extra, loads
 * that cache row, parses its stored JSON into imageCalledResponseVO, sizes and loads the image,
 * then rebuilds the rows through disposeData. initView also observes the shared ImageVm result;
 * one with notes replaces the held result and rebuilds the rows, while one with empty notes
 * deletes the cache row, posts the id to refresh and closes the screen. The observer posts null
 * back after handling each result.
 */
package com.pririvan.micah.ui.business.image_tools

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityImageToCalledDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner
import com.pririvan.micah.vm.ImageVm
import com.pririvan.micah.vo.ImageCalledResponseVO

class ImageToCalledDetailActivity : BaseVbActivity<ActivityImageToCalledDetailBinding>() {

    /**
     * Null until initData parses the cache row or the observer delivers a result. loadView and
     * disposeData both read it.
     */
    var imageCalledResponseVO: ImageCalledResponseVO? = null
    /**
     * Bounds come from the file header only and serve just to compute the aspect ratio.
     */
    var imageH = 0
    var imageW = 0

    private val mDao by lazy { DbHelp.newInstance().getImageRangeCacheDao() }

    /**
     * Read when the full-image button is clicked and when the observer deletes a failed entry.
     */
    var dbId:String = ""


    @SuppressLint("InflateParams")
    fun addIpadView(title: String, language: String, dto: ImageCalledResponseVO.CalledIpadDTO?) {
        if(dto == null) return
        val add = View.inflate(this, R.layout.item_image_called_ipa, null)
        val englishTitle = add.findViewById<TextView>(R.id.english_title)
        val englishContentTv = add.findViewById<TextView>(R.id.english_content_tv)
        val ipaTv = add.findViewById<TextView>(R.id.ipa_tv)
        val speakImg = add.findViewById<View>(R.id.speak_img)
        englishTitle.text  = title
        englishContentTv.text = dto.text
        ipaTv.text = dto.ipa

        // Speak only the part before any parenthesised annotation
        val text = if(dto.text != null && dto.text.isNotEmpty()) {
                        if(dto.text.contains("(")) {
                            // Keeps everything before the first "(", so "apple (fruit)" is spoken
                            // as "apple " with its trailing space.
                            dto.text.split("(")[0]
                        }else {
                            dto.text
                        }
                    }else ""
        speakImg.setOnClickListener {
            val speaker = SettingConfig.instance().speaker
            TextToSpeakUtils.speak( text, "1", speaker, "1", language) { }
        }


        mDatabind.ipadLl.addView(add)

    }

    /**
     * loadView runs first so the loading state is right even when there is no result yet.
     */
    fun disposeData() {
        loadView()

        if(imageCalledResponseVO == null) return

        val conventions = SettingConfig.instance().conventions
        // With conventions 0, British is preferred and American is the fallback; otherwise the
        // order is reversed. If the fallback is also null, addIpadView adds no English row.
        if(conventions == 0) {
            if (imageCalledResponseVO?.called_in_british_english != null) {
                addIpadView("英语", "en-GB", imageCalledResponseVO?.called_in_british_english)
            } else {
                addIpadView("英语", "en-US", imageCalledResponseVO?.called_in_american_english)
            }

        }else {
            if (imageCalledResponseVO?.called_in_american_english != null) {
                addIpadView("英语", "en-US", imageCalledResponseVO?.called_in_american_english)
            }else {
                addIpadView("英语", "en-GB", imageCalledResponseVO?.called_in_british_english)
            }
        }

        // Spanish and Russian rows appear only when present.
        if(imageCalledResponseVO?.called_in_spanish != null) {
            addIpadView("西语", "es-ES", imageCalledResponseVO?.called_in_spanish)
        }

        if (imageCalledResponseVO?.called_in_russian != null) {
            addIpadView("俄语", "ru-RU", imageCalledResponseVO?.called_in_russian)
        }

        // Null notes render as an empty string.
        MarkDownUtils.setMarkdown(mDatabind.additionalNotesTv, imageCalledResponseVO?.additional_notes ?: "")


    }

    override fun initData() {
        dbId = intent.getStringExtra("dbId") ?: ""

        // A missing dao or row both end in a toast and finish. If the parsed result is null, only
        // the loading view shows.
        val imageCaheDb = mDao?.getVOWithId(dbId)
        if (imageCaheDb == null) {
            shortToast(R.string.parsing_failed)
            finish()
            return
        }
        imageCalledResponseVO = StringUtils.parseObject(
            imageCaheDb.info,
            ImageCalledResponseVO::class.java
        )
        LogUtil.d("OcrImgTranslateActivity, imageCalledResponseVO: " + JSON.toJSONString(imageCalledResponseVO))
        val path = imageCaheDb.path
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, only the size is read and no bitmap is allocated.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        imageW = options.outWidth
        imageH = options.outHeight

        val screenWidth = resources.displayMetrics.widthPixels - BottomNavigationViewInner.dp2px(App.instance, 40f)
        val screenHeight = resources.displayMetrics.heightPixels
        // Fit the image to the available width, capped at a quarter of the screen height
        var finalHeight = (screenWidth / (imageW.toFloat() / imageH)).toInt()
        if (finalHeight > screenHeight / 4) {
            finalHeight = screenHeight / 4
        }
        val imageCvLp = mDatabind.imageCv.layoutParams
        imageCvLp.width = screenWidth
        imageCvLp.height = finalHeight
        mDatabind.imageCv.layoutParams = imageCvLp

        LogUtil.d("screenWidth: $screenWidth   screenHeight:$screenHeight")
        Glide.with(this).load(path).into(mDatabind.imageIv)

        // Clearing first keeps rows from duplicating when disposeData runs again.
        mDatabind.ipadLl.removeAllViews()
        disposeData()
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))

        // Opens ImageActivity for the same dbId, with imageIv as the shared element under the name
        // "share_pic".
        mDatabind.fullImgIv.setOnClickListener {
            val intent = Intent(
                this,
                ImageActivity::class.java
            )
            intent.putExtra("dbId", dbId)
            startActivity(
                intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, mDatabind.imageIv, "share_pic"
                ).toBundle()
            )
        }
        val imgCalledResponseVO =
            App.instance.getVm(ImageVm::class.java).imgCalledResponseVO
        imgCalledResponseVO.observe(this) {
            LogUtil.d("imgToTextRangeResponseVO it: $it")
            // Null is what this screen posts after handling a result, so it is skipped.
            if (it == null) return@observe

            // Empty notes count as a failed parse: the cache entry is dropped and listeners are
            // told through refresh.
            if(it.additional_notes.isNullOrEmpty()) {
                mDao?.delete(dbId)
                App.instance.getVm(ImageVm::class.java).refresh.postValue(dbId)
                shortToast(R.string.parsing_failed)
                // Posting null clears the value so it is not delivered again to a later observer.
                App.instance.getVm(ImageVm::class.java).imgCalledResponseVO.postValue(null)
                finish()
            }else {
                imageCalledResponseVO = it
                loadView()
                mDatabind.ipadLl.removeAllViews()
                disposeData()
                App.instance.getVm(ImageVm::class.java).imgCalledResponseVO.postValue(null)
            }
        }
    }

    fun loadView() {
        if (imageCalledResponseVO != null) {
            mDatabind.loadingView.visibility = View.GONE
            mDatabind.aiTipTv.visibility = View.VISIBLE
        } else {
            mDatabind.loadingView.visibility = View.VISIBLE
            mDatabind.aiTipTv.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Finishing this way plays the shared-element transition in reverse.
        supportFinishAfterTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                supportFinishAfterTransition()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
