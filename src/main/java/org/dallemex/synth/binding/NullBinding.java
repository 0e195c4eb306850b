package org.dallemex.synth.binding;

/**
 * Binding used when the view field holds no value; reads return null and writes are ignored.
 */
public class NullBinding extends BaseBinding {
	@Override
	public Object getValue() {
		return null;
	}

	/**
	 * Writes are discarded, so updating the view has no effect here.
	 */
	@Override
	public void setValue(Object val) {
	}
}
