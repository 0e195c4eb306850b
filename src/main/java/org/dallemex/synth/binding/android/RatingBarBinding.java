package org.dallemex.synth.binding.android;

import android.widget.RatingBar;

import org.dallemex.synth.binding.BaseBinding;

public class RatingBarBinding extends BaseBinding {

	private RatingBar ratingBar;

	public RatingBarBinding() {
	};

	public RatingBarBinding(RatingBar ratingBar) {
		this.ratingBar = ratingBar;
	}

	/**
	 * The bound value is the star count, the same property setValue writes.
	 */
	@Override
	public Object getValue() {
		return ratingBar.getNumStars();
	}

	@Override
	public void setValue(Object val) {
		// Non-numeric values, including null, are ignored; intValue truncates fractions, e.g. 3.7
		// becomes 3.
		if (val instanceof Number) {
			Number number = (Number) val;
			ratingBar.setNumStars(number.intValue());
		}
	}

	public RatingBar getRatingBar() {
		return ratingBar;
	}

	public void setRatingBar(RatingBar ratingBar) {
		this.ratingBar = ratingBar;
	}

}
