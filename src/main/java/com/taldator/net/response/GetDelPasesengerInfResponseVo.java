/*
 * Carries a raw string payload in a package-private field that has no accessors.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * CLassName: GetDelPasesengerInfResponseVo
 * Description: 删除乘客数据的ResponseVo类
 *
 */
public class GetDelPasesengerInfResponseVo extends ResponseVo{
    String data;
}
