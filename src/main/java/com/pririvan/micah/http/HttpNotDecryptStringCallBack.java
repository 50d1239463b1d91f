/*
 * Parses the body into a ResultVO envelope. When isSuccess is true, its result goes to onSuccess
 * unchanged; otherwise the envelope's code and message go to onFailure. Parse errors reach
 * BaseHttpCallback's catch.
 */
package com.pririvan.micah.http;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.vo.ResultVO;

public class HttpNotDecryptStringCallBack extends BaseHttpCallback {
    @Override
    public void onResponse(String result) {
        ResultVO resultVO = JSON.parseObject(result, ResultVO.class);
        if (resultVO.isSuccess()) {
            LogUtil.d("http resultVO.getResult(): " + resultVO.getResult());
            onSuccess(resultVO.getResult());
        } else {
            onFailure(new HttpException(resultVO.getResultCode(), resultVO.getResultMessage()));
        }
    }
}
