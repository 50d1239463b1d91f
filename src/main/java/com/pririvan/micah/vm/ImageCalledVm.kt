/*
 * Loads a set of picture-word questions for one word game and opens the detail screen once the
 * images are ready. disponseData takes one of two paths. When the game's internal_name is the
 * default name, it draws random words from the local word cache, chosen by the user's grade, and
 * passes them to getImagePixabaySearchUrls. For any other game, it fetches a JSON file from
 * vo.data_url, drops entries already recorded as used in SettingConfig, resolves image URLs with
 * getImageAliUrls and downloads question voices through downImageQuestion. Both paths end in
 * downImage, which appends each downloaded batch to imageCalledList on the ImageCalledVm instance
 * returned by App.getVm and opens ImageCalledDetailActivity on the first non-empty batch.
 */
package com.pririvan.micah.vm

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.WordCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.image_called.ImageCalledDetailActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.SearchImageUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.CalledImageViewVO
import com.pririvan.micah.vo.ImageCalledListResponseVO
import com.pririvan.micah.vo.ImageCalledType1VO
import com.pririvan.micah.vo.ImageCalledVO

class ImageCalledVm : ViewModel() {
    val intendedAnswerByVoiceBusinessVO: MutableLiveData<BusinessVO?> = MutableLiveData<BusinessVO?>(null)
    val intendedAnswerByVoiceResponseVO: MutableLiveData<String?> = MutableLiveData<String?>(null)
    /**
     * Holds the questions the detail screen reads. downImage appends each downloaded batch to the
     * list held by the App.getVm instance, so that instance's list grows across callbacks until
     * disponseData posts null again.
     */
    val imageCalledList: MutableLiveData<ArrayList<ImageCalledVO>?> = MutableLiveData<ArrayList<ImageCalledVO>?>(null)
    val imageCalledFromUserList: MutableLiveData<ArrayList<CalledImageViewVO>?> = MutableLiveData<ArrayList<CalledImageViewVO>?>(null)

