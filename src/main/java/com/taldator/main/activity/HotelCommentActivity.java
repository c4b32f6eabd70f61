/*
 * Shows a hotel's comments in pages of five, for a Spot passed in the intent under SPOTID_COMMENT.
 * onCreate reads the spot's id and rating, builds the list with a rating header, and sends the
 * first request at offset 0. Each pull-to-refresh sends another request, using the adapter's
 * current item count as the start offset.
 */
package com.taldator.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.main.R;
import com.taldator.main.adapter.HotelCommentAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.sns.Comment;

import java.util.List;

public class HotelCommentActivity extends NTActivity implements OnTaskFinishListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private static final String STAE_NAME = "酒店点评";
	/**
	 * Intent extra key; the caller must put a serializable Spot under it.
	 */
	public static final String SPOTID_COMMENT = "spotId_Comment";
	/**
	 * Flag checked in onHttpRequestSuccess to recognise the comment reply.
	 */
	private static final Integer HOTEL_COMMENT = 917;
	private PullToRefreshListView mListView;
	/**
	 * Start offset for the next request: 0 at first, and the adapter's item count after each
	 * refresh.
	 */
	private int index;
	private AnimationLoadingView mAnim;
	private HotelCommentAdapter hotelCommentAdapter;
	private long mPoiId;
	/**
	 * Hotel rating from the Spot; the header shows it only when it is above zero.
	 */
	private float mPoint;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_hotel_comment);

		Intent intent = this.getIntent();
		if (intent != null) {
			final Spot spot = (Spot) intent.getSerializableExtra(SPOTID_COMMENT);
			mPoiId = spot.getPoiId();
			mPoint = spot.getPoint();
		}
		// Runs after mPoint is read, because findViews uses it to decide whether to show the
		// grade.
		findViews();
		sendRequest();
	}

	@SuppressLint("InflateParams")
	private void findViews(){
		mListView = (PullToRefreshListView) findViewById(R.id.lvHoteCommentList);
		mAnim = (AnimationLoadingView) findViewById(R.id.hotelCommentAnimView);
		mAnim.show();

		CustomerTitleView headView = (CustomerTitleView) findViewById(R.id.hotelCommentTitle);
		headView.setMiddleText(getString(R.string.act_hotel_point));
		headView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {

			@Override
			public void onClickRight() {
				
			}
			
			@Override
			public void onClickHeadLeft() {
				onBackPressed();
			}
		});

		View mHotelCommentHeader = LayoutInflater.from(mContext).inflate(R.layout.hotel_comment_header, null);
		TextView mHotelSumGrade = (TextView) mHotelCommentHeader.findViewById(R.id.text_poi_hotel_Grade);
		LinearLayout mLayoutGrade = (LinearLayout) mHotelCommentHeader.findViewById(R.id.layout_hotel_grade);
		ListView lv = mListView.getRefreshableView();
		// The header goes on the inner ListView that PullToRefreshListView wraps.
		lv.addHeaderView(mHotelCommentHeader);
		if (mPoint > 0) {
			mLayoutGrade.setVisibility(View.VISIBLE);
			mHotelSumGrade.setText(StringUtils.getHotelPoint(mPoint));
		} else {
			mLayoutGrade.setVisibility(View.GONE);
		}
		hotelCommentAdapter = new HotelCommentAdapter(this);
		mListView.setAdapter(hotelCommentAdapter);
		mListView.setOnRefreshListener(this);
	}

	private void sendRequest(){
		// Asks for 5 comments from offset index; with 10 comments already loaded, a refresh sends
		// start=10, count=5.
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/comment/comments/spotId", mContext, HOTEL_COMMENT);
		task.addParam("spotId", mPoiId);
		task.addParam("start", index);
		task.addParam("count", 5);
		task.setOnTaskFinishListener(this);
		task.execute();
	}
	
	@Override
	public String getStatPageName() {
		return STAE_NAME;
	}

	@Override
	public void onHttpRequestSuccess(int what, int code, Object message, Object flag) {
		// The loading animation and refresh indicator are stopped before the reply is parsed, so
		// they end even when nothing is added.
		mAnim.dismiss();
		mListView.onRefreshComplete();
		String msg = (String) message;
		if (HOTEL_COMMENT == (Integer) flag) {
			if (msg != null && !TextUtils.isEmpty(msg)) {
				Comment[] comment = (Comment[]) JsonUtils.json2bean(msg, Comment[].class);
				// An empty or unparseable reply leaves the adapter's current data unchanged.
				if (comment != null && comment.length > 0) {
					List<Comment> arrayList = ArrayUtil.getArrayList(comment);
					hotelCommentAdapter.setCommentData(arrayList);
				}
			}
		}

	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
		mAnim.dismiss();
		mListView.onRefreshComplete();
		// Every failure shows the "no more data" toast, whatever its cause.
		Toast.makeText(HotelCommentActivity.this, R.string.notmoredata, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The next page starts after the comments already in the adapter; the list header is not
		// an adapter item, so it does not change this count.
		index = hotelCommentAdapter.getCount();
		sendRequest();
	}

}
