/*
 * Extends the online-sheet screen: it shows an extra view and can skip directly to the
 * step-by-step form. After the base class fills the adapter, it reads the first step. If that
 * step's status is anything other than "0", it derives a status from the audit result and copies
 * the order and client fields into the shared response data. It then places that data in
 * OnLineSheetFragmentActivity's static field, starts that screen at position 0 and finishes
 * itself.
 */
package com.taldator.elecVisa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldator.baselib.utils.String_U;
import com.taldator.net.response.OnLineSheetResponseData;
import com.taldator.net.response.OnLineSheetStepInfo;
import com.taldator.onlinesheet.OnLineSheetActivity;
import com.taldator.onlinesheet.OnLineSheetFragmentActivity;

public class ElecOnLineSheetActivity extends OnLineSheetActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate, so the view already exists when it is made visible.
		onlinesheetVisible.setVisibility(View.VISIBLE);
	}

	@Override
	protected void intOnLineView(OnLineSheetResponseData onLineSheetResponsData)
	{
		super.intOnLineView(onLineSheetResponsData);

		// Only the first step decides whether to jump ahead. A null item leaves this screen open.
		OnLineSheetStepInfo onLineSheetStepInfo = visaOnLineSheetAdapter.getItem(0);// 取出item
		if (onLineSheetStepInfo != null)
		{
			String status = onLineSheetStepInfo.getMyStatus();// 取出状态
			if (!String_U.equal("0", status))// 不为0
			{
				Intent intent = new Intent(ElecOnLineSheetActivity.this, OnLineSheetFragmentActivity.class);
				intent.putExtra("itemPosition", 0);
				// 根据审核结果换算状态
				if (String_U.equal("2", audit_result) || String_U.equal("1", audit_result))
				{
					// An audit result of "1" or "2" overrides the step status with "4", and "4"
					// maps it to "2". Any other value keeps the step's own status. For example, a
					// step status of "3" with audit result "1" sends myStatus "4".
					status = "4";
				} else if (String_U.equal("4", audit_result))
				{
					status = "2";
				}
				// The raw audit result is also sent as "visa_person_status", so the next screen
				// gets both the raw value and the converted one.
				intent.putExtra("visa_person_status", audit_result);
				intent.putExtra("myStatus", status);
				intent.putExtra("countryCode",countryCode);
				// The order and client fields held by this screen are written into the response
				// data before it is handed on.
				if(myOnLineSheetResponsData!=null){
                    myOnLineSheetResponsData.setClientId(client_id);
                    myOnLineSheetResponsData.setClient_name(client_name);
                    myOnLineSheetResponsData.setCustcode(custcode);
                    myOnLineSheetResponsData.setTrade_id(trade_id);
                    myOnLineSheetResponsData.setOrderbaseid(orderbaseid);
                    myOnLineSheetResponsData.setStepDataList(stepDataList);
                }
				// The data travels through a static field rather than the Intent, so it must be
				// set before startActivity.
				OnLineSheetFragmentActivity.myOnLineSheetResponsData = myOnLineSheetResponsData;
				startActivity(intent);
				// This screen closes, so going back from the form does not return here.
				finish();
			}
		}
	}

}
