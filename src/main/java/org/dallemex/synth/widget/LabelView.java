/*
 * Empty class with no fields or methods.
 */
package org.dallemex.synth.widget;

public class LabelView {

}
