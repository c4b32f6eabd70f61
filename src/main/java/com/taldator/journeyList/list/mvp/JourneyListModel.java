/*
 * Empty model that adds nothing beyond what RequestModel provides.
 */
package com.taldator.journeyList.list.mvp;

import com.taldator.mvp.RequestModel;

public class JourneyListModel extends RequestModel {

}
