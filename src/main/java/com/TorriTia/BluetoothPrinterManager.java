/*
 * Prints invoices and commands from React Native to printers over Bluetooth RFCOMM or a TCP
 * socket. Each entry point stores the callback and print settings in fields, then starts a connect
 * AsyncTask with this object as listener. That task calls one of the listener methods here, which
 * reads those same fields to launch the matching print task. The print task finishes through
 * onPrintSuccess or onPrintFail, which pass "1" or "0" to the stored callback. The fields hold one
 * job at a time, so a new call replaces the settings of any job still running.
 */
package com.TorriTia;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;
import android.widget.Toast;

import com.TorriTia.async.command.ClientSocketCommandAsync;
import com.TorriTia.async.command.PrintGenericCommandAsync;
import com.TorriTia.async.invoice.offline.PrintGeneralAsync;
import com.TorriTia.async.invoice.offline.PrintGenericAsync;
import com.TorriTia.async.invoice.offline.PrintGenericInvoiceTSCA_Alpha_3RB_Async;
import com.TorriTia.async.invoice.offline.PrintGenericZebraAsync;
import com.TorriTia.async.invoice.offline.PrintGenericZebraMZ320ASync;
import com.TorriTia.async.matching.BluetoothAsync;
import com.TorriTia.async.matching.ClientSocketAsync;
import com.TorriTia.io.OnBluetoothAsync;
import com.TorriTia.io.OnClientSocketAsync;
import com.TorriTia.io.OnClientSocketCommandAsync;
import com.TorriTia.io.OnPrintAsync;
import com.TorriTia.model.Command;
import com.TorriTia.model.Invoice;
import com.TorriTia.model.Response;
import com.TorriTia.print.Constant;
import com.TorriTia.utility.Utility;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.Socket;
import java.util.UUID;

public class BluetoothPrinterManager extends ReactContextBaseJavaModule implements OnClientSocketAsync, OnPrintAsync, OnClientSocketCommandAsync, OnBluetoothAsync {
    /**
     * Service-record UUID passed to createRfcommSocketToServiceRecord when opening the Bluetooth
     * socket.
     */
    private UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothSocket bluetoothSocket;
    /**
     * Shared by every listener method: "1" means printed, "0" means failure, and "-1" is returned
     * by the command path when the storage check fails.
     */
    private Callback callback;
    private BluetoothDevice bluetoothDevice;
    private OutputStream os;

    private Socket clientSocket;

    private Invoice invoice;
    private Command command;

    private int showLogo;
    private int size_paper;
    /**
     * 1 selects the invoice branch and 2 the command branch in onClientSocketSuccess.
     */
    private int type;

    /**
     * Both invoice entry points set this to false, so the Ethernet invoice branch runs
     * PrintGeneralAsync.
     */
    private boolean isGeneric;
    private int companyType;

    private int brand;

    public BluetoothPrinterManager(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "BluetoothPrinterModule";
    }

