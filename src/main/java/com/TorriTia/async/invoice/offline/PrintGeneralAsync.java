/*
 * Prints one invoice or payment receipt to a connected printer on a background thread, then
 * reports success or failure to a listener. The constructor fixes the line width from the paper
 * size and hands the output stream and the network or Bluetooth socket to a PrintUtility that does
 * every write. doInBackground prints the shared header (logo, title, company data, date, number,
 * client data). It then branches on the invoice's sale pay type: sales() prints item lines and
 * totals, and credit() prints a payment and balance summary. The method returns true or false,
 * onPostExecute passes that result on, and the socket is closed whether printing worked or not.
 */
package com.TorriTia.async.invoice.offline;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.TorriTia.GenerateQR;
import com.TorriTia.io.OnPrintAsync;
import com.TorriTia.model.Invoice;
import com.TorriTia.model.Items;
import com.TorriTia.model.Modifiers;
import com.TorriTia.print.Constant;
import com.TorriTia.utility.PrintUtility;
import com.TorriTia.utility.Utility;

import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

public class PrintGeneralAsync extends AsyncTask<Boolean, Boolean, Boolean>{

    /**
     * The invoice supplies every printed value; the header and the totals are read from it, not
     * recomputed, except the taxed and exempt sums in sales().
     */
    private Invoice invoice;
    /**
     * size_paper equal to 1 selects the narrow layout with three columns; any other value selects
     * the wide layout with four. pad_length is the line width in characters, and companyType only
     * changes one label in the totals.
     */
    private int size_paper, companyType, pad_length;
    private OnPrintAsync listener;
    /**
     * A row of dashes exactly pad_length characters long, used as a separator, for example 40
     * dashes on narrow paper when no width is given.
     */
    private String linePrint;
    /**
     * Owns the output stream and sockets passed to the constructor; every write and the final
     * close go through it.
     */
    private PrintUtility print;
    /**
     * Number of milliseconds the background thread sleeps between groups of writes; zero means no
     * pause.
     */
    private int timeSleep;
    private Context context;
    private GenerateQR generateQR;

    /**
     * The stream and sockets go only to PrintUtility, so this task never touches them directly and
     * relies on PrintUtility to close them.
     */
    public PrintGeneralAsync(Invoice invoice, int size_paper, int companyType, OutputStream mmOutputStream, Socket mmSocket, BluetoothSocket mmSocketBT, Context context, OnPrintAsync listener, int timeSleep, int lengthChar) {

        this.invoice = invoice;
        this.companyType = companyType;
        this.size_paper = size_paper;
        this.listener = listener;
        this.context = context;
        this.generateQR = new GenerateQR();

        // A lengthChar of 0 means "use the default": 40 characters on narrow paper and 60
        // otherwise; any other value overrides the default for both sizes.
        if (this.size_paper == 1){
            this.pad_length = lengthChar == 0 ? 40:lengthChar;
        }else{
            this.pad_length = lengthChar == 0 ? 60:lengthChar;
        }

        this.linePrint="";
        // Built once so every separator on the receipt matches the configured width.
        for (int i= 0;i<pad_length;i++){
            this.linePrint+= "-";
        }

        // The empty string argument and linePrint are passed through unchanged; their use is
        // decided inside PrintUtility.
        this.print = new PrintUtility(this.size_paper,mmOutputStream,"",linePrint,mmSocketBT, mmSocket, pad_length);
        this.timeSleep = timeSleep;
    }

    /**
     * Any exception, including an interrupted sleep or a failed write, is caught and turned into
     * false. The finally block closes the socket on both paths, so an instance prints at most
     * once.
     */
    @Override
    protected Boolean doInBackground(Boolean... booleans) {

        try {

            // Sends a reset before anything else so earlier formatting on the printer does not
            // carry into this receipt.
            print.printResetCommand();
            // Phones are collected in a fixed order (main, second, cell), and empty or null
            // numbers are skipped, so the list holds between zero and three entries.
            ArrayList<String> phone_list = new ArrayList<>();
            if(!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_main_phone()))phone_list.add(invoice.getCompany_main_phone());

            if(!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_second_phone()))phone_list.add(invoice.getCompany_second_phone());

