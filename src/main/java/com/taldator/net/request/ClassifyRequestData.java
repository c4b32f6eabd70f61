package com.taldator.net.request;

/**
 * 类名：	ClassifyRequestData
 * 功能描述：	首页分类接口请求参数
 *
 */
public class ClassifyRequestData {
}
