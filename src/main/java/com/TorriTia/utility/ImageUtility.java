/*
 * Creates uniquely named JPEG files in a command folder under external Downloads and writes
 * bitmaps into them at JPEG quality 100. createImageFile yields a fresh empty file whose path can
 * then be passed to saveImageFromBitmap.
 */
package com.TorriTia.utility;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtility {

    /**
     * 图片创建
     * @return 地址
     */
    public static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        // createTempFile appends a random part after the trailing underscore, so two calls within
        // the same second still get distinct names.
        String imageFileName = "commanda_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DOWNLOADS+"/command/");
        try {
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Throws IOException when the folder is missing or not writable, so a failed mkdirs above
        // surfaces here.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    /**
     * 保存图片
     * @param bitmap 图片信息
     * @param imagePath 地址
     * @return false when the image could not be written
     */
    public static boolean saveImageFromBitmap(Bitmap bitmap, File imagePath) {
        FileOutputStream fos = null;
        try {
            File parentDir = imagePath.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // createNewFile does nothing if the file already exists, and the stream opened next
            // truncates it.
            imagePath.createNewFile();
            fos = new FileOutputStream(imagePath);
            // compress returns false when the bitmap cannot be encoded, and that result becomes
            // the return value.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the stream when an exception skipped the close above. A second close after
            // success has no effect on FileOutputStream.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
