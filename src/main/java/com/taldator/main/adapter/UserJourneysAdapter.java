/*
 * Binds a user's journeys into a RecyclerView list topped by one header row. Adapter position 0 is
 * the header, which shows a label for the current refresh state. Positions from 1 map to journey
 * index position - 1, so the count is one more than the list size, or 1 while no list is set.
 * Callers push the list with setJourneyList and the refresh state with setOnRefreshState, which
 * rebinds only the header. Each journey row gets a date line, a departure reminder, up to three
 * theme names, an asynchronously loaded cover and a title. Taps on the row and on its more button
 * go to two separate listener interfaces.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.main.util.theme.ThemeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Theme;

import java.util.List;

public class UserJourneysAdapter extends RecyclerView.Adapter<UserJourneysAdapter.ViewHolder> {
	// 刷新状态
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	/**
	 * REFRESH_DONE is the starting state and the only one in which the header shows its side
	 * decorations around the number.
	 */
	private static final int REFRESH_DONE = 3;

	/**
	 * Held by reference, not copied, so remove and removeAll change the caller's list as well.
	 */
	private List<Journey> mJourneys;
	private Context mContext;
	private LayoutInflater mInflater;
	private final OnItemClick mItemClickListener;
	private OnJourneyShareDeleteListener mListener;
	private int mRefreshState = REFRESH_DONE;
	/**
	 * Cap on how many theme names one row joins together.
	 */
	private static final int MAX_THEME_COUNT = 3;

	public UserJourneysAdapter(Context context, OnItemClick l){
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		mItemClickListener = l;
	}

	public void setJourneyList(List<Journey> journeys){
		this.mJourneys = journeys;
		notifyDataSetChanged();
	}

	/**
	 * position is a journey index, not an adapter position, because the header is not part of
	 * mJourneys; the whole list is redrawn afterwards.
	 */
	public void remove(int position) {
		if (null != mJourneys) {
			mJourneys.remove(position);

		}
		notifyDataSetChanged();
	}

	public void removeAll() {
		if (null != mJourneys) {
			mJourneys.clear();

		}
		notifyDataSetChanged();
	}

    /**
     * Only the header row at adapter position 0 depends on this state, so only it is rebound.
     */
    public void setOnRefreshState(int state){
		this.mRefreshState = state;
		notifyItemChanged(0);
	}

	/**
	 * Takes a journey index and returns null when no list is set or the list is empty.
	 */
	public Object getItem(int position) {
		if(null != mJourneys && mJourneys.size() > 0) {
			return mJourneys.get(position);
		}
		return null;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View mView = mInflater.inflate(R.layout.item_user_journeys, parent, false);
		ViewHolder viewHolder = new ViewHolder(mView);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		getView(holder,position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		// The extra slot is the header row, so the header is shown even before any list is set.
		return (null == mJourneys ? 1 : mJourneys.size() + 1);
	}

	/**
	 * Number of journey rows only, which is 0 while no list is set.
	 */
	public int getItemRealCount() {
		return getItemCount() - 1;
	}

	/**
	 * Maps a refresh state to header text. In the done state, and for any unknown value, the text
	 * is the row count of the user journey database table followed by a fixed suffix, so it need
	 * not match mJourneys.size().
	 */
	public String getLabel(int state) {
		String string;
		switch(state) {
            case PULL_TO_REFRESH:
                string = mContext.getString(R.string.pull_to_refresh);
                break;

            case RELEASE_TO_REFRESH:
                string = mContext.getString(R.string.release_to_refresh);
                break;

            case REFRESHING:
                string = mContext.getString(R.string.refresh);
                break;
			case REFRESH_DONE:
				string = String.valueOf(DBUserJourneyUtils.getInstance().getUserJourneyTableCount()) + mContext.getString(R.string.userjourneysadapter_gexingcheng);
				break;
            default:
                string = String.valueOf(DBUserJourneyUtils.getInstance().getUserJourneyTableCount()) + mContext.getString(R.string.userjourneysadapter_gexingcheng);
                break;
        }

		return string;
	}

	/**
	 * Binds the header for position 0 and a journey row otherwise. Holders are recycled, so each
	 * branch sets the views' visibility and content again instead of relying on layout defaults.
	 */
	public void getView(final ViewHolder holder, int position){
		if(0 == position) {
			holder.topNumber.setText(getLabel(mRefreshState));
			holder.layoutContent.setVisibility(View.GONE);
			holder.topNumberLayout.setVisibility(View.VISIBLE);
			if(mRefreshState != REFRESH_DONE) {
				holder.numberLeft.setVisibility(View.GONE);
				holder.numberRight.setVisibility(View.GONE);
			} else {
				holder.numberLeft.setVisibility(View.VISIBLE);
				holder.numberRight.setVisibility(View.VISIBLE);
			}
		} else {
			holder.topNumberLayout.setVisibility(View.GONE);
			holder.layoutContent.setVisibility(View.VISIBLE);
			// Shift past the header to get the journey index, which the more-button listener below
			// also captures.
			final int clickedIndex = position - 1;
			if(null == mJourneys || 0 == mJourneys.size()) {
				return;
			}
			final ViewHolder mViewHolder = holder;
			Journey journey = mJourneys.get(clickedIndex);
			if(journey == null){
				return;
			}
			// The line is built as the formatted date, two spaces, then with dayCount 3 and
			// nightCount 2 "3" plus the day text and "2" plus the night text, then a fixed suffix.
			// Parts with a zero or negative value are dropped, and the line is hidden only when
			// all three are missing.
			String departureDateTime = "";
			long d = journey.getDepartureDateTime();
			if(d > 0){
				departureDateTime = TimesUtils.getTimeFormat(d, "yyyy.MM.dd");
			}

			int dayCount = journey.getDayCount();
			int nightCount = journey.getNightCount();
			String dateString = "";
			if(!TextUtils.isEmpty(departureDateTime)){
				dateString += departureDateTime;
				dateString += "  ";
			}
			if(dayCount > 0){
				dateString += dayCount + mContext.getString(R.string.userjourneysadapter_day);
			}
			if(nightCount > 0){
				dateString += nightCount + mContext.getString(R.string.userjourneysadapter_wan);
			}

			if(!TextUtils.isEmpty(dateString)){
				holder.tvDayNumber.setVisibility(View.VISIBLE);
				holder.tvDayNumber.setText(dateString + mContext.getString(R.string.userjourneysadapter_ziyou));
			} else {
				holder.tvDayNumber.setVisibility(View.GONE);
			}
			// Sets or hides the departure reminder from the same departure time and day count.
			showBuyToRemind(d, dayCount, holder.tvUserJourneyMemind);
			//主题
			List<Theme> themes = ThemeUtils.getThemesUserSelect(journey.getThemes());
			if(themes != null && themes.size() > 0){
				String strThemeName = "";
				// Only the first three entries are looked at, and a null or unnamed one still uses
				// a slot. With four themes where the second is null, only the first and third
				// names appear.
				int count = Math.min(themes.size(), MAX_THEME_COUNT);
				for (int i = 0;i < count; i++){
					Theme theme = themes.get(i);
					if(theme != null && !TextUtils.isEmpty(theme.getThemeName())){
						strThemeName += " -" + theme.getThemeName() + "- ";
					}
				}
				if(!TextUtils.isEmpty(strThemeName)){
					holder.tvThemeName.setVisibility(View.VISIBLE);
					holder.tvThemeName.setText(strThemeName);
				} else {
					holder.tvThemeName.setVisibility(View.GONE);
				}
			} else {
				holder.tvThemeName.setVisibility(View.GONE);
			}

			//行程封面路径
			String url = journey.getCoverUrl();
			// Reset to the placeholder and clear the tag first, so a recycled row never keeps the
			// previous journey's cover; with no URL it stays on the placeholder.
			holder.bgFront.setImageResource(R.drawable.ic_loading);
			holder.bgFront.setTag(null);
			if(!TextUtils.isEmpty(url)){
				url = FileUtils.getFullUrl(url);
				// The tag records which URL this holder now expects. The callback drops any image
				// whose URI no longer matches, as happens when the holder is rebound before an
				// earlier load finishes.
				holder.bgFront.setTag(url);
				//加载行程封面图
				ImageLoader.getInstance().loadImage(url, FreeTripApp.getInstance2().getDefaultSmallDisplayer(), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						if (imageUri == null || !imageUri.equals(mViewHolder.bgFront.getTag())) {
							return;
						}
						// An empty bitmap falls back to the placeholder.
						if (loadedImage != null && loadedImage.getWidth() > 0) {
							mViewHolder.bgFront.setImageBitmap(loadedImage);
						}else{
							mViewHolder.bgFront.setImageResource(R.drawable.ic_loading);
						}
					}
				});
			}

			//行程名字
			String journeyName = journey.getJourneyName();
			if(!TextUtils.isEmpty(journeyName)){
				holder.tvTitle.setVisibility(View.VISIBLE);
				// Demo journeys get a fixed suffix after their name.
				if (journey.getIsDemo() == 1) {
					holder.tvTitle.setText(journeyName + mContext.getString(R.string.userjourneysadapter_fanli));
				} else {
					holder.tvTitle.setText(journeyName);
				}
			} else {
				// INVISIBLE rather than GONE keeps the title's space in the layout.
				holder.tvTitle.setVisibility(View.INVISIBLE);
			}

			// Reassigned on every bind so it reports this row's current journey index; it does
			// nothing until setOnJourneyShareDeleteListener has been called.
			holder.ivMorBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mListener != null){
						mListener.onJourneyShareDelete(clickedIndex);
					}
				}
			});
		}
	}

	/**
	 * Hides the reminder first, then shows a countdown or an in-progress note based on the day
	 * value from TimesUtils.getDepTimeOnBadDay. With dayCount 3, a value of 7 shows "7" plus the
	 * countdown text, values 0, -1 and -2 show the in-progress text, and -3 or 16 leave it hidden.
	 */
	protected void showBuyToRemind(long time, int dayCount, TextView tvUserJourneyMemind) {
		//行程提醒：出发前15天(含)内显示倒计时，行程中显示进行中
		tvUserJourneyMemind.setVisibility(View.GONE);

		int day = TimesUtils.getDepTimeOnBadDay(time);
		if(day > 0 && day <= 15){

			tvUserJourneyMemind.setVisibility(View.VISIBLE);
			tvUserJourneyMemind.setText(day + mContext.getString(R.string.userjourneysadapter_qicheng));
			return ;

		} else if (Math.abs(day) < dayCount && day <= 0) {
			tvUserJourneyMemind.setVisibility(View.VISIBLE);
			tvUserJourneyMemind.setText(R.string.userjourneysadapter_jinxingzhong);
			return;
		}
	}

	/**
	 * Looks up the child views once per inflated row so binding does not search the layout again.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tvTitle;
		TextView tvDayNumber;
		ImageView bgFront;
		TextView tvThemeName;
		View ivMorBtn;
		TextView tvUserJourneyMemind;
		View topNumberLayout;
		View layoutContent;
		TextView topNumber;
		View numberLeft;
		View numberRight;

		public ViewHolder(final View convertView) {
			super(convertView);
			numberLeft = convertView.findViewById(R.id.layout_user_adapter_number_left);
			numberRight = convertView.findViewById(R.id.layout_user_adapter_number_right);
			tvTitle = (TextView) convertView.findViewById(R.id.tv_userjourney_title);
			tvDayNumber = (TextView) convertView.findViewById(R.id.tv_userjourney_dayNumber);
			bgFront = (ImageView) convertView.findViewById(R.id.front);
			tvThemeName = (TextView) convertView.findViewById(R.id.tvUserJourneyItemThemeName);
			tvUserJourneyMemind = (TextView) convertView.findViewById(R.id.tvUserJourneyMemind);
			ivMorBtn = convertView.findViewById(R.id.iv_userjourney_more_btn);
			topNumberLayout = convertView.findViewById(R.id.layout_user_adapter_top);
			topNumber = (TextView) convertView.findViewById(R.id.layout_user_adapter_number);
			layoutContent = convertView.findViewById(R.id.layout_user_adapter_content);

			// getPosition() - 1 turns the adapter position into a journey index, so a tap on the
			// header reports -1.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(v, getPosition() - 1);
					}
				}
			});
		}

	}
	
	public interface OnItemClick {
		void onItemClick(final View v, int pos);
	}

	public interface OnJourneyShareDeleteListener{
		void onJourneyShareDelete(int position);
	}

	public void setOnJourneyShareDeleteListener(OnJourneyShareDeleteListener l){
		this.mListener = l;
	}
}
