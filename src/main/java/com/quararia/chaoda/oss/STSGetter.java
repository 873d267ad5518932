/*
 * Adapts a server-issued STS object to the OSS SDK's federation credential provider: whenever the
 * SDK asks for a token, getFederationToken builds one from the four stored strings.
 */
package com.quararia.chaoda.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.quararia.chaoda.model.STS;

/**
 * OSS credentials from the temporary token the app's server handed out.
 */
public class STSGetter extends OSSFederationCredentialProvider {
    /**
     * Read again on every getFederationToken call; nothing here fetches new credentials once these
     * expire.
     */
    private final STS sts;

    public STSGetter(STS sts) {
        this.sts = sts;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return new OSSFederationToken(sts.getAccessKeyId(), sts.getAccessKeySecret(),
                sts.getSecurityToken(), sts.getExpiration());
    }
}
