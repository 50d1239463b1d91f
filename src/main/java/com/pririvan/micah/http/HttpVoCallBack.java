/*
 * Turns an encrypted envelope response into a typed object. The ResultVO is parsed, its result is
 * decrypted with AESUtil, and the plaintext is parsed with fastjson into the class given at
 * construction. The result is delivered to onSuccess(T).
 */
package com.pririvan.micah.http;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.utils.AESUtil;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.vo.ResultVO;

import java.io.UnsupportedEncodingException;

import org.jetbrains.annotations.NotNull;

public class HttpVoCallBack<T> extends BaseHttpCallback {
    private Class<T> mClass;

    public HttpVoCallBack(Class<T> clazz) {
        mClass = clazz;
    }

    @Override
    public void onResponse(String result) {
        try {
            ResultVO resultVO = StringUtils.INSTANCE.parseObject(result, ResultVO.class);

            if (resultVO.isSuccess()) {
                String dataString = AESUtil.Decrypt(resultVO.getResult());
                LogUtil.d("http response Decrypt: " + dataString);
                T t = JSON.parseObject(dataString, mClass);
                // A null parse result, e.g. when the decrypted text is empty, is reported as a
                // generic failure instead of being passed on.
                if (t != null) {
                    onSuccess(t);
                } else {
                    onFailure(new HttpException(App.instance.getString(R.string.request_failed)));
                }
            } else {
                onFailure(new HttpException(resultVO.getResultCode(), resultVO.getResultMessage()));
            }
        } catch (Exception e) {
            // Exceptions are caught here rather than in BaseHttpCallback, so an exception thrown
            // from onSuccess(T) also ends in a generic failure.
            LogUtil.d("HttpVoCallBack e: " + e);
            feedbackFailure(App.instance.getString(R.string.request_failed));
        }
    }

    /**
     * Override to receive the parsed, non-null object; an UnsupportedEncodingException thrown here
     * becomes a generic failure.
     */
    public void onSuccess(@NotNull T vo) throws UnsupportedEncodingException {

    }
}
