/*
 * List adapter that shows each MetaValue as "type display name: value" in a single text view. The
 * comparator and auto-sort set in the constructor keep the rows in order of their types' ordinals.
 */
package org.dallemex.saintyin.model.daymeta;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.model.SynListAdapter;

public class MetaValueAdapter extends SynListAdapter<MetaValue> {

    public MetaValueAdapter(Context context) {
        super(context);
        setSortComparator(new MetaValueNameComparator());
        setAutoSort(true);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; otherwise it takes the text view out of a
        // newly inflated layout.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) inflate(R.layout.large_textview).findViewById(R.id.lblText);
        }

        MetaValue v = get(position);
        // For example, type "Weight" with value "72.5" shows "Weight: 72.5", and a null value
        // prints as "null".
        view.setText(String.format("%s: %s", v.getType().getDisplayName(), v.getValue()));

        return view;
    }
}
