/*
 * View calls the presenter uses: load the page, report download failure, toggle upload.
 */
package com.taldator.journeyList.list.mvp;

import com.taldator.mvp.IMvpView;

public interface JourneyListView extends IMvpView {

    void loadUrl(String url);

    void showDataErrorDialog();

    void controlUploadView(boolean isVisaCenter);
}
