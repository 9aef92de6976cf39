/*
 * Drives the printing and sharing modules through ReactModules.call after breaking one thing each
 * time. The broken parts are: no Bluetooth adapter, Bluetooth turned off, a brand and logo pair
 * with no layout, a refused or reset network connection, a Downloads folder that can't be made, a
 * missing storage permission, or no app for a WhatsApp share. Each test then checks the strings
 * handed to the callbacks, the toasts shown and any activities started.
 */
package com.posmoviapprn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.EvnoNia.EvnoNiaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** What the modules answer when the device or the network lets a job down. */
@RunWith(RobolectricTestRunner.class)
public class ModuleErrorsTest {

    /**
     * The Bluetooth address used for the Bluetooth jobs; in the first two tests no device is
     * paired under it.
     */
    private static final String PRINTER = "00:11:22:33:44:55";

    @Test
    public void withoutABluetoothAdapterEveryBluetoothJobAnswersZero() throws Exception {
        // With no adapter at all, scan and both print calls answer "0", and only two of the three
        // calls show a toast.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ReactModules react = new ReactModules();
        String invoice = ReactModules.example("invoice.json");

        react.call("BluetoothDeviceModule", "scan", react.callback());
        react.call("BluetoothPrinterModule", "printBluetooth", PRINTER, invoice, 1, 0, 0, 1, 0, react.callback());
        react.call("NewPrinterModule", "printBluetooth", PRINTER, invoice, 1, 0, 0, 0, react.callback());

        assertEquals(Arrays.asList("0", "0", "0"), react.answers);
        assertEquals(Arrays.asList("Su dispositivo no es compatible", "Su dispositivo no es compatible"), react.toasts());
    }

