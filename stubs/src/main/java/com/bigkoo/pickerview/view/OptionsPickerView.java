// Stand-in for the unserved library Android-PickerView (com.contrarywind:Android-PickerView): a picker of options on one or two linked wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * The first wheel shows the first-level items; the second shows the list of second-level items
 * that belongs to the chosen first-level item and starts over at its top when the first wheel
 * moves. Items are shown by their toString. Confirm hands the indexes to the
 * OnOptionsSelectListener and closes the picker.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private int option1;
    private int option2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        option1 = options.option1;
        option2 = options.option2;
        LinearLayout row = createWheelRow();
        wheel1 = createWheel(row);
        wheel2 = createWheel(row);
        wheel2.setVisibility(View.GONE);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            option1 = newVal;
            option2 = 0;
            refresh();
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> option2 = newVal);
        contentContainer.addView(createDefaultHeader(v -> {
            if (mPickerOptions.optionsSelectListener != null && options1Items != null && !options1Items.isEmpty()) {
                mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, 0, v);
            }
            dismiss();
        }));
        contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        refresh();
    }

    /** Chooses these indexes on the two wheels, now and whenever the items are set again. */
    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        refresh();
    }

    private void refresh() {
        if (options1Items == null) {
            return;
        }
        option1 = Math.max(0, Math.min(option1, options1Items.size() - 1));
        setItems(wheel1, texts(options1Items), option1);
        List<T> second = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
        if (second == null || second.isEmpty()) {
            option2 = 0;
            wheel2.setVisibility(options2Items == null ? View.GONE : View.INVISIBLE);
        } else {
            option2 = Math.max(0, Math.min(option2, second.size() - 1));
            setItems(wheel2, texts(second), option2);
            wheel2.setVisibility(View.VISIBLE);
        }
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }
}
