/*
 * Holds user_id and access_token; toString prints both as &-prefixed pairs.
 */
package com.elmerio.model.item;

public class LoginItem {
    public int user_id;
    public String access_token;

    @Override
    public String toString() {
        return "&user_id="+user_id+"&access_token="+access_token;
    }
}
