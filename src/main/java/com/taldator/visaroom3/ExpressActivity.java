/*
 * Shows the delivery details for one visa order: a card of order facts read from the launching
 * intent, a card with the mailing address, and each applicant's list of required materials.
 * onCreate reads the intent extras, fills the label arrays and draws the order card at once, then
 * starts two network requests that both report back to this activity's onResponse, which picks a
 * handler by the response's class. The material reply is kept in vmaterialList, which the
 * applicant row reads later to open a picker popup when there is more than one applicant. Each
 * card's adapter is created on its first data and afterwards only given new lists.
 */
package com.taldator.visaroom3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.bean.DrawableData;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.NorveniaInfoRequestVo;
import com.taldator.net.request.ContactInfo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.UserOrderInfoRequestData;
import com.taldator.net.response.NorveniaInfoResponseData;
import com.taldator.net.response.GetNorveniaInfoResponseVo;
import com.taldator.net.response.NewVisaRoomAllClassMaterialInfo;
import com.taldator.net.response.NewVisaRoomAllClassPersonMaterial;
import com.taldator.net.response.NewVisaRoomAllClassResponse;
import com.taldator.net.response.NewVisaRoomAllClassResponseVo;
import com.taldator.net.response.VisaInfoCrowdmaterialsContentResponseData;
import com.taldator.net.response.VisaInfoCrowdmaterialsImagesDesResponseData;
import com.taldator.net.response.VisaInfoCrowdmaterialsImagesResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ImagePreviewFragmentActivity;
import com.taldator.views.CompanyListView;
import com.taldator.views.CustomerSelect;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;

import java.util.ArrayList;

