/*
 * Loads the entry card list for the country code passed in the launching intent and shows each
 * card's name and picture in a list. onCreate wires the views and then calls getData, which shows
 * a progress dialog and starts a network request with this activity as the response listener. The
 * result arrives in onResponse or onErrorResponse, and both dismiss the dialog. A success fills
 * the list through the inner adapter. Tapping a row opens the card picture in a full-screen
 * preview, and the delete icon hides a hint panel.
 */
package com.taldator.travelmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.bean.DrawableData;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetEntryCardRequestData;
import com.taldator.net.request.GetEntryCardRequestVo;
import com.taldator.net.response.GetEntryCardModel;
import com.taldator.net.response.GetEntryCardResponseData;
import com.taldator.net.response.GetEntryCardResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ImagePreviewFragmentActivity;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;

/**
 * Acts as the listener for both the network callbacks and the view clicks, so response handling
 * and button handling share one instance.
 */
public class EntryCardActivity extends BaseActivity implements ResponseListener, OnClickListener {

    private NoFadingListView listView_card_type;
    private ImageView delete_imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_type_layout);
        initView();
        getData();
    }

    private void getData() {
        // The dialog is dismissed on every exit path: the no-network branch, onResponse and
        // onErrorResponse.
        showDialog();
        String country_code = getIntent().getStringExtra("country_code");
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            GetEntryCardRequestVo requestVo = new GetEntryCardRequestVo();
            GetEntryCardRequestData requestData = new GetEntryCardRequestData();
            // A null or empty country code leaves the field unset rather than sending an empty
            // value.
            if(!TextUtils.isEmpty(country_code)){
                requestData.setCountry_code(country_code);
            }
            requestVo.setData(requestData);
            String url = URL_U.assemURLPlusStringAppKey(this, requestVo,Constants.GET_ENTRY_CARD);
            // The response is parsed into GetEntryCardResponseVo, and onResponse checks for that
            // type before casting.
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetEntryCardResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            dismissDialog();
            toastError();
        }
    }

    private void initView() {
        TopContent_U.setTopCenterTitleTextView(this,getString(R.string.entry_card_act_style));
        TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_gray).setOnClickListener(this);
        listView_card_type = (NoFadingListView) findViewById(R.id.listView_card_type);
        listView_card_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because setEntryAdapter only ever installs a CardTypeAdapter, and
                // rows exist only after that call.
                CardTypeAdapter cardTypeAdapter = (CardTypeAdapter) parent.getAdapter();
                GetEntryCardModel cardModel = (GetEntryCardModel) cardTypeAdapter.getItem(position);
                ArrayList<DrawableData> previewDrawable = new ArrayList<>();
                DrawableData drawableData = new DrawableData();
                // If the model is null, image_path keeps its default value and the preview still
                // opens with one entry.
                if(cardModel!=null){
                    drawableData.image_path = cardModel.getPicture_url();
                }
                // These flags describe the single image for the preview screen.
                drawableData.is_server_image = false;
                drawableData.extension = "jpg";
                previewDrawable.add(drawableData);
                Intent intent = new Intent(EntryCardActivity.this, ImagePreviewFragmentActivity.class);
                intent.putExtra("image_preview", previewDrawable);
                // The list holds exactly one image, so the preview starts at index 0.
                intent.putExtra("image_preview_index", 0);
                startActivity(intent);

            }
        });
        delete_imageView = (ImageView) findViewById(R.id.delete_imageView);
        delete_imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.delete_imageView:
                // Nothing in this class shows the hint panel again once it is hidden.
                findViewById(R.id.hint_relativeLayout).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResponse(ResponseVo response) {
        dismissDialog();
        if (response instanceof GetEntryCardResponseVo) {
            GetEntryCardResponseVo entryCardResponseVo = (GetEntryCardResponseVo) response;
            // Only code 100000 counts as success. A success with null data shows neither the list
            // nor an error toast.
            if (entryCardResponseVo.getCode() == 100000) {
                GetEntryCardResponseData data = entryCardResponseVo.getData();
                if (data != null) {
                    upDataEntryCard(data);
                }
            } else {
                toastError();
            }
        } else {
            toastError();
        }
    }

    private void upDataEntryCard(GetEntryCardResponseData data) {
        ArrayList<GetEntryCardModel> list = data.getList();
        setEntryAdapter(list);
    }

    private void setEntryAdapter(ArrayList<GetEntryCardModel> list) {
        // A null list installs no adapter, so the list stays empty and row clicks cannot happen.
        if (list != null) {
            CardTypeAdapter cardTypeAdapter = new CardTypeAdapter(list);
            listView_card_type.setAdapter(cardTypeAdapter);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        dismissDialog();
        toastError();
    }

    /**
     * Inner class, so it can use the activity as the context for inflating rows and loading
     * images.
     */
    class CardTypeAdapter extends BaseAdapter {
        private ArrayList<GetEntryCardModel> list;
        private LayoutInflater inflater;
        private DataTransfer mDataTransfer;

        public CardTypeAdapter(ArrayList<GetEntryCardModel> list) {
            this.list = list;
            inflater = LayoutInflater.from(EntryCardActivity.this);
            mDataTransfer = DataTransfer.getDataTransferInstance(EntryCardActivity.this);
        }

        @Override
        public int getCount() {
            // The list is never null here because setEntryAdapter only builds this adapter from a
            // non-null list.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each new row gets its holder stored as the view tag, so recycled rows skip the
            // findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_entry_card_layout, null);
                holder.tv_picture_name = (TextView)convertView.findViewById(R.id.tv_picture_name);
                holder.image_card = (ImageView)convertView.findViewById(R.id.image_card_picture);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GetEntryCardModel model = list.get(position);
            if (model != null) {
                String url = model.getPicture_url();
                // An empty picture URL is replaced by a fixed non-empty string, so requestImage is
                // always given a non-empty URL along with the default drawable.
                if(TextUtils.isEmpty(url)){
                    url="http://a";
                }
                mDataTransfer.requestImage(holder.image_card, url,
                        R.drawable.icon_entry_card_default, ImageView.ScaleType.FIT_XY);
                // A null model leaves a recycled row showing whatever the previous item bound to
                // it.
                holder.tv_picture_name.setText(model.getPicture_name());
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView tv_picture_name;
            private ImageView image_card;

        }
    }
}
