// Stand-in for Play Billing's log events (R8-minified; Play Billing is not served).
package events;

import billing.BillingResult;

/**
 * Stand-in for Play Billing's log events: a reason and an operation code, with the result of a
 * failed call.
 */
public final class BitFlags {

    public static Event eventOf(int reason) {
        return new Event(reason, 0, null);
    }

    public static Event errorEventOf(int reason, int operation, BillingResult result) {
        return new Event(reason, operation, result);
    }

    public static final class Event {
        public final int reason;
        public final int operation;
        public final BillingResult result;

        public Event(int reason, int operation, BillingResult result) {
            this.reason = reason;
            this.operation = operation;
            this.result = result;
        }

        @Override
        public String toString() {
            return "reason " + reason + " operation " + operation + (result == null ? "" : " " + result);
        }
    }
}
