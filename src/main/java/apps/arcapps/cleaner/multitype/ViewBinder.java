package apps.arcapps.cleaner.multitype;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 连接一个 ViewHolder 与其对应View,View的setData
 */
interface ViewBinder<T> {

  /**
   * Called from MultiTypePool.createViewHolder, which then sets the returned holder's binder
   * field.
   */
  BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater);

  /**
   * 把对应数据 设置进 ViewHolder 中
   *
   * @param item 非null
   */
  void bindViewHolder(BinderViewHolder holder, @NonNull T item);
}
