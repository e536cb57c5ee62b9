/*
 * Robolectric test of Discription. The activity is started with name and family name extras, and
 * its start button must carry an animation. A click on the button, followed by choosing the ear
 * option in the dialog, must open QuraanCard with the name, family name and position "ear", finish
 * Discription and close the dialog.
 */
package dz.ito.saykoran;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static dz.ito.saykoran.Support.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DiscriptionTest {

    @Test
    public void thePulsingButtonAsksThePositionAndOpensTheCards() {
        // frames wait for the clock, or the endless pulse never lets the looper go idle
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Discription.class)
                .putExtra("name", "Ali").putExtra("familyName", "Ben");
        // setup() takes the activity through create, start and resume, so the animation is already
        // attached.
        Discription activity = Robolectric.buildActivity(Discription.class, intent).setup().get();
        assertNotNull(activity.findViewById(R.id.startnow).getAnimation());
        activity.findViewById(R.id.startnow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.at_ear).performClick();
        Intent next = started(activity);
        assertEquals(QuraanCard.class.getName(), next.getComponent().getClassName());
        assertEquals("Ali", next.getStringExtra("name"));
        assertEquals("Ben", next.getStringExtra("familyName"));
        assertEquals("ear", next.getStringExtra("position"));
        // Discription is finished once the cards open, so back from them does not return to it.
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
