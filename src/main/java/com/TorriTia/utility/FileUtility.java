/*
 * Resolves folders under the public Downloads directory on external storage and writes files into
 * them, either as text or as bytes decoded from Base64. Both folder lookups create the folder on
 * demand and return null when storage is not mounted or the folder cannot be made. Both writers
 * locate their folder through getFile and report failure as a boolean instead of throwing.
 */
package com.TorriTia.utility;

import android.os.Environment;
import android.util.Base64;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtility {

    /**
     * 获取 command 文件夹中的 file
     * @param filename 文件名称
     * @return 文件，外部存储不可用时为 null
     * @throws IOException
     */
    public static File newFile(String filename) throws IOException {
        File storageDir = getPathTallerAlpha();
        // Null means external storage is unmounted or the command folder could not be created, so
        // no File is built.
        if(storageDir != null){
            return new File(storageDir, filename);
        }else {
            return null;
        }
    }

    /**
     * 获取 command 文件夹
     * @return 文件夹
     */
    public static File getPathTallerAlpha() {
        File mediaStorageDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"command");
            boolean res = mediaStorageDir.mkdirs();
            // mkdirs returns false when the folder already exists, so the exists check separates
            // that normal case from a real failure.
            if (!res && !mediaStorageDir.exists()) {
                return null;
            }
        }
        // Stays null when storage is not mounted, because the branch above is skipped.
        return mediaStorageDir;
    }

    /**
     * 创建 file
     * @param info 文件内容
     * @param direction 目录名称
     * @param filename 文件名称
     * @return false when the file could not be written
     */
    public static boolean newFile(String info,String direction,String filename){
        File dir = getFile(direction);
        if(null != dir){
            File file = new File(dir,filename);
            // try-with-resources closes the writer, flushing the text, before true is returned.
            // FileWriter replaces any existing content of the file.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                writer.write(info);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取 file 文件夹
     * @param directory 目录名称
     * @return 文件夹
     */
    public static File getFile(String directory) {
        File mediaStorageDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),directory);
            boolean res = mediaStorageDir.mkdirs();
            if (!res && !mediaStorageDir.exists()) {
                return null;
            }
        }
        return mediaStorageDir;
    }

    /**
     * 保存 base64 解码后的文件
     * @param base64Image base64
     * @param dir 目录名称
     * @param filename 文件名称
     * @return 有无
     */
    public static boolean saveFileBase64decode(String base64Image,String dir,String filename) {
        File fImage  = null;
        OutputStream streamImage = null;
        boolean flag = false;
        try {
            File path = getFile(dir);
            fImage  = new File(path,filename);
            // Malformed Base64 throws IllegalArgumentException, which the catch below handles as a
            // generic Exception, so the method returns false.
            byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);
            streamImage = new FileOutputStream(fImage);
            try {
                streamImage.write(decodedBytes);
            } finally {
                streamImage.close();
            }
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

}
