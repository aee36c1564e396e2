/*
 * A list adapter whose DemoItem entries can be replaced or extended.
 */
package Fragments;

import Model.DemoItem;

import android.widget.ListAdapter;

import java.util.List;

public interface DemoAdapter extends ListAdapter {

	public void setItems(List<DemoItem> items);

	public void appendItems(List<DemoItem> items);
}
