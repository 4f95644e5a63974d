package com.hjq.singchina.http.server;

import com.hjq.http.config.IRequestServer;
import com.hjq.singchina.other.AppConfig;

/**
 * Server of release builds: the configured server address.
 */
public class ReleaseServer implements IRequestServer {

    @Override
    public String getHost() {
        return AppConfig.getServerUrl();
    }
}
