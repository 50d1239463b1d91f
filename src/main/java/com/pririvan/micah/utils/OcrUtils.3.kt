package com.pririvan.micah.utils

import android.Manifest
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.camerax.PictureCameraActivity
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.OpenGalleryListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.shortessay.ShortEssayResultActivity
import com.pririvan.micah.ui.business.video_to_text.VoiceToTxtResultActivity
import com.pririvan.micah.ui.business.voice_score.PreShortEssayActivity
import com.pririvan.micah.view.TwoOptionPickerView
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.BaiDuoOcrVo
import com.kongzue.dialogx.dialogs.MessageDialog
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.utils.DisplayUtils
import com.permissionx.guolindev.PermissionX

object OcrUtils {

    /*发音方式*/
    private val speakersGBArray: Array<String> by lazy { createSpeakersGBArray() }
    private val speakersGBNameArray: Array<String> by lazy { createSpeakersGBNameArray() }
    private val speakersUsArray: Array<String> by lazy { createSpeakersUsArray() }
    private val speakersUsNameArray: Array<String> by lazy { createSpeakersUsNameArray() }
    public  val spellingMethodArray: Array<String> by lazy { createSpellingMethodArray() }
    public   val targetLanguageTranslateArray: Array<String> by lazy { createTargetLanguageTranslateArray() }
    private  val targetLanguageTranslateEnArray: Array<String> by lazy { createTargetLanguageTranslateEnArray() }
    public   val splitCnTaskStr: String by lazy { createSplitCnTaskStr() }
    public   val splitEnTaskStr: String by lazy { createSplitEnTaskStr() }

    internal fun shortEssay(activity: BaseActivity, bean: BaiDuoOcrVo?) {
        val vm = App.instance.getVm(OcrVm::class.java)
        // postValue allows this to be called off the main thread. A null bean still posts the JSON
        // form of null.
        vm.ocrImgToStr.postValue(JSON.toJSONString(bean?.words_result))

        // PreShortEssayActivity is opened only when it is not already alive. If it is alive, it
        // receives the text through ocrImgToStr instead. The camera screen is finished before the
        // new screen starts.
        if(ActivityLifecycleHandler.instance().getActivity(PreShortEssayActivity::class.java) == null){
            ActivityLifecycleHandler.instance().finishActivity(PictureCameraActivity::class.java)
            val intent = Intent(activity, PreShortEssayActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private fun gradeDialogItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        // A null selection throws here instead of reaching the callback.
        function.invoke(str!!, index)
    }

    private fun ageDialogItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }
    private fun shortEssayGradeItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
         function.invoke(str!!, index)
    }

    private fun shortEssayGradeLinkagePicked(view: TwoOptionPickerView, function: (str: String, firstIndex:Int, secondIndex: Int) -> Unit, first: String?, second: String?, third: Any?) {
        val firstIndex = view.optionPicker.firstWheelView.getPosition(first)
        val secondIndex = view.optionPicker.secondWheelView.getPosition(second)
        // The wheels' positions are found by looking up each selected value, so the callback gets
        // those positions and not the picker's own indices. The callback's second argument is
        // secondIndex and its third is firstIndex.
        function.invoke(first!!, secondIndex, firstIndex)
        LogUtil.d("onLinkagePicked first: $first  second: ${second!!}   ")
    }

