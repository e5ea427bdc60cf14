package com.elmerio.basemodule.widget.RefreshListView;

import com.elmerio.base.cachemodel.CacheModel;

import java.util.List;

/**
 * Base for a cached page response: isLast reports the final page and getList supplies its items.
 */
public abstract class IRefreshModel extends CacheModel {
    protected abstract boolean isLast();

    protected abstract List<?> getList();
}
