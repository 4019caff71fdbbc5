/*
 * Stand-in for the Android-PickerView library's IPickerViewData, written from the app's calls: an option
 * that tells the picker the text to show for it.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
