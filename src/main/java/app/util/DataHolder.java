/*
 * Carries two untyped slots, primary and secondary, plus an int kind that picks which use they
 * serve, so one class backs many unrelated callbacks, providers and builders. The constructors set
 * kind and fill the slots for one use. Each method casts the slots to the types its own use
 * expects, so it works only on a holder built for that use and otherwise fails with a
 * ClassCastException. toString and get branch on kind. getBackend fills secondary lazily on its
 * first call and reuses it afterwards.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.core.provider.FontsContractCompat;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.NetworkError;
import com.google.android.gms.internal.ads.NetworkErrorListener;
import com.google.android.gms.internal.ads.Provider;
import com.google.android.gms.internal.ads.kl;
import com.google.common.util.concurrent.SettableFuture;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class DataHolder implements query.SqlQuery, operation.Operation, registry.ServiceRegistry, Provider, NetworkErrorListener, callback.ResultCallback, callback.StatusCallback
{
	public Object primary;
	public Object secondary;

	/**
	 * Chosen by the constructors, for example 6 for color and position arrays, 20 for a remote
	 * name and 25 for the kl pair, and read by toString and get.
	 */
	public int kind;

	/**
	 * Kind 12 with both slots left null.
	 */
	public DataHolder()
	{
		this.kind = 12;
	}

	/**
	 * Builds a kind 25 holder. Because the two-kl constructor swaps its arguments into the slots,
	 * kl(18) ends up in secondary and the plain kl in primary.
	 */
	public static DataHolder create()
	{
		return new DataHolder(new kl(18), new kl());
	}

	/**
	 * Kind 3 gets a 16-slot int array and a 16-slot LayoutItem array, 5 a config and a store, 11
	 * live data and a settable future, 23 a concurrent map and a counter at 0, 18 an empty string
	 * and a list, and 19 only a map. Kinds 13 to 15 get nothing. Every other kind, including 2
	 * used by get, gets a reference to the empty ThreadMap and a plain Object.
	 */
	public DataHolder(int i)
	{
		this.kind = i;
		if (i == 3)
		{
			final int initialCapacity = 16;
			primary = new int[initialCapacity];
			secondary = new layout.LayoutItem[initialCapacity];
		}
		else if(i==5)
		{
			primary = new operation.OperationConfig();
			secondary = new state.StateStore();
		}
		else if(i==11)
		{
			primary =
				new androidx.lifecycle.x_2();
			secondary =SettableFuture.create();
			// Runs only after both slots are set, because markState casts primary and may
			// complete the future in secondary.
			markState(operation.Operation.IN_PROGRESS);

		}
		else if (i == 23)
		{
			primary = new ConcurrentHashMap();
			secondary = new AtomicInteger(0);
		}
		else if(i==18)
		{
			primary = "";
			secondary = new ArrayList();
		}
		else if(i==19)
		{
		secondary = new HashMap();
		}
		else if(i==13 || i==14 || i==15)
		{
			// these kinds start with both slots empty
		}
		else
		{
			// get() for kind 2 reads the current ThreadMap through this AtomicReference, so
			// replacing the map means swapping the reference.
			primary = new AtomicReference(collection.ThreadMaps.EMPTY);
			secondary = new Object();
		}
	}

	/**
	 * Two-color gradient with stops at 0.0 and 1.0. For example, (a, b) stores colors [a, b] at
	 * positions [0.0, 1.0].
	 */
	public DataHolder(int startColor, int endColor)
	{
		this.kind = 6;
		this.primary = new int[]{startColor, endColor};
		this.secondary = new float[]{0.0F, 1.0F};
	}

	/**
	 * Three-color gradient with the middle color at position 0.5.
	 */
	public DataHolder(int startColor, int centerColor, int endColor)
	{
		this.kind = 6;
		this.primary = new int[]{startColor, centerColor, endColor};
		this.secondary = new float[]{0.0F, 0.5F, 1.0F};
	}

	/**
	 * The arguments are stored crosswise: the first goes to secondary and the second to primary.
	 */
	public DataHolder(kl optionValue, kl styleManager)
	{
		this.kind = 25;
		this.secondary = optionValue;
		this.primary = styleManager;
	}

	/**
	 * Kind 0 keeps the cache in secondary and the weak callback reference in primary.
	 */
	public DataHolder(TextHelper cache, WeakReference callback)
	{
		this.kind = 0;
		this.secondary = cache;
		this.primary = callback;
	}

	public DataHolder(ArrayList colors, ArrayList positions)
	{
		this.kind = 6;
		// positions must hold at least as many items as colors. A null element in either
		// list fails on unboxing with a NullPointerException.
		int count = colors.size();
		// The length comes from colors alone, so extra positions are ignored. For example, 2
		// colors and 3 positions give arrays of length 2.
		this.primary = new int[count];
		this.secondary = new float[count];
		for (int i = 0; i < count; ++i)
		{
			((int[]) this.primary)[i] = (Integer) colors.get(i);
			((float[]) this.secondary)[i] = (Float) positions.get(i);
		}
	}

	/**
	 * Kind 16 with a null secondary, which is what makes getBackend build its map on the first
	 * call.
	 */
	public DataHolder(Context context)
	{
		this.kind = 16;
		this.secondary = null;
		this.primary = context;
	}

	public DataHolder(Object primary, int kind, Object secondary)
	{
		this.kind = kind;
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * Kind 10, with the string in primary and secondary null.
	 */
	public DataHolder(String s)
	{
		this(s, 10, (Object)null);
	}

	/**
	 * Kind 22. onErrorResponse reads the URL from primary and completes the future in secondary.
	 */
	public DataHolder(String url, support.ResultFuture future)
	{
		this.kind = 22;
		this.primary = url;
		this.secondary = future;
	}

	/**
	 * The name is fetched once, here. If the remote call throws, the error is logged and primary
	 * stays null, so toString then returns null.
	 */
	public DataHolder(remote.RemoteInfo info)
	{
		this.kind = 20;
		this.secondary = info;
		String name;
		try
		{
			name = info.getName();
		}
		catch (RemoteException e)
		{
			AdsLogger.error("", e);
			name = null;
		}
		this.primary = name;
	}

	/**
	 * Kind 29. onQueryInfoFailure uses the request id in primary and the WebView of the bridge in
	 * secondary.
	 */
	public DataHolder(tagging.TaggingBridge bridge, String requestId)
	{
		this.kind = 29;
		this.secondary = bridge;
		this.primary = requestId;
	}

	@Override
	public final String toString()
	{
		// Only kind 20 returns its cached name, which may be null. Every other kind falls back to
		// Object's default text.
		switch (this.kind)
		{
			case 20:
				return (String) this.primary;
			default:
				return super.toString();
		}
	}

	/**
	 * primary must hold the font request callback and secondary the Handler the callback work is
	 * posted to. Nothing runs inside this call.
	 */
	public final void onEvent(fonts.FontResult result)
	{
		int status = result.status;
		if (status == 0)
		{
			FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) this.primary;
			((Handler) this.secondary).post(new fonts.FontResultTask(this, callback, result.value, 0));
		}
		else
		{
			FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) this.primary;
			((Handler) this.secondary).post(new fonts.FontFailureTask(this, callback, status));
		}
	}

	/**
	 * Needs the kind 11 layout: live data in primary and a SettableFuture in secondary. A
	 * SettableFuture completes once, so after a success or failure has been stored, later terminal
	 * states leave the future unchanged but still update the live data.
	 */
	public final void markState(operation.OperationState state)
	{
		androidx.lifecycle.x_2 liveData = (androidx.lifecycle.x_2) this.primary;
		// only the first value stored since the last post schedules a new post
		boolean postNeeded = false;
		// Checking for the NOT_SET marker and storing the new value share one lock, so two callers
		// cannot both see NOT_SET and schedule two posts. The post itself happens outside the lock.
		synchronized(liveData.dataLock)
		{
			if (liveData.pendingData == androidx.lifecycle.x_2.NOT_SET)
			{
				postNeeded = true;
			}
			// A value set before the pending post runs overwrites the earlier one, so if two
			// states arrive in quick succession only the later one is pending.
			liveData.pendingData = state;
		}
		if (postNeeded)
		{
			ArchTaskExecutor.getInstance().postToMainThread(liveData.postValueRunnable);
		}
		// Only success and failure complete the future in secondary. Any other value only updates
		// the live data.
		if (state instanceof operation.OperationSuccess)
		{
			((SettableFuture) this.secondary).set((operation.OperationSuccess) state);
		}
		else if (state instanceof operation.OperationFailure)
		{
			operation.OperationFailure failure = (operation.OperationFailure) state;
			((SettableFuture) this.secondary).setException(failure.error);
		}
	}

	/**
	 * Needs a Context in primary. The first call builds a map from backend name to factory class
	 * name and caches it in secondary. Later calls reuse it, including the empty map stored when
	 * metadata could not be read, so that failure is not retried. Each successful lookup creates a
	 * new factory instance through the class's no-argument constructor.
	 */
	public final CctBackendFactory getBackend(String name)
	{
		Map internalMap = (Map)this.secondary;
		if (internalMap == null)
		{
			Context applicationContext = (Context)this.primary;
			BaseBundle metadata;
			try
			{
				PackageManager packageManager = applicationContext.getPackageManager();
				if (packageManager == null)
				{
					Log.w("BackendRegistry", "Context has no PackageManager.");
					metadata = null;
				}
				else
				{
					// Without GET_META_DATA, metaData comes back null.
					ServiceInfo logTransport = packageManager.getServiceInfo(new ComponentName(applicationContext, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
					if (logTransport == null)
					{
						Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
						metadata = null;
					}
					else
					{
						metadata = logTransport.metaData;
					}
				}
			}
			catch (PackageManager.NameNotFoundException logAppInfoError)
			{
				Log.w("BackendRegistry", "Application info not found.");
				metadata = null;
			}
			Map resultMap;
			if (metadata == null)
			{
				Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
				resultMap = Collections.emptyMap();
			}
			else
			{
				resultMap = new HashMap();
				// HashMap key order is unspecified, so if two metadata keys list the same backend
				// name, which class wins is undefined.
				for (String str : metadata.keySet())
				{
					Object obj = metadata.get(str);
					if (obj instanceof String && str.startsWith("backend:"))
					{
						// The limit of -1 keeps empty pieces, and the isEmpty check drops them.
						// For example, value "a, ,b," under key "backend:pkg.F" maps a and b to
						// "pkg.F".
						for (String s : ((String) obj).split(",", -1))
						{
							String trimS = s.trim();
							if (!trimS.isEmpty())
							{
								resultMap.put(trimS, str.substring("backend:".length()));
							}
						}
					}
				}
			}

			internalMap = resultMap;
			this.secondary = internalMap;
		}
		// An unknown name returns null without any reflection. Every reflective failure caught
		// below is logged and also returns null.
		String className = (String) internalMap.get(name);
		if (className == null)
		{
			return null;
		}
		String message;
		ReflectiveOperationException error;
		try
		{
			// asSubclass throws ClassCastException when the class does not extend
			// CctBackendFactory, and that exception is not caught here.
			return Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
		}
		catch (ClassNotFoundException e)
		{
			error = e;
			message = String.format("Class %s is not found.", className);
		}
		catch (IllegalAccessException | InstantiationException e)
		{
			Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e);
			return null;
		}
		catch (NoSuchMethodException | InvocationTargetException e)
		{
			error = e;
			message = String.format("Could not instantiate %s", className);
		}

		Log.w("BackendRegistry", message, error);
		return null;
	}

	@Override
	public final void onErrorResponse(NetworkError networkError)
	{
		String errorText = networkError.toString();
		// The future is completed with null rather than an exception, so waiters see a null result
		// for a failed load.
		AdsLogger.warn("Failed to load URL: " + ((String) this.primary) + "\n" + errorText);
		((support.ResultFuture) this.secondary).set(null);
	}


	@Override
	public final Object get()
	{
		// Kind 2 looks up a per-thread value. Every other kind builds a new ContextBackend on each
		// call from the two providers in the slots.
		switch (this.kind)
		{
			case 2:
			{
				// value stored for the current thread id, found by binary search over the sorted keys
				collection.ThreadMap threadMap = (collection.ThreadMap) ((AtomicReference) this.primary).get();
				long id = Thread.currentThread().getId();
				int high = threadMap.size - 1;
				int index = -1;
				if (high != -1)
				{
					if (high != 0)
					{
						int low = 0;
						while (low <= high)
						{
							// The unsigned shift keeps the midpoint correct even if low + high
							// exceeds the int range. For example, keys [3, 7, 9] with id 8 give
							// mid 1, then low 2, mid 2, high 1, and the loop ends with index -3,
							// so the result is null.
							int mid = (low + high) >>> 1;
							long diff = id - threadMap.keys[mid];
							if (diff > 0)
							{
								low = mid + 1;
							}
							else if (diff < 0)
							{
								high = mid - 1;
							}
							else
							{
								return threadMap.values[mid];
							}
						}
						// Every hit returns inside the loop, so the index here is always negative
						// and leads to null.
						index = -(low + 1);
					}
					else if (threadMap.keys[0] == id)
					{
						index = 0;
					}
					else if (threadMap.keys[0] > id)
					{
						index = -2;
					}
				}
				if (index >= 0)
				{
					return threadMap.values[index];
				}
				return null;
			}
			default:
			{
				Context context = (Context) ((inject.InstanceProvider) this.primary).get();
				Object obj = ((inject.InstanceProvider) this.secondary).get();
				return new backend.ContextBackend(context, (backend.BackendConfig) obj);
			}
		}
	}

	@Override
	public final void bindArgs(statement.SqlProgram program)
	{
		// Binds positionally. A null array binds nothing.
		Object[] args = (Object[]) this.secondary;
		if (args == null)
		{
			return;
		}
		int length = args.length;
		int i = 0;
		while (i < length)
		{
			Object arg = args[i];
			// The increment comes before binding because SQL parameters are 1-based, so args[0]
			// binds at index 1.
			i++;
			if (arg == null)
			{
				program.bindNull(i);
			}
			else if (arg instanceof byte[])
			{
				program.bindBlob(i, (byte[]) arg);
			}
			else if (arg instanceof Float)
			{
				// Floats are widened to double, and Integer, Short and Byte are widened to long
				// below.
				program.bindDouble((double) ((Float) arg).floatValue(), i);
			}
			else if (arg instanceof Double)
			{
				program.bindDouble(((Double) arg).doubleValue(), i);
			}
			else if (arg instanceof Long)
			{
				program.bindLong(i, ((Long) arg).longValue());
			}
			else if (arg instanceof Integer)
			{
				program.bindLong(i, ((Integer) arg).intValue());
			}
			else if (arg instanceof Short)
			{
				program.bindLong(i, ((Short) arg).shortValue());
			}
			else if (arg instanceof Byte)
			{
				program.bindLong(i, ((Byte) arg).byteValue());
			}
			else if (arg instanceof String)
			{
				// bindString and bindDouble take the value first and the index second, unlike the
				// other bind calls.
				program.bindString((String) arg, i);
			}
			else if (arg instanceof Boolean)
			{
				// Booleans are stored as 1 or 0.
				program.bindLong(i, ((Boolean) arg).booleanValue() ? 1 : 0);
			}
			else
			{
				StringBuilder obtained = new StringBuilder("Cannot bind ");
				obtained.append(arg);
				obtained.append(" at index ");
				obtained.append(i);
				obtained.append(" Supported types: null, byte[], float, double, long, int, short, byte, string");
				// Arguments before the failing one stay bound when this exception is thrown.
				throw new IllegalArgumentException(obtained.toString());
			}
		}
	}

	@Override
	public final boolean registerWithContext(String applicationName)
	{
		// Needs a Context in primary and a String in secondary. The result is true whenever
		// process returns without throwing.
		support.GlobalState global = support.AdUtils.global;
		support.AdUtils utils = runtime.Services.INSTANCE.utils;
		support.AdUtils.process((Context)this.primary, (String)this.secondary,applicationName);
		return true;
	}

	@Override
	public final String getName()
	{
		// Returns primary as a String, for example the name for kind 20 or the URL for kind 22.
		return (String)primary;
	}

	public  final billing.ProductParams buildParams()
	{
		// primary must be a billing.Product. secondary is required only when the product has
		// subscription offers.
		if (primary == null) {
			throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
		}
		if (((billing.Product)primary).subscriptionOffers != null && secondary == null) {
			throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
		}
		// ProductParams receives the holder itself, not copies of its slots.
		return new billing.ProductParams(this);
	}

	public final void notifyOnMainThread()
	{
		new Handler(Looper.getMainLooper()).post(this::getClass);
	}

	public final void applyTypeface(Typeface selectedTypeface)
	{
		// The task runs later on the main thread, so the typeface is not applied by the time this
		// call returns.
		new Handler(Looper.getMainLooper()).post(new typeface.TypefaceTask(this, 0, selectedTypeface));
	}

	public final void onQueryInfoFailure(String error)
	{
		// String.valueOf turns a null error into the text "null", and the format call below does
		// the same.
		AdsLogger.warn("Failed to generate query info for the tagging library, error: ".concat(String.valueOf(error)));
		// primary is the request id and becomes paw_id. The script runs in the bridge's WebView,
		// and the null callback discards its result.
		String script = String.format("window.postMessage({'paw_id': '%1$s', 'error': '%2$s'}, '*');", (String) this.primary, error);
		((tagging.TaggingBridge) this.secondary).webView.evaluateJavascript(script, null);
	}
}
