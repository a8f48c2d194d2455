/*
 * Callback for a tap on an adapter item; it receives the tapped view and the item.
 */
package app.adapter;

import android.view.View;

public abstract interface ItemClickCallback<T>
{
  public abstract void onItemClick(View paramView, T paramT);
}
