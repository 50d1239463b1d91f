/*
 * Runs the settings screen. Each row shows a value stored in SettingConfig as its right-hand text,
 * and clicking a row opens a picker that writes the new value back and refreshes that row. The
 * screen also drives the offline module: initData observes the shared DownLoadVm download and
 * unzip progress, and every emission calls setDownLoad. setDownLoad picks one of five row states
 * from the files on disk, ZipUtils.isRunning, the AliOssUtils cancel flag and the stored progress.
 * Clicking the download row unpacks an archive already on disk, starts or resumes the download, or
 * pauses it, and each of these paths first makes sure DownloadService is running. The account rows
 * log out, or delete the account on the server and then clear local data.
 */
package com.pririvan.micah.ui.me

import android.Manifest
import android.app.ActivityManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivitySettingBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.rtranslator.access.DownloadFragment
import com.pririvan.micah.service.DownloadService
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.HttpDbUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.UserInfoUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.utils.ZipUtils
import com.pririvan.micah.vm.DownLoadVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.BaseAccountRequestVo
import com.hyphenate.EMValueCallBack
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.permissionx.guolindev.PermissionX

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Rows are reached through mDatabind. initView registers this activity as the click listener for
 * most rows, and onClick dispatches on the view id. The download row gets its listener only from
 * setDownLoad.
 */
