package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import java.util.List;

/**
 * Base of the fetch singletons. Each takes the context and a positional argument list and
 * returns its result, or null when nothing was loaded. Loaders that answer under another name
 * (fetch, checkUpdate, login...) leave load as it is.
 */
public abstract class BaseQueryService {

    /**
     * This default serves loaders that do not override it. params may be null, as
     * DeviceIdProvider.update passes.
     */
    public Object load(Context context, List<Object> params) {
        return null;
    }
}
