/*
 * Splits a list into consecutive sublists of at most chunkSize items, keeping their order.
 */
package com.elmerio.ui.main.reward.adapter;

import java.util.ArrayList;
import java.util.List;

public class ListChunker {

    public static <T> List<List<T>> chunk(List<T> list, int chunkSize) {
        List<List<T>> result = new ArrayList<>();
        List<T> chunk = new ArrayList<>(chunkSize);
        for (int i = 0; i < list.size(); i++) {
            if (chunk.size() == chunkSize) {
                result.add(chunk);
                chunk = new ArrayList<>(chunkSize);
            }
            chunk.add(list.get(i));
        }
        // The last chunk is always added, so an empty list yields one empty chunk, and 8 items
        // with size 8 yield one full chunk.
        result.add(chunk);
        return result;
    }
}
