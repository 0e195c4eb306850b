/*
 * Builds each row of a program-template browse list. The row's label shows the template's name,
 * its length in days, and the calendar date that many days after now. The row view comes from
 * inflateIfNull, which is given the recycled view and the row layout.
 */
package org.dallemex.saintyin.model.programtemplate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.model.SynListAdapter;

public class ProgramBrowseAdapter extends SynListAdapter<ProgramTemplate> {

    public ProgramBrowseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ourView = inflateIfNull(convertView, R.layout.program_template_browse_list_item);
        ProgramTemplate template = get(position);
        // The length in days is the number of entries in getWorkouts(). For example, 90 entries
        // give "Name - 90 days - " followed by the date 90 days from today.
        int programLength = template.getWorkouts().length;
        // A new Calendar is made for each row, so the end date is always counted from the current
        // moment. Adding to DAY_OF_YEAR carries over into later months and years.
        Calendar cal = GregorianCalendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, programLength);
        String endDate = DateUtil.formatSimple(cal.getTime());
        TextView templateName = (TextView) ourView.findViewById(R.id.lblTemplateName);
        String label = String.format("%s - %d days - %s",template.getName(), programLength,
                endDate);
        templateName.setText(label);
        return ourView;
    }

}
