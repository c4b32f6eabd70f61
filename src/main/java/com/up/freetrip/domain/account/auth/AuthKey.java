/*
 * Holds two shared string constants, a salt and an AES key, for authentication code.
 */
package com.up.freetrip.domain.account.auth;

public class AuthKey {
	public static final  String SALT_STR = "SALT_PLACEHOLDER";
	
	public static final String AES_KEY = "AES_KEY_PLACEHOLDER";
}
