/*
 * Toolbar view that inflates view_common_toolbar into itself and keeps two text views: a main
 * title, and an optional AI title that stays hidden unless it has text.
 */
package com.pririvan.micah.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.pririvan.micah.R

class BaseCommonAiToolbarView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val titleTextView: TextView
  private val aiTitleTextView: TextView

  init {
    // Inflate the custom layout
    val inflater = LayoutInflater.from(context)
    inflater.inflate(R.layout.view_common_toolbar, this, true)

    // Initialize views
    titleTextView = this.findViewById(R.id.title_tv)
    // Both IDs must exist in the inflated layout, or findViewById fails while the view is built.
    aiTitleTextView = this.findViewById(R.id.title_ai_tv)
  }

  fun setTitle(title: String) {
    titleTextView.text = title
  }

  fun setAiTitle(aiTitle: String?, isVisible: Boolean = true) {
    // Null, empty text or isVisible=false hides the AI title with GONE, which also frees its
    // space. For example, setAiTitle("abc", false) hides it, and the old text stays.
    if (aiTitle == null || aiTitle.isEmpty() || !isVisible) {
      aiTitleTextView.visibility = GONE
    } else {
      aiTitleTextView.visibility = VISIBLE
      aiTitleTextView.text = aiTitle
    }
  }
}
