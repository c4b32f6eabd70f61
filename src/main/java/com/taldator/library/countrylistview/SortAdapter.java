/*
 * Backs a list of SortModel rows grouped by their sort letters, and feeds a pinned header. Each
 * row is drawn in one of three layouts, chosen by flags set on the adapter. A row shows a letter
 * caption when its sort letters differ from the previous row's; the same comparison against the
 * next row decides when the pinned header is pushed up. Scroll events go to a PinnedHeaderListView
 * so it can update that header from the first visible position. Row clicks leave through a
 * SortOnClickListener with the row position, and country images load through DataTransfer.
 */
package com.taldator.library.countrylistview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.views.RoundImageView;
import com.taldator.main.R;

import java.util.List;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class SortAdapter extends BaseAdapter implements SectionIndexer
        , AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {
    private Context mContext;
    /**
     * Replaced wholesale by updateListView. Every lookup indexes this list directly, so it must
     * not be null.
     */
    private List<SortModel> list = null;
    private boolean isFlightCountry = false;
    private boolean isSimpleTemplete = false;//仅显示字母的模版

    /**
     * Switches the title to two lines holding the names and country names, and applies in every
     * template.
     */
    private boolean isHotelSearch = false;

    /**
     * Used only when isSimpleTemplete is false. It hides the image and the caption and shows the
     * English name and continent.
     */
    private boolean isHiddenImgTitle;
    private DataTransfer dataTransfer;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
        dataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    /**
     * Swaps in a new list and redraws; all flags keep their values.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        // Returns null past the end instead of throwing, and isMove relies on this for the last
        // row.
        return position < list.size() ? list.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled view brings its holder in the tag. Every visibility the branches touch is set
     * again because a recycled row may still carry another item's state.
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        final SortModel mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item1, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.countryImg = (RoundImageView) view.findViewById(R.id.countryImg);
            viewHolder.nameEnTxt = (TextView) view.findViewById(R.id.nameEnTxt);
            viewHolder.belongToTxt = (TextView) view.findViewById(R.id.belongToTxt);
            viewHolder.signTypeTxt = (TextView) view.findViewById(R.id.signTypeTxt);
            viewHolder.lineView = (View) view.findViewById(R.id.lineView);
            viewHolder.itemLinearLayout = (LinearLayout) view.findViewById(R.id.itemLinearLayout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Letter-only template: the image and the English and continent texts are hidden, and the
        // divider is shown.
        if (isSimpleTemplete) {
            viewHolder.countryImg.setVisibility(View.GONE);
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.lineView.setVisibility(View.VISIBLE);
            viewHolder.nameEnTxt.setVisibility(View.GONE);
            viewHolder.belongToTxt.setVisibility(View.GONE);

            // Caption appears only on the first row of its section. For example, with letters B,
            // B, C the captions go on rows 0 and 2: row 1 is not the first B, and row 2 differs
            // from row 1.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section) && needTitle(position)) {
                if (viewHolder.tvLetter.getVisibility() != View.VISIBLE) {
                    viewHolder.tvLetter.setVisibility(View.VISIBLE);
                }
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            } else {
                if (viewHolder.tvLetter.getVisibility() != View.GONE) {
                    viewHolder.tvLetter.setVisibility(View.GONE);
                }
            }

        } else if (isHiddenImgTitle) {
            // Plain template: no image or caption, with the English name and continent visible.
            viewHolder.countryImg.setVisibility(View.GONE);
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.lineView.setVisibility(View.VISIBLE);
            viewHolder.nameEnTxt.setVisibility(View.VISIBLE);
            viewHolder.belongToTxt.setVisibility(View.VISIBLE);
        } else {
            // Default template: the divider follows each item, the image is hidden only for flight
            // countries, and the caption follows the same rule as the letter-only template.
            if (mContent.isHiddenLine()) {
                viewHolder.lineView.setVisibility(View.GONE);
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            }
            viewHolder.nameEnTxt.setVisibility(View.GONE);
            viewHolder.belongToTxt.setVisibility(View.GONE);

            if (isFlightCountry) {
                viewHolder.countryImg.setVisibility(View.GONE);
            } else {
                viewHolder.countryImg.setVisibility(View.VISIBLE);
            }

            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section) && needTitle(position)) {
                if (viewHolder.tvLetter.getVisibility() != View.VISIBLE) {
                    viewHolder.tvLetter.setVisibility(View.VISIBLE);
                }
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            } else {
                if (viewHolder.tvLetter.getVisibility() != View.GONE) {
                    viewHolder.tvLetter.setVisibility(View.GONE);
                }
            }
            // The image is requested on every bind so a recycled image view is pointed at this
            // item's URL, with a default placeholder.
            dataTransfer.requestImage(viewHolder.countryImg, mContent.getImageUrl(), R.drawable.search_country_bg_default);
        }

        if (isHotelSearch) {
            // For example, this gives "Name(CountryCn)" on the first line and
            // "EnglishName(CountryEn)" on the second.
            viewHolder.tvTitle.setText(mContent.getName() + "(" + mContent.getCountry_name_cn() + ")" + "\n" + mContent.getEnglish_name() + "(" + mContent.getCountry_name_en() + ")");
        } else {
            viewHolder.tvTitle.setText(mContent.getName());
        }

        // Set in every template, even where hidden, so only visibility decides what is displayed.
        viewHolder.nameEnTxt.setText(mContent.getEnglish_name());
        viewHolder.belongToTxt.setText(mContent.getContinent_display());


        // A new listener is attached on each bind so it captures this row's position rather than
        // that of the row the recycled view was built for. Clicks are ignored while no
        // SortOnClickListener is set.
        viewHolder.itemLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (softOnClickListener != null)
                    softOnClickListener.onClick(v, position);
            }
        });

        return view;

    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView signTypeTxt;
        RoundImageView countryImg;
        TextView nameEnTxt;
        TextView belongToTxt;
        View lineView;
        LinearLayout itemLinearLayout;
    }

    public int getSectionForPosition(int position) {
        // Section is the char code of the first sort letter, so "A" gives 65; this needs a
        // non-empty sort string.
        return list.get(position).getSortLetters().charAt(0);
    }


    public int getPositionForSection(int section) {
        // Linear scan for the first row whose upper-cased first sort letter equals section. It
        // returns -1 when nothing matches or the list is empty.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase(Locale.US).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public Object[] getSections() {
        return null;
    }

    private SortOnClickListener softOnClickListener;

    public void setSoftOnClickListener(SortOnClickListener softOnClickListener) {
        this.softOnClickListener = softOnClickListener;
    }

    // 0: header hidden, 1: header visible, 2: header pushed up
    @Override
    public int getPinnedHeaderState(int position) {
        // Returns 0 (hidden) on an empty list or a negative position, 2 (pushed up) when the next
        // row starts a new letter group, and 1 (shown) otherwise.
        if (getCount() == 0 || position < 0) {
            return 0;
        }
        if (isMove(position)) {
            return 2;
        }

        return 1;
    }

    @Override
    public void configurePinnedHeader(View headerView, int position, int alpaha) {
        SortModel itemEntity = (SortModel) getItem(position);
        // Writes the row's sort letters into the header text. Null or empty letters leave the
        // previous text in place.
        String headerValue = itemEntity.getSortLetters();
        if (!TextUtils.isEmpty(headerValue)) {
            TextView headerTextView = (TextView) headerView
                    .findViewById(R.id.header);
            headerTextView.setText(headerValue);
        }
    }

    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView is told about scrolling, and it receives the first visible
        // position.
        if (arg0 instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) arg0).controlPinnedHeader(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }

    private boolean isMove(int position) {
        // True only when this row and the next both exist and have non-null, different sort
        // letters. For example, letters A at 3 and B at 4 give true for row 3. The last row gives
        // false because getItem returns null past the end.
        if (position < getCount()) {
            SortModel currentEntity = (SortModel) getItem(position);
            SortModel nextEntity = (SortModel) getItem(position + 1);
            if (currentEntity == null || nextEntity == null) {
                return false;
            }

            String currentTitle = currentEntity.getSortLetters();
            String nextTitle = nextEntity.getSortLetters();
            if (currentTitle == null || nextTitle == null
                    || currentTitle.equals(nextTitle)) {
                return false;
            }

            return true;
        }

        return false;
    }

    private boolean needTitle(int position) {
        // Row 0 always gets a caption. A later row gets one only when it and the previous row
        // exist and both have non-null, differing sort letters.
        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }
        SortModel currentEntity = (SortModel) getItem(position);
        SortModel previousEntity = (SortModel) getItem(position - 1);
        if (currentEntity == null || previousEntity == null) {
            return false;
        }

        String previousTitle = previousEntity.getSortLetters();
        String currentTitle = currentEntity.getSortLetters();
        if (previousTitle == null || currentTitle == null) {
            return false;
        }

        if (currentTitle.equals(previousTitle)) {
            return false;
        }

        return true;
    }

    /**
     * None of the flag setters redraws; a new value applies to rows bound afterwards, and
     * isSimpleTemplete takes precedence over this flag.
     */
    public void setHiddenImgTitle(boolean hiddenImgTitle) {
        isHiddenImgTitle = hiddenImgTitle;
    }

    public void setSimpleTemplete(boolean simpleTemplete) {
        isSimpleTemplete = simpleTemplete;
    }


    /**
     * Affects only the default template, where it hides the image.
     */
    public void setFlightCountry(boolean flightCountry) {
        isFlightCountry = flightCountry;
    }

    public void setHotelSearch(boolean hotelSearch) {
        isHotelSearch = hotelSearch;
    }
}
