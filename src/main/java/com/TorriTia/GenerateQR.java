/*
 * Turns a string into a 180×180 QR code bitmap with ZXing, painting set modules in the app's black
 * color resource and unset ones in white. It returns null when encoding fails.
 */
package com.TorriTia;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.posmoviapprn.R;

public class GenerateQR {
    Context context;
    /**
     * Requested width and height in pixels; the loop uses the matrix's own size, which ZXing
     * derives from this request.
     */
    public static final int QRcodeWidth = 180;
    public Bitmap TextToImageEncode(String Value, Context context) {
        this.context = context;
        BitMatrix bitMatrix = null;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.QR_CODE, QRcodeWidth, QRcodeWidth, null
            );
        } catch (IllegalArgumentException Illegalargumentexception) {
            return null;

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
        for (int y = 0; y < bitMatrixHeight; y++) {
            // Pixels are stored row by row, so with width 180, row y = 2 starts at index 360.
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        context.getResources().getColor(R.color.black) :
                        context.getResources().getColor(R.color.white);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888);
        // Stride equals the width because the array is packed with no padding between rows.
        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }
}
