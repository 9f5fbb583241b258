/*
 * Inflates the center-tab layout under Robolectric and reads one nested item's text, so it passes
 * only when the generated ids, the packed string resources and the attribute indexes the item
 * widget reads all agree. It also pins one generated id to a fixed value.
 */
package com.valtatia.customer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's wiring: aapt's R, the packed resources and the styleable order the widgets read by index. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildWiringTest {

    @Test
    public void inflatesTheCenterTabWithItsItemTexts() {
        Application app = RuntimeEnvironment.getApplication();
        // Inflating with no parent is enough here, because only the view tree and its texts are
        // checked, not any layout parameters.
        View root = LayoutInflater.from(app).inflate(R.layout.fragment_center, null);
        View item = root.findViewById(R.id.view_center_setting);
        TextView content = (TextView) item.findViewById(R.id.cineti_content);
        assertEquals(app.getString(R.string.setting), content.getText().toString());
        // A change in how ids are assigned alters this value and fails the test, even when the
        // inflation above still works.
        assertEquals(0x7f0d0234, R.id.progressBar);
    }
}
