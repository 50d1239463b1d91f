/*
 * Shows a full-screen dialog after a first login for setting a nickname, avatar, age, grade and
 * conventions. show opens it only while SettingConfig still asks for it and the user type is 1,
 * and showUpNickDialog adds it at most once by tag and clears that flag at once. The age, grade
 * and conventions fields start from SettingConfig and hold the pending picks from the selection
 * dialogs. Save uploads the name, age and grade as JSON. On success it writes every value back to
 * SettingConfig, broadcasts a nickname change and an OcrVm refresh, and dismisses the dialog. The
 * back key is consumed, so the dialog closes only from the back text or a successful save.
 */
package com.pririvan.micah.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.chat.common.interfaceOrImplement.ResultCallBack;
import com.pririvan.micah.chat.common.livedatas.LiveDataBus;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.UserInfoUtils;
import com.pririvan.micah.view.CircleImageView;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vo.EMUserInfoVO;
import com.hyphenate.easeui.model.EaseEvent;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.File;

/**
 * 首次登录，用户上传昵称和头像
 * 显示一次后不再重新显示
 */

public class FirstLoginUserInfoDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {

    private static final String TAG = "FirstLoginUserInfoDialogFragment";
    /**
     * Set in onAttach, which runs before onCreateDialog uses it; the avatar click casts it to
     * BaseActivity, so the host must be one.
     */
    private Context mContext;
    private EditText mEt;
    /**
     * Read once when the fragment is built; the picker callbacks change it, and it reaches
     * SettingConfig only after a successful save.
     */
    private int age = SettingConfig.instance().getAge();
    private int grade = SettingConfig.instance().getGrade();
    private int conventions = SettingConfig.instance().getConventions();
    private TextView ageTv;
    private TextView conventionTv;
    private TextView gradeTv;
    private CircleImageView avatarIv;

    /**
     * Every observer here is bound to the fragment's lifecycle through observe(this, ...). An
     * avatar or nickname change published elsewhere refreshes those views while the dialog is
     * alive.
     */
    private void initView(Dialog dialog) {
        avatarIv = dialog.findViewById(R.id.avatar_iv);

        mEt = dialog.findViewById(R.id.name_et);
        ageTv = dialog.findViewById(R.id.age_tv);
        gradeTv = dialog.findViewById(R.id.grade_tv);
        conventionTv = dialog.findViewById(R.id.convention_tv);
        Button saveBtn = dialog.findViewById(R.id.save_btn);
        TextView backTv = dialog.findViewById(R.id.tv_back);
        // Loads the default avatar first; setAvatar just below draws the stored file over it when
        // one exists.
        Glide.with(this).load(R.drawable.vector_avatar).into(avatarIv);
        avatarIv.setOnClickListener(this);
        ageTv.setOnClickListener(this);
        gradeTv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        conventionTv.setOnClickListener(this);
        backTv.setOnClickListener(this);

        setAvatar();
        LiveDataBus.get().with("avatar_change", EaseEvent.class).observe(this, easeEvent -> setAvatar());
        LiveDataBus.get().with("nick_name_change", EaseEvent.class).observe(this, easeEvent -> setEt());
        OcrVm vm = App.instance.getVm(OcrVm.class);
        if (vm != null) {
            // Only a true value refreshes the labels; null or false is ignored.
            vm.getRefreshLanguageAndGrade().observe(this, aBoolean -> {
                if (aBoolean != null && aBoolean) {
                    setTv();
                }
            });
        }
        setEt();
        setTv();
    }

    /**
     * A null stored path falls back to the default drawable as background; otherwise Glide loads
     * the saved file.
     */
    private void setAvatar() {
        if (SettingConfig.instance().getAvatarFile() == null) {
            avatarIv.setBackgroundResource(R.drawable.vector_avatar);
        } else {
            Glide.with(mContext).load(new File(SettingConfig.instance().getAvatarFile())).into(avatarIv);
        }
    }

    private void setEt() {
        mEt.setText(SettingConfig.instance().getNickName());
    }

    /**
     * Maps the stored indexes to display text; an age index of 2, for example, shows
     * getAgeArr()[2]. It reads SettingConfig, not the pending fields, so a refresh shows saved
     * values over unsaved picks, and each index must lie within its array.
     */
    private void setTv() {
        ageTv.setText(OcrUtils.INSTANCE.getAgeArr()[SettingConfig.instance().getAge()]);
        conventionTv.setText(OcrUtils.INSTANCE.getConventionsCnArray()[SettingConfig.instance().getConventions()]);
        gradeTv.setText(OcrUtils.INSTANCE.getGradleChArray()[SettingConfig.instance().getGrade()]);
    }

