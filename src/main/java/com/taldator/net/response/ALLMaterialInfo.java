package com.taldator.net.response;

/**
 *	可携带物品信息
 */

public class ALLMaterialInfo {

}
