/*
 * Receives a capture's JPEG bytes with its camera, or a failure notice.
 */
package com.taldator.visaroom3.visaview;

import android.hardware.Camera;

public interface TakePictureListener {
    void takePictureSuccess(byte[] data, Camera camera);
    void takePictureFailed();
}
