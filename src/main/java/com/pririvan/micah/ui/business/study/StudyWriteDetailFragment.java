/*
 * Binds the dictation-detail layout through BaseVbFragment and leaves both initialization hooks
 * empty, adding no behavior of its own.
 */
package com.pririvan.micah.ui.business.study;

import com.pririvan.micah.databinding.FragmentStudyDictationDetailBinding;
import com.pririvan.micah.ui.base.BaseVbFragment;

public final class StudyWriteDetailFragment extends BaseVbFragment<FragmentStudyDictationDetailBinding> {

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
