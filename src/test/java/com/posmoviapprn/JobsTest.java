package com.posmoviapprn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.EvnoNia.EvnoNiaManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.posmoviapprn.ReactModules.LoopbackPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

/** One test a job, each started as JavaScript starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private static final String PRINTER = "00:11:22:33:44:55";

    @Test
    public void j1_shareWritesThePdfAndOffersItByEmail() throws Exception {
        ReactModules react = new ReactModules();
        react.storage(true);
        Path sdcard = ReactModules.sdcard();
        String pdf = ReactModules.example("factura-5.pdf.b64").trim();

        react.call("EvnoNiaModule", "share", pdf, "cliente@mail.example", "Factura 5", "Restaurante", "Adjunta", "Factura-5");

        assertArrayEquals(Base64.getDecoder().decode(pdf), Files.readAllBytes(sdcard.resolve("Download/posmovi/Factura-5.pdf")));
        Intent chooser = shadowOf(react.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Compartir PDF", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[]{"cliente@mail.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Restaurante - Factura 5", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Adjunta", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("content://com.posmoviapprn.provider/external/Download/posmovi/Factura-5.pdf"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void j2_sharewhatsAppSendsThePdfToTheNumberWithTheSimsCallingCode() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cr");
        Path sdcard = ReactModules.sdcard();
        Files.createDirectories(sdcard.resolve("Download/posmovi"));
        Files.write(sdcard.resolve("Download/posmovi/Factura-5.pdf"), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        ReactModules react = new ReactModules();

        EvnoNiaManager.sharewhatsApp(react.activity, "Download/posmovi/Factura-5.pdf", "8888-88 88");

        Intent send = shadowOf(react.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("50688888888@s.whatsapp.net", send.getStringExtra("jid"));
        assertEquals(Uri.parse("content://com.posmoviapprn.provider/external/Download/posmovi/Factura-5.pdf"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void j3_scanAnswersThePairedDevicesAsJson() throws Exception {
        ReactModules.pairPrinter(PRINTER);
        ReactModules react = new ReactModules();

        react.call("BluetoothDeviceModule", "scan", react.callback());

        JsonArray devices = JsonParser.parseString((String) react.answer()).getAsJsonArray();
        assertEquals(1, devices.size());
        assertEquals("Impresora", devices.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(PRINTER, devices.get(0).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void j4_printBluetoothPrintsTheInvoiceOnTheRfcommSocket() throws Exception {
        ReactModules.pairPrinter(PRINTER);
        ReactModules react = new ReactModules();

        // generic printer with logo: the offline general layout, ESC/POS commands
        react.call("BluetoothPrinterModule", "printBluetooth", PRINTER, ReactModules.example("invoice.json"), 1, 0, 0, 1, 0, react.callback());

        assertEquals("1", react.answer());
        String printed = ReactModules.bluetoothPrinted();
        assertTrue(printed, printed.startsWith("\u001b\n\u001b!\u0018\u001ba\u0001 Factura Electronica Contado"));
        assertTrue(printed, printed.contains("Total:"));
        assertTrue(printed, printed.contains("\u001dVB\u0000"));
    }

    @Test
    public void j4_everyOtherBrandPrintsTheInvoiceThroughItsOwnLayout() throws Exception {
        // {brand, show logo}, then what only that brand's layout prints
        Object[][] brands = {
                {0, 0, "CANTIDAD        PRECIO"},
                {1, 0, "Factura Electronica Contado          Restaurante Demo"},
                {2, 0, "! U1 SETBOLD 2\r\n\n   Factura Electronica Contado"},
                {3, 0, "^XA^POI^PW700^MNN^LL30^LH0,0^FO2,0 ^ADN,9,5 ^FD   Factura Electronica Contado  ^FS^XZ"},
                {4, 1, "\u001b!\u0018\u001ba\u0001 Factura Electronica\nContado"},
                {5, 0, "   Factura Electronica Contado  \n"},
        };
        for (Object[] brand : brands) {
            // Robolectric hands every device one RFCOMM socket, closed by the print before
            ShadowBluetoothDevice.reset();
            String address = "00:11:22:33:44:0" + brand[0];
            ReactModules.pairPrinter(address);
            ReactModules react = new ReactModules();

            react.call("BluetoothPrinterModule", "printBluetooth", address, ReactModules.example("invoice.json"), 1, 0, brand[0], brand[1], 0, react.callback());

            assertEquals("1", react.answer());
            String printed = ReactModules.bluetoothPrinted();
            assertTrue(brand[0] + ": " + printed, printed.contains((String) brand[2]));
        }
    }

    @Test
    public void j5_printEthernetSendsTheInvoiceToPort9100() throws Exception {
        ReactModules react = new ReactModules();
        try (LoopbackPrinter printer = new LoopbackPrinter()) {
            react.call("BluetoothPrinterModule", "printEthernet", "127.0.0.1", ReactModules.example("invoice.json"), 1, 0, 0, react.callback());

            assertEquals("1", react.answer());
            String printed = new String(printer.job(), StandardCharsets.UTF_8);
            assertTrue(printed, printed.contains("Factura Electronica Contado"));
            assertTrue(printed, printed.contains("Hamburguesa de lomito"));
            assertTrue(react.toasts().contains("Imprimiendo"));
        }
    }

    @Test
    public void j6_printEthernetCommandSendsTheOrderAsRasterImagesThenCuts() throws Exception {
        ReactModules react = new ReactModules();
        react.storage(true);
        Path sdcard = ReactModules.sdcard();
        try (LoopbackPrinter printer = new LoopbackPrinter()) {
            react.call("BluetoothPrinterModule", "printEthernetCommand", "127.0.0.1", ReactModules.example("command.json"), 2, 0, react.callback());

            assertEquals("1", react.answer());
            byte[] job = printer.job();
            // GS v 0 with 72 bytes (576 dots) a row for the 575-point page
            assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0x00, 72, 0}, java.util.Arrays.copyOf(job, 6));
            String tail = new String(job, job.length - 4, 4, StandardCharsets.ISO_8859_1);
            assertEquals("\u001dVB\u0000", tail);
            int dark = 0;
            for (int i = 8; i < job.length - 4; i++) dark += Integer.bitCount(job[i] & 0xFF);
            assertTrue("the order's text is printed", dark > 1000);
            assertTrue(Files.size(sdcard.resolve("Download/command/command.pdf")) > 0);
        }
    }

    @Test
    public void j7_newPrinterBluetoothOnAZebraIMZ320PrintsZplBlocksAndAZplQr() throws Exception {
        ReactModules.pairPrinter(PRINTER);
        ReactModules react = new ReactModules();

        react.call("NewPrinterModule", "printBluetooth", PRINTER, ReactModules.example("invoice.json"), 1, 0, 3, 0, react.callback());

        assertEquals("1", react.answer());
        String printed = ReactModules.bluetoothPrinted();
        assertTrue(printed, printed.contains("^XA^POI^PW700^MNN^LL30^LH0,0^FO2,0 ^ADN,9,5 ^FD   Factura Electronica Contado  ^FS^XZ"));
        assertTrue(printed, printed.contains("^BQ,2,4\r\n^FDQA,Factura Electr\u00f3nica:00100001010000000005\nClave:50608121900310123456700100001010000000005112345678"));
    }

    @Test
    public void j8_newPrinterEthernetSendsTheSettingsDrivenLayoutWithTheQrImage() throws Exception {
        ReactModules react = new ReactModules();
        try (LoopbackPrinter printer = new LoopbackPrinter()) {
            react.call("NewPrinterModule", "printEthernet", "127.0.0.1", ReactModules.example("invoice.json"), 2, 0, 0, react.callback());

            assertEquals("1", react.answer());
            String printed = new String(printer.job(), StandardCharsets.ISO_8859_1);
            assertTrue(printed, printed.contains("DESC      CANT    PRECIO       DES       IMP     TOTAL"));
            assertTrue(printed, printed.contains("Monto en dolares: 3.77"));
            // the QR code: 180 dots, 23 bytes a row, 180 rows
            assertTrue(printed, printed.contains("\u001dv0\u0000\u0017\u0000\u00b4\u0000"));
        }
    }
}
