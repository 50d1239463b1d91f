package com.pririvan.micah.utils

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.handle.MicrosoftOCRAnalyzeHandle
import com.pririvan.micah.listener.ImgToStrListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.view.OptionPickerView
import com.pririvan.micah.view.TwoOptionPickerView
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.permissionx.guolindev.PermissionX

object OcrUtils {

    var hasResult = false
    var ocrImgToStrListener:ImgToStrListener? = null
    var microsoftOCRAnalyzeHandle: MicrosoftOCRAnalyzeHandle? = null

    fun setImgToStrListener(imgToStrListener: ImgToStrListener) {
        ocrImgToStrListener = imgToStrListener
    }


    /**
     * 切换发音人对话框
     */
    fun showSpeakerDialog(defaultStr:String,listener: (item: CharSequence, index: Int) -> Unit){
        val speakerNameArr = getSpeakersGBNameArray()
        // Convention 0 shows the GB speaker names, and any other value shows the US names.
        val arr = if (SettingConfig.instance().conventions==0) speakerNameArr else getSpeakersUsNameArray()
        // The default index is looked up in the GB list first and then in the US list, whichever
        // names are shown, and falls back to 0 when defaultStr is in neither.
        val default = if (getSpeakersGBArray().contains(defaultStr)) getSpeakersGBArray().indexOf(defaultStr)
        else if(getSpeakersUsArray().contains(defaultStr)) getSpeakersUsArray().indexOf(defaultStr) else 0

        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.speaker))
        bundle.putStringArray("data",arr)
        bundle.putInt("default",default)
        optionPickerView.arguments = bundle
        optionPickerView.show { index, item -> listener(item.toString(), index) }
    }

    /**
     * 选择目标语言翻译
     */
    fun showTargetLanguageTranslateDialog(language:String,listener: (item: CharSequence, index: Int) -> Unit){
        // When the language is not in the list, the picker opens on index 3.
        val default = if (getTargetLanguageTranslateArray().contains(language)) getTargetLanguageTranslateArray().indexOf(language) else 3
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.target_language))
        bundle.putStringArray("data",getTargetLanguageTranslateArray())
        bundle.putInt("default",default)
        optionPickerView.arguments = bundle
        optionPickerView.show { index, item -> listener(item.toString(), index) }
    }

    /**
     * 速读速率选择
     */
    fun showSpeakerRoteDialog(isTts:Boolean,defaultStr:String,listener: (item: CharSequence, index: Int) -> Unit){
        val defaultRote = getRateArr().indexOf(defaultStr)
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        if (isTts) bundle.putString("title", App.instance.resources.getString(R.string.speaker_rote))
        else bundle.putString("title", App.instance.resources.getString(R.string.dictionary_rote))
        bundle.putStringArray("data",getRateArr())
        bundle.putInt("default",defaultRote)
        optionPickerView.arguments = bundle
        optionPickerView.show { index, item -> listener(item.toString(), index) }
    }

    /**
     * 年龄选择
     */
    fun showAgeDialog(index:Int,listener: (item: CharSequence, index: Int) -> Unit){
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.age))
        bundle.putStringArray("data",getAgeArr())
        bundle.putInt("default",index)
        optionPickerView.arguments = bundle
        optionPickerView.show { i, item -> listener(item.toString(), i) }
    }

    /**
     * 语法公约选择
     */
    fun showConventionDialog(index:Int, listener: (item: CharSequence, index: Int) -> Unit){
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.conventions))
        bundle.putStringArray("data",getConventionsCnArray())
        bundle.putInt("default",index)
        optionPickerView.arguments = bundle
        optionPickerView.show { i, item -> listener(item.toString(), i) }
    }

    fun showGradeDialog(index: Int,listener: (item: CharSequence, index: Int) -> Unit) {
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        // The title is built with no picker first, and the second lambda calls setAge again with
        // the picker once it exists.
        bundle.putString("title", setAge(null,SettingConfig.instance().grade))
        bundle.putStringArray("data",getGradleChArray())
        bundle.putInt("default", index)
        optionPickerView.arguments = bundle
        optionPickerView.show({ i, item -> listener(item.toString(), i) }) { picker ->
            setAge(picker, SettingConfig.instance().grade)
        }
    }

    /**
     * 短文年级
     */
    fun showShortEssayGradeDialog(index:Int,listener: (item: CharSequence, index: Int) -> Unit){
        val age = SettingConfig.instance().grade
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", setAge(null,age))
        // A grade below 9 offers only the first nine entries (indices 0..8). For example, grade 8
        // shows nine entries and grade 9 shows the full list.
        if (age+1>=10){
            bundle.putStringArray("data",getGradleChArray())
        }else{
            bundle.putStringArray("data", getGradleChArray().slice(0..8).toTypedArray())
        }
        bundle.putInt("default",index)
        optionPickerView.arguments = bundle
        optionPickerView.show({ i, item -> listener(item.toString(), i) }) { picker ->
            setAge(picker, age)
        }
    }

    fun showShortEssayGradeDialog2(index:Int, index2:Int, listener: (item: CharSequence, index: Int, index2:Int) -> Unit){
        val age = SettingConfig.instance().grade
        val optionPickerView = TwoOptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", setAge2(null,age))
        // This uses the same grade cut-off as showShortEssayGradeDialog, so both dialogs offer the
        // same first column.
        if (age+1>=10){
            bundle.putStringArray("data",getGradleChArray())
        }else{
            bundle.putStringArray("data", getGradleChArray().slice(0..8).toTypedArray())
        }
        bundle.putInt("default",index)
        bundle.putStringArray("secondData",getGradleHigherEducatedArray())
        bundle.putInt("secondDefault",index2)
        optionPickerView.arguments = bundle
        // The picker reports both column positions untyped, and they are cast to Int before they
        // reach the listener.
        optionPickerView.show({ item, first, second -> listener(item.toString(), first as Int, second as Int) }) { picker ->
            setAge2(picker, age)
        }
    }


    /**
     * 发音评估模式
     */
    fun showPronunciationAssessmenDialog(index:Int, listener: (item: CharSequence, index: Int) -> Unit){
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.pronunciation_assessment_mode))
        bundle.putStringArray("data",getPronunciationArr())
        bundle.putInt("default",index)
        optionPickerView.arguments = bundle
        optionPickerView.show { i, item -> listener(item.toString(), i) }
    }

    fun showLanguageDialog(index:Int, all:Boolean, listener: (item: CharSequence, index: Int) -> Unit){
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.language))
        if (all){
            bundle.putStringArray("data",getMainLanguageCNArray())
        }else {
            bundle.putStringArray("data", getLanguageCNArray())
        }
        bundle.putInt("default",index)
        optionPickerView.arguments = bundle
        optionPickerView.show { i, item -> listener(item.toString(), i) }
    }

    fun showView(visibility: Int,id:String) {
        // The lookup runs on the UI thread because it changes view visibility. It does nothing
        // when there is no current activity or no view carries this tag.
        Utils.runOnUiThread {
            ActivityLifecycleHandler.instance().currentActivity?.window?.decorView
                ?.findViewWithTag<View>(id)?.visibility = visibility
        }
    }



    /**
     * Splits on "_", takes the second piece, splits that on "/" and returns its second piece, so
     * "a_b/c" gives "c". It throws when either separator is absent, and returns the text "null"
     * when str is null.
     */
    fun spitIdDbId(str: String?): String {
        var dbId: String? = null
        val split1 = str?.split("_")
        split1?.get(1)?.split("/")?.let { it ->
            dbId = it[1]
        }
        return dbId.toString()
    }

    fun startCameraAndImage(context: BaseActivity,ok: () -> Unit){
        val permissionArr: Array<String>
        val permissionBoolean: Boolean
        // From API 33, images are read through READ_MEDIA_IMAGES rather than
        // READ_EXTERNAL_STORAGE, so the permission set depends on the SDK level. Camera access is
        // required in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permissionBoolean = PermissionX.isGranted(context, Manifest.permission.READ_MEDIA_IMAGES)
                    && PermissionX.isGranted(context, Manifest.permission.CAMERA)
            permissionArr = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        }else{
            permissionBoolean = PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE )
                    && PermissionX.isGranted(context, Manifest.permission.CAMERA)
            permissionArr = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        }
        // ok runs at once only when every permission in the set is already granted.
        if (permissionBoolean) {
            ok()
        } else {
            val builder = MessageDialog.build()
                .setTheme(DialogX.THEME.AUTO)
                .setTitle(R.string.tip)
                .setMessage("访问相册中的图片需要存储和相机权限，请开启存储和相机权限以继续使用此功能。你可以通过系统”设置“进行权限的管理。")
                .setOkButton(R.string.continue_go)
                .setCancelButton(R.string.cancel)
                .setOkButton { dialog, v ->
                    PermissionX.init(context)
                        .permissions(permissionArr.toList())
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                // ok runs only if every requested permission is granted, and a
                                // partial grant does nothing.
                                ok()
                            }
                        }
                    // Returning false lets the dialog close after the request starts.
                    return@setOkButton false
                }
                .setCancelButton { dialog, v ->
                    false
                }
            // The dialog is shown on the current activity, not on the context passed in.
            builder.show(ActivityLifecycleHandler.instance().currentActivity)
        }
    }

}
