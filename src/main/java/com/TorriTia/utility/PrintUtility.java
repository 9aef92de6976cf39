/*
 * Builds receipt lines and writes them as bytes to a single output stream, in one of two modes
 * fixed at construction. In command mode, the column, printCustom and printText methods send size
 * and alignment commands before normalized text. Long text is either word-wrapped by newLine or
 * split into fixed-width cells row by row. In generic mode, the same methods pad text with str_pad
 * to shares of length_paper and send plain text, or label blocks built by printIMZ320 when brand
 * is 3. Every write goes straight to os in call order, and closeSocket ends the stream and clears
 * os.
 */
package com.TorriTia.utility;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.TorriTia.print.Constant;
import com.TorriTia.print.PrinterCommands;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Formats text for a receipt printer and writes it to os. In command mode (isGeneric false) it
 * sends size and alignment commands from PrinterCommands. In generic mode it sends only text
 * padded to length_paper, and brand 3 wraps each line in a label block. A failed write throws
 * UncheckedIOException. The sockets are held only so closeSocket can close them.
 */
public class PrintUtility {

    /**
     * Every print method writes here directly; closeSocket flushes and closes it, then sets it to
     * null.
     */
    private OutputStream os;
    private Socket clientSocket;
    private BluetoothSocket bluetoothSocket;
    /**
     * Read only in printCustom, where it picks between two width factors.
     */
    private int size_paper;
    /**
     * Prefix that newLine puts at the start of a wrapped message and after each line break it
     * inserts.
     */
    private String paddingLeft;
    /**
     * A message equal to this string is returned by newLine unchanged, without wrapping or
     * padding.
     */
    private String linePrint;
    /**
     * Characters per printed line; every column width, pad width and label chunk size is derived
     * from it.
     */
    private int length_paper;
    /**
     * Wrap width that printCustom sets from the size argument and then reads; it keeps its value
     * between calls.
     */
    private int length;
    /**
     * Boxed, so a null passed to the second constructor makes any method that tests it throw
     * NullPointerException.
     */
    private Boolean isGeneric;
    /**
     * Only consulted in generic mode: 3 sends label blocks instead of plain text, and 1 widens the
     * second of two columns by one character.
     */
    private int brand;

    /**
     * Command mode: isGeneric is false and brand is -1, so no brand branch is taken.
     */
    public PrintUtility(int size_paper, OutputStream os, String paddingLeft, String linePrint, BluetoothSocket bluetoothSocket, Socket clientSocket, int length_paper) {
        this.size_paper = size_paper;
        this.os = os;
        this.paddingLeft = paddingLeft;
        this.linePrint = linePrint;
        this.bluetoothSocket = bluetoothSocket;
        this.clientSocket = clientSocket;
        this.length_paper = length_paper;
        isGeneric = false;
        brand = -1;
    }

    /**
     * Stores isGeneric and brand as given; brand is read only when isGeneric is true.
     */
    public PrintUtility(int size_paper, OutputStream os, String paddingLeft, String linePrint, BluetoothSocket bluetoothSocket, Socket clientSocket, int length_paper, Boolean isGeneric, int brand) {
        this.size_paper = size_paper;
        this.os = os;
        this.paddingLeft = paddingLeft;
        this.linePrint = linePrint;
        this.bluetoothSocket = bluetoothSocket;
        this.clientSocket = clientSocket;
        this.length_paper = length_paper;
        this.isGeneric = isGeneric;
        this.brand = brand;
    }

