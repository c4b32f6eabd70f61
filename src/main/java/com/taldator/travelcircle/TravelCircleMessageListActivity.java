/*
 * Shows the message history of one IM group and lets the user open an add-friend dialog for a
 * randomly chosen customer service contact. createIntent stores the group under the "imGroup"
 * extra, and onCreate reads it back from there. Without that extra the screen shows a toast and
 * backs out before any view is wired. Otherwise initView builds the title and the adapter from the
 * group's name and users, and initData shows a progress dialog and asks GetImMessageLoader for the
 * group's messages. The loader calls onMessageListLoad, which closes the dialog and flattens the
 * returned sections into one list for the adapter.
 */
package com.taldator.travelcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.travelcircle.adapter.TravelCircleImMessageAdapter;
import com.taldator.travelcircle.loader.GetImMessageLoader;
import com.taldator.travelcircle.view.AutoScrollListView;
import com.taldator.travelcircle.view.WeChatAddFriendDialog;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.im.group.IMCustomerService;
import com.up.freetrip.domain.im.group.IMGroup;
import com.up.freetrip.domain.im.message.IMMessage;
import com.up.freetrip.domain.im.message.IMSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TravelCircleMessageListActivity extends BaseFragmentActivity implements CustomerTitleView.OnClickCustomizeHeaderListener,
		GetImMessageLoader.OnImMessageListLoaderListener,View.OnClickListener {
	private CustomerTitleView mTitleView;
	private AutoScrollListView mListView;
	private TravelCircleImMessageAdapter mMessageAdapter;
	private IMGroup mImGroup;

	public static Intent createIntent(Context context, IMGroup imGroup) {
		Intent intent = new Intent(context, TravelCircleMessageListActivity.class);
		intent.putExtra("imGroup", imGroup);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_travel_circle_message_list);

		// getSerializableExtra returns null when the key is missing, and that leads to the early
		// exit below.
		mImGroup = (IMGroup) getIntent().getSerializableExtra("imGroup");

		if(mImGroup == null){
			ToastUtils.toastDetails(this, "数据有误");
			// initView and initData are skipped here, so no loader is started and the message area
			// gets no click listener.
			onBackPressed();
		} else{
			initView();
			initData();
		}
	}

	private void initView(){
		mTitleView = (CustomerTitleView) findViewById(R.id.title_view);
		mTitleView.setMiddleText(mImGroup.getName());
		mTitleView.setOnCustomizeHeaderListener(this);

		mListView = (AutoScrollListView) findViewById(R.id.subSurroundingListView);
		mListView.setEmptyDataSize(0);

		findViewById(R.id.layoutMsg).setOnClickListener(this);

		// The adapter starts with no messages and only the group's users; rows are added later by
		// onMessageListLoad.
		mMessageAdapter = new TravelCircleImMessageAdapter(null, this,mImGroup.getUsers());
		mListView.setAdapter(mMessageAdapter);
	}

	private void initData(){
		// The dialog shown here is closed in onMessageListLoad. This activity is passed both as
		// the context and as the listener that receives the result.
		showDialog();
		GetImMessageLoader mGetImMessageLoader = new GetImMessageLoader(this, this);
		mGetImMessageLoader.load(mImGroup.getGroupId());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClickRight() {
	}

	@Override
	public void onClickHeadLeft() {
		onBackPressed();
	}

	@Override
	public void onMessageListLoad(List<IMSection> iMSections) {
		dismissDialog();
		// A null or empty result only closes the dialog and leaves the list as it was. Otherwise
		// the messages of all sections are joined in section order, skipping null sections and
		// sections whose message list is null. For example, sections holding 3 and 2 messages give
		// one list of 5.
		if (iMSections != null && iMSections.size() > 0){
			List<IMMessage> mMessages = new ArrayList<IMMessage>();

			for (IMSection iMSection : iMSections) {
				if(iMSection != null && mMessages != null && iMSection.getMessages() != null){
					mMessages.addAll(iMSection.getMessages());
				}
			}

			mMessageAdapter.addData(mMessages);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.layoutMsg:
				// The analytics event is sent on every tap, even when the group lists no customer
				// service contacts and no dialog opens.
				GoogleGTM_U.sendV3event("travel_circles", "travel_circles_chat", "import", 0L);
				List<IMCustomerService> customerServices = mImGroup.getCustomerServices();
				if(customerServices != null && customerServices.size() > 0){
					// 随机选择一位客服
					Random random = new Random();
					// nextInt(size) yields 0 to size-1, so with 3 contacts any of the indices 0, 1
					// or 2 may be picked. The size check above keeps nextInt from being called
					// with 0, which would throw.
					int index = random.nextInt(customerServices.size());
					IMCustomerService mImCustomerService = customerServices.get(index);
					WeChatAddFriendDialog.createAndShow(this, mImCustomerService.getWxId(),mImCustomerService.getWxNickname(), 2);
				}
				break;
			default:
				break;
		}
	}
}
