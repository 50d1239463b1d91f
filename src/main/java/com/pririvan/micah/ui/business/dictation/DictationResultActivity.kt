/*
 * Shows the outcome of one stored dictation session and lets the user retry, answer questions or
 * share it. initData reads the session id from the intent, loads the record and its child items
 * through DbHelp, and derives accuracy, word, sentence and error counts for the layout. The
 * question button either opens questions already stored or asks DictationVm to fetch fill-blank
 * questions. The observer set in initView completes that fetch, but only after showQuestion has
 * been set by a successful request. Share turns the items into a JSON file, uploads it through
 * AliOssUtils and passes the resulting name to OAuthUtils as a mini-program share.
 */
package com.pririvan.micah.ui.business.dictation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityDictationResultBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.video.VideoQuestionsActivity
import com.pririvan.micah.ui.main.MainBusinessAdapter
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vo.HttpState
import com.pririvan.micah.vo.ShareDictationItemVO
import com.pririvan.micah.vo.ShareDictationRequestVO
import java.io.File

class DictationResultActivity : BaseVbActivity<ActivityDictationResultBinding>() {
    /**
     * Id of the dictation record, read from the intent extra in initData, which finishes the
     * screen when it is absent; it is the lookup key for every DAO query here.
     */
    private var dbId: String? = ""
    /**
     * True when the record's randomStart field is "1"; it shows the retry button and hides both
     * the question button and the share menu item.
     */
    private var randomStart: Boolean = false

    override fun initData() {
        dbId = intent.getStringExtra("dbId")
        if (dbId == null) {
            finish()
            return
        }
        val dictationCacheDao = DbHelp.newInstance().dictationCacheDao
        val data = dictationCacheDao?.getVOWithId(dbId)
        // A missing record or field falls back to "0", so randomStart stays false.
        randomStart = TextUtils.equals(data?.randomStart ?: "0", "1")
        questionBtn()
        mDatabind.tryBtn.visibility = if (randomStart) View.VISIBLE else View.GONE
        // Starts the vocabulary challenge, then finishes this screen one second later through
        // Utils.runOnUiThreadDelayed.
        mDatabind.tryBtn.setOnClickListener {
            MainBusinessAdapter.vocabularyChallenge.vocabularyChallenge(this)
            Utils.runOnUiThreadDelayed({
                finish()
            }, 1000)
        }

        val dictationChildCacheDao = DbHelp.newInstance().dictationChildCacheDao
        val list = dictationChildCacheDao?.getVOsWithOriginalId(dbId!!)
        // Counts items whose state is 1; it is kept as a Double so the division below is not
        // integer division.
        var correct = 0.0
        list?.let {
            it.indices.forEach { index ->
                if (it[index].state == 1) {
                    correct++
                }
            }
        }
        // correct > 0 already implies a non-empty list, so the division never sees a zero size,
        // and with no correct item the bar shows 0. Example: 3 items with state 1 out of 4 gives
        // 3.0 / 4 * 100 = 75.0.
        if (correct > 0 && list!=null && list.isNotEmpty()) {
            val accuracy = correct / list.size * 100
            LogUtil.d("correct: $correct  list.size: ${list.size}   accuracy: $accuracy")
            mDatabind.accuracyProgress.progress = accuracy.toFloat()
        } else {
            mDatabind.accuracyProgress.progress = 0F
        }

        // Items whose word has exactly one English word, as counted by StringUtils.getEnWordCount,
        // are counted as words, and more than one makes a sentence below; an item with a count of
        // 0 falls into neither.
        val wordCountList = list?.filter { StringUtils.getEnWordCount(it.word) == 1 }
        mDatabind.wordsCountTv.text = (if (wordCountList.isNullOrEmpty()) {
            0
        } else {
            wordCountList.size
        }).toString()

        val sentenceCountList = list?.filter { StringUtils.getEnWordCount(it.word) > 1 }
        mDatabind.sentenceCountTv.text = (if (sentenceCountList.isNullOrEmpty()) {
            0
        } else {
            sentenceCountList.size
        }).toString()

        // For each item with a non-zero state, adds the number of entries in its errorResult JSON
        // array, plus one more when the state is 1. Example: a state-1 item with two errorResult
        // entries, a state-2 item with an empty errorResult and a state-0 item give 2 + 1 + 0 = 3.
        var errorCount = 0
        list?.forEach {
            if (it.state != 0) {
                if (!TextUtils.isEmpty(it.errorResult)) {
                    it.errorResult?.let { errorResult ->
                        val errorList = JSON.parseArray(errorResult)
                        if (errorList.size > 0) {
                            errorCount += errorList.size
                        }
                    }
                }
                if (it.state == 1) {
                    errorCount += 1
                }
            }
        }
        mDatabind.scoreCountTv.text = errorCount.toString()

        // Passes the record id under the key originalId, not dbId.
        mDatabind.detailsBtn.setOnClickListener {
            val intent = Intent(this, DictationDetailActivity::class.java)
            intent.putExtra("originalId", dbId)
            startActivity(intent)
        }

        mDatabind.questionBtn.setOnClickListener {
            // Reads the record again at click time, so questions stored after the screen opened
            // are found and opened directly without a network request.
            val dictationCacheDao1 = DbHelp.newInstance().dictationCacheDao
            val data1 = dictationCacheDao1?.getVOWithId(dbId)
            if (data1?.question?.isNotEmpty() == true) {
                val intent = Intent(this, VideoQuestionsActivity::class.java)
                intent.putExtra("from", "dictation")
                intent.putExtra("dbId", dbId)
                startActivity(intent)
                return@setOnClickListener
            }
            val vm = App.instance.getVm(DictationVm::class.java)
            vm.fetchFillBlankByword(dbId ?: "", object : HttpStringCallBack() {
                // The loading dialog shown here is dismissed on failure below, or by the observer
                // in initView once the list arrives; success only sets showQuestion.
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    showQuestion = true
                }

                override fun onFailure(e: HttpException?) {
                    dissLoading()
                    R.string.request_failed.shortToast()
                }
            })
        }
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.tryBtn.setOnClickListener(this)

