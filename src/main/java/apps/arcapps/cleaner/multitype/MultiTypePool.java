/*
 * Maps item objects to view binders and RecyclerView view types. Class binders are keyed by exact
 * runtime class, and each class gets offset plus its index in the map. Conditional binders get the
 * types after all class entries, in registration order. createViewHolder reverses this mapping to
 * find the binder and stores it on the holder, and bindViewHolder later calls that stored binder.
 */
package apps.arcapps.cleaner.multitype;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import apps.arcapps.cleaner.utils.Preconditions;

import java.util.ArrayList;

/**
 * 此类维护多种实体(Object)对各自的ItemView(ViewBinder) 的映射
 * 包含两个编号的解释
 * 1.pool 中的序号 (如0,1,2)
 * 2.item view type 对应RecyclerView 中的item viewType
 */
public final class MultiTypePool {
  /**
   * 第一个viewType的偏移量，例子:(offset ==100) 那么第一个viewType == 100
   */
  private final int offset;

  /**
   * ArrayMap keeps its keys ordered by hash, so a class's index can shift while classes are still
   * being added. Register every binder before asking for view types.
   */
  private final ArrayMap<Class, ClassBinder> classBinders;

  /**
   * Tried in registration order after the class lookup fails.
   */
  private final ArrayList<ConditionalBinder> itemBinders;

  /**
   * 存放viewType的数量
   */
  private int classBinderCount;

  public MultiTypePool() {
    this(0);
  }

  /**
   * 使用自定义的起始值
   */
  private MultiTypePool(int offset) {
    this.offset = offset;
    classBinders = new ArrayMap<>(4);
    itemBinders = new ArrayList<>(4);
  }

  public final MultiTypePool registerClassBinder(ClassBinder binder) {
    final Class[] clazz = binder.getClasses();
    for (int i = 0; i < clazz.length; i++) {
      // put returns the previous binder, so registering a class twice throws.
      if (classBinders.put(clazz[i], binder) != null) {
        throw new IllegalStateException(
            "Multiple TypeViewBinder registered for binding with " + clazz[i].getName());
      }
      classBinderCount++;
    }
    return this;
  }

  public final MultiTypePool registerItemBinder(ConditionalBinder itemBinder) {
    itemBinders.add(itemBinder);
    return this;
  }

  /**
   * 获取 item added 时对应的ViewType
   */
  public final int getItemViewType(Object item) {
    final Class type = Preconditions.requireNonNull(item).getClass();
    // Exact-class lookup: a subclass of a registered class is not matched here.
    int index = classBinders.indexOfKey(type);
    if (index < 0) {
      // search item binders
      final int itemBinderSize = itemBinders.size();
      for (index = 0; index < itemBinderSize; index++) {
        if (itemBinders.get(index).matches(item)) {
          break;
        }
      }
      if (index >= itemBinderSize) {
        throw new IllegalStateException("No registered ViewBinder for " + item);
      }
      // Conditional types come after all class types. For example, with offset 0 and two classes,
      // the second conditional binder gets type 3.
      return offset + classBinderCount + index;
    }
    return index + offset;
  }

  public final BinderViewHolder createViewHolder(
      ViewGroup parent, int viewType, @Nullable LayoutInflater inflater) {
    if (inflater == null) {
      inflater = LayoutInflater.from(parent.getContext());
    }
    ViewBinder binder;
    int index = viewType - offset;
    // Reverses getItemViewType: with two classes, type 3 gives index 1 in itemBinders.
    if (index >= classBinderCount) {
      // item view binder
      index -= classBinderCount;
      binder = itemBinders.size() > index ? itemBinders.get(index) : null;
    } else {
      binder = classBinders.valueAt(index);
    }
    if (binder == null) {
      throw new IllegalArgumentException("No registered ViewBinder for viewType " + viewType);
    }
    BinderViewHolder holder = binder.createViewHolder(parent, inflater);
    holder.binder = binder;
    return holder;
  }

  /**
   * 把对应类型的实体的数据,设置进生成的view中
   */
  public static void bindViewHolder(BinderViewHolder holder, @NonNull Object item) {
    // holder.binder is set only by createViewHolder, so the holder must come from there.
    holder.binder.bindViewHolder(holder, item);
  }
}
