/*
 * Checks that Contants, once getConstants has read an activity's resources, returns the configured
 * channel, vivo ids, contact, switch, orientation and time, and that getNextVivo_NativeID cycles
 * through only the native ids that are non-empty. The set helper rewrites Contants' private static
 * fields by reflection, so a test can change what both the getters and the rotation see.
 * VideoAdTest uses the same helper to empty the video id. Because the fields are static, every
 * test begins with load() so that the getters have been filled before any assertion.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.utils.Contants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Runs before every test; setup() takes a Robolectric activity through create, start and
     * resume, so the resources it reads are those of the test build.
     */
    @Before
    public void load() {
        Contants.getConstants(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** Overwrites one of Contants' settings, as a game with other resources would have it. */
    static void set(String field, String value) throws Exception {
        // getDeclaredField finds private fields declared in Contants itself, so the name must
        // match that field exactly or NoSuchFieldException ends the test.
        Field f = Contants.class.getDeclaredField(field);
        f.setAccessible(true);
        // The null target works only because the field is static; on an instance field this set
        // would throw NullPointerException.
        f.set(null, value);
    }

    @Test
    public void settingsComeFromTheResources() {
        assertEquals("vivo", Contants.getChannel());
        assertEquals("105000001", Contants.getVivo_AppID());
        assertEquals("media0001", Contants.getVivo_MediaID());
        assertEquals("splash0001", Contants.getVivo_SplanshID());
        assertEquals("banner0001", Contants.getVivo_BannerID());
        assertEquals("native0001", Contants.getVivo_NativeID());
        assertEquals("video0001", Contants.getVivo_VideoID());
        assertEquals("service@example.com", Contants.getKEFU());
        assertEquals("1", Contants.getOpenWork());
        // getScreenOrientation gives a boolean rather than a string, and these resources make it
        // true.
        assertTrue(Contants.getScreenOrientation());
        assertEquals("2026-12-31 20:00", Contants.getTime());
    }

    @Test
    public void nativeIdsRotateAndTheAbsentThirdIsSkipped() {
        String first = Contants.getNextVivo_NativeID();
        String second = Contants.getNextVivo_NativeID();
        // Two calls give the two ids that are set, and the test accepts either order; only the
        // length of the cycle is fixed, not its start.
        assertNotEquals(first, second);
        assertTrue(first.equals("native0001") || first.equals("native0002"));
        assertTrue(second.equals("native0001") || second.equals("native0002"));
        // The third call repeats the first, so the cycle has length two: NativeID3 is absent and
        // never appears.
        assertEquals(first, Contants.getNextVivo_NativeID());
        assertEquals(second, Contants.getNextVivo_NativeID());
    }

    @Test
    public void anEmptySecondIdIsSkippedAndNoneSetGivesNo() throws Exception {
        set("Vivo_NativeID2", "");
        set("Vivo_NativeID3", "native0003");
        String first = Contants.getNextVivo_NativeID();
        // With ID2 emptied and ID3 set, the calls alternate between ID and ID3, so the third call
        // equals the first.
        assertNotEquals(first, Contants.getNextVivo_NativeID());
        assertEquals(first, Contants.getNextVivo_NativeID());
        // Proves that the emptied second id, whose old value was native0002, was skipped.
        assertNotEquals("native0002", first);

        set("Vivo_NativeID", "");
        set("Vivo_NativeID3", "");
        // Once all three ids are empty, the rotation gives the string NO instead of an id.
        assertEquals("NO", Contants.getNextVivo_NativeID());
    }
}