        // The view model comes from App.instance rather than from this activity.
        val fillBlankBywordListReturnId =
            App.instance.getVm(DictationVm::class.java).fillBlankBywordListReturnId
        fillBlankBywordListReturnId.observe(this) {
            if (it == null) {
                return@observe
            }
            // Only reacts after this screen's own fetch succeeded, so a value the LiveData already
            // holds does not open the questions by itself.
            if (showQuestion) {
                dissLoading()
                if (it.isEmpty()) {
                    getString(R.string.no_data).shortToast()
                } else {
                    // Refreshes the question button from the record before leaving the screen.
                    questionBtn()
                    val intent = Intent(this, VideoQuestionsActivity::class.java)
                    intent.putExtra("from", "dictation")
                    intent.putExtra("dbId", dbId)
                    startActivity(intent);
                    // Posting null makes later deliveries hit the early return above, so the same
                    // list is not acted on again.
                    fillBlankBywordListReturnId.postValue(null)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_dictation_result, menu)
        // Randomly started sessions are not shared, so the share item is hidden for them.
        if (randomStart && menu != null) {
            menu.findItem(R.id.action_share)?.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            // Share checks dbId for null itself; the event still goes to super afterwards.
            Share.share(dbId, this)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the question button from the stored record. It is hidden when randomStart is set or the
     * record's words JSON array has no entry longer than three characters; otherwise it is visible
     * and enabled, except while a recent fill-blank request is marked as running.
     */
    fun questionBtn() {
        val dictationCacheDao = DbHelp.newInstance().dictationCacheDao
        val data = dictationCacheDao?.getVOWithId(dbId)
        // A null record or words field gives a null list, which hides the button.
        val wordList = JSON.parseArray(data?.words, String::class.java)?.filter { it.length > 3 }
        if (wordList.isNullOrEmpty() || randomStart) {
            mDatabind.questionBtn.visibility = View.GONE
            return
        } else {
            mDatabind.questionBtn.visibility = View.VISIBLE
            mDatabind.questionBtn.setEnabled(true)
            // Example for the check below: a DOING state stamped 200000 ms ago keeps the button
            // disabled, while one stamped 400000 ms ago enables it, since the limit is 5 * 60 *
            // 1000 = 300000 ms.
            val stateStr = data?.questionState ?: ""
            val baseBean: HttpState? = StringUtils.parseObject(stateStr, HttpState::class.java)
            // Stay disabled while a fill-blank request started less than five minutes ago is still running
            mDatabind.questionBtn.setEnabled(
                !(baseBean != null && baseBean.state == HttpState.VideoHttpState.DICTATION_FILL_BLANK_DOING && System.currentTimeMillis() - baseBean.time <= 5 * 60 * 1000)
            )
        }
    }

    /**
     * Set by a successful fill-blank fetch and not cleared in this class; it gates the observer in
     * initView.
     */
    var showQuestion = false

    object Share {
        /**
         * Picks one name at random and resolves it as a drawable in the app package. It returns
         * null when getIdentifier gives 0 or no drawable loads; Kotlin's random() throws on an
         * empty list.
         */
        fun getRandomDrawableBitmap(drawableNames: List<String>): Bitmap? {
            val drawableName = drawableNames.random()
            val resId = App.instance.resources.getIdentifier(
                drawableName, "drawable", App.instance.getPackageName()
            )

            if (resId != 0) {
                val drawable = ContextCompat.getDrawable(App.instance, resId)

                if (drawable != null) {
                    // Bitmap drawables hand back their own bitmap; any other drawable is drawn
                    // into a new ARGB_8888 bitmap of its intrinsic size.
                    if (drawable is BitmapDrawable) {
                        return drawable.bitmap
                    } else {
                        val bitmap = Bitmap.createBitmap(
                            drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                        return bitmap
                    }
                }
            }

            return null
        }

        /**
         * Builds the share payload from the record's child items and the word cache, then hands it
         * to upOss; a null id does nothing.
         */
        fun share(dbId: String?, activity: BaseActivity) {
            if (dbId == null) {
                return
            }

            val dictationCacheDao = DbHelp.newInstance().dictationCacheDao
            val data = dictationCacheDao?.getVOWithId(dbId)

            // A record without a name gets the fixed invitation title; otherwise its name follows
            // the same prefix.
            val title = if (data?.name.isNullOrEmpty()) {
                "一起背单词 | 欢迎你来挑战我的词汇列表！！！"
            } else {
                "一起背单词 | ${data?.name}"
            }

            // The loading dialog opened here is closed by upOss on upload success, on upload
            // failure and on any caught exception.
            activity.showLoading()

            val shareDictationItemVOList = arrayListOf<ShareDictationItemVO>()
            val dictationChildCacheDao = DbHelp.newInstance().dictationChildCacheDao
            val list = dictationChildCacheDao?.getItemsWithOriginalId(dbId)
            list?.forEach {
                val cache = DbHelp.newInstance().wordCacheDao
                // Cached word data may be missing, and each optional field below is then left
                // unset.
                val wordCacheVO = cache?.getWordCacheVOWithWord(it.word)
                val shareDictationItemVO = ShareDictationItemVO()
                shareDictationItemVO.setWord(it.word)
                // The translation is sent only when it differs from the cached English definition,
                // with double quotes stripped and square brackets removed.
                if (!TextUtils.equals(wordCacheVO?.englishDefinition, it.defaultTranslate)) {
                    shareDictationItemVO.setChinese_translation(
                        StringUtils.removeSquareBrackets(it.defaultTranslate.replace("\"", ""))
                    )
                }
                if (!TextUtils.isEmpty(wordCacheVO?.englishDefinition)) {
                    shareDictationItemVO.setEnglish_definition(
                        wordCacheVO?.englishDefinition?.replace("\"", "")
                    )
                }
                if (!TextUtils.isEmpty(wordCacheVO?.exchange)) {
                    shareDictationItemVO.setExchange(wordCacheVO?.exchange)
                }
                if (!TextUtils.isEmpty(wordCacheVO?.tags)) {
                    val tags = arrayListOf<String>()
                    // Keeps only tags listed in OcrUtils.dictationRangeArray and maps several of
                    // them to display labels. Any tag containing "常用" becomes just "常用", and
                    // unmapped tags pass through unchanged.
                    JSON.parseArray(wordCacheVO?.tags, String::class.java)?.forEach { s ->
                        if (OcrUtils.dictationRangeArray.contains(s)) {
                            val type = if (s.contains("常用")) {
                                "常用"
                            } else if (TextUtils.equals("中学", s)) {
                                "初中"
                            } else if (TextUtils.equals("高考", s)) {
                                "高中"
                            } else if (TextUtils.equals("IELTS", s)) {
                                "雅思"
                            } else if (TextUtils.equals("TOEFL", s)) {
                                "托福"
                            } else {
                                s
                            }
                            tags.add(type)
                        }
                    }
                    shareDictationItemVO.setTags(tags)
                }
                shareDictationItemVOList.add(shareDictationItemVO)
            }

            val shareReviewWordRequestVO = ShareDictationRequestVO()
            shareReviewWordRequestVO.setModel("dictation_word")
            shareReviewWordRequestVO.setWords_list(shareDictationItemVOList)
            // Only the item list is serialized and uploaded.
            val upStr = JSON.toJSONString(shareDictationItemVOList)
            upOss(upStr, title, activity)
        }

        fun upOss(str: String, title: String, activity: BaseActivity) {
            // The file name combines a millisecond timestamp and a random id, so separate shares
            // get separate files.
            val uuid = OcrUtils.openAiShortEssayRandomUUID()
            val filePath = "tmp7_reviewword_" + System.currentTimeMillis() + "_" + uuid
            val file = File(FileUtils.getSplitTxtPath(), "$filePath.txt")
            try {
                file.writeText(str)
                LogUtil.d("up file:  $str")
                LogUtil.d("写入结果已保存至: " + file.absolutePath)
                // Uploads the local file under the same file name, and the outcome comes back
                // through the listener.
                AliOssUtils.uploadFile(false, true, file.path,
                    "$filePath.txt", object : AliOssListener {

                        override fun onSuccess(string: String?) {
                            LogUtil.d("up file: onSuccess $string")
                            val list = listOf(
                                "share_reviewword_1",
                                "share_reviewword_2",
                                "share_reviewword_3",
                                "share_reviewword_4",
                            )
                            // The uploaded name, cut at its last dot, becomes the share key; for
                            // example "a/tmp7_reviewword_1_x.txt" becomes "a/tmp7_reviewword_1_x".
                            // A name without a dot passes through whole, and a null name passes
                            // null.
                            OAuthUtils.getInstance().let { oAuthUtils ->
                                oAuthUtils.wXMiniProgramObject(
                                    string?.substringBeforeLast("."),
                                    title,
                                    "/pages/reviewword/reviewword?sharereviewword=",
                                    getRandomDrawableBitmap(list)
                                )
                            }
                            activity.dissLoading()
                        }

                        override fun onFailed(string: String?) {
                            LogUtil.d("up file: onFailed $string")
                            activity.dissLoading()
                            R.string.internal_error.shortToast()
                        }
                    })
            } catch (e: Exception) {
                // Exceptions thrown while writing the file or starting the upload land here, and
                // the dialog opened in share is still closed.
                activity.dissLoading()
                R.string.internal_error.shortToast()
            }
        }
    }
}