    private fun conventionDialogItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }
    private fun speakerItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: Any?) {
        // A conventions value of 0 picks the GB voices and any other value picks the US voices.
        // Both arrays hold three entries, so index must be 0..2. The str argument is ignored.
        if(SettingConfig.instance().conventions != 0){
            function.invoke(speakersUsArray[index], index)
        }else{
            function.invoke(speakersGBArray[index], index)
        }
    }
    private fun speakerRateItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }

    private fun languageDialogItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }
    private fun targetLanguageItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }
    private fun pronunciationItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }

    /*权限同意弹窗按钮点击，执行回调后关闭弹窗*/
    private fun permissionAgreeDialogClick(function: () -> Unit, dialog: MessageDialog?, view: View?): Boolean {
        function.invoke()
        // Returning false lets the MessageDialog close after the callback has run.
        return false
    }
    private fun permissionAgreeDialogCancel(dialog: MessageDialog?, view: View?): Boolean {
        return false
    }

    /*确认权限说明后申请权限，全部授予后执行回调*/
    private fun startCameraAndImageConfirm(activity: BaseActivity, permissions: Array<String>, function: () -> Unit, dialog: MessageDialog?, view: View?): Boolean {
        PermissionX.init(activity)
            .permissions(*permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    activity.getString(R.string.permissions_tip),
                    activity.getString(R.string.ok),
                    activity.getString(R.string.cancel)
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // The callback runs only when every requested permission is granted. Any
                    // denial shows a toast instead.
                    function.invoke()
                } else {
                    R.string.please_confirm_permission_granted.shortToast()
                }
            }
        // The permission request runs in the background while the dialog is allowed to close at
        // once.
        return false
    }
    private fun startCameraAndImageCancel(dialog: MessageDialog?, view: View?): Boolean {
        return false
    }

    /*展示结果提示EasyFloat*/
    private fun showEasyFloat(type:Int, paramsId: String) {
        // The application context is used so the float does not depend on the caller's lifetime.
        // It still shows only in the current activity.
        EasyFloat.with(App.instance)
            // 设置浮窗xml布局文件，并可设置详细信息
            .setLayout(R.layout.layout_short_essay_result_notify) { }
            // 设置浮窗显示类型，默认只在当前Activity显示，可选一直显示、仅前台显示、仅后台显示
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            // 设置吸附方式，详情参考SidePattern
            .setSidePattern(SidePattern.TOP)
            // 设置浮窗的标签，用于区分多个浮窗
            .setTag("shortEssay")
            // 设置浮窗是否可拖拽
            .setDragEnable(true)
            // 浮窗是否包含EditText
            .hasEditText(false)
            // 宽度撑满屏幕，高度不撑满
            .setMatchParent(true, false)
            // 设置浮窗的出入动画
            .setAnimator(DefaultAnimator())
            // 设置显示区域高度，去除导航栏高度
            .setDisplayHeight { context -> DisplayUtils.rejectedNavHeight(context) }
            // 设置浮窗回调监听，创建结果和touchEvent事件
            .registerCallback {
                // positionY is shared by the touchEvent handler of this one float, so each
                // ACTION_DOWN resets where the swipe is measured from.
                var positionY = 0f
                createResult { isSuccess, msg, view ->
                    LogUtil.d("create EasyFloat Result: $msg")
                    val contentTv = view?.findViewById<TextView>(R.id.content_tv)
                    val checkBtn  = view?.findViewById<TextView>(R.id.check_btn)
                    val stateTv  = view?.findViewById<TextView>(R.id.state_tv)
                    // Types 0, 1 and 3 have their own prompt. Every other type falls to the
                    // create-guide prompt.
                    stateTv?.text = when(type){
                        0 -> App.instance.getString(R.string.please_look_short_essay)
                        1 -> App.instance.getString(R.string.please_look_short_essay_guide)
                        3 -> App.instance.getString(R.string.please_look_transcribe)
                        else -> App.instance.getString(R.string.please_look_create_guide_short_essay)
                    }

                    when (type) {
                        0 ->       getShortEssayTitle(DbHelp.newInstance().shortEssayCacheDao?.getShortEssayCacheVOWithId(paramsId)) {// 批改作文
                            contentTv?.text = it
                        }
                        3 ->       {// 视频转文本 -- 从视频路径中读取文件名
                            val filePath = DbHelp.newInstance().voiceToTextCacheDao?.getFilePath(paramsId)
                            // This keeps only the part after the last '/': "/a/b/clip.mp4" gives
                            // "clip.mp4". A path with no '/' gives lastIndexOf -1, so the whole
                            // string is kept. A null path gives an empty text.
                            contentTv?.text = filePath?.substring(filePath.lastIndexOf("/") + 1) ?: ""
                        }
                        else ->    contentTv?.text = DbHelp.newInstance().shortEssayGuideDao?.getTitle(paramsId)// 作文指导或者写作任务
                    }

                    checkBtn?.setOnClickListener { _ ->
                        EasyFloat.dismiss("shortEssay", false)
                        if(type == 3){
                            // The float is built on the application context, so the foreground
                            // activity is used to launch the result screen.
                            val intent = Intent(ActivityLifecycleHandler.instance().currentActivity, VoiceToTxtResultActivity::class.java)
                            intent.putExtra("dbId", paramsId)
                            ActivityLifecycleHandler.instance().currentActivity.startActivity(intent)
                        }else{
                            ShortEssayResultActivity.start(type, paramsId)
                        }
                    }
                }
                touchEvent { view, motionEvent ->
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            positionY = motionEvent.y
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // The float is dismissed by an upward swipe of more than 100 px from
                            // the touch-down point. For example, a press at y=150 that moves to
                            // y=40 gives -110, which dismisses it.
                            if(motionEvent.y - positionY < -100f){
                                EasyFloat.dismiss("shortEssay", false)
                            }
                        }
                    }
                }
            }
            .show()
    }

    /*相机权限申请，并给出解释*/
    fun avar(context: BaseActivity, listener: OpenGalleryListener?) {
        // Only the camera permission is requested here. Both the explanation and the result are
        // handed to separate handlers.
        PermissionX.init(context)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList ->
                requestCameraPermissionExplain(
                    context,
                    scope,
                    deniedList
                )
            }
            .request { allGranted, grantedList, deniedList ->
                requestCameraPermissionResult(
                    context,
                    listener,
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
    }
/**
 * Voice ids and their display names in createSpeakersGBNameArray are matched by index. Both must
 * keep the same length and order.
 */
private fun createSpeakersGBArray(): Array<String> {
    return  arrayOf("en-GB-MaisieNeural", "en-GB-AdaMultilingualNeural", "en-GB-OllieMultilingualNeural")
}
private fun createSpeakersGBNameArray(): Array<String> {
    return  arrayOf("Maisie", "Ada", "Ollie")
}
/**
 * These are paired by index with createSpeakersUsNameArray, so the order must stay in step.
 */
private fun createSpeakersUsArray(): Array<String> {
    return arrayOf("en-US-AnaNeural", "en-US-AvaMultilingualNeural", "en-US-AndrewMultilingualNeural")
}
private fun createSpeakersUsNameArray(): Array<String> {
    return arrayOf("Ana", "Ava", "Andrew")
}
private fun createSpellingMethodArray(): Array<String> {
    return arrayOf("拼写", "朗读")
}

private fun createTargetLanguageTranslateArray(): Array<String> {
    return arrayOf(App.instance.getString(R.string.simplified_chinese), App.instance.getString(R.string.traditional_chinese), App.instance.getString(R.string.english), App.instance.getString(R.string.other_languages))
}
private fun createTargetLanguageTranslateEnArray(): Array<String> {
    // Entries line up by index with the first three entries of targetLanguageTranslateArray.
    return arrayOf("Simplified Chinese", "Traditional Chinese", "English")
}
private fun createSplitCnTaskStr(): String {
    return "写作任务："
}
private fun createSplitEnTaskStr(): String {
    return "Writing Task:"
}
}
