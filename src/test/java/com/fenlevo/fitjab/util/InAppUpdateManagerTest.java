package com.fenlevo.fitjab.util;

import static com.fenlevo.fitjab.util.InAppUpdateManager.UpdateAvailability.IMMEDIATE_UPDATE;
import static com.fenlevo.fitjab.util.InAppUpdateManager.UpdateAvailability.UPDATE_AVAILABLE;
import static com.fenlevo.fitjab.util.InAppUpdateManager.UpdateAvailability.UP_TO_DATE;
import static org.junit.Assert.assertEquals;

import com.fenlevo.fitjab.data.local.entity.UpdateNotification;
import org.junit.Test;

/** J1: the update check's rules, from the server's minimum, the store's latest and the installed version. */
public class InAppUpdateManagerTest {
    private static InAppUpdateManager.UpdateAvailability status(String minimum, String latest, String installed) {
        UpdateNotification n = new UpdateNotification(1, "", "", "", minimum);
        return InAppUpdateManager.Companion.versionsToStatus(n, latest, installed).getSecond();
    }

    @Test
    public void belowTheMinimumForcesTheUpdate() {
        assertEquals(IMMEDIATE_UPDATE, status("1.10.0", "2.0.0", "1.9.0"));
    }

    @Test
    public void behindTheStoreOffersTheUpdate() {
        assertEquals(UPDATE_AVAILABLE, status("1.0.0", "1.2.0", "1.1.5"));
    }

    @Test
    public void currentOrUnknownVersionIsUpToDateAndAMinimumAboveTheStoreIsDropped() {
        assertEquals(UP_TO_DATE, status("1.0.0", "1.2.0", "1.2.0"));
        assertEquals(UP_TO_DATE, status("1.0.0", "1.2.0", "unknown"));
        // a minimum above the store's latest can't be installed, so it is dropped
        assertEquals(UPDATE_AVAILABLE, status("3.0.0", "2.0.0", "1.0.0"));
    }
}
