package com.cybetix.modulenetwork.http;

/**
 * 各模块 Retrofit 接口（ApiService）的共同父接口，由 NetManager.createApi 创建
 */
public interface Api {
}
