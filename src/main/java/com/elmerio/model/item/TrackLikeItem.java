/*
 * Holds a like_id; toString prints it as &like_id=N.
 */
package com.elmerio.model.item;

public class TrackLikeItem {
    public int like_id;

    @Override
    public String toString() {
        return
                "&like_id="+like_id;
    }
}
