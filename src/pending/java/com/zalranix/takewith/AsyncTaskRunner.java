/*
 * Runnable that performs one measurement request chosen by caseId. Cases 0 and 1 pass resultRef to
 * an EventRunnable that is queued through the service connector: one carries the stored default
 * event parameters, the other a client-type request. The other cases read a test flag of one type
 * from the host config for the current app id, store it in resultRef, and notify waiters while
 * holding resultRef's monitor. Any caseId outside 0 to 5 reads the boolean flag.
 */
package com.zalranix.takewith;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several measurement requests selected by {@code caseId}; the flag lookups store
 * their result in {@code resultRef} and notify threads waiting on it.
 */
public final class AsyncTaskRunner implements Runnable {
  public final int caseId;
  public final MeasurementComponent owner;
  public final AtomicReference resultRef;

  public AsyncTaskRunner(MeasurementComponent o, AtomicReference atomicReference, int caseId) {
    this.caseId = caseId;
    owner = o;
    resultRef = atomicReference;
  }

  private final void loadDoubleFlag() {
    AtomicReference reference = resultRef;
    // notify requires holding resultRef's monitor, so the lookup runs inside synchronized on that
    // same object; the finally block wakes waiters even when the lookup throws, leaving the
    // previous value in place.
    synchronized (reference) {
      try {
        MeasurementHost host = (MeasurementHost) owner.host;
        reference.set(host.config.getDouble(host.getIdentity().getAppId(), RemoteConfigKeys.DOUBLE_TEST_FLAG));
      } finally {
        resultRef.notify();
      }
    }
  }

  @Override
  public final void run() {
    switch (caseId) {
      case 0: {
        HostComponent component = owner;
        MeasurementPrefs prefs = ((MeasurementHost) component.host).prefs;
        // checkInitialized runs on prefs before its defaultEventParams are read.
        MeasurementHost.checkInitialized(prefs);
        Bundle bundle = prefs.defaultEventParams.read();
        ServiceConnector connector = ((MeasurementHost) component.host).getServiceConnector();
        AtomicReference atomicReference = resultRef;
        // checkThread and checkActive run before the app metadata is fetched and the runnable is
        // queued; EventRunnable gets type 5 here and 6 in case 1.
        connector.checkThread();
        connector.checkActive();
        AppMetadata metadata = connector.getAppMetadata(false);
        connector.runOnService(new EventRunnable(connector, atomicReference, metadata, bundle, 5, false));
        return;
      }
      case 1: {
        ServiceConnector connector = ((MeasurementHost) owner.host).getServiceConnector();
        ClientType[] clientTypes = {ClientType.SGTM_CLIENT};
        ArrayList list = new ArrayList<>(1);
        // The request carries exactly one client type id, that of SGTM_CLIENT.
        list.add(Integer.valueOf(clientTypes[0].id));
        ClientTypeRequest request = new ClientTypeRequest(list);
        AtomicReference atomicReference = resultRef;
        connector.checkThread();
        connector.checkActive();
        AppMetadata metadata = connector.getAppMetadata(false);
        connector.runOnService(new EventRunnable(connector, atomicReference, metadata, request, 6, false));
        return;
      }
      case 2: {
        AtomicReference reference = resultRef;
        synchronized (reference) {
          try {
            MeasurementHost host = (MeasurementHost) owner.host;
            reference.set(host.config.getString(host.getIdentity().getAppId(), RemoteConfigKeys.STRING_TEST_FLAG));
          } finally {
            resultRef.notify();
          }
        }
        return;
      }
      case 3: {
        AtomicReference reference = resultRef;
        synchronized (reference) {
          try {
            MeasurementHost host = (MeasurementHost) owner.host;
            reference.set(host.config.getLong(host.getIdentity().getAppId(), RemoteConfigKeys.LONG_TEST_FLAG));
          } finally {
            resultRef.notify();
          }
        }
        return;
      }
      case 4: {
        AtomicReference reference = resultRef;
        synchronized (reference) {
          try {
            MeasurementHost host = (MeasurementHost) owner.host;
            reference.set(host.config.getInt(host.getIdentity().getAppId(), RemoteConfigKeys.INT_TEST_FLAG));
          } finally {
            resultRef.notify();
          }
        }
        return;
      }
      // Uses the same lock, set and notify steps as the inline cases, through loadDoubleFlag.
      case 5:
        loadDoubleFlag();
        return;
      default: {
        AtomicReference reference = resultRef;
        synchronized (reference) {
          try {
            MeasurementHost host = (MeasurementHost) owner.host;
            reference.set(host.config.getBoolean(host.getIdentity().getAppId(), RemoteConfigKeys.BOOLEAN_TEST_FLAG));
          } finally {
            resultRef.notify();
          }
        }
        return;
      }
    }
  }
}
