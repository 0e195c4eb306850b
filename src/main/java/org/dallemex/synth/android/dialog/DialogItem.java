package org.dallemex.synth.android.dialog;

/**
 * A dialog choice: the label it shows and the object it stands for. It is a CharSequence over its
 * label, so an array of them can be handed to AlertDialog.Builder.setItems.
 */
public class DialogItem<T> implements CharSequence {
    private String label;
    private T tag;

    public DialogItem(String label, T tag) {
        this.label = label;
        this.tag = tag;
    }

    public T getTag() {
        return tag;
    }

    @Override
    public int length() {
        return label.length();
    }

    @Override
    public char charAt(int index) {
        return label.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return label.subSequence(start, end);
    }

    @Override
    public String toString() {
        return label;
    }
}
