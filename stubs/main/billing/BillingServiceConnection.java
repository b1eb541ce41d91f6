// Stand-in for Play Billing's service connection (Play Billing is not served).
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import events.BitFlags;

/**
 * Stand-in for Play Billing's service connection: a bound PlayBillingService connects the client.
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final BillingClientImpl client;
    public final BillingSetupListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingSetupListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof PlayBillingService) {
            client.service = (PlayBillingService) binder;
            client.acknowledgeSupported = true;
            client.state = 2;
            client.logger.logEvent(BitFlags.eventOf(6));
        } else {
            client.state = 0;
            client.logger.log(BitFlags.errorEventOf(42, 6, BillingResults.SERVICE_UNAVAILABLE));
        }
        // Play Billing passes its listener a BillingResult; this stub passes none.
        listener.onBillingSetupFinished();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Unlike Play Billing, no listener hears of the disconnect.
        client.service = null;
        client.state = 0;
    }
}