class SettingActivity : BaseVbActivity<ActivitySettingBinding>() {
    companion object {
        /**
         * Name of the archive in filesDir. setDownLoad treats this file being present while the
         * extracted files are incomplete as "downloaded but not yet unpacked".
         */
        val downLoadFileName1 = "aice_offline_module_v1.zip"
        /**
         * Value of the "action" intent extra that makes initData click the download row
         * automatically.
         */
        val DOWN_ACTION = "down_action"

        /**
         * Returns false as soon as any name in DownloadFragment.DOWNLOAD_NAMES is missing from
         * filesDir. It returns true only when every one exists, and it also returns true for an
         * empty list.
         */
        fun downLoadFileExists(): Boolean {
            DownloadFragment.DOWNLOAD_NAMES.forEach {
                if (!File(App.instance.filesDir, it).exists()) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * setLanguage runs before setGrade because setGrade may force the language to 1 and redraw
     * that row. Running them in the other order would show a stale language.
     */
    override fun initData() {
        setLanguage()
        setGrade()
        setConvention()
        setSpeaker()
        setAge()
        setRote()
        setDictionaryRote()
        setPronunciationAssessment()

        // If the archive is gone but the stored progress says finished (at least 100), the
        // progress is reset to 0. setDownLoad then shows the idle download icon instead of a
        // paused bar at 100.
        if (!File(App.instance.filesDir, SettingActivity.downLoadFileName1).exists()
            && SettingConfig.instance().downLoadPro >= 100
        ) {
            SettingConfig.instance().downLoadPro = 0
        }
        // The view model is taken from App, so progress outlives this screen, while the observer
        // is bound to this activity's lifecycle. A value of -1 signals failure. Every value
        // triggers setDownLoad, which reads progress from SettingConfig rather than from the
        // emitted value.
        App.instance.getVm(DownLoadVm::class.java).downloadProgress.observe(this) {
            if (it == -1) {
                shortToast("下载失败")
            }
            LogUtil.d("SettingActivity, downloadProgress: $it")
            setDownLoad()
        }

        // Unzip progress follows the same rule, with -1 as failure, and each emission redraws the
        // download row.
        App.instance.getVm(DownLoadVm::class.java).unzipProgress.observe(this) {
            LogUtil.d("SettingActivity, unzipProgress: $it")
            if (it == -1) {
                shortToast("下载失败")
            }
            setDownLoad()
        }

        // The click is posted so it runs after the view is attached. downLl has a click listener
        // only after setDownLoad has run, so the performed click reaches onClick only if an
        // observer has already fired by then.
        intent?.getStringExtra("action")?.let {
            if (TextUtils.equals(it, DOWN_ACTION)) {
                mDatabind.downLl.post {
                    mDatabind.downLl.performClick()
                }
            }
        }

    }

    /**
     * Clears HttpDbUtils first and then posts the deletion request, with the loading dialog shown
     * from onStart until onFinish. Only a successful response clears the local database and logs
     * out. A failure just shows the error message and stays on this screen.
     */
    private fun del() {
        HttpDbUtils.clear(null)
        HttpUtils.post().url("https://api.example/biz/user/del").params(
            BaseAccountRequestVo()
        ).enqueue(object : HttpStringCallBack() {
            override fun onFailure(e: HttpException?) {
                shortToast(e?.message)
            }

            override fun onFinish() {
                dissLoading()
            }

            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(response: String?) {
                DbHelp.newInstance().clear()
                logout()
            }

        })
    }

    /**
     * The age and grade rows get an arrow and become clickable only when userType is 1. For any
     * other user type the cancel-account entry is hidden instead.
     */
    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.languageHv.setOnClickListener(this)
        mDatabind.conventionHv.setOnClickListener(this)
        mDatabind.speakerHv.setOnClickListener(this)
        mDatabind.speakerRoteHv.setOnClickListener(this)
        mDatabind.logoutBtn.setOnClickListener(this)
        mDatabind.dictionaryRoteHv.setOnClickListener(this)
        mDatabind.cancelAccountTv.setOnClickListener(this)
        mDatabind.complaintsAndFeedbackHv.setOnClickListener(this)
        mDatabind.pronunciationAssessmentModeHv.setOnClickListener(this)

        if (SettingConfig.instance().userType == 1) {
            mDatabind.ageHv.setRightIcon(R.drawable.vector_next)
            mDatabind.gradeHv.setRightIcon((R.drawable.vector_next))
            mDatabind.gradeHv.setOnClickListener(this)
            mDatabind.ageHv.setOnClickListener(this)
        } else {
            mDatabind.cancelAccountTv.visibility = View.GONE
        }
    }

    /**
     * A null view or an unknown id falls through without doing anything.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The picker starts at the stored language index. The result is applied on the UI
            // thread, and posting to OcrVm.refreshLanguageAndGrade lets other observers reload for
            // the new language.
            R.id.language_hv -> {
                OcrUtils.showLanguageDialog(
                    SettingConfig.instance().language,
                    false
                ) { dialog, which ->
                    Utils.runOnUiThread {
                        SettingConfig.instance().language = which
                        setLanguage()
                        LogUtil.d("language_hv language_hv language_hv")
                        App.instance.getVm(OcrVm::class.java).refreshLanguageAndGrade?.postValue(
                            true
                        )
                    }
                }
            }

            // The grade is stored only after UserInfoUtils.upGrade reports success. On error,
            // nothing is saved and the row keeps its old value.
            R.id.grade_hv -> {
                OcrUtils.showGradeDialog(SettingConfig.instance().grade) { dialog, which ->
                    WaitDialog.show(this, R.string.request)
                    UserInfoUtils.upGrade(which, object : EMValueCallBack<String> {
                        override fun onSuccess(value: String?) {
                            Utils.runOnUiThread {
                                dissLoading()
                                // setGrade may also change the language, which is why
                                // refreshLanguageAndGrade is posted afterwards.
                                SettingConfig.instance().grade = which
                                setGrade()
                                LogUtil.d("grade_hv grade_hv grade_hv")
                                App.instance.getVm(OcrVm::class.java)?.run {
                                    refreshLanguageAndGrade?.postValue(true)
                                }
                            }
                        }

                        override fun onError(error: Int, errorMsg: String?) {
                            dissLoading()
                            ToastUtil.showShortToast(R.string.request_failed)
                        }

                    })
                }
            }

            // Works like the grade flow: the age is saved and shown only when the server call
            // succeeds.
            R.id.age_hv -> {
                OcrUtils.showAgeDialog(SettingConfig.instance().age) { dialog, which ->
                    WaitDialog.show(this, R.string.request)
                    UserInfoUtils.upAge(which, object : EMValueCallBack<String> {
                        override fun onSuccess(value: String?) {
                            dissLoading()
                            SettingConfig.instance().age = which
                            setAge()
                        }

                        override fun onError(error: Int, errorMsg: String?) {
                            dissLoading()
                            ToastUtil.showShortToast(R.string.request_failed)
                        }

                    })
                }
            }

            // Convention 0 pairs with speakersGBArray and 1 with speakersUsArray. If the current
            // speaker is not in the matching list, it is replaced by entry 0 when grade is 5 or
            // below, otherwise by entry 1. For example, which=1 with a GB speaker and grade 3 sets
            // speakersUsArray[0].
            R.id.convention_hv -> {
                OcrUtils.showConventionDialog(
                    SettingConfig.instance().conventions
                ) { dialog, which ->
                    SettingConfig.instance().conventions = which
                    setConvention()

                    if (which == 0 && !OcrUtils.speakersGBArray.contains(
                            SettingConfig.instance().speaker
                        )
                    ) {
                        if (SettingConfig.instance().grade <= 5) {
                            SettingConfig.instance().speaker = OcrUtils.speakersGBArray[0]
                        } else {
                            SettingConfig.instance().speaker = OcrUtils.speakersGBArray[1]
                        }
                    } else if (which == 1) {
                        if (!OcrUtils.speakersUsArray.contains(SettingConfig.instance().speaker)) {
                            if (SettingConfig.instance().grade <= 5) {
                                SettingConfig.instance().speaker = OcrUtils.speakersUsArray[0]
                            } else {
                                SettingConfig.instance().speaker = OcrUtils.speakersUsArray[1]
                            }
                        }
                    }
                    // The speaker row is redrawn even when the speaker is unchanged, because its
                    // label set depends on the convention.
                    setSpeaker()
                }
            }

            // The stored speaker is the string form of the callback's first argument. setSpeaker
            // then looks it up in the US and GB lists to find a label.
            R.id.speaker_hv -> {
                OcrUtils.showSpeakerDialog(SettingConfig.instance().speaker) { dialog, which ->
                    SettingConfig.instance().speaker = dialog.toString()
                    setSpeaker()
                }
            }

            // One dialog serves both rate rows. true here selects the speaker rate, and the value
            // is stored as a string.
            R.id.speaker_rote_hv -> {
                OcrUtils.showSpeakerRoteDialog(
                    true,
                    SettingConfig.instance().speakerRote
                ) { dialog, which ->
                    SettingConfig.instance().speakerRote = dialog.toString()
                    setRote()
                }
            }

            // Same dialog with false, stored in dictionaryRote.
            R.id.dictionary_rote_hv -> {
                OcrUtils.showSpeakerRoteDialog(
                    false,
                    SettingConfig.instance().dictionaryRote
                ) { dialog, which ->
                    SettingConfig.instance().dictionaryRote = dialog.toString()
                    setDictionaryRote()
                }
            }

            // The stored value is the chosen index. setPronunciationAssessment maps 0 and 2 to
            // named modes and any other index to the normal mode.
            R.id.pronunciation_assessment_mode_hv -> {
                OcrUtils.showPronunciationAssessmenDialog(
                    SettingConfig.instance().pronunciationAssessmentIndex
                ) { _, which ->
                    SettingConfig.instance().pronunciationAssessmentIndex = which
                    setPronunciationAssessment()
                }
            }

            // setOkButton and setCancelButton are each called twice: once with the label and once
            // with the handler. logout runs only from the confirm button.
            R.id.logout_btn -> {
                MessageDialog.build()
                    .setTheme(DialogX.THEME.AUTO)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.sure_logout)
                    .setOkButton(R.string.ok)
                    .setCancelButton(R.string.cancel)
                    .setOkButton { _, v -> logout();false }
                    .setCancelButton { _, v -> false }
                    .show(this)
            }

            // Account deletion goes through the same confirm pattern and calls del only on OK.
            R.id.cancel_account_tv -> {
                MessageDialog.build()
                    .setTheme(DialogX.THEME.AUTO)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.sure_del_account)
                    .setOkButton(R.string.ok)
                    .setCancelButton(R.string.cancel)
                    .setOkButton { _, v -> del();false }
                    .setCancelButton { _, v -> false }
                    .show(this)
            }

            // Does nothing once all extracted files exist. Otherwise it chooses between unpacking,
            // starting or resuming, and pausing.
            R.id.down_ll -> {
                if (!downLoadFileExists()) {
                    // The archive is already on disk and not being unpacked: only unpack it
                    if (
                        File(App.instance.filesDir, downLoadFileName1).exists() && !ZipUtils.isRunning
                    ) {
                        // The service is started before unzipping on an IO coroutine. The early
                        // return skips setDownLoad here, so the row is updated through the unzip
                        // progress observer.
                        startDownloadService()
                        CoroutineScope(Dispatchers.IO).launch {
                            ZipUtils.unzip(
                                App.instance,
                                File("${App.instance.filesDir.absolutePath}/${downLoadFileName1}"),
                                App.instance.filesDir.absolutePath
                            )
                        }
                        return
                    }
                    // A canceled task means nothing is downloading, so a click starts or resumes.
                    // While isShowDownLoadOfflineZip is set, the user must first confirm the
                    // data-usage dialog, whose OK calls setShowDownLoadOfflineZip before starting.
                    if (AliOssUtils.isDownloadTranslateZipTaskCanceled()) {
                        if (SettingConfig.instance().isShowDownLoadOfflineZip) {
                            MessageDialog.build()
                                .setTheme(DialogX.THEME.AUTO)
                                .setTitle(R.string.tip)
                                .setMessage(
                                    "下载离线翻译组件大约需要1G流量，建议连接Wi-Fi后下载。确认继续下载吗？"
                                )
                                .setOkButton(R.string.ok)
                                .setCancelButton(R.string.cancel)
                                .setOkButton { _, v ->
                                    SettingConfig.instance().setShowDownLoadOfflineZip()
                                    startDownloadService()
                                    AliOssUtils.downloadZipFile1(downLoadFileName1)
                                    false
                                }
                                .setCancelButton { _, v -> false }
                                .show(this)
                        } else {
                            startDownloadService()
                            AliOssUtils.downloadZipFile1(downLoadFileName1)
                        }


                    } else {
                        // Otherwise a download is active, so the click pauses it.
                        startDownloadService()
                        AliOssUtils.pauseTranslateZipTaskDownload()
                    }
                    // Redraws the row right away instead of waiting for the next progress
                    // emission.
                    setDownLoad()
                }

            }

            // Sets the feedback nickname to the account id and opens the feedback screen. It then
            // registers handlers for the "camera" and "album" permission interrupts. Each handler
            // shows an explanation dialog, then requests the permission through PermissionX, and
            // calls goOnRequest only when every requested permission is granted.
            R.id.complaints_and_feedback_hv -> {
                FeedbackAPI.setUserNick(SettingConfig.instance().accountId)
                FeedbackAPI.openFeedbackActivity()
                FeedbackAPI.setPermissionInterrupt(
                    "camera"
                ) { context, action, permissions, callback ->
                    LogUtil.d("action: $action")
                    OcrUtils.showPermissionAgreeDialog(
                        this@SettingActivity,
                        Manifest.permission.CAMERA,
                        "通过拍照获取投诉与反馈内容需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置“进行权限的管理。"
                    ) {
                        PermissionX.init(this@SettingActivity)
                            .permissions(Manifest.permission.CAMERA)
                            .onExplainRequestReason { scope, deniedList ->
                                scope.showRequestReasonDialog(
                                    deniedList,
                                    context.getString(R.string.permissions_tip),
                                    context.getString(R.string.ok),
                                    context.getString(R.string.cancel)
                                )
                            }
                            .request { allGranted, grantedList, deniedList ->
                                if (allGranted) {
                                    callback.goOnRequest()
                                } else {
                                    shortToast(R.string.please_confirm_permission_granted)
                                }
                            }
                    }
                }

                // From API 33, gallery access uses READ_MEDIA_IMAGES. Lower API levels use
                // READ_EXTERNAL_STORAGE, with the same dialog and request flow.
                if (Build.VERSION.SDK_INT >= 33) {
                    FeedbackAPI.setPermissionInterrupt(
                        "album"
                    ) { context, action, permissions, callback ->
                        LogUtil.d("action: $action")
                        OcrUtils.showPermissionAgreeDialog(
                            this@SettingActivity,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            "访问相册中的图片需要存储权限，请开启存储权限以继续使用此功能。你可以通过系统”设置“进行权限的管理。"
                        ) {
                            PermissionX.init(this@SettingActivity)
                                .permissions(Manifest.permission.READ_MEDIA_IMAGES)
                                .onExplainRequestReason { scope, deniedList ->
                                    scope.showRequestReasonDialog(
                                        deniedList,
                                        context.getString(R.string.permissions_tip),
                                        context.getString(R.string.ok),
                                        context.getString(R.string.cancel)
                                    )
                                }
                                .request { allGranted, grantedList, deniedList ->
                                    if (allGranted) {
                                        callback.goOnRequest()
                                    } else {
                                        shortToast(R.string.please_confirm_permission_granted)
                                    }
                                }
                        }
                    }
                } else {
                    FeedbackAPI.setPermissionInterrupt(
                        "album"
                    ) { context, action, permissions, callback ->
                        LogUtil.d("action: $action")
                        OcrUtils.showPermissionAgreeDialog(
                            this@SettingActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            "访问相册中的图片需要存储权限，请开启存储权限以继续使用此功能。你可以通过系统”设置“进行权限的管理。"
                        ) {
                            PermissionX.init(this@SettingActivity)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onExplainRequestReason { scope, deniedList ->
                                    scope.showRequestReasonDialog(
                                        deniedList,
                                        context.getString(R.string.permissions_tip),
                                        context.getString(R.string.ok),
                                        context.getString(R.string.cancel)
                                    )
                                }
                                .request { allGranted, grantedList, deniedList ->
                                    if (allGranted) {
                                        callback.goOnRequest()
                                    } else {
                                        shortToast(R.string.please_confirm_permission_granted)
                                    }
                                }

                        }
                    }
                }
            }
        }
    }

    /**
     * Scans the running services and matches on the fully qualified class name. On recent Android
     * versions getRunningServices lists only the caller's own services, which still covers
     * DownloadService.
     */
    private fun isServiceRunning(c: Class<out Service?>): Boolean {
        val activityManager: ActivityManager =
            getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (runningServiceInfo: ActivityManager.RunningServiceInfo in activityManager.getRunningServices(
            Int.MAX_VALUE
        )) {
            if (c.name == runningServiceInfo.service.className) {

                return true
            }
        }
        return false
    }

    /**
     * Starts DownloadService only when it is not already running, so repeated clicks do not send
     * repeated start intents.
     */
    private fun startDownloadService() {
        if (!isServiceRunning(DownloadService::class.java)) {
            startService(Intent(this, DownloadService::class.java))
        }
    }

    /**
     * The stored language is used as an index into languageCNArray, so it must lie within that
     * array.
     */
    fun setLanguage() {
        mDatabind.languageHv.setTextRight(OcrUtils.languageCNArray[SettingConfig.instance().language])
    }

    /**
     * The language row is re-enabled first so that lowering the grade unlocks it again. For grade
     * 12 or above, the language is forced to 1 and the row is disabled. For example, going from
     * grade 12 to 8 re-enables the row, but the language stays 1.
     */
    fun setGrade() {
        mDatabind.gradeHv.setTextRight(OcrUtils.gradleChArray[SettingConfig.instance().grade])
        mDatabind.languageHv.isEnabled = true
        if (SettingConfig.instance().grade >= 12) {
            SettingConfig.instance().language = 1
            setLanguage()
            mDatabind.languageHv.isEnabled = false
        }
    }

    fun setConvention() {
        mDatabind.conventionHv.setTextRight(OcrUtils.conventionsCnArray[SettingConfig.instance().conventions])
    }

    /**
     * The label is found by the speaker's position in whichever list contains it, and the US list
     * is checked first. A speaker in neither list shows an empty label.
     */
    fun setSpeaker() {
        val language = SettingConfig.instance().speaker
        val value = when {
            OcrUtils.speakersUsArray.contains(language) -> {
                OcrUtils.speakersUsNameArray[OcrUtils.speakersUsArray.indexOf(language)]
            }

            OcrUtils.speakersGBArray.contains(language) -> {
                OcrUtils.speakersGBNameArray[OcrUtils.speakersGBArray.indexOf(language)]
            }

            else -> {
                ""
            }
        }

        mDatabind.speakerHv.setTextRight(value)
    }

    fun setRote() {
        mDatabind.speakerRoteHv.setTextRight(SettingConfig.instance().speakerRote)
    }

    fun setAge() {
        mDatabind.ageHv.setTextRight(OcrUtils.ageArr[SettingConfig.instance().age])
    }

    fun setDictionaryRote() {
        mDatabind.dictionaryRoteHv.setTextRight(SettingConfig.instance().dictionaryRote)
    }

    /**
     * Index 0 shows loose mode and 2 shows strict mode. 1 or any other value falls through to
     * normal mode.
     */
    fun setPronunciationAssessment() {
        mDatabind.pronunciationAssessmentModeHv.setTextRight(
            when (SettingConfig.instance().pronunciationAssessmentIndex) {
                0 -> App.instance.getString(R.string.loose_mode)
                2 -> App.instance.getString(R.string.strict_mode)
                else -> App.instance.getString(R.string.normal_mode)
            }
        )
    }

    /**
     * Wrapped in runOnUiThread because both the observers and onClick call it. The first state is
     * reached when every file in DOWNLOAD_NAMES exists: the row shows a "downloaded" label with no
     * icon or bar.
     */
    fun setDownLoad() {
        runOnUiThread {
            if (downLoadFileExists()) {
                mDatabind.downStateTv.setTextColor(App.instance.getColor(R.color.text_detail))
                mDatabind.downStateTv.text = "已下载"
                mDatabind.downStateTv.visibility = View.VISIBLE
                mDatabind.downStateIv.visibility = View.GONE
                mDatabind.downProgress.visibility = View.GONE

            } else {
                if (File(
                        App.instance.filesDir, downLoadFileName1
                    ).exists()
                ) {
                    // While unzipping, the row's click listener is removed so it cannot be
                    // clicked, and the bar follows unZipro.
                    if (ZipUtils.isRunning) {
                        // The progress is assigned only when it differs, which avoids redundant
                        // view updates on each emission.
                        if (mDatabind.downProgress.progress != SettingConfig.instance().unZipro) {
                            mDatabind.downProgress.progress =
                                SettingConfig.instance().unZipro
                        }

                        mDatabind.downLl.setOnClickListener(null)
                        mDatabind.downProgress.visibility = View.VISIBLE
                        mDatabind.downStateIv.visibility = View.GONE
                        mDatabind.downStateTv.visibility = View.VISIBLE
                        mDatabind.downStateTv.text = "解压中"

                        mDatabind.downStateTv.setTextColor(App.instance.getColor(R.color.text_detail))
                    } else {
                        // The archive is present but not being unpacked, so the row shows the
                        // download icon. A click then takes the unpack branch of onClick.
                        mDatabind.downLl.setOnClickListener(this)

                        mDatabind.downStateIv.visibility = View.VISIBLE
                        mDatabind.downStateTv.visibility = View.GONE
                        mDatabind.downProgress.visibility = View.GONE
                        mDatabind.downStateIv.setBackgroundResource(R.drawable.vector_down_file)
                        mDatabind.downStateIv.contentDescription = "Download"

                    }

                } else {
                    // No archive is present, so the row stays clickable for starting, resuming or
                    // pausing.
                    mDatabind.downLl.setOnClickListener(this)

                    if (AliOssUtils.isDownloadTranslateZipTaskCanceled()) {

                        // 暂停下载
                        mDatabind.downStateIv.visibility = View.VISIBLE
                        mDatabind.downStateTv.visibility = View.GONE
                        mDatabind.downStateIv.setBackgroundResource(
                            R.drawable.vector_down_file
                        )
                        mDatabind.downStateIv.contentDescription = "Download"

                        LogUtil.d("SettingConfig.instance().downLoadPro: ${SettingConfig.instance().downLoadPro}")
                        // A stored progress of 0 or less means nothing has been downloaded yet, so
                        // only the icon shows. A positive value shows the paused label with the
                        // bar at that value; for example, 40 shows "已暂停" with the bar at 40.
                        if (SettingConfig.instance().downLoadPro <= 0) {
                            mDatabind.downProgress.visibility = View.GONE
                        } else {
                            mDatabind.downStateTv.text = "已暂停"
                            mDatabind.downStateTv.visibility = View.VISIBLE
                            mDatabind.downProgress.visibility = View.VISIBLE

                            if (mDatabind.downProgress.progress != SettingConfig.instance().downLoadPro) {
                                mDatabind.downProgress.progress =
                                    SettingConfig.instance().downLoadPro
                            }

                        }


                    } else {


                        // 下载中
                        mDatabind.downStateIv.visibility = View.VISIBLE
                        mDatabind.downStateTv.visibility = View.VISIBLE
                        mDatabind.downStateTv.text = "下载中"
                        mDatabind.downStateIv.setBackgroundResource(
                            R.drawable.vector_stop_down_file
                        )
                        mDatabind.downStateIv.contentDescription = "Pause"
                        // While downloading, the bar is set and made visible only once progress is
                        // positive. It is never hidden in this branch.
                        if (SettingConfig.instance().downLoadPro > 0) {
                            if (mDatabind.downProgress.progress != SettingConfig.instance().downLoadPro) {
                                mDatabind.downProgress.progress =
                                    SettingConfig.instance().downLoadPro
                            }
                            mDatabind.downProgress.visibility = View.VISIBLE
                        }

                    }

                }
            }
        }
    }
}
