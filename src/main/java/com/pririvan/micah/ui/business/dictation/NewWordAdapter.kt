/*
 * Shows saved words as cards, each with the word, one phonetic line and two meaning rows, all
 * looked up in local translation and word caches whenever a row is bound. Each NewWordListVO
 * carries isCheck and isShowCheck flags. In selection mode the checkbox shows, the meaning,
 * speaker and phonetic views hide, and tapping a card toggles its check instead of opening the
 * detail screen. Toggling and deleting call back into NewWordActivity, so every row's context must
 * be that activity. setData replaces the whole list, and a long press deletes one word from the
 * cache, this list and the activity's list.
 */
package com.pririvan.micah.ui.business.dictation

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.vo.NewWordListVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog

class NewWordAdapter : RecyclerView.Adapter<NewWordAdapter.MyViewHolder>() {

	/**
	 * Filled only by setData. Deletion removes from it and uses its index for notifyItemRemoved.
	 */
	private var dataList = ArrayList<NewWordListVO>()

	class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val parent: View = itemView.findViewById(R.id.card_view)
		val word: TextView = itemView.findViewById(R.id.word_tv)
		val ipaTv: TextView = itemView.findViewById(R.id.ipa_tv)
		val speakImg: ImageView = itemView.findViewById(R.id.speak_img)
		val translateLl: LinearLayout = itemView.findViewById(R.id.translate_ll)
		val cbSelect: ImageView = itemView.findViewById(R.id.cb_select)
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): MyViewHolder {
		return MyViewHolder(
			LayoutInflater.from(parent.context).inflate(
				R.layout.layout_new_word_item, parent, false
			)
		)
	}

	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		val vo = dataList[position]
		holder.word.text = vo.word
		if (vo.isCheck) {
			holder.cbSelect.setBackgroundResource(R.drawable.vector_check_selected)
		} else {
			holder.cbSelect.setBackgroundResource(R.drawable.vector_check_unselect)
		}
		val baiduTrans = DbHelp.newInstance()
			.baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(vo.word)
		// Reset to a space so a recycled holder never keeps the previous word's phonetic when no
		// symbol is found.
		holder.ipaTv.text = " "
		// 单词读音
		val arrIpaVO = OcrUtils.getBaiduTranSymbolsVO(baiduTrans?.translate)
		// Only the first symbol entry is used. British is shown when conventions is 0 and ph_en is
		// non-empty, otherwise American if ph_am is non-empty. For example, conventions 0 with an
		// empty ph_en falls through to ph_am.
		if (!arrIpaVO.isNullOrEmpty()) {
			// 取第一个英式读音和美式读音便可
			if (SettingConfig.instance().conventions == 0
				&& !TextUtils.isEmpty(arrIpaVO[0].ph_en)
			) {
				holder.ipaTv.text = String.format(
					App.instance.resources.getString(R.string.british_ipa),
					OcrUtils.ipadStr(arrIpaVO[0].ph_en)
				)
			} else if (!TextUtils.isEmpty(arrIpaVO[0].ph_am)) {
				holder.ipaTv.text = String.format(
					App.instance.resources.getString(R.string.american_ipa),
					OcrUtils.ipadStr(arrIpaVO[0].ph_am)
				)
			}
		}

		val word =
			DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(vo.word)
		// 优先级 一级中文解释(包括学前，小学)，二级中文解释(初中)，
		// 当都不存在的时，取百度翻译第一个读音下的释义
		val showTranslate = mutableListOf<String>()
		// A grade up to 5 prefers primarySchool. A grade of 6 to 8, or a grade up to 5 with an
		// empty primarySchool, uses middleSchool. A grade above 8 skips both and falls to the
		// translation parts.
		if (SettingConfig.instance().grade <= 5 && !TextUtils.isEmpty(word?.primarySchool)) {
			showTranslate.add(word?.primarySchool ?: "")
		} else if (SettingConfig.instance().grade <= 8 && !TextUtils.isEmpty(
				word?.middleSchool
			)
		) {
			showTranslate.add(word?.middleSchool ?: "")
		}
		// 清掉[]中的内容
		if (showTranslate.isNotEmpty()) {
			val s = StringUtils.removeSquareBrackets(showTranslate[0])
			showTranslate.clear()
			showTranslate.add(s)
		}
		// 都不存在，取百度翻译最前面两个
		if (showTranslate.isEmpty() && !arrIpaVO.isNullOrEmpty()) {
			// Each part adds one row until two rows exist. Within a part, at most the first five
			// means are joined, each cut at its first full-width comma with bracketed text
			// removed. For example, a part with 7 means yields one row of 5 fragments.
			arrIpaVO[0].parts?.forEach {
				// 一个单词最多取两个意思，
				// 释义多于5条时取前5条，否则全部取，每条取逗号前的内容
				if (showTranslate.size < 2) {
					if (!it.means.isNullOrEmpty() && it.means.size > 5) {
						val sb = StringBuilder()
						for (index in 0 until 5) {
							if (sb.isNotEmpty()) {
								sb.append("，")
							}
							// 去除[xxxxxxx]的内容
							val s = it.means[index]
							sb.append(StringUtils.removeSquareBrackets(s.split("，")[0]))
						}
						showTranslate.add(sb.toString())
					} else {
						val sb = StringBuilder()
						for (index in 0 until it.means.size) {
							if (sb.isNotEmpty()) {
								sb.append("，")
							}
							// 去除[xxxxxxx]的内容
							val s = it.means[index]
							sb.append(StringUtils.removeSquareBrackets(s.split("，")[0]))
						}
						showTranslate.add(sb.toString())
					}
				}
			}
		}

		// 不足两个用空代替
		for (i in showTranslate.size until 2) {
			// After padding there are always exactly two entries, so every card gets two row views
			// even when no meaning was found.
			showTranslate.add("")
		}

		// Holders are recycled, so without clearing, rows from earlier binds would pile up.
		holder.translateLl.removeAllViews()
		showTranslate.forEach {
			// 展示文本内容
			val parent = View.inflate(holder.translateLl.context, R.layout.layout_translate_item, null)
			val translate = parent.findViewById<TextView>(R.id.translate_tv)
			translate.text = it
			holder.translateLl.addView(parent)
		}

		holder.cbSelect.setOnClickListener {
			// The flag is changed on the data object. The row is then rebound through
			// adapterPosition, not the captured position, which can be stale after removals.
			vo.isCheck = !vo.isCheck
			(holder.cbSelect.context as NewWordActivity)
				.setTitle(vo.isShowCheck)
			val currentPos = holder.adapterPosition
			if (currentPos != RecyclerView.NO_POSITION) {
				notifyItemChanged(currentPos)
			}
		}

		holder.speakImg.setOnClickListener {
			TextToSpeakUtils.dictionarySpeak(vo.word) {}
		}

		holder.parent.setOnClickListener {
			if (vo.isShowCheck) {
				// Routing through the checkbox makes a card tap in selection mode toggle exactly
				// like a checkbox tap.
				holder.cbSelect.performClick()
			} else {
				holder.parent.context.startActivity(Intent(holder.parent.context, NewWordDetailResultActivity::class.java).apply {
					putExtra("word", vo.word)
				})
			}
		}

		holder.parent.setOnLongClickListener {
			MessageDialog.build()
				.setTheme(DialogX.THEME.AUTO)
				.setTitle(R.string.tip)
				.setMessage(R.string.sure_delete)
				.setOkButton(R.string.ok)
				.setCancelButton(R.string.cancel)
				.setOkButton { _, _ ->
					DbHelp.newInstance().newWordCacheDao?.delete(vo.word)
					// The index is taken before removal so notifyItemRemoved gets the item's
					// former position. If the item is already gone, the index is -1 and no
					// notification is sent.
					val removeIndex = dataList.indexOf(vo)
					dataList.remove(vo)
					(holder.cbSelect.context as NewWordActivity).list.remove(vo)
					(holder.cbSelect.context as NewWordActivity).setTitle(vo.isShowCheck)
					if (removeIndex >= 0) {
						notifyItemRemoved(removeIndex)
					}
					false
				}
				.setCancelButton { _, _ ->
					false
				}
				.show(ActivityLifecycleHandler.instance().currentActivity)
			// Returning true consumes the long press, so the card's click listener does not also
			// fire.
			true
		}

		// 选择模式下显示选择框，隐藏释义、发音和音标
		holder.cbSelect.visibility = if (vo.isShowCheck) View.VISIBLE else View.GONE
		holder.translateLl.visibility = if (vo.isShowCheck) View.GONE else View.VISIBLE
		holder.speakImg.visibility = if (vo.isShowCheck) View.GONE else View.VISIBLE
		holder.ipaTv.visibility = if (vo.isShowCheck) View.GONE else View.VISIBLE
	}

	override fun getItemCount(): Int {
		return dataList.size
	}

	/**
	 * 设置数据，刷新整个列表
	 */
	fun setData(list: List<NewWordListVO>?) {
		LogUtil.d("NewWordAdapter, ${list?.size}")
		// A null list leaves the current rows untouched, while an empty list clears them.
		if (list == null) {
			return
		}
		dataList.clear()
		dataList.addAll(list)
		notifyDataSetChanged()
	}

}