    @ReactMethod
    public void printBluetooth(
            String device,
            String invoiceJson,
            int size_paper,
            int companyType,
            int brand,
            int showLogo,
            int charPerLine,
            Callback _callback) {

        this.callback = _callback;
        this.brand = brand;
        this.showLogo = showLogo;
        this.type = 1;
        this.companyType = companyType;
        this.size_paper = size_paper;
        // Wraps the raw JSON so Gson can read it as a Response<Invoice>; for example {"id":1}
        // becomes { "result" : {"id":1} }.
        this.invoice = getInvoice(String.format("{ \"result\" : %s }", invoiceJson));
        this.isGeneric = false;
        Utility.setDecimalFormatNumber();
        // Besides checking that an adapter exists and is on, isDevicePaired sets the
        // bluetoothAdapter field used on the next line.
        if (isDevicePaired()) {
            // device is the remote device's Bluetooth address string.
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(device);
            try {
                bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuid);
                // BluetoothAsync uses the socket and settings, then calls back one of the
                // onBluetooth methods below; those methods pick the print task.
                new BluetoothAsync(this, bluetoothSocket, bluetoothAdapter, this.showLogo, this.brand, this.size_paper, charPerLine)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                if (_callback != null) {
                    _callback.invoke("0");
                }
                e.printStackTrace();
            }
        } else {
            // The reason has already been shown to the user as a toast by isDevicePaired.
            _callback.invoke("0");
        }
    }

    @ReactMethod
    public void printEthernet(String ip, String invoiceJson, int size_paper, int companyType, int charPerLine, Callback _callback) {
        this.callback = _callback;
        this.type = 1;
        this.companyType = companyType;
        this.size_paper = size_paper;
        Utility.setDecimalFormatNumber();
        this.isGeneric = false;
        this.invoice = getInvoice(String.format("{ \"result\" : %s }", invoiceJson));
        // Clears any stream left from an earlier job until onClientSocketSuccess stores the new
        // one.
        os = null;
        // Connects to port 9100; ClientSocketAsync answers through onClientSocketSuccess or
        // onClientSocketFail.
        new ClientSocketAsync(ip, 9100, this, charPerLine).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @ReactMethod
    private void printEthernetCommand(String ip, String commandJson, int size_paper, int breakLine, Callback _callback) {
        this.callback = _callback;
        this.type = 2;
        this.size_paper = size_paper;
        Utility.setDecimalFormatNumber();
        Command command = getCommand(String.format("{ \"result\" : %s }", commandJson));
        // An 80 mm job sent with breakLine 0 falls back to PAD_LENGTH_48; any other breakLine is
        // kept.
        if (size_paper == Constant.SIZE_PAPER_80 && breakLine == 0) {
            breakLine = Constant.PAD_LENGTH_48;
        }
        if (Utility.isExternalStorage(getCurrentActivity())) {
            // 58 mm paper always uses PAD_LENGTH_32, whatever breakLine was passed; for example
            // size 58 with breakLine 40 still sends PAD_LENGTH_32.
            new ClientSocketCommandAsync(ip, command, this, size_paper == Constant.SIZE_PAPER_58 ? Constant.PAD_LENGTH_32 : breakLine).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            if (_callback != null) {
                _callback.invoke("-1");
            }
        }
    }

    /**
     * Any parse failure, including input that is not JSON, yields an empty Invoice, so printing
     * still goes ahead instead of throwing.
     */
    private Invoice getInvoice(String invoiceJson) {
        try {
            Gson gson = new GsonBuilder().create();
            Type responseType = new TypeToken<Response<Invoice>>() {
            }.getType();
            Response<Invoice> response = gson.fromJson(invoiceJson, responseType);
            return response.getResult();
        } catch (Exception e) {
            return new Invoice();
        }
    }

    /**
     * Unlike getInvoice, this has no catch, so a Gson parse exception propagates to
     * printEthernetCommand.
     */
    private Command getCommand(String commandJson) {
        Gson gson = new GsonBuilder().create();
        Type responseType = new TypeToken<Response<Command>>() {
        }.getType();
        Response<Command> response = gson.fromJson(commandJson, responseType);
        return response.getResult();
    }

    /**
     * Returns true only when a default adapter exists and is enabled; it does not check pairing.
     * In either failing case it shows a toast and returns false.
     */
    private boolean isDevicePaired() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(getCurrentActivity(), "Su dispositivo no es compatible", Toast.LENGTH_LONG).show();
            return false;
        } else if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(getCurrentActivity(), "Debe de encender su bluetooth", Toast.LENGTH_LONG).show();
            return false;

        }
        return true;
    }

    @Override
    public void onClientSocketSuccess(DataOutputStream dataOutputStream, Socket socket, int breakLine) {
        // Kept in fields so the print task and later callbacks share the same stream and socket.
        this.os = dataOutputStream;
        this.clientSocket = socket;
        switch (this.type) {

            // Invoice job; the bluetoothSocket field is passed along even on this network path.
            case 1:
                if (this.isGeneric) {
                    new PrintGenericAsync(this.invoice, this.size_paper, this.companyType, this.os,
                            this.clientSocket, this.bluetoothSocket, this, Constant.TIME_SLEEP_FAST, breakLine)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new PrintGeneralAsync(this.invoice, this.size_paper, this.companyType, this.os, this.clientSocket,
                            this.bluetoothSocket, this.getCurrentActivity(), this, Constant.TIME_SLEEP_FAST, breakLine).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
            case 2:
                // The breakLine from the socket task is not used here: 58 mm paper gets
                // PAD_LENGTH_32 and any other size gets PAD_LENGTH_48.
                new PrintGenericCommandAsync(this.command, size_paper, os, clientSocket, this.bluetoothSocket, this, Constant.TIME_SLEEP_FAST, size_paper == Constant.SIZE_PAPER_58 ? Constant.PAD_LENGTH_32 : Constant.PAD_LENGTH_48)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
        }

        // Runs after the switch whatever type holds, so a type other than 1 or 2 starts no task
        // but still shows the toast.
        this.toastPrinter();

    }

    @Override
    public void onClientSocketFail() {
        if (this.callback != null) {
            this.callback.invoke("0");
        }
        Toast.makeText(this.getCurrentActivity(), "No se pudo conectar.\n 1) Revise que la impresora esté encendida.\n 2) Revise que la impresora dentro de la red.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBluetoothLogoSuccess(int breakLine) {
        try {
            // The stream comes from the socket BluetoothAsync has already used. On IOException
            // only a stack trace is logged and the stored callback is not invoked, which holds for
            // every Bluetooth success handler here.
            this.os = bluetoothSocket.getOutputStream();
            // clientSocket is null because this job has no TCP socket; the Bluetooth handlers use
            // TIME_SLEEP_MEDIUM, while Zebra uses TIME_SLEEP_LOW and Ethernet uses
            // TIME_SLEEP_FAST.
            new PrintGeneralAsync(this.invoice, this.size_paper, this.companyType, this.os, null,
                    this.bluetoothSocket, this.getCurrentActivity(), this, Constant.TIME_SLEEP_MEDIUM, breakLine).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBluetoothGenericSuccess(int breakLine) {
        try {
            this.os = bluetoothSocket.getOutputStream();
            new PrintGenericAsync(this.invoice, this.size_paper, this.companyType, this.os,
                    null, this.bluetoothSocket, this, Constant.TIME_SLEEP_MEDIUM, breakLine).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBluetoothTSCSuccess(int breakLine) {
        try {
            this.os = bluetoothSocket.getOutputStream();
            // This task takes no sleep argument, unlike the other print tasks.
            new PrintGenericInvoiceTSCA_Alpha_3RB_Async(this.invoice, this.size_paper, this.companyType, this.os,
                    null, this.bluetoothSocket, this, breakLine).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBluetoothZebraSuccess(int breakLine) {
        try {
            this.os = bluetoothSocket.getOutputStream();
            new PrintGenericZebraAsync(invoice, size_paper, this.companyType, this.os, null, this.bluetoothSocket,
                    this, Constant.TIME_SLEEP_LOW, breakLine
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBluetoothIncompatible() {
        // Reports failure before showing the incompatibility toast; onBluetoothFailConnection does
        // the same two steps in the opposite order.
        if (this.callback != null) {
            this.callback.invoke("0");
        }
        Toast.makeText(this.getCurrentActivity(), "La configuración de la impresora no es compatible", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBluetoothFailConnection() {
        Toast.makeText(this.getCurrentActivity(), "No se pudo conectar.\n 1) Revise que la impresora esté encendida.\n 2) Revise que la impresora dentro del alcance.", Toast.LENGTH_LONG).show();
        if (this.callback != null) {
            this.callback.invoke("0");
        }
    }

    @Override
    public void onBluetoothZebraIMZ320Success(int breakLine) {
        try {
            this.os = bluetoothSocket.getOutputStream();
            // This handler runs the Zebra MZ320 task, while onBluetoothZebraMZ320Success below
            // runs the plain generic task.
            new PrintGenericZebraMZ320ASync(invoice, size_paper, this.companyType, this.os, null, this.bluetoothSocket,
                    this, Constant.TIME_SLEEP_LOW, breakLine
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBluetoothZebraMZ320Success(int breakLine) {
        try {
            this.os = bluetoothSocket.getOutputStream();
            // Same task and timing as onBluetoothGenericSuccess.
            new PrintGenericAsync(this.invoice, this.size_paper, this.companyType, this.os,
                    null, this.bluetoothSocket, this, Constant.TIME_SLEEP_MEDIUM, breakLine).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBluetoothSunmi(int breakLine) {
        try {
            this.os = bluetoothSocket.getOutputStream();
            // Same task and timing as onBluetoothLogoSuccess.
            new PrintGeneralAsync(this.invoice, this.size_paper, this.companyType, this.os, null,
                    this.bluetoothSocket, this.getCurrentActivity(), this, Constant.TIME_SLEEP_MEDIUM, breakLine).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void toastPrinter() {
        // Called only from onClientSocketSuccess, so Bluetooth jobs show no "Imprimiendo" toast.
        Toast.makeText(getCurrentActivity(), "Imprimiendo", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPrintSuccess() {
        if (this.callback != null) {
            this.callback.invoke("1");
        }
    }

    @Override
    public void onPrintFail() {
        if (this.callback != null) {
            this.callback.invoke("0");
        }
    }

    @Override
    public void onClientSocketCommandSuccess() {
        if (this.callback != null) {
            this.callback.invoke("1");
        }
    }

    @Override
    public void onClientSocketCommandFail() {
        if (this.callback != null) {
            this.callback.invoke("0");
        }
    }
}
