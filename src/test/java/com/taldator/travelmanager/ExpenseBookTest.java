/*
 * Covers the travel manager's expense screens. The bill groups the trip's notes by date, newest
 * day first, with a subtotal per day and a trip total, and its add button starts the account book.
 * The book fetches the exchange rate for the trip's country on start, shows the local currency
 * name, and converts each typed amount at that rate into the target price. It checks category,
 * date and amount in that order, sends the converted amount, and finishes with RESULT_OK. setUp
 * stubs the rate and the add reply that every test uses.
 */
package com.taldator.travelmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Job O3: the trip's expense bill as the travel manager opens it (days newest first, each with
 * its subtotal, and the trip's total), and the expense book that adds an entry in the local
 * currency, converted at the fetched rate.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseBookTest {
    private TestBackend backend;
    private SentRequests sent;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        // A rate of 0.2 turns a typed 50 into 10.00. scur_name is the currency name the book shows
        // once this reply arrives.
        backend.put("api/GET_EXCHANGE_RATE", "{\"code\":100000,\"data\":{\"scur_name\":\"泰铢\",\"rate\":\"0.2\",\"price\":\"0\"}}");
        backend.put("api/ADD_MANAGER_NOTE", "{\"code\":100000}");
        sent = SentRequests.record();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the book as the trip's manager does, once its local currency has come. */
    private AccountBookActivity openBook() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountBookActivity.class).setAction("fraomTravelManger")
                .putExtra("travel_manager_id", "M1").putExtra("country_code", "TH");
        AccountBookActivity book = Robolectric.buildActivity(AccountBookActivity.class, intent).setup().get();
        TextView currency = (TextView) book.findViewById(R.id.tv_currency_type);
        // The currency label fills only when the rate reply arrives. Waiting on it makes sure
        // conversions use the fetched rate.
        TestBackend.await(() -> currency.getText().length() > 0);
        return book;
    }

    private static void pickCategory(AccountBookActivity book, String name) {
        ArrayList<View> cells = new ArrayList<>();
        // findViewsWithText matches the category's label. The first match is climbed to its
        // clickable cell, since the label itself has no listener.
        book.getWindow().getDecorView().findViewsWithText(cells, name, View.FIND_VIEWS_WITH_TEXT);
        View cell = cells.get(0);
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
    }

    /** A day of the bill: its subtotal and date, then its entries. */
    private static String day(ListView days, int position) {
        // Builds a fresh row for the day at that position, with no recycled view.
        View day = days.getAdapter().getView(position, null, days);
        StringBuilder text = new StringBuilder(((TextView) day.findViewById(R.id.tv_total_price)).getText() + "|"
                + ((TextView) day.findViewById(R.id.tv_date)).getText());
        // Each day row holds a nested list of that day's entries, and each entry is read as its
        // own text.
        ListView entries = (ListView) day.findViewById(R.id.listView_item_bill_list);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            text.append('|').append(Screens.text(entries.getAdapter().getView(i, null, entries)));
        }
        return text.toString();
    }

    @Test
    public void theBillListsTheDaysAndTheBookAddsAnEntryInTheLocalCurrency() throws Exception {
        // Three notes, two of them on one day: 12.5 + 7.5 gives that day's 20.00 subtotal, the
        // other day gives 100.00, and together they make the 120.00 trip total.
        backend.put("api/GET_MANAGER_NOTE", "{\"code\":100000,\"data\":[{\"note_id\":\"1\",\"type\":\"餐饮\",\"date\":\"2026-12-10\",\"money\":\"12.5\"},"
                + "{\"note_id\":\"2\",\"type\":\"购物\",\"date\":\"2026-12-12\",\"money\":\"100\"},{\"note_id\":\"3\",\"type\":\"餐饮\",\"date\":\"2026-12-10\",\"money\":\"7.5\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillActivity.class)
                .putExtra("travel_manager_id", "M1").putExtra("country_code", "TH");
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, intent).setup().get();
        ListView days = (ListView) bill.findViewById(R.id.listView_bill);
        TestBackend.await(() -> days.getAdapter() != null);
        // The whole screen's text ends with the total followed by the add button's label.
        assertTrue(Screens.text(bill.getWindow().getDecorView()).endsWith("小计：¥120.00|记一笔"));
        assertEquals(2, days.getAdapter().getCount());
        // Position 0 is the later day, so the days are listed newest first.
        assertEquals("小计：¥100.00|2026-12-12|¥100.00|购物", day(days, 0));
        assertEquals("小计：¥20.00|2026-12-10|¥12.50|餐饮|¥7.50|餐饮", day(days, 1));

        bill.findViewById(R.id.tv_addBill).performClick();
        // The add button starts the book with the bill's trip. The request below checks this
        // through manager_id M1.
        Intent add = shadowOf(bill).getNextStartedActivity();
        assertEquals(AccountBookActivity.class.getName(), add.getComponent().getClassName());
        AccountBookActivity book = Robolectric.buildActivity(AccountBookActivity.class, add).setup().get();
        TextView currency = (TextView) book.findViewById(R.id.tv_currency_type);
        TestBackend.await(() -> currency.getText().length() > 0);
        assertEquals("泰铢", currency.getText().toString());

        pickCategory(book, "餐饮");
        book.findViewById(R.id.tv_date).performClick();
        // Confirms the date the picker offers, unchanged. The sent date must equal what the field
        // then shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.popwindow_top_right_imageButton).performClick();
        ((EditText) book.findViewById(R.id.et_money)).setText("50");
        ((EditText) book.findViewById(R.id.et_note)).setText("晚饭");
        // 50 at a rate of 0.2 gives 10.00, shown with two decimals.
        assertEquals("10.00", ((TextView) book.findViewById(R.id.tv_target_price)).getText().toString());
        book.findViewById(R.id.btn_ensure).performClick();
        // The book finishes after the add reply, so result code, toast and request are read only
        // then.
        TestBackend.await(book::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        assertEquals("记账成功", ShadowToast.getTextOfLatestToast());
        String entry = sent.data("ADD_MANAGER_NOTE");
        // The amount sent is the converted 10.00, not the 50 that was typed.
        assertTrue(entry, entry.contains("\"manager_id\":\"M1\"") && entry.contains("\"money\":\"10.00\"") && entry.contains("\"type\":\"餐饮\"")
                && entry.contains("\"text\":\"晚饭\"") && entry.contains("\"date\":\"" + ((TextView) book.findViewById(R.id.tv_date)).getText() + "\""));
    }

    @Test
    public void theBookRefusesAnEntryWithoutCategoryDateOrAmount() throws Exception {
        AccountBookActivity book = openBook();
        ((EditText) book.findViewById(R.id.et_money)).setText("50");
        // Category is checked first, even though an amount is present.
        book.findViewById(R.id.btn_ensure).performClick();
        assertEquals("请选择消费类型", ShadowToast.getTextOfLatestToast());

        pickCategory(book, "购物");
        book.findViewById(R.id.btn_ensure).performClick();
        assertEquals(book.getString(R.string.account_book_act_date_not_null), ShadowToast.getTextOfLatestToast());

        book.findViewById(R.id.tv_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.popwindow_top_right_imageButton).performClick();
        ((EditText) book.findViewById(R.id.et_money)).setText("");
        book.findViewById(R.id.btn_ensure).performClick();
        assertEquals(book.getString(R.string.account_book_act_price_not_null), ShadowToast.getTextOfLatestToast());
        // None of the refused attempts sent an entry.
        assertEquals(0, sent.count("ADD_MANAGER_NOTE"));
    }

    @Test
    public void aLonePointInTheAmountConvertsToNothing() throws Exception {
        AccountBookActivity book = openBook();
        ((EditText) book.findViewById(R.id.et_money)).setText(".");
        assertEquals("0.00", ((TextView) book.findViewById(R.id.tv_target_price)).getText().toString());
    }
}
