/*
 * Prints a kitchen order as raster images on a network printer at port 9100. doInBackground
 * connects and builds a one-column PDF of the order with iText. It renders each page to a bitmap
 * with PdfRenderer, converts each bitmap to printer bytes with DecodeBitmapUtils, writes them to
 * the socket, and then sends a cut. Any exception along that path leaves isSuccessful false.
 * onPostExecute then calls the listener and closes the stream and socket.
 */
package com.TorriTia.async.command;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.TorriTia.io.OnClientSocketCommandAsync;
import com.TorriTia.model.Command;
import com.TorriTia.model.Modifiers;
import com.TorriTia.model.Option;
import com.TorriTia.model.Product;
import com.TorriTia.utility.DecodeBitmapUtils;
import com.TorriTia.utility.FileUtility;
import com.TorriTia.utility.PrintUtilityGeneric;
import com.TorriTia.utility.Utility;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class ClientSocketCommandAsync extends AsyncTask<Object, Object, Object> {

    //********** GLOBAL VARIABLES **********//
    private boolean isSuccessful;
    private int pad_length;
    private int port;
    /**
     * pad_length dashes: for example, pad_length 5 gives "-----", and zero or a negative value
     * gives an empty separator.
     */
    private String linePrint;
    private String host;
    private OnClientSocketCommandAsync  listener;
    private Socket clientSocket;
    private Command command;
    /**
     * Shares os with printPhoto and is used only for the final cut, so the cut follows the image
     * bytes on the same stream.
     */
    private PrintUtilityGeneric print;
    private OutputStream os;

    public ClientSocketCommandAsync(String host, Command command, OnClientSocketCommandAsync listener, int pad_length) {
        this.listener   = listener;
        this.host       = host;
        this.port       = 9100;
        this.os         = null;
        this.clientSocket=null;
        this.command    = command;
        this.pad_length = pad_length;
        this.linePrint  = "";
        for (int i = 0; i < this.pad_length; i++) {
            this.linePrint = this.linePrint + "-";
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {

            clientSocket    = new Socket(host, port);
            os              = new DataOutputStream(clientSocket.getOutputStream());
            print           = new PrintUtilityGeneric(os);

            newPDF();
            // pdfToBitmap reads Downloads/command/command.pdf, so this relies on
            // FileUtility.newFile("command.pdf") creating the file at that path.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "command/command.pdf");
            // A failed render or write in pdfToBitmap and printPhoto reaches the catches below as
            // an IOException, like connection and PDF-building errors.
            pdfToBitmap(file);
            print.printCut();

            isSuccessful = true;

        } catch (NullPointerException | IOException e) {
            isSuccessful = false;
        } catch (Exception e) {
            isSuccessful = false;
        }

        return null;
    }

    private void newPDF() throws IOException, DocumentException {

        // A page 575 points wide and 45 high. Content that does not fit continues on new pages,
        // and each page later prints as its own bitmap. The margins are left 2, right 2, top -8,
        // bottom 0.
        Rectangle rect = new Rectangle(575, 45);
        rect.setBackgroundColor(BaseColor.WHITE);
        Document document = new Document(rect, 2, 2, -8, 0);
        File file = FileUtility.newFile("command.pdf");
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();

        BaseFont baseFont = null;
        try {
            // Identity-H lets the bundled font encode arbitrary Unicode. If loading fails, the
            // error is dropped and baseFont stays null.
            baseFont = BaseFont.createFont("assets/fonts/stsong.ttf", "Identity-H", false);
        } catch (DocumentException | IOException ignored) {}

        // 30-point font for the header and item lines. The one-argument label, used for blank
        // lines and observations, uses iText's default font instead.
        Font fontWStyle = new Font(baseFont, 30, Font.NORMAL);

        document.add(labelCenter(String.format("%s: %s", command.getTable_label(), command.getTable()), fontWStyle));
        document.add(labelCenter(String.format("%s: %s", command.getWaiter_label(), command.getWaiter()), fontWStyle));
        document.add(labelCenter(String.format("%s: %s", command.getDate_label(), Utility.GET_DATE_FORMAT(command.getDate())), fontWStyle));

        document.add(label(String.format(" %s  %s", command.getQuantity_label(), command.getDescription_label()), fontWStyle));
        // For a product with quantity 2 named Taco and an applied option with quantity 1 named
        // Salsa, the lines are " 2 - Taco" and " + 1 - Salsa". These are followed by the
        // observation, if any, and a dash separator. Null modifiers or options are skipped, but a
        // null product list is not.
        for (Product product : command.getProducts()) {

            document.add(label(String.format(" %s - %s", product.getQuantity(), product.getName()), fontWStyle));
            if (product.getModifiers() != null) {
                for (Modifiers modifiers : product.getModifiers()) {
                    if (modifiers.getOptions() != null) {
                        for (Option option : modifiers.getOptions()) {
                            if (option.isApply()) {
                                document.add(label(String.format(" + %s - %s", option.getQuantity(), option.getName()), fontWStyle));
                            }
                        }
                    }
                }
            }

            if (!Utility.IS_EMPTY_OR_NULL(product.getObservation())) {
                document.add(label(""));
                document.add(label(product.getObservation()));
            }

            document.add(label(linePrint));
        }

        // Three empty paragraphs add blank space below the last separator, before the cut.
        document.add(label(""));
        document.add(label(""));
        document.add(label(""));

        document.close();

    }

    public void printPhoto(Bitmap bmp) throws IOException {
        try {
            // A null bitmap is skipped. Write errors are rethrown as IOException.
            if (bmp != null) {
                byte[] command = DecodeBitmapUtils.decodeBitmap(bmp);
                // Bytes go straight to os, ahead of the cut that print sends later on the same
                // stream.
                os.write(command);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        // The listener is told the result before the stream and socket close; errors while closing
        // are only logged.
        if (listener != null) {
            if (isSuccessful) {
                listener.onClientSocketCommandSuccess();
            } else {
                listener.onClientSocketCommandFail();
            }
        }

        try {
            if (os != null) {
                os.close();
            }

            if (clientSocket != null) {
                clientSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders each page at its size in points into an ARGB_8888 bitmap in print render mode, so a
     * 575-point page gives a 575-pixel-wide image. Any failure, including a missing file, becomes
     * an IOException.
     */
    private void pdfToBitmap(File pdfFile) throws IOException {
        Bitmap bitmap;
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
            final int pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                printPhoto(bitmap);
                page.close();
            }

            renderer.close();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
    private Paragraph labelCenter(String text, Font font) {
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        return paragraph;
    }

    private Paragraph label(String text, Font font) {
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        return paragraph;
    }

    private Paragraph label(String text) {
        return new Paragraph(text);
    }

}
