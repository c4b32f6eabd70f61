/*
 * Lists suggested journeys for one country, fetched page by page from the server. onCreateView
 * takes the country from the fragment arguments, and initView builds the list and at once requests
 * the first page. Each successful response is parsed from JSON and appended to the adapter. A
 * pull-up refresh asks for the next page, using the adapter's current count as the offset, so
 * pages pile up instead of replacing each other.
 */
package com.taldator.main.fragment.freetrip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldator.main.R;
import com.taldator.main.adapter.JourneysAdapter;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class FlavorJourneyFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnTaskFinishListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    // global
    private AnimationLoadingView loadingView;
    private ListViewNoScroll listView;
    private JourneysAdapter adapter;

    /**
     * Its id is sent with every request. It is set in onCreateView before initView runs the first
     * load.
     */
    private Country country;
    public static final String KEY_COUNTRY = "KEY_country";
    /**
     * Request id given to each HttpDataTask created here and passed back to the callbacks as id.
     */
    public static  Integer FLAG_JOURNEY_LIST = 0x1001;

    public FlavorJourneyFragment(){
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Precondition: the fragment must be created with an arguments Bundle that holds a
        // serializable Country under KEY_COUNTRY.
        Bundle bundle = this.getArguments();
        country = (Country) bundle.getSerializable(KEY_COUNTRY);

        View view = inflater.inflate(R.layout.fragment_flavor_journey, null, false);

        initView(view);

        return view;
    }

    private void initView(View root){
        loadingView = (AnimationLoadingView) root.findViewById(R.id.loading_view);
        listView = (ListViewNoScroll) root.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        adapter = new JourneysAdapter(getContext(), JourneysAdapter.KEY_HOT_LINE_JOURNEY);
        listView.setAdapter(adapter);

        loadJourneys(0);
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    /**
     * start is a zero-based offset and count fixes the page size at 8; for example, once 16
     * journeys are shown, the next page is asked for with start 16. The loading view shown here is
     * dismissed in both the success and the failure callback.
     */
    private void loadJourneys(int start){
        loadingView.show();
        // request http
        HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.GET, "/journey/journeys/proposal/v14", getContext(), FLAG_JOURNEY_LIST);
        httpDataTask.setOnTaskFinishListener(this);
        httpDataTask.addParam("countryId", country.getCountryId());
        httpDataTask.addParam("start", start);
        httpDataTask.addParam("count", 8);

        httpDataTask.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onHttpRequestSuccess(int RequestType, int id, Object result, Object Extras) {
        // Dismissed before parsing so the spinner goes away even when the body is null or empty or
        // holds no journeys; those cases add nothing to the list.
        loadingView.dismiss();
        if (result != null){
            String json = result.toString();
            if (!TextUtils.isEmpty(json)){
                Journey[] journeys = (Journey[]) JsonUtils.json2bean(json, Journey[].class);
                if (journeys != null && journeys.length > 0){
                    List<Journey> journeyList = ArrayUtil.getArrayList(journeys);
                    // Appends rather than replaces, so earlier pages stay in place.
                    adapter.addJourneys(journeyList);
                }
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int RequestType, int id, Object result, Object Extras) {
        loadingView.dismiss();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next offset is the number of rows already in the adapter, e.g. 8 after the first
        // page.
        loadJourneys(adapter.getCount());
    }
}
