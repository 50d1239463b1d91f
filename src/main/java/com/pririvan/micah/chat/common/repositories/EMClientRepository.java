/*
 * Wraps the Hyphenate EMClient SDK to log in with a token, load conversations and pull the current
 * user's profile into local settings. loginToServer starts the chain: when login reports success,
 * getUserInfo fetches the user's nickname and ext attributes and parses ext with
 * StringUtils.parseObject into an EMUserInfoVO. The parsed values are stored in SettingConfig and
 * announced through LiveDataBus and OcrVm; if parsing yields nothing, a first-login dialog opens
 * on MainActivity. A second fetch reads a fixed account's ext and calls SettingConfig.clear() when
 * its name matches a fixed value. loadAllInfoFromHX exposes conversation loading as a LiveData
 * resource.
 */
package com.pririvan.micah.chat.common.repositories;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.App;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.chat.common.interfaceOrImplement.DemoEmCallBack;
import com.pririvan.micah.chat.common.interfaceOrImplement.ResultCallBack;
import com.pririvan.micah.chat.common.livedatas.LiveDataBus;
import com.pririvan.micah.chat.common.net.Resource;
import com.pririvan.micah.chat.common.utils.PreferenceManager;
import com.pririvan.micah.ui.login.FirstLoginUserInfoDialogFragment;
import com.pririvan.micah.ui.main.MainActivity;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vo.EMUserInfoVO;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;

import java.util.Map;

/**
 * 用于登录和获取LiveData
 */
public class EMClientRepository extends BaseEMRepository {

    final void loadAllConversationsAndGroups() {
        // Only conversations are loaded here; no group call is made.
        getChatManager().loadAllConversations();
    }


    private void showUserInfoFragment() {
        // Looks up the MainActivity instance tracked by ActivityLifecycleHandler; when none is
        // tracked the dialog is simply not shown.
        FragmentActivity mainActivity = (MainActivity) ActivityLifecycleHandler.instance().getActivity(MainActivity.class);
        if (mainActivity != null) {
            FirstLoginUserInfoDialogFragment.show(mainActivity.getSupportFragmentManager());
        }
    }


    /**
     * Hands the caller a LiveData already holding an EaseUser for the current username, then loads
     * conversations, so the callback fires before loading starts.
     */
    private void successForCallBack(@NonNull ResultCallBack<LiveData<EaseUser>> callBack) {
        String username = EMClient.getInstance().getCurrentUser();
        EaseUser easeUser = new EaseUser(username);
        MutableLiveData<EaseUser> easeUserLiveData = new MutableLiveData<>(easeUser);
        callBack.onSuccess(easeUserLiveData);
        loadAllConversationsAndGroups();

    }

