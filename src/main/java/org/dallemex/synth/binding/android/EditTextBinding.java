/*
 * Binds an EditText's text as a String: getValue returns the current text and setValue writes
 * val.toString(), so a null val throws a NullPointerException.
 */
package org.dallemex.synth.binding.android;

import android.widget.EditText;

import org.dallemex.synth.binding.BaseBinding;

public class EditTextBinding extends BaseBinding {

	private EditText editText;

	/**
	 * Leaves editText null, so setEditText must be called before getValue or setValue.
	 */
	public EditTextBinding() {
	};

	public EditTextBinding(EditText editText) {
		this.editText = editText;
	}

	@Override
	public Object getValue() {
		return editText.getText().toString();
	}

	@Override
	public void setValue(Object val) {
		editText.setText(val.toString());
	}

	public EditText getEditText() {
		return editText;
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

}
