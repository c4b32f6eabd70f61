/*
 * Opens PDFViewActivity through its createIntent and reads back the address the PDFView received,
 * from the view's private "url" field via reflection. It then checks that the back arrow finishes
 * the activity.
 */
package com.taldator.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.barteksc.pdfviewer.PDFView;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Job Q3: the PDF viewer, opened as a policy, voucher or agreement page opens it (createIntent with
 * the document's address): the viewer is given that document, and the back arrow closes it. The
 * renderer is a stand-in that renders nothing; what it was given is read from it.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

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
    public void theViewerIsGivenTheDocumentItWasOpenedForAndBackClosesIt() throws Exception {
        PDFViewActivity viewer = Robolectric.buildActivity(PDFViewActivity.class,
                PDFViewActivity.createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/files/policy.pdf"))
                .setup().get();
        PDFView pdf = viewer.findViewById(R.id.pdf_view);
        // The field is private, so it is read through reflection. If the field is renamed,
        // getDeclaredField throws NoSuchFieldException and the test fails.
        Field url = PDFView.class.getDeclaredField("url");
        url.setAccessible(true);
        assertEquals("http://127.0.0.1:1/files/policy.pdf", url.get(pdf));

        viewer.findViewById(R.id.top_title_back_left_imageButton).performClick();
        // isFinishing turns true as soon as the back click calls finish, with no further lifecycle
        // steps needed.
        assertTrue(viewer.isFinishing());
    }
}
