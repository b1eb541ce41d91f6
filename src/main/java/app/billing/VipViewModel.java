/*
 * ViewModel that runs the billing flow for the Pro subscription and keeps whether the user is VIP
 * in a one-entry preference. startConnection binds the billing client, or reuses it when it is
 * already set up, and then hands it to a ConnectionCallback; queryPlans builds on it to fetch
 * subscription offers, which PlanItem turns into display lines. Each purchase update from the
 * client goes through handlePurchases, which finds non-pending "profile_pro" purchases,
 * acknowledges those not yet acknowledged, and writes the VIP flag on the main thread when it
 * changes. PlanItem maps ISO 8601 periods to day counts and localized price strings.
 */
package app.billing;

import debug.DebugLog;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import app.camera2.TargetCallback;

import tasks.SetVipTask;

import billing.AcknowledgeTask;
import billing.BillingClientImpl;
import billing.BillingResult;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.BillingSetupListener;
import billing.ErrorReporter;
import billing.EventLogger;
import billing.ProductDetails;
import billing.PurchasesUpdatedListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.valtelin.client.cartoon.profile.BuyProFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.gms.internal.play_billing.i3_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.material.snackbar.Snackbar;

import params.AcknowledgeParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import preference.PreferenceModel;

import callback.IntTargetCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import events.BitFlags;

