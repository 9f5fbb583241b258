/*
 * Single-wheel dialog for choosing one PickerItem. The selection lives in the package-visible
 * selected field. It is set by setItems (first item), setSelectedIndex, the wheel listener after a
 * fling, and show(), which re-reads the wheel position. The confirm listener hands selected to the
 * PickerCallback and closes the dialog.
 */
package com.valtatia.customer.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.WheelListener;
import com.valtatia.customer.widget.WheelView;

import java.util.List;

public class PickerDialog extends Dialog {
    List<PickerItem> items = null;
    PickerCallback listener;
    private WheelView wheel = null;
    private PickerAdapter adapter = new PickerAdapter(this);
    private WheelListener wheelListener = new PickerWheelListener(this);
    PickerItem selected = null;

    public PickerDialog(Context context) {
        super(context, R.style.CustomDialog);
        initView();
    }

    private void initView() {
        this.setContentView(R.layout.wheel_picker);
        wheel = (WheelView) findViewById(R.id.wheelView);
        wheel.setOnEndFlingListener(wheelListener);
        wheel.setSoundEffectsEnabled(true);
        wheel.setScrollCycle(true);
        wheel.setAdapter(adapter);

        View view = findViewById(R.id.picker_confirm_btn);
        view.setOnClickListener(new PickerConfirmListener(this));
    }

    /**
     * With items set, an index outside the list throws; with no items, only the wheel moves and
     * selected becomes null.
     */
    public void setSelectedIndex(int index) {
        wheel.setSelection(index);
        this.selected = items == null ? null : items.get(index);
    }

    public void setListener(PickerCallback listener) {
        this.listener = listener;
    }

    public void setItems(List<PickerItem> items) {
        this.items = items;
        // A null or empty list leaves the previous selection as it was.
        if (null != items && !items.isEmpty()) {
            selected = items.get(0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        // Resyncs selected with the wheel's position, since items may have changed after the last
        // fling.
        int selectedIndex = wheel.getSelectedItemPosition();
        this.selected = items == null ? null : items.get(selectedIndex);
        super.show();
    }

}
