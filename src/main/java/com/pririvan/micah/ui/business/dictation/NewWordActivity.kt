/*
 * Shows the saved new-word list, lets the user sort it, select words to delete or to start
 * dictation, and opens a detail screen when a shared dictionary response arrives. loadData reads
 * the cache tables on an IO coroutine and then replaces both `list` and the adapter data on the
 * main thread. Selection mode is driven by optionMenu, which sets isShowCheck on every item, and
 * the sort flags chosen in the bottom dialog decide the order on the next load. The two observers
 * watch app-wide LiveData from TextToolVm and reset it after use.
 */
package com.pririvan.micah.ui.business.dictation

import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityNewWordBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.DatabaseExecutor
import com.pririvan.micah.view.HorizontalView
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.NewWordListVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewWordActivity : BaseVbActivity<ActivityNewWordBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept from onCreateOptionsMenu so optionMenu and setTitle can change item visibility and
     * titles later; until the menu is created these calls do nothing.
     */
    var mMenu: Menu? = null
    private var currentSortIsTime = true // true:表示根据时间排序，false:表示根据单词排序
    private var isTimeSortedDescending = true // true:表示降序，false:表示升序
    private var isWordSortedAscending = true // true:按单词降序排列，false:按单词升序排列


    /**
     * Adapter created on first use and attached to the RecyclerView on every load rather than in
     * initView.
     */
    private val mAdapter by lazy { NewWordAdapter() }
    /**
     * Mirror of the adapter's rows; selection counts, back handling and delete/learn actions all
     * read the isCheck and isShowCheck flags stored on these objects.
     */
    val list = ArrayList<NewWordListVO>()

    override fun initData() {
        loadData()

        // The ViewModel comes from the App, so this flag is shared; it is reset to false after
        // reloading so one request causes one reload.
        App.instance.getVm(DictationVm::class.java).refreshHistoryList.observe(this) {
            if (it != null && it != false) {
                loadData()
                App.instance.getVm(DictationVm::class.java).refreshHistoryList.postValue(false)
            }
        }

        App.instance.getVm(TextToolVm::class.java).enToEnDictionaryResponseVo.let {
            it.observe(this) { request ->
                if (request == null) return@observe
                // Keeps only definitions that have a definition text plus an example sentence with
                // both the sentence and its Chinese translation filled in; a null
                // english_definitions yields null and falls through to the no-data toast.
                val filter = request.english_definitions?.filter { vo ->
                    return@filter TextUtils.isEmpty(vo.definition).not()
                            && vo.example_sentence != null
                            && TextUtils.isEmpty(vo.example_sentence?.sentence).not()
                            && TextUtils.isEmpty(vo.example_sentence?.chinese_translation).not()
                }
                if (filter != null && filter.isNotEmpty()) {
                    // 词性是 idiom, 则显示的是习语 (习语属于固定短语，比如 good luck)
                    if (filter.size == 1 && TextUtils.equals(filter[0].part_of_speech, "idiom")) {
                        // A single idiom entry triggers a second request; only its failure is
                        // handled here, and the response is left in place so the idiom observer
                        // below can read it again.
                        HttpUtils.enEnDictionaryIdiom(
                            filter[0].vocabulary,
                            object : HttpStringCallBack() {
                                override fun onFailure(e: HttpException?) {
                                    dissLoading()
                                    e?.message.shortToast()
                                }
                            })
                    } else {
                        dissLoading()
                        val intent = Intent(this, NewWordDetailResultActivity::class.java)
                        intent.putExtra("data", JSON.toJSONString(filter))
                        intent.putExtra("word", currentSelectWord)
                        startActivity(intent)
                        // The shared LiveData keeps its last value, so it is cleared after
                        // navigation to stop a later observer of the same ViewModel from reopening
                        // this result.
                        it.postValue(null)
                    }
                } else {
                    R.string.no_data.shortToast()
                    dissLoading()
                }
            }
        }

        App.instance.getVm(TextToolVm::class.java).enToEnDictionaryIdiomResponseVo.let { vo ->
            vo.observe(this) {
                if (it == null) return@observe
                dissLoading()
                // Rebuilds the same filtered definition list from the stored dictionary response,
                // so the detail screen receives both the definitions and the idiom data.
                val filter = App.instance.getVm(TextToolVm::class.java).enToEnDictionaryResponseVo.value?.english_definitions?.filter { vo ->
                    return@filter TextUtils.isEmpty(vo.definition).not()
                            && vo.example_sentence != null
                            && TextUtils.isEmpty(vo.example_sentence?.sentence).not()
                            && TextUtils.isEmpty(vo.example_sentence?.chinese_translation).not()
                }
                val intent = Intent(this, NewWordDetailResultActivity::class.java)
                intent.putExtra("data", JSON.toJSONString(filter))
                intent.putExtra("idiom", JSON.toJSONString(it))
                intent.putExtra("word", currentSelectWord)
                startActivity(intent)
                vo.postValue(null)
                // Both shared responses are cleared together, because the dictionary response was
                // intentionally not cleared on the idiom branch.
                App.instance.getVm(TextToolVm::class.java).enToEnDictionaryResponseVo.postValue(null)
            }
        }

        mDatabind.allDeleteTv.setOnClickListener {
            // Nothing checked means no dialog; the same guard is repeated for the learning button.
            if (list.filter{ it.isCheck }.size <= 0) {
                R.string.please_select_need_processed_words.shortToast()
                return@setOnClickListener
            }
            MessageDialog.build()
                .setTheme(DialogX.THEME.AUTO)
                .setTitle(R.string.tip)
                .setMessage(R.string.sure_delete)
                .setOkButton(R.string.ok)
                .setCancelButton(R.string.cancel)
                .setOkButton{ _, _ ->
                    val temp = ArrayList<String>()
                    for (k in list) {
                        if (k.isCheck) {
                            temp.add(k.word)
                        }
                    }
                    // Deletes by word string, not by row, then reloads and leaves selection mode
                    // because the reload replaces the item objects that held the check marks.
                    DbHelp.newInstance().newWordCacheDao?.delete(temp)
                    loadData()
                    optionMenu(false)
                    false
                }
                .setCancelButton{ _, _ -> false }
                .show(ActivityLifecycleHandler.instance().currentActivity)
        }
        mDatabind.startLearningTv.setOnClickListener {
            if (list.filter{ it.isCheck }.size <= 0) {
                R.string.please_select_need_processed_words.shortToast()
                return@setOnClickListener
            }
            val temp = ArrayList<String>()
            for (k in list) {
                if (k.isCheck) {
                    temp.add(k.word)
                }
            }
            // Hands only the checked words to the dictation edit screen as a string list;
            // selection mode is left on here.
            val intent = Intent(this, DictationWordEditActivity::class.java)
            intent.putStringArrayListExtra("data", temp)
            startActivity(intent)
        }
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary)
        // The spinner is shown from the start and turned off by loadData once the first load
        // reaches the main thread.
        mDatabind.sl.isRefreshing = true
        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
    }

    override fun onBackPressed() {
        // The first item's isShowCheck stands for the whole mode, since optionMenu sets it on all
        // items; with an empty list back always leaves the screen.
        if (list.isNotEmpty() && list[0].isShowCheck) {
            optionMenu(false)
            return
        }
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_new_word, menu)
        this.mMenu = menu;
        menu?.findItem(R.id.action_select_tv)?.title = "全选";
        // Starts outside selection mode, which also writes the title with the word count.
        optionMenu(false);
        return true
    }

    companion object {
        // 记录当前请求的英英单词是哪一个
        var currentSelectWord = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        currentSelectWord = ""
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_order) {
            // Puts the check icon on the view equal to currentView and clears it (-1) on every
            // other option, so exactly one sort option looks selected.
            fun setCheckView(currentView: HorizontalView, vararg otherViews: HorizontalView) {
                for (v in otherViews) {
                    if (v == currentView) {
                        v.setRightIcon(R.drawable.vector_checked)
                    } else {
                        v.setRightIcon(-1)
                    }
                }
            }
            val view = object : OnBindView<BottomDialog>(R.layout.layout_new_word_sort) {
                override fun onBind(dialog: BottomDialog, v: View) {
                    val timeSortedDescend = v.findViewById<HorizontalView>(R.id.time_sorted_descend)
                    val timeSortedAscend = v.findViewById<HorizontalView>(R.id.time_sorted_ascend)
                    val wordSortedAscend = v.findViewById<HorizontalView>(R.id.word_sorted_ascend)
                    val wordSortedDescend = v.findViewById<HorizontalView>(R.id.word_sorted_descend)
                    // Maps the flags to the option to mark; when isWordSortedAscending is true the
                    // word_sorted_descend view is checked, matching loadData which then sorts
                    // words descending.
                    val currentView = if (currentSortIsTime) {
                        if (isTimeSortedDescending) {
                            timeSortedDescend
                        } else {
                            timeSortedAscend
                        }
                    } else {
                        if (isWordSortedAscending) {
                            wordSortedDescend
                        } else {
                            wordSortedAscend
                        }
                    }
                    setCheckView(currentView, timeSortedDescend, timeSortedAscend, wordSortedAscend, wordSortedDescend)
                    // Each option sets the flags, moves the check mark and reloads immediately;
                    // the time options leave the word flag untouched and the reverse.
                    timeSortedDescend.setOnClickListener {
                        currentSortIsTime = true
                        isTimeSortedDescending = true
                        setCheckView(
                            it as HorizontalView,
                            timeSortedDescend,
                            timeSortedAscend,
                            wordSortedAscend,
                            wordSortedDescend
                        )
                        loadData()
                    }
                    timeSortedAscend.setOnClickListener {
                        currentSortIsTime = true
                        isTimeSortedDescending = false
                        setCheckView(
                            it as HorizontalView,
                            timeSortedDescend,
                            timeSortedAscend,
                            wordSortedAscend,
                            wordSortedDescend
                        )
                        loadData()
                    }
                    wordSortedAscend.setOnClickListener {
                        currentSortIsTime = false
                        isWordSortedAscending = false
                        setCheckView(
                            it as HorizontalView,
                            timeSortedDescend,
                            timeSortedAscend,
                            wordSortedAscend,
                            wordSortedDescend
                        )
                        loadData()
                    }
                    wordSortedDescend.setOnClickListener {
                        currentSortIsTime = false
                        isWordSortedAscending = true
                        setCheckView(
                            it as HorizontalView,
                            timeSortedDescend,
                            timeSortedAscend,
                            wordSortedAscend,
                            wordSortedDescend
                        )
                        loadData()
                    }
                }
            }
            BottomDialog.show(view)
        }

        if (item.itemId == R.id.action_select_checks) {
            optionMenu(true);
        }
        if (item.itemId == R.id.action_select_tv) {
            // Toggles between all and none: if every item is checked, all are unchecked, otherwise
            // all become checked; for example 2 of 5 checked becomes 5 of 5. An empty list yields
            // false and the loop changes nothing.
            val select = if (list.isEmpty()) false else list.all { it.isCheck }
            for (k in list) {
                k.isCheck = select.not()
            }
            setTitle(true);
            mAdapter.notifyDataSetChanged()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        // Pull-to-refresh is refused in selection mode because loadData would replace the items
        // and drop their check marks.
        if (list.isNotEmpty() && list[0].isShowCheck) {
            mDatabind.sl.isRefreshing = false;
            return;
        }
        loadData();
    }

    /**
     * Switches selection mode: true hides the sort and select-mode items, shows the select-all
     * toggle and the bottom action bar, and marks every row to show its checkbox.
     */
    fun optionMenu(isShow: Boolean) {
        setTitle(isShow);
        mMenu?.findItem(R.id.action_order)?.isVisible = isShow.not();
        mMenu?.findItem(R.id.action_select_checks)?.isVisible = isShow.not();
        mMenu?.findItem(R.id.action_select_tv)?.isVisible = isShow;
        mDatabind.bottomView.visibility = if (isShow) View.VISIBLE else View.GONE;
        for (k in list) {
            k.isShowCheck = isShow;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * In selection mode the title shows checked/total, e.g. 3 of 5 gives "（3/5）" and the toggle
     * reads "全选", while 5 of 5 switches it to "取消全选"; otherwise it shows only the total.
     */
    fun setTitle(isShow: Boolean) {
        if (isShow && list.isNotEmpty()) {
            val size = list.filter { it.isCheck }.size;
            if (size == list.size) {
                mMenu?.findItem(R.id.action_select_tv)?.title = "取消全选";
            } else {
                mMenu?.findItem(R.id.action_select_tv)?.title = "全选";
            }
            supportActionBar?.title = getString(R.string.new_word) + "（$size/${list.size}）";
        } else {
            supportActionBar?.title = getString(R.string.new_word) + "（${list.size}）";
        }
    }

    private fun loadData() {
        // Without the word DAO no load is started, so the refresh spinner set in initView is not
        // turned off.
        if (DbHelp.newInstance().newWordCacheDao == null) {
            return;
        }
        CoroutineScope(Dispatchers.IO).launch {
            val loaded = ArrayList<NewWordListVO>()
            // Each cached word is dropped when the translation cache has no text for it, so words
            // without a cached translation never appear.
            DbHelp.newInstance().newWordCacheDao?.vos
                ?.filter {
                    // 没有翻译缓存的生词不显示
                    val baiduCache = DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(it.word)
                    return@filter TextUtils.isEmpty(baiduCache).not()
                }
                ?.forEach { k ->
                    // 不重复添加
                    var isAdd = false
                    // Linear scan of the rows already built; the first occurrence of a word wins
                    // and keeps its time, later duplicates are skipped.
                    for (a in loaded) {
                        if (TextUtils.equals(a.word, k.word)) {
                            isAdd = true
                        }
                    }
                    if (isAdd == false) {
                        val vo = NewWordListVO().also {
                            it.word = k.word
                            it.time = k.time
                        }
                        loaded.add(vo)
                    }
                }

            // Time order uses the stored time field; word order is a plain string comparison, so
            // with isWordSortedAscending true "zebra" comes before "apple".
            val sortedList = if (currentSortIsTime) {
                if (isTimeSortedDescending) {
                    loaded.sortedByDescending { it.time }
                } else {
                    loaded.sortedBy { it.time }
                }
            } else {
                if (isWordSortedAscending) {
                    loaded.sortedByDescending { it.word }
                } else {
                    loaded.sortedBy { it.word }
                }
            }

            // List, adapter and empty-state views are changed only here on the main thread, so the
            // RecyclerView never sees the list change off the UI thread.
            DatabaseExecutor.executeOnMainThread {
                list.clear()
                list.addAll(sortedList)
                mAdapter.setData(sortedList)
                mDatabind.rv.adapter = mAdapter
                // The empty image and text show only when no word is left after filtering, and the
                // list is hidden at the same time.
                mDatabind.noDataIv.visibility = if (sortedList.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                mDatabind.noDataTv.visibility = if (sortedList.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                mDatabind.rv.visibility = if (sortedList.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                mDatabind.sl.isRefreshing = false
            }
        }
    }
}
