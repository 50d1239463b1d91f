/*
 * Supplies the OSS SDK with temporary credentials taken from a stored key response. Each
 * getFederationToken call builds a new token from the same four values, so the credentials and
 * expiration never change; new credentials need a new provider.
 */
package com.pririvan.micah.utils;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.pririvan.micah.vo.AliOssKeyResponseVO;

public class OSSMyAuthCredentialsProvider extends OSSFederationCredentialProvider {
    private final AliOssKeyResponseVO aliOssKeyResponseVO;

    public OSSMyAuthCredentialsProvider(AliOssKeyResponseVO aliOssKeyResponseVO) {
        this.aliOssKeyResponseVO = aliOssKeyResponseVO;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return new OSSFederationToken(aliOssKeyResponseVO.getAccessKeyId(),
                aliOssKeyResponseVO.getAccessKeySecret(),
                aliOssKeyResponseVO.getSecurityToken(),
                aliOssKeyResponseVO.getExpiration());
    }
}
