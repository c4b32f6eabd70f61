package com.up.freetrip.domain.param;

import com.up.freetrip.domain.FreeTrip;

/**
 * 自由行服务请求的基类：uri为接口路径，method为"GET"或"POST"；mth不为空时请求走加密通道，mth为加密接口的方法名。子类在构造方法里设置这些值，数据放在各自的data里。
 */
public class RequestVo extends FreeTrip {

    /** 接口路径，如"/city/city/hot" */
    public String uri;

    /** "GET"或"POST" */
    public String method;

    /** 加密接口的方法名；为空时走不加密的uri */
    public String mth;
}
