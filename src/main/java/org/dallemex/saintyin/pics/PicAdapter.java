/*
 * Feeds pics to a list, which the adapter's auto sort keeps newest first using the date
 * comparator. Each row shows a thumbnail from the image cache and the pic's date. When the cache
 * returns null, which it does on any failure, the row adds a note that the image is missing.
 */
package org.dallemex.saintyin.pics;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.model.SynListAdapter;

public class PicAdapter extends SynListAdapter<Pic> {
    private ImageCache imageCache;

    public PicAdapter(Context context) {        
        super(context);
        imageCache = new ImageCache();
        setSortComparator(new PicDateComparator());
        setAutoSort(true);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row view when the list offers one.
        View view = inflateIfNull(convertView, R.layout.pic_adapter_row);
        Pic pic = get(position);

        ImageView picImage = (ImageView) view.findViewById(R.id.pic);
        final String fpath = pic.getFullFileName();        
        // Runs each time a row is bound: a saved thumbnail is read from its file, otherwise the
        // original is decoded and its thumbnail saved first.
        Bitmap bitmap = imageCache.cacheImage(fpath);
        picImage.setImageBitmap(bitmap);
        
        TextView picInfo = (TextView) view.findViewById(R.id.picInfo);
        String labelText = DateUtil.formatSimple(pic.getDate());
        if(bitmap == null) {
            labelText += " - Image is missing"; 
        }
        picInfo.setText(labelText);
        
        return view;
    }
}
