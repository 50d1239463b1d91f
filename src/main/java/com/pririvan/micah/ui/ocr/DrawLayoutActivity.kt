/*
 * Shows OCR word results, passed as JSON in the "data" extra, as draggable chips in a
 * DragFlowLayout where the user can reorder and delete them. initData parses the JSON and fills
 * the layout through the adapter property, which binds each word to a view and keeps the item in
 * the view's tag. The next button first ends drag mode. Once the layout reports drag state 1, the
 * button hands the remaining items as JSON to the shared OcrVm and moves on to
 * PreShortEssayActivity.
 */
package com.pririvan.micah.ui.ocr

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityDrawlayoutBinding
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.voice_score.PreShortEssayActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.view.dragflowlayout.DragAdapter
import com.pririvan.micah.view.dragflowlayout.DragFlowLayout
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.BaiDuoOcrVo
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog

class DrawLayoutActivity : BaseVbActivity<ActivityDrawlayoutBinding>() {

    override fun initData() {
        val json = intent.getStringExtra("data")
        val baiDuoOcrVo = StringUtils.parseObject(json, BaiDuoOcrVo::class.java)

        mDatabind.dragFlowLayout.setDragAdapter(adapter)
        mDatabind.dragFlowLayout.dragItemManager.addItems(baiDuoOcrVo?.words_result);


        // Tapping a chip asks for confirmation. Only the OK button removes it, which also drops it
        // from the list that next() sends.
        mDatabind.dragFlowLayout.setOnItemClickListener(DragFlowLayout.OnItemClickListener { layout, child, event, index ->


            LogUtil.d("child: " + child)
            MessageDialog.build()
            .setTheme(DialogX.THEME.AUTO)
            .setTitle(R.string.delete)
            .setMessage(R.string.confirm_delete_this_item)
            .setOkButton(R.string.ok)
            .setCancelButton(R.string.cancel)
            .setCancelButtonClickListener { dialog: MessageDialog?, v: View? ->
                dialog!!.dismiss()
                true
            }
            .setOkButtonClickListener { dialog: MessageDialog?, v: View? ->
                layout.dragItemManager.removeItem(child)
                dialog!!.dismiss()
                true
            }
            .show()

            true
        })
    }

    override fun initView() {
        setSupportActionBar(mDatabind.toolbar)
        setToolbarCustomColor(this, R.color.white)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        mDatabind.nextBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.next_btn) {
            // Any drag state other than 1 is ended first, so leaving from drag mode takes a second
            // press.
            if (mDatabind.dragFlowLayout.dragState != 1) {
                    mDatabind.dragFlowLayout.finishDrag()
            } else {
                next()
            }
        }
    }

    fun next() {
        val data = mDatabind.dragFlowLayout.dragItemManager.items
        val ocrVm = App.instance.getVm(OcrVm::class.java)
        // postValue delivers the JSON asynchronously. If getVm returns null, nothing is sent.
        ocrVm?.ocrImgToStr?.postValue(JSON.toJSONString(data))

        // PreShortEssayActivity is started only when no live instance is found, so another copy is
        // not started. finish() then closes this screen either way.
        if (ActivityLifecycleHandler.instance().getActivity(PreShortEssayActivity::class.java) == null ) {
            startActivity(Intent(this, PreShortEssayActivity::class.java))
        }
        finish()
    }

    private val adapter = object : DragAdapter<BaiDuoOcrVo.WordsResultVO>() {
        override fun getData(child: View?): BaiDuoOcrVo.WordsResultVO {
            // Reads back the item that onBindData stored in the tag, so it relies on the child
            // having been bound first.
            return child?.tag as BaiDuoOcrVo.WordsResultVO
        }

        override fun onBindData(child: View?, position: Int, item: BaiDuoOcrVo.WordsResultVO?) {
            child!!.tag = item;
            child.findViewById<TextView>(R.id.tv_text).setText(item?.words?.trim())

            // The close icon is hidden but keeps its space, and it is still wired to remove its
            // chip.
            child.findViewById<View>(R.id.iv_close).visibility = View.INVISIBLE
            child.findViewById<View>(R.id.iv_close).setOnClickListener { v: View? -> mDatabind.dragFlowLayout.dragItemManager.removeItem(child) }
        }

        override fun getItemLayoutId(): Int {
            return R.layout.item_drag_flow
        }
    }
}
