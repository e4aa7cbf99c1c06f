package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.List;

/**
 * Downloads and unpacks the hot-region archive named by the first argument (an absolute URL)
 * into the region folder. Returns 1 on success, 0 otherwise.
 */
public class CountLoader extends BaseQueryService {

    private static CountLoader instance = new CountLoader();

    private CountLoader() {
    }

    public static CountLoader getInstance() {
        return instance;
    }

    @Override
    public Object load(Context context, List<Object> params) {
        try {
            // A null or empty params list, or a null first argument, lands in the catch and
            // returns 0.
            NetworkUtils.ensureUnzipped(params.get(0).toString(), AppPaths.regionDir);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