public final class VipViewModel extends PreferenceModel {
    public final BillingClientImpl billingClient;
    public final Handler mainHandler;
    public VipViewModel(Application app, SavedStateHandle handle) {
        super(app, handle);
        // Purchase updates arrive with no purchase or restore callback, so handlePurchases shows
        // no snackbar for them and only updates the VIP flag.
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

            @Override
            public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> list) {
                Log.d("VIPModel", "billingResult " + billingResult);
                VipViewModel.this.handlePurchases(billingResult,null,null, list);
            }
        };
        final Application application = getApplication();
        billingClient = new BillingClientImpl(application, purchasesUpdatedListener);
        // Main-looper handler that handlePurchases uses to post the VIP write when it runs on
        // another thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void startConnection(final ConnectionCallback connectionCallback, final SetupCallback setupCallback) {
        // State 2 skips all setup and calls onConnected at once; any other state goes through the
        // branches below.
        if (this.billingClient.state != 2) {
            final BillingClientImpl billingClient = this.billingClient;
            // This listener is both handed to BillingServiceConnection for a real bind and called
            // directly at the end of this method.
            final BillingSetupListener billingSetupListener = new BillingSetupListener() {
                public final void onBillingSetupFinished() {
                    Log.d("VIPModel", "onBillingSetupFinished ");
                    final BillingClientImpl client = VipViewModel.this.billingClient;
                    connectionCallback.onConnected(client);
                }
            };
            // A client that is already ready only logs an event, then falls through to the
            // listener call.
            if (billingClient.isReady()) {
                p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                billingClient.logger.logEvent(BitFlags.eventOf(6));
            } else {
                final int connectionState = billingClient.state;
                // errorCode keeps 1 when the first resolved service has no serviceInfo; otherwise
                // it becomes 41 when no service matches, 40 for a foreign package or a missing
                // class name, and 39 when bindService returns false.
                int errorCode = 1;
                i3_2 errorEventOf;
                if (connectionState == 1) {
                    p_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                    errorEventOf = BitFlags.errorEventOf(37, 6, BillingResults.SERVICE_CONNECTING);
                } else if (billingClient.state == 3) {
                    p_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    errorEventOf = BitFlags.errorEventOf(38, 6, BillingResults.CLOSED);
                } else {
                    // State 1 is set before binding, so a second call during the bind takes the
                    // branch above instead of binding twice.
                    billingClient.state = 1;
                    billingClient.broadcastManager.registerReceiver();
                    p_2.d("BillingClient", "Starting in-app billing setup.");
                    billingClient.connection = new BillingServiceConnection(billingClient, billingSetupListener);
                    final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    final List<ResolveInfo> queryIntentServices = billingClient.context.getPackageManager().queryIntentServices(intent, 0);
                    resolve:
                    {
                        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                            // Only the first resolved service is tried; later matches are ignored.
                            final ResolveInfo resolveInfo = queryIntentServices.get(0);
                            if (resolveInfo.serviceInfo != null) {
                                final String packageName = resolveInfo.serviceInfo.packageName;
                                final String name = resolveInfo.serviceInfo.name;
                                if (!"com.android.vending".equals(packageName) || name == null) {
                                    p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                    errorCode = 40;
                                    break resolve;
                                }
                                final ComponentName componentName = new ComponentName(packageName, name);
                                final Intent intent2 = new Intent(intent);
                                intent2.setComponent(componentName);
                                intent2.putExtra("playBillingLibraryVersion", billingClient.libraryVersion);
                                if (billingClient.context.bindService(intent2, billingClient.connection, 1)) {
                                    p_2.d("BillingClient", "Service was bonded successfully.");
                                    // The only early return: after a successful bind the listener
                                    // is not called from this method.
                                    return;
                                }
                                p_2.e("BillingClient", "Connection to Billing service is blocked.");
                                errorCode = 39;
                                break resolve;
                            }
                        }
                        else {
                            errorCode = 41;
                        }
                    }
                    // Each failed bind resets state to 0, so a later call takes the binding branch
                    // again unless isReady reports true.
                    billingClient.state = 0;
                    p_2.d("BillingClient", "Billing service unavailable on device.");
                    errorEventOf = BitFlags.errorEventOf(errorCode, 6, BillingResults.SERVICE_UNAVAILABLE);
                }
                final EventLogger eventLogger = billingClient.logger;
                eventLogger.log(errorEventOf);
            }
            // Reached on every path except a successful bind, including the already-connecting,
            // closed and unavailable cases, so connectionCallback receives the client even when
            // setup did not succeed.
            billingSetupListener.onBillingSetupFinished();
        } else {
            connectionCallback.onConnected(this.billingClient);
        }
    }

    /** Lists the Pro plans: the subscription's offers go to callback through ProductListListener. */
    public final void queryPlans(final PlanCallback callback) {
        startConnection(new ConnectionCallback() {
            @Override
            public void onConnected(final BillingClientImpl client) {
                // Product type "subs" limits the query to subscriptions; the results go to
                // ProductListListener, which forwards the filtered rows to callback.
                client.queryProductDetailsAsync("subs", new ProductListListener(VipViewModel.this, callback));
            }
        }, null);
    }

    /**
     * A non-zero response code leaves the stored VIP flag untouched; a zero code always recomputes
     * it from purchases, so an OK result with a null or empty list sets VIP to false.
     */
    public final void handlePurchases(BillingResult billingResult,PurchaseCallback purchaseCallback,RestoreCallback restoreCallback,List<Purchase> purchases) {
        final int responseCode = billingResult.responseCode;
        boolean isVip = false;
        if (responseCode != 0) {
            Log.d("VIPModel", "billing result not OK skip code : " + billingResult.responseCode + " error : " + billingResult.debugMessage);
            if (purchaseCallback != null) {
                final StringBuilder sb = new StringBuilder();
                sb.append("billing result error code: ");
                sb.append(billingResult.responseCode);
                // purchaseCallback must be a TargetCallback whose target is a BuyProFragment, or
                // these casts throw.
                Snackbar.make(((BuyProFragment) ((TargetCallback) purchaseCallback).target).binding.root, sb.toString(), 0).show();
            }
        } else {
            if (purchases != null) {
                for (final Purchase purchase : purchases) {
                    final ArrayList list = new ArrayList();
                    final JSONObject json = purchase.json;
                    // Products come from the "productIds" array, and "productId" is read only when
                    // that key is absent; a purchase with neither key gives an empty list and
                    // never counts as Pro.
                    if (json.has("productIds")) {
                        final JSONArray optJSONArray = json.optJSONArray("productIds");
                        if (optJSONArray != null) {
                            for (int i = 0; i < optJSONArray.length(); ++i) {
                                list.add(optJSONArray.optString(i));
                            }
                        }
                    }
                    else if (json.has("productId")) {
                        list.add(json.optString("productId"));
                    }
                    Iterator<String> iterator = (Iterator<String>) list.iterator();
                    boolean isPro;
                    while (true) {
                        // isPro is reset on each pass, so it ends true only when the loop breaks
                        // on a case-insensitive match; e.g. ["other", "PROFILE_PRO"] matches and
                        // ["other"] does not.
                        isPro = false;
                        if (!iterator.hasNext()) {
                            break;
                        }
                        if ("profile_pro".equalsIgnoreCase(iterator.next())) {
                            isPro = true;
                            break;
                        }
                    }
                    if (isPro) {
                        Log.d("VIPModel", "purchase: " + purchase);
                        // Purchase state 4 is pending; anything else counts as purchased.
                        final int purchaseState;
                        // A missing purchaseState defaults to 1, so it counts as purchased.
                        if (json.optInt("purchaseState", 1) != 4) {
                            purchaseState = 1;
                        } else {
                            purchaseState = 2;
                        }
                        DebugLog.log("Purchase state:", purchaseState, "VIPModel");
                        if (purchaseState == 1) {
                            // A missing "acknowledged" key defaults to true, so only purchases
                            // that report false are acknowledged.
                            if (!json.optBoolean("acknowledged", true)) {
                                // The token comes from "token", else from "purchaseToken"; when
                                // both are missing the result is empty and the isEmpty check below
                                // catches it.
                                final String optString = json.optString("token", json.optString("purchaseToken"));
                                if (optString == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                final AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
                                acknowledgeParams.purchaseToken = optString;
                                // This instance is the listener passed to both the acknowledge
                                // task and its error reporter.
                                final PlaceholderBitmapLoader ackListener = new PlaceholderBitmapLoader();
                                final BillingClientImpl billingClient = this.billingClient;
                                // Checks run in order (client ready, token non-empty, acknowledge
                                // supported), and the first failure logs its event and result and
                                // skips the rest; none of them stops the VIP flag from being set.
                                acknowledge: {
                                    if (!billingClient.isReady()) {
                                        billingClient.logger.log(BitFlags.errorEventOf(2, 3, BillingResults.CLOSED));
                                        PlaceholderBitmapLoader.logBillingResult(BillingResults.CLOSED);
                                        break acknowledge;
                                    }
                                    if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
                                        p_2.e("BillingClient", "Please provide a valid purchase token.");
                                        billingClient.logger.log(BitFlags.errorEventOf(26, 3, BillingResults.INVALID_PURCHASE_TOKEN));
                                        PlaceholderBitmapLoader.logBillingResult(BillingResults.INVALID_PURCHASE_TOKEN);
                                        break acknowledge;
                                    }
                                    if (!billingClient.acknowledgeSupported) {
                                        billingClient.logger.log(BitFlags.errorEventOf(27, 3, BillingResults.SUBSCRIPTIONS_UNSUPPORTED));
                                        PlaceholderBitmapLoader.logBillingResult(BillingResults.SUBSCRIPTIONS_UNSUPPORTED);
                                        break acknowledge;
                                    }
                                    // Runs the acknowledge task with a 30000 ms timeout on the
                                    // client's handler; a null return is treated as failure, and
                                    // the client's current error result is logged.
                                    if (billingClient.executeAsync(new AcknowledgeTask(billingClient, acknowledgeParams, ackListener), 30000L, new ErrorReporter(billingClient, ackListener), billingClient.getHandler()) == null) {
                                        final BillingResult errorResult = billingClient.getErrorCode();
                                        billingClient.logger.log(BitFlags.errorEventOf(25, 3, errorResult));
                                        PlaceholderBitmapLoader.logBillingResult(errorResult);
                                    }
                                }
                            }
                            // Set for every non-pending Pro purchase whether or not
                            // acknowledgement worked, and never cleared by later purchases in the
                            // loop.
                            isVip = true;
                        }
                    }
                }
            }
            Log.d("VIPModel", "isVIP:" + isVip);
            // Writes only on a change against the stored "VIPModel.VIP" value; the unboxing cast
            // needs that preference to hold a Boolean.
            if (isVip != (boolean)this.getPreference("VIPModel.VIP").getValue()) {
                Log.d("VIPModel", "change isVIP to " + isVip);
                final Boolean value = isVip;
                final SetVipTask task = new SetVipTask(this, "VIPModel.VIP", value, 1);
                // SetVipTask runs inline on the main thread and is posted to it from any other
                // thread, so the write always happens on the main looper.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    task.run();
                }
                else {
                    this.mainHandler.post(task);
                }
                // When the task was posted, this read can still show the old value.
                Log.d("VIPModel", "now isVIP:" + this.getPreference("VIPModel.VIP").getValue());
            }
            // Restore feedback needs restoreCallback to be an IntTargetCallback targeting a
            // BuyProFragment; when a VIP purchase was found, nothing is shown here.
            if (restoreCallback != null) {
                final BuyProFragment fragment = (BuyProFragment) ((IntTargetCallback) restoreCallback).target;
                Log.d("BuyProFragment", "restore vip " + isVip);
                if (!isVip) {
                    final View view = fragment.binding.root;
                    Snackbar.make(view, view.getResources().getText(R.string.msg_no_billing_records), -1).show();
                }
            }
        }
    }

    @Override
    public final String getPreferenceName() {
        return "vip_data_store";
    }

    @Override
    public final ArrayList getPreferences() {
        final ArrayList list = new ArrayList();
        // The only stored entry; it starts false, which is what handlePurchases compares against
        // until a purchase changes it.
        list.add(new Pair<String, Boolean>("VIPModel.VIP", false));
        return list;
    }

    /**
     * Receives the billing client from startConnection, both after setup succeeds and on each
     * failure path that falls through.
     */
    public interface ConnectionCallback {
        void onConnected(final BillingClientImpl client);
    }

    /**
     * Carries no methods: the listeners and handlePurchases cast these callbacks to concrete
     * fragment callback types, so any implementation passed in must be of those types.
     */
    public interface PlanCallback {
    }

    public interface PurchaseCallback {
    }

    public interface RestoreCallback {
    }

    public interface SetupCallback {
        void onSetupFinished();
    }

    /**
     * One row of the plan list, built either from SkuDetails or from a product offer; secondLine
     * is set only for plans with a trial, and both lines stay null for an offer with no pricing
     * phases.
     */
    public static final class PlanItem {
        public final Context context;
        public ProductDetails productDetails;
        public ProductDetails.SubscriptionOfferDetails offerDetails;
        public SkuDetails skuDetails;
        public String secondLine;
        public String firstLine;

        public PlanItem(final Application application, final SkuDetails skuDetails) {
            this.productDetails = null;
            this.offerDetails = null;
            this.skuDetails = null;
            this.firstLine = null;
            this.secondLine = null;
            this.skuDetails = skuDetails;
            // Assigned before formatPeriod is called, because formatPeriod reads context.
            this.context = (Context)application;
            // Only one week, one month or one year map to a number, so e.g. "P3D" or a missing
            // trial period gives "UNKNOWN" and the plan is shown without a trial.
            final String toDays = toDays(skuDetails.json.optString("freeTrialPeriod"));
            final String formatPeriod = this.formatPeriod(skuDetails.json.optString("subscriptionPeriod"), skuDetails.json.optString("price"));
            // Example: trial "P1W", period "P1M", price "$4.99" gives firstLine from the
            // free-trial template with "7", and secondLine as the trial text, a space and the
            // per-month text with "$4.99".
            if ("UNKNOWN".equals(toDays)) {
                this.firstLine = formatPeriod;
            }
            else {
                final StringBuilder sb = new StringBuilder();
                sb.append(application.getString(R.string.part_tpl_second_line_free_trail, new Object[] { toDays }));
                sb.append(" ");
                sb.append(formatPeriod);
                this.firstLine = application.getString(R.string.part_tpl_first_line_free_trial, new Object[] { toDays });
                this.secondLine = sb.toString();
            }
        }

        public PlanItem(final Application context, final ProductDetails productDetails, final ProductDetails.SubscriptionOfferDetails offerDetails) {
            this.productDetails = null;
            this.skuDetails = null;
            this.firstLine = null;
            this.secondLine = null;
            // Assigned before formatPeriod is called, because formatPeriod reads context.
            this.context = (Context)context;
            this.productDetails = productDetails;
            this.offerDetails = offerDetails;
            final ArrayList<ProductDetails.PricingPhase> phases = offerDetails.pricingPhases.pricingPhaseList;
            // A single phase is a plain recurring price; an empty phase list leaves both lines
            // null.
            if (phases.size() == 1) {
                final String formattedPrice = phases.get(phases.size() - 1).formattedPrice;
                this.firstLine = this.formatPeriod(phases.get(phases.size() - 1).billingPeriod, formattedPrice);
            }
            else if (phases.size() > 1) {
                final String toDays = toDays(phases.get(0).billingPeriod);
                final StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.part_tpl_second_line_free_trail, new Object[] { toDays }));
                sb.append(" ");
                final String formattedPrice2 = phases.get(phases.size() - 1).formattedPrice;
                sb.append(this.formatPeriod(phases.get(phases.size() - 1).billingPeriod, formattedPrice2));
                this.firstLine = context.getString(R.string.part_tpl_first_line_free_trial, new Object[] { toDays });
                this.secondLine = sb.toString();
            }
        }

        /**
         * Matches case-insensitively; a month is always 30 days and a year 365, and null or any
         * other period gives "UNKNOWN".
         */
        public static String toDays(final String s) {
            if ("P1W".equalsIgnoreCase(s)) {
                return "7";
            }
            if ("P1M".equalsIgnoreCase(s)) {
                return "30";
            }
            if ("P1Y".equalsIgnoreCase(s)) {
                return "365";
            }
            return "UNKNOWN";
        }

        /**
         * Fills the week, month or year price template with s2; any other period, including null,
         * returns the literal "UNKNOWN", which then becomes part of the displayed line.
         */
        public final String formatPeriod(final String s, final String s2) {
            if ("P1W".equalsIgnoreCase(s)) {
                return this.context.getString(R.string.part_tpl_per_week, new Object[] { s2 });
            }
            if ("P1M".equalsIgnoreCase(s)) {
                return this.context.getString(R.string.part_tpl_per_month, new Object[] { s2 });
            }
            if ("P1Y".equalsIgnoreCase(s)) {
                return this.context.getString(R.string.part_tpl_per_year, new Object[] { s2 });
            }
            return "UNKNOWN";
        }
    }
}
