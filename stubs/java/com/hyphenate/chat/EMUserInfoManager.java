// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM (see EMClient): user
// attributes are read from and written to the stand-in server.
package com.hyphenate.chat;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMValueCallBack;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class EMUserInfoManager {

    public void fetchUserInfoByAttribute(String[] userIds, EMUserInfo.EMUserInfoType[] types,
                                         EMValueCallBack<Map<String, EMUserInfo>> callBack) {
        EMClient.io.execute(() -> {
            try {
                String ids = URLEncoder.encode(String.join(",", userIds), StandardCharsets.UTF_8);
                JSONObject all = EMClient.getInstance().call("GET", "/im/userinfo?ids=" + ids, null);
                Map<String, EMUserInfo> result = new HashMap<>();
                for (String id : all.keySet()) {
                    JSONObject attrs = all.getJSONObject(id);
                    EMUserInfo info = new EMUserInfo(id);
                    // Only NICKNAME and EXT are copied in this stub, while the SDK's type list
                    // also covers avatar, e-mail, phone, gender, signature and birth.
                    for (EMUserInfo.EMUserInfoType type : types) {
                        if (type == EMUserInfo.EMUserInfoType.NICKNAME) info.nickName = attrs.getString(type.key);
                        if (type == EMUserInfo.EMUserInfoType.EXT) info.ext = attrs.getString(type.key);
                    }
                    result.put(id, info);
                }
                callBack.onSuccess(result);
            } catch (EMClient.CallException e) {
                callBack.onError(e.code, e.getMessage());
            }
        });
    }

    public void updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType type, String value, EMValueCallBack<String> callBack) {
        EMClient.io.execute(() -> {
            try {
                JSONObject attrs = new JSONObject();
                attrs.put(type.key, value);
                JSONObject in = new JSONObject();
                in.put("attrs", attrs);
                EMClient.getInstance().call("POST", "/im/userinfo", in);
                callBack.onSuccess(value);
            } catch (EMClient.CallException e) {
                callBack.onError(e.code, e.getMessage());
            }
        });
    }
}
