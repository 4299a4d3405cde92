/*
 * Holds the server base address, which ends in a slash, and endpoint paths without a leading slash
 * that follow it.
 */
package com.velvivan.photo.entity;

public class ApiConfig {

    public static final String baseUrl = "http://203.0.113.1/m/";

//    查询接口
    public static final String queryConfigByKey = "api/queryConfigByKey";

//    更新隐私政策
    public static final String getPolicy = "api/getPolicy";
}
