/*
 * Displays the finished picture handed over in TransferUtilPhoto.finalSaveBitmap, writes it as a
 * PNG file, and reports on screen either where it went or that the write failed.
 */
package com.obnoto.cartoonavtar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows TransferUtilPhoto.finalSaveBitmap and writes it as a PNG: to the "FILE_NAME" extra when
 * given, else into a folder named after the app on external storage, named by the date.
 */
public class SaveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ((ImageView) findViewById(R.id.saved_image)).setImageBitmap(TransferUtilPhoto.finalSaveBitmap);

        String fileName = getIntent().getStringExtra("FILE_NAME");
        if (fileName == null) {
            File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
            // If the folder still doesn't exist after this, opening the stream below throws and
            // the failure text is shown instead.
            dir.mkdirs();
            // The name only goes down to the second, so two saves within one second share a path
            // and the later one overwrites the earlier.
            fileName = new File(dir, new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".png")
                    .getAbsolutePath();
        }
        TextView path = findViewById(R.id.saved_path);
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            TransferUtilPhoto.finalSaveBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            path.setText("Saved to " + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            path.setText("Could not save to " + fileName);
        }
    }
}
