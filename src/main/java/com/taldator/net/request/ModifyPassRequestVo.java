/*
 * Password change request with public ip, mobile, old and new password strings beside the
 * inherited RequestVo members.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 修改密码
 */
public class ModifyPassRequestVo extends RequestVo {
	
	public String ip;
	public String mobile;
	public String old_pwd;
	public String new_pwd;
	
}
