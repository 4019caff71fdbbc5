/*
 * Stand-in for the Android-PickerView library's IPickerViewData, written from the app's calls: an option
 * that tells the text to show for it (the app's ProvinceBean implements it; the pickers are given strings).
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
