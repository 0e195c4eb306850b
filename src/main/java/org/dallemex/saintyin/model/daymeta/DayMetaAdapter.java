/*
 * Shows one row per day: the day's long-form date followed by each value logged for it.
 */
package org.dallemex.saintyin.model.daymeta;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.model.SynListAdapter;

public class DayMetaAdapter extends SynListAdapter<DayMeta> {
    public DayMetaAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) inflate(R.layout.large_textview).findViewById(R.id.lblText);
        }
        
        DayMeta dayMeta = get(i);
        String dateString = DateUtil.formatLong(dayMeta.getDate());
        // A leading asterisk marks today's row.
        if (DateUtil.isSameDate(dayMeta.getDate(), DateUtil.getToday())) {
            dateString = "*" + dateString;
        }
        textView.setText(dateString);
        
        // Each value is appended to the text already set, so two values give "<date>, Weight:80,
        // Mood:4".
        for (MetaValue value : dayMeta.getValues()) {
            textView.setText(String.format("%s, %s:%s",textView.getText(), value.getType().getDisplayName(), value.getValue()));
        }
        return textView;
    }
    
}
