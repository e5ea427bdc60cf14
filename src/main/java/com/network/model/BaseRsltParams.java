/*
 * Base of the reply objects. Its toString uses reflection to list the non-empty String or Integer
 * fields of the subclass, then appends status and msg.
 */
package com.network.model;

import android.text.TextUtils;

import com.network.support.ReflectionHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseRsltParams {
    public int status;// post接口后时返回的状态，如果不是4则出错
    public String msg;

    @Override
    public String toString() {
        // getDeclaredFields on the runtime class returns only that class's own fields, not
        // inherited ones. So status and msg are never in this list and are appended at the end.
        // For example, a subclass field name holding "a" with msg null gives
        // name:a,status=4&msg=null.
        List<Field> old = Arrays.asList(getClass().getDeclaredFields());
        ArrayList<Field> list = new ArrayList<>(old);
        StringBuilder sb = new StringBuilder();
        for(Field f : list) {
            String value = "";
            Object obj = ReflectionHelper.getFieldValue(this, f.getName());
            if(obj instanceof String) {
                value = (String) obj;
            } else if(obj instanceof Integer) {
                value = obj.toString();
            }
            if(!TextUtils.isEmpty(value)) {
                sb.append(f.getName())
                        .append(":")
                        .append(value)
                        .append(",");
            }

        }
        sb.append("status=")
                .append(status)
                .append("&")
                .append("msg=")
                .append(msg);
        return sb.toString();
    }
}
