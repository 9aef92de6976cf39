/*
 * Connects a Bluetooth socket off the main thread, then picks a printer callback and a
 * characters-per-line width from the brand, paper size and logo setting. doInBackground stops
 * discovery, calls connect and records the outcome in isSuccessful. onPostExecute, which AsyncTask
 * runs afterwards on the main thread, reads that field rather than its parameter. A nonzero
 * charPerLine is kept as given, and a brand- and paper-specific Constant default replaces it only
 * when it is 0. When listener is null the connection is still attempted, but no callback is
 * delivered.
 */
package com.TorriTia.async.matching;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import com.TorriTia.io.OnBluetoothAsync;
import com.TorriTia.print.Constant;

import java.io.IOException;

public class BluetoothAsync extends AsyncTask<Boolean, Boolean, Boolean> {

    private BluetoothSocket bluetoothSocket;
    private BluetoothAdapter bluetoothAdapter;
    private OnBluetoothAsync listener;
    /**
     * Written by doInBackground and read by onPostExecute; AsyncTask runs these two calls in
     * order, so onPostExecute sees the value from this task's own run.
     */
    private boolean isSuccessful;
    /**
     * isShowLogo, brand and size_paper are compared against Constant codes; a charPerLine of 0
     * asks for the default width, and the field is overwritten in place with the resolved width.
     */
    private int isShowLogo,brand,size_paper,charPerLine;

    /**
     * Only stores the socket and adapter and opens nothing; the connection happens when the task
     * is executed, and an AsyncTask instance can be executed only once.
     */
    public BluetoothAsync(OnBluetoothAsync listener, BluetoothSocket bluetoothSocket, BluetoothAdapter bluetoothAdapter, int isShowLogo, int brand, int size_paper,int charPerLine) {
        this.listener = listener;
        this.bluetoothSocket = bluetoothSocket;
        this.bluetoothAdapter = bluetoothAdapter;
        this.isSuccessful = false;
        this.isShowLogo = isShowLogo;
        this.brand = brand;
        this.charPerLine=charPerLine;
        this.size_paper=size_paper;
    }

    @Override
    protected Boolean doInBackground(Boolean... booleans) {

        try {
            // Discovery is cancelled before connect because an active Bluetooth scan slows a
            // connection attempt; connect blocks until the link is up or throws IOException.
            bluetoothAdapter.cancelDiscovery();
            bluetoothSocket.connect();
            isSuccessful = true;

        } catch (IOException e) {

            // Any IOException from connect ends up here, and the outcome is reported as a failed
            // connection, not as an incompatible brand.
            if (bluetoothAdapter != null) {
                bluetoothAdapter.cancelDiscovery();
            }
            isSuccessful = false;
        }

        // The returned value always equals isSuccessful and arrives in onPostExecute as aBoolean.
        return isSuccessful;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        if (listener != null) {

            // A failed connection skips the brand handling entirely and goes to
            // onBluetoothFailConnection, whatever the brand.
            if (isSuccessful) {
                // The two switches accept different brands: Sunmi has a case only with the logo
                // and TSC only without it, so the other combination reaches default and
                // onBluetoothIncompatible.
                if (isShowLogo == Constant.SHOW_LOGO) {
                    switch (brand) {
                        case Constant.BRAND_OTHER://Generic
                            // Only the 58 and 80 paper codes are tested here; any other size_paper
                            // leaves charPerLine unchanged, so a request of 0 reaches the callback
                            // as 0.
                            if (size_paper == Constant.SIZE_PAPER_58) {
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_40 : charPerLine;
                            } else if (size_paper == Constant.SIZE_PAPER_80) {
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_60 : charPerLine;
                            }

                            listener.onBluetoothLogoSuccess(charPerLine);
                            break;
                        case Constant.BRAND_ZEBRA://ZEBRA
                            // Every Zebra case treats any paper code other than 58 as the wide
                            // size, so an unknown code gets the PAD_LENGTH_48 default.
                            if(size_paper == Constant.SIZE_PAPER_58){
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_32 : charPerLine;
                            }else{
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_48 : charPerLine;
                            }

                            listener.onBluetoothZebraSuccess(charPerLine);
                            break;
                        case Constant.BRAND_ZEBRA_IMZ320://ZEBRA - IMZ320

                            if(size_paper == Constant.SIZE_PAPER_58){
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_32 : charPerLine;
                            }else{
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_48 : charPerLine;
                            }

                            listener.onBluetoothZebraIMZ320Success(charPerLine);
                            break;
                        case Constant.BRAND_SUNMI_V2://Sunmi Printers
                            // Sunmi ignores size_paper; only a charPerLine of 0 is replaced.
                            charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_29 : charPerLine;

                            listener.onBluetoothSunmi(charPerLine);
                            break;
                        case Constant.BRAND_ZEBRA_MZ320://ZEBRA - MZ320

                            if(size_paper == Constant.SIZE_PAPER_58){
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_32 : charPerLine;
                            }else{
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_48 : charPerLine;
                            }

                            listener.onBluetoothZebraMZ320Success(charPerLine);
                            break;

                        default:
                            listener.onBluetoothIncompatible();
                            break;
                    }
                } else {
                    // Without the logo, Generic follows the Zebra rule (58 or anything else) and
                    // calls onBluetoothGenericSuccess instead of onBluetoothLogoSuccess.
                    switch (brand) {
                        case Constant.BRAND_OTHER://Generic

                            if(size_paper == Constant.SIZE_PAPER_58){
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_32 : charPerLine;
                            }else{
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_48 : charPerLine;
                            }

                            listener.onBluetoothGenericSuccess(charPerLine);
                            break;
                        case Constant.BRAND_ZEBRA://ZEBRA

                            if(size_paper == Constant.SIZE_PAPER_58){
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_32 : charPerLine;
                            }else{
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_48 : charPerLine;
                            }

                            listener.onBluetoothZebraSuccess(charPerLine);
                            break;
                        case Constant.BRAND_ZEBRA_IMZ320://ZEBRA - IMZ320

                            if(size_paper == Constant.SIZE_PAPER_58){
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_32 : charPerLine;
                            }else{
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_48 : charPerLine;
                            }

                            listener.onBluetoothZebraIMZ320Success(charPerLine);
                            break;
                        case Constant.BRAND_ZEBRA_MZ320://ZEBRA - MZ320

                            if(size_paper == Constant.SIZE_PAPER_58){
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_32 : charPerLine;
                            }else{
                                charPerLine = charPerLine == 0 ? Constant.PAD_LENGTH_48 : charPerLine;
                            }

                            listener.onBluetoothZebraMZ320Success(charPerLine);
                            break;
                        case Constant.BRAND_TSC_ALPHA_3RB://TSC

                            if (size_paper == Constant.SIZE_PAPER_58) {
                                // TSC uses literal defaults instead of Constant values. For
                                // example, charPerLine 0 on 58 paper resolves to 31 and on any
                                // other paper to 47, while a configured 42 is passed on as 42.
                                charPerLine = charPerLine == 0 ? 31 : charPerLine;
                            } else {
                                charPerLine = charPerLine == 0 ? 47 : charPerLine;
                            }

                            listener.onBluetoothTSCSuccess(charPerLine);
                            break;

                        // Any brand code without a case here, including the Sunmi code, is
                        // reported as incompatible even though the connection succeeded; the
                        // socket is left connected.
                        default:
                            listener.onBluetoothIncompatible();
                            break;
                    }
                }
            } else {
                listener.onBluetoothFailConnection();
            }

        }

    }
}
