package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * Temporary OSS credentials from getSDKTempSecret; expiration is an ISO time such as
 * "2024-03-01T08:00:00Z".
 */
@Getter
@Setter
public class AliOssKeyResponseVO {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
}
