/*
 * Splits the materials list passed in the fragment arguments under "materials" into required and
 * optional groups. It shows each group in its own list under a header that counts the group's
 * items. onCreate fills both groups once through initData, and onCreateView inflates the layout
 * and hands the groups to two PrePareAdapter instances in initView. Each row shows a class name
 * and its joined content lines. The row's button either opens the row's template URL in an
 * external app or starts ImagePreviewFragmentActivity with the row's example images converted to
 * DrawableData.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.bean.DrawableData;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.net.response.VisaInfoCrowdmaterialsContentResponseData;
import com.taldator.net.response.VisaInfoCrowdmaterialsImagesDesResponseData;
import com.taldator.net.response.VisaInfoCrowdmaterialsImagesResponseData;
import com.taldator.net.response.VisaInfoCrowdmaterialsResponseData;
import com.taldator.net.response.VisaInfoPackageMaterialsResponseData;
import com.taldator.utils.ui.ImagePreviewFragmentActivity;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

public class PrePareFragment extends BaseFragment {

    private CompanyListView data_listview1;
    private CompanyListView data_listview2;

    private TextView item_textview1;
    private TextView item_textview2;

    private PrePareAdapter prePareAdapter1;
    private PrePareAdapter prePareAdapter2;

    private VisaInfoCrowdmaterialsResponseData materialsResponseData;

    /**
     * Filled only by initData with the materials whose isBeneed() is true; prePareAdapter1 holds
     * this same list instance, not a copy.
     */
    private ArrayList<VisaInfoPackageMaterialsResponseData> listNeed=new ArrayList<>();
    /**
     * Receives every material that is not required, in its original order; backs prePareAdapter2.
     */
    private ArrayList<VisaInfoPackageMaterialsResponseData> listNotNeed=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("StoreCommodityFragment","onCreate...this="+this.toString());
        // getArguments() must be non-null here; if the "materials" entry is absent,
        // materialsResponseData is null and both groups stay empty.
        materialsResponseData = (VisaInfoCrowdmaterialsResponseData) getArguments().getSerializable("materials");
        // initData appends without clearing the lists, so it must run only once per fragment
        // instance, which onCreate ensures.
        initData();
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log_U.Log_v("StoreCommodityFragment","onCreateView...");
        // Inflated with a null parent, so the root layout parameters in the XML are not resolved
        // against container.
        View contentView= getActivity().getLayoutInflater().inflate(R.layout.fragment_visaroom3_prepare,null);
        initView(contentView);
        return contentView;
    }

    /**
     * Puts each material into exactly one group and keeps their order, e.g. [A required, B
     * optional, C required] gives listNeed [A, C] and listNotNeed [B]. A null response or null
     * materials list leaves both groups empty.
     */
    private void initData(){
        if (materialsResponseData!=null){
            ArrayList<VisaInfoPackageMaterialsResponseData> materials=materialsResponseData.getMaterials();
            if (materials!=null){
                for (VisaInfoPackageMaterialsResponseData materialItem:materials){
                    if (materialItem.isBeneed()){
                        listNeed.add(materialItem);
                    }else {
                        listNotNeed.add(materialItem);
                    }
                }
            }
        }
    }

    private void initView(View contentView){

        item_textview1= (TextView) contentView.findViewById(R.id.item_textview1);
        // An empty group hides its header, but the header text is still set below.
        if (listNeed.size()==0){
            item_textview1.setVisibility(View.GONE);
        }else {
            item_textview1.setVisibility(View.VISIBLE);
        }
        // Header text is the prefix string, the count and the suffix string, e.g. 3 required items
        // give bibeicailiao + "3" + xiang.
        item_textview1.setText(getString(R.string.bibeicailiao)+listNeed.size()+getString(R.string.xiang));
        data_listview1= (CompanyListView) contentView.findViewById(R.id.data_listview1);
        item_textview2= (TextView) contentView.findViewById(R.id.item_textview2);
        if (listNotNeed.size()==0){
            item_textview2.setVisibility(View.GONE);
        }else {
            item_textview2.setVisibility(View.VISIBLE);
        }
        item_textview2.setText(getString(R.string.kexuancailiao)+listNotNeed.size()+getString(R.string.xiang_1));
        data_listview2= (CompanyListView) contentView.findViewById(R.id.data_listview2);

        // Adapters are built on the first initView; later calls only hand the current list to
        // updateData.
        if (prePareAdapter1==null){
            prePareAdapter1=new PrePareAdapter(getActivity(),listNeed);
            data_listview1.setAdapter(prePareAdapter1);
        }else {
            prePareAdapter1.updateData(listNeed);
        }

        if (prePareAdapter2==null){
            prePareAdapter2=new PrePareAdapter(getActivity(),listNotNeed);
            data_listview2.setAdapter(prePareAdapter2);
        }else {
            prePareAdapter2.updateData(listNotNeed);
        }
    }

    /**
     * Converts each example image into a DrawableData holding its URL, a "jpg" extension,
     * is_server_image false and a caption. A null list does nothing, and the preview always opens
     * at index 0.
     */
    private void imagePreview(ArrayList<VisaInfoCrowdmaterialsImagesResponseData> images){
        if (images!=null){
            DrawableData dataImageDrawable;
            ArrayList<DrawableData> previewDrawable=new ArrayList<>();

            for (VisaInfoCrowdmaterialsImagesResponseData imageItem:images){
                dataImageDrawable=new DrawableData();
                String imageUrl=imageItem.getImageurl();
                dataImageDrawable.image_path =imageUrl;
                dataImageDrawable.extension="jpg";
                dataImageDrawable.is_server_image=false;
                ArrayList<VisaInfoCrowdmaterialsImagesDesResponseData> imagedescs=imageItem.getImagedescs();
                if (imagedescs!=null){
                    // Caption lines take the form "sortnum.desc\n" and skip empty descriptions,
                    // e.g. (1,"Front"), (2,""), (3,"Back") give "1.Front\n3.Back\n". A null
                    // description list leaves desc unset.
                    StringBuffer sbDesc=new StringBuffer();
                    for (VisaInfoCrowdmaterialsImagesDesResponseData imageData:imagedescs){
                        if (!TextUtils.isEmpty(imageData.getDesc())) {
                            sbDesc.append(imageData.getSortnum() + ".");
                            sbDesc.append(imageData.getDesc() + "\n");
                        }
                    }
                    dataImageDrawable.desc=sbDesc.toString();
                }
                previewDrawable.add(dataImageDrawable);
            }

            Intent intent=new Intent(getActivity(),ImagePreviewFragmentActivity.class);
            intent.putExtra("image_preview", previewDrawable);
            intent.putExtra("image_preview_index", 0);
            startActivity(intent);
        }

    }

    /**
     * Binds one materials list to rows; mMaterials is the list reference given by the fragment, so
     * changes to that list show after notifyDataSetChanged.
     */
    private class PrePareAdapter extends BaseAdapter{

        private Context mContext;
        private ArrayList<VisaInfoPackageMaterialsResponseData> mMaterials;

        private LayoutInflater mLayoutInflater;

        public PrePareAdapter(Context context, ArrayList<VisaInfoPackageMaterialsResponseData> materials) {
            mContext=context;
            // The inflater comes from the fragment's host activity through getActivity().
            mLayoutInflater=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMaterials=materials;
        }

        @Override
        public int getCount() {
            return mMaterials.size();
        }

        @Override
        public VisaInfoPackageMaterialsResponseData getItem(int position) {
            return mMaterials.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // The first inflation stores the three child views in the row's tag; recycled rows
            // read them back instead of searching the view tree again.
            if (convertView==null){
                viewHolder=new ViewHolder();
                convertView=mLayoutInflater.inflate(R.layout.fragment_visaroom3_prepare_item,parent,false);

                viewHolder.item_textview1= (TextView) convertView.findViewById(R.id.item_textview1);
                viewHolder.item_textview2= (TextView) convertView.findViewById(R.id.item_textview2);
                viewHolder.item_btn= (Button) convertView.findViewById(R.id.item_btn);

                convertView.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) convertView.getTag();
            }

            final VisaInfoPackageMaterialsResponseData visaInfoPackageMaterialsResponseData=getItem(position);
            if (visaInfoPackageMaterialsResponseData!=null){
                viewHolder.item_textview1.setText(visaInfoPackageMaterialsResponseData.getClassname());

                ArrayList<VisaInfoCrowdmaterialsContentResponseData> contents=visaInfoPackageMaterialsResponseData.getContents();
                if (contents!=null) {
                    StringBuffer sb = new StringBuffer();
                    final int size=contents.size();
                    // Joins the non-null content lines with "\n" and leaves no newline after the
                    // last index, e.g. ["a","b","c"] gives "a\nb\nc". If the last entry is null,
                    // the text ends with the previous line's "\n".
                    for (int i=0;i<size;i++){
                        VisaInfoCrowdmaterialsContentResponseData item=contents.get(i);
                        if (item!=null){
                            sb.append(item.getContent());
                            if (i!=size-1) {
                                sb.append("\n");
                            }
                        }
                    }
                    viewHolder.item_textview2.setText(sb.toString());
                }
                final String fileUrl=visaInfoPackageMaterialsResponseData.getFileurl();
                final ArrayList<VisaInfoCrowdmaterialsImagesResponseData> images=visaInfoPackageMaterialsResponseData.getImages();

                // A non-empty file URL takes priority over example images; with neither, the
                // button is hidden. The click listener is set again on each bind, so a recycled
                // row does not keep its previous row's action.
                if (!TextUtils.isEmpty(fileUrl)){
                    viewHolder.item_btn.setText(R.string.down_template);
                    viewHolder.item_btn.setVisibility(View.VISIBLE);

                    viewHolder.item_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the URL to whatever app handles ACTION_VIEW for it, rather
                            // than downloading inside this screen.
                            Uri uri = Uri.parse(fileUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                }else if (images!=null&&images.size()>0) {
                    viewHolder.item_btn.setText(R.string.saw_eg);
                    viewHolder.item_btn.setVisibility(View.VISIBLE);

                    viewHolder.item_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imagePreview(images);
                        }
                    });
                }else {
                    viewHolder.item_btn.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        /**
         * Swaps the list reference and redraws all rows.
         */
        public void updateData(ArrayList<VisaInfoPackageMaterialsResponseData> list){
            mMaterials=list;
            notifyDataSetChanged();
        }

        private class  ViewHolder{
            private TextView item_textview1;
            private TextView item_textview2;
            private Button item_btn;
        }
    }
}
