package com.up.freetrip.domain.param.request.proxy;

/**
 * 经/proxy路径转发的请求的基类，被转发的请求放在子类的data里
 */
public class RequestVoProxy {
}
