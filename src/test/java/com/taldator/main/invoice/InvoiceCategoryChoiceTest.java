/*
 * Checks the invoice choice screen by building it through createIntent, clicking its type, title
 * and fee buttons, and reading the choice back with getFromIntent from the finished activity's
 * result. The first test follows a company e-invoice out to the form and back in, then clears it
 * to no invoice. The second walks the validation toasts one field at a time, then opens the screen
 * in its ticket mode.
 */
package com.taldator.main.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.taldator.main.R;
import com.taldator.main.object.InvoiceParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job C3: the invoice type and title chosen inside an order form (InvoiceCategoryChoiceActivity,
 * opened as the visa contact form opens it: paper and e-invoice offered, the form's mobile). An
 * e-invoice for a person is titled and sent to the form's mobile; one for a company needs its title
 * and taxpayer number; the choice goes back to the form and opens again as it was left.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceCategoryChoiceTest {

    private static InvoiceCategoryChoiceActivity open(InvoiceParam param, boolean paper) {
        // The paper flag decides whether paper invoices are offered; the last argument is the
        // form's mobile, which the person e-invoice fills in.
        Intent intent = InvoiceCategoryChoiceActivity.createIntent(RuntimeEnvironment.getApplication(), paper, true, param, "13800000000");
        return Robolectric.buildActivity(InvoiceCategoryChoiceActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    /**
     * A valid choice sets the result and finishes the activity, so isFinishing tells an accepted
     * choice from a refused one; a refused choice returns null and leaves a toast.
     */
    private static InvoiceParam confirm(Activity activity) {
        activity.findViewById(R.id.invoiceChoiceActSureBtn).performClick();
        return activity.isFinishing() ? InvoiceCategoryChoiceActivity.getFromIntent(shadowOf(activity).getResultIntent()) : null;
    }

    @Test
    public void aCompanyEInvoiceIsChosenReturnedToTheFormAndOpensAgainAsLeft() {
        InvoiceCategoryChoiceActivity invoice = open(InvoiceParam.createDefault(), true);
        // Before any type is clicked, the title section stays hidden.
        assertEquals(View.GONE, invoice.findViewById(R.id.invoiceChoiceActLayoutFaPiaoTaiTou).getVisibility());

        // Choosing the e-invoice selects the person title by default, fixes the title to the
        // person text and disables editing it, and copies the intent's mobile into the receiving
        // field.
        invoice.findViewById(R.id.invoiceChoiceActTypeElectronics).performClick();
        assertTrue(checked(invoice, R.id.invoiceChoiceActTypePerson));
        assertEquals("个人", field(invoice, R.id.invoiceChoiceActEditTaitou));
        assertFalse(invoice.findViewById(R.id.invoiceChoiceActEditTaitou).isEnabled());
        assertEquals("13800000000", field(invoice, R.id.invoiceChoiceActEditShouPiaoShouJi));
        assertEquals(View.GONE, invoice.findViewById(R.id.invoiceChoiceActLayoutShowPiaoRenXinXiTop).getVisibility());

        // Switching to a company clears the fixed title and shows the section that was hidden for
        // a person.
        invoice.findViewById(R.id.invoiceChoiceActTypeCompany).performClick();
        assertEquals("", field(invoice, R.id.invoiceChoiceActEditTaitou));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.invoiceChoiceActLayoutShowPiaoRenXinXiTop).getVisibility());
        type(invoice, R.id.invoiceChoiceActEditTaitou, "北京某某科技有限公司");
        type(invoice, R.id.invoiceChoiceActEditShiBieHao, "91110108MA01");
        type(invoice, R.id.invoiceChoiceActEditShouPiaoYouXiang, "fp@example.com");
        // The visa fee choice comes back as item 6, which is the last value in the joined string
        // below.
        invoice.findViewById(R.id.invoiceChoiceActFeeVisa).performClick();
        InvoiceParam chosen = confirm(invoice);
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());
        assertEquals("电子发票", chosen.getShownText());
        assertEquals(InvoiceParam.invoice_type_company, chosen.getInvoicetype());
        // The five fields are joined with spaces so a single assertion shows all of them. The
        // telephone is the mobile from the intent, not one typed here.
        assertEquals("北京某某科技有限公司 13800000000 fp@example.com 91110108MA01 6", chosen.getInvoicetitle() + " "
                + chosen.getTelnum() + " " + chosen.getEmail() + " " + chosen.getNsnum() + " " + chosen.getInvoieitem());

        // Opening again with the returned param restores the three radio choices and the typed
        // title.
        InvoiceCategoryChoiceActivity again = open(chosen, true);
        assertTrue(checked(again, R.id.invoiceChoiceActTypeElectronics) && checked(again, R.id.invoiceChoiceActTypeCompany)
                && checked(again, R.id.invoiceChoiceActFeeVisa));
        assertEquals("北京某某科技有限公司", field(again, R.id.invoiceChoiceActEditTaitou));
        // Choosing no invoice is accepted without any further field.
        again.findViewById(R.id.invoiceChoiceActTypeNone).performClick();
        assertEquals("不需要发票", confirm(again).getShownText());
    }

    @Test
    public void noInvoiceGoesBackWithAMissingOrWrongFieldAndTheTicketFormKeepsItsDetail() {
        InvoiceCategoryChoiceActivity invoice = open(InvoiceParam.createDefault(), true);
        invoice.findViewById(R.id.invoiceChoiceActTypeElectronics).performClick();
        // Checks run in a fixed order: missing email, then mobile format, then email format, then
        // company title, then taxpayer number. Each confirm shows only the first failure.
        assertEquals(null, confirm(invoice));
        assertEquals("请填写收件人邮箱", ShadowToast.getTextOfLatestToast());
        type(invoice, R.id.invoiceChoiceActEditShouPiaoYouXiang, "fp@example");
        // Ten digits, one short of the eleven in the mobile accepted below.
        type(invoice, R.id.invoiceChoiceActEditShouPiaoShouJi, "1380000000");
        assertEquals(null, confirm(invoice));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(invoice, R.id.invoiceChoiceActEditShouPiaoShouJi, "13800000000");
        assertEquals(null, confirm(invoice));
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        invoice.findViewById(R.id.invoiceChoiceActTypeCompany).performClick();
        assertEquals(null, confirm(invoice));
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        type(invoice, R.id.invoiceChoiceActEditTaitou, "北京某某科技有限公司");
        assertEquals(null, confirm(invoice));
        assertEquals("请填写纳税人识别号！", ShadowToast.getTextOfLatestToast());

        // Paper drops the email need, but the company address, phone, bank and account must all be
        // filled. Without them a general error toast appears before the taxpayer number's format
        // is checked.
        invoice.findViewById(R.id.invoiceChoiceActTypePaper).performClick();
        type(invoice, R.id.invoiceChoiceActEditShouPiaoYouXiang, "");
        type(invoice, R.id.invoiceChoiceActEditShiBieHao, "9111 0108");
        assertEquals(null, confirm(invoice));
        assertEquals("发票信息填写有误", ShadowToast.getTextOfLatestToast());
        type(invoice, R.id.invoiceChoiceActEditGongSiDiZhi, "北京市海淀区");
        type(invoice, R.id.invoiceChoiceActEditGongSiDianHua, "010-88888888");
        type(invoice, R.id.invoiceChoiceActEditKaiHuMingCheng, "工商银行");
        type(invoice, R.id.invoiceChoiceActEditKaiHuZhangHao, "6222000000");
        assertEquals(null, confirm(invoice));
        // With everything else filled, "9111 0108" is still refused, while "91110108" is accepted
        // on the next confirm.
        assertEquals("请输入正确的纳税人识别号", ShadowToast.getTextOfLatestToast());
        type(invoice, R.id.invoiceChoiceActEditShiBieHao, "91110108");
        InvoiceParam paper = confirm(invoice);
        // The paper result carries the shown text, the taxpayer number and the bank name typed
        // above.
        assertEquals("纸质发票 91110108 工商银行", paper.getShownText() + " " + paper.getNsnum() + " " + paper.getBankName());

        // This intent is opened with paper off, an empty mobile and the ticket extra. That hides
        // the paper type, checks the fee group and disables the ticket fee choice.
        Intent ticket = InvoiceCategoryChoiceActivity.createIntent(RuntimeEnvironment.getApplication(), false, true, InvoiceParam.createDefault(), "")
                .putExtra("ticket", "ticket");
        InvoiceCategoryChoiceActivity fromTicket = Robolectric.buildActivity(InvoiceCategoryChoiceActivity.class, ticket).setup().get();
        assertEquals(View.GONE, fromTicket.findViewById(R.id.invoiceChoiceActTypePaper).getVisibility());
        assertTrue(checked(fromTicket, R.id.invoiceChoiceActFeeGroup));
        assertFalse(fromTicket.findViewById(R.id.invoiceChoiceActFeeTicket).isEnabled());
    }
}
