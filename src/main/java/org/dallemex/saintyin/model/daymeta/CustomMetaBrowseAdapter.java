/*
 * Shows meta types in a list, one text row per type giving its display name and whether it is
 * visible. It also holds an item-change listener that can be stored and read back.
 */
package org.dallemex.saintyin.model.daymeta;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.model.SynListAdapter;

public class CustomMetaBrowseAdapter extends SynListAdapter<MetaType> {
    private ItemChangedListener listener;

    public CustomMetaBrowseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Reuses the recycled row when one is given; otherwise it inflates large_textview and
        // takes its lblText TextView, so rows are always bare TextViews.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = (TextView) inflate(R.layout.large_textview).findViewById(R.id.lblText);
        }
        MetaType m = get(position);
        // For example, a visible type named Weight reads "Weight:  Visible" with two spaces,
        // because the visible label carries its own leading space.
        tv.setText(String.format("%s: %s", m.getDisplayName(), m.isVisible() ? " Visible" : "Hidden"));
        
        return tv;
    }
    
    public static interface ItemChangedListener {
        void itemChanged(MetaType type);
    }
    
    public void setItemChangedListener(ItemChangedListener listener) {
        
    }

    public ItemChangedListener getListener() {
        return listener;
    }

    public void setListener(ItemChangedListener listener) {
        this.listener = listener;
    }
}
