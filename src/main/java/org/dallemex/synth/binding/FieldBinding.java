package org.dallemex.synth.binding;

import java.lang.reflect.Field;

import org.dallemex.synth.log.Logger;
import org.dallemex.synth.log.LoggerFactory;

/**
 * Binds to a field of a target object.
 */
public class FieldBinding extends BaseBinding {
	private Logger log = LoggerFactory.getLogger(FieldBinding.class);
	/**
	 * Requires an accessible field; BeanViewBinder calls setAccessible before creating one.
	 */
	private Object target;
	private Field field;

	/**
	 * default constructor
	 */
	public FieldBinding() {
	}

	/**
	 * constructor with target object and field
	 * @param target - object
	 * @param field - field
	 */
	public FieldBinding(Object target, Field field) {
		this.target = target;
		this.field = field;
	}

	/**
	 * get target object
	 * @return - target object
	 */
	public Object getTarget() {
		return target;
	}

	/**
	 * set target
	 * @param target target object
	 */
	public void setTarget(Object target) {
		this.target = target;
	}

	/**
	 * get field
	 * @return - {@link Field} object
	 */
	public Field getField() {
		return field;
	}


	/**
	 * set field
	 * @param field -
	 */
	public void setField(Field field) {
		this.field = field;
	}

	@Override
	public Object getValue() {
		Object o = null;
		try {
			// Access failures are logged and read as null.
			o = field.get(target);
		} catch (IllegalAccessException e) {
			log.e("error getting binding value", e);
		}
		return o;
	}

	@Override
	public void setValue(Object val) {
		// Only IllegalAccessException is caught. A value of the wrong type makes Field.set throw
		// IllegalArgumentException to the caller.
		try {
			field.set(target, val);
		} catch (IllegalAccessException e) {
			log.e("error setting binding value", e);
		}
	}
}
