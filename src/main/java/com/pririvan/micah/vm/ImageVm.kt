/*
 * A ViewModel that keeps LiveData pairs for several image AI features: each feature's BusinessVO
 * configuration and its parsed response, plus helpers that enrich cached image recognition
 * results. fetchWordDescData loads a cached GeminiImageResponseVO JSON by id and drops text items
 * and duplicates. It splits the rest into one or two batches, asks for translations of single-word
 * names, and posts each batch to the image AI endpoint. setGeminiImageResponseVOStateData later
 * reloads the same row and applies a batch's state and the returned descriptions. The two CanUse
 * methods decide whether a parsed response is usable.
 */
package com.pririvan.micah.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.GeminiImageResponseVO
import com.pririvan.micah.vo.ImageCalledResponseVO
import com.pririvan.micah.vo.ImageRangeWordDescRequestVO
import com.pririvan.micah.vo.ImageRangeWordDescResponseVO
import com.pririvan.micah.vo.ImageToIrregularTextResponseVO
import com.pririvan.micah.vo.ImageToSeekResponseVO
import com.pririvan.micah.vo.MenuMasterResponseVO
import com.pririvan.micah.vo.MeunMasterOrderResponseVO
import com.pririvan.micah.vo.SearchImageTextRangeResponseVO
import com.pririvan.micah.vo.VideoDescResponseVO
import java.util.Locale

class ImageVm : ViewModel() {
    val IMAGE_TEXT_RANGE = "range"
    val IMAGE_CALLED = "called"
    val IMAGE_IRREGULAR = "irregular"
    val VIDEO_DESC = "videoDesc"
    val MENU_MASTER = "menuMaster"
    val IMAGE_SEEK = "seek"

    // 页面相关
    val showLoad = MutableLiveData<String?>(null)

    val httpSuccess = MutableLiveData<String?>(null)
    val refresh = MutableLiveData<String?>(null)

    /**
     * Each feature uses a BusinessVO, which supplies businessId and des.prompt_var for the
     * request, and a slot for the parsed reply.
     */
    val imgToTextRangeBusinessVO = MutableLiveData<BusinessVO?>(null)
    val imgToTextRangeResponseVO = MutableLiveData<GeminiImageResponseVO?>(null)

    // 这一段是图片exp 相关
    val imgCalledBusinessVO = MutableLiveData<BusinessVO?>(null)
    val imgCalledResponseVO = MutableLiveData<ImageCalledResponseVO?>(null)

    /**
     * Null or empty gives no batches, under 20 gives one batch, otherwise two halves with the odd
     * element in the first. For example, 25 items gives midpoint 13, so batches of 13 and 12. The
     * halves are subList views of the input.
     */
    private fun <T> splitListEvenly(list: List<T>?): List<List<T>> {
        if (list.isNullOrEmpty()) return emptyList()
        if (list.size < 20) {
            return listOf(list)
        } else {
            val midpoint = (list.size + 1) / 2
            val firstHalf = list.subList(0, midpoint)
            val secondHalf = list.subList(midpoint, list.size)
            return listOf(firstHalf, secondHalf)
        }
    }

    /**
     * Runs only when getEnWordCount returns 1, so names of several words are never translated.
     */
    fun fetchBaidu(word: String) {
        val wordCount = StringUtils.getEnWordCount(word)
        if (wordCount != 1) return
        val baYes = DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(word)
        // A cached translation ends the call. A cached row without a translation reuses its id,
        // and with no row a new UUID is used. Request failures are ignored.
        var baiduID = if (baYes?.translate.isNullOrEmpty()) {
            if (baYes?.id != null) baYes.id else OcrUtils.openAiShortEssayRandomUUID()
        } else {
            return
        }

        HttpUtils.fetchBaiduTran(word, baiduID, "baiduTran", object : HttpStringCallBack() {
            override fun onFailure(e: HttpException) {
            }
        })
    }

