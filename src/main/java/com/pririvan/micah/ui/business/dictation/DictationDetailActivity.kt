/*
 * Shows one pager page per word of a stored dictation record and, on Done, finalizes the record's
 * child rows and opens the result screen. initData parses the record's JSON word list into
 * DictationDetailFragment instances kept in mFragments, which MyFragmentAdapter serves to the
 * ViewPager2. On each page change, the child row for that word sets the title, the drag rule in
 * the adapter's resolver, and whether Done is visible. onOptionsItemSelected locks or re-marks the
 * rows, may send a chat message built from them, and then hands originalId to
 * DictationResultActivity.
 */
package com.pririvan.micah.ui.business.dictation

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.DictationCacheDao
import com.pririvan.micah.db.dao.DictationChildCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vo.ImDictationJopMsgVO
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.stkouyu.SkEgnManager

class DictationDetailActivity : BaseVbActivity<ActivityDictationDetailBinding>() {

    /**
     * This is the key for every dao query here. It is read from the "originalId" extra and passed
     * on to each fragment, to share, and to the result screen as "dbId".
     */
    private var originalId: String? = null
    /**
     * This is assigned in onCreateOptionsMenu and stays null until then, so any earlier ?. call on
     * it does nothing.
     */
    private var doneMenuItem: MenuItem? = null
    /**
     * This is true only when getStartType returns "1". It hides the share item and is passed to
     * each fragment as "random_start".
     */
    private var randomStart = false

    /**
     * Fragments are held in word order and createFragment returns these same instances, so a
     * word's list index is its page position.
     */
    private val mFragments: ArrayList<Fragment> by lazy {
        ArrayList()
    }

    private val mAdapter by lazy {  MyFragmentAdapter(this) }

    private val dictationChildCacheDao: DictationChildCacheDao? by lazy {
        DbHelp.newInstance().dictationChildCacheDao
    }

    private val dictationCacheDao: DictationCacheDao? by lazy {
        DbHelp.newInstance().dictationCacheDao
    }

