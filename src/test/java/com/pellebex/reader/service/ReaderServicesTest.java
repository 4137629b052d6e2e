/*
 * Opens an offline book and checks that exactly two services were started, SpeakService and
 * NotifyService. It then builds each service with Robolectric and checks its notification.
 * SpeakService's notification 1, shown on demand, opens OfflineReaderActivity and is gone once the
 * service is destroyed. NotifyService posts notification 2 with a content intent on create and
 * removes it on destroy.
 */
package com.pellebex.reader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pellebex.reader.ReaderTests;
import com.pellebex.reader.reader.offline.OfflineReaderActivity;
import com.pellebex.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The listen-aloud and reading notifications that bring the reader back. */
@RunWith(RobolectricTestRunner.class)
public class ReaderServicesTest {

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ReaderTests.setUp();
    }

    @After
    public void tearDown() {
        ReaderTests.tearDown();
    }

    @Test
    public void notificationsReopenTheReaderAndGoWithTheirService() {
        OfflineReaderActivity reader = ReaderTests.openOffline(ReaderTests.book("n.txt", ReaderTests.chapters(1), "UTF-8")).get();
        java.util.Set<String> services = new java.util.HashSet<>();
        // Collects the started services' class names into a set, so repeated starts and their
        // order do not affect the comparison.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            services.add(intent.getComponent().getClassName());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(SpeakService.class.getName(), NotifyService.class.getName())), services);
        Intent started = new Intent(reader, SpeakService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        ServiceController<SpeakService> speak = Robolectric.buildService(SpeakService.class).create();
        // The binder that onBind returns hands back the SpeakService itself through getName.
        SpeakService service = ((SpeakService.SpeakBinder) speak.get().onBind(started)).getName();
        service.showNotification();
        // The notification's PendingIntent is unwrapped through its shadow to read the intent it
        // holds, which must target the offline reader.
        assertEquals(OfflineReaderActivity.class.getName(),
                shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent().getComponent().getClassName());
        speak.destroy();
        assertNull(shadowOf(manager).getNotification(1));

        ServiceController<NotifyService> notify = Robolectric.buildService(NotifyService.class).create();
        // NotifyService needs only create to post its notification, with no further call.
        assertNotNull(shadowOf(manager).getNotification(2).contentIntent);
        notify.destroy();
        assertNull(shadowOf(manager).getNotification(2));
    }
}
