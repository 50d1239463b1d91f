/*
 * Runs a picture quiz over the items in ImageCalledVm.imageCalledList, with mCurrentUrl as the key
 * for the item on screen. Each getter and handler finds the current item by matching that url, and
 * while the key is empty the first entry is used. setImageView draws the current item: it sizes
 * the image, adds the answer boxes, then refreshes the buttons and the stored result. lastBtnClick
 * and nextBtnClick move the key one step and call it again, and next on the last item opens
 * ImageCalledResultActivity. tipView reveals the answer, the idiom lookup and a video link, and
 * leaving the screen posts null to the list.
 */
package com.pririvan.micah.ui.business.image_called

import android.content.Intent
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityImageCalledDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.business.image_tools.ImageToTextRangeDetailActivity
import com.pririvan.micah.ui.business.video.VideoDetailActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MyGlideUrlWithId
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner
import com.pririvan.micah.vm.ImageCalledVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.CalledImageViewVO
import com.pririvan.micah.vo.EnEnDictionaryIdiomResponseVO
import com.pririvan.micah.vo.ImageCalledVO
import java.util.Locale

class ImageCalledDetailActivity : BaseImageCalledDetailActivity() {
    /**
     * Items are matched by url, so two entries with the same url both resolve to the first one. An
     * empty value means no item has been chosen yet, and index 0 is read instead.
     */
    private var mCurrentUrl: String = "" // 当前展示的图片地址
    /**
     * Returns the context of the current item, or an empty string when the list is null or no item
     * has this url.
     */
    public override val questionContext: String get() {
        val list = mVm.imageCalledList.value
        val vo: ImageCalledVO? = if (mCurrentUrl.isNotEmpty()) {
            list?.firstOrNull { it.url == mCurrentUrl }
        } else {
            list?.get(0)
        }
        return vo?.context ?: ""
    }

    /**
     * While DictationRecordUtils.sIsRunning() is true, both buttons are disabled and nothing else
     * is checked. Otherwise only previous is switched off, and only at index 0. Next stays enabled
     * on the last item because nextBtnClick uses that tap to open the results. A null list or an
     * unmatched url (index null or -1) leaves both buttons enabled.
     */
    public override fun setBottomBtn() {
        val mBinding = mDatabind as ActivityImageCalledDetailBinding
        if (DictationRecordUtils.sIsRunning()) {
            mBinding.lastBtn.isEnabled = false
            mBinding.nextBtn.isEnabled = false
            return
        } else {
            val list = mVm.imageCalledList.value
            val index = list?.indexOfFirst { it.url == mCurrentUrl }
            mBinding.lastBtn.isEnabled = true
            mBinding.nextBtn.isEnabled = true
            if (index == 0) {
                mBinding.lastBtn.isEnabled = false
            }
        }
    }

    /**
     * Falls back to the fixed English question when the current item has no question or cannot be
     * found; the item is chosen the same way as in questionContext.
     */
    public override val questionText: String get() {
        val list = mVm.imageCalledList.value
        val vo: ImageCalledVO? = if (mCurrentUrl.isNotEmpty()) {
            list?.firstOrNull { it.url == mCurrentUrl }
        } else {
            list?.get(0)
        }
        return if (vo?.question.isNullOrEmpty()) "What is this Called?" else vo?.question ?: "What is this Called?"
    }

