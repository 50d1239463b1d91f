package com.pririvan.micah.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.shortessay.ShortEssayResultActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.BusinessVO

/**
 * WebView whose text-selection menu is replaced with its own items, chosen from the selection and
 * surrounding text that the page's script reports back through "JSInterface".
 */
class CustomActionWebView : WebView {
    var mActionList: MutableList<String> = ArrayList()
    @Volatile
    var mSelectedText: String? = null
    @Volatile
    var mTargetContent: String? = null

    var mActionSelectListener: ActionSelectListener? = null
    var mActionMode: ActionMode? = null

    interface ActionSelectListener {
        fun onClick(title: String, selectedText: String?, targetContent: String?)
    }

    constructor(context: Context?) : super(context!!) {
        LogUtil.d("CustomActionWebView init")
        /*创建WebSettings实例，设置相关属性*/
        val mWebSettings: WebSettings = settings
        //以下方法用于初始化WebView
        mWebSettings.setBuiltInZoomControls(true)//设置内置的缩放控件
        mWebSettings.setDisplayZoomControls(false)//隐藏原声的缩放控件
        mWebSettings.javaScriptEnabled = true//设置支持JavaScript
        mWebSettings.domStorageEnabled = true//开启DOM存储
        mWebSettings.defaultTextEncodingName = "utf-8" //设置编码格式 utf-8
        //webview加载网图的方法
        mWebSettings.setLoadsImagesAutomatically(true);
        //设置可以访问文件
        mWebSettings.allowFileAccess = true;
        // 这个属性设置了使用用户可使用其Content URL访问内容提供器的内容
        mWebSettings.allowContentAccess = true
        // The name "JSInterface" must match the object the injected script calls,
        // JSInterface.onTextSelected.
        addJavascriptInterface(ActionSelectInterface(this),"JSInterface")
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Scripts added by evaluateJavascript live only in the current document, so the
                // selection listener is injected again after every page load.
                linkJSInterface()
                // Closes the loading dialog of ShortEssayResultActivity if that activity is
                // currently alive; otherwise nothing happens.
                val activity = ActivityLifecycleHandler.instance()
                    .getActivity(ShortEssayResultActivity::class.java)
                if (null != activity) {
                    (activity as BaseActivity).dissLoading()
                }
            }
        }
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
    ) : super(context!!, attrs) {
        LogUtil.d("CustomActionWebView init")
        /*创建WebSettings实例，设置相关属性*/
        val mWebSettings: WebSettings = settings
        //以下方法用于初始化WebView
        mWebSettings.setBuiltInZoomControls(true)//设置内置的缩放控件
        mWebSettings.setDisplayZoomControls(false)//隐藏原声的缩放控件
        mWebSettings.javaScriptEnabled = true//设置支持JavaScript
        mWebSettings.domStorageEnabled = true//开启DOM存储
        mWebSettings.defaultTextEncodingName = "utf-8" //设置编码格式 utf-8
        //webview加载网图的方法
        mWebSettings.setLoadsImagesAutomatically(true);
        //设置可以访问文件
        mWebSettings.allowFileAccess = true;
        // 这个属性设置了使用用户可使用其Content URL访问内容提供器的内容
        mWebSettings.allowContentAccess = true
        addJavascriptInterface(ActionSelectInterface(this),"JSInterface")
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                linkJSInterface()
                val activity = ActivityLifecycleHandler.instance()
                    .getActivity(ShortEssayResultActivity::class.java)
                if (null != activity) {
                    (activity as BaseActivity).dissLoading()
                }
            }
        }
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        LogUtil.d("CustomActionWebView init")
        /*创建WebSettings实例，设置相关属性*/
        val mWebSettings: WebSettings = settings
        //以下方法用于初始化WebView
        mWebSettings.setBuiltInZoomControls(true)//设置内置的缩放控件
        mWebSettings.setDisplayZoomControls(false)//隐藏原声的缩放控件
        mWebSettings.javaScriptEnabled = true//设置支持JavaScript
        mWebSettings.domStorageEnabled = true//开启DOM存储
        mWebSettings.defaultTextEncodingName = "utf-8" //设置编码格式 utf-8
        //webview加载网图的方法
        mWebSettings.setLoadsImagesAutomatically(true);
        //设置可以访问文件
        mWebSettings.allowFileAccess = true;
        // 这个属性设置了使用用户可使用其Content URL访问内容提供器的内容
        mWebSettings.allowContentAccess = true
        addJavascriptInterface(ActionSelectInterface(this),"JSInterface")
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                linkJSInterface()
                val activity = ActivityLifecycleHandler.instance()
                    .getActivity(ShortEssayResultActivity::class.java)
                if (null != activity) {
                    (activity as BaseActivity).dissLoading()
                }
            }
        }
        LogUtil.d("CustomActionWebView constructor")

    }

    /**
     * Both overloads pass through actionMode so the menu is rebuilt whichever variant the system
     * uses.
     */
    override fun startActionMode(callback: ActionMode.Callback): ActionMode {
        return actionMode(super.startActionMode(callback))
    }

    override fun startActionMode(callback: ActionMode.Callback, type: Int): ActionMode {
        return actionMode(super.startActionMode(callback, type))
    }

    /**
     * Items are added in a fixed order. Copy is always first. Translate is added when the
     * selection holds at least one English word. Dictionary is added for a single word found in
     * the surrounding text. Speak is added for English selections. Dictionary and speak also need
     * checkHasBalance to pass.
     */
    private fun actionMode(mode: ActionMode): ActionMode {
        val selectUseAfterActionList = mutableListOf<String>()
        val defaultItem = App.instance.getString(R.string.copy)
        selectUseAfterActionList.add(defaultItem)

       // The split breaks at word boundaries and around each punctuation character. "Hello,
       // world!" gives tokens such as "Hello", ",", " ", "world" and "!", and \w+ keeps only
       // "Hello" and "world". A null selection gives a null list.
       val selectedTextWords = mSelectedText?.let {
            val text = it.split("\\b|(?=\\p{Punct})|(?<=\\p{Punct})".toRegex())
                .filter { it.matches("\\w+".toRegex()) && StringUtils.isEnglishWithPunctuation(it) }
            text
        }
        // CJK ideographs and punctuation are removed from the context before splitting, so "the 猫
        // cat." becomes "the  cat".
        val removeChineseRegex = "[\\u4E00-\\u9FFF\\p{P}]".toRegex()
        val newTargetContent = (mTargetContent ?: "").replace(removeChineseRegex, "")
        LogUtil.d("CustomActionWebView Selected mTargetContent: $newTargetContent")
        val targetContentTextWords = newTargetContent.split("\\b|(?=\\p{Punct})|(?<=\\p{Punct})".toRegex())
            .filter { it.matches("\\w+".toRegex()) && StringUtils.isEnglishWithPunctuation(it) }
        LogUtil.d("CustomActionWebView Selected selectedTextWords: $selectedTextWords")
        LogUtil.d("CustomActionWebView Selected targetContentTextWords: $targetContentTextWords")
        LogUtil.d("CustomActionWebView Selected mSelectedText: $mSelectedText")
        val abbreviation: BusinessVO? = App.instance.getVm(OcrVm::class.java).getAbbreviation.value
        if (!selectedTextWords.isNullOrEmpty()){
            val traslate = App.instance.getString(R.string.translate)
            selectUseAfterActionList.add(traslate)
        }
        // The raw selection string is compared with the word list, so a selection with a trailing
        // space or punctuation, such as "cat ", gets no dictionary item.
        if (selectedTextWords != null && selectedTextWords.size == 1 && targetContentTextWords.contains(mSelectedText)){
            if (OcrUtils.checkHasBalance(abbreviation)){
                val dic = App.instance.getString(R.string.dictionary)
                selectUseAfterActionList.add(dic)
            }
        }
        if (StringUtils.isEnglishWithPunctuation(mSelectedText)){
            if (OcrUtils.checkHasBalance(abbreviation)){
                val speak = App.instance.getString(R.string.speak)
                selectUseAfterActionList.add(speak)
            }
        }
        setActionList(selectUseAfterActionList)
        return resolveActionMode(mode)
    }

    /**
     * Replaces the previous items. A null list throws.
     */
    fun setActionList(actionList: List<String>?) {
        mActionList.clear()
        mActionList.addAll(actionList!!)
    }

    fun setActionSelectListener(actionSelectListener: ActionSelectListener) {
        mActionSelectListener = actionSelectListener
    }

    //实现一个接口,对每一个页面进行监听,获取选中文字
    fun linkJSInterface() {
        listenerSelectedData()
    }

    //定义一个对象(通过该对象与页面的交互)
    private inner class ActionSelectInterface(// 将页面中的操作交互到webview关联的内容中,使其选取的文字与webview中属性值相关联
        var mContext: CustomActionWebView
    ) {
        /**
         * The WebView calls this from its JavaScript thread, not the main thread. The page script
         * only calls it when the selection is non-empty, so clearing a selection keeps the last
         * values.
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        fun onTextSelected(selectedText: String, targetContent: String) {
            // 处理选择的文本逻辑
            LogUtil.d("Selected text: $selectedText")
            LogUtil.d("Selected targetContent: $targetContent")
            LogUtil.d("****************************************")
            mSelectedText = selectedText
            mTargetContent = targetContent
        }
    }

    //监听选中文字的操作
    private fun listenerSelectedData() {
        LogUtil.d("CustomActionWebView listenerSelectedData")

        // 定义js代码
        val jsCode = "document.addEventListener('selectionchange', function() {\n" +
                "  var selectedText = window.getSelection().toString();\n" +
                "  if (selectedText.length > 0) {\n" +
                "    var range = window.getSelection().getRangeAt(0);\n" +
                "    var targetContent = getTargetContent(range);\n" +
                "\n" +
                "    // 将结果传递给 Java 代码或其他操作\n" +
                "    JSInterface.onTextSelected(selectedText, targetContent);\n" +
                "  }\n" +
                "});\n" +
                "\n" +
                "function getTargetContent(range) {\n" +
                "  var content = '';\n" +
                "  var startContainer = range.startContainer;\n" +
                "  var endContainer = range.endContainer;\n" +
                "\n" +
                "  var commonAncestor = range.commonAncestorContainer;\n" +
                "\n" +
                "  if (commonAncestor.parentNode.nodeName.toLowerCase() === 'span') {\n" +
                "    content = commonAncestor.parentNode.parentNode.innerText;\n" +
                "  } else {\n" +
                "    content = commonAncestor.parentNode.innerText;\n" +
                "  }\n" +
                "\n" +
                "  return content.trim();\n" +
                "}"
        //执行JavaScript脚本
        evaluateJavascript(jsCode) { s -> //处理结果
            LogUtil.d("CustomActionWebView evaluateJavascript, ValueCallback: $s")
        }

    }

    //释放操作
    private fun releaseAction() {
        // Finishing and then clearing the field makes a second call do nothing.
        if (null != mActionMode) {
            mActionMode!!.finish()
            mActionMode = null
        }
    }

    /**
     * The menu is cleared so that only mActionList's items appear. Each click hands the item's
     * display label to the listener, so listeners compare against the same localized strings.
     */
    private fun resolveActionMode(mode: ActionMode): ActionMode {
        val menu = mode.menu
        menu.clear()
        for (index in 0 until mActionList.size) {
            menu.add(mActionList[index])
        }
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.setOnMenuItemClickListener { item1 ->
                mActionSelectListener?.onClick(item1.title as String, mSelectedText,mTargetContent)
                releaseAction()
                true
            }
        }
        // Makes the floating toolbar re-measure its position after the items change.
        mode.invalidateContentRect()
        mActionMode = mode
        return mode
    }

    fun dismissAction() {
        releaseAction()
    }
}
