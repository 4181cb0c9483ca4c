// Stand-in for the WheelPicker library (not served by any registry here): a NumberPicker with just the
// members this app calls. Curved and atmospheric drawing are looks only and are not reproduced.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelPicker extends NumberPicker {
  public interface OnItemSelectedListener {
    void onItemSelected(WheelPicker picker, Object data, int position);
  }

  private List<?> data;

  public WheelPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCurved(boolean curved) {
  }

  public void setAtmospheric(boolean atmospheric) {
  }

  public void setCyclic(boolean cyclic) {
    setWrapSelectorWheel(cyclic);
  }

  public void setData(List<?> data) {
    this.data = data;
    String[] values = new String[data.size()];
    for (int i = 0; i < values.length; i++) {
      values[i] = String.valueOf(data.get(i));
    }
    setDisplayedValues(null);
    setMinValue(0);
    setMaxValue(Math.max(0, values.length - 1));
    setDisplayedValues(values.length == 0 ? null : values);
  }

  public void setSelectedItemPosition(int position, boolean animated) {
    setValue(position);
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    setOnValueChangedListener((picker, oldValue, newValue) ->
        listener.onItemSelected(this, data == null ? null : data.get(newValue), newValue));
  }
}