    @Test
    public void withBluetoothOffScanAsksToTurnItOnAndPrintingAnswersZero() throws Exception {
        // The adapter exists but is off, which scan and printing treat differently.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ReactModules react = new ReactModules();

        react.call("BluetoothDeviceModule", "scan", react.callback());
        react.call("NewPrinterModule", "printBluetooth", PRINTER, ReactModules.example("invoice.json"), 1, 0, 0, 0, react.callback());

        // Scan still answers "1" but asks for Bluetooth to be turned on, with request code 2.
        // Printing answers "0", and only one toast is shown.
        assertEquals(Arrays.asList("1", "0"), react.answers);
        ShadowActivity.IntentForResult request = shadowOf(react.activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(2, request.requestCode);
        assertEquals(Arrays.asList("Debe de encender su bluetooth"), react.toasts());
    }

    @Test
    public void anIncompatibleBrandAndLogoPairAnswersZero() throws Exception {
        ReactModules.pairPrinter(PRINTER);
        ReactModules react = new ReactModules();

        // Sunmi has no layout without the logo
        react.call("BluetoothPrinterModule", "printBluetooth", PRINTER, ReactModules.example("invoice.json"), 1, 0, 4, 0, 0, react.callback());

        // Brand 4 with show-logo 0 answers "0" and shows a toast about the printer configuration.
        assertEquals("0", react.answer());
        assertEquals(Arrays.asList("La configuraci\u00f3n de la impresora no es compatible"), react.toasts());
    }

    @Test
    public void aRefusedNetworkConnectionAnswersZero() throws Exception {
        ReactModules react = new ReactModules();
        react.storage(true);
        ReactModules.sdcard();
        String invoice = ReactModules.example("invoice.json");

        // Nothing is listening on the loopback address in this test, so each of the three jobs
        // fails to connect.
        react.call("BluetoothPrinterModule", "printEthernet", "127.0.0.1", invoice, 1, 0, 0, react.callback());
        assertEquals("0", react.answer());
        // Answers are cleared between calls so each answer() check reads only the call just made.
        react.answers.clear();
        react.call("NewPrinterModule", "printEthernet", "127.0.0.1", invoice, 1, 0, 0, react.callback());
        assertEquals("0", react.answer());
        react.answers.clear();
        react.call("BluetoothPrinterModule", "printEthernetCommand", "127.0.0.1", ReactModules.example("command.json"), 1, 0, react.callback());
        assertEquals("0", react.answer());

        List<String> toasts = react.toasts();
        // Three failed jobs give only two toasts, whose wording differs by one word.
        assertEquals(2, toasts.size());
        assertTrue(toasts.get(0), toasts.get(0).startsWith("No se pudo conectar."));
        assertTrue(toasts.get(1), toasts.get(1).startsWith("No se puede conectar."));
    }

    @Test
    public void aPrinterThatDropsTheConnectionWhilePrintingAnswersZero() throws Exception {
        ReactModules react = new ReactModules();
        react.storage(true);
        ReactModules.sdcard();
        String invoice = ReactModules.example("invoice.json");
        // Listens on port 9100 of the loopback address with a backlog of 3.
        try (ServerSocket printer = new ServerSocket(9100, 3, InetAddress.getLoopbackAddress())) {
            // takes each connection, then resets it
            CompletableFuture.runAsync(() -> {
                try {
                    // accept() throws once the server socket is closed at the end of the try
                    // block, which ends this loop and the task.
                    while (true) {
                        Socket job = printer.accept();
                        // Linger on with a zero timeout makes close() reset the connection instead
                        // of closing it cleanly, so the printer seems to drop the job.
                        job.setSoLinger(true, 0);
                        job.close();
                    }
                } catch (IOException closed) {
                }
            });

            react.call("BluetoothPrinterModule", "printEthernet", "127.0.0.1", invoice, 1, 0, 0, react.callback());
            assertEquals("0", react.answer());
            react.answers.clear();
            // Both other Ethernet jobs must also answer "0" against the same resetting server.
            react.call("NewPrinterModule", "printEthernet", "127.0.0.1", invoice, 2, 0, 0, react.callback());
            assertEquals("0", react.answer());
            react.answers.clear();
            react.call("BluetoothPrinterModule", "printEthernetCommand", "127.0.0.1", ReactModules.example("command.json"), 2, 0, react.callback());
            assertEquals("0", react.answer());
        }
    }

    @Test
    public void sharingWhenTheDownloadsFolderCannotBeMadeShowsTheStorageError() throws Exception {
        ReactModules react = new ReactModules();
        react.storage(true);
        ReactModules.sdcard();
        // Downloads/posmovi can't be made: a link to itself stands there (root may write anywhere)
        Path blocked = Files.createTempDirectory("blocked");
        Files.createDirectories(blocked.resolve("Download"));
        // A relative link named posmovi that points at itself, so any attempt to create a
        // directory through it fails.
        Files.createSymbolicLink(blocked.resolve("Download/posmovi"), Paths.get("posmovi"));
        // Makes the public storage directories resolve under the blocked tree.
        ShadowEnvironment.setExternalStoragePublicDirectory(blocked);

        react.call("EvnoNiaModule", "share", "JVBERi0=", "cliente@mail.example", "Factura 5", "Asunto", "Texto", "Factura-5");

        // Share takes no callback, so the toast is the only result to check.
        assertEquals(Arrays.asList("Debe permitir el acceso al almacenamiento para compartir la factura."), react.toasts());
    }

    @Test
    public void withoutTheStoragePermissionSharingAndKitchenOrdersAskForIt() throws Exception {
        ReactModules react = new ReactModules();
        // The storage permission is reported as not granted for both calls below.
        react.storage(false);
        ReactModules.sdcard();

        react.call("EvnoNiaModule", "share", "JVBERi0=", "cliente@mail.example", "Factura 5", "Asunto", "Texto", "Factura-5");
        react.call("BluetoothPrinterModule", "printEthernetCommand", "127.0.0.1", ReactModules.example("command.json"), 1, 0, react.callback());

        // Only the command job has a callback, and it answers "-1" rather than "0" when the
        // permission is missing.
        assertEquals(Arrays.asList("-1"), react.answers);
        assertEquals(Arrays.asList("Debe permitir el acceso al almacenamiento para compartir la factura."), react.toasts());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(react.activity).getLastRequestedPermission().requestedPermissions);
        Intent started;
        // Every activity started is a permission request, so no chooser or other screen was
        // opened.
        while ((started = shadowOf(react.activity).getNextStartedActivity()) != null) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void aWhatsAppShareThatCannotStartShowsTheError() throws Exception {
        ReactModules react = new ReactModules();
        ReactModules.sdcard();
        // no app answers the share: startActivity throws ActivityNotFoundException
        shadowOf(react.activity.getApplication()).checkActivities(true);

        EvnoNiaManager.sharewhatsApp(react.activity, "Download/posmovi/Factura-5.pdf", "8888-8888");

        assertEquals(Arrays.asList("No se pudo compartir por WhatsApp. Revise que est\u00e9 instalado."), react.toasts());
        // The failed start is not recorded as a started activity.
        assertNull(shadowOf(react.activity).getNextStartedActivity());
    }
}
