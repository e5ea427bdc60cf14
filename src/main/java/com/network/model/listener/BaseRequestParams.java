/*
 * Builds the parameters of a request. Values added with addPara, plus the non-empty String or
 * Integer fields and File fields of the subclass, go into one map with access_token. That map is
 * written as JSON, encrypted, and sent as encryptdata beside plain version and chn_id.
 */
package com.network.model.listener;

import android.text.TextUtils;

import com.network.support.CryptoHelper;
import com.network.support.ReflectionHelper;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseRequestParams {
    public String version = "1.0.9";
    public int chn_id = 1;
    public String access_token = "";
    /**
     * Extra values set by subclasses through addPara; a declared field with the same name replaces
     * the entry in the copy.
     */
    private Map<String, Object> paraMap = new HashMap<String, Object>();

    protected void addPara(String key, File value) {
        paraMap.put(key, value);
    }

    protected void addPara(String key, String value) {
        paraMap.put(key, value);
    }

    public Map<String,Object> creatHttpRequestParams() {
    	
        Map<String, Object> oridata = new HashMap<String, Object>(paraMap);
        // Only the runtime class's own fields are read. For a plain BaseRequestParams this list
        // includes paraMap itself, which the check below skips.
        List<Field> old = Arrays.asList(getClass().getDeclaredFields());
        for(Field f : old) {
            Object obj = ReflectionHelper.getFieldValue(this, f.getName());
            if ((obj instanceof Map) && f.getName().equals("paraMap")) {
            	continue;
            }
            String value = "";
            if(obj instanceof String) {
                value = (String) obj;
            } else if(obj instanceof Integer) {
                value = obj.toString();
            }
            // Empty Strings and null values are dropped; a File is kept as the object itself.
            if(!TextUtils.isEmpty(value)) {
                oridata.put(f.getName(),value);
            } else {
                if(obj instanceof File) {
                	oridata.put(f.getName(),obj);
                }
            }

        }
        // LinkedHashMap keeps the order version, chn_id, encryptdata.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("version", version);
		params.put("chn_id", ""+chn_id);
		oridata.put("access_token", access_token);
		String str = new JSONObject(oridata).toString();
		String enc = null;
		try {
			enc = CryptoHelper.encrypt(str); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If encryption failed, the request carries only version and chn_id.
		if(enc != null){
			params.put("encryptdata", enc);
		}
		return params;
    }

}
