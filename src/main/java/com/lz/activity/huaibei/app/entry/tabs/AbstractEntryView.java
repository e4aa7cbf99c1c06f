/*
 * Base for tab views that are built once and then reused. show2 records the context, container and
 * view name, then either reattaches a view cached under that name in viewManager's cache or calls
 * the subclass's loadView to build it. onViewAttached runs after both paths. Reuse only happens if
 * the subclass puts its built view into that cache.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ServiceLocator;

public abstract class AbstractEntryView {

    protected ViewGroup container;
    protected Context context;
    protected String viewName;


    public abstract void loadView(String viewName);

    /**
     * 把缓存的View添加进去container.注意,每一个View只能有一个父亲,所以在添加view之前先把原本的view clear后,再添加进去container
     *
     * @return 如果成功, 则返回true, 否则返回false
     */
    private boolean attachCachedView() {

        if (this.viewManager != null) {
            View v = (View) this.viewManager.getCache().get(viewName);

            if (v != null && v.getParent() == null) {
                Logger.debug("add view");
                this.container.addView((View) v);
                return true;
            } else if (v != null && v.getParent() != null) {
                Logger.debug("add view and remove all views");
                // Clearing the old parent removes all of its children, not only the cached view.
                ViewGroup parent = (ViewGroup)v.getParent();
                parent.removeAllViews();
                this.container.addView((View) v);
                return true;
            }
        }

        return false;
    }

    /**
     * Field initialisers run before the constructor body, so the cache is available by the time
     * show2 is called.
     */
    protected AdService viewManager = (AdService) ServiceLocator.getInstance().get(
            ChannelServiceKey.class);

    /**
     * Hook method. 当View被attach后, 回调这个方法.
     */
    protected void onViewAttached() {}

    public void show2(Context context, ViewGroup container, String viewName) {
        this.context = context;
        this.container = container;
        this.viewName = viewName;

        if (this.attachCachedView()) {
            // 执行attach后的操作
            this.onViewAttached();
        } else {
            this.loadView(viewName);
            this.onViewAttached();
        }
    }
}
