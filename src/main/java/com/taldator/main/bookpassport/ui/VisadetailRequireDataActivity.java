/*
 * Lists the required-material groups of a product, taken from the serialized
 * GetProductsResponseData in the "VISADETAILDATA" extra. Each row shows a group's strategy_display
 * and the total number of items across its materials. The row's material list is kept as the tag
 * of its title TextView. A tap reads that tag and text and passes them to UserTypeDataActivity.
 */
package com.taldator.main.bookpassport.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.response.GetProductsResponseData;
import com.taldator.net.response.Material;
import com.taldator.net.response.SocialInfo;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.ViewBackground_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;

public class VisadetailRequireDataActivity extends BaseActivity implements View.OnClickListener
{

	private NoFadingListView visa_detail_required_data_listview;

	private GetProductsResponseData mGetProductsResponseData;

	/**
	 * Guards initData so the list is filled at most once.
	 */
	private boolean isUpdate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_visa_required_data_detail_layout);

		initView();

		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("visahall_datalist");
	}

	private void initData()
	{
		mGetProductsResponseData = (GetProductsResponseData) getIntent().getSerializableExtra("VISADETAILDATA");

		// With no extra the list stays empty and no message is shown; a null social status list
		// shows a failure toast in updateListView.
		if (mGetProductsResponseData != null && !isUpdate)
		{
			updateListView(mGetProductsResponseData.getSocial_status());

			isUpdate = true;

		}
	}

	private void initView()
	{
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.visadetailrequiredataactivity_suoxu_ziliao));

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		visa_detail_required_data_listview = (NoFadingListView) findViewById(R.id.visa_required_data_detail_listview);

		// Header and footer spacers of list-divider height are added, so click positions include
		// the header offset.
		visa_detail_required_data_listview.createDefualtHeaderView((int) getResources().getDimension(R.dimen.common_list_item_divider_height));

		visa_detail_required_data_listview.createDefualtFooterView((int) getResources().getDimension(R.dimen.common_list_item_divider_height));

		visa_detail_required_data_listview.setOnItemClickListener(onItemClickListener);
	}

	private void updateListView(ArrayList<SocialInfo> socialInfoList)
	{
		Log_U.Log_v("VisadetailRequireDataFragment", "updateListView -->> socialInfoList=" + socialInfoList);

		if (socialInfoList == null)
		{
			Toast_U.showToast(this, R.string.get_data_failed_str);
		} else
		{
			// The first call creates the adapter; later calls swap the data and refresh it through
			// updateAdapter.
			VisadetailRequireDataAdapter mVisadetailRequireDataAdapter = (VisadetailRequireDataAdapter) visa_detail_required_data_listview.getAdapter();
			if (mVisadetailRequireDataAdapter == null)
			{
				visa_detail_required_data_listview.setAdapter(new VisadetailRequireDataAdapter(this, socialInfoList));
			} else
			{
				mVisadetailRequireDataAdapter.updateAdapter(socialInfoList);
			}
		}
	}

	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		// The clicked row's own views hold its data, so the header offset in position only matters
		// for the log line.
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			
			Log_U.Log_v("", "onItemClickListener -->> position="+ (position - visa_detail_required_data_listview.getHeaderViewsCount()));
			
			TextView item_user_type_textView = (TextView) view.findViewById(R.id.item_user_type_textView);
			
			Intent intent = new Intent(VisadetailRequireDataActivity.this, UserTypeDataActivity.class);

			// The tag was set in getView to this row's SocialInfo material list, so the cast
			// matches what was stored.
			intent.putExtra("material_list", (ArrayList<Material>) item_user_type_textView.getTag());
			
			intent.putExtra("strategy_display", item_user_type_textView.getText().toString());
			
			startActivity(intent);
		}
	};

	
	@Override
	public void onClick(View arg0)
	{
		switch (arg0.getId())
		{
		case R.id.top_title_back_left_imageButton:

			this.onBackPressed();

			break;

		default:
			break;
		}
	}

	private class VisadetailRequireDataAdapter extends BaseAdapter
	{
		private LayoutInflater mLayoutInflater;

		private ArrayList<SocialInfo> mData;

		/**
		 * Cached by getCount for getView to pick a row background; ListView asks for the count
		 * before it binds rows.
		 */
		private int count;

		public VisadetailRequireDataAdapter(Context mContext, ArrayList<SocialInfo> data)
		{
			this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			this.mData = data;
		}

		public void updateAdapter(ArrayList<SocialInfo> data)
		{
			this.mData = data;

			this.notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			count = mData.size();

			return count;
		}

		@Override
		public Object getItem(int position)
		{
			return mData.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2)
		{
			// Rows are recycled; the ViewHolder on a reused view saves the findViewById lookups.
			ViewHolder viewHolder = null;

			if (convertView == null)
			{
				viewHolder = new ViewHolder();

				convertView = mLayoutInflater.inflate(R.layout.item_ellipsize_right, arg2,false);

				viewHolder.item_user_type_main_linearLayout = (LinearLayout) convertView.findViewById(R.id.item_user_type_main_linearLayout);

				viewHolder.item_user_type_textView = (TextView) convertView.findViewById(R.id.item_user_type_textView);

				viewHolder.item_data_num_textView = (TextView) convertView.findViewById(R.id.item_data_num_textView);

				convertView.setTag(viewHolder);
			} else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			SocialInfo socialInfo = mData.get(position);

			viewHolder.item_user_type_textView.setTag(socialInfo.getMaterial());

			viewHolder.item_user_type_main_linearLayout.setBackgroundResource(ViewBackground_U.getBackground(position, count));

			viewHolder.item_user_type_textView.setText(socialInfo.getStrategy_display());

			// The number shown is the sum of each material's list size. For example, materials
			// with 3 and 2 entries show 5.
			int item = 0;

			ArrayList<Material> arrMaterial = socialInfo.getMaterial();

			int sizeMaterial = arrMaterial.size();

			for (int i = 0; i < sizeMaterial; i++)
			{
				item = item + arrMaterial.get(i).getList().size();
			}

			viewHolder.item_data_num_textView.setText(getString(R.string.visadetailrequiredataactivity_gongxu) + item + getString(R.string.visadetailrequiredataactivity_xiang_ziliao));

			return convertView;
		}

	}

	/**
	 * Holds the three views of one row layout, attached to the row as its tag.
	 */
	private static class ViewHolder
	{
		private LinearLayout item_user_type_main_linearLayout;

		private TextView item_user_type_textView;

		private TextView item_data_num_textView;
	}
}
