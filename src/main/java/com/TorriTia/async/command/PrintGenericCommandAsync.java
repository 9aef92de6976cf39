/*
 * Prints a kitchen order as padded text lines through PrintUtility, on whatever stream and socket
 * it receives. doInBackground appends each line to output, padded to pad_length. print() sends the
 * buffered text and then pauses timeSleep milliseconds. After the items it sends blank lines, cuts
 * and closes the socket, and onPostExecute reports true or false to the OnPrintAsync listener.
 */
package com.TorriTia.async.command;

import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import com.TorriTia.io.OnPrintAsync;
import com.TorriTia.model.Command;
import com.TorriTia.model.Modifiers;
import com.TorriTia.model.Option;
import com.TorriTia.model.Product;
import com.TorriTia.print.Constant;
import com.TorriTia.utility.PrintUtility;
import com.TorriTia.utility.Utility;

import java.io.OutputStream;
import java.net.Socket;

public class PrintGenericCommandAsync extends AsyncTask<Boolean, Boolean, Boolean> {

    //********** GLOBAL VARIABLES **********//
    private int pad_length;
    private int timeSleep;
    /**
     * Text waiting to be sent. It can hold several padded lines, which then go out in one write.
     */
    private String output;
    private String linePrint;
    private OnPrintAsync listener;
    private PrintUtility print;
    private Command command;

    public PrintGenericCommandAsync(Command command, int brand, OutputStream os, Socket socket, BluetoothSocket bluetoothSocket, OnPrintAsync listener, int time, int pad_length) {
        this.command    = command;
        this.listener   = listener;
        this.output     = "";
        this.pad_length = pad_length;
        this.linePrint  = "";
        for (int i = 0; i < this.pad_length; i++) {
            this.linePrint = this.linePrint + "-";
        }
        this.print      = new PrintUtility(brand, os, " ", this.linePrint, bluetoothSocket, socket, pad_length);
        this.timeSleep    = time;

    }

    @Override
    protected Boolean doInBackground(Boolean... booleans) {
        try {
            // The blank line and the order header are buffered together and sent by the next
            // print() call.
            output = output + print.str_pad(" ", pad_length, " ", Constant.STR_PAD_LEFT);
            output = output + print.str_pad(String.format("Comanda: #%s", command.getOrder()), pad_length, " ", Constant.STR_PAD_BOTH);
            print();
            output = output + print.str_pad(String.format("Mesa: %s", command.getTable()), pad_length, " ", Constant.STR_PAD_BOTH);
            print();

            output = output + print.str_pad(" CANT  DESCRIPCION", pad_length, " ", Constant.STR_PAD_LEFT);
            print();
            for (Product product : command.getProducts()) {

                output = output + print.str_pad(String.format(" %s - %s", product.getQuantity(), product.getName()), pad_length, " ", Constant.STR_PAD_LEFT);
                print();

                if (product.getModifiers() != null) {
                    for (Modifiers modifiers : product.getModifiers()) {
                        if (modifiers.getOptions() != null) {
                            for (Option option : modifiers.getOptions()) {
                                if (option.isApply()) {
                                    output = output + print.str_pad(String.format(" + %s - %s", option.getQuantity(), option.getName()), pad_length, " ", Constant.STR_PAD_LEFT);
                                    print();
                                }
                            }
                        }
                    }
                }

                if (!Utility.IS_EMPTY_OR_NULL(product.getObservation())) {
                    // The observation is preceded by a blank padded line, and both go out in one
                    // write.
                    output = output + print.str_pad(" ", pad_length, " ", Constant.STR_PAD_LEFT);
                    output = output + print.str_pad(product.getObservation(), pad_length, " ", Constant.STR_PAD_LEFT);
                    print();
                }

                // The separator is only buffered here. It goes out with the next product's first
                // line, or with the first trailing blank line.
                output = output + print.str_pad(linePrint, pad_length, " ", Constant.STR_PAD_LEFT);
            }

            output = output + print.str_pad(" ", pad_length, " ", Constant.STR_PAD_LEFT);
            print();
            output = output + print.str_pad(" ", pad_length, " ", Constant.STR_PAD_LEFT);
            print();
            output = output + print.str_pad(" ", pad_length, " ", Constant.STR_PAD_LEFT);
            print();
            // The cut is sent before the socket closes; on the failure path the catch closes it
            // instead.
            print.printCut();
            print.closeSocket();
            return true;
        } catch (Exception e) {
            // Closes the socket on any failure; onPostExecute then reports the failure.
            try {
                if (print != null) {
                    print.closeSocket();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes, clears the buffer, then sleeps. An interruption during the sleep propagates to
     * doInBackground's catch, and the result is false.
     */
    private void print() throws InterruptedException {
        print.printText(output);
        output = "";
        Thread.sleep(timeSleep);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        // doInBackground catches every exception and then returns false.
        if (listener != null) {
            if (aBoolean) listener.onPrintSuccess();
            else listener.onPrintFail();
        }
    }

}
