/*
 * Fills each @Injected field declared directly on the target's class with a passed instance whose
 * type fits the field, private fields included. Inherited fields are not scanned. The same target
 * is returned for chaining.
 */
package ru.zenbetor.sdk.core.inject;

import java.lang.reflect.Field;

public class Injector {

    public static <T> T inject(T target, Object... instances) throws IllegalAccessException {
        for (Field field : target.getClass().getDeclaredFields()) {
            for (Object instance : instances) {
                // Every fitting instance is assigned in turn, so when several fit one field the
                // last one passed wins; fields with no match keep their value.
                if (field.isAnnotationPresent(Injected.class) && field.getType().isInstance(instance)) {
                    field.setAccessible(true);
                    field.set(target, instance);
                }
            }
        }
        return target;
    }
}
