/*
 * Extracts a downloaded archive into a target directory, then starts offline translation from the
 * extracted files. unzip has zip4j extract in its own thread and polls the progress monitor,
 * sending each new percentage to a stored setting, DownLoadVm.unzipProgress and a notification. On
 * success it posts 100, runs initTranslate and deletes the archive. On any exception it deletes
 * the archive and posts -1. Both paths reset the stored download and unzip progress to 0.
 * initTranslate chains three asynchronous steps: languages, then translator, then speech
 * recognizer, and each step starts only from the previous one's success callback.
 */
package com.pririvan.micah.utils

import android.app.Application
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.rtranslator.Global
import com.pririvan.micah.rtranslator.tools.CustomLocale
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.NeuralNetworkApi
import com.pririvan.micah.service.DownloadService
import com.pririvan.micah.ui.me.SettingActivity
import com.pririvan.micah.vm.ChatTranslateVm
import com.pririvan.micah.vm.DownLoadVm
import java.io.File
import java.util.ArrayList
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.progress.ProgressMonitor

object ZipUtils {



    /**
     * Returns at once when SettingActivity.downLoadFileExists() is false. Otherwise application
     * must be a Global, or the cast throws ClassCastException. ChatTranslateVm.initSuccess gets
     * true only after all three steps succeed.
     */
    fun initTranslate(application: Application) {
        if (!SettingActivity.downLoadFileExists()) {
            LogUtil.d("initTranslate no local  file, ignore");
            return;
        }
        (application as Global).getLanguages(false, true, object : Global.GetLocalesListListener {
            override fun onSuccess(custom_locales: ArrayList<CustomLocale?>?) {
                LogUtil.d("initTranslate: getLanguages onSuccess");
                //加载机器翻译
                (application as Global).initializeTranslator(object : NeuralNetworkApi.InitListener {
                    override fun onInitializationFinished() {
                        LogUtil.d("initTranslate: onInitialization success ");
                        //加载语音翻译
                        application.initializeSpeechRecognizer(object : NeuralNetworkApi.InitListener{
                            override fun onInitializationFinished() {
                                LogUtil.d("initTranslate: initializeSpeechRecognizer success ");
                                App.instance.getVm(ChatTranslateVm::class.java).initSuccess.postValue(true)
                            }

                            override fun onError(reasons: IntArray, time: Long) {
                                LogUtil.d("initTranslate: initializeSpeechRecognizer onError  ");
                                // Only the speech recognizer is deleted here. The translator from
                                // the previous step stays loaded, and initSuccess is not posted.
                                application.deleteSpeechRecognizer()

                            }

                        })

                    }

                    override fun onError(reasons: IntArray, time: Long) {
                        LogUtil.d("initTranslate: onInitialization onError  ");
                        // A translator failure ends the chain, so the speech recognizer is never
                        // initialized.
                        application.deleteTranslator()
                    }
                })
            }

            // Nothing was loaded yet, so this failure path has nothing to delete.
            override fun onFailure(reasons: IntArray, time: Long) {
                LogUtil.d("initTranslate: getLanguages onFailure");
            }
        });

    }

    var mDownloadService: DownloadService? = null
    fun setDownloadService(downloadService: DownloadService) {
        mDownloadService = downloadService
    }

    /**
     * Set to true only after extractAll has handed the work to zip4j's thread, and back to false
     * once polling ends with a result.
     */
    var isRunning = false

    private const val BUFFER_SIZE = 8192

    var init = true

    /**
     * 解压文件到指定目录
     */
    suspend fun unzip(application: Application, file: File, destPath: String) {
        try {
            val zipFile = ZipFile(file.absolutePath)
            zipFile.isRunInThread
            // With this flag set, extractAll returns right away and extraction continues in the
            // background, so progress can only be read through progressMonitor.
            zipFile.isRunInThread = true
            zipFile.extractAll(destPath)
            isRunning = true
            val progressMonitor = zipFile.progressMonitor
            // Polls with no wait until the monitor leaves BUSY, checking the percentage on each
            // pass.
            while (progressMonitor.getState() === ProgressMonitor.State.BUSY) {
                LogUtil.d("unzip progressMonitor: " + progressMonitor.percentDone)
                // Posts only when the percentage changes. If 42 is read many times in a row, it is
                // sent once.
                if (SettingConfig.instance().unZipro != progressMonitor.percentDone) {
                    SettingConfig.instance().unZipro = progressMonitor.percentDone
                    App.instance.getVm(DownLoadVm::class.java).unzipProgress.postValue(progressMonitor.percentDone)
                    AliOssUtils.mDownloadService?.showProgressNotification("正在解压", "", progressMonitor.percentDone)
                }
            }
            // A result other than SUCCESS throws the monitor's own exception, or a generic one, so
            // the catch block deletes the archive and posts -1.
            if (progressMonitor.result != ProgressMonitor.Result.SUCCESS) {
                isRunning = false
                throw progressMonitor.exception ?: Exception("unzip result: " + progressMonitor.result)
            }
            // 100 is posted explicitly because the loop can end before the last percentage is
            // read.
            App.instance.getVm(DownLoadVm::class.java).unzipProgress.postValue(100)
            isRunning = false
            AliOssUtils.mDownloadService?.showFinishNotification(App.instance.getString(R.string.offline_translation_component))
            initTranslate(application)

            LogUtil.d("unzip end end end")

            FileUtils.deleteFile(file.absolutePath)
            SettingConfig.instance().unZipro = 0
            SettingConfig.instance().downLoadPro = 0
        } catch (e: Exception) {
            // -1 tells unzipProgress observers that extraction failed. The stored values go to 0
            // so a new attempt starts from scratch.
            LogUtil.d("unzip e: $e")
            FileUtils.deleteFile(file.absolutePath)
            SettingConfig.instance().downLoadPro = 0
            SettingConfig.instance().unZipro = 0
            App.instance.getVm(DownLoadVm::class.java).unzipProgress.postValue(-1)
        }
    }
}
