/*
 * Names the Spring active-profile property and its four known values, and keeps the current choice
 * in a mutable static that starts as online.
 */
package com.up.freetrip.domain;

public class EnvConfig {
	public static final String K_ENV_SPRING_PROFILES_ACTIVE = "spring.profiles.active";
	public static final String V_ENV_SPA_DEV = "development";
	public static final String V_ENV_SPA_TEST = "test";
	public static final String V_ENV_SPA_PRE = "pre_online";
	public static final String V_ENV_SPA_ONLINE = "online";
	
	public static String ENV_SPRING_PROFILES_ACTIVE = V_ENV_SPA_ONLINE;
}
