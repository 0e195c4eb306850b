/*
 * Binds a DatePicker to a java.util.Date. getValue reads the picker's year, month and day into a
 * shared Calendar, and setValue splits a Date through that same Calendar into the picker.
 */
package org.dallemex.synth.binding.android;

import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import org.dallemex.synth.binding.BaseBinding;
import org.dallemex.synth.binding.Converter;

public class DatePickerBinding extends BaseBinding {

	private Calendar cal = Calendar.getInstance();
	private DatePicker view;

	public DatePickerBinding(DatePicker view) {
		this.view = view;
	}

	@Override
	public Object getValue() {
		// Only the date fields are replaced, so the time of day is whatever cal last held: the
		// moment it was created or the last Date given to setValue.
		cal.set(Calendar.MONTH, view.getMonth());
		cal.set(Calendar.DAY_OF_MONTH, view.getDayOfMonth());
		cal.set(Calendar.YEAR, view.getYear());
		return cal.getTime();
	}

	@Override
	public void setValue(Object val) {
		// A null value leaves the picker unchanged, and a non-Date value throws; Date subclasses
		// are accepted.
		if (val != null) {
			if (Date.class.isAssignableFrom(val.getClass())) {
				Date date = (Date) val;
				cal.setTime(date);
				view.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH));
			} else {
				throw new IllegalArgumentException("expected Date but found "
						+ val.getClass());
			}
		}
	}

	@Override
	public void setConverter(Converter converter) {
	}

	@Override
	public Converter getConverter() {
		return null;
	}

}
