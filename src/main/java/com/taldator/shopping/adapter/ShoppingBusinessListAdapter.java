/*
 * Backs a list view of businesses. Callers push GetBusinessData lists through setBusinessList,
 * which appends them to one in-memory list, and clearBusinessList empties it. Both call
 * notifyDataSetChanged, so the list view re-queries getCount and getView. getView reuses rows
 * through a BusinessViewHolder kept in each row's tag. It fills the image, title, brand, a
 * space-joined address and one inflated child view per coupon, and hides any text field whose
 * source is empty.
 */
package com.taldator.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.shopping.resp.GetBusinessData;
import com.taldator.utils.Tools_U;

import java.util.ArrayList;
import java.util.List;

public class ShoppingBusinessListAdapter extends BaseAdapter
{

    protected final LayoutInflater mInflater;
    protected Context              mContext;
    /**
     * The rows shown, in insertion order; the constructor creates it empty and the code here only
     * appends to it or clears it, never reassigns it.
     */
    protected List<GetBusinessData> mBusinessDatas;

    public ShoppingBusinessListAdapter(Context context)
    {
        this.mContext = context;
        mBusinessDatas=new ArrayList<GetBusinessData>();
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends rather than replaces: two calls with two items each leave four rows, so callers
     * wanting a fresh list must call clearBusinessList first. A null list is ignored and triggers
     * no refresh.
     */
    public void setBusinessList(List<GetBusinessData> mBusList)
    {
        if(mBusList!=null)
        {
            this.mBusinessDatas.addAll(mBusList);
            notifyDataSetChanged();
        }
    }


    /**
     * Notifies even when the list is null, so the view always redraws with whatever rows remain.
     */
    public void clearBusinessList()
    {
        if(mBusinessDatas!=null)
        {
            mBusinessDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mBusinessDatas==null?0:mBusinessDatas.size();
    }

    @Override
    public GetBusinessData getItem(int i)
    {
        return mBusinessDatas.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so ids shift whenever rows are added or cleared.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        BusinessViewHolder viewHolder=null;
        // Inflate and build a holder only for a fresh row; a recycled row already carries its
        // holder in its tag, which avoids repeating the findViewById lookups.
        if(view==null)
        {
            view = mInflater.inflate(R.layout.item_business_list_layout, null);
            viewHolder=new BusinessViewHolder(view);
            view.setTag(viewHolder);
        }else
        {
            viewHolder=(BusinessViewHolder) view.getTag();
        }

        GetBusinessData getBusinessData=mBusinessDatas.get(i);
        // A null entry hides the whole row content, so data from a recycled view's previous item
        // does not stay visible.
        if(getBusinessData!=null)
        {
            viewHolder.businessLinear.setVisibility(View.VISIBLE);
            // The image path is turned into a full URL by FileUtils.getFullUrl, and
            // R.drawable.ic_loading is passed as the placeholder resource.
            DataTransfer.getDataTransferInstance(mContext).requestImage(viewHolder.businessImage, FileUtils.getFullUrl(getBusinessData.getImage()), R.drawable.ic_loading);

            String title=getBusinessData.getTitle();
            // Each text field sets both its visibility and its text, because a recycled row may
            // have hidden that field for an earlier item.
            if(!TextUtils.isEmpty(title))
            {
                viewHolder.businessName.setVisibility(View.VISIBLE);
                viewHolder.businessName.setText(title);

            }else
            {
                viewHolder.businessName.setVisibility(View.GONE);
            }

            String brandName=getBusinessData.getBrand();
            if(!TextUtils.isEmpty(brandName))
            {
                viewHolder.businessBrandName.setVisibility(View.VISIBLE);
                viewHolder.businessBrandName.setText(brandName);
            }else
            {
                viewHolder.businessBrandName.setVisibility(View.GONE);
            }

            // Joins non-empty location parts with single spaces; null and empty parts are skipped,
            // so no leading or doubled spaces appear. For example, ["A", "", null, "B"] gives "A
            // B".
            String address="";
            List<String> location= getBusinessData.getLocation();
            if(location!=null&&location.size()>0)
            {
                for (String loc:location)
                {
                    if(!TextUtils.isEmpty(loc))
                    {
                        if(!TextUtils.isEmpty(address))
                        {
                            address=address+" ";
                        }
                        address=address+loc;
                    }

                }
            }

            if(!TextUtils.isEmpty(address))
            {
                viewHolder.businessAddress.setVisibility(View.VISIBLE);
                viewHolder.businessAddress.setText(address);
            }else
            {
                viewHolder.businessAddress.setVisibility(View.GONE);
            }

            // Drop the coupon views left over from a recycled row before adding this item's
            // coupons; otherwise they would pile up on every rebind.
            viewHolder.businessCoupon.removeAllViews();
            List<GetBusinessData.Coupon> listCoupon= getBusinessData.getCoupon();
            if(listCoupon!=null&&listCoupon.size()>0)
            {
                for (int pos=0;pos<listCoupon.size();pos++)
                {
                    GetBusinessData.Coupon coupon=listCoupon.get(pos);
                    if(coupon!=null)
                    {
                        // Inflating with attachToRoot false applies the LinearLayout's layout
                        // params, while the actual add happens in addView below.
                        View couponView=mInflater.inflate(R.layout.layout_business_list_coupon,viewHolder.businessCoupon,false);
                        TextView couponType=(TextView) couponView.findViewById(R.id.couponType);
                        TextView couponTitle=(TextView) couponView.findViewById(R.id.couponTitle);

                        ImageView iv_yinlian = (ImageView) couponView.findViewById(R.id.iv_yinlian);

                        String type=coupon.getType();
                        // The background is set from type even when type is null or empty, so
                        // every coupon tag gets a background chosen by Tools_U.
                        couponType.setBackgroundResource(Tools_U.getShoppingCouponBackGround(type));
                        if(!TextUtils.isEmpty(type))
                        {
                            couponType.setText(type);
                        }else
                        {
                            couponType.setText("");
                        }


                        // Only the exact string "1" shows iv_yinlian; any other non-null
                        // is_union_pay value hides it without checking getGetChannel.
                        if (coupon.getIs_union_pay() != null) {//当is_union_pay 存在的时候拿这个判断是否显示银联的图片
                            if (coupon.getIs_union_pay().equals("1")) {
                                iv_yinlian.setVisibility(View.VISIBLE);
                            } else {
                                iv_yinlian.setVisibility(View.GONE);
                            }
                        } else {//不存在的时候用getChannel判断
                            if (coupon.getGetChannel() != null && coupon.getGetChannel().equals("1")) {
                                iv_yinlian.setVisibility(View.VISIBLE);
                            } else {
                                iv_yinlian.setVisibility(View.GONE);
                            }
                        }


                        String typeTitle=coupon.getTitle();
                        if(!TextUtils.isEmpty(typeTitle))
                        {
                            couponTitle.setText(typeTitle);
                        }else
                        {
                            couponTitle.setText("");
                        }
                        viewHolder.businessCoupon.addView(couponView);
                    }
                }
            }


        }else
        {
            viewHolder.businessLinear.setVisibility(View.GONE);

        }

        return view;
    }

    /**
     * Holds a row's child views, looked up once per inflated row and reused on recycling through
     * the view tag.
     */
    class BusinessViewHolder
    {
        public View businessLinear;
        public ImageView businessImage;
        public TextView businessBrandName;
        public TextView businessName;
        public TextView businessAddress;
        public LinearLayout businessCoupon;

        public BusinessViewHolder(View viewFather)
        {
            businessLinear=viewFather.findViewById(R.id.businessLinear);
            businessImage=(ImageView) viewFather.findViewById(R.id.businessImage);
            businessBrandName=(TextView) viewFather.findViewById(R.id.businessBrandName);
            businessName=(TextView) viewFather.findViewById(R.id.businessName);
            businessAddress=(TextView) viewFather.findViewById(R.id.businessAddress);
            businessCoupon=(LinearLayout) viewFather.findViewById(R.id.businessCoupon);
        }
    }

}