            if(!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_cell_phone()))phone_list.add(invoice.getCompany_cell_phone());

            // The logo is printed only when the invoice has a company image; PrintUtility decodes
            // it into a Bitmap first.
            if(!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_image())){
                Bitmap logoBitmap = print.decodeLogo(invoice.getCompany_image());
                print.printPhoto(logoBitmap);
            }

            // Pay type 1 prints a sale title; any other value is treated as a payment receipt with
            // the fixed "Abono" title. The same test later chooses between sales() and credit().
            if(invoice.getSale_pay_type() == 1){
                // With electronic billing on, the title is a label derived from the key number;
                // otherwise it is the configured invoice label. When the invoice type setting is
                // on, payment type id 1 appends "Contado" and any other id appends "Credito"; when
                // it is off, an empty string is appended after the space.
                print.printCustom(String.format("%s %s",
                        invoice.isSale_electronic_billing_state() ? Utility.GET_LABEL_ELECTRONIC_STATE(invoice.getSale_key_number_hacienda()) : invoice.getSetting_lbl_invoice_number(),
                        invoice.getSetting_show_invoice_type() ? (invoice.getSale_payment_type_id() == 1 ? "Contado":"Credito"):""),
                        Constant.SIZE_EXTRA_LARGE, Constant.ALIGN_CENTER);

            }else{
                print.printCustom("Abono", Constant.SIZE_EXTRA_LARGE, Constant.ALIGN_CENTER);
            }


            print.printCustom(invoice.getCompany_name(),Constant.SIZE_LARGE, Constant.ALIGN_CENTER);


            if(!Utility.IS_EMPTY_OR_NULL(invoice.getSetting_aditional_invoice_data_1()))
                print.printCustom(invoice.getSetting_aditional_invoice_data_1(),Constant.SIZE_SMALL, Constant.ALIGN_CENTER);


            Thread.sleep(timeSleep);

            print.printCustom(String.format("%s %s",invoice.getSetting_lbl_ced_juridical(),invoice.getCompany_ced_juridical()), Constant.SIZE_SMALL, Constant.ALIGN_CENTER);

            // One phone prints after "Telefono"; with two or more, they are joined. For example,
            // main A and cell B build "Telefono(s) A / B / ", and cutting the last three
            // characters leaves "Telefono(s) A / B". An empty list prints nothing.
            if (phone_list.size() == 1) {
                print.printCustom(String.format("Telefono %s", phone_list.get(0)), Constant.SIZE_SMALL, Constant.ALIGN_CENTER);
            } else if (phone_list.size() > 1) {
                String mensaje = "Telefono(s) ";
                for (String item : phone_list) {
                    mensaje += item + " / ";
                }
                // drop the trailing " / " separator
                mensaje = mensaje.substring(0, mensaje.length() - 3);
                print.printCustom(mensaje,Constant.SIZE_SMALL, Constant.ALIGN_CENTER);
            }

            if(!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_email()))print.printCustom(String.format("Email: %s", invoice.getCompany_email()), Constant.SIZE_SMALL, Constant.ALIGN_CENTER);

            Thread.sleep(timeSleep);

            print.printCustom(String.format("Direccion: %s", invoice.getCompany_address()), Constant.SIZE_SMALL, Constant.ALIGN_CENTER);

            print.printNewLine();

            Thread.sleep(timeSleep);

            // The order number block only appears for orders, wrapped in blank lines so it stands
            // apart.
            if (invoice.is_order()){
                print.printNewLine();
                print.printCustom(String.format("Orden Numero: %s", invoice.getSale_order_id()), Constant.SIZE_LARGE, Constant.ALIGN_CENTER);
                print.printNewLine();
                Thread.sleep(timeSleep);
            }


            // The hour setting chooses between the two date fields of the invoice.
            print.printCustom(String.format("Fecha: %s",invoice.isSetting_show_invoice_hour() ? invoice.getSale_date(): invoice.getSale_date_v2()), Constant.SIZE_SMALL, Constant.ALIGN_LEFT);

            // With electronic billing, the label prefix is dropped and the official number is
            // used, falling back to the internal invoice number when the official one is empty.
            // Without electronic billing, the internal number always follows the configured label.
            if(invoice.getSale_pay_type() == 1){
                print.printCustom(String.format("%sNo:%s",
                        invoice.isSale_electronic_billing_state() ? "":invoice.getSetting_lbl_invoice_number(),
                        invoice.isSale_electronic_billing_state() ? (Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ? invoice.getSale_invoice_number() : invoice.getSale_invoice_number_hacienda()) : invoice.getSale_invoice_number()),
                        Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }else{
                // A payment receipt names the invoice it pays, using the same fallback from the
                // official number to the internal number.
                print.printCustom(String.format("Abono a la factura #: %s",(Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ? invoice.getSale_invoice_number() : invoice.getSale_invoice_number_hacienda())), Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }

            if(!Utility.IS_EMPTY_OR_NULL(invoice.getClient_name()))print.printCustom(String.format("Cliente: %s",invoice.getClient_name()), Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
            Thread.sleep(timeSleep);

            // Client phone, identification and address each need both their setting flag and a
            // non-empty value; the client name and email need only a non-empty value.
            if(invoice.isSetting_show_invoice_client_phone()){
                if(!Utility.IS_EMPTY_OR_NULL(invoice.getClient_phone())){
                    print.printCustom(String.format("Telefono: %s", invoice.getClient_phone()), Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                    Thread.sleep(timeSleep);
                }
            }

            if(!Utility.IS_EMPTY_OR_NULL(invoice.getClient_email())){
                print.printCustom(String.format("Email: %s", invoice.getClient_email()), Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }

            if(invoice.isSetting_show_client_identification()){
                if(!Utility.IS_EMPTY_OR_NULL(invoice.getClient_identification_type())){
                    print.printCustom(String.format("%s: %s",invoice.getClient_identification_type(),invoice.getClient_identification()), Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                    Thread.sleep(timeSleep);
                }
            }

            if(invoice.isSetting_show_client_address()){
                if(!Utility.IS_EMPTY_OR_NULL(invoice.getClient_address())){
                    print.printCustom(String.format("Direccion: %s", invoice.getClient_address()), Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                    Thread.sleep(timeSleep);
                }
            }

            // Chooses the body of the receipt; both branches return to the common footer below.
            if(invoice.getSale_pay_type() == 1){
                sales();
            }else {
                credit();
            }

            Thread.sleep(timeSleep);

            // The legend and trailing blank lines are printed for both receipt types; the last
            // call adds a newline and then the cut command.
            print.printCustom(invoice.getCompany_invoice_legend(), Constant.SIZE_MEDIUM, Constant.ALIGN_CENTER);
            print.printNewLine();
            print.printNewLine();
            print.printNewLine();
            print.printNewLineAndCut();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            print.closeSocket();
        }
    }

    /**
     * Prints the column header and item lines and adds up taxed and exempt amounts, then prints
     * the totals, which are read from the invoice. Last comes the electronic billing block, which
     * appears only when the data is complete.
     */
    private void sales() throws InterruptedException {

        this.print.printNewLine();

        // The narrow header has three columns and the wide header four; the column() calls that
        // follow must pass the same number of values for their layout.
        if(this.size_paper == 1){
            this.print.column("CAN","DES","PRECIO");
            Thread.sleep(timeSleep);
        }else{
            this.print.column("CANTIDAD","DESCUENTO","PREC UNIT","PRECIO");
            Thread.sleep(timeSleep);
        }

        // Running sums printed as the taxed and exempt totals. Each item adds price times
        // quantity, and each modifier adds its price times its quantity times the item quantity.
        // The line discount is never subtracted here.
        Double gravados = 0.00;
        Double exentos = 0.00;

        this.print.printCustom(this.linePrint,Constant.SIZE_SMALL, Constant.ALIGN_LEFT);

        for (Items itemCart : invoice.getSale_product_list()) {

            Double price = itemCart.getPrice();

            // The product code setting only changes the name line (adding the code when one
            // exists); the amount row is the same in both branches.
            if(invoice.isSetting_show_invoice_product_code()){
                if(this.size_paper == 1){

                    if(Utility.IS_EMPTY_OR_NULL(itemCart.getCode())){
                        this.print.printCustom(itemCart.getName(),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                    }else{
                        this.print.printCustom(String.format("COD %s %s",itemCart.getCode(),itemCart.getName()),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                    }


                    // Narrow row: quantity, discount, and the amount price times quantity tagged G
                    // when apply_iva is "1" and E otherwise. The unit price is not shown in this
                    // layout.
                    this.print.column(
                            Utility.NUMBER_FORMAT_PRINT(itemCart.getQuantity()),
                            Utility.NUMBER_FORMAT_PRINT(itemCart.getDiscount()),
                            String.format("%s %s",Utility.NUMBER_FORMAT_PRINT(price*itemCart.getQuantity()),itemCart.getApply_iva().equals("1")?"G":"E")
                    );
                }
                else
                {

                    if(Utility.IS_EMPTY_OR_NULL(itemCart.getCode())){
                        this.print.printCustom(itemCart.getName(),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                    }else{
                        this.print.printCustom(String.format("COD. %s - %s",itemCart.getCode(),itemCart.getName()),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                    }

                    // Wide row adds the unit price as its own column before the tagged amount.
                    this.print.column(
                            Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity())),
                            Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(itemCart.getDiscount())),
                            Utility.NUMBER_FORMAT_PRINT(price),
                            String.format("%s %s",Utility.NUMBER_FORMAT_PRINT(price * Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity())),itemCart.getApply_iva().equals("1")?"G":"E")
                    );

                }
            }else{

                if(this.size_paper == 1){
                    this.print.printCustom(itemCart.getName(),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);

                    this.print.column(
                            Utility.NUMBER_FORMAT_PRINT(itemCart.getQuantity()),
                            Utility.NUMBER_FORMAT_PRINT(itemCart.getDiscount()),
                            String.format("%s %s",Utility.NUMBER_FORMAT_PRINT(price*itemCart.getQuantity()),itemCart.getApply_iva().equals("1")?"G":"E")
                    );
                }else{
                    this.print.printCustom(itemCart.getName(),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                    this.print.column(
                            Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity())),
                            Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(itemCart.getDiscount())),
                            Utility.NUMBER_FORMAT_PRINT(price),
                            String.format("%s %s",Utility.NUMBER_FORMAT_PRINT(
                                    price * Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity())
                            ),itemCart.getApply_iva().equals("1")?"G":"E")
                    );
                }
            }

            Thread.sleep(timeSleep);

            // Modifier quantities scale with the item quantity. For example, with item quantity 2
            // and a modifier of quantity 1 priced 100, the row shows quantity 2 and amount 200,
            // and 200 goes to the same bucket as the parent item's tax flag.
            for (Modifiers modified : itemCart.getModifiers()) {

                // Narrow paper prints the bare modifier name, and wide paper prefixes it with " +
                // "; the discount column is left empty in both.
                if(this.size_paper == 1){
                    this.print.printCustom(modified.getName(),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                    this.print.column(
                            Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(modified.getQuantity())*Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity())),
                            "",
                            String.format("%s %s",Utility.NUMBER_FORMAT_PRINT(
                                    Utility.GET_DOUBLE_NUMBER(modified.getPrice())*(Utility.GET_DOUBLE_NUMBER(modified.getQuantity())*Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity()))
                            ),itemCart.getApply_iva().equals("1")?"G":"E")
                    );

                    if(itemCart.getApply_iva().equals("1")){
                        gravados+=Utility.GET_DOUBLE_NUMBER(modified.getPrice())*(Utility.GET_DOUBLE_NUMBER(modified.getQuantity())*Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity()));
                    }else{
                        exentos+=Utility.GET_DOUBLE_NUMBER(modified.getPrice())*(Utility.GET_DOUBLE_NUMBER(modified.getQuantity())*Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity()));
                    }

                }
                else
                {


                    this.print.printCustom(String.format(" + %s",modified.getName()),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);

                    this.print.column(
                            Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(modified.getQuantity())*Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity())),
                            "",
                            Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(modified.getPrice())),
                            String.format("%s %s",Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(modified.getPrice())*(Utility.GET_DOUBLE_NUMBER(modified.getQuantity())*Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity()))),itemCart.getApply_iva().equals("1")?"G":"E")
                    );

                    if(itemCart.getApply_iva().equals("1")){
                        gravados+=Utility.GET_DOUBLE_NUMBER(modified.getPrice())*(Utility.GET_DOUBLE_NUMBER(modified.getQuantity())*Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity()));
                    }else{
                        exentos+=Utility.GET_DOUBLE_NUMBER(modified.getPrice())*(Utility.GET_DOUBLE_NUMBER(modified.getQuantity())*Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity()));
                    }

                }

                Thread.sleep(timeSleep);

            }

            // The item observation prints under the item and its modifiers only when the service
            // description setting allows it.
            if (invoice.isSetting_allow_print_service_description()){
                if (!Utility.IS_EMPTY_OR_NULL(itemCart.getObservation())){
                    this.print.printCustom(itemCart.getObservation(),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
                }
            }

            // The item's own amount is added after its modifiers. For price 1000, quantity 2 and
            // apply_iva "1", this adds 2000, so with the 200 modifier above gravados reaches 2200.
            if(itemCart.getApply_iva().equals("1")){
                gravados+= price*Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity());
            }else{
                exentos+= price*Utility.GET_DOUBLE_NUMBER(itemCart.getQuantity());
            }

        }

        Thread.sleep(timeSleep);


        this.print.printNewLine();

        this.print.printCustom("Gravado = G / Exento = E",Constant.SIZE_SMALL, Constant.ALIGN_CENTER);
        Thread.sleep(timeSleep);

        // Only these two totals come from the local sums; the subtotal, discount, tax, exoneration
        // and total lines below are taken from the invoice as stored.
        this.print.column("Total Gravado:",Utility.NUMBER_FORMAT_PRINT(gravados));
        Thread.sleep(timeSleep);

        this.print.column("Total Exento:",Utility.NUMBER_FORMAT_PRINT(exentos));
        Thread.sleep(timeSleep);

        this.print.printCustom(this.linePrint,Constant.SIZE_SMALL, Constant.ALIGN_LEFT);

        this.print.column("SutTotal:",Utility.NUMBER_FORMAT_PRINT(invoice.getSale_subtotal()));
        Thread.sleep(timeSleep);

        this.print.column("Descuento:",Utility.NUMBER_FORMAT_PRINT(invoice.getSale_discount()));
        Thread.sleep(timeSleep);

        // The service charge line appears if either the setting or the sale enables it;
        // companyType 7 selects the "Ser de rest:" label and every other value "Otros Cargos:".
        if (invoice.isSetting_apply_service_tax() || invoice.isSale_apply_service_tax()){
            this.print.column(companyType == 7 ? "Ser de rest:":"Otros Cargos:",Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_service_tax()));
        }

        this.print.column("IVA:",Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_tax()));

        // The exoneration line is printed only when the percent is not zero once turned into a
        // number; its label shows the raw percent value, for example "Exo.(13%):".
        if (Utility.GET_DOUBLE_NUMBER(invoice.getSale_exoneration_percent()) != 0){
            this.print.column("Exo.("+invoice.getSale_exoneration_percent()+"%):",Utility.NUMBER_FORMAT_PRINT(invoice.getSale_exoneration_total()));
            Thread.sleep(timeSleep);
        }

        this.print.printCustom(this.linePrint,Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
        Thread.sleep(timeSleep);

        this.print.column("Total:",Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total()));

        // The initial payment and remaining balance lines need both the show balance setting and
        // payment type id 2.
        if (invoice.isSetting_show_current_balance() && invoice.getSale_payment_type_id() == 2){
            this.print.column("Pago Inicial:",Utility.NUMBER_FORMAT_PRINT(invoice.getSale_initial_payment()));
            Thread.sleep(timeSleep);

            this.print.column("Saldo:",Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_current_credit_balance()));
        }

        this.print.printCustom(this.linePrint,Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
        Thread.sleep(timeSleep);


        this.print.printCustom(String.format("Tipo de moneda: %s",invoice.getSale_currency_code()),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
        Thread.sleep(timeSleep);

        this.print.printCustom(String.format("Monto en letras: %s",invoice.getSale_letter_total()),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
        Thread.sleep(timeSleep);

        // The QR block needs electronic billing plus both a non-empty official number and a
        // non-empty key; if any is missing, the receipt ends after the amount in words.
        if (invoice.isSale_electronic_billing_state() && !Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) && !Utility.IS_EMPTY_OR_NULL(invoice.getSale_key_number_hacienda())){

            // The QR payload holds the electronic state label, the official number, the key and
            // the two fixed legal lines, separated by newlines. The same values are then printed
            // as plain text below the QR image.
            String informacion = String.format("%s:%s\nClave:%s\nAutorizada mediante resolución No DGT-R-48-2016 del 7 de octubre de 2016\nVersión del Documento Electrónico: 4.3",
                Utility.GET_LABEL_ELECTRONIC_STATE(invoice.getSale_key_number_hacienda()),
                invoice.getSale_invoice_number_hacienda(),
                invoice.getSale_key_number_hacienda());

            Thread.sleep(timeSleep);
            // GenerateQR renders the text into a Bitmap using the context, and printPhoto sends it
            // like the logo.
            Bitmap bmp = generateQR.TextToImageEncode(informacion, this.context);
            this.print.printPhoto(bmp);

            this.print.printCustom(String.format("Consecutivo:%s", invoice.getSale_invoice_number_hacienda()), Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
            Thread.sleep(timeSleep);
            this.print.printCustom(String.format("Clave:%s", invoice.getSale_key_number_hacienda()), Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
            Thread.sleep(timeSleep);
            this.print.printCustom("Autorizada mediante resolucion No DGT-R-48-2016 del 7 de octubre de 2016", Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
            Thread.sleep(timeSleep);
            this.print.printCustom("Version del Documento Electronico: 4.3", Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
            Thread.sleep(timeSleep);


        }

    }

    /**
     * A payment receipt has no item list; it shows the amount paid, the balance before and after,
     * the currency code and the amount in words, all read directly from the invoice.
     */
    private void credit() throws InterruptedException {

        print.printNewLine();
        Thread.sleep(timeSleep);

        print.column("Total abonado:", Utility.NUMBER_FORMAT_PRINT(invoice.getSale_payment()));
        Thread.sleep(timeSleep);

        print.column("Saldo anterior:", Utility.NUMBER_FORMAT_PRINT(invoice.getSale_last_balance()));
        Thread.sleep(timeSleep);

        print.column("Saldo actual:", Utility.NUMBER_FORMAT_PRINT(invoice.getSale_new_balance()));
        Thread.sleep(timeSleep);

        print.printCustom(String.format("Tipo de moneda: %s",invoice.getSale_currency_code()),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);
        Thread.sleep(timeSleep);

        print.printCustom(String.format("Monto en letras: %s",invoice.getSale_letter_total()),Constant.SIZE_SMALL, Constant.ALIGN_LEFT);

    }

    /**
     * AsyncTask runs this on the main thread after doInBackground. A null listener makes the
     * result silently ignored; otherwise exactly one callback fires.
     */
    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if(this.listener != null) {
            if (aBoolean) this.listener.onPrintSuccess();
            else this.listener.onPrintFail();
        }
    }
}