    public static void show(FragmentManager fragmentManager) {
        // Both conditions are required; once showUpNickDialog clears the flag, later calls do
        // nothing.
        if (SettingConfig.instance().getShowDialogUserInfo() && SettingConfig.instance().getUserType() == 1) {
            showUpNickDialog(fragmentManager, null);
        }
    }

    public static void showUpNickDialog(FragmentManager fManager, Bundle bundle) {
        if (fManager == null) {
            return;
        }
        // An existing fragment with this tag means the dialog is already showing, so a second copy
        // is never added.
        Fragment fragment = fManager.findFragmentByTag(TAG);
        if (fragment != null) {
            return;
        }
        try {
            FragmentTransaction ft = fManager.beginTransaction();
            FirstLoginUserInfoDialogFragment fb = new FirstLoginUserInfoDialogFragment();
            if (bundle != null) {
                fb.setArguments(bundle);
            }
            ft.add(fb, TAG);
            // Allows committing after the host saved its state. The flag is cleared right away, so
            // closing without saving still keeps the dialog from coming back.
            ft.commitAllowingStateLoss();
            SettingConfig.instance().setShowDialogUserInfo(false);
        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.avatar_iv) {
            // The avatar click hands off to OcrUtils, passing a callback that opens the gallery.
            OcrUtils.INSTANCE.startCameraAndImage((BaseActivity) mContext, () -> {
                OcrUtils.INSTANCE.openGallery((BaseActivity) mContext, true, null);
                return null;
            });
        } else if (id == R.id.grade_tv) {
            // The picker starts at the stored grade rather than the pending one; the chosen index
            // updates the field and label only.
            OcrUtils.INSTANCE.showGradeDialog(SettingConfig.instance().getGrade(), (dialogInterface, integer) -> {
                grade = integer;
                gradeTv.setText(OcrUtils.INSTANCE.getGradleChArray()[integer]);
                return null;
            });
        } else if (id == R.id.age_tv) {
            OcrUtils.INSTANCE.showAgeDialog(SettingConfig.instance().getAge(), (dialogInterface, integer) -> {
                age = integer;
                ageTv.setText(OcrUtils.INSTANCE.getAgeArr()[age]);
                return null;
            });
        } else if (id == R.id.convention_tv) {
            OcrUtils.INSTANCE.showConventionDialog(SettingConfig.instance().getConventions(), (dialogInterface, integer) -> {
                conventions = integer;
                conventionTv.setText(OcrUtils.INSTANCE.getConventionsCnArray()[integer]);
                return null;
            });
        } else if (id == R.id.save_btn) {
            // An empty name is left out of the upload and not stored, so the old nickname stays.
            String name = mEt.getText().toString();
            EMUserInfoVO vo = new EMUserInfoVO();
            if (!TextUtils.isEmpty(name)) {
                vo.setName(name);
            }
            vo.setAge(age);
            vo.setGrade(grade);
            // The wait dialog is dismissed in both callbacks, so it never outlives the request.
            WaitDialog.show(R.string.request);
            UserInfoUtils.INSTANCE.upExt(JSON.toJSONString(vo), new ResultCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(name)) {
                        SettingConfig.instance().setNickName(name);
                        EaseEvent event = EaseEvent.create("nick_name_change", EaseEvent.TYPE.CONTACT);
                        event.message = name;
                        LiveDataBus.get().with("nick_name_change").postValue(event);
                    }

                    // Local settings change only after the server accepts the upload, so a failed
                    // request leaves them as before.
                    SettingConfig.instance().setAge(age);

                    SettingConfig.instance().setGrade(grade);

                    SettingConfig.instance().setConventions(conventions);

                    // The true value makes the label observer in initView refresh from the values
                    // just stored.
                    OcrVm vm = App.instance.getVm(OcrVm.class);
                    if (vm != null) {
                        vm.getRefreshLanguageAndGrade().postValue(true);
                    }
                    WaitDialog.dismiss();
                    FirstLoginUserInfoDialogFragment.this.dismiss();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // On error the dialog stays open with the pending values, so the user can
                    // press save again.
                    ToastUtil.showShortToast(R.string.request_failed);
                    WaitDialog.dismiss();
                }
            });
        } else if (id == R.id.tv_back) {
            FirstLoginUserInfoDialogFragment.this.dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_first_login_user_info);
        dialog.setOnKeyListener(this);
        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            //设置dialog宽度
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            // Sizes the dialog to the host's visible display frame; a zero height, as before
            // layout, falls back to MATCH_PARENT.
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int rectHeight = rect.height();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, rectHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : rectHeight);

            WindowManager.LayoutParams wl = window.getAttributes();
            // Zero dim leaves the screen behind the transparent dialog undimmed.
            wl.dimAmount = 0f;
            window.setAttributes(wl);
        }
        initView(dialog);
        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open; every other key passes on to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
