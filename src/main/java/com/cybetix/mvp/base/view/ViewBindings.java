/*
 * Calls a binding class's static bind(View) by reflection, so base classes can build mBinding from
 * getBindingClass alone.
 */
package com.cybetix.mvp.base.view;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 调用 ViewBinding 类的静态 bind(View)
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB bind(Class<VB> bindingClass, View root) {
        try {
            return (VB) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(bindingClass.getName() + " has no static bind(View)", e);
        }
    }
}
