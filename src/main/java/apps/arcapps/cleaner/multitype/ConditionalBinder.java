package apps.arcapps.cleaner.multitype;

import android.support.annotation.NonNull;

/**
 * 相对于 {@link ClassBinder}，此binder的处理条件为可变的
 */
public interface ConditionalBinder<T> extends ViewBinder<T> {

  /**
   * {@link ViewBinder}会在 {@link MultiTypePool#getItemViewType(Object)} 判定此方法为true 的时候，处理指定对象
   */
  boolean matches(@NonNull Object item);
}
