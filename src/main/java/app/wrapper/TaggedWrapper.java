/*
 * Wraps a single object together with an integer tag. Each method casts that object to the type it
 * needs, so a method works only on an instance built with a matching value; otherwise it fails
 * with ClassCastException. Constructors and factories pick the wrapped value, often by API level
 * or by a quirk lookup. The methods cover several areas: keyboard shortcut translation, analytics
 * session start and expiry, consent status storage and encoding, listener registration, capture
 * start and restart, and callbacks on futures. Only onFailure, onSuccess and toString branch on
 * the tag itself.
 */
package app.wrapper;

import app.dispatch.CameraCharacteristicsWrapper;
import app.dispatch.CameraDeviceApi24;
import app.dispatch.CameraDeviceApi28;
import app.dispatch.HandlerExecutor;
import app.dispatch.HandlerWrapper;
import app.dispatch.SessionCompatApi28;

import ranges.DynamicRangeProfilesCompat;
import ranges.DynamicRangesCompat;

import quirks.QuirkRegistry;

import input.KeyEventTranslator;
import input.KeyCodeGroups;
import input.SelectionType;

import session.CaptureSessionCompatImpl;

import app.events.tasks.PlayerHost;
import app.events.tasks.LogChannel;
import app.events.tasks.CharKind;
import app.events.tasks.CharKinds;
import app.events.tasks.ConsentStatus;
import app.events.tasks.ConsentType;
import app.events.tasks.EventCallback;
import app.events.tasks.EventDispatcher;
import app.events.tasks.EventLogger;
import app.events.tasks.EventRoutes;
import app.events.tasks.Logger;
import app.events.tasks.PlayerCommands;
import app.events.tasks.ServiceHolder;
import app.events.tasks.SessionController;
import app.events.tasks.SessionState;

import adjust.CaptureCallback;

import camera.CameraLog;
import app.dispatch3.CaptureState;
import app.dispatch3.FrameProcessor;
import app.dispatch3.ResourceCloser;

import controller.CameraController;

import camera.CameraQuirks;
import camera.LensFacing;

import text.TextRange;

import keys.KeyCodeMapper;

import editing.EditState;

import validation.Checks;

import clip.ClipDataWrapper;

import com.google.android.gms.internal.measurement.EventListenerHandle;
import com.google.android.gms.internal.measurement.EventListenerRegistry;
import com.google.android.gms.internal.measurement.ListenerRegistryTask;

import timing.FocusTimer;

import checks.Preconditions;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import util.MathUtils;
import util.ClampUtils;

import android.app.ActivityManager;
import android.content.ClipDescription;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

import futures.ResultCallback;

import keymatch.KeyMatcher;

import clipcompat.ClipDataImpl;

import legacy.LegacyCameraDevice;

import listener.EventListener;

/**
 * The three interfaces are implemented at once, but only the one matching the wrapped value can be
 * used on a given instance.
 */
public class TaggedWrapper implements KeyEventTranslator,EventCallback,ResultCallback
{
	/**
	 * Shared static reference; volatile so that a write on one thread is seen by reads on other
	 * threads without locking.
	 */
	public static volatile TaggedWrapper instance;
	/**
	 * Tag read by onFailure, onSuccess and toString. The constructors and factories set it to 1,
	 * 3, 5, 13, 18, 20 or 0x13, or to the kind argument passed in.
	 */
	public final int kind;
	/**
	 * Its runtime type depends on the constructor or factory used. The quirk-based constructors
	 * can leave it null when the quirk is absent.
	 */
	public final Object value;

	public TaggedWrapper(int kind,Object value)
	{
		this.kind=kind;
		this.value=value;
	}

	/**
	 * Only on API 33 and above, and only when the characteristics report dynamic range profiles,
	 * does this build a kind-5 wrapper. On older devices, or when the key is missing, the shared
	 * DynamicRangesCompat.UNSUPPORTED instance is returned instead of null.
	 */
	public static TaggedWrapper fromCharacteristics(CameraCharacteristicsWrapper characteristics)
	{
		TaggedWrapper result=null;
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
			DynamicRangeProfiles dynamicRangeProfiles=characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
			if(dynamicRangeProfiles!=null){
                Checks.checkArgument("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU);
                result=new TaggedWrapper(5,new DynamicRangeProfilesCompat(dynamicRangeProfiles));
            }
        }
        return result!=null?result:DynamicRangesCompat.UNSUPPORTED;
    }