    /**
     * Prints two texts side by side, right-aligned in halves of the line in command mode, or
     * padded with str_pad to half widths in generic mode.
     */
    public void column(String text, String text2) {
        int a = 0;
        String contentLine = "";
        String contentLine2 = "";
        // Only the generic branches use this padded value; the command branch overwrites
        // contentLine with the raw text.
        contentLine = str_pad(text, length_paper / 2, " ", Constant.STR_PAD_LEFT);
        if(isGeneric) {
            switch (brand) {
                case 3: {
                    printIMZ320(contentLine + str_pad(text2, length_paper / 2, " ", Constant.STR_PAD_LEFT));
                    break;
                }
                case 1: {
                    // With length_paper 32, the first half pads to 16 and the second to 17, giving
                    // 33 characters.
                    printText(contentLine + str_pad(text2, (length_paper / 2)+1, " ", Constant.STR_PAD_LEFT));
                    break;
                }
                default: {
                    printText(contentLine + str_pad(text2, length_paper / 2, " ", Constant.STR_PAD_LEFT));
                    break;
                }
            }
        }else{
            String resultString = "";
            // Each cell is preceded by one space, so it takes one character less than its half.
            int length = length_paper / 2 - 1;
            // A blank cell of the full cell width; its length is also the target for
            // right-aligning a short remainder.
            String padding = "";
            for (int i = 0; i < length; i++) {
                padding += " ";
            }
            contentLine = text;
            contentLine2 = text2;
            // There are as many rows as the longer text needs. For example, 20 characters in
            // 15-wide cells give two rows.
            String[][] temp = new String[rows(length, text, text2)][2];
            for (int i = 0; i < temp.length; i++) {

                for (int j = 0; j < temp[0].length; j++) {
                temp[i][j] = padding;
                    if (j == (0)) {
                        // A long text gives up exactly length characters per row; a shorter
                        // remainder is right-aligned and the text is then emptied, so later rows
                        // get blank cells.
                        if (contentLine.length() >= length) {
                            temp[i][j] = contentLine.substring(0, length);
                            contentLine = contentLine.substring(length);
                        } else {
                            // With length 15 and remainder "Total", a is 10, so the cell is ten
                            // spaces followed by "Total".
                            a = temp[i][j].length() - contentLine.length();
                            String value = new String(new char[a]).replace("\0", " ");
                            temp[i][j] = value + contentLine;
                            contentLine = "";
                        }
                    } else {
                        if (contentLine2.length() >= length) {
                            temp[i][j] = contentLine2.substring(0, length);
                            contentLine2 = contentLine2.substring(length);
                        } else {
                            a = temp[i][j].length() - contentLine2.length();
                            String value = new String(new char[a]).replace("\0", " ");
                            temp[i][j] = value + contentLine2;
                            contentLine2 = "";
                        }
                    }
                }
            }
            for (int i = 0; i < temp.length; i++) {
                for (int j = 0; j < temp[0].length; j++) {
                    // Each cell is preceded by one space, so with length_paper 32 each row is 2 ×
                    // (15 + 1) = 32 characters.
                    resultString += " " + temp[i][j];
                }
                if (i != temp.length - 1)
                    resultString += "\n";
            }
            // Sent in small size, left-aligned and normalized; the row breaks inside resultString
            // separate the printed lines.
            printText(resultString, Constant.SIZE_SMALL);
        }
    }

