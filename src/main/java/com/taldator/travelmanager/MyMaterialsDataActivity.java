/*
 * Shows the materials stored for one passport, sorted into four document categories, and lets the
 * user add files to each category or delete them. onCreate reads passport_id and requests the
 * list. onResponse passes the returned entries to GetClassifyData, which groups them, and the
 * outer list adapter binds each group to a grid whose cells come from updateInitData, ending with
 * an add tile while there is room. Tapping the add tile opens a camera or gallery picker; the
 * chosen file returns through onActivityResult to addDrawableData, which encodes and uploads it
 * and then reloads the list. Thumbnails are decoded on a two-thread pool shared by the grid
 * adapters, and the results are posted back to the main thread through handlers.
 */
package com.taldator.travelmanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DrawableData;
import com.taldator.inter.OnImageLoaderListener;
import com.taldator.lrumemcache.impl.LRULimitedMemoryCache;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.TravelManangerMaterialRequestData;
import com.taldator.net.request.TravelManangerMaterialRequestVo;
import com.taldator.net.response.TravelManagerDelVisaResponseVo;
import com.taldator.net.response.TravelManagerDocumentListResponseData;
import com.taldator.net.response.TravelManagerDocumentListResponseVo;
import com.taldator.net.response.TravelManangerMaterialResponseData;
import com.taldator.net.response.TravelManangerMaterialResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.riyouroom.RiYouRoomFile_U;
import com.taldator.utils.Constants;
import com.taldator.utils.FileDecode_U;
import com.taldator.utils.Image_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ImagePreviewFragmentActivity;
import com.taldator.utils.ui.PhotoSelectActivity_U;
import com.taldator.views.CompanyGridView;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyMaterialsDataActivity extends BaseActivity implements View.OnClickListener,ResponseListener
{
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult: 101 for the
	 * in-app photo picker, 102 for the system camera.
	 */
	private final int MULTI_PHOTO_SELECT 					= 101;
	private final int IMAGES_MEDIA = 102;

	/**
	 * 图片预览
	 */
	private final int IMAGE_PREVIEW 						= 104;

	/**
	 * Marker stored in image_path to flag the trailing add tile of a grid; the click handler, the
	 * delete-icon logic and image loading all compare against it.
	 */
	private final String ADD_PIC = "add_pic";

	/**
	 * Extension given to server entries and add tiles, whose real file type is not known at this
	 * point.
	 */
	private final String PHOTO_EXTENSION 					= "jpg";

	/** 限制上传图片的最大数量 */
	private final int MAX_PHOTO_NUM 						= 20;

	/**
	 * Message codes handled by mHandler: 1001 carries toast text in msg.obj, and 1002 only
	 * dismisses the progress dialog.
	 */
	private final int HANDLE_SHOW_TOAST 					= 1001;
	private final int HANDLE_UPDATE_GRID 					= 1002;

	/**
	 * Camera/gallery chooser, built on first use in selectImageFromLocal and reused afterwards.
	 */
	private PopupWindowsView popWindow;

	private CompanyListView travelmanager_document_list_listview;

	/**
	 * Uploader for the latest addDrawableData call; each upload replaces it with a new instance.
	 */
	private UploadDocument_U mUploadDocument_U 				= null;

	/**
	 * selectIndex is not assigned anywhere in the shown code, so it keeps 0; addDrawableData
	 * compares it with the last index of the selected grid. selectIndex1 records the tapped
	 * position.
	 */
	private int selectIndex 							= 0;
	private int selectIndex1 							= 0;
	/**
	 * Set by a grid tap and read by addDrawableData after the picker returns: the tapped entry,
	 * the whole entry list of that grid and the grid's document type. The tap must come before the
	 * picker result, or these are still null.
	 */
	private DrawableData mDrawableData_seleted 			= null;

	private ArrayList<DrawableData> mDrawableDataList_seleted;
	private String slected_document_type;

	/**
	 * Passport whose materials are shown. It is read from the launching intent and sent with list
	 * requests, create requests and delete-by-id requests.
	 */
	private String passport_id;
	/**
	 * Set to MAX_PHOTO_NUM each time updateInitData builds a grid; addDrawableData compares it
	 * with the selected grid's size to decide whether to append a new add tile.
	 */
	private int iLimitCount 							= 0;

	/**
	 * Category groups built by GetClassifyData in the fixed order "1", "4", "2", "3". It is null
	 * until the first successful list response, so UpdateListView does nothing before then.
	 */
	private ArrayList<Materials> documentlist			= null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// passport_id is null when the extra is absent, and is then passed unchanged into the
		// requests.
		passport_id = getIntent().getStringExtra("passport_id");
		initView();
		// Data is loaded at once; the list view stays empty until onResponse fills documentlist.
		GetDocumentList();

	}

	/**
	 * Created lazily by the first grid adapter's getThreadPool and reused by every later grid
	 * adapter until onDestroy.
	 */
	private ExecutorService mSharedImageThreadPool = null;

	@Override
	protected void onDestroy()
	{
		if (mSharedImageThreadPool != null)
		{
			// shutdownNow interrupts decode tasks that are still running and discards queued ones,
			// so no decode work continues after the activity is gone.
			mSharedImageThreadPool.shutdownNow();
			mSharedImageThreadPool = null;
		}
		super.onDestroy();
	}

	private void initView() {
		setContentView(R.layout.activity_travermanger_materialdata);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.my_materials_act_));

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		travelmanager_document_list_listview = (CompanyListView) findViewById(R.id.travelmanager_document_list_listview);
	}

	/**
	 * Creates the row adapter the first time, and afterwards hands the existing adapter the new
	 * group list, so the list view keeps one adapter across reloads.
	 */
	private void UpdateListView(){
		if(documentlist != null) {
			TravelMangerDocumentAdapter mangerPassportAdapter = (TravelMangerDocumentAdapter) travelmanager_document_list_listview.getAdapter();
			if (mangerPassportAdapter == null) {
				travelmanager_document_list_listview.setAdapter(new TravelMangerDocumentAdapter(this, documentlist));
			} else {
				mangerPassportAdapter.updateAdapter(documentlist);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Only the back arrow in the title bar is registered with this listener, in initView.
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;


			default :
				break;
		}
	}

    /**
     * Deletes a material. A document id is preferred and is sent with passport_id; otherwise a
     * document type is sent without passport_id. When both are null or empty, the progress dialog
     * is shown and dismissed at once and no request is made. The reply reaches onResponse as a
     * TravelManagerDelVisaResponseVo.
     */
    private void DeleteDocument(String document_id,String document_type){
        showDialog();
        if (document_id != null && !TextUtils.isEmpty(document_id)){
            if (NetWorkInfo_U.isNetworkAvailable(this))
            {
            	TravelManangerMaterialRequestVo requestvo = new TravelManangerMaterialRequestVo();
				TravelManangerMaterialRequestData requestData = new TravelManangerMaterialRequestData() ;
				requestData.setUid(LoginServer_U.getInstance(this).getUserId()) ;
				requestData.setDocument_id(document_id) ;
				requestData.setPassport_id(passport_id);
				requestvo.setData(requestData) ;

                // The URL is built from the request object and the endpoint constant; this
                // activity receives both the success and the error callbacks.
                String url = URL_U.assemURLPlusStringAppKey(this, requestvo, Constants.TRAVERMANAGER_DELETEDOCUMENT);
                UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, TravelManagerDelVisaResponseVo.class);
                mUpdateResponseImpl.startNet(url);
            }
            else
            {
                dismissDialog();
                Toast_U.showToast(this, R.string.net_work_error_str);
            }
        }else if (document_type != null && !TextUtils.isEmpty(document_type)){
            if (NetWorkInfo_U.isNetworkAvailable(this))
            {
            	TravelManangerMaterialRequestVo requestvo = new TravelManangerMaterialRequestVo();
				TravelManangerMaterialRequestData requestData = new TravelManangerMaterialRequestData() ;
				requestData.setUid(LoginServer_U.getInstance(this).getUserId()) ;
				requestData.setDocument_type(document_type) ;
				requestvo.setData(requestData) ;

                String url = URL_U.assemURLPlusStringAppKey(this, requestvo, Constants.TRAVERMANAGER_DELETEDOCUMENT);
                UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, TravelManagerDelVisaResponseVo.class);
                mUpdateResponseImpl.startNet(url);
            }
            else
            {
                dismissDialog();
                Toast_U.showToast(this, R.string.net_work_error_str);
            }
        }else{
            dismissDialog();
        }
    }

    /**
     * Creates a material from document content and a type. A null or empty document makes no
     * request. A success reply is read in onResponse but changes no state there.
     */
    private void CretateDocument(String document,String document_type){
        showDialog();
        if (document != null && !TextUtils.isEmpty(document)){
            if (NetWorkInfo_U.isNetworkAvailable(this))
            {
            	TravelManangerMaterialRequestVo requestvo = new TravelManangerMaterialRequestVo();
				TravelManangerMaterialRequestData requestData = new TravelManangerMaterialRequestData() ;
				requestData.setUid(LoginServer_U.getInstance(this).getUserId()) ;
				requestData.setDocument(document) ;
				requestData.setDocument_type(document_type) ;
				requestData.setPassport_id(passport_id) ;
				requestvo.setData(requestData) ;

                String url = URL_U.assemURLPlusStringAppKey(this, requestvo, Constants.TRAVERMANAGER_CREATEDOCMENT);
                UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, TravelManangerMaterialResponseVo.class);
                mUpdateResponseImpl.startNet(url);
            }
            else
            {
                Toast_U.showToast(this, R.string.net_work_error_str);
            }
        }
    }

    /**
     * Fetches every material for passport_id. It is called on create, after a successful delete
     * and after each successful upload.
     */
    private void GetDocumentList(){
        showDialog();
        if (NetWorkInfo_U.isNetworkAvailable(this))
        {
        	TravelManangerMaterialRequestVo requestvo = new TravelManangerMaterialRequestVo();
			TravelManangerMaterialRequestData requestData = new TravelManangerMaterialRequestData() ;
			requestData.setUid(LoginServer_U.getInstance(this).getUserId()) ;
			requestData.setPassport_id(passport_id) ;
			requestvo.setData(requestData) ;
            String url = URL_U.assemURLPlusStringAppKey(this, requestvo, Constants.TRAVWEMANGER_GETDOCUMENTLIST);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, TravelManagerDocumentListResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
        else
        {
            dismissDialog();
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

	@Override
	public void onResponse(ResponseVo responseVo) {
		// Dismissed first so that the progress dialog closes for every response type.
		dismissDialog();
		if(responseVo instanceof TravelManagerDelVisaResponseVo){
			TravelManagerDelVisaResponseVo travelManagerDelVisaResponseVo = ((TravelManagerDelVisaResponseVo)responseVo);
			// 100000 is the success code checked for each response type.
			if (travelManagerDelVisaResponseVo.getCode() == 100000){
				Toast_U.showToast(this,getString(R.string.my_materials_act_delect_success));
				// Reloads the list so the grid no longer shows the deleted entry.
				GetDocumentList();
			}else{
				Toast_U.showToast(this,getString(R.string.my_materials_act_delect_filed));
			}

		}else if (responseVo instanceof TravelManangerMaterialResponseVo){
			TravelManangerMaterialResponseVo travelManangerMaterialResponseVo = ((TravelManangerMaterialResponseVo)responseVo);
			if (travelManangerMaterialResponseVo.getCode() == 100000){
				travelManangerMaterialResponseVo.getData();
			}

		}else if (responseVo instanceof TravelManagerDocumentListResponseVo){
			TravelManagerDocumentListResponseVo travelManagerDocumentListResponseVo = ((TravelManagerDocumentListResponseVo)responseVo);
			// Any other code leaves documentlist and the list view as they were.
			if (travelManagerDocumentListResponseVo.getCode() == 100000){
				TravelManagerDocumentListResponseData traveManagerDocumentListResponseData = travelManagerDocumentListResponseVo.getData();
				if(traveManagerDocumentListResponseData != null) {
					ArrayList<TravelManangerMaterialResponseData> list = traveManagerDocumentListResponseData.getList();
					GetClassifyData(list);
				}
			}
		}
	}

	/**
	 * Rebuilds documentlist as four groups, one for each known document type, then files each
	 * returned entry into the group with the same type. Entries with any other type are dropped.
	 * Each kept entry is copied and given a 1-based sort number within its group: for types "2",
	 * "1", "2" the entries get sorts "1", "1", "2". The four groups exist even when list is null,
	 * so every row still gets an add tile.
	 */
	private void GetClassifyData(ArrayList<TravelManangerMaterialResponseData> list) {
		documentlist = new ArrayList<>();

		Materials mMaterial = new Materials();
		mMaterial.document_type = "1";
		ArrayList<TravelManangerMaterialResponseData> material_list = new ArrayList<>();
		mMaterial.list = material_list;
		documentlist.add(mMaterial);

		Materials mMaterial1 = new Materials();
		mMaterial1.document_type = "4";
		ArrayList<TravelManangerMaterialResponseData> material_list1 = new ArrayList<>();
		mMaterial1.list = material_list1;
		documentlist.add(mMaterial1);

		Materials mMaterial2 = new Materials();
		mMaterial2.document_type = "2";
		ArrayList<TravelManangerMaterialResponseData> material_list2 = new ArrayList<>();
		mMaterial2.list = material_list2;
		documentlist.add(mMaterial2);

		Materials mMaterial3 = new Materials();
		mMaterial3.document_type = "3";
		ArrayList<TravelManangerMaterialResponseData> material_list3 = new ArrayList<>();
		mMaterial3.list = material_list3;
		documentlist.add(mMaterial3);

		if (list!= null){
			for (TravelManangerMaterialResponseData data:list){
				for (Materials material:documentlist){
					if (data.getDocument_type().equals(material.document_type)){
						ArrayList<TravelManangerMaterialResponseData> travelManangerMaterialResponseData_list = material.list;
						int size = travelManangerMaterialResponseData_list.size();
						TravelManangerMaterialResponseData item = new TravelManangerMaterialResponseData();
						item.setDocument(data.getDocument());
						item.setDocument_id(data.getDocument_id());
						item.setDocument_type(data.getDocument_type());
						// size is the group's count before this entry is added, so the first entry
						// in a group gets "1".
						item.setSort(""+(size+1));

						travelManangerMaterialResponseData_list.add(item);
						material.list = travelManangerMaterialResponseData_list;
						// Stops at the first matching group; the four type codes are distinct, so
						// at most one group matches.
						break;
					}
				}
			}
		}
		// Re-binds the rows; updateDocumentList rebuilds each row's grid from its group.
		UpdateListView();
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo mResponseVo) {
		// Any network or parse error shows one generic failure toast, and the list keeps its
		// previous contents.
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	/**
	 * Outer list adapter with one row per category group; each row holds a label, a hint and a
	 * grid of that group's files.
	 */
	public class TravelMangerDocumentAdapter extends BaseAdapter{
		private Context mContext;
		private LayoutInflater mLayoutInflater;

		private ArrayList<Materials> mData;
		private final DataTransfer mDataTransfer;

		public TravelMangerDocumentAdapter(Context context,ArrayList<Materials>data)
		{
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mDataTransfer = DataTransfer.getDataTransferInstance(context);
			mData = data;
		}

		public void updateAdapter(ArrayList<Materials> data)
		{
			// Replaces the list reference rather than copying it, then redraws every row.
			mData = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return mData.size();
		}

		@Override
		public Materials getItem(int position)
		{
			return mData.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TravelManagerDocumentViewHolder viewHolder;
			// View-holder reuse: child views are looked up once at inflation and fetched from the
			// tag on later binds.
			if(convertView==null)
			{
				viewHolder = new TravelManagerDocumentViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_traverlmanger_document, parent,false);
				viewHolder.upload_photo_gridview = (CompanyGridView) convertView.findViewById(R.id.upload_photo_gridview);
				viewHolder.tv_documentType = (TextView) convertView.findViewById(R.id.tv_documentType);
				viewHolder.tv_documentnote = (TextView) convertView.findViewById(R.id.tv_documentnote);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (TravelManagerDocumentViewHolder) convertView.getTag();
			}

			Materials mInfo = getItem(position);
			if (mInfo != null)
			{
				// Type codes map to labels: "1" the id card strings, "2" the photo strings, "3"
				// the hukouben strings, "4" the passport strings. Any other code keeps whatever
				// labels a recycled row already had.
				if (String_U.equal(mInfo.document_type,"1")){
					viewHolder.tv_documentType.setText(R.string.my_materials_act_id_card);
					viewHolder.tv_documentnote.setText(R.string.my_materials_act_submit_card);

				}else if (String_U.equal(mInfo.document_type,"2")){
					viewHolder.tv_documentType.setText(R.string.my_materials_act_photo);
					viewHolder.tv_documentnote.setText(R.string.my_materials_act_submit_photo);

				}else if (String_U.equal(mInfo.document_type,"3")){
					viewHolder.tv_documentType.setText(R.string.my_materials_act_hukouben);
					viewHolder.tv_documentnote.setText(R.string.my_materials_act_submit_hukouben);
				}else if (String_U.equal(mInfo.document_type,"4")){
					viewHolder.tv_documentType.setText(R.string.my_materials_act_passport);
					viewHolder.tv_documentnote.setText(R.string.my_materials_act_submit_passport);
				}

				// The grid is rebuilt on every bind, including when a recycled row is reused for
				// another group.
				updateDocumentList(viewHolder.upload_photo_gridview, mInfo.list, mInfo.document_type);
			}
			return convertView;
		}

		private class TravelManagerDocumentViewHolder
		{
			private TextView tv_documentType;
			private TextView tv_documentnote;

			private CompanyGridView upload_photo_gridview;
		}
	}

	/**
	 * Builds the grid cells for one group and wires the taps. The add tile, or any entry with an
	 * empty path, opens the picker; any other entry opens the preview. Each tap stores the grid's
	 * state in activity fields that the later upload reads.
	 */
	private void updateDocumentList(CompanyGridView upload_photo_gridview, final ArrayList<TravelManangerMaterialResponseData> list, final String type) {
		final ArrayList<DrawableData> dataDrawable = updateInitData(list, type);

		// Clears child views left over from an earlier binding before the new adapter is attached.
		upload_photo_gridview.removeAllViewsInLayout();

		UploadPicturesGridAdpter uploadPicturesGridAdpter = (UploadPicturesGridAdpter) upload_photo_gridview.getAdapter();
		// A new grid adapter, with its own memory cache, is created each time the row is bound.
		// All grid adapters share the activity's two-thread pool.
		upload_photo_gridview.setAdapter(new UploadPicturesGridAdpter(this,dataDrawable));
		upload_photo_gridview.setNumColumns(3);
		upload_photo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				mDrawableData_seleted = dataDrawable.get(position);
				// Every entry in one grid has the same document type: server entries come from one
				// group, and the add tile gets the group's type. Entry 0 therefore stands for the
				// whole grid.
				slected_document_type = dataDrawable.get(0).document_type;
				mDrawableDataList_seleted = dataDrawable;
				selectIndex1 = position;

				if(String_U.equal(mDrawableData_seleted.image_path, ADD_PIC) || TextUtils.isEmpty(mDrawableData_seleted.image_path))
				{

					selectImageFromLocal();
				}
				else
				{
					imagePreview(position, dataDrawable);
				}
			}
		});
	}

	/**
	 * Gives the preview screen every entry except the last one, which is the add tile while the
	 * grid is below the limit, and maps the tapped position into that list. Example: with entries
	 * [A, B, add] and a tap at 1, the preview list is [A, B] and the index is 1.
	 */
	private void imagePreview(int position, ArrayList<DrawableData> dataDrawable)
	{
		ArrayList<DrawableData> previewDrawable = new ArrayList<DrawableData>();
		int iSize = dataDrawable.size();
		DrawableData mDrawableData = null;
		for (int i = 0; i < iSize-1; i++)
		{
			mDrawableData = dataDrawable.get(i);
			previewDrawable.add(dataDrawable.get(i));
			if(i == position)
			{
				// The index in previewDrawable equals i here, because no entry before the last one
				// is skipped.
				position = previewDrawable.size()-1;
			}
		}
		Intent intent = new Intent(this, ImagePreviewFragmentActivity.class);
		intent.putExtra("image_preview", previewDrawable);
		intent.putExtra("image_preview_index", position);
		startActivityForResult(intent, IMAGE_PREVIEW);
	}

	/**
	 * Confirmation dialog. The right button deletes using the entry's material_id. Passing "" as
	 * the type means that only an id can lead to a request.
	 */
	private void showDelPicDialog(int position, final DrawableData itemInfo)
	{
		final MyDialog myDialog = new MyDialog(MyMaterialsDataActivity.this, R.style.MyDialog);
		myDialog.show();
		myDialog.setContentView(R.layout.mydialog_twobutton_layout);

		TextView mTextView = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
		mTextView.setText(R.string.my_materials_act_sure_delect_datum);

		myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				myDialog.dismiss();
			}
		});
		myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DeleteDocument(itemInfo.material_id, "");

				myDialog.dismiss();
			}
		});
	}

	/**
	 * 从本地选择图片列表
	 */
	private void selectImageFromLocal()
	{

		// Built once and kept in popWindow; later calls only show it again.
		if (popWindow == null)
		{
			View view = View.inflate(this, R.layout.popwindow_select_layout, null);

			NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
			popListViewLayout.setOnItemClickListener(onPopListViewItemClick);

			// Row order matters: position 0 starts the camera and position 1 the in-app photo
			// picker, as handled in onPopListViewItemClick.
			String[] assocArr=getResources().getStringArray(R.array.riyou_take_pic_array);
			ArrayAdapter<String> assocSelectAdapter= new ArrayAdapter<String>(this, R.layout.widget_text_view, assocArr);
			popListViewLayout.setAdapter(assocSelectAdapter);

			popWindow = new PopupWindowsView(this, view,
					-2, R.style.full_height_dialog);

			TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, getString(R.string.select_str));

			TopContent_U.setPopWindowTopLeftImageView(popWindow).setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if (popWindow != null && popWindow.isShowing())
						popWindow.dismiss();
				}
			});

			TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
		}
		popWindow.show();
	}

	/**
	 * Handles the picker rows: 0 opens the camera, 1 opens the in-app photo selector with
	 * photo_select_type 1, and any other position only closes the popup.
	 */
	private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{

			if (popWindow != null)
			{
				popWindow.dismiss();
			}

			switch (position)
			{
				case 0:
					showTakePhoto();
					break;

				case 1:
					Intent intent = new Intent(MyMaterialsDataActivity.this, PhotoSelectActivity_U.class);
					intent.putExtra("photo_select_type", 1);

					startActivityForResult(intent, MULTI_PHOTO_SELECT);
					break;

				default:
					break;
			}
		}
	};

	/**
	 * Absolute path of the file the camera is asked to write. It is kept so that onActivityResult
	 * can find the photo, because with EXTRA_OUTPUT the camera may return no data intent.
	 */
	private String CAMER_PHOTO_PATH=null;

	private void showTakePhoto()
	{
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 设置系统相机拍摄照片完成后图片文件的存放地址
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date date = new Date(System.currentTimeMillis());
		String fileName = format.format(date);
		CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + fileName + "." + "jpg";
		Uri photoUri;
		if (Build.VERSION.SDK_INT >= 24) {
			photoUri = FileProvider.getUriForFile(this,  getPackageName()+".fileprovider", new File(Environment.getExternalStorageDirectory(), fileName + "." + "jpg"));
		} else {
			photoUri= Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName + "." + "jpg"));
		}

		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

		startActivityForResult(cameraIntent, IMAGES_MEDIA);
	}

	private static final int FILE_SELECT_CODE 	= 110;

	/**
	 * Lets the user pick any openable file through a system chooser. If nothing can handle the
	 * intent, ActivityNotFoundException is caught and shown as a toast. Results under
	 * FILE_SELECT_CODE are checked by isSelectEnable.
	 */
	private void showFileChooser()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		try
		{
			startActivityForResult(Intent.createChooser(intent, getString(R.string.upload_file)),FILE_SELECT_CODE);
		}
		catch (ActivityNotFoundException ex)
		{
			Toast_U.showToast(this, getString(R.string.please_install_file_manager));
		}
	}

	/**
	 * 判断文件是否可用：尺寸、类型
	 * @param filePath
	 * @return
	 */
	private boolean isSelectEnable(String filePath)
	{
		// Accepts only doc, docx, xls, xlsx, pdf, png and jpg, in any case, up to 8 MB
		// (8*1024*1024 = 8,388,608 bytes). Rejections are shown as toasts through mHandler. Open
		// or read failures are logged and return false. Example: a 9 MB pdf gets the limit toast
		// and returns false.
		boolean isEnable = false;
		if(TextUtils.isEmpty(filePath))
		{
			Message msg = new Message();
			msg.what = HANDLE_SHOW_TOAST;
			msg.obj = getString(R.string.file_chlice_error);
			mHandler.sendMessage(msg);
		}
		else
		{
			String fileExtension = RiYouRoomFile_U.getExtension(filePath);
			if(fileExtension.equalsIgnoreCase("doc") 
				|| fileExtension.equalsIgnoreCase("docx") 
				|| fileExtension.equalsIgnoreCase("xls") 
				|| fileExtension.equalsIgnoreCase("xlsx")
				|| fileExtension.equalsIgnoreCase("pdf")
				|| fileExtension.equalsIgnoreCase("png")
				|| fileExtension.equalsIgnoreCase("jpg"))
			{
				try (FileInputStream in = new FileInputStream(filePath))
				{
					// For a freshly opened FileInputStream, available() is taken as the file size.
					int fileSize = in.available();
					Log_U.Log_e("onActivityResult", "fileSize=" + fileSize);
					if(fileSize>8*1024*1024)
					{
						Message msg = new Message();
						msg.what = HANDLE_SHOW_TOAST;
						msg.obj = getString(R.string.fille_limit);
						mHandler.sendMessage(msg);
					}
					else
					{
						isEnable = true;
					}
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				// Unsupported extensions get the same message as oversized files.
				Message msg = new Message();
				msg.what = HANDLE_SHOW_TOAST;
				msg.obj = getString(R.string.fille_limit);
				mHandler.sendMessage(msg);
			}
		}
		return isEnable;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		Log_U.Log_v("onActivityResult", "onActivityResult -->> data=" + data + ", requestCode=" + requestCode);

		// A cancelled or failed pick does nothing, and the tapped tile stays as it was.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case MULTI_PHOTO_SELECT:	// 选择图片
					
					// Photos from the in-app picker skip the type and size check in
					// isSelectEnable.
					String imagePath = data.getStringExtra("select_photo");
					addDrawableData(imagePath);
					
					break;
				case IMAGES_MEDIA:		// 拍摄照片
					// The helper receives the saved camera path together with the result, and the
					// path it returns is then checked for type and size.
					String strName = RiYouRoomFile_U.getImagePath(this, CAMER_PHOTO_PATH, requestCode, resultCode, data);
					if(isSelectEnable(strName)){
						addDrawableData(strName);
					}

					break;
				case FILE_SELECT_CODE:		// 文件选择
					String filePath = RiYouRoomFile_U.getFilePath(this, data);

					if(isSelectEnable(filePath))
					{
						addDrawableData(filePath);
					}
					break;

				default :
					break;
			}
		}
	}

	/**
	 * 更新Item图片
	 * @param strName				图片名字
	 */
	private void addDrawableData(String strName)
	{
		// Writes the picked file into the tapped entry, appends a new add tile if the grid has
		// room, and then uploads the file.
		if(!TextUtils.isEmpty(strName)){
			String extension = RiYouRoomFile_U.getExtension(strName);

			DrawableData mDrawableData = mDrawableData_seleted;
			ArrayList<DrawableData> dataDrawable = mDrawableDataList_seleted;
			// Example: for a grid holding only its add tile (size 1) with selectIndex at 0, 20 > 1
			// and 0 == 0, so the tile becomes the new file and a new add tile is appended, giving
			// size 2. In every other case the tapped entry is overwritten in place.
			if(iLimitCount>dataDrawable.size() && selectIndex == (dataDrawable.size()-1))
			{
				mDrawableData.is_uploaded = false;
				mDrawableData.is_server_image = false;
				mDrawableData.image_path = strName;
				mDrawableData.extension = extension;
				mDrawableData.adultresult = "";

				DrawableData mDefaultDrawableData = new DrawableData();
				mDefaultDrawableData.is_uploaded = false;
				mDefaultDrawableData.is_server_image = false;
				mDefaultDrawableData.image_path = ADD_PIC;
				mDefaultDrawableData.document_type = mDrawableData.document_type;
				mDefaultDrawableData.extension = PHOTO_EXTENSION;

				dataDrawable.add(dataDrawable.size(), mDefaultDrawableData);
			}
			else
			{
				mDrawableData.is_uploaded = false;
				mDrawableData.is_server_image = false;
				mDrawableData.image_path = strName;
				mDrawableData.extension = extension;
				mDrawableData.adultresult = "";
			}

			// Uses the type of the grid that was tapped rather than the entry's own field.
			mUploadDocument_U = new UploadDocument_U(this, slected_document_type, LoginServer_U.getInstance(this).getUserId(),passport_id);
			mUploadDocument_U.setOnUploadCompleteListener(new UploadDocument_U.UploadCompleteListener()
			{
				@Override
				public void onUploadListener(String material_id, boolean isSuccess, String errorMessage)
				{
					if(isSuccess)
					{
						// The whole list is fetched again, so the grids are rebuilt from server
						// data and the in-memory edits above are replaced.
						GetDocumentList();
					}
					else
					{
						Toast_U.showToast(MyMaterialsDataActivity.this, errorMessage);
					}
				}
			});
			showUploadDialog();
			String userId = LoginServer_U.getInstance(this).getUserId();
			// The user id is parsed as an int and passed as the upload's item argument; a missing
			// or non-numeric id leaves it at 0.
			int key = 0;
			try {
				if (TextUtils.isEmpty(userId)){

				}
				key = Integer.parseInt(userId);
			} catch (Exception e) {

			}

			// For a tile that was the add tile, sort is the empty string set in updateInitData.
			getUploadFile(mUploadDocument_U,  key, mDrawableData.sort, mDrawableData.image_path);
		}
	}

	/**
	 * Encodes a file for upload. png and jpg files are decoded, re-compressed as JPEG at quality
	 * 50 and sent as file type "1" with their height and width. Other files are read unchanged and
	 * sent as type "2" with empty dimensions. The bytes go out as Base64, along with the original
	 * extension.
	 */
	private void getUploadFile(UploadDocument_U mUploadDocument_U, int item, String sort, String filePath)
	{
		byte[] ba;
		String strExtension = getExtension(filePath);
		String strHeight = "";
		String strtWidth = "";
		String strFileType = "2";
		if(strExtension.equalsIgnoreCase("png") || strExtension.equalsIgnoreCase("jpg"))
		{
			strFileType = "1";
			Bitmap bitmapOrg = Bitmap_U.getImage(filePath);
			ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
			try
			{
				// A png is re-encoded as JPEG too, while the extension sent remains "png".
				bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 50, bOutStream);
			}
			catch (OutOfMemoryError oom)
			{
				oom.printStackTrace();
			}
			finally{
				// Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
				// still works afterwards.
				IO_U.closeIO(bOutStream);
			}
			ba = bOutStream.toByteArray();
			strHeight = String.valueOf(bitmapOrg.getHeight());
			strtWidth = String.valueOf(bitmapOrg.getWidth());
		}
		else
		{
			ba = mUploadDocument_U.readFile(filePath);
		}
		// Base64.DEFAULT wraps the output with line breaks, so the string is about a third longer
		// than the byte count, plus the newlines.
		String fileStream = Base64.encodeToString(ba, Base64.DEFAULT);

		Log_U.Log_v("", "fileStream.length=" + fileStream.length());

		mUploadDocument_U.uploadFile(item, strExtension,strFileType, sort, "", fileStream, strHeight, strtWidth);
	}

	/**
	 * Returns the text after the last dot. With no dot, lastIndexOf gives -1 and the whole path is
	 * returned. Example: "/a/b/scan.PDF" gives "PDF"; callers compare ignoring case.
	 */
	private String getExtension(String filePath)
	{
		int iDoc = filePath.lastIndexOf(".");
		String extension = filePath.substring(iDoc+1, filePath.length());
		Log_U.Log_v("uploadFile", "extension=" + extension);
		return extension;
	}

	/**
	 * 初始化图片列表
	 * @return
	 */
	private ArrayList<DrawableData> updateInitData(ArrayList<TravelManangerMaterialResponseData> list, String documentType)
	{
		// Turns a group's server entries into grid cells marked is_server_image, carrying
		// material_id and sort from the server, then adds the add tile if there are fewer than
		// MAX_PHOTO_NUM cells. Example: 3 entries give 4 cells, while 20 entries give 20 cells and
		// no add tile. A null or empty list gives only the add tile.
		ArrayList<DrawableData> dataDrawable 									= new ArrayList<>();
		// This shared field is overwritten each time a grid is built; every grid uses the same
		// limit, so its value does not change.
		iLimitCount = MAX_PHOTO_NUM;
		if(list!=null && list.size()>0)
		{
			int iSize = list.size();
			DrawableData mDrawableData = null;
			TravelManangerMaterialResponseData mUploadImageInfo = null;
			for(int i=0; i<iSize; i++)
			{
				mUploadImageInfo = list.get(i);

				mDrawableData = new DrawableData();

				mDrawableData.is_uploaded = false;
				mDrawableData.is_server_image = true;
				// For server entries, image_path holds the document content returned by the
				// server, and showImage decodes it with FileDecode_U rather than reading a file.
				mDrawableData.image_path = mUploadImageInfo.getDocument();
				mDrawableData.material_id = mUploadImageInfo.getDocument_id();
				mDrawableData.sort = mUploadImageInfo.getSort();
				mDrawableData.adultresult = "";

				mDrawableData.extension = PHOTO_EXTENSION;
				mDrawableData.document_type = mUploadImageInfo.getDocument_type();

				dataDrawable.add(dataDrawable.size(), mDrawableData);
			}
		}

		if(iLimitCount>dataDrawable.size())
		{
			DrawableData mDefaultDrawableData = new DrawableData();
			mDefaultDrawableData.is_uploaded = false;
			mDefaultDrawableData.is_server_image = false;
			mDefaultDrawableData.image_path = ADD_PIC;
			mDefaultDrawableData.sort = "";
			mDefaultDrawableData.document_type = documentType;
			mDefaultDrawableData.extension = PHOTO_EXTENSION;

			dataDrawable.add(dataDrawable.size(), mDefaultDrawableData);
		}
		return dataDrawable;
	}

	/**
	 * Child views of one grid cell, kept in the cell's tag.
	 */
	private static class UploadPicturesHolder
	{
		private FrameLayout upload_frameLayout;
		private ImageView upload_imageView;
		private ImageView float_imageView;
		private TextView hint_textView;
		private ImageView delete_imageView;
	}

	/**
	 * Grid adapter for one group's entries. Each instance has its own memory cache but shares the
	 * activity's decode pool.
	 */
	private class UploadPicturesGridAdpter extends BaseAdapter
	{
		private LayoutInflater mLayoutInflater;
		private Context context;
		private ArrayList<DrawableData> imageList;

		private ImageLoader imageLoader;
		private LRULimitedMemoryCache mMemoryCache;
		private ExecutorService mImageThreadPool                                                                   = null;
		private DisplayImageOptions options;

		public UploadPicturesGridAdpter(Context mContext, ArrayList<DrawableData> upload_images)
		{
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			context = mContext;
			imageList = upload_images;

			imageLoader = ImageLoader.getInstance();
			// Cache keys are material ids for server images and file paths for local ones.
			mMemoryCache = new LRULimitedMemoryCache(10);
			mImageThreadPool = getThreadPool();

			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_order_recommend)
					.showImageForEmptyUri(R.drawable.default_order_recommend)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.build();
		}

		public void updateAdapter(ArrayList<DrawableData> uploadImageList)
		{
			imageList = uploadImageList;
			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return imageList.size();
		}

		@Override
		public DrawableData getItem(int position)
		{
			return imageList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent)
		{
			UploadPicturesHolder viewHolder = null;
			if (view != null)
			{
				viewHolder = (UploadPicturesHolder) view.getTag();
			}
			else
			{
				viewHolder = new UploadPicturesHolder();
				view = mLayoutInflater.inflate(R.layout.item_material_upload_pic, parent, false);
				viewHolder.upload_frameLayout = (FrameLayout) view.findViewById(R.id.upload_frameLayout);
				viewHolder.upload_imageView = (ImageView) view.findViewById(R.id.upload_imageView);
				viewHolder.float_imageView = (ImageView) view.findViewById(R.id.float_imageView);
				viewHolder.hint_textView = (TextView) view.findViewById(R.id.hint_textView);
				viewHolder.delete_imageView = (ImageView) view.findViewById(R.id.delete_imageView);

				view.setTag(viewHolder);
			}

			final DrawableData mUploadImage = getItem(position);

			viewHolder.hint_textView.setTag(mUploadImage);
			// The add tile gets no delete icon; every other entry gets one that opens the
			// confirmation dialog.
			if(TextUtils.isEmpty(mUploadImage.image_path)
					|| String_U.equal(mUploadImage.image_path, ADD_PIC))
			{
				viewHolder.delete_imageView.setVisibility(View.GONE);
			}
			else
			{
				viewHolder.delete_imageView.setVisibility(View.VISIBLE);
				viewHolder.delete_imageView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						showDelPicDialog(position, mUploadImage);
					}
				});
			}

			// The cell is reset to the placeholder before showImage; otherwise a recycled cell
			// would show another cell's picture until the new one loads.
			viewHolder.upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			viewHolder.upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
			viewHolder.upload_frameLayout.setBackgroundResource(R.drawable.dash_rec_gray_selector);
			viewHolder.hint_textView.setTextColor(getResources().getColor(R.color.gray_color));

			showImage(mUploadImage.image_path, mUploadImage, viewHolder.upload_imageView, MyMaterialsDataActivity.this, viewHolder.hint_textView);

			return view;
		}

		/**
		 * 加载图片列表
		 * @param upload_imageView
		 * @param context
		 * @param hint_textView
		 */
		private void showImage(String serverImage, final DrawableData mUploadImage, final ImageView upload_imageView, final Context context, final TextView hint_textView) {
			// Picks the image source by entry kind. Server entries are keyed by material_id and
			// decoded from their stored content, local files are keyed by path and thumbnailed,
			// and the add tile just shows the add icon. Cache hits are displayed at once.
			final String uploadImage = mUploadImage.image_path;
			if(mUploadImage.is_server_image)
			{
				// The tag must be set before decodeFile is called, because decodeFile reads it
				// back as its cache key.
				upload_imageView.setTag(mUploadImage.material_id);
				Bitmap bitmap = getBitmapFromMemCache(mUploadImage.material_id);
				if (bitmap != null)
				{
					upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					upload_imageView.setImageBitmap(bitmap);
					Image_U.setFadeInImage(upload_imageView, context);
				}
				else
				{
					decodeFile(upload_imageView, mUploadImage.image_path, new OnImageLoaderListener()
					{
						@Override
						public void onImageLoader(ImageView mImageView, Bitmap bitmap,  String strImagePath)
						{
							if (bitmap != null)
							{
								mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
								mImageView.setImageBitmap(bitmap);
								Image_U.setFadeInImage(upload_imageView, context);
							}
							else
							{
								mImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
							}
						}
					});
				}
			}
			else if(!TextUtils.isEmpty(mUploadImage.image_path) && !String_U.equal(mUploadImage.image_path, ADD_PIC))
			{
				upload_imageView.setTag(mUploadImage.image_path);

				Bitmap bitmap = getBitmapFromMemCache(mUploadImage.image_path);
				if (bitmap != null)
				{
					upload_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					upload_imageView.setImageBitmap(bitmap);
					Image_U.setFadeInImage(upload_imageView, context);
				}
				else
				{
					loadBitmap(upload_imageView, mUploadImage.image_path,new OnImageLoaderListener()
					{
						@Override
						public void onImageLoader(ImageView mImageView, Bitmap bitmap,  String strImagePath)
						{
							if (String_U.equal(strImagePath, ADD_PIC))
							{
								upload_imageView.setImageBitmap(null);
								mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
								upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add_gray));
							}
							else if(bitmap != null)
							{
								mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
								upload_imageView.setImageBitmap(bitmap);
								Image_U.setFadeInImage(upload_imageView, context);
							}
							else
							{
								upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_photo_color));
							}
						}
					});
				}
			}
			else
			{
				DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
				Calendar calendar = Calendar.getInstance();
				String imageName = df.format(calendar.getTime());
				// The add tile is tagged with the current time to the second and shows the add
				// icon without cropping.
				upload_imageView.setTag(imageName);
				upload_imageView.setImageBitmap(null);
				upload_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				upload_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add_gray));
			}
		}
		
		private Bitmap decodeFile(final ImageView imageView, final String imageStream, final OnImageLoaderListener imageLoaderListener)
		{
			// Uses the view's current tag as the cache key. On a miss it shows the placeholder,
			// decodes on the pool, caches any non-null bitmap and hands the result to the listener
			// on the calling thread. Every path returns null; results arrive only through the
			// listener.
			final String imageKey = (String) imageView.getTag();

			Bitmap bitmap = getBitmapFromMemCache(imageKey);
			Log_U.Log_e("UploadPhotoGridAdpter", "loadBitmap-->> imageKey=" + imageKey + ", bitmap=" + bitmap);
			if (bitmap != null)
			{
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(bitmap);
				Image_U.setFadeInImage(imageView, context);
			}
			else
			{
				imageView.setImageResource(R.drawable.default_photo_color);
				// A Handler built without a looper argument binds to the calling thread's looper;
				// getView runs on the main thread, so handleMessage may touch views.
				final Handler handler = new Handler()
				{
					@Override
					public void handleMessage(Message msg)
					{
						super.handleMessage(msg);
						imageLoaderListener.onImageLoader(imageView, (Bitmap) msg.obj, imageKey);
					}
				};
				
				mImageThreadPool.execute(new Runnable()
				{
					@Override
					public void run()
					{
						FileDecode_U mFileDecode_U = new FileDecode_U(context);
						mFileDecode_U.fileDecode(imageStream, new FileDecode_U.DecodeCompleteListener()
						{
							@Override
							public void onDecodeListener(boolean isSuccess, String decodeStream, String error)
							{
								Message msg = handler.obtainMessage();
								if(isSuccess)
								{
									// Both bounds of the decoded bitmap come from the pic_size_90
									// dimension, converted to pixels.
									int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
									Bitmap bitmapOrg = Bitmap_U.getBitmapFromByte(com.taldator.utils.Base64.decode(decodeStream), imageSize, imageSize);
									Log_U.Log_v("Runnable", "run -->> bitmapOrg=" + bitmapOrg);

									if (bitmapOrg != null)
									{
										addBitmapToMemoryCache(imageKey, bitmapOrg);
									}
									msg.obj = bitmapOrg;
								}
								else
								{
									msg.obj = null ;
								}
								handler.sendMessage(msg);
							}
						});
					}
				});
			}
			
			return null;
		}

		public Bitmap loadBitmap(final ImageView imageView, final String imageKey,final OnImageLoaderListener imageLoaderListener)
		{

			// Same flow as decodeFile, but for a local file path, which is both the file that is
			// read and the cache key; Bitmap_U.getImageThumbnail builds the thumbnail on the pool.
			Bitmap bitmap = getBitmapFromMemCache(imageKey);
			Log_U.Log_e("UploadPhotoGridAdpter", "loadBitmap-->> imageKey=" + imageKey + ", bitmap=" + bitmap);
			if (bitmap != null)
			{
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(bitmap);
				Image_U.setFadeInImage(imageView, context);
			}
			else
			{
				imageView.setImageResource(R.drawable.default_photo_color);
				final Handler handler = new Handler()
				{
					@Override
					public void handleMessage(Message msg)
					{
						super.handleMessage(msg);
						imageLoaderListener.onImageLoader(imageView, (Bitmap) msg.obj, imageKey);
					}
				};

				mImageThreadPool.execute(new Runnable()
				{
					@Override
					public void run()
					{
						Message msg = handler.obtainMessage();
						int imageSize = (int) getResources().getDimension(R.dimen.pic_size_90);
						Bitmap bitmapOrg = Bitmap_U.getImageThumbnail(imageKey, imageSize, imageSize);
						Log_U.Log_v("Runnable", "run -->> bitmapOrg=" + bitmapOrg);
						msg.obj = bitmapOrg;
						// The result is queued for the listener before the bitmap is cached, and
						// both happen even if the view has since been bound to another entry.
						handler.sendMessage(msg);

						if (bitmapOrg != null)
						{
							addBitmapToMemoryCache(imageKey, bitmapOrg);
						}
					}
				});
			}

			return null;

		}

		public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
			Log_U.Log_d("UploadPhotoGridAdpter", "addBitmapToMemoryCache-->> key=" + key);
			Log_U.SystemOut("dev add ---->key = " + key+"---->bitmap = "+bitmap);
			// Stores the bitmap in this adapter's own cache; other grids' adapters do not see it.
			mMemoryCache.put(key, bitmap);
		}

		public Bitmap getBitmapFromMemCache(String key) {
			return mMemoryCache.get(key);
		}

		public ExecutorService getThreadPool() {

			// This is called from the constructor while the field is still null, so every adapter
			// instance picks up the activity's shared pool of 2 threads.
			if (mImageThreadPool == null) {
				synchronized (ExecutorService.class) {
					if (mImageThreadPool == null) {
						if (mSharedImageThreadPool == null) {
							mSharedImageThreadPool = Executors.newFixedThreadPool(2);//下载线程数线程数；
						}
						mImageThreadPool = mSharedImageThreadPool;
					}
				}
			}
			return mImageThreadPool;
		}

	}

	/**
	 * One category group: a document type code and that type's entries, filled by GetClassifyData.
	 */
	protected class Materials {
		protected String document_type;
		protected  ArrayList<TravelManangerMaterialResponseData> list;
	}

	/**
	 * Created with the activity on the main thread, so it runs there; isSelectEnable posts its
	 * toasts through it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case HANDLE_SHOW_TOAST :
					Toast_U.showToast(MyMaterialsDataActivity.this, String.valueOf(msg.obj));
					break;
				case HANDLE_UPDATE_GRID :
					dismissDialog();
					break;
			}
		}
	};
}
