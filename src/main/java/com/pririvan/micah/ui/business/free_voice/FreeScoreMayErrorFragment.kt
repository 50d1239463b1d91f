/*
 * Shows one possible mistake in a bottom sheet built from its arguments Bundle, which holds the
 * sentence, the mistake and the correction. onCreateView colours the mistake's first occurrence in
 * the sentence. show adds the sheet under a fixed tag and returns early while a fragment with that
 * tag exists.
 */
package com.pririvan.micah.ui.business.free_voice

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentFreeScoreMayErrorBinding

/**
 * Sheet for one possible mistake of a transcription: the sentence, with the mistake in red where it
 * occurs, and the suggested correction.
 */
class FreeScoreMayErrorFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFreeScoreMayErrorBinding.inflate(inflater, container, false)
        // A missing argument becomes an empty string, so the span logic never sees null.
        val sentence = arguments?.getString("sentence_including_mistake") ?: ""
        val mistake = arguments?.getString("mistake") ?: ""
        val text = SpannableString(sentence)
        val start = if (mistake.isEmpty()) -1 else sentence.indexOf(mistake)
        if (start >= 0) {
            text.setSpan(ForegroundColorSpan(requireContext().getColor(R.color.red)), start, start + mistake.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.sentenceIncludingMistakeTv.text = text
        binding.correctionTv.text = arguments?.getString("correction")
        binding.closeIv.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val TAG = "FreeScoreMayErrorFragment"

        /**
         * Does nothing while the sheet is already shown.
         */
        fun show(fragmentManager: FragmentManager, bundle: Bundle) {
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            FreeScoreMayErrorFragment().apply { arguments = bundle }.show(fragmentManager, TAG)
        }
    }
}
