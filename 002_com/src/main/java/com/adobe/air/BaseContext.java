/*
 * Bridges Android activity callbacks to an extension context. The constructor registers the
 * instance with the shared AndroidActivityWrapper for activity results and state changes. Each
 * incoming event is logged and then forwarded to one of the abstract extension* hooks that a
 * subclass supplies. dispose undoes both registrations and clears the wrapper and activity fields.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.Map;

/**
 * Context Lifecycle:
 * 
 * Context Create -> addActivityResultListener & addActivityStateChangeListner
 * -> activity state changes are forwarded to the extension callbacks ->
 * context.dispose -> removeActivityResultListener & removeActivityStateChangeListner.
 */
public abstract class BaseContext extends FREContext 
		implements ExtensionLifeCycle {
	private static final String TAG = "BaseContext";
	
	/** Android Activity Wrapper of monitoring life cycle */
    protected AndroidActivityWrapper 			mActivityWrapper 		= null;
    
    /** Current Activity */
    protected Activity							mActivity				= null;
    
    /**
     * Registration happens in the constructor, so an instance receives callbacks as soon as it
     * exists. mActivity is read only once here and is not refreshed later.
     */
    public BaseContext() {
        mActivityWrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
        mActivityWrapper.addActivityResultListener(this);
        mActivityWrapper.addActivityStateChangeListner(this);
        this.mActivity = mActivityWrapper.getActivity();
    }
    
    @Override
    abstract public Map<String, FREFunction> getFunctions();
    
    /**
     * Release Resources
     */
    @Override
    public void dispose() {
        // The first dispose nulls mActivityWrapper, so this check makes a second dispose call a
        // no-op.
        if (mActivityWrapper != null) {
        	mActivityWrapper.removeActivityResultListener(this);
        	mActivityWrapper.removeActivityStateChangeListner(this);
        	
        	this.mActivity = null;
            mActivityWrapper = null;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	Log.i(TAG, "onActivityResult");
    	extensionActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onActivityStateChanged(AndroidActivityWrapper.ActivityState activityState) {
        // Each listed ActivityState maps to exactly one hook. There is no default branch, so any
        // other state value is ignored.
        switch (activityState) {
        	case STARTED:
        		Log.i(TAG, "onActivityStateChanged OnStart");
        		extensionOnStart();
        		break;
        	case RESTARTED:
        		Log.i(TAG, "onActivityStateChanged OnRestart");
        		extensionOnRestart();
        		break;
	        case RESUMED:
	        	Log.i(TAG, "onActivityStateChanged OnResume");
	        	extensionOnResume();
	            break;
	        case PAUSED:
	        	Log.i(TAG, "onActivityStateChanged OnPause");
	        	extensionOnPause();
	            break;
	        case STOPPED:
	        	Log.i(TAG, "onActivityStateChanged OnStop");
	        	extensionOnStop();
	        	break;
	        case DESTROYED: {
	        	Log.i(TAG,"onActivityStateChanged OnDestroy");
	        	extensionOnDestroy();
	        	break;
	        }
        }
    }
    
    /**
     * Configuration changes are accepted and dropped, and subclasses get no hook for them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
    
    abstract public void extensionActivityResult(int requestCode, int resultCode, Intent data);
    abstract public void extensionOnStart();
    abstract public void extensionOnRestart();
    abstract public void extensionOnResume();
    abstract public void extensionOnPause();
    abstract public void extensionOnStop();
    abstract public void extensionOnDestroy();
}
