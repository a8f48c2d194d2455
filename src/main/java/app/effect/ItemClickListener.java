package app.effect;

import android.view.View;

/**
 * Click callback for list items; both adapters use it with T as Object.
 */
public interface ItemClickListener<T> {
	
	/**
	 * This method will invoke when {@link T} type item is clicked
	 * @param _view
	 * 		The {@link View}
	 * @param _item
	 * 		The {@link T} item
	 */
	void onItemClick(View _view, T _item);
}
