/*
 * Shows the stored result of one short essay, loaded by the row id passed in the "data" extra.
 * fromType 0 shows a scored essay and fromType 1 or 2 shows a writing guide. initData checks the
 * row, and for some guide rows it first routes through GuideShowAdDialogFragment. setData then
 * marks the row read, builds the list through setAdapter on the IO dispatcher, and subscribes to
 * app-wide OcrVm LiveData for word lookups and list refreshes. The observers read a two-element
 * list as [flag, payload] and post null or false back once handled, so a held value is not handled
 * again. The menu exports the adapter's htmlList to a PDF and, for scored essays, posts a share
 * request built from the evaluation HTML.
 */
package com.pririvan.micah.ui.business.shortessay

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityShortEssayResultBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.ShortEssayCacheDao
import com.pririvan.micah.ext.selectDocument
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.http.HttpVoCallBack
import com.pririvan.micah.listener.ShowGuideAdListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.DictionaryUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.PdfUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.BaiduTransVO
import com.pririvan.micah.vo.ShareResponseVO
import com.pririvan.micah.vo.ShareShortEssay
import com.pririvan.micah.vo.ShareShortEssayRequestVO
import com.pririvan.micah.vo.ShortEssayItemVO
import com.pririvan.micah.vo.room.ShortEssayCacheVO
import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class ShortEssayResultActivity : BaseVbActivity<ActivityShortEssayResultBinding>() {

    companion object {

        /**
         * 打开短文结果界面
         */
        fun start(fromType: Int, data: String) {
            //fromType 为 2 且界面已存在时不重复打开
            if ((fromType == 2) && ActivityLifecycleHandler.instance()
                    .getActivity(ShortEssayResultActivity::class.java) != null
            ) {
                // For fromType 2, an instance already known to ActivityLifecycleHandler makes the
                // call do nothing; fromType 0 and 1 always open a new screen.
                return
            }

            // The intent is built from and started by ActivityLifecycleHandler's currentActivity,
            // so start needs a current activity; data is the row id that initData reads back.
            val intent = Intent(
                ActivityLifecycleHandler.instance().currentActivity,
                ShortEssayResultActivity::class.java
            )
            intent.putExtra("data", data)
            intent.putExtra("fromType", fromType)
            ActivityLifecycleHandler.instance().currentActivity.startActivity(intent)
        }
    }

    /**
     * fromType chooses the table: 0 reads shortEssayCacheDao into vo, and 1 and 2 read
     * shortEssayGuideDao into guideVo. Any other value passes initData without a row check and
     * yields an empty list in setAdapter.
     */
    var fromType = 0
    /**
     * mDbId is the row id from the "data" extra and the key for every DAO lookup here, including
     * the read mark in setData.
     */
    var mDbId: String? = ""
    var mAdapter: ShortEssayResultAdapter? = null
    /**
     * This is the one list instance handed to the adapter; setAdapter replaces its contents on the
     * UI thread rather than creating a new list.
     */
    private val mData: ArrayList<ShortEssayItemVO> by lazy { arrayListOf() }
    var guideVo: ShortEssayGuideCacheVO? = null
    /**
     * vo is set only for fromType 0; share and the share menu item both require it, so guide
     * screens never share.
     */
    var vo: ShortEssayCacheVO? = null

    /**
     * Creates the adapter once; setAdapter later pushes rows into this same instance, and the PDF
     * export reads its htmlList.
     */
    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.rv.layoutManager = LinearLayoutManager(this)
        mAdapter = ShortEssayResultAdapter()
        mDatabind.rv.adapter = mAdapter
    }

    override fun onBackPressed() {
        //激励评价
        if (SettingConfig.instance().needShowEncouragement()) {
            // The time is recorded before the prompt is shown. The real back action is deferred
            // into the Utils.encouragement callback, and the return keeps it from also running
            // here.
            SettingConfig.instance().setEncouragementTime()
            Utils.encouragement(this) {
                super.onBackPressed()
            }
            return
        }
        super.onBackPressed()
    }

    override fun initData() {
        // An empty or missing id ends the screen with an error toast before any database access.
        mDbId = intent.getStringExtra("data")
        fromType = intent.getIntExtra("fromType", 0)
        if (TextUtils.isEmpty(mDbId)) {
            shortToast(R.string.internal_error)
            finish()
            return
        }
        showProgress("处理中...", false)
        LogUtil.d("ShortEssayResultActivity, fromType: $fromType")
        LogUtil.d("ShortEssayResultActivity, id: $mDbId")
        if (fromType == 1 || fromType == 2) {
            //从数据库获取数据
            guideVo = DbHelp.newInstance().shortEssayGuideDao?.getShortEssayGuideCacheVOWithId(
                mDbId
            )
            // A guide row is usable only if it exists and its guide text is non-empty; setAdapter
            // later dereferences guideVo!!.guide and relies on this check.
            if (guideVo == null || TextUtils.isEmpty(guideVo?.guide)) {
                LogUtil.d("ShortEssayResultActivity, guideVo is :$guideVo")
                LogUtil.d("ShortEssayResultActivity, guide is :${guideVo?.guide}")
                finish()
                shortToast(R.string.internal_error)
                return
            }
            // Non-VIP users whose row has neither essay text and whose rewardAd is "y" see
            // GuideShowAdDialogFragment first, and setData is not called on this path. The
            // listener passes the outcome to the fragment's static adClose or rewardVerify, or
            // finishes the screen when closed is false.
            if (!SettingConfig.instance().sIsVip() && TextUtils.isEmpty(guideVo?.guideShortEssay) &&
                TextUtils.isEmpty(guideVo?.withoutGuideShortEssay) &&
                TextUtils.equals(guideVo?.rewardAd, "y")
            ) {
                val args = Bundle()
                args.putString("dbId", mDbId)
                val dialog: GuideShowAdDialogFragment? = GuideShowAdDialogFragment.show(
                    supportFragmentManager, args
                )
                dialog?.setShowAdListener(object : ShowGuideAdListener {
                    override fun closed(isClosed: Boolean) {
                        if (isClosed) {
                            GuideShowAdDialogFragment.adClose(this@ShortEssayResultActivity, mDbId)
                        } else {
                            finish()
                        }
                    }

                    override fun dialogClosed() {
                    }

                    override fun rewardVerify() {
                        GuideShowAdDialogFragment.rewardVerify(mDbId)
                    }

                })
                return
            }
            setData()
            return
        }
        if (fromType == 0) {
            //从数据库获取数据
            vo = DbHelp.newInstance().shortEssayCacheDao?.getShortEssayCacheVOWithId(
                mDbId
            )
            // A scored row needs both improve and evaluation, because setAdapter turns them into
            // the two list rows and share parses evaluation as HTML.
            if (vo == null || TextUtils.isEmpty(vo?.improve) || TextUtils.isEmpty(vo?.evaluation)) {
                LogUtil.d("ShortEssayResultActivity, vo is :$vo")
                LogUtil.d("ShortEssayResultActivity, evaluation is :${vo?.evaluation}")
                LogUtil.d("ShortEssayResultActivity, improve is :${vo?.improve}")
                finish()
                shortToast(R.string.internal_error)
                return
            }
        }
        // Reached for fromType 0 after its check, and for any fromType other than 0, 1 or 2
        // without any row check.
        setData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // htmlList is the content the PDF export reads; clearing it drops that content along with
        // the screen.
        mAdapter?.htmlList?.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_short_essay_result, menu);
        pdfMenuItem = menu?.findItem(R.id.action_done);
        val shareItem = menu?.findItem(R.id.action_share);
        val shortEssayDao: ShortEssayCacheDao? = DbHelp.newInstance().shortEssayCacheDao
        // Share is visible only when vo was loaded in initData and shortEssayCacheDao.getState for
        // its id is not -1, so it stays hidden on guide screens.
        shareItem?.isVisible = vo != null && shortEssayDao?.getState(vo!!.id) != -1
        // The item kept in pdfMenuItem starts hidden here.
        pdfMenuItem?.isVisible = false
        return true
    }

    var pdfMenuItem: MenuItem? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_share) {
            share()
        }

        // The two ids are checked independently, and every item falls through to super, so the
        // return value comes from the base class.
        if (id == R.id.action_pdf) {
            showLoading("文件生成中...")
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val currentDate = simpleDateFormat.format(Date(System.currentTimeMillis()))
            // The prefix follows the source: a scored essay gives 短文评分-<title>-<time> and a guide
            // gives 写作指导-<title>-<time>. A missing title is replaced by
            // OcrUtils.openAiShortEssayRandomUUID(), and the time uses yyyy-MM-dd HH:mm:ss in the
            // default locale.
            val pdfName = if (vo != null) {
                if (!vo?.title.isNullOrEmpty()) {
                    "短文评分-" + vo?.title + "-" + currentDate
                } else {
                    "短文评分-" + OcrUtils.openAiShortEssayRandomUUID() + "-" + currentDate
                }
            } else if (!guideVo?.title.isNullOrEmpty()) {
                "写作指导-" + guideVo?.title + "-" + currentDate
            } else {
                "写作指导-" + OcrUtils.openAiShortEssayRandomUUID() + "-" + currentDate
            }
            val pdfPath = FileUtils.getTxtPath() + "/" + pdfName + ".pdf"
            val list: ArrayList<String>? = mAdapter?.htmlList
            // The PDF is built from the adapter's htmlList, not from the database rows. The
            // callback hides the loading view on both outcomes and opens ShortEssayPdfActivity
            // with the path only on success.
            PdfUtils.convertHtmlListToPdf(
                this, list, pdfPath
            ) { isSuccess ->
                LogUtil.d("createPdfFromRecyclerView, isSuccess: $isSuccess")
                dissLoading()
                if (!isSuccess) {
                    shortToast(R.string.build_failed)
                    return@convertHtmlListToPdf
                }
                val pdfIntent = Intent(this@ShortEssayResultActivity, ShortEssayPdfActivity::class.java)
                pdfIntent.putExtra("path", pdfPath)
                startActivity(pdfIntent)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setData() {
        // Runs once per screen start: it marks the row read, asks the history list to refresh,
        // starts the first list build, then registers four observers bound to this activity's
        // lifecycle.
        SettingConfig.instance().addHtmlCssCheckCount()
        // upDateIsRead always targets shortEssayCacheDao with mDbId, also on guide screens; the !!
        // holds because initData returned early on an empty id.
        DbHelp.newInstance().shortEssayCacheDao?.upDateIsRead("y", mDbId!!)
        App.getInstance().getVm(OcrVm::class.java).refreshHistoryList.postValue(true)
        setAdapter()

        // With flag "y", the payload goes straight to setTranslateDialogView. Otherwise the
        // payload is a translateCacheDao key, and that row's abbreviation selects a cached
        // baiDuTranslateCache entry to show. Each handled path posts null so the value held by the
        // shared OcrVm is not shown again; null or other-sized values are ignored.
        val mTranObserver: Observer<ArrayList<*>?> = Observer { it ->
            if (it != null && it.size == 2) {
                dissLoading()
                if (TextUtils.equals(it[0].toString(), "y")) {
                    DictionaryUtils.setTranslateDialogView(
                        this@ShortEssayResultActivity,
                        it[1].toString()
                    )
                } else {
                    val translateCacheVO =
                        DbHelp.newInstance().translateCacheDao?.getTranslateCacheVO(
                            it[1].toString()
                        )
                    // With no translate cache row there is nothing to show, so the value is
                    // cleared and a failure toast is given.
                    if (translateCacheVO == null) {
                        App.getInstance().getVm(OcrVm::class.java).translateResult.postValue(null)
                        shortToast(R.string.request_failed)
                        return@Observer
                    }
                    val baiduTranslateCacheVO =
                        DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                            translateCacheVO.abbreviation
                        )
                    if (baiduTranslateCacheVO != null) {
                        App.getInstance().getVm(OcrVm::class.java).translateResult.postValue(null)
                        DictionaryUtils.setBaiduView(
                            this@ShortEssayResultActivity,
                            baiduTranslateCacheVO
                        )
                        return@Observer
                    } else {
                        // When no baiDuTranslateCache row exists for the abbreviation, the toast
                        // is shown and control falls through to the reset below.
                        shortToast(R.string.request_failed)
                    }
                }
                App.getInstance().getVm(OcrVm::class.java).translateResult.postValue(null)
            }
        }
        App.getInstance().getVm(OcrVm::class.java).translateResult.observe(this, mTranObserver)

        // Saves a word into newWordCacheDao. Because of the cast in the check, the payload must be
        // a CharSequence or null. Any flag other than "y", or an empty payload, gives an internal
        // error toast instead.
        val mBaiduNewWordTranObserver: Observer<ArrayList<*>?> = Observer { it ->
            if (it != null && it.size == 2) {

                if (TextUtils.equals(it[0].toString(), "y") && !TextUtils.isEmpty(it[1] as CharSequence?)) {
                    LogUtil.d("mBaiduNewWordTranObserver  : ${it[1]}  ")
                    // Only the piece after the first "&&&&" is the key: "abc&&&&run" gives "run",
                    // and "a&&&&b&&&&c" gives "b".
                    var key = if (it[1].toString().contains("&&&&")) {
                        val line = it[1].toString().split("&&&&")
                        line[1]
                    } else {
                        it[1].toString()
                    }
                    val baiduStr =
                        DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(key)
                    val baiduVO = OcrUtils.getBaiduTranSimpleMeansVO(baiduStr)
                    // Parts with an empty part string are dropped; if any remaining part differs
                    // from "n.", the key is saved unchanged. For parts ["n.", "v."], the "v."
                    // entry saves the key, while parts of only "n." or none go on to the
                    // word_proto check.
                    if (baiduVO?.symbols != null && baiduVO.symbols?.firstOrNull()?.parts != null) {
                        val listFilter: MutableList<BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO> =
                            arrayListOf()
                        baiduVO.symbols?.get(0)?.parts?.forEach { itx ->
                            if (!TextUtils.isEmpty(itx.part)) {
                                listFilter.add(itx)
                            }
                        }
                        // 只要有非名词词性, 直接记录原词
                        if (listFilter.isNotEmpty()) {
                            listFilter.forEach {
                                if (!TextUtils.equals(it.part, "n.")) {
                                    dissLoading()
                                    DbHelp.newInstance().newWordCacheDao?.insertNewWord(key)
                                    App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(
                                        null
                                    )
                                    return@Observer
                                }
                            }
                        }
                        if (baiduVO != null
                            && baiduVO.exchange != null && baiduVO.exchange?.word_proto != null
                            && baiduVO.exchange!!.word_proto!!.isNotEmpty()
                        ) {
                            // When a base form exists, the first word_proto entry is saved instead
                            // of the key, but only once its own cache row exists. Otherwise
                            // fetchNewBaidu starts for it, nothing is saved on this pass, and the
                            // loading view is left as is.
                            val baseWord = baiduVO.exchange!!.word_proto!![0]!!
                            val baiduTranslateVO =
                                DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                                    baseWord
                                )
                            if (baiduTranslateVO == null) {
                                DictionaryUtils.fetchNewBaidu(baseWord)
                                App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(
                                    null
                                )
                                return@Observer
                            } else {
                                dissLoading()
                                DbHelp.newInstance().newWordCacheDao?.insertNewWord(baseWord)
                                App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(
                                    null
                                )
                                return@Observer
                            }
                        }
                    }

                    // Reached when the entry has no symbols or parts, or has only noun parts and
                    // no word_proto; the original key is saved.
                    dissLoading()
                    DbHelp.newInstance().newWordCacheDao?.insertNewWord(key)
                    App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(
                        null
                    )
                    return@Observer

                } else {
                    dissLoading()
                    shortToast(R.string.internal_error)
                    return@Observer
                }
            }
        }
        App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.observe(
            this,
            mBaiduNewWordTranObserver
        )

        // With flag "y", the payload is a cache id, and its row, possibly null, goes to
        // setBaiduView. Any other flag shows the payload as toast text, so that payload must be a
        // String or null.
        val baiduTranslateObserver: Observer<ArrayList<*>?> = Observer { result ->
            if (result != null && result.size == 2) {
                dissLoading()
                if (TextUtils.equals(result[0].toString(), "y")) {
                    val baiduTranslateResultVO =
                        DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVOWithId(
                            result[1].toString()
                        )
                    DictionaryUtils.setBaiduView(this@ShortEssayResultActivity, baiduTranslateResultVO)
                } else {
                    shortToast(result[1] as String?)
                }
                App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
            }
        }
        App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.observe(
            this,
            baiduTranslateObserver
        )

        // A true value rebuilds the list from the database and is reset to false, so neither this
        // observer nor a later one runs the same refresh again.
        val mRefreshWebObserver: Observer<Boolean?> = Observer{ t ->
            if (t == true) {
                setAdapter()
                App.getInstance().getVm(OcrVm::class.java).refreshWebResult.postValue(false)
            }
        }
        App.getInstance().getVm(OcrVm::class.java).refreshWebResult.observe(
            this,
            mRefreshWebObserver
        )
    }

    /**
     * Rebuilds the list from the database each time; it is also called again when refreshWebResult
     * fires. Items are collected into a local list on the IO dispatcher; on the UI thread mData's
     * contents are then replaced with them and mData is handed to the adapter.
     */
    private fun setAdapter() {
        // The database reads run on Dispatchers.IO within lifecycleScope, tied to this activity's
        // lifecycle; vo and guideVo are reassigned from that background thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val list = ArrayList<ShortEssayItemVO>()
            when (fromType) {
                0 -> {
                    vo = DbHelp.newInstance().shortEssayCacheDao?.getShortEssayCacheVOWithId(
                        mDbId
                    )

                    // A scored essay always gives two rows, evaluation then improve. Only the
                    // first carries youDao, and vo!! relies on the check done in initData.
                    val itemVo = ShortEssayItemVO()
                    itemVo.content = vo!!.evaluation
                    itemVo.youDao = vo!!.youDao
                    itemVo.itemType = 0
                    itemVo.dbId = mDbId
                    itemVo.isGuide = false

                    val itemImproveVo = ShortEssayItemVO()
                    itemImproveVo.content = vo!!.improve
                    itemImproveVo.itemType = 0
                    itemImproveVo.isGuide = false
                    itemImproveVo.dbId = mDbId

                    list.add(itemVo)
                    list.add(itemImproveVo)
                }
                // A guide screen starts with the guide row. At grade 6 or more, one of the two
                // blocks below adds rows; below 6 or with no grade, the list stays at one item.
                // For example, grade 8 with neither essay in HTML gives [guide, remind].
                1, 2 -> {
                    guideVo =
                        DbHelp.newInstance().shortEssayGuideDao?.getShortEssayGuideCacheVOWithId(
                            mDbId
                        )
                    val itemVo = ShortEssayItemVO()
                    itemVo.content = guideVo!!.guide
                    itemVo.isGuide = true
                    itemVo.itemType = 0
                    itemVo.dbId = mDbId

                    list.add(itemVo)

                    val grade: Int? = DbHelp.newInstance().shortEssayGuideDao?.getGrade(
                        mDbId!!
                    )
                    // This block and the next exclude each other: this one needs neither essay to
                    // be HTML, the next needs at least one.
                    if (grade != null && DbHelp.newInstance().shortEssayGuideDao?.getGrade(mDbId!!)!! >= 6 &&
                        !Utils.isHtmlString(guideVo?.guideShortEssay) && !Utils.isHtmlString(guideVo?.withoutGuideShortEssay)) {
                        val itemRemindVo = ShortEssayItemVO()
                        itemRemindVo.itemType = 1
                        itemRemindVo.isGuide = true
                        itemRemindVo.dbId = mDbId
                        list.add(itemRemindVo)
                    }

                    if (grade != null && DbHelp.newInstance().shortEssayGuideDao?.getGrade(mDbId!!)!! >= 6 &&
                        (Utils.isHtmlString(guideVo?.guideShortEssay) || Utils.isHtmlString(guideVo?.withoutGuideShortEssay))) {
                        // Each essay that is HTML becomes its own row, guide essay first. For
                        // example, grade 7 with both gives [guide, guideShortEssay,
                        // withoutGuideShortEssay] and no remind row.
                        if (Utils.isHtmlString(guideVo?.guideShortEssay)) {
                            val itemGuideEssayVo = ShortEssayItemVO()
                            itemGuideEssayVo.content = guideVo!!.guideShortEssay
                            itemGuideEssayVo.itemType = 0
                            itemGuideEssayVo.isGuide = true
                            itemGuideEssayVo.dbId = mDbId
                            list.add(itemGuideEssayVo)
                        }

                        if (Utils.isHtmlString(guideVo?.withoutGuideShortEssay)) {
                            val itemWithoutGuideEssayVo = ShortEssayItemVO()
                            itemWithoutGuideEssayVo.content = guideVo!!.withoutGuideShortEssay
                            itemWithoutGuideEssayVo.itemType = 0
                            itemWithoutGuideEssayVo.isGuide = true
                            itemWithoutGuideEssayVo.dbId = mDbId
                            list.add(itemWithoutGuideEssayVo)
                        }
                        // Size 3 means guide plus both essays, so this relies on list holding
                        // just the guide item before this block. For example, guide plus
                        // guideShortEssay alone gives size 2, so a remind item is appended.
                        if (list.size != 3) {
                            val itemRemindVo = ShortEssayItemVO()
                            itemRemindVo.itemType = 1
                            itemRemindVo.isGuide = true
                            itemRemindVo.dbId = mDbId
                            list.add(itemRemindVo)
                        }
                    }
                }
            }

            // mData is only changed on the UI thread, and the adapter receives the same mData
            // instance each time.
            runOnUiThread {
                mData.clear()
                mData.addAll(list)
                mAdapter?.setData(mData)
            }
        }
    }

    fun share() {
        // Only scored essays can be shared. The request is filled from vo and from text pulled out
        // of the evaluation HTML, then posted together with the adapter's getShareContent.
        if (vo == null) return
        val shareShortEssayRequestVO = ShareShortEssayRequestVO()
        shareShortEssayRequestVO.model = "short_essay"
        if (TextUtils.isEmpty(SettingConfig.instance().nickName)) {
            shareShortEssayRequestVO.user_name = "匿名用户"
        } else {
            shareShortEssayRequestVO.user_name = SettingConfig.instance().nickName
        }

        val dao = DbHelp.newInstance().shortEssayCacheDao
        dao?.let {
            // number_of_improved counts every cached essay in states 2, 3 or 4, not just this one.
            val essayList = dao.getShortEssayCacheVOsWithStates(arrayOf(2, 3, 4))
            shareShortEssayRequestVO.number_of_improved = essayList.size
        }
        shareShortEssayRequestVO.number_of_words = StringUtils.getEnWordCount(vo?.content)
        // Each metric is the text of the element right after the first card heading that contains
        // its label; an empty result is sent as an empty string.
        val doc = Jsoup.parse(vo!!.evaluation)

        val lexileElements = doc.selectDocument("div.card h2:contains(Lexile)")?.first()?.nextElementSibling()?.text()
        val cefrElements = doc.selectDocument("div.card h2:contains(Cefr)")?.first()?.nextElementSibling()?.text()
        LogUtil.d("lexileElements: $lexileElements")
        LogUtil.d("cefrElements: $cefrElements")
        val lexile_measure = StringUtils.extractNumberBeforePercent(lexileElements, "L")
        val cefr_level = StringUtils.extractSpecificStrings(cefrElements)
        // The same CEFR text supplies both the level and a vocabulary percentage, and the
        // percentage is sent with a trailing %.
        val percentage_of_vocabulary = StringUtils.extractNumberBeforePercent(cefrElements, "%")
        LogUtil.d("lexile_measure: $lexile_measure")
        LogUtil.d("cefr_level: $cefr_level")
        LogUtil.d("percentage_of_vocabulary: $percentage_of_vocabulary")
        if (!TextUtils.isEmpty(lexile_measure)) {
            shareShortEssayRequestVO.lexile_measure = lexile_measure
        } else {
            shareShortEssayRequestVO.lexile_measure = ""
        }

        if (!TextUtils.isEmpty(percentage_of_vocabulary)) {
            shareShortEssayRequestVO.percentage_of_vocabulary = "$percentage_of_vocabulary%"
        } else {
            shareShortEssayRequestVO.percentage_of_vocabulary = ""
        }

        if (!TextUtils.isEmpty(cefr_level)) {
            shareShortEssayRequestVO.cefr_level = cefr_level.toString()
        } else {
            shareShortEssayRequestVO.cefr_level = ""
        }

        // Grades 13 and 14 send a band score with an empty overall_grade; every other grade sends
        // a letter grade with an empty band_score.
        if (vo?.grade == 13 || vo?.grade == 14) {
            val bandScoresElements = doc.selectDocument("div.card h2:contains(Band Score)")?.first()?.nextElementSibling()?.text()
            val numberStr = bandScoresElements.toString()
            if (!TextUtils.isEmpty(numberStr)) {
                // Takes the first decimal number in the text: "Band 6.5 overall" gives "6.5".
                val pattern = "\\d+(\\.\\d+)?".toRegex()
                val matchResult = pattern.find(numberStr)
                val band_score = matchResult?.value
                shareShortEssayRequestVO.band_score = band_score
            }
            shareShortEssayRequestVO.overall_grade = ""
        } else {
            // The Chinese heading is tried first, and the English one only when nothing matched.
            var overallElements = doc.selectDocument("div.card h2:contains(综合评分)")
            if (overallElements.isEmpty()) {
                overallElements = doc.selectDocument("div.card h2:contains(Overall Grade)")
            }
            val overallElementsScores = overallElements?.first()?.nextElementSibling()?.text()
            val numberStr = overallElementsScores ?: ""
            if (!TextUtils.isEmpty(numberStr)) {
                // Takes the first capital letter from A to F: "B+ (good)" gives "B".
                val pattern = "[A-F]".toRegex()
                val matchResult = pattern.find(numberStr)
                val scores = matchResult?.value
                LogUtil.d("overallElements scores: $scores")
                if (!TextUtils.isEmpty(numberStr)) {
                    shareShortEssayRequestVO.overall_grade = scores.toString()
                }
                shareShortEssayRequestVO.band_score = ""
            }
        }

        // Grades 12 to 14 have fixed labels. Every other grade is the index into gradleChArray
        // when language is 0 and into gradleEnArray otherwise, so it must lie within those arrays.
        when (vo?.grade) {
            12 -> {
                shareShortEssayRequestVO.ielts = ""
                shareShortEssayRequestVO.k12_grade = "Higher Educated"
            }
            13 -> {
                shareShortEssayRequestVO.ielts = "IELTS GT T1"
                shareShortEssayRequestVO.k12_grade = ""
            }
            14 -> {
                shareShortEssayRequestVO.ielts = "IELTS GT T2"
                shareShortEssayRequestVO.k12_grade = ""
            }
            else -> {
                shareShortEssayRequestVO.ielts = ""
                if (vo != null && vo!!.language == 0) {
                    shareShortEssayRequestVO.k12_grade = OcrUtils.gradleChArray[vo!!.grade]
                } else {
                    shareShortEssayRequestVO.k12_grade = OcrUtils.gradleEnArray[vo!!.grade]
                }
            }
        }

        if (vo?.title != null) {
            shareShortEssayRequestVO.title_of_composition = vo?.title
        } else {
            shareShortEssayRequestVO.title_of_composition = ""
        }
        shareShortEssayRequestVO.content_of_composition = vo?.content

        LogUtil.d("share str: $shareShortEssayRequestVO")
        // The loading view is shown in onStart and hidden in onFinish. On success, a bottom dialog
        // offers two wXShare buttons that differ only in their first argument; each passes
        // shareUrl with its host replaced, a fixed title and the adapter's getShareDesc.
        HttpUtils.post()
            .url("https://api.example/biz/share/genHtml")
            .params(ShareShortEssay(mAdapter?.getShareContent(), shareShortEssayRequestVO))
            .enqueue(object : HttpVoCallBack<ShareResponseVO>(ShareResponseVO::class.java) {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(body: ShareResponseVO) {
                    BottomDialog.show(null, null, object : OnBindView<BottomDialog>(R.layout.layout_share_wexin) {
                        override fun onBind(dialog: BottomDialog?, v: View) {
                            v.findViewById<View>(R.id.friends_circle_of_wechat_ll)
                                .setOnClickListener {
                                    dialog?.dismiss()
                                    OAuthUtils.getInstance()
                                        .wXShare(false,
                                            //替换分享链接的域名
                                            body.shareUrl.replace("service.example",
                                                "web.example", false),
                                            "英语短文评分及改进"
                                            , mAdapter?.getShareDesc())
                                }
                            v.findViewById<View>(R.id.friends_of_wechat_ll)
                                .setOnClickListener{
                                    LogUtil.d("friends_of_wechat_ll")
                                    dialog?.dismiss()
                                    OAuthUtils.getInstance()
                                        .wXShare(true,
                                            //替换分享链接的域名
                                            body.shareUrl.replace("service.example",
                                                "web.example", false),
                                            "英语短文评分及改进"
                                            , mAdapter?.getShareDesc())
                                }
                        }
                    })
                }

                // A failure only shows the exception message; nothing is retried.
                override fun onFailure(e: HttpException?) {
                    shortToast(e?.message)
                }

                override fun onFinish() {
                    dissLoading()
                }
            })
    }
}
