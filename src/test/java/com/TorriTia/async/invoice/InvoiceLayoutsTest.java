package com.TorriTia.async.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.TorriTia.async.invoice.offline.PrintGenericAsync;
import com.TorriTia.async.invoice.offline.PrintGenericInvoiceTSCA_Alpha_3RB_Async;
import com.TorriTia.async.invoice.offline.PrintGenericZebraAsync;
import com.TorriTia.async.invoice.offline.PrintGenericZebraMZ320ASync;
import com.TorriTia.model.Invoice;
import com.TorriTia.print.Constant;
import com.TorriTia.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.posmoviapprn.ReactModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class InvoiceLayoutsTest {

    @Before
    public void setUp() {
        Utility.setDecimalFormatNumber();
    }

    @Test
    public void everyLayoutPrintsThePaymentTypeThatThePayloadAsksFor() {
        Invoice invoice = new Gson().fromJson(Constant.JSON_INVOICE_OFFLINE, Invoice.class);
        ByteArrayOutputStream[] outs = new ByteArrayOutputStream[6];
        for (int i = 0; i < outs.length; i++) outs[i] = new ByteArrayOutputStream();

        run(new com.TorriTia.async.invoice.offline.PrintGeneralAsync(invoice, 1, 0, outs[0], null, null, RuntimeEnvironment.getApplication(), null, 0, 0));
        run(new PrintGenericAsync(invoice, 1, 0, outs[1], null, null, null, 0, 32));
        run(new PrintGenericInvoiceTSCA_Alpha_3RB_Async(invoice, 1, 0, outs[2], null, null, null, 31));
        run(new PrintGenericZebraAsync(invoice, 1, 0, outs[3], null, null, null, 0, 32));
        run(new PrintGenericZebraMZ320ASync(invoice, 1, 0, outs[4], null, null, null, 0, 32));
        run(online(invoice, outs[5]));

        for (ByteArrayOutputStream out : outs) {
            String printed = out.toString(StandardCharsets.UTF_8);
            assertTrue(printed, printed.contains("Factura provicional  Contado"));
        }
    }

    @Test
    public void theDollarLineFollowsSettingShowTotalDolar() {
        for (int payType : new int[]{1, 2}) {
            assertTrue(online(payType, 1, 0).contains("Monto en dolares:"));
            assertFalse(online(payType, 0, 1).contains("Monto en dolares:"));
        }
    }

    @Test
    public void modifierRowsLineUpUnderTheHeader() throws Exception {
        for (int showCode : new int[]{1, 0}) {
            JsonObject json = JsonParser.parseString(ReactModules.example("invoice.json")).getAsJsonObject();
            json.addProperty("setting_show_product_code", showCode);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            run(online(new Gson().fromJson(json, Invoice.class), out));

            String printed = out.toString(StandardCharsets.UTF_8);
            // six columns of 60 characters: each cell is a space and 9 characters, right-aligned
            assertTrue(printed, printed.contains(cells("DESC", "CANT", "PRECIO", "DES", "IMP", "TOTAL")));
            assertTrue(printed, printed.contains(cells(showCode == 1 ? "COD P-01" : "", "2.00", "0.00", "", "G", "0.00")));
        }
    }

    private static String cells(String... texts) {
        StringBuilder row = new StringBuilder();
        for (String text : texts) row.append(String.format(" %9s", text));
        return row.toString();
    }

    private static String online(int payType, int showTotalDolar, int showCurrencyExchange) {
        JsonObject json = JsonParser.parseString(Constant.JSON_INVOICE_OFFLINE).getAsJsonObject();
        json.addProperty("sale_pay_type", payType);
        json.addProperty("setting_show_total_dolar", showTotalDolar);
        json.addProperty("setting_show_currency_exchange", showCurrencyExchange);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        run(online(new Gson().fromJson(json, Invoice.class), out));
        return out.toString(StandardCharsets.UTF_8);
    }

    private static AsyncTask<Boolean, Boolean, Boolean> online(Invoice invoice, ByteArrayOutputStream out) {
        return new com.TorriTia.async.invoice.online.PrintGeneralAsync(invoice, 2, 0, out, null, null,
                RuntimeEnvironment.getApplication(), null, 0, 0, 0, false);
    }

    /** Runs the task's background work on this thread. */
    private static void run(AsyncTask<Boolean, Boolean, Boolean> task) {
        task.executeOnExecutor(Runnable::run);
    }
}
