/*
 * Turns an encrypted server reply into a typed object: parseJson decrypts the text with
 * CryptoHelper and maps the result with Gson. It returns null for null input, for a null
 * decryption result, or when Gson fails.
 */
package com.network.model;

import android.util.Log;

import com.google.gson.Gson;
import com.network.support.CryptoHelper;

public class BaseHttpManager {
    protected <T> T parseJson(String jsonData, Class<T> classOfT){
        if(jsonData == null) {
            return null;
        } else {
        	try {
        		// If decrypt throws, jsonData keeps the raw input text, and Gson then tries to
        		// parse that text instead.
        		jsonData=CryptoHelper.decrypt(jsonData);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        if(jsonData == null) {
            return null;
        }

        Gson gson = new Gson();
        T result = null;
        try {
        	result = gson.fromJson(jsonData, classOfT);
        } catch(Exception e) {
            Log.e("BaseLogicHttpManager", "json error:" + jsonData);
            result = null;
        }
        return result;
    }

    protected void checkStatus(BaseRsltParams result) {
        if (result != null && 4 != result.status) {
            int status = result.status;
        }
    }
}
