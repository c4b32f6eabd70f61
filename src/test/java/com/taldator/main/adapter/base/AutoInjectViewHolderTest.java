/*
 * Checks the @BindView injection done by AutoInjectViewHolder. The list adapter's own holder is
 * checked against the row's views by id, and a recycled row is shown to keep its holder while
 * displaying the new item. A second holder type, ClickHolder, is then bound over the same row to
 * show that only fields marked onClick get a listener, and that the listener calls the holder's
 * onClick.
 */
package com.taldator.main.adapter.base;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.elecVisa.adapter.ElecVisaResultAdapter;
import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.main.R;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.adapter.base.holder.AutoInjectViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** A holder's @BindView fields are the views of its row with those ids; an onClick field's clicks reach the holder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoInjectViewHolderTest {

    /**
     * mName is bound with onClick set and mIndicator without it; every click delivered to onClick
     * is recorded in clicks, in order.
     */
    static class ClickHolder extends AutoInjectViewHolder {
        @BindView(id = R.id.visaResultName, onClick = true)
        TextView mName;
        @BindView(id = R.id.visaResultIndicator)
        ImageView mIndicator;
        final List<View> clicks = new ArrayList<View>();

        ClickHolder(View baseView) {
            super(baseView);
        }

        @Override
        public void onClick(View v) {
            clicks.add(v);
        }
    }

    @Test
    public void rowViewsAreInjectedAndClickFieldsReportToTheHolder() {
        Application app = RuntimeEnvironment.getApplication();
        ElecVisaResultAdapter adapter = new ElecVisaResultAdapter(app, Arrays.asList(
                new ElecHallRespData.VisaOrderClientInfoObj().setTrueName("张三").setVisaResult("1"),
                new ElecHallRespData.VisaOrderClientInfoObj().setTrueName("李四").setVisaResult("0")));
        FrameLayout parent = new FrameLayout(app);

        View row = adapter.getView(0, null, parent);
        ElecVisaResultAdapter.VisaResultHolder holder = (ElecVisaResultAdapter.VisaResultHolder) row.getTag();
        assertSame(row.findViewById(R.id.visaResultName), holder.mTvName);
        assertSame(row.findViewById(R.id.visaResultIndicator), holder.mImageIndicator);
        assertEquals("张三", holder.mTvName.getText().toString());
        // A recycled row keeps its holder and shows the new item.
        assertSame(row, adapter.getView(1, row, parent));
        assertSame(holder, row.getTag());
        assertEquals("李四", holder.mTvName.getText().toString());

        ClickHolder clickHolder = new ClickHolder(row);
        assertSame(holder.mTvName, clickHolder.mName);
        clickHolder.mName.performClick();
        assertEquals(Arrays.<View>asList(holder.mTvName), clickHolder.clicks);
        // The indicator field was bound without onClick, so binding it must attach no listener.
        assertFalse(clickHolder.mIndicator.hasOnClickListeners());
    }
}