public class ExpressActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * Labels for the order card, filled in onCreate before any row is built; updateExpressInfo
     * maps index 0..3 to order number, name, phone and travel date.
     */
    private static String[] titles = null;
    private static String[] expresstitles = null;

    private TextView titleTextView;
    private TextView subTitleTextView;

    /**
     * Applicant list from the latest material reply; null until that reply arrives, and also when
     * the reply carries no data. The applicant row's click handler reads it to decide whether to
     * open the picker.
     */
    private ArrayList<NewVisaRoomAllClassPersonMaterial> vmaterialList;

    private CompanyListView norvenia_data_listview;
    private CompanyListView express_data_listview;
    private LinearLayout express_person_linearlayout;
    private CompanyListView express_datalist_listview;
    private TextView express_person_textView;
    private View titleArrowView;
    private ImageView titleArrowImg;

    /**
     * Address-card adapter, created in updateNorveniaInfo on the first address reply and reused
     * after that.
     */
    private ExpressAdapter norvenia_data_adapter;
    /**
     * Materials adapter, created the first time an applicant with a non-null material list is
     * shown.
     */
    private DataListAdapter dataListAdapter;
    /**
     * Order-card adapter; it is built in updateExpressInfo, which this class calls only from
     * onCreate.
     */
    private ExpressAdapter express_data_adapter;

    private String subjectStr;
    private String contentStr;
    /**
     * Contact details passed in as a serializable extra; may be null, in which case the name,
     * phone and travel-date rows stay blank.
     */
    private ContactInfo contanctInfo;
    private String travel_date;

    /**
     * Steps run in a fixed order: the label arrays must exist before updateExpressInfo reads them,
     * and initView must find the views before initData starts requests whose replies write into
     * those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subjectStr = getIntent().getStringExtra("subjectStr");
        contentStr = getIntent().getStringExtra("contentStr");
        contanctInfo = (ContactInfo) getIntent().getSerializableExtra("contanctInfo");
        // The travel date is read from the extra under the key "travel_data".
        travel_date=getIntent().getStringExtra("travel_data");

        setContentView(R.layout.activity_visaroom3_express);

        titles = new String[]{
                getString(R.string.express_order_number),
                getString(R.string.express_youname),
                getString(R.string.express_contact_phone),
                getString(R.string.express_travel_date)
        };

        // Order matters: updateNorveniaInfo maps index 0..3 of this array to receiver, phone, zip
        // code and address.
        expresstitles = new String[]{
                getString(R.string.express_contact_person),
                getString(R.string.express_contact_mobile),
                getString(R.string.express_post_number),
                getString(R.string.express_address)
        };

        // initData's requests are asynchronous, so updateExpressInfo draws the order card from
        // intent data before either reply returns.
        initView();
        initData();
        updateExpressInfo();
    }

    /**
     * Only looks up and wires views; no data is shown here except the title and subtitle taken
     * from the extras.
     */
    private void initView() {

        // The back arrow is routed through this activity's onClick, which turns it into
        // onBackPressed.
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);

        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.express_ziliao));

        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText(subjectStr);

        subTitleTextView = (TextView) findViewById(R.id.subTitleTextView);
        subTitleTextView.setText(contentStr);

        express_data_listview = (CompanyListView) findViewById(R.id.express_data_listview);
        norvenia_data_listview = (CompanyListView) findViewById(R.id.norvenia_data_listview);

        express_person_linearlayout = (LinearLayout) findViewById(R.id.express_person_linearlayout);
        // The applicant row opens the picker through onClick, but only once more than one
        // applicant has been loaded.
        express_person_linearlayout.setOnClickListener(this);

        express_datalist_listview = (CompanyListView) findViewById(R.id.express_datalist_listview);
        express_person_textView = (TextView) findViewById(R.id.express_person_textView);

        titleArrowView = findViewById(R.id.titleArrowView);
        titleArrowImg = (ImageView) findViewById(R.id.titleArrowImg);
    }

    /**
     * One loading dialog covers both requests; onResponse and onErrorResponse each dismiss it, so
     * it closes when the first of the two replies arrives.
     */
    private void initData() {
        showDialog();
        getSendAddress();

        hall_GetAllClassList();
    }

    /**
     * Asks the server for the mailing address of this trade, keyed by the logged-in user's id and
     * the "tradeId" extra. The reply class passed to UpdateResponseImpl is what onResponse later
     * tests with instanceof to send the data to updateNorveniaInfo.
     */
    private void getSendAddress() {

        NorveniaInfoRequestVo mNorveniaInfoRequestVo = new NorveniaInfoRequestVo();
        UserOrderInfoRequestData mNorveniaInfoRequestData = new UserOrderInfoRequestData();
        mNorveniaInfoRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        mNorveniaInfoRequestData.setTrade_id(getIntent().getStringExtra("tradeId"));
        mNorveniaInfoRequestVo.setData(mNorveniaInfoRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, mNorveniaInfoRequestVo, Constants.GET_SEND_ADDRESS);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetNorveniaInfoResponseVo.class);
        mUpdateResponseImpl.startNet(url);

    }

    /**
     * Asks for every applicant's material list for the sub-order in the "sub_order_sn" extra. It
     * follows the same pattern as getSendAddress but sets the request fields directly, and its
     * reply class routes the result to updateExpress.
     */
    private void hall_GetAllClassList(){
        OrderDetailListRequestVo timeAxisInfoVo  = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData=new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETALLCLASSLIST);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NewVisaRoomAllClassResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.express_person_linearlayout:
                // With zero or one applicant there is nothing to choose, so a tap does nothing;
                // with one applicant updateExpress has also hidden the arrow.
                if (vmaterialList != null && vmaterialList.size() > 1) {
                    initOnLineSheetPopWindow(vmaterialList);
                }
                break;
        }
    }

    /**
     * Both requests share this callback, so the instanceof checks are what keep the address reply
     * and the material reply apart; any non-success code only shows an error toast and leaves the
     * cards as they were.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // 100000 is the server's success code
        if (responseVo.getCode() == 100000) {
            if (responseVo instanceof GetNorveniaInfoResponseVo) {

                GetNorveniaInfoResponseVo mGetNorveniaInfoResponseVo = (GetNorveniaInfoResponseVo) responseVo;
                NorveniaInfoResponseData norveniaInfoData = mGetNorveniaInfoResponseVo.getData();
                // A success reply without a data object leaves the address card empty rather than
                // drawing blank rows.
                if (norveniaInfoData != null) {
                    updateNorveniaInfo(norveniaInfoData);
                }

            } else if(responseVo instanceof NewVisaRoomAllClassResponseVo){
                NewVisaRoomAllClassResponseVo allClassResponseVo=(NewVisaRoomAllClassResponseVo)responseVo;
                NewVisaRoomAllClassResponse allClassData=allClassResponseVo.getData();
                // Missing data becomes a null list, which is still stored in vmaterialList;
                // updateExpress then draws nothing, and the applicant row stays inert because its
                // size check fails.
                ArrayList<NewVisaRoomAllClassPersonMaterial> materialList = allClassData != null ? allClassData.getPerson_material_list() : null;
                vmaterialList=materialList;
                updateExpress(vmaterialList);
            }
        } else {
            toastError();
        }
    }

    /**
     * Network failures only close the dialog; no toast is shown and the cards keep whatever they
     * already display.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
    }


    /**
     * Opens a bottom popup listing applicant names; tapping one redraws the applicant row and
     * material list for that person.
     */
    private void initOnLineSheetPopWindow(final ArrayList<NewVisaRoomAllClassPersonMaterial> materialList) {

        final View view = View.inflate(this, R.layout.popwindow_select_onlinesheet_layout, null);
        // The popup is 60 percent of the screen height; on a 1920-pixel-tall screen, for example,
        // that is (int) 1152.0 = 1152 pixels.
        final PopupWindowsView showPopuWindows = new PopupWindowsView(this, view, (int) (PhoneInfo_U.getScreenHeight(this) * 0.6F), true, R.style.full_height_dialog);

        final NoFadingListView deliverListView = (NoFadingListView) view.findViewById(R.id.common_listView);
        final PopWindowListAdapter deliverAdapter = new PopWindowListAdapter(this, materialList);

        deliverListView.setAdapter(deliverAdapter);

        deliverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                // getItem returns null only when the adapter's list is null; a non-null item
                // replaces the shown applicant.
                NewVisaRoomAllClassPersonMaterial materialItem = deliverAdapter.getItem(position);

                if (materialItem != null) {
                    updateAllCallPersonMaterial(materialItem);
                }

                // The popup closes after any tap, whether or not an applicant was applied.
                showPopuWindows.dismiss();

            }
        });

        TopContent_U.setPopWindowTopLeftImageView(showPopuWindows).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopuWindows.dismiss();
            }
        });

        // The right-hand header icon is hidden, so the left icon and the content text view are the
        // two ways to close the popup besides choosing a row.
        TopContent_U.setPopWindowTopRightImageView(showPopuWindows).setVisibility(View.GONE);

        TextView contentTextView = (TextView) showPopuWindows.findViewById(R.id.contentTextView);

        contentTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopuWindows.dismiss();
            }
        });

        showPopuWindows.show();

    }

    /**
     * One row of a two-column card: a label on the left and its value on the right. A null value
     * shows as an empty field.
     */
    private class VerifyDataBean {
        private String leftTitle;
        private String rightContent;

        public String getLeftTitle() {
            return leftTitle;
        }

        public void setLeftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
        }

        public String getRightContent() {
            return rightContent;
        }

        public void setRightContent(String rightContent) {
            this.rightContent = rightContent;
        }
    }


    /**
     * Draws the two-column rows for both the order card and the address card, recycling row views
     * through a ViewHolder stored as the view's tag.
     */
    private class ExpressAdapter extends BaseAdapter {

        private Context mContext;

        private ArrayList<VerifyDataBean> mverfyDataBeanList;

        private LayoutInflater mLayoutInflater;

        public ExpressAdapter(Context context, ArrayList<VerifyDataBean> verfyDataBeanList) {

            this.mContext = context;

            this.mverfyDataBeanList = verfyDataBeanList;

            // The inflater is taken from the enclosing activity, not from the context argument.
            mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // No null check here; every caller in this class passes a list it has just built.
            return mverfyDataBeanList.size();
        }

        @Override
        public VerifyDataBean getItem(int position) {
            return mverfyDataBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids carry no meaning for these lists.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;

            // A new row view is inflated only when the list has none to recycle; a recycled view
            // reuses its stored holder instead of searching for its children again.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = mLayoutInflater.inflate(R.layout.activity_visaroom3_express_item, parent, false);

                viewHolder.item_textview1 = (TextView) convertView.findViewById(R.id.item_textview1);
                viewHolder.item_textview2 = (TextView) convertView.findViewById(R.id.item_textview2);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            VerifyDataBean verifyDataBean = getItem(position);

            if (verifyDataBean != null) {
                viewHolder.item_textview1.setText(verifyDataBean.getLeftTitle());
                viewHolder.item_textview2.setText(verifyDataBean.getRightContent());
            }

            return convertView;
        }

        private class ViewHolder {
            private TextView item_textview1;
            private TextView item_textview2;
        }

        /**
         * Replaces the list reference and asks the list view to redraw, so a later call with a
         * fresh list fully replaces the rows.
         */
        private void updateContentsData(ArrayList<VerifyDataBean> verfyDataBeanList) {
            this.mverfyDataBeanList = verfyDataBeanList;
            notifyDataSetChanged();
        }

    }

    /**
     * Builds the four order-card rows: index 0 takes the trade id from the intent, and indexes 1
     * to 3 are filled only when contact details were passed. Row 3 shows the travel date, but it
     * is gated on the same contact check.
     */
    private void updateExpressInfo() {

        String tradeId = getIntent().getStringExtra("tradeId");
        ArrayList<VerifyDataBean> mverfyDataBeanList = new ArrayList<ExpressActivity.VerifyDataBean>();

        for (int i = 0, length = titles.length; i < length; i++) {
            VerifyDataBean verifyDataBean = new VerifyDataBean();
            verifyDataBean.setLeftTitle(titles[i]);

            switch (i) {
                case 0:
                    verifyDataBean.setRightContent(tradeId);
                    break;
                case 1:
                    if (contanctInfo != null)
                        verifyDataBean.setRightContent(contanctInfo.getName());
                    break;
                case 2:
                    if (contanctInfo != null)
                        verifyDataBean.setRightContent(contanctInfo.getMobile());
                    break;
                case 3:
                    if (contanctInfo != null)
                        verifyDataBean.setRightContent(travel_date);
                    break;
                default:
                    break;
            }
            mverfyDataBeanList.add(verifyDataBean);
        }

        // The first call creates and attaches the adapter; any later call only swaps its list.
        if (express_data_adapter == null) {
            express_data_adapter = new ExpressAdapter(this, mverfyDataBeanList);
            express_data_listview.setAdapter(express_data_adapter);
        } else {
            express_data_adapter.updateContentsData(mverfyDataBeanList);
        }
    }

    /**
     * Builds the address card from the response; the caller has already checked norveniaInfoData
     * for null.
     */
    private void updateNorveniaInfo(NorveniaInfoResponseData norveniaInfoData) {

        ArrayList<VerifyDataBean> mverfyDataBeanList = new ArrayList<ExpressActivity.VerifyDataBean>();

        // Pairs each address label with the response field at the same index, so reordering
        // expresstitles in onCreate requires the same change to this switch.
        for (int i = 0, length = expresstitles.length; i < length; i++) {
            VerifyDataBean verifyDataBean = new VerifyDataBean();
            verifyDataBean.setLeftTitle(expresstitles[i]);

            switch (i) {
                case 0:
                    verifyDataBean.setRightContent(norveniaInfoData.getNorvenia_receiver());
                    break;
                case 1:
                    verifyDataBean.setRightContent(norveniaInfoData.getNorvenia_tel());
                    break;
                case 2:
                    verifyDataBean.setRightContent(norveniaInfoData.getZipcode());
                    break;
                case 3:
                    verifyDataBean.setRightContent(norveniaInfoData.getNorvenia_address());
                    break;
                default:
                    break;
            }
            mverfyDataBeanList.add(verifyDataBean);
        }

        // Creates the adapter on the first address reply and reuses it for any later ones.
        if (norvenia_data_adapter == null) {
            norvenia_data_adapter = new ExpressAdapter(this, mverfyDataBeanList);
            norvenia_data_listview.setAdapter(norvenia_data_adapter);
        } else {
            norvenia_data_adapter.updateContentsData(mverfyDataBeanList);
        }
    }

    /**
     * Shows one applicant's materials: each row has the class name, its content lines, and a
     * button whose role depends on what the material offers.
     */
    private class DataListAdapter extends BaseAdapter {
        private Context mContext;

        private ArrayList<NewVisaRoomAllClassMaterialInfo> mMaterials;

        private LayoutInflater mLayoutInflater;

        public DataListAdapter(Context context,ArrayList<NewVisaRoomAllClassMaterialInfo> materials){
            this.mContext=context;
            this.mMaterials = materials;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            // No null check; callers in this class only pass a non-null material list.
            return mMaterials.size();
        }
        @Override
        public NewVisaRoomAllClassMaterialInfo getItem(int position) {
            return mMaterials.get(position);
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder=null;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Rows use a different item layout from the order and address cards because they
                // also carry a button.
                convertView = mLayoutInflater.inflate(R.layout.fragment_visaroom3_prepare_item, parent , false);

                viewHolder.item_textview1 = (TextView) convertView.findViewById(R.id.item_textview1);
                viewHolder.item_textview2 = (TextView) convertView.findViewById(R.id.item_textview2);
                viewHolder.item_btn = (Button) convertView.findViewById(R.id.item_btn);

                convertView.setTag(viewHolder);

            }else {
                viewHolder =  (ViewHolder) convertView.getTag();
            }

            NewVisaRoomAllClassMaterialInfo visaInfoPackageMaterialsResponseData = getItem(position);

            if(visaInfoPackageMaterialsResponseData != null) {
                viewHolder.item_textview1.setText(visaInfoPackageMaterialsResponseData.getClassname());
                ArrayList<VisaInfoCrowdmaterialsContentResponseData> contents = visaInfoPackageMaterialsResponseData.getContents();

                if(contents != null){
                    // Joins the content texts with newlines and none after the last index; for
                    // three items "a", "b" and "c" the text is "a\nb\nc".
                    StringBuffer sb = new StringBuffer();

                    for(int i = 0, size = contents.size(); i < size; i++){
                        VisaInfoCrowdmaterialsContentResponseData item = contents.get(i);
                        if(item != null){
                            sb.append(item.getContent());

                            if(i != size - 1) sb.append("\n");
                        }
                    }

                    viewHolder.item_textview2.setText(sb.toString());
                }

                final String fileUrl = visaInfoPackageMaterialsResponseData.getFileurl();
                final ArrayList<VisaInfoCrowdmaterialsImagesResponseData> images = visaInfoPackageMaterialsResponseData.getImages();

                // A template file takes precedence over sample images: with a file URL the button
                // opens it through ACTION_VIEW, with only images it opens the preview, and with
                // neither it is hidden. The listener is set again on each bind because rows are
                // recycled.
                if(!TextUtils.isEmpty(fileUrl)){
                    viewHolder.item_btn.setText(R.string.express_download_template);

                    viewHolder.item_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The file URL is handed to the system as is, and whichever installed
                            // app handles ACTION_VIEW for it opens it.
                            Uri uri = Uri.parse(fileUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });

                    viewHolder.item_btn.setVisibility(View.VISIBLE);
                }else if(images != null && images.size() > 0){
                    viewHolder.item_btn.setText(R.string.express_saw_eg);
                    viewHolder.item_btn.setVisibility(View.VISIBLE);

                    viewHolder.item_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imagePreview(images);
                        }
                    });
                }else{
                    viewHolder.item_btn.setVisibility(View.GONE);
                }
            }


            return convertView;
        }

        private void updateData(ArrayList<NewVisaRoomAllClassMaterialInfo> materials){
            this.mMaterials=materials;
            notifyDataSetChanged();
        }
        private class ViewHolder {
            private TextView item_textview1;
            private TextView item_textview2;
            private Button item_btn;
        }
    }

    /**
     * Ignores a null or empty list; otherwise it shows the first applicant by default, and with
     * exactly one applicant it hides the arrow that hints at the picker.
     */
    private void updateExpress(ArrayList<NewVisaRoomAllClassPersonMaterial> materialList){

        if(materialList!=null&&materialList.size()>0){

            if(materialList.size()==1){
                titleArrowView.setVisibility(View.GONE);
                titleArrowImg.setVisibility(View.GONE);
            }
            updateAllCallPersonMaterial(materialList.get(0));

        }

    }

    /**
     * Shows a person's name and materials. A null person changes nothing; a person whose material
     * list is null updates the name but leaves the previous applicant's rows in place.
     */
    private void updateAllCallPersonMaterial(NewVisaRoomAllClassPersonMaterial personMaterial){

        if(personMaterial!=null){
            express_person_textView.setText(personMaterial.getPerson_name());
            if(personMaterial.getMaterials()!=null){

                // The adapter is created once and its list swapped on later selections, so the
                // list view keeps a single adapter.
                if(dataListAdapter==null){
                    dataListAdapter = new DataListAdapter(this,personMaterial.getMaterials());
                    express_datalist_listview.setAdapter(dataListAdapter);
                }else{
                    dataListAdapter.updateData(personMaterial.getMaterials());
                }
            }
        }

    }

    /**
     * Turns a material's sample images into preview items and opens the preview screen at the
     * first image. Each non-empty description adds a "sortnum.desc" line ending in a newline;
     * sortnum 1 with "Sign here" gives "1.Sign here\n".
     */
    private void imagePreview(ArrayList<VisaInfoCrowdmaterialsImagesResponseData> images){
        if(images != null) {
            ArrayList<DrawableData> previewDrawable = new ArrayList<DrawableData>();

            for (VisaInfoCrowdmaterialsImagesResponseData imageItem : images) {
                DrawableData dataImageDrawable = new DrawableData();
                String imageUrl = imageItem.getImageurl();

                dataImageDrawable.image_path = imageUrl;
                // Every preview item is given the "jpg" extension, whatever its URL ends with.
                dataImageDrawable.extension = "jpg";
                dataImageDrawable.is_server_image = false;

                ArrayList<VisaInfoCrowdmaterialsImagesDesResponseData> imagedescs = imageItem.getImagedescs();

                // An image with no description list keeps the preview item's default desc; one
                // whose descriptions are all empty gets an empty string.
                if (imagedescs != null) {
                    StringBuffer sbDesc = new StringBuffer();

                    for (VisaInfoCrowdmaterialsImagesDesResponseData imageData : imagedescs) {
                        if (!TextUtils.isEmpty(imageData.getDesc())) {
                            sbDesc.append(imageData.getSortnum() + ".");
                            sbDesc.append(imageData.getDesc() + "\n");
                        }
                    }
                    dataImageDrawable.desc = sbDesc.toString();
                }

                previewDrawable.add(dataImageDrawable);
            }

            Intent intent = new Intent(ExpressActivity.this, ImagePreviewFragmentActivity.class);
            intent.putExtra("image_preview", previewDrawable);
            // The preview always opens at index 0, the first image of the material.
            intent.putExtra("image_preview_index", 0);
            startActivity(intent);
        }
    }

    /**
     * Lists applicant names inside the picker popup. Unlike the other adapters it treats a null
     * list as empty, and getItem then returns null for any position.
     */
    public class PopWindowListAdapter extends BaseAdapter {

        private Context mContext;

        private ArrayList<NewVisaRoomAllClassPersonMaterial> mMaterialList;

        private LayoutInflater mLayoutInflater;

        public PopWindowListAdapter(Context context, ArrayList<NewVisaRoomAllClassPersonMaterial> materialList) {

            this.mContext = context;

            this.mMaterialList = materialList;

            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return mMaterialList != null ? mMaterialList.size() : 0;
        }

        @Override
        public NewVisaRoomAllClassPersonMaterial getItem(int position) {
            return mMaterialList != null ? mMaterialList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;

            if (convertView == null) {
                viewHolder = new ViewHolder();

                // Each row uses the shared single-select widget layout, whose CustomerSelect view
                // frames the applicant's name.
                convertView = mLayoutInflater.inflate(R.layout.widget_single_select, parent, false);

                viewHolder.tv_visa_people_select_info = (TextView) convertView.findViewById(R.id.tv_visa_people_select_info);

                viewHolder.customerSelectId = (CustomerSelect) convertView.findViewById(R.id.customerSelectId);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The background is set on every bind, so a recycled row always carries the same
            // rounded gray shape.
            viewHolder.customerSelectId.setBackgroundResource(R.drawable.item_top_round_no_stroke_rect_gray_shape);

            // This local holds one applicant and hides the adapter's list field of the same name
            // for the rest of the method.
            NewVisaRoomAllClassPersonMaterial mMaterialList = getItem(position);

            if (mMaterialList != null) {
                viewHolder.tv_visa_people_select_info.setText(mMaterialList.getPerson_name());
            }

            return convertView;
        }

        private class ViewHolder {
            private CustomerSelect customerSelectId;
            private TextView tv_visa_people_select_info;
        }

    }
}
