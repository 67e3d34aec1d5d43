/*
 * Stand-in for the binding mapper of the SDK's check deposit module, which the tree does not hold
 * (the app's root mapper, com.aldania.core.DataBinderMapperImpl, lists it among its modules). None of
 * that module's layouts is here, so it maps none and depends on no other mapper.
 */
package com.renmenia.checkdeposit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
