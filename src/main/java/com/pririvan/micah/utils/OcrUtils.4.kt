package com.pririvan.micah.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.camerax.PictureCameraActivity
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.voice_score.FullGreenInputActivity
import com.pririvan.micah.vo.BaiduTransVO
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.OpenAiMessage
import com.pririvan.micah.vo.room.WordCacheVO
import java.io.File
import java.util.ArrayList

object OcrUtils {

    /**
     * 通过百度翻译缓存生成到单词数据库
     */
    fun baiDuTranslateToWordDb(wordTxt: String?) {
        LogUtil.d("baiDuTranslateToWordDb: $wordTxt")
        wordTxt?.let {
            val wordCacheVO = DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(it)
            // Work only happens when the word has no cached row, or its row has empty parts. A row
            // with parts already filled is left untouched.
            if (wordCacheVO == null || TextUtils.isEmpty(wordCacheVO.parts)) {
                val translateString = DbHelp.newInstance()
                    .baiDuTranslateCacheDao
                    ?.findTranslateStringWithWord(it)
                if (!TextUtils.isEmpty(translateString)) {
                    val symbolsVOList =
                        getBaiduTranSymbolsVO(translateString)
                    val tagsVO = getBaiduTranTags(translateString)
                    var dst = getBaiduTranDst(translateString)//dst
                    // Tags already stored on the row are kept. Baidu's core tags, then its other
                    // tags, are appended after them. Empty tags are skipped, but repeated tags are
                    // not filtered out.
                    val tags = DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(it)?.tags ?: ""
                    val baiduTagsList = JSON.parseArray(tags, String::class.java)?:ArrayList()

                    tagsVO?.core?.forEach { baiduTag ->
                        if (!TextUtils.isEmpty(baiduTag)) {
                            baiduTagsList.add(baiduTag)
                        }
                    }

                    tagsVO?.other?.forEach { baiduTag ->
                        if (!TextUtils.isEmpty(baiduTag)) {
                            baiduTagsList.add(baiduTag)
                        }
                    }
                    val exchangeVO = getBaiduExchange(translateString)
                    val exchangeString = if (exchangeVO != null)
                        JSON.toJSONString(exchangeVO) else ""
                    // When the first symbol has at least one part, that part's means (as JSON)
                    // replace Baidu's plain dst. Otherwise the dst is kept, with an empty string
                    // if it was empty.
                    if (symbolsVOList != null &&
                        symbolsVOList.isNotEmpty() &&
                        symbolsVOList[0].parts != null &&
                        symbolsVOList[0].parts.size > 0
                    ) {
                        val simpleMeansPartsVO = symbolsVOList[0].parts[0]
                        val means = simpleMeansPartsVO.means
                        dst = JSON.toJSONString(means)
                    } else { // 无释义取百度返回的dst
                        if (TextUtils.isEmpty(dst)) {
                            dst = ""
                        }
                    }
                    // Marked "1" when the text has more than one English word, "0" otherwise.
                    val baiduCount = if (StringUtils.getEnWordCount(it) > 1) "1" else "0"

                    //如果库里没有的才保存
                    if (DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(it) == null) {
                        if (symbolsVOList.isNullOrEmpty()) {
                            DbHelp.newInstance().wordCacheDao?.insert(
                                WordCacheVO(
                                    it,
                                    dst,
                                    dst,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    JSON.toJSONString(baiduTagsList),
                                    exchangeString,
                                    baiduCount
                                )
                            )
                        } else {
                            DbHelp.newInstance().wordCacheDao?.insert(
                                WordCacheVO(
                                    it,
                                    dst,
                                    dst,
                                    "",
                                    "",
                                    JSON.toJSONString(symbolsVOList[0].parts ?: ""),
                                    symbolsVOList[0].ph_am ?: "",
                                    symbolsVOList[0].ph_en ?: "",
                                    JSON.toJSONString(baiduTagsList),
                                    exchangeString,
                                    baiduCount
                                )
                            )
                        }
                    } else {//都更新一遍
                        // In the update branch dst is always overwritten. Parts and phonetics
                        // change only when Baidu returned symbols, and exchange and tags are
                        // always rewritten.
                        DbHelp.newInstance().wordCacheDao?.updateMiddleSchool(dst, it)
                        if (!symbolsVOList.isNullOrEmpty()) {
                            DbHelp.newInstance()
                                .wordCacheDao
                                ?.updateParts(
                                    JSON.toJSONString(symbolsVOList[0].parts),
                                    it
                                )
                            DbHelp.newInstance().wordCacheDao?.updateAm(symbolsVOList[0].ph_am ?: "", it)
                            DbHelp.newInstance().wordCacheDao?.updateEn(symbolsVOList[0].ph_en ?: "", it)
                        }
                        DbHelp.newInstance().wordCacheDao?.updateExchange(exchangeString, it)
                        DbHelp.newInstance()
                            .wordCacheDao
                            ?.updateTags(JSON.toJSONString(baiduTagsList), it)
                    }
                }
            }
        }
    }

