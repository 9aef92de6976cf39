/*
 * Prints an invoice, passed from JavaScript as JSON, on a receipt printer over Bluetooth by MAC
 * address or over TCP port 9100 by IP address. Each entry point stores the request in fields
 * (callback, invoice, paper size, company type, brand) and starts a connection task. That task
 * calls back into this class through OnBluetoothAsync or OnClientSocketAsync, and the success
 * handlers start PrintGeneralAsync with the open stream. PrintGeneralAsync reports through
 * onPrintSuccess or onPrintFail, so the callback receives "1" or "0". All requests share these
 * fields, so a call made before an earlier one finishes replaces the callback and invoice that the
 * pending handlers will use.
 */
package com.TorriTia;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;
import android.widget.Toast;

import com.TorriTia.async.invoice.online.PrintGeneralAsync;
import com.TorriTia.async.matching.BluetoothAsync;
import com.TorriTia.async.matching.ClientSocketAsync;
import com.TorriTia.io.OnBluetoothAsync;
import com.TorriTia.io.OnClientSocketAsync;
import com.TorriTia.io.OnPrintAsync;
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

public class NewPrinterManager extends ReactContextBaseJavaModule implements OnBluetoothAsync, OnClientSocketAsync, OnPrintAsync {

    //********** GLOBAL VARIABLE **********//
    private int                 brand;
    /**
     * Set to 1 by every entry point; onClientSocketSuccess starts printing only when it equals 1.
     */
    private int                 type;
    private int                 companyType;
    private int                 size_paper;
    private Invoice             invoice;
    /**
     * The standard Serial Port Profile UUID, used to open an RFCOMM channel to the printer.
     */
    private UUID                uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Created by each printBluetooth call. The Ethernet entry points do not reset it, so
     * onClientSocketSuccess passes whatever an earlier Bluetooth print left here, or null if there
     * was none.
     */
    private BluetoothSocket     bluetoothSocket;
    private BluetoothAdapter    bluetoothAdapter;
    private BluetoothDevice     bluetoothDevice;
    /**
     * Holds the Bluetooth stream of the current print. The Ethernet entry points set it to null
     * because that path writes through the stream passed to onClientSocketSuccess.
     */
    private OutputStream        os;
    /**
     * The JavaScript callback of the latest request. Every handler checks it for null before
     * invoking it, except the unusable-adapter branch of printBluetooth.
     */
    private Callback            callback;


