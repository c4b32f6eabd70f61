/*
 * Drives two pick-from-list dialogs for an optional visa or send-off service row: one picks a
 * service description, the other the number of travelers. The constructor indexes the service
 * details by description and builds count choices from 0 to the traveler maximum. Each dialog's
 * confirm callback writes the choice to its text view and to the OtherService at the given
 * position, recomputes that row's price, and may notify the OnCostChangedListener. The current
 * service and count stay in fields between dialogs.
 */
package com.taldator.main.util.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.view.holiday.OnCostChangedListener;
import com.taldator.net.request.holiday.OtherService;
import com.taldator.net.response.holiday.ServiceDetail;
import com.taldator.net.response.holiday.VacationOtherService;
import com.taldator.utils.Dialog_U;
import com.taldator.views.SelectNumDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HolidayLVisaSendOffServiceDialogUtils {
    private Context mContext;
    /**
     * Never negative, because the constructor stores zero for any count that is not positive.
     */
    private int mMaxTravelerCount;//最大数量

    /**
     * Keyed by service description; a duplicate description keeps the last detail but still
     * appears twice in the dialog list.
     */
    private Map<String, ServiceDetail> otherServiceData;//其他服务的数据
    private List<String> otherServiceDescList;//服务数据集
    private String[] otherServiceDescArray;//服务数据集拆分
    /**
     * Stays null when the maximum count is zero or when there are no service details.
     */
    private String[] mCountArray;//数量数据源

    /**
     * Set in the confirm callbacks and read there to decide whether to notify the listener.
     */
    private boolean isCountChanged, isProChanged;//选择的服务或者数量是否改变了
    private String mCurrentOtherServicePro;//当前服务
    private String mCurrentCount;//当前数量

    public HolidayLVisaSendOffServiceDialogUtils(Context context, VacationOtherService mVisaServiceInfo, int mMaxTravelerCount, String desc) {
        otherServiceData = new HashMap<String, ServiceDetail>();
        otherServiceDescList = new ArrayList<String>();
        otherServiceDescArray = new String[]{};

        isCountChanged = false;
        isProChanged = false;
        mCurrentOtherServicePro = "";
        mCurrentCount = "0";
        mContext = context;
        if (mMaxTravelerCount > 0) {
            this.mMaxTravelerCount = mMaxTravelerCount;
        } else {
            this.mMaxTravelerCount = 0;
        }
        // The starting selection comes from the caller; an empty desc makes onServiceDescClick
        // show an error toast and open no dialog.
        this.mCurrentOtherServicePro = desc;
        disassemblyData(mVisaServiceInfo);
    }

    /**
     * Skips null details and details with empty descriptions; if the detail list is null or empty
     * nothing is built, so the description array stays empty.
     */
    private void disassemblyData(VacationOtherService mVisaServiceInfo) {
        List<ServiceDetail> detail = mVisaServiceInfo.getServiceDetail();
        if (detail != null && detail.size() > 0) {
            otherServiceData.clear();
            for (ServiceDetail item : detail) {
                if (item != null) {
                    String serviceDesc = item.getServiceDesc();
                    if (!TextUtils.isEmpty(serviceDesc)) {
                        otherServiceDescList.add(serviceDesc);
                        otherServiceData.put(serviceDesc, item);
                    }
                }
            }
            otherServiceDescArray = otherServiceDescList.toArray(new String[otherServiceDescList.size()]);

            //把申请的数量分解出来
            if (mMaxTravelerCount > 0) {
                List<String> list = new ArrayList<String>(mMaxTravelerCount);
                // The inclusive loop gives max + 1 entries: with 3 travelers the choices are "0",
                // "1", "2" and "3".
                for (int i = 0; i <= mMaxTravelerCount; i++) {
                    list.add(String.valueOf(i));
                }
                mCountArray = list.toArray(new String[mMaxTravelerCount + 1]);
            }
        }
    }


    /**
     * pos must be a valid index into otherServices; the chosen description is matched by the text
     * the dialog returns.
     */
    public void onServiceDescClick(final TextView serviceDescTv, final TextView priceTv, final String productType,
                                   final int pos, final OnCostChangedListener changedListener, final List<OtherService> otherServices) {
        if (TextUtils.isEmpty(mCurrentOtherServicePro)) {
            Toast_U.showToast(mContext, mContext.getString(R.string.l_visa_send_view_pro_error));
            return;
        }
        SelectNumDialog dialog = Dialog_U.FlightSelectTypeDialog(mContext,
                mContext.getString(R.string.l_visa_send_view_pro_select), mCurrentOtherServicePro, otherServiceDescArray);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
                // Only a choice that matches a known description is applied; any other choice only
                // closes the dialog.
                if (otherServiceData.containsKey(currentNum)) {
                    OtherService otherService = otherServices.get(pos);

                    String temp = otherService.getCount();
                    // This counts as a change only when a different service is picked and the
                    // row's count is not "0". Picking the same service, or any service while the
                    // count is "0", leaves isProChanged false.
                    if (!TextUtils.equals(mCurrentOtherServicePro, currentNum) && !TextUtils.equals("0", temp)) {
                        isProChanged = true;
                    } else {
                        isProChanged = false;
                    }

                    ServiceDetail detail = otherServiceData.get(currentNum);
                    mCurrentOtherServicePro = currentNum;
                    serviceDescTv.setText(currentNum);

                    String serviceDetailPrice = detail.getPrice();
                    priceTv.setText(TextUtils.isEmpty(serviceDetailPrice) ? "" : serviceDetailPrice);

                    // mCurrentOtherServicePro now equals currentNum, so this is the same detail as
                    // above.
                    ServiceDetail serviceDetail = otherServiceData.get(mCurrentOtherServicePro);
                    // Product type "1" copies the unit price as the row price. Type "2" multiplies
                    // it by the row's count, so price "150" and count "2" give "300.0", and stores
                    // the unit price for later count changes. Other types leave the price alone.
                    if (TextUtils.equals("1", productType)) {
                        otherService.setPrice(serviceDetail.getPrice());
                    } else if (TextUtils.equals("2", productType)) {
                        String unitProprice = serviceDetail.getPrice();
                        if (!TextUtils.isEmpty(serviceDetailPrice)) {
                            otherService.setPrice("" + (Float.valueOf(unitProprice) * Float.valueOf(temp)));
                            otherService.setUnitProprice(unitProprice);
                        }
                    }
                    if (isProChanged) {
                        if (changedListener != null) {
                            changedListener.onHolidayLVisaSendOffServicePriceChanged(otherServices);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the counts from mCountArray with mCurrentCount preselected.
     */
    public void onCountClick(final TextView countTv, final int pos, final OnCostChangedListener changedListener, final List<OtherService> otherServices) {
        SelectNumDialog dialog = Dialog_U.FlightSelectTypeDialog(mContext,
                mContext.getString(R.string.l_visa_send_view_count_select), mCurrentCount, mCountArray);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
                // Compared as strings with the last picked count, which starts at "0", not with
                // the row's own stored count.
                if (TextUtils.equals(mCurrentCount, currentNum)) {
                    isCountChanged = false;
                } else {
                    isCountChanged = true;
                }
                mCurrentCount = currentNum;

                countTv.setText(currentNum);

                OtherService otherService = otherServices.get(pos);

                otherService.setCount(currentNum);

                // When no unit price is stored, the row price is left as it was; with unit price
                // "150" and count "3" it becomes "450.0".
                String unitProprice = otherService.getUnitProprice();
                if (!TextUtils.isEmpty(unitProprice)) {
                    otherService.setPrice("" + (Float.valueOf(currentNum) * Float.valueOf(unitProprice)));
                }

                // The listener receives the whole otherServices list, not just the changed row,
                // and a null listener is skipped.
                if (isCountChanged) {
                    if (changedListener != null) {
                        changedListener.onHolidayLVisaSendOffServicePriceChanged(otherServices);
                    }
                }
            }
        });
    }
}