    fun baiduOcr(
        context: BaseActivity,
        requestCodeWordAI: Int,
        compressPath: String
    ) {
        // The camera screen is closed before recognition starts, so the callback never returns to
        // it.
        ActivityLifecycleHandler.instance().finishActivity(PictureCameraActivity::class.java)

        val param = OcrRequestParams()
        val file = File(compressPath)
        param.imageFile = file

        OCR.getInstance(context)
            .recoginzeWrittenText(
                param,
                BaiduOcrCallback(
                    compressPath,
                    requestCodeWordAI,
                    context
                )
            )
    }

    //检查余额，是否有余额
    fun checkHasBalance(vo: BusinessVO?): Boolean {
        // A balance that is not a number counts as 0.0.
        val balance = SettingConfig.instance().balance.toDoubleOrNull() ?: 0.0
        val checkBalanceMin = vo?.des?.check_balance_min ?: 0
        if (SettingConfig.instance().sIsVip()) {
            //VIP免费次数是否还有剩余
            if (HttpDbUtils.checkVipFreeCountsRemain()) return true
            // VIP users first use their remaining free counts. With check_balance "y", a minimum
            // of 0 needs any positive balance, a positive minimum needs only half of it, and a
            // negative minimum passes. For example, with a minimum of 10, a VIP needs 5 and a
            // non-VIP needs 10.
            if (TextUtils.equals("y", vo?.des?.check_balance)) {
                return if (checkBalanceMin == 0) {
                    balance > 0
                } else if (checkBalanceMin > 0) {
                    balance >= checkBalanceMin * 0.5
                } else {
                    true
                }
            }
        } else {
            if (TextUtils.equals("y", vo?.des?.check_balance)) {
                return if (checkBalanceMin == 0) {
                    balance > 0
                } else {
                    balance >= checkBalanceMin
                }
            }
        }
        // Reached whenever check_balance is not "y", so the check passes.
        return true
    }

    fun containsPlosionArr(s: String?): Boolean {
        if (s == null) return false
        // Matches only when s equals one of the entries exactly.
        return getPlosionArr().contains(s)
    }

    fun dataMessage(chatMessage: Any?): ArrayList<Any> {
        val list = ArrayList<Any>()
        // WriteMapNullValue keeps null fields in the JSON as explicit nulls instead of dropping
        // them.
        val json = JSON.toJSONString(listOfAddTime(chatMessage), SerializerFeature.WriteMapNullValue)
        // The whole serialized payload becomes a single message, so the returned list always has
        // exactly one element.
        val message = OpenAiMessage(json, null, openAiRole())
        list.add(message)
        return list
    }

    /**
     * 抽出一个"展开输入框"输入样式
     */
    @SuppressLint("InternalInsetResource")
    fun expandShortEssayContentEt(
        data: String?,
        view: View?,
        select: Int?,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        // Stays at (0, 0) when view is null.
        val location = IntArray(2)
        val resourceId = Resources.getSystem().getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        val statusBarHeight =
            Resources.getSystem().getDimensionPixelSize(resourceId)
        view?.getLocationOnScreen(location)
        val fromX = location[0]
        // This is the window-relative start point for the expand animation. For example, a view at
        // y=300 with a 72px status bar and 10dp = 30px (density 3) gives 198.
        val fromY = location[1] - statusBarHeight - dpToPx(App.getInstance(), 10)
        val fromWidth = view?.width ?: 0
        val fromHeight = view?.height ?: 0
        val intent = Intent(view?.context, FullGreenInputActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("select", select)
        intent.putExtra("fromX", fromX)
        intent.putExtra("fromY", fromY)
        intent.putExtra("fromWidth", fromWidth)
        intent.putExtra("fromHeight", fromHeight)
        val activity: Activity? = view?.context as Activity?
        var options: ActivityOptionsCompat? = null
        // Without an activity and view, the input screen is launched with no shared-element
        // transition.
        if (activity != null && view != null) {
            options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    view,
                    "sharedView"
                )
        }
        launcher?.launch(intent, options)

        // The enter animation is overridden 400 ms after launch, on the view's own message queue.
        view?.postDelayed({
            (view.context as? Activity)?.overridePendingTransition(
                R.anim.anim_short_essay_content_et_in,
                R.anim.anim_none
            )
        }, 400L)
    }

    private val ageArrDelegate = lazy {
        // Indices 0..120 give the labels "0岁" to "120岁". The array is built on first access only.
        Array(121) { "${it}岁" }
    }
    val ageArr: Array<String> by ageArrDelegate

    /**
     * These Baidu helpers return null (or "" for getBaiduTranDst) on empty input. They read only
     * the first trans_result entry.
     */
    fun getBaiduDst(s: String?): String? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.dst
    }

    fun getBaiduExchange(s: String?): BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.ExchangeVO? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.dict?.word_result?.simple_means?.exchange
    }

    fun getBaiduSourceWord(s: String?): String? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.src
    }

    fun getBaiduTranDst(s: String?): String {
        if (TextUtils.isEmpty(s)) return ""
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.dst ?: ""
    }

    fun getBaiduTranFrom(s: String?): String? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.from
    }

    fun getBaiduTranSimpleMeansVO(s: String?): BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.dict?.word_result?.simple_means
    }

    fun getBaiduTranSymbolsVO(s: String?): List<BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO>? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.dict?.word_result?.simple_means?.symbols
    }

}
