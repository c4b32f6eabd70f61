package com.taldator.net.response;

/**
 * 请求含义：个人信息 修改信息
 */

public class ChangeInfoResponseData {
}
