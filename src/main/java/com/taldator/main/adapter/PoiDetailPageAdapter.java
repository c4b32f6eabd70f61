/*
 * Pages through a list of Theme objects in a ViewPager, showing each theme's description and
 * foreground image. With two or more themes getCount reports Integer.MAX_VALUE and instantiateItem
 * wraps the position with a modulo, so the pager keeps scrolling; with one theme it reports 1 so
 * there is nothing to swipe to. Each page view is built on demand, added to the container and
 * removed again in destroyItem.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.cache.CachedImageLoader;
import com.taldator.main.util.cache.ColoredImageDisplayer;
import com.taldator.main.util.theme.ThemeManager;
import com.up.freetrip.domain.metadata.Theme;

import java.util.List;

/**
 *
 *
 * 用户展示选择哪个主题的筛选
 *
 * **/
public class PoiDetailPageAdapter extends PagerAdapter{

    private LayoutInflater mInflater;

    private CachedImageLoader.DisplayOption mDispOption;

    private List<Theme> mThemes;

    public PoiDetailPageAdapter(List<Theme> themes, Context context) {
        mThemes = themes;
        mInflater = LayoutInflater.from(context);

        mDispOption = new CachedImageLoader.DisplayOption();
        // All pages share this one display option: a colored displayer and a loading placeholder
        // drawable.
        mDispOption.displayer = new ColoredImageDisplayer(255,167,162,252);
        mDispOption.onLoadResId = R.drawable.ic_hopeloading;
    }

    @Override
    public int getCount() {
        // 多个主题时给个大数，以便循环滚动
        if (mThemes == null ) {
          return 0;
        }else if(mThemes.size() == 1){
            // 只有一个主题时ViewPage左右不可以滑动
            return 1;
        }else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key is the view itself, since instantiateItem returns it.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = mInflater.inflate(R.layout.view_poi_detail_pagerr,container,false);

        TextView nameTV = (TextView) v.findViewById(R.id.poi_page_name);
        ImageView imgView = (ImageView) v.findViewById(R.id.poi_page_img);

        // With three themes, pager position 7 gives 7 % 3 = 1, the second theme.
        position = position % mThemes.size();

        Theme theme  = mThemes.get(position);

        String name = theme.getDescription();
        // An empty description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(name)) {
            nameTV.setText(name);
        }

        ThemeManager.getInstance().displayThemeFGImage(theme, imgView, mDispOption);

        container.addView(v);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
