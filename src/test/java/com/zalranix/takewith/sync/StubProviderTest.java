/*
 * Checks that the content provider registered for the com.zalranix.takewith.sync authority can be
 * acquired through the content resolver, and that it answers a query with null and an update with
 * 0 rows.
 */
package com.zalranix.takewith.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The provider that the sync adapter's authority names, reached the way the system reaches it. */
@RunWith(RobolectricTestRunner.class)
public class StubProviderTest {

    @Test
    public void theSyncAuthorityAnswersWithNothing() throws Exception {
        ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.zalranix.takewith.sync");
        Uri uri = Uri.parse("content://com.zalranix.takewith.sync/tasks");
        assertNull(client.query(uri, null, null, null, null));
        assertEquals(0, client.update(uri, new ContentValues(), null, null));
    }
}
