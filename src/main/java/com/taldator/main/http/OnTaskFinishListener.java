package com.taldator.main.http;

/**
 * 异步加载任务的后处理
 */
public interface OnTaskFinishListener {

	/**
	 * http请求成功
	 * @param httpCode httpCode http状态码
	 * @param customerCode http返回的服务器状态码
	 * @param message 通信返回的数据
	 * @param flag 请求标志
	 */
	public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag);

	/**
	 * http请求失败
	 * @param httpCode httpCode 状态码
	 * @param customerCode http返回的服务器状态码
	 * @param message 通信返回的数据
	 * @param flag 请求标志
	 */
	public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag);

}