    /**
     * autoSpeek is true when called from navigation, so the question can be read aloud; initView
     * passes false and leaves speech to the countdown.
     */
    private fun setImageView(autoSpeek:Boolean) {
        val mBinding = mDatabind as ActivityImageCalledDetailBinding
        mBinding.wordImageIv.visibility = View.VISIBLE
        mBinding.wordPointImageIv.visibility = View.GONE
        mBinding.loadingView.visibility = View.GONE
        val list = mVm.imageCalledList.value
        // With no items, the screen closes through onBackPressed, which also posts null to the
        // shared list.
        if (list.isNullOrEmpty()) {
            onBackPressed()
            R.string.no_data.shortToast()
            return
        }
        // When no url is chosen, the first item becomes current by storing its word and url, so
        // every later lookup by url finds it.
        val vo = if (mCurrentUrl.isNotEmpty()) {
            list.firstOrNull { it.url == mCurrentUrl }
        } else {
            mCurrentWord = list[0].word
            mCurrentUrl = list[0].url
            list[0]
        }
        mBinding.titleTv.text =
            if (vo?.question.isNullOrEmpty()) "What is this Called?" else vo?.question
        LogUtil.d("vo?.w: ${vo?.w}   vo?.h: ${vo?.h}")
        // Only an item with an empty result triggers speech, so revisiting an answered item stays
        // silent.
        if (vo?.result.isNullOrEmpty() && autoSpeek) {
            speakQuestion()
        }
        // The target box is the screen width minus 32 dp, by half the screen height. A missing or
        // zero image size keeps that box unchanged.
        var imageWidth = vo?.w ?: 0
        var imageHeight = vo?.h ?: 0
        var width =
            App.getInstance().resources.displayMetrics.widthPixels - BottomNavigationViewInner.dp2px(App.getInstance(), 32f)
        var height = App.getInstance().resources.displayMetrics.heightPixels / 2
        // Example in a 984x1000 box: a 1000x500 image (ratio 2) needs height 492, which fits, so
        // the box becomes 984x492. A 500x1000 image (ratio 0.5) would need 1968, which is too
        // tall, so the width becomes 1000*0.5 = 500 and the height stays 1000.
        if (imageWidth > 0 && imageHeight > 0) {
            // 宽高比
            val ratio = imageWidth * 1.0f / imageHeight
            //将图片按比例填充
            val imageHeightNew = (width / ratio).toInt()
            if (imageHeightNew > height) {
                //处理太高的图,高度不够时,变为高度适应,宽度按比例缩小
                width = (height * ratio).toInt()
            } else {
                //宽度适应,高度平铺
                height = imageHeightNew
            }
        }
        // 渲染视图
        if (vo != null && vo.mask?.answer?.box_2d?.isNotEmpty() == true && vo.mask.answer.box_2d.size == 4) {
            val list = mutableListOf<CalledImageViewVO>()
            val calledImageViewVOWord = CalledImageViewVO()
            // box_2d is read as [y1, x1, y2, x2] on a 0..1000 scale. Each coordinate is
            // box * viewSize / 1000. For example, 500 with a width
            // of 984 gives 492 px. Boxes are drawn only when box_2d has exactly four values.
            val x1 =
                ImageToTextRangeDetailActivity.convertToPolygon(
                    vo.mask.answer.box_2d[1].toFloat() * width.toFloat() / 1000f,
                    vo.mask.answer.box_2d[0].toFloat() * height.toFloat() / 1000f,
                    vo.mask.answer.box_2d[3].toFloat() * width.toFloat() / 1000f,
                    vo.mask.answer.box_2d[2].toFloat() * height.toFloat() / 1000f,
                )
            calledImageViewVOWord.setLocal(x1)
            calledImageViewVOWord.setText(vo.mask.answer.text)
            calledImageViewVOWord.setTip(getAndSetTipText(null,vo.mask.answer.text,false))
            calledImageViewVOWord.setShowTag(true)
            list.add(calledImageViewVOWord)
            // The sentence box gets no tip, and it is scaled with the same fitted width and height
            // as the answer box.
            if (vo.mask?.example_sentence?.box_2d?.isNotEmpty() == true && vo.mask.example_sentence.box_2d.size == 4) {
                val calledImageViewVOLong = CalledImageViewVO()
                val x2 =
                    ImageToTextRangeDetailActivity.convertToPolygon(
                        vo.mask.example_sentence.box_2d[1].toFloat() * width.toFloat() / 1000f,
                        vo.mask.example_sentence.box_2d[0].toFloat() * height.toFloat() / 1000f,
                        vo.mask.example_sentence.box_2d[3].toFloat() * width.toFloat() / 1000f,
                        vo.mask.example_sentence.box_2d[2].toFloat() * height.toFloat() / 1000f,
                    )
                calledImageViewVOLong.setLocal(x2)
                calledImageViewVOLong.setText(vo.mask.example_sentence.text)
                calledImageViewVOLong.setShowTag(true)
                list.add(calledImageViewVOLong)
            }
            mBinding.wordImageIv.data = list
        } else {
            mBinding.wordImageIv.data = mutableListOf<CalledImageViewVO>()
        }

        // Glide loads the image at the same width and height used to scale the boxes.
        // MyGlideUrlWithId receives empty strings when no item is found.
        Glide.with(this).load(
            MyGlideUrlWithId(
                vo?.url ?: "",
                vo?.image_name ?: ""
            )
        )
            .override(width, height)
            .transform(
                RoundedCorners(
                    BottomNavigationViewInner.dp2px(
                        App.getInstance(),
                        6f
                    )
                )
            )
            .into(mBinding.wordImageIv)

        // The buttons and the result area are refreshed last, after mCurrentUrl is settled; an
        // unanswered item passes an empty string to resultLayout.
        setBottomBtn()
        resultLayout(vo?.result ?: "", false)
    }

