/*
 * Provides the dictation settings screen with three rows: spelling method, number of challenges
 * and challenge range. Tapping a row opens an OptionPickerView filled with an option array from
 * OcrUtils and preselected with the index saved in SettingConfig. Picking an option stores its
 * position back into SettingConfig, and setHv then redraws the right-hand label of all three rows.
 * The saved values are positions in those arrays, not the option text.
 */
package com.pririvan.micah.ui.business.dictation;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.databinding.ActivityDictationSettingBinding;
import com.pririvan.micah.ui.base.BaseVbActivity;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.view.OptionPickerView;

import org.jetbrains.annotations.Nullable;

public final class DictationSettingActivity extends BaseVbActivity<ActivityDictationSettingBinding> {

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        // 获取ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // 显示返回按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The activity itself handles clicks for all three rows, and onClick tells them apart by
        // view id.
        getMDatabind().spellingMethodHv.setOnClickListener(this);

        getMDatabind().randomNumberHv.setOnClickListener(this);

        getMDatabind().randomHv.setOnClickListener(this);

        setHv();
    }

    @Override
    public void onClick(@Nullable View v) {
        if (v != null && (v.getId() == R.id.spelling_method_hv)) {
            OptionPickerView optionPickerView = new OptionPickerView();
            Bundle bundle = new Bundle();
            bundle.putString("title", App.Companion.getInstance().getResources().getString(R.string.spelling_method));
            bundle.putStringArray("data", OcrUtils.INSTANCE.getSpellingMethodArray());
            // "default" is the saved index, so the picker opens on the current choice.
            bundle.putInt("default", SettingConfig.instance().getDictationType());
            optionPickerView.setArguments(bundle);
            optionPickerView.show((pos, name) -> {
                // The position is stored, not the name, and setHv turns it back into text.
                SettingConfig.instance().setDictationType(pos);

                setHv();
            });

        }


        if (v != null && (v.getId() == R.id.random_number_hv)) {
            OptionPickerView optionPickerView = new OptionPickerView();
            Bundle bundle = new Bundle();
            bundle.putString("title", App.Companion.getInstance().getResources().getString(R.string.number_of_challenges));
            bundle.putStringArray("data", OcrUtils.INSTANCE.getDictationNumberArray());
            // This index must fit getDictationNumberArray, because setHv uses it to look up the
            // label.
            bundle.putInt("default", SettingConfig.instance().getRandomNumber());
            optionPickerView.setArguments(bundle);
            optionPickerView.show((pos, name) -> {
                SettingConfig.instance().setRandomNumber(pos);
                setHv();
            });

        }


        if (v != null && (v.getId() == R.id.random_hv)) {
            OptionPickerView optionPickerView = new OptionPickerView();
            Bundle bundle = new Bundle();
            bundle.putString("title", App.Companion.getInstance().getResources().getString(R.string.random_of_challenges));
            bundle.putStringArray("data", OcrUtils.INSTANCE.getDictationShowRangeArray());
            bundle.putInt("default", SettingConfig.instance().getDictationRange());
            optionPickerView.setArguments(bundle);
            optionPickerView.show((pos, name) -> {
                SettingConfig.instance().setDictationRange(pos);
                setHv();
            });

        }
    }

    /**
     * Each saved index is used to look up its label. For example, dictationType 1 shows
     * getSpellingMethodArray()[1]. An index outside its array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void setHv() {
        getMDatabind().spellingMethodHv.setTextRight(OcrUtils.INSTANCE.getSpellingMethodArray()[SettingConfig.instance().getDictationType()]);
        getMDatabind().randomNumberHv.setTextRight(OcrUtils.INSTANCE.getDictationNumberArray()[SettingConfig.instance().getRandomNumber()]);
        getMDatabind().randomHv.setTextRight(OcrUtils.INSTANCE.getDictationShowRangeArray()[SettingConfig.instance().getDictationRange()]);

    }

}
