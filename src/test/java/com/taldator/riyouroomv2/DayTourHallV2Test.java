/*
 * Tests the second-version day-tour hall, opened with the trade, order and product keys. setUp
 * registers the stage log, in which fill, booking, voucher, in-play and end each have a status and
 * a list, and a template with one required hotel-name field. openHall adds the order answer and
 * waits for the fill log's text; openModule clicks the template group's row and returns the screen
 * it starts. The tests check the rendered stage texts, the sizing of the end stage's time line,
 * the traveller module's required-field check and request body, and the "isEdit" extra for each
 * order state.
 */
package com.taldator.riyouroomv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.riyouroomv2.activity.DayTourFillInTravellerActivity;
import com.taldator.riyouroomv2.view.RiYouRoomV2ReOrderView;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Job I4: the day-tour hall (second version) as the order list opens it: its stages from the log,
 * order and template, and a traveller module of the template, which refuses an empty required
 * field and sends the filled one.
 */
@RunWith(RobolectricTestRunner.class)
public class DayTourHallV2Test {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        // A format for one stage: %s fills the status, then the text of its single log entry.
        String log = "{\"status\":\"%s\",\"list\":[{\"log_content\":\"%s\",\"time\":\"2026-12-14\"}]}";
        backend.put("api/daytour_log_detail", "{\"code\":100000,\"data\":{\"fill\":" + String.format(log, "1", "请填写出行信息")
                + ",\"booking\":" + String.format(log, "0", "") + ",\"voucher\":" + String.format(log, "2", "凭证已出")
                + ",\"inplay\":" + String.format(log, "0", "") + ",\"end\":" + String.format(log, "0", "") + "}}");
        // One group, "hotel_info", with one required field of type "1"; the module form and its
        // request are built from it.
        backend.put("api/daytour_template_", "{\"code\":100000,\"data\":{\"groupList\":[{\"nameEn\":\"hotel_info\",\"nameCn\":\"酒店信息\","
                + "\"list\":[{\"nameEn\":\"hotel_name\",\"nameCn\":\"酒店名称\",\"type\":\"1\",\"isRequired\":\"1\"}]}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the hall as DayTourHomeActivity.launch does, for an order with the given fields. */
    private DayTourHomeActivity openHall(String order) throws Exception {
        // The order answer, with the given members spliced after the fixed trade, product and
        // country fields.
        backend.put("api/daytour_order_detail_", "{\"code\":100000,\"data\":{\"trade_id\":\"T1\",\"product_id\":\"P1\","
                + "\"product_name\":\"清迈一日游\",\"country_code\":\"TH\"," + order + "}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayTourHomeActivity.class)
                .putExtra("key_TradeId", "T1").putExtra("key_OrderId", "S1").putExtra("key_ProductId", "P1");
        DayTourHomeActivity home = Robolectric.buildActivity(DayTourHomeActivity.class, intent).setup().get();
        // The fill stage's log text appears only once the log answer is rendered.
        TestBackend.await(() -> Screens.text(home.getWindow().getDecorView()).contains("请填写出行信息"));
        return home;
    }

    /** Clicks the hall's row of the template's module and returns the screen it starts. */
    private Intent openModule(DayTourHomeActivity home) {
        ArrayList<View> rows = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(rows, "酒店信息", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        // The text view is not itself the clickable row, so the walk climbs parents until it meets
        // a click listener; it assumes one exists.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Takes the started intent off the queue, so repeated calls each see their own screen.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theHallShowsItsStagesAndSendsATravellerModule() throws Exception {
        SentRequests sent = SentRequests.record();
        // An empty use date.
        DayTourHomeActivity home = openHall("\"use_date\":\"\"");
        String shown = Screens.text(home.getWindow().getDecorView());
        // The expected string lists the stage texts in screen order, joined as Screens.text joins
        // them; stages with status "0" still show their own texts.
        assertTrue(shown, shown.contains("填写信息|请填写出行信息|2026-12-14|预订信息|未填写|酒店信息|未填写|正在预约|日游凭证|凭证已出|2026-12-14|游玩中|下次再约"));

        Intent module = openModule(home);
        assertEquals(DayTourFillInTravellerActivity.class.getName(), module.getComponent().getClassName());
        // "modelName" is the group's nameEn, not its display name.
        assertEquals("hotel_info", module.getStringExtra("modelName"));
        backend.put("api/CREATE_DAY_TOUR_TRAVELLER", "{\"code\":100000,\"data\":\"1\"}");
        DayTourFillInTravellerActivity form = Robolectric.buildActivity(DayTourFillInTravellerActivity.class, module).setup().get();
        // The step bar: the back step has its word and the bar can be tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("上一步", ((TextView) form.findViewById(R.id.btnRiYouLastStep)).getText().toString());
        assertTrue(form.findViewById(R.id.btnRiYouNextStep).getHeight() > 40);

        // The first press, with the required field empty, opens a dialog naming the field and
        // sends nothing.
        form.findViewById(R.id.btnRiYouNextStep).performClick();
        assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请填写酒店名称"));
        assertEquals(0, sent.count("CREATE_DAY_TOUR_TRAVELLER"));

        ArrayList<View> fields = new ArrayList<>();
        // addTouchables collects the form's touchable views; every EditText among them gets the
        // hotel name, and the template has only the one field.
        form.findViewById(R.id.riyouOtherInfoLinear).addTouchables(fields);
        for (View field : fields) {
            if (field instanceof EditText) {
                ((EditText) field).setText("清迈香格里拉");
            }
        }
        form.findViewById(R.id.btnRiYouNextStep).performClick();
        TestBackend.await(form::isFinishing);
        String module0 = sent.data("CREATE_DAY_TOUR_TRAVELLER");
        // The body nests the field under its group as a one-item array, and it is marked as the
        // last submit.
        assertTrue(module0, module0.contains("\"traveller_tour_info\":{\"hotel_info\":[{\"hotel_name\":\"清迈香格里拉\"}]}")
                && module0.contains("\"trade_id\":\"T1\"") && module0.contains("\"last_submit\":\"1\""));
    }

    @Test
    public void anEndedTourShowsItsLastStageBesideItsTimeLine() throws Exception {
        // Replaces the setUp log with one that has only a finished fill stage and an active end
        // stage.
        backend.put("api/daytour_log_detail", "{\"code\":100000,\"data\":{\"fill\":{\"status\":\"2\",\"list\":["
                + "{\"log_content\":\"请填写出行信息\",\"time\":\"2026-12-14\"}]},\"end\":{\"status\":\"1\",\"list\":["
                + "{\"log_content\":\"欢迎再次预订\",\"time\":\"2026-12-20\"}]}}}");
        DayTourHomeActivity home = openHall("\"use_date\":\"\"");
        TestBackend.await(() -> Screens.text(home.getWindow().getDecorView()).contains("下次再约|欢迎再次预订"));
        ArrayList<View> logs = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(logs, "欢迎再次预订", View.FIND_VIEWS_WITH_TEXT);
        View stage = logs.get(0);
        // Climbs from the log text to the stage view that owns the time line.
        while (!(stage instanceof RiYouRoomV2ReOrderView)) {
            stage = (View) stage.getParent();
        }
        // The stage sizes its time line to its own height once laid out (it threw while the line's
        // parent was not the RelativeLayout that it casts the line's params to).
        assertEquals(stage.getHeight(), stage.findViewById(R.id.time_axis).getHeight());
        // A positive height keeps the equality above from passing on zero against zero.
        assertTrue(stage.getHeight() > 0);
    }

    @Test
    public void filledModulesStayEditableUntilTheOrderIsReceivedAndThenOnlyOutsideTheWindow() throws Exception {
        // An already filled module, with a use date far ahead.
        String filled = "\"traveller_tour_info\":{\"hotel_info\":[{\"hotel_name\":\"清迈香格里拉\"}]},\"use_date\":\"2030-01-10\",";
        // Not yet received: editable, so the module opens for input.
        assertFalse(openModule(openHall(filled + "\"receiving_status\":\"1\"")).getBooleanExtra("isEdit", true));
        // Received and out, with the use date further off than the window: still editable.
        String received = filled + "\"receiving_status\":\"2\",\"out_status\":\"2\",";
        // With a window of "1" the use date stays outside it; with "99999" it falls inside, as the
        // next assertion shows.
        assertFalse(openModule(openHall(received + "\"update_time_frame\":\"1\"")).getBooleanExtra("isEdit", true));
        // Received and out, with the use date inside the window: view only.
        assertTrue(openModule(openHall(received + "\"update_time_frame\":\"99999\"")).getBooleanExtra("isEdit", false));
        // Received but not out: view only.
        assertTrue(openModule(openHall(filled + "\"receiving_status\":\"2\",\"out_status\":\"1\"")).getBooleanExtra("isEdit", false));
    }
}
