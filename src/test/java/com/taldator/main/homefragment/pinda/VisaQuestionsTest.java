/*
 * Drives the visa question screen against a local TestBackend. Every test shares the two-country
 * list put in setUp and sets its own question-list answer before opening the screen. openQuestions
 * hands the activity on only once both country tabs and the first page's list exist. The first
 * test walks through the tabs, the search screen and the saved search history. The second checks
 * paging: a full page of ten asks for more when scrolled to its end, and a shorter page ends the
 * list.
 */
package com.taldator.main.homefragment.pinda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job B19: the visa Q&A (百问百答) from the visa home's broadcast: the countries as tabs, each
 * country's questions and answers, and the search with its history.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaQuestionsTest {

    /**
     * Started fresh in every setUp and stopped in tearDown, so answers put in one test never reach
     * the next.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Exactly two countries are answered, which is what openQuestions waits for as two tab
        // children; a third country here would need that count changed too.
        backend.put("api/GETASKEDCOUNTRYLIST", "{\"code\":100000,\"data\":{\"countryList\":[{\"countryCode\":\"JP\",\"countryName\":\"日本\"},"
                + "{\"countryCode\":\"US\",\"countryName\":\"美国\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Casts without checking, so the id must name a TextView inside the given row or list.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Builds an askedList of count entries that differ only in the number after the question text.
     * For example, answers(2) gives entries ending in 1 and 2, with a comma written only before
     * the second.
     */
    private static String answers(int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            list.append(i > 1 ? "," : "").append("{\"question\":\"签证要多久？").append(i).append("\",\"answer\":\"约5个工作日\"}");
        }
        return "{\"code\":100000,\"data\":{\"askedList\":[" + list + "]}}";
    }

    private Activity openQuestions() throws Exception {
        Activity questions = Robolectric.buildActivity(BaiWenDaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaiWenDaActivity.class)).setup().get();
        ViewGroup tabs = questions.findViewById(R.id.mRadioGroup_content);
        // Polls until the tabs exist and the current page's list has more than one child, so
        // callers can read the first rows at once.
        TestBackend.await(() -> tabs.getChildCount() == 2 && page(questions) != null && page(questions).getChildCount() > 1);
        return questions;
    }

    /**
     * Returns null while the pager has no child at its current index yet, which lets the wait in
     * openQuestions poll safely before the pages are built.
     */
    private static ListView page(Activity questions) {
        ViewPager pager = questions.findViewById(R.id.mViewPager);
        View current = pager.getChildAt(pager.getCurrentItem());
        return current == null ? null : (ListView) current.findViewById(R.id.destination_commodity_listView);
    }

    @Test
    public void eachCountryShowsItsQuestionsAndTheSearchFindsAndRemembersThem() throws Exception {
        // Put before openQuestions, because opening the screen makes the first request for the
        // first country's questions.
        backend.put("api/GETPERCENTASKEDLIST", answers(2));
        Activity questions = openQuestions();
        ViewGroup tabs = questions.findViewById(R.id.mRadioGroup_content);
        assertEquals("日本", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
        ListView first = page(questions);
        assertEquals("签证要多久？1", text(first.getChildAt(0), R.id.question_text));
        assertEquals("约5个工作日", text(first.getChildAt(0), R.id.answer_text));

        // Clicking the second tab moves the pager to item 1 and moves the selected state with it.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) questions.findViewById(R.id.mViewPager)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());

        // The search bar does not search in place; it starts BaiWenDaSearchActivity, which the
        // test then builds itself from the captured intent.
        questions.findViewById(R.id.home_search_linearlayout).performClick();
        Intent searchIntent = shadowOf(questions).getNextStartedActivity();
        assertEquals(BaiWenDaSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(BaiWenDaSearchActivity.class, searchIntent).setup().get();
        EditText box = search.findViewById(R.id.et_top_search);
        box.setText("多久");
        // The IME search action submits the typed query, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.search_wenda_listView);
        // More than two children are awaited so that both answer rows are present before the
        // second one is read.
        TestBackend.await(() -> results.getChildCount() > 2);
        assertEquals("签证要多久？2", text(results.getChildAt(1), R.id.question_text));
        // History is kept in the cache_search preferences under wenda_search; contains is used
        // because the stored string may hold more than this one query.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("cache_search", Context.MODE_PRIVATE)
                .getString("wenda_search", "").contains("多久"));
    }

    @Test
    public void aFullPageLoadsMoreAtItsEndAndAShortOneEndsTheList() throws Exception {
        backend.put("api/GETPERCENTASKEDLIST", answers(10));
        Activity questions = openQuestions();
        ListView first = page(questions);
        // Ten rows plus one extra adapter item: the count after the second page, 10 + 3 + 1 = 14,
        // shows that the list adapter counts one item beyond its rows.
        TestBackend.await(() -> first.getAdapter().getCount() > 10);

        // Changed before scrolling, so the next-page request gets a short page of three.
        backend.put("api/GETPERCENTASKEDLIST", answers(3));
        // Selecting row 9, the last of the ten, reaches the list's end and starts the next load.
        first.setSelection(9);
        TestBackend.await(() -> first.getAdapter().getCount() > 13);
        assertEquals(14, first.getAdapter().getCount());
        // A page shorter than ten marks the end: the load-more item shows its no-more text and
        // hides its progress bar.
        assertEquals("暂无问答", text(first, R.id.load_more_tv));
        assertEquals(View.GONE, first.findViewById(R.id.load_more_pb).getVisibility());
    }
}
