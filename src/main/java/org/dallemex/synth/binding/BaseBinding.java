package org.dallemex.synth.binding;

/**
 * Holds the name and converter that every binding has; subclasses read and write the value.
 */
public abstract class BaseBinding implements Binding {
	private String name;
	private Converter converter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Converter getConverter() {
		return converter;
	}

	public void setConverter(Converter converter) {
		this.converter = converter;
	}
}
