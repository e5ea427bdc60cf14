/*
 * Runs keyword POI searches around a fixed centre point with AMap and reports the first page of
 * results to a PoiSearchCallback as items, empty or failure. Each search replaces the current
 * query. Only replies that still match that query reach the callback, and the helper's own
 * onPoiSearched does the filtering and dispatch.
 */
package com.elmerio.logic.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchHelper implements PoiSearch.OnPoiSearchListener {
    /**
     * POI回调
     */
    public interface PoiSearchCallback {
        /**
         * @param items 结果数组
         */
        void onPoiItems(ArrayList<PoiItem> items);

        /**
         * @param result 结果
         */
        void onEmpty(PoiResult result);

        /**
         * 失败回调
         */
        void onFailure();
    }

    public PoiSearchHelper(Context context, PoiSearchCallback callback, LatLonPoint center) {
        this.context = context;
        this.callback = callback;
        this.center = center;
    }


    public void search(final String keyword) {
        pageNum = 0;
        // 第一个参数表示搜索字符串，
        // 第二个参数表示poi搜索类型，
        // 第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(keyword, "", "");
        // Up to 20 items per page; only page 0 is requested.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);
        // With no centre, nothing is searched and no callback fires, though the query is still
        // replaced.
        if (center != null) {
            // A new PoiSearch is built for each call; its replies, errors too, are dropped once a
            // later search has replaced its query.
            poiSearch = new PoiSearch(context, query);
            final PoiSearch.Query current = query;
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rcode) {
                    if (current == query) {
                        PoiSearchHelper.this.onPoiSearched(result, rcode);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem item, int rcode) {
                }
            });
            //周边检索
            poiSearch.setBound(new PoiSearch.SearchBound(center, 500 * 1000000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    /**
     * POI信息查询回调方法
     */
    public void onPoiItemSearched(PoiItem item, int rcode) {
    }

    @Override
    /**
     * POI信息查询回调方法
     */
    public void onPoiSearched(PoiResult result, int rcode) {
        // 解析result获取搜索poi的相关信息
        if (rcode == 1000 && result != null && result.getQuery() != null) {// 搜索poi的结果
            // A successful reply for an older query is dropped with no callback.
            if (result.getQuery().equals(query)) {// 是否是同一条
                this.result = result;
                items = result.getPois();
                result.getSearchSuggestionCitys();
                // The page's POI list is kept in a field along with the result; an empty list goes
                // to onEmpty with the whole result.
                if (items.size() == 0) {
                    callback.onEmpty(result);
                } else {
                    callback.onPoiItems(result.getPois());
                }
            }
        } else {
            callback.onFailure();
        }
    }

    private int pageNum = 0;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private Context context;
    private PoiSearchCallback callback;
    private PoiResult result;
    private List<PoiItem> items;
    private LatLonPoint center;
}