    public NewPrinterManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.NewPrinterModule.
        return "NewPrinterModule";
    }

    @ReactMethod
    private void printBluetooth(String mac_address, String invoiceJson, int size_paper, int companyType, int brand, int pad_length, Callback callback) {
        this.callback       = callback;
        this.brand          = brand;
        this.type           = 1;
        this.companyType    = companyType;
        this.size_paper     = size_paper;

        // Wraps the raw JSON so it parses as Response<Invoice>. For example, invoiceJson {"id":5}
        // becomes { "result" : {"id":5} }, so invoiceJson must be a complete JSON value.
        this.invoice = getInvoice(String.format("{ \"result\" : %s }", invoiceJson));

        Utility.setDecimalFormatNumber();

        // isDevicePaired checks only that an adapter exists and is enabled, not that mac_address
        // is paired. It must run first because it assigns bluetoothAdapter.
        if (isDevicePaired()) {
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(mac_address);
            try {

                bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuid);
                // If invoiceJson is null or the JSON text null, invoice is null. The
                // getSetting_show_company_logo call then throws NullPointerException, which the
                // catch below turns into callback "0".
                new BluetoothAsync(NewPrinterManager.this, bluetoothSocket, bluetoothAdapter, invoice.getSetting_show_company_logo(), this.brand, this.size_paper, pad_length).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } catch (Exception e) {
                if (callback != null) {
                    callback.invoke("0");
                }

                e.printStackTrace();
            }
        } else {
            callback.invoke("0");
        }

    }

    @ReactMethod
    private void printEthernet(String ip_address, String invoiceJson, int size_paper, int companyType, int pad_length, Callback callback) {
        this.callback       = callback;
        this.type           = 1;
        this.companyType    = companyType;
        this.size_paper     = size_paper;
        Utility.setDecimalFormatNumber();

        this.invoice = getInvoice(String.format("{ \"result\" : %s }", invoiceJson));

        os = null;

        // ClientSocketAsync opens the connection and then calls onClientSocketSuccess or
        // onClientSocketFail on this object.
        new ClientSocketAsync(ip_address, 9100, this, pad_length).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void printGenericEthernet(String ip_address, String invoiceJson, int size_paper, int companyType, int pad_length) {
        this.type = 1;
        this.companyType = companyType;
        this.size_paper = size_paper;
        Utility.setDecimalFormatNumber();

        this.invoice = getInvoice(String.format("{ \"result\" : %s }", invoiceJson));

        os = null;
        new ClientSocketAsync(ip_address, 9100, this, pad_length).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the result member, or null when it is missing or null. A JSON syntax error is thrown
     * from fromJson to the caller, and callback is not invoked for it.
     */
    private Invoice getInvoice(String str) {
        Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
        // result as an Invoice instead of a generic map.
        Type type = new TypeToken<Response<Invoice>>(){}.getType();
        Response<Invoice> invoiceResponse = gson.fromJson(str, type);
        return invoiceResponse.getResult();
    }

    /**
     * Also assigns bluetoothAdapter for printBluetooth. On a device without Bluetooth, or with
     * Bluetooth off, it shows a toast and returns false.
     */
    private boolean isDevicePaired() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this.getCurrentActivity(), "Su dispositivo no es compatible", Toast.LENGTH_LONG).show();
            return false;
        }

        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(this.getCurrentActivity(), "Debe de encender su bluetooth", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }


    @Override
    public void onClientSocketSuccess(DataOutputStream stream, Socket socket, int pad_length) {
        // type is always 1, so every successful connection starts printing with the fast pause and
        // a false final flag. bluetoothSocket is passed along as well, while the data goes to
        // stream.
        if (type == 1) { // comprobante
            new PrintGeneralAsync(invoice, size_paper, companyType, stream, socket, bluetoothSocket, this.getCurrentActivity(), this, Constant.TIME_SLEEP_FAST, pad_length, brand, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onClientSocketFail() {
        if (callback != null) {
            callback.invoke("0");
        }

        Toast.makeText(this.getCurrentActivity(), "No se puede conectar.\n 1) Revise que la impresora esté encendida.\n 2) Revise que la impresora dentro de la red.", Toast.LENGTH_LONG).show();
    }

    /**
     * The Bluetooth success handlers below differ only in the pause (TIME_SLEEP_FAST, _MEDIUM or _LOW) and
     * the final flag. Each takes its output stream from the connected bluetoothSocket. An
     * IOException here is only logged, so callback is never invoked for that request.
     */
    @Override
    public void onBluetoothLogoSuccess(int pad_length) {
        try {
            os = bluetoothSocket.getOutputStream();
            new PrintGeneralAsync(invoice, size_paper, companyType, os, null, bluetoothSocket, this.getCurrentActivity(), this, Constant.TIME_SLEEP_MEDIUM, pad_length, brand, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBluetoothGenericSuccess(int pad_length) {
        try {
            os = bluetoothSocket.getOutputStream();
            new PrintGeneralAsync(invoice, size_paper, companyType, os, null, bluetoothSocket, this.getCurrentActivity(), this, Constant.TIME_SLEEP_MEDIUM, pad_length, brand, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBluetoothTSCSuccess(int pad_length) {
        try {
            os = bluetoothSocket.getOutputStream();
            new PrintGeneralAsync(invoice, size_paper, companyType, os, null, bluetoothSocket, this.getCurrentActivity(), this, Constant.TIME_SLEEP_FAST, pad_length, brand, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBluetoothZebraSuccess(int pad_length) {
        try {
            os = bluetoothSocket.getOutputStream();
            new PrintGeneralAsync(invoice, size_paper, companyType, os, null, bluetoothSocket, this.getCurrentActivity(), this, Constant.TIME_SLEEP_LOW, pad_length, brand, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBluetoothIncompatible() {
        if (callback != null) {
            callback.invoke("0");
        }

        Toast.makeText(this.getCurrentActivity(), "La impresion no es compatible", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBluetoothFailConnection() {
        if (callback != null) {
            callback.invoke("0");
        }

        Toast.makeText(this.getCurrentActivity(), "No se puede conectar.\n 1) Revise que la impresora esté encendida.\n 2) Revise que la impresora dentro del alcance.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBluetoothZebraIMZ320Success(int pad_length) {
        try {
            os = bluetoothSocket.getOutputStream();
            new PrintGeneralAsync(invoice, size_paper, companyType, os, null, bluetoothSocket, this.getCurrentActivity(),
                    this, Constant.TIME_SLEEP_LOW, pad_length, brand, true)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBluetoothZebraMZ320Success(int pad_length) {
        try {
            os = bluetoothSocket.getOutputStream();
            new PrintGeneralAsync(invoice, size_paper, companyType, os, null, bluetoothSocket, this.getCurrentActivity(),
                    this, Constant.TIME_SLEEP_LOW, pad_length, brand, true)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBluetoothSunmi(int pad_length) {
        try {
            os = bluetoothSocket.getOutputStream();
            new PrintGeneralAsync(invoice, size_paper, companyType, os, null, bluetoothSocket, this.getCurrentActivity(),
                    this, Constant.TIME_SLEEP_MEDIUM, pad_length, brand, true)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from PrintGeneralAsync, which receives this object as its OnPrintAsync listener. "1"
     * is the only success value sent to JavaScript.
     */
    @Override
    public void onPrintSuccess() {
        if (callback != null) {
            callback.invoke("1");
        }
    }

    @Override
    public void onPrintFail() {
        if (callback != null) {
            callback.invoke("0");
        }
    }

}
