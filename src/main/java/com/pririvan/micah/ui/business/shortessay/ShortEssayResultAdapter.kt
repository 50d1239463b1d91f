/*
 * Fills a RecyclerView with essay result items. An item whose itemType is 1 gets a button that
 * requests reference short essays. Every other item shows its content either as HTML in a
 * CustomActionWebView, with copy, translate, dictionary and speak actions on selected text, or as
 * plain text in a scrolling TextView. Before loading, HTML is reshaped: the item at position 1
 * that is not a guide gets its suggested vocabulary colored, other HTML items may get an analysis
 * card built from the youDao JSON, and setWb swaps in the configured CSS and a charset tag.
 * Binding fills the share fields that getShareContent and getShareDesc read, so those hold only
 * empty parts or the tagline until the matching items are bound. The button path writes request
 * state per dbId into the short essay guide table, and the next bind reads it back to pick the
 * button text.
 */
package com.pririvan.micah.ui.business.shortessay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.selectDocument
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.text_tool.TextToolInputActivity
import com.pririvan.micah.utils.DictionaryUtils
import com.pririvan.micah.utils.HttpDbUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.view.CustomActionWebView
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.ShortEssayItemVO
import com.hyphenate.easeui.utils.RomUtils
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.youdao.composition.correction.online.model.english.EnglishResult
import java.net.URLEncoder
import java.util.Locale
import org.jsoup.Jsoup
import org.jsoup.select.Elements

/**
 * WebView 可以显示 html 格式的字符串
 * 其他项显示普通 String 文本
 */
class ShortEssayResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every adapter callback. It is only replaced as a whole by setData, so
     * positions handed out by RecyclerView index straight into it.
     */
    private val mData by lazy { ArrayList<ShortEssayItemVO>() }

    /**
     * Text of the element that follows the overall-grade heading, taken while binding an
     * evaluation item. getShareDesc puts it in front of the tagline.
     */
    private var shareScoreDesc : String? = null
    /**
     * Text of the element that follows the improved-version heading, taken while binding the
     * position 1 non-guide item.
     */
    private var shareImprovedDesc : String? = null

    /**
     * Body HTML, or the plain text, of the last evaluation-side item bound. It stays empty until
     * such an item is bound.
     */
    private var evaluationShareStr = ""
    /**
     * Body HTML, or the plain text, of the improved-essay item. It is set from position 1 when
     * that item is not a guide, or from any plain-text item past position 0.
     */
    private var improveShareStr = ""

    /**
     * Joins both share parts with a newline and form-encodes the result as UTF-8, so a space
     * becomes "+" and the newline becomes "%0A". For example, "A B" followed by "C" gives
     * "A+B%0AC".
     */
    fun getShareContent(): String = URLEncoder.encode("$evaluationShareStr\n$improveShareStr", "UTF-8")

    /**
     * A null or empty score description gives the tagline alone. Otherwise the score line comes
     * first, on its own line.
     */
    fun getShareDesc(): String {
        if (!TextUtils.isEmpty(shareScoreDesc)) {
            return "$shareScoreDesc\n只要你愿意下笔，${App.instance.getString(R.string.app_name)}帮你英语写作无难题"
        }
        return "只要你愿意下笔，${App.instance.getString(R.string.app_name)}帮你英语写作无难题"
    }

    /**
     * Only viewType 1 gets the button layout. Any other value, including 0, gets the
     * WebView/TextView layout, so onBindViewHolder tells the two apart by holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.short_essay_result_btn_item, parent, false)
            return BtnViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.short_essay_result_item, parent, false)
            return WebViewHolder(view)
        }
    }

    /**
     * Holder choice comes from the itemType field of the VO, so setData decides the layout of each
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].itemType
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The lint suppression covers the javaScriptEnabled assignment in the WebView branch below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BtnViewHolder) {
            // The button stays hidden for about a second after its first bind. post defers the
            // timer until the view is attached, and the visibility check stops a rebind of an
            // already shown button from hiding it again.
            if (holder.btn.visibility != View.VISIBLE) {
                holder.btn.post {
                    Utils.runOnUiThreadDelayed({
                        holder.btn.visibility = View.VISIBLE
                    }, 1000)
                }
            }

            val dbId = mData[position].dbId
            // The cached row can be null. In that case every ?. read below yields null, and
            // TextUtils treats null as empty.
            val shortEssayGuideCacheVo = DbHelp.newInstance()?.getShortEssayGuideDao()?.getShortEssayGuideCacheVOWithId(dbId)

            // "0" is what the success handlers below write, so if either field holds "0" the
            // button is disabled with a wait message. Both fields null or empty offers a first
            // reference essay. Anything else, such as "-1" or saved HTML, offers another one.
            if (TextUtils.equals("0", shortEssayGuideCacheVo?.guideShortEssay)
                || TextUtils.equals("0", shortEssayGuideCacheVo?.withoutGuideShortEssay)) {
                holder.btn.text = "短文准备中，请稍后"
                holder.btn.isEnabled = false
            } else if(TextUtils.isEmpty(shortEssayGuideCacheVo?.guideShortEssay)
                && TextUtils.isEmpty(shortEssayGuideCacheVo?.withoutGuideShortEssay)
            ) {
                holder.btn.text = "需要短文参考吗?"
                holder.btn.isEnabled = true
            } else {
                holder.btn.text = "再来一篇"
                holder.btn.isEnabled = true
            }

            // The listener captures the bind-time position. The flags are read again from the
            // database when the button is clicked, not taken from the bind.
            holder.btn.setOnClickListener {
                // Nothing happens while HttpUtils reports an essay request in progress. This keeps
                // a second tap from starting duplicate requests.
                if (!HttpUtils.checkEssayIsProcess()) {
                    val dbId = mData[position].dbId
                    val guideFlag = DbHelp.newInstance()?.getShortEssayGuideDao()?.getGuideShortEssay(dbId) // get guide short essay
                    val shortEssayFlag = DbHelp.newInstance()?.getShortEssayGuideDao()?.getWithoutGuideShortEssay(dbId) // get nonGuide short essay

                    // The essay text always comes from the HTML of item 0, whichever row's button
                    // was tapped.
                    val doc = Jsoup.parse(mData[0].content)
                    val cards = doc.select(".card")
                    // The first and last .card are skipped, so with five cards only cards 1 to 3
                    // are joined. With fewer than three cards nothing is joined.
                    val targetCards = cards.drop(1).dropLast(1)

                    // Each direct child of each kept card adds its text on its own line. For
                    // example, one card with children "A" and "B" and a second card with child "C"
                    // give "A\nB\nC".
                    val stringBuilder: StringBuilder = StringBuilder()
                    for (card in targetCards) {
                        val children = card.children()
                        for (childElement in children) {
                            if (stringBuilder.isNotEmpty()) {
                                stringBuilder.append("\n")
                            }
                            stringBuilder.append(childElement.text())
                        }
                    }

                    // After a successful chain, refreshWebResult gets true posted to it, which
                    // lets observers reload the results.
                    val ocrVm = App.instance.getVm(OcrVm::class.java)
                    val refreshWebResult = ocrVm?.refreshWebResult
                    val shortEssayGuideDao = DbHelp.newInstance()?.getShortEssayGuideDao()

                    // The branch follows which essays already hold HTML. If neither does, both are
                    // generated, guide first. If only the non-guide one does, the guide one is
                    // regenerated. If only the guide one does, the non-guide one is regenerated.
                    // If both do, the click does nothing.
                    if (!Utils.isHtmlString(guideFlag) && !Utils.isHtmlString(shortEssayFlag)) {
                        val uploadedEssayContent = stringBuilder.toString()
                        val vm = App.instance.getVm(OcrVm::class.java)
                        val grade = shortEssayGuideDao?.getGrade(dbId)
                        // The business VO for this grade is used only to supply the rate shown in
                        // the price dialog.
                        val vo = vm.genEssayWithGuideBusinessVO(grade)

                        // The price dialog appears only when no free VIP count remains and the
                        // setting is exactly "y". Confirming stores "N", so later clicks go
                        // straight to the request below.
                        if (!HttpDbUtils.checkVipFreeCountsRemain() && SettingConfig.instance().showGuidePriceDialog == "y") {
                            // Without a business VO there is no rate to show, so the click ends
                            // with an internal-error toast and no request.
                            vo ?: kotlin.run {
                                shortToast(App.instance.getString(R.string.internal_error))
                                return@setOnClickListener
                            }

                            MessageDialog.build()
                                .setTheme(DialogX.THEME.AUTO)
                                .setTitle(R.string.tip)
                                .setMessage(String.format(App.instance.getString(R.string.guide_short_essay_preice), vo.des.rate))
                                .setOkButton(R.string.ok)
                                .setCancelButton(R.string.cancel)
                                .setOkButton { dialog: MessageDialog, v: View? ->
                                    // 记录用户选择不再提示
                                    SettingConfig.instance().showGuidePriceDialog = "N"

                                    dialog.dismiss()
                                    // 执行原始的请求逻辑
                                    HttpUtils.postGuideCreateShortEssay(dbId, stringBuilder.toString(), object : HttpStringCallBack() {
                                        override fun onStart() {
                                            WaitDialog.show(R.string.request)
                                        }

                                        override fun onFailure(e: HttpException?) {
                                            // A failed guide request stores "-1" with a fresh
                                            // timestamp. By the button rules, that status leads to
                                            // the "再来一篇" text.
                                            shortEssayGuideDao?.upDateGuideShortEssayWithId("-1", dbId)
                                            // 更新时间
                                            shortEssayGuideDao?.upDateTimeWithId(System.currentTimeMillis(), dbId)
                                            shortToast(e?.message)
                                            WaitDialog.dismiss()
                                        }

                                        override fun onSuccess(responseContent: String) {
                                            shortEssayGuideDao?.upDateGuideShortEssayWithId("0", dbId)
                                            // 更新时间
                                            shortEssayGuideDao?.upDateTimeWithId(System.currentTimeMillis(), dbId)

                                            // 生成 guide 短文结束后就生成 no guide 短文
                                            HttpUtils.postWithoutGuideCreateShortEssay(dbId, object : HttpStringCallBack() {
                                                override fun onFailure(e:HttpException?) {
                                                    super.onFailure(e)
                                                    // 请求失败时
                                                    shortEssayGuideDao?.upDateWithoutGuideShortEssayWithId("-1", dbId)
                                                    // 更新时间
                                                    shortEssayGuideDao?.upDateTimeWithId(System.currentTimeMillis(), dbId)
                                                }

                                                // Dismissing the wait dialog, showing the waiting
                                                // fragment with count "2" and posting the refresh
                                                // all happen here, not in onSuccess.
                                                override fun onFinish() {
                                                    WaitDialog.dismiss()
                                                    upGenGuideSuccess("2")
                                                    refreshWebResult?.postValue(true)
                                                }

                                                override fun onSuccess(response: String) {
                                                    shortEssayGuideDao?.upDateWithoutGuideShortEssayWithId("0", dbId)
                                                    // 更新时间
                                                    shortEssayGuideDao?.upDateTimeWithId(System.currentTimeMillis(), dbId)
                                                }
                                            })
                                        }
                                    })
                                    // The OK lambda returns true and the cancel lambda returns
                                    // false, which are the values DialogX receives from each
                                    // button.
                                    true
                                }
                                .setCancelButton { dialog: MessageDialog, v: View? ->
                                    dialog.dismiss()
                                    false
                                }
                                .show(ActivityLifecycleHandler.instance().currentActivity)
                            // Returning here keeps the direct request below from running, so while
                            // the dialog applies, only OK can start generation.
                            return@setOnClickListener
                        }

                        // This is the path without the price dialog. It runs the same
                        // guide-then-non-guide chain, but a failure here only toasts and
                        // dismisses, writing no "-1" status or timestamp.
                        HttpUtils.postGuideCreateShortEssay(dbId, uploadedEssayContent, object : HttpStringCallBack() {
                            override fun onStart() {
                                WaitDialog.show(R.string.request)
                            }
                            override fun onFailure(e:HttpException?) {

                                shortToast(e?.message)
                                WaitDialog.dismiss()
                            }

                            override fun onSuccess(responseContent: String) {
                                shortEssayGuideDao?.upDateGuideShortEssayWithId("0", dbId)
                                // 更新时间
                                shortEssayGuideDao?.upDateTimeWithId(System.currentTimeMillis(), dbId)

                                // 生成 guide 短文结束后就生成 no guide 短文
                                HttpUtils.postWithoutGuideCreateShortEssay(dbId, object : HttpStringCallBack() {
                                    override fun onFinish() {
                                        WaitDialog.dismiss()
                                        upGenGuideSuccess("2")
                                        refreshWebResult?.postValue(true)
                                    }
                                    override fun onSuccess(response: String) {
                                        shortEssayGuideDao?.upDateWithoutGuideShortEssayWithId("0", dbId)
                                    }
                                })
                            }
                        })
                    } else if (!Utils.isHtmlString(guideFlag) && Utils.isHtmlString(shortEssayFlag)) {

                        // 重新生成 guide 短文
                        WaitDialog.show(R.string.request)
                        // Here the wait dialog is shown before the call rather than in onStart.
                        // Success passes count "1" because only one essay is generated.
                        HttpUtils.postGuideCreateShortEssay(dbId, stringBuilder.toString(), object : HttpStringCallBack() {
                            override fun onFailure(e: HttpException?) {
                                shortToast(e?.message)
                                WaitDialog.dismiss()
                            }

                            override fun onSuccess(responseContent: String) {
                                shortEssayGuideDao?.upDateGuideShortEssayWithId("0", dbId)
                                // 更新时间
                                shortEssayGuideDao?.upDateTimeWithId(System.currentTimeMillis(), dbId)
                                WaitDialog.dismiss()
                                upGenGuideSuccess("1")
                                refreshWebResult?.postValue(true)
                            }
                        })
                    } else if (Utils.isHtmlString(guideFlag) && !Utils.isHtmlString(shortEssayFlag)) {

                        // 重新生成 no guide 短文
                        WaitDialog.show(R.string.request)
                        // This regenerates only the non-guide essay, which posts no essay text.
                        // Success passes count "1" to the waiting fragment.
                        HttpUtils.postWithoutGuideCreateShortEssay(dbId, object : HttpStringCallBack() {
                            override fun onFailure(e:HttpException?) {
                                shortToast(e?.message)
                                WaitDialog.dismiss()
                            }

                            override fun onSuccess(responseContent: String) {
                                shortEssayGuideDao?.upDateWithoutGuideShortEssayWithId("0", dbId)
                                // 更新时间
                                shortEssayGuideDao?.upDateTimeWithId(System.currentTimeMillis(), dbId)
                                WaitDialog.dismiss()
                                upGenGuideSuccess("1")
                                refreshWebResult?.postValue(true)
                            }
                        })
                    }
                }
            }
        } else if (holder is WebViewHolder) {
            val html = mData[position].content
            // Content that Utils.isHtmlString rejects goes to the TextView branch at the end,
            // which also feeds the share strings.
            val mIsHtml = Utils.isHtmlString(html)

            LogUtil.d("isHtmlString pos:$position isHtmlString:$mIsHtml ")

            if (mIsHtml) {
                //可以使用html 展示数据
                holder.webView.visibility = View.VISIBLE
                // Both views are set visible or gone on every bind, because a recycled holder may
                // last have shown the other kind of content.
                holder.completionSv.visibility = View.GONE

                val s = holder.webView.settings
                s.javaScriptEnabled = true //允许使用js
                // 只在华为设备上使用
                if (RomUtils.isHuaweiRom()) {
                    // linkJSInterface runs only when RomUtils.isHuaweiRom() returns true.
                    holder.webView.linkJSInterface()
                }
                // The action title is matched against the localized string resources, so menu
                // titles must equal those strings in the current locale. An unknown title does
                // nothing.
                holder.webView.setActionSelectListener(object : CustomActionWebView.ActionSelectListener {
                    override fun onClick(title: String, selectText: String?, sentence: String?) {
                        // A null or empty selection returns here, so the dictionary null check and
                        // the !! in the speak case never see null.
                        if (TextUtils.isEmpty(selectText)) {
                            return
                        }

                        LogUtil.d("title: $title")
                        LogUtil.d("selectText: $selectText")

                        when(title) {
                            App.instance.getString(R.string.copy) -> {
                                Utils.copyString(App.instance, selectText)

                                shortToast(R.string.copy_success)
                            }
                            App.instance.getString(R.string.translate) -> {
                                // The selection is passed to TextToolInputActivity in the
                                // "shareContent" extra.
                                val context: Context = holder.webView.context
                                val intent = Intent(holder.webView.context, TextToolInputActivity::class.java)
                                intent.putExtra("shareContent", selectText)
                                context.startActivity(intent)
                            }
                            App.instance.getString(R.string.dictionary) -> {
                                if (selectText == null) {
                                    ToastUtil.showShortToast(R.string.request_failed)
                                    return
                                }
                                val example_sentence = StringUtils.getSentenceWithWord(sentence, selectText)

                                LogUtil.d("Selected target_word: $selectText    example_sentence: $example_sentence")
                                val context: Context = holder.webView.context
                                // The cast requires the WebView to be hosted directly by
                                // ShortEssayResultActivity. The example sentence is the one
                                // holding the selected word.
                                DictionaryUtils.fetch(context as ShortEssayResultActivity, selectText, example_sentence)
                            }
                            App.instance.getString(R.string.speak) -> { //Speak
                                val localeStr = SettingConfig.instance().speaker

                                // Voice and rate come from SettingConfig. The completion callback
                                // is empty.
                                TextToSpeakUtils.speak(selectText!!, "1", localeStr, SettingConfig.instance().speakerRote) {

                                }
                            }
                        }
                    }
                })

                // Only the HTML part of the content is kept for display. The raw html is still
                // used below to read the vocabulary lists that follow it.
                var mNewHtml = splitHtmlAndNonHtmlText(html)

                if (position == 1 && !mData[position].isGuide) {
                    // 在 </html> 后查找文本
                    val htmlEndTag = "</html>"
                    // If the content has no "</html>", indexOf returns -1, so startIndex is 6 and
                    // the parse starts after the sixth character.
                    val startIndex = html.indexOf(htmlEndTag) + htmlEndTag.length
                    val contentAfterHtml = html.substring(startIndex)

                    // The spacing is evened out so the regex matches both spellings. For example,
                    // "more expressive ones":["a","b"] gives category more expressive ones and the
                    // value "a","b".
                    val normalizedContent = contentAfterHtml.replace(":[", ": [")

                    LogUtil.d("contentAfterHtml: $normalizedContent")
                    // Regular expression to match key-value pairs
                    val regex = """"(.*?)": \[(.*?)]""".toRegex()
                    val matches = regex.findAll(normalizedContent)

                    val vocabularyMap = mutableMapOf<String, MutableList<String>>()
                    var tmp : MutableList<String>

                    // Extract information from matched results
                    for (match in matches) {
                        val category = match.groupValues[1]
                        tmp = ArrayList()
                        // 这里有上下2种格式
                        if (match.groupValues[2].contains(", ")) {
                            tmp.addAll(match.groupValues[2].split(", "))
                        } else {
                            tmp.addAll(match.groupValues[2].split(","))
                        }
                        vocabularyMap[category] = tmp
                    }

                    // The keys must match the category text exactly, case included. A missing
                    // category gives an empty list, which colors nothing.
                    val morePreciseVocabulary: MutableList<String> = vocabularyMap["more precise vocabulary"] ?: ArrayList()
                    val moreExpressiveOnes: MutableList<String> = vocabularyMap["more expressive ones"] ?: ArrayList()
                    val moreAppropriateConjunctions: MutableList<String> = vocabularyMap["more appropriate conjunctions"] ?: ArrayList()

                    LogUtil.d("More Precise Vocabulary: $morePreciseVocabulary")
                    LogUtil.d("More Expressive Ones: $moreExpressiveOnes")
                    LogUtil.d("More Appropriate Conjunctions: $moreAppropriateConjunctions")

                    // 统一对齐一下颜色列表
                    mNewHtml = disposeHtmlColorList(mNewHtml, morePreciseVocabulary, moreExpressiveOnes, moreAppropriateConjunctions)

                    // The colored HTML is loaded before the share data is read from it. The same
                    // string, without the CSS and charset changes setWb makes, is what gets parsed
                    // next.
                    setWb(position, mNewHtml, holder.webView)

                    val doc = Jsoup.parse(mNewHtml)
                    improveShareStr = doc.select("body").first()?.html() ?: mNewHtml

                    // get share desc
                    var improvedVersion = selectDocument(doc, "div.card h2:contains(改进版作文)")

                    if (improvedVersion.isEmpty()) {
                        improvedVersion = selectDocument(doc, "div.card h2:contains(Improved Version)")
                    }

                    if (improvedVersion.isNotEmpty()) {
                        val firstKey = improvedVersion.first()
                        val nextDiv = firstKey?.nextElementSibling()
                        shareImprovedDesc = nextDiv?.text()
                    }
                } else {
                    // Every HTML item other than the position 1 non-guide item comes here, so a
                    // guide item bound later overwrites evaluationShareStr.
                    val doc = Jsoup.parse(mNewHtml)

                    evaluationShareStr = doc.select("body").first()?.html() ?: mNewHtml

                    // get share desc
                    var overallGrade = selectDocument(doc, "h2:contains(综合评分)")

                    if (overallGrade.isEmpty()) {
                        overallGrade = selectDocument(doc, "h2:contains(Overall Grade)")
                    }

                    if (overallGrade.isEmpty()) {
                        overallGrade = selectDocument(doc, "h2:contains(Band Score)")
                    }

                    LogUtil.d("overallElements : ${overallGrade.isEmpty()}")
                    if (overallGrade.isNotEmpty()) {
                        val firstKey = overallGrade.first()
                        val nextDiv = firstKey?.nextElementSibling()
                        shareScoreDesc = nextDiv?.text()

                        // The youDao field is parsed as an EnglishResult. The card is built only
                        // when it holds an essayReport.
                        val essayAnalysisAssessment = JSON.parseObject(mData[position].youDao, EnglishResult::class.java)

                        // Percentages are taken against the English word count of the cached
                        // source essay for this dbId, not of the displayed HTML.
                        val enWordCount = StringUtils.getEnWordCount(DbHelp.newInstance()?.getShortEssayCacheDao()?.getContentWithId(mData[position].dbId))

                        val reportData = essayAnalysisAssessment?.essayReport

                        if (reportData != null) {

                            val firstElement = overallGrade[0]
                            // The new card's title reuses the tag of the matched heading, which
                            // keeps it styled like the other card titles.
                            val firstChild = firstElement?.tagName() ?: "h2"

                            LogUtil.d("firstChild: $firstChild")

                            val newDiv = doc.createElement("div")
                            newDiv.addClass("card")

                            // 添加 "作文应试分析"
                            newDiv.appendElement(firstChild).text("作文应试分析")

                            // 添加内容 "得分: ..."
                            newDiv.appendElement("p").text("得分: ${reportData.totalScore.toInt()}（${reportData.fullScore.toInt()}分制）\n")

                            // 添加总评
                            newDiv.appendElement("p").text("总评:").appendElement("i").appendElement("b").text(" ${reportData.essayAdvice}")

                            // 添加分项得分: 语法, 结构, 词汇
                            newDiv.appendElement("p").text("语法: ${reportData.majorScore?.grammarAdvice}")
                            newDiv.appendElement("p").text("结构: ${reportData.majorScore?.structureAdvice}")
                            newDiv.appendElement("p").text("词汇: ${reportData.majorScore?.wordAdvice}")

                            //词汇分布
                            newDiv.appendElement("h5").text("词汇分布")

                            // 词汇分布 S
                            val lexicalDistribution = reportData.lexicalDistribution

                            // Span tags are removed, then the text is split on the full-width
                            // colon. Exactly two parts give a plain label with a bold italic
                            // value, as in "A：B". Any other count makes the whole advice bold
                            // italic.
                            var lexicalDistributionAdvice = lexicalDistribution?.advice ?: ""
                            lexicalDistributionAdvice = lexicalDistributionAdvice.replace("<span>", "").replace("</span>", "")
                            val splitAdvice = lexicalDistributionAdvice.split("：")
                            if (splitAdvice.size == 2) {
                                newDiv.appendElement("p").appendText(splitAdvice[0] + "：").appendElement("i").appendElement("b").text(splitAdvice[1])
                            } else {
                                newDiv.appendElement("p").appendElement("i").appendElement("b").text(lexicalDistributionAdvice)
                            }

                            // The three levels are shares of the word count, and the advanced
                            // share is what remains. For example, with 100 words of which 50 are
                            // primary, 20 junior and 10 senior, the shares are 50, 20, 10 and 20.
                            val primary = (lexicalDistribution.primaryWordNum / enWordCount.toDouble()) * 100
                            val junior = (lexicalDistribution.juniorWordNum / enWordCount.toDouble()) * 100
                            val senior = (lexicalDistribution.seniorWordNum / enWordCount.toDouble()) * 100
                            val addvance = ((enWordCount.toDouble() - (lexicalDistribution.primaryWordNum + lexicalDistribution.juniorWordNum + lexicalDistribution.seniorWordNum)) / enWordCount.toDouble()) * 100

                            // 百分比取整
                            val primaryInt = String.format("%.0f", primary).toInt()
                            val juniorInt = String.format("%.0f", junior).toInt()
                            val seniorInt = String.format("%.0f", senior).toInt()
                            val addvanceInt = String.format("%.0f", addvance).toInt()

                            newDiv.appendElement("p").text("小学词汇：$primaryInt%")
                            newDiv.appendElement("p").text("初中词汇：$juniorInt%")
                            newDiv.appendElement("p").text("高中词汇：$seniorInt%")
                            newDiv.appendElement("p").text("高级词汇：$addvanceInt%")
                            // 分布 E

                            // 获取综合评分标题的父元素
                            val body = overallGrade[0].parent()

                            if (body != null) {
                                // 使用before()方法将newDiv插入到父元素前面
                                body.before(newDiv)
                            }

                            // The HTML is serialized again only when the card was added. Otherwise
                            // the trimmed HTML is loaded unchanged.
                            mNewHtml = doc.toString()
                        }
                    }

                    setWb(position, mNewHtml, holder.webView)
                }
            } else {
                //使用纯文本文字展示
                holder.webView.visibility = View.GONE
                holder.completionSv.visibility = View.VISIBLE

                // Item 0 feeds the evaluation share text and any other position feeds the improved
                // text, regardless of isGuide.
                holder.completionTv.text = html

                if (position == 0) {
                    evaluationShareStr = html
                } else {
                    improveShareStr = html
                }
            }
        }
    }

    /**
     * 统一对齐一下列表
     * 在大范围匹配的循环中，进行判断选取
     */
    private fun disposeHtmlColorList(html: String, morePreciseVocabulary: MutableList<String>, moreExpressiveOnes: MutableList<String>, moreAppropriateConjunctions: MutableList<String>): String {
        // 合并所有列表
        val distinctCollections = (morePreciseVocabulary + moreExpressiveOnes + moreAppropriateConjunctions)
            .distinct()  // 去重
        // 去掉被其他词组包含的词
        val allCollections = distinctCollections
            .filter { targetWord ->
                distinctCollections.none { otherWord ->
                    otherWord != targetWord && Regex("""\b${Regex.escape(targetWord)}\b""").containsMatchIn(otherWord)
                }
            }.toList()

        // 提取各个列表中的单词
        val greenList = allCollections.filter { it in morePreciseVocabulary }
        // The colors have an order of priority: green for precise words, then orange, then blue,
        // so a word found in several lists gets only the first color. Before that, a word that
        // appears whole inside a longer phrase is dropped, so "good" is removed when "a good idea"
        // is listed.
        val orangeList = allCollections.filter { it in moreExpressiveOnes && it !in greenList }
        val blueList = allCollections.filter { it in moreAppropriateConjunctions && it !in orangeList && it !in greenList }

        // Each pass parses the output of the one before, so the spans added by earlier colors are
        // already present when later colors are checked.
        val h = fixHtmlColor(html, greenList, "green")

        val i = fixHtmlColor(h, orangeList, "orange")

        val j = fixHtmlColor(i, blueList, "blue")

        return j
    }

    /**
     * Wraps the first whole-word match of each word in a span with the color class, searching only
     * the first div.card (or, failing that, the first section.card). A null list or color returns
     * an empty string, and with no card the HTML comes back unchanged.
     */
    private fun fixHtmlColor(html: String, content: List<String>?, color: String?): String {
        if (content == null || color == null) {
            LogUtil.d("----------->>fixHtmlColor tags: $content  color: $color")
            return ""
        }

        val doc = Jsoup.parse(html)
        var divElement = doc.selectFirst("div.card")

        if (divElement == null) {
            divElement = doc.selectFirst("section.card")
        }

        // 检查是否找到了目标元素
        if (divElement == null) {
            LogUtil.d("----------->>fixHtmlColor divElement is null, ignore")
            // 处理找不到div.card类的情况
            return html
        }

        for (tag in content) {
            val trimmedTag = tag.replace("\"", "")

            LogUtil.d("----------->>selectFirst tag: $trimmedTag")

            // selector 非法时 select 会抛异常，跳过该词
            val matchingElements: Elements? = try {
                // The word is placed unescaped into a jsoup :containsOwn selector, which matches
                // own text without regard to case. A word that makes the selector invalid throws,
                // and that word is skipped.
                divElement.select(":containsOwn($trimmedTag)")
            } catch (e: Exception) {
                LogUtil.w("fixHtmlColor select e: $e")
                null
            }

            if (matchingElements == null) {
                continue
            }

            var isReplace = false
            for (element in matchingElements) {
                // 检查span标签是否已经包含了当前word
                val hasDirectSpanChild = element.getElementsByTag("span")
                    .any { spanElement ->
                        spanElement.hasClass(color) &&
                        TextUtils.equals(spanElement.text(), trimmedTag)
                    }

                // An element is left alone if it already has a span of this color whose text is
                // exactly the word. This stops a second pass from nesting spans.
                if (!hasDirectSpanChild) {
                    // 检查当前元素内容中是否已经包含了目标词汇
                    var htmlContent = element.html()

                    // Besides the exact spelling, a form with a lowercase first letter is tried.
                    // So "Moreover" can also match "moreover" in the middle of a sentence.
                    val firstChar = trimmedTag[0].toString().lowercase(Locale.ROOT)
                    val target_word = """\b${Regex.escape(trimmedTag)}\b""".toRegex()
                    val firstChar_target_word = """\b${Regex.escape(firstChar + trimmedTag.substring(1))}\b""".toRegex()

                    if (target_word.containsMatchIn(htmlContent)) {
                        LogUtil.d("----------->>htmlContent contains: $trimmedTag ")
                        // $0 puts the matched text back inside the span, so "however" becomes
                        // <span class="blue">however</span>. replaceFirst wraps only one
                        // occurrence in this element.
                        htmlContent = htmlContent.replaceFirst(target_word, "<span class=\"$color\">$0</span>")
                        isReplace = true
                    } else if (firstChar_target_word.containsMatchIn(htmlContent)) {
                        LogUtil.d("----------->> htmlContent not contains: $target_word but firstChar lowercase contains:: $firstChar_target_word")
                        htmlContent = htmlContent.replaceFirst(firstChar_target_word, "<span class=\"$color\">$0</span>")
                        isReplace = true
                    }

                    element.html(htmlContent)
                }

                LogUtil.d("----------->>htmlContent isReplace: $isReplace ")

                // After the first element in which a replacement happens, the search for this word
                // stops, so each word gets at most one span per color pass.
                if (isReplace) {
                    break
                }
            }
        }

        // 输出修改后的HTML
        return doc.html()
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the rows are replaced and every
     * item is rebound. htmlList keeps its earlier entries.
     */
    fun setData(data: List<ShortEssayItemVO>?) {
        if (data == null) {
            return
        }

        mData.clear()
        mData.addAll(data)

        notifyDataSetChanged()
    }

    /**
     * Trims content to its HTML document. Content starting with "<" is cut just after the last
     * "</html>" (the 7 is its length). Otherwise the cut runs from "<!DOCTYPE html", or failing
     * that "<html", up to the last "</html>". If there is an opening tag but no closing one, the
     * text before the opening tag is returned. Any other content comes back whole.
     */
    fun splitHtmlAndNonHtmlText(input: String): String {
        // 查找 </html> 标签
        val closingTagIndex = input.lastIndexOf("</html>")

        // 以 < 开头且找到了 </html> 标签，截取到 </html> 为止
        if (input.startsWith("<")) {
            if (closingTagIndex != -1) {
                return input.substring(0, closingTagIndex + 7) // 包括 </html>
            }
        } else {
            // 不以 < 开头时，使用 <!DOCTYPE html 或 <html 作为分隔符
            val doctypeIndex = input.indexOf("<!DOCTYPE html")
            if (doctypeIndex != -1) {
                return if (closingTagIndex != -1) {
                    input.substring(doctypeIndex, closingTagIndex + 7) // 包括 </html>
                } else {
                    input.substring(0, doctypeIndex) // 截取 <!DOCTYPE html> 之前的所有内容
                }
            } else {
                val openTagIndex = input.indexOf("<html")
                if (openTagIndex != -1) {
                    return if (closingTagIndex != -1) {
                        input.substring(openTagIndex, closingTagIndex + 7) // 包括 </html>
                    } else {
                        input.substring(0, openTagIndex) // 截取 <html> 之前的所有内容
                    }
                }
            }
        }

        // 如果两个标签都没有找到，返回原始字符串
        return input
    }

    /**
     * fromType 2 and count are passed to ShortEssayWaitingDialogFragment. The current activity
     * must be a BaseActivity for the cast to succeed.
     */
    fun upGenGuideSuccess(count: String) {
        val bundle = Bundle()
        bundle.putInt("fromType", 2)
        bundle.putString("count", count)
        ShortEssayWaitingDialogFragment.show((ActivityLifecycleHandler.instance().currentActivity as BaseActivity).supportFragmentManager, bundle)
    }

    /**
     * Puts the configured CSS in place of every <style> block, or inserts it after a bare
     * "<head>". If neither is present, a head holding the CSS is appended at the end.
     */
    private fun setWb(position: Int, html: String, wv: CustomActionWebView) {
        val mNewHtml = html
        val configCss: String = SettingConfig.instance().getHtmlCss()

        // 创建正则表达式模式，匹配 <style> 标签及其内容
        val stylePattern = Regex("<style>[\\s\\S]*?</style>")

        // 替换原有的 <style> 标签
        var mNewHtml2 = if (stylePattern.containsMatchIn(mNewHtml)) {
            mNewHtml.replace(stylePattern, configCss)
        } else {
            // 如果原有 HTML 中没有 <style> 标签，则添加新的 <style> 标签
            if (mNewHtml.contains("<head>")) {
                mNewHtml.replace("<head>", "<head>$configCss")
            } else {
                mNewHtml + "<head>$configCss</head>"
            }
        }

        // The charset tag is added after the CSS, so a head created above already holds "<head>"
        // and the meta tag goes inside it.
        mNewHtml2 = addCharsetMetaTag(mNewHtml2)

        LogUtil.d("ShortEssayResultActivity html : $mNewHtml2")

        // Only guide items past position 0 get the card wrapping and title heading below.
        var isGuideDiffHtml = mData[position].isGuide && position != 0

        if (isGuideDiffHtml) {
            // 判断是否包含 <div class="card">
            val header = Jsoup.parse(mNewHtml2)
            val firstCard = header.selectFirst("div.card")
            if (firstCard == null) {
                // If no div.card exists, the body content is wrapped in one. This is a plain text
                // replace, so it only fires for a literal "<body>" tag with no attributes.
                mNewHtml2 = mNewHtml2.replace("<body>", "<body> <div class=\"card\">").replace("</body>", "</div></body>")
            }

            val doc = Jsoup.parse(mNewHtml2)
            val title = doc.title()
            LogUtil.d("title: $title")

            if (!TextUtils.isEmpty(title)) {
                // 添加 <h2>标题: </h2> 到 <div class="card"> 的第一项的前面
                val cardElements = doc.select("div.card")
                if (cardElements.size > 0) {
                    // The document title becomes an h2 followed by a colon, placed before the
                    // first child of the first card. A card with no children gets no heading.
                    cardElements[0].children().firstOrNull()?.before("<h2>$title: </h2>")
                }
                mNewHtml2 = doc.toString()
            }
        }

        // Identical HTML is counted once. The PDF menu item shows only when the number of distinct
        // pages equals the item count, and the context must be ShortEssayResultActivity for the
        // cast. It is switched after the list's layout pass: switched inside it, the toolbar is laid
        // out without measuring the item view it adds, which keeps no size.
        if (!htmlList.contains(mNewHtml2)) {
            htmlList.add(mNewHtml2)

            wv.post { (wv.context as ShortEssayResultActivity).pdfMenuItem?.isVisible = htmlList.size == mData.size }
        }

        // 加载处理后的 HTML
        wv.loadDataWithBaseURL(null, mNewHtml2, "text/html", "utf-8", null)
    }

    /**
     * Only the exact text charset="UTF-8" counts as present, so another spelling such as
     * charset=utf-8 still gets a meta tag added.
     */
    private fun addCharsetMetaTag(html: String): String {
        // 检查是否已经包含charset的meta标签
        if (html.contains("charset=\"UTF-8\"")) {
            return html
        }

        // 检查是否有<head>标签
        return if (html.contains("<head>")) {
            // 在<head>标签后添加<meta>标签
            html.replace("<head>", "<head>\n<meta charset=\"UTF-8\">\n")
        } else {
            // 如果没有<head>标签，则在最前面创建一个新的<head>标签并添加<meta>标签
            "<head>\n<meta charset=\"UTF-8\">\n</head>\n" + html
        }
    }

    /**
     * Distinct HTML strings loaded by setWb. The check that shows the PDF menu compares its size
     * with the item count.
     */
    val htmlList = ArrayList<String>()

    /**
     * Holder for rows of itemType 1. It holds the button whose text and enabled state come from
     * the guide cache.
     */
    class BtnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btn: Button = itemView.findViewById(R.id.get_short_essay_btn)
    }

    /**
     * Holder for content rows. The bind shows either the WebView or the ScrollView with its
     * TextView, never both.
     */
    class WebViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val webView: CustomActionWebView = itemView.findViewById(R.id.web_view)
        val completionSv: ScrollView = itemView.findViewById(R.id.completion_sv)
        val completionTv: TextView = itemView.findViewById(R.id.completion_tv)
    }
}
