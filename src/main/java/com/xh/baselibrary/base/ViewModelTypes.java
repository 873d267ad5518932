/*
 * Finds the direct subclass of base by walking up from the screen's runtime class. It then returns
 * the first type argument of that subclass's generic superclass.
 */
package com.xh.baselibrary.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the view model class a screen names as the first type argument of its base class.
 */
final class ViewModelTypes {
    private ViewModelTypes() {
    }

    @SuppressWarnings("unchecked")
    static <T> Class<T> viewModelClass(Object screen, Class<?> base) {
        Class<?> type = screen.getClass();
        // If base is not an ancestor, the walk reaches null and throws NullPointerException.
        while (type.getSuperclass() != base) {
            type = type.getSuperclass();
        }
        Type generic = type.getGenericSuperclass();
        // This throws ClassCastException when that subclass extends base raw, or names a type
        // variable instead of a class.
        return (Class<T>) ((ParameterizedType) generic).getActualTypeArguments()[0];
    }
}
