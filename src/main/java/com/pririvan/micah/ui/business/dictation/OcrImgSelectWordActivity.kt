/*
 * Lets the user pick OCR-recognized words on an image and passes the chosen text on to
 * DictationWordEditActivity. initData parses the JSON "data" extra into word items and loads the
 * image with Glide. After the view lays out, it scales each item's polygon to the displayed size
 * and hands the list to the image view. Three toggle buttons (default, select all, and a filter
 * for text of at least 3 characters) rewrite each item's isSelect flag in the shared mWords list,
 * then push the list back to the view. The menu's OK action gathers the selected text plus extra
 * phrases from the intent and finishes.
 */
package com.pririvan.micah.ui.business.dictation

import android.content.Intent
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityOcrImgSelectTextBinding
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vo.ImageSelectTextVO

import java.util.ArrayList

class OcrImgSelectWordActivity : BaseVbActivity<ActivityOcrImgSelectTextBinding>() {

    /**
     * Null until initData runs; the button handlers dereference it with !!, so they expect
     * initData to have set it first.
     */
    private var mWords: List<ImageSelectTextVO.ImageSelectTextItemVO>? = null

    override fun initData() {
        val data = intent.getStringExtra("data")
        // vo.w and vo.h are later used as the divisors of the display scale.
        val vo = JSON.parseObject(data, ImageSelectTextVO::class.java)
        LogUtil.d("__________________" + vo.filePath + "______________________________")
        LogUtil.d(data.toString())
        LogUtil.d("________________________________________________")
        mWords = vo.words
        Glide.with(this)
            .load(vo.filePath)
            .addListener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean,
                ): Boolean {
                    // Returning false lets Glide go on to handle the failure in its usual way.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable?>?,
                    dataSource: DataSource?, isFirstResource: Boolean,
                ): Boolean {
                    val observer = mDatabind.img.viewTreeObserver
                    // The listener is never removed, so it reruns on every layout pass; each run
                    // recomputes from the unchanged polygon and overwrites the previous points.
                    observer.addOnGlobalLayoutListener {
                        // Scale the OCR polygons from the source image size to the displayed size
                        val displayW: Float = mDatabind.img.width.toFloat()
                        val displayH: Float = mDatabind.img.height.toFloat()
                        LogUtil.d("displayW: $displayW")
                        LogUtil.d("displayH: $displayH")
                        mWords?.forEach {
                            // Example: a 1000x2000 source shown at 500x1000 gives scales of 0.5,
                            // so the point (200, 400) becomes (100, 200).
                            convertToVertexes(it, displayW / vo.w, displayH / vo.h)
                        }
                        mDatabind.img.setData(mWords!!)
                    }
                    // Returning false lets Glide still set the drawable into the image view.
                    return false
                }
            })
            .into(mDatabind.img)
    }

    override fun initView() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
        // Only the button state and colour are set here; item flags stay as parsed.
        mDatabind.defaultBtn.isSelected = true
        mDatabind.defaultBtn.setTextColor(resources.getColor(R.color.colorPrimary))
        mDatabind.defaultBtn.setOnClickListener {
            val selected = mDatabind.defaultBtn.isSelected
            // Turning this on also clears select all through defaultAndAllSelectBtn, so the two
            // buttons are never highlighted together.
            if (selected) {
                defaultAndAllSelectBtn(selectDefault = false, selectAll = false)
                //取消智能筛选
                this.mWords?.forEach {
                    it.isSelect = false
                }
            } else {
                defaultAndAllSelectBtn(selectDefault = true, selectAll = false)
                this.mWords?.forEach {
                    if (it.isDefault) {
                        if (mDatabind.filterBtn.isSelected) {
                            // With the filter on, a default word "cat" stays selected and "is"
                            // does not.
                            it.isSelect = it.text.length >= 3
                        } else {
                            it.isSelect = true
                        }
                    } else {
                        it.isSelect = false
                    }
                }
            }
            mDatabind.img.setData(this.mWords!!)
        }

        mDatabind.selectAllBtn.setOnClickListener {
            val selected = mDatabind.selectAllBtn.isSelected
            if (selected) {
                defaultAndAllSelectBtn(selectDefault = false, selectAll = false)
                this.mWords?.forEach {
                    it.isSelect = false
                }
            } else {
                defaultAndAllSelectBtn(selectDefault = false, selectAll = true)
                this.mWords?.forEach {
                    if (mDatabind.filterBtn.isSelected) {
                        it.isSelect = it.text.length >= 3
                    } else {
                        it.isSelect = true
                    }
                }
            }
            mDatabind.img.setData(this.mWords!!)
        }

        mDatabind.filterBtn.setOnClickListener {
            val selected = mDatabind.filterBtn.isSelected
            // Turning the filter off only changes its colour; items it deselected earlier stay
            // deselected.
            if (selected) {
                mDatabind.filterBtn.isSelected = false
                mDatabind.filterBtn.setTextColor(resources.getColor(R.color.color_626262))
            } else {
                mDatabind.filterBtn.isSelected = true
                mDatabind.filterBtn.setTextColor(resources.getColor(R.color.colorPrimary))
                // Only narrows the current selection: a selected item survives only if its text
                // has 3 or more characters.
                mWords?.forEach {
                    if (it.isSelect) {
                        it.isSelect = it.text.length >= 3
                    } else {
                        it.isSelect = false
                    }
                }
            }
            mDatabind.img.setData(this.mWords!!)
        }

    }

    /**
     * Each button gets colorPrimary when selected and color_626262 otherwise.
     */
    fun defaultAndAllSelectBtn(selectDefault: Boolean, selectAll: Boolean) {
        mDatabind.defaultBtn.isSelected = selectDefault
        mDatabind.selectAllBtn.isSelected = selectAll
        if (selectDefault) {
            mDatabind.defaultBtn.setTextColor(resources.getColor(R.color.colorPrimary))
        } else {
            mDatabind.defaultBtn.setTextColor(resources.getColor(R.color.color_626262))
        }
        if (selectAll) {
            mDatabind.selectAllBtn.setTextColor(resources.getColor(R.color.colorPrimary))
        } else {
            mDatabind.selectAllBtn.setTextColor(resources.getColor(R.color.color_626262))
        }
    }

    companion object {
        /**
         * Reads the 8 values as four x,y pairs in order and scales each one. Items with any other
         * polygon size are left unchanged. Both fields receive the same list instance.
         */
        fun convertToVertexes(vo: ImageSelectTextVO.ImageSelectTextItemVO, scaleX: Float, scaleY: Float) {
            val list = ArrayList<PointF>()
            if (vo.polygon.size != 8) {
                return
            }
            val pointA = PointF(vo.polygon[0] * scaleX, vo.polygon[1] * scaleY)
            list.add(pointA)
            val pointB = PointF(vo.polygon[2] * scaleX, vo.polygon[3] * scaleY)
            list.add(pointB)
            val pointC = PointF(vo.polygon[4] * scaleX, vo.polygon[5] * scaleY)
            list.add(pointC)
            val pointD = PointF(vo.polygon[6] * scaleX, vo.polygon[7] * scaleY)
            list.add(pointD)
            vo.orgalLocal = list
            vo.selectLocal = list
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        //将menu_next.xml加入到ActionBar中
        menuInflater.inflate(R.menu.menu_next, menu)
        // Returning true makes the menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_ok -> {
                val list = ArrayList<String>()
                 // The list keeps the first-seen order, and each cleaned text appears only once.
                 mDatabind.img.getSelectText()?.forEach {
                    // Duplicates are checked on the text with symbols and special characters
                    // removed, which is what gets stored.
                    val cleaned = StringUtils.removeSpecialCharacters(StringUtils.removeIncludeSymbols(it))
                    if (!list.contains(cleaned)) {
                        list.add(cleaned)
                    }
                }
                // An extra phrase is added, uncleaned, only if it is new, passes
                // isEnglishWithPunctuation1 and has 2 to 8 words inclusive; a 9-word phrase is
                // dropped.
                intent.getStringArrayListExtra("phrases_to_master")?.forEach {
                    if (!list.contains(it)) {
                        if (StringUtils.isEnglishWithPunctuation1(it)) {
                            val wordCount = StringUtils.getEnWordCount(it)
                            if (wordCount in 2..8) {
                                list.add(it)
                            }
                        }
                    }
                }
                // This local shadows the activity's intent property for the rest of the block.
                val intent = Intent(this, DictationWordEditActivity::class.java)
                intent.putStringArrayListExtra("data", list)
                startActivity(intent)
                // Finishing removes this screen, so Back from the edit screen does not return
                // here.
                this.finish()
            }
        }
        // Delegates to super even after handling action_ok.
        return super.onOptionsItemSelected(item)
    }
}