	private final void ignoreFailure(Throwable error)
	{
	}

	/**
	 * Only a string of exactly one character is classified. For example, "a" goes to
	 * CharKinds.fromChar('a'), while null, "" and "ab" all give UNINITIALIZED. The result is
	 * tagged 0x13.
	 */
	public static TaggedWrapper fromString(String text)
	{
		CharKind kind=TextUtils.isEmpty(text)||text.length()>1?
				CharKind.UNINITIALIZED:
				CharKinds.fromChar(text.charAt(0));
		return new TaggedWrapper(0x13,kind);
	}

	/**
	 * Requires an EventDispatcher value. A null or empty first argument logs an "_err" event with
	 * origin "auto", the given bundle and the current wall-clock time; any non-empty first
	 * argument throws IllegalStateException.
	 */
	@Override
	public void onEvent(String str,String str1,Bundle bundle1)
	{
        EventDispatcher dispatcher=(EventDispatcher)this.value;
        if(TextUtils.isEmpty(str))
        {
            dispatcher.logEvent("auto","_err",bundle1,true,true,System.currentTimeMillis());
        }
        else
        {
            throw new IllegalStateException("Unexpected call on client side");
        }
    }

	/**
	 * The controller is released and then refreshed before any checks. The ordering matters
	 * because expiry is tested before lastActiveTime is overwritten.
	 */
	public void handleSessionTick(long timestampUs,boolean flag)
	{
		SessionController controller=(SessionController)this.value;
		controller.releaseSession();
		controller.refreshSession();
		// Expiry is judged against the previous activity time, so the check must come before the
		// set on the last line.
		if(controller.getStatus().isSessionExpired(timestampUs))
		{
			controller.getStatus().pendingSession.set(true);
			ServiceHolder service=(ServiceHolder)controller.value;
			service.getSessionTracker().resetSession();
		}
		// Always recorded, whether or not the session expired. startSession then records the same
		// time again.
		controller.getStatus().lastActiveTime.set(timestampUs);
		// Pending can come from this tick or be left over from checkForeground when the app was
		// not in the foreground.
		if(controller.getStatus().pendingSession.get())
			startSession(timestampUs);
	}

