/*
 * Backs a list view with an in-memory list, shows each item as text in a TextView, and tracks one
 * selected position that clicks toggle. The add, remove, shift and set methods change the list and
 * then call notifyDataSetChanged, which re-sorts first when autoSort is on, so a manual reorder is
 * undone while auto-sorting. Text comes from the optional StringBuilder, or from toString when
 * none is set.
 */
package org.dallemex.synth.android.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SynListAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Live backing list; setItems stores the caller's list itself and getRealItems exposes it,
     * while getItems returns a copy.
     */
    private List<T> items = new ArrayList<T>();
    private LayoutInflater inflater;

    /**
     * Both ids must be positive for getView to inflate a layout; otherwise a bare TextView is
     * created.
     */
    protected int layoutId;
    protected int textLabelId;
    protected Context context;
    protected StringBuilder stringBuilder;

    private int selectedIndex = -1;
    private Comparator<T> sortComparator;
    private boolean autoSort;
    private boolean reverseSort;

    public SynListAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    public T get(int i) {
        return (T) getItem(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view must be a TextView that this method returned before; any other view
        // fails the cast.
        TextView tv = (TextView) view;
        if (tv == null) {
            if (layoutId > 0 && textLabelId > 0) {
                View v = inflate(layoutId);
                tv = (TextView) v.findViewById(textLabelId);
                // If the layout has no view with the label id, a plain TextView is used instead
                // and the inflated layout is discarded.
                if (tv == null) {
                    System.err.println("could not find TextView with id: " + textLabelId);
                    tv = new TextView(context);
                }
            } else {
                tv = new TextView(context);
            }
        }

        String s;
        if (stringBuilder == null) {
            s = getItem(i).toString();
        } else {
            T object = get(i);
            s = stringBuilder.buildString(object);
        }

        tv.setText(s);

        // The row whose position equals selectedIndex is checked and every other row is unchecked,
        // so a recycled view never keeps a stale check.
        boolean checkable = tv instanceof Checkable;
        if (checkable) {
            Checkable checkableView = (Checkable) tv;
            checkableView.setChecked(selectedIndex == i);
        }
        return tv;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Selection is a position, not an item: with 2 selected, clicking 2 gives -1 (nothing
        // selected) and clicking 3 gives 3.
        if (selectedIndex == position) {
            selectedIndex = -1;
        } else {
            selectedIndex = position;
        }
        notifyDataSetChanged();
    }

    public void setLayoutAndTextLabelIds(int layoutId, int textLabelId) {
        this.layoutId = layoutId;
        this.textLabelId = textLabelId;
    }

    protected LayoutInflater getInflater() {
        if (inflater == null) {
            // Created lazily from the context, so the context must be set before the first
            // inflate.
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }

    protected View inflate(int id) {
        return getInflater().inflate(id, null);
    }

    protected View inflateIfNull(View view, int layoutId) {
        View result = view;
        if (view == null) {
            result = inflate(layoutId);
        }
        return result;
    }

    public void addAll(Collection<T> ts) {
        items.addAll(ts);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Swaps the first equal occurrence with its left neighbour, so b in [a, b, c] gives [b, a, c];
     * index 0 or an absent item sends no notification.
     */
    public void leftShift(T t) {
        int i = items.indexOf(t);
        if (i > 0) {
            items.remove(i);
            items.add(i - 1, t);
            notifyDataSetChanged();
        }
    }

    public void rightShift(T t) {
        int i = items.indexOf(t);
        // The upper bound keeps the last item in place, so c in [a, b, c] does nothing.
        if (i >= 0 && i < items.size() - 1) {
            items.remove(i);
            items.add(i + 1, t);
            notifyDataSetChanged();
        }
    }

    /**
     * An item not in the list is still inserted at the front, so the list grows by one.
     */
    public void ceiling(T t) {
        items.remove(t);
        items.add(0, t);
        notifyDataSetChanged();
    }

    public void floor(T t) {
        // With zero or one item nothing happens; otherwise the item is moved to the end, or
        // appended if it is absent.
        if (items.size() > 1) {
            items.remove(t);
            items.add(items.size(), t);
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return new ArrayList<T>(items);
    }

    public void setItems(List<T> objects) {
        items = objects;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (autoSort) {
            sort();
        }
        super.notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    protected List<T> getRealItems() {
        return items;
    }

    public interface StringBuilder<T> {

        /**
         * Builds string for T
         *
         * @param t object for which string is built
         * @return string representation of T
         */
        String buildString(T t);
    }

    public Comparator<T> getSortComparator() {
        return sortComparator;
    }

    /**
     * Sorts at once when autoSort is on but sends no notification.
     */
    public void setSortComparator(Comparator<T> sortComparator) {
        this.sortComparator = sortComparator;
        if (autoSort) {
            sort();
        }
    }

    public boolean getAutoSort() {
        return autoSort;
    }

    /**
     * set autoSort
     *
     * @param autoSort flag indicating whether to sort automatically
     */
    public void setAutoSort(boolean autoSort) {
        // Only sets the flag; the list is first sorted at the next notifyDataSetChanged.
        this.autoSort = autoSort;
    }

    /**
     * Does nothing without a comparator, and it sends no notification.
     */
    public void sort() {
        if (sortComparator != null) {
            Comparator<T> c = sortComparator;
            if (reverseSort) {
                c = Collections.reverseOrder(c);
            }
            Collections.sort(items, c);
        }
    }

    public boolean isReverseSort() {
        return reverseSort;
    }

    public void setReverseSort(boolean reverseSort) {
        this.reverseSort = reverseSort;
    }

    public void toggleReverseSort() {
        reverseSort = !reverseSort;
    }

    public StringBuilder getStringBuilder() {
        return stringBuilder;
    }

    public void setStringBuilder(StringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
    }

    /**
     * Sends no notification, so a shown check mark stays until the list next redraws.
     */
    public void deselectAll() {
        selectedIndex = -1;
    }


}
