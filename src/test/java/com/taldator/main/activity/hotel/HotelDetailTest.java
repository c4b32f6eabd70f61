/*
 * Drives the hotel detail activity for hotel 101 / O1 and a fixed stay, against backend answers
 * for the hotel, three room types and one nearby hotel. open() builds the activity, hands back the
 * room list through a one-slot array and waits until all three rooms are shown. The tests check
 * the shown texts and the request for rooms, then follow each click to the intent it starts: the
 * address map, the facilities page, a nearby hotel, and the order form, which needs a login first.
 * Other tests combine the room filters, stop the backend to force a failed reload, answer with
 * missing data or an error code, and recreate the photo preview.
 */
package com.taldator.main.activity.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job F3: a hotel's detail page as a search result opens it: the hotel, its room types for the
 * stay, the hotels nearby, the address map, the facilities page, and a room booked (after a
 * login) on the order form.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailTest {

    /**
     * The three rooms differ in exactly the flags the filters use. R1 can be cancelled, has
     * breakfast and a big bed. R2 cannot be cancelled, has breakfast and twin beds. R3 can be
     * cancelled, has no breakfast and twin beds.
     */
    static final String ROOMS = "{\"code\":100000,\"data\":{\"roomList\":["
            + "{\"roomId\":\"R1\",\"roomNameChn\":\"豪华大床房\",\"rateInfoList\":[{\"totalAmount_BC\":\"1200\",\"numAdults\":\"2\",\"cancelPol\":true,"
            + "\"isBreak\":true,\"bigBed\":true,\"bedList\":[{\"name\":\"大床\"}],\"breakfast\":{\"breakfastDesc\":\"含早\"}}]},"
            + "{\"roomId\":\"R2\",\"roomNameChn\":\"标准双床房\",\"rateInfoList\":[{\"totalAmount_BC\":\"900\",\"numAdults\":\"2\",\"cancelPol\":false,"
            + "\"isBreak\":true,\"doubleBed\":true,\"bedList\":[{\"name\":\"双床\"}],\"breakfast\":{\"breakfastDesc\":\"含早\"}}]},"
            + "{\"roomId\":\"R3\",\"roomNameChn\":\"经济房\",\"rateInfoList\":[{\"totalAmount_BC\":\"600\",\"numAdults\":\"1\",\"cancelPol\":true,"
            + "\"isBreak\":false,\"doubleBed\":true,\"bedList\":[{\"name\":\"双床\"}],\"breakfast\":{\"breakfastDesc\":\"无早\"}}]}]}}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The image loader is kept from fetching the answered image URLs over the network.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        backend.put("api/HAOQIAO_HOTEL_DETAIL", "{\"code\":100000,\"data\":{\"hotelID\":\"101\",\"hotelOuterID\":\"O1\",\"cityId\":\"7\","
                + "\"hotelNameCn\":\"东京希尔顿\",\"hotelNameEn\":\"Hilton Tokyo\",\"address\":\"新宿区6-6-2\",\"star\":\"5\",\"score\":\"4.6\","
                + "\"longitude\":\"139.69\",\"latitude\":\"35.69\",\"imageList\":[{\"ImgURL\":\"a.jpg\",\"ImageSource\":\"酒店提供\"}],"
                + "\"facilities\":[{\"NameChn\":\"免费WiFi\"}],\"policy\":[]}}");
        backend.put("api/HAOQIAO_GETROOM_LIST", ROOMS);
        backend.put("api/HAOQIAO_HOTEL_NEARBYHOTELLIST", "{\"code\":100000,\"data\":[{\"hotelId\":\"202\",\"hotelNameCn\":\"京王广场\","
                + "\"hotelNameEn\":\"Keio Plaza\",\"level\":\"4\",\"distances\":\"0.8\",\"price\":\"799.5\"}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A stay of three nights, from 2027-01-10 to 2027-01-13, for one room and two adults.
     * HotelBookingTest reuses it and raises the room count.
     */
    static HotelDetailsBean stay() {
        HotelDetailsBean bean = new HotelDetailsBean();
        bean.setCityId("7");
        bean.setCheckInDate("2027-01-10");
        bean.setCheckOutDate("2027-01-13");
        bean.setDay(3);
        bean.setRoomCount(1);
        bean.setAdultCount(2);
        bean.setChildCount(0);
        bean.setChildAge("");
        return bean;
    }

    /**
     * The caller's array receives the room list as a second result. The method returns only after
     * the adapter shows all three rooms.
     */
    private static HotelDetailsActivity open(ListView[] rooms) throws Exception {
        Intent intent = HotelDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "101", "O1", stay());
        HotelDetailsActivity detail = Robolectric.buildActivity(HotelDetailsActivity.class, intent).setup().get();
        rooms[0] = detail.findViewById(R.id.hotel_type_list_view);
        ListView list = rooms[0];
        TestBackend.await(() -> list.getAdapter().getCount() == 3);
        return detail;
    }

    /**
     * Looks the id up from the window's decor view so that any view on the screen can be found.
     */
    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theHotelShowsItsRoomsAndNeighboursItsMapAndFacilitiesAndBooksARoom() throws Exception {
        SentRequests sent = SentRequests.record();
        ListView[] rooms = new ListView[1];
        HotelDetailsActivity detail = open(rooms);
        ListView nearby = detail.findViewById(R.id.hotel_recommend_list_view);
        TestBackend.await(() -> nearby.getAdapter().getCount() == 1);
        assertEquals("东京希尔顿", text(detail, R.id.hotel_cn_name));
        assertEquals("新宿区6-6-2", text(detail, R.id.hotel_address));
        // The score beside the stars is not pushed out of its row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(text(detail, R.id.hotel_score).length() > 0 && detail.findViewById(R.id.hotel_score).getWidth() > 0);
        // the room types are asked for the hotel's own id, city and stay
        String asked = sent.data("HAOQIAO_GETROOM_LIST");
        // The room request uses the outer id, the city from the stay and the check-in date, not
        // the hotel's own id 101.
        assertTrue(asked, asked.contains("\"hotelOuterID\":\"O1\"") && asked.contains("\"cityID\":\"7\"") && asked.contains("\"checkIn\":\"2027-01-10\""));
        View room = rooms[0].getAdapter().getView(0, null, rooms[0]);
        assertEquals("豪华大床房", text(room, R.id.room_name));
        // The price shown is totalAmount_BC with a currency sign, and "大床|含早" is the bed name and
        // the breakfast text joined by "|".
        assertEquals("¥1200", text(room, R.id.price));
        assertEquals("大床|含早", text(room, R.id.room_type));
        assertEquals("可取消", text(room, R.id.room_cancel));
        View neighbour = nearby.getAdapter().getView(0, null, nearby);
        // Distance "0.8" is shown with two decimals as 0.80, and price 799.5 is shown as 799 with
        // the fraction dropped.
        assertEquals("距该酒店0.80km", text(neighbour, R.id.distance_txt));
        assertEquals("799", text(neighbour, R.id.itemHotelPrice));

        detail.findViewById(R.id.hotel_address).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelAddressActivity.class.getName(), map.getComponent().getClassName());
        Robolectric.buildActivity(HotelAddressActivity.class, map).setup();
        detail.findViewById(R.id.hotel_describ).performClick();
        Intent facilities = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelDescribActivity.class.getName(), facilities.getComponent().getClassName());
        // The facilities page URL uses the hotel id 101, not the outer id.
        assertTrue(facilities.getExtras().toString().contains("hotel/v2/info/101/facilities"));

        nearby.performItemClick(neighbour, 0, 0);
        Intent other = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelDetailsActivity.class.getName(), other.getComponent().getClassName());
        // The nearby hotel's hotelId 202 is passed on as the next page's hotelOuterID.
        assertEquals("202", other.getStringExtra("hotelOuterID"));

        // booking needs a login; then the order form gets the hotel, the room, its rate and the stay
        room.findViewById(R.id.pay).performClick();
        // As a guest, the book button starts nothing and only shows a toast.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Logging in and clicking the same row again now opens the order form.
        LoginServer_U.getInstance(detail).setUserId("u1");
        room.findViewById(R.id.pay).performClick();
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelCommitOrderActivity.class.getName(), form.getComponent().getClassName());
        HotelCommitOrderActivity order = Robolectric.buildActivity(HotelCommitOrderActivity.class, form).setup().get();
        assertEquals("豪华大床房", text(order, R.id.roomNameText));
    }

    @Test
    public void theRoomFiltersCombineAndAFailedRoomListSaysSo() throws Exception {
        ListView[] rooms = new ListView[1];
        HotelDetailsActivity detail = open(rooms);
        ListView list = rooms[0];
        detail.findViewById(R.id.can_cancle).performClick();
        // The filters combine. Cancellable leaves R1 and R3; adding breakfast leaves R1. Swapping
        // breakfast for double bed, with cancellable still on, leaves only R3. Turning everything
        // off shows all three again.
        assertEquals(2, list.getAdapter().getCount());
        detail.findViewById(R.id.contains_breakfast).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("豪华大床房", text(list.getAdapter().getView(0, null, list), R.id.room_name));
        detail.findViewById(R.id.contains_breakfast).performClick();
        detail.findViewById(R.id.double_bed).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("经济房", text(list.getAdapter().getView(0, null, list), R.id.room_name));
        detail.findViewById(R.id.can_cancle).performClick();
        detail.findViewById(R.id.double_bed).performClick();
        assertEquals(3, list.getAdapter().getCount());

        // new dates ask again; when the service cannot be reached the failure view shows and the
        // filters lock
        backend.stop();
        detail.findViewById(R.id.select_date_layout).performClick();
        Intent calendar = shadowOf(detail).getNextStartedActivity();
        // The calendar's result is delivered by hand, carrying the new dates as the string extras
        // dateIn and dateOut.
        shadowOf(detail).receiveResult(calendar, android.app.Activity.RESULT_OK,
                new Intent().putExtra("dateIn", "2027-02-01").putExtra("dateOut", "2027-02-03"));
        TestBackend.await(() -> detail.findViewById(R.id.filedTypeList).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        // After the failure the room list is empty and the filter buttons are disabled.
        assertTrue(!detail.findViewById(R.id.can_cancle).isEnabled());
        assertEquals(detail.getString(R.string.hotel_check_in_count, 2), text(detail, R.id.check_in_count));
    }

    @Test
    public void aHotelWithFacilitiesButNoPolicyListStillShows() throws Exception {
        // The detail has no policy list, only an extraBeds object, whose FacDesc is what the
        // policy description shows.
        backend.put("api/HAOQIAO_HOTEL_DETAIL", "{\"code\":100000,\"data\":{\"hotelID\":\"101\",\"hotelOuterID\":\"O1\",\"hotelNameCn\":\"东京希尔顿\","
                + "\"facilities\":[{\"NameChn\":\"免费WiFi\"}],\"extraBeds\":{\"NameChn\":\"加床\",\"FacDesc\":\"不可加床\"}}}");
        HotelDetailsActivity detail = open(new ListView[1]);
        TestBackend.await(() -> "东京希尔顿".equals(text(detail, R.id.hotel_cn_name)));
        assertEquals("不可加床", text(detail, R.id.policydesc));
    }

    @Test
    public void aRoomListAnswerWithoutDataShowsTheFailureView() throws Exception {
        // Code 100000 with no data is a success answer that carries no rooms.
        backend.put("api/HAOQIAO_GETROOM_LIST", "{\"code\":100000}");
        SentRequests sent = SentRequests.record();
        Intent intent = HotelDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "101", "O1", stay());
        HotelDetailsActivity detail = Robolectric.buildActivity(HotelDetailsActivity.class, intent).setup().get();
        // The test waits for the request first, and then for its answer to be handled, before
        // checking the views.
        TestBackend.await(() -> sent.count("HAOQIAO_GETROOM_LIST") == 1);
        TestBackend.awaitAnswers();
        assertEquals(View.GONE, detail.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.filedTypeList).getVisibility());
    }

    @Test
    public void theFacilitiesPageOpensWhenTheHotelsDetailsDidNotLoad() throws Exception {
        // A non-success code for the hotel detail must still leave the facilities link working.
        backend.put("api/HAOQIAO_HOTEL_DETAIL", "{\"code\":100001}");
        SentRequests sent = SentRequests.record();
        Intent intent = HotelDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "101", "O1", stay());
        HotelDetailsActivity detail = Robolectric.buildActivity(HotelDetailsActivity.class, intent).setup().get();
        TestBackend.await(() -> sent.count("HAOQIAO_HOTEL_DETAIL") == 1);
        TestBackend.awaitAnswers();
        detail.findViewById(R.id.hotel_describ).performClick();
        assertEquals(HotelDescribActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHotelPhotoStillShowsAndClosesAfterThePreviewIsRecreated() throws Exception {
        HotelDetailsActivity detail = open(new ListView[1]);
        ((android.view.ViewGroup) detail.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        Intent photos = shadowOf(detail).getNextStartedActivity();
        ActivityController<HotelImgPreviewActivity> preview = Robolectric.buildActivity(HotelImgPreviewActivity.class, photos).setup();
        // Recreating destroys the preview and builds it again as after a configuration change. The
        // photo must still show, and clicking it must still finish the page.
        preview.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        HotelImgPreviewActivity shown = preview.get();
        shown.findViewById(R.id.item_detail_data_networkImageView).performClick();
        assertTrue(shown.isFinishing());
    }
}
