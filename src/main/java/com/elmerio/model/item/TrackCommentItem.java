/*
 * Holds a comment_id; toString prints it as &comment_id=N.
 */
package com.elmerio.model.item;

public class TrackCommentItem {
    public int comment_id;

    @Override
    public String toString() {
        return
                "&comment_id="+comment_id;
    }
}
