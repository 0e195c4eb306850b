/*
 * Resolves a named property on a bean class to a getter and setter pair found by reflection, and
 * caches each resolved pair by name so later lookups skip the method scan. set and
 * getTypeForProperty go through that cache and need the bean type to be set first. get looks up
 * the getter on the target's own runtime class on every call instead. Errors from invoking a
 * getter or setter are logged and swallowed, so callers get null or an unchanged bean rather than
 * an exception.
 */
package org.dallemex.synth.binding;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.dallemex.synth.log.Logger;
import org.dallemex.synth.log.LoggerFactory;

/**
 * Reads and writes bean properties through reflection.
 */
public class BeanTool {
	private Logger log = LoggerFactory.getLogger(BeanTool.class);
	/**
	 * Resolved properties keyed by name; entries are only ever added, so they stay after
	 * setBeanType switches to another class.
	 */
	private Map<String, Property> properties = new HashMap<String, Property>();
	private Class beanType;


	/**
	 * Default constructor
	 */
	public BeanTool() {
	}

	/**
	 * Constructor with bean type
	 * @param beanType -
	 */
	public BeanTool(Class beanType) {
		this.beanType = beanType;
	}

	/**
	 * sets a property value through its setter
	 * @param propertyName -
	 * @param target - target object
	 * @param value -
	 */
	public void set(String propertyName, Object target, Object value) {
		// Lookup failures throw IllegalStateException here, outside the try; only errors from the
		// invoke call below are caught.
		Property prop = findProperty(propertyName);
		try {
			// A value of the wrong type, or null for a primitive parameter, makes invoke throw
			// IllegalArgumentException, which is logged below.
			prop.setter.invoke(target, value);
		} catch (Exception e) {
			log.e("error setting value %s", e);
		}
	}

	private Property findProperty(String propertyName) {
		if (beanType == null) {
			throw new IllegalStateException("beanType is not set, can't examine bean");
		}
		Property p = properties.get(propertyName);

		// Failed builds are not cached, so asking again for a missing property repeats the method
		// scan and the error log.
		if (p == null) {
			p = buildProperty(propertyName);
			if (p == null) {
				throw new IllegalStateException("could not find property for " + propertyName + " check the log for specific errors");
			}
			properties.put(propertyName, p);
		}
		return p;

	}

	private Property buildProperty(String propertyName) {
		log.d("building property object for property name '%s', with type '%s'", propertyName, beanType);
		// For example, "age" gives "getAge" and "setAge".
		String getName = "get" + capName(propertyName);
		String setName = "set" + capName(propertyName);
		Method setter = null, getter = null;
		Class getType = null, setType = null;
		// getMethods covers public methods, including inherited ones, and the first match by name
		// for each accessor is kept.
		for (Method m : beanType.getMethods()) {
			if (getter == null && m.getName().equals(getName)) {
				Class<?>[] parameterTypes = m.getParameterTypes();
				if (parameterTypes != null && parameterTypes.length > 0) {
					log.e("property getter takes arguments, invalid property");
					// The break ends the whole scan, so any accessor not yet found stays null and
					// the build below fails.
					break;
				}
				getType = m.getReturnType();
				getter = m;
			} else if (setter == null && m.getName().equals(setName)) {
				if (!m.getReturnType().equals(void.class)) {
					log.e("property setter returns a value, invalid property");
					break;
				}
				Class<?>[] parameterTypes = m.getParameterTypes();
				if (parameterTypes.length != 1) {
					log.e("property setter arguments length != 1, invalid property");
					break;
				}
				setType = parameterTypes[0];
				setter = m;
			}
		}

		Property property = null;
		// The getter's return type must be exactly the setter's parameter class; an int getter
		// paired with an Integer setter is rejected.
		if (setter != null && getter != null && setType != null && setType.equals(getType)) {
			property = new Property();
			property.setter = setter;
			property.getter = getter;
			property.type = setType;
			property.name = propertyName;
		} else {
			StringBuilder sb=new StringBuilder();
			if (setter == null) {
				sb.append("no setter found\n");
			}
			if (getter == null) {
				sb.append("no getter found\n");
			}
			if (setType == null) {
				sb.append("set type not known\n");
			}
			if( getType == null) {
				sb.append("get type not known\n");
			}
			if (setType != null && !setType.equals(getType)) {
				sb.append("set get types do not match\n");
			}
			log.e("could not build property for property name '%s'", propertyName, new IllegalArgumentException(sb.toString()));
		}
		return property;
	}


	/**
	 * gets a property value
	 * @param propertyName -
	 * @param target - target object
	 */
	public Object get(String propertyName, Object target) {
		Object o = null;
		try {
			// A missing public no-argument getter raises NoSuchMethodException, which is logged,
			// and null is returned.
			Method getter = target.getClass().getMethod("get" + capName(propertyName));
			o = getter.invoke(target);
		} catch (Exception e) {
			log.e("error getting value %s", e);
		}
		return o;
	}


	private String capName(String name) {
		// A one-character name is uppercased whole, so "x" becomes "X". An empty name fails in
		// charAt.
		return name.length() == 1 ? name.toUpperCase() : Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}


	/**
	 * gets the type for a given property
	 * @param name - name of the property
	 * @return - class of the property
	 */
	public Class getTypeForProperty(String name) {
		Property property = findProperty(name);
		return property.type;
	}

	/**
	 * get bean type
	 * @return class that's using this object
	 */
	public Class getBeanType() {
		return beanType;
	}

	/**
	 * set bean type
	 * @param beanType - class
	 */
	public void setBeanType(Class beanType) {
		this.beanType = beanType;
	}


	private class Property {
		String name;
		Method setter;
		Method getter;
		Class type;
	}
}
