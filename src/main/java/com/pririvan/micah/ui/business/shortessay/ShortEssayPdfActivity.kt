/*
 * Shows a locally generated PDF whose path comes in the "path" intent extra, and lets the user
 * save it to Downloads, share it or rename it. pdfFilePath and isShowDialog are shared state. The
 * save, share and rename handlers read or update them, and the overridden finish() and onDestroy()
 * act on them. Until the user saves or shares, leaving the screen asks for confirmation and
 * deletes the file. onDestroy deletes the file at the current path in every case.
 */
package com.pririvan.micah.ui.business.shortessay

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityShortEssayPdfBinding
import com.pririvan.micah.ext.longToast
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.view.pdfviewer.link.DefaultLinkHandler
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.permissionx.guolindev.PermissionX
import java.io.File

class ShortEssayPdfActivity : BaseVbActivity<ActivityShortEssayPdfBinding>() {
    /**
     * Starts as the "path" extra and is replaced after a successful rename. The exit dialog and
     * onDestroy both delete the file at this path.
     */
    var pdfFilePath: String? = ""
    /**
     * While true, finish() asks before leaving. Save and share set it to false, so later exits
     * close at once without the dialog.
     */
    var isShowDialog = true

    override fun initView() {
        setStatusBarColorWithDarkText(resources.getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun initData() {
        pdfFilePath = intent.getStringExtra("path")
        // A null or empty path, and a path with no file behind it, both end the screen with the
        // build-failed toast before anything is loaded.
        if (pdfFilePath.isNullOrEmpty()) {
            shortToast(R.string.build_failed)
            finish()
            return
        }
        // Declared var so the rename callback can swap in the renamed file, which later title
        // updates and rename dialogs then use.
        var pdfFile = File(pdfFilePath!!)
        if (!pdfFile.exists()) {
            shortToast(R.string.build_failed)
            finish()
            return
        }
        mDatabind.titleTv.text = pdfFile.name
        // Pages scroll vertically and continuously with no gaps, and each page is scaled to fit.
        // Render errors and the page count are only logged.
        mDatabind.pdfImageView.fromFile(pdfFile)
            .enableSwipe(true) // allows to block changing pages using swipe
            .swipeHorizontal(false)
            .onError { t ->
                LogUtil.d("pdfImageView onError: $t")
            }
            .onRender { nbPages ->
                LogUtil.d("pdfImageView nbPages: $nbPages")
            }
            .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
            .enableAntialiasing(true) // improve rendering a little bit on low-res screens
            .scrollHandle(null)
            .linkHandler(DefaultLinkHandler(mDatabind.pdfImageView))
            .autoSpacing(false)
            .spacing(0)
            .fitEachPage(true)
            .pageFling(false)
            .load()

        mDatabind.saveLl.setOnClickListener {
            isShowDialog = false
            // Android 10 (Q) and later save without a permission request. Older versions first
            // show an explanation dialog, then request WRITE_EXTERNAL_STORAGE, and save only when
            // every requested permission is granted. A denial does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                save()
            } else {
                OcrUtils.showPermissionAgreeDialog(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "文件保存需要使用写入外部存储权限，请开启权限以继续使用此功能。你可以通过系统”设置“进行权限的管理。"
                ) {
                    PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason { scope, deniedList ->
                            val message = App.instance.getString(R.string.need_write_permissions)
                            val btnText = App.instance.getString(R.string.ok)
                            scope.showRequestReasonDialog(deniedList, message, btnText)
                        }
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                save()
                            }
                        }
                }
            }
        }

        mDatabind.shareLl.setOnClickListener {
            isShowDialog = false
            shareFile(this@ShortEssayPdfActivity, pdfFilePath!!)
        }

        mDatabind.renameLl.setOnClickListener {
            RenameDialogFragment.showUpNickDialog(
                supportFragmentManager,
                pdfFilePath,
                pdfFile.name
            ).setRenameListener { dstPath ->
                LogUtil.d("rename: $dstPath")
                // The state changes only if a file really exists at the reported path. Otherwise a
                // failure toast appears and the old name and path stay.
                val newFile = File(dstPath)
                if (!newFile.exists()) {
                    ToastUtil.showShortToast(App.instance.getString(R.string.modification_failed))
                    return@setRenameListener
                }
                pdfFile = newFile
                mDatabind.titleTv.text = pdfFile.name
                pdfFilePath = dstPath
            }
        }
    }

    /**
     * If the user has not saved or shared yet, OK deletes the file and then finishes, while Cancel
     * keeps the screen open. Both handlers return false, which lets DialogX close the dialog after
     * the click.
     */
    override fun finish() {
        if (!isShowDialog) {
            super.finish()
            return
        }
        MessageDialog.build()
            .setTheme(DialogX.THEME.AUTO)
            .setTitle(R.string.tip)
            .setMessage(R.string.exiting_and_delete)
            .setOkButton(R.string.ok)
            .setCancelButton(R.string.cancel)
            .setOkButton { _, _ ->
                FileUtils.deleteFile(pdfFilePath)
                super.finish()
                false
            }
            .setCancelButton { _, _ ->
                false
            }
            .show(ActivityLifecycleHandler.instance().currentActivity)
    }

    /**
     * Success counts only when the callback reports true and a non-empty destination. That
     * destination is shown in a long toast; any other result shows the failure toast.
     */
    fun save() {
        FileUtils.movePdfToDownloads(this, pdfFilePath) { isSuccess, path ->
            LogUtil.d("movePdfToDownloads isSuccess: $isSuccess path: $path")
            if (isSuccess && !path.isNullOrEmpty()) {
                longToast("已保存：$path")
            } else {
                shortToast("保存失败")
            }
        }
    }

    /**
     * Returns silently if the file is missing. The FileProvider authority is the package name plus
     * ".provider", so it must match a provider declared with that authority. The read-grant flag
     * lets the chosen app open the content URI.
     */
    fun shareFile(context: Context, filePath: String) {
        val file = File(filePath)
        if (!file.exists()) return

        val uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            file
        )

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "application/pdf" // 如果是其他类型，要改 MIME 类型
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        context.startActivity(Intent.createChooser(shareIntent, "发送"))
    }

    /**
     * Deletes the file pdfFilePath names whenever the activity is destroyed, however it was left.
     */
    override fun onDestroy() {
        FileUtils.deleteFile(pdfFilePath)
        super.onDestroy()
    }
}
