/*
 * Makes and reuses small thumbnails of image files. doCacheImage derives a thumbnail name from the
 * original's absolute path. If that file is already in the thumbnail folder, it is decoded
 * directly. Otherwise the original is decoded at a reduced sample size aimed at about 200 pixels
 * high, and the result is written to the folder as a JPEG. cacheImage wraps this and turns any
 * exception into a null bitmap, which callers read as a missing image, while clearThumbs empties
 * the folder.
 */
package org.dallemex.saintyin.pics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps JPEG thumbnails, quality 50, in an app folder on external storage. There is one thumbnail
 * per original file path.
 */
public class ImageCache {
    /**
     * Returns the thumbnail folder under external storage, creating it if needed. Returns null
     * when storage is not mounted or the folder cannot be written.
     */
    private File getThumbnailDir() {
        File parentDir = null;
        String extStorageState = Environment.getExternalStorageState();
        if(Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            parentDir = Environment.getExternalStorageDirectory();
            File thumbDir = new File(parentDir, "/Android/data/org.dallemex.saintyin3/thumbnails");
            if(!thumbDir.exists()) thumbDir.mkdirs();
            if(thumbDir.canWrite()) {
                parentDir = thumbDir;
            } else {
                parentDir = null;
            }
        }
        return parentDir;
    }    
    
    /**
     * Appends "-thumb." and the text after the last dot to the whole path. For example,
     * "_sdcard_a.jpg" becomes "_sdcard_a.jpg-thumb.jpg", and a name without a dot repeats itself,
     * so "abc" gives "abc-thumb.abc".
     */
    private String getThumbName(String fpath) {
        String result = null;
        if(fpath != null) {
            String[] parts = fpath.split("\\.");
            int len = parts.length;
            int lastIndex = len - 1;
            if(lastIndex >= 0) {
                String last = parts[lastIndex];
                result = String.format("%s-thumb.%s", fpath, last);
            }
        }
        return result;
    }
    
    /**
     * Any exception from a missing file, an undecodable image or a failed write is logged and
     * gives null.
     */
    public Bitmap cacheImage(String fpath) {
        Bitmap bitmap = null;
        try {
            bitmap = doCacheImage(fpath);
        } catch(Exception e) {
            Log.e("ImageCache", "error caching image", e);
        }
        return bitmap;
    }

    public Bitmap doCacheImage(String fpath) throws FileNotFoundException {
        File originalFile = new File(fpath);
        if(!originalFile.exists()) {
            throw new IllegalArgumentException("original image does not exist");
        }
        // Thumbnails are keyed by the whole path, so equal names in different folders keep their
        // own thumbnails.
        String thumbName = getThumbName(originalFile.getAbsolutePath().replace(File.separatorChar, '_'));
        File thumbDir = getThumbnailDir();
        // With no folder the parent is null, but the null check below keeps this file from being
        // looked up.
        File thumbFile = new File(thumbDir, thumbName);
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;
        // A thumbnail is built when there is no folder to look in or no saved thumbnail yet.
        if(thumbDir == null || !thumbFile.exists()) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fpath, options);
            final float thumbHeight = 200;
            float scale = 1;
            if(options.outHeight > thumbHeight) {
                // For example, 1600 pixels high gives 8 and decodes to 200 high, while 300 high
                // gives 1.5, cut to 1, so images under 400 high are decoded whole. The decoder
                // rounds other values down to a power of two, so 1200 high (6) decodes at 4, which
                // is 300 high.
                scale = options.outHeight/thumbHeight;
            }
            options.inSampleSize = (int) scale;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(fpath, options);
            if(bitmap == null) {
                // An image the decoder cannot read is raised here and caught by cacheImage.
                throw new IllegalStateException("could not decode file: "+fpath);
            }
            
            OutputStream outputStream = null;
            try {
                // Without a thumbnail folder the bitmap is returned unsaved.
                if(thumbDir != null) {
                    outputStream = new FileOutputStream(thumbFile);
                    // Quality 50 keeps the stored thumbnail small. The caller gets the decoded
                    // bitmap, not a copy read back from this file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
                }
            } finally {
                if(outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            // A saved thumbnail is already small, so it is decoded without sampling.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(thumbFile.getAbsolutePath(), options);            
        }
        return bitmap;
    }
    
    /**
     * Deletes every file in the folder, so the next request for each image rebuilds its thumbnail.
     */
    public void clearThumbs() {
        File thumbDir = getThumbnailDir();
        if(thumbDir == null) return;
        File[] listFiles = thumbDir.listFiles();
        if(listFiles == null) return;
        for (File file : listFiles) {
            file.delete();
        }
    }
}
