/*
 * Lets the user name the objects an AI service finds in their own photo, one at a time. initView
 * measures the image file, fits it to half the screen height and the screen width less 32dp, and
 * keeps two scale rates. If the view model holds no items yet, it calls upImage, which uploads the
 * file and sends its URL to the AI request. The observer set up in initData turns whatever is
 * posted to ImageVm.imgToTextRangeResponseVO into marked items in mVm.imageCalledFromUserList. The
 * last/next buttons move mCurrentWord through those items, and each item keeps the user's answer
 * in its result.
 */
package com.pririvan.micah.ui.business.image_called

import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.ui.business.image_tools.ImageToTextRangeDetailActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner
import com.pririvan.micah.vm.ImageCalledVm
import com.pririvan.micah.vm.ImageVm
import com.pririvan.micah.vo.CalledImageViewVO
import com.pririvan.micah.vo.GeminiImageResponseVO

class ImageCalledFromUserDetailActivity : BaseImageCalledDetailActivity() {
    /**
     * Multiplier from the service's 0–1000 box coordinates to pixels on the displayed image.
     * initView sets both rates before any response can arrive.
     */
    private var pointHRate = 0f
    private var pointWRate = 0f
    private var fromUserPath = ""

    /**
     * Chooses an upload name with the same extension as the source file. The ".png" check is
     * case-sensitive, so every other name gets ".jpg". Upload acceleration is on only when the
     * business config's upload_acc is exactly "y".
     */
    private fun upImage() {
        val businessVO = App.instance.getVm(ImageVm::class.java).imgToTextRangeBusinessVO.value
        val fileName: String = if (fromUserPath.endsWith(".png")) {
            "tmp1_detect_" + System.currentTimeMillis() + ".png"
        } else {
            "tmp1_detect_" + System.currentTimeMillis() + ".jpg"
        }


        AliOssUtils.uploadFile(
            TextUtils.equals("y", businessVO?.des?.upload_acc),
            false,
            fromUserPath,
            fileName,
            object : AliOssListener {
                override fun onSuccess(result: String?) {
                    // This key is stored through setOpenAiHttpIds only after the request succeeds.
                    val big_content_key = businessVO?.businessId + "_imageToTextTange/" + OcrUtils.openAiShortEssayRandomUUID()
                    val promptArr: List<String>? = OcrUtils.getPromptArr(businessVO?.des?.prompt_var, SettingConfig.instance().grade)
                    val text = "{\"request\":\"Please tell me in detail what is in this image.\"," +
                            "\"prefer_language\":\"" + SettingConfig.instance().conventionsToLanguage + "\"}"
                    LogUtil.d("postImgAi text: $text")
                    val urlList = ArrayList<String?>()
                    // The URL passed to this upload callback is the only image URL in the request.
                    urlList.add(result)
                    HttpUtils.interFileReviewer(businessVO, big_content_key, promptArr, text, urlList, object : HttpStringCallBack() {
                        // When the request fails, the loading view is dismissed, the error is
                        // shown, and the activity leaves through onBackPressed, which also clears
                        // the stored item list.
                        override fun onFailure(exception: HttpException?) {
                            dissLoading()
                            exception?.message.shortToast()
                            onBackPressed()
                        }

                        override fun onSuccess(jsonString: String?) {
                            SettingConfig.instance().setOpenAiHttpIds(big_content_key)
                        }
                    })
                }

                // Posts an empty response so the observer in initData ends the screen. With no
                // items it takes the "parsing failed" branch.
                override fun onFailed(msg: String?) {
                    App.instance.getVm(ImageVm::class.java).imgToTextRangeResponseVO.postValue(GeminiImageResponseVO())
                }
            })
    }

    override val questionContext: String get() {
        return ""
    }

    override val questionText: String get() {
        return "What is this Called?"
    }

