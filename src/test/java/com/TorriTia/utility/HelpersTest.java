/*
 * Runs the PDF cell, image file and download file helpers directly under Robolectric, against the
 * storage root that ReactModules.sdcard() returns. The image cell test loads a real PNG from a
 * temp file on worker threads while the test thread idles the main looper. The file test marks
 * storage as removed only after its other checks, so those checks come last.
 */
package com.TorriTia.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfPCell;
import com.posmoviapprn.ReactModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

/** The helpers that no module calls: PDF cells, image and file utilities. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void pdfCellsHoldTheirTextOrAGlideLoadedImage() throws Exception {
        PDF_HelperUtility pdf = new PDF_HelperUtility();
        // The alignment is passed as the helper's own ALIGN_RIGHT field, which must equal iText's
        // Element.ALIGN_RIGHT on the finished cell.
        PdfPCell text = pdf.newCelda8("Total", 2, pdf.ALIGN_RIGHT);
        assertEquals("Total", text.getPhrase().getContent());
        assertEquals(2, text.getColspan());
        assertEquals(Element.ALIGN_RIGHT, text.getHorizontalAlignment());

        // A 20-by-10 PNG on disk gives the image cell a real file with a known 2:1 shape to load.
        Path png = Files.createTempFile("logo", ".png");
        Bitmap logo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png.toFile())) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Glide loads off the main thread and hands results over on it, so the main looper runs
        CompletableFuture<PdfPCell> image = CompletableFuture.supplyAsync(
                () -> pdf.newCeldaImage(png.toString(), RuntimeEnvironment.getApplication()));
        // A path with no file behind it, to see what the image cell falls back to.
        CompletableFuture<PdfPCell> missing = CompletableFuture.supplyAsync(
                () -> pdf.newCeldaImage(png + ".missing", RuntimeEnvironment.getApplication()));
        // Each pass runs what has been posted to the main looper so far, then sleeps 10 ms, until
        // both loads have finished.
        while (!image.isDone() || !missing.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // drawn at 80 % of the bitmap that Glide gives, which keeps the picture's proportions
        com.itextpdf.text.Image loaded = image.get().getImage();
        assertEquals(0.8f * loaded.getWidth(), loaded.getScaledWidth(), 0.01f);
        // The width is twice the height, as in the 20-by-10 source.
        assertEquals(2 * loaded.getHeight(), loaded.getWidth(), 0.01f);
        // A missing file gives a cell with no image and empty text, not an exception.
        assertNull(missing.get().getImage());
        assertEquals("", missing.get().getPhrase().getContent());
    }

    @Test
    public void imagesAreSavedAsJpegInTheCommandFolder() throws Exception {
        Path sdcard = ReactModules.sdcard();
        File image = ImageUtility.createImageFile();
        assertEquals(sdcard.resolve("Download/command").toFile(), image.getParentFile());
        assertTrue(image.getName(), image.getName().startsWith("commanda_") && image.getName().endsWith(".jpg"));

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        File saved = new File(sdcard.toFile(), "fotos/nueva.jpg");
        assertTrue(ImageUtility.saveImageFromBitmap(bitmap, saved));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // A JPEG file starts with the bytes FF D8, so the saved file is a JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        // a file stands where the folder should be
        assertFalse(ImageUtility.saveImageFromBitmap(bitmap, new File(saved, "otra.jpg")));
    }

    @Test
    public void filesGoToDownloadsOnlyWhileStorageIsMounted() throws Exception {
        Path sdcard = ReactModules.sdcard();
        // With one argument, newFile only builds the path under Download/command; the
        // three-argument form below writes the text into Download/<folder>/<name> and answers a
        // boolean.
        assertEquals(sdcard.resolve("Download/command/command.pdf").toFile(), FileUtility.newFile("command.pdf"));

        assertTrue(FileUtility.newFile("hola", "notas", "nota.txt"));
        assertEquals("hola", Files.readString(sdcard.resolve("Download/notas/nota.txt")));
        // a folder stands where the file should be
        Files.createDirectories(sdcard.resolve("Download/notas/carpeta.txt"));
        assertFalse(FileUtility.newFile("hola", "notas", "carpeta.txt"));
        assertTrue(FileUtility.saveFileBase64decode("aG9sYQ==", "audio", "a.bin"));
        assertEquals("hola", new String(Files.readAllBytes(sdcard.resolve("Download/audio/a.bin")), StandardCharsets.UTF_8));
        // "a" is not valid Base64, so the call answers false.
        assertFalse(FileUtility.saveFileBase64decode("a", "audio", "b.bin"));

        // Once storage reads as removed, both path helpers answer null instead of a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(FileUtility.getPathTallerAlpha());
        assertNull(FileUtility.newFile("command.pdf"));
    }
}
