/*
 * Starts an ImageLoader per URL and keeps it in a map until SetGlTexture removes it, uploads its
 * bitmap as a GL texture and reports texture name and size.
 */
package valdefen.tlc.com.asyncimgloadingandroid;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.HashMap;
import java.util.Map;

public class AndroidPlugin {

    public interface OnImgCallback {
        void onImgLoaded(int texture, int width, int height);
    }

    /**
     * Keyed by URL, so a second LoadImg for the same URL replaces the earlier loader.
     */
    private static final Map<String, ImageLoader> loaders = new HashMap<>();

    /**
     * Called by Unity on the UI thread; the callback gets texture 0, size 0x0, if the file can't be read.
     */
    public static void LoadImg(String Url, OnImgCallback imgCallback) {
        ImageLoader loader = new ImageLoader(Url, imgCallback);
        loaders.put(Url, loader);
        loader.execute();
    }

    static void SetGlTexture(String Url) {
        // Removing the entry means each loader is handled once.
        ImageLoader loader = loaders.remove(Url);
        Bitmap bitmap = loader.bitmap;
        if (bitmap == null) {
            loader.imgCallback.onImgLoaded(0, 0, 0);
            return;
        }
        int[] textures = new int[1];
        // GL calls need a current context on the calling thread.
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        loader.imgCallback.onImgLoaded(textures[0], bitmap.getWidth(), bitmap.getHeight());
    }
}