    /**
     * Serves two purposes: it is compared with vo.internal_name to pick the word-cache path, and
     * it is set as the source of every image that path returns.
     */
    val DEFAULT_INTERNAL_NAME: String = "default"
    fun disponseData(
        activity: BaseActivity,
        vo: ImageCalledListResponseVO.WordGameDTO
    ) {
        // The list is reset on the instance returned by App.getVm rather than on this, because
        // downImage also reads and writes that shared instance.
        val imageCalledVm = App.getInstance()
            .getVm<ImageCalledVm>(ImageCalledVm::class.java)
        imageCalledVm.imageCalledList.postValue(null)
        val searchImageUtils = SearchImageUtils
        // Clears SearchImageUtils before a new game is loaded, so the new search and download
        // calls start from its reset state.
        searchImageUtils.reset()
        if (TextUtils.equals(
                vo.internal_name,
                DEFAULT_INTERNAL_NAME
            )
        ) {
            val grade: Int = SettingConfig.instance().getGrade()
            // Maps grade to an index into OcrUtils.dictationRangeArray. Grades 0–5 give 1, 6–8
            // give 2, 9–11 give 3, and 13 or 14 give 7. Any other grade, 12 included, keeps 0. For
            // example, grade 7 gives index 2.
            var index: Int = 0
            if (0 <= grade && grade < 6)
                index = 1
            else if (6 <= grade && grade < 9)
                index = 2
            else if (9 <= grade && grade < 12)
                index = 3
            else if (13 == grade || grade == 14)
                index = 7


            val s = OcrUtils.dictationRangeArray[index]


            val wordCacheDao: WordCacheDao? =
                DbHelp.newInstance().getWordCacheDao()
            // The safe call means a missing DAO passes null as result to the image search.
            val result = wordCacheDao?.getRandomWordsWithConcrete(s)
            LogUtil.d(
                "SearchImageUtils result word: " + JSON.toJSONString(
                    result
                )
            )
            activity.showLoading()
            searchImageUtils.getImagePixabaySearchUrls(
                result
            ) { images ->
                LogUtil.d(
                    "SearchImageUtils result url: " + JSON.toJSONString(
                        images
                    )
                )
                for (imageCalledVO in images) {
                    // Tags each returned image with the default name as its source. This is the
                    // only place the default path sets a source.
                    imageCalledVO.setSource(
                        DEFAULT_INTERNAL_NAME
                    )
                }
                downImage(
                    activity,
                    vo,
                    images
                )
            }
        } else {
            activity.showLoading()
            AliOssUtils.fetchJsonFileStr(
                vo.data_url
            ) { action: String? ->
                LogUtil.d(action)
                // Stays null if the type-1 branch finds no valid event. The check before the word
                // step then shows no_data and stops.
                var calledList: List<ImageCalledVO>? = null
                if (vo.type == 1) {
                    val results =
                        StringUtils.parseArray(
                            action,
                            ImageCalledType1VO::class.java
                        )
                    var validResults: ArrayList<ImageCalledType1VO>? = null

                    if (results != null) {
                        validResults = ArrayList<ImageCalledType1VO>()
                        for (vo2 in results) {
                            // Keeps an event only if it has a non-empty event id and a non-empty
                            // question list. The inner loop then rejects the event if any question
                            // lacks an image name.
                            if (vo2.getEvent_id() != null && vo2.getEvent_id().isNotEmpty() && vo2.getQuestions() != null && vo2.getQuestions().isNotEmpty()) {
                                var isValid = true
                                for (imageCalledVO in vo2.getQuestions()) {
                                    if (imageCalledVO.getImage_name() == null || imageCalledVO.getImage_name()
                                            .isEmpty() == true
                                    ) {
                                        isValid = false
                                        break
                                    }
                                }
                                if (isValid) {
                                    validResults.add(vo2)
                                }
                            }
                        }
                    }
                    // Type-1 rotation works per event id. Events whose id is already stored under
                    // key_used_Type1_Event_Id are skipped. If every valid event has been used, the
                    // stored ids are cleared and all valid events are eligible again.
                    if (validResults != null && validResults.isNotEmpty()) {
                        val usedList =
                            SettingConfig.instance()
                                .getImageCalledUsedImage("key_used_Type1_Event_Id")
                        val filterList = ArrayList<ImageCalledType1VO>()
                        for (item in validResults) {
                            if (!usedList.contains(item.getEvent_id())) {
                                filterList.add(item)
                            }
                        }

                        var finalList: ArrayList<ImageCalledType1VO>? = null
                        if (filterList.isEmpty()) {
                            LogUtil.d("SearchImageUtils111 filterList  isEmpty ")
                            SettingConfig.instance()
                                .clearImageCalledUsedImage("key_used_Type1_Event_Id", 1)
                            val usedList = SettingConfig.instance()
                                .getImageCalledUsedImage("key_used_Type1_Event_Id")
                            finalList = validResults
                        } else {
                            finalList = filterList
                        }
                        // finalList is never empty here, because it is either the non-empty
                        // filterList or the validResults already checked non-empty. So one whole
                        // event is chosen at random.
                        val ransonItem = finalList.randomOrNull()
                        // The chosen event id is recorded before its questions are used. The next
                        // call with the same data then skips that event.
                        SettingConfig.instance()
                            .setImageCalledUsedImage(
                                ransonItem?.getEvent_id(),
                                "key_used_Type1_Event_Id"
                            )
                        ransonItem?.getQuestions()?.let {
                            for (item in it){
                                // Each question of the chosen event takes the event's source, or
                                // an empty string when the event has none.
                                item.source = ransonItem?.getSource() ?: ""
                            }
                        }
                        calledList =  ransonItem?.getQuestions()

                    } else {
                        calledList = null
                    }

                } else {
                    val results = StringUtils.parseArray(
                        action,
                        ImageCalledVO::class.java
                    )
                    var validResults: ArrayList<ImageCalledVO>? = null
                    if (results != null) {
                        validResults = ArrayList<ImageCalledVO>()
                        for (imageCalledVO in results) {
                            // Type-2 entries are kept only when they have a non-empty image name.
                            // The name is also the key used to track whether an entry was already
                            // used.
                            if (imageCalledVO.getImage_name() == null || imageCalledVO.getImage_name().isEmpty() == true) {
                            } else {
                                validResults.add(imageCalledVO)
                            }
                        }
                    }
                    if (validResults != null && validResults.isNotEmpty()) {
                        // 过滤已经存储的数据
                        val usedList =
                            SettingConfig.instance()
                                .getImageCalledUsedImage("key_used_Type2_image_name")
                        val filterList = ArrayList<ImageCalledVO>()
                        for (item in validResults) {
                            // 检查 image_name 是否在 used_Type2_image_name 中
                            if (!usedList.contains(item.getImage_name())) {
                                filterList.add(item)
                            }
                        }

                        // Fewer than 10 unused entries is treated like none: the stored names are
                        // cleared and all valid entries are used. For example, with 25 valid
                        // entries of which 18 are used, 7 are left, so all 25 go on to the cap
                        // below.
                        if (filterList.isEmpty() || filterList.size < 10) {
                            LogUtil.d("SearchImageUtils111 filterList  isEmpty ")
                            SettingConfig.instance()
                                .clearImageCalledUsedImage("key_used_Type2_image_name", 10)
                            val usedList = SettingConfig.instance()
                                .getImageCalledUsedImage("key_used_Type2_image_name")
                            calledList = validResults
                        } else {
                            calledList = filterList
                        }
                        LogUtil.d("SearchImageUtils111 filterList  " + JSON.toJSONString(calledList) + " ")
                        // Caps the round at 10 by shuffling. With 25 candidates, 10 are picked at
                        // random. With 10 or fewer, the order stays as parsed.
                        if (calledList.size > 10) {
                            calledList = calledList.shuffled().take(10)
                        }
                        // Every image name that made it into the round is stored as used, so later
                        // calls filter those names out.
                        for (item in calledList) {
                            SettingConfig.instance()
                                .setImageCalledUsedImage(
                                    item.getImage_name(),
                                    "key_used_Type2_image_name"
                                )
                        }
                    } else {
                        // This branch returns on its own because the type-2 code below it iterates
                        // calledList, which must be non-null.
                        activity.dissLoading()
                        shortToast(R.string.no_data)
                        return@fetchJsonFileStr
                    }
                    for (item in calledList) {
                        // Type-2 questions take the game's internal_name as their source, or an
                        // empty string when it is null.
                        item.source = vo.internal_name ?: ""
                    }
                }



                // Reached mainly by the type-1 path when no event passed validation. In that case
                // no_data is shown and no detail screen opens.
                if (calledList == null || calledList.isEmpty()) {
                    shortToast(R.string.no_data)
                    activity.dissLoading()
                    return@fetchJsonFileStr
                }
                for (imageCalledVO in calledList) {
                    // The answer word is the mask's answer text when the mask, its answer and that
                    // text are all present and non-empty. Otherwise it falls back to
                    // intended_answer.
                    imageCalledVO.word =
                        if (imageCalledVO.getMask() != null && !(if (imageCalledVO.getMask().getAnswer() == null) null else imageCalledVO.getMask().getAnswer().getText())
                                .isNullOrEmpty()
                        ) imageCalledVO.getMask().getAnswer().getText() else imageCalledVO.intended_answer
                }

                LogUtil.d("SearchImageUtils result questions: " + JSON.toJSONString(calledList))

                val questions: List<ImageCalledVO> = calledList
                // Resolves the image URLs for the questions first. Voice download and image
                // download start only in its callback.
                searchImageUtils.getImageAliUrls(
                    questions
                ) {
                    LogUtil.d(
                        "SearchImageUtils result questions: " + questions.size
                    )
                    downImageQuestion(activity, vo, questions)

                }

            }

        }

    }

