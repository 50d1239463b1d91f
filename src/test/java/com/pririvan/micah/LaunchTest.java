/*
 * Robolectric tests that start LauncherActivity with stored settings in a chosen state and check
 * which screen comes next. The privacy dialog is found among the launcher's fragments after the
 * main looper idles. The decline test catches the process exit with a temporary security manager.
 * The last test then opens MainActivity from the launcher's own intent and walks through its
 * bottom tabs.
 */
package com.pririvan.micah;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pririvan.micah.cfg.CommonConfig;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.ui.LauncherActivity;
import com.pririvan.micah.ui.login.LoginActivity;
import com.pririvan.micah.ui.main.MainActivity;
import com.pririvan.micah.ui.main.MainBusinessFragment;
import com.pririvan.micah.ui.main.MainMeFragment;
import com.pririvan.micah.ui.main.MainShorEssayFragment;
import com.pririvan.micah.ui.main.PrivacyDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch route, as a new user meets it: privacy dialog, decline or accept, login, main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The settings singletons outlive a test's application: start each test from a new install. */
    @Before
    public void newInstall() throws Exception {
        clearSettings();
    }

    public static void clearSettings() throws Exception {
        for (Class<?> c : new Class<?>[]{CommonConfig.class, SettingConfig.class}) {
            // Sets the static sInstance field of each config class to null. If either class has no
            // field of that name, getDeclaredField throws and the test fails in setup.
            java.lang.reflect.Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static PrivacyDialogFragment privacyDialog(LauncherActivity a) {
        // Idling first runs any posted fragment transaction, so a dialog shown that way is already
        // attached when the list is read; returns null if no privacy dialog is there.
        ShadowLooper.idleMainLooper();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialogFragment) return (PrivacyDialogFragment) f;
        }
        return null;
    }

    private static View dialogButton(PrivacyDialogFragment f, int id) {
        // requireDialog throws if the fragment has no dialog yet, so this only works after
        // privacyDialog has idled the looper.
        return f.requireDialog().findViewById(id);
    }

    @Test
    public void firstLaunchShowsThePrivacyDialogAndAcceptingLeadsToLogin() {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        PrivacyDialogFragment dialog = privacyDialog(a);
        assertNotNull("privacy dialog on first launch", dialog);
        // The notification permission is granted before the click, so it is already held when the
        // accept path runs.
        shadowOf((android.app.Application) a.getApplicationContext()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        dialogButton(dialog, R.id.agree).performClick();
        // Moves the looper clock forward two seconds, so delayed posts of up to that length run
        // before the started activity is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Accepting must clear the first-launch flag.
        assertTrue(!CommonConfig.instance().isFirstLogin());
    }

    @Test
    @SuppressWarnings("removal")
    public void decliningThePrivacyDialogEndsTheApp() {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        PrivacyDialogFragment dialog = privacyDialog(a);
        // The previous security manager is put back in finally, even if the click throws something
        // other than the expected exception.
        SecurityManager old = System.getSecurityManager();
        int[] status = {-1};
        // checkPermission allows everything, so installing and removing this manager is not itself
        // refused. checkExit records the status and throws, which stops the exit before the JVM
        // ends.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            dialogButton(dialog, R.id.disagreen).performClick();
        } catch (SecurityException expected) {
            // exitProcess(0) was called
        } finally {
            System.setSecurityManager(old);
        }
        // status keeps its -1 unless checkExit ran, so this fails when no exit was requested.
        assertEquals(0, status[0]);
        assertTrue(a.isFinishing());
        // Declining must leave the first-launch flag set.
        assertTrue(CommonConfig.instance().isFirstLogin());
    }

    @Test
    public void anAccountWithAPhoneOpensTheMainScreenWithItsThreeTabs() {
        // With first launch done and an account that has a phone number stored, the test expects
        // the launcher to go straight to MainActivity.
        CommonConfig.instance().setFirstLogin();
        SettingConfig.instance().setAccountId("1");
        SettingConfig.instance().setMobileNumber("13800000000");
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the launcher's own intent, so any extras it carries reach the
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_view);
        assertEquals(3, nav.getMenu().size());
        Class<?>[] shown = {MainBusinessFragment.class, MainShorEssayFragment.class, MainMeFragment.class};
        // Tabs are selected in menu order and matched against shown by index; if several fragments
        // are visible, the last one in the manager's list is the one checked.
        for (int i = 0; i < 3; i++) {
            nav.setSelectedItemId(nav.getMenu().getItem(i).getItemId());
            ShadowLooper.idleMainLooper();
            Fragment visible = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) visible = f;
            }
            assertNotNull(visible);
            assertEquals(shown[i], visible.getClass());
        }
    }
}