    fun fetchWordDescData(dbId: String) {
        val dao = DbHelp.newInstance().imageRangeCacheDao ?: return

        // No cached row for dbId means no requests are made.
        val pageData = dao.getVOWithId(dbId) ?: return

        val parseObject = StringUtils.parseObject(pageData.info, GeminiImageResponseVO::class.java)

        LogUtil.d("dataSource  --->1: ${JSON.toJSONString(parseObject)}")

        // The filter drops text items in any letter case. distinctBy keeps the first item of each
        // name pair. The kept elements are the same objects as parseObject.items, so the
        // callbacks' state changes show up when parseObject is serialized.
        val dataSource: ArrayList<GeminiImageResponseVO.ItemsDTO>? = parseObject?.items
            ?.filter { !(it.item_type.lowercase(Locale.ROOT) == "text") }
            ?.distinctBy { it.item_name to it.detailed_object_name } as ArrayList<GeminiImageResponseVO.ItemsDTO>?

        LogUtil.d("dataSource  --->2: ${JSON.toJSONString(dataSource)}")

        if (dataSource.isNullOrEmpty()) {
            LogUtil.d("fetchWordDescData dataSource is null. ignore")
            return
        }

        // For example, 30 remaining items become two requests of 15.
        val requestList = splitListEvenly(dataSource)
        LogUtil.d("fetchWordDescData requestList: ${requestList.size}")

        if (requestList.isEmpty()) {
            LogUtil.d("fetchWordDescData requestList isEmpty. ignore")
            return
        }

        // Each kept name goes through fetchBaidu, which skips names of more than one word and
        // names already translated.
        dataSource?.forEach {
            fetchBaidu(it.item_name)
        }

        for (list in requestList) {
            LogUtil.d("fetchWordDescData list: ${list.size}")
            // One id per batch. The callbacks store it as item_desc_requestId, and
            // setGeminiImageResponseVOStateData matches items by it.
            val dbIds = OcrUtils.openAiShortEssayRandomUUID()

            val datas = ImageRangeWordDescRequestVO()

            val imgList = ArrayList<ImageRangeWordDescRequestVO.DetectedItemsDTO>()
            datas.detected_items = imgList

            for (imgDTO in list) {
                if (imgDTO.item_type.lowercase(Locale.ROOT) == "text") {
                    continue
                } else {
                    val imgItem = ImageRangeWordDescRequestVO.DetectedItemsDTO()
                    imgItem.item_name = imgDTO.item_name
                    // item_id carries the cached item's id, so returned descriptions can be
                    // matched back by id.
                    imgItem.item_id = imgDTO.id
                    imgItem.detailed_object_name = imgDTO.detailed_object_name
                    imgList.add(imgItem)
                }
            }

            datas.learning_language = SettingConfig.instance().conventionsToLanguage

            // The configuration is read from the ViewModel instance held by App. If its value is
            // null, the businessId part of httpIds reads "null".
            val businessVO = App.getInstance().getVm(ImageVm::class.java).geTextByDetectedObjectInImageBusinessVO.value

            // For example, dbId "a" and batch id "b" give
            // "<businessId>_textByDetectedInImage/a&%&b", so the request id holds both the cache
            // row and the batch.
            val objType = dbId + "&%&" + dbIds
            val httpIds = "${businessVO?.businessId}_textByDetectedInImage/" + objType
            SettingConfig.instance().setOpenAiHttpIds(httpIds)

            val promptVar = businessVO?.des?.prompt_var

            val promptStr = OcrUtils.getPromptArr(
                promptVar,
                SettingConfig.instance().grade
            )

            // The stored image path for the same row is sent as a one-element image list.
            val imagepath = dao.findAliOssPath(dbId)
            var aIrr = arrayListOf<String>()

            aIrr.add(imagepath)
            HttpUtils.postImgAi(
                businessVO,
                httpIds,
                promptStr,
                JSON.toJSONString(datas),
                aIrr,
                object : HttpStringCallBack() {
                    // The whole parseObject, as loaded at the start, is written back over the
                    // row's info with this batch marked state "1".
                    override fun onSuccess(response: String?) {
                        for (imgDTO in list) {
                            imgDTO.item_desc_requestId = dbIds
                            imgDTO.item_desc_state = "1"
                        }

                        val jsonStr = JSON.toJSONString(parseObject)
                        dao.upDateInfo(jsonStr, dbId)
                    }

                    // Same as success, but the state is "3". The batch id is still stored so the
                    // items stay traceable.
                    override fun onFailure(e: HttpException?) {
                        for (imgDTO in list) {
                            imgDTO.item_desc_requestId = dbIds
                            imgDTO.item_desc_state = "3"
                        }

                        val jsonStr = JSON.toJSONString(parseObject)
                        dao.upDateInfo(jsonStr, dbId)
                    }
                }
            )
        }
    }

    val geTextByDetectedObjectInImageBusinessVO = MutableLiveData<BusinessVO?>(null)
    val geTextByDetectedObjectInImageResponseStr = MutableLiveData<String?>(null)

