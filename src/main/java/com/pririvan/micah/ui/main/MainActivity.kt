package com.pririvan.micah.ui.main

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pririvan.micah.App
import com.pririvan.micah.Constants
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityMainBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.http.HttpVoCallBack
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FragmentBackHandler
import com.pririvan.micah.utils.JsonProcessorCerf
import com.pririvan.micah.utils.JsonProcessorCocaBook
import com.pririvan.micah.utils.JsonProcessorStudyBook
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.vm.LoginVm
import com.pririvan.micah.vo.BaseAccountRequestVo
import com.pririvan.micah.vo.MyBalanceVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The main shell: three tabs (Discover, Essay under the round centre button, Me) sharing one title
 * bar that each tab fills with its own views. It also starts the data the tabs need.
 */
class MainActivity : BaseVbActivity<ActivityMainBinding>() {

    override fun initView() {
        mDatabind.bottomNavigationView.inflateMenu(R.menu.menu_main_tab)
        mDatabind.bottomNavigationView.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // The round centre button opens the AI tutor; the essay is the tab beneath it.
        mDatabind.roundCircleLl.setOnClickListener { startActivity(Intent(this, MainAiHelpActivity::class.java)) }
        mDatabind.maIvIndex.setOnClickListener { startActivity(Intent(this, MainAiHelpActivity::class.java)) }
        showTab(mDatabind.bottomNavigationView.selectedItemId)
    }

    override fun initData() {
        App.instance.getVm(LoginVm::class.java).loginEm()
        HttpUtils.getSDKList(null)
        HttpUtils.checkVip(null)
        HttpUtils.getBalance(object : HttpVoCallBack<MyBalanceVO>(MyBalanceVO::class.java) {
            override fun onSuccess(response: MyBalanceVO) {
                SettingConfig.instance().balance = response.balance
            }
        })
        fetchBusinessData()
        loadLocalWords()
    }

    /**
     * The business list drives the Discover grid and every AI job; it is stored raw and handed to
     * the ViewModels by OcrUtils.setBussData.
     */
    private fun fetchBusinessData() {
        HttpUtils.post().url(Constants.BUSINESS_DATA).params(BaseAccountRequestVo())
            .enqueue(object : HttpStringCallBack() {
                override fun onSuccess(response: String?) {
                    SettingConfig.instance().businessData = response
                    OcrUtils.setBussData(true)
                }

                override fun onFailure(e: HttpException?) {
                    shortToast(e?.message)
                }
            })
    }

    /**
     * The word dictionary comes from OSS once; the CERF list, the COCA books and the syllabus book
     * are read from the assets while the local books are not in the book table yet.
     */
    private fun loadLocalWords() {
        if (TextUtils.isEmpty(SettingConfig.instance().copyDbVer)) {
            AliOssUtils.downloadJsonFile(this, Constants.COPY_DB_NAME)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            if (DbHelp.newInstance().studyBooksDao?.bookIds?.contains("22222") == true) {
                return@launch
            }
            runCatching { JsonProcessorCerf.processJsonData() }.onFailure { LogUtil.w("cerf words: $it") }
            runCatching { JsonProcessorCocaBook.processJsonData() }.onFailure { LogUtil.w("coca words: $it") }
            runCatching { JsonProcessorStudyBook.processJsonData() }.onFailure { LogUtil.w("study book: $it") }
        }
    }

    /**
     * Each tab's fragment is added on first use and kept; switching detaches the others, so only the
     * shown tab has a view and the observers on it (a tab only hidden stays resumed: the Discover and
     * Me tabs would both answer one QR scan). A tab attached again makes its view, and so puts its
     * own title views back.
     */
    private fun showTab(itemId: Int) {
        val tag = "tab_$itemId"
        val target = supportFragmentManager.findFragmentByTag(tag)
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments
            .filter { it !== target && it.tag?.startsWith("tab_") == true }
            .forEach { transaction.detach(it) }
        if (target == null) {
            val fragment: Fragment = when (itemId) {
                R.id.tab_short_essay -> MainShorEssayFragment()
                R.id.tab_me -> MainMeFragment()
                else -> MainBusinessFragment()
            }
            transaction.add(R.id.dialtacts_frame, fragment, tag)
        } else {
            transaction.attach(target)
        }
        transaction.commit()
    }

    fun selectShortEssay() {
        mDatabind.bottomNavigationView.selectedItemId = R.id.tab_short_essay
    }

    fun addTitleCenterLayout(view: View?) {
        mDatabind.toolbarCenterLayout.visibility = View.VISIBLE
        mDatabind.toolbarCenterLayout.removeAllViews()
        view ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        mDatabind.toolbarCenterLayout.addView(view)
    }

    /** -1 hides the image. */
    fun setTitleEndImg1(@DrawableRes resId: Int): ImageView = setTitleEndImg(mDatabind.titleImg1, resId)

    fun setTitleEndImg2(@DrawableRes resId: Int): ImageView = setTitleEndImg(mDatabind.titleImg2, resId)

    private fun setTitleEndImg(img: ImageView, resId: Int): ImageView {
        if (resId == -1) {
            img.visibility = View.GONE
        } else {
            img.setImageResource(resId)
            img.visibility = View.VISIBLE
        }
        return img
    }

    fun titleCenterLayoutGone() {
        mDatabind.toolbarCenterLayout.visibility = View.GONE
        mDatabind.titleImg1.visibility = View.GONE
        mDatabind.titleImg2.visibility = View.GONE
    }

    override fun onBackPressed() {
        // The shown tab handles back first (the essay tab closes its own panels).
        val tab = supportFragmentManager.fragments.firstOrNull { it.isVisible && it is FragmentBackHandler }
        if ((tab as? FragmentBackHandler)?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }
}
