/*
 * Shows the signed-in user's saved journeys in a pull-to-refresh list and handles sharing,
 * settings and deletion for one chosen journey. Pages of journeys are read on a background thread
 * and handed to mHandler, which merges them into mUserJourneyList, dropping any whose uuid is
 * already listed, and pushes the list to the adapter. Tapping an item's share or delete control
 * opens a bottom popup; mDeletePosition remembers which item it is for, so later share, settings
 * and delete actions act on that item. A delete goes to the server only when the journey has a
 * server id in the local database. Otherwise it is removed locally.
 */
package com.taldator.main.fragment.freetrip;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.baselib.utils.Log_U;
import com.taldator.main.R;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.activity.journey.JourneySettingActivity;
import com.taldator.main.activity.share.ShareJourneyActivity;
import com.taldator.main.adapter.UserJourneysAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.main.util.journey.JourneyDemoUtils;
import com.taldator.main.util.journey.UserJourneyCentreUtils;
import com.taldator.main.util.listener.RequestSummarySuccessListener;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.main.view.refreshRecycleView.HTLoadMoreListener;
import com.taldator.main.view.refreshRecycleView.HTRefreshListener;
import com.taldator.main.view.refreshRecycleView.HTRefreshRecyclerView;
import com.taldator.main.view.refreshRecycleView.HTRefreshStateListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.up.freetrip.domain.journey.Journey;

import java.util.ArrayList;
import java.util.List;