	/**
	 * Only one modifier branch is examined, in priority order: Shift+Ctrl, Ctrl, Shift, then Alt.
	 * For example, Ctrl+Left gives 0x4 and Shift+Ctrl+Left gives 0x23. Ctrl+Alt+Backspace lands in
	 * the Ctrl branch and gives 0x16, not Alt's 0x18. A result of zero means no shortcut matched.
	 */
	@Override
	public int translateKeyEvent(KeyEvent keyEvent)
	{
		int command=0;
		if(keyEvent.isShiftPressed()&&keyEvent.isCtrlPressed())
		{
			long key=KeyCodeMapper.toKey(keyEvent.getKeyCode());
			if(KeyMatcher.matches(key,KeyCodeGroups.directionLeft))
				command=0x23;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.directionRight))
				command=0x24;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.directionUp))
				command=0x26;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.directionDown))
				command=0x25;
		}
		else
		if(keyEvent.isCtrlPressed())
		{
			long key=KeyCodeMapper.toKey(keyEvent.getKeyCode());
			if(KeyMatcher.matches(key,KeyCodeGroups.directionLeft))
				command=0x4;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.directionRight))
				command=0x3;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.directionUp))
				command=0x6;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.directionDown))
				command=0x5;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.keyH))
				command=0x14;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.delete))
				command=0x17;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.backspace))
				command=0x16;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.backslash))
				command=0x2b;
		}
		else
		if(keyEvent.isShiftPressed())
		{
			long key=KeyCodeMapper.toKey(keyEvent.getKeyCode());
			if(KeyMatcher.matches(key,KeyCodeGroups.moveHome))
				command=0x29;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.moveEnd))
				command=0x2a;
		}
		else
		if(keyEvent.isAltPressed())
		{
			long key=KeyCodeMapper.toKey(keyEvent.getKeyCode());
			if(KeyMatcher.matches(key,KeyCodeGroups.backspace))
				command=0x18;
			else
			if(KeyMatcher.matches(key,KeyCodeGroups.delete))
				command=0x19;
		}
		// fall back to the wrapped translator when no shortcut matched
		return command!=0?command:((KeyEventTranslator)this.value).translateKeyEvent(keyEvent);
	}

	/**
	 * The duplicate check and the insertion share one lock, so two threads cannot both add an
	 * equal listener. A duplicate only logs a warning and returns. The remote registration runs
	 * outside the lock.
	 */
	public void registerListener(EventListener listener)
	{
		EventListenerRegistry registry=(EventListenerRegistry)this.value;
		EventListenerHandle wrapped;
		synchronized(registry.e)
		{
			int index=0;
			while(index<registry.e.size())
			{
				if(listener.equals(((Pair)registry.e.get(index)).first))
				{
					Log.w(registry.a,"OnEventListener already registered.");
					return;
				}
				++index;
			}
			// The handle is created once and paired with the listener, so later lookups can find
			// it by the pair's first element.
			wrapped=new EventListenerHandle(listener);
			registry.e.add(new Pair(listener,wrapped));
		}
		// When direct registration on the calling thread isn't possible or throws one of the
		// listed exceptions, control falls through and a ListenerRegistryTask is queued instead.
		if(registry.h!=null)
		{
			try
			{
				registry.h.registerOnMeasurementEventListener(wrapped);
				return;
			}
			catch(RemoteException
			|BadParcelableException
			|IllegalArgumentException
			|IllegalStateException
			|NetworkOnMainThreadException
			|NullPointerException
			|SecurityException
			|UnsupportedOperationException ex)
			{
				Log.w(registry.a,"Failed to register event listener on calling thread. Trying again on the dynamite thread.");
			}
		}
		registry.b(new ListenerRegistryTask(registry,wrapped,1));
	}

	/**
	 * Rejects -1 through Checks.checkArgument. Requires the LinkedHashSet value made by the
	 * kind-24 constructor, which keeps entries in insertion order.
	 */
	public void addLensFacing(int lensFacing)
	{
		Checks.checkArgument("The specified lens facing is invalid.",lensFacing!=-1);
		((LinkedHashSet)value).add(new LensFacing(lensFacing));
	}

	/**
	 * Kind 0x19 closes a ResourceCloser and kind 0x1a closes a FrameProcessor; every other kind
	 * ignores the failure. Anything thrown while closing is rethrown through sneakyThrow, so
	 * checked exceptions escape undeclared.
	 */
	@Override
	public void onFailure(Throwable error)
	{
		try
		{
			switch(this.kind)
			{
				case 0x19:
					((ResourceCloser)this.value).close();
					break;
				case 0x1a:
					((FrameProcessor) value).close();
					break;
				default:
					return;
			}
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The mirror of onFailure. Kinds 0x19 and 0x1a do nothing on success, and every other kind
	 * runs its value as a Runnable.
	 */
	@Override
	public void onSuccess(Object result)
	{
		switch(kind)
		{
			case 0x19:
				break;
			case 0x1a:
				break;
			default:
                ((Runnable) value).run();
                return;
        }
    }

	/**
	 * Returns false with no side effects if the controller is not ready, the current window's text
	 * is empty, or there is no surface. Otherwise it applies the selection at timestampUs without
	 * restart.
	 */
	public boolean startCapture(long timestampUs,CaptureCallback callback)
	{
		CameraController instance=(CameraController)this.value;
		if(!instance.isReady()||instance.getCurrentWindow().range.text.length()==0||instance.surface==null||instance.surface.getSurface()==null)
			return false;
		applySelection(instance.getCurrentWindow(),timestampUs,false,callback);
		return true;
	}

	public void reset()
	{
	}

	/**
	 * Uses the same guards as startCapture. A pending focus timer is cancelled first so it cannot
	 * fire against the state that is about to be reset.
	 */
	public boolean restartCapture(long timestampUs,CaptureCallback callback)
	{
		CameraController instance=(CameraController)this.value;
		if(!instance.isReady()||instance.getCurrentWindow().range.text.length()==0||instance.surface==null||instance.surface.getSurface()==null)
			return false;
		FocusTimer timer=instance.focusTimer;
		if(timer!=null)
		{
			timer.cancel();
		}
		// The seek time and the cleared pending index (-1) must be stored before resetState(true)
		// and applySelection, which then reads seekTimestamp back.
		instance.seekTimestamp=timestampUs;
		instance.pendingIndex=-1;
		instance.resetState(true);
		applySelection(instance.getCurrentWindow(),instance.seekTimestamp,true,callback);
		return true;
	}

	public void logEvent(int code,String name,List list,boolean listChecked,boolean doubleChecked)
	{
		LogChannel channel;
		// The code is first clamped to an index into levelRoutes. Routes map as 1 to info, 2 to
		// errors, 3 to warnings and 4 to debug; any other route goes to verbose.
		int route=EventRoutes.levelRoutes[ClampUtils.toIndex(code)];
		PlayerHost source=(PlayerCommands)this.value;
		// For errors and warnings, listChecked takes precedence. True picks the monitored channel;
		// otherwise doubleChecked picks the plain channel, and failing both picks the
		// not-monitored channel.
		if(route==1)
			channel=source.getAnalytics().info;
		else
		if(route==2)
			channel=listChecked?source.getAnalytics().errorMonitored:(doubleChecked?source.getAnalytics().error:source.getAnalytics().errorNotMonitored);
		else if(route==3)
			channel=listChecked?source.getAnalytics().warningMonitored:(doubleChecked?source.getAnalytics().warning:source.getAnalytics().warningNotMonitored);
		else if(route==4)
			channel=source.getAnalytics().debug;
		else
			channel=source.getAnalytics().verbose;
		// The argument count chooses the call: 1 goes to logArg, 2 to logArgs and 3 to logFormat.
		// With 0 or more than 3 arguments, only the name is logged and the arguments are dropped.
		int size=list.size();
		if(size==1)
		{
			channel.logArg(list.get(0),name);
			return;
		}
		if(size==2)
		{
			channel.logArgs(list.get(0),list.get(1),name);
			return;
		}
		if(size!=3)
		{
			channel.log(name);
			return;
		}
		channel.logFormat(name,list.get(0),list.get(1),list.get(2));
	}

	/**
	 * updateSelection returns a text range. A collapsed range, where start equals end, sets Cursor
	 * state; any non-empty range sets Selection.
	 */
	public void applySelection(EditState editState,long timestampUs,boolean restart,CaptureCallback callback)
    {
		CameraController instance=(CameraController)this.value;
		SelectionType selectionType=TextRange.isCollapsed(CameraController.updateSelection(instance,editState,timestampUs,restart,false,callback,false))?SelectionType.Cursor:SelectionType.Selection;
		instance.setState(selectionType);
    }

	/**
	 * Wraps the set in a read-only view while holding the set's monitor. Later changes to the
	 * underlying set show through the view.
	 */
	public Set snapshotSet()
	{
		Set set=(HashSet)this.value;
		synchronized(set)
		{
			return Collections.unmodifiableSet((HashSet)this.value);
		}
	}

	/**
	 * Expiry is checked against the current wall-clock time. When the session has expired, it is
	 * marked pending, and it starts immediately only if this process reports foreground
	 * importance. A background process leaves the flag set for handleSessionTick to act on.
	 */
	public void checkForeground()
	{
		SessionController controller=(SessionController)this.value;
		controller.releaseSession();
		SessionState status=controller.getStatus();
		if(status.isSessionExpired(System.currentTimeMillis()))
		{
			controller.getStatus().pendingSession.set(true);
			ActivityManager.RunningAppProcessInfo info=new ActivityManager.RunningAppProcessInfo();
			ActivityManager.getMyMemoryState(info);
			if(info.importance==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
			{
				controller.getAnalytics().debug.log("Detected application was in foreground");
				startSession(System.currentTimeMillis());
			}
		}
    }

	/**
	 * A null quirk always gives false. Below API 28 (0x1C), externalFlash stays 0, so any present
	 * quirk gives true.
	 */
	public boolean shouldUseTorch()
	{
		boolean result=false;
		TorchFlashRequiredFor3aUpdateQuirk quirk=(TorchFlashRequiredFor3aUpdateQuirk)this.value;
		if(quirk!=null)
		{
			int externalFlash;
			if(Build.VERSION.SDK_INT<0x1C)
				externalFlash=0;
			else if(MathUtils.find(quirk.a,5)==5)
				externalFlash=1;
			else
				externalFlash=0;
			// the torch is only needed when the external flash AE mode is not available
			if((externalFlash^1)!=0)
				result=true;
		}
		CameraLog.debug("UseFlashModeTorchFor3aUpdate","shouldUseFlashModeTorch: "+result);
		return result;
	}

	/**
	 * The pending value is taken and cleared in one step under its lock, and it is applied only if
	 * it differs from the current one. For example, pending 3 with current 3 just clears the
	 * pending value.
	 */
	public void resetPendingValue()
	{
		CaptureState captureState=(CaptureState)this.value;
		synchronized(captureState.pendingValue)
		{
			Integer pending=captureState.pendingValue.getAndSet(null);
			if(pending!=null&&pending.intValue()!=captureState.currentValue())
			{
				captureState.applyValue();
			}
		}
	}

	/**
	 * Both -20 and 0 map to API. Any unlisted code, such as 10, stores UNSET, overwriting whatever
	 * status the type had before.
	 */
	public void setStatusFromCode(ConsentType type,int code)
	{
		ConsentStatus status=ConsentStatus.UNSET;
		if(code==-30)
			status=ConsentStatus.TCF;
		else if(code==-20)
			status=ConsentStatus.API;
		else if(code==-10)
			status=ConsentStatus.MANIFEST;
		else if(code==0)
			status=ConsentStatus.API;
		else if(code==30)
			status=ConsentStatus.INITIALIZATION;
		((EnumMap)this.value).put(type,status);
	}

	public void setStatus(ConsentType type,ConsentStatus status)
	{
		((EnumMap)this.value).put(type,status);
	}

	/**
	 * If the service is disabled, it returns right after releasing the controller, leaving the
	 * pending flag and the last active time untouched.
	 */
	public void startSession(long timestampMs)
	{
		SessionController controller=(SessionController)this.value;
		controller.releaseSession();
		ServiceHolder service=(ServiceHolder)controller.value;
		if(!service.isEnabled())
		{
			return;
		}
		controller.getStatus().lastActiveTime.set(timestampMs);
		long elapsedRealtime=SystemClock.elapsedRealtime();
		Logger analytics=controller.getAnalytics();
		Long elapsed=elapsedRealtime;
		// Logs monotonic time since boot, not the timestamp that was passed in.
		analytics.debug.logArg(elapsed,"Session started, time");
		// The session id is whole seconds, so 12,345 ms gives 12. The same id goes into the "_sid"
		// user property, the stored status and the "_s" event.
		long sessionId=timestampMs/1000L;
		Long boxedSessionId=sessionId;
		controller.getEvents().setUserProperty(timestampMs,boxedSessionId,"auto","_sid");
		controller.getStatus().sessionId.set(sessionId);
		controller.getStatus().pendingSession.set(false);
		Bundle bundle=new Bundle();
		bundle.putLong("_sid",sessionId);
		controller.getEvents().logEvent(timestampMs,bundle,"auto","_s");
		// A referrer event "_ssr" is logged only when a non-empty referrer is stored.
		String referrer=controller.getStatus().sessionReferrer.get();
		if(!TextUtils.isEmpty(referrer))
		{
			Bundle referrerBundle=new Bundle();
			referrerBundle.putString("_ffr",referrer);
			controller.getEvents().logEvent(timestampMs,referrerBundle,"auto","_ssr");
		}
	}

	/**
	 * For kind 18, the output is "1" followed by each ConsentType's status code in enum
	 * declaration order, with missing entries written as UNSET's code. Every other kind falls back
	 * to Object.toString.
	 */
	@Override
	public String toString()
	{
		switch(kind)
		{
			case 18:
			{
				StringBuilder builder=new StringBuilder("1");
				for(ConsentType type:ConsentType.values())
				{
					ConsentStatus status=(ConsentStatus)((EnumMap)this.value).get(type);
					if(status==null)
					{
						status=ConsentStatus.UNSET;
					}
					builder.append(status.code);
				}
				return builder.toString();
			}
			default:
				return super.toString();
		}
	}

	/**
	 * A null host is rejected by checkNotNull before anything is stored.
	 */
	public TaggedWrapper(PlayerHost host)
	{
		this.kind=20;
		Preconditions.checkNotNull(host);
		this.value=host;
	}

	/**
	 * Entries are copied into a fresh EnumMap keyed by ConsentType, so later changes to the
	 * argument do not affect this wrapper. EnumMap.putAll rejects keys of any other enum type.
	 */
	public TaggedWrapper(EnumMap map)
	{
		this.kind=18;
		this.value=new EnumMap<>(ConsentType.class);
		((EnumMap)this.value).putAll(map);
	}

	/**
	 * Kinds 8 and 9 look up quirks in the global registry. Kind 18 starts an empty consent map and
	 * kind 24 a LinkedHashSet for addLensFacing; every other kind gets a HashSet, as read by
	 * snapshotSet.
	 */
	public TaggedWrapper(int kind)
	{
		this.kind=kind;
		switch(kind)
		{
			case 8:
				this.value=(SmallDisplaySizeQuirk)QuirkRegistry.all.get(SmallDisplaySizeQuirk.class);
				return;
			case 9:
				this.value=(ExtraSupportedSurfaceCombinationsQuirk)QuirkRegistry.all.get(ExtraSupportedSurfaceCombinationsQuirk.class);
				return;
			case 18:
				this.value=new EnumMap<>(ConsentType.class);
				return;
			case 24:
				this.value=new LinkedHashSet<>();
				return;
			default:
				this.value=new HashSet<>();
				return;
		}
	}

	/**
	 * Kinds 10 and 12 store the quirk itself; kind 12 is what shouldUseTorch reads. Any other kind
	 * stores the AeFpsRangeLegacyQuirk's a field, or null when that quirk is absent.
	 */
	public TaggedWrapper(CameraQuirks quirks,int kind)
	{
		this.kind=kind;
		switch(kind)
		{
			case 10:
				this.value=(CaptureSessionOnClosedNotCalledQuirk)quirks.get(CaptureSessionOnClosedNotCalledQuirk.class);
				return;
			case 12:
				this.value=(TorchFlashRequiredFor3aUpdateQuirk)quirks.get(TorchFlashRequiredFor3aUpdateQuirk.class);
				return;
			default:
			{
				AeFpsRangeLegacyQuirk quirk=(AeFpsRangeLegacyQuirk)quirks.get(AeFpsRangeLegacyQuirk.class);
				if(quirk==null)
				{
					this.value=null;
				}
				else
				{
					this.value=quirk.a;
				}
				return;
			}
		}
	}

	/**
	 * On API 28 and above, the handler is not passed on. On older APIs it is adapted into an
	 * executor for the compat implementation.
	 */
	public TaggedWrapper(CameraCaptureSession session,Handler handler)
	{
		this.kind=1;
		if(Build.VERSION.SDK_INT>=28)
		{
			this.value=new SessionCompatApi28(session,null);
		}
		else
		{
			this.value=new CaptureSessionCompatImpl(session,new HandlerExecutor(handler));
		}
	}

	/**
	 * Uses three API tiers: 28 and above, 24 to 27, and below 24. Only the API 28 path null-checks
	 * the device before wrapping it.
	 */
	public TaggedWrapper(CameraDevice device,Handler handler)
	{
		this.kind=3;
		int sdk=Build.VERSION.SDK_INT;
		if(sdk>=28)
		{
			this.value=new CameraDeviceApi28(Objects.requireNonNull(device),null);
		}
		else if(sdk>=24)
		{
			this.value=new CameraDeviceApi24(device,new HandlerWrapper(handler));
		}
		else
		{
			this.value=new LegacyCameraDevice(device,new HandlerWrapper(handler));
		}
	}

	/**
	 * API 25 and above uses ClipDataImpl; older versions use ClipDataWrapper with the same three
	 * arguments.
	 */
	public TaggedWrapper(Uri uri,ClipDescription description,Uri linkUri)
	{
		this.kind=13;
		if(Build.VERSION.SDK_INT>=25)
		{
			this.value=new ClipDataImpl(uri,description,linkUri);
		}
		else
		{
			this.value=new ClipDataWrapper(uri,description,linkUri);
		}
	}

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked, so at runtime the original throwable is thrown unchanged.
		// The RuntimeException return type exists only so callers can write throw
		// sneakyThrow(...); the method never returns normally.
		throw (T)thrown;
	}
}
