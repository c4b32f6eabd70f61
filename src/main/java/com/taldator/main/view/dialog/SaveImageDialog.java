/*
 * Lets the user view a bitmap in a PhotoView and save it to device storage, go back, or tap the
 * surrounding view to close. The image is set in show() rather than in the constructor because the
 * view it goes into is only looked up in onCreate. A successful save broadcasts a media scan,
 * dismisses, shows a toast and then notifies the optional listener.
 */
package com.taldator.main.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.util.SaveImageUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.photoview.PhotoView;

import java.io.File;
import java.util.UUID;

/**
 * Previews a bitmap. On save it writes a PNG into the "elverex" directory and asks the media
 * scanner to index it.
 */
public class SaveImageDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private final Bitmap mBitmap;
    private PhotoView saveImage;
    /**
     * The same directory name is used both to write the file and to rebuild its path for the scan
     * broadcast, so the two must agree.
     */
    public final String IMG_SAVE_PATH_NICE_TRIP = "elverex";
    private OnSaveImageListener listener;

    public SaveImageDialog(Context context, Bitmap bitmap) {
        super(context, R.style.Dialog_Fullscreen);
        this.mContext = context;
        this.mBitmap = bitmap;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.save_image_dialog, null);
        setContentView(mView);

        saveImage = (PhotoView) mView.findViewById(R.id.saveDialogImage);
        mView.findViewById(R.id.saveDialogText).setOnClickListener(this);
        mView.findViewById(R.id.dialogView).setOnClickListener(this);
        mView.findViewById(R.id.saveDialogBack).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on first show, which assigns saveImage; setting the bitmap
        // before that call would hit an unbound view.
        saveImage.setImageBitmap(mBitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveDialogText:
                boolean saveBitmapSuccess = false;//图片是否保存成功
                // A random UUID name keeps one save from overwriting another, and the same name is
                // reused below to build the scan URI.
                String IMAGE_NAME = UUID.randomUUID().toString() + ".png";
                if (mBitmap != null) {
                    saveBitmapSuccess = SaveImageUtils.saveFileToSDCardCustomDir(mBitmap, IMG_SAVE_PATH_NICE_TRIP, IMAGE_NAME);
                }
                // If the bitmap is null or the write fails, the dialog stays open with no toast
                // and the listener is not called.
                if (saveBitmapSuccess) {
                    File file = SaveImageUtils.getCustomDirPath(IMG_SAVE_PATH_NICE_TRIP);
                    Uri uri = Uri.fromFile(new File(file, IMAGE_NAME));
                    //发送广播，通知图片更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    mContext.sendBroadcast(intent);
                    dismiss();
                    ToastUtils.toastDetails(mContext, mContext.getString(R.string.dialog_tips3));
                    if (listener != null) {
                        listener.saveImageListener();
                    }
                }

                break;
            case R.id.saveDialogBack:
                // Routed through onBackPressed so the back button and this view close the dialog
                // the same way.
                onBackPressed();
                break;
            case R.id.dialogView:
                // Tapping the background view closes the dialog without saving.
                dismiss();
                break;
        }
    }

    public interface OnSaveImageListener {
        void saveImageListener();
    }

    /**
     * The listener is only called after a successful save, once the dialog has been dismissed.
     */
    public void setOnSaveImageListener(OnSaveImageListener listener) {
        this.listener = listener;
    }

}
