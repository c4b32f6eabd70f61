/*
 * Binds a list of material records to rows inflated from item_materials_data. Each row shows the
 * material's name, an optional info line, and a status icon, note text and colour. These come from
 * two inputs given together to updateAdapter: one person-level status and each record's own audit
 * result. When the person status is "1" or "2", it decides every row's display. Otherwise each
 * record's audit result picks among a fixed set of branches. getCount is zero until a list is set,
 * and views are cached in a ViewHolder kept in the row's tag.
 */
package com.taldator.elecVisa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.net.response.personMeterialResultData;

import java.util.ArrayList;

public class VisaMaterialListAdpter extends BaseAdapter {
    private ArrayList<personMeterialResultData> mElectronicMaterialList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private String visa_person_status;

    public VisaMaterialListAdpter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces both the list and the person status at once and redraws. A null list shows no rows.
     */
    public void updateAdapter(ArrayList<personMeterialResultData> ElectronicMaterialList, String visa_person_status) {
        mElectronicMaterialList = ElectronicMaterialList;
        this.visa_person_status = visa_person_status;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mElectronicMaterialList == null ? 0 : mElectronicMaterialList.size();
    }

    @Override
    public personMeterialResultData getItem(int position) {
        // Expects a position below getCount; there is no guard for a null list.
        return mElectronicMaterialList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, not a value taken from the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is filled only when a new row is inflated. Recycled rows reuse the views
            // stored in their tag.
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_materials_data, parent, false);
            viewHolder.material_name = (TextView) convertView.findViewById(R.id.material_name);
            viewHolder.material_info = (TextView) convertView.findViewById(R.id.material_info);
            viewHolder.material_status = (ImageView) convertView.findViewById(R.id.material_status);
            viewHolder.item_material_upload_layout = (RelativeLayout) convertView.findViewById(R.id.item_material_upload_layout);
            viewHolder.material_note = (TextView) convertView.findViewById(R.id.material_note);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The background is set on every bind, whether the row is new or recycled.
        convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        personMeterialResultData mElectronicMaterial = mElectronicMaterialList.get(position);
        viewHolder.material_name.setText(mElectronicMaterial.getClass_name());

        // Only class id "27" shows the extra info line. Every other row hides it explicitly, so a
        // recycled row doesn't keep it.
        if (String_U.equal(mElectronicMaterial.getClass_id(), "27")) {
            viewHolder.material_info.setVisibility(View.VISIBLE);
            viewHolder.material_info.setText(R.string.newpersondataactivity_download_with_computer);
        } else {
            viewHolder.material_info.setVisibility(View.GONE);
        }

        String upload_status = mElectronicMaterial.getAudit_result();


        // A person status of "1" or "2" takes precedence: every material row then shows the same
        // icon, the newpersondataactivity_shenhe text and the light purple colour, whatever its
        // own audit result.
        if (visa_person_status.equals("2") || visa_person_status.equals("1")) {
            viewHolder.material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unaduit_upload));
            viewHolder.material_note.setText(R.string.newpersondataactivity_shenhe);
            viewHolder.material_note.setTextColor(mContext.getResources().getColor(R.color.light_purple_color));
        } else {
            // The chain below is read only when the person status is neither "1" nor "2". The
            // first audit result that matches decides the icon, note and colour.
            if (String_U.equal(upload_status, "3")) {
                viewHolder.material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.notpass_upload));
                viewHolder.material_note.setText(R.string.newpersondataactivity_cant_through);
                viewHolder.material_note.setTextColor(mContext.getResources().getColor(R.color.price_text_color));
            } else if (String_U.equal(upload_status, "5")) {
                viewHolder.material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_commit));
                viewHolder.material_note.setText(R.string.newpersondataactivity_wait_to_submit);
                viewHolder.material_note.setTextColor(mContext.getResources().getColor(R.color.visa_room_no_commit_color));
            } else if (String_U.equal(upload_status, "2")) {
                viewHolder.material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pass_upload));
                viewHolder.material_note.setText(R.string.newpersondataactivity_have_through);
                viewHolder.material_note.setTextColor(mContext.getResources().getColor(R.color.green_translucent_color));
            } else if (String_U.equal(upload_status, "1")) {

                if (visa_person_status.equals("2")) {
                    viewHolder.material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unaduit_upload));
                    viewHolder.material_note.setText(R.string.newpersondataactivity_shenheing);
                    viewHolder.material_note.setTextColor(mContext.getResources().getColor(R.color.light_purple_color));
                } else
                {
                    // With audit result "1", this branch gives the same display as result "5": the
                    // no_commit icon and the wait-to-submit note.
                    viewHolder.material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_commit));
                    viewHolder.material_note.setText(R.string.newpersondataactivity_wait_to_submit);
                    viewHolder.material_note.setTextColor(mContext.getResources().getColor(R.color.visa_room_no_commit_color));
                }
            } else if (String_U.equal(upload_status, "6") || String_U.equal(upload_status, "4")) {
                viewHolder.material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.visa_room_toimprove));
                viewHolder.material_note.setText(R.string.newpersondataactivity_not_upload);
                viewHolder.material_note.setTextColor(mContext.getResources().getColor(R.color.visa_room_auditing_color));
            }
             else if (String_U.equal(upload_status, "110")) {
                // Result "110" uses the same icon, text and colour as the in-review display of
                // result "1".
                viewHolder.material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unaduit_upload));
                viewHolder.material_note.setText(R.string.newpersondataactivity_shenheing);
                viewHolder.material_note.setTextColor(mContext.getResources().getColor(R.color.light_purple_color));
             } else {
                // Any other result sets only the icon. The note text and its colour are left as
                // they were on the row view.
                viewHolder.material_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.visa_room_toimprove));
            }
        }

        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row.
     */
    private class ViewHolder {
        private TextView material_name, material_info;
        private ImageView material_status;
        private RelativeLayout item_material_upload_layout;
        private TextView material_note;
    }
}
