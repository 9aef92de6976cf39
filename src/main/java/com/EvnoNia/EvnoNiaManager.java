/*
 * React Native module that turns a base64 PDF string from JavaScript into a file under
 * Downloads/posmovi and offers it by email. `share` first checks storage permission, then stores
 * the invoice name in `NAME_INVOICE`. `decode` writes the bytes to the file `getPath` builds from
 * that name. `shareDocument` then attaches the same file to a send intent. `sharewhatsApp` is a
 * static path that sends an existing file straight to WhatsApp for a phone number.
 */
package com.EvnoNia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.itextpdf.text.pdf.codec.Base64;
import com.posmoviapprn.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EvnoNiaManager extends ReactContextBaseJavaModule {

    public static final String DIR_POSMOVI = "posmovi";
    public static final String PROVIDER = ".provider";
    public static final String FULL_PATH = Environment.DIRECTORY_DOWNLOADS + "/" + DIR_POSMOVI + "/";

    /**
     * Invoice base name without ".pdf". It is shared, mutable state: `share` sets it and `getPath`
     * reads it, so the last call on this module instance wins.
     */
    public String NAME_INVOICE;

    public EvnoNiaManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return "EvnoNiaModule";
    }

    /**
     * When permission is missing, a request starts and only a toast appears; JavaScript must call
     * again after the user grants access.
     */
    @ReactMethod
    public void share(final String str_pdf_base64, final String email, final String title, final String subject, final String body, final String invoice_name) {
        boolean storage_permission = CheckPermissionUtility.isExternalStorage(getCurrentActivity());
        NAME_INVOICE = invoice_name;
        if (storage_permission) {
            // Must follow the `NAME_INVOICE` assignment, because `getPath` builds the file name
            // from it.
            decode(str_pdf_base64);
            shareDocument(getCurrentActivity(), FULL_PATH + invoice_name + ".pdf", email, title, subject, body);
        } else {
            Toast.makeText(getCurrentActivity(), R.string.error_storage, Toast.LENGTH_LONG).show();
        }
    }

    public void shareDocument(Context context, String path, String email, String title, String subject, String message) {

        // The path is relative to the external storage root; for example, invoice "A1" resolves to
        // Download/posmovi/A1.pdf there.
        File myPdf = new File(Environment.getExternalStorageDirectory(), path);
        // The file is read, base64-encoded, decoded and written back unchanged. Any failure is
        // only logged, and the intent is still launched.
        String pdfEncoded = Base64.encodeFromFile(myPdf.getAbsolutePath());

        try {
            byte[] pdfAsBytes = android.util.Base64.decode(pdfEncoded, 0);
            FileOutputStream os;
            os = new FileOutputStream(myPdf);
            os.write(pdfAsBytes);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject + " - " + title);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, message);

        /**
         * Validates SDK version
         */
        int currentapiVersion = Build.VERSION.SDK_INT;
        Uri uri = null;
        if (currentapiVersion >= Build.VERSION_CODES.N) {
            String authorities = context.getApplicationContext().getPackageName();
            uri = FileProvider.getUriForFile(context, authorities + PROVIDER, myPdf);
        } else {
            uri = Uri.fromFile(myPdf);
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);

        //RUNNING INTENT SELECTOR :: CHOOSE
        String SHARE_PDF = context.getResources().getString(R.string.share_pdf);
        context.startActivity(Intent.createChooser(intent, SHARE_PDF));
    }

    /**
     * `pdfName` is relative to the external storage root. For example, calling code "506" and
     * phone " 8888-77.66 " become "50688887766" after trimming and removing spaces, dashes and
     * dots.
     */
    public static void sharewhatsApp(Context context, String pdfName, String phone) {

        //format contact phone
        String PHONE = CountryCode.GetCountryCallingCode(context) + phone.trim().replace(" ", "").replace("-", "").replace(".", "");

        File myPdf = new File(Environment.getExternalStorageDirectory(), pdfName);
        String pdfEncoded = Base64.encodeFromFile(myPdf.getAbsolutePath());
        try {
            //decode base64 value and write to file
            byte[] pdfAsBytes = android.util.Base64.decode(pdfEncoded, 0);
            FileOutputStream os;
            os = new FileOutputStream(myPdf);
            os.write(pdfAsBytes);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        // Restricts the intent to WhatsApp. If WhatsApp is not installed, `startActivity` throws
        // and the catch below shows a toast.
        shareIntent.setPackage("com.whatsapp");//package name of whatsapp
        try {

            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + PROVIDER, myPdf);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // `stripSeparators` also drops any remaining non-dialable characters before the
            // WhatsApp address suffix is added.
            shareIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(PHONE) + "@s.whatsapp.net");//phone number without "+" prefix
            context.startActivity(shareIntent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.error_whatsapp,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decodes with `NO_WRAP` and overwrites the invoice file. A null path is turned into
     * `FileNotFoundException`, so it gets the same toast as an unopenable file.
     */
    private void decode(String base64pdf) {
        File file = getPath();
        try {
            if (file == null) throw new FileNotFoundException(FULL_PATH);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(android.util.Base64.decode(base64pdf, android.util.Base64.NO_WRAP));
            fos.close();
        } catch (FileNotFoundException e) {
            // Reached when the Downloads folder cannot be created or opened for writing, such as
            // when permission is missing.
            Toast.makeText(getCurrentActivity(), R.string.error_storage, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return PDF file of the invoice inside Downloads/posmovi, or null if the directory cannot be created
     */
    public File getPath() {
        File fullPath = null;

        // If storage is not mounted, `fullPath` stays null. The returned file is then just
        // "<name>.pdf" with no parent directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            fullPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DIR_POSMOVI);
            // `mkdirs` returns false when the folder already exists, so null is returned only when
            // the folder neither exists nor could be created.
            if (!fullPath.mkdirs() && !fullPath.exists()) {
                return null;
            }
        }
        return new File(fullPath, NAME_INVOICE + ".pdf");
    }
}
