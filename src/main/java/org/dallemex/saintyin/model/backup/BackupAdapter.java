/*
 * A list adapter for Backup items that reuses the base adapter's row view and shows its text in
 * the large text style.
 */
package org.dallemex.saintyin.model.backup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dallemex.synth.android.model.SynListAdapter;

public class BackupAdapter extends SynListAdapter<Backup> {

	public BackupAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View reuse, ViewGroup parent) {
		// The cast requires the base adapter's getView to return a TextView.
		TextView text = (TextView) super.getView(position, reuse, parent);
		text.setTextAppearance(context, android.R.style.TextAppearance_Large);
		return text;
	}
	
}
