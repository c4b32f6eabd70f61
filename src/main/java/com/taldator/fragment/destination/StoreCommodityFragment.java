/*
 * Loads a server-paged list of commodities for one trade type and shows it, either for one country
 * or as a recommended set when no country code is given, and opens a detail screen when a row is
 * tapped. initView wires pull-to-refresh, load-more and item clicks, then calls initData, which
 * reads the fragment arguments, resets paging and calls getCountryCommodity. getCountryCommodity
 * builds the request and sends it with this fragment as the listener. onResponse or
 * onErrorResponse then ends the dialog, refresh and load-more states, feeds the adapter and shows
 * or hides the empty text. The fields index, isLoadMore, isRecommend and isUpdateRefreash carry
 * state between these calls and decide both the request body and which adapter update runs.
 */
package com.taldator.fragment.destination;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.DestinationCommodityNew310Adpter;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DestinationCommodityListRequestData;
import com.taldator.net.request.GetDestinationCommodityListRequestVo;
import com.taldator.net.response.DestinationCommodityListResponseData;
import com.taldator.net.response.DestinationProductsData;
import com.taldator.net.response.GetDestinationCommodityListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.view.pulltorefreshallview.PullToRefreshView;
import com.taldator.views.LoadMoreListView;

import java.util.ArrayList;

/**
 * Acts as the ResponseListener for its own requests, so each request started in
 * getCountryCommodity reports back to onResponse or onErrorResponse here.
 */
