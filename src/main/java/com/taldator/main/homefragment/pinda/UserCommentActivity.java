/*
 * Shows a header of comment tags above a paged list of user comments. onCreate builds the views
 * first and then sends two requests, one for the tags and one for the first comment page, and both
 * replies come back to onResponse, which branches on the reply's class. Tags are stored in lables
 * and laid out once, in onWindowFocusChanged, into rows of TextViews that wrap to a new row when a
 * tag no longer fits the screen width. Comment pages are fetched with startIndex and lenght, and
 * each page is appended to the adapter. The load-more listener requests the following pages.
 */
package com.taldator.main.homefragment.pinda;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.AsymmetricGridView.Utils;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetCommentLableInfoRequestVo;
import com.taldator.net.request.GetHomeCommentListRequestData;
import com.taldator.net.request.GetHomeCommentListRequestVo;
import com.taldator.net.response.CommentData;
import com.taldator.net.response.GetCommentLableInfoResponseData;
import com.taldator.net.response.GetCommentLableInfoResponseVo;
import com.taldator.net.response.GetHomeCommentListResponseData;
import com.taldator.net.response.GetHomeCommentListResponseVo;
import com.taldator.net.response.LableData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.LoadMoreListView;
import com.taldator.views.RoundImageView;

import java.util.ArrayList;

public class UserCommentActivity extends BaseActivity implements ResponseListener, View.OnClickListener {

    ArrayList<String> list_str = new ArrayList<String>();

