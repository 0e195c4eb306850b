/*
 * Passes record calls through to PicDao for the screens and adds file handling. It makes new
 * camera target files in a public pictures album folder and gets a thumbnail of the newest pic
 * through the image cache.
 */
package org.dallemex.saintyin.pics;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PicService {
    private static final String PIC_ALBUM = "SaintYin";
    
    private PicDao picDao;
    private ImageCache imageCache;
    
    public PicService(PicDao picDao) {
        this.picDao = picDao;
        imageCache = new ImageCache();
    }
        
    /**
     * Returns a new empty .jpg file in the album folder, or null when the folder can't be made or
     * the file can't be created.
     */
    public File getNewPicFileNameAndPath() {
        File picPath = getAlbumPath();
        File file = null;
        if(!picPath.exists() && !picPath.mkdir()) {
            Log.e("saintyin", "could not create path: "+picPath);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String fileName = "yinPic" + dateFormat.format(new Date());             
            try {
                // createTempFile puts a generated number between the timestamp prefix and ".jpg",
                // so two calls within one second still get different files. It also creates the
                // file, empty, on disk.
                file = File.createTempFile(fileName, ".jpg", picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
    
    /**
     * Package-private so that PicActivity can record this same folder as the pic's path.
     */
    File getAlbumPath() {
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), PIC_ALBUM);
    }
    
    public List<Pic> getAllPics() {
        return picDao.getAllPics();
    }
    
    public void addPic(Pic pic) {
        picDao.addPic(pic);
    }
    
    public void deletePic(int picId) {
        picDao.deletePic(picId);
    }
    
    public Pic getPic(int picId) {
        return picDao.getPic(picId);
    }
    
    public void updatePic(Pic pic) {
        picDao.updatePic(pic);
    }

    /**
     * Returns null when there are no pics or when the cache fails for the newest one.
     */
    public Bitmap getLatestPicThumb() {
        Pic latestPic = picDao.getLatestPic();
        Bitmap bitmap = null;
        if(latestPic != null) {
            bitmap = imageCache.cacheImage(latestPic.getFullFileName());
        }
        return bitmap;
    }
}