    fun downImage(
        activity: BaseActivity,
        vo: ImageCalledListResponseVO.WordGameDTO,
        images: List<ImageCalledVO>
    ) {
        // Receives questions from both paths: word-cache images tagged with the default source,
        // and OSS questions after their voice files are handled.
        LogUtil.d("SearchImageUtils result downImage: " + JSON.toJSONString(images))
        // the detail screen is opened only once, on the first non-empty batch
        val isStart =
            booleanArrayOf(false)
        SearchImageUtils.downloadImageAndFillSize(
            images,
            3
        ) { data ->
            LogUtil.d("SearchImageUtils result isStart: " + isStart[0])
            LogUtil.d("SearchImageUtils result data: " + JSON.toJSONString(data))
            // An empty or null list is replaced with a fresh one, so the first batch starts a new
            // list. Later batches are added to whatever value the shared instance holds at that
            // moment.
            var oldList = (App.getInstance()
                .getVm<ImageCalledVm>(ImageCalledVm::class.java) as ImageCalledVm).imageCalledList.value

            if (oldList == null || oldList.isEmpty()) {
                oldList = ArrayList<ImageCalledVO>()
            }
            oldList.addAll(data)
            (App.getInstance()
                .getVm<ImageCalledVm>(ImageCalledVm::class.java) as ImageCalledVm).imageCalledList.postValue(
                oldList
            )
            // The flag is checked only before the screen opens. An empty first batch dismisses
            // loading and shows no_data without setting the flag, so a later non-empty batch can
            // still open the screen.
            if (!isStart[0]) {
                if (data.isEmpty()) {
                    activity.dissLoading()
                    shortToast(R.string.no_data)
                    return@downloadImageAndFillSize
                } else {
                    activity.dissLoading()
                    isStart[0] = true
                    val intent = Intent(
                        activity,
                        ImageCalledDetailActivity::class.java
                    )
                    // The detail screen receives the whole game entry as JSON under "clickData".
                    // The questions themselves reach it through imageCalledList.
                    intent.putExtra("clickData", JSON.toJSONString(vo))
                    activity.startActivity(intent)
                }

            }
        }
    }

