/*
 * Four strings that STSGetter passes unchanged into the OSS SDK's federation token.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * Temporary OSS credentials from the security token service.
 */
@Data
public class STS {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
}
