package com.taldator.net.parent.request;

/**
 * Plain holder of public fields with no logic; every field stays null until a caller assigns it.
 */
public class RequestData {
	
	public String data;// 请求参数
	public String Request;// 接口地址
	public String AppKey;// appKey
	public String AppSecrete;// 秘钥计算的KEY
	public String ChnFlag;// 渠道标识
	public String versionName;//版本名字
	public String vName;//最大版本名字
	
	public String timestamp;
	public String nonce;
	public String trace_id;
	
}
