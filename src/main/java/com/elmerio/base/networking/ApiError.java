/*
 * Carries an error code and a user-facing message for request callbacks; the no-arg form holds a
 * generic retry message, and networkError marks lost connectivity.
 */
package com.elmerio.base.networking;

/**
 * 错误处理
 */

public class ApiError {
    public String packageName = "com.example.app";
    public int code = -20000000;
    public String message = "抱歉，请稍后重试。";

    public ApiError() {
    }

    public ApiError(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public static ApiError networkError() {
        return new ApiError(-19999999, "网络错误，请检查网络。");
    }

    /**
     * 创建错误
     */
    public static ApiError create(int status, String msg) {
        return new ApiError(status, msg);
    }

}
