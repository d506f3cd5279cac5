package apps.arcapps.cleaner.multitype;

/**
 * 一个具体的 {@link ViewBinder}映射类，相对于{@link ConditionalBinder}，这里处理对象有明确的指定
 */
public interface ClassBinder<T> extends ViewBinder<T> {
  /**
   * Each class is matched by its exact runtime class in MultiTypePool.getItemViewType.
   */
  Class<? extends T>[] getClasses();
}
