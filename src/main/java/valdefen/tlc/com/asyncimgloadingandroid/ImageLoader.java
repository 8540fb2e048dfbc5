/*
 * Decodes an image file into a Bitmap off the UI thread. onPreExecute opens the file stream on the
 * calling thread, doInBackground decodes and closes it, and onPostExecute hands the same path to
 * AndroidPlugin.SetGlTexture.
 */
package valdefen.tlc.com.asyncimgloadingandroid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoader extends AsyncTask<Void, Void, Bitmap> {

    private String URL = null;
    private InputStream in = null;
    public Bitmap bitmap = null;
    public AndroidPlugin.OnImgCallback imgCallback = null;

    ImageLoader(String Url, AndroidPlugin.OnImgCallback imgCallback){
        this.URL = Url;
        this.imgCallback = imgCallback;
    }

    protected void onPreExecute() {
        try {
            // URL is used as a local file path; if opening fails, in stays null and the error is
            // only printed.
            this.in = new FileInputStream(new File(URL));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {

        // Try-with-resources closes the stream when decoding ends, even on failure, and skips
        // closing when the stream is null.
        try (InputStream in = this.in) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        AndroidPlugin.SetGlTexture(this.URL);
    }

    @Override
    protected void onCancelled() {
        // doInBackground may never have run, so the stream from onPreExecute is closed here.
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
