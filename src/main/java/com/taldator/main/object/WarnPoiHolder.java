package com.taldator.main.object;

public class WarnPoiHolder {
}
