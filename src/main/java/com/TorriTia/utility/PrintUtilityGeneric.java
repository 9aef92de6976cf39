/*
 * Prepares receipt text for a raw printer stream and sends it. `normalize` folds accented Latin
 * letters to plain ASCII, and `str_pad` normalizes, then pads a line to whole multiples of a
 * column width. `printText` and `printCut` write the result and the cut command. `decodeLogo`
 * downloads and decodes an image from a URL.
 */
package com.TorriTia.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.TorriTia.print.PrinterCommands;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Writes text and ESC/POS-style commands straight to the printer stream. Both print methods need
 * the OutputStream constructor, because the no-arg instance leaves os null. A failed write throws
 * UncheckedIOException.
 */
public class PrintUtilityGeneric {

    private OutputStream os;

    public PrintUtilityGeneric(OutputStream os) {
        this.os = os;
    }

    public PrintUtilityGeneric() {

    }

    public void printText(String data) {
        try {
            // `getBytes` uses the platform default charset; normalizing first keeps common
            // accented letters in single-byte ASCII. The trailing 0x0A ends the line.
            this.os.write(data.getBytes());
            os.write(0x0A);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void printCut() {
        try {
            os.write(PrinterCommands.FEED_PAPER_AND_CUT);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Each character of original is replaced by the character at the same index in ascii, so both
     * strings must keep the same length (46 each). For example, "Añejo" becomes "Anejo".
     */
    public String normalize(String cadena) {
        String original = "ÃÀÁÄÂÈÉËÊÌÍÏÎÒÓÖÔÙÚÜÛãàáäâèéëêìíïîòóöôùúüûÑñÇç";
        String ascii = "AAAAAEEEEIIIIOOOOUUUUaaaaaeeeeiiiioooouuuuNnCc";

        for (int i = 0; i < original.length(); i++) {
            cadena = cadena.replace(original.charAt(i), ascii.charAt(i));
        }
        return cadena;
    }

    /**
     * Makes a blocking network call, which Android rejects on the main thread. Returns null on a
     * bad URL, an I/O failure, or data `BitmapFactory` cannot decode.
     */
    public Bitmap decodeLogo(String url) {

        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            try (InputStream is = conn.getInputStream()) {
                return BitmapFactory.decodeStream(is);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Rounds the text length up to the next multiple of midLineLength.
     */
    private int getPadLength(String text, int midLineLength) {
        // Example with width 32: length 10 gives (9/32)+1 = 1 line, so 32; length 33 gives 2
        // lines, so 64. Empty text gives (-1/32)+1 = 1, so 32. A width of 0 throws
        // `ArithmeticException`.
        int numLines = ((text.length() - 1) / midLineLength) + 1;
        return numLines * midLineLength;
    }

    public String str_pad(String input, int length, String padString, byte padType) {

        String replaced_text = normalize(input);
        // The width is computed before trimming, so surrounding spaces can add a padded line.
        // Whole `padString` copies are added, so a multi-character pad can overshoot the length.
        length = getPadLength(replaced_text, length);
        String out = replaced_text.trim();
        if (Utility.IS_EMPTY_OR_NULL(padString)) padString = " ";
        // 1: pad on the left, 2: pad on the right, 3: pad on both sides
        switch (padType) {
            case 2:
                while (out.length() < length) {
                    out = (out + padString);
                }
                break;
            case 1:
                while (out.length() < length) {
                    out = (padString + out);
                }
                break;
            case 3:
                // Alternates sides starting on the left. For example, "ab" padded to 5 goes " ab",
                // " ab ", "  ab ", leaving the extra space on the left.
                for (int i = 0; out.length() < length; i++) {
                    if (i % 2 == 1) out = out + padString;
                    else out = padString + out;
                }
                break;
            default:
                while (out.length() < length) {
                    out = (out + padString);
                }
                break;
        }
        return out;
    }


}