    /**
     * Three-column form of column; each cell width is length_paper / 3.
     */
    public void column(String text, String text2, String text3) {
        int a = 0;
        String contentLine = "";
        String contentLine2 = "";
        String contentLine3 = "";
        if(isGeneric){
            if(brand == 3){
                // str_pad rounds each text up to a multiple of the width, so with length_paper 48
                // a text of 20 characters fills 32 characters rather than 16.
                printIMZ320(str_pad(text, length_paper/3, " ", Constant.STR_PAD_LEFT)
                        +str_pad(text2, length_paper/3, " ", Constant.STR_PAD_LEFT)
                        +str_pad(text3, length_paper/3, " ", Constant.STR_PAD_LEFT));
            }
            else{
                printText(str_pad(text, length_paper/3, " ", Constant.STR_PAD_LEFT)
                        +str_pad(text2, length_paper/3, " ", Constant.STR_PAD_LEFT)
                        +str_pad(text3, length_paper/3, " ", Constant.STR_PAD_LEFT));
            }
        }
        else{
            String resultString = "";
            // With length_paper 48, each cell holds 15 characters after its separating space.
            int length = length_paper / 3 - 1;
            String padding = "";
            for (int i = 0; i < length; i++) {
                padding += " ";
            }
            contentLine = text;
            contentLine2 = text2;
            contentLine3 = text3;
            // Cells are filled row by row, column by column, using the same slice-or-right-align
            // rule as the two-column form.
            String[][] temp = new String[rows(length, text, text2, text3)][3];
            for (int i = 0; i < temp.length; i++) {
                for (int j = 0; j < temp[0].length; j++) {
                    temp[i][j] = padding;
                    if (j == (0)) {
                        if (contentLine.length() >= length) {
                            temp[i][j] = contentLine.substring(0, length);
                            contentLine = contentLine.substring(length);
                        } else {
                            a = temp[i][j].length() - contentLine.length();
                            String value = new String(new char[a]).replace("\0", " ");
                            temp[i][j] = value + contentLine;
                            contentLine = "";
                        }
                    } else if (j == (1)) {
                        if (contentLine2.length() >= length) {
                            temp[i][j] = contentLine2.substring(0, length);
                            contentLine2 = contentLine2.substring(length);
                        } else {
                            a = temp[i][j].length() - contentLine2.length();
                            String value = new String(new char[a]).replace("\0", " ");
                            temp[i][j] = value + contentLine2;
                            contentLine2 = "";
                        }
                    } else {
                        if (contentLine3.length() >= length) {
                            temp[i][j] = contentLine3.substring(0, length);
                            contentLine3 = contentLine3.substring(length);
                        } else {
                            a = temp[i][j].length() - contentLine3.length();
                            String value = new String(new char[a]).replace("\0", " ");
                            temp[i][j] = value + contentLine3;
                            contentLine3 = "";
                        }
                    }
                }
            }
            for (int i = 0; i < temp.length; i++) {
                for (int j = 0; j < temp[0].length; j++) {
                    resultString += " " + temp[i][j];
                }
                if (i != temp.length - 1)
                    resultString += "\n";
            }
            printText(resultString, Constant.SIZE_SMALL);
        }
    }

    /**
     * Four-column form of column; generic mode returns after one padded line, and command mode
     * builds wrapped rows.
     */
    public void column(String text, String text2, String text3, String text4) {
        int a = 0;
        String contentLine = "";
        String contentLine2 = "";
        String contentLine3 = "";
        String contentLine4 = "";
        if(isGeneric){
            if(brand != 3){
                printText(str_pad(text, length_paper/4, " ", Constant.STR_PAD_LEFT)
                        +str_pad(text2, length_paper/4, " ", Constant.STR_PAD_LEFT)
                        +str_pad(text3, length_paper/4, " ", Constant.STR_PAD_LEFT)
                        +str_pad(text4, length_paper/4, " ", Constant.STR_PAD_LEFT));
            }
            else{
                printIMZ320(str_pad(text, length_paper/4, " ", Constant.STR_PAD_LEFT)
                        +str_pad(text2, length_paper/4, " ", Constant.STR_PAD_LEFT)
                        +str_pad(text3, length_paper/4, " ", Constant.STR_PAD_LEFT)
                        +str_pad(text4, length_paper/4, " ", Constant.STR_PAD_LEFT));
            }
            return;
        }

        String resultString = "";
        // With length_paper 48, this gives 11 characters per cell, so each row is 4 × 12 = 48
        // characters.
        int length = (length_paper / 4) - 1;
        String padding = "";
        for (int i = 0; i < length; i++) {
            padding += " ";
        }
        contentLine = text;
        contentLine2 = text2;
        contentLine3 = text3;
        contentLine4 = text4;
        String[][] temp = new String[rows(length, text, text2, text3, text4)][4];
        for (int i = 0; i < temp.length; i++) {
            for (int j = 0; j < temp[0].length; j++) {
                temp[i][j] = padding;
                if (j == (0)) {
                    if (contentLine.length() >= length) {
                        temp[i][j] = contentLine.substring(0, length);
                        contentLine = contentLine.substring(length);
                    } else {
                        a = temp[i][j].length() - contentLine.length();
                        String value = new String(new char[a]).replace("\0", " ");
                        temp[i][j] = value + contentLine;
                        contentLine = "";
                    }
                } else if (j == (1)) {
                    if (contentLine2.length() >= length) {
                        temp[i][j] = contentLine2.substring(0, length);
                        contentLine2 = contentLine2.substring(length);
                    } else {
                        a = temp[i][j].length() - contentLine2.length();
                        String value = new String(new char[a]).replace("\0", " ");
                        temp[i][j] = value + contentLine2;
                        contentLine2 = "";
                    }
                } else if (j == (2)) {
                    if (contentLine3.length() >= length) {
                        temp[i][j] = contentLine3.substring(0, length);
                        contentLine3 = contentLine3.substring(length);
                    } else {
                        a = temp[i][j].length() - contentLine3.length();
                        String value = new String(new char[a]).replace("\0", " ");
                        temp[i][j] = value + contentLine3;
                        contentLine3 = "";
                    }
                } else {
                    if (contentLine4.length() >= length) {
                        temp[i][j] = contentLine4.substring(0, length);
                        contentLine4 = contentLine4.substring(length);
                    } else {
                        a = temp[i][j].length() - contentLine4.length();
                        String value = new String(new char[a]).replace("\0", " ");
                        temp[i][j] = value + contentLine4;
                        contentLine4 = "";
                    }
                }
            }
        }
        for (int i = 0; i < temp.length; i++) {
            for (int j = 0; j < temp[0].length; j++) {
                    resultString += " " + temp[i][j];
            }
            if (i != temp.length - 1)
                resultString += "\n";
        }
        printText(resultString, Constant.SIZE_SMALL);
    }