public class UserJourneyFragment extends NTFragment implements
		UserJourneysAdapter.OnJourneyShareDeleteListener, View.OnClickListener, OnTaskFinishListener,
		RequestSummarySuccessListener, JourneyDemoUtils.OnGetJourneyDemoSuccess, UserJourneysAdapter.OnItemClick,
		HTRefreshListener, HTLoadMoreListener, HTRefreshStateListener {

	/**
	 * Message code that getUserJourneySummary sends to mHandler; other codes are shown as an empty
	 * result.
	 */
	public static final int																LOAD_JOURNEY_MSG							= 100;

	/**
	 * Page size for each summary read. Refresh and load-more both ask for this many journeys.
	 */
	public static final int																P_GET_USERJOURNEY_COUNT						= 5;

	/**
	 * Tag passed to the delete HttpDataTask and checked in both HTTP callbacks, so they only
	 * handle delete responses.
	 */
	private final static Integer														FLAG_DELETE_USER_JOURNEY					= 274;
	private LayoutInflater																mInflater;
	private BaseActivity																mActivity;

	private HTRefreshRecyclerView														mJourneyListView							= null;
	private UserJourneysAdapter															mJourneysAdapter;
	/**
	 * Journey row count from the local database, refreshed by changeUserJourneyNumber. When it is
	 * zero or less, an empty page clears the list.
	 */
	private int																			mUserJourneyCount;

	private TextView																	mUserJourneyNum;

	/**
	 * Accumulated list given to the adapter. Lookups by uuid keep it free of duplicates, and it is
	 * cleared only on a pull refresh or when an empty page comes with a zero count.
	 */
	private List<Journey>																mUserJourneyList;

	private LoginBroadCastReceiver														mLoginBroadCastReceiver;
	private View																		mPopuFatherView, mNoItemView;
	private PopupWindow																	mPopuWindowShareDelete;

	private TextView																	mLoadingJourneyText;
	private AnimationLoadingView														mAnimLoading;

	/**
	 * Adapter position of the item whose popup was last opened. share, settingJourney and
	 * deleteJourneyClick all read it.
	 */
	private int																			mDeletePosition;
	private String																		mDeleteUuId;
	private long																		mDeleteJourneyId;

	/**
	 * Set by onLoadMore so the next handled page also ends the list's loading state.
	 */
	private boolean																		isLoadMore;
	/**
	 * Set when a pull refresh gets its summary, so the next handled page first clears the old list
	 * and then stops the refresh animation.
	 */
	private boolean																		isFromRefresh;
	private LoginServer_U																loginServer_U;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (BaseActivity) activity;
		// Makes this fragment the summary listener, so a finished summary request reloads the
		// first page. onRefresh later swaps in summarySuccessListener.
		UserJourneyCentreUtils.getInstance().setRequestSummarySuccessListener(this);
	}

	private void initReceiver() {
		// The null check stops the receiver from being registered twice when the view is
		// recreated. onDestroy unregisters it.
		if (mLoginBroadCastReceiver == null) {
			mLoginBroadCastReceiver = new LoginBroadCastReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
			intentFilter.addAction("com.taldator.main.updateavatar");
			mActivity.registerReceiver(mLoginBroadCastReceiver, intentFilter);
		}
	}

	@Override
	public void onDestroy() {
		if (mLoginBroadCastReceiver != null) {
			mActivity.unregisterReceiver(mLoginBroadCastReceiver);
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInflater = inflater;
		initReceiver();

		return super.init(inflater, container, savedInstanceState, R.layout.fragment_user_journey);
	}

	@Override
	protected void findView() {
		loginServer_U = LoginServer_U.getInstance(getActivity());
		// Starts the demo journey fetch. Its callback, getJourneyDemoSuccess, loads a single
		// journey.
		JourneyDemoUtils.getInstance().getUserJourneyDemo(mContext, this);
		mPopuFatherView = mView.findViewById(R.id.shareDeleteJourneyFatherView);

		mNoItemView = mView.findViewById(R.id.fragmentUserJourneyNoItem);
		mLoadingJourneyText = (TextView) mView.findViewById(R.id.loadingJourneyText);
		mAnimLoading = (AnimationLoadingView) mView.findViewById(R.id.fragmentUserJourneyLoading);

		mJourneyListView = (HTRefreshRecyclerView) mView.findViewById(R.id.listViewUserJourney);
		mJourneyListView.setOnRefreshStateChangerListener(this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		mJourneyListView.setLayoutManager(layoutManager);

		mJourneysAdapter = new UserJourneysAdapter(mContext, this);
		mJourneyListView.setAdapter(mJourneysAdapter);
		mJourneysAdapter.setOnJourneyShareDeleteListener(this);

		addListViewHeaderView();
	}

	private void addListViewHeaderView() {
		View headView = mView.findViewById(R.id.userJourneyFragmentAppBarContent);
		mUserJourneyNum = (TextView) headView.findViewById(R.id.userJourneyNumber);
	}

	@Override
	public void onResume() {

		super.onResume();
		// onPause empties the adapter, so each resume reloads a page starting at the adapter's
		// current real item count.
		if (null == mUserJourneyList) {
			mUserJourneyList = new ArrayList<>();
		}

		// Refresh and load-more are only enabled when a user id is present, so guests cannot pull
		// to refresh.
		if (! TextUtils.isEmpty(loginServer_U.getUserId())) {
			mJourneyListView.setOnRefreshListener(this);
			mJourneyListView.setOnLoadMoreListener(this);
		} else {
			mJourneyListView.setOnRefreshListener(null);
			mJourneyListView.setOnLoadMoreListener(null);
		}


		// Hides the "loading journey" text that onItemClick shows before it opens a journey.
		mLoadingJourneyText.setVisibility(View.GONE);
		getUserJourneySummary(mJourneysAdapter.getItemRealCount(), P_GET_USERJOURNEY_COUNT);


	}

	@Override
	public void onPause() {

		if (null != mJourneysAdapter) {
			mJourneysAdapter.removeAll();
		}

		super.onPause();
	}

	public void getUserJourneySummary(final int index, final int count) {
		// The summary read runs off the UI thread. Its result goes back through mHandler, and only
		// the handler touches views or the list.
		Thread thread = new Thread() {
			@Override
			public void run() {


				List<Journey> mJourneyList = UserJourneyCentreUtils.getInstance().getUserJourneySummary(index, count);

				Message msg = Message.obtain();
				msg.obj = mJourneyList;
				msg.what = LOAD_JOURNEY_MSG;
				mHandler.sendMessage(msg);

			}
		};
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.shareDeleteJourneyView:
			case R.id.shareDeleteJourney_cancel:
				mPopuFatherView.setVisibility(View.GONE);
				mPopuWindowShareDelete.dismiss();
				break;
			// mShareType is stored before the login check. If login is needed,
			// LoginBroadCastReceiver reads it and retries the share once login finishes.
			case R.id.shareDeleteJourney_Btn_WX:
				mShareType = WEIXIN_FRIEND;
				if (! TextUtils.isEmpty(loginServer_U.getUserId())) {
					share(WEIXIN_FRIEND);
				} else {
					initLoginPopupWindow();
				}
				break;
			case R.id.shareDeleteJourney_Btn_Friend:
				mShareType = WEIXIN;
				if (! TextUtils.isEmpty(loginServer_U.getUserId())) {
					share(WEIXIN);
				} else {
					initLoginPopupWindow();
				}
				break;
			// Delete and settings act on the item saved in mDeletePosition when the popup was
			// opened.
			case R.id.deleteJourney:
				deleteJourneyClick();
				break;
			case R.id.journey_setting:
				settingJourney();
				break;
			default:
				break;
		}
	}

	public void initLoginPopupWindow() {
		NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(mActivity, true);
		showLoginPopwindow.showLoginPopwindow();
	}

	private void settingJourney() {
		Journey holderJourney = (Journey) mJourneysAdapter.getItem(mDeletePosition);
		Intent intent = new Intent(mContext, JourneySettingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("journeyId", holderJourney.getJourneyId());
		bundle.putString("journeyUuid", holderJourney.getUuId());
		// inType 1 is what this fragment sends to the settings screen. onItemClick sends
		// journeyInType 0 to the journey screen.
		bundle.putInt("inType", 1);
		intent.putExtras(bundle);
		startActivity(intent);

		mPopuFatherView.setVisibility(View.GONE);
		mPopuWindowShareDelete.dismiss();
	}

	private static final int	WEIXIN_FRIEND	= 8242;
	private static final int	WEIXIN			= 8241;
	private int					mShareType;

	/**
	 * type is WEIXIN_FRIEND or WEIXIN, as picked in onClick, and goes to ShareJourneyActivity as
	 * the shareType extra. The journey is passed as JSON through a static field on that activity,
	 * not through the intent.
	 */
	private void share(int type) {
		Journey holderJourney = (Journey) mJourneysAdapter.getItem(mDeletePosition);
		if (holderJourney != null) {
			if (mDeletePosition < 0) {
				mPopuFatherView.setVisibility(View.GONE);
				mPopuWindowShareDelete.dismiss();

			} else {
				Intent intentShare = new Intent();
				ShareJourneyActivity.mJourneyJsonStr = JsonUtils.bean2json(holderJourney);
				intentShare.putExtra("shareType", type);
				intentShare.setClass(mContext, ShareJourneyActivity.class);
				mContext.startActivity(intentShare);

				mPopuFatherView.setVisibility(View.GONE);
				mPopuWindowShareDelete.dismiss();
			}
		}
	}

	protected void deleteJourneyClick() {

		// A negative position only closes the popup.
		if (mDeletePosition < 0) {
			mPopuFatherView.setVisibility(View.GONE);
			mPopuWindowShareDelete.dismiss();
			return;
		}
		Journey holder = (Journey) mJourneysAdapter.getItem(mDeletePosition);
		mDeleteUuId = holder.getUuId();
		// A logged-in user whose journey has a positive server id in the database gets a server
		// delete, and the loading view stays up until a callback arrives. All other cases delete
		// locally at once.
		if (LoginServer_U.getInstance(mContext).isLogin()) {
			mDeleteJourneyId = DBUserJourneyUtils.getInstance().getJourneyIdByUuid(mDeleteUuId);
			if (mDeleteJourneyId > 0) {// sql contains this journey
				mAnimLoading.show();
				sendRequestDeleteJourney(mDeleteJourneyId);
			} else {
				mAnimLoading.dismiss();
				deleteUserJourney();
			}
		} else {
			deleteUserJourney();
		}

		// The popup closes on every path, even while a server delete is still running.
		mPopuFatherView.setVisibility(View.GONE);
		mPopuWindowShareDelete.dismiss();
	}

	public void sendRequestDeleteJourney(long journeyId) {
		// A GET request tagged with FLAG_DELETE_USER_JOURNEY. Its result arrives in
		// onHttpRequestSuccess or onHttpRequestFailed.
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/journey/journeys/remove", mContext,
				FLAG_DELETE_USER_JOURNEY);
		task.setOnTaskFinishListener(this);
		// The single id is sent as a JSON array, the shape that onHttpRequestSuccess parses back
		// from the reply.
		Long[] journeyIds = { journeyId };
		task.addParam("journeyIds", JsonUtils.bean2json(journeyIds));
		task.addParam("accountId", LoginServer_U.getInstance(mContext).getUserId());
		task.execute();
	}

	/**
	 * Shared end of every delete path. It removes the database row by uuid and the adapter row at
	 * mDeletePosition, then updates the count.
	 */
	private void deleteUserJourney() {
		mAnimLoading.dismiss();

		DBUserJourneyUtils.getInstance().deleteJourneyByUUID(mDeleteUuId);
		mJourneysAdapter.remove(mDeletePosition);

		changeUserJourneyNumber();
		// If the last visible item was deleted, the first page is loaded again so the list fills
		// back up.
		if (mJourneysAdapter.getItemRealCount() == 0) {
			getUserJourneySummary(0, P_GET_USERJOURNEY_COUNT);
		}
	}

	/**
	 * A Handler built with the no-argument constructor runs handleMessage on the looper of the
	 * thread that created the fragment, so list and view updates happen there.
	 */
	private Handler	mHandler	= new Handler() {

									@Override
									public void handleMessage(Message msg) {
										if (isLoadMore) {
											mJourneyListView.setRefreshCompleted(true);
											isLoadMore = false;
										}

										// The list is cleared before showLayoutItem adds the new
										// page, so a refresh replaces the contents instead of
										// adding to them.
										if (isFromRefresh) {
											mUserJourneyList.clear();
											mJourneyListView.setRefreshCompleted(true);
											isFromRefresh = false;
										}


										if (msg.what == LOAD_JOURNEY_MSG) {
											List<Journey> mJourneys = (List) msg.obj;
											showLayoutItem(mJourneys);
										} else {
											showLayoutItem(null);
										}


									}
								};

	/**
	 * Merges a page into mUserJourneyList. Example: the list holds uuids A and B and the page
	 * brings B and C, so the result is A, B, C. Null entries are skipped.
	 */
	private void showLayoutItem(List<Journey> mJourneys) {
		mAnimLoading.dismiss();

		changeUserJourneyNumber();
		if (mUserJourneyList == null) {
			mUserJourneyList = new ArrayList<>();
		}
		if (mJourneys != null && mJourneys.size() > 0) {
			for (Journey journey : mJourneys) {
				if (journey != null) {
					if (! judgeJourneyIsHas(journey)) {
						mUserJourneyList.add(journey);
					}
				}
			}
		} else {
			// An empty or null page clears the list only when the database count read just above
			// is zero or less.
			if (mUserJourneyCount <= 0) {
				mUserJourneyList.clear();
			}
		}

		mJourneysAdapter.setJourneyList(mUserJourneyList);
	}

	protected void changeUserJourneyNumber() {
		// isAdded guards getString, which needs the fragment to be attached to an activity.
		if (isAdded()) {
			mUserJourneyCount = DBUserJourneyUtils.getInstance().getUserJourneyTableCount();
			mUserJourneyNum.setText(mUserJourneyCount + getString(R.string.journey_fragment_ge_journey));
			int journeyCount = DBUserJourneyUtils.getInstance().getUserJourneyToubleRemoveDemoCount();
			if (journeyCount > 0) {
				mNoItemView.setVisibility(View.GONE);
			} else {
				mNoItemView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * A linear scan by uuid, so the merge costs list size times page size. A journey whose uuid is
	 * null would throw here.
	 */
	private boolean judgeJourneyIsHas(Journey journey) {
		boolean isHas = false;
		for (Journey j : mUserJourneyList) {
			if (j.getUuId().equals(journey.getUuId())) {
				return isHas = true;
			}
		}
		return isHas;
	}

	@Override
	public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
		String msg = (String) message;
		int flags = (int) flag;
		if (flags == FLAG_DELETE_USER_JOURNEY) {
			if (! TextUtils.isEmpty(msg)) {
				Long[] journeyId = (Long[]) JsonUtils.json2bean(msg, Long[].class);
				if ((journeyId != null && journeyId.length > 0 && journeyId[0] == mDeleteJourneyId)
						|| code == 60000) {
					deleteUserJourney();
					Toast.makeText(mContext, R.string._user_journey_delete_success, Toast.LENGTH_SHORT).show();
				} else {
					mAnimLoading.dismiss();
					Toast.makeText(mContext, R.string._user_journey_delete_failed, Toast.LENGTH_SHORT).show();
				}
			} else {
				// With an empty body, only code 60000 counts as success.
				if (code == 60000) {
					LogUtils.Debug(TAG, "code == Constants.STATUS_CODE_OBJECT_DELETED");
					deleteUserJourney();
					Toast.makeText(mContext, R.string._user_journey_delete_success, Toast.LENGTH_SHORT).show();
				} else {
					mAnimLoading.dismiss();
					Toast.makeText(mContext, R.string._user_journey_delete_failed, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
		int flags = (int) flag;
		if (flags == FLAG_DELETE_USER_JOURNEY) {
			// On a failed request, code 60000 is still treated as a completed delete, as the log
			// text shows, so the local copy is removed too.
			if (code == 60000) {
				LogUtils.Debug(TAG, "code == Constants.STATUS_CODE_OBJECT_DELETED");
				deleteUserJourney();
				Toast.makeText(mContext, R.string._user_journey_delete_success, Toast.LENGTH_SHORT).show();
			} else {
				mAnimLoading.dismiss();
				Toast.makeText(mContext, R.string._user_journey_delete_failed, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void requestSummarySuccess() {
		getUserJourneySummary(0, P_GET_USERJOURNEY_COUNT);

	}

	@Override
	public void onJourneyShareDelete(int position) {
		View view = mInflater.inflate(R.layout.popu_share_delete_view, null);
		popuWindowInitView(view, position);
		mPopuWindowShareDelete = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		mPopuWindowShareDelete.setTouchable(true);
		mPopuWindowShareDelete.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		mPopuWindowShareDelete.setAnimationStyle(R.style.PopupAnimationBottomInOrOut);
		mPopuWindowShareDelete.setBackgroundDrawable(new BitmapDrawable());
		// The popup is anchored on mPopuFatherView. popuWindowInitView has just made that view
		// visible and faded it in, and each close path hides it again.
		mPopuWindowShareDelete.showAtLocation(mPopuFatherView, Gravity.FILL, 0, 0);
	}

	private void popuWindowInitView(View view, int position) {
		mDeletePosition = position;
		view.findViewById(R.id.shareDeleteJourney_Btn_WX).setOnClickListener(this);
		view.findViewById(R.id.shareDeleteJourney_Btn_Friend).setOnClickListener(this);
		view.findViewById(R.id.deleteJourney).setOnClickListener(this);
		view.findViewById(R.id.journey_setting).setOnClickListener(this);

		view.findViewById(R.id.shareDeleteJourney_cancel).setOnClickListener(this);
		View mShareDeleteJourneyTitleView = view.findViewById(R.id.shareDeleteJourneyView);
		mShareDeleteJourneyTitleView.setOnClickListener(this);
		mPopuFatherView.setVisibility(View.VISIBLE);
		Animation mAnimIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in_slowly);
		mPopuFatherView.startAnimation(mAnimIn);
	}

	@Override
	public void getJourneyDemoSuccess() {

		getUserJourneySummary(0, 1);
	}

	@Override
	public void onItemClick(View view, int position) {
		if (position >= 0) {

			Journey journey = (Journey) mJourneysAdapter.getItem(position);
			if (journey != null) {
				mLoadingJourneyText.setVisibility(View.VISIBLE);
				Intent intent = new Intent();
				intent.setClass(mContext, JourneyAllActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("journeyInType", 0);
				bundle.putString("journey_Uuid", journey.getUuId());
				bundle.putLong("journey_id", journey.getJourneyId());
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		}
	}

	@Override
	public void onLoadMore() {
		isLoadMore = true;
		getUserJourneySummary(mJourneysAdapter.getItemRealCount(), P_GET_USERJOURNEY_COUNT);
	}

	@Override
	public void onRefresh() {
		// Without a login, the refresh is ended through post, so the completion runs on a later UI
		// pass and not inside the refresh callback.
		if (! LoginServer_U.getInstance(mContext).isLogin()) {
			ToastUtils.toastDebug(mContext, mContext.getString(R.string._user_journey_login_update_journey));

			mJourneyListView.post(new Runnable() {
				@Override
				public void run() {
					mJourneyListView.setRefreshCompleted(true);
				}
			});

		} else {
			// Replaces the onAttach listener with summarySuccessListener, so this and later
			// summary results go through the refresh path.
			UserJourneyCentreUtils.getInstance().setRequestSummarySuccessListener(summarySuccessListener);
			UserJourneyCentreUtils.getInstance().startGetJourneySummary();
		}

	}

	/**
	 * Sets isFromRefresh before loading the first page, so mHandler clears the old list and stops
	 * the refresh animation.
	 */
	RequestSummarySuccessListener summarySuccessListener = new RequestSummarySuccessListener() {

		@Override
		public void requestSummarySuccess() {
			isFromRefresh = true;
			getUserJourneySummary(0, P_GET_USERJOURNEY_COUNT);

		}
	};

	@Override
	public void onStateChanged(int state) {
		// Passes the list's refresh state to the adapter.
		mJourneysAdapter.setOnRefreshState(state);
	}

	private class LoginBroadCastReceiver extends BroadcastReceiver {

		/**
		 * Only REFRESH_USERDATA_ACTION is acted on, and only when a share type was chosen and the
		 * popup is still open. The share then runs again for the same item. The avatar-update
		 * action it is also registered for is ignored here.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);
			if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action) && mShareType != 0
					&& mPopuWindowShareDelete != null && mPopuWindowShareDelete.isShowing()) {
				share(mShareType);
			}
		}
	}

}
