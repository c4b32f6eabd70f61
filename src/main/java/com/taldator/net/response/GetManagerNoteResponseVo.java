/*
 * ResponseVo subclass whose data payload is a list of ManagerNoteModel rather than a single
 * object. It is null until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class GetManagerNoteResponseVo extends ResponseVo {

	private ArrayList<ManagerNoteModel>	data;

	public ArrayList<ManagerNoteModel> getData() {
		return data;
	}

	public void setData(ArrayList<ManagerNoteModel> data) {
		this.data = data;
	}
}
