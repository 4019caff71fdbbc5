/*
 * Wraps one province name so the pickerview library can show it; getName and getPickerViewText
 * return the same string.
 */
package com.zallafen.fangzhiguanjia.ui.view;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A province name for the address picker.
 */
public class ProvinceBean implements IPickerViewData {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
