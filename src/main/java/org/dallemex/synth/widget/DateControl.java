/*
 * Compound vertical view that picks a date with three SeekBars inflated from
 * R.layout.date_control. One shared listener turns each bar's progress into the year, month or day
 * field and shows that number in the matching TextView. Only the LinearLayout's own state is saved
 * and restored, wrapped in a Bundle under SUPERSTATE.
 */
package org.dallemex.synth.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.dallemex.saintyin3.R;

public class DateControl extends LinearLayout {

	private SeekBar yearBar, monthBar, dayBar;

	private TextView yearText, monthText, dayText;

	private int year, month, day;

	private int minYear = 2009;

	private int maxYear = 2020;

	private static final String MAX_YEAR = "maxYear";

	private static final String SUPERSTATE = "superState";

	private SeekBar.OnSeekBarChangeListener onChange = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		// One listener serves all three bars, told apart by identity. fromUser is ignored, so
		// progress changes made from code update the fields too.
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (seekBar == yearBar) {
				year = progressToYear(progress);
				yearText.setText(String.valueOf(year));
			} else if (seekBar == monthBar) {
				// Month progress 0 to 11 becomes 1 to 12; day progress 0 to 30 becomes 1 to 31 for
				// every month.
				month = progress + 1;
				monthText.setText(String.valueOf(month));
			} else if (seekBar == dayBar) {
				day = progress + 1;
				dayText.setText(String.valueOf(day));
			}

		}
	};

	public DateControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Before any bar reports progress, year is minYear, day is 1 and month is 0.
		year = minYear;
		day = 1;
		// The layout is inflated through the Activity, so the context must be an Activity or the
		// cast throws ClassCastException.
		setOrientation(LinearLayout.VERTICAL);
		((Activity) getContext()).getLayoutInflater().inflate(
				R.layout.date_control, this, true);
		yearBar = (SeekBar) findViewById(R.id.dateControlYear);
		monthBar = (SeekBar) findViewById(R.id.dateControlMonth);
		dayBar = (SeekBar) findViewById(R.id.dateControlDay);
		yearText = (TextView) findViewById(R.id.dateControlYearText);
		monthText = (TextView) findViewById(R.id.dateControlMonthText);
		dayText = (TextView) findViewById(R.id.dateControlDayText);

		yearBar.setOnSeekBarChangeListener(onChange);
		monthBar.setOnSeekBarChangeListener(onChange);
		dayBar.setOnSeekBarChangeListener(onChange);

		yearBar.setMax(100);
		monthBar.setMax(11);
		dayBar.setMax(30);

	}

	public DateControl(Context context) {
		this(context, null);
	}

	public DateControl(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable(SUPERSTATE, super.onSaveInstanceState());
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// unwrap the view state stored by onSaveInstanceState
		if (state instanceof Bundle) {
			state = ((Bundle) state).getParcelable(SUPERSTATE);
		}
		super.onRestoreInstanceState(state);
	}

	private int progressToYear(int progress) {
		// The product is computed as an int before the float division, and the sum is truncated.
		// Progress 50 gives 11*50/100f + 2009 = 2014.5, stored as 2014; progress 100 gives 2020.
		return (int) ((maxYear - minYear) * progress / 100f + minYear);
	}

	private int yearToProgress(int year) {
		return (year - minYear) * 100 / (maxYear - minYear);
	}

}
