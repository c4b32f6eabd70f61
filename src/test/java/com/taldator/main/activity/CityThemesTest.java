/*
 * Follows a city's themes to a theme's spots and then to a spot's detail page, with two freetrip
 * endpoints stubbed. Each next activity is built from the intent that the previous item click
 * queued, and the test checks that intent's serialized extra.
 */
package com.taldator.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.testutil.Screens;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job M5: a city's themes (the city page's "more" row), a theme's spots, and a spot's detail page. */
@RunWith(RobolectricTestRunner.class)
public class CityThemesTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theCityThemesOpenTheirSpotsAndASpotOpensItsDetail() throws Exception {
        // Two themes, of types 1000 and 1002; only one cell is expected in the grid, so the type
        // 1002 theme is not shown.
        backend.put("freetrip/theme/themes/city", "[{\"themeId\":5,\"themeName\":\"寺庙巡礼\",\"type\":1000},{\"themeId\":6,\"themeName\":\"隐藏主题\",\"type\":1002}]");
        backend.put("freetrip/spot/spots/minor/theme", "[{\"poiId\":501,\"title\":\"大皇宫\",\"englishTitle\":\"Grand Palace\"},{\"poiId\":502,\"title\":\"卧佛寺\"}]");
        Position position = new Position();
        position.setLatitude(13.75);
        position.setLongitude(100.5);
        Intent more = new Intent(RuntimeEnvironment.getApplication(), LineHelperMoreThemesActivity.class);
        // The city id and position go under the "_keyCityId" and "_keyPosition" keys, which the
        // themes screen receives.
        more.putExtra("_keyCityId", 11L);
        more.putExtra("_keyPosition", position);
        LineHelperMoreThemesActivity themes = Robolectric.buildActivity(LineHelperMoreThemesActivity.class, more).setup().get();
        GridView grid = (GridView) themes.findViewById(R.id.act_more_place_gv);
        // The grid fills asynchronously, so the test waits for the first cell before asserting the
        // exact count of 1.
        TestBackend.await(() -> grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());

        shadowOf(grid).performItemClick(0);
        Intent themeIntent = shadowOf(themes).getNextStartedActivity();
        assertEquals(ThemesSpotActivity.class.getName(), themeIntent.getComponent().getClassName());
        // The clicked cell passes the whole Theme object under "keyThemeObj", and its id 5 is the
        // first theme's.
        assertEquals(5L, (long) ((Theme) themeIntent.getSerializableExtra("keyThemeObj")).getThemeId());

        ThemesSpotActivity spots = Robolectric.buildActivity(ThemesSpotActivity.class, themeIntent).setup().get();
        ListView list = (ListView) spots.findViewById(R.id.themeSpotListView);
        // The test waits for the last spot's title to appear. Screens.text joins the list's
        // visible text for the checks below.
        TestBackend.await(() -> Screens.text(list).contains("卧佛寺"));
        String shown = Screens.text(list);
        assertTrue(shown, shown.contains("寺庙巡礼"));
        // A spot with an English title shows both titles joined by "|".
        assertTrue(shown, shown.contains("大皇宫|Grand Palace"));

        // Item click positions count header views, so the first spot sits at getHeaderViewsCount
        // rather than at 0.
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent detail = shadowOf(spots).getNextStartedActivity();
        assertEquals(POIDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, ((Spot) detail.getSerializableExtra("poiObj")).getPoiId());
    }
}