    override fun initData() {
        super.initData()
        val imgToTextRangeResponseVOLiveData: LiveData<GeminiImageResponseVO?> =
            App.instance.getVm(ImageVm::class.java).imgToTextRangeResponseVO
        // LiveData hands its last value to a new observer. A handled response is therefore reset
        // to null, and a null value is ignored here.
        imgToTextRangeResponseVOLiveData.observe(this, Observer { it: GeminiImageResponseVO? ->
            LogUtil.d("imgToTextRangeResponseVO it: $it")
            if (it == null) {
                return@Observer
            }
            dissLoading()
            // Keeps only object items that have a full four-value box and an English name.
            // Duplicate names are removed without regard to case, and the first one wins. Names
            // are then unique, so the later firstOrNull lookups by mCurrentWord match a single
            // item.
            val newList: List<GeminiImageResponseVO.ItemsDTO>? =
                it.getItems()?.filter {
                    it.box_2d.size == 4 && StringUtils.isEnglishWithPunctuation(it.item_name) &&
                            !TextUtils.equals(it.item_type.lowercase(), "text")
                }?.distinctBy {
                    it.item_name.lowercase()
                }



            // Also covers a response whose getItems() is null.
            if (newList == null || newList.isEmpty()) {
                R.string.parsing_failed.shortToast()

                App.instance.getVm(ImageVm::class.java).imgToTextRangeResponseVO.postValue(null)
                finish()
                return@Observer
            }
            val modelList = ArrayList<CalledImageViewVO>()
            for (itemsDTO in newList) {
                val viewVO = CalledImageViewVO()
                // box_2d is read as [y0, x0, y1, x1]. With pointWRate 0.984, an x of 500 maps to
                // about 492 px.
                viewVO.local = ImageToTextRangeDetailActivity.convertToPolygon(
                    itemsDTO.box_2d[1] * pointWRate,
                    itemsDTO.box_2d[0] * pointHRate,
                    itemsDTO.box_2d[3] * pointWRate,
                    itemsDTO.box_2d[2] * pointHRate
                )
                viewVO.setBox_2d(itemsDTO.box_2d)
                viewVO.text = itemsDTO.item_name
                viewVO.isShowTag = true
                modelList.add(viewVO)
            }

            // Stores the items so that a later initView can redraw them without uploading again.
            mVm.imageCalledFromUserList.value = modelList
            // setTarget returns the word that is selected first, and that word becomes
            // mCurrentWord.
            mCurrentWord = mDatabind.wordPointImageIv.setTarget(modelList)

            speakQuestion()
            mDatabind.loadingView.visibility = View.GONE
            mDatabind.randomLl.visibility = View.VISIBLE
            setBottomBtn()
            resultLayout("", false)

            App.instance.getVm(ImageVm::class.java).imgToTextRangeResponseVO.postValue(null)

        })
    }

    override fun initView() {
        super.initView()
        mDatabind.wordImageIv.visibility = View.GONE
        mDatabind.wordPointImageIv.visibility = View.VISIBLE
        mDatabind.loadingView.visibility = View.VISIBLE
        mDatabind.randomLl.visibility = View.GONE
        // Worked example for the sizing below: a 4000×3000 photo on a 1080×2340 screen at 3x
        // density gives an area of 984×1170. The fitted height is 984/1.333 = 738, which is no
        // more than 1170, so the image is drawn at 984×738.
        mDatabind.titleTv.text = "What is this Called?"

        fromUserPath = intent.getStringExtra("from_user_path") ?: ""
        //获取图片原始分辨率
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inJustDecodeBounds = true // 不加载到内存
        BitmapFactory.decodeFile(fromUserPath, options)
        val frameWidth: Int = options.outWidth
        val frameHeight: Int = options.outHeight

        //页面的宽度可绘制宽度
        val pointViewWidth: Int = App.instance.resources.displayMetrics.widthPixels -
                BottomNavigationViewInner.dp2px(App.instance, 32.0f)
        //页面的高度可绘制宽度
        var pointViewHeight: Int = App.instance.resources.displayMetrics.heightPixels / 2

        //获取加载图的宽高比
        var wordScaleWidth: Int = pointViewWidth
        var wordScaleHeight: Int = pointViewHeight
        // If the file can't be decoded, outWidth and outHeight stay non-positive, and the full
        // area is kept.
        if (frameWidth > 0 && frameHeight > 0) {
            val aspectRatio: Float =
                frameWidth.toFloat() / frameHeight.toFloat()
            val displayHeightForWidth: Int = (pointViewWidth / aspectRatio).toInt()
            if (displayHeightForWidth <= pointViewHeight) {
                wordScaleHeight = displayHeightForWidth
            } else {
                wordScaleWidth = (pointViewHeight * aspectRatio).toInt()
            }
        }
        // The frame size cancels out, so the rate equals wordScaleWidth/1000. In the example that
        // is 984/1000 = 0.984, and pointHRate is 0.738.
        pointWRate = frameWidth / 1000.0f * (wordScaleWidth.toFloat() / frameWidth)
        pointHRate = frameHeight / 1000.0f * (wordScaleHeight.toFloat() / frameHeight)

        // The override uses the same size as the rates, so the marked boxes line up with the drawn
        // image.
        Glide.with(this).load(fromUserPath)
            .override(wordScaleWidth, wordScaleHeight)
            .transform(RoundedCorners(BottomNavigationViewInner.dp2px(App.instance, 6.0f)))
            .into(mDatabind.wordPointImageIv)


        val modelList = mVm.imageCalledFromUserList.value

        if (modelList != null && modelList.isNotEmpty()) {
            mCurrentWord = mDatabind.wordPointImageIv.setTarget(modelList)

            mDatabind.loadingView.visibility = View.GONE
            mDatabind.randomLl.visibility = View.VISIBLE
            setBottomBtn()

            // Shows the saved answer for the selected item, or an empty result if it has none.
            var result = modelList.firstOrNull { it.text == mCurrentWord }?.result
            resultLayout(result ?: "", false)

        } else {
            upImage()
        }

    }

