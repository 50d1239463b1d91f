/*
 * Builds a dictionary result screen from two JSON string extras: a list of definitions and one
 * idiom object. One En2EnDictationResultItemView is added to parentLl per definition. The screen
 * also observes the collocations result of the TextToolVm held by App. When a result arrives, it
 * dismisses loading and either toasts that there is no data or opens
 * GetCollocationsByDefinitionResultActivity with the result as JSON.
 */
package com.pririvan.micah.ui.business.text_tool

import android.annotation.SuppressLint
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityEnEnDictationResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.view.En2EnDictationResultItemView
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.EnEnDictionaryIdiomResponseVO
import com.pririvan.micah.vo.EnEnDictionaryResponseVO

class EnEnDictationResultActivity : BaseVbActivity<ActivityEnEnDictationResultBinding>() {
    @SuppressLint("SetTextI18n")
    override fun initData() {

        val data = intent?.getStringExtra("data")
        val idiom = intent?.getStringExtra("idiom")

        // fastjson returns null for a null input string, hence the null check below. Each
        // definition is bound together with its position in the list.
        val dataArray = JSON.parseArray(data, EnEnDictionaryResponseVO.EnglishDefinitionsDTO::class.java)

        val idiomVo = JSON.parseObject(idiom, EnEnDictionaryIdiomResponseVO::class.java)
        LogUtil.d("idiomVo: $idiomVo")

        if (dataArray != null) {
            for ((index, data) in dataArray.withIndex()) {
                val itemView = En2EnDictationResultItemView(this)
                itemView.bind(this, data, idiomVo, index) {
                }
                mDatabind.parentLl.addView(itemView)
            }
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))

        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        val textToolVm = App.instance.getVm<TextToolVm>(TextToolVm::class.java)
        textToolVm.getCollocationsByDefinitionResponseVo.observe(this) {
            // Null values posted as resets below also reach this observer and are ignored here.
            if (it == null) {
                return@observe
            }
            dissLoading()
            // Either list being null or empty counts as no data. For example, collocations present
            // but patterns empty still shows the no-data toast. Both branches post null so the
            // same result is not handled again.
            if (it.results?.collocations.isNullOrEmpty() || it.results?.patterns.isNullOrEmpty()) {
                shortToast(R.string.no_data)
                textToolVm.getCollocationsByDefinitionResponseVo.postValue(null)
            } else {
                LogUtil.d("---> $it")
                val intent = Intent(this, GetCollocationsByDefinitionResultActivity::class.java)
                intent.putExtra("data", JSON.toJSONString(it))
                startActivity(intent)

                // 重置为 null
                textToolVm.getCollocationsByDefinitionResponseVo.postValue(null)
            }
        }
    }
}
