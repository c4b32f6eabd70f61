/*
 * Pairs one NewVisaRoomNodeTitleInfo header with a list of NewVisaRoomNodeInfo entries; the two
 * are set independently, so either may be null while the other is present, and the list is shared
 * by reference with whoever set it.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class NewVisaRoomDataResponse {
	private NewVisaRoomNodeTitleInfo node_title_info;
	private ArrayList<NewVisaRoomNodeInfo> node_info_list;

	public NewVisaRoomNodeTitleInfo getNode_title_info() {
		return node_title_info;
	}

	public void setNode_title_info(NewVisaRoomNodeTitleInfo node_title_info) {
		this.node_title_info = node_title_info;
	}

	public ArrayList<NewVisaRoomNodeInfo> getNode_info_list() {
		return node_info_list;
	}

	public void setNode_info_list(ArrayList<NewVisaRoomNodeInfo> node_info_list) {
		this.node_info_list = node_info_list;
	}
}