    /**要求：存在原始语言与中文含义 且没有unknown*/
    fun menuMasterResponseVOCanUse(menuMasterResponseVO: MenuMasterResponseVO?): Boolean {
        if (menuMasterResponseVO == null) {
            return false
        }

        if (StringUtils.openAiStringIsEmpty(menuMasterResponseVO.original_lan)) {
            return false
        }

        // The check ignores case and looks for the text anywhere, so "Unknown (maybe French)" is
        // rejected.
        var lowercaseStr = menuMasterResponseVO.original_lan.lowercase(Locale.ROOT,)
        if (lowercaseStr.contains("unknown")) {
            return false
        }

        // Usable only if at least one menu item has both an original and a Chinese name.
        return ((menuMasterResponseVO.menu_items
            ?.filter {
                !it.original_name.isNullOrEmpty()
                        && !it.chinese_name.isNullOrEmpty() })
            ?.isNotEmpty() ?: false)
    }

    /** 需要有明确的请求类型（非 unclear）且有结果项 */
    fun seekResponseVOCanUse(seekResponseVO: ImageToSeekResponseVO?): Boolean {
        if (seekResponseVO == null) {
            return false
        }

        // The "unclear" comparison is exact, so "Unclear" passes this check.
        if (StringUtils.openAiStringIsEmpty(seekResponseVO.request_type)
            || TextUtils.equals("unclear", seekResponseVO.request_type)
        ) {
            return false
        }

        return !seekResponseVO.items.isNullOrEmpty()
    }

    /// menu master
    val menuMasterBusinessVO = MutableLiveData<BusinessVO?>(null)

    /// 菜单原名、中文
    val menuMasterChineseBusinessVO = MutableLiveData<BusinessVO?>(null)
    val menuMasterResponseVO = MutableLiveData<MenuMasterResponseVO?>(null)
    val menuMasterResultBusinessVO = MutableLiveData<BusinessVO?>(null)
    val menuMasterResultResponseVO = MutableLiveData<MeunMasterOrderResponseVO?>(null)

    val seekBusinessVO = MutableLiveData<BusinessVO?>(null)
    val seekResponseVO = MutableLiveData<ImageToSeekResponseVO?>(null)
    val irregularTextBusinessVO = MutableLiveData<BusinessVO?>(null)
    val irregularTextResponseVO = MutableLiveData<ImageToIrregularTextResponseVO?>(null)

    val videoDescBusinessVO = MutableLiveData<BusinessVO?>(null)
    val videoDescResponseVO = MutableLiveData<VideoDescResponseVO?>(null)

    val aiSearchBusinessVO = MutableLiveData<BusinessVO?>(null)
    val aiSearchResponseVO = MutableLiveData<SearchImageTextRangeResponseVO?>(null)

    /**
     * Reloads the row, sets state on items whose item_desc_requestId equals requestId, and
     * attaches descriptions from res by matching item_id to id. It then fills duplicates and saves
     * the JSON back.
     */
    fun setGeminiImageResponseVOStateData(
        dbId: String,
        requestId: String,
        state: String,
        res: ImageRangeWordDescResponseVO? = null
    ) {
        val dao = DbHelp.newInstance().imageRangeCacheDao
        val dataJson = dao?.findInfo(dbId)
        val aiResponseVO = StringUtils.parseObject(dataJson, GeminiImageResponseVO::class.java)

        // A missing row, unparsable JSON or an empty item list leaves the row untouched. Past this
        // point aiResponseVO is non-null.
        if (aiResponseVO?.items.isNullOrEmpty()) return

        if (aiResponseVO != null) {
            aiResponseVO.items?.forEach {
                if (requestId == it.item_desc_requestId) {
                    it.item_desc_state = state
                }
            }
        }

        // Every response item is compared with every cached item. A cached item matched by several
        // response items keeps the last one.
        res?.items?.forEach { word ->
            aiResponseVO?.items?.forEach {
                if (word.item_id == it.id) {
                    it.item_desc = word
                }
            }
        }
        // Items dropped by distinctBy were never sent. Each one takes the description and state of
        // an item with the same name pair that has a description, and the last such item in order
        // wins.
        aiResponseVO?.items?.forEach {
            if (it.item_type.lowercase(Locale.ROOT) != "text"
                && null == it.item_desc
            ) { // 避免已存在的数据又被重新替换了
                aiResponseVO?.items?.forEach { dto ->
                    if (it.item_name == dto.item_name && it.detailed_object_name == dto.detailed_object_name) {
                        if (dto.item_desc != null) {
                            it.item_desc = dto.item_desc
                            it.item_desc_state = dto.item_desc_state
                        }
                    }
                }
            }
        }
        // The whole updated object replaces the row's info.
        val dao2 = DbHelp.newInstance().imageRangeCacheDao
        dao2?.let {
            it.upDateInfo(JSON.toJSONString(aiResponseVO), dbId)
        }
    }
}