    /**
     * The list's header is container; views with ids load_more_pb and load_more_tv, looked up
     * through this list, carry the load-more state.
     */
    private LoadMoreListView  listViewComments;
    private UserCommentAdapter adapter;           //用户点评适配器
    /**
     * Right margin, in pixels, after each tag; it is also subtracted from the remaining row width
     * for every tag placed.
     */
    final int itemMargins = 40;
    /**
     * Vertical margin: above and below the first tag row, and below every later row.
     */
    final int lineMargins = 30;
    private ViewGroup container=null;
    /**
     * Tag list filled by the tag reply; onWindowFocusChanged reads it and does nothing while it is
     * empty.
     */
    private ArrayList<LableData> lables = new ArrayList<LableData>();
    private boolean isLoadMore =false;
    /**
     * Page size sent as count; a reply holding fewer comments than this is treated as the last
     * page.
     */
    private int lenght = 10;
    /**
     * Sent as startIndex and increased by one after each comment page arrives, so the first
     * request asks for 1, the next for 2.
     */
    private int startIndex = 1;
    /**
     * Stays true until the tags have been laid out once, so later focus changes do not add the
     * rows again.
     */
    private boolean isDraw = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comment);
        // Views must exist before initData, because both replies write into listViewComments and
        // container.
        initViews();
        initData();
    }

    private void initViews(){
        TopContent_U.setTopCenterTitleTextView(UserCommentActivity.this, getString(R.string.usercommentactivity_yonghu_dianping));

        TopContent_U.setTopLeftImageView(this);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        // Inflated with no parent and added as the list header; the tag rows are added to it
        // later.
        container = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.container,null);
        listViewComments = (LoadMoreListView) findViewById(R.id.listView_user_comment_details);
        listViewComments.addHeaderView(container);  //添加的头部
        listViewComments.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks the request as load-more, so progress shows in the list footer instead of
                // the dialog.
                isLoadMore = true;
                getHomeCommentList(isLoadMore);
            }
        });
    }

    private void initData(){
        // Both requests are sent without waiting for each other, so their replies can reach
        // onResponse in either order.
        getCommentLableInfo(); //获取标签数据
        getHomeCommentList(isLoadMore);
    }

    /**
     * 获取用户点评列表
     */
    private void getHomeCommentList( boolean isLoadMore ){
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            // A load-more request shows the footer progress bar, while the first request shows the
            // dialog that onResponse dismisses.
            if ( isLoadMore ) {
                ProgressBar prograssbar = (ProgressBar) listViewComments.findViewById(R.id.load_more_pb);
                TextView no_load_more = (TextView) listViewComments.findViewById(R.id.load_more_tv);
                // The footer is switched to loading only when its progress bar is hidden, so a
                // call made while it already shows changes nothing.
                if (prograssbar.getVisibility() == View.GONE) {
                    prograssbar.setVisibility(View.VISIBLE);
                    no_load_more.setText(R.string.usercommentactivity_loading);
                }
            }else{
                showDialog();
            }
            GetHomeCommentListRequestVo commentListRequestVo = new GetHomeCommentListRequestVo();
            GetHomeCommentListRequestData commentListResponseData = new GetHomeCommentListRequestData();
            // Both paging values go into the request as strings, for example count "10" and
            // startIndex "1".
            commentListResponseData.setCount(String.valueOf(lenght));
            commentListResponseData.setStartIndex(String.valueOf(startIndex));
            commentListRequestVo.setData(commentListResponseData);
            String url = URL_U.assemURLPlusStringAppKey(this, commentListRequestVo, Constants.GETHOMECOMMENTLIST);

            // This activity serves as both context and listener; the response class passed here
            // becomes the class of the reply that onResponse branches on.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetHomeCommentListResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    /**
     * 获取评论标签
     */
    private void getCommentLableInfo(){
        // The dialog is shown only when the request is sent, so a response can dismiss it.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            showDialog();
            GetCommentLableInfoRequestVo commentLableInfoRequestVo = new GetCommentLableInfoRequestVo();
            String url = URL_U.assemURLPlusStringAppKey(this, commentLableInfoRequestVo, Constants.GETCOMMENTLABLEINFO);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetCommentLableInfoResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // When lables is still empty the method returns before isDraw is cleared, so a later call,
        // such as the one from onResponse, can still draw the tags.
        if(isDraw) {

            if (lables == null || lables.size() == 0)
                return;
            LayoutInflater inflater = getLayoutInflater();
            // Usable row width is the screen width minus 10dp on each side; for example, a 1080px
            // screen where dpToPx gives 30 leaves 1020px.
            int remianWidth = Utils.getScreenWidth(this) - Utils.dpToPx(this,10) * 2;
            Paint paint = new Paint();
            TextView tv = (TextView) inflater.inflate(R.layout.item_textview, null);
            // Horizontal padding of the tag view is added to each measured text width, so the fit
            // test uses the width of the whole tag view.
            int padding = tv.getCompoundPaddingLeft() + tv.getCompoundPaddingRight();

            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParamsFirst = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 创建第一个布局的
            layoutParamsFirst.setMargins(0, lineMargins, 0, lineMargins);
            layout.setLayoutParams(layoutParamsFirst);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            // The first row is added before the loop; if the first tag is already too wide, this
            // row stays empty and the tag starts a second row.
            container.addView(layout);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 创建其他布局的，主要是为了底部的margin，这样好跟每个textview隔开。
            layoutParams.setMargins(0, 0, 0, lineMargins);

            // One params object, with a right margin of itemMargins, is shared by every tag view.
            LinearLayout.LayoutParams layoutParamsTV = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 创建容纳textview的布局
            layoutParamsTV.setMargins(0, 0, itemMargins, 0);
            paint.setTextSize(tv.getTextSize());
            for (int i = 0; i < lables.size(); i++)
            {
                String str = lables.get(i).getLableName();
                float textWidth = paint.measureText(str) + padding;
                // The tag joins the current row only if the remaining width is strictly greater
                // than the tag's width; otherwise a new row is started.
                if(remianWidth > textWidth){
                    addItemView(inflater,layout,layoutParamsTV,str);
                }else{
                    // The full row loses the right margin of its last tag before the new row
                    // replaces it.
                    resetLastTextViewMarginsRight(layout); //重置最后一个元素的margin
                    layout=new LinearLayout(this);
                    layout.setLayoutParams(layoutParams);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    addItemView(inflater,layout,layoutParamsTV,str);
                    container.addView(layout);
                    // The new row starts with the full width again, and the next line then
                    // subtracts the tag just placed in it.
                    remianWidth = Utils.getScreenWidth(this) - Utils.dpToPx(this,10) * 2;
                }
                // Example: 1020 left and a 300px tag gives (int)(720.5) - 40 = 680, so a following
                // 700px tag moves to a new row.
                remianWidth = (int)(remianWidth  - textWidth + 0.5f) - itemMargins;
            }

            // The last row is closed the same way, so no row ends with a trailing margin.
            resetLastTextViewMarginsRight(layout); //重置最后一个元素的margin
        }
        isDraw=false;
    }

    /**
     * Gives the last child fresh WRAP_CONTENT params with no margins; it creates a new object
     * instead of editing the shared params, which would change the margin of every tag.
     */
    private void resetLastTextViewMarginsRight(ViewGroup layout){
        if(layout!=null && layout.getChildCount() > 0) {
            TextView tempTextView = (TextView) layout.getChildAt(layout.getChildCount() - 1);
            LinearLayout.LayoutParams tempLayoutParamsTV = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tempTextView.setLayoutParams(tempLayoutParamsTV);
        }
    }
    /**
     * Inflates with no parent, so the tag's size and margins come only from params.
     */
    private void addItemView(LayoutInflater inflater ,ViewGroup layout ,LinearLayout.LayoutParams params ,String tvString){
       TextView tv = (TextView) inflater.inflate(R.layout.item_textview, null);
        tv.setText(tvString);
        layout.addView(tv, params);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Both request types share this one dialog, so any reply dismisses it.
        dismissDialog();
        if(responseVo instanceof GetHomeCommentListResponseVo) {  //获取评论列表
            GetHomeCommentListResponseVo commentListResponseVo = (GetHomeCommentListResponseVo) responseVo;
            // The reply's data is read only when its code equals 100000.
            if(commentListResponseVo.getCode() == 100000) {
                GetHomeCommentListResponseData commentListData = commentListResponseVo.getData();
                if(commentListData != null){
                    ArrayList<CommentData> comments = commentListData.getCommentList();
                    // A page with fewer than lenght comments hides the footer progress and shows
                    // the no-data text; onLoadMoreComplete is called only when a full page
                    // arrives.
                    if(comments.size() < lenght){
                        ProgressBar prograssbar = (ProgressBar) listViewComments.findViewById(R.id.load_more_pb);
                        TextView no_load_more = (TextView) findViewById(R.id.load_more_tv);
                        prograssbar.setVisibility(View.GONE);
                        no_load_more.setText(R.string.usercommentactivity_nodata);
                    }else{
                        listViewComments.onLoadMoreComplete();
                    }
                    // Increased before the comments are shown, so the next load-more asks for the
                    // following index.
                    startIndex ++;
                    updateListView(comments);
                }
            }else{
                // A comment reply with any other code also calls onLoadMoreComplete.
                listViewComments.onLoadMoreComplete();
            }
        }else if(responseVo instanceof  GetCommentLableInfoResponseVo){   // 获取标签列表
            GetCommentLableInfoResponseVo commentLableInfoResponseVo = (GetCommentLableInfoResponseVo) responseVo;
            if(commentLableInfoResponseVo.getCode() == 100000){
                GetCommentLableInfoResponseData commentlableData = commentLableInfoResponseVo.getData();
                if(commentlableData != null){
                    // Tags are laid out in onWindowFocusChanged. A window that already has its
                    // focus gets no further focus change, so they are laid out here then.
                    lables = commentlableData.getLableList();
                    if (hasWindowFocus()) {
                        onWindowFocusChanged(true);
                    }
                }
            }else{
                // A tag reply with a code other than 100000 only shows the error toast; lables
                // keeps its previous value.
                toastError();
            }
        }
    }
    /**
     * The first page creates the adapter and attaches it to the list; later pages are appended to
     * it.
     */
    private void updateListView(ArrayList<CommentData> comments){

        if(adapter == null) {
            adapter = new UserCommentAdapter(comments);
            listViewComments.setAdapter(adapter);
        }else{
            adapter.updateAdapter(comments);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        // Shows the error message for both request types.
        Toast_U.showToast(this , error.getMessage());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            // The top-left back image, registered in initViews, is the only view handled here.
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
        }
    }


    /**
     * Adapter holding every comment loaded so far, which onResponse extends page by page.
     */
    class UserCommentAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        private DataTransfer mDataTransfer;

        private ArrayList<CommentData> commentListDatas;

        /**
         * Keeps the passed list itself rather than a copy, so later pages are added to that same
         * list; a null list becomes an empty one.
         */
        public UserCommentAdapter(ArrayList<CommentData> commentListDatas){
            mInflater = LayoutInflater.from(UserCommentActivity.this);
            mDataTransfer = DataTransfer.getDataTransferInstance(UserCommentActivity.this);
            if(commentListDatas == null){
                this.commentListDatas = new ArrayList<CommentData>();
            }else{
                this.commentListDatas = commentListDatas;
            }
        }

        @Override
        public int getCount() {
            return commentListDatas.size();
        }
        @Override
        public Object getItem(int position) {
            return commentListDatas.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Appends a page and redraws; items already loaded are kept.
         */
        public void updateAdapter(ArrayList<CommentData> data){
            commentListDatas.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            CommentViewHolder holder;

            // A new row gets its views looked up once and stored as the tag; a recycled row reuses
            // them.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_user_comment, null);
                holder = new CommentViewHolder();
                holder.headerImg = (RoundImageView)convertView.findViewById(R.id.imageView_headerImg);
                holder.nickNameMask = (TextView)convertView.findViewById(R.id.tv_nickNameMask);
                holder.orderCreatTime = (TextView)convertView.findViewById(R.id.tv_orderCreatTime);
                holder.productName = (TextView)convertView.findViewById(R.id.tv_productName);
                holder.visaState = (TextView)convertView.findViewById(R.id.tv_visaState);
                holder.commentContent = (TextView)convertView.findViewById(R.id.tv_commentContent);

                convertView.setTag(holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }
            final CommentData item_model = commentListDatas.get(position);
            if(item_model != null){
                String imageUrl = item_model.getHeaderImg();
                // An empty avatar URL is replaced with a fixed non-empty URL, and
                // default_avatar_select is passed as the fallback image.
                if(TextUtils.isEmpty(imageUrl)){
                    imageUrl = "http://a";
                }
                mDataTransfer.requestImage(holder.headerImg, imageUrl, R.drawable.default_avatar_select, ImageView.ScaleType.CENTER_CROP);
                String nickNameMask = item_model.getNickNameMask();
                if(!TextUtils.isEmpty(nickNameMask)){
                    holder.nickNameMask.setText(nickNameMask);
                }
                String OrderCreatTime = item_model.getOrderCreatTime();
                if(!TextUtils.isEmpty(OrderCreatTime)){
                    holder.orderCreatTime.setText(OrderCreatTime);
                }
                String productname = item_model.getProductName();
                if(productname != null){
                    holder.productName.setText(productname);
                }
                String visaState = item_model.getVisaState();
                // Visibility is set in both branches, so a recycled row never keeps the state
                // state of another row.
                if(!TextUtils.isEmpty(visaState)){
                    holder.visaState.setVisibility(View.VISIBLE);
                    holder.visaState.setText(visaState);
                }else{
                    holder.visaState.setVisibility(View.GONE);
                }
                String commentContent = item_model.getCommentContent();
                if(!TextUtils.isEmpty(commentContent)){
                    holder.commentContent.setVisibility(View.VISIBLE);
                    holder.commentContent.setText(commentContent);
                }else{
                    holder.commentContent.setVisibility(View.GONE);
                }
                // The listener is set again on every bind and captures this row's item, so a click
                // opens the detail screen with the product id under "pack_id".
                holder.productName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(UserCommentActivity.this , NewestVisaDetailWebActivity.class);
                        intent.putExtra("pack_id",item_model.getProductId());
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        class CommentViewHolder {
            private RoundImageView headerImg;
            private TextView nickNameMask;
            private TextView orderCreatTime;
            private TextView productName;
            private TextView visaState;
            private TextView commentContent;
        }
    }
}