    fun downImageQuestion(
        activity: BaseActivity,
        vo: ImageCalledListResponseVO.WordGameDTO,
        images: List<ImageCalledVO>
    ) {

        // Collects each distinct question_voice that openAiStringIsEmpty does not flag as empty.
        // Duplicates are skipped, so a voice shared by several questions is downloaded once.
        val voideQuestions: ArrayList<String> = ArrayList()
        for (vo1 in images) {
            if (!StringUtils.openAiStringIsEmpty(vo1.question_voice) && !voideQuestions.contains(vo1.question_voice)) {
                voideQuestions.add(vo1.question_voice)
            }
        }
        LogUtil.d("downImageQuestion:  voideQuestions:" + JSON.toJSONString(voideQuestions))

        // With no voices to fetch, image download starts right away on the same call.
        if (voideQuestions.isEmpty()) {
            downImage(activity, vo, images)
        } else {
            AliOssUtils.batchDownloadMp3Files(
                voideQuestions,
                FileUtils.getVoicePath(),
                { successList, failList ->
                    LogUtil.d("downImageQuestion: successList: " + successList.size + "  failList " + failList.size)
                    // Image download proceeds whatever the voice download result is. The success
                    // and fail lists are only logged, so failed voices do not stop the game from
                    // opening.
                    downImage(activity, vo, images)
                })
        }
    }

    data class AA(val answer: String, val url: String)
}