    override fun initData() {
        originalId = intent.getStringExtra("originalId")
        val dictationCacheDao = DbHelp.newInstance().dictationCacheDao
        // The record's words come back as JSON text and are parsed as a String array. A null or
        // empty result finishes the activity.
        val json = dictationCacheDao?.getWordsWithId(originalId)
        randomStart = TextUtils.equals(dictationCacheDao?.getStartType(originalId), "1")
        val words = JSON.parseArray(json, String::class.java)
        if (words != null && words.isNotEmpty()) {
            setTitleIndex(1)
            for (i in words.indices) {
                val fragment: Fragment = DictationDetailFragment()
                val bundle = Bundle()
                bundle.putString("data", words[i])
                bundle.putString("originalId", originalId)
                bundle.putInt("position", i)
                bundle.putBoolean("random_start", randomStart)
                fragment.arguments = bundle
                mFragments.add(fragment)
            }
            mDatabind.viewPager.adapter = mAdapter
            mDatabind.viewPager.offscreenPageLimit = 1
            // With a single word the first page is also the last, so Done can show at once. The
            // page callback recomputes visibility for later pages.
            doneMenuItem?.setVisible(mFragments.size == 1)

            mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setTitleIndex(position + 1)

                    // The child row for (originalId, word) is looked up on every selection. A
                    // missing row or state 0 passes right_to_left to the resolver, and any other
                    // state passes allow_all through enableDrag.
                    val vo = dictationChildCacheDao?.getVO(originalId!!,words[position])
                    if(vo == null || vo.state == 0) {
                        mAdapter.disableDrag(Direction.right_to_left)
                    } else {
                        mAdapter.enableDrag()
                    }

                    // randomStart is re-read from the record on each selection and shadows the
                    // field. "1" selects the challenge title, and any other value picks phrase or
                    // word by the row's word count.
                    val randomStart = DbHelp.newInstance().dictationCacheDao?.getVOWithId(originalId)?.randomStart ?: "0"
                    if(TextUtils.equals(randomStart, "1")) {
                        mDatabind.titleTv.setText(R.string.word_challenge)
                    } else {
                        //判断是词组还是单词
                        if(StringUtils.getEnWordCount(vo?.word)>1) {
                            mDatabind.titleTv.setText(R.string.memorize_phrases)
                        } else {
                            mDatabind.titleTv.setText(R.string.memorize_words)
                        }
                    }
                    // Done needs both the last page and an empty or null lock-item query. For
                    // example, with 5 items it can only show at position 4.
                    doneMenuItem?.setVisible(position == mAdapter.itemCount -1 && dictationChildCacheDao?.getLockItemsWithOriginalId(originalId).isNullOrEmpty())
                }
            })
        } else {
            finish()
        }
    }

    override fun initView() {
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarCustomColor(this, R.color.white)

        mDatabind.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Non-null values from the shared DictationVm go to disableDrag, and then the LiveData is
        // reset to null. This stops the same value from being applied again when the observer next
        // receives it.
        App.getInstance().getVm(DictationVm::class.java).refreshAdapterEnableDrag.observe(this) {
            it ?: return@observe
            mAdapter.disableDrag(it)
            App.getInstance().getVm(DictationVm::class.java).refreshAdapterEnableDrag.postValue(null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_dictation_detail, menu)
        doneMenuItem = menu?.findItem(R.id.action_done)
        val shareMenuItem = menu?.findItem(R.id.action_share)

        // 设置菜单项标题颜色为白色
        val whiteColor = resources.getColor(R.color.white,theme)
        doneMenuItem?.let {
            // The span covers the whole title so the Done text renders white.
            val spannableTitle = SpannableString(doneMenuItem?.title)
            spannableTitle.setSpan(ForegroundColorSpan(whiteColor), 0, spannableTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            doneMenuItem?.title = spannableTitle
        }
        // The single-page rule is reapplied here because the call in initData only acts if the
        // menu item already existed.
        doneMenuItem?.setVisible(mAdapter.itemCount == 1)

        // Any locked child row for the record hides Done, overriding the item-count rule just
        // applied.
        DbHelp.newInstance().dictationChildCacheDao?.getLockItemsWithOriginalId(originalId)?.let {
            if(DbHelp.newInstance().dictationChildCacheDao?.getLockItemsWithOriginalId(originalId)?.size!! > 0) {
                doneMenuItem?.setVisible(false)
            }
        }

        if(randomStart && shareMenuItem != null) {
            shareMenuItem.setVisible(false)
        }

        return true
    }

    override fun onDestroy() {
        LogUtil.d("DictationDetailActivity, onDestroy")
        // Speech, the SkEgnManager engine (cancelled, then recycled) and the recording helper are
        // released before the superclass teardown.
        TextToSpeakUtils.destroy()
        SkEgnManager.getInstance(App.getInstance()).cancel()
        SkEgnManager.getInstance(App.getInstance()).recycle()
        DictationRecordUtils.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.action_share) {
            // Share does not return, so control falls through to the super call at the end.
            DictationResultActivity.Share.share(originalId, this)
        }

        if(item.itemId == R.id.action_done) {
            // A missing record defaults to "0" and takes the normal path. Any other stored value
            // takes the quiz branch.
            val randomStart = dictationCacheDao?.getVOWithId(originalId)?.randomStart ?: "0"

            //不是小测的逻辑
            if(TextUtils.equals("0", randomStart)) {
                //确定全部完成听写
                val list = dictationChildCacheDao?.getNotEndItemsWithOriginalId(originalId)
                // Any unfinished child row stops here with a toast: nothing is locked, no message
                // is sent and the screen stays open.
                if (list?.isNotEmpty() == true) {
                    shortToast("尚未完成当前任务")
                    return super.onOptionsItemSelected(item)
                }

                dictationChildCacheDao?.getItemsWithOriginalId(originalId)?.forEach {
                    val state = dictationChildCacheDao?.getState(it.originalId, it.word)
                    // Rows with state 0 stay unlocked, while a null or any other state gets lock
                    // 1.
                    if(state==null || state!=0) {
                        //需要上锁
                        dictationChildCacheDao?.upDateLock(1, it.originalId, it.word)
                    }
                }
            //是小测的逻辑
            } else {
                //确定全部完成听写
                dictationChildCacheDao?.getItemsWithOriginalId(originalId)?.forEach {
                    // Here every row is locked whatever its state, and rows still at state 0 are
                    // moved to state 2.
                    dictationChildCacheDao?.upDateLock(1, it.originalId, it.word)
                    val state = dictationChildCacheDao?.getState(it.originalId, it.word)
                    if(state!=null && state==0) {
                        //标记为跳过
                        dictationChildCacheDao?.upDateState(2, it.originalId, it.word)
                    }
                }

            }

            // A chat message is built only when userType equals 2, and the record is read again to
            // skip quizzes.
            if(SettingConfig.instance().userType == 2) {
                // 小测不发送环信消息
                val randomStart = dictationCacheDao?.getVOWithId(originalId)?.randomStart ?: "0"
                if(TextUtils.equals("0", randomStart)) {
                    // 发送环信消息
                    val vo = ImDictationJopMsgVO()
                    val items = ArrayList<ImDictationJopMsgVO.ImDictationChild>()
                    vo.id = OcrUtils.openAiShortEssayRandomUUID()
                    vo.time = System.currentTimeMillis()
                    vo.items = items
                    vo.name = dictationCacheDao?.getVOWithId(originalId)?.name ?: ""
                    dictationChildCacheDao?.getItemsWithOriginalId(originalId)?.forEach {
                        val child = ImDictationJopMsgVO.ImDictationChild()
                        child.id = OcrUtils.openAiShortEssayRandomUUID()
                        child.word = it.word
                        child.defaultTranslate = it.defaultTranslate
                        child.exampleSentence = it.exampleSentence
                        child.dictationType = it.dictationType
                        child.state = it.state
                        child.dictationResult = it.dictationResult
                        child.writeResult = it.writeResult
                        child.errorResult = it.errorResult
                        child.audioUrl = it.audioUrl
                        child.lock = 1
                        items.add(child)

                    }
                    // fastjson serializes the payload as the text body, addressed to the current
                    // user.
                    val message = EMMessage.createTextSendMessage(
                        JSON.toJSONString(vo),
                        EMClient.getInstance().currentUser
                    )
                    // This attribute is set on the message so that it can be distinguished from
                    // plain text messages.
                    message.setAttribute("FROM_DICTATION_JOP_RESULT", true)
                    EMClient.getInstance().chatManager().sendMessage(message)
                }
            }

            // ActivityLifecycleHandler is asked to finish any DictationResultActivity before a new
            // one starts with originalId as "dbId". Then this screen finishes.
            ActivityLifecycleHandler.instance().finishActivity(DictationResultActivity::class.java)
            val intent = Intent(this, DictationResultActivity::class.java)
            intent.putExtra("dbId", originalId)
            startActivity(intent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun setTitleIndex(index: Int) {
        // For example, page position 2 of 5 fragments shows "3 / 5", because callers pass position
        // + 1.
        mDatabind.titleIndexTv.text = "$index / ${mFragments.size}"
    }

    /**
     * The adapter serves the prebuilt fragments and keeps one resolver, which holds the current
     * drag rule for every touch on the pager.
     */
    inner class MyFragmentAdapter(fm: FragmentActivity) :
        FragmentStateAdapter(fm) {
        override fun createFragment(position: Int): Fragment {
            // The stored instance is returned rather than a new fragment, so each page keeps the
            // arguments set in initData.
            return mFragments[position]
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }

        /**
         * The resolver is created on first use by disableDrag, enableDrag or a touch event.
         */
        val resolver by lazy { Direction.Resolver() }

        fun disableDrag(direction: Direction?) {
            resolver.setToBlock(direction)
        }

        fun enableDrag() {
            resolver.setToBlock(Direction.allow_all)
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean {
                    // Returning true makes this listener take the gesture away from the pager's
                    // RecyclerView, so the resolver's answer decides whether a drag can change the
                    // page.
                    return resolver.shouldIntercept(e)
                }
            })
            super.onAttachedToRecyclerView(recyclerView)
        }
    }
}