    /**
     * Saves the recognized answer on the current item, so that moving back or forward restores it
     * through result.
     */
    override fun intendedAnswerByVoiceResponseVO(string: String) {
        val modelList =
            mVm.imageCalledFromUserList.value?.firstOrNull { it.text == mCurrentWord }
        modelList?.result = string
    }

    override fun lastBtnClick() {
        LogUtil.d("previousBtn: $mCurrentWord")
        // The question is spoken again only for an item that has no saved answer yet.
        mCurrentWord = mDatabind.wordPointImageIv.previous()
        val modelList =
            mVm.imageCalledFromUserList.value?.firstOrNull { it.text == mCurrentWord }
        val result = modelList?.result

        if (result.isNullOrEmpty()) {
            speakQuestion()
        }
        resultLayout(result ?: "", false)

        setBottomBtn()
    }

    override fun nextBtnClick() {
        // After the last item, the result screen opens with the same image path and this screen
        // closes. That is why Next stays enabled at the end.
        if (!mDatabind.wordPointImageIv.hasNext()) {
            val intent = Intent(this, ImageCalledResultActivity::class.java)
            intent.putExtra("from_user_path", fromUserPath)
            startActivity(intent)
            finish()
            return
        }
        mCurrentWord = mDatabind.wordPointImageIv.next()
        LogUtil.d("nextBtn: $mCurrentWord")

        val modelList =
            mVm.imageCalledFromUserList.value?.firstOrNull { it.text == mCurrentWord }
        val result = modelList?.result
        if (result.isNullOrEmpty()) {
            speakQuestion()
        }

        resultLayout(result ?: "", false)
        setBottomBtn()
    }

    override fun onBackPressed() {
        App.instance.getVm(ImageCalledVm::class.java).imageCalledFromUserList.postValue(null)
        super.onBackPressed()
    }

    override fun setBottomBtn() {
        // Both buttons stay disabled while dictation recording is running, so the current item
        // can't change during a recording.
        if (DictationRecordUtils.sIsRunning()) {
            mDatabind.lastBtn.isEnabled = false
            mDatabind.nextBtn.isEnabled = false
            return
        }
        mDatabind.lastBtn.isEnabled = mDatabind.wordPointImageIv.hasPrevious()
        mDatabind.nextBtn.isEnabled = true
    }

    fun speakQuestion() {
        // Stays silent when the screen was opened with the isFromResult extra set to true.
        val isFromResult = intent.getBooleanExtra("isFromResult", false)
        if (isFromResult) {
            return
        }
        TextToSpeakUtils.speakLocal(R.raw.what_is_this_called)
    }

    override fun tipView(refresh: Boolean) {
        // The tip is looked up for the current item, and the refresh flag is passed through
        // unchanged.
        mDatabind.tipTv.visibility = View.VISIBLE
        getAndSetTipText(mDatabind.tipTv, mCurrentWord, refresh)
    }
}
