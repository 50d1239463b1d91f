/*
 * Parses the ResultVO envelope and decrypts its result with AESUtil before passing the plaintext
 * to onSuccess; a failed envelope reports its own code and message.
 */
package com.pririvan.micah.http;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.utils.AESUtil;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.vo.ResultVO;

public class HttpStringCallBack extends BaseHttpCallback {
    @Override
    public void onResponse(String result) {
        ResultVO resultVO = JSON.parseObject(result, ResultVO.class);
        if (resultVO.isSuccess()) {
            // A parse or decrypt exception propagates to BaseHttpCallback, which reports a generic
            // failure.
            String dataString = AESUtil.Decrypt(resultVO.getResult());
            LogUtil.d("http response Decrypt: " + dataString);
            onSuccess(dataString);
        } else {
            onFailure(new HttpException(resultVO.getResultCode(), resultVO.getResultMessage()));
        }
    }
}
