/*
 * Holds observable state for transcription screens and drives a chain of transcription POST
 * requests over a list of audio pieces, then caches the returned segments locally.
 * fetchOpenAiRecursive resets the shared index and calls postHttp. postHttp sends one piece, and
 * only its success callback advances the index and sends the next, so pieces go out one at a time
 * in list order. A failure stops the chain, records a state code and timestamp on the cache row,
 * and signals observers.
 */
package com.pririvan.micah.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.AudioTranscriptions3
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.DbAudioTranscriptions
import com.pririvan.micah.vo.OpenAiVoice2TextVO
import com.pririvan.micah.vo.room.VoiceToTextResultJsonCacheVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class Voice2TextVm : ViewModel() {


    //语音转文字 -- 英 -- 通用
    val speechTcEnDefaultBusinessVO = MutableLiveData<BusinessVO?>(null)

    //语音转文字 -- 英 -- 演讲/讲座
    val speechTcEnLectureBusinessVO = MutableLiveData<BusinessVO?>(null)

    //语音转文字 -- 中 -- 通用
    val speechTcZhDefaultBusinessVO = MutableLiveData<BusinessVO?>(null)

    //语音转文字 -- 中 -- 演讲/讲座
    val speechTcZhLectureBusinessVO = MutableLiveData<BusinessVO?>(null)

    val speechTcOtherDefaultBusinessVO = MutableLiveData<BusinessVO?>(null)

    //musicTc
    val musicTcEnDefaultBusinessVO = MutableLiveData<BusinessVO?>(null)
    val musicTcEnLiveShowBusinessVO = MutableLiveData<BusinessVO?>(null)
    val musicTcZhDefaultBusinessVO = MutableLiveData<BusinessVO?>(null)
    val musicTcZhLiveShowBusinessVO = MutableLiveData<BusinessVO?>(null)
    val musicTcOtherDefaultBusinessVO = MutableLiveData<BusinessVO?>(null)

    val ossSplitResult = MutableLiveData<List<String>>(null)

    val voice2TxtResult = MutableLiveData<String?>(null)

    /**
     * The failure path sets this to true so observers reload the history list; nothing here resets
     * it.
     */
    val refreshHistoryList = MutableLiveData(false)

    val showLoading = MutableLiveData("")


    /**
     * Position of the next piece to send. fetchOpenAiRecursive resets it to 0 and each success
     * callback sets it to the captured index + 1, both under the view model's lock.
     */
    var currentRequestIndex = 0
    private fun postHttp(
        dbId: String,
        vos: List<DbAudioTranscriptions>
    ) {
        // The callback closes over this copy, so a success advances from this request's own
        // position rather than from whatever the shared field holds by then.
        var temp = currentRequestIndex
        // End of the list stops the chain with no completion signal. For example, with 3 pieces,
        // the success for index 2 sets the field to 3 and this returns.
        if (temp >= vos.size) {
            return
        }
        val item = vos[temp]

        val businessNo = item.businessNo
        SettingConfig.instance()
            .setOpenAiHttpIds(businessNo)

        val callback = object : HttpStringCallBack() {
            override fun onFailure(
                e: HttpException?
            ) {

                // A failure whose message matches the localized timeout string marks the row -1,
                // and any other failure marks it 2. A null exception gives a null message, which
                // never equals that string, so it also marks 2.
                if (TextUtils.equals(App.instance.getString(R.string.net_timeout), e?.message)) {
                    DbHelp.newInstance().voiceToTextCacheDao?.updateState(
                        -1, dbId
                    )
                } else {
                    DbHelp.newInstance().voiceToTextCacheDao?.updateState(
                        2, dbId
                    )
                }
                DbHelp.newInstance().voiceToTextCacheDao?.updateTime(
                    System.currentTimeMillis(),
                    dbId
                )
                // The view model is looked up through App rather than using this instance. The
                // safe calls make the post a no-op if getVm returns null.
                App.instance.getVm(Voice2TextVm::class.java)
                    ?.refreshHistoryList
                    ?.postValue(true)

                App.instance.getVm(Voice2TextVm::class.java)
                    ?.showLoading
                    ?.postValue("")

                shortToast(e?.message)
            }

            // The response body in tag is not read, and success only moves the chain on. The
            // recursive call runs inside the same reentrant lock, so the next postHttp reads the
            // advanced index.
            override fun onSuccess(tag: String?) {
                synchronized(this@Voice2TextVm) {
                    currentRequestIndex = temp + 1
                    postHttp(dbId, vos)
                }
            }
        }
        HttpUtils.post()
            .url("https://api.example/biz/openai/audioTranscriptions")
            .params(
                AudioTranscriptions3(
                    businessNo,
                    item.fileName,
                    item.charge
                )
            )
            .enqueue(callback)
    }

    fun fetchOpenAiRecursive(
        dbId: String?,
        dbaas: List<DbAudioTranscriptions>?
    ) {
        // Null or empty input starts nothing and leaves the index unchanged.
        if (dbId == null || dbaas == null || dbaas.isEmpty()) {
            return
        }
        // Each chain keeps its own position in its callbacks; the shared field only hands it to
        // postHttp.
        synchronized(this) {
            currentRequestIndex = 0
            postHttp(dbId, dbaas)
        }
    }

    fun insertResultToDb(
        dbId: String,
        splitFile: String,
        list: List<OpenAiVoice2TextVO.SegmentsDTO>?,
        end: () -> Unit
    ) {
        // With nothing to store, end runs right away on the caller's thread, whereas the normal
        // path calls it on an IO thread.
        if (list == null || list.isEmpty()) {
            end()
            return
        }
        val dao = DbHelp.newInstance().voiceToTextResultJsonCacheDao

        // Skip segments that are most likely silence or unreliable
        val list1 = list.filter {
            // && binds tighter than ||. A no_speech_prob of 0.7 with avg_logprob -0.5 is dropped,
            // but with -0.2 it is kept. A no_speech_prob of 0.97 is dropped whatever the log prob,
            // and exactly 0.5 or 0.95 matches neither clause and is kept.
            !(
                    it.no_speech_prob > 0.5 && it.no_speech_prob < 0.95 &&
                            abs(it.avg_logprob) > 0.35 || it.no_speech_prob > 0.95
                    )
        }
        GlobalScope.launch(Dispatchers.IO) {
            val newList = mutableListOf<VoiceToTextResultJsonCacheVO>()
            list1.forEach {
                val startTime = it.start
                val endTime = it.end
                // A segment counts as stored when a row with the same id, split file, text, start
                // and end exists. All lookups run before insertAll, so two identical segments in
                // this list both get added.
                val vo = dao?.getVO(dbId, splitFile, it.text, startTime, endTime)
                if (vo == null) {
                    newList.add(
                        VoiceToTextResultJsonCacheVO(
                            originalId = dbId,
                            splitFile = splitFile,
                            text = it.text,
                            start = startTime,
                            end = endTime
                        )
                    )
                }
            }

            // This runs even when every segment was filtered out or already stored, and end()
            // follows it.
            dao?.insertAll(newList)

            end()

            LogUtil.d("---------------> insertResultToDb  end")
        }
    }

    /**
     * Deletes every occurrence of needRemove from ori, so ("ab", "xabyab") gives "xy". A null ori
     * yields "" and a null needRemove returns ori unchanged.
     */
    fun removeDbId(needRemove: String?, ori: String?): String {
        if (ori == null) {
            return ""
        } else if (needRemove != null && ori.contains(needRemove)) {
            return ori.replace(needRemove, "")
        }
        return ori
    }

}