    /**
     * Prints any number of columns with width length_paper / texts.size() - 1. An empty list
     * throws ArithmeticException. The list passed in is modified: each entry is replaced by
     * whatever text is left after its cells are cut.
     */
    public void column(ArrayList<String> texts){
        int counter = 0;
        String resultString = "";
        int length = length_paper/texts.size()-1;
        String padding = "";
        for (int i = 0; i < length; i++) {
            padding += " ";
        }
        // A null entry makes rows throw NullPointerException before any cell is built.
        String [][] temp = new String[rows(length, texts.toArray(new String[0]))][texts.size()];
        for (int i = 0; i < temp.length; i++){
            for (int j = 0; j < temp[0].length; j++){
                temp[i][j] = padding;
                // Unlike the fixed-arity forms, this method has no separate generic layout; both
                // modes share these cells.
                if(texts.get(j).length() >= length){
                    temp[i][j] = texts.get(j).substring(0, length);
                    texts.set(j,texts.get(j).substring(length));
                }
                else{
                    counter = temp[i][j].length()-texts.get(j).length();
                    String value = new String(new char[counter]).replace("\0", " ");
                    temp[i][j] = value + texts.get(j);
                    texts.set(j,"");
                }
            }
        }
        for (int i = 0; i < temp.length; i++){
            for (int j = 0; j < temp[0].length; j++){

                    resultString += " " +temp[i][j];
            }
            if(i != temp.length -1)
                resultString += "\n";
        }
        if(isGeneric){
            // Generic output is each row right-aligned to the paper width.
            for (String row : resultString.split("\n")) {
                // Row width is texts.size() × (length + 1), which never exceeds length_paper. With
                // 32 and three texts, rows are 30 wide and get two leading spaces.
                row = normalize(new String(new char[length_paper - row.length()]).replace("\0", " ") + row);
                if(brand == 3) printIMZ320(row);
                else printText(row);
            }
        }
        else {
            printText(resultString, Constant.SIZE_SMALL);
        }
    }

    /**
     * The rows that the longest text needs in cells of this length. Blank texts fill one row.
     */
    private int rows(int length, String... texts) {
        int rows = 1;
        // Ceiling division; with length 15, a 30-character text needs (29 / 15) + 1 = 2 rows. A
        // length of zero with a non-blank text throws ArithmeticException.
        for (String text : texts) if (!text.trim().isEmpty()) rows = Math.max(rows, (text.length() - 1) / length + 1);
        return rows;
    }

    /**
     * Sum of the word lengths, with no separators counted.
     */
    public int getLength(ArrayList<String> words){
        int size = 0;
        for (String word:words){
            size += word.length();
        }
        return size;
    }

