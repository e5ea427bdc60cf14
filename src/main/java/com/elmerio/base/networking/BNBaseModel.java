package com.elmerio.base.networking;

/**
 * 基类
 */

public class BNBaseModel {

    // 请求结果标识 >0成功 <=0失败
    public int status;
    // 返回信息 失败或错误
    public String msg;
}
