package org.dallemex.synth.binding;

/**
 * Connects one named model property to a view-side value; the name is matched against the bean's
 * getters and setters.
 */
public interface Binding {
	/**
	 * get value
	 * @return - either field value (target obj) or edit text value (android)
	 */
	Object getValue();

	/**
	 * set value
	 * @param val - value to set
	 */
	void setValue(Object val);

	/**
	 * get name
	 * @return -
	 */
	String getName();

	/**
	 * set name
	 * @param name -
	 */
	void setName(String name);


	/**
	 * get converter
	 * @return - converter object
	 */
	Converter getConverter();

	/**
	 * set converter
	 * @param converter - converter object
	 */
	void setConverter(Converter converter);


}
