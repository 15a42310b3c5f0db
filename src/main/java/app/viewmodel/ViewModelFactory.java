/*
 * Creates any ViewModel with a public constructor taking a Class, passing it the Class given to
 * this factory. A missing or throwing constructor is printed and rethrown as
 * IllegalArgumentException.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;

public class ViewModelFactory implements ViewModelProvider.Factory {
    private Class<?> argument;

    public ViewModelFactory(Class<?> argument) {
        this.argument = argument;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass.getConstructor(Class.class).newInstance(argument);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
