/*
 * Shows question-and-answer pairs in a ListView, with each item's title as the question and its
 * content as the answer. The constructor copies the given items into an internal list, and each
 * update appends more items to it. Rows are reused through a ViewHolder stored in the view's tag.
 */
package com.taldator.travelcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.travelcircle.resopnse.GetWenDaResponseVo;

import java.util.ArrayList;
import java.util.List;

public class TravelCircleWenDaApapter extends BaseAdapter {

    private Context                                      mContext;
    private LayoutInflater                               mLayoutInflater;
    /**
     * The adapter owns this list; elements are copied in, so later changes to the caller's lists
     * do not reach it.
     */
    private ArrayList<GetWenDaResponseVo.GetWenDaResponseItem> maskedList = new ArrayList<>();

    public TravelCircleWenDaApapter(Context context, List<GetWenDaResponseVo.GetWenDaResponseItem> askedList){
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        maskedList.clear();
        maskedList.addAll(askedList);
    }

    /**
     * 更新问答列表
     *
     * @param askedList
     */
    public void updateAdapter(List<GetWenDaResponseVo.GetWenDaResponseItem> askedList) {
        // Appends rather than replaces, so passing the same page twice shows its items twice.
        maskedList.addAll(askedList);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return maskedList.size();
    }

    @Override
    public GetWenDaResponseVo.GetWenDaResponseItem getItem(int position) {
        return maskedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == view){
            holder = new ViewHolder();
            // Inflating with the parent but without attaching gives the row correct layout params
            // while leaving attachment to the ListView.
            view = mLayoutInflater.inflate(R.layout.wenda_list_item, parent,false);
            holder.question_text = (TextView) view.findViewById(R.id.question_text);
            holder.answer_text = (TextView) view.findViewById(R.id.answer_text);
            view.setTag(holder);
        }else{
            // A recycled row already carries its holder, so the lookups happen only once per
            // inflated view.
            holder = (ViewHolder) view.getTag();
        }
        final GetWenDaResponseVo.GetWenDaResponseItem quesAnwserResponse = getItem(position);
        if (quesAnwserResponse != null){
            holder.question_text.setText(quesAnwserResponse.getTitle());
            holder.answer_text.setText(quesAnwserResponse.getContent());
        }
        return view;
    }

    private class ViewHolder{
        private TextView question_text;
        private TextView answer_text;
    }
}
