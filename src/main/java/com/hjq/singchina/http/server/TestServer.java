package com.hjq.singchina.http.server;

import com.hjq.http.config.IRequestServer;
import com.hjq.singchina.other.AppConfig;

/**
 * Server of debug builds: the configured server address.
 */
public class TestServer implements IRequestServer {

    @Override
    public String getHost() {
        return AppConfig.getServerUrl();
    }
}
