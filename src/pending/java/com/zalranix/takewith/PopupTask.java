/*
 * Runs one of two actions on an ab host, picked by the action code. Action 0 replays flagged x
 * calls and clears the flags. Every other code calls showAtLocation on z, then either animates y's
 * alpha from 0 to 1 or sets it straight to 1.
 */
package com.zalranix.takewith;

import android.view.View;

public final class PopupTask implements Runnable {

    public final ab host;

    public final int action;

    public PopupTask(final ab host, final int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default: {
                final ab host = this.host;
                host.z.showAtLocation(host.y, 55, 0, 0);
                final jp3 b = host.B;
                if (b != null) {
                    b.b();
                }
                // The animated path needs C set and a laid-out D; otherwise y gets alpha 1
                // directly.
                if (host.C) {
                    final View d = host.D;
                    if (d != null && d.isLaidOut()) {
                        host.y.setAlpha(0.0f);
                        final jp3 b2 = xm3.a(host.y);
                        b2.a(1.0f);
                        host.B = b2;
                        b2.f(new PopupShowListener(this, 0));
                        return;
                    }
                }
                host.y.setAlpha(1.0f);
                host.y.setVisibility(0);
                return;
            }
            case 0: {
                final ab host2 = this.host;
                // Example: a c0 of 0x1001 calls x(0) then x(108); both tests run before b0 and c0
                // are reset.
                if ((host2.c0 & 0x1) != 0x0) {
                    host2.x(0);
                }
                if ((host2.c0 & 0x1000) != 0x0) {
                    host2.x(108);
                }
                host2.b0 = false;
                host2.c0 = 0;
                return;
            }
        }
    }
}
