/*
 * Stand-in for the AndroidPicker library (cn.qqtheme.framework.picker): picks one option from a list and
 * reports its index and text.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class OptionPicker extends PickerDialog {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> options;
    private int selectedIndex;
    private OnOptionPickListener listener;
    private Column column;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.options = items;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /** Share of the row width left free by the line between rows (0 = full width). */
    public void setDividerRatio(float ratio) {
        dividerRatio = ratio;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    View makeBody() {
        column = new Column();
        column.setItems(options, selectedIndex);
        return column.listView;
    }

    @Override
    void onSubmit() {
        if (listener != null && column.selected >= 0) {
            listener.onOptionPicked(column.selected, column.selectedItem());
        }
    }
}
