/*
 * List adapter that renders each Program as a row with its name and its start and end dates, both
 * formatted with DateUtil.formatSimple. The active program's name is drawn in green and all others
 * in gray.
 */
package org.dallemex.saintyin.model.program;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.model.SynListAdapter;

public class ProgramAdapter extends SynListAdapter<Program> {
    private int labelColor = Color.parseColor("gray");

    public ProgramAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        View localView = view;
        // A recycled row view is reused and inflated only when none is offered; every field below
        // is reset, including the text colour, so a reused row never keeps a previous program's
        // look.
        if (localView == null) {
            localView = inflate(R.layout.program_manager_program_list_item);
        }
        Program program = get(index);
        TextView programName = (TextView) localView.findViewById(R.id.txtProgramName);
        programName.setText(program.getName());
        if (program.isActive()) {
            programName.setTextColor(Color.rgb(100, 255, 100));
        } else {
            programName.setTextColor(labelColor);
        }
        TextView startDate = (TextView) localView.findViewById(R.id.txtStartDate);
        startDate.setText(DateUtil.formatSimple(program.getStartDate()));
        TextView endDate = (TextView) localView.findViewById(R.id.txtEndDate);
        endDate.setText(DateUtil.formatSimple(program.getEndDate()));
        return localView;
    }
}
