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
	 * The bound value is the rating, the same property setValue writes.
	 */
	@Override
	public Object getValue() {
		return ratingBar.getRating();
	}

	@Override
	public void setValue(Object val) {
		// Non-numeric values, including null, are ignored.
		if (val instanceof Number) {
			Number number = (Number) val;
			ratingBar.setRating(number.floatValue());
		}
	}

	public RatingBar getRatingBar() {
		return ratingBar;
	}

	public void setRatingBar(RatingBar ratingBar) {
		this.ratingBar = ratingBar;
	}

}
