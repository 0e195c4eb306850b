package org.dallemex.synth.binding;

/**
 * Generic converter class, for Display Model to UI
 */
public interface Converter<T> {
	/**
	 * convert to string
	 * @param val - value to convert
	 * @return - same value as string
	 */
	String toString(T val);


	/**
	 * convert a string to another type
	 *
	 * @param stringVal - string val to convert
	 * @return - converted value
	 */
	T fromString(String stringVal);
}