    /**
     * Looks the item up through App's ImageCalledVm and returns when no item matches the current
     * url. Items with an answer box hide the overlay tags when shown, and reveal the tip plus an
     * idiom button for source "idiom" in any letter case. Other items always make the tip visible
     * and pass show on to getAndSetTipText.
     */
    public override fun tipView(show: Boolean) {
        val list = App.getInstance().getVm(ImageCalledVm::class.java).imageCalledList.value
        val vo = list?.firstOrNull { it.url == mCurrentUrl } ?: return
        if (vo?.mask?.answer?.box_2d?.isNotEmpty() == true) {
            val mBinding = mDatabind as ActivityImageCalledDetailBinding
            if (show) {
                mBinding.wordImageIv.data?.forEach {
                    it.setShowTag(false)
                }
                mBinding.wordImageIv.invalidate()

                mBinding.idiomIv.visibility =
                    if (vo.source?.lowercase(Locale.ROOT)
                            ?.let { TextUtils.equals(it, "idiom") } == true
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                getAndSetTipText(mBinding.tipTv, mCurrentWord, true) // 展示答案
                mBinding.tipTv.visibility = View.VISIBLE

                // Only failure is handled here. The observer of enToEnDictionaryIdiomResponseVo in
                // initData dismisses loading and opens the idiom screen when a response arrives.
                mBinding.idiomIv.setOnClickListener {
                    showLoading()
                    HttpUtils.enEnDictionaryIdiom(
                        mCurrentWord,
                        object : HttpStringCallBack() {
                            override fun onFailure(throwable: HttpException?) {
                                dissLoading()
                                throwable?.message.shortToast()
                            }
                        }
                    )
                }
            } else {
                // The tip becomes INVISIBLE, so it keeps its layout space, while the idiom button
                // becomes GONE.
                mBinding.idiomIv.visibility = View.GONE
                mBinding.tipTv.visibility = View.INVISIBLE
            }
        } else {
            val mBinding = mDatabind as ActivityImageCalledDetailBinding
            mBinding.tipTv.visibility = View.VISIBLE
            getAndSetTipText(mBinding.tipTv, mCurrentWord, show)
        }
        val mBinding = mDatabind as ActivityImageCalledDetailBinding
        // The video link is shown only for a source ending in ".mp4", but its text and click
        // handler are set for any non-empty source.
        mBinding.sourceTv.visibility =
            if (vo.source.isNullOrEmpty() || !vo.source.endsWith(".mp4")) {
                View.GONE
            } else {
                View.VISIBLE
            }
        if (!vo.source.isNullOrEmpty()) {
            val string = SpannableString("如果你对图片中的内容感兴趣，可以观看视频了解更多")
            // The range 0..24 spans the whole 24-character message, so all of it is underlined.
            string.setSpan(UnderlineSpan(), 0, 24, 0)
            mBinding.sourceTv.text = string
            mBinding.sourceTv.setOnClickListener {
                // If the video cache table has rows, VideoDetailActivity opens with the source as
                // "name". Otherwise the download runs behind a loading view whose callback only
                // dismisses it, so nothing opens until the link is tapped again.
                val videos = DbHelp.newInstance().videoListCacheDao?.videos
                if (videos?.isNotEmpty() == true) {
                    val intent = Intent(
                        this@ImageCalledDetailActivity,
                        VideoDetailActivity::class.java
                    )
                    intent.putExtra("name", vo.source)
                    startActivity(intent)
                } else {
                    showLoading()
                    //视频下载到本地
                    AliOssUtils.downloadVideoFile(this) {
                        dissLoading()
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the first item whose url equals mCurrentUrl, -1 when none does, and 0
     * for a null or empty list. The labelled run lets return@loop stop forEachIndexed at the first
     * match. Example: with urls [a, b, c] and current b, the result is 1.
     */
    fun curretIndex(): Int {
        var currentIndex = -1
        val list = mVm.imageCalledList.value
        LogUtil.d("list: ${list?.size}")
        if (list.isNullOrEmpty()) {
            currentIndex = 0
            return currentIndex
        } else {
            run loop@{
                list.forEachIndexed { index, it ->
                    if (TextUtils.equals(it.url, mCurrentUrl)) {
                        currentIndex = index
                        return@loop
                    }
                }
            }
            return currentIndex
        }
    }

    /**
     * Steps back only when the current item is found and lies past index 0; the previous item is
     * drawn with speech allowed.
     */
    public override fun lastBtnClick() {
        val list = mVm.imageCalledList.value
        if (list != null && list.isNotEmpty()) {
            val currentIndex = curretIndex()
            if (currentIndex != -1) {
                if (currentIndex > 0) {
                    val vo = list[currentIndex - 1]
                    mCurrentWord = vo.word
                    mCurrentUrl = vo.url
                    setImageView(true)
                }
            }
        }
    }

    /**
     * Stays silent when the screen was opened with isFromResult. Items whose source equals
     * mVm.DEFAULT_INTERNAL_NAME play the bundled raw clip; all others pass question_voice,
     * possibly null, to the other overload.
     */
    fun speakQuestion() {
        val intent = intent
        if (intent.getBooleanExtra("isFromResult", false)) {
            return
        }
        val list = mVm.imageCalledList.value
        val vo = list?.firstOrNull { it.url == mCurrentUrl }
        LogUtil.d("speakQuestion: ${vo?.source}")
        if (TextUtils.equals(vo?.source, mVm.DEFAULT_INTERNAL_NAME)) {
            TextToSpeakUtils.speakLocal(R.raw.what_is_this_called)
        } else {
            speakQuestion(vo?.question_voice)
        }
    }

    /**
     * On the last item, next forwards this activity's clickData extra to ImageCalledResultActivity
     * and finishes. Any other found item advances one step, and an unmatched url (-1) does
     * nothing. A one-item list therefore goes straight to the results.
     */
    public override fun nextBtnClick() {
        val list = mVm.imageCalledList.value
        LogUtil.d("list: ${list?.size}")
        if (list != null && list.isNotEmpty()) {
            val currentIndex = curretIndex()
            LogUtil.d("currentIndex: $currentIndex")
            if (currentIndex == list.size - 1) {
                val intent = Intent(this, ImageCalledResultActivity::class.java)
                intent.putExtra("clickData", getIntent().getStringExtra("clickData"))
                startActivity(intent)
                finish()
            } else {
                if (currentIndex != -1) {
                    if (currentIndex < list.size - 1) {
                        val vo = list[currentIndex + 1]
                        LogUtil.d("mCurrentWord: $mCurrentWord")
                        mCurrentWord = vo.word
                        mCurrentUrl = vo.url
                        setImageView(true)
                    }
                }
            }
        }
    }

    /**
     * Passes the answer to setResult on the current item in the shared list; nothing happens when
     * no item matches.
     */
    public override fun intendedAnswerByVoiceResponseVO(string: String) {
        val list = mVm.imageCalledList.value
        val vo = list?.firstOrNull { it.url == mCurrentUrl } ?: return
        vo?.setResult(string)
    }

    override fun initData() {
        super.initData()
        // Any non-null update of the list refreshes the buttons.
        App.getInstance().getVm(ImageCalledVm::class.java).imageCalledList.observe(this) {
            if (it != null) {
                setBottomBtn()
            }
        }
        App.getInstance().getVm(TextToolVm::class.java).enToEnDictionaryIdiomResponseVo.observe(
            this
        ) {
            // Null is skipped because this observer posts null after each response it handles, so
            // a response already handled does not reopen the idiom screen.
            if (it == null) {
                return@observe
            }
            dissLoading()
            // A response missing either the English origin or the typical usage is treated as no
            // data and cleared.
            if (it.result?.origin?.english.isNullOrEmpty() ||
                it.result?.interpretation?.typically_used.isNullOrEmpty()
            ) {
                R.string.no_data.shortToast()
                App.getInstance().getVm(TextToolVm::class.java).enToEnDictionaryIdiomResponseVo.postValue(
                    null
                )
                return@observe
            }
            // The whole response is passed as a JSON string extra, together with the current word.
            val toJSONString = JSON.toJSONString(it)
            LogUtil.d(toJSONString)
            val intent = Intent(this, ImageCalledIdiomResultActivity::class.java)
            intent.putExtra("idiom", toJSONString)
            intent.putExtra("word", mCurrentWord)
            startActivity(intent)

            App.getInstance().getVm(TextToolVm::class.java).enToEnDictionaryIdiomResponseVo.postValue(
                null
            )
        }
    }

    /**
     * Unless the screen was opened with isFromResult, a countdown runs and the question is spoken
     * when it ends. setImageView(false) draws the first item immediately in both cases.
     */
    override fun initView() {
        super.initView()
        val intent = intent
        val isFromResult = intent.getBooleanExtra("isFromResult", false)
        if (!isFromResult) {
            val mBinding = mDatabind as ActivityImageCalledDetailBinding
            mBinding.countdownView.startCountdown()
            mBinding.countdownView.onCountdownFinished = {
                (mDatabind as ActivityImageCalledDetailBinding).countdownView.visibility =
                    View.GONE

                speakQuestion()
            }
        }
        setImageView(false)
    }

    /**
     * Posting null clears the list held in App's ImageCalledVm, so these items are not kept for a
     * later visit; postValue applies the change asynchronously.
     */
    public override fun onBackPressed() {
        App.getInstance().getVm(ImageCalledVm::class.java).imageCalledList.postValue(null)
        super.onBackPressed()
    }
}