public class StoreCommodityFragment extends BaseFragment implements ResponseListener
{
    private LoadMoreListView                destination_commodity_listView;
    private PullToRefreshView               pullToRefreshView;
    private DestinationCommodityNew310Adpter mDestinationCommodityAdpter;
    private String                          tradeType="";
    private String                          countryCode="";
    /**
     * Offset of the next page sent to the server. Each response that carries an item list advances
     * it by length, so after two pages of 10 items it is 20.
     */
    private int index=0;
    /**
     * Page size sent with every request. A page holding fewer items than this is taken as the end
     * of the list.
     */
    private int length=10;
    /**
     * Set by the load-more listener and cleared only by initData. While it is true, the footer
     * spinner replaces the dialog, and onResponse skips dismissDialog.
     */
    private boolean                         isLoadMore=false;
    private TextView                        emptytext;
    /**
     * Set when the country code is empty. Nothing here sets it back to false, so once set it stays
     * true for this fragment instance, including after updateContent.
     */
    private boolean isRecommend=false;
    /**
     * True while a pull-to-refresh request is pending. It suppresses the blocking dialog and makes
     * the response go to updateRefreshAdapter instead of updateListView, once an adapter exists.
     * The response and error paths clear it.
     */
    private boolean isUpdateRefreash=false;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("StoreCommodityFragment","onCreate...this="+toString());
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log_U.Log_v("StoreCommodityFragment","onCreateView...");
        View contentView= getActivity().getLayoutInflater().inflate(R.layout.fragment_destination_commodity_display, null);
        // initView ends by calling initData, so the first request starts while the view is being
        // created.
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView)
    {
        emptytext = (TextView) contentView.findViewById(R.id.emptytext);
        pullToRefreshView = (PullToRefreshView) contentView.findViewById(R.id.pullToRefreshView);
        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener()
                                       {

                                           @Override
                                           public void onRefresh(){
                                               emptytext.setVisibility(View.GONE);
                                               // A new thread waits 800 ms, then posts the reload
                                               // to the UI thread, where initData may touch the
                                               // views. The flag is set before initData so that
                                               // getCountryCommodity skips the progress dialog.
                                               new Thread(){
                                                   public void run(){
                                                       super.run();
                                                       try{
                                                           // If the sleep is interrupted, the trace is printed
                                                           // and the reload is still posted.
                                                           Thread.sleep(800);
                                                       }catch (InterruptedException e){
                                                           e.printStackTrace();
                                                       }
                                                       pullToRefreshView.post(new Runnable(){
                                                           public void run(){
                                                               isUpdateRefreash=true;
                                                               initData();
                                                           }
                                                       });
                                                   }
                                               }.start();
                                           }
                                       }
        );
    
        destination_commodity_listView = (LoadMoreListView) contentView.findViewById(R.id.destination_commodity_listView);
        destination_commodity_listView.setOnItemClickListener(mOnItemClickListener);
        destination_commodity_listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // The flag must be set before the request so that getCountryCommodity shows the
                // footer spinner instead of the dialog. index still holds the offset left by the
                // last response, so the next page is requested.
                isLoadMore=true;
                getCountryCommodity();
            }
        });
        initData();
    }

    private void initData(){
        // The arguments must have been set before the view is created. A null Bundle here throws a
        // NullPointerException on the next line.
        Bundle mBundle=getArguments();
        tradeType=mBundle.getString("trade_type");
        countryCode=mBundle.getString("country_code");
        Log_U.Log_v("StoreCommodityFragment","tradeType="+tradeType+",countryCode="+countryCode);
        // With a null trade type no request is sent and the list stays as it was.
        if(tradeType!=null){
            // A null or empty country code switches every later request to recommend mode.
            if(TextUtils.isEmpty(countryCode)){
                isRecommend=true;

            }
            // Restarts paging at the first page. On a pull-to-refresh, the response then replaces
            // the rows through updateRefreshAdapter.
            index=0;
            isLoadMore=false;
            getCountryCommodity();
        }
    }

    /**
     * Swaps in a new trade type and country and reloads from offset 0, but only when both values
     * are non-null. It does not recompute isRecommend or reset isLoadMore, so the request reuses
     * their current values.
     */
    public void updateContent(String tradeType,String countryCode){
        this.tradeType=tradeType;
        this.countryCode=countryCode;
        if(this.tradeType!=null && this.countryCode!=null){
            index=0;
            getCountryCommodity();
        }
    }


    /**
     * Load-more shows the footer spinner. A first load shows the activity dialog. A refresh shows
     * neither. Without a network it toasts, dismisses the dialog and ends a pending refresh or
     * load-more, so either can be tried again.
     */
    private void getCountryCommodity()
    {
        if (isLoadMore)
        {
            // The footer views are looked up inside the list view. The spinner is switched on only
            // when it is hidden, so repeated load-more calls do not reset the text while a load is
            // running.
            ProgressBar prograssbar = (ProgressBar) destination_commodity_listView.findViewById(R.id.load_more_pb);
            TextView no_load_more = (TextView) destination_commodity_listView.findViewById(R.id.load_more_tv);
            if (prograssbar.getVisibility() == View.GONE)
            {
                prograssbar.setVisibility(View.VISIBLE);
                no_load_more.setText(R.string.storecommodityfragment_loading);
            }
        }else if(!isUpdateRefreash){
            ((BaseFragmentActivity) getActivity()).showDialog();
        }
        
        if (NetWorkInfo_U.isNetworkAvailable(getActivity()))
        {
            emptytext.setVisibility(View.GONE);
            GetDestinationCommodityListRequestVo mGetDestinationCommodityListRequestVo = new GetDestinationCommodityListRequestVo();
            DestinationCommodityListRequestData mDestinationCommodityListRequestData = new DestinationCommodityListRequestData();
            // A recommend request sends the recommend flag from a string resource and leaves out
            // the country code. Otherwise a different flag is sent together with the country code.
            if(isRecommend){
                mDestinationCommodityListRequestData.setRecommend(getString(R.string.storecommodityfragment_one));
                
            }else{
                mDestinationCommodityListRequestData.setRecommend(getString(R.string.storecommodityfragment_zero));
                mDestinationCommodityListRequestData.setCountryCode(countryCode);
            }
    
            mDestinationCommodityListRequestData.setTrade_Type(tradeType);
            // index and length travel as strings. The first page sends index 0 and length 10, and
            // the next load-more sends index 10.
            mDestinationCommodityListRequestData.setIndex(String.valueOf(index));
            mDestinationCommodityListRequestData.setLength(String.valueOf(length));
            mGetDestinationCommodityListRequestVo.setData(mDestinationCommodityListRequestData);
            // The URL is assembled from the request object and the list endpoint constant.
            // UpdateResponseImpl is given this fragment and the response class, so the parsed
            // result comes back through onResponse or onErrorResponse.
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetDestinationCommodityListRequestVo,Constants.GET_CONTINENT_COMMODITY_LIST);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, GetDestinationCommodityListResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }else{
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            pullToRefreshView.onRefreshComplete();
            if(isLoadMore){
                destination_commodity_listView.onLoadMoreComplete();
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. A null list only shows the failure toast. The
     * first non-null list creates the adapter with the current country code, and later lists go to
     * updateAdapter.
     */
    private void updateListView(ArrayList<DestinationProductsData> receivedList)
    {
        if(getActivity()!=null){
            if(receivedList == null)
            {
                Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
            }
            else
            {
                if(mDestinationCommodityAdpter == null)
                {
                    mDestinationCommodityAdpter=new DestinationCommodityNew310Adpter(getActivity(), receivedList,countryCode);
                    destination_commodity_listView.setAdapter(mDestinationCommodityAdpter);
                }
                else
                {
                    mDestinationCommodityAdpter.updateAdapter(receivedList,countryCode);
                }
            }
        }
        
    }
    
    /**
     * The dialog is dismissed only when this was not a load-more, because a load-more never showed
     * it. isLoadMore is not cleared here, so it stays true until initData runs again.
     */
    public void onResponse(ResponseVo response)
    {
        if (!isLoadMore && (BaseFragmentActivity) getActivity() != null)
        {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
        }
        
        //下拉加载完成
        pullToRefreshView.onRefreshComplete();
        if (response instanceof GetDestinationCommodityListResponseVo)
        {
            GetDestinationCommodityListResponseVo mGetDestinationCommodityListResponseVo = (GetDestinationCommodityListResponseVo) response;
            ArrayList<DestinationProductsData> receivedList = null;
            // Only code 100000 is treated as success. Any other code leaves receivedList null and
            // ends a pending load-more.
            if (mGetDestinationCommodityListResponseVo.getCode() == 100000)
            {
                DestinationCommodityListResponseData mDestinationCommodityListResponseData = mGetDestinationCommodityListResponseVo.getData();
                // receivedList stays null when the response has no data object. The empty-text
                // check further down relies on this.
                receivedList = mDestinationCommodityListResponseData != null ? mDestinationCommodityListResponseData.getItems() : null;
                if (mDestinationCommodityListResponseData != null && mDestinationCommodityListResponseData.getItems() != null)
                {
                    // A full page means more rows may exist, so the footer is reset for another
                    // load. For example, index 0 with 10 items returned becomes index 10.
                    if (mDestinationCommodityListResponseData.getItems().size() >= length)
                    {
                        
                        index += length;
                        destination_commodity_listView.onLoadMoreComplete();
                        // A refresh with an existing adapter goes to updateRefreshAdapter. Without
                        // an adapter it falls back to updateListView, which creates one. The
                        // refresh flag is cleared on either path.
                        if (isUpdateRefreash)
                        {
                            isUpdateRefreash=false;
                            if (mDestinationCommodityAdpter != null)
                            {
                                mDestinationCommodityAdpter.updateRefreshAdapter(mDestinationCommodityListResponseData.getItems(),countryCode);
                            } else
                            {
                                updateListView(mDestinationCommodityListResponseData.getItems());
                            }
                        } else
                        {
                            updateListView(mDestinationCommodityListResponseData.getItems());
                        }
                        
                    } else
                    {
                        // A short page is sent to the adapter the same way, then the footer
                        // spinner is hidden and the can't-load text is shown to mark the end of
                        // the list. For example, index 10 with 4 items returned leaves the footer
                        // at its end state and index at 20.
                        if (isUpdateRefreash)
                        {
                            isUpdateRefreash=false;
                            if (mDestinationCommodityAdpter != null)
                            {
                                mDestinationCommodityAdpter.updateRefreshAdapter(receivedList, countryCode);
                            } else
                            {
                                updateListView(receivedList);
                            }
                        }else
                        {
                            updateListView(receivedList);
                        }
                        ProgressBar prograssbar = (ProgressBar) destination_commodity_listView.findViewById(R.id.load_more_pb);
                        TextView no_load_more = (TextView) destination_commodity_listView.findViewById(R.id.load_more_tv);
                        prograssbar.setVisibility(View.GONE);
                        no_load_more.setText(R.string.storecommodityfragment_can_not_load);
                        index += length;
                        
                    }
                }
                
            }else{
                //服务器数据出错时，取消加载更多
                if(isLoadMore){
                    destination_commodity_listView.onLoadMoreComplete();
                }
            }
            
            // With an adapter, the empty text follows its row count. Without one, the text is
            // shown only when nothing usable came back, meaning a null or empty list.
            if(mDestinationCommodityAdpter!=null){
                int count=mDestinationCommodityAdpter.getCount();
                if(count>0){
                    emptytext.setVisibility(View.GONE);
                }else{
                    emptytext.setVisibility(View.VISIBLE);
                }
            }else{
                if(receivedList!=null&&receivedList.size()>0){
                 
                }else{
                    emptytext.setVisibility(View.VISIBLE);
                }
            }
            
        }
    }
    
    /**
     * Runs for failed requests. Unlike onResponse, it dismisses the dialog even during a
     * load-more. index is not advanced, so a retry asks for the same page again.
     */
    public void onErrorResponse(VolleyError error, ResponseVo response)
    {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
        Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
        //下拉加载完成
        pullToRefreshView.onRefreshComplete();
        isUpdateRefreash=false;
        //出错时，删除底部加载更多
        if(isLoadMore){
            destination_commodity_listView.onLoadMoreComplete();
        }

        // The empty text stays hidden only if earlier pages left rows in the adapter. With no
        // adapter it is always shown.
        if (mDestinationCommodityAdpter != null)
        {
            int count = mDestinationCommodityAdpter.getCount();
            if (count > 0)
            {
                emptytext.setVisibility(View.GONE);
            } else
            {
                emptytext.setVisibility(View.VISIBLE);
            }
        }
        else
        {
          emptytext.setVisibility(View.VISIBLE);
        }
        
    }
    
    @Override
    public void setCurrentFragmentLogicDesInfo()
    {
        
    }
    
    /**
     * Row positions include header views, so the header count is subtracted to get the adapter
     * index. The size check against the adapter list ignores taps past the last item, such as the
     * load-more footer.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener =new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent,View view ,int position,long id){
            DestinationProductsData mDestinationProductsData;
            position=position-destination_commodity_listView.getHeaderViewsCount();
            if (mDestinationCommodityAdpter.receivedList != null && position < mDestinationCommodityAdpter.receivedList.size())
            {
                // Sends an analytics event for every handled tap before the screen is chosen.
                GoogleGTM_U.sendV3event("home_chief_goods_list", "goods", "goods",0l);
                mDestinationProductsData = mDestinationCommodityAdpter.receivedList.get(position);
                // Routing depends on the item's trade type string. "1" opens a visa detail screen,
                // with Constants.isNewVisa choosing the web or native version. "29" opens the
                // ticket web detail. Any other value opens the single commodity detail and passes
                // the trade type as traveler_status.
                if("1".equals(mDestinationProductsData.getTrade_type())){
    
                    Intent intent=new Intent();
                    if(Constants.isNewVisa){
                        intent.setClass(getActivity(), NewestVisaDetailWebActivity.class);
                    }else{
                        intent.setClass(getActivity(), NewestVisaDetailActivity.class);
                    }
                    intent.putExtra("pack_id",mDestinationProductsData.getItem_id());
                    intent.putExtra("country_code",countryCode);
                    intent.putExtra("country",mDestinationProductsData.getLocation());
                    ((BaseFragmentActivity)getActivity()).startActivity(intent);

                }else if("29".equals(mDestinationProductsData.getTrade_type())){
                    // The ticket intent gets an empty string as its second argument and the item
                    // id as its third.
                    Intent intent=TicketWebDetailActivity.createIntent(getActivity(),"",mDestinationProductsData.getItem_id());
                    ((BaseFragmentActivity)getActivity()).startActivity(intent);
                }
                else
                {
                    Intent intent=new Intent(getActivity(), SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status",mDestinationProductsData.getTrade_type());
                    intent.putExtra("item_id",mDestinationProductsData.getItem_id());
                    ((BaseFragmentActivity)getActivity()).startActivity(intent);
                }
            }
        }
    };
    
}
