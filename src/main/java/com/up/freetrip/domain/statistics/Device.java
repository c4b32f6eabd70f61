/*
 * Mutable description of a client device: brand, code, vendor, RAM figures, model number, OS, OS
 * version and network type, with int constants for the coded fields. The getters for coded and RAM
 * fields map null to a fallback value. That value is -1 for os, osVersionCode, network and both
 * RAM figures, but MODEL_NUMBER_ANDROID for modelNumber. The string fields return null when unset.
 */
package com.up.freetrip.domain.statistics;

import com.up.freetrip.domain.FreeTrip;

public class Device extends FreeTrip {
	/**
	 * Model numbers do not follow declaration order. MODEL_NUMBER_IPHONE7 (4464) is declared after
	 * ANDROID but numbered right after IPHONE6S_PLUS (4463). ANDROID (4300) lies outside the 44xx
	 * range.
	 */
	public static final int MODEL_NUMBER_IPHONE2 = 4420;
	public static final int MODEL_NUMBER_IPHONE3 = 4430;
	public static final int MODEL_NUMBER_IPHONE3G = 4431;
	public static final int MODEL_NUMBER_IPHONE4 = 4440;
	public static final int MODEL_NUMBER_IPHONE4S = 4441;
	public static final int MODEL_NUMBER_IPHONE5 = 4450;
	public static final int MODEL_NUMBER_IPHONE5S = 4451;
	public static final int MODEL_NUMBER_IPHONE5C = 4452;
	public static final int MODEL_NUMBER_IPHONE6 = 4460;
	public static final int MODEL_NUMBER_IPHONE6S = 4461;
	public static final int MODEL_NUMBER_IPHONE6_PLUS = 4462;
	public static final int MODEL_NUMBER_IPHONE6S_PLUS = 4463;
	public static final int MODEL_NUMBER_ANDROID = 4300;
	public static final int MODEL_NUMBER_IPHONE7 = 4464;
	
	/**
	 * Network codes run from 3000 to 3004. getNetwork returns -1, which is none of these, when no
	 * network was set.
	 */
	public static final int NETWORK_2G = 3000;
	public static final int NETWORK_3G = 3001;
	public static final int NETWORK_4G = 3002;
	public static final int NETWORK_5G = 3003;
	public static final int NETWORK_WIFI = 3004;
	
	public static final int OS_ANDROID = 2000;
	public static final int OS_IOS = 2001;
	public static final int OS_WP = 2002;
	public static final int OS_MEEGO = 2003;
	public static final int OS_SYMBIAN = 2004;
	public static final int OS_BADA = 2005;
	public static final int OS_BLACKBERRY = 2006;
	public static final int OS_WEBOS = 2007;
	public static final int OS_OTHERS = 2008;
	
	private String brand;

	private String code;

	private Float totalRam;

	private Float freeRam;
	
	private String vendor;
	
	private Integer modelNumber;
	
	private Integer os;
	
	private Integer osVersionCode;
	
	private String osVersion;
	
	private Integer network;
	
	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	/**
	 * An unset model number reads as MODEL_NUMBER_ANDROID (4300), so a device with no model
	 * recorded looks the same as one explicitly set to Android.
	 */
	public int getModelNumber() {
		return modelNumber == null?MODEL_NUMBER_ANDROID:modelNumber.intValue();
	}

	public void setModelNumber(int modelNumber) {
		this.modelNumber = modelNumber;
	}

	/**
	 * An unset OS reads as -1, which matches none of the OS_ codes 2000 to 2008.
	 */
	public int getOs() {
		return os == null?-1:os.intValue();
	}

	public void setOs(int os) {
		this.os = os;
	}

	public int getOsVersionCode() {
		return osVersionCode == null? -1 : osVersionCode.intValue();
	}

	/**
	 * Unlike the other setters, this one takes an Integer, so passing null clears the value and
	 * getOsVersionCode returns -1 again.
	 */
	public void setOsVersionCode(Integer osVersionCode) {
		this.osVersionCode = osVersionCode;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public int getNetwork() {
		return network == null?-1:network.intValue();
	}

	public void setNetwork(int network) {
		this.network = network;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * The value -1f marks unset RAM. setTotalRam accepts any float, so a -1 result could also be a
	 * value that was set explicitly.
	 */
	public float getTotalRam() {
		return totalRam == null ? -1 : totalRam;
	}

	public void setTotalRam(float totalRam) {
		this.totalRam = totalRam;
	}

	public float getFreeRam() {
		return freeRam == null ? -1 : freeRam;
	}

	public void setFreeRam(float freeRam) {
		this.freeRam = freeRam;
	}
	
}
