// Stand-in for Play Billing's client implementation (Play Billing is not served): it binds the Play
// Store's billing service (PlayBillingService) and calls it.
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import events.BitFlags;

/**
 * Stand-in for Play Billing's client. The app connects it itself (VipViewModel.startConnection binds
 * the Play Store's billing service); once bound to a PlayBillingService it lists products, queries
 * and acknowledges purchases and starts purchase flows there. State: 0 disconnected, 1 connecting,
 * 2 connected, 3 closed.
 */
public final class BillingClientImpl extends BillingClient {
    public int state;
    public final String libraryVersion = "5.0.0";
    public final Context context;
    public ServiceConnection connection;
    public PlayBillingService service;
    /** Whether the connected service supports acknowledging subscriptions. */
    public boolean acknowledgeSupported;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        super(context.getApplicationContext(), listener);
        this.context = context.getApplicationContext();
        ((ReceiverRegistry) broadcastManager.secondary).client = this;
    }

    @Override
    public boolean isReady() {
        return state == 2 && service != null && connection != null;
    }

    public Handler getHandler() {
        return handler;
    }

    /** The result a failed call reports for the current state. */
    public BillingResult getErrorCode() {
        return state == 0 || state == 3 ? BillingResults.CLOSED : BillingResults.ERROR_RESULT;
    }

    /**
     * Runs task on the billing thread; if it has not finished after timeout ms it is canceled and
     * onTimeout runs on handler. Null when the task could not be started.
     */
    public Future<?> executeAsync(Callable<?> task, long timeout, Runnable onTimeout, Handler handler) {
        try {
            Future<?> future = executor.submit(task);
            handler.postDelayed(new TaskRunnable(future, 0, onTimeout), timeout);
            return future;
        } catch (Exception e) {
            logger.log(BitFlags.errorEventOf(25, 0, BillingResults.ERROR_RESULT));
            return null;
        }
    }

    /** The products of type productType; an empty list when not connected or on failure. */
    public void queryProductDetailsAsync(final String productType, final ProductDetailsResponseListener listener) {
        if (!isReady()) {
            logger.log(BitFlags.errorEventOf(2, 7, BillingResults.CLOSED));
            handler.post(() -> listener.onProductDetailsResponse(new ArrayList<>()));
            return;
        }
        final PlayBillingService service = this.service;
        executeAsync(() -> {
            ArrayList<ProductDetails> list = service.queryProductDetails(productType);
            handler.post(() -> listener.onProductDetailsResponse(list));
            return null;
        }, 30000L, () -> listener.onProductDetailsResponse(new ArrayList<>()), handler);
    }

    /** The Play Store's purchase screen is not rebuilt: a started flow ends canceled. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, ProductParams params) {
        if (!isReady()) {
            logger.log(BitFlags.errorEventOf(2, 2, BillingResults.CLOSED));
            return BillingResults.CLOSED;
        }
        handler.post(new ListenerNotifier(this, BillingResults.USER_CANCELED));
        return BillingResults.OK;
    }
}
