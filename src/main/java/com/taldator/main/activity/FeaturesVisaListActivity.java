/*
 * Builds a tabbed pager of visa lists, with one FeaturesVisaListFragment per tag type and the tag
 * names as tab titles. createIntent packs the tags into two parallel string arrays, with a tag's
 * type and name at the same index. onCreate uses those arrays directly; when either is absent it
 * requests the tag list, and onResponse builds the same arrays. Both routes end in showTags, which
 * sets the adapter, binds the tab strip and moves to the starting tab kept in mPosition.
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.volley.VolleyError;
import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.fragment.FeaturesVisaListFragment;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.FeaturesVisaTagResponseData;
import com.taldator.net.response.FeaturesVisaTagResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色签证: one tab per visa tag (limited-time, urgent, multi-year, business, ...), each a paged list
 * of that tag's visas (FeaturesVisaListFragment). The tags come with the intent when the caller has
 * them already; otherwise they are fetched (GETVISATAGLIST). The tab at "key_position" is shown
 * first.
 */
public class FeaturesVisaListActivity extends BaseFragmentActivity implements ResponseListener, View.OnClickListener {

    /**
     * The two tag arrays are always written and read together, since a tab needs both its type and
     * its name.
     */
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_TAG_TYPES = "key_tag_types";
    private static final String KEY_TAG_NAMES = "key_tag_names";

    private PagerSlidingTabStrip mIndicator;
    private ViewPager mViewPager;
    /**
     * The starting tab is kept in a field because, when the tags are fetched, the pager is built
     * only later, once the response arrives.
     */
    private int mPosition;

    /**
     * @param tags     the tags to show, in tab order, or null to fetch them
     * @param position the tab shown first
     */
    public static Intent createIntent(Context context, List<FeaturesVisaTagResponseData.TagListBean> tags, int position) {
        Intent intent = new Intent(context, FeaturesVisaListActivity.class);
        intent.putExtra(KEY_POSITION, position);
        // A null or empty list writes no tag arrays, so the screen fetches the tags itself; the
        // position is written either way.
        if (tags != null && !tags.isEmpty()) {
            String[] types = new String[tags.size()];
            String[] names = new String[tags.size()];
            for (int i = 0; i < tags.size(); i++) {
                types[i] = tags.get(i).getType();
                names[i] = tags.get(i).getNameCn();
            }
            intent.putExtra(KEY_TAG_TYPES, types);
            intent.putExtra(KEY_TAG_NAMES, names);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_features_visa_list);
        TopContent_U.setTopCenterTitleTextView(this, "特色签证");
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        mIndicator = (PagerSlidingTabStrip) findViewById(R.id.features_visa_list_indicator);
        mViewPager = (ViewPager) findViewById(R.id.features_visa_list_viewpager);

        mPosition = getIntent().getIntExtra(KEY_POSITION, 0);
        String[] types = getIntent().getStringArrayExtra(KEY_TAG_TYPES);
        String[] names = getIntent().getStringArrayExtra(KEY_TAG_NAMES);
        // Both arrays are needed; if only one is present, the tags are fetched instead.
        if (types != null && names != null) {
            showTags(types, names);
        } else {
            getTags();
        }
    }

    private void getTags() {
        // The progress dialog opened here is closed by onResponse or onErrorResponse.
        showDialog();
        RequestVo requestVo = new RequestVo();
        String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GETVISATAGLIST);
        new UpdateResponseImpl(this, this, FeaturesVisaTagResponseVo.class).startNet(url);
    }

    /**
     * One page per tag; a first tab past the last one shows the first tab instead.
     */
    private void showTags(String[] types, String[] names) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // types[i] and names[i] describe the same tag, so names must be at least as long as types.
        for (int i = 0; i < types.length; i++) {
            fragments.add(FeaturesVisaListFragment.newInstance(types[i], names[i]));
        }
        // The tag names double as the tab titles, and the strip is bound only after the adapter is
        // set, so it is handed the pages just built.
        mViewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, names, null, 1));
        mIndicator.setViewPager(mViewPager);
        // An out-of-range start, such as position 5 with 3 tags or a negative position, leaves the
        // pager on its first page.
        if (mPosition >= 0 && mPosition < types.length) {
            mViewPager.setCurrentItem(mPosition);
        }
    }

    @Override
    public void onResponse(ResponseVo response) {
        dismissDialog();
        // Only 100000 is treated as success here; any other code shows the server's own message.
        if (response.getCode() == 100000) {
            if (response instanceof FeaturesVisaTagResponseVo) {
                FeaturesVisaTagResponseData data = ((FeaturesVisaTagResponseVo) response).getData();
                List<FeaturesVisaTagResponseData.TagListBean> tags = data == null ? null : data.getTagList();
                // A missing or empty tag list stops here with the dialog closed, no pages and no
                // message.
                if (tags == null || tags.isEmpty()) {
                    return;
                }
                // These are the same parallel type and name arrays that createIntent builds, so
                // both paths reach showTags in the same form.
                String[] types = new String[tags.size()];
                String[] names = new String[tags.size()];
                for (int i = 0; i < tags.size(); i++) {
                    types[i] = tags.get(i).getType();
                    names[i] = tags.get(i).getNameCn();
                }
                showTags(types, names);
            }
        } else {
            Toast_U.showToast(this, response.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        dismissDialog();
        // A network failure shows a generic message and leaves the pager empty; nothing retries.
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_title_back_left_imageButton) {
            onBackPressed();
        }
    }
}
