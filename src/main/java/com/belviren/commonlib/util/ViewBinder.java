package com.belviren.commonlib.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.util.Logger;

/** Makes the ViewBinding named as a type argument of a class's generic superclass, by reflection. */
public class ViewBinder {
    /**
     * Walks up from owner to the first generic superclass with a ViewBinding type argument and
     * calls that binding's static inflate(inflater, parent, false) (method "inflate") or
     * bind(view) (method "bind"). Returns null when there is none or the call fails.
     */
    public static Object invoke(Class<?> owner, String method, LayoutInflater inflater, ViewGroup parent, View view) {
        for (Class<?> c = owner; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    Class<?> binding = (Class<?>) arg;
                    try {
                        if ("bind".equals(method)) {
                            return binding.getMethod("bind", View.class).invoke(null, view);
                        }
                        return binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false);
                    } catch (Exception e) {
                        Logger.error("ViewBinder " + binding.getName() + "." + method + ": " + (e.getCause() != null ? e.getCause() : e));
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