    /**
     * 获取当前用户信息
     */
    public void getUserInfo() {
        // The request covers only the current user and only the NICKNAME and EXT attributes.
        String userIds[] = {EMClient.getInstance().getCurrentUser()};
        EMUserInfo.EMUserInfoType[] types = new EMUserInfo.EMUserInfoType[]{
                EMUserInfo.EMUserInfoType.NICKNAME,
                EMUserInfo.EMUserInfoType.EXT
        };
        EMClient.getInstance().userInfoManager().fetchUserInfoByAttribute(userIds, types, new ResultCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> value) {
                LogUtil.d(" fetchUserInfoByAttribute: " + value);
                // A null map or no entry for the current user returns quietly, so settings are
                // left untouched and no dialog is shown.
                if (value == null || value.get(EMClient.getInstance().getCurrentUser()) == null) {
                    return;
                }
                String ext = value.get(EMClient.getInstance().getCurrentUser()).getExt();
                LogUtil.d(" fetchUserInfoByAttribute ext: " + ext);
                EMUserInfoVO emUserInfoVO = StringUtils.INSTANCE.parseObject(ext, EMUserInfoVO.class);
                if (emUserInfoVO != null) {
                    // An empty name keeps the stored nickname and posts no event, yet age, grade
                    // and the price-dialog flag below are still overwritten.
                    if (TextUtils.isEmpty(emUserInfoVO.getName()) == false) {
                        SettingConfig.instance().setNickName(emUserInfoVO.getName());
                        EaseEvent easeEvent = EaseEvent.create("nick_name_change", EaseEvent.TYPE.CONTACT);
                        easeEvent.message = emUserInfoVO.getName();
                        LiveDataBus.get().with("nick_name_change").postValue(easeEvent);
                    }
                    SettingConfig.instance().setShowPriceDialog(emUserInfoVO.getIsShowPriceDialog());
                    SettingConfig.instance().setAge(emUserInfoVO.getAge());
                    SettingConfig.instance().setGrade(emUserInfoVO.getGrade());
                    // Posted after the new age and grade are stored, so observers of this flag
                    // read the updated values.
                    App.instance.getVm(OcrVm.class).getRefreshLanguageAndGrade().postValue(true);
                } else {
                    // A null parse result is treated as a missing profile, which prompts the user
                    // to fill it in.
                    showUserInfoFragment();
                }

            }

            @Override
            public void onError(int error, String errorMsg) {
                // Failures are only logged; there is no retry and no dialog.
                LogUtil.d("fetchUserInfoByAttribute onError: " + errorMsg);
            }
        });
        // 检查指定账号的信息，名称为"112233"时清空本地设置
        if ("ai4h2x848s651f5p".equals(EMClient.getInstance().getCurrentUser()) == false) {
            String[] test = {"ai4h2x848s651f5p"};
            EMClient.getInstance().userInfoManager().fetchUserInfoByAttribute(test, types, new ResultCallBack<Map<String, EMUserInfo>>() {
                @Override
                public void onSuccess(Map<String, EMUserInfo> stringEMUserInfoMap) {
                    if (stringEMUserInfoMap != null) {
                        EMUserInfo emUserInfo = stringEMUserInfoMap.get("ai4h2x848s651f5p");
                        if (emUserInfo != null) {
                            EMUserInfoVO emUserInfoVO = StringUtils.INSTANCE.parseObject(emUserInfo.getExt(), EMUserInfoVO.class);
                            if (emUserInfoVO != null) {
                                if (TextUtils.isEmpty(emUserInfoVO.getName()) == false) {
                                    // Only an exact match on the name triggers the clear; any
                                    // other or empty name changes nothing.
                                    if (TextUtils.equals(emUserInfoVO.getName(), "112233")) {
                                        SettingConfig.instance().clear();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(int error, String errorMsg) {

                }
            });
        }
    }

    /**
     * 加载全部的会话
     */
    public LiveData<Resource<Boolean>> loadAllInfoFromHX() {
        return new NetworkOnlyResource<Boolean>() {
            @Override
            protected void createCall(@NonNull ResultCallBack<LiveData<Boolean>> callBack) {
                // Without auto-login the call fails at once with code -8 and never reaches the IO
                // thread.
                if (isAutoLogin()) {
                    // The login check and conversation loading run on the IO thread; success
                    // delivers a LiveData holding true.
                    runOnIOThread(() -> {
                        if (isLoggedIn()) {
                            loadAllConversationsAndGroups();
                            callBack.onSuccess(createLiveData(true));
                        } else {
                            callBack.onError(-8);
                        }
                    });
                } else {
                    callBack.onError(-8);
                }
            }
        }.asLiveData();
    }


    public void loginToServer(String username, String token) {
        LogUtil.d("loginWithToken: " + EMClient.getInstance().isLoggedIn());
        // Only a reported success or an error with code 200 goes on to fetch the profile; the
        // isLoggedIn state above is just logged.
        EMClient.getInstance().loginWithToken(username, token, new DemoEmCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.d("loginWithToken onSuccess!!!");
                getUserInfo();
            }

            @Override
            public void onError(int code, String error) {
                // An error callback carrying code 200 is handled like success and still triggers
                // the profile fetch before logging.
                if (200 == code) {
                    getUserInfo();
                }
                LogUtil.d("loginWithToken onError code: " + code + " error: " + error);
            }
        });
    }

    public void setAutoLogin(boolean isAutoLogin) {
        // The flag is persisted through PreferenceManager rather than kept in this repository.
        PreferenceManager.getInstance().setAutoLogin(isAutoLogin);
    }
}
