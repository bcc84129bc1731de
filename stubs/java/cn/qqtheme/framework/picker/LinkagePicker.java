/*
 * Stand-in for the AndroidPicker library (cn.qqtheme.framework.picker): picks two or three linked values,
 * each column filled by the DataProvider from the rows selected to its left, and reports the selected
 * texts (third is null when the provider has only two levels).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class LinkagePicker<T> extends PickerDialog {

    public interface DataProvider {
        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);

        boolean isOnlyTwo();
    }

    public interface OnStringPickListener {
        void onPicked(String first, String second, String third);
    }

    private final DataProvider provider;
    private boolean useWeight;
    private int firstIndex;
    private int secondIndex;
    private OnStringPickListener listener;
    private Column first;
    private Column second;
    private Column third;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    /** true: the columns share the width equally; false: each is as wide as its text. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    /** Padding around the columns, in dp. */
    public void setContentPadding(int leftRight, int topBottom) {
        paddingLeftRight = leftRight;
        paddingTopBottom = topBottom;
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        this.listener = listener;
    }

    @Override
    View makeBody() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        first = addColumn(row);
        second = addColumn(row);
        third = provider.isOnlyTwo() ? null : addColumn(row);
        first.setItems(provider.provideFirstData(), firstIndex);
        fillSecond(secondIndex);
        return row;
    }

    private Column addColumn(LinearLayout row) {
        Column column = new Column();
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        row.addView(column.listView, params);
        return column;
    }

    private void fillSecond(int index) {
        second.setItems(first.selected >= 0 ? provider.provideSecondData(first.selected) : null, index);
        fillThird();
    }

    private void fillThird() {
        if (third != null) {
            third.setItems(second.selected >= 0 ? provider.provideThirdData(first.selected, second.selected) : null, 0);
        }
    }

    @Override
    void onColumnChanged(Column column) {
        if (column == first) {
            fillSecond(0);
        } else if (column == second) {
            fillThird();
        }
    }

    @Override
    void onSubmit() {
        if (listener != null && first.selected >= 0) {
            listener.onPicked(first.selectedItem(), second.selectedItem(), third == null ? null : third.selectedItem());
        }
    }
}
