/*
 * Copies values between annotated fields of a view object and the properties of a model bean. On
 * the first update, the view class's declared fields that carry Property are scanned into a cached
 * list of bindings. Each binding wraps an EditText, DatePicker or RatingBar widget, the field
 * itself, or a NullBinding when the field is empty. updateView reads each model getter and pushes
 * non-null values into the bindings. updateBean reads each binding and writes the value through
 * the model setter, converting it with a per-type Converter when its class differs from the
 * property type.
 */
package org.dallemex.synth.binding;

import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RatingBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dallemex.synth.binding.android.DatePickerBinding;
import org.dallemex.synth.binding.android.EditTextBinding;
import org.dallemex.synth.binding.android.RatingBarBinding;
import org.dallemex.synth.log.Logger;
import org.dallemex.synth.log.LoggerFactory;

/**
 * Enables binding of UI properties to data model.
 */
public class BeanViewBinder<T> {
	private Logger log = LoggerFactory.getLogger(BeanViewBinder.class);

	/**
	 * Stays null until the first update scans the view; after that the same list is reused, and
	 * calling setView again does not rescan.
	 */
	private List<Binding> bindings;
	private Object view;
	/**
	 * Keyed by bean property class, so int and Integer, and float and Float, get separate entries.
	 */
	private Map<Class,Converter> converters=new HashMap<Class,Converter>();

	/**
	 * Constructor
	 */
	public BeanViewBinder() {
		converters.put(Integer.class, new IntegerConverter());
		converters.put(int.class, new IntegerConverter());
		converters.put(Float.class, new FloatConverter());
		converters.put(float.class, new FloatConverter());
	}

	/**
	 * get view
	 * @return - object
	 */
	public Object getView() {
		return view;
	}

	/**
	 * set view
	 * @param view - object
	 */
	public void setView(Object view) {
		this.view = view;
	}

	/**
	 * Populate view properties from a model
	 * @param model - data model
	 */
	public void updateView(T model) {
		ensureBindings();
		BeanTool beanTool = new BeanTool();
		beanTool.setBeanType(model.getClass());
		for (Binding binding : bindings) {
			String name = binding.getName();
			log.d("visiting binding '%s'", name);
			Object val = beanTool.get(name, model);
			// A null model value leaves the widget or field showing whatever it already held.
			if (val != null) {
				log.d("updating binding with value '%s'", val);
				binding.setValue(val);
			} else {
				log.d("skipping null value");
			}
		}
	}

	/**
	 * Populate model properties from a view
	 * @param bean - data model
	 */
	public void updateBean(T bean) {
		ensureBindings();
		BeanTool beanTool = new BeanTool();
		beanTool.setBeanType(bean.getClass());
		for (Binding binding : bindings) {
			String name = binding.getName();

			log.d("visiting binding '%s'", name);
			Object val = binding.getValue();
			log.d("found value '%s'", val);

			// Throws IllegalStateException when the model lacks a matching getter and setter pair,
			// which stops the loop for the remaining bindings.
			Class beanPropertyType = beanTool.getTypeForProperty(name);
			Class valueType = val != null ? val.getClass() : null;
			// A null value has no class, so it never matches and goes to the converter path.
			boolean typesMatch = beanPropertyType.equals(valueType);
			Converter converter = converters.get(beanPropertyType);
			if (typesMatch) {
				log.d("property types match, no conversion needed");
			} else {

				log.d("conversion may be required '%s' -> '%s'", valueType, beanPropertyType);
				if (converter != null) {
					log.d("converter found '%s'", converter);
					// The value is cast to String for the converter. For example, "42" becomes
					// Integer 42 for an int or Integer property, while null or unparseable text
					// gives null.
					val = converter.fromString((String) val);
					log.d("value converted to %s, %s", val != null ? val.getClass() : "null", val);
				} else {
					log.d("no converter found for beanPropertyType '%s', going raw", beanPropertyType);
				}
			}
			// Setter failures, such as null for a primitive int, are logged inside BeanTool.set
			// rather than thrown.
			beanTool.set(name, bean, val);
		}
	}

	private void ensureBindings() {
		if (bindings == null) {
			try {
				scanView();
			} catch (Exception e) {
				// A failed scan is not kept, so the next update scans again.
				bindings = null;
				throw new RuntimeException("error during view scan", e);
			}

		}
	}

	private void scanView() throws IllegalAccessException {
		if (view == null) {
			throw new IllegalArgumentException("view must be set before performing updateModelFromView functions");
		}
		log.d("scanning view, '%s' for properties", view.getClass());
		bindings = new ArrayList<Binding>();
		// Only fields declared on the view's own class are seen, not those of its superclasses.
		Field[] fields = view.getClass().getDeclaredFields();
		log.d("number of fields: %d", fields.length);
		for (Field field : fields) {
			// Lets private view fields be read here and by FieldBinding later.
			field.setAccessible(true);
			log.d("checking field '%s", field.getName());
			Property annotation = field.getAnnotation(Property.class);
			if (annotation != null) {
				String name = annotation.name();
				if (name == null || name.trim().length() == 0) {
					name = field.getName();
				}
				log.d("found property field '%s' with name '%s'", field.getName(), name);

				// This reads the widget reference once, so replacing a widget field after the scan
				// leaves the binding on the old object.
				Object viewValue = field.get(view);
				if( viewValue == null && annotation.required()) {
					throw new IllegalStateException("property '" + field.getName() + "' is required. Annotate required = false to avoid this error.");
				}

				// a missing view value is marked with NullBinding's class
				Class clazz = viewValue != null ? viewValue.getClass() : NullBinding.class;
				Binding binding;
				if (EditText.class.isAssignableFrom(clazz)) {
					binding = new EditTextBinding((EditText) viewValue);
				} else if (DatePicker.class.isAssignableFrom(clazz)) {
					binding = new DatePickerBinding((DatePicker) viewValue);
				} else if (RatingBar.class.isAssignableFrom(clazz)) {
					binding = new RatingBarBinding((RatingBar) viewValue);
				} else if (clazz.isAssignableFrom(NullBinding.class)) {
					binding = new NullBinding();
				} else {
					// Any other value is bound through the field itself, so reads and writes hit
					// the view's field live.
					binding = new FieldBinding(view, field);
				}
				log.d("field class %s, using binding type %s", clazz, binding.getClass());
				binding.setName(name);
				bindings.add(binding);
			}
		}

	}

	/**
	 * add a converter
	 * @param clazz -
	 * @param c - Converter object
	 */
	public void addConverter(Class clazz, Converter c) {
		converters.put(clazz, c);
	}


	/**
	 * add a binding
	 * @param binding -
	 */
	public void addBinding(Binding binding) {
		// The list exists only after the first update has scanned the view; before that, bindings
		// is null.
		this.bindings.add(binding);
	}
}
