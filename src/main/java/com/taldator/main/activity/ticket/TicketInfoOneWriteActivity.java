/*
 * Single-traveller variant of TicketInfoWriteActivity that replaces the step buttons with one
 * update button and handles the reply to creating a traveller. createIntentPrivate packs the group
 * lists, ticket data, template name, contact count and update flag under literal keys. onCreate
 * adjusts the buttons after the parent has set up the screen. On success, onResponse ends the
 * whole ticket flow and opens the order's hall screen.
 */
package com.taldator.main.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.ticket.CreateSingleTicketTravellerResponseVo;
import com.taldator.net.response.ticket.GetTicketHallOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GroupList;

import java.io.Serializable;
import java.util.List;

public class TicketInfoOneWriteActivity extends TicketInfoWriteActivity {

    public static final Intent createIntentPrivate(Context context, List<GroupList> groupLists, GetTicketHallOrderDeTAIlResponseData ticketDetailsData, String mouldName, int contactsCount, boolean canUpdate) {
        Intent intent = new Intent(context, TicketInfoOneWriteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("keyGroupList", (Serializable) groupLists);
        bundle.putSerializable("keyTicketData", ticketDetailsData);
        bundle.putString("keyMouldName", mouldName);
        bundle.putInt("keyContactsCount", contactsCount);
        bundle.putBoolean("keyCanUpdate", canUpdate);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button fields are used here, so this call must come after super.onCreate.
        changeUpdateBtn();
    }

    private void changeUpdateBtn() {
        mBtnTicketStepLinear.setVisibility(View.GONE);
        mBtnTicketUpdate.setVisibility(View.VISIBLE);
        mBtnTicketUpdate.setOnClickListener(this);
        // mBtnTicketUpdate stays visible only when mCanUpdate is false.
        if (mCanUpdate) {
            mBtnTicketUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        mTicketInfoLoading.setVisibility(View.GONE);
        // Only code 100000 with a CreateSingleTicketTravellerResponseVo counts as success; any
        // other reply shows the upload error followed by the server message.
        if (responseVo.getCode() == 100000) {
            if (responseVo instanceof CreateSingleTicketTravellerResponseVo) {
                // CloseAll finishes every activity registered with TicketActivityUtils and clears
                // the shared traveller map before the hall screen opens for this order.
                TicketActivityUtils.getInstance().CloseAll();
                Intent intent = TicketHallActivity.createIntent(this, mTicketDetailsData.getOrder_id());
                startActivity(intent);
            } else {
                Toast_U.showToast(mActivity, getString(R.string.ticket_uoload_error) + responseVo.getMessage());
            }
        } else {
            Toast_U.showToast(mActivity, getString(R.string.ticket_uoload_error) + responseVo.getMessage());
        }
    }

}
