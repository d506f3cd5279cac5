/*
 * Base list adapter that copies rows into its own ArrayList and reports each row's position as its
 * id. Subclasses build row views with the inflater, which stays null when no context is given.
 */
package apps.arcapps.cleaner.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ArrayListAdapter<E> extends BaseAdapter
{
	protected ArrayList<E> items = new ArrayList<E>();
	protected LayoutInflater inflater;

	protected ArrayListAdapter(Context context, ArrayList<E> initialItems)
	{
		if (context != null)
		{
			inflater = LayoutInflater.from(context);
		}
		if (initialItems != null)
		{
			items.addAll(initialItems);
		}
	}

	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public E getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public final ArrayList<E> getItems()
	{
		// Returns a copy, so edits to the result never reach the adapter.
		return new ArrayList<E>(items);
	}

	public void setItems(ArrayList<E> newItems)
	{
		// Refills the same list, then tells attached views to redraw.
		items.clear();
		items.addAll(newItems);
		notifyDataSetChanged();
	}
}
