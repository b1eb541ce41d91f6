/*
 * Plays three roles: a LazyValue factory yielding a ConfigClient over NullDbConfig, a Function
 * that rethrows a Throwable as SynchronizationException, and lookups from numbers to state names.
 */
package app.di;

import app.camera2.j0_2;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.function.Function;

public final class DbStateHelper implements common.LazyValue.ValueFactory, Function {

	@Override
	public Object apply(Object o) {
		// The argument must be a Throwable or the cast throws; it becomes the cause, and this
		// method never returns normally.
		Throwable cause = (Throwable) o;
		Encoding storeValue = Encoding.of("proto");
		throw new SynchronizationException("Timed out while trying to open db.", cause);
	}

	@Override
	public Object create(Object o) {
		// Only null or a Void fits the cast; the argument is ignored.
		Void v = (Void) o;
		return new configclient.ConfigClient(new NullDbConfig());
	}

	public static int[] values() {
		return j0_2.d(8);
	}

	public static String stateName(int n) {
		// Covers 1 to 9; any other n reaches throw null, which raises NullPointerException.
		if (n == 1) return "INITIALIZED";
		else if (n == 2) return "PENDING_OPEN";
		else if (n == 3) return "OPENING";
		else if (n == 4) return "OPENED";
		else if (n == 5) return "CONFIGURED";
		else if (n == 6) return "CLOSING";
		else if (n == 7) return "REOPENING";
		else if (n == 8) return "RELEASING";
		else if (n == 9) return "RELEASED";
		else throw null;
	}

	public static String activeName(int n) {
		// Any other n yields the text null rather than a null reference, as stateNameOrNull also
		// does outside 1 to 9.
		if (n == 1) return "ACTIVE";
		else if (n == 2) return "INACTIVE";
		else return "null";
	}

	public static String stateNameOrNull(int n) {
		if (n == 1) return "INITIALIZED";
		else if (n == 2) return "PENDING_OPEN";
		else if (n == 3) return "OPENING";
		else if (n == 4) return "OPENED";
		else if (n == 5) return "CONFIGURED";
		else if (n == 6) return "CLOSING";
		else if (n == 7) return "REOPENING";
		else if (n == 8) return "RELEASING";
		else if (n == 9) return "RELEASED";
		else return "null";
	}
}
