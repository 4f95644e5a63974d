/*
 * Plugs an OkHttp Call.Factory into Glide's loading pipeline. The nested Factory is constructed
 * with a Call.Factory and passes it to every OkHttpLoader it builds. Each loader wraps each
 * GlideUrl request in a new OkHttpFetcher that uses that same Call.Factory, so all loads from one
 * registered factory go through one caller-supplied client.
 */
package com.hjq.singchina.http.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

/**
 * Glide model loader that fetches {@link GlideUrl}s through an OkHttp {@link Call.Factory}.
 */
public class OkHttpLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory mFactory;

    private OkHttpLoader(Call.Factory factory) {
        mFactory = factory;
    }

    @Override
    public boolean handles(GlideUrl url) {
        // Accepts every GlideUrl unconditionally, so this loader never declines a URL model it is
        // registered for.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl glideUrl, int width, int height, Options options) {
        // The GlideUrl is passed as the source key for caching, and a fresh fetcher is created per
        // request to do the network work.
        return new LoadData<InputStream>(glideUrl, new OkHttpFetcher(mFactory, glideUrl));

    }


    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final Call.Factory mFactory;

        /**
         * Package-private, so the factory can only be created from code in this package.
         */
        Factory(Call.Factory factory) {
            mFactory = factory;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(
                MultiModelLoaderFactory multiFactory) {
            return new OkHttpLoader(mFactory);
        }

        /**
         * Empty: the shared Call.Factory is not shut down or released when Glide tears the factory
         * down.
         */
        @Override
        public void teardown() {
        }
    }
}