    /**
     * Prints an image centered in command mode; it does nothing in generic mode or when img is
     * null.
     */
    public void printPhoto(Bitmap img) {
        if(isGeneric) return;
        if (img != null) {
            try {
                // The bitmap is converted to printer bytes before anything is written, so a
                // conversion failure leaves the stream untouched.
                byte[] command = DecodeBitmapUtils.decodeBitmap(img);
                // A line feed before and after keeps the image apart from the surrounding text.
                printNewLine();
                os.write(PrinterCommands.SIZE_SMALL);
                os.write(PrinterCommands.ESC_ALIGN_CENTER);
                os.write(PrinterCommands.ESC_HORIZONTAL_CENTERS);
                os.write(command);
                printNewLine();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Prints one message with a size and alignment in command mode, or as a padded full-width line
     * in generic mode.
     */
    public void printCustom(String msg, byte size, byte align) {
        if(isGeneric) {
            // Align picks the str_pad type; any align value other than 0, 1 or 2 prints nothing.
            switch (align){
                case 0: {
                    if(brand == 3) printIMZ320(str_pad(msg, length_paper, " ", Constant.STR_PAD_LEFT));
                    else printText(str_pad(msg, length_paper, " ", Constant.STR_PAD_LEFT));
                    break;
                }
                case 1: {
                    if(brand == 3) printIMZ320(str_pad(msg, length_paper, " ", Constant.STR_PAD_BOTH));
                    else printText(str_pad(msg, length_paper, " ", Constant.STR_PAD_BOTH));
                    break;
                }
                case 2: {
                    if(brand == 3) printIMZ320(str_pad(msg, length_paper, " ", Constant.STR_PAD_RIGHT));
                    else printText(str_pad(msg, length_paper, " ", Constant.STR_PAD_RIGHT));
                    break;
                }
            }
            return;
        }
        try {
            // Sizes 0 and 1 end with the full length_paper as wrap width, while 2 and 3 use a
            // fraction of it. With length_paper 48, size 2 gives (int) 16.8 = 16. Any other size
            // writes no size command and reuses the width left from the previous call.
            switch (size) {
                case 0: {
                    os.write(PrinterCommands.SIZE_SMALL);
                    length = (size_paper == 1) ? 41 : 63;
                    length = length_paper;
                    break;
                }
                case 1: {
                    os.write(PrinterCommands.SIZE_MEDIUM);
                    length = (size_paper == 1)
                            ? (int) (length_paper * 0.75) : (int) (length_paper * 0.70);
                    length = length_paper;
                    break;
                }
                case 2: {
                    os.write(PrinterCommands.SIZE_LARGE);
                    length = (size_paper == 1)
                            ? (int) (length_paper * 0.35) : (int) (length_paper * 0.35);
                    break;
                }
                case 3: {
                    os.write(PrinterCommands.SIZE_EXTRA_LARGE);
                    length = (size_paper == 1)
                            ? (int) (length_paper * 0.7) : (int) (length_paper * 0.7);
                    break;
                }
            }
            switch (align) {
                case 0: {
                    os.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;
                }
                case 1: {
                    os.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;
                }
                case 2: {
                    os.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
                }

            }
            // The normalized message is word-wrapped to length before writing, and a final newline
            // ends the last line.
            os.write(newLine(normalize(msg), length).getBytes());
            os.write('\n');
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Style values 0 to 3 send a size command; others send none. Text is always left-aligned,
     * normalized and ended by a newline.
     */
    public void printText(String msg, byte style) {
        try {
            switch (style) {
                case 0: {
                    os.write(PrinterCommands.SIZE_SMALL);
                    break;
                }
                case 1: {
                    os.write(PrinterCommands.SIZE_MEDIUM);
                    break;
                }
                case 2: {
                    os.write(PrinterCommands.SIZE_LARGE);
                    break;
                }
                case 3: {
                    os.write(PrinterCommands.SIZE_EXTRA_LARGE);
                    break;
                }
            }
            os.write(PrinterCommands.ESC_ALIGN_LEFT);
            os.write(normalize(msg).getBytes());
            os.write('\n');
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes msg as-is using the platform default charset, with no normalize and no commands. This
     * is the path that every generic output and label block takes.
     */
    public void printText(String msg) {
        try {
            os.write(msg.getBytes());
            os.write('\n');
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Generic mode prints a blank line of length_paper spaces, because str_pad pads an empty
     * string to one full width.
     */
    public void printNewLine() {
        if (isGeneric) {
            switch (brand) {
                case 3: {
                    printIMZ320(str_pad("", length_paper, " ", Constant.STR_PAD_LEFT));
                    break;
                }
                default: {
                    printText(str_pad("", length_paper, " ", Constant.STR_PAD_LEFT));
                    break;
                }
            }
            return;
        }
        try {
            os.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Cuts, then restores left alignment and small size and sends the INIT command, so the next
     * receipt starts from known settings. Generic mode skips all of it.
     */
    public void printNewLineAndCut() {
        if(isGeneric) return;
        try {
            os.write(PrinterCommands.FEED_PAPER_AND_CUT);
            os.write(PrinterCommands.ESC_ALIGN_LEFT);
            os.write("\n".getBytes());
            os.write(PrinterCommands.SIZE_SMALL);
            os.write(PrinterCommands.INIT);
            os.write(27);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void printCut() {
        if(isGeneric) return;
        try {
            os.write(PrinterCommands.FEED_PAPER_AND_CUT);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike the other feed methods, this does not test isGeneric, so generic printers receive
     * these bytes too.
     */
    public void printResetCommand() {
        try {
            os.write(27);
            os.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Closes the Bluetooth socket first, then flushes and closes os, then the TCP socket, and
     * clears os and clientSocket. An IOException from any step ends the method silently, skipping
     * the later steps and leaving the fields set.
     */
    public void closeSocket() {
        try {
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }
            if (os != null) {
                os.flush();
                os.close();
            }
            if (clientSocket != null) {
                clientSocket.close();
            }
            os = null;
            clientSocket = null;
        } catch (IOException e) {
        }
    }

    /**
     * Replaces each accented letter in filter with the letter at the same index in
     * normalized_filter, so the two strings must keep equal length. For example, "Ação" becomes
     * "Acao". A null argument throws NullPointerException.
     */
    public String normalize(String data) {
        String str = data;
        String filter = "ÃÀÁÄÂÈÉËÊÌÍÏÎÒÓÖÔÙÚÜÛãàáäâèéëêìíïîòóöôùúüûÑñÇç";
        String normalized_filter = "AAAAAEEEEIIIIOOOOUUUUaaaaaeeeeiiiioooouuuuNnCc";
        for (int i = 0; i < filter.length(); i++) {
            str = str.replace(filter.charAt(i), normalized_filter.charAt(i));
        }
        return str;
    }

    /**
     * Blocks on a network read, so it belongs off the Android main thread. It returns null in
     * generic mode, on a bad URL, on a read failure, or when BitmapFactory cannot decode the data.
     */
    public Bitmap decodeLogo(String srcImg) {
        if(isGeneric) return null;
        Bitmap bmp = null;
        try {
            URL url = new URL(srcImg);
            URLConnection ucon = url.openConnection();
            try (InputStream rBytes = ucon.getInputStream()) {
                bmp = BitmapFactory.decodeStream(rBytes);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Return prepared string to print 1 line (with padding and multiline)
     */
    public String newLine(String line, int leng_string) {

        String string = line;

        // Lets a separator line pass through without trim, padding or wrapping.
        if (string.equals(linePrint))
            return string;

        // The trailing space ensures the last word is flushed by the space branch of the loop.
        String text = paddingLeft+string.trim()+" ";
        String result = "";
        String tmp_where = "";
        String tmp_word = "";
        for(int vec=0;vec<text.length();vec++){



            if(text.charAt(vec)!=' ') {
                tmp_word += text.charAt(vec);
            }
            else {

                // Greedy wrap: the check counts the pending line plus the new word, without its
                // joining space. With no paddingLeft and width 10, "aaa bbb ccc" becomes " aaa
                // bbb" and "ccc" on the next line. A word longer than the width is never split.
                if((paddingLeft+tmp_where+tmp_word).length()>leng_string) {
                    result += tmp_where+"\n"+paddingLeft;
                    tmp_where = tmp_word;
                }
                else
                tmp_where += " "+tmp_word;

                tmp_word = "";
            }
        }
        result += tmp_where;

        return result;
    }

    /**
     * Rounds var's length up to a multiple of padlen. For 10 characters and padlen 8, the result
     * is 16. An empty string gives one full padlen, and a padlen of zero throws
     * ArithmeticException.
     */
    private int getPadLength(String var, int padlen) {
        int temp = (var.length() - 1) / padlen + 1;
        return temp * padlen;
    }

    /**
     * Pads the normalized text to getPadLength's target. Type 2 and unknown types append pad, type
     * 1 prepends it, and type 3 alternates starting on the left. For example, "ab" padded to 5
     * becomes "  ab ".
     */
    public String str_pad(String var, int length, String pad, byte type) {
        var = normalize(var);
        int i;
        // The target is measured before the trim below, so surrounding spaces still count toward
        // it.
        int padding = getPadLength(var, length);

        if (!var.trim().equals(""))
            var = var.trim();

        // When Utility.IS_EMPTY_OR_NULL accepts pad, a single space is used instead.
        if (Utility.IS_EMPTY_OR_NULL(pad))
            pad = " ";

        switch (type) {
            case 2:
                while (var.length() < padding) {
                    var = var + pad;
                }
                break;
            case 1:
                while (var.length() < padding) {
                    var = pad + var;
                }
                break;
            case 3:
                i = 0;
                while (var.length() < padding) {
                    if (i % 2 == 1)
                        var = var + pad;
                    else
                        var = pad + var;
                    i++;
                }
                break;
            default:
                while (var.length() < padding) {
                    var = var + pad;
                }
                break;
        }

        return var;
    }

    /**
     * Returns at most length leading characters; for example, ("abcdef", 4) gives "abcd". Input
     * accepted by Utility.IS_EMPTY_OR_NULL gives "", and a negative length throws
     * StringIndexOutOfBoundsException.
     */
    public String truncate(String var, int length) {
        String rst;
        if(!Utility.IS_EMPTY_OR_NULL(var))
            rst = var.substring(0, (var.length() <= length) ? var.length() : length);
        else rst = "";
        return rst;
    }

    /**
     * Sends the text as label blocks of at most length_paper characters, one block per chunk. With
     * 32 and 70 characters, that makes blocks of 32, 32 and 6.
     */
    private void printIMZ320(String text){
        int nextStart = 0;
        while(text.length() > length_paper){
            // Each chunk fills the %s field of a block that opens with ^XA and closes with ^XZ,
            // and is sent raw through printText(String).
            printText(String.format("^XA" +
                    "^POI" +
                    "^PW700" +
                    "^MNN" +
                    "^LL30" +
                    "^LH0,0" +
                    "^FO2,0 " +
                    "^ADN,9,5 " +
                    "^FD%s^FS" +
                    "^XZ", text.substring(0, length_paper)));
            nextStart = length_paper;
            text = text.substring(nextStart);
        }

        printText(String.format("^XA" +
                "^POI" +
                "^PW700" +
                "^MNN" +
                "^LL30" +
                "^LH0,0" +
                "^FO2,0 " +
                "^ADN,9,5 " +
                "^FD%s^FS" +
                "^XZ", text));
        try {
            // Pauses 250 ms after the last block; an interrupt cuts the pause short and is only
            // logged.
            Thread.sleep(250);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void printMZ320(String text){

        while(text.length() > length_paper){
            printText(text);
            text = text.substring(length_paper);
        }

        printText(text);
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one label block whose barcode field data ends with qr_image_url, then pauses 250 ms.
     * It does not test isGeneric, so command-mode printers receive the same text.
     */
    public void print_qr_code(String qr_image_url){
        printText(String.format("^XA" +
                "^POI" +
                "^PW500" +
                "^MNN" +
                "^LL300" +
                "^LH0,0\r\n" +
                "^FO10,10\r\n" +
                "^BQ,2,4\r\n" +
                "^FDQA,%s^FS\r\n" +
                "^XZ",qr_image_url));
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
