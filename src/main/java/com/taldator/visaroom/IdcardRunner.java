/*
 * Passes an image path to an external recognition activity started with the "wintone.idcard"
 * action and relays its outcome as an in-app broadcast. onCreate builds the request bundle from
 * its own "path", "cut" and "nMainID" extras plus a serial read from a file under PATH, then
 * starts it with request code 8. onActivityResult checks four return codes, builds a text summary
 * and a value array, and ScanSuccessTip broadcasts them on "com.visaroom.transferdata" and
 * finishes. If the external activity cannot be started, only a toast is shown.
 */
package com.taldator.visaroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class IdcardRunner extends BaseActivity {
	public static final String PATH=Environment.getExternalStorageDirectory().toString()+"/AndroidWT";
	private String selectPath ;
	private Boolean cutBoolean = false;
	private int nMainID = 13; // 识别模式类型
	/**
	 * Recognized values, indexed like the field names; any slot whose field name is null stays
	 * null.
	 */
	private String[] arr ;
	private String str = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intentget = getIntent();
		selectPath = intentget.getStringExtra("path");
		cutBoolean = intentget.getBooleanExtra("cut", false);
		nMainID = intentget.getIntExtra("nMainID", 13);

		// The try also covers reading the serial file, so a read error shows the same toast and
		// nothing is started.
		try{
		Intent intent = new Intent("wintone.idcard");
		Bundle bundle = new Bundle();

		int[] nSubID = null; // 具体证件子模式
		bundle.putString("cls", "checkauto.com.IdcardRunner"); // 设置回掉Activity名
		bundle.putInt("nTypeInitIDCard", 0);  			 // 内存初始化方式
		bundle.putString("lpFileName", selectPath); 	 // 待识别证件图片路径
		bundle.putInt("nTypeLoadImageToMemory", 0);  	 // 加载图像到内存方式
		bundle.putInt("nMainID", nMainID); 				 // 主识别模式ID
		bundle.putIntArray("nSubID", nSubID);

		bundle.putBoolean("GetVersionInfo", true);
		/***********************************************/

		String sn = null;
		// "sn" gets the file's first line upper-cased; a missing directory, missing file, empty
		// file or blank line all send an empty string.
		File file_path=new File(PATH);
		if (file_path.exists()) {
		String filePATH = PATH+"/IdCard.sn";
		File snFile = new File(filePATH);
		if (snFile.exists()) {
			BufferedReader in = new BufferedReader(new FileReader(snFile));
			String line = in.readLine();
			if (line != null) {
				sn = line.toUpperCase();
			}
			 in.close();
			}
	        else {
	            bundle.putString("sn", "");
	        }
         if((sn != null) && !sn.equals("") ) {
			    bundle.putString("sn", sn);
		 }
		    else {
		        bundle.putString("sn", "");
		    }
		}
		else {
		   bundle.putString("sn", "");
		}
		String logopath="";
		bundle.putString("logo", logopath);

		// 裁切当前照片
		bundle.putBoolean("isCut", cutBoolean);

		// 设置开发者码
		bundle.putString("devcode", "YOUR_DEVCODE");

		bundle.putString("returntype", "withvalue");

		intent.putExtras(bundle);

		// The outcome arrives in onActivityResult under request code 8.
		startActivityForResult(intent, 8);   // 8为requestCode

		}
		catch (Exception e) {
			Toast.makeText(getApplicationContext(), R.string.hallprovinceactivity_cant_find_application,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
									final Intent data) {
		setContentView(R.layout.idcardrunner);

		// -1 is Activity.RESULT_OK; any other request or result code is ignored.
		if (requestCode == 8 && resultCode == -1) {
			// 授权结果
			int ReturnAuthority = data.getIntExtra("ReturnAuthority", -100000);

			// 初始化结果
			int ReturnInitIDCard = data.getIntExtra("ReturnInitIDCard", -100000);

			// 加载图像结果
			int ReturnLoadImageToMemory = data.getIntExtra("ReturnLoadImageToMemory", -100000);

			// 识别结果
			int ReturnRecogIDCard =  data.getIntExtra("ReturnRecogIDCard", -100000);

			Log.i("idcard","ReturnAuthority:"+ReturnAuthority);

			// Success needs zero for authority, init and image loading and a positive recognition
			// value; -100000 is the default used when an extra is absent.
			if(ReturnAuthority == 0 && //授权成功
			ReturnInitIDCard == 0 && //初始化成功
			ReturnLoadImageToMemory == 0 && //加载图像成功
			ReturnRecogIDCard > 0) //识别成功
			{
				String result = "";

				String[] fieldname = (String[]) data
						.getSerializableExtra("GetFieldName");
				String[] fieldvalue = (String[]) data
						.getSerializableExtra("GetRecogResult");

				data.getStringExtra("ReturnTime");

				String ReturnLPFileName = data.getStringExtra("ReturnLPFileName");

				Log.i("idcard","ReturnLPFileName:"+ReturnLPFileName);


				Log.i("idcard","fieldname:"+fieldname);
				Log.i("idcard","fieldvalue:"+fieldvalue);
				// Each named field adds a "name:value;\n" line; for names {"A", null}, only "A"
				// produces a line and arr[1] stays null.
				if (fieldname != null) {
					int count = fieldname.length;
					arr = new String[count];
					for (int i = 0; i < count; i++) {
						if (fieldname[i] != null) {
							result += fieldname[i] + ":" + fieldvalue[i]
									+ ";\n";
							arr[i] = fieldvalue[i];
						}
					}
				}
				str = "\n" + getString(R.string.recogResult1) + " \n"
						+ getString(R.string.idcardType) + ReturnRecogIDCard + "\n"
						+ result;
				// The card type sent is always 13, whatever nMainID was requested.
				ScanSuccessTip(str, arr, 13, true);
			}
			else
			{
				// The message reports the first failing step, checked in the order authority,
				// init, image load and recognition. Image-load codes 3 and 1 get their own
				// messages, and if no branch applies the message stays empty.
				String str="";
				//授权失败
				if(ReturnAuthority == -100000)
					str = getString(R.string.exception)+ ReturnAuthority;
				else if(ReturnAuthority != 0 )
					str = getString(R.string.exception1)+ ReturnAuthority;
				//初始化失败
				else if(ReturnInitIDCard != 0)
					str = getString(R.string.exception2) + ReturnInitIDCard;
				//加载图像失败
				else if(ReturnLoadImageToMemory != 0)
				{
					if (ReturnLoadImageToMemory == 3) {
						str = getString(R.string.exception3) + ReturnLoadImageToMemory;
					} else if (ReturnLoadImageToMemory == 1) {
						str = getString(R.string.exception4)  + ReturnLoadImageToMemory;
					} else {
						str = getString(R.string.exception5) + ReturnLoadImageToMemory;
					}

				}
				//识别失败
				else if(ReturnRecogIDCard != 0)
					str = getString(R.string.exception6) + ReturnRecogIDCard;
				Log.i("idcard","str:"+str);
				ScanSuccessTip(str, null, 13, false);
			}

		}
	}

	/**
	 * Broadcasts for both success and failure, with the success flag telling them apart.
	 * setPackage limits delivery to this app, and the activity finishes once the broadcast is
	 * sent.
	 */
	private void ScanSuccessTip(String result, String[] Infoarray,int cardtype ,boolean success) {
		Intent Broadcast_intent = new Intent("com.visaroom.transferdata");
		Broadcast_intent.setPackage(getPackageName());
		Broadcast_intent.putExtra("result", Infoarray);
		Broadcast_intent.putExtra("cardtype", cardtype );
		Broadcast_intent.putExtra("success", success );
		Broadcast_intent.putExtra("tip", result );
		sendBroadcast(Broadcast_intent);
		finish();
	}
}
