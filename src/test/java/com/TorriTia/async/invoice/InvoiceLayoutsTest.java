package com.TorriTia.async.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.TorriTia.async.command.PrintGenericCommandAsync;
import com.TorriTia.async.invoice.offline.PrintGenericAsync;
import com.TorriTia.async.invoice.offline.PrintGenericInvoiceTSCA_Alpha_3RB_Async;
import com.TorriTia.async.invoice.offline.PrintGenericZebraAsync;
import com.TorriTia.async.invoice.offline.PrintGenericZebraMZ320ASync;
import com.TorriTia.io.OnPrintAsync;
import com.TorriTia.model.Command;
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
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
    public void everyLayoutReportsAWriteThatFailsAndStillClosesTheConnection() {
        Invoice invoice = new Gson().fromJson(Constant.JSON_INVOICE_OFFLINE, Invoice.class);
        List<String> answers = new ArrayList<>();
        OnPrintAsync listener = new OnPrintAsync() {
            @Override
            public void onPrintSuccess() {
                answers.add("success");
            }

            @Override
            public void onPrintFail() {
                answers.add("fail");
            }
        };
        DroppedConnection[] outs = new DroppedConnection[7];
        for (int i = 0; i < outs.length; i++) outs[i] = new DroppedConnection();

        run(new com.TorriTia.async.invoice.offline.PrintGeneralAsync(invoice, 1, 0, outs[0], null, null, RuntimeEnvironment.getApplication(), listener, 0, 0));
        run(new PrintGenericAsync(invoice, 1, 0, outs[1], null, null, listener, 0, 32));
        run(new PrintGenericInvoiceTSCA_Alpha_3RB_Async(invoice, 1, 0, outs[2], null, null, listener, 31));
        run(new PrintGenericZebraAsync(invoice, 1, 0, outs[3], null, null, listener, 0, 32));
        run(new PrintGenericZebraMZ320ASync(invoice, 1, 0, outs[4], null, null, listener, 0, 32));
        run(new com.TorriTia.async.invoice.online.PrintGeneralAsync(invoice, 2, 0, outs[5], null, null,
                RuntimeEnvironment.getApplication(), listener, 0, 0, 0, false));
        run(new PrintGenericCommandAsync(new Gson().fromJson(Constant.JSON_COMMAND, Command.class), 1, outs[6], null, null, listener, 0, 32));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.nCopies(7, "fail"), answers);
        for (DroppedConnection out : outs) assertTrue(out.closed);
    }

    @Test
    public void theZebraIMZ320LayoutPrintsTheOrderNumberOnceAndTheAmountInWords() {
        JsonObject json = JsonParser.parseString(Constant.JSON_INVOICE_OFFLINE).getAsJsonObject();
        json.addProperty("sale_is_order", 1);
        json.addProperty("sale_order_id", 77);
        json.addProperty("sale_pay_type", 2);
        json.addProperty("sale_letter_total", "Mil colones");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        run(new PrintGenericZebraMZ320ASync(new Gson().fromJson(json, Invoice.class), 1, 0, out, null, null, null, 0, 32));

        String printed = out.toString(StandardCharsets.UTF_8);
        assertEquals(printed, 1, printed.split("Orden Numero: 77", -1).length - 1);
        assertTrue(printed, printed.contains("^FDOrden Numero: 77"));
        assertTrue(printed, printed.contains("Monto en letras: Mil colones"));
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

    /** A printer whose connection has dropped: every write fails. */
    private static class DroppedConnection extends OutputStream {
        boolean closed;

        @Override
        public void write(int b) throws IOException {
            throw new IOException("Broken pipe");
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    /** Runs the task's background work on this thread. */
    private static void run(AsyncTask<Boolean, Boolean, Boolean> task) {
        task.executeOnExecutor(Runnable::run);
    }
}
